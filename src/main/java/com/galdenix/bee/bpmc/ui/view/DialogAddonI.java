package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Selection;

import java.util.List;
import java.util.Map;

/**
 * Receives Items in two ways: a flat list through deployVariant, or grouped per Selection key
 * through deployData.
 */
public interface DialogAddonI {
    public void deployVariant(List<Item> items);

    public void deployData(Map<Selection, List<Item>> data);
}
