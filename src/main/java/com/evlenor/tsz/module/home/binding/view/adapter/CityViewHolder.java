/*
 * Holds the section header and the city name views of one CitySwitchAdapter row, looked up once
 * when the row is created.
 */
package com.evlenor.tsz.module.home.binding.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;

public class CityViewHolder extends RecyclerView.ViewHolder {
    TextView tvSection;
    TextView tvCity;

    public CityViewHolder(View itemView) {
        super(itemView);
        tvSection = itemView.findViewById(R.id.tvSection);
        tvCity = itemView.findViewById(R.id.tvCity);
    }
}
