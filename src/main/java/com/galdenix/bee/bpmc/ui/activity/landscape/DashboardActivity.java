/*
 * Hosts the landscape home screen: a dashboard fragment inside a navigation drawer, plus default
 * preferences on first run and after version changes, license checks and master-data downloads.
 * onCreate registers the Bluetooth adapter receiver and initialises the DualScreenT1miniConn
 * connection, which onDestroy releases, and offers a download when no items are stored. onResume
 * reinitialises the database helper, views and DownloadMasterP presenter, then runs the version,
 * first-run, license and update checks in that order. Downloads go through DownloadMasterP, which
 * reports back via the DownloadMasterI callbacks. onSyncProgress fills shared fields that a
 * polling thread copies into a progress dialog, and onSyncSuccess or onSyncFailed stops that
 * thread. License state lives in the license table and the "lictime" preference: doLicensing and
 * reactiveLicense write it, and initViews reads it to decide on the retry dialog.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.GrpprvDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.dao.UsrgrpDao;
import com.galdenix.bee.bpmc.bl.db.helper.DbHelper;
import com.galdenix.bee.bpmc.bl.db.model.Grpprv;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.db.model.Usrgrp;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.CheckLicPost;
import com.galdenix.bee.bpmc.bl.net.model.CheckLicReturn;
import com.galdenix.bee.bpmc.bl.net.model.LicPost;
import com.galdenix.bee.bpmc.bl.net.model.LicReturn;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.KelolaProdukDialogBuilder;
import com.galdenix.bee.bpmc.ui.fragment.landscape.DashboardFragment;
import com.galdenix.bee.bpmc.ui.presenter.DownloadMasterP;
import com.galdenix.bee.bpmc.ui.view.DownloadMasterI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.DualScreenT1miniConn;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;
import com.google.android.material.navigation.NavigationView;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the drawer selection listener and DownloadMasterI, so the presenter built in
 * initPresenter can call back onSyncProgress, onSyncSuccess, onSyncFailed, showLoading and
 * hideLoading.
 */
public class DashboardActivity extends BAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, DownloadMasterI {

    private boolean isAppsFirstRun = false;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Poller created by the progress dialog's show listener. onSyncSuccess and onSyncFailed
     * interrupt it and set this to null, and the dialog's cancel listener interrupts it as well.
     */
    private Thread mThread;
    /**
     * Latest message passed to onSyncProgress; on each tick the poller copies it into the dialog
     * content on the UI thread.
     */
    private String mDialogMessage;
    /**
     * Assigned in initPresenter on every onResume. The prompt callbacks registered in onCreate
     * only use it when clicked, and by then onResume has assigned it.
     */
    private DownloadMasterP downloadMasterP;
    /**
     * Progress dialog built by showProgressDeterminateDialog and closed by the sync callbacks; a
     * new one replaces it each time a download starts.
     */
    private MaterialDialog mDownloadDialog;
    private BApi mBApi;

    /**
     * The activity itself, kept so anonymous callbacks can reach the default preferences and start
     * intents.
     */
    private Context ctx;

    private String deviceInfo;
    /**
     * Boxed reactivation result. It stays null until a successful response sets it, which is why
     * reactiveLicense tests isSuccessful before unboxing it.
     */
    private Boolean isLicenseGranted;
    /**
     * Reactivation request enqueued by reactiveLicense.
     */
    private Call<LicReturn> mCallLicReturn;

    /**
     * Filled by initViews with the version name.
     */
    @BindView(R.id.activity_home_tvVersion)
    TextView mTvVersion;
    @BindView(R.id.main_toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbar_main_tvTitle) TextView mTvTitle;
    /**
     * Shows how many sales are not yet uploaded; tapping it opens the manual sync screen.
     */
    @BindView(R.id.activity_home_p_footer) TextView mFooter;

