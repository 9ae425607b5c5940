/*
 * Binds a portrait payment numpad fragment to its inflated layout. The constructor looks up each
 * required view in the given root, stores typed references on the fragment's fields, and gives the
 * clickable views debouncing listeners that forward to the fragment's handler methods. unbind
 * undoes this: it clears those fragment fields and removes every listener the constructor set. The
 * constructor has to run against a layout that already contains every listed id, and unbind works
 * only once per binding.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PembayaranNumpadFragment_p_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings are already
   * gone and makes a second unbind throw.
   */
  private PembayaranNumpadFragment_p target;

  /**
   * Each clickable view is kept here so unbind can detach its listener; the backspace and tunai
   * views have no fragment field, so these fields are their only references.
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
  private View debitView;
  private View backspaceView;
  private View tunaiView;

  public PembayaranNumpadFragment_p_ViewBinding(final PembayaranNumpadFragment_p target,
      View source) {
    this.target = target;

    // One local is reused for each lookup, so every block must store the view in its field before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is missing from source, and the description string goes
    // into that error so the failing field and method are named.
    view = Utils.findRequiredView(source, R.id.numpad_btn1, "field 'mBtn1' and method 'onClickBtn1'");
    // castView throws if the found view is not a Button, and names the field in the message.
    target.mBtn1 = Utils.castView(view, R.id.numpad_btn1, "field 'mBtn1'", Button.class);
    btn1View = view;
    // The debouncing listener drops a click that comes right after another handled click, so a
    // fast double tap on the keypad calls onClickBtn1 once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn2, "field 'mBtn2' and method 'onClickBtn2'");
    target.mBtn2 = Utils.castView(view, R.id.numpad_btn2, "field 'mBtn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn2();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn3, "field 'mBtn3' and method 'onClickBtn3'");
    target.mBtn3 = Utils.castView(view, R.id.numpad_btn3, "field 'mBtn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn3();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn4, "field 'mBtn4' and method 'onClickBtn4'");
    target.mBtn4 = Utils.castView(view, R.id.numpad_btn4, "field 'mBtn4'", Button.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn4();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn5, "field 'mBtn5' and method 'onClickBtn5'");
    target.mBtn5 = Utils.castView(view, R.id.numpad_btn5, "field 'mBtn5'", Button.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn5();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn6, "field 'mBtn6' and method 'onClickBtn6'");
    target.mBtn6 = Utils.castView(view, R.id.numpad_btn6, "field 'mBtn6'", Button.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn6();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn7, "field 'mBtn7' and method 'onClickBtn7'");
    target.mBtn7 = Utils.castView(view, R.id.numpad_btn7, "field 'mBtn7'", Button.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn7();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn8, "field 'mBtn8' and method 'onClickBtn8'");
    target.mBtn8 = Utils.castView(view, R.id.numpad_btn8, "field 'mBtn8'", Button.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn8();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn9, "field 'mBtn9' and method 'onClickBtn9'");
    target.mBtn9 = Utils.castView(view, R.id.numpad_btn9, "field 'mBtn9'", Button.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn9();
      }
    });
    // Zero and double zero use fragment-prefixed ids, unlike the numpad_btn1 to numpad_btn9 ids
    // above, so the layout must define both naming styles.
    view = Utils.findRequiredView(source, R.id.fragment_pembayaran_numpad_btn0, "field 'mBtn0' and method 'onClickBtn0'");
    target.mBtn0 = Utils.castView(view, R.id.fragment_pembayaran_numpad_btn0, "field 'mBtn0'", Button.class);
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn0();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_pembayaran_numpad_btn00, "field 'mBtn00' and method 'onClickBtn00'");
    target.mBtn00 = Utils.castView(view, R.id.fragment_pembayaran_numpad_btn00, "field 'mBtn00'", Button.class);
    btn00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn00();
      }
    });
    // The order-number text is bound only as a field, with no listener, so no view for it is saved
    // for unbind.
    target.mTvNoOrder = Utils.findRequiredViewAsType(source, R.id.fragment_pembayaran_numpad_tvNoOrder, "field 'mTvNoOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_pembayaran_numpad_btnDebit, "field 'mBtnDebit' and method 'onClickBtnDebit'");
    // Debit is cast to TextView, not Button, so the layout can use any TextView subclass for this
    // id.
    target.mBtnDebit = Utils.castView(view, R.id.fragment_pembayaran_numpad_btnDebit, "field 'mBtnDebit'", TextView.class);
    debitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnDebit();
      }
    });
    // Backspace is bound for its click handler only; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.fragment_pembayaran_numpad_btnBackspace, "method 'onClickBtnBackspace'");
    backspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnBackspace();
      }
    });
    // Tunai works like backspace: it has a listener and no fragment field.
    view = Utils.findRequiredView(source, R.id.fragment_pembayaran_numpad_btnTunai, "method 'onClickBtnTunai'");
    tunaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnTunai();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the clearing below can still
    // reach the fragment.
    PembayaranNumpadFragment_p target = this.target;
    // Calling unbind twice fails here and does not silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views that belong to a destroyed layout.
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

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the fragment, and stops clicks from reaching an unbound fragment; nulling the field
    // afterwards drops this binding's own reference.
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
    debitView.setOnClickListener(null);
    debitView = null;
    backspaceView.setOnClickListener(null);
    backspaceView = null;
    tunaiView.setOnClickListener(null);
    tunaiView = null;
  }
}
