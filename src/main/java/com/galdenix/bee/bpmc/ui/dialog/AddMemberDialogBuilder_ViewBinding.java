/*
 * Wires the add-member form to AddMemberDialogBuilder. It looks up each form view by id and stores
 * it in the matching builder field, and it attaches click handlers to the two show-more views that
 * call showMoreOnClick and showMoreUp. unbind nulls those fields and detaches the handlers.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

/**
 * One instance serves one builder. Its constructor binds, and its unbind may be called once.
 */
public class AddMemberDialogBuilder_ViewBinding implements Unbinder {
  private AddMemberDialogBuilder target;

  /**
   * Kept only so that unbind can remove the click listeners it attached.
   */
  private View mLnShowMoreView;
  private View mShowMoreUpView;

  /**
   * Each required lookup throws when its id is missing from source, so a layout without any of
   * these views fails when the dialog is built. The description strings only appear in that error.
   */
  public AddMemberDialogBuilder_ViewBinding(final AddMemberDialogBuilder target, View source) {
    this.target = target;

    View view;
    target.etMemberName = Utils.findRequiredViewAsType(source, R.id.dialog_add_member_etMemberName, "field 'etMemberName'", EditText.class);
    target.etMemberID = Utils.findRequiredViewAsType(source, R.id.dialog_add_member_etMemberID, "field 'etMemberID'", EditText.class);
    target.spinnerLevelHarga = Utils.findRequiredViewAsType(source, R.id.dialog_add_member_spinnerLevelHarga, "field 'spinnerLevelHarga'", Spinner.class);
    target.etMemberAddr = Utils.findRequiredViewAsType(source, R.id.dialog_add_member_etMemberAddr, "field 'etMemberAddr'", EditText.class);
    target.etMemberCity = Utils.findRequiredViewAsType(source, R.id.dialog_add_member_etMemberCty, "field 'etMemberCity'", AutoCompleteTextView.class);
    target.etMemberEmail = Utils.findRequiredViewAsType(source, R.id.dialog_add_member_etMemberEmail, "field 'etMemberEmail'", EditText.class);
    target.etMemberPhone = Utils.findRequiredViewAsType(source, R.id.dialog_add_member_etMemberPhone, "field 'etMemberPhone'", EditText.class);
    target.cbNoId = Utils.findRequiredViewAsType(source, R.id.dialog_add_member_cbNoId, "field 'cbNoId'", CheckBox.class);
    // The expand row is both a field and a click target, so it is found once, cast for the field,
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.dialog_add_member_mLn_showMore, "field 'mLnShowMore' and method 'showMoreOnClick'");
    target.mLnShowMore = Utils.castView(view, R.id.dialog_add_member_mLn_showMore, "field 'mLnShowMore'", LinearLayout.class);
    mLnShowMoreView = view;
    // The debouncing listener drops rapid repeat clicks before calling showMoreOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreOnClick();
      }
    });
    target.mLnShowMoreList = Utils.findRequiredViewAsType(source, R.id.dialog_add_member_showMore, "field 'mLnShowMoreList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_add_member_showMore_up, "field 'mShowMoreUp' and method 'showMoreUp'");
    target.mShowMoreUp = Utils.castView(view, R.id.dialog_add_member_showMore_up, "field 'mShowMoreUp'", TextView.class);
    mShowMoreUpView = view;
    // Calls showMoreUp, which collapses the extra fields that the expand row opened.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreUp();
      }
    });
    target.mCbSaleTaxed = Utils.findRequiredViewAsType(source, R.id.dialog_add_member_cbSaleTaxed, "field 'mCbSaleTaxed'", CheckBox.class);
    target.mCbSaleTaxinc = Utils.findRequiredViewAsType(source, R.id.dialog_add_member_cbSaleTaxinc, "field 'mCbSaleTaxinc'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AddMemberDialogBuilder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMemberName = null;
    target.etMemberID = null;
    target.spinnerLevelHarga = null;
    target.etMemberAddr = null;
    target.etMemberCity = null;
    target.etMemberEmail = null;
    target.etMemberPhone = null;
    target.cbNoId = null;
    target.mLnShowMore = null;
    target.mLnShowMoreList = null;
    target.mShowMoreUp = null;
    target.mCbSaleTaxed = null;
    target.mCbSaleTaxinc = null;

    // The stored views still hold the listeners after the fields are nulled. Removing the
    // listeners stops later clicks from reaching the builder.
    mLnShowMoreView.setOnClickListener(null);
    mLnShowMoreView = null;
    mShowMoreUpView.setOnClickListener(null);
    mShowMoreUpView = null;
  }
}
