/*
 * Binds a list row's holder to its three views. The constructor looks each one up by id in the row
 * view and casts it to the field's type. unbind clears those fields again, and a second unbind
 * throws because the first one nulls the stored target.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class PilihOperatorActivity$PilihOperatorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PilihOperatorActivity.PilihOperatorAdapter.ViewHolder target;

  public PilihOperatorActivity$PilihOperatorAdapter$ViewHolder_ViewBinding(PilihOperatorActivity.PilihOperatorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_pilih_operator_rvcontent_rl, "field 'mRl'", RelativeLayout.class);
    target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_pilih_operator_rvcontent_iscIcon, "field 'mIscIcon'", ImageSquareCardView.class);
    target.mTvOperator = Utils.findRequiredViewAsType(source, R.id.item_pilih_operator_rvcontent_tvOpeator, "field 'mTvOperator'", TextView.class);
  }

  @Override
  public void unbind() {
    PilihOperatorActivity.PilihOperatorAdapter.ViewHolder target = this.target;
    // The null check is the once-only guard: target is set to null right after it, so any later
    // unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIscIcon = null;
    target.mTvOperator = null;
  }
}
