/*
 * Shows a live preview with the legacy android.hardware.Camera API and takes still pictures. The
 * constructor opens the chosen camera at once, so the camera can be running before the surface
 * exists. The previewing and surfaceReady flags let openCamera, the SurfaceHolder callbacks,
 * switchCamera and captureImage attach, start and stop the preview in whatever order they arrive.
 * A capture saves the JPEG bytes to a new file and reports its path, or an empty string, to the
 * CameraListener. The owner ends use with releaseCamera, since surfaceDestroyed only stops the
 * preview.
 */
package com.evlenor.tsz.module.category.smart.view.widget.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相机预览（android.hardware.Camera）。创建时打开前置摄像头（没有时用第一个）并开始预览，
 * 画面在 surface 建好后显示；拍照把 JPEG 写入应用的图片目录，路径交给 CameraListener。
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";

    private final Activity activity;
    private Camera camera;
    /**
     * Index passed to Camera.open; switchCamera advances it modulo the camera count.
     */
    private int cameraId;
    /**
     * True between startPreview and stopPreview; it keeps the preview from being started twice and
     * lets captureImage refuse when nothing is running.
     */
    private boolean previewing;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed, so openCamera attaches the holder
     * only once the surface exists.
     */
    private boolean surfaceReady;
    private CameraListener cameraListener;

    public CameraPreview(Activity activity) {
        super(activity);
        this.activity = activity;
        getHolder().addCallback(this);
        cameraId = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        openCamera();
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    private int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // When no camera has the requested facing, index 0 is used; openCamera opens it only if at
        // least one camera exists.
        return 0;
    }

    private void openCamera() {
        // With no cameras, camera stays null, every preview call is a no-op and captureImage
        // reports an empty path.
        if (Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(displayOrientation());
            if (surfaceReady) {
                camera.setPreviewDisplay(getHolder());
            }
            startPreview();
        } catch (Exception e) {
            Log.e(TAG, "openCamera: " + e);
            releaseCamera();
        }
    }

    /**
     * 预览方向：按摄像头安装角度和屏幕旋转换算，前置摄像头另做镜像补偿
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera mounted at 270 with the screen at ROTATION_0 gives (270+0)%360=270,
            // then (360-270)%360=90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera mounted at 90 with the screen at ROTATION_90 gives (90-90+360)%360=0.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 前后摄像头切换，只有一个摄像头时不动
     */
    public void switchCamera() {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        releaseCamera();
        // Cycles through every camera index rather than toggling facing: with three cameras, 2
        // goes to 0.
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        openCamera();
    }

    /**
     * 拍照，结果经 CameraListener 返回；相机不可用或拍到空数据时返回空路径
     */
    public void captureImage() {
        // A second call while a picture is in flight sees previewing false and gets an empty path
        // at once.
        if (camera == null || !previewing) {
            notifyCaptured("");
            return;
        }
        // Cleared because the camera stops its preview while taking a picture. After a successful
        // save the preview stays stopped until startPreview is called again.
        previewing = false;
        camera.takePicture(null, null, (data, cam) -> {
            String path = savePicture(data);
            if (path.isEmpty()) {
                // 失败时恢复预览，好让用户再拍
                startPreview();
            }
            notifyCaptured(path);
        });
    }

    private String savePicture(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        // Uses the app-specific external Pictures directory, falling back to internal files when
        // external storage is unavailable and the call returns null.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        File file = new File(dir, "face_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even when the write fails; any IOException becomes
        // an empty path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "savePicture: " + e);
            return "";
        }
    }

    private void notifyCaptured(String path) {
        // With no listener set, capture results are dropped.
        if (cameraListener != null) {
            cameraListener.onCaptured(path);
        }
    }

    public void startPreview() {
        // Does nothing without a camera or when the preview is already running.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        // The flag is cleared even without a camera, so a later openCamera starts the preview
        // afresh.
        previewing = false;
    }

    public void releaseCamera() {
        if (camera != null) {
            // After release, camera is null and openCamera must run again, as switchCamera does.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Recorded first, so a later openCamera, for example from switchCamera, attaches the
        // holder itself.
        surfaceReady = true;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                Log.e(TAG, "surfaceCreated: " + e);
            }
            // If openCamera already started the preview before the surface existed, this call does
            // nothing.
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null || holder.getSurface() == null) {
            return;
        }
        // 尺寸变化时重新挂上预览
        boolean wasPreviewing = previewing;
        // Remembers the prior state because stopPreview clears the flag, so a preview stopped
        // after a capture stays stopped.
        stopPreview();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e(TAG, "surfaceChanged: " + e);
        }
        if (wasPreviewing) {
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open; surfaceCreated attaches it again and restarts the preview when
        // the surface returns.
        surfaceReady = false;
        stopPreview();
    }
}
