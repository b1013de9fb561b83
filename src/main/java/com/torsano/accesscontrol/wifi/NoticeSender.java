/*
 * Delivers a Notice to the AccessConfig callback on the main thread, wrapped in an AccessResult
 * that names the device and plug it came from.
 */
package com.torsano.accesscontrol.wifi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torsano.accesscontrol.callback.AccessResult;
import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.protocol.frame.Packet;

public class NoticeSender {

    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns at once and runs the callback later. packet may be null, but config and its callback
     * are dereferenced in the posted code.
     */
    public static void send(final Notice notice, final Packet packet, final AccessConfig config) {
        Log.i("haha", "sendNotice " + notice);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // deviceNo stays null with no packet or a negative plug id. Otherwise it joins the
                // two with an underscore, so device 1234 with plug 2 gives "1234_2".
                String deviceNo = null;
                if (packet != null && packet.getPlugId() >= 0) {
                    deviceNo = packet.getDeviceNo() + "_" + packet.getPlugId();
                }
                AccessResult result = new AccessResult(notice);
                result.setDeviceNo(deviceNo);
                config.getCallback().onResult(result);
            }
        });

    }

}
