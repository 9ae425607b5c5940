/*
 * Single no-argument callback, onFinish, through which an implementer is notified.
 */
package com.galdenix.bee.bpmc.ui.view;

public interface DeleteSaledI {

    public void onFinish();
}
