/*
 * GridView measured with an AT_MOST height so large that every row is laid out at full height
 * instead of scrolling.
 */
package com.evlenor.tsz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受限，让所有条目都展开显示
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting by two keeps the size within the 30 bits a MeasureSpec leaves beside its two
        // mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
