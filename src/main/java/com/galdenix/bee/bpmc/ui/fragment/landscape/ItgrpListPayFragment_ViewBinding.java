/*
 * Finds the payment fragment's RecyclerView by id in the inflated root and stores it on the
 * fragment; unbind clears that field and throws if it has already run.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ItgrpListPayFragment_ViewBinding implements Unbinder {
  private ItgrpListPayFragment target;

  @UiThread
  public ItgrpListPayFragment_ViewBinding(ItgrpListPayFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a RecyclerView.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_itgrplist_pay, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItgrpListPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
