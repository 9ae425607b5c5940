/*
 * View contract that receives a list of Printer records, plus showLoading and hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.db.model.Printer;

import java.util.List;

public interface PrinterI {

    public void deployPrinter(List<Printer> printers);

    public void showLoading();

    public void hideLoading();
}
