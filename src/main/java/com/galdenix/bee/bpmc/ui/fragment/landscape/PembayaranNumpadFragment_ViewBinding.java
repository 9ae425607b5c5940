/*
 * Wires a payment numpad fragment's layout to its fields and click handlers, and later tears that
 * wiring down. The constructor finds each view in the inflated source by resource ID. Where the
 * fragment has a field for it, the view is stored there. Each clickable view gets a debounced
 * listener that forwards to the matching handler on the fragment. Every clickable view is also
 * kept on this object, so unbind can detach its listener. Call unbind at most once, after
 * construction; a second call throws.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

/**
 * Implements Unbinder, so the fragment can hold this one object and release every binding with a
 * single unbind call.
 */
public class PembayaranNumpadFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set in the constructor and nulled by unbind, which treats a null
   * value as a sign of a repeated call.
   */
  private PembayaranNumpadFragment target;

  /**
   * Each of these fields keeps a clickable view whose listener was set. unbind needs the view to
   * detach the listener, even when the fragment has no field for that view.
   */
  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View btn4View;

  private View btn5View;

  private View btn6View;

  private View btn7View;

  private View btn8View;

  private View btn9View;

  private View btn0View;

  private View btn00View;

  private View btnBackspaceView;

  private View btnDebitView;

  private View btnTunaiView;

  /**
   * Every lookup is required. If the source lacks one of the IDs, or a view has the wrong class,
   * the constructor throws and the remaining bindings are never made.
   */
  public PembayaranNumpadFragment_ViewBinding(final PembayaranNumpadFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the view is missing,
    // naming both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.numpad_btn1, "field 'mBtn1' and method 'onClickBtn1'");
    // The cast checks the view against Button and reports the field name if the view is some other
    // type.
    target.mBtn1 = Utils.castView(view, R.id.numpad_btn1, "field 'mBtn1'", Button.class);
    btn1View = view;
    // The debouncing listener shares one enabled flag with every other debounced listener. After a
    // click it ignores clicks on any such view until the main thread re-enables it, so a fast
    // double tap calls onClickBtn1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn2, "field 'mBtn2' and method 'onClickBtn2'");
    target.mBtn2 = Utils.castView(view, R.id.numpad_btn2, "field 'mBtn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn2();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn3, "field 'mBtn3' and method 'onClickBtn3'");
    target.mBtn3 = Utils.castView(view, R.id.numpad_btn3, "field 'mBtn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn3();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn4, "field 'mBtn4' and method 'onClickBtn4'");
    target.mBtn4 = Utils.castView(view, R.id.numpad_btn4, "field 'mBtn4'", Button.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn4();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn5, "field 'mBtn5' and method 'onClickBtn5'");
    target.mBtn5 = Utils.castView(view, R.id.numpad_btn5, "field 'mBtn5'", Button.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn5();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn6, "field 'mBtn6' and method 'onClickBtn6'");
    target.mBtn6 = Utils.castView(view, R.id.numpad_btn6, "field 'mBtn6'", Button.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn6();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn7, "field 'mBtn7' and method 'onClickBtn7'");
    target.mBtn7 = Utils.castView(view, R.id.numpad_btn7, "field 'mBtn7'", Button.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn7();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn8, "field 'mBtn8' and method 'onClickBtn8'");
    target.mBtn8 = Utils.castView(view, R.id.numpad_btn8, "field 'mBtn8'", Button.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn8();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn9, "field 'mBtn9' and method 'onClickBtn9'");
    target.mBtn9 = Utils.castView(view, R.id.numpad_btn9, "field 'mBtn9'", Button.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn9();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_pembayaran_numpad_btn0, "field 'mBtn0' and method 'onClickBtn0'");
    target.mBtn0 = Utils.castView(view, R.id.fragment_pembayaran_numpad_btn0, "field 'mBtn0'", Button.class);
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn0();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_pembayaran_numpad_btn00, "field 'mBtn00' and method 'onClickBtn00'");
    target.mBtn00 = Utils.castView(view, R.id.fragment_pembayaran_numpad_btn00, "field 'mBtn00'", Button.class);
    btn00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn00();
      }
    });
    // This text view only fills a field and gets no listener, so no view reference is kept for it.
    target.mTvNoOrder = Utils.findRequiredViewAsType(source, R.id.fragment_pembayaran_numpad_tvNoOrder, "field 'mTvNoOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_pembayaran_numpad_btnDebit, "field 'mBtnDebit' and method 'onClickBtnDebit'");
    // The debit control is bound as a TextView rather than a Button, so the layout may use any
    // TextView subclass at this ID.
    target.mBtnDebit = Utils.castView(view, R.id.fragment_pembayaran_numpad_btnDebit, "field 'mBtnDebit'", TextView.class);
    btnDebitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnDebit();
      }
    });
    // Backspace has a handler but no field, so its view is held only in btnBackspaceView. The cash
    // button below is bound the same way.
    view = Utils.findRequiredView(source, R.id.fragment_pembayaran_numpad_btnBackspace, "method 'onClickBtnBackspace'");
    btnBackspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBackspace();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_pembayaran_numpad_btnTunai, "method 'onClickBtnTunai'");
    btnTunaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnTunai();
      }
    });
  }

  /**
   * Clears the fragment's fields and detaches every listener. Afterwards no bound view holds a
   * listener that points back to the fragment.
   */
  @Override
  public void unbind() {
    PembayaranNumpadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the teardown, so a second call fails the check above instead of
    // repeating it.
    this.target = null;

    // Only fields assigned in the constructor are cleared here. Backspace and the cash button
    // never had fields.
    target.mBtn1 = null;
    target.mBtn2 = null;
    target.mBtn3 = null;
    target.mBtn4 = null;
    target.mBtn5 = null;
    target.mBtn6 = null;
    target.mBtn7 = null;
    target.mBtn8 = null;
    target.mBtn9 = null;
    target.mBtn0 = null;
    target.mBtn00 = null;
    target.mTvNoOrder = null;
    target.mBtnDebit = null;

    // Setting each listener to null removes the chain from view to anonymous listener to fragment,
    // which would otherwise keep the fragment reachable for as long as the view lives.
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
    btn0View.setOnClickListener(null);
    btn0View = null;
    btn00View.setOnClickListener(null);
    btn00View = null;
    btnDebitView.setOnClickListener(null);
    btnDebitView = null;
    btnBackspaceView.setOnClickListener(null);
    btnBackspaceView = null;
    btnTunaiView.setOnClickListener(null);
    btnTunaiView = null;
  }
}
