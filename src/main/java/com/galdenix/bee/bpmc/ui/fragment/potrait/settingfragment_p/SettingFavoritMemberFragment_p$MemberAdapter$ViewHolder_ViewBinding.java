/*
 * Connects the seven views of one member row to the fields of the adapter's row holder, and
 * releases them again. The constructor looks up each view id in the inflated row and casts it to
 * the field's type. The quoted field name is the label used in the error report if an id is absent
 * or the view has another type. unbind clears the same fields, and it can run only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;
import com.varunest.sparkbutton.SparkButton;

public class SettingFavoritMemberFragment_p$MemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private SettingFavoritMemberFragment_p.MemberAdapter.ViewHolder target;

  public SettingFavoritMemberFragment_p$MemberAdapter$ViewHolder_ViewBinding(
      SettingFavoritMemberFragment_p.MemberAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvNoMember = Utils.findRequiredViewAsType(source, R.id.item_member_noMember, "field 'mTvNoMember'", TextView.class);
    target.mTvNamaMember = Utils.findRequiredViewAsType(source, R.id.item_member_nama, "field 'mTvNamaMember'", TextView.class);
    target.mTvAlamat = Utils.findRequiredViewAsType(source, R.id.item_member_alamat, "field 'mTvAlamat'", TextView.class);
    target.mTvNoHp = Utils.findRequiredViewAsType(source, R.id.item_member_noTlp, "field 'mTvNoHp'", TextView.class);
    target.mFavorit = Utils.findRequiredViewAsType(source, R.id.item_setting_member_rvcontent_Favorit, "field 'mFavorit'", SparkButton.class);
    target.mRippleSelected = Utils.findRequiredViewAsType(source, R.id.rippleMemberSelected, "field 'mRippleSelected'", RippleView.class);
    target.mLn = Utils.findRequiredViewAsType(source, R.id.item_member_rLn, "field 'mLn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingFavoritMemberFragment_p.MemberAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing. The field is nulled only after this check,
    // so the first call always succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference keeps the holder from pinning the row's views once the bindings
    // are released.
    target.mTvNoMember = null;
    target.mTvNamaMember = null;
    target.mTvAlamat = null;
    target.mTvNoHp = null;
    target.mFavorit = null;
    target.mRippleSelected = null;
    target.mLn = null;
  }
}
