/*
 * Empty-state view that inflates common_empty_layout into itself. It exposes the layout's message
 * text and icon so callers can change them.
 */
package com.evlenor.tsz.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.evlenor.tsz.R

class CommonEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var tvMsg: TextView
    private lateinit var ivIcon: ImageView

    init {
        initView();
    }

    private fun initView() {
        // Passing this as root attaches the inflated children directly to this FrameLayout. The
        // layout must contain tv_msg and iv_icon for the lookups below.
        View.inflate(context, R.layout.common_empty_layout, this)
        tvMsg = findViewById(R.id.tv_msg)
        ivIcon = findViewById(R.id.iv_icon)
    }

    /**
     * Returns this view itself, not a separate inflated root.
     */
    fun getRoot(): View {
        return this
    }

    fun getMsgText(): TextView {
        return tvMsg
    }

    fun getIconImg(): ImageView {
        return ivIcon
    }
}
