/*
 * Holds one process-wide Context; getContext returns null until setContext has been called.
 */
package com.galdenix.bee.bpmc.util;

import android.content.Context;

public class SingletonContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        SingletonContext.context = context;
    }
}
