/*
 * Runs a two-pass, six-digit PIN setup screen. Digits come from on-screen number buttons and
 * collect in a text field. A watcher on that field mirrors its length onto six fill indicators. At
 * six digits it either rejects a PIN found in a list of unsafe PINs or hands off to validate. The
 * first accepted entry is kept and the field is cleared, and the second entry must match it. A
 * match stores the PIN and starts a chain of three asynchronous Retrofit calls (password setup,
 * login with the key it returns, then a database lookup), each started from the success callback
 * of the one before. The last step stores a local User row if none exists and opens the completion
 * screen, while mChose tracks which pass is active.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.DBPost;
import com.galdenix.bee.bpmc.bl.net.model.DBReturn;
import com.galdenix.bee.bpmc.bl.net.model.LoginPost;
import com.galdenix.bee.bpmc.bl.net.model.LoginReturn;
import com.galdenix.bee.bpmc.bl.net.model.SetupPasswordPost;
import com.galdenix.bee.bpmc.bl.net.model.SetupPasswordReturn;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.util.BPMConstants;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;

import java.sql.SQLException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetupPinActivity extends BAppCompatActivity {
    /**
     * Digit buttons. Each click handler appends the button's own label text rather than a fixed
     * digit, so the digit entered is whatever the layout shows on that button.
     */
    @BindView(R.id.activity_setpin_btn0) Button mBtn0;
    @BindView(R.id.numpad_btn1) Button mBtn1;
    @BindView(R.id.numpad_btn2) Button mBtn2;
    @BindView(R.id.numpad_btn3) Button mBtn3;
    @BindView(R.id.numpad_btn4) Button mBtn4;
    @BindView(R.id.numpad_btn5) Button mBtn5;
    @BindView(R.id.numpad_btn6) Button mBtn6;
    @BindView(R.id.numpad_btn7) Button mBtn7;
    @BindView(R.id.numpad_btn8) Button mBtn8;
    @BindView(R.id.numpad_btn9) Button mBtn9;
    /**
     * Backspace button. Its handler removes the last digit only when the field is not empty.
     */
    @BindView(R.id.activity_setpin_bibBackSpace) BImgButton mBtnBackspace;
    /**
     * Pass counter: 0 while the first PIN is entered and 1 while the confirmation is entered.
     * validate increments it after the first entry, and resetPin sets it back to 0.
     */
    private
    Integer mChose;
    @BindView(R.id.activity_setpin_tvInfo) TextView mTvInfo;
    /**
     * Holds the digits typed so far and is the single source of the PIN. Each change runs the
     * watcher installed in initViews, which updates the indicators and may call validate.
     */
    @BindView(R.id.activity_setpin_EtPin) EditText mEtPin;
    @BindView(R.id.toolbar_register) Toolbar mToolbar;
    @BindView(R.id.activity_setpin_llpin) LinearLayout mLnPin;
    /**
     * Only its background is switched here, grey below six digits and red at six or more, to show
     * whether a full PIN is present. Its click handler has no body.
     */
    @BindView(R.id.activity_verifsms_tvVerif) TextView mVerif;
    /**
     * Six indicator images, one per PIN digit. They are switched between the filled and unfilled
     * drawables by the watcher and by clearPin.
     */
    @BindView(R.id.passFill_1)
    ImageView passFill_1;
    @BindView(R.id.passFill_2)
    ImageView passFill_2;
    @BindView(R.id.passFill_3)
    ImageView passFill_3;
    @BindView(R.id.passFill_4)
    ImageView passFill_4;
    @BindView(R.id.passFill_5)
    ImageView passFill_5;
    @BindView(R.id.passFill_6)
    ImageView passFill_6;

    /**
     * First entry and confirmation entry, compared with equals in validate. clearPin empties only
     * mVerifPin2, so mVerifPin1 survives into the confirmation pass.
     */
    private String mVerifPin1, mVerifPin2;

    /**
     * Read once in initViews from preferences, defaulting to false, and branched on in
     * dbProcessing. The login step later writes true under the same key, but this field keeps the
     * value read at start.
     */
    private boolean mStatusValidasi;
    /**
     * The prefix "Bearer " followed by the value returned by the password-setup call. It is passed
     * as the key when building the client for the login request.
     */
    private String mApiKey;

    /**
     * Reassigned for each request. Each time it is built with a different base address and key:
     * empty for setup and database lookup, and mApiKey for login.
     */
    private BApi mApi;
    /**
     * Handles of the enqueued calls, kept in fields. Nothing in this class cancels them.
     */
    private Call<LoginReturn> mCallLoginReturn;
    private Call<SetupPasswordReturn> setupPasswordReturn;
    private Call<DBReturn> mCallDbReturn;

    /**
     * The User row created in dbProcessing when no matching local row exists. Its id is written to
     * preferences after the insert.
     */
    private User mUser;

    /**
     * Set to this activity in onCreate and used for preferences, API clients and dialogs inside
     * the callbacks.
     */
    private Context context;

    /**
     * Count of consecutive mismatched confirmations. On the third mismatch it goes back to 0 and
     * resetPin returns the screen to the first pass.
     */
    private int wrongPin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpin);
        context = this;
        // Binding must follow setContentView, since ButterKnife looks up views in the inflated
        // layout. initViews uses the bound views, so it must come after both.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Missing key yields false, which sends dbProcessing into its else branch.
        mStatusValidasi = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                getResources().getString(R.string.status_validasi), false);

        Utils.changeColorStatusBar(this, R.color.primary_dark);

        mVerif.setBackgroundResource(R.drawable.custom_greybutton);
        // Start in the first pass with no stored entries. Later passes rely on these being
        // non-null for equals in validate.
        mVerifPin1 = "";
        mVerifPin2 = "";
        mChose = 0;


        // clearPin acts after a one-second delay, so the indicators and field are reset shortly
        // after the screen appears, not immediately.
        clearPin();

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Atur PIN");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.bpm_icon_back);

        // The watcher drives the whole input flow. Every setText from the number pad, backspace or
        // clearPin passes through onTextChanged and then afterTextChanged.
        mEtPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fills the first n indicators for n digits and leaves the rest unfilled. For
                // example, length 3 fills indicators 1 to 3 and clears 4 to 6. A length above six
                // matches no branch and leaves the indicators as they were.
                if (mEtPin.length() == 0) {
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 1) {
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 2) {
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 3) {
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 4) {
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 5) {
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));

                } else if (mEtPin.length() == 6) {

                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // At six or more digits the entry is checked against the unsafe list before
                // validate is allowed to run.
                if (mEtPin.length() >= 6) {
                    boolean checkPin = false;
                    // The loop does not stop at the first hit. checkPin ends true if any array
                    // entry equals the typed text exactly.
                    for (int i = 0; i < BPMConstants.UNSECURE_PIN.length; i++) {
                        if (mEtPin.getText().toString().equals(BPMConstants.UNSECURE_PIN[i])) {
                            checkPin = true;
                        }
                    }

                    // For an unsafe PIN only an info dialog is shown. validate is not called, so
                    // mChose does not advance, and the dialog's positive button clears the field
                    // through clearPin.
                    if (checkPin) {
                        final MaterialDialog dialog = DialogBuilder
                                .showInfoDialogs(
                                        SetupPinActivity.this,
                                        "Informasi",
                                        "Demi Keamanan, Mohon rubah PIN Anda, Karena PIN Anda masuk ke dalam daftar PIN tidak aman kami"
                                );
                        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialogs, @NonNull DialogAction dialogAction) {
                                clearPin();
                                mVerif.setBackgroundResource(R.drawable.custom_greybutton);
                            }
                        });
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                    } else {
                        // A six-digit, allowed PIN turns the verify button red and goes on to
                        // validate, which decides by mChose whether this is the first entry or the
                        // confirmation.
                        mVerif.setBackgroundResource(R.drawable.custom_redbutton);
                        validate();
                    }
                } else {
                    // Fewer than six digits, including after a backspace, returns the verify
                    // button to grey.
                    mVerif.setBackgroundResource(R.drawable.custom_greybutton);
                }
            }
        });

    }

    /**
     * Resets the input one second later on a Handler created on the calling thread, which here is
     * the main thread. Setting the text to empty fires the watcher with length 0, so the
     * indicators end unfilled either way. mVerifPin1 is left alone so the first entry can be
     * compared later.
     */
    private void clearPin() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                mEtPin.setText("");
                mVerif.setBackgroundResource(R.drawable.custom_greybutton);
                mVerifPin2 = "";
            }
        }, 1000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records "setpin" under the activity-status preference each time the screen becomes
        // visible. apply() writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(getResources().getString(R.string.activity_status), "setpin")
                    .apply();
    }


    @OnClick(R.id.activity_verifsms_tvVerif)
    void onVerifClick() {

    }

    /**
     * Called only from the watcher once six allowed digits are present. The registration password
     * is read from preferences, defaulting to an empty string, and is sent with the PIN if the
     * confirmation matches.
     */
    void validate() {
        final String password = PreferenceManager.getDefaultSharedPreferences(context).getString(
                getResources().getString(R.string.pref_data_register_password),
                ""
        );
        // First pass: store the entry, move mChose to 1 and prompt for a repeat. The title change
        // is delayed one second to line up with clearPin emptying the field.
        if (mEtPin.length() >= 6 && mChose == 0) {
            mVerifPin1 = mEtPin.getText().toString();


            mVerif.setBackgroundResource(R.drawable.custom_redbutton);


            mChose++;

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSupportActionBar().setTitle("Ulangi PIN");
                }
            }, 1000);

            mTvInfo.setText("Input ulang pin anda untuk verifikasi");
            Toast.makeText(SetupPinActivity.this, "Ulangi pin untuk verifkasi", Toast.LENGTH_LONG)
                    .show();
            clearPin();

        } else if (mEtPin.length() == 6 && mChose == 1) {
            mVerifPin2 = mEtPin.getText().toString();


            mVerif.setBackgroundResource(R.drawable.custom_redbutton);


            // On a match, the PIN is saved and prossesData runs only when
            // ConnectionUtil.checkInternetPermission returns true. Otherwise nothing further
            // happens besides the clearPin below.
            if (mVerifPin1.equals(mVerifPin2)) {
                if (ConnectionUtil.checkInternetPermission(this)) {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString(
                                    getResources().getString(R.string.pref_data_pin_setup),
                                    mVerifPin2
                            )
                            .apply();

                    prossesData(password, mVerifPin1);
                }
            } else {
                // On a mismatch, the PIN row shakes and the counter rises. For example, three
                // wrong confirmations in a row take wrongPin from 2 to 3, reset it to 0, and call
                // resetPin, which with mChose at 1 returns to the first pass.
                wrongPin++;
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
                mLnPin.startAnimation(shake);
                Toast.makeText(SetupPinActivity.this, "Pin tidak cocok", Toast.LENGTH_SHORT)
                        .show();

                if (wrongPin >= 3) {
                    wrongPin = 0;
                    resetPin();
                }
            }
            // Runs on match and mismatch alike, so the field empties one second later in both
            // cases, along with mVerifPin2.
            clearPin();
        }
    }

    /**
     * Sends the stored auth key, registration password and new PIN to the password-setup endpoint.
     * The loading dialog cannot be cancelled, so the user waits until a callback dismisses it.
     */
    private void prossesData(String password, String pin) {
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(
                SetupPinActivity.this,
                "INFORMASI",
                "Verif Prosessing, mohon tunggu...",
                false
        );
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);
        SetupPasswordPost setupPassword = new SetupPasswordPost();
        setupPassword.setMyauthkey(
                PreferenceManager.getDefaultSharedPreferences(context).getString(
                        getResources().getString(R.string.pref_data_myauthkey),
                        ""
                )
        );
        setupPassword.setPassword(password);
        setupPassword.setPin(pin);
        // The setup call uses a client built with an empty key. The bearer key for later calls
        // comes from this call's response.
        mApi = BNetHelper.buildWithRx(this, "https://accounts.example", "");
        setupPasswordReturn = mApi.postSetupPassword(setupPassword);
        setupPasswordReturn.enqueue(new Callback<SetupPasswordReturn>() {
            @Override
            public void onResponse(
                    Call<SetupPasswordReturn> call,
                    Response<SetupPasswordReturn> response
            ) {
                // Success requires a body whose status is true. The body's responses value then
                // becomes the bearer key for the login client.
                if (response.body() != null && response.body().getStatus()) {
                    dialogs.dismiss();
                    mApiKey = "Bearer " + response.body().getResponses();
                    // Login uses the stored registration email and the same password that was just
                    // sent with the PIN.
                    LoginPost data = new LoginPost();
                    data.setEmail(
                            PreferenceManager
                                    .getDefaultSharedPreferences(context)
                                    .getString(
                                            getResources().getString(R.string.pref_data_register_email),
                                            ""
                                    )
                    );
                    data.setPassword(password);
                    /***
                     * Panggil Api menggunakan retrofit 2
                     */
                    mApi = BNetHelper.buildWithRx(context, "https://provisioning.example", mApiKey);
                    mCallLoginReturn = mApi.postLogin(data);

                    mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
                        @Override
                        public void onResponse(Call<LoginReturn> call, Response<LoginReturn> re) {
                            LoginReturn loginReturn = re.body();
                            // Login counts as successful only when the status string equals "ok".
                            // The constant is on the left of equals, so a null status fails the
                            // check instead of throwing.
                            if (loginReturn != null && "ok".equals(loginReturn.getStatus())) {
                                dialogs.dismiss();
                                List<LoginReturn.DataDb> mData = re.body().getDataDb();
                                // Marks validation as done in preferences before dbProcessing
                                // runs. dbProcessing branches on the mStatusValidasi field, which
                                // is not re-read here.
                                PreferenceManager
                                        .getDefaultSharedPreferences(context)
                                        .edit()
                                        .putBoolean(
                                                getResources().getString(R.string.status_validasi),
                                                true
                                        )
                                        .apply();
                                // The registration email serves as the username, and the database
                                // name comes from the first entry of the login response's list.
                                dbProcessing(
                                        PreferenceManager
                                                .getDefaultSharedPreferences(context)
                                                .getString(
                                                        getResources().getString(R.string.pref_data_register_email),
                                                        ""
                                                ),
                                        mData.get(0).getDbname(),
                                        context
                                );
                            } else {
                                dialogs.dismiss();
                                Toast.makeText(SetupPinActivity.this, "Login Gagal!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginReturn> call1, final Throwable t) {
                            dialogs.dismiss();
                            final MaterialDialog dialogWarn = DialogBuilder.showInfoDialogError(
                                    SetupPinActivity.this,
                                    "Informasi",
                                    "Terjadi Kesalahan, Silahkan Hubungi Support Kami !"
                            );
                            dialogWarn.getBuilder()
                                      .onPositive(new MaterialDialog.SingleButtonCallback() {
                                          @Override
                                          public void onClick(
                                                  @NonNull MaterialDialog dialog,
                                                  @NonNull DialogAction which
                                          ) {
                                              dialog.dismiss();
                                          }
                                      });
                            dialogWarn.getBuilder()
                                      .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                          @Override
                                          public void onClick(
                                                  @NonNull MaterialDialog dialog,
                                                  @NonNull DialogAction which
                                          ) {
                                              final MaterialDialog errordialogs = DialogBuilder
                                                      .showInfoDialogs(
                                                              SetupPinActivity.this,
                                                              "Informasi",
                                                              t.getMessage()
                                                      );
                                              errordialogs.getBuilder()
                                                          .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                              @Override
                                                              public void onClick(
                                                                      @NonNull MaterialDialog dialogs,
                                                                      @NonNull DialogAction dialogAction
                                                              ) {
                                                                  errordialogs.dismiss();
                                                              }
                                                          });
                                              errordialogs.setCanceledOnTouchOutside(false);
                                              errordialogs.setCancelable(false);

                                          }
                                      });
                            dialogWarn.setCanceledOnTouchOutside(false);
                            dialogWarn.setCancelable(false);
                        }
                    });
                } else {
                    // A setup response without a true status shows a toast. It carries the body's
                    // responses value when a body exists, else the HTTP code; for example, an HTTP
                    // 500 response with no parsed body shows the code 500.
                    dialogs.dismiss();

                    Toast.makeText(
                            getApplicationContext(),
                            "Daftar Gagal : " + (response.body() != null ? response.body().getResponses() : response.code()),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }

            @Override
            public void onFailure(Call<SetupPasswordReturn> call, final Throwable t) {
                dialogs.dismiss();
                final MaterialDialog dialogWarn = DialogBuilder.showInfoDialogError(
                        SetupPinActivity.this,
                        "Informasi",
                        "Harap periksa kembali Pin yang di inputkan !"
                );
                dialogWarn.getBuilder()
                          .onPositive(new MaterialDialog.SingleButtonCallback() {
                              @Override
                              public void onClick(
                                      @NonNull MaterialDialog dialog,
                                      @NonNull DialogAction which
                              ) {
                                  dialog.dismiss();
                              }
                          });
                dialogWarn.getBuilder()
                          .onNeutral(new MaterialDialog.SingleButtonCallback() {
                              @Override
                              public void onClick(
                                      @NonNull MaterialDialog dialog,
                                      @NonNull DialogAction which
                              ) {
                                  final MaterialDialog errordialogs = DialogBuilder
                                          .showInfoDialogs(
                                                  SetupPinActivity.this,
                                                  "Informasi",
                                                  t.getMessage()
                                          );
                                  errordialogs.getBuilder()
                                              .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                  @Override
                                                  public void onClick(
                                                          @NonNull MaterialDialog dialogs,
                                                          @NonNull DialogAction dialogAction
                                                  ) {
                                                      errordialogs.dismiss();
                                                  }
                                              });
                                  errordialogs.setCanceledOnTouchOutside(false);
                                  errordialogs.setCancelable(false);

                              }
                          });
                dialogWarn.setCanceledOnTouchOutside(false);
                dialogWarn.setCancelable(false);
                // Logged with an empty tag.
                Log.i("", "onFailure: Terjadi Kesalahan : " + t.getMessage());
            }
        });
    }

    @OnClick(R.id.activity_setpin_bibBackSpace)
    void onBackspaceClicked() {
        // Guarded so an empty field is left unchanged. For example, "1234" becomes "123", and the
        // watcher then fills indicators 1 to 3 and turns the verify button grey.
        if (mEtPin.length() > 0) {
            mEtPin.setText(
                    mEtPin.getText().delete(mEtPin.length() - 1, mEtPin.length())
            );
        }
    }

    @OnClick(R.id.activity_setpin_btn0)
    void onBtn0Clicked() {
        // Appends this button's label to the current text and replaces the whole content. This
        // fires the watcher once per press, and the sixth digit triggers validation.
        mEtPin.setText(mEtPin.getText().toString() + mBtn0.getText().toString());
    }

    @OnClick(R.id.numpad_btn1)
    void onBtn1Clicked() {
        // Same append pattern as the zero button, using this button's label.
        mEtPin.setText(mEtPin.getText().toString() + mBtn1.getText().toString());
    }

    @OnClick(R.id.numpad_btn2)
    void onBtn2Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn2.getText().toString());
    }

    @OnClick(R.id.numpad_btn3)
    void onBtn3Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn3.getText().toString());
    }

    @OnClick(R.id.numpad_btn4)
    void onBtn4Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn4.getText().toString());
    }

    @OnClick(R.id.numpad_btn5)
    void onBtn5Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn5.getText().toString());
    }

    @OnClick(R.id.numpad_btn6)
    void onBtn6Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn6.getText().toString());
    }

    @OnClick(R.id.numpad_btn7)
    void onBtn7Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn7.getText().toString());
    }

    @OnClick(R.id.numpad_btn8)
    void onBtn8Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn8.getText().toString());
    }

    @OnClick(R.id.numpad_btn9)
    void onBtn9Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn9.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // Back, like the toolbar home button, goes through resetPin. During the confirmation pass
        // it returns to the first pass instead of leaving the screen.
        resetPin();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button goes through resetPin for the same reason as back. The selection is
            // still passed on to the superclass.
            resetPin();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * In the confirmation pass this clears both entries, sets mChose to 0 and restores the
     * first-pass text and title. In the first pass it closes the screen. wrongPin is not reset
     * here.
     */
    private void resetPin() {
        if (mChose == 1) {
            clearPin();
            mVerif.setBackgroundResource(R.drawable.custom_greybutton);
            mVerifPin1 = mVerifPin2 = "";
            mChose = 0;
            mTvInfo.setText("Pin Digunakan untuk setiap kali Login ke Kasir");
            getSupportActionBar().setTitle("Atur PIN");
            Toast.makeText(this, "Pin telah tereset, Silahkan input pin baru", Toast.LENGTH_LONG)
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Posts the username and database name to the provisioning database endpoint with an empty-key
     * client. It then makes sure a local User row exists before opening the completion screen.
     */
    private void dbProcessing(final String username, String dbName, final Context context) {
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(
                context,
                "INFORMASI",
                "Memuat Data..",
                false
        );
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);
        DBPost data = new DBPost();
        data.setUsername(username);
        data.setDbname(dbName);
        /***
         * Panggil Api menggunakan retrofit 2
         */
        mApi = BNetHelper.buildWithRx(
                context,
                "https://provisioning.example",
                ""
        );
        mCallDbReturn = mApi.postDB(data);

        mCallDbReturn.enqueue(new Callback<DBReturn>() {
            @Override
            public void onResponse(Call<DBReturn> call1, Response<DBReturn> response1) {
                // The loading dialog is dismissed first so any error dialog raised during
                // processing appears on its own.
                dialogs.dismiss();
                // Any exception below is caught at the end and shown as a generic error dialog,
                // and the completion screen is not opened. This includes a null body, an empty
                // data list, or a RuntimeException wrapping an SQLException.
                try {
                    // Both branches do the same thing: look up a user and insert one if absent.
                    if (mStatusValidasi) {
                        List<DBReturn.DataDb> mData = response1.body().getDataDb();
                        List<User> listUser = null;
                        try {
                            // The lookup uses the raw auth key, without the "Bearer " prefix that
                            // is added when a new user is stored.
                            listUser = UserDao.getUserDao().getUserByUsernameAndApikey(username, mData.get(0).getAuth_key());
                        } catch (SQLException e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }
                        // Only when no matching row exists is a new User created, saved and its id
                        // written under the user preference. If a row already exists, that
                        // preference keeps whatever value it held.
                        if (listUser == null || listUser.size()==0) {
                            mUser = new User();
                            mUser.setUserName(username);
                            mUser.setUserApi("Bearer " + mData.get(0).getAuth_key());
                            try {
                                UserDao.getUserDao().add(mUser);
                            } catch (SQLException e) {
                                e.printStackTrace();
                                throw new RuntimeException(e);
                            }
                            // The id is read after the insert, so it reflects whatever the DAO set
                            // on the object while adding it.
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putInt(
                                            getResources().getString(R.string.pref_user),
                                            mUser.getId()
                                    )
                                    .apply();
                        }
                    } else {
                        List<DBReturn.DataDb> mData = response1.body().getDataDb();
                        List<User> listUser = null;
                        try {
                            listUser = UserDao.getUserDao().getUserByUsernameAndApikey(username, mData.get(0).getAuth_key());
                        } catch (SQLException e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }
                        // Same check as the other branch: insert and record the id only when the
                        // lookup returned nothing.
                        if (listUser == null || listUser.size() == 0) {
                            mUser = new User();
                            mUser.setUserName(username);
                            mUser.setUserApi("Bearer " + mData.get(0).getAuth_key());
                            try {
                                UserDao.getUserDao().add(mUser);
                            } catch (SQLException e) {
                                e.printStackTrace();
                                throw new RuntimeException(e);
                            }


                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putInt(
                                            getResources().getString(R.string.pref_user),
                                            mUser.getId()
                                    )
                                    .apply();
                        }
                    }
                    // Reached whether a user was inserted or already existed. This activity is not
                    // finished here, so it stays below the completion screen.
                    startActivity(IntentChooser.getSetupPinSelesaiIntent(SetupPinActivity.this));

                } catch (Exception ex) {
                    ex.printStackTrace();
                    ErrorDialogBuilder.getInstance()
                                      .showDialog(
                                              SetupPinActivity.this,
                                              "Terjadi kesalahan, silahkan hubungi support kami!\n",
                                              ""
                                      );
                }
            }

            @Override
            public void onFailure(Call<DBReturn> call2, final Throwable t) {
                dialogs.dismiss();
                final MaterialDialog dialogWarn = DialogBuilder.showInfoDialogError(
                        SetupPinActivity.this,
                        "Informasi",
                        "Terjadi Kesalahan, Silahkan Hubungi Support Kami !"
                );
                dialogWarn.getBuilder()
                          .onPositive(new MaterialDialog.SingleButtonCallback() {
                              @Override
                              public void onClick(
                                      @NonNull MaterialDialog dialog,
                                      @NonNull DialogAction which
                              ) {
                                  dialog.dismiss();
                              }
                          });
                dialogWarn.getBuilder()
                          .onNeutral(new MaterialDialog.SingleButtonCallback() {
                              @Override
                              public void onClick(
                                      @NonNull MaterialDialog dialog,
                                      @NonNull DialogAction which
                              ) {
                                  final MaterialDialog errordialogs = DialogBuilder
                                          .showInfoDialogs(
                                                  SetupPinActivity.this,
                                                  "Informasi",
                                                  t.getMessage()
                                          );
                                  errordialogs.getBuilder()
                                              .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                  @Override
                                                  public void onClick(
                                                          @NonNull MaterialDialog dialogs,
                                                          @NonNull DialogAction dialogAction
                                                  ) {
                                                      errordialogs.dismiss();
                                                  }
                                              });
                                  errordialogs.setCanceledOnTouchOutside(false);
                                  errordialogs.setCancelable(false);

                              }
                          });
                dialogWarn.setCanceledOnTouchOutside(false);
                dialogWarn.setCancelable(false);
                Log.d("SetupPinActivity", "onFailure: " + t.toString());
            }
        });
    }
}
