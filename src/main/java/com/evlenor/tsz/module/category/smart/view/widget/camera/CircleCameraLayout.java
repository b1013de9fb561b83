/*
 * Clips its children to a centred circle whose diameter is the shorter side, and hosts at most one
 * CameraPreview filling the frame. The outline provider computes the oval from the current size
 * and clipToOutline applies it. The outline is therefore invalidated whenever the size changes or
 * startView shows the frame.
 */
package com.evlenor.tsz.module.category.smart.view.widget.camera;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * 圆形取景框：把 CameraPreview 放在中间，按边长较短的一边裁成圆形。
 */
public class CircleCameraLayout extends FrameLayout {

    private CameraPreview cameraPreview;

    public CircleCameraLayout(Context context) {
        this(context, null);
    }

    public CircleCameraLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCameraLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // For a 400x600 view, size is 400, left 0 and top 100, giving the oval from 0,100
                // to 400,500.
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        // Makes the oval outline clip drawing of the children, not just shape shadows.
        setClipToOutline(true);
    }

    /**
     * 换上新的预览，旧的预览视图被移除（其相机由调用方释放）
     */
    public void setCameraPreview(CameraPreview preview) {
        // Only the old view is removed; its camera is left open.
        if (cameraPreview != null) {
            removeView(cameraPreview);
        }
        cameraPreview = preview;
        if (preview != null) {
            addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                    Gravity.CENTER));
        }
    }

    /**
     * 显示取景框并确保预览在进行
     */
    public void startView() {
        if (cameraPreview != null) {
            cameraPreview.setVisibility(View.VISIBLE);
            cameraPreview.startPreview();
        }
        setVisibility(View.VISIBLE);
        // Recomputes the circle after visibility changes so the clip matches the current size.
        invalidateOutline();
    }

    /**
     * 移除预览视图
     */
    public void release() {
        if (cameraPreview != null) {
            // Drops the view reference without touching its camera, so releaseCamera must be
            // called separately.
            removeView(cameraPreview);
            cameraPreview = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidateOutline();
    }
}
