/*
 * Copies the views of a ManualUploadFragment layout into the fragment's fields, and later clears
 * them. The constructor looks up each id in the source view, casts it to the field's type and
 * stores it on the target. unbind sets the same seven fields to null and works only once per
 * binding.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;

public class ManualUploadFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs, then set to null. A null value here is how a second unbind is
   * detected.
   */
  private ManualUploadFragment target;

  public ManualUploadFragment_ViewBinding(ManualUploadFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has a different type. The layout must therefore contain all seven ids with matching
    // view classes.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_manual_activity_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mPbItem = Utils.findRequiredViewAsType(source, R.id.fragment_manual_activity_pbItem, "field 'mPbItem'", ProgressBar.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_manual_activity_tvMessages, "field 'mTvMessage'", TextView.class);
    target.mBtnSync = Utils.findRequiredViewAsType(source, R.id.item_manual_sync_btnSync, "field 'mBtnSync'", BImgButton.class);
    target.mLayoutSync = Utils.findRequiredViewAsType(source, R.id.fragment_manual_activity_llSync, "field 'mLayoutSync'", LinearLayout.class);
    target.mTlHeader = Utils.findRequiredViewAsType(source, R.id.fragment_manual_activity_p_tlHeader, "field 'mTlHeader'", TableLayout.class);
    target.mPbLoadMore = Utils.findRequiredViewAsType(source, R.id.fragment_manual_upload_pbItem, "field 'mPbLoadMore'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ManualUploadFragment target = this.target;
    // A second call throws instead of clearing the fields again. Callers must call unbind at most
    // once for each binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mPbItem = null;
    target.mTvMessage = null;
    target.mBtnSync = null;
    target.mLayoutSync = null;
    target.mTlHeader = null;
    target.mPbLoadMore = null;
  }
}
