/*
 * Single callback, deployData, that hands the implementer a list of Item records.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.beebl.model.Item;

import java.util.List;

public interface ItemVariantI {
    public void deployData(List<Item> items);
}
