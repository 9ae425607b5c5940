/*
 * Shows the sales transaction list with one section per day, and lets the user search, filter,
 * sort, page further and open a per-sale dialog to reprint or void. Every load runs through
 * ProgressTask or LoadSaleTransaksiMore. Each one queries SaleDao on a background thread with the
 * search text, the current filter, the sort direction and lastPos + 17, then groups the rows by
 * day and passes the map to deployItem, which rebuilds the sectioned adapter. Search text changes,
 * resume, EventBus filter and sort events and loadData start a fresh ProgressTask, while reaching
 * the end of the list starts LoadSaleTransaksiMore. Both tasks share the fields filter, mIsDesc,
 * lastPos, mapTrans and scroolStatus with the fragment.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the TransPenjualanI view for both presenters. Of that interface's callbacks, only
 * deployItem(Map) does any work here; showLoading, hideLoading and deployItem(List) are empty.
 */
public class TransaksiPenjualanFragment extends Fragment implements TransPenjualanI {

    /**
     * mTransPenjualanListP carries out the void steps in showDialog: it marks the sale void and
     * adjusts the session totals.
     */
    private TransPenjualanListP mTransPenjualanListP;
    private TransPenjualanCariP mTransPenjualanCariP;
    private SectionedRecyclerViewAdapter mSectionAdapter;
    private LinearLayoutManager llManager;
    /**
     * Created in initViews but attached to the RecyclerView only in ProgressTask.onPostExecute, so
     * paging cannot start before a first list has been shown.
     */
    private EndlessRecyclerViewScrollListener mRvScrollListener;
    /**
     * Row count after which the next page starts, set in onLoadMore as total items minus the
     * number of day groups. Every query passes lastPos + 17, and nothing in this class sets it
     * back to 0, so later full reloads also use the grown value.
     */
    private Integer lastPos = 0;

    /**
     * Gate for paging. onLoadMore starts a load only while this is true and clears it at once;
     * deployItem and both tasks set it again after results are shown, so a new page is not
     * requested before the previous one is on screen.
     */
    private boolean scroolStatus;

    @BindView(R.id.fragment_transaksiPenjualan_etCari)
    EditText mEtCari;

    @BindView(R.id.fragment_transaksiPenjualan_pbItem)
    ProgressBar mPbItem;

    @BindView(R.id.fragment_transaksiPenjualan_rvContent)
    RecyclerView mRvContent;

    @BindView(R.id.fragment_transaksiPenjualan_llMessage)
    LinearLayout mLlMessage;

    @BindView(R.id.fragment_transaksiPenjualan_tvMessages)
    TextView mTvMessage;

