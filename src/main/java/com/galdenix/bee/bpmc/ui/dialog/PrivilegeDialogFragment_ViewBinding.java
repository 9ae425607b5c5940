/*
 * Connects a PrivilegeDialogFragment's view fields and click handlers to the views of an inflated
 * layout, and later removes that connection. The constructor finds each view by resource id inside
 * source, casts it where a field needs it, and stores it in the fragment. For each clickable view
 * it attaches a debouncing listener that forwards the click to a fragment method, and it keeps its
 * own reference to that view. unbind clears the fragment fields and detaches every listener. It
 * can run once per instance: a second call finds target null and throws.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

/**
 * Holds the bound fragment and one View for each click binding, so unbind can later reach and
 * detach every listener it attached.
 */
public class PrivilegeDialogFragment_ViewBinding implements Unbinder {
  private PrivilegeDialogFragment target;

  /**
   * These thirteen view references are kept only so unbind can remove their listeners: void, ten
   * digits, backspace and close. They are null after unbind.
   */
  private View btnVoidView;
  private View btn0View;
  private View btn1View;
  private View btn2View;
  private View btn3View;
  private View btn4View;
  private View btn5View;
  private View btn6View;
  private View btn7View;
  private View btn8View;
  private View btn9View;
  private View btnBackspaceView;
  private View btnCloseView;

