/*
 * Lists sales transactions as day sections in a RecyclerView. It supports search, filtering, sort
 * order, paging, and a per-sale dialog to reprint or void. Every load runs in an AsyncTask that
 * calls SaleDao.getSaleGroupByDate with the shared filter, querySearch, mIsDesc and lastPos + 17.
 * The task buckets the rows by the start of their day and hands the map to deployItem, which
 * rebuilds all sections in key order. Reloads come from onResume, the search box and SearchView,
 * EventBus filter and sort events, and the scroll listener, which raises lastPos before starting
 * LoadSaleTransaksiMore. scroolStatus keeps the scroll listener from starting another page load
 * until a load finishes and sets it back.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
import com.galdenix.bee.bpmc.regevent.ClickStatEvent;
import com.galdenix.bee.bpmc.regevent.FilterTransPenjualanEvent;
import com.galdenix.bee.bpmc.regevent.SortByDateTransPenjualanEvent;
import com.galdenix.bee.bpmc.ui.adapter.EndlessRecyclerViewScrollListener;
import com.galdenix.bee.bpmc.ui.adapter.ListTransaksiSectionAdapter;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;
import com.galdenix.bee.bpmc.ui.dialog.CetakStrukDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.FilterTransPenjualanDialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.TransPenjualanCariP;
import com.galdenix.bee.bpmc.ui.presenter.TransPenjualanListP;
import com.galdenix.bee.bpmc.ui.tooltip.TooltipBuilder;
import com.galdenix.bee.bpmc.ui.view.TransPenjualanI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.DateUtil;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Passes itself to both presenters in initPresenter as their TransPenjualanI view.
 */
public class TransaksiPenjualanFragment_p extends Fragment implements TransPenjualanI {

