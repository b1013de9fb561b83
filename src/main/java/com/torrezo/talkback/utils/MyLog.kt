/*
 * Writes debug lines to Logcat under one fixed tag; isInit is not read here.
 */
package com.torrezo.talkback.utils

import android.util.Log

object MyLog {
    var isInit = false

    fun log(content: String) {
        Log.d("TorrezoTalkbackLog", content)
    }
}
