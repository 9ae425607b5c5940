/*
 * ButterKnife view binding for VerifSmsActivity_p. The constructor looks up the toolbar, the count
 * and number text views, four code fields and the code row, and assigns them to the activity's
 * fields. It then attaches debounced click listeners for changing the number and resending the
 * code. unbind can run once; it clears every field and removes both listeners.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

/**
 * Binds the views of VerifSmsActivity_p's layout to its fields and routes clicks to its handler
 * methods, as its @BindView and @OnClick annotations name them.
 */
public class VerifSmsActivity_p_ViewBinding implements Unbinder {
  private VerifSmsActivity_p target;

  private View tvChangeView;

  private View tvResendView;

  public VerifSmsActivity_p_ViewBinding(VerifSmsActivity_p target) {
    // With no root given, lookups start from the window's decor view, so any view in the
    // activity's content can be found. This requires the layout to be set on the window before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public VerifSmsActivity_p_ViewBinding(final VerifSmsActivity_p target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given type, so
    // the layout and the fields must stay in step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_tvCount, "field 'mTvCount'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_tvNumber, "field 'mNumber'", TextView.class);
    target.mCode1 = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_code1, "field 'mCode1'", EditText.class);
    target.mCode2 = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_code2, "field 'mCode2'", EditText.class);
    target.mCode3 = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_code3, "field 'mCode3'", EditText.class);
    target.mCode4 = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_code4, "field 'mCode4'", EditText.class);
    target.mLlOtp = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_llOtp, "field 'mLlOtp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_verifsms_tvChange, "method 'onChangeNumberClick'");
    // The view is kept only so unbind can remove its listener.
    tvChangeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled and reset. A fast double tap therefore calls onChangeNumberClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNumberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_verifsms_tvResend, "method 'sendOtp'");
    tvResendView = view;
    // Uses the same debounced pattern, so repeated quick taps on resend call sendOtp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOtp();
      }
    });
  }

  @Override
  public void unbind() {
    VerifSmsActivity_p target = this.target;
    // A binding can be cleared only once. The target is nulled before the fields, so a second call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvCount = null;
    target.mNumber = null;
    target.mCode1 = null;
    target.mCode2 = null;
    target.mCode3 = null;
    target.mCode4 = null;
    target.mLlOtp = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvResendView.setOnClickListener(null);
    tvResendView = null;
  }
}