    @BindView(R.id.fragment_transaksiPenjualan_llMessage)
    LinearLayout mLlMessage;
    @BindView(R.id.fragment_transaksiPenjualan_tvMessages)
    TextView mTvMessage;
    @BindView(R.id.fragment_transaksiPenjualan_rvContent)
    RecyclerView mRvContent;
    private LinearLayoutManager llManager;
    @BindView(R.id.fragment_transaksiPenjualan_pbItem)
    ProgressBar mPbItem;
    private List<Sale> mSaleList;
    /**
     * Paging gate: false by default and cleared by onLoadMore, set true after each deploy, so
     * onLoadMore starts LoadSaleTransaksiMore once per finished load.
     */
    private boolean scroolStatus;
    private EndlessRecyclerViewScrollListener mRvScrollListener;
    private SectionedRecyclerViewAdapter mSectionAdapter;
    @BindView(R.id.fragment_transaksiPenjualan_etCari)
    EditText mEtCari;
    private TransPenjualanListP mTransPenjualanListP;
    private TransPenjualanCariP mTransPenjualanCariP;
    private MaterialDialog mCetakStrukDialogBuilder;
    private String choosePrinter;
    private Integer paperSize, logoSize;
    private Boolean printerStruk;
    /**
     * Active cashier sessions, read once in initViews; the void button compares a sale with the
     * first entry, and the list stays null if that query throws.
     */
    private List<Posses> posses;
    /**
     * Latest filter from a FilterTransPenjualanEvent; null until one arrives, and passed to
     * SaleDao as it stands, null included.
     */
    private FilterTransPenjualanEvent filter;
    /**
     * Items already shown, set only by onLoadMore; every query passes lastPos + 17, so the first
     * load passes 17, and since nothing resets it, later full reloads keep the grown value.
     */
    private Integer lastPos = 0;
    private SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");
    HashMap<String, ListTransaksiSectionAdapter.ViewHolder> maps = new HashMap<>();
    /**
     * Last set of day groups, replaced whole in each task's onPostExecute; its size is the number
     * of day sections, which onLoadMore subtracts.
     */
    Map<Long, List<Sale>> mapTrans = new HashMap<>();
    /**
     * Sort direction from SortByDateTransPenjualanEvent, passed both to the DAO and to
     * MyComparator; the default true puts the larger key text first.
     */
    private Boolean mIsDesc = true;
    /**
     * Shared search text written by both the search box and the SearchView, so whichever changed
     * last wins; the tasks read it on their background thread.
     */
    private String querySearch = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_transaksi_penjualan_p, container, false);
        ButterKnife.bind(this, v);
        // Guarded because EventBus throws if the same subscriber registers twice; onResume runs
        // the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setHasOptionsMenu(true);
        initPresenter();
        initViews();
        initListener();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop unregisters, so coming back must register again for filter and sort events to
        // arrive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ConnectionUtil.PrinterDiagnose(getContext());
        // Reloads the whole list on every resume with the current filter, search text and sort.
        new ProgressTask().execute();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_filter_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        // Bisa langsung cari
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; loading is already
                // driven by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                querySearch = newText;
                // Loads on clearing the text or at 3 or more characters; typing "ab" starts no
                // query, "abc" does.
                if (newText.length() == 0) {
                    new ProgressTask(filter).execute();
                } else {
                    if (newText.length() >= 3) {
                        new ProgressTask(filter).execute();
                    }
                }
                return false;
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the filter dialog seeded with the current filter; the choice is applied when a
        // FilterTransPenjualanEvent reaches LoadItem.
        if (item.getItemId() == R.id.menu_filter) {
            FilterTransPenjualanDialogBuilder filterTransPenjualanDialogBuilder = new FilterTransPenjualanDialogBuilder();
            filterTransPenjualanDialogBuilder.setFilter(filter);
            filterTransPenjualanDialogBuilder.show(getActivity().getSupportFragmentManager(), "Tes");
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void LoadItem(FilterTransPenjualanEvent filter) {
        // Stores the filter before loading so later reloads, sort changes and paging reuse it.
        this.filter = filter;
        new ProgressTask(filter).execute();
    }

    private void initViews() {
        mSectionAdapter = new SectionedRecyclerViewAdapter();

        llManager = new LinearLayoutManager(getActivity());

        mRvContent.setHasFixedSize(true);
        mRvContent.setItemViewCacheSize(1000);
        mRvContent.setDrawingCacheEnabled(true);
        mRvContent.setLayoutManager(llManager);

        mRvScrollListener = new EndlessRecyclerViewScrollListener(llManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (scroolStatus) {
                    // Subtracts one item per day group from the adapter count; e.g. 20 items over
                    // 3 days gives lastPos 17, so the next query passes 34 and the list then
                    // scrolls to position 12.
                    lastPos = totalItemsCount - mapTrans.size();
                    // Cleared before starting so further scroll callbacks skip until the page is
                    // deployed.
                    scroolStatus = false;
                    new LoadSaleTransaksiMore(getActivity(), filter).execute();
                }
            }
        };

        try {
            // A failed query only logs, leaving posses null.
            posses = PossesDao.getPossesDao().getActivePosses();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        //call from Settings

        choosePrinter = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");

        String paperSizeValue = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        // An empty preference maps to null instead of a number.
        paperSize = paperSizeValue.isEmpty() ? null : Integer.valueOf(paperSizeValue);

        printerStruk = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean(getResources().getString(R.string.pref_print_spActivate), false);

    }


    private void initPresenter() {
        mTransPenjualanListP = new TransPenjualanListP(this);
        mTransPenjualanCariP = new TransPenjualanCariP(this);
    }

    private void initListener() {
        mEtCari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes the same querySearch as the SearchView, so text typed here also drives
                // the DAO search.
                querySearch = editable.toString();
                if (mEtCari.length() == 0) {
                    // This reload keeps the filter chosen in the dialog.
                    new ProgressTask().execute();
                } else {
                    // As with the SearchView, 1 or 2 characters trigger no reload.
                    if (mEtCari.length() >= 3) {
                        new ProgressTask().execute();
                    }
                }
            }
        });
    }


    private void showMessage(Map<Long, List<Sale>> mapTrans, String msg) {
        // Shows the empty-state text only when there are no day groups; otherwise hides the
        // message row.
        if (mapTrans.size() == 0) {
            mLlMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(msg);
        } else {
            mLlMessage.setVisibility(View.GONE);
        }
    }

    @OnTouch(R.id.fragment_transaksiPenjualan_etCari)
    public boolean showTip(View view, MotionEvent event) {
        // Shows the hint on press only; returning false leaves the touch unconsumed so the field
        // still gets focus and the cursor.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TooltipBuilder.showToolTip(view, R.string.tooltip_pencarian);
        }
        return false;
    }

    /**
     * The list form does nothing; results are shown through the map form below.
     */
    @Override
    public void deployItem(List<Sale> saleGroupByDate) {

    }

    @Override
    public void deployItem(Map<Long, List<Sale>> saleGroupByDate) {
        // Rebuilds from scratch: every old section goes and one ListTransaksiSectionAdapter per
        // day is added, so each call replaces the list instead of appending.
        mSectionAdapter.removeAllSections();
        MyComparator myComparator = new MyComparator(saleGroupByDate, mIsDesc);
        // The TreeMap orders the days with MyComparator, since the incoming HashMap has no order
        // of its own.
        Map<Long, List<Sale>> out = new TreeMap<>(myComparator);
        out.putAll(saleGroupByDate);

        for (Map.Entry<Long, List<Sale>> entry : out.entrySet()) {
            ListTransaksiSectionAdapter listTrxAdapter = new ListTransaksiSectionAdapter(getActivity(), entry.getKey(), entry.getValue());
            mSectionAdapter.addSection(listTrxAdapter);
        }

        showMessage(saleGroupByDate, "Belum ada transaksi");
        // The adapter is set again after the rebuild so the RecyclerView lays out the new
        // sections.
        mRvContent.setAdapter(mSectionAdapter);
        scroolStatus = true;
    }

    /**
     * Shows reprint and void actions for one sale; the buttons are wired in the show listener
     * because they live in the dialog's custom view.
     */
    public void showDialog(final Sale sale) {
        mCetakStrukDialogBuilder = new CetakStrukDialogBuilder(getActivity()).build(sale);
        mCetakStrukDialogBuilder.show();
        mCetakStrukDialogBuilder.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BImgButton bibBatal = mCetakStrukDialogBuilder.getCustomView()
                        .findViewById(R.id.dialog_cetakStruk_bibBatal);
                BImgButton bibVoid = mCetakStrukDialogBuilder.getCustomView()
                        .findViewById(R.id.dialog_cetakStruk_bibVoid);
                BImgButton bibCetak = mCetakStrukDialogBuilder.getCustomView()
                        .findViewById(R.id.dialog_cetakStruk_bibCetak);

                bibBatal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCetakStrukDialogBuilder.dismiss();
                    }
                });

                // Void is hidden for a sale already voided, and for any term type other than
                // exactly "tunai"; cancel and print stay visible.
                if (sale.getIsvoid() != false) {
                    bibVoid.setVisibility(View.INVISIBLE);
                }
                if (sale.getTermtype().equals("tunai")) {
                } else {
                    bibVoid.setVisibility(View.INVISIBLE);
                }
                bibVoid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Void needs an active cashier session; with none, the closed-session
                        // message is shown.
                        if (posses.size() > 0) {
                            Long possesId = posses.get(0).getId();
                            // Only sales of the active cashier session can be voided
                            if (sale.getPossesid().equals(possesId)) {
                                final MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(),
                                        "Konfirmasi", "Apakah anda yakin ingin menghapus transaksi ?");

                                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog1, DialogAction which) {
                                        // The void is refused only when both the network check and
                                        // the internet check fail; either one passing lets it go
                                        // ahead.
                                        if (!ConnectionUtil.isNetworkAvailable(getActivity())
                                                && !ConnectionUtil.isInternetAvailable()) {

                                            final MaterialDialog dialog = DialogBuilder.showInfoDialogs(getActivity(),
                                                    "Informasi", "Proses Void Dibatalkan \n" +
                                                            "Untuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik...");
                                            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    dialog.dismiss();
                                                    return;
                                                }
                                            });

                                        } else {
                                            // Marks the sale void through the presenter, then
                                            // loads its session so the presenter can adjust that
                                            // session's totals for the voided sale.
                                            mTransPenjualanListP.setStatusVoid(mTransPenjualanListP.getDataVoid(sale.getId()), true);

                                            Posses posses = new Posses();
                                            try {
                                                // If this lookup throws, the empty Posses created
                                                // above is passed on instead.
                                                posses = PossesDao.getPossesDao().getPossesById(possesId);
                                            } catch (SQLException e) {
                                                e.printStackTrace();
                                            }

                                            mTransPenjualanListP.updateTotalPossesAfterVoid(sale, posses);
                                            Toast.makeText(getContext(), "Void Transaksi Berhasil Diproses...", Toast.LENGTH_SHORT).show();

                                            // Stores the voided sale id under the sale_no
                                            // preference key, then posts ClickStatEvent(true) to
                                            // other subscribers.
                                            String saleID = getResources().getString(R.string.sale_no);
                                            PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                                                    .putInt(saleID, sale.getId()).apply();
                                            EventBus.getDefault().post(new ClickStatEvent(true));

                                            try {
                                                // Prints the duplicate receipt only when
                                                // checkPrinter returns false; any exception shows
                                                // the printer-setup message instead.
                                                if (!PrinterHelper.getInstance().checkPrinter(getActivity(), PrinterHelper.PrintType.RECEIPT, false, false)) {
                                                    PrinterHelper.getInstance().printInvoiceDuplicate(getActivity(), sale, "REGULAR", "LEFT");
                                                }
                                            } catch (Exception e) {
                                                DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Silahkan setting printer terlebih dahulu").show();
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });

                                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                // Reached when the sale belongs to a session other than the first
                                // active one.
                                final MaterialDialog dialog = DialogBuilder.showInfoDialogs(getActivity(),
                                        "Informasi", "Transaksi sudah masuk dalam tutup kasir, sehingga tidak dapat tervoid.");

                                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                                // Lets this info dialog close by back press or outside touch as
                                // well as by its button.
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                            }
                        } else {
                            final MaterialDialog dialog = DialogBuilder.showInfoDialogs(getActivity(),
                                    "Informasi", "Transaksi sudah masuk dalam tutup kasir, sehingga tidak dapat tervoid.");

                            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelable(true);
                        }

                    }
                });
                bibCetak.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Same print rule as after a void: print only when checkPrinter
                            // returns false, and show the setup message on any exception.
                            if (!PrinterHelper.getInstance().checkPrinter(getActivity(), PrinterHelper.PrintType.RECEIPT, false, false)) {
                                PrinterHelper.getInstance().printInvoiceDuplicate(getActivity(), sale, "REGULAR", "LEFT");
                            }
                        } catch (Exception e) {
                            DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Silahkan setting printer terlebih dahulu").show();
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters whenever the fragment stops; onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Reloads with the current filter, search text and sort.
     */
    public void loadData() {
        new ProgressTask().execute();
    }

    @Subscribe
    public void onSort(SortByDateTransPenjualanEvent transPenjualanEvent) {
        // Stored first so both the DAO query and MyComparator use the new direction.
        mIsDesc = transPenjualanEvent.ismIsDesc();
        // A sort change reloads with the current filter.
        new ProgressTask().execute();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Full reload task: queries on a background thread, groups the rows by day, then replaces the
     * shown list and attaches the paging listener.
     */
    public class ProgressTask extends AsyncTask<Void, Void, Void> {
        private List<Sale> sales = new ArrayList<>();
        private FilterTransPenjualanEvent filter;
        private Map<Long, List<Sale>> groups = new HashMap<>();

        /**
         * The no-argument form queries with the fragment's current filter, the one paging uses.
         */
        public ProgressTask() {
            this.filter = TransaksiPenjualanFragment_p.this.filter;
        }

        public ProgressTask(FilterTransPenjualanEvent filter) {
            this.filter = filter;
        }

        /**
         * Leaves filter null; the given list is replaced by the query result unless the query
         * throws, in which case that list is grouped instead.
         */
        public ProgressTask(List<Sale> sale) {
            this.sales = sale;
        }

        @Override
        protected void onPreExecute() {
            // The progress bar stays visible until onPostExecute.
            mPbItem.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... args) {
            // All three branches make the same DAO call with the same arguments; querySearch goes
            // in as it stands, so a one- or two-character value left from an earlier edit still
            // reaches the DAO, as does a null filter.
            if (!querySearch.isEmpty() && querySearch.length() >= 3) {
                try {
                    sales = SaleDao.getInstance().getSaleGroupByDate(filter, querySearch, mIsDesc, lastPos + 17);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else if (filter != null) {
                try {
                    new TreeMap<>(Collections.<Long>reverseOrder());
                    sales = SaleDao.getInstance().getSaleGroupByDate(filter, querySearch, mIsDesc, lastPos + 17);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    sales = SaleDao.getInstance().getSaleGroupByDate(filter, querySearch, mIsDesc, lastPos + 17);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // Group the sales by the start of their transaction day
            groups.clear();
            // A failed query leaves sales as it was before the call. Within each day, sales keep
            // the order the DAO returned; e.g. three rows with two on the same day give two keys,
            // one holding two sales.
            for (Sale sale : sales) {
                long dt = DateUtil.convertStartDate(sale.getTrxDate().getTime());
                if (!groups.containsKey(dt)) {
                    List<Sale> list = new ArrayList<>();
                    list.add(sale);
                    groups.put(dt, list);
                } else {
                    List<Sale> list = groups.get(dt);
                    list.add(sale);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Adds the scroll listener after each full load, so paging can only start once a load
            // has finished.
            mRvContent.addOnScrollListener(mRvScrollListener);
            // mapTrans is replaced on the main thread, so onLoadMore counts the new groups.
            mapTrans = groups;
            deployItem(mapTrans);
            mPbItem.setVisibility(View.GONE);
            scroolStatus = true;
        }
    }

    /**
     * Paging task: repeats the full query with the raised lastPos and redraws the whole list, then
     * scrolls back near where the old end was.
     */
    public class LoadSaleTransaksiMore extends AsyncTask<Void, Void, Void> {
        private List<Sale> sales = new ArrayList<>();
        private Map<Long, List<Sale>> groups = new HashMap<>();
        Context context;
        /**
         * Filter captured when onLoadMore fires; a filter change after that does not affect this
         * page.
         */
        private FilterTransPenjualanEvent filter;

        public LoadSaleTransaksiMore(Context context, FilterTransPenjualanEvent filter) {
            this.context = context;
            this.filter = filter;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... args) {
            // Same single query as ProgressTask, with lastPos already raised by onLoadMore.
            if (!querySearch.isEmpty() && querySearch.length() >= 3) {
                try {
                    sales = SaleDao.getInstance().getSaleGroupByDate(filter, querySearch.toString(), mIsDesc,
                            lastPos + 17);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else if (filter != null) {
                try {
                    sales = SaleDao.getInstance().getSaleGroupByDate(filter, querySearch.toString(), mIsDesc,
                            lastPos + 17);

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    sales = SaleDao.getInstance().getSaleGroupByDate(filter, querySearch, mIsDesc,
                            lastPos + 17);
                } catch (SQLException e) {
                    e.printStackTrace();

                }
            }
            groups.clear();
            for (Sale sale : sales) {
                long dt = DateUtil.convertStartDate(sale.getTrxDate().getTime());
                if (!groups.containsKey(dt)) {
                    List<Sale> list = new ArrayList<>();
                    list.add(sale);
                    groups.put(dt, list);
                } else {
                    List<Sale> list = groups.get(dt);
                    list.add(sale);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the old sections; deployItem then replaces them all.
            mSectionAdapter.notifyDataSetChanged();
            mapTrans = groups;
            deployItem(mapTrans);
            scroolStatus = true;
            // Scrolls 5 positions above the old end; e.g. lastPos 17 lands on position 12.
            mRvContent.scrollToPosition(lastPos - 5);
        }
    }

    /**
     * Orders keys by comparing their toString text, with desc swapping the operands; with desc
     * true, keys 200 and 300 compare as "300" against "200", so 300 comes first.
     */
    class MyComparator implements Comparator {
        Map map;
        boolean desc = true;

        public MyComparator(Map map, boolean desc) {
            this.map = map;
            this.desc = desc;
        }

        /**
         * Equal text returns 0, which TreeMap treats as the same key; the day keys arrive from a
         * HashMap, so they are already distinct.
         */
        public int compare(Object o1, Object o2) {
            if (desc) {
                return ((o2).toString().compareTo(o1.toString()));
            } else {
                return ((o1).toString().compareTo(o2.toString()));
            }
        }
    }

}
