/*
 * Runs the portrait login screen. It checks email and password input as the user types. It posts
 * the credentials to a provisioning service, and on an "ok" status it stores the credentials and a
 * validated flag in default shared preferences, then opens the database picker. onCreate sets the
 * layout, binds the views, requests storage and coarse location permissions, registers with
 * EventBus and a Bluetooth state receiver, and shows the greeting screens; onDestroy undoes both
 * registrations. A separate EventBus path receives QR credentials and stores a new local user with
 * a bearer API key.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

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
import com.galdenix.bee.bpmc.bl.net.model.LoginPost;
import com.galdenix.bee.bpmc.bl.net.model.LoginReturn;
import com.galdenix.bee.bpmc.regevent.InitialActivityEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.LogEventUtil;
import com.galdenix.bee.bpmc.util.Utils;
import com.stephentuso.welcome.WelcomeHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InitialActivity_p extends BAppCompatActivity {

    private static InitialActivity_p initialActivity_p;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static InitialActivity_p getInitialActivityPotrait(){
        if (initialActivity_p == null){
            initialActivity_p = new InitialActivity_p();
        }
        return initialActivity_p;
    }
    /**
     * API client. It is rebuilt on each login attempt in loginProcessing and used to create the
     * login call.
     */
    BApi mBApi;

    @BindView(R.id.activity_bpm_logo)
    ImageView mImageLogo;


    @BindView(R.id.initialactivity_tvErrorPassword)
    TextView mTvErrorPassword;

    @BindView(R.id.initialactivity_tvErrorEmail)
    TextView mTvErrorEmail;

    @BindView(R.id.initialactivity_etEmail)
    EditText mEtEmail;

    @BindView(R.id.initialactivity_etPassword)
    EditText mEtPassword;


    private Integer isFirstRunApp;

    /**
     * Saved state from onCreate, handed on to the greeting helper.
     */
    private Bundle saveInstance;

    /**
     * User created by getManualApiKey when the scanned username and key are not yet stored.
     */
    private User mUser;

    private WelcomeHelper welcomeHelper;
    /**
     * Pending login request, replaced each time loginProcessing runs.
     */
    private Call<LoginReturn> mCallLoginReturn;
    private String emailPattern = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";
    /**
     * Set to true only when both permissions were already granted at startup. Making a request in
     * checkDevicePermission leaves it false.
     */
    private boolean isSystemGrantedToContinue = false;
    /**
     * Turned off as soon as a QR credential event arrives.
     */
    private boolean isAllowScan = true;

    /**
     * Runs on the main thread for each InitialActivityEvent. It inserts a user only when no stored
     * row has the same username and API key together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  getManualApiKey(InitialActivityEvent event){
        isAllowScan = false;
        List<User> listData = new ArrayList<User>();
        try {
            listData = UserDao.getUserDao().getUserByUsernameAndApikey(event.getQrCredentials().getUsername(),event.getQrCredentials().getApikey());
            if (listData.isEmpty()){
                mUser = new User();
                mUser.setUserName(event.getQrCredentials().getUsername());
                // The key is stored with a "Bearer " prefix, so a scanned key "abc" is saved as
                // "Bearer abc".
                mUser.setUserApi("Bearer "+event.getQrCredentials().getApikey());
                UserDao.getUserDao().add(mUser);
                // Saves the new user's id under the pref_user key. commit writes synchronously,
                // unlike the apply calls used in loginProcessing.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(getResources().getString(R.string.pref_user),mUser.getId().intValue()).commit();
                isResultValid = true;
            }else { isResultValid = false; }
        } catch (SQLException e) {
            e.printStackTrace();
            isResultValid = false;
            Toast.makeText(this, "Terjadi kesalahan, silahkan hubungi support kami!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Result of the last QR credential event. It is true only when a new user was inserted; an
     * existing match or an SQL error gives false.
     */
    private boolean isResultValid = false;
    public boolean isConnected = false;

    private MaterialDialog mProgressDialog;
    
    /**
     * Latest text seen by the watchers in initView. email is also the value logged on a successful
     * login.
     */
    private String password,email;
    /**
     * Whether the password is currently shown as plain text; OnClick toggles it.
     */
    private boolean openEyes = false;

    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        try {
            setContentView(R.layout.activity_initial_p);
        } catch (InflateException e){
            ErrorDialogBuilder.getInstance().showDialog(InitialActivity_p.this, "Terjadi kesalahan, silahkan hubungi support kami!\n",e);
        }
        // Must follow setContentView so that the annotated ids resolve within the inflated layout.
        ButterKnife.bind(this);
        checkDevicePermission();
        Utils.changeColorStatusBar(this,R.color.primary_dark);
        // The isRegistered check stops EventBus from throwing when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        saveInstance = saveInstanceState;
        // The flag is passed as true, so the greeting helper is always invoked here.
        initGreetings(saveInstance,true);
        initView();
        // Shared receiver instance for Bluetooth on/off changes. onDestroy unregisters it, so it
        // does not outlive this screen.
        IntentFilter filters = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filters);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the two registrations made in onCreate.
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    private void initView(){
        // Captures the starting password text before the watcher below takes over keeping it
        // current.
        password = mEtPassword.getText().toString();

        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                email = mEtEmail.getText().toString();
                // A valid, non-empty email hides both error labels. An emptied field hides only
                // the email error. Any other text shows the invalid-email message.
                if (email.matches(emailPattern)&& s.length() > 0){
                    mTvErrorEmail.setVisibility(View.GONE);
                    mTvErrorPassword.setVisibility(View.GONE);
                }else if (s.length() == 0){
                    mTvErrorEmail.setVisibility(View.GONE);
                }else {
                    mTvErrorEmail.setVisibility(View.VISIBLE);
                    mTvErrorEmail.setText("Email tidak Valid!");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = mEtPassword.getText().toString();
                // Typing hides the password error. Clearing the field does not show it again; only
                // loginOnClick does that.
                if (s.length() >0){
                    mTvErrorPassword.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void checkDevicePermission(){
        // If either permission is missing, both are requested together with request code 1000.
        if (ContextCompat.checkSelfPermission(InitialActivity_p.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(InitialActivity_p.this,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            if (ActivityCompat.shouldShowRequestPermissionRationale(InitialActivity_p.this, Manifest.permission.CAMERA)){
                ActivityCompat.requestPermissions(InitialActivity_p.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION},1000);
                return;
            }else {
                ActivityCompat.requestPermissions(InitialActivity_p.this
                        ,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_COARSE_LOCATION},1000);
            }
        }else isSystemGrantedToContinue = true;
    }

    /**
     * Shows GreetingsActivity_p through WelcomeHelper only when asked to, passing along the saved
     * state from onCreate.
     */
    private void initGreetings(Bundle savedInstanceState, boolean isShouldShowGetStarted){
        if (isShouldShowGetStarted){
            welcomeHelper = new WelcomeHelper(InitialActivity_p.this,GreetingsActivity_p.class);
            welcomeHelper.show(savedInstanceState);
        }
    }

    @OnClick(R.id.user_btnSignIn)
    public void loginOnClick(){
        // Checks run in order: both fields empty, then email empty, then password empty. Only when
        // both fields are filled does the login go ahead. Example: an empty email with a typed
        // password shows only the email error.
        if (mEtEmail.getText().toString().isEmpty() && mEtPassword.getText().toString().isEmpty()){
            mTvErrorEmail.setText("Email Tidak Boleh Kosong!");
            mTvErrorEmail.setVisibility(View.VISIBLE);
            mTvErrorPassword.setVisibility(View.VISIBLE);
        }else if (mEtEmail.getText().toString().isEmpty()){
            mTvErrorEmail.setText("Email Tidak Boleh Kosong!");
            mTvErrorEmail.setVisibility(View.VISIBLE);
        }else if (mEtPassword.getText().toString().isEmpty()){
            mTvErrorPassword.setVisibility(View.VISIBLE);
        }else {
            // Only emptiness is checked at this point; the email pattern is not applied again
            // before sending.
            loginProcessing(mEtEmail.getText().toString(), mEtPassword.getText().toString(),this);
        }

    }

    @OnClick(R.id.tv_forgot_pass)

    public void OnClickForgotPassword(){
        String url = "https://app.cloudpos.example/resetpassword";
        // Hands the reset page to any app that handles ACTION_VIEW. startActivity throws if no
        // such app exists.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @OnClick(R.id.ivEyes)
    public void OnClick(){
            // Each tap flips the flag and swaps the eye icon on the right. The visible-password
            // variation shows the characters, and the password variation masks them again.
            if (openEyes == false){
                openEyes = true;
                mEtPassword.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.open_eyes,0);
                mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
            }else {
                openEyes = false;
                mEtPassword.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.close_eyes,0);
                mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
    }

    /**
     * When Utils.getScreenResolution reports "Landscape", this screen starts the intent from
     * IntentChooser.getInitIntent and closes. Otherwise it hides the welcome block if at least one
     * user is stored. A read failure is only logged, and the block stays visible.
     */
    private void checkValidCredentials(){
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String username = preferences.getString(getResources().getString(R.string.username),"");
        if (Utils.getScreenResolution(this).equals("Landscape")){
            Intent intent = IntentChooser.getInitIntent(this);
            startActivity(intent);
            finish();
        }else {
            try {
                if (!UserDao.getUserDao().read().isEmpty())
                    mRootWelcome.setVisibility(View.GONE);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.btnSignUp)
    public void btnSignUp(){
        // The sign-up screen opens only when ConnectionUtil.checkInternetPermission returns true;
        // otherwise the tap does nothing here.
        if (ConnectionUtil.checkInternetPermission(this)) {
            Intent i = IntentChooser.getDaftarIntentP(this);
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @BindView(R.id.initialactivity_llWelcome)
    LinearLayout mRootWelcome;


    /**
     * Sends the typed email, in the username parameter, and the password to the login endpoint. It
     * does nothing when ConnectionUtil.checkInternetPermission returns false.
     */
    private void loginProcessing(String username, String password,Context context){
        if (ConnectionUtil.checkInternetPermission(this)){
            String baseUrl = "https://provision.cloudpos.example";
            final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(context,"INFORMASI", "Sedang Login, mohon tunggu...",false);
            // Back presses and outside touches cannot close the loading dialog, so it stays until
            // one of the callbacks below dismisses it.
            dialogs.setCancelable(false);
            dialogs.setCanceledOnTouchOutside(false);
                LoginPost loginpost = new LoginPost();
                loginpost.setEmail(username);
                loginpost.setPassword(password);
                // A new client is built for every attempt against the provisioning base URL, with
                // an empty third argument.
                mBApi = BNetHelper.buildWithRx(context,baseUrl,"");
                mCallLoginReturn = mBApi.postLogin(loginpost);
                // enqueue returns at once. Retrofit later calls exactly one of onResponse or
                // onFailure for this call.
                mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
                    @Override
                    public void onResponse(Call<LoginReturn> call, Response<LoginReturn> response) {
                        // error responses carry no body
                        if(response.body() != null && response.body().getStatus().equals("ok")){
                            // Success path: dismiss, log the event, store the credentials and
                            // flags, then move to the database picker.
                            dialogs.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("email", email);
                            bundle.putString("login_time",DateUtil.dateToString(new Date()));
                            LogEventUtil.getInstance(context);
                            LogEventUtil.logEvent("login",bundle);
                            // Each value is written in its own edit with apply, which updates the
                            // in-memory preferences at once and writes to disk in the background.
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putString(getResources().getString(R.string.username), mEtEmail.getText().toString())
                                    .apply();
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putString(getResources().getString(R.string.password), mEtPassword.getText().toString())
                                    .apply();
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putBoolean(getResources().getString(R.string.status_validasi), true)
                                    .apply();
                            // The next screen starts and this one finishes before activity_status
                            // is written. The write still happens because the callback keeps
                            // running.
                            startActivity(IntentChooser.getPilihDatabaseP(InitialActivity_p.this));
                            finish();
                            // Placed right after finish so the given animations replace the
                            // default close transition.
                            InitialActivity_p.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putString(getResources().getString(R.string.activity_status), "login")
                                    .apply();
                            Toast.makeText(InitialActivity_p.this, "Login Berhasil : "+response.body().getUserData().getUsername(), Toast.LENGTH_SHORT).show();
                        }else {
                            // A non-ok status or a missing body ends up here. The loading dialog
                            // closes and the HTTP reason text from response.message() is shown.
                            dialogs.dismiss();
                            try {
                                Toast.makeText(InitialActivity_p.this, response.message(), Toast.LENGTH_SHORT).show();
                            }catch (NullPointerException e){
                                e.printStackTrace();;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginReturn> call, final Throwable t) {
                        // Runs for network or conversion failures. The user always sees the
                        // not-found credentials message, and the neutral button reveals the
                        // throwable's own message.
                        dialogs.dismiss();
                        MaterialDialog errorDialog = DialogBuilder.showInfoDialogError(InitialActivity_p.this,"Informasi","Username atau Password tidak ditemukan, Silahkan mencoba login kembali...");
                        errorDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        });
                        errorDialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(InitialActivity_p.this,"Informasi",t.getMessage());
                                errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        errordialogs.dismiss();
                                    }
                                });
                                // The detail dialog can be closed only through its positive
                                // button, not by touches or the back key.
                                errordialogs.setCanceledOnTouchOutside(false);
                                errordialogs.setCancelable(false);
                            }
                        });
                        // Back presses and outside touches do not close the error dialog; only its
                        // buttons act on it.
                        errorDialog.setCanceledOnTouchOutside(false);
                        errorDialog.setCancelable(false);
                    }
                });
        }

    }

}
