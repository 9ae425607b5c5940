/*
 * Sync listener with progress updates (an int plus text), success and failure callbacks, and
 * loading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

public interface DownloadMasterI {
    public void showLoading();

    public void hideLoading();

    public void onSyncSuccess();

    public void onSyncFailed(Throwable throwable);

    public void onSyncProgress(int progress, String text);
}
