/*
 * Lists the branches available to the signed-in user and, when one is tapped, downloads that
 * branch's operators and cashiers before opening the cashier screen. LoadCabang reads branches off
 * the main thread through the CabangP presenter and hands them to deployCabang, which fills
 * PilihCabangAdapter. A row click stores the branch, then chains two requests on the shared mBApi
 * client: operators first, then syncCashier. mProgressDialog stays open across both requests. The
 * user and API client come from preferences in onCreate and can be replaced by a sticky
 * CabangEvent. Going back wipes the user, license and branch tables and returns to database
 * selection.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BranchUserReturn;
import com.galdenix.bee.bpmc.bl.net.model.CashierGet;
import com.galdenix.bee.bpmc.regevent.CabangEvent;
import com.galdenix.bee.bpmc.regevent.PilihOperatorEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CabangP;
import com.galdenix.bee.bpmc.ui.view.CabangI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PilihCabangActivity_p extends BAppCompatActivity implements CabangI,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned in onCreate only after initViews and initPresenter, so neither of those may use it;
     * every other use runs later, from preferences, clicks or network callbacks.
     */
    private Context mContext;
    @BindView(R.id.activity_pilih_cabang_rvcontent_p)
    RecyclerView mRvContent;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_pilih_cabang_p_srlRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private PilihCabangAdapter mAdapter;
    private CabangP mCabangP;
    /**
     * Created hidden in onCreate and shown only when a branch row is tapped; the operator request
     * and syncCashier share it, and each of their exit paths dismisses it.
     */
    private MaterialDialog mProgressDialog;
    private Call<BranchUserReturn> mCallBranchUser;
    private Call<CashierGet> mCallCashierUser;
    /**
     * Built from the current user's API value and rebuilt whenever mUser is replaced, so requests
     * always use the latest user's credentials.
     */
    private BApi mBApi;
    private User mUser;
    private boolean isFirstRun = false;
    private Intent downloadIntent;


    private ServiceConnection mConnection = new ServiceConnection() {
        // Called when the connection with the service is established
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            Log.i("SERVICETASK", "SERVICE IS NOW CONNECTED");
        }

        // Called when the connection with the service disconnects unexpectedly
        @Override
        public void onServiceDisconnected(ComponentName className) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_cabang_p);
        ButterKnife.bind(this);
        initViews();
        initPresenter();
        mContext = this;

        // The user id comes from the pref_user preference, with 0 as the fallback when it was
        // never written.
        mUser = UserDao.getUserDao()
                .getUserById(PreferenceManager.getDefaultSharedPreferences(mContext)
                        .getInt(
                                getResources().getString(R.string.pref_user), 0
                        ));

        // Kept hidden here; cancelling and outside touches are disabled below so the dialog cannot
        // be closed while the chained branch requests are still running.
        mProgressDialog = DialogBuilder.showLoadingDialogNotShowing(this,
                "Informasi", "Memuat Data Cabang", false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        mBApi = BNetHelper.buildWithRx(mContext, "https://app.pos-cloud.example",
                mUser.getUserApi());

        // Guarded because onStart registers as well, and EventBus rejects a second registration of
        // the same subscriber. A pending sticky CabangEvent is delivered during this call, so
        // getUserCredentials can run here and replace the user and API client set above.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Branches load on start only when this permission check with request code 1 passes;
        // otherwise the list stays empty until the refresh button or a swipe starts LoadCabang,
        // neither of which repeats the check.
        if (ConnectionUtil.checkInternetPermission(this, 1)) {
            try {
                new LoadCabang(PilihCabangActivity_p.this).execute();
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
        }

        // The shared BtPrinterHandlerReceiver instance listens for Bluetooth state changes only
        // while this activity lives; onDestroy unregisters the same instance.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    @Override
    public void onRefresh() {
        new LoadCabang(PilihCabangActivity_p.this).execute();
        // The swipe spinner is stopped at once rather than after loading, because LoadCabang runs
        // asynchronously and shows its own blocking dialog while it works.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.activity_pilih_cabang_p_fbRefresh)
    public void btnRefreshOnClick() {
        new LoadCabang(PilihCabangActivity_p.this).execute();
    }

    private void checkPointPreviousThread() {
        try {
            UserDao.getUserDao().read();
            List<Branch> listCabang = BranchDao.getBranchDao().read();
            if (listCabang.isEmpty()) {
                startActivity(IntentChooser.getPilihCabangIntentP(this));
                this.finish();
            }

        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    private void UnbindService(ServiceConnection mConnection) {
        try {
            unbindService(mConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from here until onDestroy and is not undone in onStop, so later start
        // cycles hit this guard instead of registering twice, and events posted while the screen
        // is stopped are still delivered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Records this screen's name under the activity_status key on every start.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString(getResources().getString(R.string.activity_status), "pilihcabang")
                .apply();
        // Runs on every start, so returning to this screen from elsewhere stops the sync service
        // again.
        BMiscellaneousUtil.stopSyncService(this, false, true);
    }


    /**
     * MAIN mode delivers the event on the UI thread, where the row click handlers that read mUser
     * and mBApi also run, so a replacement cannot land halfway through a click.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserCredentials(CabangEvent cabangEvent) {
        mUser = cabangEvent.getUser();
        mBApi = BNetHelper.buildWithRx(mContext, "https://app.pos-cloud.example",
                mUser.getUserApi());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; the singleton receiver makes the same
        // instance available to unregister here.
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        // The action bar exists from here on because setSupportActionBar was given the toolbar on
        // the previous line.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and is attached to the recycler view only in deployCabang, once
        // branches are loaded.
        mAdapter = new PilihCabangAdapter(this);

        // The lists start empty so that if a read throws, every table not yet read counts as empty
        // below; for example, a failure in the item read leaves all three lists empty and sets
        // isFirstRun.
        List<Item> tmpListItem = new ArrayList<>();
        List<Itgrp> tmpListItemGroup = new ArrayList<>();
        List<ItemPrice> tmpListItemPrice = new ArrayList<>();
        try {
            tmpListItem = ItemDao.getItemDao().read();
            tmpListItemGroup = ItgrpDao.getItgrpDao().read();
            tmpListItemPrice = ItemPriceDao.getItemPriceDao().read();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        // First run when any of the item, item group or item price tables is still empty
        if (tmpListItem.isEmpty() || tmpListItemGroup.isEmpty() || tmpListItemPrice.isEmpty()) {
            isFirstRun = true;
        }


    }

    private void initPresenter() {
        mCabangP = new CabangP(this);
    }

    @Override
    public void deployCabang(List<Branch> mBranchList) {
        // generate swaps in the new list, and setAdapter runs on every deploy, so the first
        // successful load is what attaches the adapter.
        mAdapter.generate(mBranchList);
        mRvContent.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Second step of branch selection, called with the branch id as a string. If the cashier table
     * already has rows, the response body is ignored and the user goes straight to the cashier
     * screen; otherwise every cashier returned is stored first.
     */
    public void syncCashier(String branchId) {
        mCallCashierUser = mBApi.getCashierData(branchId);
        mCallCashierUser.enqueue(new Callback<CashierGet>() {
            @Override
            public void onResponse(Call<CashierGet> call, Response<CashierGet> response) {
                if (response.isSuccessful()) {
                    try {
                        List<Cashier> listCashier = CashierDao.getCashierDao().read();
                        if (listCashier.size() > 0) {
                            mProgressDialog.dismiss();
                            startActivity(IntentChooser.getCashierIntentP(mContext));
                            finish();
                            overridePendingTransition(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left
                            );
                            return;
                        } else {
                            // Each cloud record is copied field by field into a new Cashier row.
                            // An exception from any add stops the loop and keeps the rows added so
                            // far; the catches then dismiss the dialog and return, so the user
                            // stays here without a message.
                            for (CashierGet.CashierData mCashierDataCloud : response.body().getData()) {
                                Cashier mCashier = new Cashier();
                                mCashier.setCode(mCashierDataCloud.getCode());
                                mCashier.setCashier(mCashierDataCloud.getName());
                                mCashier.setCashierId(mCashierDataCloud.getId());
                                mCashier.setBranchId(mCashierDataCloud.getBranch_id());
                                mCashier.setCash_id(mCashierDataCloud.getCash_id());
                                mCashier.setCashbranchId(mCashierDataCloud.getCashbranch_id());
                                mCashier.setWhId(mCashierDataCloud.getWh_id());
                                mCashier.setStatus(mCashierDataCloud.getActive());
                                CashierDao.getCashierDao().add(mCashier);
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        return;
                    }
                    mProgressDialog.dismiss();
                    startActivity(IntentChooser.getCashierIntentP(mContext));

                    finish();
                    overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                    );
                } else {
                    // For an unsuccessful HTTP status, the dialog is closed and an info dialog is
                    // shown; the user stays on this screen and can tap the branch again.
                    mProgressDialog.dismiss();
                    DialogBuilder.showInfoDialog(PilihCabangActivity_p.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\n Periksa Kembali Jaringan Internet Anda");
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<CashierGet> call, Throwable t) {
                mProgressDialog.dismiss();
                DialogBuilder.showInfoDialog(PilihCabangActivity_p.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\nPeriksa Kembali Jaringan Internet Anda");

                Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the cleanup and navigation below still execute
        // afterwards within the same call.
        super.onBackPressed();
        try {
            // User, license and branch rows are removed so the next login starts from empty
            // tables; a failure on one table skips the remaining clears and is only logged.
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), License.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Branch.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Dropping all sticky events, CabangEvent and PilihOperatorEvent included, stops a later
        // instance of this or the next screen from receiving the previous user or branch.
        EventBus.getDefault().removeAllStickyEvents();
        startActivity(IntentChooser.getPilihDatabaseP(this));
        this.finish();
        overridePendingTransition(
                R.anim.slide_in_left,
                R.anim.slide_out_right
        );
    }

    /**
     * Reads the branch list through mCabangP on a background thread. A non-empty result fills the
     * list; an empty one clears application data and offers only an exit.
     */
    public class LoadCabang extends AsyncTask<Void, Void, Void> {
        private Context ctx;
        private List<Branch> listBranch = new ArrayList<>();
        private MaterialDialog dialogLoadBranch;

        public LoadCabang(Context ctx) {
            this.ctx = ctx;
            // Built in the constructor, shown in onPreExecute and dismissed in onPostExecute
            // whatever the result.
            dialogLoadBranch = DialogBuilder.showLoadingDialog(ctx, "Informasi", "Memuat Data Cabang", false);
            dialogLoadBranch.setCancelable(false);
            dialogLoadBranch.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogLoadBranch.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            listBranch = mCabangP.loadData();
            try {
                // A fixed one-second pause after the read keeps the loading dialog up for at least
                // that long on every load, even when the read returns at once.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialogLoadBranch.dismiss();
            if (!listBranch.isEmpty()) {
                deployCabang(listBranch);
            } else {
                final MaterialDialog mInfoDialog = DialogBuilder.showInfoDialogs(PilihCabangActivity_p.this, "Informasi", "Tidak Terdapat Data Cabang Pada User Ini, atau Proses Download Data Cabang Sebelumnya Telah Ter-interupsi\nSilahkan Pastikan Terdapat Data Cabang");
                // Application data is cleared as soon as the dialog appears, before the user
                // responds; the positive button then ends the process with status 1.
                BMiscellaneousUtil.clearApplicationData(PilihCabangActivity_p.this);
                mInfoDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        System.exit(1);
                    }
                });
            }

        }
    }

    public class PilihCabangAdapter extends RecyclerView.Adapter<PilihCabangAdapter.ViewHolder> {
        /**
         * Holds the very list passed to generate, not a copy, so a later clear empties that
         * caller's list object too.
         */
        List<Branch> mBranchList = new ArrayList<>();
        Context context;

        public PilihCabangAdapter(Context context) {
            this.context = context;
        }

        /**
         * The old list is emptied and then replaced. For example, a second refresh empties the
         * list the first LoadCabang delivered, and the view then shows the new one.
         */
        public void generate(List<Branch> mBranchList) {
            clear();
            this.mBranchList = mBranchList;
            this.notifyDataSetChanged();
        }

        public void clear() {
            mBranchList.clear();
            this.notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without attaching it to the parent, because the recycler view
            // attaches rows itself; the ViewHolder constructor binds its fields.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pilih_cabang_rvcontent_p, parent, false);
            ButterKnife.bind(v);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final Branch branch = mBranchList.get(position);
            // A branch with an empty name is shown as "unknown".
            holder.mTvCabang.setText(branch.getBranchName().isEmpty() ? "unknown" : branch.getBranchName());

            // The listener is set on every bind, so a recycled row always acts on the branch now
            // shown at its position.
            holder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the permission check fails, the tap does nothing: no dialog appears and
                    // no state changes.
                    if (ConnectionUtil.checkInternetPermission(PilihCabangActivity_p.this, 1)) {
                        try {
                            // The previous branch's operators are removed before the new download;
                            // if clearing fails, the error is only logged and the flow continues.
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Operator.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        if (branch != null) {
                            // Posted as sticky so the next screen receives the branch even if it
                            // subscribes after this post.
                            EventBus.getDefault().postSticky(new PilihOperatorEvent(branch));
                            // commit writes synchronously, unlike apply, so the chosen branch id
                            // is saved before the requests below start.
                            PreferenceManager.getDefaultSharedPreferences(mContext)
                                    .edit()
                                    .putInt(getResources().getString(R.string.pref_branch), branch.getId())
                                    .commit();
                            // Shown before the request is queued; it must be dismissed by one of
                            // the callback paths here or in syncCashier.
                            mProgressDialog.show();
                            mCallBranchUser = mBApi.getCabangUser();
                            mCallBranchUser.enqueue(new Callback<BranchUserReturn>() {
                                @Override
                                public void onResponse(Call<BranchUserReturn> call, Response<BranchUserReturn> response) {
                                    if (response.isSuccessful()) {
                                        try {
                                            List<Operator> listOperator = OperatorDao.getOperatorDao().read();
                                            List<Cashier> listCashier = CashierDao.getCashierDao().read();
                                            // When both operators and cashiers are already stored,
                                            // the download and the cashier sync are skipped and
                                            // the cashier screen opens directly.
                                            if (listOperator.size() > 0 && listCashier.size() > 0) {
                                                mProgressDialog.dismiss();
                                                startActivity(IntentChooser.getCashierIntentP(mContext));
                                                finish();
                                                overridePendingTransition(
                                                        R.anim.slide_in_right,
                                                        R.anim.slide_out_left
                                                );
                                                return;
                                            } else {

                                                for (BranchUserReturn.DataBranchUser mOperatorCloud : response.body().getData()) {
                                                    // Only records with status true are stored; for
                                                    // example, three returned operators with one
                                                    // inactive yield two Operator rows.
                                                    if (mOperatorCloud.isStatus()) {
                                                        Operator mOperator = new Operator();
                                                        mOperator.setId(mOperatorCloud.getUsrId());
                                                        mOperator.setOperator(mOperatorCloud.getName());
                                                        mOperator.setCloudLogin(mOperatorCloud.getLogin());
                                                        // A null PIN or one equal to "0" is stored as an
                                                        // empty string; any other PIN is kept as it is.
                                                        mOperator.setSandi(mOperatorCloud.getPin() != null ? mOperatorCloud.getPin().equalsIgnoreCase("0") ? "" : mOperatorCloud.getPin() : "");
                                                        OperatorDao.getOperatorDao().add(mOperator);
                                                    }
                                                }
                                            }
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                            mProgressDialog.dismiss();
                                            return;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            mProgressDialog.dismiss();
                                            return;
                                        }

                                        Log.i("RXACTIVITY", "RXACTIVITY DONE LOAD KASIR");

                                        // The cashier sync starts only after the operators are
                                        // stored, and the progress dialog stays open across both
                                        // requests.
                                        syncCashier(String.valueOf(branch.getId()));
                                    } else {
                                        mProgressDialog.dismiss();
                                        DialogBuilder.showInfoDialog(PilihCabangActivity_p.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\n Periksa Kembali Jaringan Internet Anda");
                                        Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                                    }
                                }

                                @Override
                                public void onFailure(Call<BranchUserReturn> call, Throwable t) {
                                    mProgressDialog.dismiss();
                                    DialogBuilder.showInfoDialog(PilihCabangActivity_p.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\nPeriksa Kembali Jaringan Internet Anda");
                                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
                                }
                            });
                            // Logged right after the request is queued, before any response
                            // arrives.
                            Log.i("CabangActivity", "user_active="
                                    + PreferenceManager.getDefaultSharedPreferences(v.getContext())
                                    .getInt(getResources().getString(R.string.pref_user), 0));
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows whichever list generate last installed.
            return mBranchList.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_pilih_cabang_rvcontent_rl_p)
            RelativeLayout mRl;
            @BindView(R.id.item_pilih_cabang_rvcontent_iscIcon_p)
            ImageSquareCardView mIscIcon;
            @BindView(R.id.item_pilih_cabang_rvcontent_tvCabang_p)
            TextView mTvCabang;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills mRl, mIscIcon and mTvCabang through the matching ViewHolder binding class,
                // using the row view as the root.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
