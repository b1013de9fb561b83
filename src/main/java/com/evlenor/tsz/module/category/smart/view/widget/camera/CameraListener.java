package com.evlenor.tsz.module.category.smart.view.widget.camera;

/**
 * 拍照结果回调
 */
public interface CameraListener {

    /**
     * @param path 照片文件路径，拍照失败时为空字符串
     */
    void onCaptured(String path);
}
