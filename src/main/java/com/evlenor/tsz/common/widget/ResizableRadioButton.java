/*
 * Radio button whose compound drawables, given in layout through custom attributes, are all drawn
 * at one configured width and height rather than their intrinsic size. The constructor stores the
 * size, then hands the drawables to the overridden setCompoundDrawablesWithIntrinsicBounds, which
 * also applies that size to drawables set later from code.
 */
package com.evlenor.tsz.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.evlenor.tsz.R;

/**
 * 设置radioButton的drawable大小
 *
 */
@SuppressLint("AppCompatCustomView")

public class ResizableRadioButton extends RadioButton {


    /**
     * Pixel size given to every drawable; remains 0 when res_width or res_height is missing from
     * the layout, so the drawables end up zero-sized.
     */
    private int mDrawableWidth;
    private int mDrawableHeight;

    public ResizableRadioButton(Context context) {
        this(context, null);
    }

    public ResizableRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the same ResizableRadioButton styleable as ResizableCheckBox.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ResizableRadioButton);
        setClickable(true);

        Drawable left=null,right=null,top=null,bottom=null;
        int count = ta.getIndexCount();
        // Visits only attributes present in the layout, in any XML order; res_height of 24dp at
        // density 3, for instance, gives 72 pixels.
        for (int i = 0;i<count;i++){
            int index = ta.getIndex(i);
            switch (index){
                case R.styleable.ResizableRadioButton_on_left:
                    left = ta.getDrawable(index);
                    break;
                case R.styleable.ResizableRadioButton_on_right:
                    right = ta.getDrawable(index);
                    break;
                case R.styleable.ResizableRadioButton_on_top:
                    top = ta.getDrawable(index);
                    break;
                case R.styleable.ResizableRadioButton_on_bottom:
                    bottom = ta.getDrawable(index);
                    break;
                case R.styleable.ResizableRadioButton_res_width:
                    mDrawableWidth = ta.getDimensionPixelSize(index,50);
                    break;
                case R.styleable.ResizableRadioButton_res_height:
                    mDrawableHeight = ta.getDimensionPixelSize(index,50);
                    break;
            }
        }

        ta.recycle();
        // Placed after the loop so width and height are known before bounds are set.
        setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom);

    }

    /**
     * Intrinsic size is not used: every non-null drawable is bounded to (0, 0, width, height), and
     * null sides are left empty.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top,
                                                        Drawable right, Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }
        if (right != null) {
            right.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }
        if (top != null) {
            top.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }
        setCompoundDrawables(left, top, right, bottom);

    }
}
