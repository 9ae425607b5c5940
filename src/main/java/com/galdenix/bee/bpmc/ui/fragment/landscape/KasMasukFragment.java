/*
 * Shows the cash-in entries as sections, one per day, and lets the user add a new entry through a
 * dialog. onCreateView binds the views, registers on the EventBus, creates the presenters and then
 * reads the active session, in that order, because initViews uses the presenters. Each reload runs
 * ProgressTask or LoadMore off the main thread. These fetch every cash-in row, group the rows by
 * day into a map, store it in mapTrans and pass it to deployCashCadj, which rebuilds all sections.
 * mIsAsc holds the sort direction for every reload, and the sort event and ProgressTask's Boolean
 * constructor both overwrite it.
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

public class KasMasukFragment extends Fragment implements OperatorI, PossesI, CashAI, CashI, CadjsI {

    @BindView(R.id.fragment_kasmasuk_rvcontent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_kasmasuk_ivWelcome)
    ImageView mIvWelcome;
    @BindView(R.id.fragment_kasmasuk_tvWelcome1)
    TextView mTvWelcome1;
    @BindView(R.id.fragment_kasmasuk_tvWelcome2)
    TextView mTvWelcome2;

    /**
     * Built again each time showDialog runs. The nested listeners read this field, not a local, so
     * they always act on the dialog currently shown.
     */
    MaterialDialog mAddKasMasukDialog;
    private SectionedRecyclerViewAdapter mSectionAdapter;
    private CashListP mCashListP;
    private CadjsListP mCadjListP;
    private PossesListP mPossesListP;
    private OperatorListP mOperatorListP;
    private CashAListP mCashAListP;
    /**
     * Shared by every reload task. Each task removes it and then adds it again, so it is never
     * attached twice.
     */
    private EndlessRecyclerViewScrollListener mRvScrollListener;
    private LinearLayoutManager llManager;
    private Long opId;
    private Long cashierID;
    private Posses mPosses;
    private CashA mCashA;
    private Cash mCash;
    /**
     * Created once in onCreateView and passed to every save. The cash id for the second save step
     * is read back from this same object.
     */
    private Cadj mCadjs;
    /**
     * Used only when there is no active session. The dialog then shows today's date in this
     * format.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Lets only one LoadMore run at a time. onLoadMore clears it and each rebuild sets it again.
     */
    private boolean scroolStatus;
    /**
     * Rows grouped by day key, taken from the last finished task. Its size, the number of days, is
     * used to work out the scroll position to restore.
     */
    private Map<Long, List<Cadj>> mapTrans = new HashMap<>();
    /**
     * Item position saved before a LoadMore. LoadMore scrolls to five items before it.
     */
    private Integer lastPos = 0;
    private Boolean mIsAsc = false;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kasmasuk, container, false);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPresenter();
        initViews();
        mCadjs = new Cadj();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the operator name on every resume. The list is then reloaded in the current
        // direction, so entries saved elsewhere show up.
        mOperatorListP.getOprname(opId);
        new ProgressTask(mIsAsc).execute();
    }

    @Subscribe
    public void onSort(SortByDateRekapKasEvent event) {
        // Stored first so that the reload and the section order in deployCashCadj use the new
        // direction.
        mIsAsc = event.getAsc();
        new ProgressTask(event.getAsc()).execute();
    }

    @Override
    public void deployCashCadj(Map<Long, List<Cadj>> map) {
        // Removes all sections first, so each call replaces the list and does not append to it.
        mSectionAdapter.removeAllSections();

        // Sorts days newest first when mIsAsc is false. MyComparator compares the keys as decimal
        // strings, which matches numeric order for keys with the same digit count.
        Comparator<Long> comparator = new MyComparator(map, !mIsAsc);
        Map<Long, List<Cadj>> treeMap = new TreeMap<>(comparator);
        treeMap.putAll(map);

        for (Map.Entry<Long, List<Cadj>> entry : treeMap.entrySet()) {
            ListKasInOutSectionAdapter adapter;
            int totalCalon = 0;
            try {
                // Counts all cash-in rows for this day, apart from the grouped list. If the query
                // throws, the section is given 0.
                totalCalon = CadjDao.getmCadjDao().getKasMasukByDate(entry.getKey()).size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter = new ListKasInOutSectionAdapter(getActivity(),entry.getKey(), entry.getValue(), mCadjListP, mPossesListP, totalCalon);
            mSectionAdapter.addSection(adapter);
        }
        // Setting the adapter again shows the rebuilt sections and reopens load-more.
        mRvContent.setAdapter(mSectionAdapter);
        scroolStatus = true;
    }
    

    private void initViews() {
        mSectionAdapter = new SectionedRecyclerViewAdapter();

        llManager = new LinearLayoutManager(getActivity());
        mRvContent.setHasFixedSize(true);
        // A large view cache keeps the built rows of every day section while scrolling.
        mRvContent.setItemViewCacheSize(1000);
        mRvContent.setDrawingCacheEnabled(true);
        mRvContent.setLayoutManager(llManager);
        mRvScrollListener = new EndlessRecyclerViewScrollListener(llManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Starts one LoadMore per rebuild. Example: 30 items across 4 days gives lastPos
                // 26, and LoadMore then scrolls to item 21.
                if (scroolStatus) {
                    lastPos = totalItemsCount - mapTrans.size();
                    scroolStatus = false;
                    new LoadMore(getActivity()).execute();
                }
            }
        };

        // Needs the presenters from initPresenter. With an active session, the cash, operator and
        // cashier ids come from it.
        mPosses = mPossesListP.getActivePosses();
        if (mPosses != null) {
            Long pId = mPosses.getId();
            mCash = mCashListP.getActiveCash(pId);
            opId = mPosses.getOpId();
            cashierID = mPosses.getCashier_id();
        } else {
            // Without a session, opId falls back to the active operator, and mCash and cashierID
            // stay unset. onAddRekapClick refuses to open the dialog in this state.
            opId = Long.valueOf(String.valueOf(mOperatorListP.getActiveOperator().getId()));
        }
    }

    private void initPresenter() {
        mOperatorListP = new OperatorListP(this);
        mPossesListP = new PossesListP(this);
        mCadjListP = new CadjsListP(this);
        mCashListP = new CashListP(this);
    }

    private void showDialog(Context c) {
        mAddKasMasukDialog = new AddKasDialogBuilder(getActivity()).build();
        // Closing the dialog, by cancel or after a save, always reloads the list.
        mAddKasMasukDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new ProgressTask(mIsAsc).execute();
            }
        });
        mAddKasMasukDialog.show();
        mAddKasMasukDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                final Button btnBatal = (Button) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_btnBatal);
                final Button btnTambah = (Button) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_btnTambah);
                final TextView tvOperator = (TextView) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_tvOperator);
                final TextView tvTanggal = (TextView) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_tvTanggal);
                final EditText etTotalUang = (EditText) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_etTotalUang);

                // Twelve characters at most. This includes any separators, so up to
                // 999,999,999,999 with no separators, which fits in a long. The phone keypad
                // allows digits and symbols only.
                etTotalUang.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                etTotalUang.setInputType(InputType.TYPE_CLASS_PHONE);
                tvOperator.setText(mOperatorListP.getOprname(opId));
                if (mPosses != null) {
                    tvTanggal.setText(String.valueOf(DateFormat.format("dd-MM-yyyy", mPosses.getTrxDate())));
                } else {
                    tvTanggal.setText(sdf.format(new Date()));
                }


                btnBatal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddKasMasukDialog.dismiss();
                    }
                });

                btnTambah.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        EditText etTotalUang = (EditText) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_etTotalUang);
                        EditText etDeskripsi = (EditText) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_etDeskripsi);

                        // Strips commas and dots first, so "1.000" passes this check but "12-3"
                        // fails. Both checks run, so an invalid amount and an empty description
                        // can each open their own info dialog.
                        String amountText = etTotalUang.getText().toString().replaceAll("[,.]", "");
                        Pattern special = Pattern.compile("[().,*#!?/|:;'<>@$%&^=+-]");
                        Matcher hasSpecial = special.matcher(amountText);
                        int amountValid = 1;
                        if (hasSpecial.find()) {
                            MaterialDialog mDialog = DialogBuilder.showInfoDialogs(c, "Informasi", "Pastikan Total Uang tidak ada karakter");
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.setCancelable(false);
                            mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {

                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    mDialog.dismiss();
                                }
                            });
                            amountValid = 0;
                        }

                        int hasDeskripsi = 1;
                        if (etDeskripsi.getText().toString().isEmpty()) {
                            MaterialDialog mDialog = DialogBuilder.showInfoDialogs(c, "Informasi", "Pastikan Deskripsi tidak kosong..");
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.setCancelable(false);
                            mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {

                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    mDialog.dismiss();
                                }
                            });
                            hasDeskripsi = 0;
                        }

                        if (amountValid != 0 && hasDeskripsi != 0) {
                            Long cashId = mCash.getId();
                            Long operatorId = opId;
                            Long cashierId = cashierID;
                            Character inOut = 'i';
                            String input = etTotalUang.getText().toString().replaceAll("[,.]", "");
                            BigDecimal totalUang;
                            try {
                                // Letters are not in the special-character pattern and reach this
                                // point. An empty field or letters throw here, a message is shown,
                                // and the entry dialog stays open.
                                totalUang = BigDecimal.valueOf(Long.valueOf(Long.parseLong(input)));
                            } catch (NumberFormatException e) {
                                DialogBuilder.showInfoDialogs(c, "Informasi", "Pastikan Total Uang tidak ada karakter");
                                return;
                            }
                            // The description keeps only characters outside the special-character
                            // set.
                            String desc = etDeskripsi.getText().toString().replaceAll("[().,*#!?/|:;'<>@$%&^=+-]", "");
                            String docType = "POSSES";
                            Boolean autogen = false;

                            // The order matters. The adjustment row is saved first and its cash id
                            // is read from mCadjs for the cash save. The session is fetched again
                            // before its totals are updated.
                            mCadjListP.saveCashAIn(cashId, operatorId, cashierId, inOut, totalUang, desc, docType, autogen, mCadjs);
                            Long mCadjId = mCadjs.getCashid();
                            mCashListP.saveCash(totalUang, mCadjId, mCash);
                            mPosses = mPossesListP.getActivePosses();
                            mCashListP.updateTotalPosses(totalUang, mCash, mPosses);
                            // The dismiss fires the reload listener set above, in addition to the
                            // presenter's loadKasMasuk.
                            mAddKasMasukDialog.dismiss();
                            mCadjListP.loadKasMasuk();
                        }

                    }
                });
            }
        });
    }

    @OnClick(R.id.fragment_kasmasuk_fabAddRekap)
    public void onAddRekapClick() {
        // Adding requires an open cashier session, because the save uses mCash and the session's
        // ids.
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


    @Override
    public void loadItem(List<Cash> l) {

    }

    @Override
    public void deployCashCadj(List<Cadj> l) {

    }

    @Override
    public void deployItemPosses(List<Posses> p) {
        
    }

    @Override
    public void deployOperator(List<Operator> o) {

    }

    @Override
    public void deployItemCash(List<CashA> m) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> map) {

    }
    
    /**
     * Ignores the map it is given and orders the keys only by their toString values. It is
     * reversed when desc is true.
     */
    class MyComparator implements Comparator {
        Map map;
        boolean desc = true;

        public MyComparator(Map map, boolean desc) {
            this.map = map;
            this.desc = desc;
        }

        @Override
        public int compare(Object o1, Object o2) {
            if (desc) {
                return o2.toString().compareTo(o1.toString());
            } else {
                return o1.toString().compareTo(o2.toString());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        // Clears every sticky event on the default bus, not only those for this fragment, before
        // unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads the whole list. Its fields belong to each task, and mapTrans and the views are only
     * touched in onPostExecute on the main thread.
     */
    public class ProgressTask extends AsyncTask<Void, Void, Void> {
        List<Cadj> cadjList = new ArrayList<>();
        Map<Long, List<Cadj>> dayMap = new HashMap<>();

        public ProgressTask (List<Cadj> cadjList){
            this.cadjList=cadjList;
        }

        public ProgressTask (){
            
        }

        public ProgressTask (Boolean asc){
            // Writes the outer field, so the background query and the later section sort use this
            // direction.
            mIsAsc = asc;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // If the query throws, cadjList stays the empty list from the field, and the list
                // shows no sections.
                cadjList = CadjDao.getmCadjDao().getKasMasukSortByDate(mIsAsc);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dayMap.clear();
            for (Cadj i : cadjList) {
                // Rows whose trxdate shares the same start-of-day value from
                // DateUtil.convertStartDate go into one list, kept in query order.
                long date = DateUtil.convertStartDate(i.getTrxdate().getTime());

                if (!dayMap.containsKey(date)) {
                    List<Cadj> transList = new ArrayList<>();
                    transList.add(i);
                    dayMap.put(date, transList);
                } else {
                    dayMap.get(date).add(i);
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            mRvContent.removeOnScrollListener(mRvScrollListener);
            mRvContent.addOnScrollListener(mRvScrollListener);
            mapTrans = dayMap;
            // The welcome image and texts are only hidden here and never shown again, even if a
            // later reload is empty.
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
     * Same fetch and grouping as ProgressTask. It also restores the scroll position after the
     * rebuild, because deployCashCadj sets a new adapter.
     */
    public class LoadMore extends AsyncTask<Void, Void, Void> {
        List<Cadj> cadjList = new ArrayList<>();
        Map<Long, List<Cadj>> dayMap = new HashMap<>();
        Context context;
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
                cadjList = CadjDao.getmCadjDao().getKasMasukSortByDate(mIsAsc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dayMap.clear();
            for (Cadj i : cadjList) {
                long date = DateUtil.convertStartDate(i.getTrxdate().getTime());

                if (!dayMap.containsKey(date)) {
                    List<Cadj> transList = new ArrayList<>();
                    transList.add(i);
                    dayMap.put(date, transList);
                } else {
                    dayMap.get(date).add(i);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            mRvContent.removeOnScrollListener(mRvScrollListener);
            mRvContent.addOnScrollListener(mRvScrollListener);
            mapTrans = dayMap;
            if (!cadjList.isEmpty()) {
                mIvWelcome.setVisibility(View.GONE);
                mTvWelcome1.setVisibility(View.GONE);
                mTvWelcome2.setVisibility(View.GONE);
            }
            deployCashCadj(mapTrans);
            scroolStatus = true;
            // Scrolls to five items above the saved position. This is negative when lastPos is
            // below 5.
            mRvContent.scrollToPosition(lastPos - 5);
        }
    }
}
