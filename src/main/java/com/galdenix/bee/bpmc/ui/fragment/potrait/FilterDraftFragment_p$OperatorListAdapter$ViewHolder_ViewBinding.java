/*
 * Binds the three row views of an operator list item (label, container, checkbox) onto its
 * ViewHolder from the inflated row, and clears those references again on unbind.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterDraftFragment_p$OperatorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterDraftFragment_p.OperatorListAdapter.ViewHolder target;

  /**
   * Each lookup fails at once if the row layout lacks the id or the view has another type, so the
   * holder never starts with a missing field.
   */
  public FilterDraftFragment_p$OperatorListAdapter$ViewHolder_ViewBinding(FilterDraftFragment_p.OperatorListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_tvItem, "field 'mTvItem'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_rl, "field 'mRl'", RelativeLayout.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_cb, "field 'mCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FilterDraftFragment_p.OperatorListAdapter.ViewHolder target = this.target;
    // A second unbind is rejected; target is cleared before the fields so the binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
    target.mRl = null;
    target.mCb = null;
  }
}