    private SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");
    HashMap<String, ListTransaksiSectionAdapter.ViewHolder> maps = new HashMap<String, ListTransaksiSectionAdapter.ViewHolder>();
    /**
     * Latest grouped result, keyed by DateUtil.convertStartDate of each sale's transaction time.
     * Its size, the number of day sections, is subtracted in onLoadMore.
     */
    Map<Long, List<Sale>> mapTrans = new HashMap<Long, List<Sale>>();
    /**
     * Sort direction, descending by default and changed only by onSort. It is passed both to the
     * DAO query and to MyComparator when sections are ordered.
     */
    private Boolean mIsDesc = true;
    /**
     * Active sessions, loaded once in initViews; the field stays null if that query throws.
     * Voiding compares a sale against the id of the first element only.
     */
    private List<Posses> posses;
    private String choosePrinter;
    private Integer paperSize, logoSize;
    private Boolean printerStruk;
    private MaterialDialog mCetakStrukDialogBuilder;
    private List<Sale> mSaleList;
    /**
     * Null until the first FilterTransPenjualanEvent arrives. After that it is kept, reused by
     * ProgressTask(), passed to paging, and handed back to the filter dialog.
     */
    private FilterTransPenjualanEvent filter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaksi_penjualan, container, false);

        ButterKnife.bind(this, view);
        // Registration happens when the view is created and again in onStart, and it ends in
        // onStop. Filter and sort events are received only between those points. The check avoids
        // registering twice if the view is created again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPresenter();
        initViews();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the printer check and then reloads the whole list each time the fragment resumes,
        // so the list reflects the database on every return.
        ConnectionUtil.PrinterDiagnose(getContext());
        new ProgressTask().execute();
    }

    @Subscribe
    public void LoadItem(FilterTransPenjualanEvent event) {
        // The event is stored before the task runs, so later reloads and paging keep using this
        // filter rather than the previous one.
        filter = event;
        new ProgressTask(event).execute();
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
                // Example: with 40 adapter rows and 3 day groups, lastPos becomes 37, and the next
                // query passes 37 + 17 = 54. Clearing scroolStatus stops repeated scroll callbacks
                // from starting more tasks until this one deploys.
                if (scroolStatus) {
                    lastPos = totalItemsCount - mapTrans.size();
                    scroolStatus = false;
                    new LoadSaleTransaksiMore(getActivity(), filter).execute();
                }
            }
        };

        try {
            // Only a SQLException is caught here; the stack trace is printed and posses keeps its
            // previous value.
            posses = PossesDao.getPossesDao().getActivePosses();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        // An unset paper size preference ("") leaves paperSize null.
        String paperSizeValue = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        // A value that is not a whole number makes Integer.valueOf throw NumberFormatException,
        // which is not caught here.
        paperSize = paperSizeValue.isEmpty() ? null : Integer.valueOf(paperSizeValue);
        printerStruk = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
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
                // Reloads when the box is cleared, restoring the unsearched list, or when it holds
                // 3 or more characters; typing only 1 or 2 characters does not reload.
                if (mEtCari.length() == 0) {
                    new ProgressTask().execute();
                } else if (mEtCari.length() >= 3) {
                    new ProgressTask().execute();
                }
            }
        });
    }

    /**
     * Shows the message panel with the given text when the map has no entries, and hides it
     * otherwise. deployItem calls it with the unsorted map, whose size matches the sorted one.
     */
    private void showMessage(Map map, String mes) {
        if (map.size() == 0) {
            mLlMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(mes);
        } else {
            mLlMessage.setVisibility(View.GONE);
        }
    }

    @OnTouch(R.id.fragment_transaksiPenjualan_ivFind)
    public boolean showTip(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TooltipBuilder.showToolTip(view, R.string.tooltip_pencarian);
        }
        // Returning false leaves the touch unconsumed, so the view's other handlers still receive
        // the event after the tooltip is shown.
        return false;
    }

    @OnClick(R.id.fragment_transaksiPenjualan_ivFilter)
    public void doFilter() {
        BottomSheetDialogFragment filterDialog = new FilterTransPenjualanDialogBuilder();
        ((FilterTransPenjualanDialogBuilder) filterDialog).setFilter(filter);
        filterDialog.show(getFragmentManager(), "Tes");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void deployItem(Map<Long, List<Sale>> map) {
        // All sections are removed first, because each load delivers the complete grouped map
        // rather than only the new rows.
        mSectionAdapter.removeAllSections();

        MyComparator comparator = new MyComparator(map, mIsDesc);
        // The TreeMap orders the day keys with MyComparator, and each entry becomes one
        // ListTransaksiSectionAdapter. For example, with keys 1690 and 1700 and mIsDesc true, the
        // 1700 section is added first.
        Map<Long, List<Sale>> transSorted = new TreeMap<Long, List<Sale>>(comparator);
        transSorted.putAll(map);
        for (Map.Entry<Long, List<Sale>> itr : transSorted.entrySet()) {
            ListTransaksiSectionAdapter adapter = new ListTransaksiSectionAdapter(getActivity(), itr.getKey(), itr.getValue());
            mSectionAdapter.addSection(adapter);
        }
        showMessage(map, "Belum ada transaksi");
        // Setting the adapter again after the rebuild makes the RecyclerView lay out the new
        // sections. scroolStatus is reopened so the next scroll to the end can page again.
        mRvContent.setAdapter(mSectionAdapter);
        scroolStatus = true;
    }

    @Override
    public void deployItem(List<Sale> list) {

    }

    /**
     * Builds and shows the receipt dialog for one sale. Its three buttons are found and wired in
     * onShow, from the dialog's custom view: close, void and print.
     */
    public void showDialog(Sale mSale) {
        mCetakStrukDialogBuilder = new CetakStrukDialogBuilder(getActivity())
                .build(mSale);
        mCetakStrukDialogBuilder.show();

        mCetakStrukDialogBuilder.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BImgButton btnBatal = (BImgButton) mCetakStrukDialogBuilder.getCustomView()
                        .findViewById(R.id.dialog_cetakStruk_bibBatal);
                BImgButton btnVoid = (BImgButton) mCetakStrukDialogBuilder.getCustomView()
                        .findViewById(R.id.dialog_cetakStruk_bibVoid);
                BImgButton btnCetak = (BImgButton) mCetakStrukDialogBuilder.getCustomView()
                        .findViewById(R.id.dialog_cetakStruk_bibCetak);
                btnBatal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCetakStrukDialogBuilder.dismiss();
                    }
                });

                // only cash transactions that are not yet voided can be voided
                if (mSale.getIsvoid() || !mSale.getTermtype().equals("tunai")) {
                    btnVoid.setVisibility(View.INVISIBLE);
                }
                btnVoid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A void goes ahead only when there is an active session and the sale
                        // belongs to the first one. In every other case the same info dialog is
                        // shown instead.
                        if (posses.size() > 0) {
                            final Long possesid = posses.get(0).getId();
                            if (mSale.getPossesid().equals(possesid)) {
                                final MaterialDialog showYesNoDialog = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi", "Apakah anda yakin ingin menghapus transaksi ?");
                                showYesNoDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The void is refused only when both connectivity checks
                                        // report false; if either check passes, processing
                                        // continues.
                                        if (!ConnectionUtil.isNetworkAvailable(getActivity()) && !ConnectionUtil.isInternetAvailable()) {
                                            final MaterialDialog info = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Proses Void Dibatalkan \nUntuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik...");
                                            info.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialogInfo, @NonNull DialogAction which) {
                                                    info.dismiss();
                                                }
                                            });
                                        } else {
                                            // The order is: mark the sale void, reload the session
                                            // by id (an empty Posses is used if that throws), and
                                            // update the session totals from the sale. After that
                                            // the user is told, the sale id is stored,
                                            // ClickStatEvent(true) is posted, and a duplicate
                                            // receipt is printed.
                                            mTransPenjualanListP.setStatusVoid(mTransPenjualanListP.getDataVoid(mSale.getId()), true);
                                            Posses posses = new Posses();
                                            try {
                                                posses = PossesDao.getPossesDao().getPossesById(possesid);
                                            } catch (SQLException e) {
                                                e.printStackTrace();
                                            }
                                            mTransPenjualanListP.updateTotalPossesAfterVoid(mSale, posses);
                                            Toast.makeText(getContext(), "Void Transaksi Berhasil Diproses...", Toast.LENGTH_SHORT).show();
                                            // Stores the voided sale's id under the sale_no
                                            // preference key, replacing any earlier value.
                                            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt(getResources().getString(R.string.sale_no), mSale.getId()).apply();
                                            EventBus.getDefault().post(new ClickStatEvent(true));

                                            try {
                                                // The duplicate is printed only when checkPrinter
                                                // returns false. Any exception from checking or
                                                // printing shows the printer setup dialog instead of
                                                // failing the void.
                                                if (!PrinterHelper.getInstance().checkPrinter(getActivity(), PrinterHelper.PrintType.RECEIPT, true, false)) {
                                                    PrinterHelper.getInstance().printInvoiceDuplicate(getActivity(), mSale, "REGULAR", "LEFT");
                                                }
                                            } catch (Exception e) {
                                                DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Silahkan setting printer terlebih dahulu").show();
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                showYesNoDialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                final MaterialDialog showInfoDialogs = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Transaksi sudah masuk dalam tutup kasir, sehingga tidak dapat tervoid.");
                                showInfoDialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                                // This info dialog can be dismissed by touching outside it or
                                // pressing back, as well as by its positive button.
                                showInfoDialogs.setCanceledOnTouchOutside(true);
                                showInfoDialogs.setCancelable(true);
                            }
                        } else {
                            final MaterialDialog showInfoDialogs = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Transaksi sudah masuk dalam tutup kasir, sehingga tidak dapat tervoid.");
                            showInfoDialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                            showInfoDialogs.setCanceledOnTouchOutside(true);
                            showInfoDialogs.setCancelable(true);
                        }
                    }
                });

                btnCetak.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (!PrinterHelper.getInstance().checkPrinter(getActivity(), PrinterHelper.PrintType.RECEIPT, true, false)) {
                                PrinterHelper.getInstance().printInvoiceDuplicate(getActivity(), mSale, "REGULAR", "LEFT");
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

    /**
     * Orders map keys by comparing their toString() forms, reversed when desc is true. Strings of
     * the same length compare digit by digit, for example "1700" against "1690". The map passed in
     * does not affect the result, and two keys with equal strings would merge into one TreeMap
     * entry.
     */
    class MyComparator implements Comparator {
        Map map;
        boolean desc = true;

        public MyComparator(Map map, boolean desc){
            this.map = map;
            this.desc = desc;
        }

        public int compare(Object o1, Object o2) {
            if (desc) {
                return (o2.toString()).compareTo((o1.toString()));
            } else {
                return (o1.toString()).compareTo((o2.toString()));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Public entry point for a full reload using the current search text, filter and sort.
     */
    public void loadData() {
        new ProgressTask().execute();
    }

    @Subscribe
    public void onSort(SortByDateTransPenjualanEvent event) {
        // Stores the new direction before reloading, so the query and the section order both use
        // it.
        mIsDesc = event.ismIsDesc();
        new ProgressTask().execute();
    }

    /**
     * Full reload: shows the progress bar, queries and groups on a background thread, then deploys
     * the map on the main thread and hides the bar.
     */
    public class ProgressTask extends AsyncTask<Void, Void, Void> {
        private List<Sale> sales = new ArrayList<>();
        private FilterTransPenjualanEvent filter;
        private Map<Long, List<Sale>> grouped = new HashMap<Long, List<Sale>>();
        /**
         * This constructor copies the fragment's current filter into the task's own filter, so
         * text changes, sorting and resume query with the same filter that paging uses.
         */
        public ProgressTask() {
            this.filter = TransaksiPenjualanFragment.this.filter;
        }

        public ProgressTask(FilterTransPenjualanEvent filter) {
            this.filter = filter;
        }

        public ProgressTask(List<Sale> saleList) {
            sales = saleList;
        }

        @Override
        public void onPreExecute() {
            mPbItem.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Every branch makes the same call, passing the current filter (null before any filter
            // event), the search text of any length, mIsDesc and lastPos + 17. If the DAO throws,
            // sales stays the empty list it started as, and the empty message is shown.
            if (mEtCari.getText().toString() != null && mEtCari.getText().toString().length() >= 3) {
                try {
                    sales = SaleDao.getInstance().getSaleGroupByDate(filter, mEtCari.getText().toString(), mIsDesc, lastPos + 17);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else if (filter != null) {
                try {
                    sales = SaleDao.getInstance().getSaleGroupByDate(filter, mEtCari.getText().toString(), mIsDesc, lastPos + 17);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    sales = SaleDao.getInstance().getSaleGroupByDate(filter, mEtCari.getText().toString(), mIsDesc, lastPos + 17);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            // group the sales by the start of their transaction day
            grouped.clear();
            for (Sale saleList : sales) {
                // Sales from the same day share one key and are appended in the order the DAO
                // returned them. Sorting within a day therefore follows the query, while the day
                // order follows MyComparator.
                long startTimeLong = DateUtil.convertStartDate(saleList.getTrxDate().getTime());
                if (!grouped.containsKey(startTimeLong)) {
                    List<Sale> listSale = new ArrayList<>();
                    listSale.add(saleList);
                    grouped.put(startTimeLong, listSale);
                } else {
                    grouped.get(startTimeLong).add(saleList);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Adds the paging listener once data is ready. The whole grouped map replaces mapTrans
            // before deployItem rebuilds the sections.
            mRvContent.addOnScrollListener(mRvScrollListener);
            mapTrans = grouped;
            deployItem(mapTrans);
            mPbItem.setVisibility(View.GONE);
            scroolStatus = true;
        }
    }

    /**
     * Runs the same query and grouping as ProgressTask for the next page, using the filter
     * captured when paging began. It shows no progress bar, replaces the whole list and then
     * scrolls back near the point where paging started.
     */
    public class LoadSaleTransaksiMore extends AsyncTask<Void, Void, Void> {
        private List<Sale> sales = new ArrayList<>();
        private FilterTransPenjualanEvent filter;
        private Map<Long, List<Sale>> grouped = new HashMap<Long, List<Sale>>();
        Context context;
        public LoadSaleTransaksiMore(Context context, FilterTransPenjualanEvent filter) {
            this.context = context;
            this.filter = filter;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {
            if (mEtCari.getText().toString() != null && mEtCari.getText().toString().length() >= 3) {
                try {
                    sales = SaleDao.getInstance().getSaleGroupByDate(filter, mEtCari.getText().toString(), mIsDesc, lastPos + 17);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else if (filter != null) {
                try {
                    sales = SaleDao.getInstance().getSaleGroupByDate(filter, mEtCari.getText().toString(), mIsDesc, lastPos + 17);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    sales = SaleDao.getInstance().getSaleGroupByDate(filter, mEtCari.getText().toString(), mIsDesc, lastPos + 17);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            grouped.clear();
            for (Sale saleList : sales) {
                long startTimeLong = DateUtil.convertStartDate(saleList.getTrxDate().getTime());
                if (!grouped.containsKey(startTimeLong)) {
                    List<Sale> listSale = new ArrayList<>();
                    listSale.add(saleList);
                    grouped.put(startTimeLong, listSale);
                } else {
                    grouped.get(startTimeLong).add(saleList);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            mSectionAdapter.notifyDataSetChanged();
            mapTrans = grouped;
            deployItem(mapTrans);
            scroolStatus = true;
            // Example: with lastPos 37, this scrolls to row 32, five rows above the paging point,
            // after deployItem has rebuilt the sections.
            mRvContent.scrollToPosition(lastPos - 5);
        }
    }
}
