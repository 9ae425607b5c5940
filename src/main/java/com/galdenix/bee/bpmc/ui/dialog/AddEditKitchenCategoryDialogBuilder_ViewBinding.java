/*
 * ButterKnife binding for the kitchen category dialog: the constructor finds the dialog's views by
 * id, stores them in its fields, and routes four click targets to doDismiss, doDelete, doSave and
 * doAdd. Each click view is also kept here so unbind can detach its listener. unbind clears the
 * fields and the listeners and can run only once.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class AddEditKitchenCategoryDialogBuilder_ViewBinding implements Unbinder {
  private AddEditKitchenCategoryDialogBuilder target;

  private View ivCloseView;
  private View btnDeleteView;
  private View btnNextView;
  private View fabAddView;

  public AddEditKitchenCategoryDialogBuilder_ViewBinding(
      final AddEditKitchenCategoryDialogBuilder target, View source) {
    this.target = target;

    View view;
    // The close icon and the delete button are each both a field and a click target, so the view
    // is fetched once, cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_add_kitchen_ivClose, "field 'mIvClose' and method 'doDismiss'");
    target.mIvClose = Utils.castView(view, R.id.dialog_add_kitchen_ivClose, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has moved past the
    // first, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDismiss();
      }
    });
    target.mEtKitchenName = Utils.findRequiredViewAsType(source, R.id.dialog_add_kitchen_etKitchenName, "field 'mEtKitchenName'", EditText.class);
    target.mActItemGroup = Utils.findRequiredViewAsType(source, R.id.dialog_add_kitchen_actItemGroup, "field 'mActItemGroup'", AutoCompleteTextView.class);
    target.mActItem = Utils.findRequiredViewAsType(source, R.id.dialog_add_kitchen_actItem, "field 'mActItem'", AutoCompleteTextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.dialog_add_kitchen_rvSelectedItem, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_add_kitchen_btnDelete, "field 'mBtnDelete' and method 'doDelete'");
    target.mBtnDelete = Utils.castView(view, R.id.dialog_add_kitchen_btnDelete, "field 'mBtnDelete'", ConstraintLayout.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDelete();
      }
    });
    // The save and add buttons get only a handler, with no field in the dialog.
    view = Utils.findRequiredView(source, R.id.dialog_add_kitchen_btnNext, "method 'doSave'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_add_kitchen_fabAdd, "method 'doAdd'");
    fabAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAdd();
      }
    });
  }

  @Override
  public void unbind() {
    AddEditKitchenCategoryDialogBuilder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mEtKitchenName = null;
    target.mActItemGroup = null;
    target.mActItem = null;
    target.mRvContent = null;
    target.mBtnDelete = null;

    // Listeners are detached so these views stop calling into a dialog whose fields are now null.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
