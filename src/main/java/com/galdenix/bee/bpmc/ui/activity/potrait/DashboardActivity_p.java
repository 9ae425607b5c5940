/*
 * Drives the portrait home screen: on each resume it seeds default settings, migrates settings
 * after an app update, checks the device license online or against the stored expiry, starts the
 * background sync service and sets up the menu tiles from whether any Posses row is active.
 * Master-data downloads go through DownloadMasterP, which reports back through onSyncProgress,
 * onSyncSuccess and onSyncFailed, while a polling thread moves the determinate progress dialog.
 * License state passes between methods through the "lictime" preference: doLicensing and
 * reactiveLicense write it, and initViews reads it for the expiry banner and the retry dialog.
 * Leaving for another screen starts the target activity and finishes this one.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.dao.ItgrpDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemTax;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Tax;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.GrpprvDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.dao.UsrgrpDao;
import com.galdenix.bee.bpmc.bl.db.model.City;
import com.galdenix.bee.bpmc.bl.db.model.Grpprv;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.PriceLvl;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.db.model.Usrgrp;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.CashierGet;
import com.galdenix.bee.bpmc.bl.net.model.CashierReturn;
import com.galdenix.bee.bpmc.bl.net.model.CheckLicPost;
import com.galdenix.bee.bpmc.bl.net.model.CheckLicReturn;
import com.galdenix.bee.bpmc.bl.net.model.LicPost;
import com.galdenix.bee.bpmc.bl.net.model.LicReturn;
import com.galdenix.bee.bpmc.regevent.DownloadStatusEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.custom.ScroolTextView;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.KelolaProdukDialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.DownloadMasterP;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.DownloadMasterI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;
import com.google.android.material.navigation.NavigationView;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view for the Posses, operator, cashier and download-master presenters and as the
 * drawer's item listener. Most of its state lives in shared preferences, so the same checks are
 * rerun on every onResume.
 */
public class DashboardActivity_p extends BAppCompatActivity implements PossesI, OperatorI, CashierI, NavigationView.OnNavigationItemSelectedListener, DownloadMasterI {


    private boolean isAppsFirstRun = false;
    private boolean isDummyMode = false;


    private List<Cashier> loadCashier = new ArrayList<Cashier>();
    private MaterialDialog mProgressDialog;

    /**
     * Latest progress step reported by the sync. It is written by onSyncProgress and the EventBus
     * subscriber and read by the polling thread in showProgressDeterminateDialog, which adds it to
     * the bar every 200 ms rather than setting the bar to it.
     */
    private Integer mProgressDownload = 0;

    @BindColor(R.color.background_disable)
    int mCBgDisable;
    @BindColor(R.color.invoice_secondary_backgroud)
    int mCSecondary;
    @BindDrawable (R.drawable.ic_bpm_close)
    Drawable mIcClose;
    @BindDrawable (R.drawable.ic_bpm_open)
    Drawable mIcOpen;
    @BindDrawable(R.drawable.ic_bpm_pos_disactive)
    Drawable mIcPosDisactive;

    @BindView(R.id.activity_home_p_menu_iscOpenClose)
    ImageSquareCardView mIscOpenClose;

    @BindView(R.id.activity_home_p_menu_llOpenClose)
    CardView mLlOpenClose;

    @BindView(R.id.activity_home_p_menu_tvOpenClose)
    TextView mTvOpenClose;
    @BindView(R.id.activity_home_p_menu_iscPos)
    ImageSquareCardView mIscPos;
    @BindView(R.id.activity_home_p_menu_llPos)
    CardView mLlPos;
    @BindView(R.id.activity_home_p_menu_tvPos)
    TextView mTvPos;
    @BindView(R.id.activity_home_p_menu_iscQueue)
    ImageSquareCardView mIscQueue;
    @BindView(R.id.activity_home_p_menu_llQueue)
    CardView mLlQueue;
    @BindView(R.id.activity_home_p_menu_tvQueue)
    TextView mTvQueue;

    @BindDrawable(R.drawable.ic_bpm_queue_disactive)
    Drawable mIcQueueDisactive;
    @BindDrawable(R.drawable.ic_bpm_report_disactive)
    Drawable mIcReportDisactive;

    @BindView(R.id.activity_home_p_menu_iscReport)
    ImageSquareCardView mIscReport;
    @BindView(R.id.activity_home_p_menu_llReport)
    CardView mLlReport;
    @BindView(R.id.activity_home_p_menu_tvReport)
    TextView mTvReport;


    @BindView(R.id.activity_home_p_menu_iscDashboard)
    ImageSquareCardView mIcsDashboard;
    @BindView(R.id.activity_home_p_menu_llDashboard)
    CardView mLlDashboard;
    @BindView(R.id.activity_home_p_menu_tvDashboard)
    TextView mTvDashboard;

    @BindView(R.id.activity_home_p_footer)
    TextView mFooter;
    @BindView(R.id.toolbar_dashboard)
    Toolbar mToolbar;

    /**
     * Count of sales not yet uploaded, kept as text for the footer built in initViews.
     */
    private String mTransaksiHaventUpload;
    @BindString(R.string.home)
    String mHome;

    /**
     * Worker that polls sync progress for the download dialog. It is interrupted by onSyncSuccess,
     * onSyncFailed, the dialog's cancel listener and startThread.
     */
    private Thread mThread;
    @BindView(R.id.app_bar_tvMar)
    ScroolTextView mTvReminder;

    private String deviceInfo;
    private String deviceName;

    private OperatorListP mOperatorListP;
    private CashierListP mCashierListP;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private Operator operator;
    private Cashier cashier;
    private NavigationView mNavigationView;
    private Fragment mFragmentDashboard;
    private PossesListP mPossesListP;
    private InvoiceListP mInvoiceListP;

    private Menu mMenu;

    /**
     * Static flag set by validasi from the active Posses rows and read by onOpencloseClick to pick
     * which screen the first tile opens.
     */
    public static boolean isOpenCashier;
    private List<License> lisensi;
    private String currentDate;
    private String month, day, year;
    private BigDecimal bMonth, bYear, bDay;
    private String cleanDate;
    private String nCleanDate;
    private Calendar calendar;

