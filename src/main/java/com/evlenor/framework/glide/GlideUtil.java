/*
 * Static wrappers over Glide that load a URL into an ImageView and differ only in the
 * transformation they apply: none, a circle crop, or a center crop followed by rounded corners.
 * Each request is tied to the given context's lifecycle through Glide.with.
 */
package com.evlenor.framework.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 圆角图片，radius 为像素
     */
    public static void loadRoundCircleImage(Context context, String url, int radius, ImageView imageView) {
        // RoundedCorners rejects a radius of 0 or less, so Math.max turns 0 or a negative value
        // into 1. CenterCrop runs first, so the corners are cut from the cropped image; for
        // example, radius 8 rounds the cropped bitmap by 8px.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }

    public static void loadCircleAvatarImage(Context context, String url, ImageView imageView) {
        loadCircleImage(context, url, imageView);
    }
}
