/*
 * Single callback, loadKitchen, that hands the implementer a list of Kitchen records.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.db.model.Kitchen;

import java.util.List;

public interface KitchenCategoryI {

    public void loadKitchen(List<Kitchen> kitchen);
}
