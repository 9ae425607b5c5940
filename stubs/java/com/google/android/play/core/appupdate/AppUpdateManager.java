// Stand-in for Google Play Core in-app updates (com.google.android.play.core): no served artifact
// holds these classes with the play.core.tasks Task the code uses (app-update 2.x returns the gms
// Task), and the Play Store service cannot be reached here. It reports that no update is available,
// and nothing in it can be switched to offer one.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {

    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.completed(new AppUpdateInfo());
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts the store's update screen when the info allows that type of update; with no update
     * available it starts nothing and returns false.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                            Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return appUpdateInfo.isUpdateTypeAllowed(appUpdateType);
    }

    /** Installs a downloaded update; none is ever downloaded, so there is nothing to install. */
    public void completeUpdate() {
    }
}
