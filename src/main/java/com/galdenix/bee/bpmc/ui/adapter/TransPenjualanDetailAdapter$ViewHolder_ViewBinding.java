/*
 * Binds every view field of the sale-detail row holder to its widget in an inflated row, and
 * releases those references again on unbind. The constructor looks up each id through
 * ButterKnife's findRequiredViewAsType, which fails if the view is absent or has another type.
 * unbind nulls the stored target before it clears the fields, so the instance can be unbound once
 * only.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class TransPenjualanDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private TransPenjualanDetailAdapter.ViewHolder target;

  public TransPenjualanDetailAdapter$ViewHolder_ViewBinding(TransPenjualanDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given class; the quoted field name
    // is only used in the error message when it does not.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.item_struk_rvcontent_cv, "field 'mRootLayout'", LinearLayout.class);
    target.mTvHarga = Utils.findRequiredViewAsType(source, R.id.item_struk_tvHarga, "field 'mTvHarga'", TextView.class);
    target.mTvJumlah = Utils.findRequiredViewAsType(source, R.id.item_struk_tvJumlah, "field 'mTvJumlah'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_struk_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRvAddon = Utils.findRequiredViewAsType(source, R.id.item_struk_rvAddon, "field 'mRvAddon'", RecyclerView.class);
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.item_struk_llTag, "field 'mLlTag'", LinearLayout.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.item_struk_tvTag, "field 'mTvTag'", TextView.class);
    target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.item_struk_tvSubtotal, "field 'mTvSubtotal'", TextView.class);
    target.mTvDisc = Utils.findRequiredViewAsType(source, R.id.item_struk_tvDisc, "field 'mTvDisc'", TextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.item_struk_isTag, "field 'mIvTag'", ImageSquareCardView.class);
    target.mLlNotes = Utils.findRequiredViewAsType(source, R.id.item_struk_llNotes, "field 'mLlNotes'", LinearLayout.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.item_struk_tvNote, "field 'mTvNote'", TextView.class);
  }

  @Override
  public void unbind() {
    TransPenjualanDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row views be released even if the holder object
    // itself is still reachable.
    target.mRootLayout = null;
    target.mTvHarga = null;
    target.mTvJumlah = null;
    target.mTvTitle = null;
    target.mRvAddon = null;
    target.mLlTag = null;
    target.mTvTag = null;
    target.mTvSubtotal = null;
    target.mTvDisc = null;
    target.mIvTag = null;
    target.mLlNotes = null;
    target.mTvNote = null;
  }
}
