/*
 * Lists the signed-in user's branches and, when one is tapped, downloads that branch's operators
 * and cashiers before opening the cashier screen. onCreate opens the database, reads the user
 * whose id is stored in preferences, builds the API client and starts LoadCabang, which loads
 * branches through the presenter on a worker thread and passes them to deployCabang. A row tap
 * clears the Operator table, posts a sticky PilihOperatorEvent and stores the branch id, then runs
 * the branch-user request and chains it into syncCashier. Both requests share mProgressDialog and
 * mBApi. Pressing back clears the user, license and branch tables and returns to database
 * selection.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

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

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galdenix.bee.bpmc.bl.db.helper.DbHelper;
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

public class PilihCabangActivity extends BAppCompatActivity implements CabangI {
    /**
     * Set by initViews to true when any of the item, item-group or item-price tables is empty or
     * could not be read.
     */
    private boolean isFirstRun = false;
    private PilihCabangAdapter mAdapter;
    /**
     * Kept so the cashier request started by syncCashier stays referenced while it is in flight.
     */
    private Call<CashierGet> mCallCashierUser;
    /**
     * Holds the branch-user request started from a row tap.
     */
    private Call<BranchUserReturn> mCallBranchUser;
    private Intent downloadIntent;
    /**
     * Built hidden in onCreate and shown only when a row is tapped; the callbacks of the two
     * chained requests dismiss it when the chain ends, fails or navigates away.
     */
    private MaterialDialog mProgressDialog;
    /**
     * Comes from the user id in preferences, then is replaced by any sticky CabangEvent.
     */
    private User mUser;
    private Context mContext;
    private CabangP mCabangP;
    /**
     * Built from the current user's getUserApi value and rebuilt whenever mUser is replaced, so
     * new requests use that user's value.
     */
    private BApi mBApi;

    @BindView(R.id.activity_pilih_cabang_rvcontent)
    RecyclerView mRvContent;

    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and initViews needs the bound
        // RecyclerView and title.
        setContentView(R.layout.activity_pilih_cabang);
        ButterKnife.bind(this);

        initViews();
        initPresenter();
        // The database helper must be registered before the UserDao read below.
        Db.getInstance().init(this, new DbHelper(this));

        mContext = this;

        // Reads the stored user id, which defaults to 0 when nothing was stored.
        mUser = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(mContext).getInt(getResources().getString(R.string.pref_user), 0));

        // Created but not shown here; the row click handler shows it for the download chain.
        mProgressDialog = DialogBuilder.showLoadingDialogNotShowing(this, "Informasi", "Memuat Data Kasir", false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        mBApi = BNetHelper.buildWithRx(mContext, "https://api.pos.example", mUser.getUserApi());

        // onCreate and onStart both register this subscriber. EventBus throws if the same
        // subscriber registers twice, so each call is guarded. A pending sticky CabangEvent is
        // delivered during this call and replaces the user and API client set above.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Branches load only when ConnectionUtil.checkInternetPermission returns true for request
        // code 1; otherwise the list stays empty until a refresh.
        if (ConnectionUtil.checkInternetPermission(this, 1)) {
            try {
                // Each execute uses a new LoadCabang, whose constructor builds its own loading
                // dialog.
                new LoadCabang(this).execute();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        // Register BluetoothReceiver to running when Bluetooth is off or on
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Paired with the unregisterReceiver call in onDestroy, so each activity instance
        // registers the shared receiver once and releases it once.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);

    }

    /**
     * Reads the user table and, if no branch rows are stored, restarts this screen through
     * IntentChooser.getPilihCabangIntent and finishes the current instance; SQL errors are only
     * printed.
     */
    private void checkPointPreviousThread() {
        try {
            UserDao.getUserDao().read();
            if (BranchDao.getBranchDao().read().isEmpty())
            {
                startActivity(IntentChooser.getPilihCabangIntent(this));
                finish();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs when the service connects and does nothing on disconnect.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        // Called when the connection with the service is established
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i("SERVICETASK", "SERVICE IS NOW CONNECTED");
        }

        // Called when the connection with the service disconnects unexpectedly
        @Override
        public void onServiceDisconnected(ComponentName className) {

        }
    };

    /**
     * Wraps unbindService so that the exception Android raises for a connection that was never
     * bound is printed instead of crashing.
     */
    private void UnbindService(ServiceConnection conn) {

        try {
            unbindService(conn);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Records this screen as the current activity status each time it starts; apply writes in
        // the background.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(getResources().getString(R.string.activity_status), "pilihcabang").apply();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Runs on the main thread. Calls already enqueued keep the client they were built with, and
     * only requests created after this event use the rebuilt mBApi.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserCredentials(CabangEvent event) {
        User user = event.getUser();
        mUser = user;
        mBApi = BNetHelper.buildWithRx(mContext, "https://api.pos.example", user.getUserApi());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Unregistering a receiver that is not registered throws, so this relies on the matching
        // register in onCreate.
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    private void initViews() {

        mTvTitle.setText("");

        // SETUP RECYCLERVIEW
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));

        // Created here but attached only in deployCabang, once branch data exists.
        mAdapter = new PilihCabangAdapter(this);

        // Empty defaults mean a failed read leaves a list empty, which makes isFirstRun true.
        List<Item> listItem = new ArrayList<>();
        List<Itgrp> listItgrp = new ArrayList<>();
        List<ItemPrice> listItemPrice = new ArrayList<>();

        try {
            listItem = ItemDao.getItemDao().read();
            listItgrp = ItgrpDao.getItgrpDao().read();
            listItemPrice = ItemPriceDao.getItemPriceDao().read();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // For example, 10 items, 3 groups and 0 prices give true, because one empty table is
        // enough.
        isFirstRun = listItem.isEmpty() || listItgrp.isEmpty() || listItemPrice.isEmpty();

    }

    private void initPresenter() {
        mCabangP = new CabangP(this);
    }

    @OnClick(R.id.toolbar_main_ivRefresh)
    public void doRefresh() {
        if (ConnectionUtil.checkInternetPermission(this, 1)) {
            try {
                new LoadCabang(this).execute();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }

    @Override
    public void deployCabang(List<Branch> list) {
        mAdapter.generate(list);
        mRvContent.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches cashiers for the given branch id. If local cashiers already exist, the response body
     * is ignored and the screen moves straight to the cashier screen. Otherwise it stores each
     * returned cashier and then navigates. HTTP errors and network failures leave the user on this
     * screen with a dialog.
     */
    public void syncCashier(String cabang_id) {
        mCallCashierUser = mBApi.getCashierData(cabang_id);
        mCallCashierUser.enqueue(new Callback<CashierGet>() {
            @Override
            public void onResponse(Call<CashierGet> call, Response<CashierGet> response) {
                if (response.isSuccessful()) {

                    // Dismissed before the table check, so the exception returns below leave no
                    // spinner showing.
                    mProgressDialog.dismiss();
                    try {
                        // Any stored cashier row counts as already synced, whatever the branch.
                        if (CashierDao.getCashierDao().read().size() > 0) {
                            startActivity(IntentChooser.getCashierIntent(mContext));
                            finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            return;
                        } else {
                            for (CashierGet.CashierData rem : response.body().getData()) {
                                // Copies each server field into a new Cashier row one-to-one, one
                                // insert per returned cashier.
                                Cashier cashier = new Cashier();
                                cashier.setCode(rem.getCode());
                                cashier.setCashier(rem.getName());
                                cashier.setCashierId(rem.getId());
                                cashier.setBranchId(rem.getBranch_id());
                                cashier.setCash_id(rem.getCash_id());
                                cashier.setCashbranchId(rem.getCashbranch_id());
                                cashier.setWhId(rem.getWh_id());
                                cashier.setStatus(rem.getActive());

                                CashierDao.getCashierDao().add(cashier);
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // On a database or other error the method returns without navigating, and
                        // the user stays on the branch list.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    // This dismiss only has an effect if the dialog is still showing; it was
                    // already dismissed above.
                    mProgressDialog.dismiss();
                    startActivity(IntentChooser.getCashierIntent(mContext));
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                } else {
                    // The request reached the server but returned a non-2xx status, so only an
                    // info dialog is shown and the error body is logged.
                    mProgressDialog.dismiss();
                    DialogBuilder.showInfoDialog(PilihCabangActivity.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\n Periksa Kembali Jaringan Internet Anda");
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<CashierGet> call, final Throwable t) {
                mProgressDialog.dismiss();
                // Network-level failure: the positive button closes the dialog, and the neutral
                // button opens a second dialog with the throwable's message.
                final MaterialDialog dialogs = DialogBuilder.showInfoDialogError(PilihCabangActivity.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\nPeriksa Kembali Jaringan Internet Anda");
                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });

                dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(PilihCabangActivity.this, "Informasi", t.getMessage());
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

                // Neither dialog can be dismissed by touching outside or by back, so the user has
                // to press a button.
                dialogs.setCanceledOnTouchOutside(false);
                dialogs.setCancelable(false);

                Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
            }
        });
    }

    /**
     * Inner class so that row clicks can reach the activity's mBApi, mProgressDialog, mContext and
     * syncCashier.
     */
    public class PilihCabangAdapter extends RecyclerView.Adapter<PilihCabangAdapter.ViewHolder> {
        List<Branch> mBranchList = new ArrayList<>();
        Context context;

        public PilihCabangAdapter(Context context) {
            this.context = context;
        }

        /**
         * clear() empties the list object held until now, which after an earlier generate is the
         * list that caller passed in. The new list is then kept by reference, not copied.
         */
        public void generate(List<Branch> model) {
            clear();
            mBranchList = model;
            notifyDataSetChanged();
        }

        public void clear() {
            mBranchList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pilih_cabang_rvcontent_p, parent, false);
            ButterKnife.bind(view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final Branch model = mBranchList.get(position);
            // A branch with an empty name is shown as "unknown".
            holder.mTvCabang.setText(model.getBranchName().isEmpty() ? "unknown" : model.getBranchName());

            holder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (ConnectionUtil.checkInternetPermission(PilihCabangActivity.this, 1)) {
                        try {
                            // Operators are cleared on every tap so that only the tapped branch's
                            // download fills the table; a failure here is printed and the flow
                            // continues.
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Operator.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        if (model != null) {
                            // Sticky, so a subscriber registered later, such as the next screen,
                            // still receives the chosen branch.
                            EventBus.getDefault().postSticky(new PilihOperatorEvent(model));
                            // commit writes synchronously, so the branch id is stored before the
                            // request or any navigation.
                            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                                    .putInt(getResources().getString(R.string.pref_branch), model.getId()).commit();

                            mProgressDialog.show();
                            mCallBranchUser = mBApi.getCabangUser();
                            mCallBranchUser.enqueue(new Callback<BranchUserReturn>() {
                                @Override
                                public void onResponse(Call<BranchUserReturn> call, Response<BranchUserReturn> response) {
                                    if (response.isSuccessful()) {
                                        try {
                                            List<Operator> operatorList = OperatorDao.getOperatorDao().read();
                                            List<Cashier> cashierList = CashierDao.getCashierDao().read();

                                            // The download is skipped only when both operators and
                                            // cashiers are stored. Because the Operator table was
                                            // just cleared, operatorList is empty unless that
                                            // clear failed. For example, 0 operators and 5
                                            // cashiers still downloads.
                                            if (!(operatorList.size() > 0 && cashierList.size() > 0)) {
                                                for (BranchUserReturn.DataBranchUser rem : response.body().getData()) {
                                                    // Only users whose status is true become operators.
                                                    if (rem.isStatus()) {
                                                        Operator operator = new Operator();
                                                        operator.setId(rem.getUsrId());
                                                        operator.setOperator(rem.getName());
                                                        operator.setCloudLogin(rem.getLogin());
                                                        // A null pin or "0" is stored as an empty string,
                                                        // and any other pin is kept, e.g. "1234" stays
                                                        // "1234".
                                                        operator.setSandi(rem.getPin() != null ? (rem.getPin().equalsIgnoreCase("0") ? "" : rem.getPin()) : "");
                                                        OperatorDao.getOperatorDao().add(operator);
                                                    }
                                                }

                                            } else {
                                                // Both tables already have rows, so the cashier sync
                                                // is skipped and the screen navigates directly.
                                                mProgressDialog.dismiss();
                                                startActivity(IntentChooser.getCashierIntent(mContext));
                                                finish();
                                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                                return;
                                            }
                                        } catch (SQLException e) {
                                            // On an error the spinner is dismissed and the chain
                                            // stops, leaving the user on this screen.
                                            e.printStackTrace();
                                            mProgressDialog.dismiss();
                                            return;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            mProgressDialog.dismiss();
                                            return;
                                        }

                                        Log.i("RXACTIVITY", "RXACTIVITY DONE LOAD KASIR");
                                        // The progress dialog stays visible here, and syncCashier
                                        // dismisses it when the cashier request finishes.
                                        syncCashier(String.valueOf(model.getId()));

                                    } else {
                                        // Non-2xx status: the chain stops with an info dialog.
                                        mProgressDialog.dismiss();
                                        DialogBuilder.showInfoDialog(PilihCabangActivity.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\n Periksa Kembali Jaringan Internet Anda");
                                        Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                                    }
                                }

                                @Override
                                public void onFailure(Call<BranchUserReturn> call, final Throwable t) {
                                    // Same two-level error dialog as the failure path of
                                    // syncCashier, with the throwable's message behind the neutral
                                    // button.
                                    mProgressDialog.dismiss();
                                    final MaterialDialog dialogs = DialogBuilder.showInfoDialogError(PilihCabangActivity.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\nPeriksa Kembali Jaringan Internet Anda");
                                    dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(PilihCabangActivity.this, "Informasi", t.getMessage());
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

                                    dialogs.setCanceledOnTouchOutside(false);
                                    dialogs.setCancelable(false);
                                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
                                }
                            });

                            // Logs the stored user id; this runs right after enqueueing, before
                            // any response arrives.
                            Log.i("CabangActivity", "user_active=" + PreferenceManager.getDefaultSharedPreferences(v.getContext()).getInt(getResources().getString(R.string.pref_user), 0));
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBranchList.size();
        }

        /**
         * Its fields are filled by the generated ViewHolder_ViewBinding when ButterKnife.bind runs
         * in the constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_pilih_cabang_rvcontent_rl_p)
            RelativeLayout mRl;
            @BindView(R.id.item_pilih_cabang_rvcontent_iscIcon_p)
            ImageSquareCardView mIscIcon;
            @BindView(R.id.item_pilih_cabang_rvcontent_tvCabang_p)
            TextView mTvCabang;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), License.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Branch.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Removes every sticky event on the default bus, including the CabangEvent and any
        // PilihOperatorEvent, so later screens do not get the old user or branch.
        EventBus.getDefault().removeAllStickyEvents();
        startActivity(IntentChooser.getPilihDatabase(this));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Loads branches off the main thread. The dialog is built in the constructor on the calling
     * thread and shown in onPreExecute. doInBackground calls the presenter, and onPostExecute
     * either fills the list or shows an exit dialog.
     */
    public class LoadCabang extends AsyncTask<Void, Void, Void> {
        private List<Branch> listBranch = new ArrayList<>();
        private Context ctx;
        private MaterialDialog dialogLoadBranch;

        public LoadCabang(Context ctx) {
            this.ctx = ctx;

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
            // The presenter query runs on the worker thread, so the UI stays responsive while it
            // reads.
            listBranch = mCabangP.loadData();
            try {
                // Adds a fixed one-second pause after the data returns, so the loading dialog is
                // visible for at least that long.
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

                // With no branches, application data is cleared at once, before the user answers
                // the dialog.
                final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(PilihCabangActivity.this, "Informasi", "Tidak Terdapat Data Cabang Pada User Ini, atau Proses Download Data Cabang Sebelumnya Telah Ter-interupsi\nSilahkan Pastikan Terdapat Data Cabang");
                BMiscellaneousUtil.clearApplicationData(PilihCabangActivity.this);
                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Pressing the positive button ends the whole process with status 1
                        // instead of returning to an earlier screen.
                        System.exit(1);
                    }
                });
            }
        }
    }
}
