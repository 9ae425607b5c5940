/*
 * Binds an InitialActivity_p to its layout. The constructors look up six required views and store
 * them in the activity's fields: the email and password inputs, their error labels, a welcome
 * container and a logo. They then attach debounced click listeners to four more views, which call
 * the activity's login, forgot-password, clear and sign-up handlers. Those four views are kept in
 * fields only so unbind can detach their listeners later. A second unbind throws, and after the
 * first the target's view fields are null.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class InitialActivity_p_ViewBinding implements Unbinder {
  private InitialActivity_p target;

  private View btnLoginView;
  private View forgotPasswordView;
  private View btnClearView;
  private View btnDaftarView;

  /**
   * Looks up views from the window's decor view, so it must run after setContentView; a required
   * view that is absent makes the lookup throw.
   */
  public InitialActivity_p_ViewBinding(InitialActivity_p target) {
    this(target, target.getWindow().getDecorView());
  }

  public InitialActivity_p_ViewBinding(final InitialActivity_p target, View source) {
    this.target = target;

    View view;
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.initialactivity_etEmail, "field 'mEtEmail'", EditText.class);
    target.mTvErrorEmail = Utils.findRequiredViewAsType(source, R.id.initialactivity_tvErrorEmail, "field 'mTvErrorEmail'", TextView.class);
    target.mTvErrorPassword = Utils.findRequiredViewAsType(source, R.id.initialactivity_tvErrorPassword, "field 'mTvErrorPassword'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.initialactivity_etPassword, "field 'mEtPassword'", EditText.class);
    target.mRootWelcome = Utils.findRequiredViewAsType(source, R.id.initialactivity_llWelcome, "field 'mRootWelcome'", LinearLayout.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.activity_bpm_logo, "field 'mImageLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.initialactivity_btnLogin, "method 'loginOnClick'");
    btnLoginView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap calls loginOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.initialactivity_forgotPassword, "method 'OnClickForgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickForgotPassword();
      }
    });
    // fragment_list_btnClear is searched in the same source view as the login views, so the
    // activity's own layout must contain a view with that id.
    view = Utils.findRequiredView(source, R.id.fragment_list_btnClear, "method 'OnClick'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.initialactivity_btnDaftar, "method 'btnSignUp'");
    btnDaftarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSignUp();
      }
    });
  }

  @Override
  public void unbind() {
    InitialActivity_p target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of running
    // the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;
    target.mTvErrorEmail = null;
    target.mTvErrorPassword = null;
    target.mEtPassword = null;
    target.mRootWelcome = null;
    target.mImageLogo = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnDaftarView.setOnClickListener(null);
    btnDaftarView = null;
  }
}
