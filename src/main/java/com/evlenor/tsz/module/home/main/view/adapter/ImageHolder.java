/*
 * Keeps the banner page view typed as an ImageView; the constructor casts it, so any other view
 * type fails.
 */
package com.evlenor.tsz.module.home.main.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
