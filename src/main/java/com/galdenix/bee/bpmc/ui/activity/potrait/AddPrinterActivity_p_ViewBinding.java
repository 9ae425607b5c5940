/*
 * Connects an AddPrinterActivity_p to its layout. The constructor finds each required view by ID
 * and places it in the activity's fields. It wires click listeners on the address and name rows,
 * the test-print and save buttons, the four option rows, the minus and plus icons and the
 * llAturPrinter row. It also adds checked-change listeners on three of the four switches, and each
 * listener passes control to one activity method that takes no arguments. Views with a listener
 * are also stored here so unbind can detach exactly those listeners, in the same form they were
 * attached. Build this binding only after the content view is set, and unbind it at most once.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class AddPrinterActivity_p_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, so a second unbind call can detect
   * that the binding is already released.
   */
  private AddPrinterActivity_p target;

  /**
   * Views that carry a listener, kept for unbind. The three switch entries are typed as plain View
   * and cast back to CompoundButton when their listeners are cleared.
   */
  private View addressLayoutView;

  private View nameLayoutView;

  private View btnTestPrintView;

  private View btnSimpanView;

  private View swIsReceiptView;

  private View swIsKitchenView;

  private View swIsCheckerView;

  private View llIsReceiptView;

  private View llIsKitchenView;

  private View llIsReportView;

  private View llIsCheckerView;

  private View ivMinusView;

  private View ivPlusView;

  private View llAturPrinterView;

  /**
   * Searches the window's decor view, so setContentView must already have run. Otherwise the first
   * required lookup throws.
   */
  public AddPrinterActivity_p_ViewBinding(AddPrinterActivity_p target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing view, or one whose class differs from the requested type, makes the lookup throw
   * with the quoted description. A layout change that breaks an ID therefore shows up here, not as
   * a null field later.
   */
  public AddPrinterActivity_p_ViewBinding(final AddPrinterActivity_p target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mLlTipe = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_llTipe, "field 'mLlTipe'", LinearLayout.class);
    target.mTvTipe = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_tvTipe, "field 'mTvTipe'", TextView.class);
    // For views that have both a field and a handler, lookup and cast are done separately. The
    // description then names both uses if the view is missing, and the uncast view is the one
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llAddress, "field 'mLlAddress' and method 'doAddress'");
    target.mLlAddress = Utils.castView(view, R.id.activity_add_printer_llAddress, "field 'mLlAddress'", ConstraintLayout.class);
    addressLayoutView = view;
    // Click listeners share ButterKnife's debounce flag. For example, two taps on the save button
    // within one main-thread turn call doSave only once, and a tap on any other debounced view in
    // that window is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddress();
      }
    });
    target.mTvLblAddress = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_tvLblAddress, "field 'mTvLblAddress'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_tvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvIsReceipt = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_tvIsReceipt, "field 'mTvIsReceipt'", TextView.class);
    target.mTvIsKitchen = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_tvIsKitchen, "field 'mTvIsKitchen'", TextView.class);
    target.mTvIsReport = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_tvIsReport, "field 'mTvIsReport'", TextView.class);
    target.mTvIsChecker = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_tvIsChecker, "field 'mTvIsChecker'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llName, "field 'mLlName' and method 'doName'");
    target.mLlName = Utils.castView(view, R.id.activity_add_printer_llName, "field 'mLlName'", ConstraintLayout.class);
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doName();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_tvName, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_add_printer_btnTestPrint, "field 'mBtnTestPrint' and method 'testPrint'");
    target.mBtnTestPrint = Utils.castView(view, R.id.activity_add_printer_btnTestPrint, "field 'mBtnTestPrint'", Button.class);
    btnTestPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testPrint();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_printer_btnSimpan, "field 'mBtnSimpan' and method 'doSave'");
    target.mBtnSimpan = Utils.castView(view, R.id.activity_add_printer_btnSimpan, "field 'mBtnSimpan'", Button.class);
    btnSimpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSave();
      }
    });
    // Switches get a checked-change listener with no debouncing. On Android it also fires when the
    // checked state is changed in code, not only by a tap. The new state p1 is not passed on to
    // doCheckedIsReceipt.
    view = Utils.findRequiredView(source, R.id.activity_add_printer_swIsReceipt, "field 'mSwIsReceipt' and method 'doCheckedIsReceipt'");
    target.mSwIsReceipt = Utils.castView(view, R.id.activity_add_printer_swIsReceipt, "field 'mSwIsReceipt'", Switch.class);
    swIsReceiptView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.doCheckedIsReceipt();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_printer_swIsKitchen, "field 'mSwIsKichen' and method 'doCheckedIsKitchen'");
    target.mSwIsKichen = Utils.castView(view, R.id.activity_add_printer_swIsKitchen, "field 'mSwIsKichen'", Switch.class);
    swIsKitchenView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.doCheckedIsKitchen();
      }
    });
    // The report switch is bound as a field only, with no listener. The report option reacts only
    // through the llIsReport row listener below.
    target.mSwIsReport = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_swIsReport, "field 'mSwIsReport'", Switch.class);
    view = Utils.findRequiredView(source, R.id.activity_add_printer_swIsChecker, "field 'mSwIsChecker' and method 'doCheckedIsChecker'");
    target.mSwIsChecker = Utils.castView(view, R.id.activity_add_printer_swIsChecker, "field 'mSwIsChecker'", Switch.class);
    swIsCheckerView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.doCheckedIsChecker();
      }
    });
    // Each of the four option rows has its own debounced click handler, separate from the switch
    // listeners. Tapping a row and toggling a switch therefore reach different methods.
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llIsReceipt, "field 'mLlIsReceipt' and method 'doIsReceipt'");
    target.mLlIsReceipt = Utils.castView(view, R.id.activity_add_printer_llIsReceipt, "field 'mLlIsReceipt'", LinearLayout.class);
    llIsReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doIsReceipt();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llIsKitchen, "field 'mLlIsKitchen' and method 'doIsKitchen'");
    target.mLlIsKitchen = Utils.castView(view, R.id.activity_add_printer_llIsKitchen, "field 'mLlIsKitchen'", LinearLayout.class);
    llIsKitchenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doIsKitchen();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llIsReport, "field 'mLlIsReport' and method 'doIsReport'");
    target.mLlIsReport = Utils.castView(view, R.id.activity_add_printer_llIsReport, "field 'mLlIsReport'", LinearLayout.class);
    llIsReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doIsReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llIsChecker, "field 'mLlIsChecker' and method 'doIsChecker'");
    target.mLlIsChecker = Utils.castView(view, R.id.activity_add_printer_llIsChecker, "field 'mLlIsChecker'", LinearLayout.class);
    llIsCheckerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doIsChecker();
      }
    });
    // The size radio buttons and group, the address icon, the quantity rows, the kitchen list and
    // the quantity text are bound without listeners.
    target.mRbSize1 = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_rbSize1, "field 'mRbSize1'", RadioButton.class);
    target.mRbSize2 = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_rbSize2, "field 'mRbSize2'", RadioButton.class);
    target.mRgSize = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_rgSize, "field 'mRgSize'", RadioGroup.class);
    target.mIvMacAddress = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'mIvMacAddress'", ImageView.class);
    target.mLlQty = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_llQty, "field 'mLlQty'", LinearLayout.class);
    target.mLlQtyKitchen = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_llQtyKitchen, "field 'mLlQtyKitchen'", LinearLayout.class);
    target.mRvKitchen = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_rvKitchen, "field 'mRvKitchen'", RecyclerView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_tvQty, "field 'mTvQty'", TextView.class);
    // The minus, plus and llAturPrinter views are bound only to methods. The references stored
    // here are the only ones unbind can use to detach their listeners.
    view = Utils.findRequiredView(source, R.id.activity_add_printer_ivMinus, "method 'doMinus'");
    ivMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_printer_ivPlus, "method 'doPlus'");
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llAturPrinter, "method 'doTipe'");
    llAturPrinterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doTipe();
      }
    });
  }

  @Override
  public void unbind() {
    AddPrinterActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the layout be released while the activity object lives
    // on. Any later use of these fields gets null.
    target.mToolbar = null;
    target.mLlTipe = null;
    target.mTvTipe = null;
    target.mLlAddress = null;
    target.mTvLblAddress = null;
    target.mTvAddress = null;
    target.mTvIsReceipt = null;
    target.mTvIsKitchen = null;
    target.mTvIsReport = null;
    target.mTvIsChecker = null;
    target.mLlName = null;
    target.mTvName = null;
    target.mBtnTestPrint = null;
    target.mBtnSimpan = null;
    target.mSwIsReceipt = null;
    target.mSwIsKichen = null;
    target.mSwIsReport = null;
    target.mSwIsChecker = null;
    target.mLlIsReceipt = null;
    target.mLlIsKitchen = null;
    target.mLlIsReport = null;
    target.mLlIsChecker = null;
    target.mRbSize1 = null;
    target.mRbSize2 = null;
    target.mRgSize = null;
    target.mIvMacAddress = null;
    target.mLlQty = null;
    target.mLlQtyKitchen = null;
    target.mRvKitchen = null;
    target.mTvQty = null;

    // Listeners are removed before each reference is dropped, because every anonymous listener
    // holds the activity. Switch views are cast back to CompoundButton so the same kind of
    // listener that was set, the checked-change one, is the one cleared.
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    btnTestPrintView.setOnClickListener(null);
    btnTestPrintView = null;
    btnSimpanView.setOnClickListener(null);
    btnSimpanView = null;
    ((CompoundButton) swIsReceiptView).setOnCheckedChangeListener(null);
    swIsReceiptView = null;
    ((CompoundButton) swIsKitchenView).setOnCheckedChangeListener(null);
    swIsKitchenView = null;
    ((CompoundButton) swIsCheckerView).setOnCheckedChangeListener(null);
    swIsCheckerView = null;
    llIsReceiptView.setOnClickListener(null);
    llIsReceiptView = null;
    llIsKitchenView.setOnClickListener(null);
    llIsKitchenView = null;
    llIsReportView.setOnClickListener(null);
    llIsReportView = null;
    llIsCheckerView.setOnClickListener(null);
    llIsCheckerView = null;
    ivMinusView.setOnClickListener(null);
    ivMinusView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
    llAturPrinterView.setOnClickListener(null);
    llAturPrinterView = null;
  }
}
