/*
 * A started service whose onStartCommand launches UploadVoidTask and returns START_STICKY. If the
 * system kills and restarts it, the restart launches the task again. Binding returns a binder that
 * exposes this service instance.
 */
package com.galdenix.bee.bpmc.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class UploadVoidService extends Service {

    private final IBinder mBinder = new BVoidBinder();

    private Intent uploadvoidtaskintent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        uploadvoidtaskintent = new Intent(this, UploadVoidTask.class);
        startService(uploadvoidtaskintent);
        Log.i("SERVICEOPS", "START COMMAND");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("IBINDER", "THIS IS ON BIND");
        return mBinder;
    }

    /**
     * Lets bound clients call getService() to reach the running UploadVoidService directly.
     */
    public class BVoidBinder extends Binder {

        public UploadVoidService getService(){
            return UploadVoidService.this;
        }

    }

}