    private Long mCashID;
    private String mCashbranch_id;
    private DownloadMasterP downloadMasterP;
    private String apiKey = "";
    private Intent downloadIntent;
    String checkVersion = "";

    /**
     * EventBus handler for download status events. It only stores the value, so the bar moves on
     * the next poll of the progress thread. Registration happens in onStart and removal in
     * onDestroy, so events posted before onStart are not seen here.
     */
    @Subscribe
    public void progressDownload(DownloadStatusEvent evt) {
        mProgressDownload = evt.getProgressDownload();
    }

    private BApi mBApi;
    private String mBranch;
    private Handler handler;
    private List<Sale> listSaleHaventUpload;
    private Call<CashierReturn> mCallCashierReturn;
    private Call<CashierGet> mCallCashierUser;
    private List<City> mCityList;
    List<Item> mItem;
    private List<ItemTax> mItemTax;
    private List<PriceLvl> mPriceLvlList;
    private Sale mSale;
    private List<Tax> mTaxList;
    private String paperSize;
    private Integer status;
    private String versionCode;

    /**
     * Binds views and resources with ButterKnife, loads the user whose id is stored under the
     * pref_user key (0 when unset) to take its API key, and creates the presenters. It then
     * records "dashboard" as the current activity status and clears the login flag. All view setup
     * and checks wait for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_p);
        // Binding must come first, because initViews, validasi and reminderLisensi all touch
        // @BindView fields that are null until this runs.
        ButterKnife.bind(this);
        User user = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_user), 0));
        apiKey = user.getUserApi();
        ctx = this;

        // The presenters must exist before onResume runs validasi and before any dialog button
        // calls downloadMasterP.doSync().
        initPresenter();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.activity_status), "dashboard").apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getResources().getString(R.string.loginStatus), false).apply();
    }

    /**
     * Keeps the inflated menu so CheckConnection can later recolor its first item as the
     * connection indicator.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manu_status_connection, menu);
        mMenu = menu;
        return true;
    }

    /**
     * Offers a master-data download when the local item table is empty. A SQLException leaves the
     * count at 0, so a read failure also raises the prompt. Confirming starts
     * DownloadMasterP.doSync() and opens the progress dialog, and declining just closes the
     * prompt.
     */
    private void checkingDataItem(){
        int totalItem = 0;
        try {
            totalItem = ItemDao.getInstance().read().size();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if(totalItem <= 0){
            MaterialDialog dialog = DialogBuilder.showYesNoDialog(DashboardActivity_p.this, "INFORMASI", getResources().getString(R.string.info_item_kosong));
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    downloadMasterP.doSync();
                    showProgressDeterminateDialog(DashboardActivity_p.this);
                }
            });

            dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });

            // The prompt can be closed only by one of its two buttons, not by back or an outside
            // touch.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Undoes the Bluetooth receiver registration made in initViews and the EventBus registration
     * made in onStart.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
        EventBus.getDefault().unregister(this);
    }


    //##REMINDER LICENSI
    private void reminderLisensi(String licTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date tglExp = sdf.parse(licTime);
        Calendar weekBefore = Calendar.getInstance();
        weekBefore.setTime(tglExp);
        weekBefore.add(Calendar.DATE, -7);

        Date now = new Date();
        String daRemain = String.valueOf((weekBefore.getTime().getTime() - tglExp.getTime()) / 1000 / 60 / 60 / 24).replaceAll("-", "");
        Long diff = Long.parseLong(daRemain);
        // Both bounds are exclusive, so exactly at weekBefore or at the expiry instant the banner
        // is hidden.
        if (now.after(weekBefore.getTime()) && now.before(tglExp)) {

            mTvReminder.setVisibility(View.VISIBLE);
            mTvReminder.startScroll();
            // The leading non-breaking spaces, which HTML rendering does not collapse, keep a
            // blank gap ahead of the scrolling message, and the end date is shown in dd MMM yyyy
            // form.
            mTvReminder.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Masa aktif lisensi device anda akan berakhir pada <b>" + new SimpleDateFormat("dd MMM yyyy").format(tglExp) + "</b>. Mohon lakukan perpanjangan Beepos Mobile !"));
            mTvReminder.setSelected(true);
        } else {
            mTvReminder.setVisibility(View.GONE);
        }
    }

    /**
     * Reruns the whole dashboard setup each time the screen comes back to the front. Order
     * matters. initPrefsFirstRun must run before checkUpdate so a fresh install already has
     * "checkUpdate" set and skips the forced-sync notice. initViews reads "lictime" before
     * doLicensing's asynchronous check rewrites it, so the banner and expired dialog reflect the
     * previous check. The second initPrefsFirstRun call finds "first-run" already 1 and changes
     * nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initViews();
        initPrefsFirstRun();
        appVersion();
        initPrefsFirstRun();
        // Starts the sync service off the main thread through LoadAllTask.
        new LoadAllTask(this).execute();
        doLicensing(this);
        // Runs after initViews so the tiles it enables or disables are already bound and the
        // header is filled.
        validasi();
        checkUpdate();
        // Initializes Joda-Time's Android time-zone data for later code that uses Joda types.
        JodaTimeAndroid.init(this);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.activity_status), "dashboard").apply();

    }

    /**
     * Handles two startup notices. When the "checkUpdate" preference is still empty, a dialog that
     * back cannot dismiss requires a master-data sync, and onSyncSuccess later sets the preference
     * to "true" so the notice stops. Separately, when the boolean "check_update_salecrcvs" is set,
     * a notice asks for a data re-upload and clears the flag once acknowledged. checkVersion is
     * kept in a field because onSyncSuccess tests it to know whether the finished sync was the
     * forced one.
     */
    private void checkUpdate() {
        checkVersion = PreferenceManager.getDefaultSharedPreferences(this).getString("checkUpdate", "");
        if(checkVersion.isEmpty()){
            MaterialDialog dialog = DialogBuilder.showInfoCallbackDialog(this, "Informasi", getResources().getString(R.string.info_update));
            dialog.setCancelable(false);
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    downloadMasterP.doSync();
                    showProgressDeterminateDialog(DashboardActivity_p.this);
                }
            });
        }
        final String check = "check_update_salecrcvs";
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(check, false)){
            MaterialDialog dialog = DialogBuilder.showInfoCallbackDialog(this, "Informasi", "Silahkan upload data ulang untuk memperbaiki transaksi yang terkena debit kredit, mohon maaf atas ketidaknyamanannya");
            dialog.setCancelable(false);
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    // commit() writes synchronously, so the flag is cleared on disk before the
                    // user can leave the screen.
                    PreferenceManager.getDefaultSharedPreferences(DashboardActivity_p.this).edit().putBoolean(check, false).commit();
                }
            });
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    private Context ctx;
    private Boolean isLicenseGranted;
    private MaterialDialog dialog_konfirmasi;
    private Call<LicReturn> mCallLicReturn;

    /**
     * Confirms the license on every resume and does nothing when no license row is stored. Online,
     * it posts the first license's serial and a device identifier to the check endpoint. A granted
     * answer stores the returned expiry and product and writes the expiry into "lictime". Any
     * other 200 answer writes "expired", which initViews turns into the retry dialog on the next
     * resume. Offline, the stored expiry decides, and an expired license gets a dialog whose only
     * way forward opens help and closes the dashboard. Every exception is caught and printed.
     */
    private void doLicensing(final Context ctx) {
        try {
            String deviceName = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.device_name), "");
            final List<License> licensi = LicenseDao.getLicenseDao().read();
            User mUsr = UserDao.getUserDao().getUserById(
                    PreferenceManager.getDefaultSharedPreferences(this).getInt("user_active", 0));
            if (!licensi.isEmpty()) {
                final String prefKeyLic = getResources().getString(R.string.pref_exp_licensi);

                if(ConnectionUtil.isNetworkAvailable(this) && ConnectionUtil.isInternetAvailable()){
                    BApi api = BNetHelper.build(this, "https://app.pos-cloud.example", mUsr.getUserApi());
                    CheckLicPost checkLicPost = new CheckLicPost();
                    checkLicPost.setSernum(licensi.get(0).getLicNumber());
                    // Without a saved device name, the identifier is ANDROID_ID, then "-",
                    // manufacturer and device, then "-" and the build serial. Otherwise the saved
                    // name is sent; reactiveLicense also stores that name as the user's
                    // company-name field and sends it as its device info.
                    if (deviceName.isEmpty() ) {
                        checkLicPost.setDeviceinfo(Settings.Secure.getString(
                                getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID)
                                + "-" + Build.MANUFACTURER + Build.DEVICE + "-" + Build.SERIAL);
                    } else {
                        checkLicPost.setDeviceinfo(deviceName);
                    }
                    api.postCheckLic(checkLicPost).enqueue(new Callback<CheckLicReturn>() {
                        @Override
                        public void onResponse(Call<CheckLicReturn> call, Response<CheckLicReturn> response) {

                            // Only HTTP 200 is handled. Other codes and network failures leave
                            // "lictime" as it was, so the previous verdict stands.
                            if (response.code() == 200) {
                                if (response.isSuccessful() && response.body().getData().getStatus()) {
                                    try {
                                        // The new License reuses the stored id, serial and name,
                                        // so only the expiry and the product item come from the
                                        // server's answer.
                                        License licence = new License();
                                        licence.setId(licensi.get(0).getId());
                                        licence.setLicExp(new SimpleDateFormat("yyyy-MM-dd").parse(response.body().getData().getExpdate()));
                                        licence.setLicNumber(licensi.get(0).getLicNumber());
                                        licence.setLicName(licensi.get(0).getLicName());
                                        licence.setItem(response.body().getData().getProduct());
                                        LicenseDao.getLicenseDao().save(licence);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    // "lictime" holds the expiry string exactly as the server sent
                                    // it, and reminderLisensi later parses it as yyyy-MM-dd.
                                    PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("lictime", response.body().getData().getExpdate()).apply();
                                    Log.i("CHECKLICENSE", "LICENSE STILL RUNNING");
                                } else {
                                    PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("lictime", "expired").apply();
                                    Log.i("CHECKLICENSE", "LICENSE ARE EXPIRED");
                                }

                            }

                        }

                        @Override
                        public void onFailure(Call<CheckLicReturn> call, Throwable t) {
                            if (t.getMessage() != null&&!t.getMessage().isEmpty()) {
                                Log.i("CHECKLICENSE", "CHECKLICENSE ERROR : " + t.getMessage());
                            } else {
                                Log.i("CHECKLICENSE", "CHECKLICENSE ERROR");
                            }
                        }
                    });
                    Log.i("CHECKLICENSE", "ISCONNECTED");
                }else {
                    // Offline path. compare is at most 0 while now is at or before the stored
                    // expiry. Within that period the dialog still appears when the string under
                    // pref_exp_licensi equals "expired". After the expiry the dialog appears in
                    // every case. Both dialog cases write "expired" into "lictime".
                    String lictime = PreferenceManager.getDefaultSharedPreferences(this).getString(prefKeyLic, "");
                    Date now = new Date();
                    int compare = now.compareTo(licensi.get(0).getLicExp());
                    if(compare <= 0){
                        if (lictime.compareTo("expired") == 0) {
                            // The dialog cannot be cancelled, so its positive button, which opens
                            // the help screen and finishes the dashboard, is the only way out.
                            MaterialDialog dialog = DialogBuilder.showInfoDialogs(this, "INFORMASI", "Maaf Lisensi BeePos Mobile Anda Telah Berakhir\nSilahkan Kontak Sales Kami Untuk Informasi Lebih Lanjut");
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("lictime", "expired").apply();
                            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    startActivity(IntentChooser.getHelpIntent(ctx));
                                    finish();
                                }
                            });
                            Log.i("CHECKLICENSE", "LICENSE ARE EXPIRED");
                        }else{
                            Log.i("CHECKLICENSE", "LICENSE STILL RUNNING");


                        }
                    }else{
                        MaterialDialog dialog = DialogBuilder.showInfoDialogs(this, "INFORMASI", "Maaf Lisensi BeePos Mobile Anda Telah Berakhir\nSilahkan Kontak Sales Kami Untuk Informasi Lebih Lanjut");
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("lictime", "expired").apply();
                        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startActivity(IntentChooser.getHelpIntent(ctx));
                                finish();
                            }
                        });
                        Log.i("CHECKLICENSE", "LICENSE ARE EXPIRED");
                    }

                    Log.i("CHECKLICENSE", "NOT CONNECT (OFFLINE)");

                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds default settings once, guarded by the integer "first-run" preference, which is 0 when
     * absent. Each sp variable is the same default preference file, so the separate editors all
     * write into one store, and apply() makes each value visible in memory at once. "checkUpdate"
     * is set to "true" here so a new install skips the forced-sync notice in checkUpdate.
     * "whatsnew" is set to true so the what's-new dialog in initViews stays hidden.
     */
    private void initPrefsFirstRun() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences sp3 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences sp4 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences sp5 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences sp6 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences sp7 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences sp8 = PreferenceManager.getDefaultSharedPreferences(this);
        //LOGIC FIRST RUN
        if (sp.getInt("first-run", 0) == 0) {
            SharedPreferences.Editor editor = sp.edit();
            SharedPreferences.Editor editor1 = sp1.edit();
            SharedPreferences.Editor editor2 = sp2.edit();
            SharedPreferences.Editor editor3 = sp3.edit();
            SharedPreferences.Editor editor4 = sp4.edit();
            SharedPreferences.Editor editor5 = sp5.edit();
            SharedPreferences.Editor editor6 = sp6.edit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("checkUpdate", "true").commit();
            SharedPreferences.Editor editor7 = sp7.edit();
            SharedPreferences.Editor editor8 = sp8.edit();
            // Writing the flag first means a later call in the same resume, as onResume makes,
            // skips this whole block.
            editor.putInt("first-run", 1).apply();

            //SETTING MULAI DARI SINI
            editor1.putBoolean(getResources().getString(R.string.pref_key_load_images), true).apply();
            editor2.putString(getResources().getString(R.string.pref_util_lpChoose_Cust), getResources().getString(R.string.cust_table)).apply();
            editor2.putString(getResources().getString(R.string.pref_util_lpTable), getResources().getString(R.string.table_20)).apply();
            editor3.putBoolean(getResources().getString(R.string.pref_print_sp_Auto_Print_Struck), true).apply();
            editor4.putBoolean(getResources().getString(R.string.pref_key_wrap), false).apply();
            editor5.putString(getResources().getString(R.string.pref_key_font), "Medium").apply();
            editor6.putBoolean("aktifkan_print_logo", true).apply();
            editor7.putString("branch_logo", "logo_bpmc_01").apply();
            editor8.putBoolean(getResources().getString(R.string.pref_invoice_cbp_tax), true).apply();
            // The two counters start at 1, and the cash preset, printer type, copy count, sync
            // period, batch size and paper size are stored as strings, the form in which
            // preference screens keep list values.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(getResources().getString(R.string.counting), 1).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_util_presetKasir), "100.000").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_print_lpChoose_Printer), "Bluetooth").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_print_lpCopy_Struck), "1").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_sync_Periode), "15").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_header), true).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_footer), true).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(getResources().getString(R.string.shift_counting), 1).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_sync_BatchSize), "AUTO").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_print_lpPaper_Size), "32").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getResources().getString(R.string.pref_draft_active), false).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getResources().getString(R.string.whatsnew), true).apply();

            Utils.getTotalRAM(this);
            isAppsFirstRun = true;
        }
    }

    /**
     * Rebuilds the screen state on each resume. It registers the Bluetooth state receiver, updates
     * the license banner, prompts for a download when there are no items, sets up the toolbar and
     * drawer toggle, and shows the count of sales not yet uploaded. It fills the drawer header
     * with the active cashier and license name, then shows the expired-license and what's-new
     * dialogs when their preferences call for them.
     */
    private void initViews() {

        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver hears Bluetooth adapter on and off changes, and onDestroy unregisters it.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);

        // "lictime" holds a yyyy-MM-dd expiry or "expired", or it is empty before any license
        // check has stored a value.
        final String licTime = PreferenceManager.getDefaultSharedPreferences(this).getString("lictime", "");
        try {
            reminderLisensi(licTime);
        }  catch (ParseException e) {
            e.printStackTrace();
        }
        checkingDataItem();
        findViewById(R.id.app_bar_main_appBarLayout).bringToFront();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.home);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // initViews runs on every resume, so the previous toggle is detached before a new one is
        // added. Otherwise each resume would stack another listener on the drawer.
        if (mDrawerToggle != null) {
            mDrawerLayout.removeDrawerListener(mDrawerToggle);
        }
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerToggle = toggle;

        mDrawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is currently open.
        toggle.syncState();

        List<Sale> listSaleHaventUpload = new ArrayList<>();
        try {
            listSaleHaventUpload = SaleDao.getInstance().getSaleHaventUploaded();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // On a SQLException the list stays empty and the footer reports 0. Tapping the footer
        // opens the manual sync screen.
        mTransaksiHaventUpload = String.valueOf(listSaleHaventUpload.size());
        mFooter.setText(mTransaksiHaventUpload + " transaksi belum di upload");
        mFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentChooser.getManualSyncP(DashboardActivity_p.this));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // The first license row supplies the company name shown in the drawer header.
        License license = null;
        try {
            license = LicenseDao.getLicenseDao().read().get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }


        mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);

        int[][] state = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };
        int[] color = new int[]{
                Color.WHITE,
                Color.WHITE,
                Color.WHITE,
                Color.WHITE
        };
        ColorStateList colorStateList = new ColorStateList(state, color);

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };

        int[] colors = new int[]{
                this.getResources().getColor(R.color.primary),
                this.getResources().getColor(R.color.primary),
                this.getResources().getColor(R.color.primary),
                this.getResources().getColor(R.color.primary)

        };

        // Every state maps to the primary color, so drawer icons keep one tint whether enabled,
        // pressed or unchecked.
        ColorStateList colorStateList1 = new ColorStateList(states, colors);
        mNavigationView.setItemIconTintList(colorStateList1);

        // LAYOUT Header
        View headerView = mNavigationView.getHeaderView(0);
        TextView tvPer = (TextView) headerView.findViewById(R.id.nav_header_main_tvPer);
        TextView tvKas = (TextView) headerView.findViewById(R.id.nav_header_main_tvKas);
        try {
            tvKas.setText(CashierDao.getCashierDao().getActiveCashier().getCashier());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        tvPer.setText(license.getLicName());


        // Leaves the first drawer entry unchecked so no entry looks selected on the home screen.
        mNavigationView.getMenu().getItem(0).setChecked(false);

        // matches("expired") is a whole-string regex match, so only the exact marker written by
        // doLicensing triggers the dialog, never a date string. The negative button reloads the
        // stored user and calls reactiveLicense when checkInternetPermission allows.
        if (licTime.matches("expired")) {
            MaterialDialog dialog = DialogBuilder.showRetryDialog(DashboardActivity_p.this, "INFORMASI", "Maaf Lisensi BeePos Mobile Anda Telah Berakhir\nSilahkan Kontak Sales Kami Untuk Informasi Lebih Lanjut\natau silahkan tekan tombol retry apabila sudah perpanjang lisensi.");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    User mUser = new User();
                    try {
                        mUser = UserDao.getUserDao().getUser();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if(ConnectionUtil.checkInternetPermission(DashboardActivity_p.this)){
                        reactiveLicense(mUser, DashboardActivity_p.this);
                    }

                }
            });
        }

        // The dialog shows only while "whatsnew" is false. Both the first-run defaults and its
        // positive button set the flag to true, so once acknowledged it does not return.
        if(!PreferenceManager.getDefaultSharedPreferences(DashboardActivity_p.this).getBoolean(getResources().getString(R.string.whatsnew), false)){
            MaterialDialog dialog = DialogBuilder.showInfoDialogTitle(DashboardActivity_p.this, "What's New", getResources().getString(R.string.whatsnew_info));
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    PreferenceManager.getDefaultSharedPreferences(DashboardActivity_p.this).edit().putBoolean(getResources().getString(R.string.whatsnew), true).commit();
                }
            });
        }
        checkInternetPermissionStatus();

    }

    private void checkInternetPermissionStatus() {

    }


    /**
     * Decides whether the database still needs its initial setup. Empty user groups or empty group
     * permissions open the progress dialog, provided checkInternetPermission(this, 1) passes. A
     * read failure leaves the lists empty, which also counts as needing setup.
     */
    private void checkNewUpdate() {
        List<Usrgrp> usrGroup = new ArrayList<>();
        List<Grpprv> grpPermissions = new ArrayList<>();
        new ArrayList<>();

        try {
            usrGroup = UsrgrpDao.getUsrgrpDao().read();
            grpPermissions = GrpprvDao.getGrpprvDao().read();
            ItgrpDao.getItgrpDao().read();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        boolean startSetupDatabase = usrGroup.isEmpty() || grpPermissions.isEmpty();
        if (startSetupDatabase && ConnectionUtil.checkInternetPermission(this, 1)) {
            showProgressDeterminateDialog(DashboardActivity_p.this);
        }
    }


    /**
     * Registers for DownloadStatusEvent. The isRegistered check is needed because EventBus throws
     * when an object registers twice, which would otherwise happen each time the activity restarts
     * without being destroyed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * These presenters serve validasi, the logout paths and every doSync call.
     */
    private void initPresenter() {
        downloadMasterP = new DownloadMasterP(this, this);
        mPossesListP = new PossesListP(this);
        mOperatorListP = new OperatorListP(this);
        mCashierListP = new CashierListP(this);
    }

    /**
     * Without an active operator it opens operator login. finish() does not end this method, so
     * the tile state below is still applied before the activity closes. With no active Posses
     * rows, the first tile shows the mIcOpen icon and the "Buka Kasir" label, the POS tile is
     * disabled and greyed, and the report tile is enabled. Otherwise the first tile switches to
     * mIcClose and "Tutup Kasir". isOpenCashier records which case applied.
     */
    private void validasi() {
        try {
            if (OperatorDao.getOperatorDao().getActiveOperator() == null) {
                startActivity(IntentChooser.getLoginOpratorIntentP(this));
                this.finish();
            } else {
                operator = mOperatorListP.getActiveOperator();
                cashier = mCashierListP.getActiveCashier();
            }
            if (PossesDao.getPossesDao().getActivePosses().size() == 0){
                mIscOpenClose.setImageDrawable(mIcOpen);
                mTvOpenClose.setText("Buka Kasir");
                isOpenCashier = false;
                mLlPos.setEnabled(false);
                mLlPos.setClickable(false);
                mIscPos.setImageDrawable(mIcPosDisactive);
                mTvPos.setTextColor(mCBgDisable);

                mLlReport.setEnabled(true);
                mLlReport.setClickable(true);
            } else {
                try {
                    mIscOpenClose.setImageDrawable(mIcClose);
                    mTvOpenClose.setText("Tutup Kasir");
                    isOpenCashier = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs settings migrations whenever the installed versionCode differs from the one saved in
     * the private "app_version" file, which is -1 when none was saved. A saved version below 32,
     * including that -1, also resets the shift counter to 1. On any change, the batch size
     * defaults to "AUTO" if blank, invoice tax is turned on, the saved discount symbol and value
     * are cleared, and the paper size is reset to "32". Example: saved 31 with 33 installed runs
     * every step, while saved 33 with 33 installed runs none.
     */
    public void appVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int verCode = pInfo.versionCode;

            final SharedPreferences preferences = getSharedPreferences("app_version", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = preferences.edit();
            editor.apply();

            int lastVersion = preferences.getInt("last_version", -1);
            if (lastVersion != verCode) {
                if(lastVersion < 32){
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(getResources().getString(R.string.shift_counting), 1).apply();
                }
                if (PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_sync_BatchSize), "").isEmpty()) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_sync_BatchSize), "AUTO").apply();
                    Utils.getTotalRAM(this);
                }
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_tax), true).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("discSymbol", "").apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("discVal", "").apply();

                PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.pref_print_lpPaper_Size), "32").apply();

            }
            // The version is saved on every call, changed or not. commit() writes synchronously,
            // so the next resume compares against it.
            editor.putInt("last_version", verCode);


            editor.commit();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Opens getTutupKasirIntentP's screen when isOpenCashier is true and getBukaKasirIntentP's
     * otherwise, then finishes the dashboard with a slide.
     */
    @OnClick (R.id.activity_home_p_menu_llOpenClose)
    void onOpencloseClick() {
        if ( isOpenCashier ) {
            startActivity(IntentChooser.getTutupKasirIntentP(this));
        } else {
            startActivity(IntentChooser.getBukaKasirIntentP(this));

        }
        finish();
        IntentChooser.slideToLeft(this);
    }

    @OnClick (R.id.activity_home_p_menu_llReport)
    void onLaporanClick() {
        startActivity(IntentChooser.getLaporanIntentP(this));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * validasi disables and greys this tile when no Posses row is active, so it only responds once
     * one is.
     */
    @OnClick (R.id.activity_home_p_menu_llPos)
    void onPosClick() {
        startActivity(IntentChooser.getOrderIntentP(this));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    @OnClick (R.id.activity_home_p_menu_llQueue)
    void onQueueClick() {
        startActivity(IntentChooser.getTransPenjualanIntentP(this));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens getSetoranKasirP's screen when readOptimized(1L) returns any Posses row. Otherwise it
     * offers to start through getBukaKasirIntent, and the negative button only closes the offer. A
     * SQLException skips both paths silently.
     */
    @OnClick(R.id.activity_home_p_menu_llDashboard)
    void onDashboardClick() {
        try {
            final List<Posses> listPosses = new ArrayList<>();
            listPosses.addAll(PossesDao.getPossesDao().readOptimized(1L));

            if (listPosses.size() > 0) {
                startActivity(IntentChooser.getSetoranKasirP(this));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                MaterialDialog dialog = DialogBuilder.showPositiveNegativeDialog(DashboardActivity_p.this, "BUKA KASIR",
                        "KEMBALI", "Anda belum memiliki riwayat transaksi untuk dilihat.\nMulai transaksi sekarang?");

                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startActivity(IntentChooser.getBukaKasirIntent(DashboardActivity_p.this));
                        finish();
                        IntentChooser.slideToLeft(DashboardActivity_p.this);
                    }
                });

                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });

            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Allows logout only when getSaleHaventUploaded returns no sales, and a read failure leaves
     * the list empty, which also allows it. Confirming marks the active operator and cashier
     * inactive through their presenters and opens operator login with a reverse slide. Otherwise a
     * notice asks the user to sync every sale first.
     */
    @OnClick(R.id.activity_home_p_menu_tvPen)
    void onLogoutClick() {
        List<Sale> listSaleHaventUpload = new ArrayList<>();
        try {
            listSaleHaventUpload = SaleDao.getInstance().getSaleHaventUploaded();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if(listSaleHaventUpload.size() == 0 ){
            MaterialDialog dialog_konfirmasi = DialogBuilder.showInfoDialogsOKCANCEL(this, "Perhatian", "Yakin ingin Logout?");
            dialog_konfirmasi.show();
            dialog_konfirmasi.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    mOperatorListP.setStatusOperator(operator, false);
                    mCashierListP.setStatusActiveCashier(cashier, false);
                    startActivity(IntentChooser.getLoginOpratorIntentP(getApplicationContext()));
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            });
            dialog_konfirmasi.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog_konfirmasi.dismiss();
                }
            });
        }else {
            MaterialDialog dialogs = DialogBuilder.showInfoDialogs(this, "Perhatian", "Anda tidak dapat logout pastikan seluruh data transkasi telah ter-sync !");
            dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialogs.dismiss();
                }
            });
        }
    }


    /**
     * Back first closes an open drawer. Only with the drawer closed does it ask to confirm
     * leaving, and confirming finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            MaterialDialog dialog = DialogBuilder.showYesNoDialog(DashboardActivity_p.this, "INFORMASI", "Yakin ingin Keluar?");
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    finish();
                }
            });
            dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Stores the values for the polling thread, which adds the progress to the bar and shows the
     * text on its next 200 ms tick.
     */
    @Override
    public void onSyncProgress(int progress, String text) {
        mProgressDownload = progress;
        mDialogMessage = text;
    }

    private String mDialogMessage;

    /**
     * When the finished sync was the one forced by checkUpdate (checkVersion empty), it stores
     * "checkUpdate" so the notice stops and sets "recalculate_posses" if any Posses row is active.
     * Then, on the main thread, it stops the poller, shows "Done" and dismisses the dialog 2000 ms
     * later.
     */
    @Override
    public void onSyncSuccess() {
        if (checkVersion.isEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("checkUpdate", "true").commit();
            try {
                if(PossesDao.getPossesDao().getActivePosses().size() != 0){
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("recalculate_posses", true).commit();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // The dialog and thread are changed inside runOnUiThread, so they are touched on the main
        // thread whichever thread delivers this callback.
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
     * Stops the poller and closes the progress dialog when one exists, then shows a failure notice
     * that cannot be cancelled. Its neutral button opens a second dialog holding the throwable's
     * message.
     */
    @Override
    public void onSyncFailed(final Throwable t) {
        if (mThread != null) {
            mThread.interrupt();
        }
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
                final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(DashboardActivity_p.this, "Informasi", t.getMessage());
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

    /**
     * Handles drawer choices, then always closes the drawer and returns true so the item counts as
     * handled. The data update runs a sync with the progress dialog when checkInternetPermission
     * allows. The sales list, manual upload and settings entries open their screens and finish the
     * dashboard. Logout, also gated on checkInternetPermission, asks for confirmation and clears
     * the active operator and cashier. The product entry offers to open a fixed web address in a
     * browser.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch(menuItem.getItemId()){
            case R.id.menu_drawer_dashboard_updateData:
                if (ConnectionUtil.checkInternetPermission(this)) {
                    downloadMasterP.doSync();
                    showProgressDeterminateDialog(DashboardActivity_p.this);
                }
                break;
            case R.id.menu_drawer_dashboard_listPenjualan:
                startActivity(IntentChooser.getTransPenjualanIntentP(getApplicationContext()));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.menu_drawer_dashboard_manualUpload:
                startActivity(IntentChooser.getManualSyncP(getApplicationContext()));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.menu_drawer_dashboard_setting:
                startActivity(IntentChooser.getSettingIntentP(getApplicationContext()));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.menu_drawer_dashboard_logout:
                if (ConnectionUtil.checkInternetPermission(this)) {
                    MaterialDialog dialog = DialogBuilder.showYesNoDialog(DashboardActivity_p.this, "INFORMASI", "Yakin ingin Logout?");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mOperatorListP.setStatusOperator(operator, false);
                            mCashierListP.setStatusActiveCashier(cashier, false);
                            startActivity(IntentChooser.getLoginOpratorIntentP(getApplicationContext()));
                            finish();
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                    });
                    dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                }
                break;
            case R.id.menu_drawer_dashboard_produk:
                new KelolaProdukDialogBuilder(this).build().getBuilder().positiveText("Kelola Sekarang").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Uri uri = Uri.parse("https://app.pos-cloud.example/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }).negativeText("Nanti").negativeColor(getResources().getColor(R.color.gray600)).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Created by showProgressDeterminateDialog, so it is null until the first sync starts.
     */
    private MaterialDialog mDownloadDialog;

    /**
     * Opens the progress dialog that follows each DownloadMasterP.doSync() call and stores it in
     * mDownloadDialog for onSyncSuccess and onSyncFailed to close. When it appears, a worker kept
     * in mThread polls every 200 ms, adds the last reported mProgressDownload to the bar and
     * copies mDialogMessage into the content on the main thread. Example: a reported value of 25
     * on every poll takes the bar from 0 to 100 in four polls, about 800 ms, which ends the loop.
     */
    public void showProgressDeterminateDialog(Activity activity) {
        // Determinate dialog with a 0 to 100 range. Back and outside touches don't close it, so it
        // only goes away when onSyncSuccess or onSyncFailed dismisses it.
        mDownloadDialog = new MaterialDialog.Builder(activity)
                .content("Mohon Tunggu, Sedang Memuat Data Item...")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Interrupting mThread ends the polling loop either at its sleep, which
                        // breaks on InterruptedException, or at the isInterrupted check.
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Poll the sync progress until the dialog is full or cancelled
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (mDownloadDialog.getCurrentProgress() != mDownloadDialog.getMaxProgress()
                                        && !Thread.currentThread().isInterrupted()
                                        && !mDownloadDialog.isCancelled()) {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        break;
                                    }

                                    // incrementProgress adds rather than sets, so a steady report
                                    // keeps advancing the bar and a report of 0 holds it still.
                                    mDownloadDialog.incrementProgress(mProgressDownload);

                                    // Dialog content may change only on the main thread, so each
                                    // poll posts the latest message there.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDownloadDialog.setContent(mDialogMessage);
                                        }
                                    });
                                }
                            }
                        });
                        mThread.start();
                    }
                })
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }

    /**
     * Replaces the worker in mThread, interrupting any previous one first so it is asked to stop
     * before the new one starts.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(runnable);
        mThread.start();

    }

    @Override
    public void deployItemPosses(List<Posses> listPosses) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployOperator(List<Operator> listOp) {

    }

    @Override
    public void deployCashier(List<Cashier> listCash) {

    }

    /**
     * Task started on each resume that launches the sync service through
     * BMiscellaneousUtil.startSyncService, passing isDummyMode and true, away from the main
     * thread. The constructor reads the pref_exp_licensi string on the calling thread.
     */
    public class LoadAllTask extends AsyncTask<Void, Void, Void> {

        private String expDate;
        private boolean isExp;
        private Activity activity;

        public LoadAllTask(Activity activity) {
            this.activity = activity;
            this.expDate = PreferenceManager.getDefaultSharedPreferences(activity).
                    getString(getResources().getString(R.string.pref_exp_licensi), "");
        }

        @Override
        protected Void doInBackground(Void... params) {

            BMiscellaneousUtil.startSyncService(activity, isDummyMode, true);
            return null;
        }

    }

    /**
     * Asks the server to reactivate this device's license. When the user's company-name value is
     * non-empty, it posts the user name as email, that value as device info, type "MOBILE", the
     * reactive flag and the app version name. A granted answer sets "lictime" to today's
     * yyyy-MM-dd date, which clears the expired state on the next resume, and stores the returned
     * name, serial, item and expiry as license row 1. A refused answer or a network failure leaves
     * only exit paths. With an empty company name it first asks for a device name and then calls
     * itself again.
     */
    private void reactiveLicense(final User user, final Context ctx) {
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(ctx, "INFORMASI", "VALIDASI LISENSI...", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);
        if (user != null) {
            try {
                if (!user.getCmpName().isEmpty()) {
                    LicPost licPost = new LicPost();
                    licPost.setEmail(user.getUserName());
                    licPost.setDeviceinfo(user.getCmpName());
                    licPost.setType("MOBILE");
                    licPost.setReactive(true);
                    licPost.setVersion(Utils.getVersionName(this));
                    mBApi = BNetHelper.buildWithRx(this, "https://app.pos-cloud.example", user.getUserApi());
                    mCallLicReturn = mBApi.postLic(licPost);
                    mCallLicReturn.enqueue(new Callback<LicReturn>() {
                        @Override
                        public void onResponse(Call<LicReturn> call, Response<LicReturn> response) {
                            // The granted flag chooses between the success branch and the "all
                            // licenses in use" branch below.
                            isLicenseGranted = response.body().getData().getStatus();

                            if (response.code() == 200) {
                                if (response.isSuccessful() && isLicenseGranted) {
                                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("lictime", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).apply();
                                    try {
                                        LicReturn.Data data = response.body().getData();
                                        isLicenseGranted = data.getStatus();
                                        // Only the part before the first space is parsed, so an
                                        // expiry with a time appended still parses as yyyy-MM-dd.
                                        String expdate = data.getExpdate().split(" ")[0];
                                        Date dateExp = new SimpleDateFormat("yyyy-MM-dd").parse(expdate);
                                        License licence = new License();
                                        licence.setId(1);
                                        licence.setLicName(data.getCmpname());
                                        licence.setLicNumber(data.getSerialNumber());
                                        licence.setItem(data.getItem());
                                        licence.setLicExp(dateExp);
                                        LicenseDao.getLicenseDao().save(licence);
                                    } catch (SQLException sqlEx) {
                                        sqlEx.printStackTrace();
                                    } catch (ParseException parEx) {
                                        parEx.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Toast.makeText(getApplicationContext(), "" + response.body().getData().getItem(), Toast.LENGTH_SHORT).show();
                                    dialogs.dismiss();
                                    Log.i("LICENSEPROCESS", "LICENSEPROCESS SUCCESS" + response.body().getStatus());
                                } else if (response.isSuccessful() && !isLicenseGranted) {
                                    dialogs.dismiss();
                                    try {
                                        // Both buttons of this dialog end in System.exit(1), which
                                        // stops the whole process, not just this activity.
                                        MaterialDialog dialog = DialogBuilder.showYesResetDialog(DashboardActivity_p.this, "INFORMASI", "Maaf, Lisensi Telah Digunakan Semua\n Silahkan cek daftar lisensi..");
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                dialog.dismiss();
                                                System.exit(1);
                                            }
                                        });

                                        dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                finish();
                                                System.exit(1);
                                            }
                                        });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    dialogs.dismiss();
                                    MaterialDialog dialog = DialogBuilder.showInfoDialogs(DashboardActivity_p.this, "INFORMASI", response.errorBody().toString() + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            finish();
                                            System.exit(1);
                                        }
                                    });
                                    Log.i("LICENSEPROCESS", "LICENSEPROCESS ERROR" + response.errorBody());
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<LicReturn> call, Throwable t) {
                            dialogs.dismiss();
                            // A network failure also ends the process once the notice is
                            // acknowledged.
                            MaterialDialog dialog = DialogBuilder.showInfoDialogs(DashboardActivity_p.this, "INFORMASI", "Periksa kembali sambungan data anda! System otomatis akan mematikan aplikasi.");
                            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    finish();
                                    System.exit(1);
                                }
                            });
                        }
                    });


                } else {
                    dialogs.dismiss();
                    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                    // The deviceName field holds the saved name so the input callback can read
                    // back what it wrote.
                    deviceName = sp.getString(getResources().getString(R.string.device_name), "");

                    MaterialDialog dialog = DialogBuilder.showInputDialogDeviceReactive(this
                            , R.string.title_device_name, Build.MANUFACTURER + Build.DEVICE
                            , new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence smsNumber) {
                                    // The saved name is manufacturer, device and build id, then
                                    // "-" and the typed text. The input is prefilled with
                                    // manufacturer plus device.
                                    sp.edit()
                                            .putString(getResources().getString(R.string.device_name), Build.MANUFACTURER + Build.DEVICE + Build.ID + "-" + smsNumber.toString())
                                            .apply();
                                    deviceName = sp.getString(getResources().getString(R.string.device_name), "");
                                    User dbUser = new User();
                                    try {
                                        dbUser = UserDao.getUserDao().getUser();
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }


                                    // The typed name becomes the user's company-name field, and
                                    // the stored user's name and API key are copied in. The user
                                    // is saved and its id stored under pref_user, then
                                    // reactiveLicense runs again with the user reloaded from the
                                    // database when checkInternetPermission allows.
                                    if (dbUser != null) {

                                        user.setUserName(dbUser.getUserName());
                                        user.setUserApi(dbUser.getUserApi());
                                        user.setCmpName(deviceName);
                                        try {
                                            UserDao.getUserDao().save(user);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                        PreferenceManager.getDefaultSharedPreferences(ctx)
                                                .edit().putInt(getResources().getString(R.string.pref_user), user.getId()).apply();
                                        dialog.dismiss();
                                        User mUser = new User();
                                        try {
                                            mUser = UserDao.getUserDao().getUser();
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }

                                        if(ConnectionUtil.checkInternetPermission(DashboardActivity_p.this)){
                                            reactiveLicense(mUser, DashboardActivity_p.this);
                                        }
                                    }

                                }
                            });

                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                }


            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks network and internet reachability off the main thread, then on the main thread colors
     * the first options-menu item green when both pass and red otherwise. It needs
     * onCreateOptionsMenu to have run first, since mMenu is set there.
     */
    class CheckConnection extends AsyncTask<Void, Void, Void> {
        private boolean status = false;
        @Override
        protected Void doInBackground(Void... voids) {

            // && short-circuits, so the internet probe runs only when a network is available.
            status = ConnectionUtil.isNetworkAvailable(DashboardActivity_p.this)
                    && ConnectionUtil.isInternetAvailable();
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (status) {
                mMenu.getItem(0).setIcon(ContextCompat.getDrawable(DashboardActivity_p.this, R.drawable.bpm_icon_circle_green));
            } else {
                mMenu.getItem(0).setIcon(ContextCompat.getDrawable(DashboardActivity_p.this, R.drawable.bpm_icon_circle_red));
            }

        }
    }
}
