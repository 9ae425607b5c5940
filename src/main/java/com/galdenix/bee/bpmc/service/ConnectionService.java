/*
 * A started and bound service: each start launches ConnectionTask, and binding hands out a local
 * binder that returns this service instance.
 */
package com.galdenix.bee.bpmc.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class ConnectionService extends Service {
    private final IBinder mBinder = new BConnBinder();
    private Intent connectionTaskIntent;

    public ConnectionService() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connectionTaskIntent = new Intent(this, ConnectionTask.class);
        startService(connectionTaskIntent);
        // Not sticky, so the system does not restart this service after killing it unless new
        // start requests are pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("BINDERCONNECTION", "ONBIND CONNECTION SERVICE");
        return mBinder;
    }

    public class BConnBinder extends Binder {
        public ConnectionService getService() {
            return ConnectionService.this;
        }
    }
}
