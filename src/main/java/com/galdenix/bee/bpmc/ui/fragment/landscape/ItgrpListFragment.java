/*
 * Shows item groups as a vertical list in which one row at a time is highlighted, and posts the
 * tapped group's id on the default EventBus. onCreateView binds the views, sets up the layout
 * manager and adapter, and creates the presenter with this fragment as its view. Each onResume
 * asks the presenter to load data, and the list then arrives through deployItgrp, which fills and
 * attaches the adapter. The fragment field mClickStat holds the highlighted index and is shared by
 * the adapter's bind step and the row click handler, which both paint rows from it.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.ItemEvent;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.ItgrpListPresenter;
import com.galdenix.bee.bpmc.ui.view.ItgrpListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ItgrpListFragment extends Fragment implements ItgrpListView {

    @BindView(R.id.itgrp_rvcontent)
    RecyclerView mRvContent;

    private ItgrpListPresenter mItgrpPresenter;
    private ItgrpListContentAdapter mAdapter;
    /**
     * Index of the highlighted row, or null until a row is tapped; deployItgrp does not reset it,
     * so after a reload the same index stays highlighted.
     */
    private Integer mClickStat;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_itgrplist, container, false);
        // Binding has to come before initViews, which reads mRvContent.
        ButterKnife.bind(this, view);
        initViews(view);
        initPresenter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs on every resume, not only after creation, so coming back to this screen
        // refreshes the list.
        mItgrpPresenter.loadData();
    }

    private void initViews(View root) {
        mRvContent.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvContent.setLayoutManager(layoutManager);
        // The adapter is attached only in deployItgrp, so until data arrives the RecyclerView has
        // no adapter.
        mAdapter = new ItgrpListContentAdapter(getActivity());
    }

    private void initPresenter() {
        mItgrpPresenter = new ItgrpListPresenter(this);
    }

    @Override
    public void deployItgrp(List<Itgrp> itgrpList) {
        // An empty list still goes on to the adapter below, so the rows are emptied behind the
        // dialog.
        if (itgrpList.size() == 0) {
            showDialogUpdate();
        }
        mAdapter.generate(itgrpList);
        mRvContent.setAdapter(mAdapter);
    }

    private void showDialogUpdate() {
        // Info dialog whose positive button finishes the host activity, so the way past an empty
        // list is leaving the screen.
        MaterialDialog materialDialog = DialogBuilder.showInfoDialogs(getActivity(), "", "Data Kosong! Pastikan data tidak kosong lalu silahkan perbarui data lagi");
        materialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                getActivity().finish();
            }
        });
        // Non-cancelable, so back or an outside tap cannot dismiss it and leave the empty list
        // showing.
        materialDialog.setCancelable(false);
        materialDialog.show();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Inner, non-static class so that rows can read and write the fragment's mClickStat.
     */
    public class ItgrpListContentAdapter extends RecyclerView.Adapter<ItgrpListContentAdapter.ViewHolder> {

        private List<Itgrp> mItrpList = new ArrayList<>();
        /**
         * Maps each bound position to the holder last bound there, so a click can reset the
         * highlight on every row it knows; a reused holder may sit under several keys, and
         * resetting it twice paints the same result.
         */
        private HashMap<Integer, ViewHolder> mItgrpListViewHolder = new HashMap<>();
        Context context;

        public ItgrpListContentAdapter(Context context) {
            this.context = context;
        }

        /**
         * clear empties the list object stored by the previous call before the new one is stored,
         * so a caller must not keep using a list it handed over earlier.
         */
        public void generate(List<Itgrp> itgrps) {
            clear();
            mItrpList = itgrps;
            notifyDataSetChanged();
        }

        public void clear() {
            mItrpList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_itgrp_rvcontent, parent, false);
            ButterKnife.bind(view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // An empty name shows a fixed placeholder label instead of blank text.
            holder.mTvTitle.setText(mItrpList.get(position).getName().isEmpty() ? "BELUM DI SET" : mItrpList.get(position).getName());
            // Example: with mClickStat 2, position 2 gets the primary background, a hidden
            // divider, white text and a visible arrow; position 0 gets the rvcontent_itgrp
            // background, a visible divider, primary_text and a hidden arrow. Both states are set
            // on every bind because holders are reused.
            boolean selected = mClickStat != null && mClickStat == position;
            holder.mCv.setBackgroundColor(selected ? holder.primary : holder.rvcontent_itgrp);
            holder.mLineDivider.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
            holder.mTvTitle.setTextColor(selected ? holder.white : holder.primary_text);
            holder.mIvIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            mItgrpListViewHolder.put(position, holder);
        }

        @Override
        public int getItemCount() {
            return mItrpList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.itgrp_ivArrow)
            ImageView mIvIcon;
            @BindView(R.id.itgrp_tvTitle)
            TextView mTvTitle;
            @BindView(R.id.itgrp_line_divider)
            View mLineDivider;
            @BindView(R.id.itgrp_cv_content)
            CardView mCv;
            @BindColor(R.color.rvcontent_itgrp)
            int rvcontent_itgrp;
            @BindColor(R.color.icons)
            int white;
            @BindColor(R.color.primary)
            int primary;
            @BindColor(R.color.primary_text)
            int primary_text;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The arrow starts hidden; onBindViewHolder sets its visibility again on each
                // bind.
                mIvIcon.setVisibility(View.INVISIBLE);
            }

            /**
             * Repaints every recorded holder to the normal look, then highlights this one in place
             * without notifying the adapter, so nothing is rebound; mClickStat keeps rows bound
             * later consistent.
             */
            @OnClick(R.id.itgrp_tvTitle)
            public void onClick() {
                for (Map.Entry<Integer, ViewHolder> entry : mItgrpListViewHolder.entrySet()) {
                    ViewHolder viewHolder = entry.getValue();
                    viewHolder.mCv.setBackgroundColor(rvcontent_itgrp);
                    viewHolder.mLineDivider.setVisibility(View.VISIBLE);
                    viewHolder.mTvTitle.setTextColor(primary_text);
                    viewHolder.mIvIcon.setVisibility(View.INVISIBLE);
                }
                mCv.setBackgroundColor(primary);
                mLineDivider.setVisibility(View.INVISIBLE);
                mTvTitle.setTextColor(white);
                mIvIcon.setVisibility(View.VISIBLE);
                mClickStat = getAdapterPosition();

                // Listeners get the tapped group's id through EventBus, not through a callback on
                // this fragment.
                EventBus.getDefault().post(new ItemEvent(mItrpList.get(getAdapterPosition()).getId()));
                Log.i("RVADAPTER", "CLICKED");
            }
        }
    }
}
