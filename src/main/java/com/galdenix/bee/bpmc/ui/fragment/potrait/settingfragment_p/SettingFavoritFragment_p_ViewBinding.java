/*
 * Binds the fragment's nine annotated view fields by id from an inflated layout, and clears them
 * again on unbind. ButterKnife.bind(this, view) in the fragment finds this class by its name and
 * calls its constructor.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingFavoritFragment_p_ViewBinding implements Unbinder {
    private SettingFavoritFragment_p target;

    public SettingFavoritFragment_p_ViewBinding(SettingFavoritFragment_p target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted field name goes into that error message.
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
        SettingFavoritFragment_p target = this.target;
        // Calling unbind a second time throws, because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the inflated views.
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
