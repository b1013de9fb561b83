// Stand-in for the ZXing scan library (com.uuzuche.lib_zxing.activity.CaptureActivity): the
// library is not served by any registry the build can reach. Shows the back camera's preview
// under a scan frame (views built in code: the stubs module has no resources), decodes preview
// frames with the served com.google.zxing:core on a worker thread, and returns RESULT_OK with
// CodeUtils.RESULT_TYPE = RESULT_SUCCESS and the text under RESULT_STRING on the first code found,
// or RESULT_FAILED when the camera cannot be opened. Back leaves with RESULT_CANCELED.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";

    private SurfaceView surfaceView;
    private Camera camera;
    private boolean hasSurface;
    private volatile boolean decoding;
    private boolean finished;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService decodeExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(new ViewfinderView(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        surfaceView.getHolder().addCallback(this);
        decodeExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewCallback(this);
            if (hasSurface) {
                startPreview(surfaceView.getHolder());
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera unavailable", e);
            finishWith(CodeUtils.RESULT_FAILED, null);
        }
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "preview failed", e);
            finishWith(CodeUtils.RESULT_FAILED, null);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /** Hands one frame at a time to the worker; frames arriving while it decodes are dropped. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoding || finished || data == null || cam == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        if (size == null || data.length < size.width * size.height) {
            return;
        }
        decoding = true;
        final byte[] frame = data.clone();
        final int width = size.width;
        final int height = size.height;
        decodeExecutor.execute(() -> {
            String text = decode(frame, width, height);
            mainHandler.post(() -> {
                decoding = false;
                if (text != null) {
                    finishWith(CodeUtils.RESULT_SUCCESS, text);
                }
            });
        });
    }

    /** The text of a code in the frame's luminance (Y) plane, or null when none is found. */
    private String decode(byte[] yuv, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0,
                width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void finishWith(int resultType, String text) {
        if (finished) {
            return;
        }
        finished = true;
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, resultType);
        bundle.putString(CodeUtils.RESULT_STRING, text == null ? "" : text);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Dims the screen outside a centred square and draws the square's corners and a hint. */
    private static class ViewfinderView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ViewfinderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            int shortSide = ZXingLibrary.screenWidth > 0
                    ? Math.min(Math.min(ZXingLibrary.screenWidth, ZXingLibrary.screenHeight), Math.min(width, height))
                    : Math.min(width, height);
            int side = shortSide * 3 / 5;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            int right = left + side;
            int bottom = top + side;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(0x60, 0, 0, 0));
            canvas.drawRect(0, 0, width, top, paint);
            canvas.drawRect(0, top, left, bottom, paint);
            canvas.drawRect(right, top, width, bottom, paint);
            canvas.drawRect(0, bottom, width, height, paint);
            float density = ZXingLibrary.density;
            int corner = (int) (20 * density);
            int stroke = (int) (4 * density);
            paint.setColor(Color.parseColor("#1AAD19"));
            canvas.drawRect(left, top, left + corner, top + stroke, paint);
            canvas.drawRect(left, top, left + stroke, top + corner, paint);
            canvas.drawRect(right - corner, top, right, top + stroke, paint);
            canvas.drawRect(right - stroke, top, right, top + corner, paint);
            canvas.drawRect(left, bottom - stroke, left + corner, bottom, paint);
            canvas.drawRect(left, bottom - corner, left + stroke, bottom, paint);
            canvas.drawRect(right - corner, bottom - stroke, right, bottom, paint);
            canvas.drawRect(right - stroke, bottom - corner, right, bottom, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("将二维码放入框内，即可自动扫描", width / 2f, bottom + 30 * density, paint);
        }
    }
}
