/*
 * Lists transactions as rows with an upload icon and lets the user start a manual upload. On
 * resume the presenter loads the first 40 rows into mSync, the list the adapter renders; scrolling
 * pages in 40 more rows through LoadMore, and a FilterManualUploadEvent replaces the rows with the
 * sales that filter selects. The sync button, after a yes/no confirmation, runs ManualSyncWorker,
 * which opens a loading dialog and posts a sticky ClickManualUploadEvent with a false flag;
 * manualUploadStatus then starts UploadAllTask unless it is already running. A
 * ClickManualUploadEvent with a true flag closes the loading dialog and shows success, partial
 * success or the error; confirming that dialog stops the service and reloads the first 40 rows.
 * Events reach the fragment only between the EventBus registration in onCreateView and the
 * unregistration in onDestroy.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.event.FilterManualUploadEvent;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaledDao;
import com.galdenix.bee.bpmc.bl.db.dao.SyncDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Cadj;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Cstr;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Sync;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BpPost;
import com.galdenix.bee.bpmc.bl.net.model.BpReturn;
import com.galdenix.bee.bpmc.bl.net.model.PostAll;
import com.galdenix.bee.bpmc.bl.net.model.PostAllReturn;
import com.galdenix.bee.bpmc.regevent.ClickManualUploadEvent;
import com.galdenix.bee.bpmc.service.UploadAllTask;
import com.galdenix.bee.bpmc.ui.adapter.EndlessRecyclerViewScrollListener;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.ManualSyncFragmentP;
import com.galdenix.bee.bpmc.ui.view.ManualSyncI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/*
 * Kelas ini menangani proses upload manual data transaksi dari aplikasi bpm ke server
 */
public class ManualUploadFragment_p extends Fragment implements ManualSyncI {

    /**
     * Table row found in the fragment layout under this id; initListener paints its background in
     * the primary colour.
     */
    @BindView(R.id.item_manual_sync_rvcontent_p_trow)
    TableRow mRow;
    @BindView(R.id.item_manual_sync_btnSync)
    BImgButton mBtnSync;
    @BindView(R.id.fragment_manual_activity_p_tlHeader)
    TableLayout mTlHeader;
    @BindView(R.id.fragment_manual_activity_llSync)
    LinearLayout mLayoutSync;
    @BindView(R.id.fragment_manual_activity_pbItem)
    ProgressBar mPbItem;
    @BindView(R.id.fragment_manual_upload_pbItem)
    ProgressBar mPbLoadMore;

    private GridLayoutManager mGridLayout;
    private EndlessRecyclerViewScrollListener mRvScrollListener;
    private Context context;

    private ManualSyncFragmentP manualSyncFragmentP;
    private ItemSyncRvContentAdapter mAdapter;
    private MaterialDialog mDialog;

    //data untuk upload sync
    private List<Cadj> mListCadj;
    private List<Cstr> mListCstr;
    private List<CashA> mListCashA;
    private List<Sale> mListSale;
    private List<Posses> mListPosses;
    private List<String> mListSync;
    private BpPost bpPost;
    private PostAll postBody;
    private BApi mBapi;
    private Call<BpReturn> mBpReturn;
    private Call<PostAllReturn> mPostAllReturn;
    private List<CashA> listCashInOutUpload;
    private List<Bp> listBp;
    private List<Sale> listSaleHaventUpload;
    private List<Posses> listPosses;

    /**
     * Rows currently shown: onBindViewHolder and getItemCount read this list directly. onResume
     * and manualUploadStatus replace it with a first page, deployItem replaces it with a worker's
     * result, and LoadMore appends further pages to it.
     */
    private List<Sync> mSync;

    private Intent uploadAllIntent;

    private Integer id;
    private long cashierid;

    /**
     * Offset of the next page to load. The scroll listener sets it to the current item count;
     * onResume and manualUploadStatus reset it to 0 before loading the first 40 rows.
     */
    private int lastPos = 0;
    private int branchid = 0;
    private int userid = 0;

