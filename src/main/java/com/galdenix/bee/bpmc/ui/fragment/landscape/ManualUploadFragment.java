/*
 * Displays the sales still waiting for upload as a paged list, and drives a manual upload through
 * a background service and EventBus. onCreateView builds the API client and presenter, and wires
 * the endless-scroll listener and the sync button. onResume and LoadItemWorker load the first 40
 * rows, and LoadMore appends further pages. The fragment's mSync list is shared state: the adapter
 * counts and binds rows straight from it, while deployItem, onResume, the result dialogs and
 * LoadMore replace or extend it. Pressing sync runs ManualSyncWorker, which posts a sticky
 * ClickManualUploadEvent that starts UploadAllTask; an event whose flag is true, such as the one
 * the cancel button posts, makes manualUploadStatus show a result dialog, stop the service and
 * reload.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Implements ManualSyncI so the presenter, which is constructed with this fragment, can hand lists
 * back through deployItem and the deploy...HaventUpload callbacks.
 */
public class ManualUploadFragment extends Fragment implements ManualSyncI {

    @BindView(R.id.fragment_manual_activity_rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_manual_activity_pbItem)
    ProgressBar mPbItem;
    @BindView(R.id.item_manual_sync_btnSync)
    BImgButton mBtnSync;
    @BindView(R.id.fragment_manual_activity_llSync)
    LinearLayout mLayoutSync;
    @BindView(R.id.fragment_manual_activity_p_tlHeader)
    TableLayout mTlHeader;
    @BindView(R.id.fragment_manual_activity_tvMessages)
    TextView mTvMessage;
    /**
     * Created once in onCreateView, but attached to the RecyclerView only when deployItem runs.
     */
    private ItemSyncRvContentAdapter mAdapter;
    private Context context;
    private ManualSyncFragmentP manualSyncFragmentP;
    /**
     * Loading dialog of the current manual sync; it stays null until ManualSyncWorker first runs.
     */
    private MaterialDialog mDialog;
    private BApi mBapi;
    private Call<PostAllReturn> mPostAllReturn;
    private Call<BpReturn> mBpReturn;
    /**
     * Rows currently on screen; the adapter reads this list directly, so replacing or appending to
     * it changes what is displayed after a notify.
     */
    private List<Sync> mSync;
    private List<Sale> mListSale;
    private List<Cadj> mListCadj;
    private List<Cstr> mListCstr;
    private List<Posses> mListPosses;
    private List<CashA> mListCashA;
    private List<String> mListSync;
    private List<CashA> listCashInOutUpload;
    private List<Posses> listPosses;
    private Integer id;
    private LinearLayoutManager mLinearLayout;
    /**
     * Row offset for the next page query; it is reset to 0 on every resume and on every upload
     * event, so reloads start from the first page.
     */
    private int lastPos = 0;
    private int branchid = 0;
    private int userid = 0;
    private long cashierid;
    private long wh_id;
    private EndlessRecyclerViewScrollListener mRvScrollListener;
    /**
     * True while no LoadMore is running; it keeps scrolling from starting overlapping page loads.
     */
    private boolean scrollStatus = true;
    private PostAll postBody;
    private List<Sale> listSaleHaventUpload;
    private BpPost bpPost;
    private List<Bp> listBp;
    /**
     * The same intent is used both to start and to stop UploadAllTask.
     */
    private Intent uploadAllIntent;
    @BindView(R.id.fragment_manual_upload_pbItem)
    ProgressBar mPbLoadMore;

    /**
     * Android recreates fragments through a public no-argument constructor, so one must exist.
     */
    public ManualUploadFragment() {
    }


