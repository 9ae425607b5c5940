/*
 * Binds the progress bar and percentage label fields of VerifDbActivity_p to their layout views
 * and nulls both fields on unbind, in ButterKnife's Unbinder style.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class VerifDbActivity_p_ViewBinding implements Unbinder {
  private VerifDbActivity_p target;

  public VerifDbActivity_p_ViewBinding(VerifDbActivity_p target) {
    // Uses the window's decor view as the root, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public VerifDbActivity_p_ViewBinding(VerifDbActivity_p target, View source) {
    this.target = target;

    // Fails if the view is missing or has a different type, so the layout must contain both ids
    // with matching widget classes.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.activity_verif_db_pbDialog, "field 'mProgressbar'", ProgressBar.class);
    target.mPersentase = Utils.findRequiredViewAsType(source, R.id.activity_verif_db_tvPersentase, "field 'mPersentase'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifDbActivity_p target = this.target;
    // Only the first unbind succeeds, because it clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbar = null;
    target.mPersentase = null;
  }
}
