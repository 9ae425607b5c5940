/*
 * ButterKnife view binding for VoidPinActivity_p. The constructor looks up the PIN field, ten
 * digit buttons, the backspace button, the verify, error and info texts, the PIN row and six fill
 * images, and assigns each to an activity field. It then attaches thirteen debounced click
 * listeners that call the matching activity handlers. Each view with a listener is also held in a
 * private field so unbind can remove that listener. unbind can run once; it clears all 22 activity
 * fields and then removes every listener.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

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
import com.galdenix.bee.bpmc.ui.custom.BImgButton;

/**
 * Binds the views of VoidPinActivity_p's layout to its fields and routes clicks to its handler
 * methods, as its @BindView and @OnClick annotations name them.
 */
public class VoidPinActivity_p_ViewBinding implements Unbinder {
  private VoidPinActivity_p target;

  /**
   * Thirteen views with listeners are kept in these fields, one per handler, only so unbind can
   * remove their listeners.
   */
  private View onClickEmailView;

  private View onVerifClickView;

  private View onBackspaceClickedView;

  private View onBtn0ClickedView;

  private View onBtn1ClickedView;

  private View onBtn2ClickedView;

  private View onBtn3ClickedView;

  private View onBtn4ClickedView;

  private View onBtn5ClickedView;

  private View onBtn6ClickedView;

  private View onBtn7ClickedView;

  private View onBtn8ClickedView;

  private View onBtn9ClickedView;

