/*
 * Connects the three views of one database-list row to the fields of PilihDBActivity's adapter
 * ViewHolder. The constructor finds each view by id inside the row view and casts it to the
 * field's type, and unbind() clears the fields again. The ViewHolder constructor reaches this
 * class through ButterKnife.bind(this, view).
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class PilihDBActivity$PilihDatabaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PilihDBActivity.PilihDatabaseAdapter.ViewHolder target;

  public PilihDBActivity$PilihDatabaseAdapter$ViewHolder_ViewBinding(PilihDBActivity.PilihDatabaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found in the row view; the quoted field name is used in
    // that error message.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_pilih_db_rvcontent_rl_p, "field 'mRl'", RelativeLayout.class);
    target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_pilih_db_rvcontent_iscIcon_p, "field 'mIscIcon'", ImageSquareCardView.class);
    target.mTvDatabase = Utils.findRequiredViewAsType(source, R.id.item_pilih_db_rvcontent_tvPilihDB_p, "field 'mTvDatabase'", TextView.class);
  }

  @Override
  public void unbind() {
    PilihDBActivity.PilihDatabaseAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIscIcon = null;
    target.mTvDatabase = null;
  }
}
