/*
 * Draws outline rectangles and eye and mouth points for camera-detected faces over a preview. A
 * caller passes a face array and a transform matrix to updateFaces, which stores both and
 * invalidates the view. onDraw then applies that matrix and paints each face with one green stroke
 * paint. removeRect sets a one-shot flag so that the next draw wipes the canvas instead of showing
 * faces.
 */
package com.evlenor.tsz.module.category.smart.view.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

/**
 * 在camera上绘制多个人脸信息
 */
public class DrawFacesView extends View {

    private Paint paint;
    private Matrix matrix;
    private Camera.Face[] faces;
    private boolean isClear;

    public DrawFacesView(Context context) {
        this(context, null);
    }

    public DrawFacesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawFacesView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // Starts as an empty array, so onDraw draws nothing before the first updateFaces call.
        faces = new Camera.Face[0];
    }

    // 当faces发现人脸时，不为空数组，绘制人脸信息
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Maps face coordinates into this view's space with the caller's matrix; the field stays
        // null until updateFaces runs.
        canvas.setMatrix(matrix);
        for (Camera.Face face : faces) {
            // A null entry ends the loop, so any faces after it are not drawn.
            if (face == null)
                break;
            // 人脸Rect信息，绘制边框
            canvas.drawRect(face.rect, paint);
            // 人脸左眼坐标信息,绘制人脸左眼位置
            if (face.leftEye != null) {
                canvas.drawPoint(face.leftEye.x, face.leftEye.y, paint);
            }
            // 人脸右眼坐标信息,绘制人脸右眼位置
            if (face.rightEye != null) {
                canvas.drawPoint(face.rightEye.x, face.rightEye.y, paint);
            }
            // 人脸嘴巴坐标信息,绘制人脸嘴巴位置
            if (face.mouth != null) {
                canvas.drawPoint(face.mouth.x, face.mouth.y, paint);
            }
        }

        if (isClear) {
            // The clear runs after the faces are drawn, so with the flag set the whole frame ends
            // up transparent; resetting the flag lets the next invalidate show faces again.
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
            isClear = false;
        }
    }

    /**
     * 更新人脸信息
     */
    public void updateFaces(Matrix matrix, Camera.Face[] faces) {
        this.matrix = matrix;
        this.faces = faces;
        invalidate();
    }

    /**
     * 不显示人脸区域
     */
    public void removeRect() {
        isClear = true;
        invalidate();
    }

}
