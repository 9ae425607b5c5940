/*
 * Lets the user choose an account password, then chains network calls to finish registration. A
 * submit click validates the two password fields, whose text watchers keep their contents copied
 * into string fields, then posts the password together with a stored auth key and PIN. A
 * successful reply yields a bearer key that is used to log in with the stored registration email.
 * When login succeeds, the validation flag is saved, the onboarding screen is started, and
 * dbProcessing asks the provisioning service for database credentials and stores a local User
 * whose id goes into shared preferences. Each request is started only from the success callback of
 * the one before it.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bound view fields are package-private because the ButterKnife binding class assigns them
 * directly from outside this class.
 */
public class SetupPasswordActivity_p extends BAppCompatActivity implements OperatorI, CashierI {

    @BindView(R.id.activity_setup_password_etPassword1)
    EditText mPassword1;
    @BindView(R.id.activity_setup_password_etPassword2)
    EditText mPassword2;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    /**
     * Current text of the first password field, kept in sync by its text watcher; it starts empty
     * so the submit check rejects a form that was never typed in.
     */
    private String mTextPassword1 = "";
    /**
     * Current text of the second password field, updated the same way; this is the value that is
     * actually sent to the server.
     */
    private String mTextPassword2 = "";
    private Context context;
    private Call<SetupPasswordReturn> setupPasswordReturn;
    /**
     * Rebuilt before each request, because each call uses its own base URL and authorization key.
     */
    private BApi mApi;
    /**
     * Bearer token made from the setup-password reply; it is sent only with the login request.
     */
    private String mApiKey;
    private Boolean mLoginUser;
    private String deviceName;
    private Boolean isLicenseGranted;

    private Call<LicReturn> mCallLicReturn;
    private Call<DBReturn> mCallDbReturn;
    private Call<LoginReturn> mCallLoginReturn;
    private Call<CabangGet> mCallCabangGet;
    private Call<BranchUserReturn> mCallBranchUser;
    private Call<CashierGet> mCallCashierUser;

    private OperatorListP mOperatorListP;
    private List<Operator> operatorList;
    private CashierListP mCashierListP;
    private List<Cashier> mCashierList = new ArrayList<>();

