/*
 * Outcome callback: onSuccess carries acstype and reason strings, while onCancel carries nothing.
 */
package com.galdenix.bee.bpmc.ui.view;

public interface PrivilegeI {
    void onSuccess(String acstype, String reason);

    void onCancel();
}
