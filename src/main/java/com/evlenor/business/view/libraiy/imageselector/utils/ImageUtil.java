/*
 * Scales a bitmap to an exact size, or cuts out the largest centered region that has a given
 * width-to-height ratio.
 */
package com.evlenor.business.view.libraiy.imageselector.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片处理
 */
public class ImageUtil {

    /**
     * 把图片缩放到 width x height
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // The x and y factors are independent, so the aspect ratio is not kept; for example,
        // 200x100 scaled to 100x100 uses factors 0.5 and 1.0.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 从中间裁出宽高比为 ratio（宽/高）的最大区域
     */
    public static Bitmap cropToRatio(Bitmap bitmap, float ratio) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (ratio <= 0) {
            return bitmap;
        }
        int cw = w;
        // Example: a 1000x800 bitmap with ratio 1.0 gives ch 1000, which is more than 800, so ch
        // becomes 800 and cw 800, and the crop starts at x=100, y=0.
        int ch = Math.round(w / ratio);
        if (ch > h) {
            ch = h;
            cw = Math.round(h * ratio);
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }
}
