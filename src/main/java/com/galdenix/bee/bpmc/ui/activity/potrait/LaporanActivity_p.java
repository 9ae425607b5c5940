/*
 * Runs a portrait menu screen with a toolbar and entries that open the stock check, transaction
 * recap, cash recap, manual upload and settings screens. In onCreate the steps depend on each
 * other in order: views are bound, the operator, posses and cashier presenters are created, and
 * the toolbar is set up, showing the expired-license notice if that flag is stored. It then
 * records whether a cashier session is open and writes default preferences on the first run.
 * Finally it clears the login flag and registers the shared Bluetooth receiver, which onDestroy
 * unregisters. Each onResume marks the stored activity status and asks all three presenters to
 * reload.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.CheckLicPost;
import com.galdenix.bee.bpmc.bl.net.model.CheckLicReturn;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the posses, operator and cashier view interfaces so that each presenter can be built
 * with this activity as its view, and listens for ViewPager page events.
 */
public class LaporanActivity_p extends BAppCompatActivity implements PossesI, OperatorI,
        CashierI, ViewPager.OnPageChangeListener{

    /**
     * Bind view to variable
     */
    @BindView(R.id.toolbar_laporan)
    Toolbar mToolbar;

    @BindColor(R.color.invoice_secondary_backgroud)
    int mCSecondary;
    @BindColor(R.color.background_disable)
    int mCBgDisable;

    @BindDrawable(R.drawable.ic_bpm_close)
    Drawable mIcClose;
    @BindDrawable(R.drawable.ic_bpm_open)
    Drawable mIcOpen;
    @BindDrawable(R.drawable.ic_bpm_queue_disactive)
    Drawable mIcQueueDisactive;
    @BindDrawable(R.drawable.ic_bpm_report_disactive)
    Drawable mIcReportDisactive;
    @BindDrawable(R.drawable.ic_bpm_pos_disactive)
    Drawable mIcPosDisactive;

    @BindString(R.string.home)
    String mHome;

    /**
     * feature variable
     */
    private Context ctx;

    /**
     * Created in initPresenter before validasi runs, and reused by onResume on every return to the
     * screen; neither can work before these are set.
     */
    private OperatorListP mOperatorListP;
    private PossesListP mPossesListP;
    private CashierListP mCashierListP;

    // untuk login
    private Operator operator;

    // untuk buka kasir
    public static boolean isOpenCashier;

    private Calendar calendar;
    private String day;
    private String month;
    private String year;
    private BigDecimal bDay;
    private BigDecimal bMonth;
    private BigDecimal bYear;
    private String currentDate;
    private String cleanDate;
    private String nCleanDate;

    private boolean isAppsFirstRun = false;
    private boolean isDummyMode = false;

    private Intent downloadIntent;
    private Cashier cashier;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private InvoiceListP mInvoiceListP;

    @Override
    public void deployCashier(List<Cashier> cashierList) {

    }

    @Override
    public void deployItemPosses(List<Posses> possesList) {

    }

    @Override
    public void deployOperator(List<Operator> operatorList) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the required toolbar and menu views
        // would not be found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laporan_p);
        ctx = this;

        // Binding fills mToolbar, which initViews needs for setSupportActionBar.
        ButterKnife.bind(this);
        // Must run before validasi, which reads the active operator through mOperatorListP.
        initPresenter();
        initViews();
        validasi();
        // Writes defaults only when the stored first-run marker is still 0, so repeated creates
        // leave user settings untouched.
        initPrefsFirstRun();
        JodaTimeAndroid.init(this);
        // Each creation of this screen stores the login-status flag as false.
        PreferenceManager.getDefaultSharedPreferences(LaporanActivity_p.this).edit()
                .putBoolean(getResources().getString(R.string.loginStatus), false).apply();
        //Register To handle Bluetooth Printer Connecting
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registers the single shared receiver instance for Bluetooth adapter state changes; it is
        // unregistered in onDestroy to match this call.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same singleton registered in onCreate so the activity is not kept
        // referenced by the receiver after it is destroyed.
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stores "dashboard" as the activity status on every resume, even though this screen is
        // the report menu.
        PreferenceManager.getDefaultSharedPreferences(LaporanActivity_p.this)
                .edit().putString(getResources()
                .getString(R.string.activity_status), "dashboard")
                .apply();

        // Reloads all three presenters on each resume so data changed on other screens is shown
        // when the user returns.
        mOperatorListP.loadData();
        mPossesListP.loadData();
        mCashierListP.loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void doLicensing(final Context context) {
        try {
            String lictime = PreferenceManager.getDefaultSharedPreferences(this).getString("lictime","");

            String device_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            String manufacturer = Build.MANUFACTURER;
            String model = Build.DEVICE;
            String serialNumber = Build.SERIAL;

            final List<License> licenses = LicenseDao.getLicenseDao().read();
            User user = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this).getInt("user_active",0));

            if (!licenses.isEmpty()) {
                if (ConnectionUtil.checkInternetPermission(this)) {
                    String deviceUniqeText = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID) + "-" + Build.MANUFACTURER + Build.DEVICE + "-" + Build.SERIAL;
                    String deviceInfoDef = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .getString(getResources().getString(R.string.device_name), deviceUniqeText);
                    BApi licensing = BNetHelper.build(this, "https://app.beecloud.id", user.getUserApi());
                    CheckLicPost checkLicPost = new CheckLicPost();
                    checkLicPost.setSernum(licenses.get(0).getLicNumber());
                    checkLicPost.setDeviceinfo(deviceInfoDef);

                    licensing.postCheckLic(checkLicPost).enqueue(new Callback<CheckLicReturn>() {
                        @Override
                        public void onResponse(Call<CheckLicReturn> call, Response<CheckLicReturn> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getData().getStatus()) {
                                    try {
                                        License li = new License();
                                        li.setId(licenses.get(0).getId());
                                        li.setLicExp(new SimpleDateFormat("yyyy-MM-dd").parse(response.body().getData().getExpdate()));
                                        li.setLicNumber(licenses.get(0).getLicNumber());
                                        li.setLicName(licenses.get(0).getLicName());
                                    } catch (ParseException e1) {
                                        e1.printStackTrace();
                                    }
                                    PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("lictime", response.body().getData().getExpdate()).apply();
                                    Log.i("CHECKLICENSE", "LICENSE STILL RUNNING");
                                }
                            } else {
                                PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("lictime", "expired").apply();
                                Log.i("CHECKLICENSE", "LICENSE ARE EXPIRED");
                            }
                        }

                        @Override
                        public void onFailure(Call<CheckLicReturn> call, Throwable t) {
                            if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                                Log.i("CHECKLICENSE", "CHECKLICENSE ERROR : " + t.getMessage());
                            } else {
                                Log.i("CHECKLICENSE", "CHECKLICENSE ERROR");

                            }
                        }
                    });
                    Log.i("CHECKLICENSE", "ISCONNECTED");
                } else {
                    if (new Date().compareTo(licenses.get(0).getLicExp()) <= 0 && !lictime.matches("expired")) {
                        Log.i("CHECKLICENSE", "LICENSE STILL RUNNING");
                    } else {
                        MaterialDialog dialog = DialogBuilder.showInfoDialogs(this, "INFORMASI", "Maaf Lisensi BeePos Mobile Anda Telah Berakhir\n" +
                                "Silahkan Kontak Sales Kami Untuk Informasi Lebih Lanjut");
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("lictime", "expired").commit();
                        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startActivity(IntentChooser.getHelpIntentP(ctx));
                                finish();
                            }
                        });
                        Log.i("CHECKLICENSE", "LICENSE ARE EXPIRED");
                    }
                    Log.i("CHECKLICENSE", "NOT CONNECT (OFFLINE)");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Seeds the default preferences once per install, using an int marker under "first-run": 0
     * means unset, and it is written as 1 before the defaults. All editors come from the same
     * default preference file, so every value lands in one store. The commit calls write
     * synchronously, while the later apply calls write in the background. For example, a fresh
     * install reads 0, writes the marker, sets the receipt copy count to "1", the sync period to
     * "15" and the printer type to "Bluetooth", and sets isAppsFirstRun. A later run reads 1 and
     * skips every write.
     */
    private void initPrefsFirstRun() {
        // 1. init as SharedPreferences
        SharedPreferences.Editor edt = PreferenceManager
                .getDefaultSharedPreferences(LaporanActivity_p.this).edit();

        SharedPreferences.Editor edtRun = PreferenceManager
                .getDefaultSharedPreferences(LaporanActivity_p.this).edit();

        SharedPreferences.Editor edtUtil = PreferenceManager
                .getDefaultSharedPreferences(LaporanActivity_p.this).edit();
        SharedPreferences.Editor edtPrint = PreferenceManager
                .getDefaultSharedPreferences(LaporanActivity_p.this).edit();

        SharedPreferences.Editor edtWarp = PreferenceManager
                .getDefaultSharedPreferences(LaporanActivity_p.this).edit();

        SharedPreferences.Editor edtFont = PreferenceManager
                .getDefaultSharedPreferences(LaporanActivity_p.this).edit();

        SharedPreferences.Editor edtLogo = PreferenceManager
                .getDefaultSharedPreferences(LaporanActivity_p.this).edit();
        SharedPreferences.Editor edtBranchLogo = PreferenceManager
                .getDefaultSharedPreferences(LaporanActivity_p.this).edit();

        // A default of 0 means a missing key is treated as a first run.
        int valRun = PreferenceManager.getDefaultSharedPreferences(this).getInt("first-run", 0);

        if (valRun == 0) {
            // Writes the marker first with commit, so the flag is on disk before the other
            // defaults are stored.
            edtRun.putInt("first-run", 1).commit();

            edt.putBoolean(getResources().getString(R.string.pref_key_load_images), true).commit();
            edtUtil.putString(getResources().getString(R.string.pref_util_lpChoose_Cust),
                    getResources().getString(R.string.cust_table)).commit();
            edtUtil.putString(getResources().getString(R.string.pref_util_lpTable),
                    getResources().getString(R.string.table_20)).commit();
            edtPrint.putBoolean(getResources().getString(R.string.pref_print_sp_Auto_Print_Struck), true).commit();
            edtWarp.putBoolean(getResources().getString(R.string.pref_key_wrap), false).commit();
            edtFont.putString(getResources().getString(R.string.pref_key_font), "Medium").commit();
            edtLogo.putBoolean("aktifkan_print_logo", true).commit();
            edtBranchLogo.putString("branch_logo", "logo_bpmc_01").commit();

            // Both counters start at 1 on a new install.
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(
                    getResources().getString(
                            R.string.counting), 1).apply();
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(
                    "counter_nota_kas", 1).apply();
            // The preset cashier amount is stored as the text "100.000", not as a number.
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(
                    getResources().getString(R.string.pref_util_presetKasir), "100.000").apply();
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(
                    getResources().getString(R.string.pref_print_lpChoose_Printer),
                    "Bluetooth").apply();
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(
                    getResources().getString(R.string.pref_print_lpCopy_Struck),
                    "1").apply();
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(
                    getResources().getString(R.string.pref_sync_Periode),
                    "15").apply();
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(
                    getResources().getString(R.string.pref_invoice_cbp_header),
                    true).apply();
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(
                    getResources().getString(R.string.pref_invoice_cbp_footer),
                    true).apply();

            // Set true only on the run that actually wrote the defaults.
            isAppsFirstRun = true;
        }
    }

    /**
     * method initViews untuk init view
     */
    private void initViews() {
        // Moves the app bar above sibling views so it is drawn on top of the menu content.
        findViewById(R.id.app_bar_main_appBarLayout).bringToFront();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Lainnya");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Replaces the default up arrow with the app's own back icon.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));

        // The toolbar's up button runs the same path as the hardware back key, so both open the
        // dashboard.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed already starts the dashboard and finishes this activity; the
                // finish call after it does the same again.
                onBackPressed();
                finish();
            }
        });

        // Only the exact stored value "expired" triggers the notice; an empty or missing value
        // does not.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("lictime","").matches("expired")){
            MaterialDialog dialog = DialogBuilder.showInfoDialogs(this, "INFORMASI", "Maaf Lisensi BeePos Mobile Anda Telah Berakhir\n" +
                    "Silahkan Kontak Sales Kami Untuk Informasi Lebih Lanjut");

            // Blocks dismissal by the back key or by tapping outside, so the positive button is
            // the only way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The positive action opens the help screen and closes this one.
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    startActivity(IntentChooser.getHelpIntentP(ctx));
                    finish();
                }
            });
        }

    }

    /**
     * Each presenter receives this activity as its view callback target.
     */
    private void initPresenter() {
        mPossesListP = new PossesListP(this);
        mOperatorListP = new OperatorListP(this);
        mCashierListP = new CashierListP(this);
    }

    /**
     * Records whether an operator is active and whether any posses record is active. isOpenCashier
     * is static, so the result is shared with other classes through the class rather than this
     * instance. If an SQLException is thrown, the exception is printed and isOpenCashier keeps
     * whatever value it had before.
     */
    private void validasi() {
        try {
            // cek ada operator?
            operator = mOperatorListP.getActiveOperator();

            // cek kasir aktif?
            List<Posses> acPosesList = PossesDao.getPossesDao().getActivePosses();
            // No active posses means no cashier session is open; one or more means one is open.
            if (acPosesList.size() == 0) {
                isOpenCashier = false;
            } else {
                isOpenCashier = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other menu entries, the stock check does not finish this activity, so back from
     * that screen returns here.
     */
    @OnClick(R.id.activity_home_p_menu_llLapCekStok)
    void onReportCekStokClick() {
        startActivity(IntentChooser.getCekStokIntentP(this));
        IntentChooser.slideToLeft(this);
    }

    @OnClick(R.id.activity_home_p_menu_llLapRekapTrans)
    void onReportRekapProdukClick() {
        // Finishes this menu after launching, so back from the recap screen does not return here.
        startActivity(IntentChooser.getRekapTransProdukIntentP(this));
        finish();
        IntentChooser.slideToLeft(this);
    }

    @OnClick(R.id.activity_home_p_menu_llLapRekapKas)
    void onReportKasClick() {
        startActivity(IntentChooser.getRekapKasIntentP(this));
        finish();
        IntentChooser.slideToLeft(this);
    }

    @OnClick(R.id.activity_home_p_menu_llLapManualUpload)
    void onReportManualUploadClick() {
        // Opens the manual sync screen and closes this menu.
        startActivity(IntentChooser.getManualSyncP(this));
        finish();
        IntentChooser.slideToLeft(this);
    }

    /**
     * Despite its name, this handler opens the settings screen and finishes this one.
     */
    @OnClick(R.id.activity_home_p_menu_llSettings)
    void onBackClick() {
        // Uses the application context rather than the activity to build the settings intent.
        startActivity(IntentChooser.getSettingIntentP(getApplicationContext()));
        finish();
        IntentChooser.slideToLeft(this);
    }

    /**
     * Back always goes to the dashboard screen instead of popping the task stack, then finishes
     * this activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(IntentChooser.getDashboardIntentP(getApplicationContext()));
        finish();
        // The slide direction is the reverse of the forward slideToLeft transitions used by the
        // menu entries.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
