/*
 * Login screen that checks email and password input as the user types, posts the credentials to a
 * remote login endpoint through Retrofit, and on an "ok" reply stores the username, password and a
 * validated flag in default SharedPreferences before moving on to the database-choice screen.
 * onCreate inflates and binds the layout, checks storage and coarse-location permissions, and
 * shows the welcome screens only when both permissions were already granted. It also registers an
 * EventBus subscriber and a Bluetooth state receiver. onDestroy unregisters both and cancels any
 * login call still in flight. An EventBus event that carries QR credentials creates a local User
 * record when no stored user matches them.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.galdenix.bee.bpmc.ui.activity.potrait.GreetingsActivity_p;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.LogEventUtil;
import com.galdenix.bee.bpmc.util.Utils;
import com.google.android.material.textfield.TextInputLayout;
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

public class InitialActivity extends BAppCompatActivity {

    @BindView(R.id.initialactivity_etEmail)
    EditText mEtEmail;

    @BindView(R.id.login_tilEmail)
    TextInputLayout mTilEmail;

    @BindView(R.id.login_tilPassword)
    TextInputLayout mTilPassword;

    private String emailPattern = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";

    @BindView(R.id.initialactivity_tvErrorEmail)
    TextView mTvErrorEmail;

    @BindView(R.id.initialactivity_tvErrorPassword)
    TextView mTvErrorPassword;

    @BindView(R.id.initialactivity_etPassword)
    EditText mEtPassword;

    @BindView(R.id.initialactivity_llWelcome)
    ConstraintLayout mRootWelcome;

    private Bundle saveInstance;
    private String email;
    private String password;
    /**
     * Set to true only in checkDevicePermission when both permissions are already held; onCreate
     * reads it once, so a permission granted through the request dialog does not change it for
     * this launch.
     */
    private boolean isSystemGrantedToContinue = false;
    private WelcomeHelper welcomeHelper;
    private MaterialDialog mProgressDialog;
    private BApi mBApi;
    private Call<LoginReturn> mCallLoginReturn;
    private User mUser;

    /**
     * Written only by getManualApiKey: set to false on any credentials event.
     */
    private boolean isAllowScan = true;
    /**
     * True only when getManualApiKey has just created a new user; false when a matching user
     * already exists.
     */
    private boolean isResultValid = false;

    public boolean isConnected = false;
    private boolean openEyes = false;

    private static InitialActivity initialActivity_p;

    /**
     * Creates one instance lazily on the first call and returns that same cached object on every
     * later call.
     */
    public static InitialActivity getInitialActivityPotrait() {
        if (initialActivity_p == null) {
            initialActivity_p = new InitialActivity();
        }
        return initialActivity_p;
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. When no user matches the event's
     * username and API key, it stores a new User with a "Bearer " prefixed key and saves that
     * user's id in preferences. On SQLException only the stack trace is printed, and isResultValid
     * keeps its earlier value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getManualApiKey(InitialActivityEvent result) {
        isAllowScan = false;
        List<User> list = new ArrayList<>();
        try {
            list = UserDao.getUserDao().getUserByUsernameAndApikey(result.getQrCredentials().getUsername(), result.getQrCredentials().getApikey());
            if (list.isEmpty()) {
                //make a new user to add
                mUser = new User();
                mUser.setUserName(result.getQrCredentials().getUsername());
                mUser.setUserApi("Bearer " + result.getQrCredentials().getApikey());

                UserDao.getUserDao().add(mUser);

                //set preferences user id
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                // Reads the id right after add, so this depends on add having assigned one; commit
                // writes synchronously, so the preference is on disk before isResultValid is set.
                sp.edit().putInt(getResources().getString(R.string.pref_user), mUser.getId().intValue()).commit();

                isResultValid = true;
            } else {
                isResultValid = false;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An inflation failure is reported through the error dialog, but execution then goes on to
        // binding.
        try {
            setContentView(R.layout.activity_initial);
        } catch (InflateException e) {
            ErrorDialogBuilder.getInstance().showDialog(
                    InitialActivity.this,
                    "Terjadi kesalahan, silahkan hubungi support kami!\n",
                    e);
        }
        // Binding has to come after setContentView, because the views are looked up under the
        // window's decor view.
        ButterKnife.bind(this);
        // Must run before initGreetings, because it is the only step that can set
        // isSystemGrantedToContinue to true.
        checkDevicePermission();
        Utils.changeColorStatusBar(this, R.color.primary_dark);

        // The guard prevents registering twice, since EventBus rejects a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        saveInstance = savedInstanceState;
        initGreetings(savedInstanceState, isSystemGrantedToContinue);
        initView();
        IntentFilter filterStatus = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The same BtPrinterHandlerReceiver instance is unregistered in onDestroy, so the two
        // calls must keep using getInstance().
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filterStatus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Cancelling a pending login makes its onFailure return early instead of building dialogs
        // for a destroyed activity.
        if (mCallLoginReturn != null)
            mCallLoginReturn.cancel();
    }

    private void initView(){
        // Captures any password already present; both watchers below keep the email and password
        // fields in step with the text.
        password = mEtPassword.getText().toString();
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                email = mEtEmail.getText().toString();
                if(email.matches(emailPattern) && s.length() > 0)
                {
                    mTilEmail.setErrorEnabled(false);
                }
                else if (s.length() == 0){
                    mTilEmail.setErrorEnabled(false);
                }else
                {
                    mTilEmail.setError(getString(R.string.email_tidak_valid));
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
                // Only clears the error; an empty password sets no error here, so that is left to
                // loginOnClick.
                if(s.length() > 0){
                    mTilPassword.setErrorEnabled(false);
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

    /**
     * When either permission is missing, both are requested with request code 1000; both branches
     * of the CAMERA rationale check issue the same request, so the rationale result does not
     * change what happens.
     */
    private void checkDevicePermission(){
        /*Check Permission*/
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            isSystemGrantedToContinue = true;
        }else{
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 1000);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 1000);
            }
        }
    }

    private void initGreetings(Bundle saveInstance, boolean isCanContinue){
        // Welcome screens are shown only when permissions were granted before this launch;
        // otherwise welcomeHelper stays null.
        if (isCanContinue) {
            welcomeHelper = new WelcomeHelper(this, GreetingsActivity_p.class);
            welcomeHelper.show(saveInstance);
        }
    }

    @OnClick(R.id.initialactivity_btnLogin)
    public void loginOnClick() {
        // Order matters: both empty marks both input layouts; email-only empty writes the separate
        // error TextView; password-only empty marks its layout; otherwise the login runs.
        // Whitespace counts as input.
        if (mEtEmail.getText().toString().isEmpty() && mEtPassword.getText().toString().isEmpty()) {
            mTilEmail.setError(getString(R.string.email_kosong));
            mTilPassword.setError(getString(R.string.password_kosong));
        } else if (mEtEmail.getText().toString().isEmpty()) {
            mTvErrorEmail.setText(getString(R.string.email_kosong));
        }
        else if (mEtPassword.getText().toString().isEmpty()) {
            mTilPassword.setError(getString(R.string.password_kosong));
        } else {
            loginProcessing(mEtEmail.getText().toString(), mEtPassword.getText().toString(), this);
        }
    }

    @OnClick(R.id.initialactivity_forgotPassword) public void OnClickForgotPassword() {
        Uri uri = Uri.parse("https://app.service.example/resetpassword");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * When the screen resolution string is not "Landscape", the welcome root is hidden if any User
     * rows exist; in landscape it starts the init screen and finishes this one.
     */
    private void checkValidCredentials(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        String username = sp.getString(getResources().getString(R.string.username),"");

         if(!(Utils.getScreenResolution(this).equals("Landscape"))){
             try{
                 List<User> list = new ArrayList<>();
                 list = UserDao.getUserDao().read();
                 if(!list.isEmpty()) {
                     mRootWelcome.setVisibility(View.GONE);
                 }
             }catch (SQLException e ){
                 e.printStackTrace();
             }

         } else {
             startActivity(IntentChooser.getInitIntent(this));
             finish();

         }

    }
    @OnClick(R.id.initialactivity_signup)
    public void btnSignUp(){
        startActivity(IntentChooser.getDaftarIntent(this));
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


    private void loginProcessing(String email, String password, Context context){
        // Without the connection check passing, nothing happens and the user gets no feedback.
        if (ConnectionUtil.checkInternetPermission(this)) {
            // Made non-cancelable so the user cannot dismiss it mid-request; every callback path
            // dismisses it except a cancelled failure.
            final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(context,
                    "INFORMASI",
                    "Sedang Login, mohon tunggu...", false);
            dialogs.setCancelable(false);
            dialogs.setCanceledOnTouchOutside(false);
            LoginPost loginPost = new LoginPost();
            loginPost.setEmail(email);
            loginPost.setPassword(password);
            // A new client and call are built on every attempt; only the latest call is stored, so
            // only that one is cancelled in onDestroy.
            mBApi = BNetHelper.buildWithRx(context, "https://provision.service.example", "");
            mCallLoginReturn = mBApi.postLogin(loginPost);
            mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
                @Override
                public void onResponse(Call<LoginReturn> call, Response<LoginReturn> response) {
                    // error responses carry no body
                    if(response.body() != null && response.body().getStatus().equals("ok")){
                        dialogs.dismiss();
                        Bundle bundle = new Bundle();
                        // Logs the email field kept up to date by the watcher, not the email
                        // parameter, together with the current time as a string.
                        bundle.putString("email", InitialActivity.this.email);
                        bundle.putString("login_time", DateUtil.dateToString(new Date()));
                        LogEventUtil.getInstance(context);
                        LogEventUtil.logEvent("login", bundle);
                        // Three separate editors, each applied asynchronously; the saved username
                        // and password come from the input fields at response time.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString(getResources().getString(R.string.username), mEtEmail.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString(getResources().getString(R.string.password), mEtPassword.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean(getResources().getString(R.string.status_validasi), true).apply();
                        startActivity(IntentChooser.getPilihDatabase(InitialActivity.this));
                        finish();
                        // Called after startActivity and finish so the slide animation replaces
                        // the default transition for this switch.
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // Written after finish(), which is still valid because the activity is not
                        // destroyed until the callback returns.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString(getResources().getString(R.string.activity_status), "login").apply();
                        Toast.makeText(InitialActivity.this,"Login Berhasil : "+ response.body().getUserData().getUsername(), Toast.LENGTH_SHORT).show();
                    }else{
                        dialogs.dismiss();

                        try {
                            // Shows the HTTP status message of the response.
                            Toast.makeText(InitialActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(final Call<LoginReturn> call, final Throwable t) {
                    // A cancelled call, from onDestroy, stops here so no dialog is shown on a
                    // finishing activity.
                    if (call.isCanceled()) return;
                    dialogs.dismiss();
                    // Every failure shows the same not-found message; the neutral button opens a
                    // second dialog with the throwable's message.
                    final MaterialDialog dialog = DialogBuilder.showInfoDialogError(InitialActivity.this, "Informasi", "Username atau Password tidak ditemukan, Silahkan mencoba login kembali...");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                            final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(InitialActivity.this, "Informasi", t.getMessage());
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
    }
}
