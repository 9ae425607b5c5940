/*
 * Shows the revenue summary of one cashier session (a Posses): totals per payment type, order and
 * transaction counts, a ranked item list and a per-day line chart. onCreate binds views, builds
 * the presenters, picks the latest stored session, then registers on EventBus, where a sticky
 * ListPossesEvent can replace the session and request a load. onResume also requests a load
 * whenever a session is set. deployData, the SetoranKasirI callback, fills the text views and
 * ItemRankAdapter, restyles the chart, then feeds it the per-day entries. Whether the info panel
 * was dismissed is kept in default shared preferences under "close_info".
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.list.RankItem;
import com.galdenix.bee.bpmc.bl.list.SetoranKasirData;
import com.galdenix.bee.bpmc.regevent.ListPossesEvent;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.presenter.SetoranKasirP;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.ui.view.SetoranKasirI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetoranKasirActivity extends BAppCompatActivity implements PossesI, SetoranKasirI, OnChartValueSelectedListener {

    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_main_tvTitle)
    TextView mToolbarTitle;

    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvDate)
    TextView mTvTanggal;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotal)
    TextView mTvTotal;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvAvgOrder)
    TextView mTvAvgOrder;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalNewMember)
    TextView mTvTotalNewMember;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalOrder)
    TextView mTvTotalOrder;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalQty)
    TextView mTvTotalQty;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalTransSuccess)
    TextView mTvTotalTransSuccess;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalTransVoid)
    TextView mTvTotalTransVoid;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalTunai)
    TextView mTvTotalTunai;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalNonTunai)
    TextView mTvTotalNonTunai;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalGopay)
    TextView mTvTotalGopay;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalDebit)
    TextView mTvTotalDebit;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalKredit)
    TextView mTvTotalKredit;

    @BindView(R.id.chart1)
    LineChart chart;

    @BindView(R.id.activity_rekap_setoran_kasir_p_rvItemRank)
    RecyclerView mRvItemRank;

    @BindView(R.id.activity_rekap_setoran_kasir_p_llInfo)
    LinearLayout mLlInfo;

    private PossesListP mPossesListP;
    /**
     * Session on screen; loadData reads its shift, total and start time directly, so it must be
     * set whenever deployData runs.
     */
    private Posses mPosses;
    /**
     * Created once in initViews; loadData swaps its list on every load rather than building a new
     * adapter.
     */
    private ItemRankAdapter adapter;
    private SetoranKasirP mSetoranKasirP;

    /**
     * Formats the session start as two-digit day, abbreviated month name and four-digit year in
     * the default locale.
     */
    private SimpleDateFormat formatDate = new SimpleDateFormat("dd MMM yyyy");
    private BigDecimal total;
    private BigDecimal possesID;
    private float maxQty = 0;
    private BigDecimal modal;
    private BigDecimal orderAvg;
    private BigDecimal totalVoid;
    private BigDecimal endBal;

    /**
     * Binding must come first because initViews uses the bound toolbar and views; the presenters
     * must exist before registration, since a sticky event can be delivered during register and
     * its handler calls mSetoranKasirP.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rekap_setoran_kasir);
        ButterKnife.bind(this);
        initPresenter();
        initViews();
        // The guard keeps a second register call, which EventBus rejects with an exception, from
        // happening.
        if(!EventBus.getDefault().isRegistered(this))EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, but only once a session is
        // known; with none, nothing is requested.
        if(mPosses != null)mSetoranKasirP.loadData(mPosses);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the activity is torn down stops later events from reaching a
        // destroyed screen.
        if(EventBus.getDefault().isRegistered(this))EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Copies one load result into the summary views; title, headline total and date come from
     * mPosses, everything else from the result.
     */
    private void loadData(SetoranKasirData setoranKasirData){

        mTvTitle.setText("Pendapatan Sesi #" + mPosses.getShift());
        mTvTotal.setText(Currency.formatDefCurrencyRupiah(mPosses.getTotal()));
        mTvTanggal.setText(formatDate.format(mPosses.getStartTime()));
        mTvAvgOrder.setText(Currency.formatDefCurrencyRupiah(setoranKasirData.getTotalAvg()));
        mTvTotalNewMember.setText("" + setoranKasirData.getTotalNewMember());
        // Order count is the size of the sale list, separate from the successful-transaction count
        // on the next line.
        mTvTotalOrder.setText("" + setoranKasirData.getSaleList().size());
        mTvTotalTransSuccess.setText(setoranKasirData.getTotCountNota().toString());
        mTvTotalTransVoid.setText(setoranKasirData.getTotCountVoid().toString());
        mTvTotalQty.setText("" + setoranKasirData.getTotalQty());
        mTvTotalTunai.setText(Currency.formatDefCurrencyRupiah(setoranKasirData.getTotalCash()));
        // Non-cash is debit plus GoPay plus credit, e.g. 50,000 + 20,000 + 30,000 gives 100,000;
        // cash is shown on its own line and not included.
        BigDecimal totalNonTunai = setoranKasirData.getTotalsDebit().add(setoranKasirData.getTotalsGopay()).add(setoranKasirData.getTotalsKredit());
        mTvTotalNonTunai.setText(Currency.formatDefCurrencyRupiah(totalNonTunai));
        mTvTotalGopay.setText(Currency.formatDefCurrencyRupiah(setoranKasirData.getTotalsGopay()));
        mTvTotalDebit.setText(Currency.formatDefCurrencyRupiah(setoranKasirData.getTotalsDebit()));
        mTvTotalKredit.setText(Currency.formatDefCurrencyRupiah(setoranKasirData.getTotalsKredit()));
        // The adapter keeps the new list by reference, so it is re-attached and told to redraw
        // every row.
        adapter.setRankItemList(setoranKasirData.getRankItemList());
        mRvItemRank.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Styles the chart; it runs on every deployData, so styling and the 1.5 second x animation are
     * reapplied on each load.
     */
    private void loadChart(){
        chart = findViewById(R.id.chart1);
        chart.setBackgroundColor(Color.WHITE);

        chart.getDescription().setEnabled(false);

        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        Legend l = chart.getLegend();
        l.setEnabled(false);
        //no data text
        chart.setNoDataText("Tidak ada data untuk sesi ini");
        // This text is drawn whenever the chart's data is null, e.g. when setData receives null
        // values.
        chart.setNoDataTextColor(this.getResources().getColor(R.color.primary));

        XAxis xAxis;
        {   // // X-Axis Style // //
            xAxis = chart.getXAxis();

            // vertical grid lines
            xAxis.enableGridDashedLine(10f, 10f, 0f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // X labels are two-digit integers; the cast truncates, so 7.0 shows "07" and
                    // 12.6 shows "12".
                    return String.format("%02d",(int)value);
                }
            });

        }

        YAxis yAxis;
        {   // // Y-Axis Style // //
            // Only the left axis is styled; fixing its minimum at 0 also sets where the fill in
            // setData stops.
            yAxis = chart.getAxisLeft();

            // horizontal grid lines
            yAxis.enableGridDashedLine(10f, 10f, 0f);

            // axis range
            yAxis.setAxisMinimum(0f);

        }

        YAxis yAxis2 = chart.getAxisRight();
        // The right axis is hidden, so only the left one draws y labels.
        yAxis2.setEnabled(false);

        // draw points over time
        chart.animateX(1500);

    }

    /**
     * Both presenters receive this activity as their view callback.
     */
    private void initPresenter(){
        mPossesListP = new PossesListP(this);
        mSetoranKasirP = new SetoranKasirP(this);
    }

    /**
     * Sets up the toolbar with a back arrow, the ranking list and its adapter, the starting
     * session and the info panel's visibility.
     */
    private void initViews(){

        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));

        mToolbarTitle.setText("Dashboard");

        mRvItemRank.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemRankAdapter(this);

        try {
            // Starts from the latest stored session; a sticky event delivered on registration
            // replaces it. On SQLException the trace is printed and mPosses keeps its previous value.
            if(mPosses == null){
                List<Posses> lastPosses = PossesDao.getPossesDao().getLastPosses();
                // Takes the first element of getLastPosses; an empty result leaves mPosses null,
                // so onResume skips loading until an event supplies a session.
                if(!lastPosses.isEmpty())mPosses = lastPosses.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Hides the info panel on start once it has been dismissed before; the default is to show
        // it.
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("close_info",false))mLlInfo.setVisibility(View.GONE);

    }

    /**
     * Tapping the info panel dismisses it; commit writes the flag synchronously so it holds on the
     * next start.
     */
    @OnClick(R.id.activity_rekap_setoran_kasir_p_llInfo)
    public void doClose(){
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("close_info",true).commit();
        mLlInfo.setVisibility(View.GONE);
    }

    /**
     * Goes to the dashboard explicitly instead of popping the back stack, finishes this screen,
     * and slides it out to the right.
     */
    @Override
    public void onBackPressed() {
        startActivity(IntentChooser.getDashboardIntent(this));
        finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    /**
     * Reuses the chart's first dataset when one exists, swapping its values and notifying the
     * dataset, the data and the chart so it redraws; otherwise builds a new styled dataset.
     */
    private void setData(List<Entry> values) {

        LineDataSet set1;

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // create a dataset
            set1 = new LineDataSet(values, "DataSet 1");

            set1.setDrawIcons(false);

            // line and point color
            set1.setColor(this.getResources().getColor(R.color.primary));
            set1.setCircleColor(this.getResources().getColor(R.color.primary));

            // line thickness and point size
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);

            // draw points as circles with holes
            set1.setDrawCircleHole(true);

            // customize legend entry
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            // text size of values
            set1.setValueTextSize(9f);

            // draw selection line as dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f);

            // set the filled area
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum, which loadChart sets to 0.
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.color.transparent);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(this.getResources().getColor(R.color.transparent));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Point labels are truncated integers, e.g. 3.9 shows "3".
                    return String.format("%d",(int)value);
                }
            });

            // set data
            chart.setData(values == null ? null : data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home acts like back; the list icon opens the session list sliding in from the right, and
        // its screen can post the sticky event handled in onPosses.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_list_icon:
                startActivity(IntentChooser.getListPosses(this));
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;

        }

        // The superclass result is returned whichever item was chosen.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sticky, so the most recently posted ListPossesEvent is delivered even when posted before
     * this activity registered; it replaces the session and requests a load.
     */
    @Subscribe(sticky = true)
    public void onPosses(ListPossesEvent listPossesEvent){
        mPosses = listPossesEvent.getmPosses();
        mSetoranKasirP.loadData(mPosses);
    }

    /**
     * The session list callback is ignored on this screen.
     */
    @Override
    public void deployItemPosses(List<Posses> possesList) {
        return;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Order matters: text and list first, then chart styling, then the per-day entries, so the
     * values land in an already styled chart.
     */
    @Override
    public void deployData(SetoranKasirData setoranKasirData) {
        loadData(setoranKasirData);
        loadChart();
        setData(setoranKasirData.getListPerDay());
    }

    /**
     * Renders the ranked items as numbered rows; the list starts empty, so the count is 0 until
     * the first load.
     */
    class ItemRankAdapter extends RecyclerView.Adapter<ItemRankAdapter.ViewHolder>{

        List<RankItem> rankItemList = new ArrayList<>();
        Context context;

        /**
         * Stores the reference without copying; callers must notify the adapter afterwards.
         */
        public void setRankItemList(List<RankItem> rankItemList) {
            this.rankItemList = rankItemList;
        }

        public ItemRankAdapter(Context context) {
            this.context = context;
        }

        /**
         * Its four text views are bound by ButterKnife through the companion binding class.
         */
        class ViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.item_rank_item_tvName) TextView mTvName;
            @BindView(R.id.item_rank_item_tvQty) TextView mTvQty;
            @BindView(R.id.item_rank_item_tvTotal) TextView mTvTotal;
            @BindView(R.id.item_rank_item_tvNo) TextView mTvNo;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Passing the parent with attachToRoot false lets layout params apply while
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_rank_item_rvcontent,viewGroup,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            RankItem rankItem = rankItemList.get(i);

            viewHolder.mTvName.setText(rankItem.getName());
            // Rank is position plus one, so position 0 shows "1.".
            viewHolder.mTvNo.setText((i+1)+".");
            viewHolder.mTvQty.setText(rankItem.getQty().toString());
            viewHolder.mTvTotal.setText(Currency.formatDefCurrencyRupiah(rankItem.getTotal()));


        }

        @Override
        public int getItemCount() {
            return rankItemList.size();
        }


    }

    /**
     * Logs the touched entry and animates over 500 ms to center the view on it, along the axis its
     * dataset depends on.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());

        chart.centerViewToAnimated(e.getX(), e.getY(), chart.getData().getDataSetByIndex(h.getDataSetIndex())
                .getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {

    }
}
