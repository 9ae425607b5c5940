/*
 * Binds the two views of a dialog list row to the holder's fields by id, and clears them again on
 * unbind. The constructor does the lookups; unbind may run only once.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class AdapterItemDialog$ViewHolder_ViewBinding implements Unbinder {
  private AdapterItemDialog.ViewHolder target;

  public AdapterItemDialog$ViewHolder_ViewBinding(AdapterItemDialog.ViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.adapterItemDialog_ivIcon, "field 'mImageView'", ImageView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.adapterItemDialog_tvLabel, "field 'mTvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterItemDialog.ViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTvLabel = null;
  }
}
