/*
 * Forwards an image URL to GlideUtil's loader, using the target view's own context.
 */
package com.evlenor.framework.commonutils;

import android.widget.ImageView;

import com.evlenor.framework.glide.GlideUtil;

/**
 * 数据绑定用的适配方法
 */
public class BindingUtils {

    public static void loadImage(ImageView imageView, String url) {
        GlideUtil.loadImage(imageView.getContext(), url, imageView);
    }
}
