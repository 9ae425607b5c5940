/*
 * Shows cash records grouped by day in a sectioned list and reloads them in a new order when a
 * sort event arrives. Each load runs in a background AsyncTask: the presenter returns the records,
 * they are bucketed into a map keyed by start-of-day value, and onPostExecute on the main thread
 * swaps that map into mapTrans and calls deployItemCash, which rebuilds one section per day in the
 * chosen order. mIsAsc is shared by the sort event, the tasks and the deploy step. scroolStatus
 * gates the endless-scroll listener so only one LoadMore starts until the current load is
 * deployed. onStart must read the printer preferences before onResume uses them and starts the
 * first load.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.printer.usb.BeePrinterHandler;
import com.galdenix.bee.bpmc.regevent.FilterTransPenjualanEvent;
import com.galdenix.bee.bpmc.regevent.SortByDateRekapKasEvent;
import com.galdenix.bee.bpmc.ui.adapter.EndlessRecyclerViewScrollListener;
import com.galdenix.bee.bpmc.ui.adapter.ListRekapKasSectionAdapter;
import com.galdenix.bee.bpmc.ui.presenter.CashAListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.view.CashAI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.DateUtil;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RekapKasFragment extends Fragment implements CashAI, PossesI {

    public RekapKasFragment() {
    }

    /**
     * With no thread mode given, this runs on the EventBus posting thread; it stores the order and
     * starts a full reload, so the list is rebuilt rather than re-sorted in place.
     */
    @Subscribe
    public void onSort(SortByDateRekapKasEvent sort) {
        mIsAsc = sort.getAsc();
        new ProgressTask(sort.getAsc()).execute();
    }

    private SectionedRecyclerViewAdapter mSectionAdapter;
    /**
     * True orders day sections by ascending key text and false by descending; since it starts
     * false, the first load shows descending order.
     */
    private Boolean mIsAsc = Boolean.FALSE;
    @BindView(R.id.fragment_rekapkas_rvcontent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_rekapkas_ivWelcome)
    ImageView mIvWelcome;
    @BindView(R.id.fragment_rekapkas_tvWelcome1)
    TextView mTvWelcome1;
    @BindView(R.id.fragment_rekapkas_tvWelcome2)
    TextView mTvWelcome2;
    private CashAListP mCashAListP;
    private PossesListP mPossesListP;
    private LinearLayoutManager llManager;
    private EndlessRecyclerViewScrollListener mRvscrollListener;
    /**
     * Keyed by the start-of-day value from DateUtil.convertStartDate; each list keeps that day's
     * entries in load order. Each task builds a new map on a background thread and assigns it here
     * on the main thread in onPostExecute, where it is read.
     */
    private Map<Long, List<CashA>> mapTrans = new HashMap<>();
    private Integer lastPos = 0;
    /**
     * True only after a deploy has finished; onLoadMore clears it before starting LoadMore, so
     * later scroll callbacks do nothing until that task ends.
     */
    private boolean scroolStatus;

    private Integer paperSize;
    private String choosePrinter;
    private Boolean printerStruk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rekapkas, container, false);
        ButterKnife.bind(this, root);
        // onCreateView can run again when the fragment's view is recreated, and registering the
        // same subscriber twice makes EventBus throw, so registration is checked first;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPresenter();
        initViews();
        return root;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        mSectionAdapter = new SectionedRecyclerViewAdapter();
        llManager = new LinearLayoutManager(getActivity());

        mRvContent.setHasFixedSize(true);
        // The large cache keeps up to 1000 off-screen rows bound instead of recycling them.
        mRvContent.setItemViewCacheSize(1000);
        mRvContent.setDrawingCacheEnabled(true);
        mRvContent.setLayoutManager(llManager);
        mRvscrollListener = new EndlessRecyclerViewScrollListener(llManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (scroolStatus) {
                    // Example: with 30 items counted by the listener and 4 day keys in mapTrans,
                    // lastPos is 26, and LoadMore later scrolls to 21.
                    lastPos = totalItemsCount - mapTrans.size();
                    scroolStatus = false;
                    new LoadMore(getActivity()).execute();
                }
            }
        };

    }

    @Override
    public void onStart() {
        super.onStart();
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(getActivity()).
                getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        String paperSizeValue = PreferenceManager.getDefaultSharedPreferences(getActivity()).
                getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        // An empty preference leaves paperSize null; a non-numeric string makes Integer.valueOf
        // throw NumberFormatException here.
        paperSize = paperSizeValue.isEmpty() ? null : Integer.valueOf(paperSizeValue);
        printerStruk = PreferenceManager.getDefaultSharedPreferences(getActivity()).
                getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With printing off, neither branch runs. For USB, the handler reconnects only when it
        // reports a printer as connected; any other printer choice goes to the connection
        // diagnosis instead.
        if (choosePrinter.equals("USB") && printerStruk) {
            if (BeePrinterHandler.getInstance().isPrinterConnected()) {
                BeePrinterHandler.getInstance().reconnectPrinter();
            }
        } else if (!choosePrinter.equals("USB") && printerStruk) {
            ConnectionUtil.PrinterDiagnose(getActivity());
        }
        // Reloads on every resume with the last chosen order, so returning to the fragment shows
        // freshly loaded data.
        new ProgressTask(mIsAsc).execute();
    }

    private void initPresenter() {
        mCashAListP = new CashAListP(this);
        mPossesListP = new PossesListP(this);
    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> maps) {
        // Sections are cleared first so repeated deploys replace the days instead of appending
        // duplicates.
        mSectionAdapter.removeAllSections();
        // Descending is the inverse of mIsAsc: when mIsAsc is false, larger key text comes first.
        MyComparator c = new MyComparator(maps, !mIsAsc);

        Map<Long, List<CashA>> sorted = new TreeMap<Long, List<CashA>>(c);
        sorted.putAll(maps);
        for (Map.Entry<?, ?> entry : sorted.entrySet()) {
            ListRekapKasSectionAdapter adapter = new ListRekapKasSectionAdapter(getActivity(), (Long) entry.getKey(), (List<CashA>) entry.getValue(), mCashAListP, mPossesListP);
            mSectionAdapter.addSection(adapter);
        }
        // Assigning the adapter again makes the RecyclerView rebind from scratch after the section
        // list changed.
        mRvContent.setAdapter(mSectionAdapter);
        scroolStatus = true;
    }

    @Override
    public void deployItemCash(List<CashA> cashAList) {

    }

    @Override
    public void deployItemPosses(List<Posses> posList) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Full load used on resume and on sort; each run builds its own list and map, so results from
     * an earlier run are not mixed in.
     */
    public class ProgressTask extends AsyncTask<Void, Void, Void> {
        List<CashA> cashAList = new ArrayList<>();
        Map<Long, List<CashA>> map = new HashMap<>();

        public ProgressTask() {
        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();

        }

        public ProgressTask(List<CashA> cashAList) {
            this.cashAList = cashAList;
        }

        /**
         * Writes the outer mIsAsc, so creating a task changes the order later deploys use, even
         * before the task executes.
         */
        public ProgressTask(Boolean IsAsc) {
            mIsAsc = IsAsc;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // If loading throws, cashAList keeps its initial empty list, so the task still deploys
            // an empty map and empties the sections.
            try {
                cashAList = mCashAListP.loadRekapKas(mIsAsc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (CashA c : cashAList) {
                // Records from the same day share one key, so each day's list keeps the order the
                // presenter returned; getTrxdate must not return null here.
                long transDate = DateUtil.convertStartDate(c.getTrxdate().getTime());
                if (!map.containsKey(transDate)) {
                    List<CashA> cashAS = new ArrayList<>();
                    cashAS.add(c);
                    map.put(transDate, cashAS);
                } else {
                    map.get(transDate).add(c);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Removing before adding keeps exactly one copy of the scroll listener attached,
            // however many times this runs.
            mRvContent.removeOnScrollListener(mRvscrollListener);
            mRvContent.addOnScrollListener(mRvscrollListener);
            // The welcome views are hidden once data exists but are not shown again here, so they
            // stay hidden after a later empty load.
            if (!cashAList.isEmpty()) {
                mIvWelcome.setVisibility(View.GONE);
                mTvWelcome1.setVisibility(View.GONE);
                mTvWelcome2.setVisibility(View.GONE);
            }
            mapTrans = map;
            deployItemCash(mapTrans);
            scroolStatus = true;
        }
    }

    /**
     * Orders keys by their toString text, character by character, not by numeric value; for
     * example, in ascending order "9" sorts after "10". Equal text returns 0, and TreeMap then
     * treats those keys as one.
     */
    class MyComparator implements Comparator {
        Map map;
        boolean desc = true;

        public MyComparator(Map map, boolean desc) {
            this.map = map;
            this.desc = desc;
        }

        public int compare(Object o1, Object o2) {
            if (desc) {
                return o2.toString().compareTo(o1.toString());
            } else {
                return o1.toString().compareTo(o2.toString());
            }
        }
    }

    /**
     * Reloads the whole record set through loadRekapKas with the current order, redeploys it, and
     * then scrolls to five rows before the lastPos saved in onLoadMore.
     */
    public class LoadMore extends AsyncTask<Void, Void, Void> {
        List<CashA> cashAList = new ArrayList<>();
        Context context;
        private FilterTransPenjualanEvent filter;
        Map<Long, List<CashA>> map = new HashMap<>();

        public LoadMore(Context context) {
            this.context = context;
            this.filter = filter;

        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                cashAList = mCashAListP.loadRekapKas(mIsAsc);
            } catch (Exception e) {
                e.printStackTrace();
                // A null map tells onPostExecute the load failed, so it reopens scrolling without
                // touching the list.
                map = null;
                return null;
            }
            for (CashA c : cashAList) {
                long transDate = DateUtil.convertStartDate(c.getTrxdate().getTime());
                if (!map.containsKey(transDate)) {
                    List<CashA> cashAS = new ArrayList<>();
                    cashAS.add(c);
                    map.put(transDate, cashAS);
                } else {
                    map.get(transDate).add(c);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            if (map == null) {
                scroolStatus = true;
                return;
            }
            mSectionAdapter.notifyDataSetChanged();
            if (!cashAList.isEmpty()) {
                mIvWelcome.setVisibility(View.GONE);
                mTvWelcome1.setVisibility(View.GONE);
                mTvWelcome2.setVisibility(View.GONE);
            }
            mapTrans = map;
            deployItemCash(mapTrans);
            scroolStatus = true;
            mRvContent.scrollToPosition(lastPos - 5);
        }
    }

}