    @BindView(R.id.fragment_manual_activity_rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_manual_activity_tvMessages)
    TextView mTvMessage;

    /**
     * True while no LoadMore is running. The scroll listener clears it before starting one and
     * LoadMore.onPostExecute sets it back, so a fast scroll cannot start two page loads for the
     * same offset.
     */
    private boolean scrollStatus = true;

    private long wh_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_manual_activity_p, container, false);
        ButterKnife.bind(this, view);

        // Kept in a field so the detail-error dialog in manualUploadStatus has a context to show
        // in.
        context = getActivity();
        uploadAllIntent = new Intent(getActivity(), UploadAllTask.class);
        // onCreateView can run again for the same fragment when its view is rebuilt, while
        // unregistering happens only in onDestroy, so this check keeps the fragment from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        //check permission
        checkInternetPermission();

        // Runs after ButterKnife.bind, since it needs mRow to be set.
        initListener();
        // The user id comes from default preferences (0 if unset); that user's getUserApi value
        // goes into the API client below, together with the server address stored in preferences.
        String userApi = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(view.getContext())
                .getInt(getResources().getString(R.string.pref_user), 0)).getUserApi();

        mBapi = BNetHelper.buildWithRx(getActivity(), PreferenceManager.getDefaultSharedPreferences(view.getContext())
                .getString(getResources().getString(R.string.pref_sync_etpIpApi), "https://server.example"), userApi);


        // The presenter must exist here because onResume, which follows onCreateView, calls it.
        manualSyncFragmentP = new ManualSyncFragmentP(this, mBapi);
        // A one-column grid, so the rows stack as a plain list.
        mGridLayout = new GridLayoutManager(getActivity(), 1);
        mRvContent.setHasFixedSize(true);
        mRvContent.setItemViewCacheSize(100);
        mRvContent.setDrawingCacheEnabled(true);
        mRvContent.setLayoutManager(mGridLayout);
        mRvScrollListener = new EndlessRecyclerViewScrollListener(mGridLayout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Skips the callback while a page is still loading.
                if (scrollStatus) {
                    // The number of rows already shown becomes the offset of the next page.
                    lastPos = totalItemsCount;
                    scrollStatus = false;
                    new LoadMore().execute();
                    Log.i("POSS",""+lastPos);
                }
            }
        };

        // The adapter is created here but handed to the RecyclerView only in deployItem, so no
        // rows appear before that call.
        mRvContent.addOnScrollListener(mRvScrollListener);
        mAdapter = new ItemSyncRvContentAdapter(getActivity());
        mListSale = new ArrayList<>();
        JodaTimeAndroid.init(getActivity());

        mBtnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi",
                        "Apakah anda yakin untuk melakukan sync manual ?");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The worker runs only on the positive button; it shows the loading dialog
                        // and requests the upload service.
                        new ManualSyncWorker(getActivity()).execute();
                    }
                });
                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                // With outside touches and the back key both disabled, only the two buttons close
                // the dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        });

        return view;
    }

    //Lepas registrasi event bus
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; events posted after this no longer reach
        // the fragment.
        EventBus.getDefault().unregister(this);
    }

    private void checkInternetPermission() {

        // The dialog appears only when both checks report no connection; its button leaves the
        // screen through the activity's back handling.
        if (!ConnectionUtil.isNetworkAvailable(getActivity()) && !ConnectionUtil.isInternetAvailable()) {
            MaterialDialog dialog = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Untuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik");
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                    getActivity().onBackPressed();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload the first page of 40 rows starting at the first row each time the screen returns
        // to the front.
        manualSyncFragmentP.checkData(getActivity());
        lastPos = 0;
        mSync = manualSyncFragmentP.loadData(40, lastPos);
        showMessage(mSync, R.string.no_trans_havent_upload);
    }

    private void initListener() {

        mRow.setBackgroundColor(getResources().getColor(R.color.primary));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterApply(FilterManualUploadEvent eventFilter) {

        // The worker shows the progress bar, queries in the background and replaces the shown rows
        // when it is done.
        LoadItemWorker loadItemWorker = new LoadItemWorker(eventFilter);
        loadItemWorker.execute();
    }

    /**
     * Three states: no rows shows the message and hides the header and sync bar; rows show the
     * header without the message and hide the sync bar when nothing is pending; otherwise the
     * sync bar is shown too. The pending list is queried on every call.
     */
    private void showMessage(List<Sync> listSale, int messageResourceId) {

        List<Sync> listSaleNotUpload = manualSyncFragmentP.loadDataSyncHaventUploaded();

        mTvMessage.setVisibility(View.GONE);
        mTlHeader.setVisibility(View.VISIBLE);
        if (listSale.isEmpty()) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(messageResourceId);
            mTlHeader.setVisibility(View.GONE);
            mLayoutSync.setVisibility(View.GONE);
        } else if (listSaleNotUpload.isEmpty()) {
            mLayoutSync.setVisibility(View.GONE);
        } else {
            mLayoutSync.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItem(List<Sync> listSale) {

        // The adapter reads its rows from mSync.
        mSync = listSale;
        mAdapter.generate(listSale);
        // Setting the adapter again makes the RecyclerView rebuild every visible row from mSync.
        mRvContent.setAdapter(mAdapter);
    }

    @Override
    public void deploySaleHaventUpload(List<Sale> listSaleHaventUpload) {

        this.listSaleHaventUpload = listSaleHaventUpload;
    }

    @Override
    public void deployPossesHaventUpload(List<Posses> listPosses) {

        this.listPosses = listPosses;
    }

    @Override
    public void deployCashInOutHaventUpload(List<CashA> listCashInOutUpload) {

        this.listCashInOutUpload = listCashInOutUpload;
    }

    /**
     * Given a filter, doInBackground queries the unsent sales that filter selects. Otherwise the
     * list deployed is the one passed at construction.
     */
    private class LoadItemWorker extends AsyncTask<Void, Void, Void> {

        private List<Sync> listSale;
        private FilterManualUploadEvent filter;

        /**
         * Used by ManualSyncWorker: with no filter, doInBackground does nothing and the given list
         * is redeployed as it is.
         */
        public LoadItemWorker(List<Sync> listSale) {

            this.listSale = listSale;
        }

        public LoadItemWorker(FilterManualUploadEvent filter){
            this.filter = filter;
            this.listSale = mSync;
        }

        public LoadItemWorker(){

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar covers the time until onPostExecute hides it.
            mPbItem.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so mSync and the adapter change only there.
            deployItem(listSale);
            showMessage(listSale, R.string.no_trans_havent_upload);
            mPbItem.setVisibility(View.GONE);
            // Applied after showMessage, so the sync bar ends hidden even when showMessage made it
            // visible.
            mLayoutSync.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A filter lists the unsent sales of its period in its order, each as a row.
            if (filter != null) {
                // A fresh list: a SQLException keeps only the rows added before the failure, none
                // if the query itself fails, and showMessage then shows the no-transaction
                // message.
                listSale = new ArrayList<>();
                try {
                    for (Sale sale : SaleDao.getInstance().querySaleManualUpload(filter)) {
                        Sync sync = new Sync();
                        sync.setId(sale.getId());
                        sync.setTrx_no(sale.getTrxno());
                        sync.setWaktu(sale.getTrxDate());
                        // The uploaded flag decides the row icon in onBindViewHolder.
                        sync.setStatus(sale.isUploaded());
                        listSale.add(sync);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Sticky, so the most recent ClickManualUploadEvent is also delivered right away when this
     * fragment registers in onCreateView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void manualUploadStatus(ClickManualUploadEvent eventManualUpload) {

        // Resets the offset so every reload below starts at the first row.
        lastPos = 0;
        Boolean clickManualUploadStat = eventManualUpload.clickManualUploadStat;
        String statusUpload = eventManualUpload.statusUpload;
        // A false flag is the request that ManualSyncWorker posts; the service is started only if
        // it is not already running, so repeated requests share one upload.
        if (!clickManualUploadStat) {
            uploadAllIntent = new Intent(getActivity(), UploadAllTask.class);
            if (!ConnectionUtil.isMyServiceRunning(getActivity(), UploadAllTask.class)) {
                getActivity().startService(uploadAllIntent);
            }

        } else {
            // mDialog is the loading dialog shown by ManualSyncWorker.onPreExecute. A sticky event
            // can arrive before any sync dialog was created.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // An empty status means the upload succeeded; any other text is the error shown in the
            // failure dialog.
            if (statusUpload.isEmpty()) {
                List<Saled> saledRemoveItem = new ArrayList<>();
                try {
                    // On SQLException the list stays empty and the plain success dialog is shown.
                    saledRemoveItem = SaledDao.getInstance().getSaledDeletedItem();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Any deleted item turns the result into a partial success that tells the user to
                // void and re-enter those transactions.
                if (saledRemoveItem.size() > 0) {
                    final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(getActivity(), "Informasi",
                            "Upload Berhasil, Tetapi ada beberapa transaksi yang tidak bisa terupload dikarenakan ada item yang terhapus, Silahkan lakukan Void dan Input ulang dengan item yang benar");
                    dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            // Each result dialog's positive button stops the service and reloads
                            // the first 40 rows, since lastPos is 0 here, so the list shows the
                            // state after the upload.
                            getActivity().stopService(uploadAllIntent);
                            mSync = manualSyncFragmentP.loadDataLandscape(40,lastPos);
                            showMessage(mSync, R.string.no_trans_havent_upload);
                        }
                    });
                    dialogs.setCanceledOnTouchOutside(false);
                    dialogs.setCancelable(false);
                } else {
                    PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .getString(getResources().getString(R.string.pref_sync_BatchSizeValue), "");
                    final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Upload Berhasil");
                    dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            getActivity().stopService(uploadAllIntent);
                            mSync = manualSyncFragmentP.loadDataLandscape(40,lastPos);
                            showMessage(mSync, R.string.no_trans_havent_upload);
                        }
                    });
                    dialogs.setCanceledOnTouchOutside(false);
                    dialogs.setCancelable(false);
                }
            } else {
                final MaterialDialog dialogs = DialogBuilder.showInfoDialogError(getActivity(), "Informasi Gagal Sync...", "" + eventManualUpload.statusUpload);
                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        getActivity().stopService(uploadAllIntent);
                        mSync = manualSyncFragmentP.loadDataLandscape(40,lastPos);
                        showMessage(mSync, R.string.no_trans_havent_upload);
                    }
                });
                // The neutral button opens a second dialog with detailError, but only when that
                // text is not empty.
                dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (!eventManualUpload.detailError.equals("")) {
                            final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(context, "Informasi", eventManualUpload.detailError);
                            errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    errordialogs.dismiss();
                                }
                            });
                            errordialogs.setCanceledOnTouchOutside(false);
                            errordialogs.setCancelable(false);
                        }
                    }
                });
                dialogs.setCanceledOnTouchOutside(false);
                dialogs.setCancelable(false);
            }
        }
    }


    /**
     * Non-static inner class, so it reads the fragment's mSync directly.
     */
    public class ItemSyncRvContentAdapter extends RecyclerView.Adapter<ItemSyncRvContentAdapter.ViewHolder> {

        private List<Sale> mListSale = new ArrayList<>();
        private List<Cadj> mListCadj = new ArrayList<>();
        private List<Cstr> mListCstr = new ArrayList<>();
        private List<Posses> mListPosses = new ArrayList<>();
        private List<CashA> mListCashA = new ArrayList<>();
        private List<Sync> mListSync = new ArrayList<>();
        Context ctx;

        public ItemSyncRvContentAdapter(Context ctx) {
            this.ctx = ctx;
        }

        /**
         * deployItem sets mSync to the same list before calling this, so the stored list and the
         * rendered rows are one list; the notify makes the RecyclerView rebind all rows.
         */
        public void generate(List<Sync> listSale) {
            this.mListSync = listSale;
            clear();
            notifyDataSetChanged();
        }

        public void clear() {
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manual_sync_rvcontent_p, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Sync sync = mSync.get(position);

            // getStatus holds the uploaded flag: true shows the check icon, false the waiting
            // icon.
            if (sync.getStatus()) {
                holder.mStatusSync.setBackgroundResource(R.drawable.bpm_icon_checkround);
            } else {
                holder.mStatusSync.setBackgroundResource(R.drawable.bpm_icon_wait);
            }

            holder.mIdSync.setText(String.valueOf(sync.getId()));
            holder.mTrxNo.setText(sync.getTrx_no());
        }

        @Override
        public int getItemCount() {
            // Follows mSync, so rows that LoadMore appends count once the adapter is notified.
            return mSync.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_manual_sync_rvcontent_p_tvStatusSync)
            ImageView mStatusSync;

            @BindView(R.id.item_manual_sync_rvcontent_p_tvId)
            TextView mIdSync;

            @BindView(R.id.item_manual_sync_rvcontent_p_tvTrxNo)
            TextView mTrxNo;


            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the three fields through the generated ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private class ManualSyncWorker extends AsyncTask<Void, Void, Void> {
        private final Context ctx;
        private boolean isSyncSuccess = false;
        private Sale sale;

        private ManualSyncWorker(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Branch comes from preferences (0 if unset); the operator and cashier values come
            // from the database, and on SQLException the fields keep their earlier values.
            branchid = PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .getInt(getResources().getString(R.string.pref_branch), 0);
            try {
                userid = OperatorDao.getOperatorDao().getActiveOperator().getId();
                wh_id = CashierDao.getCashierDao().getActiveCashier().getWhId();
                cashierid = CashierDao.getCashierDao().getActiveCashier().getCashierId();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // mDialog lives in the fragment so manualUploadStatus can close it when the result
            // event arrives; its negative button only dismisses it.
            mDialog = DialogBuilder.showLoadingDialogSync(ctx, "Synchronizing Data", "Please Wait", false);
            mDialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Posting from the background thread works because manualUploadStatus uses the MAIN
            // thread mode, so EventBus delivers the event on the main thread, where it starts
            // UploadAllTask.
            EventBus.getDefault().postSticky(new ClickManualUploadEvent(false, "", ""));

            return null;
        }

        @Override
        protected void onPostExecute(Void mVoid) {
            super.onPostExecute(mVoid);
            try {
                // Waits one second on the main thread before redeploying the current rows.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }


            // A LoadItemWorker with a list and no filter redeploys mSync unchanged and hides the
            // sync bar.
            new LoadItemWorker(mSync).execute();
        }
    }

    class LoadMore extends AsyncTask<Void, Void, Void> {

        /**
         * Starts empty, so a failed query appends nothing.
         */
        private List<Sync> posList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPbLoadMore.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The page is requested as (40, lastPos). For example, with 40 rows shown this
                // asks for (40, 40).
                posList = SyncDao.getInstance().getManualSyncLanscape(40, lastPos);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Reset before appending, so the next scroll may request the following page even when
            // this page failed or came back empty.
            scrollStatus = true;
            for (Sync data : posList) {
                // Rows are appended to mSync on the main thread just before the adapter is
                // notified.
                mSync.add(data);
            }
            // Notifying the whole set rebinds every row, not only the appended ones.
            mAdapter.notifyDataSetChanged();
            mPbLoadMore.setVisibility(View.GONE);
        }
    }
}