    private NavigationView mNavigationView;
    private Intent downloadIntent;
    private String mTransaksiHaventUpload;
    /**
     * mProgressDownload holds the last percentage from onSyncProgress and starts at 0, so the
     * poller adds nothing to the bar until the first report arrives.
     */
    private Integer status, mProgressDownload = 0;
    /**
     * Recreated in onStart; onNavigationItemSelected casts it to DashboardFragment for logout.
     */
    private Fragment mFragmentDashboard;
    private String deviceName;
    private Handler handler;
    /**
     * Passed to BMiscellaneousUtil.startSyncService from onResume and LoadAllTask; only its
     * declaration assigns it, so it stays false.
     */
    private boolean isDummyMode = false;
    @BindView(R.id.frameLayout_dashboardActivity) FrameLayout mFlayoutDashboard;
    public static boolean isOpenCashier;
    /**
     * Binds the layout and registers the Bluetooth adapter state receiver, which onDestroy
     * unregisters. It also initialises DualScreenT1miniConn with the application context.
     * checkingDataItem runs here, so the empty-items prompt appears once per creation, not on
     * every resume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        ctx = this;
        IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
        DualScreenT1miniConn.init(getApplicationContext());
        checkingDataItem();
    }

    /**
     * On every start, replaces whatever occupies the frame with a new DashboardFragment. Also
     * records in preferences that login status is false and that the dashboard is the active
     * screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mFragmentDashboard = new DashboardFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_dashboardActivity, mFragmentDashboard).commit();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getResources().getString(R.string.loginStatus),false).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.activity_status),"dashboard").apply();
    }

    /**
     * Order matters. The database helper must be initialised before initViews and doLicensing read
     * DAOs. initPresenter must run before checkUpdate wires callbacks that call downloadMasterP.
     * initPrefsFirstRun must run before checkUpdate, so on a fresh install "checkUpdate" is
     * already "true" and the re-download prompt is skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Db.getInstance().init(this, new DbHelper(this));
        initViews();
        initPresenter();
        appVersion();
        initPrefsFirstRun();
        // initViews has already read "lictime" above, so whatever this asynchronous check writes
        // takes effect on the next resume.
        doLicensing(this);
        checkUpdate();
        BMiscellaneousUtil.startSyncService(this, isDummyMode,true);
        JodaTimeAndroid.init(this);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.activity_status),"dashboard").apply();
    }

    /**
     * Holds the "checkUpdate" value read by checkUpdate. onSyncSuccess treats an empty value as
     * the prompt still pending and then writes "true" so it is not offered again.
     */
    String checkVersion = "";
    /**
     * Shows up to two non-cancelable prompts. An empty or missing "checkUpdate" asks for a full
     * re-download; its positive button starts doSync with the progress dialog. The flag is only
     * written once that sync succeeds, so a failed download brings the prompt back on the next
     * resume. A true "check_update_salecrcvs" shows an upload notice, and that flag is cleared
     * only when its positive button is pressed.
     */
    private void checkUpdate() {

        checkVersion = PreferenceManager.getDefaultSharedPreferences(this).getString("checkUpdate", "");
            if (checkVersion.isEmpty()) {

                MaterialDialog dialog = DialogBuilder.showInfoCallbackDialog(this, "Informasi", getResources().getString(R.string.info_update));
                dialog.setCancelable(false);
                // Download Ulang
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        downloadMasterP.doSync();
                        showProgressDeterminateDialog(DashboardActivity.this);
                    }
                });
            }

            // Update Debit Kredit
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("check_update_salecrcvs", false)) {
                MaterialDialog dialog = DialogBuilder.showInfoCallbackDialog(this, "Informasi",
                        "Silahkan upload data ulang untuk memperbaiki transaksi yang terkena debit kredit, " +
                                "mohon maaf atas ketidaknyamanannya");
                dialog.setCancelable(false);
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        PreferenceManager.getDefaultSharedPreferences(DashboardActivity.this).edit()
                                .putBoolean("check_update_salecrcvs", false).commit();
                    }
                });
            }
    }

    /**
     * Builds a new presenter on each resume, replacing the previous one.
     */
    private void initPresenter() {
        downloadMasterP = new DownloadMasterP(this,this);
    }

    /**
     * Each menu id is handled on its own, and every path then closes the drawer and returns true,
     * marking the selection handled. The sales list, manual upload and settings entries start
     * their screen, finish this activity and play a slide transition. Update data syncs only when
     * ConnectionUtil.checkInternetPermission allows it.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_drawer_dashboard_updateData:
                if (ConnectionUtil.checkInternetPermission(this)) {
                    downloadMasterP.doSync();
                    showProgressDeterminateDialog(this);
                }
                break;
            case R.id.menu_drawer_dashboard_listPenjualan :
                startActivity(IntentChooser.getTransPenjualanIntent(getApplicationContext()));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.menu_drawer_dashboard_manualUpload :
                startActivity(IntentChooser.getManualSync(getApplicationContext()));
                finish();
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
            case R.id.menu_drawer_dashboard_setting :
                startActivity(IntentChooser.getSettingIntent(getApplicationContext(),false));
                finish();
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
            case R.id.menu_drawer_dashboard_logout :
                ((DashboardFragment) mFragmentDashboard).onLogoutClick();
                break;
            case R.id.menu_drawer_dashboard_produk:
                // The positive button opens the product management web page in an external browser
                // through ACTION_VIEW; the negative button only dismisses.
                new KelolaProdukDialogBuilder(this).build().getBuilder()
                        .positiveText("Kelola Sekarang")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Uri BPMC_APP = Uri.parse("https://app.possuite.example/");
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, BPMC_APP);
                                startActivity(webIntent);
                            }
                        })
                .negativeText("Nanti").negativeColor(getResources().getColor(R.color.gray600))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();

        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.activity_main_drawer);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The dialog cannot be cancelled by touch or back. It closes when onSyncSuccess or
     * onSyncFailed dismisses it; on failure a separate error dialog is also shown.
     */
    public void showProgressDeterminateDialog(Activity activity) {
        // Max is 100 and the bar is determinate, so progress runs from 0 to 100 and the poller
        // stops when the current value equals 100.
        mDownloadDialog = new MaterialDialog.Builder(activity)
                .content("Mohon Tunggu, Sedang Memuat Data Item...")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    }
                }).showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Every 200 ms the poller adds the latest reported percentage to
                                // the bar rather than setting it. With 25 reported, the bar goes
                                // 25, 50, 75, 100, and the loop ends after four ticks, about 800
                                // ms. It also stops when interrupted or when the dialog is
                                // cancelled.
                                while (mDownloadDialog.getCurrentProgress() != mDownloadDialog.getMaxProgress()
                                        && !Thread.currentThread().isInterrupted() && !mDownloadDialog.isCancelled()) {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        // An interrupt during the sleep ends the loop at once,
                                        // without one more increment.
                                        break;
                                    }
                                    mDownloadDialog.incrementProgress(mProgressDownload);
                                    // setContent changes the view, so it is posted to the UI
                                    // thread; incrementProgress above is called directly from the
                                    // poller.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDownloadDialog.setContent(mDialogMessage);
                                        }
                                    });
                                }
                            }
                        };
                        // Started only from the show listener, so the poller begins once the
                        // dialog is visible.
                        mThread = new Thread(runnable);
                        mThread.start();
                    }
                })
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }

    /**
     * Called by DownloadMasterP. It only records the values, which the poller reads on its next
     * tick.
     */
    @Override
    public void onSyncProgress(int percentage, String message) {
        mProgressDownload = percentage;
        mDialogMessage = message;
    }

    /**
     * If the re-download prompt was pending, marks it done with a synchronous commit. When
     * PossesDao reports at least one active entry, it also sets "recalculate_posses"; a
     * SQLException there is only logged. The UI part stops the poller, shows a final message and
     * dismisses the dialog after 2000 ms.
     */
    @Override
    public void onSyncSuccess() {
        if (checkVersion.isEmpty()){
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("checkUpdate", "true").commit();
            // check posses
            try {
                if (PossesDao.getPossesDao().getActivePosses().size() != 0) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("recalculate_posses", true).commit();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Dialog content and dismissal are changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mThread != null) {
                    mThread.interrupt();
                }
                mThread = null;
                mDownloadDialog.setContent("Done");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadDialog.dismiss();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Stops the poller and closes the progress dialog. The null check covers a failure before any
     * dialog was built, since callers start doSync before showing it. Then shows a non-cancelable
     * error whose neutral button opens a second non-cancelable dialog with the throwable's
     * message.
     */
    @Override
    public void onSyncFailed(final Throwable t) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = null;
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
        }
        MaterialDialog dialog = DialogBuilder.showInfoDialogError(this, "Informasi", "Gagal download data !");
        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(DashboardActivity.this, "Informasi", t.getMessage());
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

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Releases what onCreate acquired: the Bluetooth receiver registration and the
     * DualScreenT1miniConn service binding.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
        DualScreenT1miniConn.unbindService(DashboardActivity.this);
    }

    /**
     * Counts stored items; a SQLException leaves the count at 0, so a read failure also triggers
     * the prompt. With no items, yes starts doSync and the progress dialog and no just dismisses.
     * Back and outside touches cannot close the prompt.
     */
    private void checkingDataItem(){
        int mItemCount = 0;
        try {
            mItemCount = ItemDao.getInstance().read().size();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (!(mItemCount > 0)){
            MaterialDialog dialog = DialogBuilder.showYesNoDialog(this, "INFORMASI", getResources().getString(R.string.info_item_kosong));
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    downloadMasterP.doSync();
                    showProgressDeterminateDialog(DashboardActivity.this);
                }
            });
            dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Acts only when at least one license row exists, and works with the first row. Online, it
     * starts LoadAllTask and asks the server to check the serial number, updating the stored
     * license and "lictime" from the answer. Offline, it compares today with the stored expiry and
     * blocks with a help prompt when expired. The outer handler catches and logs any exception,
     * including ones from the DAO reads.
     */
    private void doLicensing(Context context) {
        try {
            SharedPreferences prefsDevice = PreferenceManager.getDefaultSharedPreferences(this);
            String mDeviceName = prefsDevice.getString(getResources().getString(R.string.device_name), "");
            List<License> resultLicense = LicenseDao.getLicenseDao().read();
            // The user id comes from the "user_active" preference, defaulting to 0 when absent.
            User mUser = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this).getInt("user_active",0));

            if (!resultLicense.isEmpty()) {
                if (ConnectionUtil.isNetworkAvailable(this) && ConnectionUtil.isInternetAvailable()) {
                    LoadAllTask task = new LoadAllTask(this);
                    task.execute();
                    // The client is built with the active user's API value from UserDao.
                    BApi api = BNetHelper.build(this, "https://app.possuite.example", mUser.getUserApi());
                    CheckLicPost checkLicPost = new CheckLicPost();
                    checkLicPost.setSernum(resultLicense.get(0).getLicNumber());
                    // A saved device name takes precedence. Otherwise device info is the
                    // ANDROID_ID, a hyphen, manufacturer and device joined, another hyphen, and
                    // the build serial.
                    if (mDeviceName.isEmpty()){
                        checkLicPost.setDeviceinfo(Settings.Secure.getString(getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID) + '-' + Build.MANUFACTURER + Build.DEVICE + '-' + Build.SERIAL );
                    } else {
                        checkLicPost.setDeviceinfo(mDeviceName);
                    }
                    api.postCheckLic(checkLicPost).enqueue(new Callback<CheckLicReturn>() {
                        @Override
                        public void onResponse(Call<CheckLicReturn> call, Response<CheckLicReturn> response) {
                            try{
                                // Only HTTP 200 is acted on; any other code leaves the stored
                                // license and "lictime" unchanged.
                                if (response.code() == 200) {
                                    // With code 200, isSuccessful is true, so the branch depends
                                    // on the body's status flag alone.
                                    if (response.isSuccessful() && response.body().getData().getStatus()) {
                                        try {
                                            // Rebuilds the first license row with its own id,
                                            // number and name, replacing only the expiry (parsed
                                            // as yyyy-MM-dd) and the product. A parse or SQL error
                                            // skips the save, but "lictime" below is still
                                            // updated.
                                            License sLic = new License();
                                            sLic.setId(resultLicense.get(0).getId());
                                            sLic.setLicExp(new SimpleDateFormat("yyyy-MM-dd").parse(response.body().getData().getExpdate()));
                                            sLic.setLicNumber(resultLicense.get(0).getLicNumber());
                                            sLic.setLicName(resultLicense.get(0).getLicName());
                                            sLic.setItem(response.body().getData().getProduct());
                                            LicenseDao.getLicenseDao().save(sLic);
                                        } catch (ParseException e1) {
                                            e1.printStackTrace();
                                        } catch (SQLException e1) {
                                            e1.printStackTrace();
                                        }
                                        // After this, "lictime" holds the server's expiry string;
                                        // initViews only checks whether the value is "expired".
                                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("lictime").apply();
                                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("lictime", response.body().getData().getExpdate()).apply();
                                        Log.i("CHECKLICENSE", "LICENSE STILL RUNNING");
                                    } else {
                                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("lictime").apply();
                                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("lictime", "expired").apply();
                                        Log.i("CHECKLICENSE", "LICENSE ARE EXPIRED");
                                    }
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<CheckLicReturn> call, Throwable t) {
                            Log.i("CHECKLICENSE", t.getMessage()!=null&& !t.getMessage().isEmpty()?"CHECKLICENSE ERROR : "+t.getMessage():"CHECKLICENSE ERROR");
                        }
                    });
                    Log.i("CHECKLICENSE","ISCONNECTED");
                } else {
                    String lictime = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_exp_licensi), "");
                    Date time = new Date();
                    // Valid only if today is on or before the stored expiry (compareTo gives 0 or
                    // less) and the pref_exp_licensi value is not exactly "expired". If either
                    // fails, the blocking dialog is shown.
                    if (time.compareTo(resultLicense.get(0).getLicExp()) <= 0 && !(lictime.compareTo("expired") ==0)) {
                        Log.i("CHECKLICENSE", "LICENSE STILL RUNNING");
                    } else {
                        MaterialDialog dialog = DialogBuilder.showInfoDialogs(this, "INFORMASI",
                                        "Maaf Lisensi BeePos Mobile Anda Telah Berakhir\nSilahkan Kontak Sales Kami Untuk Informasi Lebih Lanjut");
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        // Marks "lictime" expired, so initViews shows the retry dialog on the next
                        // resume.
                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("lictime").apply();
                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("lictime", "expired").apply();
                        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The positive button opens the help screen and finishes this
                                // activity.
                                startActivity(IntentChooser.getHelpIntent(ctx));
                                finish();
                            }
                        });
                        Log.i("CHECKLICENSE", "LICENSE ARE EXPIRED");
                    }
                    Log.i("CHECKLICENSE","NOT CONNECT (OFFLINE)");
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the pref_exp_licensi preference on the creating thread. In the background it starts
     * the sync service only when that value matches "expired" exactly, since the pattern has no
     * special characters. onPostExecute adds nothing beyond the superclass.
     */
    public class LoadAllTask extends AsyncTask<Void, Void, Void> {
        private String expDate;
        private Activity activity;

        public LoadAllTask(Activity activity) {
            this.activity = activity;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            expDate = sp.getString(getResources().getString(R.string.pref_exp_licensi), "");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (expDate.matches("expired")) {
                BMiscellaneousUtil.startSyncService(activity, isDummyMode,true);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * All nine SharedPreferences handles point to the same default preferences, so the separate
     * editors all write there. The block runs only while "first-run" reads 0 (a missing key reads
     * as 0). It sets "first-run" to 1, then seeds defaults for images, tables, printing, receipts,
     * sync and counters.
     */
    private void initPrefsFirstRun(){
        SharedPreferences prefLoadImg = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences prefTablePahamID = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences prefChkPrintAutoPrintStruck = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences prefWrap = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences prefFont = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences prefActiveLogo = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences prefSelectedLogo = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences prefPaperTax = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences prefFirstRun = PreferenceManager.getDefaultSharedPreferences(this);

        if (prefFirstRun.getInt("first-run", 0) == 0) {

            SharedPreferences.Editor prefLoadImgEdit = prefLoadImg.edit();
            SharedPreferences.Editor prefTableEdit = prefTablePahamID.edit();
            SharedPreferences.Editor prefChkPrintAutoPrintStruckEdit = prefChkPrintAutoPrintStruck.edit();
            SharedPreferences.Editor prefWrapEdit = prefWrap.edit();
            SharedPreferences.Editor prefFontEdit = prefFont.edit();
            SharedPreferences.Editor prefActiveLogoEdit = prefActiveLogo.edit();
            SharedPreferences.Editor prefSelectedLogoEdit = prefSelectedLogo.edit();
            SharedPreferences.Editor prefPaperTaxEdit = prefPaperTax.edit();
            SharedPreferences.Editor prefFirstRunEdit = prefFirstRun.edit();

            // Written before the defaults, so later resumes skip this block.
            prefFirstRunEdit.putInt("first-run", 1).apply();

            prefLoadImgEdit.putBoolean(getResources().getString(R.string.pref_key_load_images), true).apply();
            prefTableEdit.putString(getResources().getString(R.string.pref_util_lpChoose_Cust), getResources().getString(R.string.cust_table)).apply();
            prefTableEdit.putString(getResources().getString(R.string.pref_util_lpTable), getResources().getString(R.string.table_20)).apply();
            prefChkPrintAutoPrintStruckEdit.putBoolean(getResources().getString(R.string.pref_print_sp_Auto_Print_Struck), true).apply();

            // Marks the re-download prompt done, so checkUpdate, which runs after this in
            // onResume, skips it on a fresh install.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("checkUpdate", "true").commit();

            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("checkUpdate", "true").commit();

            prefWrapEdit.putBoolean(getResources().getString(R.string.pref_key_wrap), false).apply();
            prefFontEdit.putString(getResources().getString(R.string.pref_key_font), "Medium").apply();
            prefActiveLogoEdit.putBoolean("aktifkan_print_logo", true).apply();
            prefSelectedLogoEdit.putString("branch_logo", "logo_bpmc_01").apply();
            prefPaperTaxEdit.putBoolean(getResources().getString(R.string.pref_invoice_cbp_tax), true).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(getResources().getString(R.string.counting),1).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_util_presetKasir),"100.000").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_print_lpChoose_Printer),"Bluetooth").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_print_lpCopy_Struck),"1").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_sync_Periode),"15").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_header),true).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_footer), true).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(getResources().getString(R.string.shift_counting),1).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_sync_BatchSize),"AUTO").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_print_lpPaper_Size), "32").apply();
            // A true whatsnew suppresses the What's New dialog from the next resume on; on the
            // first resume initViews has already run and shown it.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getResources().getString(R.string.whatsnew),true).apply();
            Utils.getTotalRAM(this);
            isAppsFirstRun = true;
        }
    }

    private void checkNewUpdate() {
        List<Usrgrp> usrgrps = new ArrayList<>();
        List<Grpprv> grpprvs = new ArrayList<>();
        try {
            usrgrps = UsrgrpDao.getUsrgrpDao().read();
            grpprvs = GrpprvDao.getGrpprvDao().read();
        } catch (SQLException e){
            e.printStackTrace();
        }

        if (!usrgrps.isEmpty() && !grpprvs.isEmpty()){

        }
    }

    /**
     * Runs on every resume, so counts and license state are re-read each time. Sets up toolbar and
     * drawer, the version label, the unuploaded-sales footer, and the header with the active
     * cashier and the first license's name. Shows the retry dialog when "lictime" is missing or
     * expired, schedules the welcome text and refreshes the connection indicator.
     */
    private void initViews() {
        String mLicTime = PreferenceManager.getDefaultSharedPreferences(this).getString("lictime", "expired");
        mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);
        mTvTitle.setText("Home");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.home);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.activity_main_drawer);
        // Removes the previous toggle before adding a new one, so repeated resumes do not stack
        // drawer listeners.
        if (mDrawerToggle != null) {
            mDrawerLayout.removeDrawerListener(mDrawerToggle);
        }
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerToggle = toggle;
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        try {
            // Strips a fixed suffix from the version name; any exception is logged and the label
            // keeps its old text.
            mTvVersion.setText(String.format("Version : %s", Utils.getVersionName(this).replace("(Beepos Mobile)","")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts as an empty list, so a SQLException gives a footer count of 0.
        List<Sale> resultSale = new ArrayList<>();
        try {
            resultSale = SaleDao.getInstance().getSaleHaventUploaded();
        } catch (SQLException e){
            e.printStackTrace();
        }

        License resultLisense = null;
        try {
            resultLisense = LicenseDao.getLicenseDao().read().get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The footer shows the list size followed by a fixed suffix, for example 3 when three
        // sales are pending.
        mTransaksiHaventUpload = String.valueOf(resultSale.size());
        mFooter.setText(mTransaksiHaventUpload + " transaksi belum di upload");
        mFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentChooser.getManualSync(DashboardActivity.this));
                finish();
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });

        View header = mNavigationView.getHeaderView(0);
        TextView mTvPer = (TextView) header.findViewById(R.id.nav_header_main_tvPer);
        TextView mTvKas = (TextView) header.findViewById(R.id.nav_header_main_tvKas);

        try {
            mTvKas.setText(CashierDao.getCashierDao().getActiveCashier().getCashier());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        mTvPer.setText(resultLisense.getLicName());

        // A missing "lictime" defaults to "expired", so the retry dialog also appears until a
        // license check has stored a value.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("lictime", "expired").matches("expired")) {
            MaterialDialog dialog = DialogBuilder.showRetryDialog(this, "INFORMASI",
                            "Maaf Lisensi BeePos Mobile Anda Telah Berakhir\nSilahkan Kontak Sales Kami Untuk Informasi Lebih Lanjut" +
                                    "\natau silahkan tekan tombol retry apabila sudah perpanjang lisensi.");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // The negative button is the retry path: it reloads the stored user and calls
            // reactiveLicense if ConnectionUtil.checkInternetPermission allows.
            dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    User user = new User();
                    try {
                        user = UserDao.getUserDao().getUser();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (ConnectionUtil.checkInternetPermission(DashboardActivity.this)) {
                        reactiveLicense(user, DashboardActivity.this);
                    }
                }
            });
            dialog.show();
        }

        handler = new Handler();
        // After 500 ms, sends the welcome text through DualScreenT1miniConn.sendLCDDoubleString
        // with an empty second string.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DualScreenT1miniConn.sendLCDDoubleString("Selamat Datang","");
            }
        },500);

        checkInternetPermissionStatus();

        // What's New keeps appearing on each resume until its positive button stores whatsnew as
        // true.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getResources().getString(R.string.whatsnew),false)){
            DialogBuilder.showInfoDialogTitle(this,"What's New",getResources().getString(R.string.whatsnew_info)).getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    PreferenceManager.getDefaultSharedPreferences(DashboardActivity.this).edit().putBoolean(getResources().getString(R.string.whatsnew),true).commit();
                }
            });
        }
    }

    /**
     * Finds the toolbar's online indicator through the content view and makes it visible before
     * colouring it.
     */
    private void checkInternetPermissionStatus() {
        final ImageView mImageView = (ImageView) getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.toolbar_main_ivOnline);
        mImageView.setVisibility(View.VISIBLE);

        // The indicator turns red when either the network check or the internet check fails. Only
        // if both succeed is it green.
        if (!ConnectionUtil.isNetworkAvailable(this) || !ConnectionUtil.isInternetAvailable()){
            mImageView.setBackground(getResources().getDrawable(R.drawable.bpm_icon_circle_red));
        } else {
            mImageView.setBackground(getResources().getDrawable(R.drawable.bpm_icon_circle_green));
        }
    }

    /**
     * Keeps the last seen versionCode in a separate "app_version" preferences file opened with
     * mode 0. When it differs from the installed code, including a fresh install that reads -1, it
     * reapplies defaults. Below 32 it resets shift counting to 1. It fills an empty sync batch
     * size with "AUTO", enables receipt tax, clears the discount symbol and value, and sets paper
     * size 32. Example: stored 30 with 35 installed resets shift counting; stored 35 with 35
     * installed changes nothing but last_version.
     */
    public void appVersion() {
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionNumber = pinfo.versionCode;
            SharedPreferences mPrefVersion = getSharedPreferences("app_version",
                    0);
            SharedPreferences.Editor editor = mPrefVersion.edit();
            editor.apply();
            int lastVersionNumber = mPrefVersion.getInt("last_version", -1);
            if (lastVersionNumber != versionNumber) {
                if (lastVersionNumber < 32) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(getResources().getString(R.string.shift_counting),1).apply();
                }

                if (PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_sync_BatchSize), "").isEmpty()) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_sync_BatchSize), "AUTO").apply();
                    Utils.getTotalRAM(this);
                }

                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_tax), true).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("discSymbol","").apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("discVal","").apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_print_lpPaper_Size), "32").apply();

            }

            // Written on every call, whether or not the version changed, with a synchronous
            // commit.
            editor.putInt("last_version", versionNumber);
            editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reactivates the license behind a non-cancelable loading dialog; a null user does nothing
     * further. A user with a non-empty company name is posted to the server. Otherwise the user is
     * asked for a device name, which is saved as the company name before this method calls itself
     * again with the user reloaded from UserDao. Any exception during setup is logged.
     */
    private void reactiveLicense(final User mUser, final Context context) {
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(context,"INFORMASI","VALIDASI LISENSI...",false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        if (mUser != null) {
            try {
                if (!mUser.getCmpName().isEmpty()) {
                    // Sends the user name as the email, the company name as device info, type
                    // MOBILE, reactive true and the current version name.
                    LicPost mPost = new LicPost();
                    mPost.setEmail(mUser.getUserName());
                    mPost.setDeviceinfo(mUser.getCmpName());
                    mPost.setType("MOBILE");
                    mPost.setReactive(Boolean.TRUE);
                    mPost.setVersion(Utils.getVersionName(this));
                    mBApi = BNetHelper.buildWithRx(this, "https://app.possuite.example",
                            mUser.getUserApi());
                    mCallLicReturn = mBApi.postLic(mPost);
                    mCallLicReturn.enqueue(new Callback<LicReturn>() {
                        @Override
                        public void onResponse(Call<LicReturn> call, Response<LicReturn> response) {
                            // an error response carries no body
                            if (response.isSuccessful()) {
                                isLicenseGranted = response.body().getData().getStatus();
                            }
                            // isLicenseGranted is never unboxed for an unsuccessful response,
                            // because isSuccessful is tested first in each condition.
                            if (response.isSuccessful() && isLicenseGranted) {
                                PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("lictime").apply();
                                // "lictime" gets today's date as yyyy-MM-dd, not the server
                                // expiry; any value other than "expired" hides the retry dialog in
                                // initViews.
                                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("lictime", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).apply();
                                try{
                                    LicReturn.Data data = response.body().getData();
                                    isLicenseGranted = data.getStatus();
                                    // The expiry may carry a time after a space, so only the text
                                    // before the first space is parsed; a value shaped yyyy-MM-dd
                                    // HH:mm:ss keeps its yyyy-MM-dd part.
                                    String[] mExpDates = data.getExpdate().split(" ");
                                    String mExpDate = mExpDates[0];
                                    Date mExpDateParsed = new SimpleDateFormat("yyyy-MM-dd").parse(mExpDate);

                                    License mLicense = new License();
                                    // Saved with id 1 and the server's company name, serial number
                                    // and item, whereas doLicensing reuses the first row's id.
                                    mLicense.setId(1);
                                    mLicense.setLicName(data.getCmpname());
                                    mLicense.setLicNumber(data.getSerialNumber());
                                    mLicense.setItem(data.getItem());
                                    mLicense.setLicExp(mExpDateParsed);

                                    LicenseDao.getLicenseDao().save(mLicense);
                                } catch (SQLException e){
                                    e.printStackTrace();
                                } catch (ParseException e){
                                    e.printStackTrace();
                                } catch (Exception e){
                                    e.printStackTrace();
                                }

                                Toast.makeText(getApplicationContext(), "" + response.body().getData().getItem(), Toast.LENGTH_SHORT).show();
                                dialogs.dismiss();
                                Log.i("LICENSEPROCESS", "LICENSEPROCESS SUCCESS" + response.body().getStatus());
                            } else if (response.isSuccessful() && !isLicenseGranted){
                                dialogs.dismiss();
                                try{
                                    final MaterialDialog dialog = DialogBuilder.showYesResetDialog(DashboardActivity.this,"INFORMASI","Maaf, Lisensi Telah Digunakan Semua" +
                                            "\n Silahkan cek daftar lisensi..");
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog resetDialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            System.exit(1);
                                        }
                                    });
                                    dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog resetDialog, @NonNull DialogAction which) {
                                            finish();
                                            System.exit(1);
                                        }
                                    });
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            } else {
                                dialogs.dismiss();
                                DialogBuilder.showInfoDialogs(DashboardActivity.this, "INFORMASI", response.errorBody().toString() +"\n Silahkan hubungi admin untuk penanganan lebih lanjut!").getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        finish();
                                        System.exit(1);
                                    }
                                });
                                Log.i("LICENSEPROCESS", "LICENSEPROCESS ERROR" + response.errorBody());
                            }
                        }

                        @Override
                        public void onFailure(Call<LicReturn> call, Throwable t) {
                            dialogs.dismiss();
                            DialogBuilder.showInfoDialogs(DashboardActivity.this, "INFORMASI", "Periksa kembali sambungan data anda! System otomatis akan mematikan aplikasi.").getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    finish();
                                    System.exit(1);
                                }
                            });
                        }
                    });
                } else {
                    // With no company name yet, the loading dialog closes and the user is asked
                    // for a device name, with manufacturer plus device as the suggested text.
                    dialogs.dismiss();
                    final SharedPreferences prefsDevice = PreferenceManager.getDefaultSharedPreferences(this);
                    deviceName = prefsDevice.getString(getResources().getString(R.string.device_name),"");
                    MaterialDialog dialogDeviceInfo = DialogBuilder.showInputDialogDeviceReactive(this, R.string.title_device_name, Build.MANUFACTURER + Build.DEVICE, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // The stored device name is manufacturer, device and build ID joined,
                            // then a hyphen and the typed text.
                            prefsDevice.edit().putString(getResources().getString(R.string.device_name), Build.MANUFACTURER + Build.DEVICE + Build.ID + "-" + input.toString()).apply();
                            deviceName = prefsDevice.getString(getResources().getString(R.string.device_name), "");
                            User mU = new User();
                            try {
                                mU = UserDao.getUserDao().getUser();
                            } catch (SQLException e){
                                e.printStackTrace();
                            }

                            // Copies the user name and API value from the stored user into the
                            // passed user, sets the new device name as its company name, saves it
                            // and records its id under pref_user.
                            if (mU != null) {
                                mUser.setUserName(mU.getUserName());
                                mUser.setUserApi(mU.getUserApi());
                                mUser.setCmpName(deviceName);
                                try {
                                    UserDao.getUserDao().save(mUser);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(getResources().getString(R.string.pref_user), mUser.getId()).apply();
                                dialog.dismiss();
                                User mUsers = new User();
                                try {
                                    mUsers = UserDao.getUserDao().getUser();
                                } catch (SQLException e){
                                    e.printStackTrace();
                                }

                                // The recursive call repeats the reactivation with the reloaded
                                // user, again only if ConnectionUtil.checkInternetPermission
                                // allows.
                                if (ConnectionUtil.checkInternetPermission(DashboardActivity.this)) {
                                    reactiveLicense(mUsers, DashboardActivity.this);
                                }
                            }
                        }
                    });

                    // Shown first, then made impossible to close by back or outside touch.
                    dialogDeviceInfo.show();
                    dialogDeviceInfo.setCanceledOnTouchOutside(false);
                    dialogDeviceInfo.setCancelable(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty because download progress is shown by showProgressDeterminateDialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The home button goes to onBackPressed and is then still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first closes an open drawer; otherwise it finishes this activity without calling the
     * superclass.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            this.finish();
        }
    }
}
