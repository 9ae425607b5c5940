/*
 * Shows cash-out adjustments grouped into one section per day, and lets the user record a new
 * cash-out through a dialog. Each load runs on an AsyncTask: it queries all cash-out rows in the
 * current sort order, groups them by day, publishes the map to the fragment, and rebuilds the
 * sectioned adapter through deployCashCadj. Sort events from the EventBus, onResume, dialog
 * dismissal and scrolling to the end of the list all trigger such a reload. The fields mIsAsc,
 * mapTrans, lastPos and scroolStatus are shared between the UI thread and these tasks. Saving a
 * cash-out needs an active session (mPosses), whose cash record was loaded in initViews.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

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
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KasKeluarFragment extends Fragment implements
        OperatorI,
        PossesI,
        CashAI,
        CashI,
        CadjsI {

    @BindView(R.id.fragment_kaskeluar_rvcontent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_kaskeluar_ivWelcome)
    ImageView mIvWelcome;
    @BindView(R.id.fragment_kaskeluar_tvWelcome1)
    TextView mTvWelcome1;
    @BindView(R.id.fragment_kaskeluar_tvWelcome2)
    TextView mTvWelcome2;

    private LinearLayoutManager llManager;
    private SectionedRecyclerViewAdapter mSectionAdapter;
    /**
     * Formats today's date for the dialog when no session is active.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

    private PossesListP mPossesListP;
    private OperatorListP mOperatorListP;
    private CashListP mCashListP;
    private CashAListP mCashAListP;
    private CadjsListP mCadjListP;

    private CashA mCashA;
    private Cash mCash;
    private Cadj mCadjs;
    private Posses mPosses;
    MaterialDialog mAddKasKeluarDialog;

    /**
     * Holds the last grouped result, keyed by day. Its size is the number of section headers,
     * which onLoadMore subtracts from the item count.
     */
    private Map<Long, List<Cadj>> mapTrans = new HashMap<>();

    private Long opId;
    private Long cashierID;

    /**
     * Adapter position to return to after LoadMore rebuilds the list.
     */
    private Integer lastPos = 0;
    /**
     * Shared sort direction. The load tasks, the comparator in deployCashCadj and the dialog's
     * refresh all read it, so it must be set before a reload starts.
     */
    private Boolean mIsAsc = false;
    private EndlessRecyclerViewScrollListener mRvScrollListener;
    /**
     * Lets onLoadMore start a task only while true. It is cleared when a load starts and set again
     * after the adapter is redeployed, so at most one LoadMore is pending from the listener.
     */
    private boolean scroolStatus;

    /**
     * Stores the requested direction, then reloads. The ProgressTask constructor also writes
     * mIsAsc.
     */
    @Subscribe
    public void onSort(SortByDateRekapKasEvent event) {
        mIsAsc = event.getAsc();
        new ProgressTask(event.getAsc()).execute();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kaskeluar, container, false);
        ButterKnife.bind(this, view);

        // The view can be recreated while the fragment lives on, so registration is guarded to
        // avoid registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Presenters must exist before initViews, because it reads the active session, cash and
        // operator through them.
        initPresenter();
        initViews();

        mCadjs = new Cadj();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen becomes visible, keeping the current sort direction.
        new ProgressTask(mIsAsc).execute();
    }

    private void initViews() {
        mSectionAdapter = new SectionedRecyclerViewAdapter();

        llManager = new LinearLayoutManager(getActivity());
        mRvContent.setHasFixedSize(true);
        mRvContent.setItemViewCacheSize(1000);
        mRvContent.setDrawingCacheEnabled(true);
        mRvContent.setLayoutManager(llManager);

        // When the user scrolls near the end, records the position to return to. For example, 40
        // items with 5 day headers gives lastPos 35, and LoadMore later scrolls to 30.
        mRvScrollListener = new EndlessRecyclerViewScrollListener(llManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                if (scroolStatus) {
                    lastPos = totalItemsCount - mapTrans.size();
                    scroolStatus = false;
                    new LoadMore(getActivity()).execute();
                }
            }
        };

        // With an active session, the operator, cashier and cash record come from it. Without one,
        // only the operator id is set, from the active operator, and mCash stays unset;
        // onAddRekapClick blocks the dialog in that case.
        mPosses = mPossesListP.getActivePosses();
        if (mPosses != null) {
            Long possesId = mPosses.getId();
            mCash = mCashListP.getActiveCash(possesId);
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
        // Clears every sticky event on the default bus, not only this fragment's, and then stops
        // receiving events.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showDialog(final Context context) {
        AddKasDialogBuilder mAddKasDialog = new AddKasDialogBuilder(getActivity());
        mAddKasKeluarDialog = mAddKasDialog.build();
        // Any way the dialog closes (cancel, save or back) triggers a reload of the list.
        mAddKasKeluarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new ProgressTask(mIsAsc).execute();
            }
        });
        mAddKasKeluarDialog.show();

        // The dialog's custom views are looked up and wired once the dialog reports it is shown.
        mAddKasKeluarDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button buttonBatal = mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_btnBatal);
                Button buttonTambah = mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_btnTambah);
                final EditText etTotalUang = mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_etTotalUang);
                TextView tvOperator = mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_tvOperator);
                TextView tvTanggal = mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_tvTanggal);

                // Caps input at 12 characters. After commas and dots are removed, at most 12
                // digits remain, which fits in a long for Long.parseLong below.
                etTotalUang.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                etTotalUang.setInputType(InputType.TYPE_CLASS_PHONE);

                tvOperator.setText(mOperatorListP.getOprname(opId));
                if (mPosses != null) {
                    tvTanggal.setText(
                            String.valueOf(
                                    DateFormat.format("dd-MM-yyyy", mPosses.getTrxDate())));
                } else {
                    tvTanggal.setText(sdf.format(new Date()));
                }

                buttonBatal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddKasKeluarDialog.dismiss();
                    }
                });

                buttonTambah.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isValid = true;
                        EditText etTotalUang = mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_etTotalUang);
                        EditText etDeskripsi = mAddKasKeluarDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_etDeskripsi);

                        // After separators are stripped, the amount must be digits only. For
                        // example, "1.500.000" becomes "1500000" and passes, while "-5" or an
                        // empty field fails.
                        Pattern pattern = Pattern.compile("[().,*#!?/|:;'<>@$%&^=+-]");
                        Matcher matcher = pattern.matcher(etTotalUang.getText().toString().replaceAll("[,.]", ""));

                        if (matcher.find() || !etTotalUang.getText().toString().replaceAll("[,.]", "").matches("[0-9]+")) {
                            final MaterialDialog mDialog = DialogBuilder.showInfoDialogs(context, "Informasi", "Pastikan Total Uang tidak ada karakter");
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.setCancelable(false);
                            mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    mDialog.dismiss();
                                }
                            });
                            isValid = false;
                        }

                        // Both checks run independently, so two info dialogs can appear at once.
                        // Either failure keeps the entry dialog open.
                        if (etDeskripsi.getText().toString().isEmpty()) {
                            final MaterialDialog mDialog = DialogBuilder.showInfoDialogs(context, "Informasi", "Pastikan Deskripsi tidak kosong..");
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.setCancelable(false);
                            mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {

                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    mDialog.dismiss();
                                }
                            });
                            isValid = false;
                        }

                        if (isValid) {
                            Long cashId = mCash.getId();
                            Long operatorId = opId;
                            Long cashierId = cashierID;
                            // 'o' marks the adjustment as outgoing cash.
                            Character inOut = 'o';
                            // Uses the same separator stripping as the validation, so "1.500.000"
                            // saves as 1500000.
                            BigDecimal amount = BigDecimal.valueOf(
                                    Long.valueOf(Long.parseLong(
                                            etTotalUang.getText().toString().replaceAll("[,.]", ""))));
                            // The description is stored with these punctuation characters removed
                            // rather than rejected.
                            String reason = etDeskripsi.getText().toString().replaceAll("[().,*#!?/|:;'<>@$%&^=+-]", "");
                            String sourceType = "POSSES";
                            Boolean autogen = false;

                            // mCadjs is passed to the save call, and its cash id is read right
                            // afterwards for the cash update. The save therefore has to come
                            // first.
                            mCadjListP.saveCashAOut(cashId, operatorId, cashierId, inOut, amount, reason, sourceType, autogen, mCadjs);
                            Long cashDetailId = mCadjs.getCashid();
                            mCashListP.saveCash(amount, cashDetailId, mCash);

                            // Re-reads the active session just before adding the amount to its
                            // totals.
                            mPosses = mPossesListP.getActivePosses();
                            mCashListP.updateTotalPosses(amount, mCash, mPosses);

                            // Dismissing also fires the dismiss listener above, which reloads the
                            // list.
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

        // The entry dialog needs the session and cash record loaded in initViews. Otherwise an
        // info dialog asks the user to open the cashier first.
        if (mPosses != null) {
            showDialog(getActivity());

        } else {
            MaterialDialog mDialog = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Silahkan pastikan anda telah buka kasir terlebih dahulu..");
            mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            });
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(true);
        }


    }

    /**
     * Rebuilds every section from scratch. The days are ordered by MyComparator, descending when
     * mIsAsc is false. Each section also gets a per-day count queried straight from the DAO on the
     * calling thread, with 0 used if that query throws.
     */
    @Override
    public void deployCashCadj(Map<Long, List<Cadj>> mapCadj) {

        mSectionAdapter.removeAllSections();
        MyComparator comparator = new MyComparator(mapCadj, !mIsAsc);
        Map<Long, List<Cadj>> newMap = new TreeMap<Long, List<Cadj>>(comparator);
        newMap.putAll(mapCadj);

        int count = 0;
        for (Map.Entry<Long, List<Cadj>> me : newMap.entrySet()) {
            try {
                count = CadjDao.getmCadjDao().getKasKeluarByDate(me.getKey()).size();
            } catch (Exception e) {
                e.printStackTrace();
                count = 0;
            }
            ListKasInOutSectionAdapter snap = new ListKasInOutSectionAdapter(getActivity(), me.getKey(),
                    me.getValue(), mCadjListP, mPossesListP, count);
            mSectionAdapter.addSection(snap);
        }

        // Reassigning the adapter makes the list show the rebuilt sections. Re-enabling
        // scroolStatus allows the next load-more.
        mRvContent.setAdapter(mSectionAdapter);
        scroolStatus = true;
    }

    @Override
    public void deployCashCadj(List<Cadj> cadjList) {

    }

    @Override
    public void loadItem(List<Cash> cashList) {

    }

    @Override
    public void deployItemCash(List<CashA> cashList) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> mapCash) {

    }

    @Override
    public void deployItemPosses(List<Posses> possesList) {

    }

    @Override
    public void deployOperator(List<Operator> operatorList) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Orders keys by their decimal string forms. With desc true the order is reversed; for
     * example, comparing keys 100 and 200 gives "200".compareTo("100"), which is positive, so 200
     * comes first. The stored map is not read by compare.
     */
    class MyComparator implements Comparator {
        Map map;
        boolean desc = true;

        public MyComparator(Map _map, boolean _desc) {
            this.map = _map;
            this.desc = _desc;
        }

        @Override
        public int compare(Object o1, Object o2) {
            if (desc)
                return o2.toString().compareTo(o1.toString());
            else
                return o1.toString().compareTo(o2.toString());
        }
    }

    /**
     * Full reload. doInBackground runs off the UI thread and onPostExecute runs on it, so only the
     * post step touches views and fragment fields.
     */
    public class ProgressTask extends AsyncTask<Void, Void, Void> {

        List<Cadj> cadjList = new ArrayList<>();
        /**
         * Shadows the fragment's mapTrans. The task fills its own map and publishes it only in
         * onPostExecute.
         */
        Map<Long, List<Cadj>> mapTrans = new HashMap<>();

        public ProgressTask() {

        }

        /**
         * Writes the fragment's mIsAsc, which doInBackground then reads.
         */
        public ProgressTask(Boolean asc) {
            mIsAsc = asc;
        }

        /**
         * The given list is replaced when the query succeeds, and kept only if the query throws.
         */
        public ProgressTask(List<Cadj> cadjList) {
            this.cadjList = cadjList;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // If the query throws, cadjList keeps its previous value, which is empty for the
                // default constructors. The grouping then produces no days.
                cadjList = CadjDao.getmCadjDao().getKasKeluarSortByDate(mIsAsc);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mapTrans.clear();
            for (Cadj mCadj : cadjList) {

                // Rows whose trxdate gives the same DateUtil.convertStartDate value share one
                // list, and that list becomes one section. Order within a day follows the query
                // order.
                long convertTime = DateUtil.convertStartDate(mCadj.getTrxdate().getTime());
                if (!mapTrans.containsKey(convertTime)) {
                    List<Cadj> list = new ArrayList<>();
                    list.add(mCadj);
                    mapTrans.put(convertTime, list);
                } else {
                    mapTrans.get(convertTime).add(mCadj);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Removing before adding keeps exactly one copy of the scroll listener attached across
            // repeated reloads.
            mRvContent.removeOnScrollListener(mRvScrollListener);
            mRvContent.addOnScrollListener(mRvScrollListener);
            KasKeluarFragment.this.mapTrans = mapTrans;

            // The welcome views are only hidden here, never shown again, so they stay hidden after
            // the first non-empty load.
            if (!cadjList.isEmpty()) {
                mIvWelcome.setVisibility(View.GONE);
                mTvWelcome1.setVisibility(View.GONE);
                mTvWelcome2.setVisibility(View.GONE);
            }

            deployCashCadj(mapTrans);

            scroolStatus = true;
        }
    }

    /**
     * Runs the same full query and grouping as ProgressTask. After redeploying it scrolls back
     * near the position recorded by onLoadMore instead of starting at the top.
     */
    public class LoadMore extends AsyncTask<Void, Void, Void> {

        Context context;
        List<Cadj> cadjList = new ArrayList<>();
        Map<Long, List<Cadj>> mapTrans = new HashMap<>();
        private FilterTransPenjualanEvent filter;

        public LoadMore(Context context) {
            this.context = context;
            this.filter = filter;
        }

        @Override
        public void onPreExecute() {
        }


        @Override
        public Void doInBackground(Void... params) {

            try {
                // Reads the current mIsAsc, so the rebuilt list keeps the order chosen by the last
                // sort event.
                cadjList = CadjDao.getmCadjDao().getKasKeluarSortByDate(mIsAsc);
            } catch (Exception e) {
                e.printStackTrace();
            }


            mapTrans.clear();
            for (Cadj mCadj : cadjList) {

                long convertTime = DateUtil.convertStartDate(mCadj.getTrxdate().getTime());
                if (!mapTrans.containsKey(convertTime)) {
                    List<Cadj> list = new ArrayList<>();
                    list.add(mCadj);
                    mapTrans.put(convertTime, list);
                } else {
                    mapTrans.get(convertTime).add(mCadj);
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            mRvContent.removeOnScrollListener(mRvScrollListener);
            mRvContent.addOnScrollListener(mRvScrollListener);
            KasKeluarFragment.this.mapTrans = mapTrans;

            if (!cadjList.isEmpty()) {
                mIvWelcome.setVisibility(View.GONE);
                mTvWelcome1.setVisibility(View.GONE);
                mTvWelcome2.setVisibility(View.GONE);
            }
            deployCashCadj(mapTrans);

            scroolStatus = true;
            // Five positions before the recorded lastPos. With lastPos 35, the list jumps to
            // position 30.
            mRvContent.scrollToPosition(lastPos - 5);
        }
    }
}
