/*
 * Draws its text through a StaticLayout that centers each wrapped line, bypassing TextView's own
 * drawing. The layout is built from the current text, text size and colour whenever the view's
 * size changes. onDraw then paints that cached layout.
 */
package com.evlenor.tsz.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class CenterTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    private var mTextPaint: TextPaint? = null
    private var mStaticLayout: StaticLayout? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Width is only known at this point, so the layout is rebuilt here. onDraw depends on this
        // having run at least once.
        initView()
    }


    private fun initView() {
        mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint!!.textSize = textSize
        mTextPaint!!.color = currentTextColor
        // Wraps at the full view width with a 1.0 spacing multiplier plus 10 px extra between
        // lines.
        mStaticLayout = StaticLayout(
            text,
            mTextPaint,
            width,
            Layout.Alignment.ALIGN_CENTER,
            1.0f,
            10.0f,
            false
        )
    }


    override fun onDraw(canvas: Canvas) {
        // Drawing starts at the canvas origin, with no padding or gravity offset applied.
        mStaticLayout!!.draw(canvas)
    }
}
