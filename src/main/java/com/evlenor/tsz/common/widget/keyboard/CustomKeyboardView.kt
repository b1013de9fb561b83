/*
 * Extends KeyboardView to pass each long-pressed key to an optional listener set through
 * setCallBack, before the platform's own handling runs.
 */
package com.evlenor.tsz.common.widget.keyboard

import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

/**
 * 添加 CallBack 获取长按按键
 */
class CustomKeyboardView: KeyboardView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var callBack: CallBack? = null

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    interface CallBack {
        fun onLongPress(popupKey: Keyboard.Key)
    }

    override fun onLongPress(popupKey: Keyboard.Key): Boolean {
        callBack?.onLongPress(popupKey)
        // The result comes only from the base class, so the listener sees presses but cannot
        // change them.
        return super.onLongPress(popupKey)
    }
}
