/*
 * Binds one database row's views to the adapter's ViewHolder and undoes that binding later. The
 * constructor finds each required view in the row by id, stores it in the holder's fields, and
 * gives the row layout a debounced click listener that calls onDbTouch. unbind then clears the
 * fields and removes the listener, and it may run only once.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class PilihDBActivity_p$PilihDatabaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PilihDBActivity_p.PilihDatabaseAdapter.ViewHolder target;

  /**
   * Kept so unbind can take the click listener off the same row layout it was set on.
   */
  private View rlView;

  public PilihDBActivity_p$PilihDatabaseAdapter$ViewHolder_ViewBinding(final PilihDBActivity_p.PilihDatabaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the row layout, so
    // a wrong layout stops binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.item_pilih_db_rvcontent_rl_p, "field 'mRl' and method 'onDbTouch'");
    target.mRl = Utils.castView(view, R.id.item_pilih_db_rvcontent_rl_p, "field 'mRl'", RelativeLayout.class);
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDbTouch();
      }
    });
    target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_pilih_db_rvcontent_iscIcon_p, "field 'mIscIcon'", ImageSquareCardView.class);
    target.mTvDatabase = Utils.findRequiredViewAsType(source, R.id.item_pilih_db_rvcontent_tvPilihDB_p, "field 'mTvDatabase'", TextView.class);
    target.mCv = Utils.findRequiredViewAsType(source, R.id.item_pilih_db_rvcontent_p_cv, "field 'mCv'", CardView.class);
    target.mIvOk = Utils.findRequiredViewAsType(source, R.id.item_pilih_db_rvcontent_ivOk, "field 'mIvOk'", ImageView.class);
  }

  @Override
  public void unbind() {
    PilihDBActivity_p.PilihDatabaseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIscIcon = null;
    target.mTvDatabase = null;
    target.mCv = null;
    target.mIvOk = null;

    rlView.setOnClickListener(null);
    rlView = null;
  }
}
