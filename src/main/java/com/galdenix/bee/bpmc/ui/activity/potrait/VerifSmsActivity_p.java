/*
 * Drives the four-digit confirmation-code screen: it shows a masked form of the stored phone
 * number, collects one digit per EditText while passing focus and enablement from box to box, and
 * posts the joined code once all four boxes hold text. Registration values live in default
 * SharedPreferences under resource-string keys. sendOtp requests a new code and stores the
 * returned regid, which verif later reads; on success verif swaps the registration entries for a
 * serial number and auth key, then opens the next screen. A 30-second CountDownTimer keeps the
 * resend row hidden until it finishes, and each successful resend restarts it.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class VerifSmsActivity_p extends BAppCompatActivity {
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_verifsms_tvCount)
    TextView mTvCount;
    @BindView(R.id.activity_verifsms_tvNumber)
    TextView mNumber;
    @BindView(R.id.activity_verifsms_code1)
    EditText mCode1;
    @BindView(R.id.activity_verifsms_code2)
    EditText mCode2;
    @BindView(R.id.activity_verifsms_code3)
    EditText mCode3;
    @BindView(R.id.activity_verifsms_code4)
    EditText mCode4;
    @BindView(R.id.activity_verifsms_llOtp)
    LinearLayout mLlOtp;

    /**
     * Countdown length in milliseconds: 30 * 1000 gives 30 seconds, shown as "30" before the first
     * tick arrives.
     */
    private final long startTime = 30 * 1000;
    /**
     * Tick period of one second, so onTick's millisUntilFinished / 1000 drops by about one on each
     * tick.
     */
    private final long interval = 1 * 1000;
    /**
     * Holds the timer last started, either from initViews or from a successful sendOtp, which
     * replaces it with a new instance.
     */
    private CountDownTimer countDownTimer;
    /**
     * Latest text of each digit box, refreshed in that box's onTextChanged. Each is first set from
     * the box's initial text, so verif's empty checks compare real strings before any typing.
     */
    private String mTextCode1,mTextCode2,mTextCode3,mTextCode4;
    /**
     * Concatenation of the four digit strings, rebuilt in every afterTextChanged and sent as the
     * code by verif; onClearField resets it to empty.
     */
    private String mCode;
    private BApi mApi;
    private Call<VerifSmsReturn> verifSmsReturn;
    private Call<SendOtpReturn> sendotpReturn;
    /**
     * Phone number read from preferences in initViews (default ""), used only to build the masked
     * label.
     */
    private String mTelpNumber;
    private String regid;
    /**
     * Set to this in onCreate and used as the Context for preferences and dialogs, including
     * inside the network callbacks.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifsms_p);
        // Binding must follow setContentView so the @BindView fields point at inflated views
        // before initViews uses them.
        ButterKnife.bind(this);
        context = this;
        initViews();
        Utils.changeColorStatusBar(this, R.color.primary_dark);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the status marker "verifsms" and the
        // onboarding flag are rewritten each time the screen becomes visible.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString(getResources().getString(R.string.activity_status),"verifsms")
                .apply();
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putBoolean(getResources().getString(R.string.activity_onboarding),true)
                .apply();
    }

    /**
     * Empty override that does not call super, so the system back press never finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Sets up the toolbar, the masked number label and the countdown, then wires each digit box
     * with a TextWatcher. Boxes two to four also get a key listener for delete, so input moves
     * forward on typing and backward on delete.
     */
    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Konfirmasi SMS");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.bpm_icon_back_black);

        // Centres the single digit inside each box.
        mCode1.setGravity(Gravity.CENTER_HORIZONTAL);
        mCode2.setGravity(Gravity.CENTER_HORIZONTAL);
        mCode3.setGravity(Gravity.CENTER_HORIZONTAL);
        mCode4.setGravity(Gravity.CENTER_HORIZONTAL);


        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(context);
        mTelpNumber = pref.getString(
                getResources().getString(R.string.pref_data_register_telp),"");
        // Masks the middle of the number: the first five characters and everything from index 8
        // are kept. For "081234567890" the label shows "08123***7890"; a number of 7 to 9
        // characters keeps only the prefix, and 6 or fewer shows just "***".
        String telpPrefix = "";
        if(mTelpNumber.length()>6){
            telpPrefix = mTelpNumber.substring(0, 5);
        }
        String telpSuffix = "";
        if(mTelpNumber.length()>9){
            telpSuffix = mTelpNumber.substring(8,mTelpNumber.length() );
        }

        // The label is set to the full 30 seconds by hand because the first onTick only arrives
        // after the timer starts.
        countDownTimer = new MyCountDownTimer(startTime, interval);
        mTvCount.setText(String.valueOf(startTime / 1000));
        countDownTimer.start();

        mNumber.setText("Masukan 4 digit kode konfirmasi yang dikirim via WA ke nomor "+ telpPrefix+"***"+ telpSuffix );

        // Only the first box starts enabled, and each box enables the next once it holds one
        // character, so digits go in strictly left to right.
        enabledText(true,false,false,false);
        mCode1.requestFocus();
        showKeyboard();

        mTextCode1 = mCode1.getText().toString();
        mCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mTextCode1 = mCode1.getText().toString();
                // Exactly one character advances the cursor. Box2 is enabled before it is asked
                // for focus, since a disabled view cannot take focus. Box1 is then disabled, so it
                // stays read-only until a delete or onClearField enables it again.
                if(mCode1.getText().length() == 1){
                    mCode2.setEnabled(true);
                    mCode2.requestFocus();
                    mCode1.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilt from all four strings on every change, so with box1 "1", box2 "2" and
                // the rest empty mCode is "12".
                mCode =   mTextCode1+mTextCode2+mTextCode3+mTextCode4;
            }
        });

        mTextCode2 = mCode2.getText().toString();

        mCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mTextCode2 = mCode2.getText().toString();
                if(mCode2.getText().length() == 1){
                    mCode3.setEnabled(true);
                    mCode3.requestFocus();
                    mCode2.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mCode =   mTextCode1+mTextCode2+mTextCode3+mTextCode4;
                // An empty box2 sends focus back to box1.
                if(mCode2.getText().toString().isEmpty()){
                    mCode1.requestFocus();

                }
            }
        });

        mCode2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // The digit in box2 has already disabled box1, so delete in box2 clears box1 and
                // leaves only box1 enabled. The user re-enters from the first digit of the pair
                // rather than editing box2.
                if(i==KeyEvent.KEYCODE_DEL){
                    mCode1.setText("");
                    enabledText(true,false,false,false);
                    // Refocusing and toggling the keyboard is posted 500 ms later on the main
                    // thread, so it runs after the current key handling finishes.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mCode1.requestFocus();
                            showKeyboard();
                        }
                    }, 500);
                }
                // Returning false leaves the key event unconsumed, so the EditText still applies
                // its own delete handling.
                return false;
            }
        });

        mTextCode3 = mCode3.getText().toString();

        mCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mTextCode3 = mCode3.getText().toString();
                if(mCode3.getText().length() == 1){
                    mCode4.setEnabled(true);
                    mCode4.requestFocus();
                    mCode3.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mCode =   mTextCode1+mTextCode2+mTextCode3+mTextCode4;
                // An empty box3 sends focus back to box2.
                if(mCode3.getText().toString().isEmpty()){
                    mCode2.requestFocus();

                }
            }
        });

        mCode3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Mirrors box2's delete handling one step to the right: box2 is cleared, only box2
                // is enabled, and focus returns there after 500 ms.
                if(i==KeyEvent.KEYCODE_DEL){
                    mCode2.setText("");
                    enabledText(false,true,false,false);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mCode2.requestFocus();
                            showKeyboard();
                        }
                    }, 500);
                }
                return false;
            }
        });

        mTextCode4 = mCode4.getText().toString();

        mCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Box4 has no next box, so it only records its text and stays enabled after input.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mTextCode4 = mCode4.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mCode =   mTextCode1+mTextCode2+mTextCode3+mTextCode4;
                // An empty box4 sends focus back to box3.
                if(mCode4.getText().toString().isEmpty()){
                    mCode3.requestFocus();

                }
                // Called on every change to box4, clears included; verif does nothing unless all
                // four digit strings are non-empty, so a clear does not send a request.
                verif();
            }
        });

        mCode4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Delete in box4 clears box3 and leaves only box3 enabled, matching the listeners
                // on boxes two and three.
                if(i==KeyEvent.KEYCODE_DEL){
                    mCode3.setText("");
                    enabledText(false,false,true,false);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mCode3.requestFocus();
                            showKeyboard();
                        }
                    }, 500);
                }
                return false;
            }
        });

    }

    /**
     * Sets the change flag in preferences and opens the screen from
     * IntentChooser.getDaftarIntentP. The flag stays true until a successful sendOtp writes false,
     * and this screen stays in the back stack.
     */
    @OnClick(R.id.activity_verifsms_tvChange)
    void onChangeNumberClick() {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(getResources().getString(R.string.pref_is_change_password),true)
                .apply();
                SharedPreferences pref =
                        PreferenceManager.getDefaultSharedPreferences(context);
                regid = pref.getString(
                        getResources().getString(R.string.pref_data_register_regid),"");
                startActivity(IntentChooser.getDaftarIntentP(context));
    }

    void onVerifClick() {

    }

    /**
     * Bound to the resend link, which stays hidden until the countdown finishes. It requests a new
     * code of type "WA" for the stored regid and, on success, hides the link again and restarts
     * the 30-second countdown.
     */
    @OnClick(R.id.activity_verifsms_tvResend)
    void sendOtp(){
        if(ConnectionUtil.checkInternetPermission(this)) {

            SendOtpPost mSendOtpPost = new SendOtpPost();
            // The loading dialog cannot be cancelled by the user; every callback path below
            // dismisses it.
            final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(this,
                    "INFORMASI",
                    "Otp Prosessing, mohon tunggu...",
                    false);
            dialogs.setCancelable(false);
            dialogs.setCanceledOnTouchOutside(false);

            // A fresh API client is built on each call and kept in mApi, so verif and sendOtp each
            // use their own.
            mApi = BNetHelper.buildWithRx(this, "https://backend.example", "");

            SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(this);
            prefs.getString(
                    getResources().getString(R.string.pref_data_register_nama), "");
            final String mEmail = prefs.getString(
                    getResources().getString(R.string.pref_data_register_email), "");

            prefs.getString(
                    getResources().getString(R.string.pref_data_register_idcity), "");
            prefs.getString(
                    getResources().getString(R.string.pref_data_register_company), "");
            final String mTelp = prefs.getString(
                    getResources().getString(R.string.pref_data_register_telp), "");

            String regid = prefs.getString(
                    getResources().getString(R.string.pref_data_register_regid),"");

            mSendOtpPost.setOtptipe("WA");
            // regid is sent only when preferences hold a non-empty value; otherwise the request
            // goes out without one.
            if(!regid.equals("")) {
                mSendOtpPost.setRegid(regid);
            }
            // Retrofit runs enqueue's callbacks on the Android main thread, so the views and
            // dialogs below are updated directly.
            sendotpReturn = mApi.postSendOtp(mSendOtpPost);
            sendotpReturn.enqueue(new Callback<SendOtpReturn>() {
                @Override
                public void onResponse(Call<SendOtpReturn> call, Response<SendOtpReturn> response) {
                    // Success needs both a parsed body and a true status; a null body from an
                    // error response falls through to the else branch.
                    if (response.body() != null && response.body().getStatus()){

                        dialogs.dismiss();
                        mLlOtp.setVisibility(View.GONE);
                        mTvCount.setVisibility(View.VISIBLE);
                        // Starts a new 30-second timer and resets the label, restoring the state
                        // that initViews sets up.
                        countDownTimer = new MyCountDownTimer(startTime, interval);
                        mTvCount.setText(String.valueOf(startTime / 1000));
                        countDownTimer.start();
                        // Stores the regid returned by the server; verif parses this value as the
                        // id it sends with the code.
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putString(getResources().getString(R.string.pref_data_register_regid),
                                        response.body().getRegid())
                                .apply();
                        // Writes back the phone and email values read before the request, so both
                        // keys hold the values this resend used.
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putString(getResources().getString(R.string.pref_data_register_telp),
                                        mTelp)
                                .apply();
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putString(getResources().getString(R.string.pref_data_register_email),
                                        mEmail)
                                .apply();
                        // Clears the change flag that onChangeNumberClick set, once a resend has
                        // succeeded.
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putBoolean(getResources().getString(R.string.pref_is_change_password),
                                        false)
                                .apply();
                    } else {

                        dialogs.dismiss();
                        // Shows the server's message when a body exists, otherwise a fixed support
                        // message.
                        SendOtpReturn sor = response.body();
                        MaterialDialog errordialog = DialogBuilder
                                .showInfoDialogs(context, "Informasi", sor != null ? sor.getResponses()
                                        : "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                        errordialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        });
                        errordialog.setCanceledOnTouchOutside(true);
                        errordialog.setCancelable(true);

                    }
                }

                @Override
                public void onFailure(Call<SendOtpReturn> call, final Throwable t) {
                    // Transport failure: the first dialog shows a fixed message, and its neutral
                    // button opens a second, non-cancellable dialog with the throwable's own
                    // message.
                    dialogs.dismiss();
                    MaterialDialog errordialog = DialogBuilder.showInfoDialogError(VerifSmsActivity_p.this,
                            "Informasi",
                            "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                    errordialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    errordialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            final MaterialDialog errordialogs = DialogBuilder
                                    .showInfoDialogs(VerifSmsActivity_p.this, "Informasi", t.getMessage());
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
                    errordialog.setCanceledOnTouchOutside(false);
                    errordialog.setCancelable(false);
                }

                });
            }

        }

    /**
     * Sends mCode with the stored regid once all four digit strings are non-empty, and returns
     * silently otherwise. A rejected code or a transport failure resets the boxes through
     * onClearField once the user confirms the dialog. A successful check moves on to the next
     * screen.
     */
    private void verif() {
        if(!mTextCode1.equals("") && !mTextCode2.equals("")
                && !mTextCode3.equals("")&& !mTextCode4.equals("")){
            if(ConnectionUtil.checkInternetPermission(this)) {
                final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(this,
                        "INFORMASI",
                        "Proses verif data, mohon tunggu...",
                        false);
                dialogs.setCancelable(false);
                dialogs.setCanceledOnTouchOutside(false);

                VerifSmsPost mVerifSmsPost = new VerifSmsPost();
                SharedPreferences prefs =
                        PreferenceManager.getDefaultSharedPreferences(context);
                // regid is kept in preferences as a string, as written by sendOtp, and is parsed
                // to an int for this request.
                mVerifSmsPost.setRegid(Integer.parseInt(prefs.getString(
                        getResources().getString(R.string.pref_data_register_regid), "")));
                mVerifSmsPost.setCode(mCode);

                mApi = BNetHelper.buildWithRx(this, "https://backend.example", "");
                verifSmsReturn = mApi.postVerifSms(mVerifSmsPost);
                verifSmsReturn.enqueue(new Callback<VerifSmsReturn>() {

                    @Override
                    public void onResponse(Call<VerifSmsReturn> call, Response<VerifSmsReturn> response) {
                        // Exceptions thrown in this handler, such as a null body on an HTTP error
                        // response, reach the catch below and appear in ErrorDialogBuilder's
                        // dialog instead of crashing.
                        try {
                            if (response.body().getStatus()) {
                                dialogs.dismiss();

                                // On success the regid, phone, name, city id and company entries
                                // are removed, while the serial number and auth key from
                                // getUserData are stored. The email entry is left in place.
                                PreferenceManager.getDefaultSharedPreferences(context)
                                        .edit()
                                        .remove(getResources().getString(R.string.pref_data_register_regid))
                                        .apply();
                                PreferenceManager.getDefaultSharedPreferences(context)
                                        .edit()
                                        .remove(getResources().getString(R.string.pref_data_register_telp))
                                        .apply();
                                PreferenceManager.getDefaultSharedPreferences(context)
                                        .edit()
                                        .putString(getResources().getString(R.string.pref_data_verifdb_serial),
                                                response.body().getUserData().getSerial_number())
                                        .apply();
                                PreferenceManager.getDefaultSharedPreferences(context)
                                        .edit()
                                        .putString(getResources().getString(R.string.pref_data_myauthkey),
                                                response.body().getUserData().getMyauthkey())
                                        .apply();
                                PreferenceManager.getDefaultSharedPreferences(context)
                                        .edit()
                                        .remove(getResources().getString(R.string.pref_data_register_nama))
                                        .apply();
                                PreferenceManager.getDefaultSharedPreferences(context)
                                        .edit()
                                        .remove(getResources().getString(R.string.pref_data_register_idcity))
                                        .apply();
                                PreferenceManager.getDefaultSharedPreferences(context)
                                        .edit()
                                        .remove(getResources().getString(R.string.pref_data_register_company))
                                        .apply();

                                // Hides the soft keyboard through box4's window token before the
                                // next screen starts.
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(mCode4.getWindowToken(), 0);

                                startActivity(IntentChooser.getCekDbIntentP(context));

                            } else {
                                dialogs.dismiss();
                                // The server rejected the code: its message is shown, and
                                // confirming clears all four boxes so the code can be typed again.
                                MaterialDialog errordialog = DialogBuilder
                                        .showInfoDialogs(context, "Informasi", response.body().getResponses());
                                errordialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        onClearField();
                                    }
                                });
                                errordialog.setCanceledOnTouchOutside(true);
                                errordialog.setCancelable(true);
                            }
                        }catch(Exception e){
                            dialogs.dismiss();
                            ErrorDialogBuilder.getInstance().showDialog(VerifSmsActivity_p.this,
                                    "Terjadi kesalahan, silahkan hubungi support kami!\n",
                                    e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<VerifSmsReturn> call, final Throwable t) {
                        // Transport failure: a fixed wrong-code message is shown. Its positive
                        // button clears the boxes, and its neutral button opens a second dialog
                        // with the throwable's message, which also clears them when confirmed.
                        dialogs.dismiss();
                        MaterialDialog errordialog = DialogBuilder.showInfoDialogError(VerifSmsActivity_p.this,
                                "Informasi",
                                "Kode tidak cocok! Pastikan kode yang diinput benar!");
                        errordialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                onClearField();
                            }
                        });
                        errordialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                final MaterialDialog errordialogs = DialogBuilder
                                        .showInfoDialogs(VerifSmsActivity_p.this, "Informasi", t.getMessage());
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
                        errordialog.setCanceledOnTouchOutside(false);
                        errordialog.setCancelable(false);
                    }

                });

            }else{
                // Taken when ConnectionUtil.checkInternetPermission returns false: the boxes are
                // reset instead of sending.
                onClearField();
            }
        }
    }

        /**
         * Clearing box4 fires its watcher, which calls verif, but mTextCode4 is already empty, so
         * nothing is sent. enabledText and the focus request run after all four setText calls, so
         * focus ends on box1 even though the watchers move it backwards as the boxes clear.
         */
        private void onClearField(){
            mCode1.setText("");
            mCode2.setText("");
            mCode3.setText("");
            mCode4.setText("");
            enabledText(true,false,false,false);
            mCode1.requestFocus();
            mCode = "";
        }

        /**
         * Enables or disables each digit box according to its argument, in order box1 to box4;
         * every caller passes exactly one true.
         */
        private void enabledText(boolean iCode1, boolean iCode2, boolean iCode3, boolean iCode4){
            mCode1.setEnabled(iCode1);
            mCode2.setEnabled(iCode2);
            mCode3.setEnabled(iCode3);
            mCode4.setEnabled(iCode4);
        }

        /**
         * Inner class, so its callbacks touch the activity's views directly; one instance drives
         * the countdown label until the resend row appears.
         */
        class MyCountDownTimer extends CountDownTimer {

            public MyCountDownTimer(long startTime, long interval) {
                super(startTime, interval);
            }

            @Override
            public void onFinish() {
                // When time runs out, the resend row becomes visible and the countdown label is
                // hidden; sendOtp reverses both after a successful resend.
                mLlOtp.setVisibility(View.VISIBLE);
                mTvCount.setVisibility(View.GONE);

            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 29,950 ms left displays as 29 seconds.
                mTvCount.setText("Tunggu sampai " + millisUntilFinished / 1000 + " detik Untuk kirim ulang kode");
            }

            }


        /**
         * toggleSoftInput flips the soft keyboard's current state, passing SHOW_FORCED as the show
         * flag.
         */
        private void showKeyboard(){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
