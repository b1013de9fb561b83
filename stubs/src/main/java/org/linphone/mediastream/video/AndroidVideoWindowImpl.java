package org.linphone.mediastream.video;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Stand-in for linphone's video window (part of the plain linphone stand-in, see
 * org.linphone.core.LinphoneCore): it decodes and draws no video, but follows the render and
 * preview surfaces and tells its listener when each becomes ready or goes away, as the real one
 * does.
 */
public class AndroidVideoWindowImpl {

    public interface VideoWindowListener {
        void onVideoRenderingSurfaceReady(AndroidVideoWindowImpl vw, SurfaceView surface);

        void onVideoRenderingSurfaceDestroyed(AndroidVideoWindowImpl vw);

        void onVideoPreviewSurfaceReady(AndroidVideoWindowImpl vw, SurfaceView surface);

        void onVideoPreviewSurfaceDestroyed(AndroidVideoWindowImpl vw);
    }

    private final SurfaceView renderingView;
    private final SurfaceView previewView;
    private final SurfaceHolder.Callback renderingCallback;
    private final SurfaceHolder.Callback previewCallback;

    /**
     * A null listener makes every surface event throw in this stub, while linphone's window checks
     * the listener for null before calling it.
     */
    public AndroidVideoWindowImpl(SurfaceView renderingSurface, SurfaceView previewSurface, final VideoWindowListener listener) {
        renderingView = renderingSurface;
        previewView = previewSurface;
        renderingCallback = new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                listener.onVideoRenderingSurfaceReady(AndroidVideoWindowImpl.this, renderingView);
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                listener.onVideoRenderingSurfaceDestroyed(AndroidVideoWindowImpl.this);
            }
        };
        previewCallback = new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                listener.onVideoPreviewSurfaceReady(AndroidVideoWindowImpl.this, previewView);
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                listener.onVideoPreviewSurfaceDestroyed(AndroidVideoWindowImpl.this);
            }
        };
        if (renderingView != null) {
            renderingView.getHolder().addCallback(renderingCallback);
        }
        if (previewView != null) {
            previewView.getHolder().addCallback(previewCallback);
        }
    }

    public void release() {
        if (renderingView != null) {
            renderingView.getHolder().removeCallback(renderingCallback);
        }
        if (previewView != null) {
            previewView.getHolder().removeCallback(previewCallback);
        }
    }
}
