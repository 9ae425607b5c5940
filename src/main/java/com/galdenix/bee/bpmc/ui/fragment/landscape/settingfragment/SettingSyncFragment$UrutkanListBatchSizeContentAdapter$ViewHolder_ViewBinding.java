/*
 * Fills the three row views of a batch-size list item into its ViewHolder through ButterKnife, and
 * clears them again in unbind so the holder stops holding on to the item view. Calling unbind a
 * second time throws.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class SettingSyncFragment$UrutkanListBatchSizeContentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SettingSyncFragment.UrutkanListBatchSizeContentAdapter.ViewHolder target;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, so the
     * item layout must contain all three ids.
     */
    public SettingSyncFragment$UrutkanListBatchSizeContentAdapter$ViewHolder_ViewBinding(SettingSyncFragment.UrutkanListBatchSizeContentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mRpSetting = Utils.findRequiredViewAsType(source, R.id.rippleDialogSetting, "field 'mRpSetting'", RippleView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_ivIcon, "field 'mIvIcon'", ImageView.class);
        target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_tvItem, "field 'mTvItem'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingSyncFragment.UrutkanListBatchSizeContentAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, and target is nulled before the fields are, so a
        // second call throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRpSetting = null;
        target.mIvIcon = null;
        target.mTvItem = null;
    }
}
