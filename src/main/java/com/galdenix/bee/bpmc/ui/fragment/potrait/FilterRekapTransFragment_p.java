/*
 * Shows a filter form for a transaction recap: a period picker, a sort picker and a checkbox list
 * of item groups, with an Apply button that posts the chosen filter on EventBus. onCreateView
 * binds the views, creates the presenter and prepares the pickers and adapter. onResume asks the
 * presenter to load data, and deployItgrp fills and attaches the group list. Shared state is set
 * in three places: checkbox listeners add and remove group ids in mItgrp, and the picker dialog
 * callbacks set the period and sort indexes and mStartDate. onApply reads all of them. Each picker
 * press builds a new row adapter whose marker fields show the current choice.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.event.FilterRekapTransProdukEvent;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.ItgrpListPresenter;
import com.galdenix.bee.bpmc.ui.view.ItgrpListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FilterRekapTransFragment_p extends Fragment implements ItgrpListView {
    @BindView(R.id.fragment_filterrekaptrans_etPeriode)
    EditText mEtPeriode;

    @BindView(R.id.fragment_filterrekaptrans_etUrutkan)
    EditText mEtUrutkan;

    @BindView(R.id.fragment_filterrekaptrans_rvKategori)
    RecyclerView mRvContent;

    private ItgrpListAdapter mAdapter;
    private UrutkanListContentAdapter mDialogAdapter;

    /**
     * Ids of the checked groups. Row checkbox listeners add and remove ids here, row binding reads
     * it back, and onApply sends it.
     */
    private List<Integer> mItgrp = new ArrayList<>();
    private Integer mItgrpp;

    private ItgrpListPresenter mItgrpListP;
    private ArrayList<String> mListPeriode;
    private ArrayList<String> mListSort;
    private String[] mItemPeriode;
    private String[] mItemSort;
    /**
     * Index into mListPeriode. It starts at 0 and is sent with Apply even when the user never
     * opens the period picker.
     */
    private Integer mPeriodePosition = 0;
    /**
     * Index into mListSort. It is set only by the sort dialog and starts at 0.
     */
    private Integer mSortPosition = 0;
    /**
     * Starts at the time the fragment was created. Each period pick sets it again.
     */
    private Date mStartDate = new Date();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_rekaptrans_p, container, false);
        // Binding has to come before initViews, which uses mRvContent.
        ButterKnife.bind(this, view);
        initPresenter();
        initViews();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is reloaded on every resume. The checked ids in mItgrp persist between loads
        // because row binding restores each checkbox from that list.
        mItgrpListP.loadData();
    }

    private void initViews() {
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The two string arrays supply the picker rows, and their positions are the indexes that
        // Apply sends.
        mItemPeriode = getResources().getStringArray(R.array.filter_rekap_trans_periode);
        mItemSort = getResources().getStringArray(R.array.filter_rekap_trans);

        mListPeriode = new ArrayList<>(Arrays.asList(mItemPeriode));
        mListSort = new ArrayList<>(Arrays.asList(mItemSort));

        // The adapter is created here but attached only in deployItgrp, so the list stays empty
        // until groups arrive.
        mAdapter = new ItgrpListAdapter(getActivity());

    }

    private void initPresenter() {
        mItgrpListP = new ItgrpListPresenter(this);
    }

    @Override
    public void deployItgrp(List<Itgrp> itgrps) {
        // generate removes the first two entries of the list passed in and keeps that same list
        // object. The adapter is set again on each delivery.
        mAdapter.generate(itgrps);
        mRvContent.setAdapter(mAdapter);
    }

    @OnTouch(R.id.fragment_filterrekaptrans_etPeriode)
    public boolean showPeriodeDialog(View view, MotionEvent motionEvent) {
        // The dialog opens only on ACTION_DOWN, so the MOVE and UP events of the same press do not
        // open more dialogs.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListPeriode);
            // Only lastPeriode is set on this adapter; lastUrutkan stays -1, so only the current
            // period row shows the marker.
            mDialogAdapter.lastPeriode = mPeriodePosition;
            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
            // The callback is attached after the dialog is shown. A row click made before that is
            // ignored by the holder's null check.
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int i) {
                    mEtPeriode.setText(mListPeriode.get(i));
                    mPeriodePosition = i;
                    mDialogAdapter.lastPeriode = mPeriodePosition;

                    Calendar calendar = Calendar.getInstance();
                    // The start is now for 0, else now minus one week, month or year. For example,
                    // picking 2 on 31 March gives the last day of February, because Calendar
                    // clamps the day.
                    switch (i) {
                        // Choosing 0 sets the start to the moment of the pick, and onApply uses
                        // the moment of Apply as the end. An index above 3 leaves mStartDate
                        // unchanged.
                        case 0:
                            mStartDate = new Date();
                            break;
                        case 1:
                            mStartDate = new Date();
                            calendar.setTime(mStartDate);
                            // Adding -1 to WEEK_OF_MONTH moves the date back seven days, and the
                            // time of day is kept.
                            calendar.add(Calendar.WEEK_OF_MONTH, -1);
                            mStartDate = calendar.getTime();
                            break;
                        case 2:
                            mStartDate = new Date();
                            calendar.setTime(mStartDate);
                            calendar.add(Calendar.MONTH, -1);
                            mStartDate = calendar.getTime();
                            break;
                        case 3:
                            mStartDate = new Date();
                            calendar.setTime(mStartDate);
                            calendar.add(Calendar.YEAR, -1);
                            mStartDate = calendar.getTime();
                            break;
                    }
                    // The dialog is dismissed inside the callback. The holder then highlights its
                    // own row, which is no longer on screen.
                    mDialog.dismiss();
                }
            });
        }

        // Returning false leaves the touch to the EditText's own handling.
        return false;
    }

    @OnTouch(R.id.fragment_filterrekaptrans_etUrutkan)
    public boolean showUrutkanDialog(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            // This follows the same pattern as the period picker but marks the row through
            // lastUrutkan, and it does not change the dates.
            mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListSort);
            mDialogAdapter.lastUrutkan = mSortPosition;
            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int i) {
                    mEtUrutkan.setText(mListSort.get(i));
                    mSortPosition = i;
                    mDialogAdapter.lastUrutkan = mSortPosition;
                    mDialog.dismiss();
                }
            });
        }
        return false;
    }

    @OnClick(R.id.fragment_filterrekaptrans_btnApply)
    public void onApply() {
        // The event carries the selected ids, the sort index, the period index, the start date and
        // the current time as the end. If no period was picked, the start is the time the fragment
        // was created.
        EventBus.getDefault().post(new FilterRekapTransProdukEvent(
                mItgrp,
                mSortPosition,
                mPeriodePosition,
                mStartDate,
                new Date()
        ));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * This is an inner class so that row listeners can reach the fragment's mItgrp.
     */
    public class ItgrpListAdapter extends RecyclerView.Adapter<ItgrpListAdapter.ViewHolder> {
        private List<Itgrp> mItrpList = new ArrayList<>();
        Context context;

        public ItgrpListAdapter(Context context) {
            this.context = context;
        }

        public void generate(List<Itgrp> itgrps) {
            // clear empties the list currently held, which after an earlier generate is the list
            // the caller passed in then.
            clear();
            // The first two groups are dropped. A list with fewer than two entries makes remove(0)
            // throw IndexOutOfBoundsException.
            itgrps.remove(0);
            itgrps.remove(0);
            // The caller's list becomes the backing list without being copied.
            mItrpList = itgrps;
            notifyDataSetChanged();
        }

        public void clear() {
            mItrpList.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_filter_rvcontent, viewGroup, false);
            ButterKnife.bind(view);

            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
            final Itgrp itgrp = mItrpList.get(i);

            // Rows named all or semua, compared without case, are skipped: no text, listener or
            // check state is set on the holder.
            if (!itgrp.getName().equalsIgnoreCase("all") &&
                    !itgrp.getName().equalsIgnoreCase("semua")) {
                viewHolder.mTvItem.setText(itgrp.getName());
                // A toggle on ACTION_UP changes the checkbox, which fires the checked-change
                // listener below, so both paths update mItgrp.
                viewHolder.mRl.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        // The press is claimed so the rest of the gesture arrives here; a scroll
                        // ends in ACTION_CANCEL, so only a completed tap toggles the checkbox.
                        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                            return true;
                        }
                        if (ev.getAction() == MotionEvent.ACTION_UP) {
                            if (!viewHolder.mCb.isChecked()) {
                                viewHolder.mCb.setChecked(true);
                            } else {
                                viewHolder.mCb.setChecked(false);
                            }
                        }
                        return false;
                    }
                });

                // The old listener is removed first, so that setting the state on a recycled
                // holder cannot fire the previous row's listener and add or remove the wrong id.
                viewHolder.mCb.setOnCheckedChangeListener(null);
                // The checked state comes from mItgrp and not from the holder, so it is right
                // after recycling and after a reload.
                viewHolder.mCb.setChecked(mItgrp.contains(itgrp.getId()));
                viewHolder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Each check appends the id without testing whether it is already
                            // present.
                            mItgrp.add(itgrp.getId());
                        } else {
                            mItgrp.remove(itgrp.getId());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mItrpList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_filter_rvContent_rl)
            RelativeLayout mRl;

            @BindView(R.id.item_filter_rvContent_cb)
            CheckBox mCb;

            @BindView(R.id.item_filter_rvContent_tvItem)
            TextView mTvItem;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Serves both picker dialogs. lastPeriode and lastUrutkan hold the current choice, and -1
     * matches no row. mListViewHolder remembers bound holders so a click can clear the old marker.
     */
    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder> {
        Context context;
        private List<String> mList = new ArrayList<>();
        private Callback mCallback;
        private Integer lastUrutkan = -1;
        private Integer lastPeriode = -1;
        /**
         * Maps each position to the last holder bound there. A recycled holder can stay under its
         * old key as well, and clearing a holder twice does no harm.
         */
        private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<Integer, ViewHolder>();

        public UrutkanListContentAdapter(Context context, List<String> mList) {
            this.context = context;
            // The fragment's list is stored by reference, not copied.
            this.mList = mList;
        }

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
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // Holders are recycled, so the colour and icon are reset before the marker check. For
            // example, with lastPeriode 2 only row 2 shows the icon. The red highlight colour is
            // applied only on click, never during binding.
            viewHolder.mTvItem.setText(mList.get(i));
            viewHolder.mTvItem.setTextColor(Color.parseColor("#212121"));
            viewHolder.mIvIcon.setVisibility(View.INVISIBLE);

            if (i == lastPeriode) {
                viewHolder.mIvIcon.setVisibility(View.VISIBLE);
            }
            if (i == lastUrutkan) {
                viewHolder.mIvIcon.setVisibility(View.VISIBLE);
            }

            // Every bound holder is recorded here so that the click handler can reach the rows
            // that are currently visible.
            mListViewHolder.put(i, viewHolder);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * Receives the adapter position of the clicked row.
         */
        public interface Callback {
            void onItemClicked(int position);
        }

        /**
         * This is an inner class so the click handler can reach the adapter's mListViewHolder.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.dialog_rvcontent_rl)
            RelativeLayout mRl;

            @BindView(R.id.dialog_rvcontent_ivIcon)
            ImageView mIvIcon;

            @BindView(R.id.dialog_rvcontent_tvItem)
            TextView mTvItem;

            UrutkanListContentAdapter mAdapter;


            public ViewHolder(@NonNull View itemView, UrutkanListContentAdapter adapter) {
                super(itemView);
                this.mAdapter = adapter;

                ButterKnife.bind(this, itemView);
                // Only the row's RelativeLayout takes clicks, and onClick checks for that view.
                mRl.setOnClickListener(this);
            }


            @Override
            public void onClick(View view) {
                // Without a callback the click is ignored and the markers stay as they are.
                if (mAdapter.mCallback == null) {
                    return;
                }
                if (view == mRl) {

                    // The marker is cleared on every recorded holder before the clicked row is
                    // marked, so at most one row shows it.
                    for (Map.Entry<Integer, ViewHolder> entry : mListViewHolder.entrySet()) {
                        ViewHolder holder = entry.getValue();

                        // to reset selected marker from last selected item
                        holder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        holder.mIvIcon.setVisibility(View.INVISIBLE);

                    }

                    // The callback runs before this row is highlighted. In the fragment, the
                    // callback records the choice and dismisses the dialog.
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
