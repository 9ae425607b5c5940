// Stand-in for Google Play Core in-app updates (com.google.android.play.core): no served artifact
// holds these classes with the play.core.tasks Task the code uses (app-update 2.x returns the gms
// Task), and the Play Store service cannot be reached here. It reports that no update is available,
// and nothing in it can be switched to offer one.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/** What the store says about an update of this app: here always that there is none. */
public final class AppUpdateInfo {

    AppUpdateInfo() {
    }

    public int updateAvailability() {
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public int installStatus() {
        return InstallStatus.UNKNOWN;
    }

    /** No update is available, so no way of updating is allowed. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
