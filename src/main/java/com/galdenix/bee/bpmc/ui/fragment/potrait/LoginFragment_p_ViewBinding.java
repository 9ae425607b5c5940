/*
 * Binds a LoginFragment_p to the views in its layout and routes their clicks back to it. The
 * constructor looks up each required view by resource id and stores it in a field of the target.
 * It also attaches debounced click listeners that call the target's handlers for the backspace
 * key, the ten digit keys and the login button. The twelve clicked views are kept in this object's
 * own fields so that unbind can detach their listeners later. unbind works once per binding: it
 * clears the target's view fields and the listeners, and a second call throws.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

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

public class LoginFragment_p_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the binding as already cleared, which is
   * the state unbind checks before doing anything.
   */
  private LoginFragment_p target;

  /**
   * Each of these holds a view whose click listener was set in the constructor. They are kept here
   * so unbind can remove exactly those listeners without relying on the target's fields.
   */
  private View backspaceView;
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
  private View loginView;

  public LoginFragment_p_ViewBinding(final LoginFragment_p target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is not an EditText. The quoted description names the field in that error.
    target.mEtPin = Utils.findRequiredViewAsType(source, R.id.fragment_login_etPin, "field 'mEtPin'", EditText.class);
    // The lookup and the cast are separate steps because the same view is needed twice: as a typed
    // Button for the target's field and as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.fragment_login_btnBackspace, "field 'mBtnBackspace' and method 'onBackspaceClicked'");
    target.mBtnBackspace = Utils.castView(view, R.id.fragment_login_btnBackspace, "field 'mBtnBackspace'", Button.class);
    backspaceView = view;
    // A debouncing listener drops a further click that arrives in quick succession. A fast double
    // tap on a key therefore calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackspaceClicked();
      }
    });
    // Six image views, one per PIN position. They are bound as fields only and get no listener.
    target.passFill_1 = Utils.findRequiredViewAsType(source, R.id.passFill_1, "field 'passFill_1'", ImageView.class);
    target.passFill_2 = Utils.findRequiredViewAsType(source, R.id.passFill_2, "field 'passFill_2'", ImageView.class);
    target.passFill_3 = Utils.findRequiredViewAsType(source, R.id.passFill_3, "field 'passFill_3'", ImageView.class);
    target.passFill_4 = Utils.findRequiredViewAsType(source, R.id.passFill_4, "field 'passFill_4'", ImageView.class);
    target.passFill_5 = Utils.findRequiredViewAsType(source, R.id.passFill_5, "field 'passFill_5'", ImageView.class);
    target.passFill_6 = Utils.findRequiredViewAsType(source, R.id.passFill_6, "field 'passFill_6'", ImageView.class);
    target.mLnPin = Utils.findRequiredViewAsType(source, R.id.linierPin, "field 'mLnPin'", LinearLayout.class);
    // The 0 key uses a fragment_login id while keys 1 to 9 use numpad ids. Each key still gets its
    // own field, its own retained view and its own handler method.
    view = Utils.findRequiredView(source, R.id.fragment_login_btn0, "field 'mBtn0' and method 'onBtn0Clicked'");
    target.mBtn0 = Utils.castView(view, R.id.fragment_login_btn0, "field 'mBtn0'", Button.class);
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn0Clicked();
      }
    });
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
    // The field is named for an operator but is filled from the view with the tvUserName id, so
    // the two names refer to the same view.
    target.mTvOperator = Utils.findRequiredViewAsType(source, R.id.fragment_login_tvUserName, "field 'mTvOperator'", TextView.class);
    // The email-login and PIN-login containers are both bound here. Nothing in this class chooses
    // which one is shown.
    target.mLnLoginEmail = Utils.findRequiredViewAsType(source, R.id.fragment_mLn_login_email, "field 'mLnLoginEmail'", LinearLayout.class);
    target.mLnLoginPin = Utils.findRequiredViewAsType(source, R.id.fragment_mLn_login_pin, "field 'mLnLoginPin'", LinearLayout.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.fragment_login_etEmail, "field 'mEtEmail'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.fragment_login_etPassword, "field 'mEtPassword'", EditText.class);
    target.mTvErrorEmail = Utils.findRequiredViewAsType(source, R.id.fragment_login_tvErrorEmail, "field 'mTvErrorEmail'", TextView.class);
    target.mTvErrorPassword = Utils.findRequiredViewAsType(source, R.id.fragment_login_tvErrorPassword, "field 'mTvErrorPassword'", TextView.class);
    // The login button has a handler but no field on the target. loginView is therefore the only
    // reference to it that unbind can use.
    view = Utils.findRequiredView(source, R.id.fragment_login_btnLogin, "method 'loginOnClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work. A repeated
    // call then fails at the null check instead of touching views that were already released.
    LoginFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, any code in the target that reads these view fields gets null, so
    // handlers running after unbind must not rely on them.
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
    target.mTvOperator = null;
    target.mLnLoginEmail = null;
    target.mLnLoginPin = null;
    target.mEtEmail = null;
    target.mEtPassword = null;
    target.mTvErrorEmail = null;
    target.mTvErrorPassword = null;

    // Each listener captures the target, so removing it lets the view stop referring to the
    // fragment. The retained view field is then dropped as well.
    backspaceView.setOnClickListener(null);
    backspaceView = null;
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
    // The login button is detached last. Because it has no field on the target, this is the only
    // cleanup it needs.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
