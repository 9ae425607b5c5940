/*
 * Shows saved sale drafts in a two-column grid with a search box, and refreshes the list when the
 * search text changes, when a filter event arrives on the event bus and after a draft is deleted.
 * Plain loads and searches come from the DraftListP presenter. Filters are queried from SaleDao on
 * a background AsyncTask. ProgressTask shows the progress bar while it runs, then hands its result
 * to deployDraft, which refills the adapter. The last filter is kept so a delete can run it again,
 * and each row can either open its draft in the order screen or delete it.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.event.FilterDraftEvent;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.DeleteCashAEvent;
import com.galdenix.bee.bpmc.regevent.DetailDraftEvent;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;
import com.galdenix.bee.bpmc.ui.presenter.DraftListP;
import com.galdenix.bee.bpmc.ui.tooltip.TooltipBuilder;
import com.galdenix.bee.bpmc.ui.view.DraftI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DraftFragment extends Fragment implements DraftI {

    private Context context;
    private DraftListRvContentAdapter mAdapter;
    private DraftListP mDraftListP;
    @BindView(R.id.fragment_draft_etCari)
    EditText mEtCari;
    @BindView(R.id.fragment_draft_pbItem)
    ProgressBar mPbItem;
    @BindView(R.id.fragment_draft_rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_draft_tvMessages)
    TextView mTvMessage;
    /**
     * Latest list loaded or searched for the screen, passed to showMessage to choose between the
     * grid and the empty-state text.
     */
    private List<Sale> mList;
    /**
     * Operator count of the last filter event. Zero means no filter has been applied, so a delete
     * reloads all drafts instead of rerunning a filter.
     */
    private Integer mDraftSize = 0;
    private Integer mPositionFilter = 0;
    private Integer position;
    private List<String> mItemOperator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft, container, false);
        new FilterDraftEvent(null, null);
        // Views must be bound before initViews and initListener use them, and the presenter must
        // exist before the text listener can call it.
        ButterKnife.bind(this, view);
        context = getActivity();
        initPresenter();
        initViews();
        initListener();
        // EventBus throws if the same object registers twice, so registration only happens when it
        // has not already been done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads drafts each time the fragment resumes and updates the empty-state text from the
        // result.
        mList = mDraftListP.loadData();
        showMessage(mList, R.string.no_draft);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initViews() {
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mList = new ArrayList<Sale>();
        mAdapter = new DraftListRvContentAdapter(getActivity());
    }

    private void initPresenter() {
        mDraftListP = new DraftListP(this);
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
                // Empty text shows all drafts again, three or more characters run a search, and
                // one or two characters leave the list as it is. For example, typing "ab" does
                // nothing, while "abc" calls cariDraft("abc").
                if (mEtCari.length() == 0) {
                    mList = mDraftListP.loadData();
                    // A ProgressTask built from a list does no background work. It only shows the
                    // progress bar and then deploys that list.
                    new ProgressTask(mList).execute();
                    showMessage(mList, R.string.no_draft);
                } else if (mEtCari.length() >= 3) {
                    mList = mDraftListP.cariDraft(String.valueOf(s));
                    new ProgressTask(mList).execute();
                    showMessage(mList, R.string.no_draft_found);

                }
            }
        });
    }

    /**
     * Shows the given string resource when the list is empty and hides the message otherwise.
     */
    private void showMessage(List<Sale> list, int pesan) {
        if (list.size() == 0) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(pesan);
        } else {
            mTvMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Runs for each FilterDraftEvent posted on the bus, including the one posted after a delete.
     * The query runs in the background, and the filter's operators and position are saved for
     * reuse.
     */
    @Subscribe
    public void applyFilter(FilterDraftEvent event) {
        new ProgressTask(event).execute();
        mDraftSize = event.getOperator().size();
        mItemOperator = event.getOperator();
        mPositionFilter = event.getPosition();

    }

    /**
     * Loads drafts while the progress bar is visible. With a filter it queries SaleDao off the
     * main thread; with a list it only deploys that list. A SQLException sets failed, which shows
     * a toast and leaves the list unchanged.
     */
    private class ProgressTask extends AsyncTask<Void, Void, Void> {

        List<Sale> sales = new ArrayList<>();
        FilterDraftEvent filter;
        boolean failed;

        public ProgressTask(FilterDraftEvent filter) {
            this.filter = filter;
        }

        public ProgressTask(List<Sale> list) {
            this.sales = list;
        }

        @Override
        protected void onPreExecute() {
            mPbItem.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (filter != null) {
                    sales = SaleDao.getInstance().queryDraftFilter(filter);
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (failed) {
                Toast.makeText(context, "Draft gagal dimuat...", Toast.LENGTH_SHORT).show();
            } else {
                // The no-draft text is used only when neither a filter nor search text is active.
                // For example, an empty result from a filter event gives no_draft_found.
                showMessage(sales, filter == null && mEtCari.length() == 0
                        ? R.string.no_draft : R.string.no_draft_found);
                deployDraft(sales);
            }
            mPbItem.setVisibility(View.GONE);
        }
    }

    @OnTouch(R.id.fragment_draft_etCari)
    boolean onTouchCari(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                TooltipBuilder.showToolTip(view, R.string.tooltip_pencarian);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    @Override
    public void deployDraft(List<Sale> list) {
        mAdapter.generate(list);
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * Adapter for the draft grid. It keeps the list it is given rather than a copy, and each row's
     * buttons act on the Sale bound to that row.
     */
    public class DraftListRvContentAdapter extends RecyclerView.Adapter<DraftListRvContentAdapter.ViewHolder> {

        private List<Sale> mSaleList = new ArrayList<>();
        private Context context;

        public DraftListRvContentAdapter(Context context) {
            this.context = context;
        }

        /**
         * clear empties the previous list before the new one is taken, and each step notifies the
         * RecyclerView to redraw.
         */
        public void generate(List<Sale> itemList) {
            clear();
            mSaleList = itemList;
            notifyDataSetChanged();
        }

        public void clear() {
            mSaleList.clear();
            notifyDataSetChanged();
        }

        @Override
        public DraftListRvContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft_rvcontent, parent, false);
            DraftListRvContentAdapter.ViewHolder vh = new DraftListRvContentAdapter.ViewHolder(view);
            ButterKnife.bind(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(DraftListRvContentAdapter.ViewHolder holder, int position) {
            // Captured by the click listeners set below. Those listeners are replaced on every
            // bind, so a recycled holder acts on the draft it currently shows.
            final Sale sale = mSaleList.get(position);
            String format = "dd MMM yyyy HH:mm";
            // "HH" gives hours 0–23, so midnight shows as 00. A missing date shows as empty text.
            CharSequence trx_date = sale.getTrxDate() == null ? "" : DateFormat.format(format, sale.getTrxDate());

            holder.mTvTrxDate.setText(trx_date);

            holder.mTvUser.setText(sale.getOprName().isEmpty() ? "BELUM DI SET" : sale.getOprName());

            // A null total is shown as zero in the default currency format.
            holder.mTvTotal.setText(Currency.formatDefCurrency(sale.getTotal() == null
                    ? BigDecimal.ZERO : sale.getTotal()));

            holder.mTvCust.setText("Cust : " + sale.getCust());

            holder.mTvNoOrder.setText("No Order: " + String.valueOf(sale.getTrx_ordernum()));

            holder.mBibHapus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the delete, an active filter (mDraftSize above zero) runs again by
                    // posting the saved filter, which applyFilter picks up. Without a filter,
                    // mList is reloaded so the empty-state text matches the remaining drafts.
                    deleteDraft(sale);
                    if (mDraftSize == 0) {
                        mList = mDraftListP.loadData();
                        showMessage(mList, R.string.no_draft);
                    } else {
                        EventBus.getDefault().post(new FilterDraftEvent(mPositionFilter, mItemOperator));

                    }
                }
            });

            holder.mBibEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posted as sticky so the order screen started next can still receive the
                    // draft after it registers on the bus.
                    EventBus.getDefault().postSticky(new DetailDraftEvent(sale));
                    startActivity(IntentChooser.getOrderIntent(getActivity()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSaleList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_draft_btnHapus)
            BImgButton mBibHapus;
            @BindView(R.id.item_draft_btnEdit)
            BImgButton mBibEdit;
            @BindView(R.id.item_draft_tvCust)
            TextView mTvCust;
            @BindView(R.id.item_draft_tvTanggal)
            TextView mTvTrxDate;
            @BindView(R.id.item_draft_tvUser)
            TextView mTvUser;
            @BindView(R.id.item_draft_tvNoOrder)
            TextView mTvNoOrder;
            @BindView(R.id.item_draft_ll)
            LinearLayout mRootLayout;
            @BindView(R.id.item_draft_tvTotal)
            TextView mTvTotal;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private void deleteDraft(Sale sale) {
        // Posts a DeleteCashAEvent with the draft's id widened to long before the presenter
        // removes the draft.
        EventBus.getDefault().post(new DeleteCashAEvent((long) sale.getId()));
        mDraftListP.deleteDraft(sale);
        Toast.makeText(context, "Draft berhasil dihapus...", Toast.LENGTH_SHORT).show();
        // Shows every remaining draft that matches an active search, whether or not a filter was active.
        mAdapter.generate(mEtCari.length() >= 3
                ? mDraftListP.cariDraft(mEtCari.getText().toString()) : mDraftListP.loadData());
        mRvContent.setAdapter(mAdapter);
    }
}