    /**
     * Runs on the main thread because an AsyncTask has to be executed from the UI thread; each
     * filter event starts a new LoadItemWorker that builds rows from the filtered sales.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterApply(FilterManualUploadEvent eventFilter) {
        new LoadItemWorker(eventFilter).execute();
    }

    /**
     * Because the subscription is sticky, registering in onCreateView immediately redelivers the
     * last ClickManualUploadEvent posted, so re-entering the screen replays whichever request or
     * outcome was posted last.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void manualUploadStatus(ClickManualUploadEvent eventManualUpload) {
        lastPos = 0;
        Boolean clickManualUploadStat = eventManualUpload.clickManualUploadStat;
        String statusUpload = eventManualUpload.statusUpload;
        // A false flag means a sync was just requested; the running-service check keeps repeated
        // presses or a replayed sticky event from starting UploadAllTask again.
        if (clickManualUploadStat == false) {
            uploadAllIntent = new Intent(getActivity(), UploadAllTask.class);
            if (!ConnectionUtil.isMyServiceRunning(getActivity(), UploadAllTask.class)) {
                getActivity().startService(uploadAllIntent);
            }
        } else {
            // a sticky event can arrive before any sync dialog was created
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // An empty status means the upload succeeded; any non-empty status is treated as an
            // error text, for example the message the cancel button posts.
            if (statusUpload.isEmpty()) {
                List<Saled> list = new ArrayList<>();
                try {
                    // If the query throws, the list stays the empty ArrayList created above, so
                    // the plain success dialog is shown.
                    list = SaledDao.getInstance().getSaledDeletedItem();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // Any Saled rows flagged as deleted select the success dialog that warns about
                // transactions which could not be uploaded.
                if (list.size() > 0) {
                    MaterialDialog dialog = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Upload Berhasil, " +
                            "Tetapi ada beberapa transaksi yang tidak bisa terupload dikarenakan ada item yang terhapus, " +
                            "silahkan lakukan Void dan Input ulang dengan item yang benar");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            getActivity().stopService(uploadAllIntent);
                            // Reloads the first page, since lastPos was set to 0 when the event
                            // arrived, and then refreshes the empty message and the sync panel.
                            mSync = manualSyncFragmentP.loadDataLandscape(40L, lastPos);
                            showMessage(mSync, R.string.no_trans_havent_upload);
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                } else {
                    String batch = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_sync_BatchSizeValue), "");
                    MaterialDialog dialog = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Upload Berhasil");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            getActivity().stopService(uploadAllIntent);
                            mSync = manualSyncFragmentP.loadDataLandscape(40L, lastPos);
                            showMessage(mSync, R.string.no_trans_havent_upload);
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                }
            } else {
                // The failure dialog shows the status text itself; prefixing "" turns the value
                // into a String for the dialog.
                MaterialDialog dialog = DialogBuilder.showInfoDialogError(getActivity(), "Informasi Gagal Sync...", "" + eventManualUpload.statusUpload);
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getActivity().stopService(uploadAllIntent);
                        dialog.dismiss();
                        mSync = manualSyncFragmentP.loadDataLandscape(40L, lastPos);
                        showMessage(mSync, R.string.no_trans_havent_upload);
                    }
                });

                // The neutral button opens a second dialog with detailError, but only when it is
                // non-empty; the cancel event passes "", so for a cancel this button shows nothing
                // more.
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog neutral_dialog, DialogAction which) {
                        if (!(eventManualUpload.detailError).equals("")) {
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

                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_manual_activity, container, false);
        ButterKnife.bind(this, view);
        // Kept for dialogs built later inside callbacks, such as the detail dialog of a failed
        // upload.
        context = getActivity();
        uploadAllIntent = new Intent(getActivity(), UploadAllTask.class);

        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Checks connectivity first and colours the toolbar indicator; with no connection, the
        // dialog it shows leads back out of the screen.
        checkInternetPermission();
        UserDao userDao = UserDao.getUserDao();
        // The user id comes from preferences with 0 as default, and that user's API value is
        // passed to the client builder together with the stored base address.
        int DefaultUsr = PreferenceManager.getDefaultSharedPreferences(view.getContext()).getInt(getResources().getString(R.string.pref_user), 0);
        String user_api = userDao.getUserById(DefaultUsr).getUserApi();

        String ip_api = "";
        String batchSize = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_sync_BatchSizeValue), "");

        ip_api = PreferenceManager.getDefaultSharedPreferences(view.getContext()).getString(getResources().getString(R.string.pref_sync_etpIpApi), "https://app.example");
        mBapi = BNetHelper.buildWithRx(getActivity(), ip_api, user_api);

        // The presenter receives this fragment as its view and the same API client, and later
        // supplies both the first page and the unsent-data check.
        manualSyncFragmentP = new ManualSyncFragmentP(this, mBapi);

        mLinearLayout = new LinearLayoutManager(getActivity());

        mRvContent.setHasFixedSize(true);
        mRvContent.setItemViewCacheSize(100);
        mRvContent.setDrawingCacheEnabled(true);
        mRvContent.setLayoutManager(mLinearLayout);

        mRvScrollListener = new EndlessRecyclerViewScrollListener(mLinearLayout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (scrollStatus == true) {
                    // The item count becomes the offset of the next query: with 40 rows loaded,
                    // LoadMore asks for 40 rows starting after those 40.
                    lastPos = totalItemsCount;
                    // Blocks further onLoadMore calls until LoadMore.onPostExecute sets the flag
                    // back to true.
                    scrollStatus = false;
                    new LoadMore().execute();
                    Log.i("POSS", "" + lastPos);
                }
            }
        };
        mRvContent.addOnScrollListener(mRvScrollListener);

        mAdapter = new ItemSyncRvContentAdapter(getActivity());
        mListSale = new ArrayList<>();

        JodaTimeAndroid.init(getActivity());

        // The sync button asks for confirmation first; only the positive answer starts a
        // ManualSyncWorker bound to the hosting activity.
        mBtnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi", "Apakah anda yakin untuk melakukan sync manual ?");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        new ManualSyncWorker(getActivity()).execute();
                    }
                });
                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        });

        return view;
    }

    private void checkInternetPermission() {
        // Looks the indicator up in the activity's content view, so the hosting activity's layout
        // must contain toolbar_main_ivOnline.
        ImageView iv = (ImageView) getActivity().getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.toolbar_main_ivOnline);
        iv.setVisibility(View.VISIBLE);
        // The indicator turns red only when both checks fail; if either one reports a connection,
        // it turns green.
        if (ConnectionUtil.isNetworkAvailable(getActivity()) == false && ConnectionUtil.isInternetAvailable() == false) {
            iv.setBackground(getResources().getDrawable(R.drawable.bpm_icon_circle_red));
            MaterialDialog dialog = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Untuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik");
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                    // Acknowledging the dialog sends a back press, which leaves the screen when no
                    // connection is available.
                    getActivity().onBackPressed();
                }
            });
        } else {
            iv.setBackground(getResources().getDrawable(R.drawable.bpm_icon_circle_green));
        }
    }

    /**
     * Runs on every return to the screen, so the list is reloaded from the first page each
     * time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The presenter checks its data before the first page is reloaded below.
        manualSyncFragmentP.checkData(getActivity());
        lastPos = 0;
        mSync = manualSyncFragmentP.loadDataLandscape(40L, lastPos);
        // Needed because the adapter reads mSync, which was just replaced by the query result.
        mAdapter.notifyDataSetChanged();
        showMessage(mSync, R.string.no_trans_havent_upload);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the guarded register in onCreateView; the next view registers again and
        // receives the sticky event once more.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Given a filter, it shows the unsent sales that filter selects. Given a non-empty list, it
     * shows that list unchanged. Otherwise it queries the first 40 rows on the background thread
     * and deploys them on the UI thread.
     */
    private class LoadItemWorker extends AsyncTask<Void, Void, Void> {

