/*
 * Runs an operator login screen with two modes: a six-digit PIN typed on a numpad and matched
 * against locally stored operators, or an email and password posted to a server, after which the
 * operator is looked up locally by email. A successful login marks the operator active. If local
 * item, group or price data was empty when the views were built, it then starts a master-data sync
 * behind a polling progress dialog; otherwise it marks the cashier active and opens the dashboard.
 * The options menu switches login mode, detaches the cashier from the server, or reloads
 * operators. Sync callbacks and EventBus events write progress fields that a worker thread reads.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BranchUserReturn;
import com.galdenix.bee.bpmc.bl.net.model.CashierPost;
import com.galdenix.bee.bpmc.bl.net.model.CashierReturn;
import com.galdenix.bee.bpmc.bl.net.model.LoginPost;
import com.galdenix.bee.bpmc.bl.net.model.LoginReturn;
import com.galdenix.bee.bpmc.regevent.DownloadStatusEvent;
import com.galdenix.bee.bpmc.ui.activity.potrait.LoginOperatorActivity_p;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.DownloadMasterP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.DownloadMasterI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the presenter view interfaces so the presenters built in initPresenter can call back
 * into it. Of these callbacks, only onSyncProgress, onSyncSuccess and onSyncFailed do anything.
 */
public class LoginFragment_p extends Fragment implements OperatorI, CashierI, PossesI, View.OnClickListener, DownloadMasterI {

    /**
     * These are the two login layouts; the login menu item shows one and hides the other according
     * to mLoginUserStatus.
     */
    @BindView(R.id.fragment_mLn_login_pin) LinearLayout mLnLoginPin;
    @BindView(R.id.fragment_mLn_login_email) LinearLayout mLnLoginEmail;
    /**
     * Holds the typed PIN. The numpad buttons write into it, and its TextWatcher redraws the dots
     * and runs the PIN check.
     */
    @BindView(R.id.fragment_login_etPin) EditText mEtPin;
    @BindView(R.id.fragment_login_etPassword) EditText mEtPassword;
    @BindView(R.id.fragment_login_etEmail) EditText mEtEmail;
    @BindView(R.id.fragment_login_tvUserName) TextView mTvOperator;
    /**
     * Each numpad click appends the button's own label text to mEtPin, so the digit entered is
     * whatever the label shows.
     */
    @BindView(R.id.numpad_btn1) Button mBtn1;
    @BindView(R.id.numpad_btn2) Button mBtn2;
    @BindView(R.id.numpad_btn3) Button mBtn3;
    @BindView(R.id.numpad_btn4) Button mBtn4;
    @BindView(R.id.numpad_btn5) Button mBtn5;
    @BindView(R.id.numpad_btn6) Button mBtn6;
    @BindView(R.id.numpad_btn7) Button mBtn7;
    @BindView(R.id.numpad_btn8) Button mBtn8;
    @BindView(R.id.numpad_btn9) Button mBtn9;
    @BindView(R.id.fragment_login_btn0) Button mBtn0;
    @BindView(R.id.fragment_login_btnBackspace) Button mBtnBackspace;
    /**
     * loginOnClick makes these labels visible when a field is empty; the password label keeps its
     * layout text and only its visibility changes.
     */
    @BindView(R.id.fragment_login_tvErrorEmail) TextView mTvErrorEmail;
    @BindView(R.id.fragment_login_tvErrorPassword) TextView mTvErrorPassword;
    /**
     * Row holding the PIN dots; it is shaken when a PIN matches no operator.
     */
    @BindView(R.id.linierPin)
    LinearLayout mLnPin;
    /**
     * These are the six PIN indicator dots; with n characters typed, the first n are drawn filled.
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
     * Active cashier read from CashierListP in onCreateView. A login marks it active, and
     * deactiveStatusCashier detaches it.
     */
    private Cashier cashier;
    /**
     * Active posses read in onCreateView; while it is non-null, the reset menu refuses to change
     * cashier.
     */
    private Posses posses;
    private Operator operator;
    private Context context;
    /**
     * Result of the latest operator lookup, either by PIN in the TextWatcher or by email after
     * server login; both paths overwrite it.
     */
    private List<Operator> operatorList;
    private String mWrongPassword;
    /**
     * Counts PIN lookups that found no operator. It is reset only from the dialog shown when the
     * count reaches two.
     */
    private int mTimesWrong = 0;
    private Context mContext;
    private DownloadMasterP downloadMasterP;
    private OperatorListP mOperatorListP;
    private CashierListP mCashierListP;
    private PossesListP mPossesListP;
    private BApi mBApi;
    private Call<BranchUserReturn> mCallBranchUser;
    private Call<LoginReturn> mCallLoginReturn;
    private Call<CashierReturn> mCallCashierReturn;
    private Intent downloadItemIntent;
    /**
     * Progress dialog for the master-data sync, created in showProgressDeterminateDialog and
     * closed by onSyncSuccess or onSyncFailed.
     */
    private MaterialDialog mDownloadDialog;
    /**
     * Amount added to the download dialog's progress on every 200 ms tick of the polling thread;
     * onSyncProgress and DownloadStatusEvent both write it.
     */
    private int mProgressDownload = 0;
    /**
     * The polling thread copies this message into the download dialog on each tick; onSyncProgress
     * sets it.
     */
    private String mDialogMessage;
    /**
     * Polling thread started by startThread. It is interrupted on dialog cancel, on sync failure,
     * or when a newer thread replaces it.
     */
    private Thread mThread;
    private List<License> lisensi;
    /**
     * dialog holds the loading dialog opened by the sync menu item. syncOperator's callbacks
     * dismiss it, so it must be assigned before syncOperator runs.
     */
    private MaterialDialog dialog,dialog_firstLogin;
    private Boolean loginStat;
    /**
     * True when any of the item, item-group or item-price tables was empty in initViews. After
     * login it chooses between a full sync and going straight to the dashboard.
     */
    private boolean isFirstRun = false;


