/*
 * Fills the view fields of one MemberFragment list row holder from its item view, and clears them
 * again. The constructor looks up eight ids in source and assigns each view, cast to its field's
 * type, to the holder. unbind sets those fields to null and throws if it is called a second time.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class MemberFragment$MemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check relies on this to tell that the bindings are already
   * cleared.
   */
  private MemberFragment.MemberAdapter.ViewHolder target;

  public MemberFragment$MemberAdapter$ViewHolder_ViewBinding(MemberFragment.MemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the row layout lacks the
    // id or holds a view of another class. The row layout must therefore provide all eight ids.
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
    MemberFragment.MemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind hits the
    // exception above.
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
