// Stand-in for the welcome-screen library (com.stephentuso.welcome), which no registry here serves.
// It starts the welcome screen until the user has once gone through it to the end.
package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WelcomeHelper {

    private final Activity activity;
    private final Class<? extends WelcomeActivity> welcomeActivityClass;

    public WelcomeHelper(Activity activity, Class<? extends WelcomeActivity> welcomeActivityClass) {
        this.activity = activity;
        this.welcomeActivityClass = welcomeActivityClass;
    }

    /**
     * Starts the welcome screen unless it was completed before. An activity being recreated
     * (savedInstanceState not null) already made this decision when it was first created.
     * Returns whether the screen was started.
     */
    public boolean show(Bundle savedInstanceState) {
        if (savedInstanceState != null
                || WelcomeActivity.isCompleted(activity, welcomeActivityClass)) {
            return false;
        }
        activity.startActivity(new Intent(activity, welcomeActivityClass));
        return true;
    }
}
