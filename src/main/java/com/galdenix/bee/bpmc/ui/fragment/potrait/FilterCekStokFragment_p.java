/*
 * Builds the stock-check filter screen: a price range, a sort order chosen from a dialog, and a
 * checkbox list of item groups. Each time the screen resumes, the presenter reloads the groups and
 * passes them to deployItgrp, which fills ItgrpListAdapter. While the user works, the checkbox
 * listeners and the sort dialog callback write into the fragment's fields (mItgrp, filtertype,
 * posFilter). When Apply is pressed, validate() turns the two price fields into BigDecimal bounds.
 * All of this state is then posted on the default EventBus as one FilterCekStokEvent.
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

/**
 * Acts as the ItgrpListView that the presenter calls back, so deployItgrp, showLoading and
 * hideLoading are the presenter's entry points into this screen.
 */
public class FilterCekStokFragment_p extends Fragment implements ItgrpListView {

    @BindView(R.id.fragment_filterCekStok_rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_filterCekStok_etHargaMax)
    EditText mEtHargaMax;
    @BindView(R.id.fragment_filterCekStok_etHargaMin)
    EditText mEtHargaMin;
    @BindView(R.id.fragment_filterCekStok_etOrderBy)
    EditText mEtOrderBy;

    /**
     * Ids of the checked item groups. ItgrpListAdapter adds and removes ids here, and onApply
     * sends this list with the event. It lives on the fragment, so checks survive row recycling
     * and reloads.
     */
    private List<Integer> mItgrp = new ArrayList<>();
    /**
     * Text of the chosen sort option, or empty when none has been chosen. It is passed to the
     * dialog adapter so it can mark the current choice.
     */
    public String filtertype = "";
    private BigDecimal mHargaMin, mHargaMax;
    /**
     * Index of the chosen sort option in mListFilter. The value -1 means nothing has been picked
     * yet, and that is what gets posted in that case.
     */
    private Integer posFilter = -1;
    /**
     * Set only by ItgrpListAdapter's checkbox listener. This class only writes it.
     */
    public Boolean isFilteredByCategory = false;

    //filter
    private String[] mItemFilter;
    private ArrayList<String> mListFilter;

