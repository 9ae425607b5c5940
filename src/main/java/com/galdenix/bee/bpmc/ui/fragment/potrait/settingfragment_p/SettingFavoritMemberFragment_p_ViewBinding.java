/*
 * Connects eight views of the member list layout to the fragment's fields, and releases them
 * again. The constructor looks up each id in the fragment's root view and casts it to the field's
 * type. The quoted field name labels the error if a view is missing or has another type. unbind
 * nulls the same eight fields and refuses to run twice.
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

public class SettingFavoritMemberFragment_p_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private SettingFavoritMemberFragment_p target;

  public SettingFavoritMemberFragment_p_ViewBinding(SettingFavoritMemberFragment_p target,
      View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.fragment_member_root, "field 'mRoot'", LinearLayout.class);
    target.mRootLoadMore = Utils.findRequiredViewAsType(source, R.id.fragment_member_fav_llMemberLoadMore, "field 'mRootLoadMore'", LinearLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_member_fav_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mPbMember = Utils.findRequiredViewAsType(source, R.id.fragment_member_fav_pbMember, "field 'mPbMember'", ProgressBar.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_posMember_tvMessages, "field 'mTvMessage'", TextView.class);
    target.mIvWelcome = Utils.findRequiredViewAsType(source, R.id.fragment_posMember_ivWelcome, "field 'mIvWelcome'", ImageView.class);
    target.mTvWelcome1 = Utils.findRequiredViewAsType(source, R.id.fragment_posMember_tvWelcome1, "field 'mTvWelcome1'", TextView.class);
    target.mTvWelcome2 = Utils.findRequiredViewAsType(source, R.id.fragment_posMember_tvWelcome2, "field 'mTvWelcome2'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingFavoritMemberFragment_p target = this.target;
    // A repeated unbind throws IllegalStateException instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the fragment from holding views of a layout it no longer
    // shows.
    target.mRoot = null;
    target.mRootLoadMore = null;
    target.mRvContent = null;
    target.mPbMember = null;
    target.mTvMessage = null;
    target.mIvWelcome = null;
    target.mTvWelcome1 = null;
    target.mTvWelcome2 = null;
  }
}