  public PrivilegeDialogFragment_ViewBinding(final PrivilegeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id. The description string names
    // the field and method that need it, for the exception message.
    view = Utils.findRequiredView(source, R.id.dialog_void_transaksi_btnVoid, "field 'mBtnVoid' and method 'onVoid'");
    // castView throws when the found view is not a Button, so a layout change to another widget
    // type fails here at bind time, not at a later click.
    target.mBtnVoid = Utils.castView(view, R.id.dialog_void_transaksi_btnVoid, "field 'mBtnVoid'", Button.class);
    btnVoidView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, so a rapid double tap calls onVoid once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoid();
      }
    });
    // The transaction-number TextView and reason EditText are field-only bindings with no
    // listener, so unbind needs no stored view for them.
    target.mTvTrxno = Utils.findRequiredViewAsType(source, R.id.dialog_void_transaksi_tvTrxno, "field 'mTvTrxno'", TextView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.dialog_void_transaksi_etReason, "field 'mEtReason'", EditText.class);
    // Digit 0 uses an id from the login layout naming while 1 to 9 use numpad ids. The inflated
    // layout must contain all of these ids, or binding throws.
    view = Utils.findRequiredView(source, R.id.fragment_login_btn0, "field 'mBtn0' and method 'onBtn0Clicked'");
    target.mBtn0 = Utils.castView(view, R.id.fragment_login_btn0, "field 'mBtn0'", Button.class);
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn0Clicked();
      }
    });
    // Each digit button follows the same three steps: find and cast into the field, remember the
    // view, and forward clicks to its own onBtnNClicked method.
    view = Utils.findRequiredView(source, R.id.numpad_btn1, "field 'mBtn1' and method 'onBtn1Clicked'");
    target.mBtn1 = Utils.castView(view, R.id.numpad_btn1, "field 'mBtn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn2, "field 'mBtn2' and method 'onBtn2Clicked'");
    target.mBtn2 = Utils.castView(view, R.id.numpad_btn2, "field 'mBtn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn3, "field 'mBtn3' and method 'onBtn3Clicked'");
    target.mBtn3 = Utils.castView(view, R.id.numpad_btn3, "field 'mBtn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn4, "field 'mBtn4' and method 'onBtn4Clicked'");
    target.mBtn4 = Utils.castView(view, R.id.numpad_btn4, "field 'mBtn4'", Button.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn5, "field 'mBtn5' and method 'onBtn5Clicked'");
    target.mBtn5 = Utils.castView(view, R.id.numpad_btn5, "field 'mBtn5'", Button.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn5Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn6, "field 'mBtn6' and method 'onBtn6Clicked'");
    target.mBtn6 = Utils.castView(view, R.id.numpad_btn6, "field 'mBtn6'", Button.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn6Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn7, "field 'mBtn7' and method 'onBtn7Clicked'");
    target.mBtn7 = Utils.castView(view, R.id.numpad_btn7, "field 'mBtn7'", Button.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn7Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn8, "field 'mBtn8' and method 'onBtn8Clicked'");
    target.mBtn8 = Utils.castView(view, R.id.numpad_btn8, "field 'mBtn8'", Button.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn8Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn9, "field 'mBtn9' and method 'onBtn9Clicked'");
    target.mBtn9 = Utils.castView(view, R.id.numpad_btn9, "field 'mBtn9'", Button.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn9Clicked();
      }
    });
    // The PIN field, the six fill indicators and the PIN container are looked up and type-checked
    // in one call each, and only stored as fields.
    target.mEtPin = Utils.findRequiredViewAsType(source, R.id.fragment_login_etPin, "field 'mEtPin'", EditText.class);
    target.passFill_1 = Utils.findRequiredViewAsType(source, R.id.passFill_1, "field 'passFill_1'", ImageView.class);
    target.passFill_2 = Utils.findRequiredViewAsType(source, R.id.passFill_2, "field 'passFill_2'", ImageView.class);
    target.passFill_3 = Utils.findRequiredViewAsType(source, R.id.passFill_3, "field 'passFill_3'", ImageView.class);
    target.passFill_4 = Utils.findRequiredViewAsType(source, R.id.passFill_4, "field 'passFill_4'", ImageView.class);
    target.passFill_5 = Utils.findRequiredViewAsType(source, R.id.passFill_5, "field 'passFill_5'", ImageView.class);
    target.passFill_6 = Utils.findRequiredViewAsType(source, R.id.passFill_6, "field 'passFill_6'", ImageView.class);
    target.mLnPin = Utils.findRequiredViewAsType(source, R.id.dialog_void_transaksi_mLn_login_pin, "field 'mLnPin'", LinearLayout.class);
    // Backspace is bound to a method only and assigns no fragment field, so the reference stored
    // here is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.fragment_privilege_btnBackspace, "method 'onBackspaceClicked'");
    btnBackspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackspaceClicked();
      }
    });
    // Close is also method-only; its click calls doClose on the fragment.
    view = Utils.findRequiredView(source, R.id.dialog_void_transaksi_btnClose, "method 'doClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
  }

  @Override
  public void unbind() {
    PrivilegeDialogFragment target = this.target;
    // A second unbind, or one after the first has started, finds target already null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so any later call is rejected even if
    // clearing below fails partway.
    this.target = null;

    // Nulling every view field lets the fragment drop its references to views from a destroyed
    // layout.
    target.mBtnVoid = null;
    target.mTvTrxno = null;
    target.mEtReason = null;
    target.mBtn0 = null;
    target.mBtn1 = null;
    target.mBtn2 = null;
    target.mBtn3 = null;
    target.mBtn4 = null;
    target.mBtn5 = null;
    target.mBtn6 = null;
    target.mBtn7 = null;
    target.mBtn8 = null;
    target.mBtn9 = null;
    target.mEtPin = null;
    target.passFill_1 = null;
    target.passFill_2 = null;
    target.passFill_3 = null;
    target.passFill_4 = null;
    target.passFill_5 = null;
    target.passFill_6 = null;
    target.mLnPin = null;

    // Each listener captures target, so removing it stops the views from keeping the fragment
    // reachable and stops late clicks from reaching it.
    btnVoidView.setOnClickListener(null);
    btnVoidView = null;
    btn0View.setOnClickListener(null);
    btn0View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn9View.setOnClickListener(null);
    btn9View = null;
    btnBackspaceView.setOnClickListener(null);
    btnBackspaceView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
