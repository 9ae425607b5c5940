/*
 * Shows a per-product sales recap over a date range, with each row giving a product name, its sold
 * quantity and its subtotal. ProgressTask loads the product list off the main thread in one of
 * three ways: with a filter event received over EventBus, with a search result from the search
 * box, or with the default query on every resume. onPostExecute then passes the list to the
 * adapter. The two date labels act as shared state, because the adapter parses them again for
 * every bound row to get the millisecond range it passes to the presenter. Views must be bound
 * before initPresenter, initViews and initListener run, and the fragment is registered on the
 * EventBus only between onCreateView and onDestroyView.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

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

public class RekapTransProdukFragment extends Fragment implements ItemView, InvoiceI, View.OnClickListener, DatePickerDialog.OnDateSetListener{
    @BindView(R.id.fragment_rekapTransProduk_rvContent) RecyclerView mRvContent;
    @BindView(R.id.fragment_rekapTransProduk_etCari) EditText mEtCari;
    @BindView(R.id.fragment_rekapTransProduk_pbItem) ProgressBar mPbItem;
    @BindView(R.id.fragment_rekapTransProduk_tvMessages) TextView mTvMessage;
    @BindView(R.id.fragment_rekapTransProduk_tvStartDate) TextView mTvStartDate;
    @BindView(R.id.fragment_rekapTransProduk_tvEndDate) TextView mTvEndDate;

    /**
     * Holds the last filter that was received or built by the search box. It is null until the
     * first event or the first short search text, and it is handed to the filter dialog as it is,
     * even when null.
     */
    FilterRekapTransProdukEvent filter;
    /**
     * Epoch-millisecond bounds of the current range, with the end set to midnight after the shown
     * end day. Both initViews and every row bind rewrite them.
     */
    long smilis, emilis;
    private List<Item> mListItem;

    private ItemListRvContentAdapter mAdapter;
    private ItemListPresenter mItemListP;
    private ItemCariPresenter mItemCariP;
    private ImageLoaderUtil imageLoader = ImageLoaderUtil.getInstance();
    private RekapTransProdukP mRekapTransProdukP;
    private Calendar cal = Calendar.getInstance(new Locale("id_ID"));
    private org.joda.time.DateTime dateNow = new DateTime(cal.getTimeInMillis());
    /**
     * The same pattern both writes and parses the date labels, so the labels must stay in
     * day-month-year form separated by dashes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Only seeds the first day shown by the date picker, and its value is fixed when the fragment
     * is created.
     */
    private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Jakarta"));

    /**
     * Tells onDateSet which label the open picker writes to: true means the start label.
     */
    private boolean startDate = false;

    Date sdate = null;
    Date edate = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rekap_trans_produk, container, false);
        // Binding must come before the init calls, because they use the bound views.
        ButterKnife.bind(this, view);
        initPresenter();
        initViews();
        initListener();

        // Registration lets loadItem receive filter events, and it is paired with the unregister
        // call in onDestroyView.
        EventBus.getDefault().register(this);

        JodaTimeAndroid.init(getActivity());

        return view;
    }

    @Override
    public void onDestroyView(){
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Loads the default recap each time the fragment resumes, with neither a filter nor a
        // search list. This replaces any filtered or searched list shown before.
        new RekapTransProdukFragment.ProgressTask().execute();
    }

    @Subscribe
    public void loadItem(FilterRekapTransProdukEvent event){
        filter = event;
        mTvStartDate.setText(Html.fromHtml("<u>" + dateFormat.format(event.getCustomPeriodeStart()) + "</u>"));
        mTvEndDate.setText(Html.fromHtml("<u>" + dateFormat.format(event.getGetCustomPeriodeEnd()) + "</u>"));
        new RekapTransProdukFragment.ProgressTask(event).execute();
    }

    private void initViews(){
        mRvContent.setHasFixedSize(true);
        mRvContent.setDrawingCacheEnabled(true);
        // Keeps up to 10000 off-screen rows, so rows scrolled back into view can be reused without
        // running their per-row queries again.
        mRvContent.setItemViewCacheSize(10000);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created here, but it is attached to the list only in deployItemList.
        mAdapter = new ItemListRvContentAdapter(getActivity());

        // Both labels start at today, so the first range covers only the current day.
        mTvStartDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.toDate()) + "</u>"));
        mTvEndDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.toDate()) + "</u>"));

        Toast.makeText(getActivity(), "Anda Dapat Mengubah Filter Tanggal\n" +
                "Dengan Mengetuk Pada Periode Tanggal di RedBar", Toast.LENGTH_LONG).show();
        try {
            sdate = dateFormat.parse(mTvStartDate.getText().toString());
            edate = dateFormat.parse(mTvEndDate.getText().toString());
            // end date is exclusive: move it to the start of the next day
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(edate);
            calendar.add(Calendar.DATE, 1);
            edate = calendar.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When both labels show day D, smilis is the midnight that starts D and emilis is the
        // midnight that starts D+1, which is a 24-hour span in the default zone.
        smilis = sdate.getTime();
        emilis = edate.getTime();
    }

    /**
     * Each presenter takes the fragment as its view.
     */
    private void initPresenter(){
        mItemListP = new ItemListPresenter(this);
        mItemCariP = new ItemCariPresenter(this);
        mRekapTransProdukP = new RekapTransProdukP(this);
    }

    private void initListener(){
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
                // Fewer than three characters, including an empty box, go back to the
                // date-filtered list. The period is set to 4 and the dates are read back from the
                // labels, so the list follows the range currently shown.
                if (mEtCari.length() < 3){
                    try {
                        if (filter != null){
                            filter.setPeriode(4);
                            filter.setCustomPeriodeStart(new SimpleDateFormat("dd-MM-yyyy").parse(mTvStartDate.getText().toString()));
                            filter.setGetCustomPeriodeEnd(new SimpleDateFormat("dd-MM-yyyy").parse(mTvEndDate.getText().toString()));
                        }else {
                            // If no event has arrived yet, this builds a filter with an empty
                            // list, 0, period 4 and the shown dates.
                            filter = new FilterRekapTransProdukEvent(new ArrayList<>(), 0, 4,
                                    new SimpleDateFormat("dd-MM-yyyy").parse(mTvStartDate.getText().toString()),
                                    new SimpleDateFormat("dd-MM-yyyy").parse(mTvEndDate.getText().toString()));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // This runs even when parsing failed, using whatever filter is held at that
                    // point.
                    new ProgressTask(filter).execute();
                }
                else if (mEtCari.length() >= 3){
                    // With three or more characters, the presenter searches on the main thread,
                    // and the task then drops products that are in the default recap. For example,
                    // if the search returns A, B and C and the default recap holds B, the list
                    // shows A and C, with membership decided by Item's equals.
                    mListItem = mItemCariP.loadItem(String.valueOf(editable), 1, false);

                    new ProgressTask(mListItem).execute();
                }
            }
        });

        // Both labels open the filter dialog with the current filter.
        mTvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterRekapTransProdukDialogBuilder dialog = new FilterRekapTransProdukDialogBuilder();
                dialog.setFilter(filter);
                dialog.show(getFragmentManager(), "dialog_filter_produk");
            }
        });

        mTvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterRekapTransProdukDialogBuilder dialog = new FilterRekapTransProdukDialogBuilder();
                dialog.setFilter(filter);
                dialog.show(getFragmentManager(), "dialog_filter_produk");
            }
        });
    }

    /**
     * Shows the given text resource only when the list is empty, and hides the message otherwise.
     */
    private void showMessage(List<Item> l, int messageRes) {

        if (l.size() == 0){
            mTvMessage.setText(messageRes);
            mTvMessage.setVisibility(View.VISIBLE);
        }else{
            mTvMessage.setVisibility(View.GONE);
        }
    }

    /**
     * showLoading, hideLoading, deployItem and deployItemLoadMore are left empty, and ProgressTask
     * shows progress with the progress bar instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItem(List<Saled> l) {

    }

    @Override
    public void deployItemLoadMore(List<Item> l) {

    }

    /**
     * Sets both labels to a preset period relative to dateNow, and codes outside 0 to 3 leave the
     * labels unchanged.
     */
    private void updatePeriodDisplay(Integer periode){
        switch (periode){
            case 0:
                //hari ini
                mTvStartDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.toDate()) + "</u>"));
                mTvEndDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.toDate()) + "</u>"));
                break;
            case 1:
                // minggu ini
                mTvStartDate.setText(Html.fromHtml("<u>" + dateFormat.format(dateNow.toDate()) + "</u>"));
                // The end is seven days after today, so a start on the 10th gives an end on the
                // 17th.
                mTvEndDate.setText(Html.fromHtml("<u>" + dateFormat.format((dateNow.plusDays(7)).toDate()) + "</u>"));
                break;
            case 2:
                // bulan ini
                mTvStartDate.setText(Html.fromHtml("<u>" + dateFormat.format((dateNow.withDayOfMonth(dateNow.dayOfMonth().getMinimumValue())).toDate()) + "</u>"));
                // The Joda property bounds apply to dateNow's own month, so February in a non-leap
                // year runs from 1 to 28.
                mTvEndDate.setText(Html.fromHtml("<u>" + dateFormat.format((dateNow.withDayOfMonth(dateNow.dayOfMonth().getMaximumValue())).toDate()) + "</u>"));
                break;
            case 3:
                // tahun ini
                mTvStartDate.setText(Html.fromHtml("<u>" + dateFormat.format((dateNow.withDayOfYear(dateNow.dayOfYear().getMinimumValue())).toDate()) + "</u>"));
                // The day-of-year maximum is 365 or 366 depending on dateNow's year, which gives
                // the first to the last day of that year.
                mTvEndDate.setText(Html.fromHtml("<u>" + dateFormat.format((dateNow.withDayOfYear(dateNow.dayOfYear().getMaximumValue())).toDate()) + "</u>"));
                break;
            default:
                break;
        }
    }

    @OnTouch(R.id.fragment_rekapTransProduk_etCari)
    public boolean showTip(View view, MotionEvent event){
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            TooltipBuilder.showToolTip(view, R.string.tooltip_pencarian);
        }

        return false;
    }

    @Override
    public void deployItemList(List<Item> l) {
        mAdapter.generate(l);
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * Rows are bound only when they are needed, and each bound row costs two presenter queries
     * over the range shown in the date labels.
     */
    public class ItemListRvContentAdapter extends RecyclerView.Adapter<ItemListRvContentAdapter.ViewHolder> {
        private List<Item> mItemList = new ArrayList<>();
        Context context;

        public ItemListRvContentAdapter(Context context){
            this.context = context;
        }

        /**
         * clear() empties the list object held before, then the new one is stored. As a result, a
         * list passed in earlier does not survive the next generate call.
         */
        public void generate(final List<Item> list){
            clear();

            // The adapter keeps the caller's list rather than a copy.
            mItemList = list;
            notifyDataSetChanged();
        }

        public void clear(){
            mItemList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ItemListRvContentAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_rekap_trans_rvcontent, viewGroup, false);

            ItemListRvContentAdapter.ViewHolder holder = new ItemListRvContentAdapter.ViewHolder(v);
            v.setTag(holder);

            return holder;
        }

        @Override
        public void onBindViewHolder(ItemListRvContentAdapter.ViewHolder holder, int position) {
            Item item = mItemList.get(position);

            if (item != null){
                holder.mTvNama.setText(item.getTitle() + "");

                try {
                    // Parsing the labels on every bind keeps each row in step with the shown
                    // range. As a side effect, it overwrites the fragment's sdate, edate, smilis
                    // and emilis.
                    sdate = dateFormat.parse(mTvStartDate.getText().toString());
                    edate = dateFormat.parse(mTvEndDate.getText().toString());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(edate);
                    calendar.add(Calendar.DATE, 1);
                    edate = calendar.getTime();

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                smilis = sdate.getTime();
                emilis = edate.getTime();

                // Quantity and subtotal come from the presenter on the main thread, for this
                // item's id and the range just computed.
                holder.mTvQty.setText(mRekapTransProdukP.getSaledStok(item.getId(), smilis, emilis) + "");
                holder.mTvSubtotal.setText(Currency.formatDefCurrency(mRekapTransProdukP.getSaledTotal(item.getId(), smilis, emilis)) + "");
            }
            else{
                // A null entry still takes up a row, and only the shared message text changes, not
                // its visibility.
                mTvMessage.setText(R.string.no_produk_found);
            }
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.item_rekap_trans_rvContent_p_Nama) TextView mTvNama;
            @BindView(R.id.item_rekap_trans_rvContent_p_Qty) TextView mTvQty;
            @BindView(R.id.item_rekap_trans_rvContent_p_Subtotal) TextView mTvSubtotal;

            public ViewHolder(View v){
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Runs one list load. The constructor used decides which query doInBackground performs, and
     * the result is delivered on the main thread.
     */
    private class ProgressTask extends AsyncTask<Void, Void, Void> {

        List<Item> listItem = null;
        /**
         * Hides the fragment's filter field, so only a filter passed to the constructor selects
         * the filtered query.
         */
        FilterRekapTransProdukEvent filter;

        public ProgressTask(){
        }

        public ProgressTask(FilterRekapTransProdukEvent filter){
            this.filter = filter;
        }

        public ProgressTask(List <Item> listItem){
            this.listItem = listItem;
        }

        @Override
        protected void onPreExecute(){
            mPbItem.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A filter takes priority over a search list, and the no-argument constructor falls
            // through to the default query.
            if (this.filter != null){
                try {
                    listItem = ItemDao.getItemDao().queryRekapProduk(filter);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    // The default recap is queried once, and each search result is then checked
                    // against it.
                    if (listItem != null){
                        // keep only the searched items that are not in the default recap
                        List<Item> defaultItems =
                                ItemDao.getItemDao().queryRekapProduk(new FilterRekapTransProdukEvent(new ArrayList<>(), 0, 0,
                                        null, null));
                        List<Item> keptItems = new ArrayList<Item>();

                        for (Item i : listItem) {
                            if (!defaultItems.contains(i)){
                                keptItems.add(i);
                            }
                        }
                        listItem =  keptItems;
                    }else{
                        // The default recap uses an empty list, 0, period 0 and no dates.
                        listItem = ItemDao.getItemDao().queryRekapProduk(new FilterRekapTransProdukEvent(new ArrayList<>(), 0,
                                0,
                                null, null));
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
        protected void onPostExecute(Void result){
            // When a query failed, listItem keeps its earlier value. An exception thrown while
            // deploying is printed here, and it skips hiding the progress bar.
            try{
                deployItemList(listItem);
                showMessage(listItem, R.string.no_produk_found);
                mPbItem.setVisibility(View.GONE);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Records which label opened the picker, because onDateSet receives no view.
        if (view == mTvStartDate){
            startDate = true;
        }else{
            startDate = false;
        }

        // The picker opens at the day held by calendar, which was taken in the Jakarta zone when
        // the fragment was created.
        new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        if (startDate){
            mTvStartDate.setText(Html.fromHtml("<u>" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year  + "</u>"));
        }else{
            mTvEndDate.setText(Html.fromHtml("<u>" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year  + "</u>"));
        }
    }
}
