/*
 * Shows the current stock in a RecyclerView and lets the user narrow it by typing a search term or
 * by a price-range filter delivered over EventBus. StockListP supplies the data and calls back
 * through StockI. deployItemList applies the item ids saved by the last FilterCekStokEvent before
 * handing the rows to the inner adapter. Sort changes arrive as SortStock or FilterCekStokEvent
 * events and are passed to the presenter. The adapter looks up each row's Item by id at bind time,
 * so a row with no matching item shows only its quantity.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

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

public class CekStokFragment extends Fragment implements StockI {

    /**
     * Created in onCreateView before any other setup, since onResume, the text watcher and both
     * event handlers call it.
     */
    private StockListP mStockListP;
    /**
     * Ids of the items within the price range and groups of the filter's last Apply; null until
     * then.
     */
    private List<Integer> mFilteredIds;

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

    private StockListRvContentAdapter mAdapter;
    /**
     * Replaced in initViews; this initial instance is built while the fragment is not yet
     * attached, when getActivity() returns null.
     */
    private LinearLayoutManager llManager = new LinearLayoutManager(getActivity());

    /**
     * Default branch partner read in initViews; stays null if that query throws.
     */
    private Bp mBp;

    /**
     * Pattern with the full month name, rendered in the device's default locale.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("dd-MMMM-yyyy");

    public CekStokFragment() {
        // Required empty public constructor
    }


    /**
     * Order matters: views must be bound before initViews and initListener touch them, and the
     * presenter must exist before the watcher can call it. The EventBus registration made here is
     * undone in onDestroyView, so a recreated view registers again without a double registration.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cek_stok, container, false);
        ButterKnife.bind(this, rootView);
        initPresenter();
        initViews();
        initListener();
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stock list each time the fragment returns to the foreground.
        mStockListP.loadStock();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void sort(SortStock event) {
        // The event's flag is passed to the presenter as its descending flag.
        mStockListP.sortStock(event.ismIsDesc());
    }

    private void initViews() {
        // A failed branch lookup is only printed, and the rest of the screen is still set up.
        try {
            mBp = BpDao.getBpDao().getDefaultBPBranch();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mAdapter = new StockListRvContentAdapter(getActivity());
        mRvContent.setHasFixedSize(true);
        // Keeps up to 10000 off-screen rows, so scrolling back rarely rebinds and reruns the
        // per-row database lookup in onBindViewHolder.
        mRvContent.setItemViewCacheSize(10000);
        mRvContent.setDrawingCacheEnabled(true);
        llManager = new LinearLayoutManager(getActivity());
        mRvContent.setLayoutManager(llManager);
        // The label is set only if getLastSync completes without an SQLException, and the date it
        // prints is the current date from new Date().
        try {
            ItemDao.getItemDao().getLastSync();
            mTvLastSync.setText("Stock saat ini pada : " + formatter.format(new Date()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void initPresenter() {
        mStockListP = new StockListP(this, getActivity());
    }

    private void initListener() {
        mEtCari.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cari = mEtCari.getText().toString();
                if (cari.length() >= 3) {
                    mStockListP.filterStock(cari);
                } else if (cari.length() == 0) {
                    mStockListP.resetStock();
                }
            }
        });
    }

    /**
     * Shows the given message only for an empty list and hides it otherwise.
     */
    private void showMessage(List<Stock> items, int resId) {
        if (items.isEmpty()) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(resId);
        } else {
            mTvMessage.setVisibility(View.GONE);
        }
    }

    @OnTouch(R.id.fragament_cekStok_etCari)
    public boolean showTip(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TooltipBuilder.showToolTip(view, R.string.tooltip_pencarian);
        }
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
    public void deployItemList(List<Stock> items) {
        // Rows are removed from the copy while the caller's list is iterated, so removal never
        // disturbs the loop; each row costs a linear contains scan of the id list.
        ArrayList<Stock> newItems = new ArrayList<>(items);
        // After an Apply, only the stock of the items the filter keeps is listed.
        if (mFilteredIds != null) {
            for (Stock stock : items) {
                if (!mFilteredIds.contains(stock.getItemId())) {
                    newItems.remove(stock);
                }
            }
        }
        // generate keeps newItems by reference and empties it on its next call, which is why a
        // fresh copy is passed each time.
        mAdapter.generate(newItems);
        showMessage(newItems, R.string.no_produk_found);
        mAdapter.notifyDataSetChanged();
        // The same adapter instance is set again on every delivery.
        mRvContent.setAdapter(mAdapter);
        // The load-more footer is hidden whenever a full list arrives.
        mRootLoadMore.setVisibility(View.GONE);
    }

    @Override
    public void deployItemLoadMore() {

    }

    @Subscribe
    public void loadItem(FilterCekStokEvent tag) {
        List<Integer> ids = new ArrayList<>();
        try {
            for (ItemPrice price : ItemPriceDao.getItemPriceDao().queryItemByRange(tag)) {
                ids.add(ItemDao.getItemDao().getByCodeItem(price.getCodeitem()).getId());
            }
            mFilteredIds = ids;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The drawer's orders are Stok Terbanyak (0) and Stok Tersedikit (1).
        mStockListP.sortStock(tag.getFilterPos() != 1);
    }

    /**
     * Holds the rows to display and binds each one to a Stock, resolving its Item from the
     * database when the row is bound.
     */
    public class StockListRvContentAdapter extends RecyclerView.Adapter<StockListRvContentAdapter.ViewHolder> {


        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_cek_stok_rvContent_tvNama)
            TextView mTvNama;
            @BindView(R.id.item_cek_stok_rvContent_tvQty)
            TextView mTvQty;
            @BindView(R.id.item_cek_stok_rvContent_tvHarga)
            TextView mTvHarga;
            @BindView(R.id.item_cek_stok_rvContent_ll)
            LinearLayout mCv;


            public ViewHolder(View itemView) {
                super(itemView);
                if (itemView == null) ButterKnife.bind(this, itemView);
                // Fills the four fields through the ViewHolder binding; they must be set before
                // onBindViewHolder reads them.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Used to read the branch preference and to show the row toast; initViews passes
         * getActivity().
         */
        Context context;

        /**
         * daftar stock yang ditampilkan
         */
        private List<Stock> mStockList = new ArrayList<>();

        public StockListRvContentAdapter(Context context) {
            this.context = context;
        }

        /**
         * Takes the caller's list itself, not a copy, after emptying the previous one, so any list
         * passed here is emptied on the next call.
         */
        public void generate(List<Stock> items) {
            clear();
            mStockList = items;
            notifyDataSetChanged();
        }

        public void clear() {
            mStockList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View rootView = inflater.inflate(R.layout.item_cek_stok_rvcontent, parent, false);
            ViewHolder vh = new ViewHolder(rootView);
            // The holder is also stored as the row view's tag.
            rootView.setTag(vh);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final Stock stock = mStockList.get(position);
            // Branch id from the default shared preferences, 0 when never saved; it is read again
            // for every bound row.
            final int cabangID = PreferenceManager.getDefaultSharedPreferences(context).getInt(getString(R.string.pref_branch), 0);
            Item item = null;
            // A lookup that throws leaves item null, which is handled like a missing item below.
            try {
                item = ItemDao.getItemDao().getById(stock.getItemId());
                com.galdenix.bee.bpmc.bl.db.dao.ItemDao.getInstance().checkItemBranch(stock.getItemId(), cabangID);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // A row without an item still shows its quantity. Its click listener is removed so a
            // recycled row cannot toast the title of the item it showed before.
            if (item == null) {
                holder.mTvNama.setText("");
                holder.mTvQty.setText(((stock.getQty() == null) ? "0" : Currency.formatDefCurrency(stock.getQty())));
                holder.mTvHarga.setText("");
                holder.mCv.setOnClickListener(null);
                return;
            }
            item.getPicpath();

            holder.mTvNama.setText(item.getTitle().isEmpty() ? "" : item.getTitle());
            // A null quantity shows as "0", and a null price is formatted as zero.
            holder.mTvQty.setText(((stock.getQty() == null) ? "0" : Currency.formatDefCurrency(stock.getQty())));
            holder.mTvHarga.setText(Currency.formatDefCurrency(((item.getPrice() == null) ? BigDecimal.ZERO : item.getPrice())));
            final Item finalItem = item;
            // Tapping the row shows the item's title in a short toast.
            holder.mCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(StockListRvContentAdapter.this.context, finalItem.getTitle(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Size of the current list, which is empty until the first generate.
            return mStockList.size();
        }

    }

}
