/*
 * Runs an authorization screen for a delete action on a sale, and also carries a two-entry PIN
 * setup flow. A six-digit PIN typed on an on-screen numpad goes into mEtPin. The field's
 * TextWatcher repaints six dot indicators and, at six digits, looks the PIN up in the local
 * operator table and checks the "DEL" privilege for that operator. An email/password bottom sheet
 * offers a second route through a remote login followed by the same privilege check. Both routes
 * end in grantedAccess, which hands the stored Sale to the host activity. The setup flow
 * (validate, prossesData, dbProcessing) chains a setup call, a login and a database lookup,
 * writing shared preferences and a local User along the way.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Sale;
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
import com.galdenix.bee.bpmc.ui.activity.landscape.TransPenjualanActivity;
import com.galdenix.bee.bpmc.ui.config.PrivilegeConfig;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.ui.view.PrivilegeI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by TransPenjualanActivity, because grantedAccess casts getActivity() to that
 * type. Call setSale before a PIN or login can succeed, otherwise a null sale is passed on.
 */
public class VoidPinFragment extends Fragment {
    /**
     * Background of this view is switched to the red drawable by validate and back to grey by
     * clearPin, so it shows which setup entry is in progress.
     */
    @BindView(R.id.activity_verifsms_tvVerif)
    TextView mVerif;
    /**
     * Holds the typed PIN for every flow here. The numpad handlers append to it and backspace
     * trims it, and its TextWatcher drives both the dot indicators and the six-digit check.
     */
    @BindView(R.id.activity_voidpin_EtPin)
    EditText mEtPin;
    /**
     * The digit each button appends is its own label text, so the layout text decides which
     * character enters the PIN.
     */
    @BindView(R.id.activity_voidpin_btn0)
    Button mBtn0;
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
    @BindView(R.id.activity_voidpin_bibBackSpace)
    BImgButton mBtnBackspace;
    /**
     * Six indicator dots: for a PIN of length n, dots 1 to n are set to the filled drawable and
     * the rest to the unfilled one.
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
     * Container of the dots; resetPin plays the shake animation on it to signal a rejected entry.
     */
    @BindView(R.id.activity_voidpin_llpin)
    LinearLayout mLnPin;
    /**
     * Shown with a message when the PIN matches no operator or the operator lacks the privilege,
     * and hidden again on a successful match.
     */
    @BindView(R.id.activity_voidpin_tvError)
    TextView mTvError;
    @BindView(R.id.activity_voidpin_tvInfo)
    TextView mTvInfo;

    private PrivilegeI mListener;

