/*
 * Binds a VoidPinFragment to a PIN-entry layout. The bound views are an EditText, six indicator
 * ImageViews, a LinearLayout, a 0–9 keypad, a backspace button, a verify view, info and error
 * texts, and an email view. The email view has a click handler but no fragment field. Each
 * clickable view gets a debouncing listener that calls the matching fragment method. The same view
 * is also kept in a private field here, so unbind can remove the listener after it has nulled the
 * fragment's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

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

public class VoidPinFragment_ViewBinding implements Unbinder {
  private VoidPinFragment target;

  /**
   * One View per click binding, thirteen in all, each the same object that the fragment field
   * holds where such a field exists. unbind relies on these because the fragment's copies are
   * already null by the time listeners are removed.
   */
  private View mBackspaceView;

  private View mBtn0View;

  private View mBtn1View;

  private View mBtn2View;

  private View mBtn3View;

  private View mBtn4View;

  private View mBtn5View;

  private View mBtn6View;

  private View mBtn7View;

  private View mBtn8View;

  private View mBtn9View;

  private View mVerifView;

  /**
   * Only reference to the email view anywhere in the binding, since the fragment has no field for
   * it.
   */
  private View mEmailView;

  public VoidPinFragment_ViewBinding(final VoidPinFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPin = Utils.findRequiredViewAsType(source, R.id.activity_voidpin_EtPin, "field 'mEtPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_voidpin_bibBackSpace, "field 'mBtnBackspace' and method 'onBackspaceClicked'");
    target.mBtnBackspace = Utils.castView(view, R.id.activity_voidpin_bibBackSpace, "field 'mBtnBackspace'", BImgButton.class);
    mBackspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackspaceClicked();
      }
    });
    // The six indicator images are bound in order, passFill_1 to passFill_6, from ids of the same
    // names, with no listeners.
    target.passFill_1 = Utils.findRequiredViewAsType(source, R.id.passFill_1, "field 'passFill_1'", ImageView.class);
    target.passFill_2 = Utils.findRequiredViewAsType(source, R.id.passFill_2, "field 'passFill_2'", ImageView.class);
    target.passFill_3 = Utils.findRequiredViewAsType(source, R.id.passFill_3, "field 'passFill_3'", ImageView.class);
    target.passFill_4 = Utils.findRequiredViewAsType(source, R.id.passFill_4, "field 'passFill_4'", ImageView.class);
    target.passFill_5 = Utils.findRequiredViewAsType(source, R.id.passFill_5, "field 'passFill_5'", ImageView.class);
    target.passFill_6 = Utils.findRequiredViewAsType(source, R.id.passFill_6, "field 'passFill_6'", ImageView.class);
    target.mLnPin = Utils.findRequiredViewAsType(source, R.id.activity_voidpin_llpin, "field 'mLnPin'", LinearLayout.class);
    // Key 0 is looked up under an activity_voidpin id while keys 1 to 9 use numpad ids, so the
    // layout must provide both sets.
    view = Utils.findRequiredView(source, R.id.activity_voidpin_btn0, "field 'mBtn0' and method 'onBtn0Clicked'");
    target.mBtn0 = Utils.castView(view, R.id.activity_voidpin_btn0, "field 'mBtn0'", Button.class);
    mBtn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn0Clicked();
      }
    });
    // Every keypad key repeats the same four steps: find the view, cast it to Button, remember it
    // for unbind, and attach a listener. For example, tapping numpad_btn5 runs only onBtn5Clicked
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.numpad_btn1, "field 'mBtn1' and method 'onBtn1Clicked'");
    target.mBtn1 = Utils.castView(view, R.id.numpad_btn1, "field 'mBtn1'", Button.class);
    mBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn2, "field 'mBtn2' and method 'onBtn2Clicked'");
    target.mBtn2 = Utils.castView(view, R.id.numpad_btn2, "field 'mBtn2'", Button.class);
    mBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn3, "field 'mBtn3' and method 'onBtn3Clicked'");
    target.mBtn3 = Utils.castView(view, R.id.numpad_btn3, "field 'mBtn3'", Button.class);
    mBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn4, "field 'mBtn4' and method 'onBtn4Clicked'");
    target.mBtn4 = Utils.castView(view, R.id.numpad_btn4, "field 'mBtn4'", Button.class);
    mBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn5, "field 'mBtn5' and method 'onBtn5Clicked'");
    target.mBtn5 = Utils.castView(view, R.id.numpad_btn5, "field 'mBtn5'", Button.class);
    mBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn5Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn6, "field 'mBtn6' and method 'onBtn6Clicked'");
    target.mBtn6 = Utils.castView(view, R.id.numpad_btn6, "field 'mBtn6'", Button.class);
    mBtn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn6Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn7, "field 'mBtn7' and method 'onBtn7Clicked'");
    target.mBtn7 = Utils.castView(view, R.id.numpad_btn7, "field 'mBtn7'", Button.class);
    mBtn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn7Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn8, "field 'mBtn8' and method 'onBtn8Clicked'");
    target.mBtn8 = Utils.castView(view, R.id.numpad_btn8, "field 'mBtn8'", Button.class);
    mBtn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn8Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn9, "field 'mBtn9' and method 'onBtn9Clicked'");
    target.mBtn9 = Utils.castView(view, R.id.numpad_btn9, "field 'mBtn9'", Button.class);
    mBtn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn9Clicked();
      }
    });
    // The verify control is cast to TextView rather than Button, and it still receives clicks
    // through the listener set below; its id carries an activity_verifsms prefix.
    view = Utils.findRequiredView(source, R.id.activity_verifsms_tvVerif, "field 'mVerif' and method 'onVerifClick'");
    target.mVerif = Utils.castView(view, R.id.activity_verifsms_tvVerif, "field 'mVerif'", TextView.class);
    mVerifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVerifClick();
      }
    });
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.activity_voidpin_tvInfo, "field 'mTvInfo'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.activity_voidpin_tvError, "field 'mTvError'", TextView.class);
    // Looked up with only a method description and never cast, because the view is used just for
    // its click handler; a missing id yields an error naming onClickEmail.
    view = Utils.findRequiredView(source, R.id.activity_voidpin_tvEmail, "method 'onClickEmail'");
    mEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmail();
      }
    });
  }

  @Override
  public void unbind() {
    VoidPinFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields that a newer binding may
    // have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; the listeners can still be reached afterwards because the
    // private View fields here hold the same objects.
    target.mEtPin = null;
    target.mBtnBackspace = null;
    target.passFill_1 = null;
    target.passFill_2 = null;
    target.passFill_3 = null;
    target.passFill_4 = null;
    target.passFill_5 = null;
    target.passFill_6 = null;
    target.mLnPin = null;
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
    target.mVerif = null;
    target.mTvInfo = null;
    target.mTvError = null;

    // Each listener is detached and its view reference dropped, so no view keeps the fragment
    // reachable through the captured target.
    mBackspaceView.setOnClickListener(null);
    mBackspaceView = null;
    mBtn0View.setOnClickListener(null);
    mBtn0View = null;
    mBtn1View.setOnClickListener(null);
    mBtn1View = null;
    mBtn2View.setOnClickListener(null);
    mBtn2View = null;
    mBtn3View.setOnClickListener(null);
    mBtn3View = null;
    mBtn4View.setOnClickListener(null);
    mBtn4View = null;
    mBtn5View.setOnClickListener(null);
    mBtn5View = null;
    mBtn6View.setOnClickListener(null);
    mBtn6View = null;
    mBtn7View.setOnClickListener(null);
    mBtn7View = null;
    mBtn8View.setOnClickListener(null);
    mBtn8View = null;
    mBtn9View.setOnClickListener(null);
    mBtn9View = null;
    mVerifView.setOnClickListener(null);
    mVerifView = null;
    // After this the binding holds no views and no fragment, and only the null check above still
    // reacts to further calls.
    mEmailView.setOnClickListener(null);
    mEmailView = null;
  }
}
