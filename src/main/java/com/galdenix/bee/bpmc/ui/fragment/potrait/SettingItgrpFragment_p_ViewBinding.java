/*
 * Fills the fragment's mRvContent with the RecyclerView from the inflated layout, and unbind sets
 * it back to null; a second unbind throws instead of clearing again.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingItgrpFragment_p_ViewBinding implements Unbinder {
  private SettingItgrpFragment_p target;

  public SettingItgrpFragment_p_ViewBinding(SettingItgrpFragment_p target, View source) {
    this.target = target;

    // Fails with an exception naming mRvContent if the layout lacks that id or the view found is
    // not a RecyclerView.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_itgrpsetting_rvcontent, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingItgrpFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
