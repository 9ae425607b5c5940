/*
 * Runs a phone-confirmation screen: the user enters a 4-digit code that was sent via WA to the
 * registered number, and the code is checked against the server. Digits from the on-screen numpad
 * and backspace are written into the hidden mEtPin. Its watcher shows each digit in one of four
 * TextViews, and the fourth digit fires verif(), which posts the stored regid and the code through
 * Retrofit. On success, the returned serial number and auth key are saved, the registration
 * preferences are removed and the next screen opens. A 30 second countdown hides the resend area;
 * when it finishes, sendOtp() can request a new code, which stores the new regid and restarts the
 * countdown.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.SendOtpPost;
import com.galdenix.bee.bpmc.bl.net.model.SendOtpReturn;
import com.galdenix.bee.bpmc.bl.net.model.VerifSmsPost;
import com.galdenix.bee.bpmc.bl.net.model.VerifSmsReturn;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shares state with other screens only through default SharedPreferences: regid and telp are read
 * when the screen opens, rewritten by a successful resend and removed by a successful
 * verification.
 */
public class VerifSmsActivity extends BAppCompatActivity {


    /**
     * Numpad digit buttons. The label text of each button, not its id, is the digit appended to
     * mEtPin, so the layout's labels decide what gets entered.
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
     * Four one-character code boxes. Their watchers move focus forward and back and rebuild mCode
     * from the cached mTextCode values.
     */
    @BindView(R.id.activity_verifsms_code1) EditText mCode1;
    /**
     * mTv1 to mTv4 are filled only by mEtPin's watcher, one character each, so they mirror the
     * hidden input.
     */
    @BindView(R.id.activity_verifsms_tv1) TextView mTv1;
    @BindView(R.id.activity_verifsms_code2) EditText mCode2;
    @BindView(R.id.activity_verifsms_tv2) TextView mTv2;
    @BindView(R.id.activity_verifsms_code3) EditText mCode3;
    @BindView(R.id.activity_verifsms_tv3) TextView mTv3;
    @BindView(R.id.activity_verifsms_code4) EditText mCode4;
    @BindView(R.id.activity_verifsms_tv4) TextView mTv4;
    @BindView(R.id.activity_verifsms_tvCount) TextView mTvCount;
    /**
     * Resend area: made visible by MyCountDownTimer.onFinish and hidden again after a successful
     * resend.
     */
    @BindView(R.id.activity_verifsms_llOtp) LinearLayout mLlOtp;
    @BindView(R.id.toolbar_main_tvTitle) TextView mTitleBar;
    @BindView(R.id.toolbar_register) Toolbar mToolbar;
    @BindView(R.id.activity_verifsms_tvNumber) TextView mNumber;
    /**
     * Hidden input holding the code typed on the numpad; its watcher is what triggers
     * verification.
     */
    @BindView(R.id.activity_verifsms_etPin) EditText mEtPin;


    private BApi mApi;
    private CountDownTimer countDownTimer;
    /**
     * Code sent to the server. It is written both by mEtPin's watcher (its whole text at length 4)
     * and by the box watchers (the four cached strings joined), so whichever wrote last wins.
     */
    private String mCode;
    /**
     * Cached box texts, kept so any box's watcher can rebuild mCode without reading the other
     * boxes.
     */
    private String mTextCode1;
    private String mTextCode2;
    private String mTextCode3;
    private String mTextCode4;
    private String mTelpNumber;
    /**
     * Equals this activity; the Retrofit callbacks use it for preferences, dialogs and intents.
     */
    private Context context;
    private String regid;

    /**
     * Countdown length is 30000 ms, ticking every 1000 ms; integer division by 1000 gives the
     * seconds shown, for example 29400 ms shows as 29.
     */
    private final long startTime = 30 * 1000;
    private final long interval = 1 * 1000;

