/*
 * View holder base with empty ItemTouchHelperViewHolder selection and clear hooks, so subclasses
 * need only a constructor and override a hook to react to drags.
 */
package com.galdenix.bee.lib.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenix.bee.lib.ui.helper.ItemTouchHelperViewHolder;

public abstract class BRvViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder{

    public BRvViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onItemSelected() {

    }

    @Override
    public void onItemClear() {

    }
}
