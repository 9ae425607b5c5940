package com.galdenix.bee.bpmc.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

/**
 * Sends usage events (first launch, login, sign up, ...) to the analytics services. getInstance
 * must run first so the events know the app context. The Firebase analytics service is not part
 * of this build: its events are written to the log instead.
 */
public class LogEventUtil {

    private static final String TAG = "LogEventUtil";
    private static LogEventUtil instance;

    private final Context mContext;

    private LogEventUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static LogEventUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LogEventUtil(context);
        }
        return instance;
    }

    /**
     * Sends the event to both services.
     */
    public static void logEvent(String name, Bundle bundle) {
        logEventFirebase(name, bundle);
        logEventFb(name, bundle);
    }

    public static void logEventFirebase(String name, Bundle bundle) {
        Log.i(TAG, "event " + name + " " + bundle);
    }

    /**
     * Sent only once the Facebook SDK has been initialised (SplashScreen does it).
     */
    public static void logEventFb(String name, Bundle bundle) {
        if (instance != null && FacebookSdk.isInitialized()) {
            AppEventsLogger.newLogger(instance.mContext).logEvent(name, bundle);
        }
    }
}
