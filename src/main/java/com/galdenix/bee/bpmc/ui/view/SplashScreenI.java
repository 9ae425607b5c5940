package com.galdenix.bee.bpmc.ui.view;

/**
 * Receives status text through updateStatus, plus a no-argument onFinished callback.
 */
public interface SplashScreenI {

    public void updateStatus(String status);

    public void onFinished();
}