  public VoidPinActivity_p_ViewBinding(VoidPinActivity_p target) {
    // The root defaults to the window's decor view, which requires the content layout to be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public VoidPinActivity_p_ViewBinding(final VoidPinActivity_p target, View source) {
    this.target = target;

    View view;
    // All field lookups come first. A missing id or a wrong view type throws before any listener
    // is attached.
    target.mEtPin = Utils.findRequiredViewAsType(source, R.id.activity_voidpin_EtPin, "field 'mEtPin'", EditText.class);
    // Digits 1 to 9 use the shared numpad ids. The 0 and backspace buttons use ids from the void
    // PIN layout itself.
    target.mBtn1 = Utils.findRequiredViewAsType(source, R.id.numpad_btn1, "field 'mBtn1'", Button.class);
    target.mBtn2 = Utils.findRequiredViewAsType(source, R.id.numpad_btn2, "field 'mBtn2'", Button.class);
    target.mBtn3 = Utils.findRequiredViewAsType(source, R.id.numpad_btn3, "field 'mBtn3'", Button.class);
    target.mBtn4 = Utils.findRequiredViewAsType(source, R.id.numpad_btn4, "field 'mBtn4'", Button.class);
    target.mBtn5 = Utils.findRequiredViewAsType(source, R.id.numpad_btn5, "field 'mBtn5'", Button.class);
    target.mBtn6 = Utils.findRequiredViewAsType(source, R.id.numpad_btn6, "field 'mBtn6'", Button.class);
    target.mBtn7 = Utils.findRequiredViewAsType(source, R.id.numpad_btn7, "field 'mBtn7'", Button.class);
    target.mBtn8 = Utils.findRequiredViewAsType(source, R.id.numpad_btn8, "field 'mBtn8'", Button.class);
    target.mBtn9 = Utils.findRequiredViewAsType(source, R.id.numpad_btn9, "field 'mBtn9'", Button.class);
    target.mBtn0 = Utils.findRequiredViewAsType(source, R.id.activity_voidpin_btn0, "field 'mBtn0'", Button.class);
    // The backspace button is stored as a BImgButton field. The same view gets the
    // onBackspaceClicked listener further down.
    target.mBtnBackspace = Utils.findRequiredViewAsType(source, R.id.activity_voidpin_bibBackSpace, "field 'mBtnBackspace'", BImgButton.class);
    // mVerif is bound to an id with the SMS verification prefix. The same view also gets
    // onVerifClick below.
    target.mVerif = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_tvVerif, "field 'mVerif'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.activity_voidpin_tvError, "field 'mTvError'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.activity_voidpin_tvInfo, "field 'mTvInfo'", TextView.class);
    target.mLnPin = Utils.findRequiredViewAsType(source, R.id.activity_voidpin_llpin, "field 'mLnPin'", LinearLayout.class);
    // The six fill images, passFill_1 to passFill_6, are bound one after another, each to its own
    // id.
    target.passFill_1 = Utils.findRequiredViewAsType(source, R.id.passFill_1, "field 'passFill_1'", ImageView.class);
    target.passFill_2 = Utils.findRequiredViewAsType(source, R.id.passFill_2, "field 'passFill_2'", ImageView.class);
    target.passFill_3 = Utils.findRequiredViewAsType(source, R.id.passFill_3, "field 'passFill_3'", ImageView.class);
    target.passFill_4 = Utils.findRequiredViewAsType(source, R.id.passFill_4, "field 'passFill_4'", ImageView.class);
    target.passFill_5 = Utils.findRequiredViewAsType(source, R.id.passFill_5, "field 'passFill_5'", ImageView.class);
    target.passFill_6 = Utils.findRequiredViewAsType(source, R.id.passFill_6, "field 'passFill_6'", ImageView.class);
    // bFullEmail has no matching field in the activity; it is looked up only to attach
    // onClickEmail.
    view = Utils.findRequiredView(source, R.id.bFullEmail, "method 'onClickEmail'");
    onClickEmailView = view;
    // Every listener here is debounced: a click that arrives before the previous click has been
    // reset is ignored. One quick double tap on a digit therefore calls its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_verifsms_tvVerif, "method 'onVerifClick'");
    onVerifClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifClick();
      }
    });
    // This is the same view already held in mBtnBackspace. The private field keeps it only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.activity_voidpin_bibBackSpace, "method 'onBackspaceClicked'");
    onBackspaceClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackspaceClicked();
      }
    });
    // Button 0 is wired through its own layout id, the same one used for the mBtn0 field above.
    view = Utils.findRequiredView(source, R.id.activity_voidpin_btn0, "method 'onBtn0Clicked'");
    onBtn0ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn0Clicked();
      }
    });
    // Digits 1 to 9 follow one pattern: find the view by its numpad id, keep it for unbind, and
    // forward a debounced click to the handler with the same digit.
    view = Utils.findRequiredView(source, R.id.numpad_btn1, "method 'onBtn1Clicked'");
    onBtn1ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn2, "method 'onBtn2Clicked'");
    onBtn2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn3, "method 'onBtn3Clicked'");
    onBtn3ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn4, "method 'onBtn4Clicked'");
    onBtn4ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn5, "method 'onBtn5Clicked'");
    onBtn5ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn5Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn6, "method 'onBtn6Clicked'");
    onBtn6ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn6Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn7, "method 'onBtn7Clicked'");
    onBtn7ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn7Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn8, "method 'onBtn8Clicked'");
    onBtn8ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn8Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn9, "method 'onBtn9Clicked'");
    onBtn9ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn9Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    VoidPinActivity_p target = this.target;
    // Clearing twice throws. The target reference is dropped first, so a repeated unbind is caught
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 activity fields are nulled, so the activity holds no views after unbind. Using any of
    // them afterwards throws a NullPointerException.
    target.mEtPin = null;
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
    target.mBtnBackspace = null;
    target.mVerif = null;
    target.mTvError = null;
    target.mTvInfo = null;
    target.mLnPin = null;
    target.passFill_1 = null;
    target.passFill_2 = null;
    target.passFill_3 = null;
    target.passFill_4 = null;
    target.passFill_5 = null;
    target.passFill_6 = null;

    // Listeners are removed from the thirteen held views before those references are dropped, so
    // the views no longer call into the activity.
    onClickEmailView.setOnClickListener(null);
    onClickEmailView = null;
    onVerifClickView.setOnClickListener(null);
    onVerifClickView = null;
    onBackspaceClickedView.setOnClickListener(null);
    onBackspaceClickedView = null;
    onBtn0ClickedView.setOnClickListener(null);
    onBtn0ClickedView = null;
    onBtn1ClickedView.setOnClickListener(null);
    onBtn1ClickedView = null;
    onBtn2ClickedView.setOnClickListener(null);
    onBtn2ClickedView = null;
    onBtn3ClickedView.setOnClickListener(null);
    onBtn3ClickedView = null;
    onBtn4ClickedView.setOnClickListener(null);
    onBtn4ClickedView = null;
    onBtn5ClickedView.setOnClickListener(null);
    onBtn5ClickedView = null;
    onBtn6ClickedView.setOnClickListener(null);
    onBtn6ClickedView = null;
    onBtn7ClickedView.setOnClickListener(null);
    onBtn7ClickedView = null;
    onBtn8ClickedView.setOnClickListener(null);
    onBtn8ClickedView = null;
    onBtn9ClickedView.setOnClickListener(null);
    onBtn9ClickedView = null;
  }
}
