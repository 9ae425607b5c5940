/*
 * Wires the add-printer screen's views to an AddPrinterActivity. The constructor finds each
 * required view by resource id and stores most of them in the activity's fields. It also attaches
 * listeners that forward clicks and switch changes to the activity's handler methods. Each view
 * that gets a listener is also kept in a field of this object, so that unbind can clear every
 * activity field it set and detach each listener. Binding needs the activity's layout to be set
 * first, and unbind may run only once.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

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

public class AddPrinterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, and that null is the marker that makes
   * a second unbind call fail.
   */
  private AddPrinterActivity target;

  /**
   * Each view* field holds a view that received a listener, so that unbind can remove that
   * listener later. They are typed as plain View, so the switch fields must be cast back to
   * CompoundButton when they are cleared.
   */
  private View viewLlAddress;

  private View viewLlName;

  private View viewBtnTestPrint;

  private View viewBtnSimpan;

  private View viewSwIsReceipt;

  private View viewSwIsKitchen;

  private View viewSwIsChecker;

  private View viewLlIsReceipt;

  private View viewLlIsKitchen;

  private View viewLlIsReport;

  private View viewLlIsChecker;

  private View viewIvMinus;

  private View viewIvPlus;

  /**
   * The minus, plus and printer-settings views have no matching activity field. These view* fields
   * are the only references this binding keeps to them.
   */
  private View viewLlAturPrinter;

  /**
   * Searches the window's whole decor view, so this constructor only works after setContentView
   * has put the layout in place.
   */
  public AddPrinterActivity_ViewBinding(AddPrinterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": ButterKnife throws if an id is missing from the layout or the view
   * has the wrong type. The quoted description names the field or method in that error.
   */
  public AddPrinterActivity_ViewBinding(final AddPrinterActivity target, View source) {
    this.target = target;

    // One local that is reused for each view that needs both a field assignment and a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mLlTipe = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_llTipe, "field 'mLlTipe'", LinearLayout.class);
    target.mTvTipe = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_tvTipe, "field 'mTvTipe'", TextView.class);
    // A view that feeds both a field and a handler is found once, then cast separately. The same
    // instance gets the listener, and it is remembered in viewLlAddress.
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llAddress, "field 'mLlAddress' and method 'doAddress'");
    target.mLlAddress = Utils.castView(view, R.id.activity_add_printer_llAddress, "field 'mLlAddress'", ConstraintLayout.class);
    viewLlAddress = view;
    // The debouncing listener drops a click that comes too soon after another debounced click, so
    // a fast double tap calls doAddress once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    viewLlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doName();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_tvName, "field 'mTvName'", TextView.class);
    // The test-print button routes to testPrint through the same debounced path, so rapid taps do
    // not queue several test prints.
    view = Utils.findRequiredView(source, R.id.activity_add_printer_btnTestPrint, "field 'mBtnTestPrint' and method 'testPrint'");
    target.mBtnTestPrint = Utils.castView(view, R.id.activity_add_printer_btnTestPrint, "field 'mBtnTestPrint'", Button.class);
    viewBtnTestPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testPrint();
      }
    });
    // The save button calls doSave. It is debounced in the same way, which guards against saving
    // twice from a double tap.
    view = Utils.findRequiredView(source, R.id.activity_add_printer_btnSimpan, "field 'mBtnSimpan' and method 'doSave'");
    target.mBtnSimpan = Utils.castView(view, R.id.activity_add_printer_btnSimpan, "field 'mBtnSimpan'", Button.class);
    viewBtnSimpan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSave();
      }
    });
    // Switch changes use a plain checked-change listener with no debouncing. Android also fires it
    // when code calls setChecked, so changing mSwIsReceipt in code calls doCheckedIsReceipt too.
    // The isChecked value is not passed on, so the handler must read the switch itself.
    view = Utils.findRequiredView(source, R.id.activity_add_printer_swIsReceipt, "field 'mSwIsReceipt' and method 'doCheckedIsReceipt'");
    target.mSwIsReceipt = Utils.castView(view, R.id.activity_add_printer_swIsReceipt, "field 'mSwIsReceipt'", Switch.class);
    viewSwIsReceipt = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.doCheckedIsReceipt();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_printer_swIsKitchen, "field 'mSwIsKichen' and method 'doCheckedIsKitchen'");
    target.mSwIsKichen = Utils.castView(view, R.id.activity_add_printer_swIsKitchen, "field 'mSwIsKichen'", Switch.class);
    viewSwIsKitchen = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.doCheckedIsKitchen();
      }
    });
    // The report switch is bound as a field only. Toggling it calls no handler here, although its
    // row, mLlIsReport, does have a click handler.
    target.mSwIsReport = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_swIsReport, "field 'mSwIsReport'", Switch.class);
    view = Utils.findRequiredView(source, R.id.activity_add_printer_swIsChecker, "field 'mSwIsChecker' and method 'doCheckedIsChecker'");
    target.mSwIsChecker = Utils.castView(view, R.id.activity_add_printer_swIsChecker, "field 'mSwIsChecker'", Switch.class);
    viewSwIsChecker = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.doCheckedIsChecker();
      }
    });
    // Each option row has its own click handler, separate from the switch inside it. Tapping the
    // row calls doIsReceipt and does not call doCheckedIsReceipt.
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llIsReceipt, "field 'mLlIsReceipt' and method 'doIsReceipt'");
    target.mLlIsReceipt = Utils.castView(view, R.id.activity_add_printer_llIsReceipt, "field 'mLlIsReceipt'", LinearLayout.class);
    viewLlIsReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doIsReceipt();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llIsKitchen, "field 'mLlIsKitchen' and method 'doIsKitchen'");
    target.mLlIsKitchen = Utils.castView(view, R.id.activity_add_printer_llIsKitchen, "field 'mLlIsKitchen'", LinearLayout.class);
    viewLlIsKitchen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doIsKitchen();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llIsReport, "field 'mLlIsReport' and method 'doIsReport'");
    target.mLlIsReport = Utils.castView(view, R.id.activity_add_printer_llIsReport, "field 'mLlIsReport'", LinearLayout.class);
    viewLlIsReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doIsReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llIsChecker, "field 'mLlIsChecker' and method 'doIsChecker'");
    target.mLlIsChecker = Utils.castView(view, R.id.activity_add_printer_llIsChecker, "field 'mLlIsChecker'", LinearLayout.class);
    viewLlIsChecker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doIsChecker();
      }
    });
    // The size radio buttons and their group get no listener here. The activity reads or sets
    // their state through these fields.
    target.mRbSize1 = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_rbSize1, "field 'mRbSize1'", RadioButton.class);
    target.mRbSize2 = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_rbSize2, "field 'mRbSize2'", RadioButton.class);
    target.mRgSize = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_rgSize, "field 'mRgSize'", RadioGroup.class);
    // The image is looked up by the id imageView5 and stored as mIvMacAddress.
    target.mIvMacAddress = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'mIvMacAddress'", ImageView.class);
    target.mLlQty = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_llQty, "field 'mLlQty'", LinearLayout.class);
    target.mLlQtyKitchen = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_llQtyKitchen, "field 'mLlQtyKitchen'", LinearLayout.class);
    target.mRvKitchen = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_rvKitchen, "field 'mRvKitchen'", RecyclerView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.activity_add_printer_tvQty, "field 'mTvQty'", TextView.class);
    // Minus and plus exist only as click targets. They are found without a type cast and call
    // doMinus and doPlus. A quick double tap counts once because of debouncing.
    view = Utils.findRequiredView(source, R.id.activity_add_printer_ivMinus, "method 'doMinus'");
    viewIvMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_printer_ivPlus, "method 'doPlus'");
    viewIvPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPlus();
      }
    });
    // The printer-settings row calls doTipe, and no activity field refers to it.
    view = Utils.findRequiredView(source, R.id.activity_add_printer_llAturPrinter, "method 'doTipe'");
    viewLlAturPrinter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doTipe();
      }
    });
  }

  @Override
  public void unbind() {
    AddPrinterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other cleanup, so a repeated call fails at the check above
    // instead of doing partial work again.
    this.target = null;

    // Nulling the fields stops the activity from reaching views that belong to a torn-down layout.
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

    // Removing each listener drops the anonymous listener's hold on the target activity. The view
    // reference is then released too.
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;
    viewBtnTestPrint.setOnClickListener(null);
    viewBtnTestPrint = null;
    viewBtnSimpan.setOnClickListener(null);
    viewBtnSimpan = null;
    ((CompoundButton) viewSwIsReceipt).setOnCheckedChangeListener(null);
    viewSwIsReceipt = null;
    ((CompoundButton) viewSwIsKitchen).setOnCheckedChangeListener(null);
    viewSwIsKitchen = null;
    ((CompoundButton) viewSwIsChecker).setOnCheckedChangeListener(null);
    viewSwIsChecker = null;
    viewLlIsReceipt.setOnClickListener(null);
    viewLlIsReceipt = null;
    viewLlIsKitchen.setOnClickListener(null);
    viewLlIsKitchen = null;
    viewLlIsReport.setOnClickListener(null);
    viewLlIsReport = null;
    viewLlIsChecker.setOnClickListener(null);
    viewLlIsChecker = null;
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvPlus.setOnClickListener(null);
    viewIvPlus = null;
    viewLlAturPrinter.setOnClickListener(null);
    viewLlAturPrinter = null;
  }
}
