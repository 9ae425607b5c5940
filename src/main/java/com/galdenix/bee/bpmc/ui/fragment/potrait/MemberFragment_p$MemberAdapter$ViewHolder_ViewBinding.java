/*
 * Binds the eight child views of one member row into a MemberFragment_p.MemberAdapter.ViewHolder:
 * four text fields, two ripple click areas, the detail image and the row layout. unbind releases
 * them and refuses to run twice.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class MemberFragment_p$MemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberFragment_p.MemberAdapter.ViewHolder target;

  public MemberFragment_p$MemberAdapter$ViewHolder_ViewBinding(
      MemberFragment_p.MemberAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class in the row layout throws at bind time, so every
    // row layout passed in must contain all eight views.
    target.mTvNoMember = Utils.findRequiredViewAsType(source, R.id.item_member_noMember, "field 'mTvNoMember'", TextView.class);
    target.mTvNamaMember = Utils.findRequiredViewAsType(source, R.id.item_member_nama, "field 'mTvNamaMember'", TextView.class);
    target.mTvAlamat = Utils.findRequiredViewAsType(source, R.id.item_member_alamat, "field 'mTvAlamat'", TextView.class);
    target.mTvNoHp = Utils.findRequiredViewAsType(source, R.id.item_member_noTlp, "field 'mTvNoHp'", TextView.class);
    target.mRippleDetail = Utils.findRequiredViewAsType(source, R.id.rippleDetailMember, "field 'mRippleDetail'", RippleView.class);
    target.mRippleSelected = Utils.findRequiredViewAsType(source, R.id.rippleMemberSelected, "field 'mRippleSelected'", RippleView.class);
    target.mImageDetail = Utils.findRequiredViewAsType(source, R.id.item_member_detail, "field 'mImageDetail'", ImageView.class);
    target.mLn = Utils.findRequiredViewAsType(source, R.id.item_member_rLn, "field 'mLn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemberFragment_p.MemberAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind; the target is nulled on the next line, so only the first
    // call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoMember = null;
    target.mTvNamaMember = null;
    target.mTvAlamat = null;
    target.mTvNoHp = null;
    target.mRippleDetail = null;
    target.mRippleSelected = null;
    target.mImageDetail = null;
    target.mLn = null;
  }
}
