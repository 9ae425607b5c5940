package com.galdenix.bee.bpmc.bl.listener;

import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Variant;

/**
 * Results of the variant dialog: the item picked for a variant, or a cancel.
 */
public interface VariantDialogListener {

    void onFinishVariant(Item item, Variant variant);

    void onCancelVariant();
}
