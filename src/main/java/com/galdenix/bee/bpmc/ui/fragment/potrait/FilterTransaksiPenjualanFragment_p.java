/*
 * Builds a filter screen with an order-by field that opens a list dialog, and a checklist of
 * operators loaded through OperatorListP, whose result arrives in deployOperator. The chosen
 * option index lives in mPositionFilter and the checked operator names in mItemOperator; both are
 * shared with the inner adapters and their callbacks. applyFilter posts both values together as a
 * FilterTransPenjualanEvent on the default EventBus. Views, adapters and the presenter are all
 * built in onCreateView before onResume asks the presenter to load, because deployOperator touches
 * mAdapter and mRvContent.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.event.FilterTransPenjualanEvent;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.view.OperatorI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FilterTransaksiPenjualanFragment_p extends Fragment implements OperatorI {
    @BindView(R.id.fragment_filterTransaksiPenjualan_etOrderBy)
    EditText mEtOrderBy;
    @BindView(R.id.fragment_filterTransaksiPenjualan_rvContent)
    RecyclerView mRvContent;
    /**
     * Created in onCreateView; onResume depends on it already existing.
     */
    private OperatorListP mOperatorListP;
    private String mItemFilter[];
    /**
     * Names of the checked operators, as returned by getOperator. The row checkbox listeners add
     * and remove entries, and applyFilter sends the list. It starts empty, and nothing in this
     * class empties it between applies.
     */
    private List<String> mItemOperator;
    private OperatorListAdapter mAdapter;
    private List<Operator> mOperators;
    private UrutkanListContentAdapter mDialogAdapter;
    /**
     * List form of mItemFilter that backs the dialog rows, so position n in the dialog maps to
     * mListFilter.get(n).
     */
    private ArrayList<String> mListFilter;
    /**
     * Index of the chosen order-by option. It stays 0 until the user picks one, so applyFilter
     * sends the first option's index by default.
     */
    private Integer mPositionFilter = 0;

    public FilterTransaksiPenjualanFragment_p() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_transaksi_penjualan_p, container, false);
        // Binding must come before initViews, which configures mRvContent.
        ButterKnife.bind(this, view);
        initViews();
        initPresenter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads operators on every resume; the result comes back through deployOperator, which
        // replaces the adapter's list.
        mOperatorListP.loadData();
    }

    private void initViews() {
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The options come from a string array resource, so their order defines the index that is
        // sent in the event.
        mItemFilter = getActivity().getResources().getStringArray(R.array.filter_trans_penjualan);
        mListFilter = new ArrayList<>(Arrays.asList(mItemFilter));
        mItemOperator = new ArrayList<>();
        mAdapter = new OperatorListAdapter(getActivity());
        mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListFilter);
    }

    private void initPresenter() {
        mOperatorListP = new OperatorListP(this);
    }

    @OnTouch(R.id.fragment_filterTransaksiPenjualan_etOrderBy)
    public boolean showDialog(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                final MaterialDialog mMaterialDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
                mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                    @Override
                    public void onItemClicked(int position) {
                        // Example: picking row 2 writes mListFilter.get(2) into the field, stores
                        // 2 as the filter index, and sets lastOperator to 2 so the next bind of
                        // row 2 shows the icon.
                        mEtOrderBy.setText(mListFilter.get(position));
                        mPositionFilter = position;
                        mDialogAdapter.lastOperator = mPositionFilter;
                        mMaterialDialog.dismiss();
                    }
                });
            }
        }
        return false;
    }

    @OnClick(R.id.fragment_filterTransaksiPenjualan_btnApply)
    public void applyFilter() {
        // Sends whatever is selected at the moment of the click; an empty operator list is posted
        // as is.
        EventBus.getDefault().post(new FilterTransPenjualanEvent(mPositionFilter, mItemOperator));
    }

    /**
     * Loading callbacks from the presenter are accepted but show nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployOperator(List<Operator> operators) {
        mOperators = operators;
        mAdapter.generate(mOperators);
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * A non-static inner adapter, so its rows can read and write the fragment's mItemOperator
     * directly.
     */
    public class OperatorListAdapter extends RecyclerView.Adapter<OperatorListAdapter.ViewHolder> {
        List<Operator> mOperatorList;
        Context context;

        public OperatorListAdapter(Context context) {
            mOperatorList = new ArrayList<>();
            this.context = context;
        }

        /**
         * Empties the current backing list, then takes the given list object itself as the new
         * backing data.
         */
        public void generate(List<Operator> operators) {
            clear();
            mOperatorList = operators;
            notifyDataSetChanged();
        }

        public void clear() {
            mOperatorList.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            final View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_filter_rvcontent, viewGroup, false);
            ButterKnife.bind(view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
            final Operator operator = mOperatorList.get(i);
            holder.mTvItem.setText(operator.getOperator());
            // Tapping anywhere on the row toggles the checkbox, which in turn fires the
            // checked-change listener set below.
            holder.mRl.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The press is claimed so the rest of the gesture arrives here; a scroll ends
                    // in ACTION_CANCEL, so only a completed tap toggles the checkbox.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        return true;
                    }
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    if (holder.mCb.isChecked()) {
                        holder.mCb.setChecked(false);
                    } else {
                        holder.mCb.setChecked(true);
                    }
                    return false;
                }
            });
            // Detach the old listener first. A recycled holder still carries the listener for its
            // previous operator, and setChecked would otherwise add or remove that old name.
            holder.mCb.setOnCheckedChangeListener(null);
            // Checked state comes from mItemOperator rather than from the holder, so scrolling
            // restores it; operators that share a name show the same state.
            holder.mCb.setChecked(mItemOperator.contains(operator.getOperator()));
            holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Runs only on a real state change; remove drops the first matching name, so
                    // the list keeps tracking the checked rows.
                    if (isChecked) {
                        mItemOperator.add(operator.getOperator());
                    } else {
                        mItemOperator.remove(operator.getOperator());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mOperatorList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_filter_rvContent_tvItem)
            TextView mTvItem;
            @BindView(R.id.item_filter_rvContent_rl)
            RelativeLayout mRl;
            @BindView(R.id.item_filter_rvContent_cb)
            CheckBox mCb;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Static adapter for the order-by dialog. It knows nothing of the fragment and reports choices
     * through Callback. lastOperator marks the row that gets the icon on bind, and mListViewHolder
     * keeps holders by position so a click can reset them.
     */
    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder> {
        private List<String> mArrayList;
        private Callback mCallback;
        /**
         * Last holder bound to each position; a later bind replaces the earlier entry for the same
         * position.
         */
        private HashMap<Integer, ViewHolder> mListViewHolder;
        /**
         * -1 means no option is selected, so no row shows the icon; the fragment writes this field
         * directly after a pick.
         */
        private Integer lastOperator;
        Context context;

        public UrutkanListContentAdapter(Context context, List<String> arrayList) {
            mArrayList = new ArrayList<>();
            mListViewHolder = new HashMap<>();
            lastOperator = -1;
            this.context = context;
            // Holds the caller's list object itself, which here is the fragment's mListFilter.
            mArrayList = arrayList;
        }

        /**
         * Replaced on every dialog open; while none is set, row clicks are ignored.
         */
        public void setCallback(Callback callback) {
            this.mCallback = callback;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_dialog_rvcontent, viewGroup, false);
            ButterKnife.bind(view);
            return new ViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
            holder.mTvItem.setText(mArrayList.get(i));
            // Every bind resets the colour and icon because holders are reused; only the row
            // matching lastOperator gets its icon back.
            holder.mTvItem.setTextColor(Color.parseColor("#212121"));
            holder.mIvIcon.setVisibility(View.INVISIBLE);
            if (i == lastOperator) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
            // Recorded so onClick can clear the highlight of every row bound so far.
            mListViewHolder.put(i, holder);
        }

        @Override
        public int getItemCount() {
            return mArrayList.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.dialog_rvcontent_ivIcon)
            ImageView mIvIcon;
            @BindView(R.id.dialog_rvcontent_tvItem)
            TextView mTvItem;
            @BindView(R.id.dialog_rvcontent_rl)
            RelativeLayout mRl;

            UrutkanListContentAdapter mAdapter;

            public ViewHolder(View itemView, UrutkanListContentAdapter adapter) {
                super(itemView);
                mAdapter = adapter;
                ButterKnife.bind(this, itemView);
                mRl.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mAdapter.mCallback == null) {
                    return;
                }
                if (v == mRl) {
                    for (Map.Entry<Integer, UrutkanListContentAdapter.ViewHolder> entry : mListViewHolder.entrySet()) {
                        UrutkanListContentAdapter.ViewHolder item = entry.getValue();
                        item.mTvItem.setTextColor(Color.parseColor("#212121"));
                        item.mIvIcon.setVisibility(View.INVISIBLE);
                    }
                    // The callback runs before this row is highlighted; in the fragment it
                    // dismisses the dialog.
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Receives the adapter position of the clicked option.
         */
        public interface Callback {
            void onItemClicked(int position);
        }
    }
}
