package com.galdenix.bee.bpmc.util;

import android.content.Context;

/**
 * Stand-in for the app store's install-referrer service, which this build does not include: no
 * store answers, so the campaign parameters stored under "utm" (read at sign up) stay as they
 * are, and sign up sends its defaults when none were stored.
 */
public class InstallReferrerUtil {

    public static void tryUpdateReferrerInfo(Context context) {
        // Nothing to ask: the stored referrer, if any, is kept.
    }
}
