package org.linphone;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * Stand-in for linphone's LinphoneUtils (part of the plain linphone stand-in, see
 * org.linphone.core.LinphoneCore): the volume keys adjust the in-call volume.
 */
public class LinphoneUtils {

    /** True when the key was a volume key and the call volume was adjusted. */
    public static boolean onKeyVolumeAdjust(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        LinphoneManager manager = LinphoneManager.getInstance();
        if (manager == null) {
            return false;
        }
        AudioManager audio = (AudioManager) manager.getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI);
        return true;
    }
}
