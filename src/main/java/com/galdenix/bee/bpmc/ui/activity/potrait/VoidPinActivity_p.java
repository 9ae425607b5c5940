/*
 * Lets a user authorize a void, either with a 6-digit operator PIN typed on an on-screen numpad or
 * with an email and password sent to a remote login service from a bottom sheet. Both routes check
 * PrivilegeConfig.hasAccess with code "845005" and action "DEL". On success, grantedAccess returns
 * RESULT_OK to the caller with "result" set to "valid" and the incoming "note" echoed back. A
 * separate chain, validate, then prossesData, then dbProcessing, takes two matching PIN entries,
 * calls a setup-password endpoint, logs in, fetches database details, stores a local User and
 * opens the setup-finished screen. The text of mEtPin is the shared state: it drives the six
 * indicator dots and the PIN lookup, and mEmailDialog lets a successful login close the open
 * sheet.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.DBPost;
import com.galdenix.bee.bpmc.bl.net.model.DBReturn;
import com.galdenix.bee.bpmc.bl.net.model.LoginPost;
import com.galdenix.bee.bpmc.bl.net.model.LoginReturn;
import com.galdenix.bee.bpmc.bl.net.model.SetupPasswordPost;
import com.galdenix.bee.bpmc.bl.net.model.SetupPasswordReturn;
import com.galdenix.bee.bpmc.ui.config.PrivilegeConfig;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.ui.view.PrivilegeI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in the bound views and in the fields below; the network callbacks and delayed
 * runnables all read and write these same fields.
 */
public class VoidPinActivity_p extends BAppCompatActivity {

    /**
     * Holds the typed PIN digits; the numpad buttons and backspace rewrite its whole text, so its
     * TextWatcher fires on every key press.
     */
    @BindView(R.id.activity_voidpin_EtPin)
    EditText mEtPin;
    @BindView(R.id.numpad_btn1)
    Button mBtn1;
    @BindView(R.id.numpad_btn2)
    Button mBtn2;
    @BindView(R.id.numpad_btn3)
    Button mBtn3;
    @BindView(R.id.numpad_btn4)
    Button mBtn4;
    @BindView(R.id.numpad_btn5)
    Button mBtn5;
    @BindView(R.id.numpad_btn6)
    Button mBtn6;
    @BindView(R.id.numpad_btn7)
    Button mBtn7;
    @BindView(R.id.numpad_btn8)
    Button mBtn8;
    @BindView(R.id.numpad_btn9)
    Button mBtn9;
    @BindView(R.id.activity_voidpin_btn0)
    Button mBtn0;
    /**
     * Removes the last digit via onBackspaceClicked.
     */
    @BindView(R.id.activity_voidpin_bibBackSpace)
    BImgButton mBtnBackspace;
    /**
     * Its background is switched to the red drawable by validate and back to grey by clearPin.
     */
    @BindView(R.id.activity_verifsms_tvVerif)
    TextView mVerif;
    /**
     * Shows the PIN-route error message; it is hidden again only when a valid PIN is accepted.
     */
    @BindView(R.id.activity_voidpin_tvError)
    TextView mTvError;
    @BindView(R.id.activity_voidpin_tvInfo)
    TextView mTvInfo;
    /**
     * Container of the dots; resetPin runs the shake animation on it.
     */
    @BindView(R.id.activity_voidpin_llpin)
    LinearLayout mLnPin;
    /**
     * passFill_1 to passFill_6 are the PIN indicator dots; with n digits typed, the first n use
     * the filled drawable and the rest the unfilled one.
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
     * Set to this activity in onCreate and used by the network callbacks for dialogs, toasts and
     * preferences.
     */
    private Context context;

    /**
     * Set to "Bearer " plus the setup-password response text, then used as the access value for
     * the follow-up login client.
     */
    private String mApiKey;
    private User mUser;
    private boolean mStatusValidasi;
    /**
     * Client built by loginProcessing; prossesData and dbProcessing build their clients into mApi.
     * Each call builds a new client.
     */
    private BApi mBApi;
    private BApi mApi;
    /**
     * The first and second PIN entries that validate compares; clearPin empties only the second.
     */
    private String mVerifPin1, mVerifPin2;
    /**
     * Step counter read by validate: 0 means the first entry is expected and 1 the confirming
     * entry; it is incremented after the first entry.
     */
    private Integer mChose;
    /**
     * Set true when a typed PIN is accepted and false by resetPin.
     */
    private boolean valid = false;
    private String emailPattern = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";

