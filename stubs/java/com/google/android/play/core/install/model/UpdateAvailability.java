// Stand-in for Google Play Core in-app updates (com.google.android.play.core): no served artifact
// holds these classes with the play.core.tasks Task the code uses (app-update 2.x returns the gms
// Task), and the Play Store service cannot be reached here. It reports that no update is available,
// and nothing in it can be switched to offer one.
package com.google.android.play.core.install.model;

public final class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3;

    private UpdateAvailability() {
    }
}
