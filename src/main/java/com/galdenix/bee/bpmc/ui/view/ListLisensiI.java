/*
 * Receives entries of the nested ListLicenseReturn.ListLicense type through deployCashier,
 * alongside showLoading and hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.net.model.ListLicenseReturn;

import java.util.List;

public interface ListLisensiI {
    public void showLoading();
    public void hideLoading();
    public void deployCashier(List<ListLicenseReturn.ListLicense> listLicenses);
}
