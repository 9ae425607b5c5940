/*
 * Lists cash-in entries read through CadjDao as one RecyclerView section per day and lets the user
 * add a new cash-in entry when an active Posses exists. Loading runs in an AsyncTask:
 * doInBackground fetches every entry sorted by date and groups it under a day key, then
 * onPostExecute replaces mapTrans and rebuilds all sections through deployCashCadj(Map) on the
 * main thread. The shared mIsAsc flag sets both the DAO sort and the section order, so each reload
 * keeps the last chosen order. Resume, a sort event, the add dialog closing and scrolling to the
 * end all start a full reload. The scroolStatus flag lets only one load-more run until the list
 * has been redeployed.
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
import androidx.annotation.Nullable;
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
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Of the view callbacks implemented here, only deployCashCadj(Map) does any work; the others have
 * empty bodies.
 */
public class KasMasukFragment_p extends Fragment implements OperatorI, PossesI, CashAI, CashI, CadjsI {

    @BindView(R.id.fragment_kasmasuk_rvcontent)
    RecyclerView mRvContent;

    @BindView(R.id.fragment_kasmasuk_ivWelcome)
    ImageView mIvWelcome;

    @BindView(R.id.fragment_kasmasuk_tvWelcome1)
    TextView mTvWelcome1;

    @BindView(R.id.fragment_kasmasuk_tvWelcome2)
    TextView mTvWelcome2;

    /**
     * Formats today's date for the add dialog when there is no active Posses to take the date
     * from.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

    SectionedRecyclerViewAdapter mSectionAdapter;

    LinearLayoutManager llManager;

    private OperatorListP mOperatorListP;
    private PossesListP mPossesListP;
    private CadjsListP mCadjListP;
    private CashListP mCashListP;
    private CashAListP mCashAListP;

    private EndlessRecyclerViewScrollListener mRvScrollListener;

    /**
     * Set to true after each redeploy and set to false when onLoadMore starts a LoadMore. This
     * keeps scroll events from queuing more loads until the list has been rebuilt.
     */
    private boolean scroolStatus;

    private Posses mPosses;
    private Cash mCash;
    private CashA mCashA;
    /**
     * Passed to saveCashAIn on each save, and its getCashid() is then read back as the id handed
     * to saveCash.
     */
    private Cadj mCadjs;

    private Long opId;
    private Long cashierID;

    MaterialDialog mAddKasMasukDialog;

    /**
     * Maps a day key to that day's entries. Each task swaps in a new map here, and onLoadMore uses
     * its size as the number of day sections.
     */
    private Map<Long, List<Cadj>> mapTrans = new HashMap<>();

    /**
     * Adapter position recorded by onLoadMore. LoadMore scrolls back to a point just above it
     * after redeploying.
     */
    private Integer lastPos = 0;

    /**
     * False by default, which makes the comparator descending, so the newest day appears first.
     */
    private Boolean mIsAsc = false;

    /**
     * Binding has to come before initViews, which configures mRvContent. Presenters have to exist
     * before initViews, which queries them. The isRegistered guard stops the fragment from
     * registering with EventBus a second time.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_kasmasuk, container, false);

        ButterKnife.bind(this, view);

        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initPresenter();

        initViews();

        mCadjs = new Cadj();

        return view;
    }

    /**
     * Reloads the whole list each time the fragment comes back, using the order last stored in
     * mIsAsc.
     */
    @Override
    public void onResume() {
        super.onResume();
        mOperatorListP.getOprname(opId);
        new ProgressTask(mIsAsc).execute();
    }

    /**
     * Stores the requested order so that later reloads from resume, dialog dismissal or load-more
     * keep it.
     */
    @Subscribe
    public void onSort(SortByDateRekapKasEvent event) {
        mIsAsc = event.getAsc();
        new ProgressTask(event.getAsc()).execute();
    }

