/*
 * Lets a user choose a password during setup, then signs them in and prepares a local user record.
 * Two TextWatchers copy each password field into mTextPassword1 and mTextPassword2. The submit
 * handler checks those strings and posts the new password together with an auth key and pin read
 * from preferences. On success it logs in with the registered email, using the returned value as a
 * Bearer key. A successful login sets the validation flag in preferences, opens onboarding and
 * calls dbProcessing, which fetches database details and inserts a User row when none matches.
 * mStatusValidasi is read once in onCreate and only chooses a branch inside dbProcessing.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BranchUserReturn;
import com.galdenix.bee.bpmc.bl.net.model.CabangGet;
import com.galdenix.bee.bpmc.bl.net.model.CashierGet;
import com.galdenix.bee.bpmc.bl.net.model.DBPost;
import com.galdenix.bee.bpmc.bl.net.model.DBReturn;
import com.galdenix.bee.bpmc.bl.net.model.LicReturn;
import com.galdenix.bee.bpmc.bl.net.model.LoginPost;
import com.galdenix.bee.bpmc.bl.net.model.LoginReturn;
import com.galdenix.bee.bpmc.bl.net.model.SetupPasswordPost;
import com.galdenix.bee.bpmc.bl.net.model.SetupPasswordReturn;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetupPasswordActivity extends BAppCompatActivity implements OperatorI,CashierI {

    @BindView(R.id.activity_setup_password_etPassword1)
    EditText mPassword1;
    @BindView(R.id.activity_setup_password_etPassword2)
    EditText mPassword2;
    /**
     * Kept in step with the EditTexts by the watchers in initViews; starting as empty strings
     * means onVerifClick never calls isEmpty on null.
     */
    private String mTextPassword1 = "", mTextPassword2 = "";

    private Context context;
    private MaterialDialog mProgressDialog;

    @BindView(R.id.activity_setup_password_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTitlebar;

    /**
     * Read once in onCreate; the login callback writing the same preference later does not change
     * this field.
     */
    private boolean mStatusValidasi;

    private Boolean loginStat;
    /**
     * Reassigned before each request, so it holds the base URL and key of whichever call was built
     * most recently.
     */
    private BApi mApi;
    private Boolean mLoginUser;
    /**
     * Assigned only when dbProcessing inserts a new user; its id is read right after the insert
     * and saved to preferences.
     */
    private User mUser;
    private Call<BranchUserReturn> mCallBranchUser;

    private Call<LicReturn> mCallLicReturn;
    private Call<DBReturn> mCallDbReturn;
    private Call<LoginReturn> mCallLoginReturn;
    private String deviceName;

    private Cashier mCashier;
    private List<Cashier> mCashierList = new ArrayList<>();
    private Call<CabangGet> cabangGet;
    private Call<CashierGet> mCallCashierUser;
    private Call<CabangGet> mCallCabangGet;
    private Call<SetupPasswordReturn> setupPasswordReturn;
    private String mApiKey;
    private Branch mBranch;
    private Boolean isLicenseGranted;
    private List<Operator> operatorList;
    private OperatorListP mOperatorListP;
    private CashierListP mCashierListP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_password);
        ButterKnife.bind(this);
        context = this;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Defaults to false when the preference has never been written.
        mStatusValidasi = sharedPreferences.getBoolean(getResources().getString(R.string.status_validasi), false);

        initViews();
    }

    /**
     * Sets up toolbar back navigation, a loading dialog that is built but not shown, and the
     * watchers that feed the password fields read by onVerifClick.
     */
    private void initViews() {

        mTitlebar.setText("");

        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line above.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.bpm_icon_back);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The dialog is made non-cancelable so that, once shown, the user cannot dismiss it by
        // touch or by the back key.
        mProgressDialog = DialogBuilder.showLoadingDialogNotShowing(this,"Informasi","Memuat Data Kasir",false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        mPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged fires after every edit, including deletions, so this field
                // follows the current text of the first field.
                mTextPassword1 = editable.toString();
            }
        });

        mPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the second field in the same way; onVerifClick compares the two cached
                // strings rather than reading the views.
                mTextPassword2 = editable.toString();
            }
        });

    }

    // true once the string contains a digit, an uppercase and a lowercase letter
    private static boolean checkString(String str) {

        char ch;
        boolean capitalFlag = false;
        boolean lowerCaseFlag = false;
        boolean numberFlag = false;
        // Scans left to right and returns as soon as all three flags are set. For example, "aB3x"
        // returns true at index 2, while "abcdef" or an empty string returns false.
        for (int i = 0; i < str.length(); i++) {
            ch = str.charAt(i);
            // The else-if chain assigns each character to one class only, checking digits first;
            // symbols and spaces set no flag.
            if (Character.isDigit(ch)) {
                numberFlag = true;
            } else if (Character.isUpperCase(ch)) {
                capitalFlag = true;
            } else if (Character.isLowerCase(ch)) {
                lowerCaseFlag = true;
            }
            if (numberFlag && capitalFlag && lowerCaseFlag)
                return true;
        }
        return false;

    }


    /**
     * Runs the checks in this order: non-empty, length, equality, character mix. Each failed check
     * only shows a toast; the network chain starts only when every check passes.
     */
    @OnClick(R.id.activity_setup_password_tvButtonSubmit)
    void onVerifClick(){

        if (!mTextPassword1.isEmpty() && !mTextPassword2.isEmpty()){

            // The length message appears only when both entries are under 8 characters. For
            // example, lengths 7 and 7 stop here, while 7 and 9 go on to the equality test.
            if (mTextPassword1.length() < 8 && mTextPassword2.length() < 8){

                Toast.makeText(context, "Karakter minimal 8", Toast.LENGTH_LONG).show();

            }else{

                if (mTextPassword1.equals(mTextPassword2)){
                    if (checkString(mTextPassword1)){
                        // Made non-cancelable so it stays up until a callback dismisses it.
                        final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(this,"INFORMASI","Verif Prosessing, mohon tunggu...",false);
                        dialogs.setCancelable(false);
                        dialogs.setCanceledOnTouchOutside(false);
                        SetupPasswordPost setupPasswordPost = new SetupPasswordPost();
                        // The auth key and pin are read from the default shared preferences under
                        // string-resource keys.
                        setupPasswordPost.setMyauthkey(PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_data_myauthkey),""));
                        // mTextPassword2 is known to equal mTextPassword1 at this point, so either
                        // string could be sent.
                        setupPasswordPost.setPassword(mTextPassword2);
                        setupPasswordPost.setPin(PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_data_pin_setup),""));

                        mApi = BNetHelper.buildWithRx(this, "https://account.service.example", "");
                        setupPasswordReturn = mApi.postSetupPassword(setupPasswordPost);
                        // enqueue runs the request asynchronously. Retrofit on Android delivers
                        // onResponse and onFailure on the main thread, which is why these
                        // callbacks can touch dialogs and toasts.
                        setupPasswordReturn.enqueue(new Callback<SetupPasswordReturn>() {
                            @Override
                            public void onResponse(Call<SetupPasswordReturn> call, Response<SetupPasswordReturn> response) {
                                // Success needs both a body and a true status; a missing body is
                                // treated as a failure and handled in the else branch.
                                if (response.body() != null && response.body().getStatus()){
                                    dialogs.dismiss();
                                    // The response text becomes a Bearer header value. For
                                    // example, a response of "k1" gives mApiKey "Bearer k1", which
                                    // is then passed to the login client.
                                    mApiKey = "Bearer " + response.body().getResponses();
                                    LoginPost loginPost = new LoginPost();
                                    loginPost.setEmail(PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_data_register_email),""));
                                    // Logs in with the password just set, paired with the email
                                    // saved during registration.
                                    loginPost.setPassword(mTextPassword2);

                                    mApi = BNetHelper.buildWithRx(context, "https://setup.service.example", mApiKey);
                                    mCallLoginReturn = mApi.postLogin(loginPost);
                                    mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
                                        @Override
                                        public void onResponse(Call<LoginReturn> call, Response<LoginReturn> response) {
                                            // Here the status is compared to the string "ok",
                                            // unlike the boolean status of the setup response.
                                            if (response.body() != null && response.body().getStatus().equals("ok")){
                                                dialogs.dismiss();
                                                List<LoginReturn.DataDb> dataDbList = response.body().getDataDb();
                                                // Persists the validation flag for later launches;
                                                // mStatusValidasi in this instance keeps the value
                                                // read in onCreate.
                                                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.status_validasi), true).apply();
                                                // The onboarding screen starts once login succeeds.
                                                // The database step keeps running in this
                                                // activity's callbacks.
                                                startActivity(IntentChooser.getOnBoardingIntent(SetupPasswordActivity.this));
                                                // Only the first DataDb entry's database name is
                                                // passed on, and the registered email doubles as the
                                                // username.
                                                dbProcessing(PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_data_register_email),""), dataDbList.get(0).getDbname(), context);
                                            }else{
                                                // Covers both a missing body and a status other than
                                                // "ok".
                                                dialogs.dismiss();
                                                Toast.makeText(context, "Login Gagal!", Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<LoginReturn> call, Throwable t) {
                                            // Failure path: a non-cancelable error dialog whose
                                            // neutral button opens a second dialog showing the
                                            // throwable's message.
                                            dialogs.dismiss();
                                            final MaterialDialog materialDialog = DialogBuilder.showInfoDialogError(SetupPasswordActivity.this,"Informasi","Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                                            materialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                            materialDialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    // t is captured from the enclosing onFailure; it is
                                                    // usable here because the parameter is effectively
                                                    // final.
                                                    final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(SetupPasswordActivity.this,"Informasi",t.getMessage());
                                                    errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                                            errordialogs.dismiss();
                                                        }
                                                    });
                                                    errordialogs.setCanceledOnTouchOutside(false);
                                                    errordialogs.setCancelable(false);
                                                }
                                            });
                                            materialDialog.setCanceledOnTouchOutside(false);
                                            materialDialog.setCancelable(false);
                                        }
                                    });


                                }else{
                                    dialogs.dismiss();
                                    // Shows the server's response text when a body exists,
                                    // otherwise the HTTP status message.
                                    Toast.makeText(getApplicationContext(), "Daftar Gagal : " + (response.body() != null ? response.body().getResponses() : response.message()), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<SetupPasswordReturn> call, Throwable t) {
                                // A transport failure of the setup call ends here without starting
                                // login.
                                dialogs.dismiss();
                                MaterialDialog materialDialog = DialogBuilder.showInfoDialogError(SetupPasswordActivity.this,"Informasi","Harap periksa kembali Password yang di inputkan !");
                                materialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });

                                materialDialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Same two-level dialog pattern as the login failure: the
                                        // neutral button reveals the raw error message.
                                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(SetupPasswordActivity.this,"Informasi",t.getMessage());
                                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                errordialogs.dismiss();
                                            }
                                        });
                                        errordialogs.setCanceledOnTouchOutside(false);
                                        errordialogs.setCancelable(false);
                                    }
                                });
                                materialDialog.setCanceledOnTouchOutside(false);
                                materialDialog.setCancelable(false);
                                // Logged with an empty tag.
                                Log.i("", "onFailure: Terjadi Kesalahan : " + t.getMessage());
                            }
                        });
                    }else{
                        Toast.makeText(context, "Harap Sesuaikan password dengan Keterangan!", Toast.LENGTH_SHORT).show();
                    }

                }else{

                    Toast.makeText(context, "Password Tidak Sama!", Toast.LENGTH_SHORT).show();

                }

            }

        }else{

            Toast.makeText(context, "Password Tidak Boleh Kosong!", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Posts the username and database name. On a "success" status it looks up a local User by
     * username and the returned auth key. When none exists it inserts one with a Bearer-prefixed
     * key and saves its id under pref_user. Any other response offers to clear app data and close,
     * and transport failures show the error dialog. It is called from the login callback, after
     * onboarding has already been started.
     */
    private void dbProcessing(final String username, String db_name, Context context) {
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(context, "INFORMASI", "Memuat Data..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);
        DBPost dbPost = new DBPost();
        dbPost.setUsername(username);
        dbPost.setDbname(db_name);

        // Built with an empty key, unlike the login client, which carries the Bearer key.
        mApi = BNetHelper.buildWithRx(context, "https://setup.service.example", "");
        mCallDbReturn = mApi.postDB(dbPost);
        mCallDbReturn.enqueue(new Callback<DBReturn>() {
            @Override
            public void onResponse(Call<DBReturn> call, Response<DBReturn> response) {
                // Requires both a 2xx HTTP code and the "success" status string before the user
                // lookup is attempted.
                if (response.isSuccessful() && response.body().getStatus().equals("success")) {
                    dialogs.dismiss();
                    List<User> userList = null;
                    if (mStatusValidasi) {
                        List<DBReturn.DataDb> dataDb = response.body().getDataDb();

                        try {
                            // Only the first DataDb entry's auth key is used for the lookup.
                            userList = UserDao.getUserDao().getUserByUsernameAndApikey(username, dataDb.get(0).getAuth_key());
                        } catch (SQLException e) {
                            e.printStackTrace();
                            // On a database error the method returns after printing the trace; the
                            // loading dialog has already been dismissed above.
                            return;
                        }
                        // A null or empty result means there is no matching user. An existing
                        // match leaves both the database and the preferences unchanged.
                        if (userList == null || userList.size() == 0) {

                            mUser = new User();
                            mUser.setUserName(username);
                            // For example, an auth key "abc" is stored as "Bearer abc".
                            mUser.setUserApi("Bearer " + dataDb.get(0).getAuth_key());
                            try {
                                UserDao.getUserDao().add(mUser);
                            } catch (SQLException e) {
                                e.printStackTrace();
                                return;
                            }

                            // Saves the new row's id under the pref_user key; intValue narrows the
                            // id to an int.
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(
                                    SetupPasswordActivity.this.getResources().getString(R.string.pref_user),
                                    mUser.getId().intValue()).apply();
                        }
                    } else {

                        List<DBReturn.DataDb> dataDb = response.body().getDataDb();

                        try {
                            // Same lookup as the other branch, keyed on the first DataDb entry's
                            // auth key.
                            userList = UserDao.getUserDao().getUserByUsernameAndApikey(username, dataDb.get(0).getAuth_key());
                        } catch (SQLException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (userList == null || userList.size() == 0) {

                            mUser = new User();
                            mUser.setUserName(username);
                            mUser.setUserApi("Bearer " + dataDb.get(0).getAuth_key());
                            try {
                                UserDao.getUserDao().add(mUser);
                            } catch (SQLException e) {
                                e.printStackTrace();
                                return;
                            }

                            // Records the inserted user's id, the same as the validated branch.
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(
                                    SetupPasswordActivity.this.getResources().getString(R.string.pref_user),
                                    mUser.getId().intValue()).apply();
                        }
                    }


                } else {
                    dialogs.dismiss();
                    // Any non-success response leads here; the positive button is the only handler
                    // attached.
                    MaterialDialog materialDialog = DialogBuilder.showInfoDialogs(context, "Perhatian", "Terjadi kesalahan, system akan otomatis mereset aplikasi setelah anda klik ok.");
                    materialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Clears the application's data via the helper task, then closes this
                            // activity.
                            BMiscellaneousUtil.ClearApplicationData mClearApplicationData = new BMiscellaneousUtil.ClearApplicationData(getApplicationContext());
                            mClearApplicationData.execute();

                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<DBReturn> call, Throwable t) {

                // Network failure of the database call. The user record is left untouched and only
                // the error dialogs are shown.
                dialogs.dismiss();
                MaterialDialog materialDialog = DialogBuilder.showInfoDialogError(SetupPasswordActivity.this,"Informasi","Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                materialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });

                materialDialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Shows the throwable's message in a second dialog that only its positive
                        // button can close.
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(SetupPasswordActivity.this,"Informasi",t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                errordialogs.dismiss();
                            }
                        });
                        errordialogs.setCanceledOnTouchOutside(false);
                        errordialogs.setCancelable(false);
                    }
                });
                materialDialog.setCanceledOnTouchOutside(false);
                materialDialog.setCancelable(false);
            }
        });
    }

    @Override
    protected void onStart() {
        // Records "setpassword" as the current activity status each time the screen becomes
        // visible.
        super.onStart();
        PreferenceManager.getDefaultSharedPreferences(this).edit().
                putString(getResources().getString(R.string.activity_status),
                        "setpassword").apply();
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of calling the default back handling.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployOperator(List<Operator> operatorList) {

    }

    @Override
    public void deployCashier(List<Cashier> cashiers) {

    }
}
