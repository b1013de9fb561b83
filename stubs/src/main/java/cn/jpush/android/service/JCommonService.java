// Stand-in for JPush's cn.jpush.android.service.JCommonService: the service through which the push
// SDK keeps its connection. Push is a host service that is not rebuilt, so this is a plain Service
// that apps may subclass and declare; it holds no connection and offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // No push connection exists to bind to.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Nothing to keep running without a push connection.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