    /**
     * Retrofit call handles kept in fields; each new request overwrites the previous handle.
     */
    private Call<SetupPasswordReturn> setupPasswordReturn;
    private Call<LoginReturn> mCallLoginReturn;
    private Call<DBReturn> mCallDbReturn;

    private PrivilegeI mListener;
    /**
     * The "note" extra from the launching intent; grantedAccess passes it back unchanged, or as
     * null if the caller sent none.
     */
    private String mReason;

    private BottomSheetBehavior sheetBehavior;
    /**
     * Set each time the email sheet opens so that grantedAccess can dismiss it before finishing;
     * it stays null if the sheet was never shown.
     */
    private BottomSheetDialog mEmailDialog;

    /**
     * The layout must be set before ButterKnife.bind, and binding must happen before initViews,
     * because initViews attaches listeners to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voidpin_p);

        Utils.changeColorStatusBar(this, R.color.primary_dark);
        context = this;

        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Intent i = getIntent();
        if (i != null) {
            // getStringExtra returns null when the extra is absent, and that null is what
            // grantedAccess later puts back.
            mReason = i.getStringExtra("note");
        }

        // Drives the PIN route: onTextChanged repaints the dots and afterTextChanged runs the
        // operator lookup once exactly six digits are present.
        mEtPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The length picks the branch; for example, 3 digits fill dots 1 to 3 and clear 4
                // to 6. Lengths above 6 match no branch, so the dots keep their last state.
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
                // Only a length of exactly 6 triggers the check, so a seventh digit typed after a
                // rejected PIN does not look anything up again.
                if (mEtPin.length() == 6) {
                    List<Operator> listOperator;
                    // Starting from an empty list means a SQLException leaves the size at 0, so a
                    // failed query is reported the same way as an unknown PIN.
                    listOperator = new ArrayList<Operator>();
                    try {
                        listOperator = OperatorDao.getOperatorDao().getOperatorPin(mEtPin.getText().toString());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // No operator row for this PIN: show the error, then resetPin clears the entry
                    // one second later and shakes the dots.
                    if (listOperator.size() == 0) {
                        mTvError.setText("User tidak Valid...");
                        mTvError.setVisibility(View.VISIBLE);
                        resetPin();
                    } else {
                        // Only the first operator returned is considered when several share the
                        // PIN.
                        Operator user = listOperator.get(0);
                        // Privilege is checked against the operator's cloud login, not the typed
                        // PIN.
                        if (PrivilegeConfig.getInstance().hasAccess("845005", "DEL", user.getCloudLogin())) {
                            // Compares the typed PIN with the operator's stored value; when they
                            // differ, no message is shown and the PIN stays in the field.
                            if (mEtPin.getText().toString().equals(user.getSandi())) {
                                valid = true;
                                mTvError.setVisibility(View.GONE);
                                grantedAccess();
                            }
                        } else {
                            // resetPin clears the field only after its one-second delay, so the
                            // error text set next is visible while the dots shake.
                            resetPin();
                            mTvError.setText("User yang anda masukkan tidak mempunyai akses!");
                            mTvError.setVisibility(View.VISIBLE);
                        }
                    }

                }

            }
        });

    }

    /**
     * Shared success path for both the PIN route and the login route. It shows a toast, sets the
     * result intent, closes the email sheet if one was created, and finishes, so the caller's
     * onActivityResult receives RESULT_OK.
     */
    private void grantedAccess() {
        Toast.makeText(VoidPinActivity_p.this, "User berhasil terauntetikasi", Toast.LENGTH_SHORT).show();

        Intent i = new Intent();
        i.putExtra("result", "valid");
        i.putExtra("note", mReason);
        setResult(Activity.RESULT_OK, i);
        if (mEmailDialog != null) {
            mEmailDialog.dismiss();
        }
        finish();
    }

