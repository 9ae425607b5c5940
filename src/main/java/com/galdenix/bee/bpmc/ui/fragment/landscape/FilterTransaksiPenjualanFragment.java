/*
 * Shows a sales transaction filter pane with a sort-order text field and an operator list with
 * checkboxes. Touching the field opens a dialog that lists labels from a string-array resource.
 * The chosen index is kept in mPositionFilter, and the ticked operator names in mItemOperator;
 * both adapters write into these through a callback or checkbox listeners. onCreateView binds the
 * views, builds the adapters and then creates the presenter; every onResume asks the presenter to
 * load operators, which come back through deployOperator. The apply button posts the current index
 * and name list on the default EventBus.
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

import androidx.annotation.Nullable;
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

public class FilterTransaksiPenjualanFragment extends Fragment implements OperatorI{

    @BindView(R.id.fragment_filterTransaksiPenjualan_etOrderBy)
    EditText mEtOrderBy;
    @BindView(R.id.fragment_filterTransaksiPenjualan_rvContent)
    RecyclerView mRvContent;

    /**
     * Sort-order labels from the filter_trans_penjualan array; mListFilter holds the same entries
     * as a list, which the dialog adapter shows and the dialog callback indexes.
     */
    private String[] mItemFilter;
    private ArrayList<String> mListFilter;
    /**
     * Names of the operators whose checkbox is ticked, in tick order. OperatorListAdapter
     * listeners add and remove entries, and applyFilter sends this list.
     */
    private List<String> mItemOperator;
    private List<Operator> mOperators;
    private OperatorListAdapter mAdapter;
    private UrutkanListContentAdapter mDialogAdapter;
    private OperatorListP mOperatorListP;


    /**
     * Index into mListFilter of the chosen sort order. It starts at 0, so applyFilter sends the
     * first entry even if the dialog was never opened, yet the dialog marks no row until a pick is
     * made.
     */
    private Integer mPositionFilter = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_transaksi_penjualan, container, false);
        ButterKnife.bind(this, view);
        // initViews must run first, because it creates mAdapter, which deployOperator needs once
        // the presenter delivers data.
        initViews();
        initPresenter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads operators on each resume; the result arrives through deployOperator.
        mOperatorListP.loadData();
    }

    private void initViews(){
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        mItemFilter = getActivity().getResources().getStringArray(R.array.filter_trans_penjualan);
        mListFilter = new ArrayList<String>(Arrays.asList(mItemFilter));

        mItemOperator = new ArrayList<>();
        // The operator adapter starts empty and is only attached to the RecyclerView when
        // deployOperator supplies data.
        mAdapter = new OperatorListAdapter(getActivity());
        mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListFilter);
    }

    private void initPresenter(){
        mOperatorListP = new OperatorListP(this);
    }

    /**
     * Opens the sort dialog only on ACTION_DOWN, so each touch gesture opens it once. The callback
     * is replaced on every open and captures that dialog instance, so a pick dismisses the right
     * dialog. Returning false leaves the event unconsumed, so the text field still gets the touch.
     */
    @OnTouch(R.id.fragment_filterTransaksiPenjualan_etOrderBy)
    public boolean showDialog(View view, MotionEvent e){

        final MaterialDialog materialDialog;
        if( e.getAction() == MotionEvent.ACTION_DOWN ) {
            materialDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int position) {
                    // A pick updates the field text, the stored index and the adapter's
                    // lastOperator, so reopening the dialog marks the chosen row. For example,
                    // picking row 2 sets both mPositionFilter and lastOperator to 2.
                    mEtOrderBy.setText(mListFilter.get(position));
                    mPositionFilter = position;
                    mDialogAdapter.lastOperator = mPositionFilter;
                    materialDialog.dismiss();
                }
            });
        }
        return false;
    }

    @OnClick(R.id.fragment_filterTransaksiPenjualan_btnApply)
    public void applyFilter(){
        // Nothing is reset after posting, so a second apply sends the same selection again.
        FilterTransPenjualanEvent event = new FilterTransPenjualanEvent(mPositionFilter, mItemOperator);
        EventBus.getDefault().post(event);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void deployOperator(List<Operator> operators) {
        // Runs after every load, so each resume refreshes the rows. Ticked names stay in
        // mItemOperator and show up checked again when rows are bound.
        this.mOperators = operators;
        mAdapter.generate(mOperators);
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * Dialog list of sort-order labels with one marked row. lastOperator is the position that gets
     * the icon on bind. Clicks recolor rows directly through the holders recorded in
     * mListViewHolder. The class is static, so it reaches the fragment only through the Callback
     * that showDialog sets.
     */
    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder>{

        Context context;
        private List<String> mArrayList = new ArrayList<>();
        private Callback mCallback;
        /**
         * Position-to-holder map filled on every bind; onClick walks it to unmark all rows before
         * marking the clicked one.
         */
        private HashMap<Integer, UrutkanListContentAdapter.ViewHolder> mListViewHolder = new HashMap<>();
        /**
         * Position drawn with a visible icon on bind. -1 matches no position, so no row is marked
         * until the fragment sets a value.
         */
        private Integer lastOperator = -1;

        public UrutkanListContentAdapter(Context context, List<String> arrayList) {
            this.context = context;
            this.mArrayList = arrayList;
        }

        public void setCallback(Callback callback) {
            this.mCallback = callback;
        }

        @Override
        public UrutkanListContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_rvcontent, parent,false);
            ButterKnife.bind(view);
            return new UrutkanListContentAdapter.ViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(UrutkanListContentAdapter.ViewHolder holder, int position) {

            // Every bind resets the text color and hides the icon first, because a recycled holder
            // may still show another row's marking; only the lastOperator row gets its icon back.
            holder.mTvItem.setText(mArrayList.get(position));
            holder.mTvItem.setTextColor(Color.parseColor("#212121"));
            holder.mIvIcon.setVisibility(View.INVISIBLE);
            if(position == lastOperator){
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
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

        /**
         * Inner class of the adapter, so mListViewHolder in onClick is the enclosing adapter's
         * map; mAdapter is that same adapter and is used to reach the callback.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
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
                mRl.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // With no callback set, a click changes nothing, not even the row colors.
                if (mAdapter.mCallback == null) {
                    return;
                }

                if (view == mRl) {
                    // Unmarks every recorded holder, then reports the position and marks this row.
                    // The callback dismisses the dialog before the marking lines below run.
                    for(Map.Entry<Integer, UrutkanListContentAdapter.ViewHolder> thisEntry : mListViewHolder.entrySet()) {
                        UrutkanListContentAdapter.ViewHolder thisHolder = thisEntry.getValue();
                        thisHolder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        thisHolder.mIvIcon.setVisibility(View.INVISIBLE);
                    }
                    // getAdapterPosition gives the row's current position, which the fragment uses
                    // as an index into mListFilter.
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setVisibility(View.VISIBLE);
                }
            }
        }


        public interface Callback {
            void onItemClicked(int position);
        }
    }

    /**
     * Operator rows with checkboxes. As a non-static inner class it reads and writes the
     * fragment's mItemOperator, the only record of what is ticked; each bind rebuilds the
     * on-screen checkbox state from it.
     */
    public class OperatorListAdapter extends RecyclerView.Adapter<OperatorListAdapter.ViewHolder>{

        List<Operator> mOperatorList = new ArrayList<>();
        Context context;

        public OperatorListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Clears the list it held before, then keeps the given list itself with no copy and
         * redraws all rows.
         */
        public void generate(List<Operator> operator){
            clear();
            this.mOperatorList = operator;
            notifyDataSetChanged();
        }

        public void clear() {
            mOperatorList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_rvcontent, parent, false);
            ButterKnife.bind(view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final  ViewHolder holder, int position) {
            // getOperator() serves as both the label and the key in mItemOperator, so two
            // operators with the same name share one checked state.
            final Operator operator = mOperatorList.get(position);
            holder.mTvItem.setText(operator.getOperator());

            holder.mRl.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The press is claimed so the rest of the gesture arrives here; a scroll ends
                    // in ACTION_CANCEL, so only a completed tap toggles the checkbox.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        return true;
                    }
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    // Toggling fires the checkbox listener set below, which updates mItemOperator.
                    // For example, tapping an unchecked row named A adds A, and tapping it again
                    // removes A.
                    if(holder.mCb.isChecked()){
                        holder.mCb.setChecked(false);
                    }else{
                        holder.mCb.setChecked(true);
                    }
                    return false;
                }
            });

            // The old listener is removed first because a recycled holder still carries the
            // listener of its previous operator. Setting the checked state with that listener
            // attached would add or remove the other operator's name.
            holder.mCb.setOnCheckedChangeListener(null);
            holder.mCb.setChecked(mItemOperator.contains(operator.getOperator()));

            holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The listener fires only on a real change, and remove drops one matching
                    // entry, so each name is added and removed in step with its checkbox.
                    if(b == true){
                        mItemOperator.add(operator.getOperator());
                    }else{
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
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
