/*
 * Binds the layout, icon and label views of one picker-dialog row to its ViewHolder, and nulls
 * them again on unbind. The lookups run in the constructor, so a row layout that is missing any of
 * the three ids, or that uses another widget class for one of them, throws as soon as the holder
 * is created.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterRekapTransFragment_p$UrutkanListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FilterRekapTransFragment_p.UrutkanListContentAdapter.ViewHolder target;

    @UiThread
    public FilterRekapTransFragment_p$UrutkanListContentAdapter$ViewHolder_ViewBinding(FilterRekapTransFragment_p.UrutkanListContentAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each call finds the view by id and checks its type in one step. The description string
        // is used only in the error message.
        target.mRl = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_rl, "field 'mRl'", RelativeLayout.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_ivIcon, "field 'mIvIcon'", ImageView.class);
        target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_tvItem, "field 'mTvItem'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterRekapTransFragment_p.UrutkanListContentAdapter.ViewHolder target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRl = null;
        target.mIvIcon = null;
        target.mTvItem = null;
    }
}
