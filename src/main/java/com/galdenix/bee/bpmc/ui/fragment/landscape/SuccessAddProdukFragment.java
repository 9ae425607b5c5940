/*
 * Runs the first-time setup that follows adding a product. On submit it loads the stored user,
 * asks the server whether this device may take a license, and on a granted license stores the
 * license row and starts a chain of asynchronous Retrofit calls. Branches, then branch users saved
 * as operators, then cashiers of the first stored branch are loaded; each step starts only from
 * the success path of the one before, writing rows through the DAOs and keys into the default
 * shared preferences. Once a cashier and an operator are marked active through the presenters,
 * DownloadMasterP.doSync runs while a polling thread feeds a determinate dialog from
 * onSyncProgress, and onSyncSuccess opens the dashboard. Failures show dialogs, and several of
 * them clear application data and finish the activity.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BranchUserReturn;
import com.galdenix.bee.bpmc.bl.net.model.CabangGet;
import com.galdenix.bee.bpmc.bl.net.model.CashierGet;
import com.galdenix.bee.bpmc.bl.net.model.DBReturn;
import com.galdenix.bee.bpmc.bl.net.model.LicPost;
import com.galdenix.bee.bpmc.bl.net.model.LicReturn;
import com.galdenix.bee.bpmc.regevent.CabangEvent;
import com.galdenix.bee.bpmc.regevent.PilihOperatorEvent;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.DownloadMasterP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.DownloadMasterI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.j256.ormlite.table.TableUtils;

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

public class SuccessAddProdukFragment extends Fragment implements CashierI, OperatorI, DownloadMasterI {

    private Context context;
    /**
     * Shared loading dialog, built hidden in initViews and shown before the branch and branch-user
     * calls. syncCashier replaces it with a new dialog before the master sync, so later dismissals
     * act on that new instance.
     */
    private MaterialDialog mProgressDialog;
    /**
     * API client, rebuilt in startInitialSync with the user's API key and reused by onCabangSelect
     * and syncCashier, so those two must only run after startInitialSync.
     */
    private BApi mApi;
    /**
     * Overwritten for each downloaded branch while saving, then set to the first branch read back
     * from the database.
     */
    private Branch mBranch;
    /**
     * Set by doLicensing before startInitialSync, because the sticky CabangEvent is built from
     * this field; reloaded from the DAO once branches are stored.
     */
    private User mUser;
    private Cashier mCashier;
    private Operator mOperator;
    private Call<LicReturn> mCallLicReturn;
    private List<Operator> mListActiveOperator = new ArrayList<>();
    private boolean mStatusValidasi;
    /**
     * Boxed flags: isLicenseGranted stays null until a successful license response sets it, and
     * the other two are filled only in syncCashier.
     */
    private Boolean loginStat, isLicenseGranted, mLoginUser;
    private Call<CabangGet> mCallCabangGet;
    private Call<BranchUserReturn> mCallBranchUser;
    private List<Branch> mListBranch = new ArrayList<>();
    private List<Cashier> mListCashier = new ArrayList<>();
    private Call<CashierGet> mCallCashierUser;
    private Call<DBReturn> mCallDbReturn;
    /**
     * Latest message passed to onSyncProgress; the polling thread copies it into mDownloadDialog
     * on each tick.
     */
    private String mDialogMessage;
    /**
     * Determinate dialog with a maximum of 100 that shows master-data download progress.
     */
    private MaterialDialog mDownloadDialog;
    /**
     * Polling thread started when mDownloadDialog is shown, interrupted on cancel, success or
     * failure.
     */
    private Thread mThread;
    private String deviceName;
    private String mApiKey;
    private CashierListP mCashierListP;
    private OperatorListP mOperatorListP;
    private DownloadMasterP downloadMasterP;
    /**
     * Latest progress value from onSyncProgress; each polling tick adds this value to the bar, so
     * it acts as a step size, not an absolute position.
     */
    private Integer mProgressDownload = 0;
    /**
     * Filled either by the PIN lookup in syncCashier or by the presenter through deployOperator.
     */
    private List<Operator> mListOperator = new ArrayList<>();
    private Call<CabangGet> cabangGet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be inflated and bound before initViews, because ButterKnife binding is what
        // wires submit to the button.
        View v = inflater.inflate(R.layout.fragment_onboarding_success_add_produk, container, false);
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    private void initViews() {
        // Created without showing; startInitialSync and onCabangSelect call show on it when their
        // requests start.
        mProgressDialog = DialogBuilder.showLoadingDialogNotShowing(getActivity(), "Informasi", "Memuat Data Kasir", false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Each presenter gets this fragment as its view callback; DownloadMasterP reports back
        // through onSyncProgress, onSyncSuccess and onSyncFailed.
        mCashierListP = new CashierListP(this);
        mOperatorListP = new OperatorListP(this);
        downloadMasterP = new DownloadMasterP(getActivity(), this);
    }

    @OnClick(R.id.btnSubmit)
    public void submit(){
        // The user id comes from the pref_user preference with default 0; when the lookup gives
        // null, doLicensing does nothing and no dialog appears.
        User user = UserDao.getUserDao()
                .getUserById(
                        PreferenceManager.getDefaultSharedPreferences(getActivity())
                                .getInt(getResources().getString(R.string.pref_user), 0)
                );

        doLicensing(user, getActivity());
    }

    /**
     * The parameter mUser shadows the field of the same name; the field is set from it, so the
     * sticky CabangEvent posted by startInitialSync carries the user.
     */
    private void doLicensing(final User mUser, final Context context) {
        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String mbrand = Build.MANUFACTURER;
        String mdevice = Build.DEVICE;
        String mserial = Build.SERIAL;

        if(mUser !=null){
            this.mUser = mUser;
            try{
                // Default device name is ANDROID_ID, a dash, manufacturer and device joined, a
                // dash, then serial; values "a1", "Acme", "x5", "S9" give "a1-Acmex5-S9".
                deviceName = Settings.Secure.getString(getActivity().getContentResolver(),
                        Settings.Secure.ANDROID_ID) + "-" + Build.MANUFACTURER + Build.DEVICE + "-" + Build.SERIAL;
                // A stored device_name preference wins over the built default, so the same name is
                // sent on every run once it has been saved.
                deviceName = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext())
                        .getString(getResources().getString(R.string.device_name), deviceName);

                // Blocking dialog held open until one of the license callbacks dismisses it.
                final MaterialDialog dialogfix = DialogBuilder.showLoadingDialog(context,
                        "INFORMASI", "VALIDASI LISENSI...", false);
                dialogfix.setCancelable(false);
                dialogfix.setCanceledOnTouchOutside(false);
                // The request sends the user's name as the email field, the device name, and the
                // fixed type MOBILE.
                LicPost licPost = new LicPost();
                licPost.setEmail(mUser.getUserName());
                licPost.setDeviceinfo(deviceName);
                licPost.setType("MOBILE");

                // Client built with the user's own API key; startInitialSync later rebuilds it the
                // same way.
                mApi = BNetHelper.buildWithRx(context, "https://api.sync.example", mUser.getUserApi());
                mCallLicReturn = mApi.postLic(licPost);
                // Retrofit on Android delivers these callbacks on the main thread, so the dialogs
                // can be touched directly.
                mCallLicReturn.enqueue(new Callback<LicReturn>() {
                    @Override
                    public void onResponse(Call<LicReturn> call, Response<LicReturn> response) {
                        // an unsuccessful response has no body, only an error body
                        if (response.isSuccessful()) {
                            // Read only on success, because a failed response has no body to read.
                            isLicenseGranted = response.body().getData().getStatus();
                        }
                        // isSuccessful is tested first, so isLicenseGranted, which is still null
                        // on an error response, is never unboxed on that path.
                        if (response.isSuccessful() && isLicenseGranted) {
                            // Saves today's date as lictime in yyyy-MM-dd form.
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putString("lictime", (new SimpleDateFormat("yyyy-MM-dd")).format(new Date())).apply();
                            try {
                                LicReturn.Data data = response.body().getData();
                                isLicenseGranted = data.getStatus();
                                // The expiry arrives as a date, a space and a time; splitting on
                                // the first space keeps only the date part so the yyyy-MM-dd
                                // parser accepts it.
                                String exp = data.getExpdate().split(" ")[0];
                                Date expDate = new SimpleDateFormat("yyyy-MM-dd").parse(exp);

                                License lic = new License();
                                // Fixed id 1, so the license is always stored as the same single
                                // row.
                                lic.setId(1);
                                lic.setLicName(data.getCmpname());
                                lic.setLicNumber(data.getSerialNumber());
                                lic.setItem(data.getItem());
                                lic.setLicExp(expDate);

                                LicenseDao.getLicenseDao().add(lic);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            dialogfix.dismiss();
                            // The sync chain begins only on this granted path; the status_validasi
                            // flag is then cleared.
                            startInitialSync(mUser.getUserApi(),mUser.getUserName());
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putBoolean(getResources().getString(R.string.status_validasi), false).apply();
                            Log.i("LICENSEPROCESS", "LICENSEPROCESS SUCCESS" + response.body().getStatus());

                        }else if (response.isSuccessful() && !isLicenseGranted) {

                            // License refused: the positive button just closes the dialog, while
                            // the negative button clears application data and finishes the
                            // activity.
                            dialogfix.dismiss();
                            try {
                                final MaterialDialog dialog = DialogBuilder.showYesResetDialog(context, "INFORMASI", "Maaf, Lisensi Telah Digunakan Semua\n Silahkan cek daftar lisensi..");
                                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        new BMiscellaneousUtil.ClearApplicationData(context).execute();
                                        getActivity().finish();
                                    }
                                });
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            dialogfix.dismiss();
                            // Any other response shows the error body's text and, on confirm,
                            // clears application data and finishes.
                            final MaterialDialog dialog = DialogBuilder.showInfoDialogs(context, "INFORMASI", response.errorBody().toString() + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                            MaterialDialog.SingleButtonCallback positivecall = new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    BMiscellaneousUtil.clearApplicationData(context);
                                    getActivity().finish();
                                }
                            };
                            dialog.getBuilder().onPositive(positivecall);

                            Log.i("LICENSEPROCESS", "LICENSEPROCESS ERROR" + response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<LicReturn> call, Throwable t) {

                        // Network failure: the stored users are wiped before the dialog, and
                        // confirming also clears application data, finishes and ends the process.
                        dialogfix.dismiss();
                        try {
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        final MaterialDialog dialog = DialogBuilder.showInfoDialogs(context, "INFORMASI", "Periksa kembali sambungan data anda atau \nSilahkan Klik Refresh");
                        MaterialDialog.SingleButtonCallback positivecall = new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                BMiscellaneousUtil.clearApplicationData(context);
                                getActivity().finish();
                                System.exit(1);
                            }
                        };
                        dialog.getBuilder().onPositive(positivecall);
                    }
                });


            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the API client, posts a sticky CabangEvent so subscribers that register later still
     * get the user, then downloads branches and saves each one before moving to onCabangSelect.
     */
    private void startInitialSync(String userApi, String username) {
        mApi = BNetHelper.buildWithRx(getActivity(), "https://api.sync.example", userApi);

        CabangEvent cabangevent = new CabangEvent(mUser);
        EventBus.getDefault().postSticky(cabangevent);

        mProgressDialog.show();
        mCallCabangGet = mApi.getCabangData();
        mCallCabangGet.enqueue(new Callback<CabangGet>() {
            @Override
            public void onResponse(Call<CabangGet> call, Response<CabangGet> response) {
                if (response.isSuccessful()) {
                    mProgressDialog.dismiss();
                    // Timestamps are cut at the first dot to drop fractions, so "12:30:45.123"
                    // becomes "12:30:45"; a null value is stored as an empty string.
                    List<CabangGet.Branches> listBranches = response.body().getData();
                    for (CabangGet.Branches branches : listBranches) {
                        try {
                            mBranch = new Branch();
                            mBranch.setBranchCode(branches.getCode());
                            mBranch.setBranchName(branches.getName());
                            mBranch.setVersion(branches.getVersion());
                            mBranch.setCreatedAt(branches.getCreatedAt() != null ? branches.getCreatedAt().split("[.]")[0]:"");
                            mBranch.setCreatedBy(branches.getCreatedBy());
                            mBranch.setUpdatedAt(branches.getUpdatedAt() != null ? branches.getUpdatedAt().split("[.]")[0]:"");
                            mBranch.setUpdatedBy(branches.getUpdatedBy());
                            mBranch.setCompanyName(branches.getCmp_name());
                            mBranch.setCompanyAddress(branches.getCmp_address());
                            mBranch.setCompanyPhone(branches.getCmp_phone());
                            mBranch.setCompanyFax(branches.getNo_fax());
                            mBranch.setCompanyNpwp(branches.getNo_npwp());
                            mBranch.setCompanyPkp(branches.getNo_pkp());

                            // A failure on any branch returns from the whole callback with the
                            // dialog already dismissed, so the chain stops and no message is
                            // shown.
                            BranchDao.getBranchDao().add(mBranch);
                        } catch (SQLException e) {
                            e.printStackTrace();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    try {
                        // Re-reading gives rows with their database ids, which onCabangSelect
                        // saves to preferences and passes to syncCashier; rows saved earlier are
                        // read too.
                        mListBranch = BranchDao.getBranchDao().read();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // With no stored branch the chain stops here after an info dialog.
                    if (mListBranch.isEmpty()) {
                        DialogBuilder.showInfoDialog(getActivity(), "Informasi", "Data cabang tidak tersedia"
                                + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        return;
                    }
                    // The first stored branch is chosen without asking the user.
                    mBranch = mListBranch.get(0);
                    onCabangSelect(mBranch);
                    // Runs right after onCabangSelect has only queued its request, so it does not
                    // wait for the operator download.
                    mUser = UserDao.getUserDao()
                            .getUserById(
                                    PreferenceManager.getDefaultSharedPreferences(getActivity())
                                            .getInt(getResources().getString(R.string.pref_user), 0)
                            );
                } else {
                    mProgressDialog.dismiss();
                    final MaterialDialog errordialog = DialogBuilder.showInfoDialogs(getActivity(), "Error", response.code() + " " + response.message() + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                    MaterialDialog.SingleButtonCallback positivecall = new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            BMiscellaneousUtil.clearApplicationData(getActivity());
                            getActivity().finish();
                        }
                    };
                    errordialog.getBuilder().onPositive(positivecall);
                    Log.i("LICENSEPROCESS", "LICENSEPROCESS FAILED" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<CabangGet> call, Throwable t) {
                mProgressDialog.dismiss();
                final MaterialDialog dialog = DialogBuilder.showInfoDialogs(getActivity(), "INFORMASI", "Periksa kembali sambungan data anda atau \nSilahkan login kembali");
                MaterialDialog.SingleButtonCallback positivecall = new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        try {
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        BMiscellaneousUtil.clearApplicationData(getActivity());
                        getActivity().finish();
                        System.exit(1);
                    }
                };
                dialog.getBuilder().onPositive(positivecall);
            }
        });
    }

    /**
     * Posts a sticky PilihOperatorEvent, saves the branch id with commit, which writes at once,
     * then downloads the branch's users.
     */
    private void onCabangSelect(Branch selectedBranch) {
        EventBus.getDefault().postSticky(new PilihOperatorEvent(selectedBranch));
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putInt(getResources().getString(R.string.pref_branch), selectedBranch.getId()).commit();

        mProgressDialog.show();
        mCallBranchUser = mApi.getCabangUser();
        mCallBranchUser.enqueue(new Callback<BranchUserReturn>() {
            @Override
            public void onResponse(Call<BranchUserReturn> call, Response<BranchUserReturn> response) {
                if (response.isSuccessful()) {
                    try {
                        List<Operator> operatorList = OperatorDao.getOperatorDao().read();
                        List<Cashier> cashierList = CashierDao.getCashierDao().read();

                        // Nothing is inserted when both the operator and cashier tables already
                        // hold rows; otherwise each user with an active status is saved as an
                        // operator.
                        if (operatorList.size() > 0 && cashierList.size() > 0) {
                            mProgressDialog.dismiss();
                        } else {
                            for (BranchUserReturn.DataBranchUser listUser : response.body().getData()) {
                                if (listUser.isStatus()) {
                                    Operator operator = new Operator();
                                    operator.setId(listUser.getUsrId());
                                    operator.setOperator(listUser.getName());
                                    operator.setCloudLogin(listUser.getLogin());
                                    // A missing PIN or the value "0" is stored as an empty PIN.
                                    operator.setSandi(listUser.getPin() == null || listUser.getPin().equalsIgnoreCase("0") ? "" : listUser.getPin());
                                    OperatorDao.getOperatorDao().add(operator);
                                }
                            }
                        }

                    } catch (SQLException e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        DialogBuilder.showInfoDialog(getActivity(), "Informasi", String.valueOf(e.getMessage()));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        DialogBuilder.showInfoDialog(getActivity(), "Informasi", String.valueOf(e.getMessage()));
                        return;
                    }

                    Log.i("RXACTIVITY", "RXACTIVITY DONE LOAD KASIR");
                    // Only after the operators are handled is the cashier step started, using the
                    // branch's id as text.
                    syncCashier(String.valueOf(selectedBranch.getId()));
                } else {
                    mProgressDialog.dismiss();
                    DialogBuilder.showInfoDialog(getActivity(), "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir"
                            + "\n Periksa Kembali Jaringan Internet Anda");
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BranchUserReturn> call, Throwable t) {
                mProgressDialog.dismiss();
                DialogBuilder.showInfoDialog(getActivity(), "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir"
                        + "\nPeriksa Kembali Jaringan Internet Anda");
                Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
            }
        });

        // Logs the stored user id right after the request is queued, before any response arrives.
        Log.i("CabangActivity", "user_active=" + PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getInt(getResources().getString(R.string.pref_user), 0));
    }

    /**
     * Downloads the cashiers of the given branch and stores them only when the cashier table is
     * empty. It then makes the first stored cashier and the operator found by the setup PIN
     * active, and starts the master-data sync.
     */
    public void syncCashier(String branchID) {
        mCallCashierUser = mApi.getCashierData(branchID);
        mCallCashierUser.enqueue(new Callback<CashierGet>() {
            @Override
            public void onResponse(Call<CashierGet> call, Response<CashierGet> response) {
                if (response.isSuccessful()) {
                    try {
                        mListCashier = CashierDao.getCashierDao().read();
                        // The server list is saved only when no cashier row exists, so a rerun
                        // keeps the rows already stored.
                        if (mListCashier.size() <= 0) {
                            for (CashierGet.CashierData cashierData : response.body().getData()) {
                                Cashier cashier = new Cashier();
                                cashier.setCode(cashierData.getCode());
                                cashier.setCashier(cashierData.getName());
                                cashier.setCashierId(cashierData.getId());
                                cashier.setBranchId(cashierData.getBranch_id());
                                cashier.setCash_id(cashierData.getCash_id());
                                cashier.setCashbranchId(cashierData.getCashbranch_id());
                                cashier.setWhId(cashierData.getWh_id());

                                CashierDao.getCashierDao().add(cashier);
                            }

                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        DialogBuilder.showInfoDialog(getActivity(), "Informasi", String.valueOf(e.getMessage()));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        DialogBuilder.showInfoDialog(getActivity(), "Informasi", String.valueOf(e.getMessage()));
                        return;
                    }

                    // The table is read again so the active cashier is taken from stored rows,
                    // whether just inserted or kept from before.
                    mProgressDialog.dismiss();
                    try {
                        mListCashier = CashierDao.getCashierDao().read();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    mCashier = mListCashier.get(0);
                    // The first cashier's name is saved under pref_kasir_name and marked active
                    // through the presenter.
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                            .putString(getResources().getString(R.string.pref_kasir_name),
                                    mCashier.getCashier()).apply();

                    mCashierListP.setStatusCashier(mCashier, true);
                    List<CashierGet.CashierData> cashierData = response.body().getData();

                    try {
                        // Looks up operators by the PIN saved under pref_data_pin_setup, with an
                        // empty string when none is saved.
                        mListOperator = OperatorDao.getOperatorDao().getOperatorPin(
                                PreferenceManager.getDefaultSharedPreferences(getActivity())
                                        .getString(getResources().getString(R.string.pref_data_pin_setup), ""));
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // With no matching operator the chain stops here, so the master sync never
                    // starts.
                    if (mListOperator.isEmpty()) {
                        DialogBuilder.showInfoDialog(getActivity(), "Informasi", "Data operator tidak ditemukan"
                                + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        return;
                    }
                    mOperator = mListOperator.get(0);
                    // The presenter marks the operator active, and the active operator is then
                    // read back from it.
                    mOperatorListP.setStatusOperator(mOperator, true);

                    mOperator = mOperatorListP.getActiveOperator();
                    try {
                        mListActiveOperator = OperatorDao.getOperatorDao().getActivOperator();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    // loginStat defaults to false and mLoginUser to true when their preferences
                    // are missing.
                    loginStat = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.loginStatus), false);
                    mLoginUser = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_login_user), true);

                    // Replaces the shared loading dialog, so onSyncSuccess and onSyncFailed
                    // dismiss this new one.
                    mProgressDialog = DialogBuilder.showLoadingDialog(
                            getContext(),
                            "Memuat Data",
                            "Sedang memproses data untuk pertama kalinya, mohon tunggu...",
                            false
                    );

                    // The sync starts before the download dialog exists; progress reported in
                    // between is kept in the fields and used on the first polling tick.
                    downloadMasterP.doSync();
                    showProgressDeterminateDialog(getActivity());
                } else {
                    mProgressDialog.dismiss();
                    DialogBuilder.showInfoDialog(getActivity(), "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir"
                            + "\n Periksa Kembali Jaringan Internet Anda");
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<CashierGet> call, final Throwable t) {
                mProgressDialog.dismiss();
                // The positive button only closes the dialog, and the neutral button opens a
                // second dialog with the failure message.
                final MaterialDialog dialogfix = DialogBuilder.showInfoDialogError(getActivity(), "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir" +
                        "\nPeriksa Kembali Jaringan Internet Anda");
                dialogfix.getBuilder().onPositive(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        }
                );
                dialogfix.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", t.getMessage());
                        errordialogs.getBuilder().onPositive(
                                new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        errordialogs.dismiss();
                                    }
                                }
                        );
                        errordialogs.setCanceledOnTouchOutside(false);
                        errordialogs.setCancelable(false);
                    }
                });
                dialogfix.setCanceledOnTouchOutside(false);
                dialogfix.setCancelable(false);
                Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
            }
        });
    }

    /**
     * Does nothing; the sync steps show and dismiss their dialogs themselves.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only stores the values and touches no view, so it works from any thread; the polling thread
     * applies them.
     */
    @Override
    public void onSyncProgress(int progress, String message) {
        mProgressDownload = progress;
        mDialogMessage = message;
    }

    @Override
    public void onSyncSuccess() {
        // Dialog and activity work is posted to the UI thread, whatever thread reports success.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The polling thread is stopped first so it cannot overwrite the "Done" text with
                // a progress message.
                if (mThread != null) {
                    mThread.interrupt();
                }
                mThread = null;
                mProgressDialog.dismiss();
                mDownloadDialog.setContent("Done");
                // After a 2000 ms pause the dashboard opens with NEW_TASK and CLEAR_TOP and this
                // activity finishes.
                final Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadDialog.dismiss();

                        Intent intent = IntentChooser.getDashboardIntent(getActivity());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        getActivity().finish();
                    }
                }, 2000L);
            }
        });
    }

    @Override
    public void onSyncFailed(Throwable t) {
        // Each reference is null-checked because failure can be reported before the thread or
        // either dialog has been created.
        if (mThread != null) {
            mThread.interrupt();
        }
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // The positive button closes the error, and the neutral button shows the throwable's
        // message in a second dialog.
        final MaterialDialog errordialog = DialogBuilder.showInfoDialogError(getActivity(), "Informasi", "Gagal download data !");
        MaterialDialog.SingleButtonCallback positive = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        };
        MaterialDialog.SingleButtonCallback neutral = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                final MaterialDialog errorloaddialog = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", t.getMessage());
                errorloaddialog.getBuilder().onPositive(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                errorloaddialog.dismiss();
                            }
                        }
                );
                errorloaddialog.setCanceledOnTouchOutside(false);
                errorloaddialog.setCancelable(false);
            }
        };
        errordialog.getBuilder().onPositive(positive);
        errordialog.getBuilder().onNeutral(neutral);
        errordialog.setCanceledOnTouchOutside(false);
        errordialog.setCancelable(false);
    }

    /**
     * Presenter callback; the list replaces mListOperator.
     */
    @Override
    public void deployOperator(List<Operator> operatorList) {
        mListOperator = operatorList;
    }

    /**
     * Presenter callback; the list replaces mListCashier.
     */
    @Override
    public void deployCashier(List<Cashier> cashierList) {
        mListCashier = cashierList;
    }

    /**
     * Builds a non-cancelable dialog with a 0 to 100 bar; showing it starts the polling thread
     * that moves the bar.
     */
    public void showProgressDeterminateDialog(Activity activity) {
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
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Every 200 ms the thread adds mProgressDownload to the bar and copies
                        // mDialogMessage on the UI thread; with a reported value of 10 the bar
                        // reaches 100 after ten ticks, about 2 s.
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The loop ends when the bar equals its maximum, the thread is
                                // interrupted, or the dialog is cancelled.
                                while (mDownloadDialog.getCurrentProgress() != mDownloadDialog.getMaxProgress()
                                        && !Thread.currentThread().isInterrupted()) {
                                    if (mDownloadDialog.isCancelled()) {
                                        break;
                                    }
                                    try {
                                        Thread.sleep(200L);
                                    } catch (InterruptedException e) {
                                        // An interrupt during the sleep clears the interrupted
                                        // flag, so the loop is left with break instead of relying
                                        // on the while test.
                                        break;
                                    }

                                    mDownloadDialog.incrementProgress(mProgressDownload);
                                    getActivity().runOnUiThread(new Runnable() {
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
}
