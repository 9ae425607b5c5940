/*
 * Looks up eight views inside the given source view by resource id and stores them, cast to their
 * expected types, into the fields of ManualUploadFragment_p. unbind later sets those same fields
 * back to null, so the fragment stops holding the views, and it can be called only once per
 * binding.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;

public class ManualUploadFragment_p_ViewBinding implements Unbinder {
  private ManualUploadFragment_p target;

  public ManualUploadFragment_p_ViewBinding(ManualUploadFragment_p target, View source) {
    this.target = target;

    // Each lookup must succeed: if the id is absent from source's hierarchy or the view is of
    // another class, an exception is thrown, and the quoted field name is used in its message.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_manual_activity_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mPbItem = Utils.findRequiredViewAsType(source, R.id.fragment_manual_activity_pbItem, "field 'mPbItem'", ProgressBar.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_manual_activity_tvMessages, "field 'mTvMessage'", TextView.class);
    // This id and the row id bound below come from a sync-item naming scheme, but they are still
    // searched only within the fragment's source view, so that view must contain them.
    target.mBtnSync = Utils.findRequiredViewAsType(source, R.id.item_manual_sync_btnSync, "field 'mBtnSync'", BImgButton.class);
    target.mLayoutSync = Utils.findRequiredViewAsType(source, R.id.fragment_manual_activity_llSync, "field 'mLayoutSync'", LinearLayout.class);
    target.mTlHeader = Utils.findRequiredViewAsType(source, R.id.fragment_manual_activity_p_tlHeader, "field 'mTlHeader'", TableLayout.class);
    target.mRow = Utils.findRequiredViewAsType(source, R.id.item_manual_sync_rvcontent_p_trow, "field 'mRow'", TableRow.class);
    target.mPbLoadMore = Utils.findRequiredViewAsType(source, R.id.fragment_manual_upload_pbItem, "field 'mPbLoadMore'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ManualUploadFragment_p target = this.target;
    // A second unbind on the same binding fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call reaches the
    // check above and throws.
    this.target = null;

    target.mRvContent = null;
    target.mPbItem = null;
    target.mTvMessage = null;
    target.mBtnSync = null;
    target.mLayoutSync = null;
    target.mTlHeader = null;
    target.mRow = null;
    target.mPbLoadMore = null;
  }
}
