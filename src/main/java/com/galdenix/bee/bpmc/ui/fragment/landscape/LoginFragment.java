/*
 * Login screen for a point-of-sale terminal, offering a six-digit PIN pad and an email/password
 * form, with the options menu switching between them. On the PIN path, the numpad handlers append
 * digits to mEtPin. A TextWatcher mirrors the length onto six indicator images, and on the sixth
 * digit it looks up the operator by PIN in the local table. On the email path, the credentials go
 * to a remote login call, and the operator is then looked up by email. Both paths mark the
 * operator active and call activatedCashierStatus, which either starts a master-data download with
 * a polled progress dialog (when local item tables are empty) or opens the dashboard. The menu
 * also detaches the cashier on the server and re-syncs the local operator table from the branch
 * user list.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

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
import com.galdenix.bee.bpmc.ui.activity.landscape.LoginOperatorActivity;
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
 * Acts as the view for four presenters; only the DownloadMasterI callbacks do work here, feeding
 * the progress dialog and finishing navigation, while the list-delivery callbacks are left empty.
 */
public class LoginFragment extends Fragment implements OperatorI,CashierI, PossesI, DownloadMasterI{
    @BindView(R.id.fragment_login_tvUserName)
    TextView mTvOperator;
    @BindView(R.id.fragment_login_etPin)
    EditText mEtPin;
    @BindView(R.id.linierPin)
    LinearLayout mLnPin;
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
     * The six indicator images show how many PIN digits have been typed, filled left to right; the
     * text watcher and clearPassPattern are the only code that changes them.
     */
    @BindView(R.id.passFill_1) ImageView passFill_1;
    @BindView(R.id.passFill_2) ImageView passFill_2;
    @BindView(R.id.passFill_3) ImageView passFill_3;
    @BindView(R.id.passFill_4) ImageView passFill_4;
    @BindView(R.id.passFill_5) ImageView passFill_5;
    @BindView(R.id.passFill_6) ImageView passFill_6;

    /**
     * Email login form; the two error TextViews are only ever made visible here, never hidden
     * again by this class.
     */
    @BindView(R.id.fragment_login_etEmail) EditText mEtEmail;
    @BindView(R.id.fragment_login_tvErrorEmail) TextView mTvErrorEmail;
    @BindView(R.id.fragment_login_etPassword) EditText mEtPassword;
    @BindView(R.id.fragment_login_tvErrorPassword) TextView mTvErrorPassword;

    /**
     * The email and PIN containers are shown one at a time, switched by the menu_login item
     * according to mLoginUserStatus.
     */
    @BindView(R.id.fragment_mLn_login_email)
    LinearLayout mLnLoginEmail;
    @BindView(R.id.fragment_mLn_login_pin)
    LinearLayout mLnLoginPin;

    /**
     * Background thread that polls download progress into mDownloadDialog; startThread keeps at
     * most one running by interrupting the previous one, and onSyncSuccess sets this to null.
     */
    private Thread mThread;

    /**
     * Set in initViews when the item, item group or item price table is empty; it decides whether
     * activatedCashierStatus downloads master data first or goes straight to the dashboard.
     */
    private boolean isFirstRun=false;

    /**
     * Rebuilt before each request, because login, cashier detach and operator sync each use a
     * different base URL and API key.
     */
    private BApi mBApi;

    /**
     * Consecutive wrong PINs; the help dialog appears when this reaches exactly 2, and it goes
     * back to 0 only when that dialog's positive button is pressed.
     */
    private int mTimesWrong=0;
    private String mWrongPassword;
    /**
     * 1 while the PIN layout is showing and 2 while the email layout is showing; initViews always
     * starts it at 1.
     */
    private int mLoginUserStatus;
    /**
     * API key of the stored user, loaded in onCreateView and sent with the sync and cashier-detach
     * requests.
     */
    private String apiKey="";
    private Boolean loginStat, mLoginUser;

    /**
     * context is the hosting activity, used for toasts, dialogs and preferences; mContext is the
     * inflated view's context, used to build the navigation intents.
     */
    private Context context;
    private List<Operator> operatorList;
    /**
     * Loading dialog for the operator sync; it must be assigned before syncOperator runs, because
     * every branch of that method's callback dismisses it.
     */
    private MaterialDialog dialog;
    private MaterialDialog dialog_firstLogin;

