/*
 * A bottom-sheet filter in which the user picks a period and a sort order from list dialogs and
 * ticks Itgrp rows; Apply then posts all choices on the EventBus. ButterKnife binds the views in
 * onCreateView before the presenter and adapters are set up. Each onResume asks the presenter to
 * load data, and the loaded Itgrp list arrives through deployItgrp into ItgrpListAdapter. The
 * fragment's fields hold the selection: positions into the period and sort arrays, the computed
 * start date and the checked ids, which the row checkboxes edit in place.
 * UrutkanListContentAdapter is rebuilt for every dialog and reports the chosen row through its
 * Callback.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FilterRekapTransFragment extends BottomSheetDialogFragment implements ItgrpListView {

    private ItgrpListPresenter mItgrpListP;
    private ItgrpListAdapter mAdapter;
    private UrutkanListContentAdapter mDialogAdapter;

    @BindView(R.id.fragment_filterrekaptrans_etPeriode) EditText mEtPeriode;
    @BindView(R.id.fragment_filterrekaptrans_etUrutkan) EditText mEtUrutkan;
    @BindView(R.id.fragment_filterrekaptrans_rvKategori) RecyclerView mRvContent;
    private ArrayList<String> mListPeriode, mListSort;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    private String[] mItemPeriode, mItemSort;
    /**
     * Ids of the ticked Itgrp rows. The checkbox listeners add and remove ids in place, and
     * onApply posts this same list object, not a copy.
     */
    private List<Integer> mItgrp = new ArrayList<Integer>();
    /**
     * Indexes into the period and sort arrays. Both start at 0, so pressing Apply without opening
     * either dialog posts position 0 for each.
     */
    private Integer mItgrpp, mPeriodePosition = 0, mSortPosition = 0;
    /**
     * Start of the filtered range. It is set when the fragment is constructed, so until a period
     * is picked it holds the creation time, not the time of a later choice.
     */
    private Date mStartDate = new Date();

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This listener runs after every layout pass, not once. Each time, the sheet is forced to
        // expanded with a 1000-pixel peek height and the callback is set again, replacing the
        // earlier one.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            BottomSheetDialog d = (BottomSheetDialog) getDialog();
            if (d != null) {
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setPeekHeight(1000);
                    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // Dragging the sheet down to collapsed or hidden closes the whole
                            // fragment. The isStateSaved check skips the dismiss once the host has
                            // saved its state.
                            if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED || behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                                if (!isStateSaved()) {
                                    dismissAllowingStateLoss();
                                }
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                        }
                    });
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_filter_rekaptrans, container, false);
        // Binding must come first, because initViews uses mRvContent, which only the binding sets.
        ButterKnife.bind(this, view);

        initPresenter();
        initViews();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested again on every resume, not only on the first creation of the view.
        mItgrpListP.loadData();

    }

    private void initViews() {
        // The adapter is created empty here and attached to the list only when deployItgrp
        // delivers data.
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The texts of both dialogs come from these arrays. A position chosen later indexes into
        // the list copies made from them.
        mItemPeriode = getResources().getStringArray(R.array.filter_rekap_trans_periode);
        mItemSort = getResources().getStringArray(R.array.filter_rekap_trans);
        mListPeriode = new ArrayList<String>(Arrays.asList(mItemPeriode));
        mListSort= new ArrayList<String>(Arrays.asList(mItemSort));

        mAdapter = new ItgrpListAdapter(getActivity());
    }



    private void initPresenter() {
        mItgrpListP = new ItgrpListPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItgrp(List<Itgrp> itgrps) {
        // The adapter is set again after each load, so the RecyclerView rebinds all rows from the
        // new list.
        mAdapter.generate(itgrps);
        mRvContent.setAdapter(mAdapter);
    }


    @OnTouch(R.id.fragment_filterrekaptrans_etPeriode)
    public boolean showPeriodeDialog(View v, MotionEvent e) {
        // Only the initial press opens the dialog, so one tap shows one dialog. Returning false
        // leaves the event unconsumed, so the EditText's own touch handling still runs.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // A fresh adapter is built for each dialog. Only lastPeriode is set, so the icon marks
            // the current period while lastUrutkan stays at -1.
            mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListPeriode);
            mDialogAdapter.lastPeriode = mPeriodePosition;

            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);

            // The callback is attached after the dialog is shown, and a row's onClick returns
            // early while no callback is set.
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int position) {
                    // Example: choosing position 2 on the 15th of a month shows that entry's text
                    // and moves mStartDate back to the 15th of the previous month. The end date is
                    // taken only when Apply is pressed.
                    mEtPeriode.setText(mListPeriode.get(position));
                    mPeriodePosition = position;
                    mDialogAdapter.lastPeriode = mPeriodePosition;

                    Calendar cal = Calendar.getInstance();

                    // Case numbers follow the order of the period array. Position 0 starts now.
                    // Cases 1 to 3 each step back one week, month or year from now. Calendar.add
                    // clamps the day, so the 31st minus one month becomes the last day of a
                    // shorter month.
                    switch (position) {
                        case 0:
                            mStartDate = new Date();
                            break;
                        case 1: //WEEKLY
                            mStartDate = new Date();
                            cal.setTime(mStartDate);
                            cal.add(Calendar.WEEK_OF_MONTH, -1);
                            mStartDate = cal.getTime();
                            break;
                        case 2: //MONTHLY
                            mStartDate = new Date();
                            cal.setTime(mStartDate);
                            cal.add(Calendar.MONTH, -1);
                            mStartDate = cal.getTime();
                            break;
                        case 3: //YEARLY
                            mStartDate = new Date();
                            cal.setTime(mStartDate);
                            cal.add(Calendar.YEAR, -1);
                            mStartDate = cal.getTime();
                            break;
                        default:
                            break;
                    }

                    mDialog.dismiss();
                }
            });
        }

        return false;
    }


    @OnTouch(R.id.fragment_filterrekaptrans_etUrutkan)
    public boolean showUrutkanDialog(View v, MotionEvent e) {
        // Same flow as the period dialog, but only the sort position and its text change, and
        // mStartDate is left as it was.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListSort);
            // Only lastUrutkan is set, so this dialog's icon marks the current sort choice.
            mDialogAdapter.lastUrutkan = mSortPosition;

            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);

            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int position) {
                    mEtUrutkan.setText(mListSort.get(position));
                    mSortPosition = position;
                    mDialogAdapter.lastUrutkan = mSortPosition;

                    mDialog.dismiss();
                }
            });
        }

        return false;
    }

    @OnClick(R.id.fragment_filterrekaptrans_btnApply)
    public void onApply() {
        // The end of the range is the moment Apply is pressed. Apply can be pressed many times,
        // and each press posts a new event with the current choices.
        EventBus.getDefault().post(new FilterRekapTransProdukEvent(mItgrp, mSortPosition, mPeriodePosition, mStartDate, new Date()));
    }

    /**
     * Shows the loaded Itgrp rows as checkboxes and keeps the fragment's mItgrp in step with what
     * is ticked.
     */
    public class ItgrpListAdapter extends RecyclerView.Adapter<ItgrpListAdapter.ViewHolder> {

        private List<Itgrp> mItrpList = new ArrayList<>();
        Context context;

        public ItgrpListAdapter(Context context) {
            this.context = context;
        }




        /**
         * Drops the first two entries of the passed list in place before keeping it, so the list
         * needs at least two entries or remove throws IndexOutOfBoundsException. After this call
         * the adapter holds the caller's list itself.
         */
        public void generate(List<Itgrp> itgrps) {
            clear();
            itgrps.remove(0);
            itgrps.remove(0);
            mItrpList = itgrps;
            notifyDataSetChanged();
        }

        public void clear() {
            mItrpList.clear();

            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter_rvcontent, parent, false);
            ButterKnife.bind(view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            final Itgrp itgrp = mItrpList.get(position);

            // Rows named all or semua, in any letter case, skip the binding below, so here they
            // get no text, touch listener or checkbox listener.
            if (!itgrp.getName().equalsIgnoreCase("all") && !itgrp.getName().equalsIgnoreCase("semua")) {
                holder.mTvItem.setText(itgrp.getName());

                holder.mRl.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The press is claimed so the rest of the gesture arrives here; a scroll
                        // ends in ACTION_CANCEL, so only a completed tap toggles the checkbox.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            return true;
                        }
                        // A completed tap flips the checkbox, which fires the checked-change
                        // listener that updates mItgrp.
                        if (event.getAction() == MotionEvent.ACTION_UP){
                            if (!holder.mCb.isChecked()){
                                holder.mCb.setChecked(true);
                            } else {
                                holder.mCb.setChecked(false);
                            }
                        }
                        return false;
                    }
                });

                // The old listener is removed first, so that restoring the state of a recycled row
                // does not fire it and add or remove an id for a different Itgrp.
                holder.mCb.setOnCheckedChangeListener(null);
                // The checked state is read from mItgrp, not from the view, so ticks survive
                // scrolling and recycling.
                holder.mCb.setChecked(mItgrp.contains(itgrp.getId()));
                holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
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

            @BindView(R.id.item_filter_rvContent_rl) RelativeLayout mRl;
            @BindView(R.id.item_filter_rvContent_cb) CheckBox mCb;
            @BindView(R.id.item_filter_rvContent_tvItem) TextView mTvItem;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * One list adapter serves both dialogs. It shows the given strings, marks the stored selection
     * with the icon and passes a tapped row's position to the callback.
     */
    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder> {

        private List<String> mList = new ArrayList<>();
        /**
         * The last holder bound at each position, so onClick can reset the highlight of every row
         * bound so far.
         */
        private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<>();

        Context context;

        public UrutkanListContentAdapter(Context context, List<String> items) {
            this.context = context;
            this.mList = items;
        }

        /**
         * -1 matches no position, so a dialog marks only the selection that was set for it.
         */
        private Integer lastPeriode = -1, lastUrutkan = -1;
        private Callback mCallback;

        public void setCallback(Callback callback) {
            this.mCallback = callback;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialog_rvcontent, parent, false);

            ButterKnife.bind(view);

            return new ViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.mTvItem.setText(mList.get(position));
            // Every bind resets the colour and hides the icon, so a recycled holder loses the
            // highlight of its earlier row before the stored selection is applied again.
            holder.mTvItem.setTextColor(Color.parseColor("#212121"));
            holder.mIvIcon.setVisibility(View.INVISIBLE);

            if (position == lastPeriode) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            if (position == lastUrutkan) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            mListViewHolder.put(position, holder);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.dialog_rvcontent_rl) RelativeLayout mRl;
            @BindView(R.id.dialog_rvcontent_tvItem) TextView mTvItem;
            @BindView(R.id.dialog_rvcontent_ivIcon) ImageView mIvIcon;

            UrutkanListContentAdapter mAdapter;

            public ViewHolder(@NonNull View itemView, UrutkanListContentAdapter adapter) {
                super(itemView);
                mAdapter = adapter;

                ButterKnife.bind(this, itemView);
                mRl.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Taps are ignored until the fragment has attached a callback.
                if (mAdapter.mCallback == null)
                    return;

                if (v == mRl) {
                    // Every remembered row is reset to the plain colour and hidden icon, then the
                    // position is reported and only this row is highlighted.
                    Iterator iterator = mListViewHolder.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<Integer, ViewHolder> entry = (Map.Entry<Integer, ViewHolder>) iterator.next();

                        UrutkanListContentAdapter.ViewHolder viewHolder = entry.getValue();
                        viewHolder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        viewHolder.mIvIcon.setVisibility(View.INVISIBLE);
                    }

                    // getAdapterPosition gives the row's current position, which the fragment uses
                    // as an index into mListPeriode or mListSort.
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
}
