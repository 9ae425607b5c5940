/*
 * Lets the user pick a cashier for a branch and activate it on the server before moving on to
 * operator login. On resume the presenter loads cashiers, and deployCashier receives them and
 * fills the list adapter. The refresh button instead downloads the branch's cashiers, replaces the
 * local cashier table and redeploys. Tapping a row not marked active calls activateCashier. It
 * detaches the cashier saved in preferences when that cashier is found locally, and
 * postActiveCashier then requests activation. On success the login screen opens; pressing back
 * clears the local cashier and operator tables and returns to branch selection.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.CashierDao;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BranchUserReturn;
import com.galdenix.bee.bpmc.bl.net.model.CashierGet;
import com.galdenix.bee.bpmc.bl.net.model.CashierPost;
import com.galdenix.bee.bpmc.bl.net.model.CashierReturn;
import com.galdenix.bee.bpmc.regevent.PilihOperatorEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.j256.ormlite.table.TableUtils;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PilihCashierActivity extends BAppCompatActivity implements CashierI {

    @BindView(R.id.toolbar_main_tvTitle)        TextView mTvTitle;
    @BindView(R.id.activity_pilih_kasir_rvcontent)      RecyclerView mRvContent;
    @BindView(R.id.activity_pilih_kasir_tvMessage)      TextView mTvMessage;
    @BindView(R.id.activity_pilih_kasir_btnRefresh)     Button mBtnRefresh;

    /**
     * Branch id read from preferences on every resume, defaulting to 0 when unset. syncCashierData
     * always sends this id, even when mBranch was set by the event.
     */
    private Integer mBranchActive;
    /**
     * List read back from the local table after a successful sync. It starts empty, and every
     * failure path redeploys it unchanged, so a failed first sync shows the empty-list message.
     */
    private List<Cashier> loadCashier = new ArrayList<>();
    private PilihCashierAdapter mAdapter;
    /**
     * Set only by the sticky event subscriber. onResume treats null as "no event received" and
     * falls back to mBranchActive.
     */
    private Branch mBranch;
    private CashierListP mCashierListP;
    private User mUser;
    private OperatorListP mOperatorListP;
    private String apiKey;
    private BApi mBApi;
    /**
     * Detach request made in activateCashier. mCallCashier holds the activation request, and
     * mCallCashierUser holds the sync request.
     */
    private Call<CashierReturn> mCallCashierReturn;
    private Call<CashierReturn> mCallCashier;
    private Call<CashierGet> mCallCashierUser;
    private Call<BranchUserReturn> mCallBranchUser;
    /**
     * Loading dialog used by syncCashierData. showMessage dismisses it as well, which covers the
     * paths that only call deployCashier.
     */
    private MaterialDialog mProgressDialog;
    /**
     * License rows read in activateCashier. Both the detach and the activation requests send the
     * first row's license number, so postActiveCashier depends on activateCashier having filled
     * this first.
     */
    private List<License> lisensi;
    public boolean isConnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_cashier);
        // Binding must come before initViews, which writes to the bound title view and list.
        ButterKnife.bind(this);
        // The check is needed because onStart registers too, and EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initPresenter();
        // Built here for later syncs and made non-cancelable, so it stays open until the code
        // dismisses it.
        mProgressDialog = DialogBuilder.showLoadingDialogWithoutTitle(this, "Memuat Data Cashier", false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);


        // Registers the shared receiver instance for Bluetooth adapter state changes; onDestroy
        // unregisters that same instance.
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), stateChangeFilter);


    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Records this screen under the activity_status preference each time the screen starts.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.activity_status), "pilihcashier").apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());

    }

    /**
     * Sticky, so a branch event posted before this activity registered is still delivered on
     * registration in onCreate, which happens before onResume reads mBranch.
     */
    @Subscribe(sticky = true)
    public void getCashier(PilihOperatorEvent event) {
        mBranch = event.getBranch();
    }

    @OnClick(R.id.activity_pilih_kasir_btnRefresh)
    public void onBtnRefreshClick() {
        syncCashierData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBranchActive = PreferenceManager.getDefaultSharedPreferences(PilihCashierActivity.this).getInt(getResources().getString(R.string.pref_branch), 0);

        // Without an event branch, the stored id drives the load. With one, that branch's id is
        // used and the presenter's loadData is also called.
        if (mBranch == null) {
            mCashierListP.loadDataByCashier(mBranchActive);
        } else {
            mCashierListP.loadDataByCashier(mBranch.getId());
            mCashierListP.loadData();
        }
    }

    /**
     * Reads the stored user and branches. When there are no branches it opens branch selection and
     * closes this screen; a database error is only printed.
     */
    private void checkPointPreviousThread() {
        try {
            UserDao.getUserDao().read();
            List<Branch> branches = BranchDao.getBranchDao().read();
            if (branches.isEmpty()) {
                startActivity(IntentChooser.getPilihCabangIntent(PilihCashierActivity.this));
                finish();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The message text is shown only for an empty list and hidden otherwise. The loading dialog is
     * dismissed in both cases.
     */
    private void showMessage(List<Cashier> mCashierList, int messageId) {
        if (mCashierList.size() == 0) {
            mTvMessage.setText(messageId);
            mTvMessage.setVisibility(View.VISIBLE);
            mProgressDialog.dismiss();
        } else {
            mTvMessage.setVisibility(View.GONE);
            mProgressDialog.dismiss();
        }
    }

    /**
     * Looks up the user whose id is stored under pref_user (0 when unset) and keeps that user's
     * API key for activation requests. The key is read only here.
     */
    private void initViews() {
        mTvTitle.setText("");
        User user = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_user), 0));
        apiKey = user.getUserApi();

        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
        // Created here but attached to the list only in deployCashier, so the list has no adapter
        // until the first load returns.
        mAdapter = new PilihCashierAdapter(getApplication());


    }

    private void initPresenter() {

        // The presenter receives this activity as its view. The loginStatus flag is set to true as
        // soon as this screen is created.
        mCashierListP = new CashierListP(this);
        PreferenceManager.getDefaultSharedPreferences(PilihCashierActivity.this).edit().putBoolean(getResources().getString(R.string.loginStatus), true).apply();
    }

    @Override
    public void deployCashier(List<Cashier> mCashierList) {

        mAdapter.generate(mCashierList);
        mRvContent.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        showMessage(mCashierList, R.string.no_cashier);
    }

    @Override
    public void onBackPressed() {
        // Clears the local Cashier and Operator tables before returning to branch selection. A
        // clear failure is only printed, and navigation still happens.
        super.onBackPressed();
        try {

            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Cashier.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Operator.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        startActivity(IntentChooser.getPilihCabangIntent(PilihCashierActivity.this));
        finish();
        // A slide-from-left transition, the reverse of the one used when moving forward to
        // operator login.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Looks up the cashier last saved under pref_kasir_name. If none is found locally, activation
     * is posted directly; otherwise activation follows in the detach callback. The same loading
     * dialog is passed along so that the last callback can dismiss it.
     */
    private void activateCashier(final Cashier mCashier) {

        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(PilihCashierActivity.this, "Proses aktivasi kasir, mohon tunggu..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        // If either database read throws, cashier keeps this empty instance, which is not null, so
        // the detach path is taken.
        Cashier cashier = new Cashier();
        // A new client is built for each activation, using the API key read in initViews.
        mBApi = BNetHelper.buildWithRx(PilihCashierActivity.this, "https://server.example", apiKey);
        try {
            lisensi = LicenseDao.getLicenseDao().read();
            // An unset preference yields an empty name for the lookup.
            cashier = CashierDao.getCashierDao().getCashierByName(PreferenceManager.getDefaultSharedPreferences(PilihCashierActivity.this).getString(getResources().getString(R.string.pref_kasir_name), ""));
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if(cashier == null){
            postActiveCashier(mCashier, dialogs);
        } else {
            // Detach the previously used cashier before activating the selected one
            CashierPost mCashierPost = new CashierPost();
            mCashierPost.setCashierid(cashier.getCashierId().intValue());
            mCashierPost.setSerial_number(lisensi.get(0).getLicNumber());

            mCallCashierReturn = mBApi.postDetachCashier(mCashierPost);
            mCallCashierReturn.enqueue(new Callback<CashierReturn>() {
                @Override
                public void onResponse(Call<CashierReturn> call, final Response<CashierReturn> response) {
                    // Any HTTP response, successful or not, continues to activation; only a
                    // transport failure stops it.
                    Log.i("Detach Cashier", response.message());
                    postActiveCashier(mCashier, dialogs);

                }

                @Override
                public void onFailure(Call<CashierReturn> call, Throwable t) {
                    // A failed detach request is logged and reported; activation is not attempted.
                    dialogs.dismiss();
                    Toast.makeText(PilihCashierActivity.this, "Terjadi Kesalahan, Silahkan Hubungi Support Kami!", Toast.LENGTH_SHORT).show();
                    Log.i("Detach Cashier", String.valueOf(t.getMessage()));
                }
            });
        }

    }

    /**
     * Sends the chosen cashier id, the first license number and the stored device name. Success
     * needs both a 2xx response and status_cashier true in the body. Anything else closes the
     * loading dialog and shows an info dialog saying the cashier is already in use.
     */
    private void postActiveCashier(final Cashier mCashier, final MaterialDialog dialogs){
        CashierPost mCashierPost = new CashierPost();
        mCashierPost.setCashierid(mCashier.getCashierId().intValue());
        mCashierPost.setSerial_number(lisensi.get(0).getLicNumber());
        mCashierPost.setDevice_info(PreferenceManager.getDefaultSharedPreferences(PilihCashierActivity.this).getString(getResources().getString(R.string.device_name), ""));

        mCallCashier = mBApi.postActivateCashier(mCashierPost);
        mCallCashier.enqueue(new Callback<CashierReturn>() {
            @Override
            public void onResponse(Call<CashierReturn> call, Response<CashierReturn> response) {

                if (response.isSuccessful() && response.body().getData().getStatus_cashier()) {
                    // commit writes synchronously, unlike the apply calls elsewhere, so the name
                    // is stored before the login screen starts. A later activateCashier looks up
                    // this name to detach the cashier.
                    PreferenceManager.getDefaultSharedPreferences(PilihCashierActivity.this).edit().putString(getResources().getString(R.string.pref_kasir_name), mCashier.getCashier()).commit();


                    startActivity(IntentChooser.getLoginOpratorIntent(PilihCashierActivity.this));
                    // Marks this cashier active through the presenter, and finish then removes
                    // this screen from the back stack.
                    mCashierListP.setStatusCashier(mCashier, true);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    dialogs.dismiss();
                } else {
                    dialogs.dismiss();
                    MaterialDialog dialog = DialogBuilder.showInfoDialogs(PilihCashierActivity.this, "Informasi", "Kasir Telah digunakan, Silahkan Pilih yang Lain!");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    });
                    // Back presses and outside touches do not close this dialog.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }

            }

            @Override
            public void onFailure(Call<CashierReturn> call, Throwable t) {
                // On a transport failure nothing is saved, and the chosen cashier's local status
                // is unchanged.
                dialogs.dismiss();
                Toast.makeText(PilihCashierActivity.this, "Terjadi Kesalahan, Silahkan Hubungi Support Kami!", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Holds the cashier list and renders each row with its name, icon and status. A row tap leads
     * to activateCashier on the enclosing activity.
     */
    class PilihCashierAdapter extends RecyclerView.Adapter<PilihCashierAdapter.ViewHolder> {


        /**
         * Replaced by reference in generate, so it can be the activity's loadCashier object. When
         * generate later gets a different list, clear empties this old object in place, and the
         * activity's list with it.
         */
        List<Cashier> mCashierList = new ArrayList<>();
        Context context;

        public PilihCashierAdapter(Context context) {
            this.context = context;
        }

        /**
         * A different list held so far is cleared in place, then the given list is referenced, not
         * copied.
         */
        public void generate(List<Cashier> mCashierList) {
            if (this.mCashierList != mCashierList) {
                clear();
            }
            this.mCashierList = mCashierList;
            notifyDataSetChanged();
        }

        public void clear() {
            mCashierList.clear();
            notifyDataSetChanged();
        }


        @Override
        public PilihCashierAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself. The holder
            // is also stored as the row's tag.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pilih_kasir_rvcontent_p, parent, false);
            ViewHolder holder = new ViewHolder(v);
            v.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(PilihCashierAdapter.ViewHolder holder, int position) {
            final Cashier mCashier = mCashierList.get(position);

            holder.mTvKasir.setText(mCashier.getCashier());
            // Always loads the same local drawable. fit sizes it to the icon view once that view
            // is laid out.
            Picasso.with(context)
                    .load(R.drawable.ic_pilih_kasir)
                    .placeholder(R.drawable.ic_pilih_kasir)
                    .fit()
                    .centerInside()
                    .into(holder.mIscIcon);

            // true shows the online badge and false the offline badge. A null status starts a full
            // server sync, whose result is redeployed and rebinds these rows.
            if (mCashier.getStatus() != null) {
                if (mCashier.getStatus()) {
                    holder.mTvStatus.setText("ONLINE");
                    holder.mTvStatus.setBackground(getResources().getDrawable(R.drawable.custom_status_kasir_online));
                } else {
                    holder.mTvStatus.setText("OFFLINE");
                    holder.mTvStatus.setBackground(getResources().getDrawable(R.drawable.custom_status_kasir_offline));
                }
            } else {
                onBtnRefreshClick();
            }

            // A new listener is set on every bind, so it captures the cashier at the current
            // position.
            holder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A null status is treated as not in use; the server decides on activation.
                    if (Boolean.TRUE.equals(mCashier.getStatus())) {
                        Toast.makeText(context, "Kasir Sudah Digunakan!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Activation is attempted only when ConnectionUtil.checkInternetPermission
                        // returns true.
                        if (ConnectionUtil.checkInternetPermission(PilihCashierActivity.this)) {
                            activateCashier(mCashier);
                        }
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return mCashierList.size();
        }

        /**
         * The constructor fills the four fields below from the row view by id.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_pilih_kasir_rvcontent_iscIcon_p)
            ImageSquareCardView mIscIcon;
            @BindView(R.id.item_pilih_kasir_rvcontent_tvKasir_p)
            TextView mTvKasir;
            @BindView(R.id.item_pilih_kasir_rvcontent_rl_p)
            RelativeLayout mRl;
            @BindView(R.id.item_pilih_kasir_rvcontent_p_status)
            TextView mTvStatus;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Runs only when the connectivity check with mode 1 passes. It reads the user id from the
     * literal user_active key, builds a client with that user's key and requests the cashiers of
     * mBranchActive.
     */
    private void syncCashierData() {
        if (ConnectionUtil.checkInternetPermission(this , 1)) {
            mProgressDialog.show();
            mUser = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(PilihCashierActivity.this).getInt("user_active", 0));
            mBApi = BNetHelper.buildWithRx(PilihCashierActivity.this, "https://server.example", mUser.getUserApi());
            mCallCashierUser = mBApi.getCashierData(String.valueOf(mBranchActive));

            mCallCashierUser.enqueue(new Callback<CashierGet>() {
                @Override
                public void onResponse(Call<CashierGet> call, Response<CashierGet> response) {
                    if (response.isSuccessful()) {
                        try {
                            // The table is emptied before inserting, so after success it holds
                            // exactly the server's rows for this branch. Each row's status comes
                            // from the server's active flag.
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Cashier.class);
                            for (CashierGet.CashierData cashierData : response.body().getData()) {
                                Cashier mCashier = new Cashier();
                                mCashier.setCode(cashierData.getCode());
                                mCashier.setCashier(cashierData.getName());
                                mCashier.setCashierId(cashierData.getId());
                                mCashier.setBranchId(cashierData.getBranch_id());
                                mCashier.setCash_id(cashierData.getCash_id());
                                mCashier.setCashbranchId(cashierData.getCashbranch_id());
                                mCashier.setWhId(cashierData.getWh_id());
                                mCashier.setStatus(cashierData.getActive());

                                CashierDao.getCashierDao().add(mCashier);
                            }

                        } catch (SQLException e) {
                            e.printStackTrace();
                            mProgressDialog.dismiss();
                            deployCashier(loadCashier);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mProgressDialog.dismiss();
                            deployCashier(loadCashier);
                            return;
                        }

                        // Read back from the database rather than built from the response. If the
                        // read fails, loadCashier keeps its previous value and is deployed anyway.
                        try {
                            loadCashier = CashierDao.getCashierDao().read();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        mProgressDialog.dismiss();

                        deployCashier(loadCashier);

                    } else {
                        // Non-2xx response: the local table is untouched, and the previous list is
                        // redeployed before the info dialog appears.
                        mProgressDialog.dismiss();
                        deployCashier(loadCashier);
                        DialogBuilder.showInfoDialog(PilihCashierActivity.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Cashier\n Periksa Kembali Jaringan Internet Anda");
                        Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                    }

                }

                @Override
                public void onFailure(Call<CashierGet> call, final Throwable t) {
                    // Transport failure: the same redeploy happens, then an error dialog whose
                    // neutral button opens a second dialog showing the exception message.
                    mProgressDialog.dismiss();
                    deployCashier(loadCashier);
                    MaterialDialog dialog = DialogBuilder.showInfoDialogError(PilihCashierActivity.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Cashier\nPeriksa Kembali Jaringan Internet Anda");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(PilihCashierActivity.this, "Informasi", t.getMessage());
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

                    // Back presses and outside touches do not close the error dialog.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
                }
            });
        }


    }

}