    /**
     * Every click inflates a fresh bottom sheet and replaces mEmailDialog, so only the most recent
     * sheet is closed by grantedAccess.
     */
    @OnClick(R.id.bFullEmail)
    void onClickEmail() {
        View view = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_void, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        mEmailDialog = dialog;
        dialog.setContentView(view);
        dialog.show();

        // These views belong to the inflated sheet layout, not the activity, so they are looked up
        // here instead of through ButterKnife.
        Button buttonVoid = (Button) view.findViewById(R.id.fragment_bottom_sheet_dialog_bVoid);
        Button buttonCancel = (Button) view.findViewById(R.id.fragment_bottom_sheet_dialog_bCancel);
        EditText mEtEmail = (EditText) view.findViewById(R.id.dialog_bottom_sheet_void_etEmail);
        EditText mEtPassword = (EditText) view.findViewById(R.id.dialog_bottom_sheet_void_etPassword);
        TextView mTvErrorEmail = (TextView) view.findViewById(R.id.dialog_bottom_sheet_void_tvEmailError);
        TextView mTvErrorPassword = (TextView) view.findViewById(R.id.dialog_bottom_sheet_void_tvPasswordError);

        // Cancel only closes the sheet; mEmailDialog still refers to it afterwards.
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Validates the email on every edit. The error label's text is the signal the Void button
        // reads: it is set to an empty string only when the address is valid.
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String email = mEtEmail.getText().toString();

                // The three cases are checked in order: empty shows the "cannot be empty" message,
                // a regex mismatch shows the "not valid" message, and otherwise the label is
                // hidden and emptied.
                if (email.length() == 0) {
                    mTvErrorEmail.setVisibility(View.VISIBLE);
                    mTvErrorEmail.setText("*Email tidak boleh kosong");
                } else if (!email.matches(emailPattern)) {
                    mTvErrorEmail.setVisibility(View.VISIBLE);
                    mTvErrorEmail.setText("*Email tidak valid");
                } else {
                    mTvErrorEmail.setVisibility(View.GONE);
                    mTvErrorEmail.setText("");
                }
            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The password is only checked for being non-empty; like the email label, an empty
                // error text means it passed.
                if (mEtPassword.getText().toString().length() == 0) {
                    mTvErrorPassword.setVisibility(View.VISIBLE);
                    mTvErrorPassword.setText("*Password tidak boleh kosong");
                } else {
                    mTvErrorPassword.setVisibility(View.GONE);
                    mTvErrorPassword.setText("");
                }
            }
        });

        buttonVoid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkInternetPermission returns false, the click does nothing here; any
                // message comes from ConnectionUtil.
                if (ConnectionUtil.checkInternetPermission(VoidPinActivity_p.this)) {
                    // All four conditions must hold. For example, email "a@x" with any password
                    // leaves "*Email tidak valid" in the email label, so the toast is shown
                    // instead of logging in. The length checks also block the case where the
                    // fields were never edited and their labels were never updated.
                    if (mTvErrorEmail.getText().toString().equals("") &&
                            mTvErrorPassword.getText().toString().equals("") &&
                            (mEtEmail.getText().toString().length() > 0) &&
                            (mEtPassword.getText().toString().length() > 0)) {
                        loginProcessing(mEtEmail.getText().toString(), mEtPassword.getText().toString(), context);
                    } else {
                        Toast.makeText(context, "Data tidak boleh kosong", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Shows a blocking loading dialog, posts the email and password to the login endpoint with an
     * empty access value, and handles the result asynchronously. Every callback path dismisses the
     * loading dialog first.
     */
    private void loginProcessing(String username, String password, final Context context) {
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(context, "Sedang Memproses, mohon tunggu...", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        String baseUrl = "https://auth.example";
        String basicAccess = "";

        LoginPost post = new LoginPost();
        post.setEmail(username);
        post.setPassword(password);

        mBApi = BNetHelper.buildWithRx(context, baseUrl, basicAccess);
        mCallLoginReturn = mBApi.postLogin(post);
        mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
            @Override
            public void onResponse(Call<LoginReturn> call, Response<LoginReturn> response) {
                // A null body, for example on a non-2xx response, or a status other than "ok" is
                // reported as username or password not found.
                if (response.body() != null && response.body().getStatus().equals("ok")) {
                    dialogs.dismiss();

                    // Privilege is checked against the username the server returns, not the typed
                    // email; a success goes through grantedAccess, which also closes the sheet.
                    if (PrivilegeConfig.getInstance().hasAccess("845005", "DEL", response.body().getUserData().getUsername())) {
                        grantedAccess();
                    } else {
                        // On denial the sheet stays open so other credentials can be entered.
                        Toast.makeText(context, "User yang anda masukkan tidak mempunyai akses!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    dialogs.dismiss();
                    Toast.makeText(context, "Username atau Password tidak ditemukan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginReturn> call, final Throwable t) {
                // Transport or parsing failure: an error dialog appears whose neutral button opens
                // a second dialog with the exception message; neither dialog can be dismissed by
                // touching outside or pressing back.
                dialogs.dismiss();
                final MaterialDialog dialog = DialogBuilder.showInfoDialogError(VoidPinActivity_p.this, "Informasi", "Username atau Password tidak ditemukan");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(VoidPinActivity_p.this, "Informasi",
                                t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                errordialogs.dismiss();

                            }
                        });
                        errordialogs.setCanceledOnTouchOutside(false);
                        errordialogs.setCancelable(false);

                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

            }
        });
    }

    /**
     * Used between the two entries of validate. After one second it empties the dots and the
     * field, turns the verify button grey and clears the second entry, leaving mVerifPin1 and
     * mChose as they are.
     */
    private void clearPin() {
        new Handler().postDelayed(new Runnable() {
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

    }

    @OnClick(R.id.activity_verifsms_tvVerif)
    void onVerifClick() {
    }

    /**
     * Two-step PIN setup. With mChose at 0 and at least six digits, it stores the first entry,
     * advances mChose to 1 and clears the field. With mChose at 1 and exactly six digits, it
     * compares the two entries; on a match it saves the PIN to preferences and calls prossesData
     * with the stored registration password. A mismatch shows a toast. mChose is not reset on a
     * mismatch, so the next entry is compared with the same first PIN.
     */
    void validate() {
        // Falls back to an empty string when no registration password has been saved.
        String savedPassword = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_data_register_password), "");

        if (mEtPin.length() >= 6 && mChose == 0) {
            mVerifPin1 = mEtPin.getText().toString();
            mVerif.setBackgroundResource(R.drawable.custom_redbutton);
            mChose++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
            clearPin();
        } else if (mEtPin.length() == 6 && mChose == 1) {
            mVerifPin2 = mEtPin.getText().toString();
            mVerif.setBackgroundResource(R.drawable.custom_redbutton);
            if (mVerifPin1.equals(mVerifPin2)) {
                // When checkInternetPermission returns false, the PIN is neither saved nor sent,
                // though clearPin below still runs.
                if (ConnectionUtil.checkInternetPermission(this)) {
                    PreferenceManager
                            .getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString(getResources().getString(R.string.pref_data_pin_setup), mVerifPin2).apply();
                    prossesData(savedPassword, mVerifPin1);
                }
            } else {
                Toast.makeText(this, "Pin tidak cocok", Toast.LENGTH_SHORT).show();
            }
            clearPin();
        }
    }

    /**
     * First step of the setup chain. It posts the stored auth key, password and PIN; on success it
     * logs in with the stored registration email, and a successful login continues to
     * dbProcessing. The loading dialog shown here is dismissed on every path that ends this step.
     */
    private void prossesData(final String password, final String pin) {

        final MaterialDialog dialogs = DialogBuilder
                .showLoadingDialog(this, "INFORMASI", "Verif Prosessing, mohon tunggu...", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        final String baseUrl = "https://account.example";

        SetupPasswordPost post = new SetupPasswordPost();
        // The auth key comes from preferences and defaults to an empty string.
        post.setMyauthkey(PreferenceManager.getDefaultSharedPreferences(
                context).getString(getResources().getString(R.string.pref_data_myauthkey), ""));
        post.setPassword(password);
        post.setPin(pin);

        mApi = BNetHelper.buildWithRx(this, baseUrl, "");
        setupPasswordReturn = mApi.postSetupPassword(post);
        setupPasswordReturn.enqueue(new Callback<SetupPasswordReturn>() {
            @Override
            public void onResponse(Call<SetupPasswordReturn> call, Response<SetupPasswordReturn> response) {
                // A true status means the setup was accepted; for example, a response text of
                // "abc" yields mApiKey "Bearer abc", which the login client below is built with.
                if (response.body().getStatus()) {
                    dialogs.dismiss();
                    mApiKey = "Bearer " + response.body().getResponses();

                    LoginPost post = new LoginPost();
                    post.setEmail(PreferenceManager.getDefaultSharedPreferences(
                            VoidPinActivity_p.this.context).getString(getResources().getString(R.string.pref_data_register_email), ""));
                    // The login reuses the same password that was sent to the setup call.
                    post.setPassword(password);

                    mApi = BNetHelper.buildWithRx(VoidPinActivity_p.this.context, "https://auth.example", mApiKey);
                    mCallLoginReturn = mApi.postLogin(post);
                    mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
                        @Override
                        public void onResponse(Call<LoginReturn> call, Response<LoginReturn> response) {
                            // A status of "ok" marks validation as done in preferences before the
                            // database step.
                            if (response.body().getStatus().equals("ok")) {
                                dialogs.dismiss();
                                List<LoginReturn.DataDb> dataDb = response.body().getDataDb();

                                /*Save Status Validasi Return Login*/
                                PreferenceManager.getDefaultSharedPreferences(context)
                                        .edit()
                                        .putBoolean(getResources().getString(R.string.status_validasi), true)
                                        .apply();

                                String username = PreferenceManager.getDefaultSharedPreferences(VoidPinActivity_p.this.context)
                                        .getString(getResources().getString(R.string.pref_data_register_email),
                                                "");
                                // Only the first database entry of the login response is used.
                                String dbName = dataDb.get(0).getDbname();

                                // The username passed on is the stored registration email, read
                                // from preferences.
                                dbProcessing(username, dbName, context);
                            } else {
                                // A non-"ok" login status only closes the loading dialog, with no
                                // message.
                                dialogs.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginReturn> call, final Throwable t) {
                            dialogs.dismiss();
                            final MaterialDialog dialog = DialogBuilder.showInfoDialogError(VoidPinActivity_p.this,
                                    "Informasi", "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(VoidPinActivity_p.this, "Informasi",
                                            t.getMessage());
                                    errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            errordialogs.dismiss();
                                        }
                                    });
                                    errordialogs.setCanceledOnTouchOutside(false);
                                    errordialogs.setCancelable(false);


                                }
                            });
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                        }
                    });
                } else {
                    // A false setup status shows a toast that appends the server's response text.
                    dialogs.dismiss();
                    Toast.makeText(getApplicationContext(), "Daftar Gagal : " +
                            response.body().getResponses(), Toast.LENGTH_SHORT).show();


                }

            }

            @Override
            public void onFailure(Call<SetupPasswordReturn> call, final Throwable t) {
                // Network failure of the setup call: same two-level error dialog pattern as the
                // other requests, plus a log line with the exception message.
                dialogs.dismiss();
                final MaterialDialog dialog =
                        DialogBuilder.showInfoDialogError(VoidPinActivity_p.this, "Informasi", "Harap periksa kembali Pin yang di inputkan !");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(VoidPinActivity_p.this, "Informasi",
                                t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                errordialogs.dismiss();
                            }
                        });
                        errordialogs.setCanceledOnTouchOutside(false);
                        errordialogs.setCancelable(false);

                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                Log.i("", "onFailure: Terjadi Kesalahan : " + t.getMessage());
            }
        });

    }


    /**
     * Editable.delete shortens the field's own text, and setText then fires the watcher so the
     * dots follow; with an empty field the click does nothing.
     */
    @OnClick(R.id.activity_voidpin_bibBackSpace)
    void onBackspaceClicked() {
        if (mEtPin.length() > 0) {
            mEtPin.setText(mEtPin.getText().delete(mEtPin.length() - 1, mEtPin.length()));
        }
    }

    @OnClick(R.id.activity_voidpin_btn0)
    void onBtn0Clicked() {
        // Each numpad button appends its own label text, so the digit entered is whatever the
        // layout shows on the button. The sixth press triggers the operator lookup in the watcher.
        mEtPin.setText(mEtPin.getText().toString() + mBtn0.getText().toString());
    }

    @OnClick(R.id.numpad_btn1)
    void onBtn1Clicked() {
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


    /**
     * Goes back without calling setResult, so the caller receives the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button clears the PIN and shakes the dots before the superclass handles
        // the item.
        if (id == android.R.id.home) {
            resetPin();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike clearPin, this shakes the dot row immediately and sets valid to false. The dots and
     * field are cleared only one second later, so the entered dots stay visible during the shake.
     * Clearing the text fires the watcher with length 0, which repaints all dots as unfilled.
     */
    private void resetPin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                mEtPin.setText("");
            }
        }, 1000);

        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
        valid = false;
        mLnPin.startAnimation(shake);
    }

    /**
     * Last step of the setup chain. It posts the username and database name, then makes sure a
     * local User exists for the returned auth key, and opens the setup-finished screen.
     */
    private void dbProcessing(String username, String dbName, final Context context) {

        final MaterialDialog dialogs = DialogBuilder
                .showLoadingDialog(context, "INFORMASI", "Memuat Data..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        String baseUrl = "https://auth.example";
        String basicAccess = "";

        DBPost post = new DBPost();
        post.setUsername(username);
        post.setDbname(dbName);

        mApi = BNetHelper.buildWithRx(context, baseUrl, basicAccess);
        mCallDbReturn = mApi.postDB(post);
        mCallDbReturn.enqueue(new Callback<DBReturn>() {
            @Override
            public void onResponse(Call<DBReturn> call, Response<DBReturn> response) {

                // The loading dialog is closed before the body is inspected, so it also closes
                // when processing throws.
                dialogs.dismiss();


                try {
                    // Both branches run the same steps, so mStatusValidasi does not change the
                    // outcome here.
                    if (mStatusValidasi) {
                        List<DBReturn.DataDb> dataDb = response.body().getDataDb();

                        List<User> userList = null;
                        try {
                            UserDao dao = UserDao.getUserDao();
                            // The lookup uses the raw auth key, but a newly created user stores it
                            // with the "Bearer " prefix; for example, key "k1" is searched as "k1"
                            // and saved as "Bearer k1".
                            userList = dao.getUserByUsernameAndApikey(username, dataDb.get(0).getAuth_key());
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        // A new User is added only when no match is found or the lookup threw; its
                        // id is then written to the pref_user preference.
                        if (userList == null || userList.size() == 0) {
                            mUser = new User();
                            mUser.setUserName(username);
                            mUser.setUserApi("Bearer " + dataDb.get(0).getAuth_key());
                            try {
                                UserDao userDao = UserDao.getUserDao();
                                userDao.add(mUser);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            PreferenceManager.getDefaultSharedPreferences(
                                    context).edit().putInt(getResources().getString(R.string.pref_user), mUser.getId()).apply();
                        }

                    } else {
                        List<DBReturn.DataDb> dataDb = response.body().getDataDb();

                        List<User> userList = null;
                        try {
                            UserDao dao = UserDao.getUserDao();
                            userList = dao.getUserByUsernameAndApikey(username, dataDb.get(0).getAuth_key());
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        if (userList == null || userList.size() == 0) {
                            mUser = new User();
                            mUser.setUserName(username);
                            mUser.setUserApi("Bearer " + dataDb.get(0).getAuth_key());
                            try {
                                UserDao userDao = UserDao.getUserDao();
                                userDao.add(mUser);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            PreferenceManager.getDefaultSharedPreferences(
                                    context).edit().putInt(getResources().getString(R.string.pref_user), mUser.getId()).apply();
                        }

                    }
                    // The finished screen opens whether the user was new or already existed. Any
                    // exception in this block, such as a null body or an empty data list, is
                    // caught and shown through ErrorDialogBuilder instead.
                    startActivity(IntentChooser.getSetupPinSelesaiIntentP(VoidPinActivity_p.this));
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorDialogBuilder.getInstance().showDialog(VoidPinActivity_p.this, "Terjadi Kesalahan pada data", e);
                }

            }

            @Override
            public void onFailure(Call<DBReturn> call, final Throwable t) {
                // Network failure of the database call shows the two-level error dialog and logs
                // the throwable.
                dialogs.dismiss();
                final MaterialDialog dialog = DialogBuilder.showInfoDialogError(VoidPinActivity_p.this, "Informasi", "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(VoidPinActivity_p.this, "Informasi",
                                t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                errordialogs.dismiss();

                            }
                        });
                        errordialogs.setCanceledOnTouchOutside(false);
                        errordialogs.setCancelable(false);

                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                Log.d("Medmed", "onFailure: " + t.toString());
            }
        });
    }

}
