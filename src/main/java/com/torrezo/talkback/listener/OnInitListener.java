package com.torrezo.talkback.listener;

import com.torrezo.talkback.module.InitResult;

/**
 * Hears the outcome of TorrezoTalkbackApi.init, on the main thread.
 */
public interface OnInitListener {
    void onInitResult(InitResult result);
}