    /**
     * Progress step added to the download dialog on every 200 ms poll; it is written by the
     * EventBus subscriber and by onSyncProgress, and read by the polling thread.
     */
    private int mProgressDownload = 0;
    /**
     * Latest status text from the download presenter; the polling thread copies it into the dialog
     * on the UI thread.
     */
    private String mDialogMessage;
    private MaterialDialog mDownloadDialog;
    private Context mContext;

    /**
     * License rows read from the local table; the first row's number is sent as the device serial
     * in cashier requests.
     */
    private List<License> lisensi;

    private Intent downloadItemIntent;
    /**
     * Active cashier and active posses are read once in onCreateView; a null posses is what allows
     * the cashier to be switched from the menu.
     */
    private Cashier cashier;
    private Posses posses;

    /**
     * Each field holds the most recently enqueued call of its kind.
     */
    private Call<LoginReturn> mCallLoginReturn;
    private Call<BranchUserReturn> mCallBranchUser;
    private Call<CashierReturn> mCallCashierReturn;

    private PossesListP mPossesListP;
    private CashierListP mCashierListP;
    private OperatorListP mOperatorListP;
    private DownloadMasterP downloadMasterP;

    /**
     * EventBus subscriber that updates the same progress step as onSyncProgress; it only receives
     * events between the registration in onCreateView and the unregistration in onDestroyView.
     */
    @Subscribe
    public void progressDownload(DownloadStatusEvent event) {
        mProgressDownload = event.getProgressDownload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding has to happen before initViews, which uses the bound views and attaches the PIN
        // watcher.
        ButterKnife.bind(this, v);
        context = getActivity();

        // The check avoids registering twice when the view is recreated while an earlier
        // registration is still in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext=v.getContext();
        // Presenters must exist before initViews and before the active cashier and posses are read
        // below.
        initPresenter();
        initViews();

        cashier=mCashierListP.getActiveCashier();
        posses = mPossesListP.getActivePosses();
        // The stored user id defaults to 0 when the preference is missing; that user's API key is
        // used by later server calls.
        int user = PreferenceManager.getDefaultSharedPreferences(context).getInt(getResources().getString(R.string.pref_user), 0);
        apiKey = UserDao.getUserDao().getUserById(user).getUserApi();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so progress events stop reaching a fragment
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
     * Decides isFirstRun, shows the operator name and installs the PIN watcher that drives both
     * the indicator images and the PIN login itself.
     */
    private void initViews() {
        try {
            List<Item> listItem = ItemDao.getItemDao().read();
            List<Itgrp> listItGrp = ItgrpDao.getItgrpDao().read();
            List<ItemPrice> listItPrc = ItemPriceDao.getItemPriceDao().read();
            // Any single empty table counts as a first run; if the read throws an SQLException,
            // isFirstRun stays false.
            if (listItem.isEmpty() || listItGrp.isEmpty() || listItPrc.isEmpty()){
                isFirstRun=true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        mLoginUser = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_login_user), true);
        // The PIN layout is the starting mode regardless of the preference read just above.
        mLoginUserStatus=1;

        // Shows the stored "kasir_name" preference; setText receives null when that key is absent.
        String act= PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("kasir_name", null);
        mTvOperator.setText(act);
        mEtPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEtPin.length()==0){
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                }else if (mEtPin.length()==1){
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                }else if (mEtPin.length()==2){
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                }else if (mEtPin.length()==3){
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                }else if (mEtPin.length()==4){
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                }else if (mEtPin.length()==5){
                    passFill_1.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_6.setBackground(getResources().getDrawable(R.drawable.ic_passunfill));
                }else if (mEtPin.length()==6){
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
                // The lookup runs only at exactly six characters, so typing and deleting below
                // that length changes only the indicators.
                if (mEtPin.length() == 6) {
                    try {
                        // Looks up operators whose stored PIN matches the six entered characters.
                        operatorList = OperatorDao.getOperatorDao().getOperatorPin(mEtPin.getText().toString());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // No match means a wrong PIN: it counts the attempt, shows a toast, stores
                    // false under the loginStatus preference, shakes the PIN row and clears the
                    // entry.
                    if (operatorList.size() == 0) {
                        mWrongPassword="User tidak Valid...";
                        mTimesWrong++;
                        Toast.makeText(context, mWrongPassword, Toast.LENGTH_SHORT).show();
                        if (mTimesWrong==2){
                            // After the second wrong PIN, the dialog's positive button opens the
                            // activity's options menu, where the user can switch to email login or
                            // run a sync.
                            MaterialDialog dialog_error = DialogBuilder.showInfoDialogs(getActivity(),"Gagal Login...", "Silahkan login menggunakan Email atau Sinkron data ulang!");
                            dialog_error.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    ((LoginOperatorActivity)getActivity()).getSupportActionBar().openOptionsMenu();
                                    mTimesWrong=0;
                                }
                            });
                        }
                        // The clear is delayed by 1000 ms, so the six filled indicators and the
                        // shake animation stay visible before the field empties; clearing the text
                        // fires this watcher again with length 0.
                        clearPassPattern();
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putBoolean(getResources().getString(R.string.loginStatus), false)
                                .apply();
                        Animation animation= AnimationUtils.loadAnimation(getActivity(),R.anim.shake_anim);
                        mLnPin.startAnimation(animation);
                    } else {
                        // When several operators share the PIN, only the first is used, and its
                        // sandi is compared again with the typed text before login goes ahead.
                        Operator operator = operatorList.get(0);
                        if (mEtPin.getText().toString().equals(operator.getSandi())) {

                            // The operator is marked active before the connectivity check, so it
                            // stays marked even when the PIN is then cleared for lack of a
                            // connection.
                            mOperatorListP.setStatusOperator(operator,true);

                            // activatedCashierStatus runs only when
                            // ConnectionUtil.checkInternetPermission returns true; otherwise the
                            // entry is just cleared after the delay.
                            if (ConnectionUtil.checkInternetPermission(getActivity())) {
                                activatedCashierStatus();
                            }else{
                                clearPassPattern();
                            }
                            Log.i("RXACTIVITY", "RXACTIVITY DONE LOAD CASHIER");
                        }
                    }
                }
            }
        });
    }

    /**
     * Each presenter receives this fragment as its view; DownloadMasterP also takes a context, and
     * its sync results come back through onSyncProgress, onSyncSuccess and onSyncFailed.
     */
    private void initPresenter(){
        downloadMasterP=new DownloadMasterP(getContext(),this);
        mOperatorListP= new OperatorListP(this);
        mCashierListP = new CashierListP(this);
        mPossesListP = new PossesListP(this);

    }


    /**
     * Login button handler for the email form; when the connectivity check fails, nothing happens
     * and no message is shown.
     */
    @OnClick(R.id.fragmentlogin_btnLogin)
    public void loginOnClick(){
        if (ConnectionUtil.checkInternetPermission(getActivity())){
            // With either field empty, only error views are shown and no request is made; with
            // both empty, both error views become visible.
            if (mEtEmail.getText().toString().isEmpty() || mEtPassword.getText().toString().isEmpty()){
                if (mEtEmail.getText().toString().isEmpty() && mEtPassword.getText().toString().isEmpty()){
                    mTvErrorEmail.setText("Email Tidak Boleh Kosong!");
                    mTvErrorEmail.setVisibility(View.VISIBLE);
                    mTvErrorPassword.setVisibility(View.VISIBLE);
                } else if (mEtEmail.getText().toString().isEmpty()){
                    mTvErrorEmail.setText("Email Tidak Boleh Kosong!");
                    mTvErrorEmail.setVisibility(View.VISIBLE);
                } else if (mEtPassword.getText().toString().isEmpty()){
                    mTvErrorPassword.setVisibility(View.VISIBLE);
                }
            } else {
                loginProcessing(mEtEmail.getText().toString(), mEtPassword.getText().toString(), context);
            }
        }
    }

    /**
     * Sends the credentials to the remote login call under a non-cancellable loading dialog, then
     * requires that the email also exists in the local operator table before activating.
     */
    private void loginProcessing(final String username, String password, Context context){
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(context, "Sedang Login, mohon tunggu...", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);
        LoginPost body = new LoginPost();
        body.setEmail(username);
        body.setPassword(password);
        // The login client uses a fixed base URL and an empty API key, unlike the sync and detach
        // calls, which use the stored apiKey.
        mBApi = BNetHelper.buildWithRx(context, "https://provision.cloudpos.example", "");
        mCallLoginReturn = mBApi.postLogin(body);
        mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
            @Override
            public void onResponse(retrofit2.Call<LoginReturn> call, Response<LoginReturn> response) {
                // Success requires a body whose status equals "ok"; a null body or any other
                // status falls to the else branch with a not-found toast.
                if (response.body() != null && response.body().getStatus().equals("ok")) {
                    dialogs.dismiss();
                    try {
                        // Server acceptance is not enough on its own: the email must also match a
                        // local operator row, which syncOperator fills from the branch user list.
                        operatorList = OperatorDao.getOperatorDao().getOperatorEmail(username);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // Covers both a failed query, which leaves operatorList as it was before, and
                    // an empty result; either way the user is told the login is invalid and
                    // nothing else happens.
                    if (operatorList == null || operatorList.isEmpty()) {
                        Toast.makeText(context, "User tidak Valid...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Operator operator = operatorList.get(0);
                    // Same activation step as the PIN path; unlike the PIN path, no connectivity
                    // check is repeated here because loginOnClick already made one.
                    mOperatorListP.setStatusOperator(operator,true);

                    activatedCashierStatus();

                    Toast.makeText(context, "Login Berhasil : "+response.body().getUserData().getUsername(), Toast.LENGTH_SHORT).show();

                } else {
                    dialogs.dismiss();
                    Toast.makeText(context, "Username atau Password tidak ditemukan, Silahkan mencoba login kembali...", Toast.LENGTH_SHORT).show();
                }
            }

            // Called when the request itself fails, for example with no response; after dismissing
            // the loading dialog it shows an error dialog whose neutral button opens a second
            // dialog with the Throwable's message.
            @Override
            public void onFailure(Call<LoginReturn> call, Throwable t) {
                dialogs.dismiss();
                // This local dialog shadows the loading dialog of the same name, which has already
                // been dismissed on the line above.
                MaterialDialog dialogs = DialogBuilder.showInfoDialogError(getActivity(), "Informasi", "Server tidak merespon, Silahkan cek kembali email dan password yang anda inputkan dan coba masuk kembali.");
                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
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
                dialogs.setCanceledOnTouchOutside(false);
                dialogs.setCancelable(false);
            }
        });
    }

    /**
     * Deleting through the Editable and setting it back fires the watcher, so the indicators
     * follow the shorter length.
     */
    @OnClick(R.id.fragment_login_btnBackspace)
    void onBackspaceClicked() {
        if (mEtPin.length() > 0) {
            mEtPin.setText(mEtPin.getText().delete(mEtPin.length() - 1, mEtPin.length()));
        }
    }

    /**
     * Each digit handler appends its button's label text, so the character added is whatever the
     * layout shows on that button, and the watcher reacts to the new length.
     */
    @OnClick(R.id.fragment_login_btn0)
    void onBtn0Clicked() {
        mEtPin.setText(mEtPin.getText().toString()+mBtn0.getText().toString());
    }
    @OnClick(R.id.numpad_btn1)
    void onBtn1Clicked() {
        mEtPin.setText(mEtPin.getText().toString()+mBtn1.getText().toString());
    }

    @OnClick(R.id.numpad_btn2)
    void onBtn2Clicked() {
        mEtPin.setText(mEtPin.getText().toString()+mBtn2.getText().toString());
    }
    @OnClick(R.id.numpad_btn3)
    void onBtn3Clicked() {
        mEtPin.setText(mEtPin.getText().toString()+mBtn3.getText().toString());
    }
    @OnClick(R.id.numpad_btn4)
    void onBtn4Clicked() {
        mEtPin.setText(mEtPin.getText().toString()+mBtn4.getText().toString());
    }
    @OnClick(R.id.numpad_btn5)
    void onBtn5Clicked() {
        mEtPin.setText(mEtPin.getText().toString()+mBtn5.getText().toString());
    }
    @OnClick(R.id.numpad_btn6)
    void onBtn6Clicked() {
        mEtPin.setText(mEtPin.getText().toString()+mBtn6.getText().toString());
    }
    @OnClick(R.id.numpad_btn7)
    void onBtn7Clicked() {
        mEtPin.setText(mEtPin.getText().toString()+mBtn7.getText().toString());
    }
    @OnClick(R.id.numpad_btn8)
    void onBtn8Clicked() {
        mEtPin.setText(mEtPin.getText().toString()+mBtn8.getText().toString());
    }
    @OnClick(R.id.numpad_btn9)
    void onBtn9Clicked() {
        mEtPin.setText(mEtPin.getText().toString()+mBtn9.getText().toString());
    }

    /**
     * The list deliveries from these presenters are ignored; this screen uses only the presenters'
     * single-object getters and status setters.
     */
    @Override
    public void deployOperator(List<Operator> operatorList) {
        //do nothing
    }

    @Override
    public void deployCashier(List<Cashier> cashiers) {
//do nothing
    }

    @Override
    public void deployItemPosses(List<Posses> listPosses) {
//do nothing
    }

    /**
     * Stores the presenter's progress step and message for the polling thread to apply on its next
     * 200 ms tick.
     */
    @Override
    public void onSyncProgress(int progress, String message) {
        mProgressDownload=progress;
        mDialogMessage=message;
    }

    /**
     * May be called off the UI thread, so the dialog and navigation work is posted to it; setting
     * mThread to null means a later onSyncFailed has no thread to interrupt.
     */
    @Override
    public void onSyncSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mThread = null;
                    mDownloadDialog.setContent("Done");
                    // The dialog keeps showing "Done" for 2000 ms before it is dismissed and the
                    // dashboard opens; finishing the activity keeps the login screen out of the
                    // back stack.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDownloadDialog.dismiss();
                            startActivity(IntentChooser.getDashboardIntent(mContext));
                            getActivity().finish();
                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    },2000);
                }
            });
    }

    /**
     * Stops the polling thread and closes the progress dialog if either exists, then shows an
     * error dialog whose neutral button reveals the Throwable's message.
     */
    @Override
    public void onSyncFailed(final Throwable t) {
        if (mThread != null)
            mThread.interrupt();
        if (mDownloadDialog != null)
            mDownloadDialog.dismiss();
        final MaterialDialog dialogs = DialogBuilder.showInfoDialogError(getActivity(), "Informasi", "Gagal download data !");
        dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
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
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setCancelable(false);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Adds the login-mode toggle, the cashier reset and the operator sync items handled in
     * onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_login_operator, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Always returns the result of the superclass call, including for the three items handled
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_login:
                // Toggles between the two layouts; the menu title names the mode the next tap will
                // switch to, and pref_login_user is stored as true for email mode and false for
                // PIN mode.
                switch (mLoginUserStatus){
                    case 1:
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putBoolean(getResources().getString(R.string.pref_login_user), true)
                                .apply();
                        mLoginUserStatus=2;
                        mLnLoginPin.setVisibility(View.GONE);
                        mLnLoginEmail.setVisibility(View.VISIBLE);
                        item.setTitle("Login PIN");
                        break;
                    case 2:
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putBoolean(getResources().getString(R.string.pref_login_user), false)
                                .apply();
                        mLoginUserStatus=1;
                        mLnLoginPin.setVisibility(View.VISIBLE);
                        mLnLoginEmail.setVisibility(View.GONE);
                        item.setTitle("Login Email");
                        break;
                }
                break;
            // Switching the cashier needs two conditions: no sales waiting to be uploaded and no
            // active posses. Otherwise an info dialog or a toast is shown instead.
            case R.id.menu_reset:
                List<Sale> mListHaveNotUploadedSale = new ArrayList<>();
                try {
                    mListHaveNotUploadedSale=SaleDao.getInstance().getSaleHaventUploaded();
                }catch (SQLException e){
                    e.printStackTrace();
                }
                if (mListHaveNotUploadedSale.size()==0){
                    if (posses==null) {
                        final MaterialDialog dialogs = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi", "Yakin ingin ganti Kasir ?");
                        dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Without a connection the confirmation dialog stays open and
                                // nothing is sent.
                                if (ConnectionUtil.checkInternetPermission(getActivity())) {
                                    deactiveStatusCashier();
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
                    }else {
                        Toast.makeText(mContext, "Tutup kasir terlebih dahulu", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(getActivity(), "Perhatian","Anda Tidak dapat pindah kasir pastikan seluruh data transkasi telah ter-sync !");
                    dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialogs.dismiss();
                        }
                    });
                }
                break;
            // Shows the loading dialog, then rebuilds the client from the stored sync address
            // preference (falling back to the default URL) with the user's API key, and refreshes
            // operators.
            case R.id.menu_sinkron:
                if (ConnectionUtil.checkInternetPermission(getActivity())){
                    if (ConnectionUtil.checkInternetPermission(getActivity())) {
                        dialog = DialogBuilder.showLoadingDialog(context, "Updating Data", "Sedang memproses", false);
                        Toast.makeText(context, "Sync In Progress", Toast.LENGTH_LONG).show();
                        mBApi = BNetHelper.buildWithRx(context, PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_sync_etpIpApi), "https://app.cloudpos.example"), apiKey);
                        syncOperator(context, mBApi);
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells the server to detach this device's cashier. Only after the server confirms does it
     * mark the cashier inactive locally and return to the cashier selection screen.
     */
    private void deactiveStatusCashier(){
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(getActivity(), "Proses deactive kasir, mohon tunggu..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        try {
            lisensi = LicenseDao.getLicenseDao().read();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        CashierPost body = new CashierPost();
        body.setCashierid(cashier.getCashierId().intValue());
        // Uses the active cashier from onCreateView and the first license row; a null cashier or
        // an empty license table throws here, before any request is sent.
        body.setSerial_number(lisensi.get(0).getLicNumber());
        mBApi = BNetHelper.buildWithRx(getActivity(), "https://app.cloudpos.example", apiKey);
        mCallCashierReturn = mBApi.postDetachCashier(body);
        mCallCashierReturn.enqueue(new Callback<CashierReturn>() {
            @Override
            public void onResponse(retrofit2.Call<CashierReturn> call, Response<CashierReturn> response) {
                // Success needs both an HTTP success code and getStatus_cashier() returning true;
                // any other response shows a retry dialog and leaves the local cashier state
                // unchanged.
                if (response.isSuccessful() && response.body().getData().getStatus_cashier()){
                    dialogs.dismiss();
                    mCashierListP.setStatusCashier(cashier,false);

                    // The slide-left/right transition is the reverse of the one used when opening
                    // the dashboard, and finish removes the login screen from the back stack.
                    startActivity(IntentChooser.getCashierIntent(mContext));
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }else{
                    dialogs.dismiss();
                    final MaterialDialog dialog = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Gagal proses deactive kasir, silahkan coba lagi..");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
            }
            // Network-level failure: the loading dialog closes and an error dialog appears, whose
            // neutral button shows the Throwable's message in a second dialog.
            @Override
            public void onFailure(Call<CashierReturn> call, Throwable t) {
                dialogs.dismiss();
                final MaterialDialog dialog = DialogBuilder.showInfoDialogError(getActivity(), "Informasi", "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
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
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        });
    }

    /**
     * Replaces the local operator table with the active users from the branch user list, closing
     * the shared loading dialog in every outcome; ctx is used for the result dialogs.
     */
    public void syncOperator(final Context ctx, BApi mBApi) {

        mCallBranchUser=mBApi.getCabangUser();
        mCallBranchUser.enqueue(new Callback<BranchUserReturn>() {
            @Override
            public void onResponse(retrofit2.Call<BranchUserReturn> call, Response<BranchUserReturn> response) {
                if (response.isSuccessful()) {
                    try {
                        List<Operator> operator = OperatorDao.getOperatorDao().read();
                        // Existing rows are cleared before the insert loop, so an exception during
                        // the loop leaves only the rows added before it.
                        if (operator.size()>0){
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Operator.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        for (BranchUserReturn.DataBranchUser user : response.body().getData()) {
                            // Only users whose status is true become operators; inactive users
                            // disappear from the local table because of the clear above.
                            if (user.isStatus()) {
                                Operator opt= new Operator();
                                opt.setId(user.getUsrId());
                                opt.setOperator(user.getName());
                                opt.setCloudLogin(user.getLogin());
                                // A null PIN or "0" is stored as an empty string, so a
                                // six-character entry can never equal it in the sandi check of the
                                // PIN watcher; such operators can log in only by email.
                                opt.setSandi(user.getPin()!=null && !user.getPin().equalsIgnoreCase("0")?user.getPin():"");
                                OperatorDao.getOperatorDao().add(opt);
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        DialogBuilder.showInfoDialog(ctx, "Informasi", "Terjadi kesalahan, silahkan coba untuk sinkron kembali...");
                        return;
                    } catch (Exception e){
                        e.printStackTrace();
                        dialog.dismiss();
                        DialogBuilder.showInfoDialog(ctx, "Informasi", "Terjadi kesalahan, silahkan coba untuk sinkron kembali...");
                        return;
                    }
                    Log.i("RXACTIVITY", "RXACTIVITY DONE LOAD OPERATOR");
                    dialog.dismiss();
                    DialogBuilder.showInfoDialog(ctx, "Informasi", "Data operator berhasil terupdate..");
                } else {
                    dialog.dismiss();
                    DialogBuilder.showInfoDialog(ctx, "Informasi", "Terjadi kesalahan, silahkan coba untuk sinkron kembali...");
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BranchUserReturn> call, Throwable t) {
                Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
                dialog.dismiss();
                DialogBuilder.showInfoDialog(ctx, "Informasi", "Terjadi kesalahan, silahkan coba untuk sinkron kembali...");
            }
        });
    }

    /**
     * Builds a non-cancellable determinate dialog with a maximum of 100 and starts the polling
     * thread only once the dialog is actually shown.
     */
    public void showProgressDeterminateDialog(Activity activity) {
        mDownloadDialog = new MaterialDialog.Builder(activity)
                .content("Mohon Tunggu, Sedang Memuat Data Item...")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The cancel listener stops the poller; with cancelable(false) set below,
                        // this runs only if the dialog is cancelled from code.
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        startThread(new Runnable() {
                            @Override
                            public void run() {
                                // Polls every 200 ms until the progress equals the maximum or the
                                // thread is interrupted or cancelled. For example, a step of 10
                                // reaches 100 after ten ticks, about 2 seconds; a step of 0 never
                                // advances, so the loop runs until it is interrupted.
                                while (mDownloadDialog.getCurrentProgress() !=
                                        mDownloadDialog.getMaxProgress()
                                        && !Thread.currentThread().isInterrupted() && !mDownloadDialog.isCancelled()) {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        // An interrupt during sleep ends the thread; this is how
                                        // startThread, onSyncFailed and the cancel listener stop
                                        // it.
                                        return;
                                    }
                                        mDownloadDialog.incrementProgress(mProgressDownload);
                                        // The message update is posted to the UI thread because
                                        // this loop runs on the background thread.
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
                })
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }

    /**
     * Interrupts any previous poller first, so only the newest thread keeps updating the dialog.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * Resets all six indicators and empties the PIN field after 1000 ms; the Handler is created on
     * the calling thread, and the emptied text fires the watcher again with length 0.
     */
    private void clearPassPattern() {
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
        },1000);
    }

    /**
     * Final step of both login paths: after a toast and a brief loading dialog, it marks the
     * cashier active and then either downloads master data or opens the dashboard.
     */
    private void activatedCashierStatus() {

        Toast.makeText(context, "Login Sukses...", Toast.LENGTH_SHORT).show();
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(getActivity(), "Proses aktivasi kasir, mohon tunggu..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        // Reads the license rows into the shared field; an empty table makes the get(0) below
        // throw before any navigation.
        try {
            lisensi = LicenseDao.getLicenseDao().read();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        CashierPost body = new CashierPost();
        body.setCashierid(cashier.getCashierId().intValue());
        body.setSerial_number(lisensi.get(0).getLicNumber());
        dialogs.dismiss();
        // On a first run, sync is started through the presenter and the progress dialog is shown;
        // onSyncSuccess then opens the dashboard, and onSyncFailed stops polling and shows an
        // error.
        if (isFirstRun){
            mCashierListP.setStatusActiveCashier(cashier,true);

            downloadMasterP.doSync();

            showProgressDeterminateDialog(getActivity());
        }else {
            // When the item data is already present, the cashier is marked active and the
            // dashboard opens at once, with no download.
            mCashierListP.setStatusActiveCashier(cashier,true);

            startActivity(IntentChooser.getDashboardIntent(mContext));
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
