package com.galdenix.bee.bpmc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Asks the app store for the referrer of this install (utm_source=...&utm_medium=...) and keeps it
 * under "utm", which sign up reads. Where no store answers, nothing is stored and sign up sends
 * its defaults.
 */
public class InstallReferrerUtil {

    public static void tryUpdateReferrerInfo(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The referrer of an install does not change: once stored, it is not asked for again.
        if (!prefs.getString("utm", "").isEmpty()) {
            return;
        }
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        prefs.edit().putString("utm", client.getInstallReferrer().getInstallReferrer()).apply();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                client.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
