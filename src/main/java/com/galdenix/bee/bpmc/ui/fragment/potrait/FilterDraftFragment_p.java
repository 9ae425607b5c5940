/*
 * Lets the user pick a sort order and a set of operators for draft listings, then broadcasts the
 * choice. onCreateView binds the views, then builds both adapters and the presenter in that order;
 * onResume asks the presenter to load data, and deployOperator is where an operator list is handed
 * in and shown with checkboxes. Touching the sort field opens a list dialog whose click callback
 * stores the chosen index, while checkbox changes add or remove operator names in mItemOperator.
 * Apply posts the index and that list on the default EventBus.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.event.FilterDraftEvent;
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

public class FilterDraftFragment_p extends Fragment implements OperatorI {

    @BindView(R.id.fragment_filterDraft_etOrderBy)
    EditText mEtOrderBy;
    @BindView(R.id.fragment_filterDraft_rvContent)
    RecyclerView mRvContent;
    /**
     * Index into the filter_draft_penjualan string array; it stays 0 until the user picks, so
     * Apply sends the first option by default.
     */
    private Integer mPositionFilter = 0;
    private String[] mItemFilter;
    private ArrayList<String> mListFilter;
    private OperatorListAdapter mAdapter;
    private UrutkanListContentAdapter mDialogAdapter;
    private OperatorListP mOperatorListP;
    private List<Operator> mOperators;
    /**
     * Operator names currently ticked; checkbox listeners edit it and onBindViewHolder reads it,
     * so ticks survive row recycling.
     */
    private List<String> mItemOperator;

    public FilterDraftFragment_p() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_filter_draft_p, container, false);
        ButterKnife.bind(this,view);
        // initViews runs after binding because it configures mRvContent, and it creates mAdapter,
        // which deployOperator later fills.
        initViews();
        initPresenter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads operators on every resume, not only on first creation.
        mOperatorListP.loadData();
    }

    private void initViews() {
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        mItemFilter = getActivity().getResources().getStringArray(R.array.filter_draft_penjualan);
        // Copied into an ArrayList that backs the dialog adapter; mListFilter.get(position) in the
        // dialog callback maps a clicked row back to its label.
        mListFilter = new ArrayList<>(Arrays.asList(mItemFilter));
        mItemOperator = new ArrayList<>();
        mAdapter = new OperatorListAdapter(getActivity());

        // One dialog adapter is kept for the fragment's life, so its lastChoice carries the
        // previous selection into each reopened dialog.
        mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListFilter);
    }

    private void initPresenter() {
        mOperatorListP = new OperatorListP(this);
    }

    @OnTouch(R.id.fragment_filterDraft_etOrderBy)
    public boolean showDialog(View view, MotionEvent event) {
        // Only ACTION_DOWN opens the dialog, so one tap shows it once rather than again on
        // ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final MaterialDialog materialDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
            // The callback is replaced on each opening so that it closes over the dialog just
            // shown.
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int position) {
                    // Example: clicking row 2 puts the third option's text in the field, stores 2,
                    // and marks row 2 for the next opening.
                    mEtOrderBy.setText(mListFilter.get(position));
                    mPositionFilter = position;
                    mDialogAdapter.lastChoice = mPositionFilter;

                    materialDialog.dismiss();
                }
            });
        }
        // Returning false does not consume the touch, so the EditText still gets its normal touch
        // handling.
        return false;
    }

    @OnClick(R.id.fragment_filterDraft_btnApply)
    public void applyFilter() {
        // Posts the current index and operator list; what happens next is up to whoever listens on
        // the default EventBus.
        EventBus.getDefault().post(new FilterDraftEvent(mPositionFilter, mItemOperator));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The adapter is attached only here, so the list shows nothing until the first operator list
     * is handed in.
     */
    @Override
    public void deployOperator(List<Operator> operator) {
        mAdapter.generate(operator);
        mRvContent.setAdapter(mAdapter);
    }

    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder> {
        Context context;
        private Callback mCallback;
        private List<String> mArrayList = new ArrayList<>();
        /**
         * The last holder bound at each position; onClick walks these to clear every visible
         * marker before highlighting the clicked row.
         */
        private HashMap<Integer, UrutkanListContentAdapter.ViewHolder> mListViewHolder = new HashMap();
        /**
         * -1 matches no row, so nothing is marked until the fragment stores a chosen index here.
         */
        private Integer lastChoice = -1;

        public UrutkanListContentAdapter(Context context, List<String> basedList) {
            this.context = context;
            this.mArrayList = basedList;
        }

        public void setCallback(Callback callback) {
            this.mCallback = callback;
        }

        @Override
        public FilterDraftFragment_p.UrutkanListContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_rvcontent, parent, false);
            ButterKnife.bind(view);
            return new FilterDraftFragment_p.UrutkanListContentAdapter.ViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(FilterDraftFragment_p.UrutkanListContentAdapter.ViewHolder holder, int position) {
            // Each bind resets the colour and hides the icon first, because holders are recycled
            // and may still carry the previous row's marking.
            holder.mTvItem.setText(this.mArrayList.get(position));
            holder.mTvItem.setTextColor(Color.parseColor("#212121"));
            holder.mIvIcon.setVisibility(View.INVISIBLE);

            // On rebind only the icon shows the stored choice; the highlight colour set in onClick
            // is not reapplied here.
            if (position == lastChoice) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            // Overwrites the entry for this position, so the map holds the latest holder per
            // position bound so far.
            mListViewHolder.put(position, holder);
        }

        @Override
        public int getItemCount() {
            return this.mArrayList.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        public interface Callback {
            void onItemClicked(int position);
        }

        /**
         * Declared as an inner class of the adapter, so onClick reaches that adapter's
         * mListViewHolder directly, while mAdapter supplies the callback.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.dialog_rvcontent_rl)
            RelativeLayout mRl;
            @BindView(R.id.dialog_rvcontent_tvItem)
            TextView mTvItem;
            @BindView(R.id.dialog_rvcontent_ivIcon)
            ImageView mIvIcon;

            FilterDraftFragment_p.UrutkanListContentAdapter mAdapter;

            public ViewHolder(View view, FilterDraftFragment_p.UrutkanListContentAdapter adapter) {
                super(view);
                mAdapter = adapter;
                ButterKnife.bind(this, view);
                mRl.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Without a callback the click does nothing, not even a visual change.
                if (mAdapter.mCallback == null) {
                    return;
                }

                if (view == mRl) {
                    for (Map.Entry<Integer, UrutkanListContentAdapter.ViewHolder> item : mListViewHolder.entrySet()) {
                        UrutkanListContentAdapter.ViewHolder holder = item.getValue();
                        holder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        holder.mIvIcon.setVisibility(View.INVISIBLE);
                    }

                    // Runs before this row is highlighted; the fragment's callback dismisses the
                    // dialog. getAdapterPosition gives the current position, not the one at bind
                    // time.
                    mAdapter.mCallback.onItemClicked(this.getAdapterPosition());

                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Non-static, so its checkbox listeners read and write the fragment's mItemOperator directly.
     */
    public class OperatorListAdapter extends RecyclerView.Adapter<FilterDraftFragment_p.OperatorListAdapter.ViewHolder> {

        List<Operator> mOperatorList = new ArrayList<>();

        Context context;

        public OperatorListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Empties the current list with a notification, then adopts the given list object as the
         * backing list and notifies again.
         */
        public void generate(List<Operator> operatorsList) {
            clear();
            mOperatorList = operatorsList;
            notifyDataSetChanged();
        }

        public void clear() {
            mOperatorList.clear();
            notifyDataSetChanged();
        }

        @Override
        public FilterDraftFragment_p.OperatorListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_rvcontent, parent, false);
            ButterKnife.bind(view);
            return new FilterDraftFragment_p.OperatorListAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final FilterDraftFragment_p.OperatorListAdapter.ViewHolder holder, int position) {
            final Operator operator = mOperatorList.get(position);

            // An empty operator name is shown as the literal text "null".
            holder.mTvItem.setText(operator.getOperator().isEmpty() ? "null"  : operator.getOperator());

            // The touch listener returns false, so the checkbox still toggles through its normal
            // click handling.
            holder.mCb.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (!holder.mCb.isChecked()) {
                            holder.mCb.setChecked(false);
                        }
                    }
                    return false;
                }
            });

            // Detached before setChecked so that restoring a recycled holder's state does not fire
            // the previous row's listener and add or remove the wrong operator; the state itself
            // comes from mItemOperator.contains.
            holder.mCb.setOnCheckedChangeListener(null);
            holder.mCb.setChecked(mItemOperator.contains(operator.getOperator()));

            holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Example: ticking operator "A" adds "A", and unticking it removes one
                        // occurrence of "A" from mItemOperator.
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

        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.item_filter_rvContent_rl)
            RelativeLayout mRl;
            @BindView(R.id.item_filter_rvContent_tvItem)
            TextView mTvItem;
            @BindView(R.id.item_filter_rvContent_cb)
            CheckBox mCb;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
