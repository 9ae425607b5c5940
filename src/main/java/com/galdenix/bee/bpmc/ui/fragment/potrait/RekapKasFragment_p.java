/*
 * Shows cash transactions on a RecyclerView as sections, one section per date group. Each load
 * runs in an AsyncTask: doInBackground asks the CashAListP presenter for the recap in the current
 * sort order and groups the rows into a map keyed by date, then onPostExecute stores the map in
 * mapTrans and deployItemCash rebuilds every section, sorted by key. A load starts on every
 * resume, on each SortByDateRekapKasEvent from the EventBus, and from the endless scroll listener.
 * scroolStatus is cleared when a scroll load starts and set again after a deploy, so scrolling
 * does not start overlapping scroll loads. Printer preferences read in onStart decide the printer
 * check done in onResume.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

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

public class RekapKasFragment_p extends Fragment implements CashAI, PossesI {

    private SectionedRecyclerViewAdapter mSectionAdapter;
    /**
     * Sort direction shared by every load and passed to loadRekapKas; false makes deployItemCash
     * order section keys in descending text order.
     */
    private Boolean mIsAsc = false;
    private CashAListP mCashAListP;
    private PossesListP mPossesListP;
    private LinearLayoutManager llManager;
    private EndlessRecyclerViewScrollListener mRvScrollListener;
    /**
     * Latest grouped data; onLoadMore subtracts its size, the number of sections, from the item
     * count.
     */
    private Map<Long, List<CashA>> mapTrans = new HashMap<>();

    private Integer paperSize ;
    private String choosePrinter ;
    private Boolean printerStruk ;


    @BindView(R.id.fragment_rekapkas_rvcontent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_rekapkas_ivWelcome)
    ImageView mIvWelcome;
    @BindView(R.id.fragment_rekapkas_tvWelcome1)
    TextView mTvWelcome1;
    @BindView(R.id.fragment_rekapkas_tvWelcome2)
    TextView mTvWelcome2;

    /**
     * True only when no scroll-triggered load is pending; it is set after each deploy and after a
     * failed scroll load.
     */
    private boolean scroolStatus;
    /**
     * Adapter position computed when a scroll load starts, and used to scroll back after that load
     * is deployed.
     */
    private Integer lastPos = 0;
    /**
     * Sets the order and reloads; the ProgressTask constructor then assigns mIsAsc again with the
     * same value.
     */
    @Subscribe
    public void onSort(final SortByDateRekapKasEvent event) {
        mIsAsc = event.getAsc();
        new ProgressTask(event.getAsc()).execute();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rekapkas, container, false);
        ButterKnife.bind(this,v);

        // The guard avoids a second registration, which EventBus rejects with an exception, when
        // the view is created again for the same fragment instance; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initPresenter();
        initViews();
        return v;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Read on every start, so preference changes take effect when the screen returns; onResume
        // relies on choosePrinter being set here.
        choosePrinter   =   PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        String paperSizeValue = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        // An empty paper size preference gives null.
        paperSize       =   paperSizeValue.isEmpty() ? null : Integer.valueOf(paperSizeValue);
        printerStruk    =   PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // With receipt printing on, a USB printer is reconnected only if it already reports
        // connected, and any other printer type goes through ConnectionUtil.PrinterDiagnose; with
        // printing off, no printer is checked.
        if ( choosePrinter.equals("USB") && printerStruk) {
            if (BeePrinterHandler.getInstance().isPrinterConnected()) {
                BeePrinterHandler.getInstance().reconnectPrinter();
            }

        } else if (!choosePrinter.equals("USB") && printerStruk) {
            ConnectionUtil.PrinterDiagnose(getActivity());
        }

        // Every resume reloads the whole recap in the current order.
        new ProgressTask(mIsAsc).execute();
    }

    private void initViews(){
        mSectionAdapter = new SectionedRecyclerViewAdapter();
        llManager       = new LinearLayoutManager(getActivity());

        mRvContent.setHasFixedSize(true);
        mRvContent.setItemViewCacheSize(1000);
        mRvContent.setDrawingCacheEnabled(true);
        mRvContent.setLayoutManager(llManager);
        mRvScrollListener   = new EndlessRecyclerViewScrollListener(llManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Ignores load-more callbacks before the first deploy and while a scroll load is
                // still in flight.
                if (scroolStatus){
                    // totalItemsCount minus the number of date groups in mapTrans; e.g. 50 items
                    // over 5 groups gives 45.
                    lastPos =  totalItemsCount-mapTrans.size();
                    scroolStatus = false;
                    new LoadMore(getActivity()).execute();
                }
            }
        };
    }

    private void initPresenter(){
        mCashAListP         = new CashAListP(this);
        mPossesListP        = new PossesListP(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItemCash(List<CashA> list) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> map) {

        // Sections are rebuilt from scratch each time, so the map passed in must hold the whole
        // recap, not just one new page.
        mSectionAdapter.removeAllSections();

        // desc is !mIsAsc, so ascending order is requested by setting mIsAsc to true.
        MyComparator comparator =  new MyComparator(map,!mIsAsc);
        // The TreeMap orders the date keys with MyComparator; the comparator only stores the map
        // argument and never reads it.
        Map<Long, List<CashA>> newMap = new TreeMap<Long, List<CashA>>(comparator);
        newMap.putAll(map);

        for (Map.Entry entry : newMap.entrySet()) {
            ListRekapKasSectionAdapter hdrFakturSectionAdapter = new ListRekapKasSectionAdapter(getActivity(),
                    (Long) entry.getKey(),(List<CashA>)entry.getValue(),mCashAListP,mPossesListP);
            mSectionAdapter.addSection(hdrFakturSectionAdapter);
        }

        // Setting the adapter again makes the RecyclerView rebind all rows, and only after that
        // are scroll loads allowed.
        mRvContent.setAdapter(mSectionAdapter);
        scroolStatus = true;
    }

    /**
     * Orders keys by comparing their toString text lexicographically, reversed when desc is true;
     * e.g. keys 1000 and 2000 with desc true put 2000 first.
     */
    class MyComparator implements Comparator {
        Map map;
        boolean desc =true;
        public MyComparator(Map map,boolean desc) {
            this.map= map;
            this.desc = desc;
        }

        public int compare(Object o1,Object o2) {
            if (desc){
                return o2.toString().compareTo(o1.toString());
            }else {
                return o1.toString().compareTo(o2.toString());
            }

        }
    }

    @Override
    public void deployItemPosses(List<Posses> list) {

    }

    /**
     * Scroll-triggered reload that fetches the full recap again in the current order, regroups and
     * redeploys it, then scrolls near the position recorded in onLoadMore.
     */
    public class LoadMore extends AsyncTask<Void,Void,Void>{
        Context context;

        List<CashA> cashAList   = new ArrayList<>();
        private FilterTransPenjualanEvent filter;
        Map<Long, List<CashA>> loadedMap = new HashMap<>();

        public LoadMore(Context context){
            this.context    = context;
            filter          = filter;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {

            try {
                cashAList   = mCashAListP.loadRekapKas(mIsAsc);
            } catch (Exception e) {
                e.printStackTrace();
                // A null map signals the failure to onPostExecute.
                loadedMap = null;
                return null;
            }

            // The groups are built into this task's own map off the main thread; mapTrans is
            // replaced with it in onPostExecute.
            for (CashA cashA : cashAList) {
                // Rows whose keys, computed by DateUtil.convertStartDate from the transaction
                // time, are equal share one list, kept in the order the presenter returned them.
                long transDate = DateUtil.convertStartDate(cashA.getTrxdate().getTime());

                if (!loadedMap.containsKey(transDate)) {
                    List<CashA> cashAS = new ArrayList<>();
                    cashAS.add(cashA);
                    loadedMap.put(transDate, cashAS);
                } else {
                    loadedMap.get(transDate).add(cashA);
                }

            }


            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            // A failed load keeps the recap already shown.
            if (loadedMap == null) {
                scroolStatus = true;
                return;
            }
            mSectionAdapter.notifyDataSetChanged();
            // The welcome views are only hidden here, once any transaction exists, and never shown
            // again.
            if (!cashAList.isEmpty()){
                mIvWelcome.setVisibility(View.GONE);
                mTvWelcome1.setVisibility(View.GONE);
                mTvWelcome2.setVisibility(View.GONE);
            }

            mapTrans = loadedMap;
            deployItemCash(mapTrans);

            scroolStatus = true;
            // Scrolls five positions above the recorded one; e.g. lastPos 45 scrolls to position
            // 40.
            mRvContent.scrollToPosition(lastPos-5);
        }
    }




    /**
     * Full reload used on resume and on sort; unlike LoadMore, it also re-registers the scroll
     * listener.
     */
    public class ProgressTask extends AsyncTask<Void,Void,Void>{
        List<CashA> cashAList   = new ArrayList<>();
        Map<Long, List<CashA>> loadedMap = new HashMap<>();


        public ProgressTask(){}
        /**
         * Writes the fragment's mIsAsc, so this direction persists for later loads.
         */
        public ProgressTask(Boolean setAsc){
            mIsAsc = setAsc;
        }

        public ProgressTask(List<CashA> cashAList){
            // Only the starting list; doInBackground replaces it whenever the presenter call
            // succeeds.
            this.cashAList = cashAList;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            try {
                cashAList   = mCashAListP.loadRekapKas(mIsAsc);
            } catch (Exception e) {
                // After a failed call, cashAList keeps its starting value, so an empty or preset
                // list is grouped and deployed.
                e.printStackTrace();
            }

            for (CashA cashA : cashAList) {
                long transDate = DateUtil.convertStartDate(cashA.getTrxdate().getTime());

                if (!loadedMap.containsKey(transDate)) {
                    List<CashA> cashAS = new ArrayList<>();
                    cashAS.add(cashA);
                    loadedMap.put(transDate, cashAS);
                } else {
                    loadedMap.get(transDate).add(cashA);
                }

            }


            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            // Removing before adding keeps exactly one registration of the listener across
            // repeated loads.
            mRvContent.removeOnScrollListener(mRvScrollListener);
            mRvContent.addOnScrollListener(mRvScrollListener);

            if (!cashAList.isEmpty()){
                mIvWelcome.setVisibility(View.GONE);
                mTvWelcome1.setVisibility(View.GONE);
                mTvWelcome2.setVisibility(View.GONE);
            }

            mapTrans = loadedMap;
            deployItemCash(mapTrans);

            // Enables scroll loads once the first deploy has happened.
            scroolStatus = true;
        }
    }

}