        /**
         * Rows to display: either a list passed in, the rows built from a filter, or the first
         * page queried from SyncDao.
         */
        private List<Sync> listSale;
        private FilterManualUploadEvent filter;

        public LoadItemWorker() {
        }

        public LoadItemWorker(List<Sync> list) {
            listSale = list;
        }

        public LoadItemWorker(FilterManualUploadEvent filter) {
            this.filter = filter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPbItem.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A filter lists the unsent sales of its period in its order, each as a row.
                // If a null list is passed and the query throws, listSale stays null when it
                // reaches deployItem and showMessage.
                if (filter != null) {
                    listSale = new ArrayList<>();
                    for (Sale sale : SaleDao.getInstance().querySaleManualUpload(filter)) {
                        Sync sync = new Sync();
                        sync.setId(sale.getId());
                        sync.setTrx_no(sale.getTrxno());
                        sync.setWaktu(sale.getTrxDate());
                        sync.setStatus(sale.isUploaded());
                        listSale.add(sync);
                    }
                } else if (listSale == null || listSale.isEmpty()) {
                    listSale = SyncDao.getInstance().getManualSyncLanscape(40L, 0L);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // deployItem makes this list the adapter's source, and showMessage toggles the
            // empty-state text and the header.
            deployItem(listSale);
            showMessage(listSale, R.string.no_trans_havent_upload);
            mPbItem.setVisibility(View.GONE);
            // Runs after showMessage, so once this worker finishes, the sync panel stays hidden
            // whatever showMessage decided.
            mLayoutSync.setVisibility(View.GONE);
        }
    }

