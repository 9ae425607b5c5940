/*
 * Lets a signed-in user pick a server database, then registers the device user, validates the
 * license and downloads the branch list before opening branch selection. Control runs through
 * chained asynchronous Retrofit callbacks. loginProcessing lists the account's databases.
 * dbProcessing, reached from a single result or a tapped row, ensures a local User with a Bearer
 * key exists. doLicensing posts the license request with that key, and startInitialSync stores the
 * branches and moves on. The mProgressDialog, mBApi and mUser fields carry state between these
 * steps, and many failure paths clear application data and finish the activity.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.CabangGet;
import com.galdenix.bee.bpmc.bl.net.model.DBPost;
import com.galdenix.bee.bpmc.bl.net.model.DBReturn;
import com.galdenix.bee.bpmc.bl.net.model.LicPost;
import com.galdenix.bee.bpmc.bl.net.model.LicReturn;
import com.galdenix.bee.bpmc.bl.net.model.LoginPost;
import com.galdenix.bee.bpmc.bl.net.model.LoginReturn;
import com.galdenix.bee.bpmc.regevent.CabangEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;
import com.j256.ormlite.table.TableUtils;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PilihDBActivity extends BAppCompatActivity {

    /**
     * Reassigned before every request: the login and database calls use an empty key, while the
     * license and branch calls use the user's Bearer key.
     */
    private BApi mBApi;
    /**
     * Read from default preferences in onCreate; an absent value stays the empty string and is
     * sent to the login call as is.
     */
    private String username = "";
    private String password = "";
    private String deviceInfo;
    /**
     * Device label kept in preferences; it is empty until the user names the device in initView.
     */
    private String deviceName;
    /**
     * Loading dialog created in initView, dismissed as soon as loginProcessing starts, and shown
     * again by startInitialSync while the branches download.
     */
    private MaterialDialog mProgressDialog;
    private Call<CabangGet> mCallCabangGet;
    /**
     * Read once in onCreate; doLicensing later writes false to the stored flag, but this field
     * keeps the value it had at startup.
     */
    private boolean mStatusValidasi;

    private Call<LoginReturn> mCallLoginReturn;
    private PilihDatabaseAdapter mAdapter;
    private Call<DBReturn> mCallDbReturn;

    private Call<LicReturn> mCallLicReturn;
    /**
     * Result of the latest license call, forced to FALSE for any unsuccessful response so the
     * checks that follow always see a value.
     */
    private Boolean isLicenseGranted;
    /**
     * User created by dbProcessing and read by doLicensing and by the CabangEvent that
     * startInitialSync posts; dbProcessing only reassigns it when no stored user matches.
     */
    private User mUser;

    @BindView(R.id.activity_pilih_db_rvcontent)
    RecyclerView mRvContent;

    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_db);
        ButterKnife.bind(this);
        username = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.username), "");
        password = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.password), "");
        mStatusValidasi = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getResources().getString(R.string.status_validasi),false);
        // Combines manufacturer and device, then serial and the secure Android ID, with dashes
        // between the last three parts.
        deviceInfo = android.os.Build.MANUFACTURER +
                android.os.Build.DEVICE + "-" + android.os.Build.SERIAL + "-" +
                Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
        initView();

        // The shared Bluetooth receiver instance is registered here and unregistered in onDestroy;
        // the two calls must stay paired for the same instance.
        IntentFilter f = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), f);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the screen becomes visible, it is recorded as the current one in preferences
        // under the activity_status resource key.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(getResources().getString(R.string.activity_status),"pilihdb")
                .apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    /**
     * Shows the first-sync loading dialog, then either asks for a device name or starts login at
     * once. Every path ends by starting loginProcessing or by dismissing that loading dialog.
     */
    private void initView() {
        mTvTitle.setText("");
        mProgressDialog = DialogBuilder.showLoadingDialogWithoutTitle(this, "Sinkronisasi Data Pertama Kali, Harap Menunggu...", false);
        final SharedPreferences prefsDevice = PreferenceManager.getDefaultSharedPreferences(this);
        deviceName = prefsDevice.getString(getResources().getString(R.string.device_name),"");

        // An empty stored name means the device has not been named yet, so login waits until the
        // input dialog is answered.
        if(deviceName.equals("")){
            final MaterialDialog dialog = DialogBuilder.showInputDialogDeviceReactive(this, R.string.title_device_name, android.os.Build.MANUFACTURER + android.os.Build.DEVICE, new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {
                    // Prefixes the user's text with manufacturer, device and build ID. For
                    // example, input "Kasir1" is stored as those three values followed by
                    // "-Kasir1". The value is then read back so deviceName matches what was saved.
                    prefsDevice.edit()
                            .putString(getResources().getString(R.string.device_name), android.os.Build.MANUFACTURER + android.os.Build.DEVICE + android.os.Build.ID+ "-" + input.toString())
                            .apply();
                    deviceName = prefsDevice.getString(getResources().getString(R.string.device_name), "");
                    dialog.dismiss();

                    // The permission check with request code 1 gates the login; if it fails, only
                    // the loading dialog is closed and the user must use Refresh.
                    if (ConnectionUtil.checkInternetPermission(PilihDBActivity.this, 1)) {
                        loginProcessing(username, password, deviceName, PilihDBActivity.this);
                    }else{
                        mProgressDialog.dismiss();
                    }
                }
            });
            dialog.show();
            // Back presses and outside taps cannot close the prompt, so a name has to be entered
            // before anything else happens.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            // With a saved name, the gate is isInternetAvailable instead of the permission check;
            // when offline, an info dialog appears and login waits for Refresh.
            if(ConnectionUtil.isInternetAvailable()){
                loginProcessing(username, password, deviceName ,PilihDBActivity.this);
            } else {
                mProgressDialog.dismiss();
                MaterialDialog dialogs = DialogBuilder.showInfoDialogs(PilihDBActivity.this, "Informasi","Perangkat tidak terhubung dengan internet. Mohon periksa koneksi anda !");
                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialogs.setCancelable(false);
                dialogs.setCanceledOnTouchOutside(false);
            }
        }

    }

    /**
     * Reruns the whole chain from loginProcessing, which first replaces the adapter with a new
     * empty one.
     */
    @OnClick(R.id.activity_pilih_db_btnRefresh)
    public void onRefresh() {
        if (ConnectionUtil.checkInternetPermission(this, 1)) {
            loginProcessing(username, password, deviceName, PilihDBActivity.this);
        }
    }

    private void checkValidCredentials(){
        Integer mCurrentUserId = PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_user), 0);
        String savCurrentUser = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.username), "");
        Boolean mDummyMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dummy_mode", false);

        try {
            UserDao.getUserDao().read();
            if(!savCurrentUser.isEmpty()){
                startActivity(IntentChooser.getPilihDatabase(this));
                finish();
            }
        } catch (SQLException e) {
                e.printStackTrace();
        }
    }

    /**
     * Fetches the database list for the account, with the saved username sent as the email. Before
     * the call, the list view gets an empty horizontal adapter so earlier rows disappear while it
     * runs.
     */
    private void loginProcessing(String email ,String password,String device_name,final Context context){
        // Closes the first-sync dialog so it is not shown together with this call's own loading
        // dialog.
        mProgressDialog.dismiss();
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(context,"Memuat Database",false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        List<LoginReturn.DataDb> dbList = new ArrayList<>();

        mAdapter = new PilihDatabaseAdapter(dbList, context);
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.HORIZONTAL, false));
        mRvContent.setAdapter(mAdapter);

        LoginPost post = new LoginPost();
        post.setEmail(email);
        post.setPassword(password);

        // Login and database calls go to the provisioning host with an empty key, because no user
        // key exists at this point.
        mBApi = BNetHelper.buildWithRx(context, "https://provision.host.example", "");
        mCallLoginReturn = mBApi.postLogin(post);
        mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
            @Override
            public void onResponse(@NonNull Call<LoginReturn> call, @NonNull final Response<LoginReturn> response) {
                // Only the status "ok" goes on; any other status just closes the loading dialog
                // without a message.
                if (response.body().getStatus().equals("ok")){
                    try {
                        dialogs.dismiss();
                        mProgressDialog.dismiss();
                        List<LoginReturn.DataDb> dataDb = response.body().getDataDb();
                            // Branches on the count. With 3 databases, a vertical list is shown
                            // for the user to tap. With exactly 1, dbProcessing starts at once
                            // with its dbname. With 0, an info dialog is shown.
                            if(dataDb.size() != 0){
                                if(dataDb.size()>1){
                                    // The new adapter replaces the empty one set before the call
                                    // and switches the list to a vertical layout.
                                    mAdapter = new PilihDatabaseAdapter(dataDb, context);
                                    mRvContent.setHasFixedSize(true);
                                    mRvContent.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
                                    mRvContent.setAdapter(mAdapter);
                                    mRvContent.setVisibility(View.VISIBLE);
                                } else {
                                    dbProcessing(email, dataDb.get(0).getDbname(), device_name, context);
                                }
                            }  else {
                                DialogBuilder.showInfoDialog(PilihDBActivity.this, "", "Tidak ada database dalam akun ini!");
                            }
                        } catch (Exception e){
                        ErrorDialogBuilder.getInstance()
                                    .showDialog(context,"Terjadi kesalahan, silahkan hubungi support kami!\n", e);
                    }
                    } else {
                        dialogs.dismiss();
                    }
            }

            @Override
            public void onFailure(Call<LoginReturn> call, Throwable t) {
                dialogs.dismiss();
                final MaterialDialog dialog = DialogBuilder.showInfoDialogError(PilihDBActivity.this, "Informasi", "Gagal untuk memuat database !");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog clickedDialog, DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(PilihDBActivity.this, "Informasi", t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog clickedDialog, DialogAction which) {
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
     * Exchanges the chosen database name for its auth key and makes sure a matching local User
     * exists before licensing. Here the username parameter shadows the field.
     */
    private void dbProcessing(String username, String db_name, String device_name,  Context context){
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(context,"Memuat Data..",false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        DBPost post = new DBPost();
        post.setUsername(username);
        post.setDbname(db_name);
        mBApi = BNetHelper.buildWithRx(context, "https://provision.host.example", "");
        mCallDbReturn = mBApi.postDB(post);
        mCallDbReturn.enqueue(new Callback<DBReturn>() {
            @Override
            public void onResponse(@NonNull Call<DBReturn> call, @NonNull final Response<DBReturn> response) {
                    // isSuccessful is tested first, so body() is only read when the response has
                    // one; both it and status "success" are required.
                    if(response.isSuccessful() && response.body().getStatus().equals("success")){
                        try {
                            dialogs.dismiss();
                            if(mStatusValidasi==true){
                                // The first entry of the returned list supplies the auth key for
                                // the lookup and for any new user.
                                List<DBReturn.DataDb> mData = response.body().getDataDb();
                                List<User> mCurrentUser = null;
                                try {
                                    // Looks up a stored user by username and raw auth key; a
                                    // SQLException leaves the result null, which is handled the
                                    // same as no match.
                                    mCurrentUser = UserDao.getUserDao().getUserByUsernameAndApikey( username, mData.get(0).getAuth_key());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                                if(mCurrentUser == null || mCurrentUser.size() == 0){
                                    // With no match, a user is created whose API value is the key
                                    // with a "Bearer " prefix (key abc is stored as "Bearer abc"),
                                    // and the device name becomes its company name.
                                    mUser = new User();
                                    mUser.setUserName(username);
                                    mUser.setUserApi("Bearer " + mData.get(0).getAuth_key());
                                    mUser.setCmpName(device_name);
                                    try {
                                        UserDao.getUserDao().add(mUser);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    // Saves the id that mUser reports after add under pref_user.
                                    PreferenceManager.getDefaultSharedPreferences(context)
                                            .edit()
                                            .putInt(getResources().getString(R.string.pref_user), mUser.getId())
                                            .apply();
                                }
                                doLicensing(mUser,context,device_name);
                            } else {
                                List<DBReturn.DataDb> mData = response.body().getDataDb();
                                List<User> mCurrentUser = null;

                                try {
                                    mCurrentUser = UserDao.getUserDao().getUserByUsernameAndApikey( username, mData.get(0).getAuth_key());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                                if(mCurrentUser == null || mCurrentUser.size() == 0){
                                    mUser = new User();
                                    mUser.setUserName(username);
                                    mUser.setUserApi("Bearer " + mData.get(0).getAuth_key());
                                    mUser.setCmpName(device_name);
                                    try {
                                        UserDao.getUserDao().add(mUser);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    PreferenceManager.getDefaultSharedPreferences(context)
                                            .edit()
                                            .putInt(getResources().getString(R.string.pref_user), mUser.getId())
                                            .apply();
                                }
                                doLicensing(mUser,context,device_name);
                            }
                        } catch (Exception e){
                            ErrorDialogBuilder.getInstance()
                                    .showDialog(context,"Terjadi kesalahan, silahkan hubungi support kami!\n", e);
                        }
                    } else {
                        dialogs.dismiss();
                        // The reset dialog's positive button runs ClearApplicationData as a task
                        // and finishes this activity.
                        DialogBuilder.showInfoDialogs(PilihDBActivity.this, "Perhatian", "Terjadi kesalahan, system akan otomatis mereset aplikasi setelah anda klik ok.")
                                .getBuilder()
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        new BMiscellaneousUtil.ClearApplicationData(getApplicationContext()).execute();
                                        finish();
                                    }
                                });
                    }
            }

            @Override
            public void onFailure(Call<DBReturn> call, Throwable t) {
                dialogs.dismiss();
                // Same two-level error dialog as the login failure: the neutral button shows the
                // throwable's message.
                final MaterialDialog dialog = DialogBuilder.showInfoDialogError(PilihDBActivity.this, "Informasi", "Gagal untuk memuat database !");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog clickedDialog, DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(PilihDBActivity.this, "Informasi", t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog clickedDialog, DialogAction which) {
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
     * Posts a license request for the user's email with the user's Bearer key, and does nothing
     * when user is null. Here deviceInfo is the parameter, which dbProcessing fills with the
     * device name, not the field built in onCreate.
     */
    private void doLicensing(final User user, final Context context, String deviceInfo) {
        try{
            if (user != null) {
                final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(context, "VALIDASI LISENSI...", false);
                dialogs.setCancelable(false);
                dialogs.setCanceledOnTouchOutside(false);
                LicPost post = new LicPost();
                post.setEmail(user.getUserName());
                post.setDeviceinfo(deviceInfo);
                // Every request from here sends type MOBILE, reactive false and the app's version
                // name.
                post.setType("MOBILE");
                post.setReactive(false);
                post.setVersion(Utils.getVersionName(this));
                mBApi = BNetHelper.buildWithRx(this, "https://app.host.example", user.getUserApi());
                mCallLicReturn = mBApi.postLic(post);
                mCallLicReturn.enqueue(new Callback<LicReturn>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<LicReturn> call, @NonNull Response<LicReturn> response) {

                        // an unsuccessful response has no body; it is handled by the error branch below
                        isLicenseGranted = response.isSuccessful() ? response.body().getData().getStatus() : Boolean.FALSE;
                        // Three outcomes: granted (save the license and sync branches), successful
                        // but refused (offer a reset), and HTTP error (show the error body, then
                        // clear data).
                        if (response.isSuccessful() && isLicenseGranted) {
                            // Today's date is stored under lictime in yyyy-MM-dd form before the
                            // license row is written.
                            PreferenceManager.getDefaultSharedPreferences(PilihDBActivity.this).edit().putString("lictime",
                                    new SimpleDateFormat("yyyy-MM-dd").format(new Date())).apply();
                            try {
                                String expDate = "";
                                Date mDate = null;

                                LicReturn.Data dataResponse = response.body().getData();
                                isLicenseGranted = dataResponse.getStatus();
                                // Only the text before the first space is parsed, so a value of
                                // the form "yyyy-MM-dd HH:mm:ss" becomes just its date part.
                                expDate = dataResponse.getExpdate().split(" ")[0];
                                mDate = new SimpleDateFormat("yyyy-MM-dd").parse(expDate);
                                License mLoadedLicense = new License();
                                // The license row always gets id 1; the name, serial number, item
                                // and expiry come from the response data.
                                mLoadedLicense.setId(1);
                                mLoadedLicense.setLicName(dataResponse.getCmpname());
                                mLoadedLicense.setLicNumber(dataResponse.getSerialNumber());
                                mLoadedLicense.setItem(dataResponse.getItem());
                                mLoadedLicense.setLicExp(mDate);
                                LicenseDao.getLicenseDao().add(mLoadedLicense);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(getApplicationContext(),"" + response.body().getData().getItem(),Toast.LENGTH_SHORT).show();
                            dialogs.dismiss();
                                // The branch download uses the same key and username that the
                                // license request used.
                                startInitialSync(user.getUserApi(), user.getUserName());

                            // A granted license sets the stored validation flag to false.
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.status_validasi),false).apply();
                            Log.i("LICENSEPROCESS", "LICENSEPROCESS SUCCESS" + response.body().getStatus());
                        } else if (response.isSuccessful() && !isLicenseGranted){
                            dialogs.dismiss();
                            try {
                                // The positive button only dismisses; the negative button clears
                                // application data and finishes.
                                final MaterialDialog dialog = DialogBuilder.showYesResetDialog(PilihDBActivity.this, "INFORMASI", "Maaf, Lisensi Telah Digunakan Semua\n Silahkan cek daftar lisensi..");
                                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog clickedDialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog clickedDialog, @NonNull DialogAction which) {
                                        new BMiscellaneousUtil.ClearApplicationData(context).execute();
                                        finish();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else{
                            dialogs.dismiss();
                            // On an HTTP error, acknowledging the message clears application data
                            // and finishes the activity.
                            DialogBuilder.showInfoDialogs(PilihDBActivity.this, "INFORMASI", response.errorBody().toString() + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!").getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    BMiscellaneousUtil.clearApplicationData(PilihDBActivity.this);
                                    finish();
                                }
                            });
                            Log.i("LICENSEPROCESS", "LICENSEPROCESS ERROR" + response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LicReturn> call, @NonNull Throwable t) {
                        // On network failure the User table is emptied at once. Acknowledging the
                        // dialog then clears application data, finishes, and ends the process with
                        // System.exit(1).
                        dialogs.dismiss();
                        try {
                            TableUtils.clearTable(Db.getInstance()
                                    .getDbHelper().getConnectionSource(), User.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        DialogBuilder.showInfoDialogs(PilihDBActivity.this, "INFORMASI", "Periksa kembali sambungan data anda atau \nSilahkan Klik Refresh").getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                BMiscellaneousUtil.clearApplicationData(PilihDBActivity.this);
                                finish();
                                System.exit(1);
                            }
                        });
                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Downloads the branch list with the user's key, saves each entry as a Branch row, then opens
     * branch selection.
     */
    private void startInitialSync(String auth, String userName) {
        mBApi = BNetHelper.buildWithRx(this, "https://app.host.example", auth);
        // postSticky keeps the event, so a subscriber that registers later still receives mUser.
        EventBus.getDefault().postSticky(new CabangEvent(mUser));
        mProgressDialog.show();
        mCallCabangGet = mBApi.getCabangData();
        mCallCabangGet.enqueue(new Callback<CabangGet>() {
            @Override
            public void onResponse(@NonNull Call<CabangGet> call, @NonNull Response<CabangGet> response) {
                if (response.isSuccessful()) {
                    List<CabangGet.Branches> cabangGets = response.body().getData();
                    // Any exception while saving a branch returns from the callback: earlier rows
                    // stay saved, the loading dialog stays open and no navigation happens.
                    for (CabangGet.Branches c : cabangGets) {
                        try {
                            Branch branch = new Branch();
                            branch.setId(c.getId());
                            branch.setBranchCode(c.getCode());
                            branch.setBranchName(c.getName());
                            branch.setVersion(c.getVersion());
                            // Timestamps keep only the text before the first dot, so
                            // "10:15:30.250" becomes "10:15:30" and text without a dot is
                            // unchanged; null becomes an empty string.
                            branch.setCreatedAt(c.getCreatedAt()!=null? c.getCreatedAt().split("[.]")[0] : "");
                            branch.setCreatedBy(c.getCreatedBy());
                            branch.setUpdatedAt(c.getUpdatedAt()!=null?c.getUpdatedAt().split("[.]")[0] : "");
                            branch.setUpdatedBy(c.getUpdatedBy());
                            branch.setCompanyName(c.getCmp_name());
                            branch.setCompanyAddress(c.getCmp_address());
                            branch.setCompanyPhone(c.getCmp_phone());
                            branch.setCompanyFax(c.getNo_fax());
                            branch.setCompanyNpwp(c.getNo_npwp());
                            branch.setCompanyPkp(c.getNo_pkp());
                            branch.setDefault_cust(c.getBranchdefaultcust());
                            BranchDao.getBranchDao().add(branch);
                        } catch (SQLException e) {
                            e.printStackTrace();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Runs only after every branch was saved.
                    mProgressDialog.dismiss();
                    startActivity(IntentChooser.getPilihCabangIntent(getApplicationContext()));
                    finish();
                    // Called right after finish so the slide animation applies to this screen
                    // change.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    // On an HTTP error, acknowledging the message clears application data and
                    // finishes.
                    DialogBuilder.showInfoDialogs(PilihDBActivity.this, "Error", response.errorBody().toString() + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!").getBuilder()
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    BMiscellaneousUtil.clearApplicationData(PilihDBActivity.this);
                                    finish();
                                }
                            });
                    Log.i("LICENSEPROCESS", "LICENSEPROCESS FAILED" + response.errorBody());
                }
            }

            @Override
            public void onFailure(@NonNull Call<CabangGet> call, @NonNull Throwable t) {
                mProgressDialog.dismiss();
                DialogBuilder.showInfoDialogs(PilihDBActivity.this, "INFORMASI", "Periksa kembali sambungan data anda atau \nSilahkan login kembali").getBuilder()
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {
                            TableUtils.clearTable(Db.getInstance()
                                    .getDbHelper().getConnectionSource(), User.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        BMiscellaneousUtil.clearApplicationData(PilihDBActivity.this);
                    }
                });
            }
        });
    }

    /**
     * Overridden without calling super, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Adapter for the database rows. As an inner class it reads the activity's username and calls
     * dbProcessing directly when a row is tapped.
     */
    public class PilihDatabaseAdapter extends RecyclerView.Adapter<PilihDatabaseAdapter.ViewHolder>{

        /**
         * Filled from preferences each time a ViewHolder is created, and passed to dbProcessing on
         * click.
         */
        String device_name;
        List<LoginReturn.DataDb> mListDb = new ArrayList<>();
        Context context;

        public PilihDatabaseAdapter(List<LoginReturn.DataDb> arrayList, Context CMContext) {
            this.mListDb = arrayList;
            this.context = CMContext;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pilih_db_rvcontent_p, parent, false);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The row shows the company name, while a tap sends the matching dbname.
            final LoginReturn.DataDb mListDatabase = mListDb.get(position);
            holder.mTvDatabase.setText(mListDatabase.getCmpname());

            // The same database drawable is used as the image, the placeholder and the error
            // image, scaled to fit inside the icon.
            Picasso.with(context)
                    .load(R.drawable.database_black)
                    .placeholder(R.drawable.database_black)
                    .error(R.drawable.database_black)
                    .fit().centerInside()
                    .into(holder.mIscIcon);

            holder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast appears even when the permission check below fails and no request
                    // is made.
                    Toast.makeText(getApplicationContext(), "" + mListDatabase.getCmpname(), Toast.LENGTH_SHORT).show();
                    if(ConnectionUtil.checkInternetPermission(PilihDBActivity.this, 1)){
                        dbProcessing(username, mListDatabase.getDbname(),device_name,context);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mListDb.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_pilih_db_rvcontent_tvPilihDB_p)
            TextView mTvDatabase;

            @BindView(R.id.item_pilih_db_rvcontent_iscIcon_p)
            ImageSquareCardView mIscIcon;

            @BindView(R.id.item_pilih_db_rvcontent_rl_p)
            RelativeLayout mRl;

            /**
             * ButterKnife.bind fills the three view fields from this row's view, then the device
             * name is refreshed from preferences.
             */
            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                device_name = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString(getResources().getString(R.string.device_name), "");
            }
        }
    }

}
