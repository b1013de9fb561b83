/*
 * Opens the image-picker activity with its options packed into Intent extras, and supplies the
 * gallery image list it can show. Builder collects the settings, and start() writes each one under
 * a KEY_ constant, so the receiving activity must read the same keys. loadImages reads the list
 * from MediaStore and also stores it in a shared volatile cache. preload runs that query on a
 * background thread so getCachedImages can return it later; getCachedImages returns null until a
 * load has finished.
 */
package com.evlenor.business.view.libraiy.imageselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.evlenor.business.view.libraiy.imageselector.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器入口：builder() 配置后 start(activity, requestCode) 打开选择页，
 * 结果以 RESULT_OK 和 ArrayList&lt;String&gt; 类型的 "select_result"（图片路径）返回
 */
public class ImageSelector {

    public static final String SELECT_RESULT = "select_result";

    public static final String KEY_CROP = "crop";
    public static final String KEY_CROP_RATIO = "crop_ratio";
    public static final String KEY_ONLY_TAKE_PHOTO = "only_take_photo";
    public static final String KEY_USE_CAMERA = "use_camera";
    public static final String KEY_SINGLE = "single";
    public static final String KEY_MAX_SELECT_COUNT = "max_select_count";
    public static final String KEY_CAN_PREVIEW = "can_preview";

    /**
     * Written by loadImages on whichever thread runs it; volatile makes the latest finished list
     * visible to readers on other threads.
     */
    private static volatile List<String> cachedImages;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 预先在子线程读取相册图片列表，选择页打开时可直接显示
     */
    public static void preload(Context context) {
        // Only the application context is captured, so the background thread keeps no reference to
        // the caller, which may be an activity.
        Context app = context.getApplicationContext();
        new Thread(() -> cachedImages = loadImages(app), "ImageSelector").start();
    }

    public static List<String> getCachedImages() {
        return cachedImages;
    }

    /**
     * 相册中存在的图片路径，最新的在前
     */
    public static List<String> loadImages(Context context) {
        List<String> images = new ArrayList<>();
        // Only the file-path column is requested, sorted by DATE_ADDED descending so the newest
        // images come first.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose file no longer exists on disk are skipped, so the list holds only
                    // paths that existed when the query ran.
                    if (path != null && new File(path).exists()) {
                        images.add(path);
                    }
                }
            }
        } catch (SecurityException e) {
            // A SecurityException, such as when storage read permission is missing, gives an empty
            // list instead of a crash, and that empty list is still cached below.
            e.printStackTrace();
        }
        cachedImages = images;
        return images;
    }

    public static class Builder {
        private boolean crop;
        private float cropRatio = 1.0f;
        private boolean onlyTakePhoto;
        private boolean useCamera = true;
        private boolean single;
        /**
         * Defaults to 0, which the setter's documentation treats as no limit.
         */
        private int maxSelectCount;
        private boolean canPreview = true;

        /**
         * 拍照/选图后按 cropRatio 从中间裁剪（仅单张时）
         */
        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        /**
         * 裁剪宽高比（宽/高）
         */
        public Builder setCropRatio(float cropRatio) {
            this.cropRatio = cropRatio;
            return this;
        }

        /**
         * 只拍照，不显示相册
         */
        public Builder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        /**
         * 相册第一格是否为拍照
         */
        public Builder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /**
         * 多选时最多张数，0 为不限
         */
        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /**
         * 是否可长按预览大图
         */
        public Builder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        /**
         * The caller's onActivityResult receives the selection under the same requestCode.
         */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(KEY_CROP, crop);
            intent.putExtra(KEY_CROP_RATIO, cropRatio);
            intent.putExtra(KEY_ONLY_TAKE_PHOTO, onlyTakePhoto);
            intent.putExtra(KEY_USE_CAMERA, useCamera);
            // Only-take-photo mode always forces single selection, whatever value setSingle was
            // given.
            intent.putExtra(KEY_SINGLE, single || onlyTakePhoto);
            intent.putExtra(KEY_MAX_SELECT_COUNT, maxSelectCount);
            intent.putExtra(KEY_CAN_PREVIEW, canPreview);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
