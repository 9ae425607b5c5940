/*
 * Connects a BukaKasirFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id and stores it in the fragment's field. For the Buka Kasir button and each
 * numpad key, it also attaches a click listener that forwards to the matching no-argument handler
 * on the fragment. Views that received listeners are kept in this object's own fields too, because
 * unbind must detach those listeners after it has already nulled the fragment's fields. Construct
 * the binding once with the root view, and call unbind once when that view is torn down.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;

public class BukaKasirFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private BukaKasirFragment target;

  /**
   * Each xxxView field holds the same object as the matching fragment field and is kept so unbind
   * can remove its click listener; all are set in the constructor and stay non-null until unbind.
   */
  private View btnBukaKasirView;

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

  private View btnBackSpaceView;

  /**
   * Every lookup is required: a missing id throws IllegalStateException whose message quotes the
   * description string, and a view of the wrong type fails in castView, so the layout must contain
   * all twenty ids with matching types.
   */
  public BukaKasirFragment_ViewBinding(final BukaKasirFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a typed field and a listener.
    View view;
    target.mTvShift = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvShift, "field 'mTvShift'", TextView.class);
    target.mEtModal = Utils.findRequiredViewAsType(source, R.id.fragment_bukakasir_etModal, "field 'mEtModal'", EditText.class);
    // Found as a plain View first so the same object can be cast for the fragment's field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.fragment_bukakasir_btnBukaKasir, "field 'mBtnBukaKasir' and method 'onBukaKasirClick'");
    target.mBtnBukaKasir = Utils.castView(view, R.id.fragment_bukakasir_btnBukaKasir, "field 'mBtnBukaKasir'", Button.class);
    btnBukaKasirView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable step posted by the previous click; that flag is shared by all such listeners, so
    // within that window a second tap on any bound button is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBukaKasirClick();
      }
    });
    target.mTvCabang = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvCabang, "field 'mTvCabang'", TextView.class);
    target.mTvKasir = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvKasir, "field 'mTvKasir'", TextView.class);
    target.mTvOperator = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvUserKasir, "field 'mTvOperator'", TextView.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.fragment_bukakasir_clContent, "field 'mClContent'", ConstraintLayout.class);
    // Container of the keys; it is only stored as a field, and each key is wired separately below.
    target.mNumpad = Utils.findRequiredViewAsType(source, R.id.numpad, "field 'mNumpad'", LinearLayout.class);
    // Keys 1 to 9 follow one pattern: each calls its own handler, and doClick's View argument is
    // not passed on, so the fragment learns which key was pressed only from which method runs.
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
    // The 00 key is bound before the 0 key; the order has no effect because each key has its own
    // field, stored view and handler.
    view = Utils.findRequiredView(source, R.id.numpad_btn00, "field 'mBtn00' and method 'onBtn00Clicked'");
    target.mBtn00 = Utils.castView(view, R.id.numpad_btn00, "field 'mBtn00'", Button.class);
    btn00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn00Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn0, "field 'mBtn0' and method 'onBtn0Clicked'");
    target.mBtn0 = Utils.castView(view, R.id.numpad_btn0, "field 'mBtn0'", Button.class);
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn0Clicked();
      }
    });
    // The backspace key is cast to BImgButton rather than Button, so the view at this id must be
    // of that type or binding fails.
    view = Utils.findRequiredView(source, R.id.numpad_btnBackSpace, "field 'mBtnBackSpace' and method 'onBtnBackSpaceClicked'");
    target.mBtnBackSpace = Utils.castView(view, R.id.numpad_btnBackSpace, "field 'mBtnBackSpace'", BImgButton.class);
    btnBackSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackSpaceClicked();
      }
    });
  }

  /**
   * May run only once: the first call clears everything, and a second throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    BukaKasirFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a repeated call sees null right away.
    this.target = null;

    // Nulling these drops the fragment's references to the old view tree; any fragment code that
    // reads these fields afterwards gets null.
    target.mTvShift = null;
    target.mEtModal = null;
    target.mBtnBukaKasir = null;
    target.mTvCabang = null;
    target.mTvKasir = null;
    target.mTvOperator = null;
    target.mClContent = null;
    target.mNumpad = null;
    target.mBtn1 = null;
    target.mBtn2 = null;
    target.mBtn3 = null;
    target.mBtn4 = null;
    target.mBtn5 = null;
    target.mBtn6 = null;
    target.mBtn7 = null;
    target.mBtn8 = null;
    target.mBtn9 = null;
    target.mBtn00 = null;
    target.mBtn0 = null;
    target.mBtnBackSpace = null;

    // Listeners are removed through the locally kept views because the fragment's fields are
    // already null here; without this, the old views would keep calling into the fragment.
    btnBukaKasirView.setOnClickListener(null);
    btnBukaKasirView = null;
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
    btn00View.setOnClickListener(null);
    btn00View = null;
    btn0View.setOnClickListener(null);
    btn0View = null;
    btnBackSpaceView.setOnClickListener(null);
    btnBackSpaceView = null;
  }
}
