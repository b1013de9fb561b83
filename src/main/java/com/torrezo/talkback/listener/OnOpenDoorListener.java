package com.torrezo.talkback.listener;

import com.torrezo.talkback.module.OpenDoorResult;

/**
 * Hears the outcome of TorrezoTalkbackApi.openDoor, on the main thread.
 */
public interface OnOpenDoorListener {
    void onOpenDoorResult(OpenDoorResult result);
}
