/*
 * Binds the eight views of one draft list row to the fields of
 * DraftFragment_p.DraftListRvContentAdapter.ViewHolder, and clears them again on unbind. No
 * listeners are attached here, because the adapter sets the row's click handlers in
 * onBindViewHolder. After unbind, target is null, and a second call throws IllegalStateException.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;

public class DraftFragment_p$DraftListRvContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the row holder being filled. It is set to null by unbind to mark the binding as
   * cleared.
   */
  private DraftFragment_p.DraftListRvContentAdapter.ViewHolder target;

  /**
   * Each lookup throws if the row layout lacks the id or holds a view of a different type. A
   * layout change that drops or retypes one of these views therefore fails when the holder is
   * built.
   */
  public DraftFragment_p$DraftListRvContentAdapter$ViewHolder_ViewBinding(
      DraftFragment_p.DraftListRvContentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mBibEdit = Utils.findRequiredViewAsType(source, R.id.item_draft_btnEdit, "field 'mBibEdit'", BImgButton.class);
    target.mBibHapus = Utils.findRequiredViewAsType(source, R.id.item_draft_btnHapus, "field 'mBibHapus'", BImgButton.class);
    target.mTvCust = Utils.findRequiredViewAsType(source, R.id.item_draft_tvCust, "field 'mTvCust'", TextView.class);
    target.mTvTrxDate = Utils.findRequiredViewAsType(source, R.id.item_draft_tvTanggal, "field 'mTvTrxDate'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.item_draft_tvUser, "field 'mTvUser'", TextView.class);
    target.mTvNoOrder = Utils.findRequiredViewAsType(source, R.id.item_draft_tvNoOrder, "field 'mTvNoOrder'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.item_draft_ll, "field 'mRootLayout'", LinearLayout.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.item_draft_tvTotal, "field 'mTvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared.
    DraftFragment_p.DraftListRvContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBibEdit = null;
    target.mBibHapus = null;
    target.mTvCust = null;
    target.mTvTrxDate = null;
    target.mTvUser = null;
    target.mTvNoOrder = null;
    target.mRootLayout = null;
    target.mTvTotal = null;
  }
}
