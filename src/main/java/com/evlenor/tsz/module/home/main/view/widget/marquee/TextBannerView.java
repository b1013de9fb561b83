/*
 * Shows a list of strings as one-line TextViews inside a ViewFlipper, sliding each new line up
 * from below while the old one leaves upward. setDatas rebuilds the children and stops flipping.
 * startViewAnimator then flips every INTERVAL milliseconds once there are at least two lines. A
 * click on the view reports the text and index of the displayed child. Children are added in list
 * order, so the displayed child index is also the index into mDatas.
 */
package com.evlenor.tsz.module.home.main.view.widget.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动的文字轮播：每行一条文字，startViewAnimator 后每隔 3 秒向上翻到下一条，点击回调当前条的文字和位置
 */
public class TextBannerView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    /**
     * Copy of the texts in child order; the click handler reads it by the displayed child index.
     */
    private final List<String> mDatas = new ArrayList<>();
    private ITextBannerItemClickListener mListener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(v -> {
            int position = getDisplayedChild();
            // The bounds check keeps an empty banner silent: with no data the size is 0, so no
            // index passes.
            if (mListener != null && position >= 0 && position < mDatas.size()) {
                mListener.onItemClick(mDatas.get(position), position);
            }
        });
    }

    /**
     * Offsets are fractions of the view's own height, so 1f to 0f enters from one full height
     * below and 0f to -1f exits one height above.
     */
    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 设置轮播的文字，替换原有内容并回到第一条
     */
    public void setDatas(List<String> datas) {
        // Flipping is stopped here and not restarted, so callers must call startViewAnimator again
        // after setting new data.
        stopFlipping();
        removeAllViews();
        mDatas.clear();
        if (datas == null) {
            return;
        }
        mDatas.addAll(datas);
        for (String text : mDatas) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 开始滚动（少于两条时不滚动）
     */
    public void startViewAnimator() {
        if (mDatas.size() > 1 && !isFlipping()) {
            startFlipping();
        }
    }

    public void stopViewAnimator() {
        stopFlipping();
    }
}
