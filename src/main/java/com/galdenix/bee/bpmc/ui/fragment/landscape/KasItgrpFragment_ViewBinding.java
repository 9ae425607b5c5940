/*
 * Sets the fragment's RecyclerView field from the layout when ButterKnife.bind runs, and clears
 * that field on unbind.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class KasItgrpFragment_ViewBinding implements Unbinder {
  private KasItgrpFragment target;

  public KasItgrpFragment_ViewBinding(KasItgrpFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_itgrpkas_rvcontent, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KasItgrpFragment target = this.target;
    // A binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
