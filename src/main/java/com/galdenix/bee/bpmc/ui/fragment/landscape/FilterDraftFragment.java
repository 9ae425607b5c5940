/*
 * Shows a filter panel with a sort-order field and a checkable operator list, and posts the chosen
 * settings on the event bus when Apply is pressed. Touching the sort field opens a list dialog
 * backed by UrutkanListContentAdapter; picking a row writes its label into the field, stores its
 * index and marks that row for the next opening. The operator list is filled through
 * deployOperator. Each checkbox adds or removes its operator string in mItemOperator, and rows
 * read that same list to restore their checked state. Apply posts the sort index together with
 * that shared list.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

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

public class FilterDraftFragment extends Fragment implements OperatorI {

    @BindView(R.id.fragment_filterDraft_etOrderBy)
    EditText mEtOrderBy;
    @BindView(R.id.fragment_filterDraft_rvContent)
    RecyclerView mRvContent;

    /**
     * Sort labels from the resource array; dialog row positions index into this list, and the
     * stored index is what Apply sends.
     */
    private ArrayList<String> mListFilter;
    private String[] mItemFilter;
    /**
     * Index of the chosen sort option; it stays 0 until the user picks one, so Apply sends the
     * first option by default.
     */
    private Integer mPositionFilter = 0;
    /**
     * Operator strings currently checked, shared by every operator row and passed to the filter
     * event on Apply.
     */
    private List<String> mItemOperator;

    /**
     * Kept across dialog openings so its lastChoice survives and the previous pick is marked when
     * the dialog reopens.
     */
    private UrutkanListContentAdapter mDialogAdapter;

    private OperatorListAdapter mAdapter;
    private OperatorListP mOperatorListP;
    private List<Operator> mOperators;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filter_draft, container, false);
        // Views must be bound before initViews, which configures mRvContent.
        ButterKnife.bind(this, v);
        initViews();
        initPresenter();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; mOperatorListP is created in onCreateView, which precedes
        // onResume, so it is already set here.
        mOperatorListP.loadData();
    }

    private void initPresenter() {
        mOperatorListP = new OperatorListP(this);
    }

    private void initViews() {
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The dialog adapter and the click callback both read labels from mListFilter, the list
        // built from this array.
        mItemFilter = getActivity().getResources().getStringArray(R.array.filter_draft_penjualan);
        mListFilter = new ArrayList<>(Arrays.asList(mItemFilter));

        mItemOperator = new ArrayList<>();

        mAdapter = new OperatorListAdapter(getActivity());

        mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListFilter);

    }

    @OnTouch(R.id.fragment_filterDraft_etOrderBy)
    public boolean showDialog(View v, MotionEvent event) {
        // Only ACTION_DOWN opens the dialog, so one touch gesture with its later MOVE and UP
        // events opens it once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final MaterialDialog materialDialog = DialogBuilder.showListDialog(getActivity(),
                    mDialogAdapter);
            // The callback is replaced on every opening so it dismisses the dialog just shown,
            // while the adapter itself is reused.
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int position) {
                    mEtOrderBy.setText(mListFilter.get(position));
                    mPositionFilter = position;
                    // Storing the index in the adapter makes onBindViewHolder mark this row next
                    // time; e.g. picking position 2 shows the icon only on row 2 when the dialog
                    // reopens.
                    mDialogAdapter.lastChoice = mPositionFilter;
                    materialDialog.dismiss();
                }
            });
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles the event
        // itself.
        return false;
    }

    @OnClick(R.id.fragment_filterDraft_btnApply)
    public void applyFilter() {
        // Sends the chosen sort index and the list of checked operator strings as they stand at
        // the moment of the tap.
        EventBus.getDefault().post(new FilterDraftEvent(mPositionFilter, mItemOperator));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployOperator(List<Operator> data) {
        // The adapter is filled first and then attached, so each delivery sets the same adapter
        // again with the new list.
        mAdapter.generate(data);
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * An inner class rather than a static one, so rows can read and change the fragment's
     * mItemOperator.
     */
    public class OperatorListAdapter extends RecyclerView.Adapter<OperatorListAdapter.ViewHolder> {

        Context context;
        List<Operator> mOperatorList = new ArrayList<>();

        public OperatorListAdapter(Context context) {
            this.context = context;
        }

        public void generate(List<Operator> operatorList) {
            clear();
            // The adapter keeps a reference to the given list, so that list's size drives
            // getItemCount.
            mOperatorList = operatorList;
            notifyDataSetChanged();
        }

        public void clear() {
            mOperatorList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()
            ).inflate(R.layout.item_filter_rvcontent, parent, false);
            ButterKnife.bind(v);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final Operator operator = mOperatorList.get(position);
            // An empty operator string is displayed as the literal text null; otherwise the string
            // itself is shown.
            holder.mTvItem.setText(operator.getOperator().isEmpty() ? "null" : operator.getOperator());

            //check listener
            holder.mCb.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (!holder.mCb.isChecked()) {
                            holder.mCb.setChecked(false);
                        }
                    }
                    return false;
                }
            });

            // The old listener is detached first because a recycled holder still carries the
            // listener of its previous operator, which would add or remove that operator when the
            // box is set for this row.
            holder.mCb.setOnCheckedChangeListener(null);
            // Checked state comes only from membership in mItemOperator, so it survives scrolling
            // and recycling; e.g. if the list holds A, a row for A is checked and a row for B is
            // not.
            holder.mCb.setChecked(mItemOperator.contains(operator.getOperator()));

            // Attached after setChecked so that only user changes, not the restore above, update
            // the list.
            holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mItemOperator.add(operator.getOperator());
                    } else {
                        // remove(Object) drops the first equal string, matching the single add
                        // made when this box was checked.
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

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Static, so it depends only on the label list and the callback it is given; lastChoice holds
     * the marked position, and its start value -1 matches no row.
     */
    public static class UrutkanListContentAdapter extends RecyclerView.Adapter
            <UrutkanListContentAdapter.ViewHolder> {

        Context context;
        private List<String> mArrayList = new ArrayList<>();
        private Callback mCallback;
        /**
         * The latest holder bound at each position; a click walks these to reset every row's
         * styling before highlighting the tapped one.
         */
        private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<>();
        private Integer lastChoice = -1;

        public interface Callback {
            void onItemClicked(int position);
        }

        public void setCallback(Callback callback) {
            this.mCallback = callback;
        }

        public UrutkanListContentAdapter(Context context, List<String> items) {
            this.context = context;
            mArrayList = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()
            ).inflate(R.layout.item_dialog_rvcontent, parent, false);
            ButterKnife.bind(v);
            return new ViewHolder(v, this);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.mTvItem.setText(mArrayList.get(position));
            // Color and icon are reset on every bind because holders are recycled and may still
            // carry another row's highlight.
            holder.mTvItem.setTextColor(Color.parseColor("#212121"));
            holder.mIvIcon.setVisibility(View.INVISIBLE);

            if (position == lastChoice) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            // Replaces any holder stored earlier for this position.
            mListViewHolder.put(position, holder);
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

            @BindView(R.id.dialog_rvcontent_rl)
            RelativeLayout mRl;
            @BindView(R.id.dialog_rvcontent_ivIcon)
            ImageView mIvIcon;
            @BindView(R.id.dialog_rvcontent_tvItem)
            TextView mTvItem;

            UrutkanListContentAdapter mAdapter;

            public ViewHolder(View itemView, UrutkanListContentAdapter adapter) {
                super(itemView);
                mAdapter = adapter;
                ButterKnife.bind(this, itemView);
                // Clicks anywhere on the row container are routed to onClick below.
                mRl.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Without a callback a tap does nothing, not even a highlight change.
                if (mAdapter.mCallback == null) {
                    return;
                }

                // Only taps on the row container pass; every cached row is first reset to the
                // default color with its icon hidden.
                if (v == mRl) {
                    //unmark all items
                    for (Map.Entry<Integer, ViewHolder> ph : mListViewHolder.entrySet()) {
                        ViewHolder viewHolder = ph.getValue();
                        viewHolder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        viewHolder.mIvIcon.setVisibility(View.INVISIBLE);
                    }

                    // The callback runs before this row is highlighted; in this fragment it stores
                    // the index and dismisses the dialog.
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    // Marks only the tapped row with the highlight color and a visible icon.
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setVisibility(View.VISIBLE);

                }
            }
        }
    }
}
