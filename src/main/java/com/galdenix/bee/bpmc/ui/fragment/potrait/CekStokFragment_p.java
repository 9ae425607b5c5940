/*
 * Shows a searchable, sortable stock list whose rows carry item name, quantity and price. The
 * fragment builds a StockListP with itself as the StockI view. onResume asks the presenter to load
 * stock, typing calls filterStock or resetStock, and SortStock and FilterCekStokEvent events from
 * EventBus call sortStock. Lists come back through deployItemList, which drops stock whose item id
 * is not in mFilteredIds and hands a fresh copy to the inner adapter. While binding each row, the
 * adapter looks up the item by id.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.ItemPriceDao;
import com.galdenix.bee.beebl.event.FilterCekStokEvent;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.bpmc.bl.db.model.Stock;
import com.galdenix.bee.bpmc.regevent.SortStock;
import com.galdenix.bee.bpmc.ui.presenter.StockListP;
import com.galdenix.bee.bpmc.ui.tooltip.TooltipBuilder;
import com.galdenix.bee.bpmc.ui.view.StockI;
import com.galdenix.bee.bpmc.util.Currency;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CekStokFragment_p extends Fragment implements StockI {

    /**
     * Created once in initViews and reused; each deployItemList replaces its contents.
     */
    private StockListRvContentAdapter mAdapter;

    @BindView(R.id.fragament_cekStok_etCari)
    EditText mEtCari;
    @BindView(R.id.fragment_cekStok_tvMessages)
    TextView mTvMessage;
    @BindView(R.id.fragament_cekStok_rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_CekStok_pbItem)
    ProgressBar mPbItem;
    @BindView(R.id.fragment_cekStok_pbItemLoadMore)
    ProgressBar mPbLoadMore;
    @BindView(R.id.fragment_cekStok_llItemLoadMore)
    LinearLayout mRootLoadMore;
    @BindView(R.id.fragment_CekStok_tvLastSync)
    TextView mTvLastSync;
    private LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
    private Bp mBp;

    /**
     * Formats today's date for the last-sync label as day, full month name and four-digit year, in
     * the device's default locale.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("dd-MMMM-yyyy");

    private StockListP mStockListP;
    /**
     * Ids of the items within the price range and groups of the filter's last Apply; null until
     * then.
     */
    private List<Integer> mFilteredIds;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cek_stok_p, container, false);
        ButterKnife.bind(this, view);
        // The presenter must exist before initListener, because the search watcher calls it.
        // Registration comes last, so sort and filter events only arrive once the views, presenter
        // and adapter are ready.
        initPresenter();
        initViews();
        initListener();
        // Register for EventBus events
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list is reloaded each time the fragment
        // resumes, not only when it is created.
        mStockListP.loadStock();
    }

    @Override
    public void onDestroyView() {
        // Paired with the register in onCreateView. Unregistering here stops events reaching a
        // fragment whose views are gone, and a rebuilt view registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread, and only while the
     * fragment is registered between onCreateView and onDestroyView.
     */
    @Subscribe
    public void sort(SortStock event) {
        mStockListP.sortStock(event.ismIsDesc());
    }

    private void initViews() {
        try {
            // On SQLException mBp stays null; the error is only printed.
            mBp = BpDao.getBpDao().getDefaultBPBranch();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mAdapter = new StockListRvContentAdapter(getActivity());
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // can skip relayout of itself.
        mRvContent.setHasFixedSize(true);
        mRvContent.setItemViewCacheSize(10000);
        mRvContent.setDrawingCacheEnabled(true);
        llManager = new LinearLayoutManager(getActivity());
        mRvContent.setLayoutManager(llManager);

        try {
            ItemDao.getItemDao().getLastSync();
            // The label shows the current date at view creation. A SQLException from the preceding
            // call skips setting it.
            mTvLastSync.setText("Stock saat ini pada : "+formatter.format(new Date()));
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    private void initPresenter() {
        mStockListP = new StockListP(this,getActivity());
    }

    private void initListener() {
        mEtCari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String query = mEtCari.getText().toString();

                // One or two characters change nothing: typing "ab" keeps the previous list, "abc"
                // filters, and clearing the box back to empty restores the full list through
                // resetStock.
                if (query.length()>=3) {
                    mStockListP.filterStock(query);
                }else if (query.length() == 0){
                    mStockListP.resetStock();
                }
            }
        });
    }

    /**
     * Shows the given string resource only when the list is empty. Otherwise it hides the message
     * view, so an old message does not linger over a filled list.
     */
    private void showMessage(List<Stock> itemHeaders, int message) {
        if (itemHeaders.isEmpty()) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(message);
        } else
            mTvMessage.setVisibility(View.GONE);
    }

    @OnTouch(R.id.fragament_cekStok_etCari)
    public boolean showTip(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TooltipBuilder.showToolTip(view, R.string.tooltip_pencarian);
        }
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor after the tooltip shows.
        return false;
    }

    @Override
    public void showLoading() {
        mPbItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mPbItem.setVisibility(View.GONE);
    }

    @Override
    public void deployItemList(List<Stock> mStock) {
        // A fresh copy, so filtering never changes the caller's list, and the adapter's later
        // clear() empties only this copy.
        List<Stock> itemHeaders = new ArrayList<Stock>(mStock);
        // After an Apply, only the stock of the items the filter keeps is listed.
        if (mFilteredIds != null) {
            for (Stock stock : mStock) {
                // Example: with mFilteredIds [3, 7] and stock for items 3, 5 and 7, only 3 and 7
                // remain. The loop walks mStock, not the copy being edited, so the removals cannot
                // disturb the iteration.
                if (!mFilteredIds.contains(stock.getItemId())) {
                    itemHeaders.remove(stock);
                }
            }
        }
        mAdapter.generate(itemHeaders);
        showMessage(itemHeaders, R.string.no_produk_found);
        mAdapter.notifyDataSetChanged();
        // The adapter is set again on every delivery, which also attaches it the first time. The
        // load-more row is hidden after each full delivery.
        mRvContent.setAdapter(mAdapter);
        mRootLoadMore.setVisibility(View.GONE);
    }

    @Override
    public void deployItemLoadMore() {

    }

    @Subscribe
    public void loadItem(FilterCekStokEvent event) {
        // ids is built fresh and assigned only after the whole query succeeds. A SQLException
        // therefore keeps the previous filter, or null, instead of a partial one.
        List<Integer> ids = new ArrayList<>();
        try {
            for (ItemPrice price : ItemPriceDao.getItemPriceDao().queryItemByRange(event)) {
                // Each price row's item code is mapped to the item id that Stock rows carry, which
                // is what deployItemList compares against.
                ids.add(ItemDao.getItemDao().getByCodeItem(price.getCodeitem()).getId());
            }
            mFilteredIds = ids;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The drawer's orders are Stok Terbanyak (0) and Stok Tersedikit (1).
        mStockListP.sortStock(event.getFilterPos() != 1);
    }

    public class StockListRvContentAdapter extends RecyclerView.Adapter<StockListRvContentAdapter.ViewHolder> {


        /**
         * Starts empty, so getItemCount is 0 before the first generate.
         */
        private List<Stock> mStockList = new ArrayList<>();
        Context context;

        public StockListRvContentAdapter(Context context) {
            this.context = context;
        }

        public void generate(List<Stock> mStockList) {
            // clear() empties the old list in place before the reference is swapped. This relies
            // on deployItemList passing its own copy each time, so no other holder of that list
            // sees it emptied.
            clear();
            this.mStockList = mStockList;
            notifyDataSetChanged();
        }

        public void clear() {
            this.mStockList.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_cek_stok_rvcontent, viewGroup, false);

            ViewHolder holder = new ViewHolder(view);
            // The tag lets code that holds only the row view get back its holder.
            view.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
            Stock item = mStockList.get(i);
            // Read on every bind; 0 is used when no branch has been stored.
            int branch = PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt(getString(R.string.pref_branch), 0);

            Item items = null;
            try {
                items = ItemDao.getItemDao().getById(item.getItemId());
                com.galdenix.bee.bpmc.bl.db.dao.ItemDao.getInstance().checkItemBranch(item.getItemId(), branch);

            } catch (SQLException e) {
                e.printStackTrace();
            }
            // When the item lookup throws or finds nothing, the row still shows the quantity but
            // blanks name and price. It also drops the click listener, so a recycled holder does
            // not toast the previous item's title.
            if (items == null) {
                holder.mTvNama.setText("");
                // A null quantity shows "0" instead of being formatted.
                holder.mTvQty.setText(item.getQty() == null ? "0" : Currency.formatDefCurrency(item.getQty()));
                holder.mTvHarga.setText("");
                holder.mCv.setOnClickListener(null);
                return;
            }
            items.getPicpath();
            String itemTitle = items.getTitle().isEmpty() ? "" : items.getTitle();

            holder.mTvNama.setText(itemTitle);
            holder.mTvQty.setText(item.getQty() == null ? "0" : Currency.formatDefCurrency(item.getQty()));
            // A null price is shown as a formatted zero.
            holder.mTvHarga.setText(Currency.formatDefCurrency(items.getPrice() == null ? BigDecimal.ZERO : items.getPrice()));
            // items is reassigned above, so it is not effectively final; this copy lets the
            // anonymous listener capture it.
            Item finalItem = items;
            holder.mCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context,finalItem.getTitle(),Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mStockList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_cek_stok_rvContent_tvNama)
            TextView mTvNama;
            @BindView(R.id.item_cek_stok_rvContent_tvQty)
            TextView mTvQty;
            @BindView(R.id.item_cek_stok_rvContent_tvHarga)
            TextView mTvHarga;
            @BindView(R.id.item_cek_stok_rvContent_ll)
            LinearLayout mCv;

            public ViewHolder(View view) {
                super(view);
                if (view == null) {
                    ButterKnife.bind(this, view);
                }
                ButterKnife.bind(this, view);
            }
        }
    }
}