    /**
     * The id parameter is a string resource id and shadows the fragment's id field.
     */
    private void showMessage(List<Sync> list, int id) {
        // An empty list shows the given message in place of the table header.
        if (list.isEmpty()) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(id);
            mTlHeader.setVisibility(View.GONE);
            mLayoutSync.setVisibility(View.GONE);
        } else {
            mTvMessage.setVisibility(View.GONE);
            mTlHeader.setVisibility(View.VISIBLE);
        }
        // The sync panel follows the presenter's own check for unsent data and overrides the
        // branch above: a filter that matches nothing still leaves the panel visible while unsent
        // data exists.
        if (manualSyncFragmentP.loadDataSyncHaventUploaded().isEmpty()) {
            mLayoutSync.setVisibility(View.GONE);
        } else {
            mLayoutSync.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deployItem(List<Sync> listSale) {
        // mSync must be assigned first, because the adapter counts and binds rows from mSync
        // rather than from its own lists; setAdapter attaches the adapter to the RecyclerView
        // again.
        mSync = listSale;
        mAdapter.generate(listSale);
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * The three callbacks below only store the unsent lists the presenter delivers, in fragment
     * fields.
     */
    @Override
    public void deploySaleHaventUpload(List<Sale> list) {
        listSaleHaventUpload = list;
    }

    @Override
    public void deployPossesHaventUpload(List<Posses> list) {
        listPosses = list;
    }

    @Override
    public void deployCashInOutHaventUpload(List<CashA> list) {
        listCashInOutUpload = list;
    }


    /**
     * Adapter whose row count and row contents come from the enclosing fragment's mSync.
     */
    public class ItemSyncRvContentAdapter extends RecyclerView.Adapter<ItemSyncRvContentAdapter.ViewHolder> {
        Context ctx;
        private List<Sale> mListSale = new ArrayList<>();
        private List<Cadj> mListCadj = new ArrayList<>();
        private List<Cstr> mListCstr = new ArrayList<>();
        private List<Posses> mListPosses = new ArrayList<>();
        private List<CashA> mListCashA = new ArrayList<>();
        private List<Sync> mListSync = new ArrayList<>();

        public ItemSyncRvContentAdapter(Context context) {
            ctx = context;
        }

        /**
         * Stores the list and signals a full data change; clear only calls notifyDataSetChanged as
         * well.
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
        public ItemSyncRvContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manual_sync_rvcontent, parent, false);
            return new ManualUploadFragment.ItemSyncRvContentAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ManualUploadFragment.ItemSyncRvContentAdapter.ViewHolder holder, int position) {
            final Sync sync = mSync.get(position);

            // A true status is labelled Synced and a false one Ready.
            if (sync.getStatus()) {
                holder.mStatusSync.setText("Synced");
            } else {
                holder.mStatusSync.setText("Ready");
            }

            holder.mIdSync.setText(String.valueOf(sync.getId()));
            holder.mTrxNo.setText(sync.getTrx_no());
            // The pattern gives a two-digit day, the full month name in the default locale and the
            // full year, because a year pattern of three letters is not shortened to two digits.
            holder.mDate.setText("" + new SimpleDateFormat("dd-MMMM-yyy").format(sync.getWaktu()));
        }

        @Override
        public int getItemCount() {
            return mSync.size();
        }

        /**
         * Holds the four text views of one row, bound by ButterKnife from
         * item_manual_sync_rvcontent.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_manual_sync_rvcontent_p_tvId)
            TextView mIdSync;
            @BindView(R.id.item_manual_sync_rvcontent_p_tvTrxNo)
            TextView mTrxNo;
            @BindView(R.id.item_manual_sync_rvcontent_p_tvDate)
            TextView mDate;
            @BindView(R.id.item_manual_sync_rvcontent_p_tvStatusSync)
            TextView mStatusSync;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Appends the next page to the fragment's mSync, which the adapter reads directly. With
     * lastPos 40 the query is called with (40, 40); the first page in LoadItemWorker uses (40, 0).
     */
    class LoadMore extends AsyncTask<Void, Void, Void> {
        /**
         * Starts empty, so if the query throws, nothing is appended.
         */
        private List<Sync> page = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPbLoadMore.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Queries 40 rows starting at lastPos, which onLoadMore set to the number of rows
                // already loaded.
                page = SyncDao.getInstance().getManualSyncLanscape(40L, lastPos);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Paging is enabled again before the new rows are appended.
            scrollStatus = true;
            // Appends in place to the list the adapter reads, then notifies so the new rows are
            // bound.
            mSync.addAll(page);
            mAdapter.notifyDataSetChanged();
            mPbLoadMore.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the active operator and cashier, shows a blocking loading dialog, posts the sticky
     * start event, and finally reloads the list.
     */
    private class ManualSyncWorker extends AsyncTask<Void, Void, Void> {

        private final Context ctx;
        private Sale sale;
        private boolean isSyncSuccess = false;

        private ManualSyncWorker(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so these preference and database reads happen
            // there; if a query throws, the fields keep their previous values.
            branchid = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(getResources().getString(R.string.pref_branch), 0);
            try {
                userid = OperatorDao.getOperatorDao().getActiveOperator().getId();
                wh_id = (CashierDao.getCashierDao().getActiveCashier().getWhId());
                cashierid = (CashierDao.getCashierDao().getActiveCashier().getCashierId());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Stored in the field so that manualUploadStatus can dismiss it once an outcome event
            // arrives.
            mDialog = DialogBuilder.showLoadingDialogSync(ctx, "Synchronizing Data", "Please Wait", false);
            mDialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // The cancel button posts a true flag with a non-empty status, which
                    // manualUploadStatus routes to the failure dialog; as a sticky event, it
                    // replaces the pending start request.
                    EventBus.getDefault().postSticky(new ClickManualUploadEvent(true, "Sync dibatalkan!", ""));
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Posted from the background thread; the MAIN-mode subscriber receives it on the UI
            // thread and starts UploadAllTask there.
            EventBus.getDefault().postSticky(new ClickManualUploadEvent(false, "", ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Blocks the UI thread for 1000 ms before the list is reloaded.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Passing mSync means a non-empty list is shown again as it is, while an empty one
            // makes the worker query the first 40 rows.
            new LoadItemWorker(mSync).execute();
        }
    }
}
