/*
 * Binds the city row's name TextView into an ActvCityAdapter and clears it again on unbind. The
 * adapter's getView binds each row view in turn, so tvNama points at whichever row is being
 * filled.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class AddMemberDialogBuilder$ActvCityAdapter_ViewBinding implements Unbinder {
  private AddMemberDialogBuilder.ActvCityAdapter target;

  public AddMemberDialogBuilder$ActvCityAdapter_ViewBinding(AddMemberDialogBuilder.ActvCityAdapter target,
      View source) {
    this.target = target;

    target.tvNama = Utils.findRequiredViewAsType(source, R.id.row_tvNamaKota, "field 'tvNama'", TextView.class);
  }

  @Override
  public void unbind() {
    AddMemberDialogBuilder.ActvCityAdapter target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNama = null;
  }
}