    /**
     * Sets up the list and its scroll listener, then takes opId, cashierID and mCash from the
     * active Posses.
     */
    private void initViews() {


        mSectionAdapter = new SectionedRecyclerViewAdapter();
        llManager = new LinearLayoutManager(getActivity());

        mRvContent.setHasFixedSize(true);
        mRvContent.setItemViewCacheSize(1000);
        mRvContent.setDrawingCacheEnabled(true);
        mRvContent.setLayoutManager(llManager);

        // The scroll listener is attached in the tasks' onPostExecute, not here. It gets removed
        // first each time, so it is never attached twice.
        mRvScrollListener = new EndlessRecyclerViewScrollListener(llManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                if (scroolStatus == true) {

                    // Subtracts one per day section from the item count. For example, 30 items
                    // over 4 days gives lastPos 26, and LoadMore then scrolls to 21.
                    lastPos = totalItemsCount - mapTrans.size();
                    scroolStatus = false;
                    new LoadMore(getActivity()).execute();
                }
            }

        };

        mPosses = mPossesListP.getActivePosses();

        // Without an active Posses, mCash and cashierID stay unset and opId comes from the active
        // operator. The add button then shows an info dialog instead of the form, so the save path
        // that reads mCash cannot be reached.
        if (mPosses != null) {
            Long possesId = mPosses.getId();

            mCash = mCashListP.getActiveCash(possesId);

            opId = mPosses.getOpId();
            cashierID = mPosses.getCashier_id();
        } else {
            opId = Long.valueOf(String.valueOf(mOperatorListP.getActiveOperator().getId()));
        }
    }


    /**
     * Each presenter receives this fragment as its view. mCashAListP is not created here.
     */
    private void initPresenter() {
        mOperatorListP = new OperatorListP(this);
        mPossesListP = new PossesListP(this);
        mCadjListP = new CadjsListP(this);
        mCashListP = new CashListP(this);
    }

    /**
     * Opens the add form only when an active Posses was found; otherwise it shows an info dialog
     * asking to open the cashier first.
     */
    @OnClick(R.id.fragment_kasmasuk_fabAddRekap)
    public void onAddRekapClick() {

        if(mPosses != null) {
            showDialog(getActivity());
        } else {
            final MaterialDialog mDialog = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Silahkan pastikan anda telah buka kasir terlebih dahulu..");
            mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    mDialog.dismiss();
                }
            });
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(true);
        }
    }


    /**
     * Any way the dialog closes, whether Batal or a successful save, fires the dismiss listener,
     * which reloads the list with the current order.
     */
    private void showDialog(final Context context) {
        mAddKasMasukDialog = new AddKasDialogBuilder(getActivity()).build();
        mAddKasMasukDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                new ProgressTask(mIsAsc).execute();
            }
        });
        mAddKasMasukDialog.show();
        // The form's widgets are looked up and wired when the dialog's show event fires.
        mAddKasMasukDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface di) {

                Button btnBatal = (Button) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_btnBatal);
                Button btnTambah = (Button) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_btnTambah);
                TextView tvOpName = (TextView) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_tvOperator);
                TextView tvTanggal = (TextView) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_tvTanggal);
                final EditText etTotalUang = (EditText) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_etTotalUang);
                // A 12-character limit keeps the largest possible amount, 999999999999, well
                // inside the range of a long when it is parsed on save.
                etTotalUang.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                etTotalUang.setInputType(InputType.TYPE_CLASS_PHONE);

                tvOpName.setText(mOperatorListP.getOprname(opId));

                if(mPosses != null) {
                    // The date shown is the Posses transaction date, formatted day-month-year.
                    tvTanggal.setText(String.valueOf(DateFormat.format("dd-MM-yyyy", mPosses.getTrxDate())));
                } else {
                    tvTanggal.setText(sdf.format(new Date()));
                }

                // onCLick Button Batal
                btnBatal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddKasMasukDialog.dismiss();
                    }
                });

                // onCLick Button Simpan
                btnTambah.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText etTotalUangInput = (EditText) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_etTotalUang);
                        EditText etDeskripsi = (EditText) mAddKasMasukDialog.getCustomView().findViewById(R.id.dialog_addrekapkas_etDeskripsi);
                        boolean ready = true;
                        // After commas and dots are removed, the amount must be digits only.
                        // "150.000" becomes "150000" and passes, while "15-" fails both tests.
                        // Both checks always run, so an empty description also shows its own info
                        // dialog.
                        Pattern pattern = Pattern.compile("[().,*#!?/|:;'<>@$%&^=+-]");
                        Matcher matcher = pattern.matcher(etTotalUangInput.getText().toString().replaceAll("[,.]", ""));

                        if(matcher.find() || !etTotalUangInput.getText().toString().replaceAll("[,.]", "").matches("[0-9]+")) {
                            final MaterialDialog mDialog = DialogBuilder.showInfoDialogs(context, "Informasi", "Pastikan Total Uang tidak ada karakter");

                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.setCancelable(false);

                            mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    mDialog.dismiss();
                                }
                            });
                            ready = false;
                        }

                        if(etDeskripsi.getText().toString().isEmpty()) {
                            final MaterialDialog mDialog = DialogBuilder.showInfoDialogs(context, "Informasi", "Pastikan Deskripsi tidak kosong..");

                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.setCancelable(false);

                            mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    mDialog.dismiss();
                                }
                            });
                            ready = false;
                        }

                        // Save sequence: the cash-in entry is saved with type 'i' and reference
                        // "POSSES", the cash id is read back from mCadjs, the cash is saved, the
                        // active Posses is fetched again so its total can be updated, and the
                        // dialog is dismissed, which triggers a reload.
                        if(ready == true) {
                            Long cashID = mCash.getId();

                            Long opId = KasMasukFragment_p.this.opId;
                            Long cashierId = cashierID;
                            Character trxType = 'i';
                            // Separators are stripped before parsing, so "150.000" is stored as
                            // the whole number 150000.
                            BigDecimal cashAmount = BigDecimal.valueOf(Long.valueOf(Long.parseLong(etTotalUangInput.getText().toString().replaceAll("[.,]",""))).longValue());
                            // The description has the same punctuation characters removed that the
                            // amount check rejects.
                            String mDesc = etDeskripsi.getText().toString().replaceAll("[().,*#!?/|:;'<>@$%&^=+-]", "");
                            Boolean autogen = false;
                            String refType = "POSSES";
                            mCadjListP.saveCashAIn(cashID, opId, cashierId, trxType, cashAmount, mDesc, refType, autogen, mCadjs);

                            Long cadjID = mCadjs.getCashid();

                            mCashListP.saveCash(cashAmount, cadjID, mCash);

                            mPosses = mPossesListP.getActivePosses();
                            mCashListP.updateTotalPosses(cashAmount , mCash, mPosses);

                            mAddKasMasukDialog.dismiss();
                            mCadjListP.loadKasMasuk();
                        }

                    }
                });
            }
        });
    }

    /**
     * Orders keys by their text form, descending when desc is true. For day keys with the same
     * number of digits, this matches numeric order. The map passed to the constructor is only
     * stored.
     */
    class MyComparator implements Comparator {
        boolean desc = true;

        Map map = null;

        public MyComparator(Map map, boolean desc) {
            this.map = map;
            this.desc = desc;
        }

        @Override
        public int compare(Object o1, Object o2) {
            if(desc) {
                return o2.toString().compareTo(o1.toString());
            }
            else {
                return o1.toString().compareTo(o2.toString());
            }
        }
    }

    /**
     * Rebuilds every section from scratch on the main thread. For each day it asks CadjDao for
     * that day's cash-in count and falls back to 0 if the query throws.
     */
    @Override
    public void deployCashCadj(Map<Long, List<Cadj>> mData) {

        mSectionAdapter.removeAllSections();

        MyComparator comparator = new MyComparator(mData, !mIsAsc);

        // The TreeMap takes its order from the comparator, so sections are added in ascending or
        // descending day order according to mIsAsc.
        Map sortedMap = new TreeMap<Long, List<Cadj>>(comparator);
        sortedMap.putAll(mData);


        for (Map.Entry map : (Set<Map.Entry>) sortedMap.entrySet()) {
            int jmlKas = 0;
            try {
                jmlKas = CadjDao.getmCadjDao().getKasMasukByDate((Long) map.getKey()).size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ListKasInOutSectionAdapter adapter = new ListKasInOutSectionAdapter(getActivity(), (Long) map.getKey(), (List<Cadj>) map.getValue(),  mCadjListP ,mPossesListP , jmlKas);
            mSectionAdapter.addSection(adapter);
        }

        mRvContent.setAdapter(mSectionAdapter);
        scroolStatus = true;
    }
    @Override
    public void deployCashCadj(List<Cadj> mData) {

    }

    @Override
    public void deployOperator(List<Operator> items) {

    }

    @Override
    public void deployItemPosses(List<Posses> items) {

    }

    @Override
    public void deployItemCash(List<CashA> mData) {

    }

    @Override
    public void loadItem(List<Cash> cashList) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> mData) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Reloads the full list off the main thread. Grouping goes into this task's own map, which
     * onPostExecute then installs as mapTrans. The Boolean constructor also writes the fragment's
     * mIsAsc.
     */
    public class ProgressTask extends AsyncTask<Void, Void, Void> {

        List<Cadj> cadjList = new ArrayList<>();

        Map<Long, List<Cadj>> groupedTrans = new HashMap<>();

        public ProgressTask(List<Cadj> cadjList) {
            this.cadjList = cadjList;
        }

        public ProgressTask(Boolean mIsAsc) {
            KasMasukFragment_p.this.mIsAsc = mIsAsc;
        }

        public ProgressTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            try {
                // If the query throws, cadjList keeps its starting value, which is an empty list
                // for the Boolean constructor. In that case no sections are built.
                cadjList = CadjDao.getmCadjDao().getKasMasukSortByDate(mIsAsc);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Entries are grouped into this task's own map, which replaces mapTrans on the UI
            // thread in onPostExecute.
            groupedTrans.clear();

            // group entries by the start of their transaction day
            for (Cadj mCadjs : cadjList) {
                // Entries whose transaction times give the same day key share one list, kept in
                // the order the DAO returned them.
                long date = DateUtil.convertStartDate(mCadjs.getTrxdate().getTime());

                if (!groupedTrans.containsKey(date)) {
                    List<Cadj> list = new ArrayList<>();
                    list.add(mCadjs);
                    groupedTrans.put(date, list);
                } else {
                    List<Cadj> list = groupedTrans.get(date);
                    list.add(mCadjs);
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            // Removing before adding ensures that repeated reloads leave the scroll listener
            // attached only once.
            mRvContent.removeOnScrollListener(mRvScrollListener);
            mRvContent.addOnScrollListener(mRvScrollListener);

            // The welcome image and texts are hidden once any entry exists. Nothing here shows
            // them again.
            if (!cadjList.isEmpty()) {
                mIvWelcome.setVisibility(View.GONE);
                mTvWelcome1.setVisibility(View.GONE);
                mTvWelcome2.setVisibility(View.GONE);
            }

            mapTrans = groupedTrans;
            deployCashCadj(mapTrans);

            scroolStatus = true;
        }
    }

    /**
     * Runs the same full query and day grouping as ProgressTask, then scrolls back near the
     * position onLoadMore recorded.
     */
    public class LoadMore extends AsyncTask<Void, Void, Void> {

        List<Cadj> cadjList = new ArrayList<>();

        Map<Long, List<Cadj>> groupedTrans = new HashMap<>();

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
        public Void doInBackground(Void... voids) {


            try {
                cadjList = CadjDao.getmCadjDao().getKasMasukSortByDate(mIsAsc);
            } catch (Exception e) {
                e.printStackTrace();
            }

            groupedTrans.clear();

            for (Cadj mCadjs : cadjList) {
                long date = DateUtil.convertStartDate(mCadjs.getTrxdate().getTime());
                if (!groupedTrans.containsKey(date)) {
                    List<Cadj> list = new ArrayList<>();
                    list.add(mCadjs);
                    groupedTrans.put(date, list);
                } else {
                    List<Cadj> list = groupedTrans.get(date);
                    list.add(mCadjs);
                }
            }


            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            mRvContent.removeOnScrollListener(mRvScrollListener);
            mRvContent.addOnScrollListener(mRvScrollListener);

            if (!cadjList.isEmpty()) {
                mIvWelcome.setVisibility(View.GONE);
                mTvWelcome1.setVisibility(View.GONE);
                mTvWelcome2.setVisibility(View.GONE);
            }

            mapTrans = groupedTrans;
            deployCashCadj(mapTrans);

            scroolStatus = true;

            // Lands five items above the recorded position, for example position 21 when lastPos
            // is 26.
            mRvContent.scrollToPosition(lastPos - 5);

        }
    }

    /**
     * Undoes the EventBus registration made in onCreateView and also clears every sticky event
     * held by the default bus.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
