package com.talleno.talkback.net.callback;

import com.talleno.talkback.net.bean.Result;

/**
 * Receives the outcome of an intercom SDK request.
 */
public interface TalkBackRequestCallback<T> {
    void onResult(Result<T> result);
}
