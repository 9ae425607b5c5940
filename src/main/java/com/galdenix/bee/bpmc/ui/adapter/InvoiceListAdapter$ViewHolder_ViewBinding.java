/*
 * Fills the view fields of an invoice row holder by finding each child view of the row by id and
 * checking its type, and sets them back to null on unbind. The constructor runs once per holder
 * with the row view as source. After unbind the holder no longer references the row's views. The
 * binding is single-use, so a second unbind fails.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class InvoiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private InvoiceListAdapter.ViewHolder target;

  public InvoiceListAdapter$ViewHolder_ViewBinding(InvoiceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. A missing view, or one of another type, makes the lookup throw
    // with the quoted field description in the message, so the row layout must contain all
    // thirteen ids.
    target.mCv = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_cv, "field 'mCv'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTotalPromo = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_tvTotalPromo, "field 'mTvTotalPromo'", TextView.class);
    // Ids and field names do not match one to one: the total-price id fills mTvHarga, and the
    // topping id on the next lines fills a RecyclerView.
    target.mTvHarga = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_tvTotal, "field 'mTvHarga'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_tvQty, "field 'mTvQty'", TextView.class);
    target.mTvDisc = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_tvDiskon, "field 'mTvDisc'", TextView.class);
    target.mTvDiscAmt = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_tvDiskonAmt, "field 'mTvDiscAmt'", TextView.class);
    target.mRvTopping = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_tvTopping, "field 'mRvTopping'", RecyclerView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_tvTag, "field 'mTvTag'", TextView.class);
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_llTag, "field 'mLlTag'", LinearLayout.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_ivDelete, "field 'mIvDelete'", ImageView.class);
    target.mLlNotes = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_llNotes, "field 'mLlNotes'", LinearLayout.class);
    target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_tvNote, "field 'mTvNotes'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceListAdapter.ViewHolder target = this.target;
    // Reading the field and then nulling it makes unbind single-use: a second call sees null and
    // throws before touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view means the holder keeps no references to the row's views, even while the
    // holder object itself stays reachable.
    target.mCv = null;
    target.mTvTitle = null;
    target.mTvTotalPromo = null;
    target.mTvHarga = null;
    target.mTvQty = null;
    target.mTvDisc = null;
    target.mTvDiscAmt = null;
    target.mRvTopping = null;
    target.mTvTag = null;
    target.mLlTag = null;
    target.mIvDelete = null;
    target.mLlNotes = null;
    target.mTvNotes = null;
  }
}
