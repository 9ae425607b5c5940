/*
 * Binds the three child views of one item-group row to its ViewHolder's fields, and nulls them
 * again on unbind. Each lookup finds the view by id and checks its type in the same step, so a
 * layout that is missing a view or uses the wrong widget class fails when the holder is built, not
 * later when the row is bound.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterRekapTransFragment_p$ItgrpListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FilterRekapTransFragment_p.ItgrpListAdapter.ViewHolder target;

    @UiThread
    public FilterRekapTransFragment_p$ItgrpListAdapter$ViewHolder_ViewBinding(FilterRekapTransFragment_p.ItgrpListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class.
        target.mRl = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_rl, "field 'mRl'", RelativeLayout.class);
        target.mCb = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_cb, "field 'mCb'", CheckBox.class);
        target.mTvItem = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_tvItem, "field 'mTvItem'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterRekapTransFragment_p.ItgrpListAdapter.ViewHolder target = this.target;
        // Unbinding twice throws. No listeners are attached here, so clearing the three fields is
        // all that unbind does.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRl = null;
        target.mCb = null;
        target.mTvItem = null;
    }
}
