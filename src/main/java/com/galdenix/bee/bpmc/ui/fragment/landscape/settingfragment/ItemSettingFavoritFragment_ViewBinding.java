/*
 * Connects the fragment's annotated view fields to the views with matching ids in an inflated
 * layout, and clears them again on unbind. ButterKnife.bind in the fragment's onCreateView creates
 * this binding for it.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ItemSettingFavoritFragment_ViewBinding implements Unbinder {
    private ItemSettingFavoritFragment target;

    public ItemSettingFavoritFragment_ViewBinding(ItemSettingFavoritFragment target, View source) {
        this.target = target;

        // Each lookup finds the view by id in source and casts it. A missing view, or one of
        // another type, throws an error that names the quoted field.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_root, "field 'mRoot'", LinearLayout.class);
        target.mRootLoadMore = Utils.findRequiredViewAsType(source, R.id.fragment_posItemGrid_llItemLoadMore, "field 'mRootLoadMore'", LinearLayout.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_posItemGrid_rvContent, "field 'mRvContent'", RecyclerView.class);
        target.mPbItem = Utils.findRequiredViewAsType(source, R.id.fragment_posItemGrid_pbItem, "field 'mPbItem'", ProgressBar.class);
        target.mPbItemLoadMore = Utils.findRequiredViewAsType(source, R.id.fragment_posItemGrid_pbItemLoadMore, "field 'mPbItemLoadMore'", ProgressBar.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_tvMessages, "field 'mTvMessage'", TextView.class);
        target.mIvWelcome = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_ivWelcome, "field 'mIvWelcome'", ImageView.class);
        target.mTvWelcome1 = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_tvWelcome1, "field 'mTvWelcome1'", TextView.class);
        target.mTvWelcome2 = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_tvWelcome2, "field 'mTvWelcome2'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws IllegalStateException
        // instead of running again. Nulling the fields lets the old views be collected while the
        // fragment lives on.
        ItemSettingFavoritFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mRootLoadMore = null;
        target.mRvContent = null;
        target.mPbItem = null;
        target.mPbItemLoadMore = null;
        target.mTvMessage = null;
        target.mIvWelcome = null;
        target.mTvWelcome1 = null;
        target.mTvWelcome2 = null;
    }
}
