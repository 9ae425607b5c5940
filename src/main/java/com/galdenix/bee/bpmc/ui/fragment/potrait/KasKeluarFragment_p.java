/*
 * Lists cash-out adjustments grouped by day in a sectioned RecyclerView, and lets the user record
 * a new one while a cashier session is active. onCreateView creates the presenters, then reads the
 * active session, operator and cash record. Resume, sort events, dialog dismissal and endless
 * scrolling each start a background task that reloads every entry from CadjDao and groups it by
 * day. The task hands the map to deployCashCadj on the UI thread, which orders the days and
 * rebuilds one section per day. The scroolStatus flag and the mapTrans field link the scroll
 * listener to the last finished load.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.CadjDao;
import com.galdenix.bee.bpmc.bl.db.model.Cadj;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.regevent.FilterTransPenjualanEvent;
import com.galdenix.bee.bpmc.regevent.SortByDateRekapKasEvent;
import com.galdenix.bee.bpmc.ui.adapter.EndlessRecyclerViewScrollListener;
import com.galdenix.bee.bpmc.ui.adapter.ListKasInOutSectionAdapter;
import com.galdenix.bee.bpmc.ui.dialog.AddKasDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CadjsListP;
import com.galdenix.bee.bpmc.ui.presenter.CashAListP;
import com.galdenix.bee.bpmc.ui.presenter.CashListP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.view.CadjsI;
import com.galdenix.bee.bpmc.ui.view.CashAI;
import com.galdenix.bee.bpmc.ui.view.CashI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.util.DateUtil;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements five presenter view interfaces so each presenter can be built with this fragment;
 * only the Map overload of deployCashCadj does any work.
 */
