/*
 * Binds InvoiceFragment to its layout. The constructor looks up the totals, tax, discount, member
 * and bonus views and assigns them to the fragment. It attaches click listeners to six views that
 * call the fragment's handlers, and reads two colors and three strings from resources into fields.
 * The member ripple and the barcode icon are clickable but are held only here for their listeners,
 * never assigned to the fragment. unbind clears the view fields and removes all six listeners,
 * leaving the color and string fields unchanged.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class InvoiceFragment_ViewBinding implements Unbinder {
  private InvoiceFragment target;

  /**
   * Each of these six fields keeps a view whose click listener was set in the constructor, so
   * unbind can remove it.
   */
  private View btnBayarView;

  private View btnDraftView;

  private View btnBatalView;

  private View llBonusView;

  private View rippleMemberView;

  private View ivBarcodeView;

  /**
   * Each lookup throws an exception naming the field or handler if its id is missing, so binding
   * fails unless the layout holds every one of these views.
   */
  public InvoiceFragment_ViewBinding(final InvoiceFragment target, View source) {
    this.target = target;

    View view;
    target.mTvNoOrder = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvNoOrder, "field 'mTvNoOrder'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvSubtotal, "field 'mTvSubtotal'", TextView.class);
    target.mTvSubtotalLbl = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvSubtotalLbl, "field 'mTvSubtotalLbl'", TextView.class);
    target.mTvRounding = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvRounding, "field 'mTvRounding'", TextView.class);
    target.mTvRoundingLbl = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvRoundingLbl, "field 'mTvRoundingLbl'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvPajak = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvPajak, "field 'mTvPajak'", TextView.class);
    target.mTvPajakLbl = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvPajakLbl, "field 'mTvPajakLbl'", TextView.class);
    target.mTvDiskon = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvDiskon, "field 'mTvDiskon'", TextView.class);
    target.mTvDiskonMaster = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvDiskonMaster, "field 'mTvDiskonMaster'", TextView.class);
    target.mTvDiskonMasterLbl = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvDiskonMasterLbl, "field 'mTvDiskonMasterLbl'", TextView.class);
    target.mTvValueNotrx = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvLabelValueNoTrx, "field 'mTvValueNotrx'", TextView.class);
    // Where a view is both a field and a click target, it is found once, cast to the field's type,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.fragment_invoice_btnBayar, "field 'mBtnBayar' and method 'onBayarClick'");
    target.mBtnBayar = Utils.castView(view, R.id.fragment_invoice_btnBayar, "field 'mBtnBayar'", TextView.class);
    btnBayarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBayarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_invoice_btnDraft, "field 'mBtnDraft' and method 'onDraftClick'");
    // The draft button is a LinearLayout, so it is typed that way rather than as a TextView like
    // the pay and cancel buttons.
    target.mBtnDraft = Utils.castView(view, R.id.fragment_invoice_btnDraft, "field 'mBtnDraft'", LinearLayout.class);
    btnDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDraftClick();
      }
    });
    target.mIvDraft = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_ivDraft, "field 'mIvDraft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_invoice_btnBatal, "field 'mBtnBatal' and method 'onBatalClicked'");
    target.mBtnBatal = Utils.castView(view, R.id.fragment_invoice_btnBatal, "field 'mBtnBatal'", TextView.class);
    btnBatalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatalClicked();
      }
    });
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvLabelMember, "field 'mTvMemberName'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.fragment_img_member, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_invoice_llBonus, "field 'mLlBonus' and method 'doBonus'");
    target.mLlBonus = Utils.castView(view, R.id.fragment_invoice_llBonus, "field 'mLlBonus'", LinearLayout.class);
    llBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBonus();
      }
    });
    target.mTvBonus = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvBonus, "field 'mTvBonus'", TextView.class);
    target.mLlDetailTotal = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_llDetailTotal, "field 'mLlDetailTotal'", LinearLayout.class);
    // mVDraggable is kept as a plain View, so no cast is needed.
    target.mVDraggable = Utils.findRequiredView(source, R.id.fragment_invoice_vDraggable, "field 'mVDraggable'");
    target.mIvDetail = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_ivDetail, "field 'mIvDetail'", ImageView.class);
    target.mClTotal = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_clTotal, "field 'mClTotal'", ConstraintLayout.class);
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_clMain, "field 'mClMain'", ConstraintLayout.class);
    // The member ripple and the barcode icon have handlers but no fragment field, so they are
    // found untyped and held only in this class.
    view = Utils.findRequiredView(source, R.id.rippleMember, "method 'onMemberClick'");
    rippleMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_invoice_ivBarcode, "method 'onBarcodeClick'");
    ivBarcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClick();
      }
    });
    // Colors and strings come from the context of the bound view; ContextCompat.getColor resolves
    // each color resource to an int.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCPrimary = ContextCompat.getColor(context, R.color.primary);
    target.mCWhite = ContextCompat.getColor(context, R.color.white);
    // The key and label strings are copied into the fragment once here, and unbind does not clear
    // them.
    target.mKeyChooseCust = res.getString(R.string.pref_util_lpChoose_Cust);
    target.mCustName = res.getString(R.string.cust_name);
    target.mCustTable = res.getString(R.string.cust_table);
  }

  @Override
  public void unbind() {
    // A second call fails here, because the first one set target to null.
    InvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from keeping the view tree after unbind.
    target.mTvNoOrder = null;
    target.mRvContent = null;
    target.mTvSubtotal = null;
    target.mTvSubtotalLbl = null;
    target.mTvRounding = null;
    target.mTvRoundingLbl = null;
    target.mTvTotal = null;
    target.mTvPajak = null;
    target.mTvPajakLbl = null;
    target.mTvDiskon = null;
    target.mTvDiskonMaster = null;
    target.mTvDiskonMasterLbl = null;
    target.mTvValueNotrx = null;
    target.mBtnBayar = null;
    target.mBtnDraft = null;
    target.mIvDraft = null;
    target.mBtnBatal = null;
    target.mTvMemberName = null;
    target.mImageView = null;
    target.mLlBonus = null;
    target.mTvBonus = null;
    target.mLlDetailTotal = null;
    target.mVDraggable = null;
    target.mIvDetail = null;
    target.mClTotal = null;
    target.mClMain = null;

    // Removing each listener drops its reference to the fragment, and the saved view is then
    // released.
    btnBayarView.setOnClickListener(null);
    btnBayarView = null;
    btnDraftView.setOnClickListener(null);
    btnDraftView = null;
    btnBatalView.setOnClickListener(null);
    btnBatalView = null;
    llBonusView.setOnClickListener(null);
    llBonusView = null;
    rippleMemberView.setOnClickListener(null);
    rippleMemberView = null;
    ivBarcodeView.setOnClickListener(null);
    ivBarcodeView = null;
  }
}
