package com.galdenix.bee.bpmc.bl.listener;

/**
 * Told when a dialog has closed.
 */
public interface DialogListener {

    void onDismiss();
}
