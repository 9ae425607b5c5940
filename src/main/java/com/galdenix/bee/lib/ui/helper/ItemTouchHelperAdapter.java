package com.galdenix.bee.lib.ui.helper;

/**
 * Adapter side of a drag and swipe touch helper: told when a row is moved or swiped away.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Returns true when the adapter accepted the move from one position to the other.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