public class KasKeluarFragment_p extends Fragment
        implements OperatorI, PossesI, CashAI, CashI, CadjsI {

    /**
     * These four fields are filled by KasKeluarFragment_p_ViewBinding when ButterKnife.bind runs
     * in onCreateView, and are null before that.
     */
    @BindView(R.id.fragment_kaskeluar_rvcontent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_kaskeluar_ivWelcome)
    ImageView mIvWelcome;
    @BindView(R.id.fragment_kaskeluar_tvWelcome1)
    TextView mTvWelcome1;
    @BindView(R.id.fragment_kaskeluar_tvWelcome2)
    TextView mTvWelcome2;
    private OperatorListP mOperatorListP;
    private PossesListP mPossesListP;
    private CashAListP mCashAListP;
    private CashListP mCashListP;
    private CadjsListP mCadjListP;
    private SectionedRecyclerViewAdapter mSectionAdapter;
    private EndlessRecyclerViewScrollListener mRvScrollListener;
    private LinearLayoutManager llManager;
    /**
     * Used only to print today's date in the dialog when there is no session; SimpleDateFormat is
     * not thread-safe, so keep it on the UI thread.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
    private Posses mPosses;
    /**
     * A single instance, created in onCreateView, is passed to every saveCashAOut call; its cash
     * id is read back right after each save.
     */
    private Cadj mCadjs;
    private Cash mCash;
    private CashA mCashA;
    /**
     * opId comes from the active session or, without one, from the active operator; cashierID is
     * set only when a session exists.
     */
    private Long opId, cashierID;
    MaterialDialog mAddKasKeluarDialog;
    /**
     * Latest day-grouped entries published by a finished load task; onLoadMore uses its size as
     * the number of day groups.
     */
    private Map<Long, List<Cadj>> mapTrans = new HashMap<Long, List<Cadj>>();
    /**
     * Item position recorded when more loading is triggered; LoadMore scrolls back near it after
     * the adapter is replaced.
     */
    private Integer lastPos = 0;
    /**
     * True once a load has been deployed; cleared when onLoadMore starts LoadMore, so further
     * scroll callbacks queue no more tasks until that one finishes.
     */
    private boolean scroolStatus;
    /**
     * Controls both the DAO query order and display order; deployCashCadj passes !mIsAsc as the
     * descending flag, so the default false shows the newest day first.
     */
    private Boolean mIsAsc = false;

    @Subscribe
    public void onSort(SortByDateRekapKasEvent event) {
        // The ProgressTask(Boolean) constructor also writes mIsAsc, so both assignments set the
        // same value before the reload.
        mIsAsc = event.getAsc();
        new ProgressTask(event.getAsc()).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kaskeluar, container, false);
        ButterKnife.bind(this, view);
        // EventBus throws if a subscriber registers twice, so the guard keeps a recreated view
        // from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Presenters must exist before initViews, which queries them for the active session, cash
        // record and operator.
        initPresenter();
        initViews();
        mCadjs = new Cadj();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, keeping the current sort order.
        new ProgressTask(mIsAsc).execute();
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
                    // Subtracts one per day group from the total item count; e.g. 13 items over 3
                    // days gives 10.
                    lastPos = totalItemsCount - mapTrans.size();
                    scroolStatus = false;
                    new LoadMore(getActivity()).execute();
                }
            }
        };
        // Without an active session mCash stays null and only opId is set; the add button then
        // refuses to open the dialog, so the save path's mCash.getId() is reached only with a
        // session.
        mPosses = mPossesListP.getActivePosses();
        if (mPosses != null) {
            Long posId = mPosses.getId();
            mCash = mCashListP.getActiveCash(posId);
            opId = mPosses.getOpId();
            cashierID = mPosses.getCashier_id();
        } else {
            opId = Long.valueOf(String.valueOf(mOperatorListP.getActiveOperator().getId()));
        }

    }

    private void initPresenter() {
        mOperatorListP = new OperatorListP(this);
        mPossesListP = new PossesListP(this);
        mCadjListP = new CadjsListP(this);
        mCashListP = new CashListP(this);
    }

    @Override
    public void onDestroy() {
        // Clears sticky events for every subscriber on the default bus, not only this fragment,
        // before unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showDialog(Context context) {
        mAddKasKeluarDialog = new AddKasDialogBuilder(getActivity())
                .build();
        // Any dismissal, whether Batal or a successful save, starts a reload with the current
        // order.
        mAddKasKeluarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new ProgressTask(mIsAsc).execute();
            }
        });
        mAddKasKeluarDialog.show();
        mAddKasKeluarDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button btnBatal = (Button) mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_btnBatal);
                Button btnTambah = (Button) mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_btnTambah);
                EditText tvTotalUang = (EditText) mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_etTotalUang);
                TextView tvOperator = (TextView) mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_tvOperator);
                TextView tvTanggal = (TextView) mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_tvTanggal);

                // At most 12 characters are accepted; with separators removed that is at most 12
                // digits, well inside the long range used by parseLong below.
                tvTotalUang.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                tvTotalUang.setInputType(InputType.TYPE_CLASS_PHONE);
                tvOperator.setText(mOperatorListP.getOprname(opId));
                if (mPosses != null) {
                    // With a session, the dialog shows the session's transaction date instead of
                    // today.
                    tvTanggal.setText(String.valueOf(DateFormat.format("dd-MM-yyyy",mPosses.getTrxDate())));
                } else {
                    Date date = new Date();
                    tvTanggal.setText(sdf.format(date));
                }

                btnBatal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddKasKeluarDialog.dismiss();
                    }
                });
                btnTambah.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText etTotal = (EditText) mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_etTotalUang);
                        EditText etDeskripsi = (EditText) mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_etDeskripsi);
                        // Both checks always run, so a bad amount and an empty description each
                        // open their own info dialog.
                        Boolean validation = true;
                        Pattern pattern = Pattern.compile("[().,*#!?/|:;'<>@$%&^=+-]");
                        // Separators are stripped before checking, e.g. "1.500.000" becomes
                        // "1500000" and passes, while "15a" or an empty field fails the
                        // digits-only match.
                        String amountText = etTotal.getText().toString().replaceAll("[,.]","");
                        Matcher matcher = pattern.matcher(amountText);
                        if (matcher.find() || !amountText.matches("[0-9]+")) {
                            final MaterialDialog mDialog = DialogBuilder.showInfoDialogs(context, "Informasi", "Pastikan Total Uang tidak ada karakter");
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.setCancelable(false);
                            mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    mDialog.dismiss();
                                }
                            });
                            validation = false;
                        }
                        if (etDeskripsi.getText().toString().isEmpty()) {
                            final MaterialDialog mDialog = DialogBuilder.showInfoDialogs(context, "Informasi", "Pastikan Deskripsi tidak kosong..");
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.setCancelable(false);
                            mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    mDialog.dismiss();
                                }
                            });
                            validation = false;
                        }
                        // Saves in order: the adjustment into mCadjs, then the cash record using
                        // the cash id read from mCadjs, then the session total using a freshly
                        // fetched active session.
                        if (validation) {
                            Long cashId = mCash.getId();
                            Long cashierId = cashierID;
                            char cadjsType = 'o';
                            BigDecimal cashAmount = BigDecimal.valueOf(Long.valueOf(Long.parseLong(etTotal.getText().toString().replaceAll("[,.]",""))));
                            // Punctuation in the description is removed, not rejected.
                            String cadjsDescription = etDeskripsi.getText().toString().replaceAll("[().,*#!?/|:;'<>@$%&^=+-]", "");
                            String cadjsTrandesc = "POSSES";
                            Boolean autogen = false;

                            mCadjListP.saveCashAOut(cashId, opId, cashierId, cadjsType, cashAmount,
                                    cadjsDescription, cadjsTrandesc, autogen, mCadjs);

                            Long cashAId = mCadjs.getCashid();

                            mCashListP.saveCash(cashAmount, cashAId, mCash);

                            mPosses = mPossesListP.getActivePosses();
                            mCashListP.updateTotalPosses(cashAmount, mCash, mPosses);
                            // Dismissing fires the dismiss listener, which starts a ProgressTask
                            // reload alongside loadKasKeluar below.
                            mAddKasKeluarDialog.dismiss();
                            mCadjListP.loadKasKeluar();
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.fragment_kaskeluar_fabAddRekap)
    public void onAddRekapClick() {
        // mPosses holds the session found in initViews or re-read after the last save.
        if (mPosses != null) {
            showDialog(getActivity());
        } else {
            MaterialDialog dialog = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Silahkan pastikan anda telah buka kasir terlebih dahulu..");
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            // Unlike the validation messages in the dialog, this one can be closed with the back
            // button.
            dialog.setCancelable(true);
        }

    }

    @Override
    public void deployCashCadj(Map<Long, List<Cadj>> map) {

        int notDel;
        // Every call rebuilds all sections from scratch for the given map.
        mSectionAdapter.removeAllSections();
        // The TreeMap orders day keys by their decimal strings, which agrees with numeric order
        // while all keys have the same number of digits.
        Comparator comp = new MyComparator(map, !mIsAsc);
        Map mapSort = new TreeMap(comp);
        mapSort.putAll(map);
        Set set = mapSort.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            try {
                // Per-day count from the DAO, passed to the section; a failed query falls back to
                // 0 rather than dropping the section.
                notDel = CadjDao.getmCadjDao().getKasKeluarByDate((Long) entry.getKey()).size();
            } catch (Exception e) {
                e.printStackTrace();
                notDel = 0;
            }
            ListKasInOutSectionAdapter mSection = new ListKasInOutSectionAdapter(getActivity(), (Long) entry.getKey(), (List<Cadj>) entry.getValue(), mCadjListP, mPossesListP, notDel);
            mSectionAdapter.addSection(mSection);
        }
        // Setting the adapter again resets the scroll position, which is why LoadMore scrolls back
        // afterwards.
        mRvContent.setAdapter(mSectionAdapter);
        scroolStatus = true;
    }

    /**
     * The remaining interface callbacks are no-ops; any data passed to them is ignored.
     */
    @Override
    public void loadItem(List<Cash> list) {

    }

    @Override
    public void deployItemCash(List<CashA> list) {

    }

    @Override
    public void deployCashCadj(List<Cadj> list) {
    }

    @Override
    public void deployItemPosses(List<Posses> list) {

    }

    @Override
    public void deployOperator(List<Operator> list) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> map) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Full reload: fetches all entries on a background thread, groups them there, and deploys them
     * on the UI thread.
     */
    public class ProgressTask extends AsyncTask<Void, Void, Void> {
        List<Cadj> cadjList = new ArrayList<>();
        /**
         * Shadows the fragment's mapTrans; the task fills its own map and publishes it in
         * onPostExecute.
         */
        Map<Long, List<Cadj>> mapTrans = new HashMap<Long, List<Cadj>>();

        public ProgressTask(List<Cadj> list) {
            // The list given here is replaced in doInBackground unless the DAO call throws.
            cadjList = list;
        }

        public ProgressTask(Boolean isAsc) {
            // Writes the fragment's mIsAsc directly, so the new order is in place before the task
            // runs.
            mIsAsc = isAsc;
        }

        public ProgressTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            long startDate;
            try {
                // On failure cadjList keeps its prior value, an empty list unless the list
                // constructor was used.
                cadjList = CadjDao.getmCadjDao().getKasKeluarSortByDate(mIsAsc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each run builds its own mapTrans, which onPostExecute hands to the fragment and
            // deployCashCadj.
            mapTrans.clear();
            for (Cadj list : cadjList) {
                // Entries are keyed by DateUtil.convertStartDate of their trxdate, so entries
                // sharing a key go into one list in query order.
                startDate = DateUtil.convertStartDate(list.getTrxdate().getTime());
                if (!mapTrans.containsKey(startDate)) {
                    List<Cadj> tempCadjs = new ArrayList<Cadj>();
                    tempCadjs.add(list);
                    mapTrans.put(startDate, tempCadjs);
                } else {
                    mapTrans.get(startDate).add(list);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            KasKeluarFragment_p.this.mapTrans = mapTrans;
            // Removing before adding keeps a single registration of the scroll listener across
            // repeated loads.
            mRvContent.removeOnScrollListener(mRvScrollListener);
            mRvContent.addOnScrollListener(mRvScrollListener);
            // The welcome views are hidden once any entry exists; nothing in this fragment shows
            // them again.
            if (!cadjList.isEmpty()) {
                mIvWelcome.setVisibility(View.GONE);
                mTvWelcome1.setVisibility(View.GONE);
                mTvWelcome2.setVisibility(View.GONE);
            }
            deployCashCadj(mapTrans);
            // Re-enables load-more now that data is on screen.
            scroolStatus = true;
        }

    }

    /**
     * Repeats ProgressTask's full reload, then restores the position recorded by onLoadMore.
     */
    public class LoadMore extends AsyncTask<Void, Void, Void> {
        List<Cadj> cadjList = new ArrayList<>();
        Map<Long, List<Cadj>> mapTrans = new HashMap<Long, List<Cadj>>();
        private FilterTransPenjualanEvent filter;
        Context context;

        public LoadMore(Context context) {
            this.context = context;
            this.filter = filter;
        }


        @Override
        public void onPreExecute() {

        }

        @Override
        public Void doInBackground(Void... params) {
            long startDate;
            try {
                cadjList = CadjDao.getmCadjDao().getKasKeluarSortByDate(mIsAsc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mapTrans.clear();
            for (Cadj list : cadjList) {
                startDate = DateUtil.convertStartDate(list.getTrxdate().getTime());
                if (!mapTrans.containsKey(startDate)) {
                    List<Cadj> tempCadjs = new ArrayList<Cadj>();
                    tempCadjs.add(list);
                    mapTrans.put(startDate, tempCadjs);
                } else {
                    mapTrans.get(startDate).add(list);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            KasKeluarFragment_p.this.mapTrans = mapTrans;
            mRvContent.removeOnScrollListener(mRvScrollListener);
            mRvContent.addOnScrollListener(mRvScrollListener);
            if (!cadjList.isEmpty()) {
                mIvWelcome.setVisibility(View.GONE);
                mTvWelcome1.setVisibility(View.GONE);
                mTvWelcome2.setVisibility(View.GONE);
            }
            deployCashCadj(mapTrans);
            scroolStatus = true;
            // Scrolls to five items before the recorded position, e.g. lastPos 10 gives position
            // 5.
            mRvContent.scrollToPosition(lastPos - 5);
        }

    }

    /**
     * Orders keys by their toString() values; desc swaps the operands to reverse the order.
     */
    class MyComparator implements Comparator {
        Map map;
        boolean desc = true;

        public MyComparator(Map map, boolean desc) {
            this.map = map;
            this.desc = desc;
        }

        public int compare(Object o1, Object o2) {
            if (desc)
                return ((o2.toString())).compareTo((o1.toString()));
            else
                return ((o1.toString())).compareTo((o2.toString()));
        }
    }
}
