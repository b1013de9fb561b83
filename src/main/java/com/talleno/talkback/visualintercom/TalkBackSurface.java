package com.talleno.talkback.visualintercom;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The surface the door station's video is drawn on. TalkBackApi.setVideoRunning resumes and
 * pauses it as a GLSurfaceView; that is passed on only once a renderer is attached, since a
 * GLSurfaceView without one has no render thread to resume or pause.
 */
public class TalkBackSurface extends GLSurfaceView {

    private boolean hasRenderer;

    public TalkBackSurface(Context context) {
        super(context);
    }

    public TalkBackSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        hasRenderer = true;
    }

    @Override
    public void onResume() {
        if (hasRenderer) {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        if (hasRenderer) {
            super.onPause();
        }
    }
}
