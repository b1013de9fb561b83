package com.torrezo.talkback.listener;

import com.torrezo.talkback.module.NetworkResult;

/**
 * Hears the outcome of an intercom server request made through TorrezoTalkbackApi.
 */
public interface TorrezoNetworkRequestListener<T> {
    void onResult(NetworkResult<T> result);
}
