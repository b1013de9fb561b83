/*
 * Draws a filled circular button at the view's center with a text label and, while speaking, three
 * expanding stroke rings driven by one repeating animator. Touch handling decides from where the
 * finger lands and lifts whether to start, finish or cancel. It switches the ripple on and off
 * through setActionStart and setActionStop, then calls the listener. The speaking flag is shared
 * by touch handling, the public start and stop methods, and onDraw, which uses it to choose the
 * rings and the label.
 */
package com.evlenor.tsz.module.speak.view.widget.waterripple;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.evlenor.tsz.R;

/**
 * 语音按钮：中间是圆形话筒按钮，说话时向外扩散水波纹。
 * 按下开始（Speeching），在按钮上抬起为完成（SpeechComplete），移出后抬起或被取消为取消（SpeechCancel）。
 */
public class VoiceSendingView extends View {

    public interface SpeechStatusListener {
        void Speeching();

        void SpeechComplete();

        void SpeechCancel();
    }

    /**
     * Number of rings drawn at once; their phases are spread evenly over one animation cycle.
     */
    private static final int RIPPLE_COUNT = 3;

    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpeechStatusListener speechStatusListener;
    private ValueAnimator animator;
    /**
     * Animation fraction from 0 to 1, reset to 0 when stopped.
     */
    private float progress;
    private boolean speaking;

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        buttonPaint.setColor(color);
        ripplePaint.setColor(color);
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSpeechStatusListener(SpeechStatusListener speechStatusListener) {
        this.speechStatusListener = speechStatusListener;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * 开始水波纹动画
     */
    public void setActionStart() {
        speaking = true;
        if (animator == null) {
            // The animator is created on the first start and reused afterward; each 1500 ms cycle
            // sweeps progress from 0 to 1 and triggers a redraw.
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        // Avoids restarting a running cycle when start is called twice.
        if (!animator.isRunning()) {
            animator.start();
        }
        // Redraws at once so the label changes even before the first animation frame.
        invalidate();
    }

    /**
     * 停止水波纹动画
     */
    public void setActionStop() {
        speaking = false;
        if (animator != null) {
            animator.cancel();
        }
        // Progress returns to 0, and the redraw shows the idle label without rings.
        progress = 0f;
        invalidate();
    }

    private float buttonRadius() {
        // The button radius is a quarter of the shorter side; for example, a 200x100 px view gives
        // 25 px.
        return Math.min(getWidth(), getHeight()) / 4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = buttonRadius();
        if (speaking) {
            // Rings grow from the button edge to half the shorter side, so from 25 to 50 px for a
            // 200x100 view.
            float maxR = Math.min(getWidth(), getHeight()) / 2f;
            for (int i = 0; i < RIPPLE_COUNT; i++) {
                // Each ring is offset by a third of a cycle; for example, progress 0.5 gives
                // phases 0.5, 0.83 and 0.17, so the rings stay staggered.
                float p = (progress + (float) i / RIPPLE_COUNT) % 1f;
                // Rings fade as they grow: phase 0.5 gives alpha 127 and radius 37.5 px in the
                // example above.
                ripplePaint.setAlpha((int) (255 * (1 - p)));
                canvas.drawCircle(cx, cy, r + (maxR - r) * p, ripplePaint);
            }
        }
        canvas.drawCircle(cx, cy, r, buttonPaint);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline so the
        // glyphs are centered on cy.
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(speaking ? "说话中" : "按住说话", cx, textY, textPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // Hit test against the button circle only, not the whole view rectangle; comparing squared
        // distances avoids a square root.
        boolean onButton = dx * dx + dy * dy <= buttonRadius() * buttonRadius();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!onButton) {
                    // Returning false for a press outside the circle means this view gets no
                    // further events from that gesture.
                    return false;
                }
                setActionStart();
                if (speechStatusListener != null) {
                    speechStatusListener.Speeching();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Stopping first means isSpeaking already reads false inside the listener call.
                setActionStop();
                if (speechStatusListener != null) {
                    // Lifting outside the circle after pressing inside counts as a cancel, not a
                    // completion.
                    if (onButton) {
                        speechStatusListener.SpeechComplete();
                    } else {
                        speechStatusListener.SpeechCancel();
                    }
                }
                if (onButton) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setActionStop();
                if (speechStatusListener != null) {
                    speechStatusListener.SpeechCancel();
                }
                return true;
            default:
                // Moves and other actions are consumed, so the view keeps receiving the gesture
                // until it ends in up or cancel.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinitely repeating animator when the view leaves the window, so it no longer
        // invalidates a detached view.
        if (animator != null) {
            animator.cancel();
        }
    }
}
