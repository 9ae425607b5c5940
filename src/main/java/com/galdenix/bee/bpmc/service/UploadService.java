/*
 * Starts UploadAllTask for one upload pass on every start command and asks to be restarted if
 * killed; binding hands out this instance through BBinder.
 */
package com.galdenix.bee.bpmc.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class UploadService extends Service {
    private static final String LOGTAG = "SERVICEOPS";
    private final IBinder mBinder = new BBinder();
    private Intent uploadtaskintent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        uploadtaskintent = new Intent(this,UploadAllTask.class);
        startService(uploadtaskintent);
        Log.i(LOGTAG,"START COMMAND");
        // START_STICKY has the system recreate the service after it is killed, which calls
        // onStartCommand again and so starts another upload pass.
        return START_STICKY;
    }

    public class BBinder extends Binder {
        public UploadService getService(){
            return UploadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("IBINDER","THIS IS ON BIND");
        return mBinder;
    }
}
