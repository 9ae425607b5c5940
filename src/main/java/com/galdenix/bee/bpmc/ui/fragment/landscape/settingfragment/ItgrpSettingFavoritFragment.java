/*
 * Shows a list of Itgrp records as a single-selection list and announces the picked record over
 * the default EventBus. onCreateView binds views, sets up a vertical list and an adapter with no
 * data yet, then builds the presenter. Each onResume asks the presenter to load data, and the
 * ItgrpListView callback deployItgrp hands the records to the adapter and attaches it. The
 * adapter's selectedPos holds the selection: a tap highlights the row, stores its position, posts
 * an ItemEvent carrying the record's id, and rebinds the rows so only that position keeps the
 * highlighted look.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.ItemEvent;
import com.galdenix.bee.bpmc.ui.presenter.ItgrpListPresenter;
import com.galdenix.bee.bpmc.ui.view.ItgrpListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ItgrpSettingFavoritFragment extends Fragment implements ItgrpListView {

    @BindView(R.id.itgrp_rvcontent)
    RecyclerView mRvContent;

    private ItgrpListContentAdapter mAdapter;
    private Integer mClickStat;
    private ItgrpListPresenter mItgrpPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_itgrpfavsetting, container, false);
        ButterKnife.bind(this, view);
        // Order matters here: initViews uses mRvContent, which ButterKnife.bind has just filled,
        // and the presenter must exist before onResume calls it.
        initViews(view);
        initPresenter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded each time the fragment returns to the
        // foreground.
        mItgrpPresenter.loadData();
    }

    private void initViews(View view) {
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter is only created here and is not attached to the RecyclerView until
        // deployItgrp runs.
        mAdapter = new ItgrpListContentAdapter(getActivity());
    }

    private void initPresenter() {
        mItgrpPresenter = new ItgrpListPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItgrp(List<Itgrp> itgrps) {
        // The adapter is set again on each delivery, after generate has swapped in the new list.
        mAdapter.generate(itgrps);
        mRvContent.setAdapter(mAdapter);
    }

    public class ItgrpListContentAdapter extends RecyclerView.Adapter<ItgrpListContentAdapter.ViewHolder> {

        Context context;
        private List<Itgrp> mItrpList;
        /**
         * NO_POSITION means no row is highlighted until the first tap.
         */
        int selectedPos = RecyclerView.NO_POSITION;

        public ItgrpListContentAdapter(Context context) {
            mItrpList = new ArrayList<>();
            this.context = context;
        }

        /**
         * Empties the current list in place, then keeps a reference to the given list itself, so
         * the adapter reads the caller's list object directly.
         */
        public void generate(List<Itgrp> itgrps) {
            clear();
            this.mItrpList = itgrps;
            notifyDataSetChanged();
        }

        public void clear() {
            mItrpList.clear();
            notifyDataSetChanged();
        }

        /**
         * Maps each adapter position to the holder most recently bound there, and onClick walks it
         * to reset every row's look. Binding the same position again overwrites its entry, and
         * entries are never removed.
         */
        private HashMap<Integer, ViewHolder> mItgrpListViewHolder = new HashMap<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_itgrp_setting_rvcontent, parent, false);
            ButterKnife.bind(view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            // Selection is judged by the holder's current adapter position, while the row's data
            // comes from the position argument.
            boolean isSelected = (selectedPos == holder.getAdapterPosition());
            // The unselected look uses the secondary background, primary_dark text, a hidden arrow
            // and compound drawables tinted primary_dark. The else branch gives the selected look:
            // primary background, white text, visible arrow and white-tinted drawables.
            if (!isSelected) {
                holder.mCv.setBackgroundColor(holder.secondary_background);
                holder.mTvTitle.setTextColor(holder.primary_text);
                holder.mIvIcon.setVisibility(View.INVISIBLE);
                for (Drawable drawable : holder.mTvTitle.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(holder.mTvTitle.getContext(), R.color.primary_dark), PorterDuff.Mode.SRC_IN));
                    }
                }
            } else {
                holder.mCv.setBackgroundColor(holder.primary);
                holder.mTvTitle.setTextColor(holder.white);
                holder.mIvIcon.setVisibility(View.VISIBLE);
                for (Drawable drawable : holder.mTvTitle.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(holder.mTvTitle.getContext(), R.color.white), PorterDuff.Mode.SRC_IN));
                    }
                }
            }

            // An empty name shows the placeholder text instead of a blank title.
            holder.mTvTitle.setText(mItrpList.get(position).getName().isEmpty() ? "BELUM DI SET" : mItrpList.get(position).getName());
            mItgrpListViewHolder.put(position, holder);

        }

        @Override
        public int getItemCount() {
            return mItrpList.size();
        }

        /**
         * Its colour fields are filled from resources and its view fields point into the row
         * layout, both set by the binding the constructor runs.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindColor(R.color.icons)
            int white;
            @BindColor(R.color.primary)
            int primary;
            @BindColor(R.color.primary_dark)
            int primary_text;
            @BindColor(R.color.invoice_secondary_backgroud)
            int secondary_background;
            @BindColor(R.color.rvcontent_itgrp)
            int rvcontent_itgrp;

            @BindView(R.id.itgrp_cv_content)
            CardView mCv;
            @BindView(R.id.itgrp_tvTitle)
            TextView mTvTitle;
            @BindView(R.id.itgrp_ivArrow)
            ImageView mIvIcon;
            @BindView(R.id.itgrp_line_divider)
            View mLineDivider;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Every new row starts with the arrow hidden, matching the unselected look.
                mIvIcon.setVisibility(View.INVISIBLE);
            }

            /**
             * Tapping the card restyles rows at once, then rebinds the list, so the final look
             * comes from onBindViewHolder comparing each position with selectedPos. For example,
             * with row 0 selected and row 2 tapped, the loop resets both rows, row 2 is
             * highlighted, selectedPos becomes 2, and the rebind leaves only row 2 highlighted.
             */
            @OnClick(R.id.itgrp_cv_content)
            public void onClick() {

                // reset every bound holder to the unselected look before highlighting this one
                for (Map.Entry<Integer, ViewHolder> en : mItgrpListViewHolder.entrySet()) {
                    ViewHolder value = en.getValue();
                    value.mCv.setBackgroundColor(secondary_background);
                    value.mTvTitle.setTextColor(primary_text);
                    value.mIvIcon.setVisibility(View.INVISIBLE);
                    for (Drawable drawable : value.mTvTitle.getCompoundDrawables()) {
                        if (drawable != null) {
                            drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mTvTitle.getContext(), R.color.primary_dark), PorterDuff.Mode.SRC_IN));
                        }
                    }
                }

                mCv.setBackgroundColor(primary);
                mTvTitle.setTextColor(white);
                mIvIcon.setVisibility(View.VISIBLE);

                for (Drawable drawable : mTvTitle.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mTvTitle.getContext(), R.color.white), PorterDuff.Mode.SRC_IN));
                    }
                }

                // Stored before notifyDataSetChanged so the rebind sees the new selection.
                selectedPos = getAdapterPosition();
                // Subscribers receive the id of the record at the tapped position, not the
                // position itself.
                EventBus.getDefault().post(new ItemEvent(mItrpList.get(getAdapterPosition()).getId()));
                notifyDataSetChanged();

            }
        }
    }
}
