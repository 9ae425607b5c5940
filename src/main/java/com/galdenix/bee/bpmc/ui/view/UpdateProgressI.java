/*
 * Update listener with int progress and text, a success flag telling whether tables must be
 * created, a failure Throwable, and loading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

public interface UpdateProgressI {
    public void onUpdateProgress(int progress, String text);
    public void onUpdateSuccess(boolean needCreateTable);
    public void onUpdateFailed(Throwable throwable);
    public void showLoading();
    public void hideLoading();
}
