/*
 * Resolves every required view of the invoice layout into the fragment's fields. It hooks five
 * clickable views to the fragment's handlers through debouncing listeners, and reads two colours
 * and three strings from the source context into plain fields. Views that carry a handler are also
 * held here so unbind can remove their listeners. Unbind then nulls every view field and its own
 * target. The resource values stay in place after unbind, since they hold no view.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class InvoiceFragment_p_ViewBinding implements Unbinder {
  private InvoiceFragment_p target;

  private View viewBayar;

  private View viewDraft;

  private View viewBatal;

  private View viewBonus;

  private View viewMember;

  @UiThread
  public InvoiceFragment_p_ViewBinding(final InvoiceFragment_p target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout makes this throw with the field name in the message, so the
    // layout and the fragment's fields must stay in step.
    target.mTvNoOrder = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvNoOrder, "field 'mTvNoOrder'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvSubtotal, "field 'mTvSubtotal'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvPajak = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvPajak, "field 'mTvPajak'", TextView.class);
    target.mTvDiskon = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvDiskon, "field 'mTvDiskon'", TextView.class);
    target.mTvDiskonMaster = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvDiskonMaster, "field 'mTvDiskonMaster'", TextView.class);
    target.mTvDiskonMasterLbl = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvDiskonMasterLbl, "field 'mTvDiskonMasterLbl'", TextView.class);
    target.mTvRounding = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvRounding, "field 'mTvRounding'", TextView.class);
    target.mTvRoundingLbl = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvRoundingLbl, "field 'mTvRoundingLbl'", TextView.class);
    // For a view that is both a field and a click target, findRequiredView is followed by
    // castView, so a type mismatch also throws and names the field.
    view = Utils.findRequiredView(source, R.id.fragment_invoice_btnBayar, "field 'mBtnBayar' and method 'onBayarClick'");
    target.mBtnBayar = Utils.castView(view, R.id.fragment_invoice_btnBayar, "field 'mBtnBayar'", TextView.class);
    viewBayar = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap calls onBayarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBayarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_invoice_btnDraft, "field 'mBtnDraft' and method 'onDraftClick'");
    // Cast to LinearLayout, so this button must be a LinearLayout in the layout, unlike the
    // TextView buttons.
    target.mBtnDraft = Utils.castView(view, R.id.fragment_invoice_btnDraft, "field 'mBtnDraft'", LinearLayout.class);
    viewDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDraftClick();
      }
    });
    target.mIvDraft = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_ivDraft, "field 'mIvDraft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_invoice_btnBatal, "field 'mBtnBatal' and method 'onBatalClicked'");
    target.mBtnBatal = Utils.castView(view, R.id.fragment_invoice_btnBatal, "field 'mBtnBatal'", TextView.class);
    viewBatal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBatalClicked();
      }
    });
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvLabelMember, "field 'mTvMemberName'", TextView.class);
    target.mTvSubtotalLbl = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvSubtotalLbl, "field 'mTvSubtotalLbl'", TextView.class);
    target.mTvPajakLbl = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvPajakLbl, "field 'mTvPajakLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_invoice_llBonus, "field 'mLlBonus' and method 'doBonus'");
    target.mLlBonus = Utils.castView(view, R.id.fragment_invoice_llBonus, "field 'mLlBonus'", LinearLayout.class);
    viewBonus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doBonus();
      }
    });
    target.mIvDetail = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_ivDetail, "field 'mIvDetail'", ImageView.class);
    target.mTvBonus = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_tvBonus, "field 'mTvBonus'", TextView.class);
    target.mClTotal = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_clTotal, "field 'mClTotal'", ConstraintLayout.class);
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_clMain, "field 'mClMain'", ConstraintLayout.class);
    target.mLlDetailTotal = Utils.findRequiredViewAsType(source, R.id.fragment_invoice_llDetailTotal, "field 'mLlDetailTotal'", LinearLayout.class);
    // Looked up as a plain View, so any widget type is accepted here.
    target.mVDraggable = Utils.findRequiredView(source, R.id.fragment_invoice_vDraggable, "field 'mVDraggable'");
    // This view has a handler but no field; viewMember is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.rippleMember, "method 'onMemberClick'");
    viewMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMemberClick();
      }
    });

    // Resolved once at bind time from the inflated view's context; the fields keep these values
    // until the fragment is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCPrimary = ContextCompat.getColor(context, R.color.primary);
    target.mCWhite = ContextCompat.getColor(context, R.color.white);
    target.mKeyChooseCust = res.getString(R.string.pref_util_lpChoose_Cust);
    target.mCustName = res.getString(R.string.cust_name);
    target.mCustTable = res.getString(R.string.cust_table);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if unbind already ran, instead of nulling the fields twice.
    InvoiceFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoOrder = null;
    target.mRvContent = null;
    target.mTvSubtotal = null;
    target.mTvTotal = null;
    target.mTvPajak = null;
    target.mTvDiskon = null;
    target.mTvDiskonMaster = null;
    target.mTvDiskonMasterLbl = null;
    target.mTvRounding = null;
    target.mTvRoundingLbl = null;
    target.mBtnBayar = null;
    target.mBtnDraft = null;
    target.mIvDraft = null;
    target.mBtnBatal = null;
    target.mTvMemberName = null;
    target.mTvSubtotalLbl = null;
    target.mTvPajakLbl = null;
    target.mLlBonus = null;
    target.mIvDetail = null;
    target.mTvBonus = null;
    target.mClTotal = null;
    target.mClMain = null;
    target.mLlDetailTotal = null;
    target.mVDraggable = null;

    // Listeners are removed after the fields are nulled, through the references kept here; the
    // member view never had a fragment field to reach it by.
    viewBayar.setOnClickListener(null);
    viewBayar = null;
    viewDraft.setOnClickListener(null);
    viewDraft = null;
    viewBatal.setOnClickListener(null);
    viewBatal = null;
    viewBonus.setOnClickListener(null);
    viewBonus = null;
    viewMember.setOnClickListener(null);
    viewMember = null;
  }
}
