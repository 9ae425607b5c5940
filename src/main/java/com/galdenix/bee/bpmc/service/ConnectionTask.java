/*
 * An IntentService whose queued work only logs each received intent on the worker thread.
 */
package com.galdenix.bee.bpmc.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class ConnectionTask extends IntentService {
    boolean isConnected = false;

    public ConnectionTask() {
        // The name labels the worker thread.
        super("Connection Task");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        Log.i("CONNECTIONTASK", "ON HANDLE INTENT");
    }
}
