/*
 * Shows a per-product sales recap for a date range: each row gives a product's name, the quantity
 * sold and a formatted subtotal between the start and end dates shown in two underlined labels.
 * Loading runs in ProgressTask, which fetches items from ItemDao using a filter event, a search
 * result list or a default filter, then hands them to the adapter on the main thread. The labels
 * also act as shared state, because row binding and the search watcher parse them back into a
 * millisecond range. Filter events arrive through EventBus between onCreateView and onDestroyView,
 * and the bottom sheet opened from the labels receives the current filter.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.galdenix.bee.beebl.event.FilterRekapTransProdukEvent;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.ui.dialog.FilterRekapTransProdukDialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.ItemCariPresenter;
import com.galdenix.bee.bpmc.ui.presenter.ItemListPresenter;
import com.galdenix.bee.bpmc.ui.presenter.RekapTransProdukP;
import com.galdenix.bee.bpmc.ui.tooltip.TooltipBuilder;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.ItemView;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.ImageLoaderUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.danlew.android.joda.JodaTimeAndroid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class RekapTransProdukFragment_p extends Fragment implements ItemView, InvoiceI, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.fragment_rekapTransProduk_rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_rekapTransProduk_etCari)
    EditText mEtCari;
    @BindView(R.id.fragment_rekapTransProduk_tvMessages)
    TextView mTvMessage;
    @BindView(R.id.fragment_rekapTransProduk_pbItem)
    ProgressBar mPbItem;
    @BindView(R.id.fragment_rekapTransProduk_tvStartDate)
    TextView mTvStartDate;
    @BindView(R.id.fragment_rekapTransProduk_tvEndDate)
    TextView mTvEndDate;

    private ImageLoaderUtil imageLoader = ImageLoaderUtil.getInstance();
    private ItemListRvContentAdapter mAdapter;
    private ItemListPresenter mItemListP;
    private ItemCariPresenter mItemCariP;
    private RekapTransProdukP mRekapTransProdukP;

    private List<Item> mListItem;
    private Calendar cal = Calendar.getInstance(new Locale("id_ID"));
    private DateTime dateNow = new DateTime(cal.getTimeInMillis());
    /**
     * One formatter both writes and parses the date labels, so their text must stay in dd-MM-yyyy
     * form; it uses the device's default time zone, unlike calendar below.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Read only to seed the date picker with the current day in the Asia/Jakarta zone.
     */
    private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Jakarta"));
    /**
     * Set by onClick and read by onDateSet to decide which label receives the picked date.
     */
    private boolean startDate = false;
    /**
     * Shared with the adapter, which overwrites them on every row bind; edate and emilis hold the
     * exclusive end, one day after the end label.
     */
    Date sdate = null, edate = null;
    long smilis = 0, emilis = 0;
    /**
     * The last filter received from an event or built by the search watcher; it is null until
     * then, and it is reused so later edits keep its other settings.
     */
    FilterRekapTransProdukEvent filter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rekap_trans_produk_p, container, false);
        // Views must be bound before initViews and initListener, because both use the bound
        // fields.
        ButterKnife.bind(this, v);
        initPresenter();
        initViews();
        initListener();
        // Registering here lets loadItem receive filter events while the views it writes to exist.
        EventBus.getDefault().register(this);
        JodaTimeAndroid.init(getActivity());
        return v;
    }

    @Override
    public void deployItem(List<Saled> mItem) {

    }

    @Override
    public void deployItemList(List<Item> mItemList) {
        // generate empties the adapter's previous list and swaps in this one; setting the adapter
        // again makes the RecyclerView rebuild its rows from it.
        mAdapter.generate(mItemList);
        mRvContent.setAdapter(mAdapter);

    }

    @Override
    public void deployItemLoadMore(List<Item> mItemList) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        // Records which label the picked date will replace, then opens a picker that starts at
        // today's date in the Jakarta calendar.
        if (v == mTvStartDate) {
            startDate = true;
        } else {
            startDate = false;
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (startDate) {
            // monthOfYear is zero-based, so picking day 5 of the third month writes 5-3 followed
            // by the year; day and month are not zero-padded.
            mTvStartDate.setText(Html.fromHtml("<u>" + dayOfMonth + '-' + (monthOfYear + 1) + '-' + year + "</u>"));
        } else {
            mTvEndDate.setText(Html.fromHtml("<u>" + dayOfMonth + '-' + (monthOfYear + 1) + '-' + year + "</u>"));
        }
    }

    public class ItemListRvContentAdapter extends RecyclerView.Adapter<ItemListRvContentAdapter.ViewHolder> {

        /**
         * Starts as an empty list so that clear and getItemCount work before the first generate.
         */
        private List<Item> mItemList = new ArrayList<>();
        Context context;

        public ItemListRvContentAdapter(Context context) {
            this.context = context;
        }

        /**
         * clear empties the old list object in place before the reference is replaced, so a list
         * passed to an earlier generate call is emptied too.
         */
        public void generate(List<Item> mItem) {
            clear();
            mItemList = mItem;
            notifyDataSetChanged();
        }

        public void clear() {
            mItemList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rekap_trans_rvcontent_p, parent, false);
            final ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Item mItem = mItemList.get(position);
            if (mItem != null) {
                holder.mTvNama.setText("" + mItem.getTitle());
                try {
                    // The label text is plain dd-MM-yyyy, because Html.fromHtml turns the
                    // underline markup into spans, so the formatter can parse it back.
                    sdate = dateFormat.parse(mTvStartDate.getText().toString());
                    edate = dateFormat.parse(mTvEndDate.getText().toString());
                    // end of range is exclusive, so move it to the next day
                    Calendar c = Calendar.getInstance();
                    c.setTime(edate);
                    c.add(Calendar.DATE, 1);
                    edate = c.getTime();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // With start label day S and end label day E, the range runs from midnight of S to
                // midnight of E+1, so a one-day range covers 24 hours of sales.
                smilis = sdate.getTime();
                emilis = edate.getTime();
                // Both figures come from the presenter for each row, keyed by item id and the
                // millisecond range, so every bind runs two lookups.
                holder.mTvQty.setText("" + mRekapTransProdukP.getSaledStok(mItem.getId(), smilis, emilis));
                holder.mTvSubtotal.setText("" + Currency.formatDefCurrency(mRekapTransProdukP.getSaledTotal(mItem.getId(), smilis, emilis)));
            } else {
                // A null entry leaves the row's old text in place; it only sets the shared message
                // view, whose visibility is controlled by showMessage.
                mTvMessage.setText(R.string.no_produk_found);
            }
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_rekap_trans_rvContent_p_Nama)
            TextView mTvNama;
            @BindView(R.id.item_rekap_trans_rvContent_p_Qty)
            TextView mTvQty;
            @BindView(R.id.item_rekap_trans_rvContent_p_Subtotal)
            TextView mTvSubtotal;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding goes through the matching ViewHolder_ViewBinding class, which fills the
                // three text views.
                ButterKnife.bind(this, itemView);
            }


        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is destroyed stops loadItem from writing to labels that no
        // longer exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a task with no filter or search list, so it loads the default recap
        // list and replaces any filtered or searched list shown before.
        new ProgressTask().execute();
    }

    @Subscribe
    public void loadItem(FilterRekapTransProdukEvent filter) {
        // The labels are updated before the reload, because row binding reads the range from them
        // rather than from the filter.
        this.filter = filter;
        mTvStartDate.setText(Html.fromHtml("<u>" + dateFormat.format(filter.getCustomPeriodeStart()) + "</u>"));
        mTvEndDate.setText(Html.fromHtml("<u>" + dateFormat.format(filter.getGetCustomPeriodeEnd()) + "</u>"));
        new ProgressTask(filter).execute();
    }

    private void initViews() {
        mRvContent.setHasFixedSize(true);
        mRvContent.setDrawingCacheEnabled(true);
        // Keeps up to 10000 off-screen rows without rebinding them, which also avoids rerunning
        // the two presenter lookups for each row.
        mRvContent.setItemViewCacheSize(10000);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ItemListRvContentAdapter(getActivity());
        // Both labels start at today, giving a default range from today's midnight to the next
        // midnight.
        mTvStartDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.toDate()) + "</u>"));
        mTvEndDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.toDate()) + "</u>"));
        try {
            sdate = dateFormat.parse(mTvStartDate.getText().toString());
            edate = dateFormat.parse(mTvEndDate.getText().toString());
            Calendar c = Calendar.getInstance();
            c.setTime(edate);
            c.add(Calendar.DATE, 1);
            edate = c.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        smilis = sdate.getTime();
        emilis = edate.getTime();
        // A long toast hint appears each time the view is created.
        Toast.makeText(getActivity(),
                "Anda Dapat Mengubah Filter Tanggal\nDengan Mengetuk Pada Periode Tanggal di RedBar",
                Toast.LENGTH_LONG).show();
    }

    private void initPresenter() {
        // Created before the views and listeners, because the search watcher and row binding call
        // these presenters.
        mItemListP = new ItemListPresenter(this);
        mItemCariP = new ItemCariPresenter(this);
        mRekapTransProdukP = new RekapTransProdukP(this);
    }

    private void initListener() {
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mEtCari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Two characters or fewer, including an empty box, reload by date range: typing ab
                // returns to the recap for the labels' range, while abc switches to a name search.
                // An existing filter keeps its other settings and only gets period 4 and the label
                // dates; without one, a new filter is built from an empty list, 0 and 4.
                if (mEtCari.length() <= 2) {
                    try {
                        if (filter != null) {
                            filter.setPeriode(4);
                            filter.setCustomPeriodeStart(new SimpleDateFormat("dd-MM-yyyy")
                                    .parse(mTvStartDate.getText().toString()));
                            filter.setGetCustomPeriodeEnd(new SimpleDateFormat("dd-MM-yyyy")
                                    .parse(mTvEndDate.getText().toString()));
                        } else {
                            filter = new FilterRekapTransProdukEvent(new ArrayList<>(), 0, 4,
                                    new SimpleDateFormat("dd-MM-yyyy").parse(mTvStartDate.getText().toString()),
                                    new SimpleDateFormat("dd-MM-yyyy").parse(mTvEndDate.getText().toString()));
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // If parsing fails, the filter can keep older dates or stay null, and a null
                    // filter makes the task load the default list.
                    new ProgressTask(filter).execute();
                } else if (mEtCari.length() >= 3) {
                    // The search runs inside the text watcher before the task starts; the task
                    // then checks the results against the default recap list.
                    mListItem = mItemCariP.loadItem(String.valueOf(editable), 1, false);
                    new ProgressTask(mListItem).execute();
                }
            }
        });

        mTvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialogFragment dialogFilter = new FilterRekapTransProdukDialogBuilder();
                ((FilterRekapTransProdukDialogBuilder) dialogFilter).setFilter(filter);
                // The sheet gets the current filter, which is null until a short search or a
                // filter event has set one.
                dialogFilter.show(getFragmentManager(), "dialog_filter_produk");
            }
        });
        // Uses the same sheet and tag as the start label, so both labels open an identical filter
        // sheet.
        mTvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialogFragment dialogFilter = new FilterRekapTransProdukDialogBuilder();
                ((FilterRekapTransProdukDialogBuilder) dialogFilter).setFilter(filter);
                dialogFilter.show(getFragmentManager(), "dialog_filter_produk");
            }
        });

    }

    /**
     * An empty list shows the given message; any other list hides the message view.
     */
    private void showMessage(List<Item> itemList, int rId) {
        if (itemList.size() == 0) {
            mTvMessage.setText(rId);
            mTvMessage.setVisibility(View.VISIBLE);
        } else {
            mTvMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Period 0 shows today in both labels; 1, 2 and 3 start at the first day of the current week
     * (Monday under Joda's ISO week), month or year and end today; any other value leaves the
     * labels unchanged.
     */
    private void updatePeriodDisplay(Integer period) {
        switch (period) {
            case 0:// hari ini
                mTvStartDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.toDate()) + "</u>"));
                mTvEndDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.toDate()) + "</u>"));
                break;
            case 1:// minggu ini
                mTvStartDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.withDayOfWeek(
                        dateNow.dayOfWeek().getMinimumValue()).toDate()) + "</u>"));
                mTvEndDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.toDate()) + "</u>"));
                break;
            case 2:// bulan ini
                mTvStartDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.withDayOfMonth(
                        dateNow.dayOfMonth().getMinimumValue()).toDate()) + "</u>"));
                mTvEndDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.toDate()) + "</u>"));
                break;
            case 3:// tahun ini
                mTvStartDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.withDayOfYear(
                        dateNow.dayOfYear().getMinimumValue()).toDate()) + "</u>"));
                mTvEndDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.toDate()) + "</u>"));
        }
    }

    @OnTouch(R.id.fragment_rekapTransProduk_etCari)
    public boolean showTip(View v, MotionEvent event) {
        // Only the initial press shows the tooltip; returning false leaves the touch unconsumed,
        // so the field still takes focus and the cursor.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TooltipBuilder.showToolTip(v, R.string.tooltip_pencarian);
        }
        return false;
    }

    /**
     * Carries at most one source, either a filter or a search list, or neither; doInBackground
     * checks the filter first.
     */
    private class ProgressTask extends AsyncTask<Void, Void, Void> {

        List<Item> listItem = null;
        /**
         * Shadows the fragment's filter, so the task sees only the filter passed to its
         * constructor.
         */
        FilterRekapTransProdukEvent filter;

        public ProgressTask() {
        }

        public ProgressTask(FilterRekapTransProdukEvent filter) {
            this.filter = filter;
        }

        public ProgressTask(List<Item> listItemList) {
            this.listItem = listItemList;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background query and shows progress until
            // onPostExecute hides it.
            mPbItem.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (filter != null) {
                try {
                    // On the filter path any search list is ignored.
                    listItem = ItemDao.getItemDao().queryRekapProduk(filter);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (listItem != null) {
                        // keep only the search results that are not in the default recap list
                        List<Item> defaultItems = ItemDao.getItemDao()
                                .queryRekapProduk(new FilterRekapTransProdukEvent(new ArrayList<>(), 0, 0, null, null));
                        List<Item> keptItems = new ArrayList<Item>();
                        for (Item startItem : listItem) {
                            // contains compares with Item.equals, so what counts as already
                            // present depends on that method.
                            if (!defaultItems.contains(startItem)) {
                                keptItems.add(startItem);
                            }
                        }
                        listItem = keptItems;
                    } else {
                        listItem = ItemDao.getItemDao()
                                .queryRekapProduk(new FilterRekapTransProdukEvent(new ArrayList<>(),0, 0, null, null));
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Runs on the main thread, so the adapter, message and progress bar can be updated
                // here.
                deployItemList(listItem);
                showMessage(listItem, R.string.no_produk_found);
                mPbItem.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