    /**
     * Only stores the event's value; the polling thread applies it to the dialog on its next tick.
     */
    @Subscribe
    public void progressDownload(final DownloadStatusEvent event) {
        mProgressDownload = event.getProgressDownload();
    }

    /**
     * Per-user API key loaded in onCreateView. The operator sync and cashier detach requests pass
     * it to BNetHelper.
     */
    private String apiKey = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without this, the fragment's onCreateOptionsMenu is not called and the login menu does
        // not appear.
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must happen before initViews, which reads and configures the bound views.
        ButterKnife.bind(this, v);
        context = getActivity();


        // EventBus rejects a second registration of the same subscriber, and onCreateView can run
        // again on the same fragment instance, hence the check. onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mContext = v.getContext();
        // initial instance our presenter
        initPresenter();
        // bind our button or widget or layout to activity
        initViews();

        // These lookups go through the presenters, so initPresenter must already have run.
        cashier = mCashierListP.getActiveCashier();
        posses = mPossesListP.getActivePosses();
        // Reads the stored user id, defaulting to 0, and takes that user's API key from the local
        // user table.
        final int userId = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(getResources().getString(R.string.pref_user), 0);
        apiKey = UserDao.getUserDao().getUserById(userId).getUserApi();

        return v;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView so that events stop reaching a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sets isFirstRun from the local tables, fixes the login mode, shows the stored cashier name
     * and installs the watcher that performs PIN login. If a table read throws, the trace is
     * printed and isFirstRun keeps its previous value.
     */
    private void initViews() {

        try {
            List<Item> itemList = ItemDao.getItemDao().read();
            List<Itgrp> itgrpList = ItgrpDao.getItgrpDao().read();
            List<ItemPrice> itemPriceList = ItemPriceDao.getItemPriceDao().read();

            // Any single empty table forces the full sync. For example, 500 items and 20 groups
            // but no prices still counts as a first run.
            if (itemList.isEmpty() || itgrpList.isEmpty() || itemPriceList.isEmpty()){
                isFirstRun = true;
            } else {
                isFirstRun = false;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        mLoginUser = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(getResources().getString(R.string.pref_login_user), true);

        // The mode counter starts at 1 (PIN layout) each time the views are built;
        // onOptionsItemSelected flips it between 1 and 2.
        mLoginUserStatus = 1;

        // getString returns null when kasir_name was never stored, which leaves the label empty.
        mTvOperator.setText(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("kasir_name", null));

        mEtPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Redraws all six dots on every change, filling the first n for length n. For
                // example, three digits fill dots 1 to 3 and clear dots 4 to 6. Lengths above six
                // match no branch, so the dots keep their last state.
                if (mEtPin.length() == 0) {
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 1 ){
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 2 ){
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 3 ){
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 4 ){
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 5 ){
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 6 ) {
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The check runs only when the PIN reaches exactly six characters; a seventh
                // appended digit does not trigger another lookup.
                if (mEtPin.length() == 6) {
                    try {
                        operatorList = OperatorDao.getOperatorDao().getOperatorPin(mEtPin.getText().toString());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // No operator has this PIN: the failure is counted, the dots and text are
                    // cleared after a delay, loginStatus is stored as false, and the PIN row
                    // shakes.
                    if (operatorList.size() == 0) {
                        mWrongPassword = "User tidak Valid...";
                        mTimesWrong++;
                        Toast.makeText(context, mWrongPassword, Toast.LENGTH_SHORT).show();
                        // The dialog appears only when the count equals two. Its button opens the
                        // activity's options menu, which offers email login and operator sync, and
                        // restarts the count.
                        if (mTimesWrong == 2){
                            MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(getActivity(), "Gagal Login...", "Silahkan login menggunakan Email atau Sinkron data ulang!");
                            errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    ((LoginOperatorActivity_p) getActivity()).getSupportActionBar().openOptionsMenu();
                                    mTimesWrong = 0;
                                }
                            });
                        }
                        // clearPassPattern empties mEtPin one second later. That fires this
                        // watcher again with length 0, which redraws every dot as unfilled.
                        clearPassPattern();
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean(getResources().getString(R.string.loginStatus), false)
                                .apply();
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_anim);
                        mLnPin.startAnimation(animation);
                    } else {
                        // Only the first matching operator is used; any further matches are
                        // ignored.
                        Operator operator = operatorList.get(0);
                        String passwordCheck = mEtPin.getText().toString();
                        // The lookup already matched by PIN, but the text must also equal the
                        // operator's sandi. Otherwise nothing further happens and the PIN stays as
                        // typed.
                        if (passwordCheck.equals(operator.getSandi())) {
                            Toast.makeText(context, "Login Sukses...", Toast.LENGTH_SHORT).show();
                            mOperatorListP.setStatusOperator(operator, true);
                            // Mengecek status internet
                            if (ConnectionUtil.checkInternetPermission(getActivity())) {
                                // On a first run the cashier is not marked active here;
                                // onSyncSuccess does that once the download finishes.
                                if(isFirstRun) {
                                    downloadMasterP.doSync();
                                    // doSync and the progress dialog start together.
                                    // onSyncProgress and the EventBus event feed the dialog, and
                                    // onSyncSuccess or onSyncFailed ends it.
                                    showProgressDeterminateDialog(getActivity());
                                } else {
                                    mCashierListP.setStatusActiveCashier(cashier, true);
                                    startActivity(IntentChooser.getDashboardIntentP(mContext));
                                    getActivity().finish();
                                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            } else {
                                // Without connectivity, the PIN is cleared and the screen stays,
                                // even though setStatusOperator has already run for this operator.
                                clearPassPattern();
                            }
                            Log.i("RXACTIVITY","RXACTIVITY DONE LOAD CASHIER");
                        }
                    }
                }
            }
        });
    }

    /**
     * Each presenter gets this fragment as its view, and DownloadMasterP also gets the activity.
     */
    private void initPresenter() {
        downloadMasterP = new DownloadMasterP(getActivity(), this);
        mOperatorListP = new OperatorListP(this);
        mCashierListP = new CashierListP(this);
        mPossesListP = new PossesListP(this);
    }

    @OnClick(R.id.fragment_mBtn_login)
    public void loginOnClick() {
        // Nothing happens unless checkInternetPermission returns true. Empty fields only reveal
        // error labels, and non-empty values go to loginProcessing.
        if (ConnectionUtil.checkInternetPermission(getActivity())) {
            // When both fields are empty, both errors are shown.
            if (mEtEmail.getText().toString().isEmpty() && mEtPassword.getText().toString().isEmpty()) {
                mTvErrorEmail.setText("Email Tidak Boleh Kosong!");
                mTvErrorEmail.setVisibility(View.VISIBLE);
                mTvErrorPassword.setVisibility(View.VISIBLE);
            } else if (mEtEmail.getText().toString().isEmpty()) {
                mTvErrorEmail.setText("Email Tidak Boleh Kosong!");
                mTvErrorEmail.setVisibility(View.VISIBLE);
            } else if (mEtPassword.getText().toString().isEmpty()) {
                mTvErrorPassword.setVisibility(View.VISIBLE);
            } else {
                loginProcessing(mEtEmail.getText().toString(), mEtPassword.getText().toString(), context);
            }
        }
    }

    /**
     * Posts the credentials asynchronously behind a non-cancellable loading dialog. On an accepted
     * response it finds the operator locally by the same email and completes login the same way as
     * the PIN path.
     */
    private void loginProcessing(String email, String password, Context context) {
        final String username = email;
        final MaterialDialog dialogs;
        dialogs = DialogBuilder.showLoadingDialogWithoutTitle(context, "Sedang Login, mohon tunggu...", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);
        final LoginPost postData = new LoginPost();
        postData.setEmail(email);
        postData.setPassword(password);
        // Login uses a fixed base URL, unlike the operator sync, whose address comes from
        // preferences.
        mBApi = BNetHelper.buildWithRx(context, "https://provision.pos.example", "");
        mCallLoginReturn = mBApi.postLogin(postData);
        mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
            @Override
            public void onResponse(Call<LoginReturn> call, Response<LoginReturn> response) {
                // Success needs a non-null body whose status equals "ok". An HTTP error, which
                // leaves the body null, or any other status takes the else branch.
                if (response.body() != null && response.body().getStatus().equals("ok")) {
                    dialogs.dismiss();
                    try {
                        operatorList = OperatorDao.getOperatorDao().getOperatorEmail(username);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // A user the server accepts still cannot log in without a matching local
                    // operator; the operator table has to be synced first through the menu.
                    if (operatorList == null || operatorList.isEmpty()) {
                        Toast.makeText(context, "Operator tidak ditemukan, silahkan sinkron data operator...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Takes the first operator found for this email.
                    Operator operator = operatorList.get(0);
                    mOperatorListP.setStatusOperator(operator, true);
                    // On a first run the cashier is marked active before the sync starts, and
                    // onSyncSuccess marks it active again after the download.
                    if (isFirstRun) {
                        mCashierListP.setStatusActiveCashier(cashier, true);
                        downloadMasterP.doSync();
                        showProgressDeterminateDialog(getActivity());
                    } else {
                        mCashierListP.setStatusActiveCashier(cashier, true);
                        startActivity(IntentChooser.getDashboardIntentP(mContext));
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    // Shown after navigation has been requested, using the username from the
                    // server's user data.
                    Toast.makeText(context, "Login Berhasil : " + response.body().getUserData().getUsername(), Toast.LENGTH_SHORT).show();
                } else {
                    dialogs.dismiss();
                    Toast.makeText(context, "Username atau Password tidak ditemukan, Silahkan mencoba login kembali...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginReturn> call, final Throwable t) {
                dialogs.dismiss();
                MaterialDialog errordialog = DialogBuilder.showInfoDialogError(getActivity(), "Informasi", "Server tidak merespon, Silahkan cek kembali email dan password yang anda inputkan dan coba masuk kembali.");
                errordialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                errordialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", t.getMessage());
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

    /**
     * These presenter callbacks are empty. The cashier and posses are read directly in
     * onCreateView, and operators are queried through OperatorDao.
     */
    @Override
    public void deployCashier(List<Cashier> pCashier) {

    }

    @Override
    public void deployOperator(List<Operator> pOperator) {

    }

    @Override
    public void deployItemPosses(List<Posses> pPosses) {

    }

    @OnClick(R.id.fragment_login_btnBackspace)
    void onBackspaceClicked() {
        // Drops the last character. setText then fires the TextWatcher, so one fewer dot is
        // filled; an empty PIN is left unchanged.
        if (mEtPin.length() > 0) {
            mEtPin.setText(mEtPin.getText().delete(mEtPin.length()-1, mEtPin.length()));
        }
    }

    @OnClick(R.id.fragment_login_btn0)
    void onBtn0Clicked() {
        // Rebuilds the whole text with the digit appended. Each setText fires the TextWatcher, so
        // the sixth digit triggers the PIN check.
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

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSyncProgress(int progress, String message) {
        mProgressDownload = progress;
        mDialogMessage= message;

    }

    @Override
    public void onSyncSuccess() {
        // Switches to the UI thread before touching the dialog and starting the next activity.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mThread = null;
                mDownloadDialog.setContent("Done");

                // The Handler is created on the UI thread, so the delayed step runs there too. The
                // 2000 ms delay leaves "Done" on screen before the dashboard opens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadDialog.dismiss();
                        // The cashier is marked active only at this point, after the data download
                        // has completed.
                        mCashierListP.setStatusActiveCashier(cashier, true);
                        startActivity(IntentChooser.getDashboardIntentP(mContext));
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }, 2000);
            }
        });
    }

    /**
     * Stops the progress polling, closes the progress dialog and shows a non-cancellable error
     * dialog whose neutral button reveals the throwable message.
     */
    @Override
    public void onSyncFailed(final Throwable pE) {
        // mThread and mDownloadDialog are set only once showProgressDeterminateDialog has run and
        // its dialog is shown, so either may still be null here.
        if (mThread != null)
            mThread.interrupt();
        if (mDownloadDialog != null)
            mDownloadDialog.dismiss();
        final MaterialDialog errordialog = DialogBuilder.showInfoDialogError(getActivity(), "Informasi", "Gagal download data !");
        errordialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        errordialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", pE.getMessage());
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

    private Boolean mLoginUser;
    private int mLoginUserStatus;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the login menu, whose items are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_login_operator, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_login:
                // State 1 means the PIN layout is showing. It switches to email, stores true under
                // pref_login_user and relabels the item to offer PIN; state 2 does the reverse and
                // stores false.
                switch (mLoginUserStatus){
                    case 1:
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean(getResources().getString(R.string.pref_login_user), true)
                                .apply();
                        mLoginUserStatus = 2;
                        mLnLoginPin.setVisibility(View.GONE);
                        mLnLoginEmail.setVisibility(View.VISIBLE);
                        item.setTitle("Login PIN");
                        break;
                    case 2:
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean(getResources().getString(R.string.pref_login_user), false)
                                .apply();
                        mLoginUserStatus = 1;
                        mLnLoginPin.setVisibility(View.VISIBLE);
                        mLnLoginEmail.setVisibility(View.GONE);
                        item.setTitle("Login Email");
                        break;
                }
                break;

            case R.id.menu_reset:
                // If the query throws, the empty list created here is kept, and the reset
                // continues as if no sale were pending.
                List<Sale> saleList = new ArrayList<>();
                try {
                    saleList = SaleDao.getInstance().getSaleHaventUploaded();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // Changing cashier needs every sale uploaded and no active posses; the
                // confirmation then leads to deactiveStatusCashier.
                if(saleList.size() == 0) {
                    if (posses == null) {
                        final MaterialDialog dialogs = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi", "Yakin ingin ganti Kasir ?");
                        dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                // Mengecek status internet
                                if (ConnectionUtil.checkInternetPermission(getActivity())) {
                                    // Update status kasir dan pindahkan ke activity kasir
                                    deactiveStatusCashier();
                                    // If the connectivity check fails, the confirmation stays
                                    // open.
                                    dialogs.dismiss();
                                }
                            }
                        });
                        dialogs.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "Tutup kasir terlebih dahulu", Toast.LENGTH_SHORT).show();
                    }
                    break;
                } else {
                    final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(getActivity(), "Perhatian", "Anda Tidak dapat pindah kasir pastikan seluruh data transkasi telah ter-sync !");
                    dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialogs.dismiss();
                        }
                    });
                    break;
                }

            case R.id.menu_sinkron:
                // The loading dialog is stored in the dialog field before syncOperator runs,
                // because its callbacks dismiss it. The base URL comes from the pref_sync_etpIpApi
                // preference, with a built-in default.
                if (ConnectionUtil.InternetPermission(context)) {
                    dialog = DialogBuilder.showLoadingDialog(context, "Updating Data", "Sedang memproses", false);
                    Toast.makeText(context, "Sync In Progress", Toast.LENGTH_LONG).show();
                    mBApi = BNetHelper.buildWithRx(context, PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_sync_etpIpApi), "https://app.pos.example"), apiKey);
                    syncOperator(context, mBApi);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the server to detach this cashier behind a non-cancellable loading dialog, identifying
     * it by cashier id and license number. On success it marks the cashier inactive locally and
     * returns to the cashier screen.
     */
    private void deactiveStatusCashier() {
        final MaterialDialog dialogs;
        dialogs = DialogBuilder.showLoadingDialogWithoutTitle(getActivity(), "Proses deactive kasir, mohon tunggu..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        try {
            lisensi = LicenseDao.getLicenseDao().read();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        final CashierPost cashierPost = new CashierPost();
        cashierPost.setCashierid(cashier.getCashierId().intValue());
        // Needs at least one stored license row; the first row's number is sent as the serial
        // number.
        cashierPost.setSerial_number(lisensi.get(0).getLicNumber());
        mBApi = BNetHelper.buildWithRx(getActivity(), "https://app.pos.example", apiKey);
        mCallCashierReturn = mBApi.postDetachCashier(cashierPost);
        mCallCashierReturn.enqueue(new Callback<CashierReturn>() {
            @Override
            public void onResponse(Call<CashierReturn> call, Response<CashierReturn> response) {
                // Success needs an HTTP success code and status_cashier true in the body's data.
                // Otherwise the retry message appears and the local cashier state is left
                // unchanged.
                if (response.isSuccessful() && response.body().getData().getStatus_cashier()) {
                    dialogs.dismiss();
                    mCashierListP.setStatusCashier(cashier, false);
                    startActivity(IntentChooser.getCashierIntentP(mContext));
                    getActivity().finish();
                    // These slide directions are the reverse of the transition used when opening
                    // the dashboard.
                    getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                } else {
                    dialogs.dismiss();
                    final MaterialDialog dialog = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Gagal proses deactive kasir, silahkan coba lagi..");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<CashierReturn> call, final Throwable t) {
                dialogs.dismiss();
                MaterialDialog errorDialog = DialogBuilder.showInfoDialogError(getActivity(), "Informasi", "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                errorDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                    }
                });
                errorDialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", t.getMessage());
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
                errorDialog.setCanceledOnTouchOutside(false);
                errorDialog.setCancelable(false);
            }
        });
    }

    /**
     * Replaces the local operator table with the server's branch users and reports the outcome in
     * an info dialog. It relies on the dialog field holding an open loading dialog.
     */
    public void syncOperator(final Context ctx, BApi bApi) {
        // The API instance comes from the caller, so the base URL and key are whatever the menu
        // handler chose.
        mCallBranchUser = bApi.getCabangUser();
        mCallBranchUser.enqueue(new Callback<BranchUserReturn>() {
            @Override
            public void onResponse(Call<BranchUserReturn> call, Response<BranchUserReturn> response) {
                if(response.isSuccessful()) {
                    try {
                        // The local table is cleared only when it already holds operators; the
                        // active users from the server are then inserted.
                        final boolean hasOperators = OperatorDao.getOperatorDao().read().size() > 0;
                        if(hasOperators) {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Operator.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        for (BranchUserReturn.DataBranchUser tblBranchUser : response.body().getData()) {
                            // Only users whose status is true become operators.
                            if (tblBranchUser.isStatus()) {
                                final Operator operator = new Operator();
                                operator.setId(tblBranchUser.getUsrId());
                                operator.setOperator(tblBranchUser.getName());
                                operator.setCloudLogin(tblBranchUser.getLogin());
                                // A null or "0" PIN is stored as an empty sandi. For example, pin
                                // "0" gives "", while "482913" is kept as it is.
                                operator.setSandi(tblBranchUser.getPin() != null &&
                                        !tblBranchUser.getPin().equalsIgnoreCase("0") ? tblBranchUser.getPin() : "");

                                OperatorDao.getOperatorDao().add(operator);
                            }
                        }
                    } catch (SQLException e) {
                        // If an insert fails after the table was cleared, only the operators
                        // inserted so far remain. The dialog closes and a retry is suggested.
                        e.printStackTrace();
                        dialog.dismiss();
                        DialogBuilder.showInfoDialog(ctx, "Informasi", "Terjadi kesalahan, silahkan coba untuk sinkron kembali...");
                        return;
                    } catch (Exception ex) {
                        // The general catch also covers a response whose body is missing.
                        ex.printStackTrace();
                        dialog.dismiss();
                        DialogBuilder.showInfoDialog(ctx, "Informasi", "Terjadi kesalahan, silahkan coba untuk sinkron kembali...");
                        return;
                    }
                    Log.i("RXACTIVITY","RXACTIVITY DONE LOAD OPERATOR");
                    dialog.dismiss();
                    DialogBuilder.showInfoDialog(ctx, "Informasi", "Data operator berhasil terupdate..");

                } else {
                    // On an HTTP error status the local operators are untouched, because clearing
                    // happens only in the success branch.
                    dialog.dismiss();
                    DialogBuilder.showInfoDialog(ctx, "Informasi", "Terjadi kesalahan, silahkan coba untuk sinkron kembali...");
                    Log.i("RXACTIVITY","RXACTIVITY ERROR : "+ response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<BranchUserReturn> call, Throwable t) {
                // A connection failure only logs and closes the dialog; no info dialog is shown.
                Log.i("RXACTIVITY","RXACTIVITY ERROR : Failed To Connect");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows a determinate dialog running from 0 to 100 that the user cannot dismiss. Once it is
     * visible, it starts the polling thread that advances it.
     */
    public void showProgressDeterminateDialog(Activity ctx) {
        mDownloadDialog = new MaterialDialog.Builder(ctx)
                .content("Mohon Tunggu, Sedang Memuat Data Item...")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mThread != null) mThread.interrupt();
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // The worker thread is kept in mThread, so the cancel listener above and
                        // onSyncFailed can interrupt it.
                        startThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every 200 ms the loop adds mProgressDownload to the bar and
                                // copies mDialogMessage on the UI thread; a steady 20 reaches 100
                                // after five ticks. It ends only when progress equals the maximum
                                // exactly, on interrupt, or on cancel.
                                while (mDownloadDialog.getCurrentProgress() != mDownloadDialog.getMaxProgress()
                                        && !Thread.currentThread().isInterrupted()
                                        && !mDownloadDialog.isCancelled()) {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        // An interrupt during sleep arrives as this exception
                                        // rather than through the flag, so the loop exits here by
                                        // break.
                                        break;
                                    }
                                    mDownloadDialog.incrementProgress(mProgressDownload);
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDownloadDialog.setContent(mDialogMessage);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }).canceledOnTouchOutside(false).cancelable(false).show();
    }

    private void startThread(Runnable runnable) {
        // Interrupts any previous poller before replacing it, so mThread always refers to the
        // newest thread.
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(runnable);
        mThread.start();
    }

    private void clearPassPattern() {
        // After one second it resets every dot and empties the PIN, so the filled row stays
        // visible while the shake plays.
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
    }

    private void activatedCashierStatus() {
        Toast.makeText(context, "Login Sukses...", Toast.LENGTH_SHORT).show();
        final MaterialDialog dialogs;
        dialogs = DialogBuilder.showLoadingDialogWithoutTitle(getActivity(), "Proses aktivasi kasir, mohon tunggu..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        try {
            lisensi = LicenseDao.getLicenseDao().read();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        final CashierPost cashierPost = new CashierPost();
        cashierPost.setCashierid(cashier.getCashierId().intValue());
        cashierPost.setSerial_number(lisensi.get(0).getLicNumber());
    }
}