    /**
     * Latest request handles; each verif() or sendOtp() call replaces the previous one.
     */
    private Call<VerifSmsReturn> verifSmsReturn;
    private Call<SendOtpReturn> sendotpReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifsms);
        ButterKnife.bind(this);
        // context must be set before initViews(), which reads preferences through it.
        context = this;
        initViews();
        Utils.changeColorStatusBar(this,R.color.primary_dark);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, recording this screen as the current step
        // and marking onboarding as reached.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.activity_status), "verifsms").apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getResources().getString(R.string.activity_onboarding), true).apply();
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Konfirmasi SMS");
        mTitleBar.setText("Konfirmasi SMS");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.bpm_icon_back);
        mCode1.setGravity(Gravity.CENTER_HORIZONTAL);
        mCode2.setGravity(Gravity.CENTER_HORIZONTAL);
        mCode3.setGravity(Gravity.CENTER_HORIZONTAL);
        mCode4.setGravity(Gravity.CENTER_HORIZONTAL);

        // telp is read from the preference that sendOtp() rewrites and a successful verification
        // removes.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        mTelpNumber = preferences.getString(getResources().getString(R.string.pref_data_register_telp), "");

        // Masked number: first five digits, then the tail from the ninth digit on
        String telpPrefix = "";
        String telpSuffix = "";
        // Worked example: "081234567890" (12 chars) gives prefix "08123" and suffix "7890", shown as
        // "08123***7890". A 7 to 9 character number shows only the first five plus "***". Six
        // characters or fewer, including an empty preference, shows just "***".
        if(mTelpNumber.length()>6){
            telpPrefix = mTelpNumber.substring(0, 5);
        }
        if(mTelpNumber.length()>9){
            telpSuffix = mTelpNumber.substring(8, mTelpNumber.length());
        }

        // Starting the timer here keeps the resend area hidden for the first 30 seconds. The label
        // shows the bare "30" until onTick replaces it with the full sentence.
        countDownTimer = new MyCountDownTimer(startTime, interval);
        mTvCount.setText(String.valueOf(startTime / 1000));
        countDownTimer.start();

        mNumber.setText("Masukan 4 digit kode konfirmasi yang dikirim via WA ke nomor " + telpPrefix +"***"+telpSuffix);

        mEtPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each TextView gets the character at its index or an empty string. For example,
                // "12" shows "1", "2", "", "" and an empty input clears all four.
                mTv1.setText(mEtPin.getText().toString().length()>0?(mEtPin.getText().toString().substring(0, 1)):"");
                mTv2.setText(mEtPin.getText().toString().length()>1?(mEtPin.getText().toString().substring(1, 2)):"");
                mTv3.setText(mEtPin.getText().toString().length()>2?(mEtPin.getText().toString().substring(2, 3)):"");
                mTv4.setText(mEtPin.getText().toString().length()>3?(mEtPin.getText().toString().substring(3, 4)):"");

                // Only an exact length of 4 triggers; a fifth digit brings the length to 5, so the
                // check does not fire again. At length 4 mCode is taken from mEtPin, overriding
                // anything the boxes wrote.
                if(mEtPin.getText().toString().length() == 4){
                   mCode = mEtPin.getText().toString();
                   verif();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each mTextCode is read from its box before any typing, so the concatenation in the
        // watchers never picks up a null and prints "null".
        mCode1.requestFocus();
        mTextCode1 = mCode1.getText().toString();
        mCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTextCode1 = mCode1.getText().toString();
                // A single character moves focus to the next box, chaining box 1 to box 4.
                if (mCode1.getText().length() == 1) {
                    mCode2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilding after every edit keeps mCode equal to the four boxes joined in order,
                // for example "1","2","","" gives "12".
                mCode = mTextCode1+mTextCode2+mTextCode3+mTextCode4;
            }
        });
        mTextCode2 = mCode2.getText().toString();
        mCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTextCode2 = mCode2.getText().toString();
                if (mCode2.getText().length() == 1) {
                    mCode3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCode = mTextCode1+mTextCode2+mTextCode3+mTextCode4;
                // An emptied box sends focus back one box, so deleting walks leftward.
                if(mCode2.getText().toString().isEmpty()){
                    mCode1.requestFocus();
                }
            }
        });
        mTextCode3 = mCode3.getText().toString();
        mCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTextCode3 = mCode3.getText().toString();
                if (mCode3.getText().length() == 1) {
                    mCode4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCode = mTextCode1+mTextCode2+mTextCode3+mTextCode4;
                if(mCode3.getText().toString().isEmpty()){
                    mCode2.requestFocus();
                }
            }
        });
        mTextCode4 = mCode4.getText().toString();
        mCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last box has no forward focus move; it is the end of the chain.
                mTextCode4 = mCode4.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCode = mTextCode1+mTextCode2+mTextCode3+mTextCode4;
                if(mCode4.getText().toString().isEmpty()){
                    mCode3.requestFocus();
                }
                // verif() checks mEtPin's length, not the boxes, so this call proceeds only when
                // mEtPin already holds four or more characters.
                verif();
            }
        });
    }

    /**
     * With an empty body and no super call, the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    void onVerifClick() {
    }

    /**
     * Clearing mEtPin fires its watcher, which already blanks the four TextViews at length 0
     * without calling verif(). The explicit clears that follow give the same result.
     */
    void onReset(){
        mEtPin.setText("");
        mTv1.setText("");
        mTv2.setText("");
        mTv3.setText("");
        mTv4.setText("");
    }

    /**
     * Requires at least 4 characters in mEtPin and a passing connectivity check. The request is
     * asynchronous, and its results are handled only in the callbacks below.
     */
    private void verif() {
        if(mEtPin.getText().toString().length() >= 4){
            if (ConnectionUtil.checkInternetPermission(this)) {
                // The loading dialog cannot be dismissed by the user; each path in the callbacks
                // dismisses it before showing any other dialog.
                final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(this,
                    "INFORMASI", "Proses" + " " + "verif data" + ", mohon tunggu...", false);
                    dialogs.setCancelable(false);
                    dialogs.setCanceledOnTouchOutside(false);

                    VerifSmsPost verifSmsPost = new VerifSmsPost();
                    // parseInt requires the stored regid to be a decimal integer string. Any other
                    // value, including the empty default, throws NumberFormatException here before
                    // the request is built. This line sits outside the callback's try block.
                    verifSmsPost.setRegid(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_data_register_regid), "")));
                    verifSmsPost.setCode(mCode);

                    // A new API client is built on every call.
                    mApi = BNetHelper.buildWithRx(this, "https://api.example", "");
                    verifSmsReturn = mApi.postVerifSms(verifSmsPost);
                    verifSmsReturn.enqueue(new Callback<VerifSmsReturn>() {
                        @Override
                        public void onResponse(Call<VerifSmsReturn> call, Response<VerifSmsReturn> response) {
                            try {
                                // On Android, Retrofit delivers this callback on the main thread.
                                // For a non-2xx response, body() is null, so this line throws
                                // NullPointerException, which the catch below turns into the
                                // support error dialog.
                                if (response.body().getStatus()) {
                                    dialogs.dismiss();
                                    // Removes regid and telp on success, so a later resend or
                                    // masked-number display finds no stored values.
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().remove(getResources().getString(R.string.pref_data_register_regid)).apply();
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().remove(getResources().getString(R.string.pref_data_register_telp)).apply();

                                    // Serial number and auth key from the response are stored for
                                    // later screens; a null userData throws and goes to the catch.
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(getResources().getString(R.string.pref_data_verifdb_serial),
                                            response.body().getUserData().getSerial_number()).apply();
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(getResources().getString(R.string.pref_data_myauthkey),
                                            response.body().getUserData().getMyauthkey()).apply();

                                    PreferenceManager.getDefaultSharedPreferences(context).edit().remove(getResources().getString(R.string.pref_data_register_nama)).apply();
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().remove(getResources().getString(R.string.pref_data_register_idcity)).apply();
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().remove(getResources().getString(R.string.pref_data_register_company)).apply();

                                    // The next screen is started without finishing this activity.
                                    startActivity(IntentChooser.getCekDbIntent(context));
                                }else{
                                    dialogs.dismiss();
                                    // On a rejected code, the input is cleared at once, the
                                    // server's own message is shown, and confirming also clears
                                    // the boxes and refocuses the first one.
                                    onReset();
                                    MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(context, "Informasi",
                                            response.body().getResponses());
                                    errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            onClearField();
                                        }
                                    });
                                    errordialogs.setCanceledOnTouchOutside(true);
                                    errordialogs.setCancelable(true);
                                }
                            } catch (Exception e) {
                                dialogs.dismiss();
                                onReset();
                                ErrorDialogBuilder.getInstance().showDialog(VerifSmsActivity.this,
                                        "Terjadi kesalahan, silahkan hubungi support kami!\n", e.getMessage());
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<VerifSmsReturn> call, final Throwable t) {
                            dialogs.dismiss();
                            onReset();
                            MaterialDialog errordialogs = DialogBuilder.showInfoDialogError(VerifSmsActivity.this, "Informasi",
                                    "Kode tidak cocok! Pastikan kode yang diinput benar!");
                            errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    onClearField();
                                }
                            });
                            errordialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(VerifSmsActivity.this, "Informasi", t.getMessage());
                                    errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            errordialogs.dismiss();
                                            onClearField();
                                        }
                                    });
                                    errordialogs.setCanceledOnTouchOutside(false);
                                    errordialogs.setCancelable(false);
                                }
                            });
                            // Neither dialog can be dismissed by touch or by back, so the user
                            // must tap a button.
                            errordialogs.setCanceledOnTouchOutside(false);
                            errordialogs.setCancelable(false);
                        }
                    });
            }else{
                // When the connection check fails, mEtPin and the boxes are cleared.
                onReset();
                onClearField();
            }
        }
    }

    @OnClick(R.id.activity_verifsms_tvOtpTips)
    void sendOtp() {
        // Nothing happens when the connectivity check fails; unlike verif(), there is no else
        // branch.
        if(ConnectionUtil.checkInternetPermission(this)){

            SendOtpPost sendOtpPost = new SendOtpPost();
            final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(this,
                    "INFORMASI", "Otp" + " " + "Prosessing" + ", mohon tunggu...", false);
            dialogs.setCancelable(false);
            dialogs.setCanceledOnTouchOutside(false);
            mApi = BNetHelper.buildWithRx(this, "https://api.example", "");
            PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_data_register_nama), "");
            // email and telp are captured as final so the success callback can write them back
            // after the response.
            final String email = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_data_register_email), "");
            PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_data_register_idcity), "");
            PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_data_register_company), "");
            final String telp = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_data_register_telp), "");
            String regid = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_data_register_regid), "");
            sendOtpPost.setOtptipe("WA");
            // regid is sent only when one is stored; after a successful verification it has been
            // removed, so the request then carries only the type "WA".
            if(!regid.equals("")){
                sendOtpPost.setRegid(regid);
            }
            sendotpReturn = mApi.postSendOtp(sendOtpPost);
            sendotpReturn.enqueue(new Callback<SendOtpReturn>() {
                @Override
                public void onResponse(Call<SendOtpReturn> call, Response<SendOtpReturn> response) {
                    // A null body (for example an HTTP error status) shows Retrofit's HTTP status
                    // message and returns early, so getStatus() below is never called on null.
                    if(response.body() == null){
                        dialogs.dismiss();
                        ErrorDialogBuilder.getInstance().showDialog(VerifSmsActivity.this,
                                "Terjadi kesalahan, silahkan hubungi support kami!\n", response.message());
                        return;
                    }
                    if(response.body().getStatus()){
                        dialogs.dismiss();
                        // Success swaps the resend area for the countdown and starts a fresh 30
                        // second timer, so another resend is possible only after it finishes.
                        mLlOtp.setVisibility(View.GONE);
                        mTvCount.setVisibility(View.VISIBLE);
                        countDownTimer = new VerifSmsActivity.MyCountDownTimer(startTime, interval);
                        mTvCount.setText(String.valueOf(startTime / 1000));
                        countDownTimer.start();
                        // The regid returned by the server replaces the stored one, and it is what
                        // the next verif() parses and sends.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString(getResources().getString(R.string.pref_data_register_regid),
                                        response.body().getRegid()).apply();
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString(getResources().getString(R.string.pref_data_register_telp), telp).apply();
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString(getResources().getString(R.string.pref_data_register_email), email).apply();
                        // Clears the flag that onChangeNumberClick sets to true.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean(getResources().getString(R.string.pref_is_change_password),false).apply();
                    }else{
                        dialogs.dismiss();
                        // When the status is false, the server's response text is shown in a
                        // dialog the user can dismiss by touch or back.
                        MaterialDialog infodialogs = DialogBuilder.showInfoDialogs(context,"Informasi",response.body().getResponses());
                        infodialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        });
                        infodialogs.setCanceledOnTouchOutside(true);
                        infodialogs.setCancelable(true);
                    }
                }

                @Override
                public void onFailure(Call<SendOtpReturn> call, final Throwable t) {
                    dialogs.dismiss();
                    MaterialDialog errordialogs = DialogBuilder.showInfoDialogError(VerifSmsActivity.this,"Informasi","Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                    errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    errordialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(VerifSmsActivity.this,"Informasi",t.getMessage());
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
                    errordialogs.setCanceledOnTouchOutside(false);
                    errordialogs.setCancelable(false);
                }
            });
        }
    }

    @OnClick(R.id.activity_verifsms_tvChange)
    void onChangeNumberClick() {
        // Sets the change flag before opening the registration screen; sendOtp's success path
        // resets it to false.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(getResources().getString(R.string.pref_is_change_password),true).apply();

        regid = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_data_register_regid),"");
        // Opens the registration screen without finishing this one.
        startActivity(IntentChooser.getDaftarIntent(context));
    }

    /**
     * Inner (non-static) class so its callbacks can reach this activity's views.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // At the end of the countdown the resend area reappears and the counter label hides.
            mLlOtp.setVisibility(View.VISIBLE);
            mTvCount.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rewrites the label each second with the whole seconds left, from integer division of
            // the remaining milliseconds.
            mTvCount.setText("Tunggu sampai "+(millisUntilFinished / 1000)+" detik Untuk kirim ulang kode");
        }
    }

    @OnClick(R.id.activity_setpin_btnBackspace)
    void onBackspaceClicked() {
        // Empty input is a no-op. Editable.delete removes the last character in place, and setText
        // then fires mEtPin's watcher, which updates the TextViews.
        if (mEtPin.length() > 0) {
            mEtPin.setText(mEtPin.getText().delete(mEtPin.length() - 1, mEtPin.length()));
        }
    }

    @OnClick(R.id.activity_setpin_btn0)
    void onBtn0Clicked() {
        // Appends this button's label to mEtPin. setText fires the watcher, so the digit that
        // brings the length to 4 starts verif() at once.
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
     * Blanking each box fires its watcher, which moves focus back a box and, for the last box,
     * calls verif(). The final mCode1 focus overrides those focus jumps, and mCode is left empty.
     */
    private void onClearField() {
        mCode1.setText("");
        mCode2.setText("");
        mCode3.setText("");
        mCode4.setText("");
        mCode1.requestFocus();
        mCode = "";
    }

}
