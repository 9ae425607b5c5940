/*
 * ButterKnife binding that assigns VerifDbActivity's progress bar and percentage label from its
 * layout. unbind nulls them and can run only once.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class VerifDbActivity_ViewBinding implements Unbinder {
  private VerifDbActivity target;

  public VerifDbActivity_ViewBinding(VerifDbActivity target) {
    // Uses the window's decor view as the search root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  public VerifDbActivity_ViewBinding(VerifDbActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a ProgressBar. The quoted field name appears
    // in that error.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.activity_verif_db_pbDialog, "field 'mProgressbar'", ProgressBar.class);
    target.mPersentase = Utils.findRequiredViewAsType(source, R.id.activity_verif_db_tvPersentase, "field 'mPersentase'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifDbActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbar = null;
    target.mPersentase = null;
  }
}
