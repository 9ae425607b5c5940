/*
 * Binds the fragment's list field to the RecyclerView found in the inflated layout, and unbind
 * clears that reference once.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingItgrpFragment_ViewBinding implements Unbinder {
  private SettingItgrpFragment target;

  public SettingItgrpFragment_ViewBinding(SettingItgrpFragment target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_itgrpsetting_rvcontent, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingItgrpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail with IllegalStateException rather than
    // repeat the teardown.
    this.target = null;

    target.mRvContent = null;
  }
}
