/*
 * Turns an on or off broadcast into an alarm that repeats starting UploadService, plus one
 * immediate start. onReceive builds the same PendingIntent on every call, with the same request
 * code and the same target, so the off branch cancels exactly the alarm that the on branch set.
 * getIntervalMillis reads the period setting and converts it to milliseconds, and only the on
 * branch calls it.
 */
package com.galdenix.bee.bpmc.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.galdenix.bee.bpmc.R;

/**
 * Receives the sync signal BMiscellaneousUtil broadcasts. "signal_on" starts the upload now and
 * repeats it every sync period (the setting: "1" is one hour, any other number is minutes, unset
 * is 30 minutes); "signal_off" cancels the repeat and stops the upload service.
 */
public class BScheduleReceiver extends BroadcastReceiver {

    /**
     * Request code of the upload PendingIntent. Together with the UploadService intent it
     * identifies the alarm that AlarmManager.cancel later removes.
     */
    private static final int REQUEST_SYNC = 7001;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without extras the signal is null, which matches neither branch, so the broadcast does
        // nothing.
        String signal = intent.getExtras() == null ? null : intent.getExtras().getString("broadcaster");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent rather than creating a second one.
        // FLAG_IMMUTABLE is only added from API 23 on, where it exists.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        Intent upload = new Intent(context, UploadService.class);
        PendingIntent pending = PendingIntent.getService(context, REQUEST_SYNC, upload, flags);

        if ("signal_on".equals(signal)) {
            long interval = getIntervalMillis(context);
            context.startService(upload);
            // The first alarm fires one interval from now, because the upload was already started
            // directly above. With a period of "15", interval is 900000 ms and repeats at that
            // spacing, inexactly.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + interval, interval, pending);
        } else if ("signal_off".equals(signal)) {
            alarmManager.cancel(pending);
            context.stopService(upload);
        }
    }

    private long getIntervalMillis(Context context) {
        String period = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getResources().getString(R.string.pref_sync_Periode), "");
        long minutes = 30;
        // "1" is read as an hour, not one minute. Any other number is taken as minutes, so "5"
        // gives 300000 ms.
        if (period.equals("1")) {
            minutes = 60;
        } else {
            try {
                // An empty or non-numeric value throws, and minutes stays 30, giving 1800000 ms.
                minutes = Long.parseLong(period.trim());
            } catch (NumberFormatException e) {
                // unset: keep the default
            }
        }
        // Clamps to at least one minute, so "0" or "-5" both give 60000 ms.
        return Math.max(1, minutes) * 60 * 1000;
    }
}
