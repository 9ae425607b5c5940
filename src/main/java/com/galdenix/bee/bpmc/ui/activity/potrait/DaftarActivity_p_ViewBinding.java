/*
 * Binds DaftarActivity_p's form fields, message labels, input layouts, spinner, toolbar and the
 * two LinearLayouts to their views by id, and attaches the register button's click handler that
 * calls registerProcessing. Each lookup fails with an exception naming the field when the id is
 * missing or the view has the wrong type. unbind clears every bound field, detaches the click
 * listener and throws if it is called again.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.google.android.material.textfield.TextInputLayout;

public class DaftarActivity_p_ViewBinding implements Unbinder {
  private DaftarActivity_p target;

  /**
   * Keeps the register button as a plain view, separate from the target's field, so unbind can
   * still detach its listener after the target fields are cleared.
   */
  private View registerButtonView;

  public DaftarActivity_p_ViewBinding(DaftarActivity_p target) {
    // The decor view is the root, so lookups reach every view in the window, including the
    // toolbar.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public DaftarActivity_p_ViewBinding(final DaftarActivity_p target, View source) {
    this.target = target;

    // Used only for the register button, the one view that needs both a typed field and a click
    // listener.
    View view;
    target.mEtNama = Utils.findRequiredViewAsType(source, R.id.activity_daftar_EtNama, "field 'mEtNama'", EditText.class);
    target.mEtTelp = Utils.findRequiredViewAsType(source, R.id.activity_daftar_EtTelp, "field 'mEtTelp'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.activity_daftar_EtEmail, "field 'mEtEmail'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.activity_daftar_EtCompany, "field 'mEtCompany'", EditText.class);
    target.mEtUsahaLain = Utils.findRequiredViewAsType(source, R.id.activity_daftar_EtUsahaLain, "field 'mEtUsahaLain'", EditText.class);
    target.mEtAlamat = Utils.findRequiredViewAsType(source, R.id.activity_daftar_EtAlamat, "field 'mEtAlamat'", EditText.class);
    target.mEtPassword1 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_etPassword1, "field 'mEtPassword1'", EditText.class);
    target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_etPassword2, "field 'mEtPassword2'", EditText.class);
    target.mActCity = Utils.findRequiredViewAsType(source, R.id.activity_daftar_ActCity, "field 'mActCity'", AutoCompleteTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mLayar1 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_Ll1, "field 'mLayar1'", LinearLayout.class);
    target.mLayar2 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_Ll2, "field 'mLayar2'", LinearLayout.class);
    // The lookup is untyped so the same view can receive the listener; the description names both
    // the field and the method, so a failure message points to both uses.
    view = Utils.findRequiredView(source, R.id.activity_daftar_bRegister, "field 'mButtonRegister' and method 'registerProcessing'");
    // castView fails with the field name in the message when the view is not a Button.
    target.mButtonRegister = Utils.castView(view, R.id.activity_daftar_bRegister, "field 'mButtonRegister'", Button.class);
    registerButtonView = view;
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so a quick double tap does not start registration twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured constructor parameter, not this.target, so the listener keeps
        // reaching the activity until unbind removes it.
        target.registerProcessing();
      }
    });
    target.mTvMessageTelp = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgTelp, "field 'mTvMessageTelp'", TextView.class);
    target.mTvMessageNama = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgNama, "field 'mTvMessageNama'", TextView.class);
    target.mTvMessageEmail = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgEmail, "field 'mTvMessageEmail'", TextView.class);
    target.mTvMessageAlamat = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgAlamat, "field 'mTvMessageAlamat'", TextView.class);
    target.mTvMessageSUsaha = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgSUsaha, "field 'mTvMessageSUsaha'", TextView.class);
    target.mTvMessageUsahaLain = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgUsahaLain, "field 'mTvMessageUsahaLain'", TextView.class);
    target.mTilNama = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tilNama, "field 'mTilNama'", TextInputLayout.class);
    target.mTilPassword1 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tilPassword1, "field 'mTilPassword1'", TextInputLayout.class);
    target.mTilPassword2 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tilPassword2, "field 'mTilPassword2'", TextInputLayout.class);
    target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tilEmail, "field 'mTilEmail'", TextInputLayout.class);
    target.mTvMessagePer = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgPer, "field 'mTvMessagePer'", TextView.class);
    target.mTvMessageCity = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgCity, "field 'mTvMessageCity'", TextView.class);
    target.mTvMessagePassword1 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgPassword1, "field 'mTvMessagePassword1'", TextView.class);
    target.mTvMessagePassword2 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgPassword2, "field 'mTvMessagePassword2'", TextView.class);
    target.mTvMsgWa = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgWa, "field 'mTvMsgWa'", TextView.class);
    target.mSUsaha = Utils.findRequiredViewAsType(source, R.id.activity_daftar_sUsaha, "field 'mSUsaha'", Spinner.class);
    target.mTilUsahaLain = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tilUsahaLain, "field 'mTilUsahaLain'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared first; a repeated unbind then finds null and
    // throws before anything else is touched.
    DaftarActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds on to the view hierarchy after
    // unbinding.
    target.mEtNama = null;
    target.mEtTelp = null;
    target.mEtEmail = null;
    target.mEtCompany = null;
    target.mEtUsahaLain = null;
    target.mEtAlamat = null;
    target.mEtPassword1 = null;
    target.mEtPassword2 = null;
    target.mActCity = null;
    target.mToolbar = null;
    target.mLayar1 = null;
    target.mLayar2 = null;
    target.mButtonRegister = null;
    target.mTvMessageTelp = null;
    target.mTvMessageNama = null;
    target.mTvMessageEmail = null;
    target.mTvMessageAlamat = null;
    target.mTvMessageSUsaha = null;
    target.mTvMessageUsahaLain = null;
    target.mTilNama = null;
    target.mTilPassword1 = null;
    target.mTilPassword2 = null;
    target.mTilEmail = null;
    target.mTvMessagePer = null;
    target.mTvMessageCity = null;
    target.mTvMessagePassword1 = null;
    target.mTvMessagePassword2 = null;
    target.mTvMsgWa = null;
    target.mSUsaha = null;
    target.mTilUsahaLain = null;

    // Removing the listener stops the captured target from receiving clicks after unbind.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
