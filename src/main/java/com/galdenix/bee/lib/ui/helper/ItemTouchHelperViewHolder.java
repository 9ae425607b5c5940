package com.galdenix.bee.lib.ui.helper;

/**
 * Holder side of a drag and swipe touch helper: told when its row is picked up and let go.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
