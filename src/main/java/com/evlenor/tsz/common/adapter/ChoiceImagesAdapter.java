/*
 * Holds only a callback interface that reports a clicked item view and its position.
 */
package com.evlenor.tsz.common.adapter;

import android.view.View;

/**
 * 选图列表的共用回调
 */
public class ChoiceImagesAdapter {

    public interface OnItemClickInterface {
        void onItemClick(View view, int position);
    }
}
