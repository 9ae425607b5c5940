/*
 * Builds a stock-check filter screen from three inputs: a price range, a sort choice picked from a
 * dialog, and a checklist of item groups. When the apply button is pressed, these are sent
 * together as a FilterCekStokEvent on the EventBus. Views are bound in onCreateView, where the
 * presenter is also created, and the presenter is asked to load on every onResume. Item groups
 * arrive through deployItgrp from the ItgrpListView interface. The sort dialog reports its choice
 * through a callback that updates filtertype and posFilter. The inner group adapter writes checked
 * group ids straight into the fragment's mItgrp list and isFilteredByCategory flag.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.annotation.SuppressLint;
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
import com.galdenix.bee.beebl.event.FilterCekStokEvent;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.NumberFormatEdittext;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.ItgrpListPresenter;
import com.galdenix.bee.bpmc.ui.view.ItgrpListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FilterCekStokFragment extends Fragment
        implements ItgrpListView {

    @BindView(R.id.fragment_filterCekStok_rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_filterCekStok_etHargaMax)
    EditText mEtHargaMax;
    @BindView(R.id.fragment_filterCekStok_etHargaMin)
    EditText mEtHargaMin;
    @BindView(R.id.fragment_filterCekStok_etOrderBy)
    EditText mEtOrderBy;

    private ItgrpListPresenter mItgrpListP;
    private ItgrpListAdapter mAdapter;
    private UrutkanListContentAdapter mDialogAdapter;
    private String[] mItemFilter;
    private ArrayList<String> mListFilter;
    private BigDecimal mHargaMax, mHargaMin;
    /**
     * Ids of the checked groups. The inner adapter's checkbox listeners update it, and onApply
     * passes this same list into the event.
     */
    private List<Integer> mItgrp = new ArrayList<>();

    /**
     * Text of the last chosen sort option, empty until one is picked. It is handed to each new
     * dialog adapter so that option shows its mark.
     */
    public String filtertype ="";
    private MaterialDialog materialDialog;
    /**
     * Index in mListFilter of the chosen sort option; -1 while none has been picked.
     */
    private Integer posFilter = -1;
    public Boolean isFilteredByCategory = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_filter_cek_stok,
                container,
                false);
        // Binding must come before initViews and initListener, which use the bound fields.
        // initPresenter must run before onResume calls loadData on mItgrpListP.
        ButterKnife.bind(this, view);
        initViews();
        initPresenter();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the groups on every resume. generate clears the adapter's previous list first,
        // so rows are replaced rather than appended.
        mItgrpListP.loadData();
    }

    private void initViews() {
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mItemFilter = getActivity().getResources().getStringArray(R.array.filter_cek_stok);
        mListFilter = new ArrayList<>(Arrays.asList(mItemFilter));
        // The adapter is only created here; it is attached to the RecyclerView in deployItgrp.
        mAdapter = new ItgrpListAdapter(getActivity());
    }

    private void initPresenter() {
        mItgrpListP = new ItgrpListPresenter(this);
    }

    private void initListener() {
        mEtHargaMax.addTextChangedListener(new NumberFormatEdittext(mEtHargaMax));
        mEtHargaMin.addTextChangedListener(new NumberFormatEdittext(mEtHargaMin));
    }

    @OnTouch(R.id.fragment_filterCekStok_etOrderBy)
    public boolean showDialog(View v, MotionEvent event) {
        // Only ACTION_DOWN opens the dialog, so the later move and up events of the same gesture
        // do not open more dialogs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A fresh adapter is built on every open with the current filtertype, so the
            // previously chosen option is marked when the list appears.
            mDialogAdapter = new UrutkanListContentAdapter(
                    getActivity(),
                    mListFilter,
                    filtertype);
            materialDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int position) {
                    // Example: picking position 2 puts mListFilter.get(2) into the field, copies
                    // that text to filtertype and stores 2 in posFilter before the dialog closes.
                    mEtOrderBy.setText(mListFilter.get(position));
                    filtertype = mEtOrderBy.getText().toString();
                    posFilter = position;
                    materialDialog.dismiss();
                }
            });
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles it normally.
        return false;
    }

    @OnClick(R.id.fragment_filterCekStok_btnApply)
    public void onApply() {
        // validate returns true on every path, so the event is posted on each apply; calling it
        // first fills mHargaMax and mHargaMin from the fields.
        if (validate()) {
            // If no sort option was picked, posFilter is -1 and filtertype is empty.
            EventBus.getDefault().post(new FilterCekStokEvent(posFilter, filtertype, mHargaMax, mHargaMin, mItgrp));
        }
    }

    private boolean validate() {


        // An empty or plain "0" maximum becomes Double.MAX_VALUE, which leaves the range open at
        // the top.
        if (mEtHargaMax.length() == 0) {
            mHargaMax = BigDecimal.valueOf(Double.MAX_VALUE);
        }else if (mEtHargaMax.getText().toString().equals("0")){
            mHargaMax = BigDecimal.valueOf(Double.MAX_VALUE);
        } else {
            // Commas and periods are stripped before parsing, so "1.250.000" and "1,250,000" both
            // become 1250000. Text that is still not a whole number makes Long.parseLong throw
            // NumberFormatException.
            mHargaMax = BigDecimal.valueOf(
                    Long.parseLong(mEtHargaMax.getText().toString().replaceAll("[,.]", "")));
        }


        // An empty or plain "0" minimum becomes zero, the bottom of the range.
        if (mEtHargaMin.length() == 0) {
            mHargaMin = BigDecimal.ZERO;

        }else if (mEtHargaMin.getText().toString().equals("0")){
            mHargaMin = BigDecimal.ZERO;

        } else {
            mHargaMin = BigDecimal.valueOf(
                    Long.parseLong(mEtHargaMin.getText().toString().replaceAll("[,.]", "")));
        }


        return true;
    }

    @Override
    public void deployItgrp(List<Itgrp> itgrps) {
        // generate drops the first two entries of the incoming list before the rows are shown.
        mAdapter.generate(itgrps);
        mRvContent.setAdapter(mAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Declared as an inner class, not static, because its checkbox listeners write the enclosing
     * fragment's mItgrp and isFilteredByCategory.
     */
    public class ItgrpListAdapter extends RecyclerView.Adapter<ItgrpListAdapter.ViewHolder> {

        private List<Itgrp> mItgrpList = new ArrayList<>();
        Context context;

        public ItgrpListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the passed list itself after removing its first two elements, so the caller's list
         * is changed too; for example, five groups give three rows. The list needs at least two
         * entries, or remove(0) throws IndexOutOfBoundsException.
         */
        public void generate(List<Itgrp> itgrpsg) {
            clear();
            itgrpsg.remove(0);
            itgrpsg.remove(0);
            mItgrpList = itgrpsg;
            notifyDataSetChanged();
        }

        public void clear() {
            mItgrpList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView =  LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_filter_rvcontent, parent, false);
            ButterKnife.bind(itemView);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder,@SuppressLint("RecyclerView") int position) {
            final Itgrp itgrp = mItgrpList.get(position);
            holder.mTvItem.setText(itgrp.getName());
            // The old listener is removed before setChecked, so restoring the state of a recycled
            // holder does not fire the previous row's listener and alter mItgrp.
            holder.mCb.setOnCheckedChangeListener(null);
            // Checked state is read from mItgrp, not kept in the view, so each group keeps its
            // tick when rows are scrolled and rebound.
            holder.mCb.setChecked(mItgrp.contains(itgrp.getId()));
            holder.mCb.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (!holder.mCb.isChecked()){
                            holder.mCb.setChecked(false);
                        }
                    }
                    return false;
                }
            });

            holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // The checked state is tracked only in mItgrp; isFilteredByCategory
                        // is true while any group remains checked.
                        mItgrp.add(itgrp.getId());
                        isFilteredByCategory = true;
                    } else {
                        // Boxing the id makes List.remove match it as a value rather than treat it
                        // as a list index.
                        mItgrp.remove(Integer.valueOf(itgrp.getId()));
                        isFilteredByCategory = !mItgrp.isEmpty();
                    }
                }

            });
        }

        @Override
        public int getItemCount() {
            return mItgrpList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_filter_rvContent_rl)
            RelativeLayout mRl;
            @BindView(R.id.item_filter_rvContent_cb)
            CheckBox mCb;
            @BindView(R.id.item_filter_rvContent_tvItem)
            TextView mTvItem;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Declared static, so it holds no reference to the fragment; it reports choices only through
     * the Callback given to setCallback.
     */
    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder> {

        Context context;
        private List<String> mArrayList;
        private String getLastOrder;
        private Callback mCallback;
        /**
         * Holders seen by onBindViewHolder, keyed by position, so onClick can clear the earlier
         * highlight. A later bind at the same position replaces that entry.
         */
        private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<>();

        public UrutkanListContentAdapter(Context context, List<String> arrayList, String lastOrder) {
            this.context = context;
            this.mArrayList = arrayList;
            this.getLastOrder = lastOrder;
        }

        public void setCallback(Callback callback) {
            this.mCallback = callback;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_dialog_rvcontent, parent, false);
            ButterKnife.bind(v);
            return new ViewHolder(v, this);
        }

        @Override
        public void onBindViewHolder(UrutkanListContentAdapter.ViewHolder holder, int position) {
            holder.mTvItem.setText(mArrayList.get(position));
            holder.mTvItem.setTextColor(Color.parseColor("#212121"));
            holder.mIvIcon.setVisibility(View.INVISIBLE);
            // The colour and icon are reset first, and the mark is shown only when the row text
            // matches the last order, ignoring case. Without the reset, a recycled holder would
            // keep an old mark.
            if (holder.mTvItem.getText().toString().equalsIgnoreCase(getLastOrder)) {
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
                this.mAdapter = adapter;
                ButterKnife.bind(this, itemView);

                mRl.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // With no callback set, a click changes nothing, not even the highlight.
                if (mAdapter.mCallback == null) {
                    return;
                }
                if (v == mRl) {
                    // Every recorded row goes back to the default colour with a hidden icon before
                    // this row is highlighted, so among the recorded holders only the clicked one
                    // stays marked.
                    for (Map.Entry<Integer, ViewHolder> r : mListViewHolder.entrySet()) {
                        ViewHolder vh = r.getValue();
                        vh.mTvItem.setTextColor(Color.parseColor("#212121"));
                        vh.mIvIcon.setVisibility(View.INVISIBLE);
                    }
                    // The callback runs before this row is highlighted; in the fragment, that
                    // callback dismisses the dialog.
                    mAdapter.mCallback.onItemClicked(this.getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Receives the adapter position of the clicked row.
         */
        public interface Callback {

            public void onItemClicked(int position);

        }
    }
}