    private BottomSheetBehavior sheetBehavior;
    private BottomSheetDialog mBottomSheet;
    /**
     * mVerifPin1 keeps the first setup entry and mVerifPin2 the second; mChose selects which entry
     * validate is collecting (0 for the first, 1 for the second).
     */
    private String mVerifPin1,mVerifPin2,mReason;
    private Integer mChose;
    private Context context;
    /**
     * Read by dbProcessing to pick a branch; both branches look up and create the local user in
     * the same way.
     */
    private boolean mStatusValidasi;
    /**
     * Retrofit call handles stay in fields; mApi is rebuilt with a fresh base URL and key before
     * each request that uses it.
     */
    private Call<DBReturn> mCallDbReturn;
    private BApi mApi;
    private String mApiKey;
    private Call<LoginReturn> mCallLoginReturn;
    private BApi mBApi;
    private User mUser;
    private Call<SetupPasswordReturn> setupPasswordReturn;
    /**
     * Set to true when the PIN matches an operator with access, and back to false by resetPin.
     */
    private boolean valid = false;
    private String emailPattern ="^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initViews runs, because the listeners it installs touch the bound
        // fields.
        View view = inflater.inflate(R.layout.activity_voidpin_p, container, false);
        ButterKnife.bind(this, view);
        // Kept once here and reused by toasts, dialogs, preferences and the async callbacks later
        // on.
        context = getActivity();
        initViews();
        return view;
    }

    private void initViews(){
        // onTextChanged only repaints the dots; afterTextChanged performs the authorization once
        // the length reaches six.
        mEtPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // One branch per length from 0 to 6 paints the first n dots filled. For example,
                // length 3 fills dots 1 to 3 and clears dots 4 to 6. Any other length matches no
                // branch and leaves the dots unchanged.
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
                // Every numpad press replaces the text through setText and triggers this, so the
                // lookup runs each time the length is exactly six and does not run at any other
                // length.
                if (mEtPin.length() == 6) {
                    // Starts as an empty list so that a SQLException in the lookup falls through
                    // to the no-operator branch instead of leaving a null.
                    List<Operator> listoperator = new ArrayList<>();
                    try {
                        // Operators are looked up by the typed PIN; when several come back, only
                        // the first is used.
                        listoperator = OperatorDao.getOperatorDao().getOperatorPin(mEtPin.getText().toString());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    // No matching operator: the error text appears right away, and resetPin shakes
                    // the dots and clears the field one second later.
                    if (listoperator.size() == 0) {
                        mTvError.setText("User tidak Valid...");
                        mTvError.setVisibility(View.VISIBLE);
                        resetPin();
                    } else {
                        Operator newOperator = listoperator.get(0);
                        // Access is granted for function code "845005" and action "DEL", keyed by
                        // the operator's cloud login rather than by the PIN.
                        if (PrivilegeConfig.getInstance().hasAccess("845005", "DEL", newOperator.getCloudLogin())) {
                            // When the typed text differs from the operator's stored value, no
                            // branch runs. No message is shown, no reset happens, and the six
                            // digits stay until backspace is used.
                            if (mEtPin.getText().toString().equals(newOperator.getSandi())) {
                                valid = true;
                                mTvError.setVisibility(View.GONE);
                                grantedAccess();
                            }
                        } else {
                            // resetPin only schedules the clearing, so the message set just after
                            // it is visible during the one-second delay.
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
     * Shared end point of the PIN route and the email-login route. It passes true and the stored
     * sale to the host activity, then shows a short success toast.
     */
    private void grantedAccess() {
        ((TransPenjualanActivity)getActivity()).detailTransaksiFragment(true, mSale);
        Toast.makeText(context, "User berhasil terauntetikasi", Toast.LENGTH_SHORT).show();
    }

    /**
     * Supplied by the caller through setSale and handed on unchanged by grantedAccess.
     */
    private Sale mSale;
    public void setSale(Sale mSale) {
        this.mSale = mSale;
    }

    @OnClick(2131296681)
    void onClickEmail(){
        View view = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_void, null);
        mBottomSheet = new BottomSheetDialog(context);
        mBottomSheet.setContentView(view);
        mBottomSheet.show();

        Button mVoid = view.findViewById(R.id.fragment_bottom_sheet_dialog_bVoid);
        Button mCancel = view.findViewById(R.id.fragment_bottom_sheet_dialog_bCancel);

        EditText mEtEmail = view.findViewById(R.id.dialog_bottom_sheet_void_etEmail);
        EditText mEtPassword = view.findViewById(R.id.dialog_bottom_sheet_void_etPassword);

        TextView mTvErrorEmail = view.findViewById(R.id.dialog_bottom_sheet_void_tvEmailError);
        TextView mTvErrorPassword = view.findViewById(R.id.dialog_bottom_sheet_void_tvPasswordError);

        // Cancel only closes the sheet; nothing typed in it is kept.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheet.dismiss();
            }
        });

        // The error TextView doubles as the validity flag: its text is emptied only when the email
        // passes the pattern, and the Void button tests for that empty text.
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mEmail = mEtEmail.getText().toString();

                // Three cases: empty input, input that fails emailPattern, and valid input, which
                // hides the label and clears its text.
                if (mEmail.length() == 0){
                    mTvErrorEmail.setVisibility(View.VISIBLE);
                    mTvErrorEmail.setText("*Email tidak boleh kosong");
                } else if (!mEmail.matches(emailPattern)){
                    mTvErrorEmail.setVisibility(View.VISIBLE);
                    mTvErrorEmail.setText("*Email tidak valid");
                } else {
                    mTvErrorEmail.setVisibility(View.GONE);
                    mTvErrorEmail.setText("");
                }
            }
        });

        // Same scheme as the email field, but the only rule is that the password is non-empty.
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mPassword = mEtPassword.getText().toString();

                if (mPassword.length() == 0){
                    mTvErrorPassword.setVisibility(View.VISIBLE);
                    mTvErrorPassword.setText("*Password tidak boleh kosong");
                } else
                {
                    mTvErrorPassword.setVisibility(View.GONE);
                    mTvErrorPassword.setText("");
                }
            }
        });

        // When the connection check returns false, this handler shows nothing itself.
        mVoid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionUtil.checkInternetPermission(getActivity())){
                    // The length checks are needed as well as the empty error texts, because both
                    // error labels start empty before anything is typed. Without them an untouched
                    // form would pass.
                    if (mTvErrorEmail.getText().toString().equals("") && mTvErrorPassword.getText().toString().equals("") && mEtEmail.getText().toString().length() > 0 && mEtPassword.getText().toString().length() > 0){
                        loginProcessing(mEtEmail.getText().toString(), mEtPassword.getText().toString(), context);
                    } else {
                        Toast.makeText(context, "Data tidak boleh kosong", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Shows a non-cancelable loading dialog, posts the credentials as a login request, and on an
     * "ok" status checks the "DEL" privilege for the username the server returns.
     */
    private void loginProcessing(String username,String password,Context context){
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(context, "Sedang Memproses, mohon tunggu...", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        LoginPost request = new LoginPost();
        request.setEmail(username);
        request.setPassword(password);

        // A new API client is built for each login attempt, with an empty key because no token
        // exists yet.
        mBApi = BNetHelper.buildWithRx(context,"https://provision.cloud.example","");
        mCallLoginReturn = mBApi.postLogin(request);
        mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
            @Override
            public void onResponse(Call<LoginReturn> call, Response<LoginReturn> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so those are
                // reported with the same not-found toast as a non-"ok" status.
                if (response.body() != null && response.body().getStatus().equals("ok")){
                    dialogs.dismiss();
                    // The privilege is checked against the server-side username, not the operator
                    // cloud login used on the PIN route.
                    if (PrivilegeConfig.getInstance().hasAccess("845005", "DEL", response.body().getUserData().getUsername())) {
                        // The sheet is closed only on success; after a denied toast it stays open
                        // so other credentials can be tried.
                        mBottomSheet.dismiss();
                        grantedAccess();
                    } else {
                        Toast.makeText(context, "User yang anda masukkan tidak mempunyai akses!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialogs.dismiss();
                    Toast.makeText(context, "Username atau Password tidak ditemukan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginReturn> call, final Throwable t) {
                dialogs.dismiss();
                MaterialDialog dialog = DialogBuilder.showInfoDialogError(context, "Informasi", "Username atau Password tidak ditemukan");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(context, "Informasi", t.getMessage());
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
                // Neither dialog can be dismissed by touching outside or pressing back, so they
                // close only through their buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        });
    }

    /**
     * Used by the setup flow. After one second it clears the dots and the field, greys the verify
     * view and forgets the second entry. Unlike resetPin it does not shake and does not touch
     * valid.
     */
    private void clearPin(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() { //menggunakan runnable bertujuan untuk menjeda berdasarkan time handler
                passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                // Emptying the field triggers the TextWatcher again at length 0, which repaints
                // the dots and skips the six-digit lookup.
                mEtPin.setText("");
                mVerif.setBackgroundResource(R.drawable.custom_greybutton);
                mVerifPin2 = "";
            }
        }, 1000); //agka 1000 berarti 1 detik dalam satuan milisecond.
    }

    @OnClick(R.id.activity_verifsms_tvVerif)
    void onVerifClick(){
    }

    /**
     * Two-pass PIN setup compared against the registered password stored in preferences, which
     * defaults to "". For example, entering 123456 with mChose at 0 stores it, sets mChose to 1
     * and clears the field after a second. Entering 123456 again matches, is saved and is sent to
     * prossesData. Entering 654321 instead shows a mismatch toast; mChose stays 1, so the next
     * entry is compared with the first again.
     */
    void validate(){
        String password = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_data_register_password), "");

        // The first pass accepts six or more characters, while the second needs exactly six.
        if (mEtPin.length() >= 6 && mChose == 0){
            mVerifPin1 = mEtPin.getText().toString();
            mVerif.setBackgroundResource(R.drawable.custom_redbutton);
            mChose++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000); //agka 1000 berarti 1 detik dalam satuan milisecond.
            clearPin();
        } else if (mEtPin.length() == 6 && mChose == 1){
            mVerifPin2 = mEtPin.getText().toString();
            mVerif.setBackgroundResource(R.drawable.custom_redbutton);
            if (mVerifPin1.equals(mVerifPin2)){
                if (ConnectionUtil.checkInternetPermission(getActivity())){
                    // The PIN is written to preferences before the network call, and only when the
                    // connection check passes.
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(getResources()
                            .getString(R.string.pref_data_pin_setup), mVerifPin2).apply();
                    prossesData(password, mVerifPin1);
                }
            }else{
                Toast.makeText(context, "Pin tidak cocok", Toast.LENGTH_SHORT).show();
            }
            // Runs after both a match and a mismatch, so each second entry ends with the field
            // cleared.
            clearPin();
        }
    }

    /**
     * Chains three requests: a setup call carrying the stored auth key, password and PIN; on
     * success a login with the returned token; then dbProcessing with the first database name from
     * that login. Each stage closes the shared loading dialog.
     */
    private void prossesData(String password, String pin) {
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(context, "INFORMASI", "Verif Prosessing, mohon tunggu...", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        SetupPasswordPost request = new SetupPasswordPost();
        // Auth key read from preferences, with "" as the default when none was stored.
        request.setMyauthkey(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_data_myauthkey), ""));
        request.setPassword(password);
        request.setPin(pin);

        mApi = BNetHelper.buildWithRx(context, "https://my.cloud.example", "");
        setupPasswordReturn = mApi.postSetupPassword(request);
        setupPasswordReturn.enqueue(new Callback<SetupPasswordReturn>() {
            @Override
            public void onResponse(Call<SetupPasswordReturn> call, Response<SetupPasswordReturn> response) {
                if (response.body().getStatus()) {
                    dialogs.dismiss();
                    // The setup response text becomes a bearer token; for example "abc" turns into
                    // "Bearer abc", which is the key for the login client built below.
                    mApiKey = "Bearer " + response.body().getResponses();

                    LoginPost request = new LoginPost();
                    // The login reuses the email saved at registration and the same password sent
                    // to the setup call.
                    request.setEmail(PreferenceManager.getDefaultSharedPreferences(context)
                            .getString(getResources().getString(R.string.pref_data_register_email), ""));
                    request.setPassword(password);
                    mApi = BNetHelper.buildWithRx(context, "https://provision.cloud.example", mApiKey);
                    mCallLoginReturn = mApi.postLogin(request);
                    mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
                        @Override
                        public void onResponse(Call<LoginReturn> call, final Response<LoginReturn> response) {
                            if (response.body().getStatus().equals("ok")) {
                                dialogs.dismiss();
                                // Expects at least one database entry; only the first entry's name
                                // is passed on.
                                final List<LoginReturn.DataDb> dataDb = response.body().getDataDb();
                                // The validation flag is stored as true before the database
                                // request starts, so it stays true even if that request later
                                // fails.
                                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(getResources()
                                        .getString(R.string.status_validasi), true).apply();
                                dbProcessing(PreferenceManager.getDefaultSharedPreferences(context)
                                        .getString(getResources().getString(R.string.pref_data_register_email), ""), dataDb.get(0).getDbname(), context);
                            } else {
                                // A non-"ok" login closes the dialog without any message.
                                dialogs.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginReturn> call, final Throwable t) {
                            dialogs.dismiss();
                            MaterialDialog dialog = DialogBuilder.showInfoDialogError(context, "Informasi", "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(context, "Informasi", t.getMessage());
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
                    // Setup status false: the server's response text is appended to the failure
                    // toast.
                    dialogs.dismiss();
                    Toast.makeText(context, "Daftar Gagal : " + response.body().getResponses(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SetupPasswordReturn> call, final Throwable t) {
                dialogs.dismiss();
                // A failure of the setup request itself is reported as a PIN problem, and the
                // exception detail is reachable through the neutral button.
                MaterialDialog dialog = DialogBuilder.showInfoDialogError(context, "Informasi", "Harap periksa kembali Pin yang di inputkan !");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(context, "Informasi", t.getMessage());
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
                // Logged with an empty tag, so filtering by tag will not find this line.
                Log.i("", "onFailure: Terjadi Kesalahan : " + t.getMessage());
            }
        });
    }

    @OnClick(R.id.activity_voidpin_bibBackSpace)
    void onBackspaceClicked() {
        if (mEtPin.length() > 0) {
            mEtPin.setText(mEtPin.getText().delete(mEtPin.length() - 1, mEtPin.length()));
        }
    }

    @OnClick(R.id.activity_voidpin_btn0)
    void onBtn0Clicked() {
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
     * The home/up item resets the PIN but still returns the superclass result, so the event is not
     * marked consumed here.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                resetPin();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shakes the dots and clears valid at once, then empties the field one second later. The
     * rejected digits therefore stay visible while the shake plays.
     */
    private void resetPin(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() { //menggunakan runnable bertujuan untuk menjeda berdasarkan time handler
                if (!isAdded()) return; // the PIN screen was left within the second
                passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                // Setting an empty text makes the TextWatcher repaint all dots unfilled; at length
                // 0 no lookup runs.
                mEtPin.setText("");
            }
        }, 1000); //agka 1000 berarti 1 detik dalam satuan milisecond.

        // The shake animation is loaded from resources with the context saved in onCreateView.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_anim); // animasinya yang akan digunakan untuk animasi shake anim tadi
        valid = false;
        mLnPin.startAnimation(animation);
    }

    /**
     * Sends the username and database name and reads the first returned auth key. It then looks
     * for a local User with that name and key, creates and stores one if none exists, saves its id
     * in preferences, and opens the setup-complete screen.
     */
    private void dbProcessing(final String username, String dbname, final Context context){
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(context, "INFORMASI", "Memuat Data..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        DBPost returnDb = new DBPost();
        returnDb.setUsername(username);
        returnDb.setDbname(dbname);
        mApi = BNetHelper.buildWithRx(context,"https://provision.cloud.example","");
        mCallDbReturn = mApi.postDB(returnDb);
        mCallDbReturn.enqueue(new Callback<DBReturn>() {
            @Override
            public void onResponse(Call<DBReturn> call, Response<DBReturn> response) {
                // The loading dialog is closed before the body is read, so it is gone even if the
                // processing below throws.
                dialogs.dismiss();
                try{
                    if (mStatusValidasi){
                        List<DBReturn.DataDb> datadb = response.body().getDataDb();
                        List<User> list = null;
                        try {
                            list = UserDao.getUserDao()
                                    .getUserByUsernameAndApikey(username, datadb.get(0).getAuth_key());
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // A null list, left when the lookup throws SQLException, is treated the
                        // same as no match, so a new user is added.
                        if (list == null || list.size() == 0){
                            mUser = new User();
                            mUser.setUserName(username);
                            // The key is stored with the "Bearer " prefix, matching the form used
                            // for request headers elsewhere in this file.
                            mUser.setUserApi("Bearer " + datadb.get(0).getAuth_key());
                            try {
                                UserDao.getUserDao().add(mUser);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            // The preference gets the id of the user just added; when a matching
                            // user already exists, the stored preference is left as it was.
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putInt(getResources().getString(R.string.pref_user), mUser.getId()).apply();
                        }
                    } else {
                        List<DBReturn.DataDb> datadb = response.body().getDataDb();

                        List<User> list = null;
                        try {
                            list = UserDao.getUserDao()
                                    .getUserByUsernameAndApikey(username, datadb.get(0).getAuth_key());
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        if (list == null || list.size() == 0){
                            mUser = new User();
                            mUser.setUserName(username);
                            mUser.setUserApi("Bearer " + datadb.get(0).getAuth_key());
                            try {
                                UserDao.getUserDao().add(mUser);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putInt(getResources().getString(R.string.pref_user), mUser.getId()).apply();
                        }
                    }
                    // The setup-complete screen opens whether the user was found or newly created.
                    startActivity(IntentChooser.getSetupPinSelesaiIntentP(context));
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorDialogBuilder.getInstance().showDialog(context, "Terjadi Kesalahan pada data", e);
                }
            }

            @Override
            public void onFailure(Call<DBReturn> call, final Throwable t) {
                dialogs.dismiss();
                // Network failure of the database request: same two-level dialog pattern as the
                // other requests, plus a debug log of the throwable.
                MaterialDialog dialog = DialogBuilder.showInfoDialogError(context, "Informasi", "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(context, "Informasi", t.getMessage());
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
                Log.d("VoidPinFragment", "onFailure: "+t.toString());
            }
        });
    }
}