    private ItgrpListAdapter mAdapter;
    private UrutkanListContentAdapter mDialogAdapter;
    private ItgrpListPresenter mItgrpListP;
    private MaterialDialog materialDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filter_cek_stok_p, container, false);
        // Binding must happen before initViews and initListener, because both use the @BindView
        // fields.
        ButterKnife.bind(this, v);
        initViews();
        // The presenter is created here so that it already exists when onResume calls loadData.
        initPresenter();
        initListener();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen rebuilds the group list through
        // deployItgrp.
        mItgrpListP.loadData();
    }

    private void initViews() {
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Sort labels come from a string-array resource. They are copied into an ArrayList so the
        // dialog adapter and the click callback can index them by position.
        mItemFilter = getActivity().getResources().getStringArray(R.array.filter_cek_stok);
        mListFilter = new ArrayList<>(Arrays.asList(mItemFilter));

        // The adapter is attached to the RecyclerView only in deployItgrp, after the first data
        // arrives.
        mAdapter = new ItgrpListAdapter(getActivity());
    }

    private void initPresenter() {
        mItgrpListP = new ItgrpListPresenter(this);
    }

    private void initListener() {

        // Both price fields get the same NumberFormatEdittext watcher. validate() therefore strips
        // commas and dots before parsing.
        mEtHargaMax.addTextChangedListener(new NumberFormatEdittext(mEtHargaMax));
        mEtHargaMin.addTextChangedListener(new NumberFormatEdittext(mEtHargaMin));

    }

    /**
     * Turns the price fields into bounds. An empty field or exactly "0" means no limit: the max
     * becomes Double.MAX_VALUE and the min becomes zero. Otherwise commas and dots are removed and
     * the digits are parsed as a long, so "1.250.000" becomes 1250000. Text that still has
     * non-digits after stripping makes Long.parseLong throw NumberFormatException. Otherwise the
     * method returns true.
     */
    private boolean validate() {

        if (mEtHargaMax.length() == 0)
            mHargaMax = BigDecimal.valueOf(Double.MAX_VALUE);
        else {
            if (mEtHargaMax.getText().toString().equals("0")) {
                mHargaMax = BigDecimal.valueOf(Double.MAX_VALUE);
            } else {
                mHargaMax = BigDecimal.valueOf(Long.parseLong(mEtHargaMax.getText().toString().replaceAll("[,.]", "")));
            }
        }

        if (mEtHargaMin.length() == 0)
            mHargaMin = BigDecimal.ZERO;
        else {
            if (mEtHargaMin.getText().toString().equals("0")) {
                mHargaMin = BigDecimal.ZERO;
            } else {
                mHargaMin = BigDecimal.valueOf(Long.parseLong(mEtHargaMin.getText().toString().replaceAll("[,.]", "")));
            }
        }
        return true;
    }

    /**
     * Reacts only to ACTION_DOWN, so one tap opens one dialog. Returning false leaves the touch
     * unconsumed.
     */
    @OnTouch(R.id.fragment_filterCekStok_etOrderBy)
    public boolean showDialog(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A fresh adapter is built on each open with the current filtertype, so the row chosen
            // last time shows its icon.
            mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListFilter, filtertype);

            materialDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int position) {
                    // Copies the chosen label into the field and into filtertype, and records its
                    // index. posFilter and filtertype therefore always describe the same option
                    // once one is picked.
                    mEtOrderBy.setText(mListFilter.get(position));
                    filtertype = mEtOrderBy.getText().toString();
                    posFilter = position;
                    materialDialog.dismiss();
                }
            });
        }
        return false;
    }

    /**
     * validate() runs first because it fills mHargaMax and mHargaMin, which the event reads.
     */
    @OnClick(R.id.fragment_filterCekStok_btnApply)
    public void onApply() {
        if (validate())
            EventBus.getDefault().post(new FilterCekStokEvent(posFilter, filtertype, mHargaMax, mHargaMin, mItgrp));
    }

    @Override
    public void deployItgrp(List<Itgrp> itgrpList) {
        // generate replaces the adapter's contents before the adapter is attached. The first call
        // attaches it, and later calls re-attach the same instance.
        mAdapter.generate(itgrpList);
        mRvContent.setAdapter(mAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Lists the sort options in the dialog. It marks the option whose text matches getLastOrder,
     * and reports clicks by position through Callback.
     */
    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder> {

        Context context;
        private List<String> mArrayList;
        /**
         * Last holder bound at each position. A click walks this map to clear the highlight on
         * every row it knows about.
         */
        private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<>();
        private Callback mCallback;
        private String getLastOrder;

        public UrutkanListContentAdapter(Context context, List<String> arrayList, String getLastOrder) {
            this.context = context;
            this.mArrayList = arrayList;
            this.getLastOrder = getLastOrder;
        }

        public void setCallback(Callback callback) {
            mCallback = callback;
        }

        public interface Callback {
            public void onItemClicked(int position);
        }

        @Override
        public UrutkanListContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_rvcontent, parent, false);
            ButterKnife.bind(view);
            return new ViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Colour and icon are reset on every bind before the match check, so a recycled holder
            // does not keep the mark from another row.
            holder.mTvItem.setText(mArrayList.get(position));
            holder.mTvItem.setTextColor(Color.parseColor("#212121"));
            holder.mIvIcon.setVisibility(View.INVISIBLE);
            // The match ignores case.
            if (holder.mTvItem.getText().toString().equalsIgnoreCase(getLastOrder)) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
            // Overwrites any earlier holder stored for this position.
            mListViewHolder.put(position, holder);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            return mArrayList.size();
        }

        /**
         * An inner class, so it reaches mListViewHolder of the adapter that created it. mAdapter
         * refers to that same adapter.
         */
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

                //event listener
                mRl.setOnClickListener(this);
            }

            @Override
            public void onClick(final View view) {
                // With no callback set, a click does nothing, not even the highlight change.
                if (mAdapter.mCallback == null)
                    return;
                if (view == mRl) {
                    // Clears every known row first, then reports the click, then highlights this
                    // row. The result is that only the clicked row ends up marked.
                    for (Map.Entry entry : mListViewHolder.entrySet()) {
                        ViewHolder vh = (ViewHolder) entry.getValue();
                        vh.mTvItem.setTextColor(Color.parseColor("#212121"));
                        vh.mIvIcon.setVisibility(View.INVISIBLE);
                    }

                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * An inner class of the fragment, so its checkbox listeners write straight into the fragment's
     * mItgrp and isFilteredByCategory.
     */
    public class ItgrpListAdapter extends RecyclerView.Adapter<ItgrpListAdapter.ViewHolder> {
        private List<Itgrp> mItgrpList = new ArrayList<>();

        Context context;

        public ItgrpListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Drops the first two entries of the incoming list before showing it, so [A, B, C, D]
         * shows C and D. The caller's list is modified and kept as the adapter's data. A list with
         * fewer than two entries makes remove(0) throw IndexOutOfBoundsException.
         */
        public void generate(List<Itgrp> itgrpList) {
            clear();
            itgrpList.remove(0);
            itgrpList.remove(0);
            mItgrpList = itgrpList;
            notifyDataSetChanged();
        }

        public void clear() {
            mItgrpList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ItgrpListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_rvcontent, parent, false);
            ButterKnife.bind(view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Itgrp itgrp = mItgrpList.get(position);
            holder.mTvItem.setText(itgrp.getName());
            // Returns false so the CheckBox still handles the touch and toggles as usual.
            holder.mCb.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(motionEvent.getAction() == MotionEvent.ACTION_UP && !holder.mCb.isChecked()){
                        holder.mCb.setChecked(false);

                    }
                    return false;
                }
            });

            // The old listener is removed before the state is restored. Otherwise setChecked on a
            // recycled holder would fire the previous row's listener and add or remove the wrong
            // id.
            holder.mCb.setOnCheckedChangeListener(null);
            // The checked state comes from mItgrp, not from the view. A group therefore stays
            // checked after scrolling or a reload if its id is still in the list.
            holder.mCb.setChecked(mItgrp.contains(itgrp.getId()));
            // A new listener is set on each bind, replacing any left from an earlier row.
            // isFilteredByCategory is true while any group remains checked.
            holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // This fires only on a real change, so one check adds the id once.
                        mItgrp.add(itgrp.getId());
                        isFilteredByCategory = true;
                    } else {
                        mItgrp.remove(itgrp.getId());
                        isFilteredByCategory = !mItgrp.isEmpty();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItgrpList.size();
        }

        /**
         * All three fields are bound from the row layout in the constructor.
         */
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
}
