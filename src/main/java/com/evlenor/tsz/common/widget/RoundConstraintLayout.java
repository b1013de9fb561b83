/*
 * Rounds a ConstraintLayout in two ways with one corner radius. A solid-color background is
 * redrawn as a rounded GradientDrawable, and an outline provider with clipToOutline clips the
 * children to the same rounded rectangle.
 */
package com.evlenor.tsz.common.widget;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 圆角 ConstraintLayout：背景色画成圆角矩形，子 View 按圆角裁剪
 */
public class RoundConstraintLayout extends ConstraintLayout {

    private final float radius;
    private final GradientDrawable background = new GradientDrawable();

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is 6dp converted to pixels; for example, density 2 gives 12px.
        radius = 6 * context.getResources().getDisplayMetrics().density;
        background.setCornerRadius(radius);
        Drawable original = getBackground();
        // Only a plain color background set from XML is converted. Any other drawable is kept as
        // it is and is only clipped by the outline.
        if (original instanceof ColorDrawable) {
            background.setColor(((ColorDrawable) original).getColor());
            super.setBackground(background);
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is read from the view's current size, so the rounded clip follows
                // the layout after every resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Color changes go through the rounded drawable, so setBackgroundColor keeps the corners
        // instead of installing a square ColorDrawable.
        background.setColor(color);
        super.setBackground(background);
    }
}
