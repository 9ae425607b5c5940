/*
 * Connects a DetailMemberDialogBuilder to its inflated layout. The constructor finds each of the
 * nine views by id and stores it in the matching package-private field, and unbind clears those
 * fields again. The binding keeps its target only until unbind, which can succeed once.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class DetailMemberDialogBuilder_ViewBinding implements Unbinder {
  private DetailMemberDialogBuilder target;

  @UiThread
  public DetailMemberDialogBuilder_ViewBinding(DetailMemberDialogBuilder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so these ids and the layout must stay in step.
    target.tvMemberID = Utils.findRequiredViewAsType(source, R.id.dialog_detail_member_tvMemberID, "field 'tvMemberID'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.dialog_detail_member_tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.dialog_detail_member_tvMemberPhone, "field 'tvMemberPhone'", TextView.class);
    target.tvMemberAddress = Utils.findRequiredViewAsType(source, R.id.dialog_detail_member_tvMemberAddr, "field 'tvMemberAddress'", TextView.class);
    target.tvMemberCity = Utils.findRequiredViewAsType(source, R.id.dialog_detail_member_tvMemberCty, "field 'tvMemberCity'", TextView.class);
    target.tvMemberEmail = Utils.findRequiredViewAsType(source, R.id.dialog_detail_member_tvMemberEmail, "field 'tvMemberEmail'", TextView.class);
    target.tvMemberLvlHarga = Utils.findRequiredViewAsType(source, R.id.dialog_detail_member_tvLevelHarga, "field 'tvMemberLvlHarga'", TextView.class);
    target.mCbSaleTaxed = Utils.findRequiredViewAsType(source, R.id.dialog_detail_member_cbSaleTaxed, "field 'mCbSaleTaxed'", CheckBox.class);
    target.mCbSaleTaxinc = Utils.findRequiredViewAsType(source, R.id.dialog_detail_member_cbSaleTaxinc, "field 'mCbSaleTaxinc'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailMemberDialogBuilder target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views while the fragment object
    // itself may live on.
    target.tvMemberID = null;
    target.tvMemberName = null;
    target.tvMemberPhone = null;
    target.tvMemberAddress = null;
    target.tvMemberCity = null;
    target.tvMemberEmail = null;
    target.tvMemberLvlHarga = null;
    target.mCbSaleTaxed = null;
    target.mCbSaleTaxinc = null;
  }
}
