/*
 * Shows the revenue summary of one cashier session: totals by payment type, counts, a ranked item
 * list and a line chart. onCreate binds the views and builds both presenters. initViews picks the
 * most recent session from the database. Registering with EventBus then delivers any sticky
 * ListPossesEvent, which replaces that session and asks the presenter to load it; onResume asks
 * again. The presenter answers through deployData, which fills the text views, the adapter and the
 * chart. mPosses is the shared state that every load reads, and the presenters must exist before
 * registration because the sticky event is handled during that call.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetoranKasirActivity_p extends BAppCompatActivity implements PossesI, SetoranKasirI {

    /**
     * Formats the session start as day, abbreviated month name and four-digit year, using the
     * device's default locale.
     */
    private SimpleDateFormat formatDate = new SimpleDateFormat("dd MMM yyyy");

    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotal)
    TextView mTvTotal;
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
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalOrder)
    TextView mTvTotalOrder;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalQty)
    TextView mTvTotalQty;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvDate)
    TextView mTvTanggal;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvAvgOrder)
    TextView mTvAvgOrder;
    @BindView(R.id.activity_rekap_setoran_kasir_p_rvItemRank)
    RecyclerView mRvItemRank;
    @BindView(R.id.activity_rekap_setoran_kasir_p_llInfo)
    LinearLayout mLlInfo;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalTransVoid)
    TextView mTvTotalTransVoid;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalNewMember)
    TextView mTvTotalNewMember;
    @BindView(R.id.activity_rekap_setoran_kasir_p_tvTotalTransSuccess)
    TextView mTvTotalTransSuccess;

    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.chart1)
    LineChart chart;

    private PossesListP mPossesListP;
    private SetoranKasirP mSetoranKasirP;
    private ItemRankAdapter adapter;

    private BigDecimal total, modal, possesID, orderAvg, endBal, totalVoid;
    private Posses mPosses;

    private float maxQty = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rekap_setoran_kasir_p);
        // Binding must follow setContentView, since the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);

        initPresenter();
        initViews();
        // The guard prevents a duplicate registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so the totals include sales made while the screen was away.
        if (mPosses != null) {
            mSetoranKasirP.loadData(mPosses);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Requires mPosses to be set, because the title, the headline total and the date come from the
     * session itself, while every other figure comes from the presenter's data.
     */
    private void loadData(SetoranKasirData data) {
        mTvTitle.setText("Pendapatan Sesi #" + mPosses.getShift());
        mTvTotal.setText(Currency.formatDefCurrencyRupiah(mPosses.getTotal()));
        mTvTanggal.setText(formatDate.format(mPosses.getStartTime()));
        mTvAvgOrder.setText(Currency.formatDefCurrencyRupiah(data.getTotalAvg()));
        mTvTotalNewMember.setText("" + data.getTotalNewMember());
        // The order count is the number of entries in the sale list, not a stored counter.
        mTvTotalOrder.setText(""+data.getSaleList().size());
        mTvTotalTransSuccess.setText(data.getTotCountNota().toString());
        mTvTotalTransVoid.setText(data.getTotCountVoid().toString());
        mTvTotalQty.setText("" + data.getTotalQty());
        mTvTotalTunai.setText(Currency.formatDefCurrencyRupiah(data.getTotalCash()));
        // Non-cash is the sum of the three non-cash channels; debit 50,000 plus Gopay 20,000 plus
        // credit 30,000 shows 100,000.
        BigDecimal totalNonTunai = data.getTotalsDebit().add(data.getTotalsGopay()).add(data.getTotalsKredit());
        mTvTotalNonTunai.setText(Currency.formatDefCurrencyRupiah(totalNonTunai));
        mTvTotalGopay.setText(Currency.formatDefCurrencyRupiah(data.getTotalsGopay()));
        mTvTotalDebit.setText(Currency.formatDefCurrencyRupiah(data.getTotalsDebit()));
        mTvTotalKredit.setText(Currency.formatDefCurrencyRupiah(data.getTotalsKredit()));
        // The adapter keeps a reference to the new list, so it is reattached and told to redraw
        // every row.
        adapter.setRankItemList(data.getRankItemList());
        mRvItemRank.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called on every deployData, so the chart is looked up again and its styling is reapplied
     * before each new data set.
     */
    private void loadChart() {
        chart = (LineChart) findViewById(R.id.chart1);
        chart.setBackgroundColor(Color.WHITE);

        // no description text
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        Legend l = chart.getLegend();
        l.setEnabled(false);
        // This text is what the chart shows when setData leaves it without data.
        chart.setNoDataText("Tidak ada data untuk sesi ini");
        chart.setNoDataTextColor(getResources().getColor(R.color.primary));

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGranularity(1f);
        // X values print as two-digit integers with the fraction dropped, so 7.0 and 7.9 both show
        // "07"; granularity 1 keeps labels on whole steps.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                return String.format("%02d", (int) v);
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // A zero floor keeps the line and its fill anchored at the bottom, since the fill
        // formatter below reads this minimum.
        leftAxis.setAxisMinimum(0f);

        // The animation replays on each reload.
        chart.animateX(1500);
    }

    private void initPresenter() {
        mPossesListP = new PossesListP(this);
        mSetoranKasirP = new SetoranKasirP(this);
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        getSupportActionBar().setTitle("Dashboard");
        mRvItemRank.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemRankAdapter(this);
        // If the query fails, the trace is printed and mPosses stays null, so onResume skips
        // loading until an event supplies a session.
        try {
            // Starts from the most recent session, if any; a ListPossesEvent delivered on
            // registration replaces it.
            if (mPosses == null) {
                List<Posses> lastPosses = PossesDao.getPossesDao().getLastPosses();
                if (!lastPosses.isEmpty()) {
                    mPosses = lastPosses.get(0);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(SetoranKasirActivity_p.this);
        // "close_info" is set to true by doClose; a closed panel stays closed.
        boolean isCloseInfo = sharedPref.getBoolean("close_info", false);
        // The panel is hidden only when the flag was saved as true; the default false keeps it
        // visible.
        if (isCloseInfo) mLlInfo.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back always opens the dashboard and closes this screen instead of returning to whatever
        // was below it.
        startActivity(IntentChooser.getDashboardIntentP(SetoranKasirActivity_p.this));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Reuses the existing dataset when the chart already has one, so its styling survives and only
     * the values and the chart's bounds are refreshed. Otherwise it builds and styles a new
     * dataset.
     */
    private void setData(List<Entry> entries) {

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            // The dataset, the chart data and the chart are each notified, so the axis ranges are
            // recomputed for the new values.
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(entries, "DataSet 1");

            set1.setDrawIcons(false);

            set1.setColor(getResources().getColor(R.color.primary));
            set1.setCircleColor(getResources().getColor(R.color.primary));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill area reaches down to the left axis minimum, which loadChart sets to
                    // 0.
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.color.transparent);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(getResources().getColor(R.color.transparent));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            // Point labels drop the fraction, so 12.7 is shown as "12".
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float v) {
                    return String.format("%d", (int) v);
                }
            });
            // set data
            chart.setData(entries == null ? null : data);
        }
    }

    /**
     * Saves the flag that initViews reads, so the info panel stays hidden on later visits.
     */
    @OnClick(R.id.activity_rekap_setoran_kasir_p_llInfo)
    public void doClose() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        prefEditor.putBoolean("close_info", true);
        // commit writes synchronously, so the flag is stored before the panel disappears.
        prefEditor.commit();
        mLlInfo.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_list_icon:
                // Opens the session list, where another session can be chosen; that choice comes
                // back through onPosses.
                startActivity(IntentChooser.getListPossesP(SetoranKasirActivity_p.this));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Both handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Being sticky, the last posted event is also delivered during register in onCreate, so a
     * session picked before this screen opened is applied right away.
     */
    @Subscribe(sticky = true)
    public void onPosses(ListPossesEvent event) {
        mPosses = event.getmPosses();
        mSetoranKasirP.loadData(mPosses);
    }

    /**
     * Text and list come first, then the chart is configured, and only then are the per-day
     * entries put on it.
     */
    @Override
    public void deployData(SetoranKasirData data) {
        loadData(data);
        loadChart();
        setData(data.getListPerDay());
    }

    @Override
    public void deployItemPosses(List<Posses> possesList) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Lists the session's ranked items, one row per entry, numbered from 1.
     */
    class ItemRankAdapter extends RecyclerView.Adapter<ItemRankAdapter.ViewHolder> {

        /**
         * Starts empty so getItemCount returns 0 before the first load.
         */
        List<RankItem> rankItemList = new ArrayList<>();
        Context context;

        public ItemRankAdapter(Context mContext) {
            this.context = mContext;
        }

        /**
         * Stores the caller's list itself rather than a copy; the caller has to notify the adapter
         * afterwards.
         */
        public void setRankItemList(List<RankItem> itemList) {
            this.rankItemList = itemList;
        }

        @Override
        public ItemRankAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, so the RecyclerView adds the row itself.
            View v = LayoutInflater.from(context).inflate(R.layout.item_rank_item_rvcontent, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ItemRankAdapter.ViewHolder holder, int position) {
            RankItem item = rankItemList.get(position);
            holder.mTvName.setText(item.getName());
            // The rank is the position plus one, so position 0 shows "1.".
            holder.mTvNo.setText(position + 1 + ".");
            holder.mTvQty.setText(item.getQty().toString());
            holder.mTvTotal.setText(Currency.formatDefCurrencyRupiah(item.getTotal()));
        }

        @Override
        public int getItemCount() {
            return rankItemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_rank_item_tvNo)
            TextView mTvNo;
            @BindView(R.id.item_rank_item_tvName)
            TextView mTvName;
            @BindView(R.id.item_rank_item_tvQty)
            TextView mTvQty;
            @BindView(R.id.item_rank_item_tvTotal)
            TextView mTvTotal;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the four fields from this row's view, using the binding class for this
                // holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
