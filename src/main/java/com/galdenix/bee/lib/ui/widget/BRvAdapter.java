/*
 * Adapter base that fulfils ItemTouchHelperAdapter with no-ops: moves report false and dismissals
 * do nothing, so subclasses override only the gestures they support.
 */
package com.galdenix.bee.lib.ui.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenix.bee.lib.ui.helper.ItemTouchHelperAdapter;

public abstract class BRvAdapter<T extends BRvViewHolder> extends RecyclerView.Adapter<T> implements ItemTouchHelperAdapter{

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public void onItemDismiss(int position) {

    }
}
