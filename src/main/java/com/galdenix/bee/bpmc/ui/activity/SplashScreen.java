/*
 * Splash activity that shows the app version and progress text, then sends the user on to the next
 * screen. On every resume it initialises the shared database helper. It then either runs the
 * presenter's auto-clean or, when that already ran today, goes straight to checkValidCredentials
 * after one second. The presenter reports back through updateStatus and onFinished, and onFinished
 * records the clean date before routing onward. checkValidCredentials picks the next activity from
 * a saved status string and the screen orientation, then starts sync or logs an event and ensures
 * the Bluetooth service runs. The Play in-app update methods share appUpdateManager and
 * installStateUpdatedListener, so checkForAppUpdate must run before checkNewAppVersionState.
 */
package com.galdenix.bee.bpmc.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.helper.DbHelper;
import com.galdenix.bee.bpmc.service.BluetoothConnectService;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.SplashScreenP;
import com.galdenix.bee.bpmc.ui.view.SplashScreenI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.galdenix.bee.bpmc.util.InstallReferrerUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.LogEventUtil;
import com.galdenix.bee.bpmc.util.PermissionUtil;
import com.galdenix.bee.bpmc.util.Utils;
import com.facebook.FacebookSdk;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashScreen extends BAppCompatActivity implements SplashScreenI {

    /**
     * Root layout; the downloaded-update snackbar is anchored to it.
     */
    @BindView(R.id.activity_splash_dlVersion)
    DrawerLayout drawerLayout;
    @BindView(R.id.splashscreen_tvVersion)
    TextView mTvVersion;
    @BindView(R.id.splashscreen_tvProgress)
    TextView mTvProgress;

    private BluetoothAdapter mBluetoothAdapter;
    private SplashScreenP mSplashScreenP;
    /**
     * Day-granularity key: two timestamps on the same calendar day format to the same string,
     * which is what makes auto-clean run at most once per day.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Request code passed to both update flows so their results can be told apart.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 1000;

    /**
     * Shared between checkForAppUpdate, which creates and registers it, and
     * unregisterInstallStateUpdListener, which removes it.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;

    /**
     * Set only in checkForAppUpdate; the other update methods dereference it.
     */
    private AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);

        // Runs before the views are initialised, so the referrer lookup does not wait on the
        // presenter or routing.
        InstallReferrerUtil.tryUpdateReferrerInfo(this);

        FacebookSdk.sdkInitialize(getApplicationContext());

        initViews();
        initPresenter();
    }

    /**
     * Version text is built from the version name with the "(Beepos Mobile)" suffix stripped. Any
     * exception, including a failed lookup, is only printed, so the label may stay at its layout
     * default.
     */
    private void initViews() {
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            mTvVersion.setText(String.format(
                    "Version : %s",
                    Utils.getVersionName(this).replace("(Beepos Mobile)", ""))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The presenter receives this activity as its SplashScreenI view, so it can call updateStatus
     * and onFinished.
     */
    private void initPresenter() {
        mSplashScreenP = new SplashScreenP(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, before either branch below, so both auto-clean and routing see an
        // initialised database.
        Db.getInstance().init(this, new DbHelper(this));

        // Auto clean runs at most once a day
        String lastAutoClean = PreferenceManager.getDefaultSharedPreferences(this).getString("last_auto_clean", "");
        // An empty preference means no clean was ever recorded, so auto-clean runs. Otherwise the
        // clean is skipped only when the stored string equals today's yyyy-MM-dd. A value stored
        // on any earlier day differs, so auto-clean runs and onFinished later stores today's
        // value.
        if (!lastAutoClean.isEmpty() && lastAutoClean.equals(simpleDateFormat.format(new Date())))
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkValidCredentials();
                }
            }, 1000);
        else
            mSplashScreenP.autoClean(this);
    }

    /**
     * Routing does not return after finish(): the first-run, sync and Bluetooth steps at the end
     * still execute after the next activity is started.
     */
    private void checkValidCredentials() {
        // If any of the three PermissionUtil checks returns true, permissions are requested. The
        // method does not wait for the user's answer before routing.
        if (PermissionUtil.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                PermissionUtil.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                PermissionUtil.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermission(this);
        }

        // The flag is written only when both storage and coarse-location permissions are already
        // granted. It is never set back to false here.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putBoolean("isSystemGranted", true).apply();
        }

        // Resume at the last saved activity state
        if (Utils.getScreenResolution(this).equals("Landscape")) {
            try {
                // The preference key itself comes from a string resource. An empty default means
                // no status was saved, which leads to the init screen.
                String state = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.activity_status), "");
                if (!state.equals("")) {
                    // Each recognised status starts one activity and finishes this one. An
                    // unrecognised non-empty value starts nothing and leaves the splash open.
                    if (state.equals("dashboard")) {
                        startActivity(IntentChooser.getDashboardIntent(this));
                        finish();
                        // The slide animation is applied only in some branches. Branches without
                        // it, such as verifsms, use the default window transition.
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (state.equals("pilihdb")) {
                        startActivity(IntentChooser.getPilihDatabase(this));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (state.equals("pilihcabang")) {
                        startActivity(IntentChooser.getPilihCabangIntent(this));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (state.equals("pilihcashier")) {
                        startActivity(IntentChooser.getCashierIntent(this));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (state.equals("loginoperator")) {
                        startActivity(IntentChooser.getLoginOpratorIntent(this));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (state.equals("verifsms")) {
                        startActivity(IntentChooser.getVerifSmsIntent(this));
                        finish();
                    } else if (state.equals("verifdb")) {
                        startActivity(IntentChooser.getCekDbIntent(this));
                        finish();
                    } else if (state.equals("selesaidaftar")) {
                        startActivity(IntentChooser.getSelesaiDaftarIntent(this));
                        finish();
                    } else if (state.equals("setpin")) {
                        startActivity(IntentChooser.getSetPinIntent(this));
                        finish();
                    } else if (state.equals("setpassword")) {
                        startActivity(IntentChooser.getSetPasswordIntent(this));
                        finish();
                    } else if (state.equals("listproduk")) {
                        startActivity(IntentChooser.getListAddProduk(this));
                        finish();
                    } else if (state.equals("onboarding")) {
                        startActivity(IntentChooser.getOnBoardingIntent(this));
                        finish();
                    } else if (state.equals("changepassword")) {
                        startActivity(IntentChooser.getDaftarIntent(this));
                        finish();
                    } else if (state.equals("selesaisetuppin")) {
                        startActivity(IntentChooser.getSetupPinSelesaiIntent(this));
                        finish();
                    }
                } else {
                    startActivity(IntentChooser.getInitIntent(this));
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            } catch (Exception ex) {
                ErrorDialogBuilder.getInstance().showDialog(this, "Terjadi kesalahan, silahkan hubungi support kami!\n", ex);
            }
        } else {
            try {
                // Same lookup as the landscape branch; only the intent builders differ.
                String state = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.activity_status), "");
                if (!state.equals("")) {
                    if (state.equals("dashboard")) {
                        startActivity(IntentChooser.getDashboardIntentP(this));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (state.equals("pilihdb")) {
                        startActivity(IntentChooser.getPilihDatabaseP(this));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (state.equals("pilihcabang")) {
                        startActivity(IntentChooser.getPilihCabangIntentP(this));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (state.equals("pilihcashier")) {
                        startActivity(IntentChooser.getCashierIntentP(this));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (state.equals("loginoperator")) {
                        startActivity(IntentChooser.getLoginOpratorIntentP(this));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (state.equals("verifsms")) {
                        startActivity(IntentChooser.getVerifSmsIntentP(this));
                        finish();
                    } else if (state.equals("verifdb")) {
                        startActivity(IntentChooser.getCekDbIntentP(this));
                        finish();
                    } else if (state.equals("selesaidaftar")) {
                        startActivity(IntentChooser.getSelesaiDaftarIntentP(this));
                        finish();
                    } else if (state.equals("setpin")) {
                        startActivity(IntentChooser.getSetPinIntentP(this));
                        finish();
                    } else if (state.equals("setpassword")) {
                        startActivity(IntentChooser.getSetPasswordIntentP(this));
                        finish();
                    } else if (state.equals("listproduk")) {
                        startActivity(IntentChooser.getListAddProdukP(this));
                        finish();
                    } else if (state.equals("onboarding")) {
                        startActivity(IntentChooser.getOnBoardingIntentP(this));
                        finish();
                    } else if (state.equals("changepassword")) {
                        startActivity(IntentChooser.getDaftarIntentP(this));
                        finish();
                    } else if (state.equals("selesaisetuppin")) {
                        startActivity(IntentChooser.getSetupPinSelesaiIntentP(this));
                        finish();
                    }
                } else {
                    startActivity(IntentChooser.getInitIntentP(this));
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            } catch (Exception ex) {
                ErrorDialogBuilder.getInstance().showDialog(this, "Terjadi kesalahan, silahkan hubungi support kami!\n", ex);
            }
        }

        // Defaults to 0 when the preference was never written, which takes the logging branch.
        int isFirsRun = PreferenceManager.getDefaultSharedPreferences(this).getInt("first-run", 0);
        if (isFirsRun == 1) {
            // Sync starts only when the stored value is exactly 1.
            BMiscellaneousUtil.startSyncService(this, false, true);
        } else {
            // The event is tagged with the current time formatted by DateUtil.
            // LogEventUtil.getInstance is called first so the static logEvent has an instance.
            Bundle bundle = new Bundle();
            bundle.putString("time", DateUtil.dateToString(new Date()));
            LogEventUtil.getInstance(this);
            LogEventUtil.logEvent("first_launch", bundle);
        }

        // Starting only when not already running avoids sending a redundant start to a live
        // BluetoothConnectService.
        if (!ConnectionUtil.isMyServiceRunning(this, BluetoothConnectService.class)) {
            Intent intent = new Intent(this, BluetoothConnectService.class);
            startService(intent);
        }
    }

    /**
     * The listener is created before the info task completes, so it exists by the time onSuccess
     * registers it. Flexible updates are tried first; immediate is used only when flexible is not
     * allowed. When neither is allowed, nothing happens.
     */
    private void checkForAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        installStateUpdatedListener = new
                InstallStateUpdatedListener() {
                    @Override
                    public void onStateUpdate(InstallState state) {
                        if (state.installStatus() == InstallStatus.DOWNLOADED) {
                            popupSnackbarForCompleteUpdateAndUnregister();
                        }
                    }
                };

        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Registering before starting the flexible flow ensures the DOWNLOADED state
                    // is observed and triggers the restart snackbar.
                    appUpdateManager.registerListener(installStateUpdatedListener);
                    startAppUpdateFlexible(appUpdateInfo);
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startAppUpdateImmediate(appUpdateInfo);
                }
            }
        });
    }

    /**
     * A SendIntentException is only printed, so the immediate flow silently does not start.
     */
    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * On SendIntentException the listener is unregistered, so no listener stays registered for a
     * flow that never started.
     */
    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            unregisterInstallStateUpdListener();
        }
    }

    /**
     * The snackbar stays until dismissed. Its restart action calls completeUpdate to install the
     * downloaded update. The listener is removed right after showing, since no later install state
     * is needed.
     */
    private void popupSnackbarForCompleteUpdateAndUnregister() {
        Snackbar snackbar = Snackbar.make(drawerLayout,
                getString(R.string.update_downloaded), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.restart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
            }
        });
        // The action text colour comes from the md_red_300 colour resource.
        snackbar.setActionTextColor(getResources().getColor(R.color.md_red_300));
        snackbar.show();

        unregisterInstallStateUpdListener();
    }

    /**
     * Requires appUpdateManager to have been created by checkForAppUpdate. The two checks are
     * independent, so a downloaded update and an update in progress are each handled.
     */
    private void checkNewAppVersionState() {
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        new OnSuccessListener<AppUpdateInfo>() {
                            @Override
                            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED){
                                    popupSnackbarForCompleteUpdateAndUnregister();
                                }
                                if (appUpdateInfo.updateAvailability()
                                        == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
                                    // If an in-app update is already running, resume the update.
                                    startAppUpdateImmediate(appUpdateInfo);
                                }
                            }
                        });
    }

    private void unregisterInstallStateUpdListener() {
        // The null guards let this run before checkForAppUpdate, or after a failure, without
        // throwing.
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by the presenter to show auto-clean progress text.
     */
    @Override
    public void updateStatus(String msg) {
        mTvProgress.setText(msg);
    }

    /**
     * commit() writes synchronously, so today's date is saved before routing starts. A later
     * resume on the same day then skips auto-clean. Routing follows after 800 ms.
     */
    @Override
    public void onFinished() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("last_auto_clean", simpleDateFormat.format(new Date()))
                .commit();

        mTvProgress.setText("Mohon tunggu sebentar");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                checkValidCredentials();
            }
        }, 800);
    }

    /**
     * super is not called, so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on the splash screen
    }
}
