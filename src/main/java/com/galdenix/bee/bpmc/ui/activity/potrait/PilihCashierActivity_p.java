/*
 * Shows the cashiers of a branch in a swipe-to-refresh list and lets the user claim one that is
 * not online, which is activated on the server before moving on to operator login. Registering
 * with EventBus in onCreate delivers a sticky PilihOperatorEvent that may set mBranch, and
 * onResume then uses mBranch to choose which branch the CashierListP presenter loads. The
 * presenter answers through deployCashier. A swipe or a click on the view bound to onRefreshClick
 * reloads through the presenter and then runs syncCashierData, which replaces the local Cashier
 * table with the server's list and redraws from it. Only the refresh paths show mProgressDialog,
 * and showMessage and every sync outcome dismiss it.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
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
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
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

public class PilihCashierActivity_p extends BAppCompatActivity implements CashierI, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.activity_pilih_cashier_p_srlRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.activity_pilih_kasir_rvcontent_p)
    RecyclerView mRvContent;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_pilih_kasir_tvMessage_p)
    TextView mTvMessage;

    /**
     * Rebuilt on every activation and every sync, each time with that request's API key.
     */
    private BApi mBApi;
    private User mUser;
    /**
     * API key of the user whose id is stored under the pref_user key, read once in initViews; it
     * is used only for cashier activation.
     */
    private String apiKey;
    private Call<BranchUserReturn> mCallBranchUser;
    private Call<CashierReturn> mCallCashier;
    private Call<CashierGet> mCallCashierUser;

    /**
     * Last list read back from the Cashier table after a successful sync. Failed syncs redeploy it
     * unchanged, and it starts empty, so a first failed sync shows the no-cashier message.
     */
    private List<Cashier> loadCashier = new ArrayList<>();
    private PilihCashierAdapter mAdapter;
    private MaterialDialog mProgressDialog;
    private List<License> lisensi;

    private CashierListP mCashierListP;
    private OperatorListP mOperatorListP;

    /**
     * Set only from the sticky PilihOperatorEvent; when it is null, loads fall back to the branch
     * id in preferences.
     */
    private Branch mBranch;

    private List<Cashier> mCashier;

    /**
     * Branch id reread from preferences, defaulting to 0, on every resume and refresh.
     * syncCashierData always requests this id, even when mBranch is set.
     */
    private Integer mBranchActive;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_cashier_p);
        ButterKnife.bind(this);

        // Registering here delivers any sticky PilihOperatorEvent at once, so mBranch is set
        // before onResume chooses a branch.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews();
        initPresenter();

        // Built once and reused by every refresh. It cannot be cancelled by back or by an outside
        // touch, so it stays up until a load or sync path dismisses it.
        mProgressDialog = DialogBuilder.showLoadingDialogWithoutTitle(this, "Memuat Data Cashier", false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        // Listens for Bluetooth on/off changes through the shared printer receiver while this
        // screen exists; onDestroy unregisters the same instance.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Must stay paired with the registerReceiver in onCreate, since unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    protected void onStart() {
        super.onStart();


        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Records this screen as the current one under the activity_status key.
        PreferenceManager
                .getDefaultSharedPreferences(this)
                .edit()
                .putString(getResources().getString(R.string.activity_status), "pilihcashier")
                .apply();

        BMiscellaneousUtil.stopSyncService(this, false, true);

    }

    /**
     * Because it is sticky, a PilihOperatorEvent posted before this screen existed still reaches
     * it; only its branch is kept.
     */
    @Subscribe(sticky = true)
    public void getCashier(PilihOperatorEvent event) {
        mBranch = event.getBranch();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mBranchActive = prefs.getInt(getResources().getString(R.string.pref_branch), 0);

        // With an event branch, the presenter is asked for both that branch's cashiers and
        // loadData. The same choice is repeated in onRefreshClick and onRefresh, so any change
        // here must be made there too.
        if (mBranch == null) {
            mCashierListP.loadDataByCashier(mBranchActive);
        } else {
            mCashierListP.loadDataByCashier(mBranch.getId());
            mCashierListP.loadData();
        }
    }

    /**
     * Sends the user back to branch selection when the Branch table holds no rows. The result of
     * the user read is discarded, and a database error is only logged, which leaves the user on
     * this screen.
     */
    private void checkPointPreviousThread() {
        try {
            UserDao.getUserDao().read();
            List<Branch> mBranch = BranchDao.getBranchDao().read();

            if (mBranch.isEmpty()) {
                startActivity(IntentChooser.getPilihCabangIntentP(PilihCashierActivity_p.this));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * message is a string resource id. The progress dialog is dismissed whether or not the list is
     * empty.
     */
    private void showMessage(List<Cashier> list, final int message) {
        if (list.size() == 0) {
            mTvMessage.setText(message);
            mTvMessage.setVisibility(View.VISIBLE);
            mProgressDialog.dismiss();
        } else {
            mTvMessage.setVisibility(View.GONE);
            mProgressDialog.dismiss();
        }
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Requires a User row for the id stored under pref_user (default 0), because getUserApi is
        // called on the lookup result directly.
        apiKey = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_user), 0)).getUserApi();

        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getApplication(), RecyclerView.VERTICAL, false));

        // Created here but attached to the RecyclerView only in deployCashier, so the list has no
        // adapter until the first deploy.
        mAdapter = new PilihCashierAdapter(getApplication());
    }

    private void initPresenter() {
        mCashierListP = new CashierListP(this);

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Marks the session as logged in as soon as this screen is created.
        prefs.edit().putBoolean(getResources().getString(R.string.loginStatus), true).apply();
    }

    /**
     * No-op; loading is shown through mProgressDialog on the refresh paths instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Called by the presenter and by every sync outcome that redraws. It sets the same adapter
     * instance each time, and showMessage then dismisses the progress dialog and toggles the
     * no-cashier message.
     */
    @Override
    public void deployCashier(List<Cashier> list) {
        mAdapter.generate(list);
        mRvContent.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        showMessage(list, R.string.no_cashier);
    }

    /**
     * Bound to the view with id activity_pilih_kasir_p_ibBack. It reloads through the presenter
     * and then syncs with the server, showing the progress dialog until a sync path dismisses it.
     */
    @OnClick(R.id.activity_pilih_kasir_p_ibBack)
    public void onRefreshClick() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mBranchActive = prefs.getInt(getResources().getString(R.string.pref_branch), 0);


        if (mBranch == null) {
            mCashierListP.loadDataByCashier(mBranchActive);
        } else {
            mCashierListP.loadDataByCashier(mBranch.getId());
            mCashierListP.loadData();
        }

        mProgressDialog.show();
        syncCashierData();

    }


    /**
     * Also reached from the toolbar navigation. It clears the stored Cashier and Operator rows
     * before returning to branch selection; a database error is only logged, and navigation still
     * proceeds.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Cashier.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Operator.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        startActivity(IntentChooser.getPilihCabangIntentP(PilihCashierActivity_p.this));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Same reload and sync as onRefreshClick, triggered by the swipe gesture.
     */
    @Override
    public void onRefresh() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mBranchActive = prefs.getInt(getResources().getString(R.string.pref_branch), 0);


        if (mBranch == null) {
            mCashierListP.loadDataByCashier(mBranchActive);
        } else {
            mCashierListP.loadDataByCashier(mBranch.getId());
            mCashierListP.loadData();
        }

        mProgressDialog.show();
        syncCashierData();


        // The swipe spinner is stopped at once, while the progress dialog shows progress for the
        // asynchronous sync.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Asks the server to bind the cashier to this device. The device is identified by the first
     * stored license number and by the device_name preference, which is empty if unset.
     */
    private void activateCashier(final Cashier mCashier) {

        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(PilihCashierActivity_p.this, "Proses aktivasi kasir, mohon tunggu..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);
        try {
            // At least one License row must exist, because the first one's number is read below.
            lisensi = LicenseDao.getLicenseDao().read();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        CashierPost post = new CashierPost();
        post.setCashierid(mCashier.getCashierId());
        post.setSerial_number(lisensi.get(0).getLicNumber());
        post.setDevice_info(PreferenceManager
                .getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.device_name), ""));


        // This request uses the apiKey read in initViews, not the user that syncCashierData looks
        // up.
        mBApi = BNetHelper.buildWithRx(PilihCashierActivity_p.this, "https://app.posservice.example", apiKey);
        mCallCashier = mBApi.postActivateCashier(post);
        mCallCashier.enqueue(new Callback<CashierReturn>() {
            @Override
            public void onResponse(Call<CashierReturn> call, Response<CashierReturn> response) {
                // Only a successful response whose data reports status_cashier true counts as
                // activated. Any other response shows the cashier-in-use dialog and leaves the
                // user on this screen.
                if (response.isSuccessful() && response.body().getData().getStatus_cashier()) {
                    // commit writes synchronously, so the cashier name is stored before finish and
                    // before the next screen starts.
                    PreferenceManager
                            .getDefaultSharedPreferences(PilihCashierActivity_p.this)
                            .edit()
                            .putString(getResources().getString(R.string.pref_kasir_name), mCashier.getCashier())
                            .commit();

                    // Marks the cashier online locally through the presenter before leaving.
                    mCashierListP.setStatusCashier(mCashier, true);
                    startActivity(IntentChooser.getLoginOpratorIntentP(PilihCashierActivity_p.this));
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    dialogs.dismiss();
                } else {
                    dialogs.dismiss();
                    final MaterialDialog dialog = DialogBuilder.showInfoDialogs(PilihCashierActivity_p.this, "Informasi", "Kasir Telah digunakan, Silahkan Pilih yang Lain!");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<CashierReturn> call, Throwable t) {
                dialogs.dismiss();
                Toast.makeText(PilihCashierActivity_p.this, "Terjadi Kesalahan, Silahkan Hubungi Support Kami !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void syncCashierData() {
        // Without connectivity the dialog is only dismissed, and the list stays as the presenter
        // drew it.
        if (ConnectionUtil.checkInternetPermission(PilihCashierActivity_p.this, 1)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PilihCashierActivity_p.this);
            // The user is looked up by the literal "user_active" key (the value of the
            // resource-named key used in initViews), defaulting to 0.
            int user_id = prefs.getInt("user_active", 0);
            mUser = UserDao.getUserDao().getUserById(user_id);

            mBApi = BNetHelper.buildWithRx(PilihCashierActivity_p.this, "https://app.posservice.example", mUser.getUserApi());
            // Always requests mBranchActive from preferences, even when mBranch came from the
            // event.
            mCallCashierUser = mBApi.getCashierData(String.valueOf(mBranchActive));
            mCallCashierUser.enqueue(new Callback<CashierGet>() {
                @Override
                public void onResponse(Call<CashierGet> call, Response<CashierGet> response) {

                    if (response.isSuccessful()) {
                        try {
                            // Cleared only once a successful response arrives: on the failure
                            // paths the table keeps its rows and the screen redraws the
                            // in-memory loadCashier. Retrofit callbacks run one at a time on the
                            // main thread, so overlapping refreshes each replace the table
                            // instead of appending duplicate rows.
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Cashier.class);
                            // Each server entry becomes one Cashier row. getActive becomes the
                            // status that the adapter shows as ONLINE or OFFLINE and uses to
                            // refuse selection.
                            for (CashierGet.CashierData mDataCashier : response.body().getData()) {
                                Cashier cashier = new Cashier();
                                cashier.setCode(mDataCashier.getCode());
                                cashier.setCashier(mDataCashier.getName());
                                cashier.setCashierId(mDataCashier.getId());
                                cashier.setBranchId(mDataCashier.getBranch_id());
                                cashier.setCash_id(mDataCashier.getCash_id());
                                cashier.setCashbranchId(mDataCashier.getCashbranch_id());
                                cashier.setWhId(mDataCashier.getWh_id());
                                cashier.setStatus(mDataCashier.getActive());
                                CashierDao.getCashierDao().add(cashier);
                            }
                        } catch (java.sql.SQLException sqle) {
                            sqle.printStackTrace();
                            mProgressDialog.dismiss();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mProgressDialog.dismiss();
                            return;
                        }


                        try {
                            // Reads back from the table rather than using the response, so the
                            // list shows exactly what was stored. On a read error loadCashier
                            // keeps its previous list.
                            loadCashier = CashierDao.getCashierDao().read();
                        } catch (SQLException e) {
                            e.printStackTrace();

                        }
                        mProgressDialog.dismiss();
                        deployCashier(loadCashier);
                    } else {
                        mProgressDialog.dismiss();
                        deployCashier(loadCashier);
                        DialogBuilder.showInfoDialog(PilihCashierActivity_p.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Cashier\n Periksa Kembali Jaringan Internet Anda");
                        Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                    }

                }

                @Override
                public void onFailure(Call<CashierGet> call, final Throwable t) {
                    mProgressDialog.dismiss();
                    deployCashier(loadCashier);
                    final MaterialDialog dialog = DialogBuilder.showInfoDialogError(PilihCashierActivity_p.this, "Informasi",
                            "Tidak dapat terhubung dengan server untuk sync data Cashier\nPeriksa Kembali Jaringan Internet Anda");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });


                    // Neutral button shows the raw error message
                    dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(PilihCashierActivity_p.this, "Informasi", t.getMessage());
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
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");


                }
            });
        } else {
            mProgressDialog.dismiss();
        }
    }

    public class PilihCashierAdapter extends RecyclerView.Adapter<PilihCashierAdapter.ViewHolder> {

        /**
         * Starts as an empty list, so getItemCount returns 0 before generate is called.
         */
        List<Cashier> mCashierList = new ArrayList<>();

        Context context;

        public PilihCashierAdapter(Context context) {
            this.context = context;
        }

        /**
         * The caller's list is kept by reference rather than copied. The list held so far is not
         * emptied, since it may be loadCashier, which a failed sync deploys again.
         */
        public void generate(List<Cashier> mCashierList) {
            this.mCashierList = mCashierList;
            notifyDataSetChanged();
        }

        /**
         * Empties the list last passed to generate in place, which may be the activity's
         * loadCashier.
         */
        public void clear() {
            mCashierList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pilih_kasir_rvcontent_p, parent, false);
            PilihCashierAdapter.ViewHolder viewHolder = new PilihCashierAdapter.ViewHolder(view);
            view.setTag(viewHolder);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Captured as final so the click listener below acts on this row's cashier. The
            // listener is replaced on every bind, so a recycled row never keeps an earlier
            // cashier.
            final Cashier mCashier = mCashierList.get(position);

            holder.mTvKasir.setText(mCashier.getCashier());
            // Always the same local drawable; fit defers the load until the view has been
            // measured.
            Picasso.with(context)
                    .load(R.drawable.ic_pilih_kasir)
                    .placeholder(R.drawable.ic_pilih_kasir)
                    .fit()
                    .centerInside()
                    .into(holder.mIscIcon);

            // A null status gets no text or background.
            if (mCashier.getStatus() != null) {
                if (mCashier.getStatus()) {
                    holder.mTvStatus.setText("ONLINE");
                    holder.mTvStatus.setBackground(getResources().getDrawable(R.drawable.custom_status_kasir_online));
                } else {
                    holder.mTvStatus.setText("OFFLINE");
                    holder.mTvStatus.setBackground(getResources().getDrawable(R.drawable.custom_status_kasir_offline));
                }
            } else {
                // Unknown status: clear the status label
                holder.mTvStatus.setText("");
                holder.mTvStatus.setBackground(null);
            }

            holder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Boolean.TRUE.equals treats a null status like false, so cashiers with
                    // unknown status can be chosen and only ONLINE ones are refused.
                    if (Boolean.TRUE.equals(mCashier.getStatus())) {
                        Toast.makeText(context, "Kasir Sudah Digunakan!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Activation is attempted only when the connection check passes; otherwise
                        // the click does nothing further here.
                        if (ConnectionUtil.checkInternetPermission(PilihCashierActivity_p.this)) {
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

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_pilih_kasir_rvcontent_rl_p)
            RelativeLayout mRl;
            @BindView(R.id.item_pilih_kasir_rvcontent_iscIcon_p)
            ImageSquareCardView mIscIcon;
            @BindView(R.id.item_pilih_kasir_rvcontent_tvKasir_p)
            TextView mTvKasir;
            @BindView(R.id.item_pilih_kasir_rvcontent_p_status)
            TextView mTvStatus;


            public ViewHolder(View view) {
                super(view);
                // Fills the four fields through the generated ViewHolder_ViewBinding class.
                ButterKnife.bind(this, view);
            }
        }
    }

}
