/*
 * Binds the registration screen's views onto the fields of a DaftarActivity and hooks the register
 * button to registerProcessing(). The one-argument constructor searches the activity's whole
 * window. The two-argument constructor looks up each view by id under a given root and stores it
 * in the matching field. unbind() undoes this in one step: it clears every field, detaches the
 * button listener and drops the activity reference. unbind() may run only once per instance,
 * because the cleared target is what it checks on entry.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.AutoCompleteTextView;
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

public class DaftarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); once it is null, a second unbind() call fails.
   */
  private DaftarActivity target;

  /**
   * Kept here so unbind() can remove the click listener without reading the activity's field,
   * which it has already nulled by then.
   */
  private View buttonRegisterView;

  public DaftarActivity_ViewBinding(DaftarActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window,
    // including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public DaftarActivity_ViewBinding(final DaftarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.mEtNama = Utils.findRequiredViewAsType(source, R.id.activity_daftar_EtNama, "field 'mEtNama'", EditText.class);
    target.mEtTelp = Utils.findRequiredViewAsType(source, R.id.activity_daftar_EtTelp, "field 'mEtTelp'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.activity_daftar_EtEmail, "field 'mEtEmail'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.activity_daftar_EtCompany, "field 'mEtCompany'", EditText.class);
    target.mEtUsahaLain = Utils.findRequiredViewAsType(source, R.id.activity_daftar_EtUsahaLain, "field 'mEtUsahaLain'", EditText.class);
    target.mEtAlamat = Utils.findRequiredViewAsType(source, R.id.activity_daftar_EtAlamat, "field 'mEtAlamat'", EditText.class);
    target.mActCity = Utils.findRequiredViewAsType(source, R.id.activity_daftar_ActCity, "field 'mActCity'", AutoCompleteTextView.class);
    // The same title id is bound in the DashboardActivity and DraftActivity bindings too.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_register, "field 'mToolbar'", Toolbar.class);
    target.mLayar1 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_Ll1, "field 'mLayar1'", LinearLayout.class);
    target.mLayar2 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_Ll2, "field 'mLayar2'", LinearLayout.class);
    // The button is fetched untyped first because the same view serves two uses: the field gets a
    // TextView cast, and the raw view gets the click listener.
    view = Utils.findRequiredView(source, R.id.activity_daftar_bRegister, "field 'mButtonRegister' and method 'registerProcessing'");
    target.mButtonRegister = Utils.castView(view, R.id.activity_daftar_bRegister, "field 'mButtonRegister'", TextView.class);
    buttonRegisterView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap starts registerProcessing() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.registerProcessing();
      }
    });
    // The remaining views only fill fields and get no listeners.
    target.mTvMessageTelp = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgTelp, "field 'mTvMessageTelp'", TextView.class);
    target.mTvMessageNama = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgNama, "field 'mTvMessageNama'", TextView.class);
    target.mTvMessageEmail = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgEmail, "field 'mTvMessageEmail'", TextView.class);
    target.mTvMessageAlamat = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgAlamat, "field 'mTvMessageAlamat'", TextView.class);
    target.mTvMessageSUsaha = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgSUsaha, "field 'mTvMessageSUsaha'", TextView.class);
    target.mTvMessageUsahaLain = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgUsahaLain, "field 'mTvMessageUsahaLain'", TextView.class);
    target.mTvMessagePassword1 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgPassword1, "field 'mTvMessagePassword1'", TextView.class);
    target.mTvMessagePassword2 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgPassword2, "field 'mTvMessagePassword2'", TextView.class);
    target.mTilNama = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tilNama, "field 'mTilNama'", TextInputLayout.class);
    target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tilEmail, "field 'mTilEmail'", TextInputLayout.class);
    target.mTvMessagePer = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgPer, "field 'mTvMessagePer'", TextView.class);
    target.mTvMessageCity = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgCity, "field 'mTvMessageCity'", TextView.class);
    target.mTvMsgWa = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tvMsgWa, "field 'mTvMsgWa'", TextView.class);
    target.mSUsaha = Utils.findRequiredViewAsType(source, R.id.activity_daftar_sUsaha, "field 'mSUsaha'", Spinner.class);
    target.mTilUsahaLain = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tilUsahaLain, "field 'mTilUsahaLain'", TextInputLayout.class);
    target.mTilPassword1 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tilPassword1, "field 'mTilPassword1'", TextInputLayout.class);
    target.mTilPassword2 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_tilPassword2, "field 'mTilPassword2'", TextInputLayout.class);
    target.mEtPassword1 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_etPassword1, "field 'mEtPassword1'", EditText.class);
    target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.activity_daftar_etPassword2, "field 'mEtPassword2'", EditText.class);
  }

  @Override
  public void unbind() {
    DaftarActivity target = this.target;
    // Guards against a second unbind(), which would otherwise null fields on an activity that may
    // have been rebound since.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that this instance ends up unusable even
    // though the activity is still reachable through the local.
    this.target = null;

    // Nulling the fields lets the activity stop holding views from a layout it no longer shows.
    target.mEtNama = null;
    target.mEtTelp = null;
    target.mEtEmail = null;
    target.mEtCompany = null;
    target.mEtUsahaLain = null;
    target.mEtAlamat = null;
    target.mActCity = null;
    target.mTitle = null;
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
    target.mTvMessagePassword1 = null;
    target.mTvMessagePassword2 = null;
    target.mTilNama = null;
    target.mTilEmail = null;
    target.mTvMessagePer = null;
    target.mTvMessageCity = null;
    target.mTvMsgWa = null;
    target.mSUsaha = null;
    target.mTilUsahaLain = null;
    target.mTilPassword1 = null;
    target.mTilPassword2 = null;
    target.mEtPassword1 = null;
    target.mEtPassword2 = null;

    // The anonymous listener captures the activity, so it must be detached; otherwise the view
    // would keep the activity reachable.
    buttonRegisterView.setOnClickListener(null);
    buttonRegisterView = null;
  }
}
