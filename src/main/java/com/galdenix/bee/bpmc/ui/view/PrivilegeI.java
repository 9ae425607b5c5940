package com.galdenix.bee.bpmc.ui.view;

public interface PrivilegeI {
    /**
     * Success passes two strings; cancellation passes nothing back.
     */
    void onSuccess(String data1, String data2);

    void onCancel();
}