    private Branch mBranch;
    private Cashier mCashier;
    private User mUser;
    /**
     * Read once in onCreate; the write of the same preference after login does not update this
     * field.
     */
    private boolean mStatusValidasi;
    private MaterialDialog mProgressDialog;
    private Call<CabangGet> cabangGet;
    private Boolean loginStat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_password_p);
        ButterKnife.bind(this);
        context = SetupPasswordActivity_p.this;
        // Defaults to false when the preference has never been written.
        mStatusValidasi = PreferenceManager.getDefaultSharedPreferences(SetupPasswordActivity_p.this)
                .getBoolean(getResources().getString(R.string.status_validasi), false);


        initViews();
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Setup Password");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.bpm_icon_back);
        // The navigation icon goes through onBackPressed, which simply finishes the screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mProgressDialog = DialogBuilder.showLoadingDialogNotShowing(this, "Informasi", "Memuat Data Kasir", false);
        // Not cancelable by back press or outside touch, so only code can close it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        mPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copies the whole text after every edit, so mTextPassword1 always matches the
                // field and becomes empty again when the field is cleared.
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
            public void afterTextChanged(Editable s) {
                // Same mirroring for the confirmation field into mTextPassword2.
                mTextPassword2 = s.toString();
            }
        });

    }

    /**
     * Returns true once the string contains at least one digit, one upper-case letter and one
     * lower-case letter; any other characters are ignored. For example, "Abcdefg1" returns true at
     * its last character, "abcdefgh" returns false, and an empty string returns false.
     */
    private static boolean checkString(String str) {
        char ch;
        boolean capitalFlag = false;
        boolean lowerCaseFlag = false;
        boolean numberFlag = false;
        for (int i = 0; i < str.length(); i++) {
            ch = str.charAt(i);
            if (Character.isDigit(ch)) {
                numberFlag = true;
            } else if (Character.isUpperCase(ch)) {
                capitalFlag = true;
            } else if (Character.isLowerCase(ch)) {
                lowerCaseFlag = true;
            }
            // Stops as soon as all three kinds have been seen, so the rest of the string is not
            // scanned.
            if (numberFlag && capitalFlag && lowerCaseFlag)
                return true;
        }
        return false;
    }

    @OnClick(R.id.activity_setup_password_tvButtonSubmit)
    void onVerifClick() {
        // The checks run in order, and each failure shows its own toast and sends nothing: both
        // fields filled, length of at least 8, fields equal, then the character mix.
        if (!mTextPassword1.isEmpty() && !mTextPassword2.isEmpty()) {
            // Only one length has to reach 8 here because the equality check that follows needs
            // identical strings; for example, lengths 9 and 7 pass this test but fail the next
            // one.
            if (mTextPassword1.length() >= 8 || mTextPassword2.length() >= 8) {
                if (mTextPassword1.equals(mTextPassword2)) {
                    if (checkString(mTextPassword1)) {
                        // Kept non-cancelable so the user cannot close it while the request is
                        // pending; every success and failure path below dismisses it.
                        final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(this, "INFORMASI", "Verif Prosessing, mohon tunggu...", false);
                        dialogs.setCancelable(false);
                        dialogs.setCanceledOnTouchOutside(false);

                        SetupPasswordPost setupPasswordPost = new SetupPasswordPost();
                        // Missing preferences are sent as empty strings rather than null.
                        setupPasswordPost.setMyauthkey(PreferenceManager.getDefaultSharedPreferences(context)
                                .getString(getResources().getString(R.string.pref_data_myauthkey), ""));
                        // At this point mTextPassword2 equals mTextPassword1, so either one could
                        // be sent.
                        setupPasswordPost.setPassword(mTextPassword2);
                        setupPasswordPost.setPin(PreferenceManager.getDefaultSharedPreferences(context)
                                .getString(getResources().getString(R.string.pref_data_pin_setup), ""));
                        mApi = BNetHelper.buildWithRx(SetupPasswordActivity_p.this
                                , "https://my.cloud.example", "");
                        setupPasswordReturn = mApi.postSetupPassword(setupPasswordPost);
                        setupPasswordReturn.enqueue(new Callback<SetupPasswordReturn>() {
                            @Override
                            public void onResponse(Call<SetupPasswordReturn> call, Response<SetupPasswordReturn> response) {

                                // A success needs both a body and a true status; an HTTP error
                                // with no body goes to the else branch.
                                if (response.body() != null && response.body().getStatus()) {

                                    dialogs.dismiss();


                                    // The reply text becomes the token; for example, "abc" becomes
                                    // "Bearer abc".
                                    mApiKey = "Bearer " + response.body().getResponses();

                                    LoginPost loginPost = new LoginPost();
                                    loginPost.setEmail(PreferenceManager.getDefaultSharedPreferences(context)
                                            .getString(getResources().getString(R.string.pref_data_register_email), ""));
                                    // The login uses the same password that was just set.
                                    loginPost.setPassword(mTextPassword2);

                                    // Login goes to the provisioning host with the bearer token
                                    // from the setup reply.
                                    mApi = BNetHelper.buildWithRx(context, "https://provision.cloud.example", mApiKey);
                                    mCallLoginReturn = mApi.postLogin(loginPost);
                                    mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
                                        @Override
                                        public void onResponse(Call<LoginReturn> call, Response<LoginReturn> response) {
                                            // Status is compared as the string "ok"; a null body
                                            // falls through to the failure toast.
                                            if (response.body() != null && response.body().getStatus().equals("ok")) {

                                                dialogs.dismiss();
                                                List<LoginReturn.DataDb> dataDb = response.body().getDataDb();

                                                // Persists the validation flag; the mStatusValidasi
                                                // field read in onCreate keeps its old value.
                                                PreferenceManager.getDefaultSharedPreferences(context)
                                                        .edit().putBoolean(getResources().getString(R.string.status_validasi), true)
                                                        .apply();

                                                // Onboarding is started before the database step,
                                                // which still runs through this activity's callbacks
                                                // afterwards.
                                                startActivity(IntentChooser.getOnBoardingIntentP(SetupPasswordActivity_p.this));

                                                // The registration email serves as the username,
                                                // together with the database name from the first
                                                // entry of the login reply.
                                                dbProcessing(PreferenceManager.getDefaultSharedPreferences(context)
                                                                .getString(getResources().getString(R.string.pref_data_register_email), "")
                                                        , dataDb.get(0).getDbname(), context);

                                            } else {

                                                dialogs.dismiss();
                                                Toast.makeText(context, "Login Gagal!", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<LoginReturn> call, Throwable t) {
                                            dialogs.dismiss();
                                            // Positive closes the dialog; neutral opens a second
                                            // dialog that shows the throwable's message.
                                            final MaterialDialog errordialogs = DialogBuilder.showInfoDialogError(SetupPasswordActivity_p.this, "Informasi", "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                                            errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    errordialogs.dismiss();
                                                }
                                            });
                                            errordialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(SetupPasswordActivity_p.this, "Informasi", t.getMessage());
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
                                            // Made non-cancelable so that only its buttons close
                                            // it.
                                            errordialogs.setCanceledOnTouchOutside(false);
                                            errordialogs.setCancelable(false);
                                        }
                                    });
                                } else {
                                    dialogs.dismiss();
                                    // Shows the server's message when a body exists, otherwise the
                                    // HTTP status code, for example "... : 500".
                                    Toast.makeText(getApplicationContext(), "Daftar Gagal : " + (response.body() != null ? response.body().getResponses() : response.code()), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<SetupPasswordReturn> call, Throwable t) {

                                dialogs.dismiss();
                                // The setup request itself failed at the transport level; the
                                // dialog offers the same close and show-details buttons as the
                                // login failure dialog.
                                MaterialDialog dialogError = DialogBuilder.showInfoDialogError(SetupPasswordActivity_p.this, "Informasi", "Harap periksa kembali Password yang di inputkan !");
                                dialogError.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                                dialogError.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(SetupPasswordActivity_p.this, "Informasi", t.getMessage());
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
                                dialogError.setCanceledOnTouchOutside(false);
                                dialogError.setCancelable(false);
                                // Logged with an empty tag, so it carries only this message text.
                                Log.i("", "onFailure: Terjadi Kesalahan : " + t.getMessage());
                            }
                        });
                    } else {
                        Toast.makeText(context, "Harap Sesuaikan password dengan Keterangan!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Password Tidak Sama!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Karakter minimal 8", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "Password Tidak Boleh Kosong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the database auth key for the given username and database, then makes sure a local
     * User exists for it. A new User is inserted only when no existing one matches the username
     * and key, and its id is then stored under pref_user. On any SQLException the method logs the
     * error and returns without writing the preference.
     */
    private void dbProcessing(String username, String dbName, Context context) {
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(context, "INFORMASI", "Memuat Data..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        DBPost dbPost = new DBPost();
        dbPost.setUsername(username);
        dbPost.setDbname(dbName);

        // This request is sent without an authorization key.
        mApi = BNetHelper.buildWithRx(context, "https://provision.cloud.example", "");
        mCallDbReturn = mApi.postDB(dbPost);
        mCallDbReturn.enqueue(new Callback<DBReturn>() {
            @Override
            public void onResponse(Call<DBReturn> call, Response<DBReturn> response) {
                dialogs.dismiss();
                // Both branches carry out the same lookup-and-insert steps, so the value of
                // mStatusValidasi does not change the result.
                if (mStatusValidasi) {
                    List<DBReturn.DataDb> dataDb = response.body().getDataDb();

                    List<User> users = null;
                    try {
                        // The lookup matches the username together with the auth key from the
                        // first returned entry.
                        users = UserDao.getUserDao().getUserByUsernameAndApikey(username, dataDb.get(0).getAuth_key());
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // Returning here leaves both the database and the preference unchanged.
                        return;
                    }

                    // An existing matching user is kept as it is, and pref_user is not rewritten
                    // for it.
                    if (users == null || users.size() == 0) {
                        mUser = new User();
                        mUser.setUserName(username);
                        // The stored API value carries the "Bearer " prefix, for example "Bearer
                        // k1" for key "k1".
                        mUser.setUserApi("Bearer " + dataDb.get(0).getAuth_key());

                        try {
                            UserDao.getUserDao().add(mUser);
                        } catch (SQLException throwables) {
                            throwables.printStackTrace();
                            return;
                        }

                        // Written only after a successful insert, so the preference refers to the
                        // user that was just added.
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit().putInt(getResources().getString(R.string.pref_user), mUser.getId())
                                .apply();
                    }
                } else {
                    List<DBReturn.DataDb> dataDb = response.body().getDataDb();

                    List<User> users = null;
                    try {
                        users = UserDao.getUserDao().getUserByUsernameAndApikey(username, dataDb.get(0).getAuth_key());
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return;
                    }

                    if (users == null || users.size() == 0) {
                        mUser = new User();
                        mUser.setUserName(username);
                        mUser.setUserApi("Bearer " + dataDb.get(0).getAuth_key());

                        try {
                            UserDao.getUserDao().add(mUser);
                        } catch (SQLException throwables) {
                            throwables.printStackTrace();
                            return;
                        }

                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit().putInt(getResources().getString(R.string.pref_user), mUser.getId())
                                .apply();
                    }
                }
            }

            @Override
            public void onFailure(Call<DBReturn> call, Throwable t) {
                dialogs.dismiss();
                // Same two-level error dialog as the other failures: close, or view the
                // throwable's message.
                final MaterialDialog dialogError = DialogBuilder.showInfoDialogError(SetupPasswordActivity_p.this, "Informasi", "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                dialogError.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialogError.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(SetupPasswordActivity_p.this, "Informasi", t.getMessage());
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
                dialogError.setCanceledOnTouchOutside(false);
                dialogError.setCancelable(false);
                Log.d("SetupPassword", "onFailure: " + t.toString());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible and overwrites any earlier value with
        // "setpassword".
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(getResources().getString(R.string.activity_status), "setpassword")
                .apply();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly without calling the superclass handler.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button closes the screen; the superclass is still called afterwards and its
        // result is returned.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void deployOperator(List<Operator> operators) {

    }

    @Override
    public void deployCashier(List<Cashier> cashierList) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
