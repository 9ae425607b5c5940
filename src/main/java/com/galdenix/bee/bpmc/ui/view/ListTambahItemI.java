/*
 * Callbacks to show or dismiss a dialog and to report upload success or an error message.
 */
package com.galdenix.bee.bpmc.ui.view;

public interface ListTambahItemI {
    public void showDialog();
    public void dismissDialog();
    public void uploadSuccess();
    public void uploadError(String errorMsg);
}
