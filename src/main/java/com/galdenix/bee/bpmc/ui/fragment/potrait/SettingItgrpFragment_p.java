/*
 * Shows a list of setting group titles from a string array in a RecyclerView and reports which row
 * the user clicks. onCreateView inflates the layout and binds mRvContent, and only then does
 * initViews build the adapter on it. The adapter gives each row a height of the list's height
 * divided by 5.5, picks a tinted left icon by position and remembers each bound holder by
 * position. A click on a row's card resets all remembered rows, shows the arrow on the clicked one
 * and posts a SettingItgrpEvent with its adapter position on the default EventBus.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.SettingItgrpEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingItgrpFragment_p extends Fragment {

    private SettingGroupAdapter mAdapter;
    private String[] mItgrpSetting;
    private ArrayList<String> mListItgrpSetting;
    /**
     * Index of the row last touched. It stays -1 until a row gets a touch event; the click handler
     * sets it to the holder's own position and posts it.
     */
    private Integer mPosition = -1;

    @BindView(R.id.fragment_itgrpsetting_rvcontent)
    RecyclerView mRvContent;

    private static List<Integer> mItgrp = new ArrayList<>();

    public SettingItgrpFragment_p() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_itgrp_p, container, false);
        ButterKnife.bind(this, view);
        initViews();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(){
        // Titles come from the setting_itgrp string array, and their order decides which icon each
        // row gets in onBindViewHolder.
        mItgrpSetting = getActivity().getResources().getStringArray(R.array.setting_itgrp);
        // Copied into an ArrayList because the adapter's clear() removes elements, which the
        // fixed-size list from Arrays.asList would reject with UnsupportedOperationException.
        mListItgrpSetting = new ArrayList<>(Arrays.asList(mItgrpSetting));
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SettingGroupAdapter(getActivity(), mListItgrpSetting);
        mRvContent.setAdapter(mAdapter);
    }

    public class SettingGroupAdapter extends RecyclerView.Adapter<SettingGroupAdapter.ViewHolder> {

        /**
         * Holders keyed by the position they were last bound to; onItgrpTouch walks this map to
         * reset rows. A recycled holder is stored again under its new position and nothing is ever
         * removed, so one holder can sit under several keys.
         */
        private HashMap<Integer, ViewHolder> mItgrpSettingListViewHolder = new HashMap<>();
        Context context;
        private ArrayList<String> mArrayList;

        public SettingGroupAdapter(Context context, ArrayList<String> mArrayList) {
            this.context = context;
            this.mArrayList = mArrayList;
        }

        /**
         * Replaces the backing list by reference, not by copy, and redraws every row.
         */
        public void generate(ArrayList<String> mArrayList) {
            this.mArrayList = mArrayList;
            notifyDataSetChanged();
        }

        /**
         * Empties the list currently held. Until generate is called, that is the fragment's own
         * mListItgrpSetting, so the fragment sees the removal too.
         */
        public void clear() {
            this.mArrayList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_itgrp_setting_rvcontent_p, parent, false);
            ButterKnife.bind(view);
            ViewHolder viewHolder = new ViewHolder(view);

            /* Set size of list item */
            double measuredHeight = parent.getMeasuredHeight();
            // Row height is the list's measured height divided by 5.5 and truncated, so 1000 px
            // gives 181 px per row and about five and a half rows fit; the width fills the parent.
            int mainHeight = (int) (measuredHeight / 5.5);
            int width = parent.getMeasuredWidth();

            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    width, mainHeight);

            view.setLayoutParams(layoutParams);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Picks the left icon for positions 0 to 5, each with 130 px between icon and text. A
            // position above 5 matches no case and keeps whatever drawable the recycled holder
            // already had.
            switch (position){
                case 0:
                    holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cart_outline,0,0,0);
                    holder.mTvTitle.setCompoundDrawablePadding(130);
                    break;
                case 1:
                    holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star,0,0,0);
                    holder.mTvTitle.setCompoundDrawablePadding(130);
                    break;
                case 2:
                    holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_document,0,0,0);
                    holder.mTvTitle.setCompoundDrawablePadding(130);
                    break;
                case 3:
                    holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.printer,0,0,0);
                    holder.mTvTitle.setCompoundDrawablePadding(130);
                    break;
                case 4:
                    holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_setting_dd,0,0,0);
                    holder.mTvTitle.setCompoundDrawablePadding(130);
                    break;
                case 5:
                    holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lifebuoy,0,0,0);
                    holder.mTvTitle.setCompoundDrawablePadding(130);
                    break;
            }
            // SRC_IN keeps each drawable's shape but paints it entirely in primary_dark, so every
            // icon shows in that one color whatever its own colors are.
            for(Drawable drawable : holder.mTvTitle.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(holder.mTvTitle.getContext(), R.color.primary_dark), PorterDuff.Mode.SRC_IN));
                }
            }
            // Row 0 is drawn with its arrow shown, so the first group looks selected before any
            // click. Other rows hide the arrow with INVISIBLE, which keeps its space in the
            // layout.
            if (position == 0) {
                holder.mCv.setBackgroundColor(getResources().getColor(R.color.white));
                holder.mIvIcon.setVisibility(View.VISIBLE);
                holder.mTvTitle.setTextColor(getResources().getColor(R.color.primary_dark));
                for(Drawable drawable : holder.mTvTitle.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(holder.mTvTitle.getContext(), R.color.primary_dark), PorterDuff.Mode.SRC_IN));
                    }
                }
            } else {
                holder.mCv.setBackgroundColor(getResources().getColor(R.color.white));
                holder.mIvIcon.setVisibility(View.INVISIBLE);
            }

            holder.mTvTitle.setText(mArrayList.get(position));

            mItgrpSettingListViewHolder.put(position, holder);
            // Returning false leaves the touch unconsumed, so the card's click listener still
            // fires. The stored position is the one from this bind.
            holder.mCv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mPosition = position;
                    return false;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mArrayList.size();
        }

        @Override
        public long getItemId(int id) {
            return super.getItemId(id);
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.itgrp_cv_content)
            CardView mCv;
            @BindView(R.id.itgrp_tvTitle)
            TextView mTvTitle;
            @BindView(R.id.itgrp_ivArrow)
            ImageView mIvIcon;
            @BindView(R.id.itgrp_line_divider)
            View mLineDivider;

            @BindColor(R.color.primary)
            int primary;
            @BindColor(R.color.primary_dark)
            int primary_text;
            @BindColor(R.color.invoice_secondary_backgroud)
            int secondary_background;
            @BindColor(R.color.icons)
            int white;
            @BindColor(R.color.rvcontent_itgrp)
            int rvcontent_itgrp;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated view and color fields and hooks onItgrpTouch to the card's
                // click; the fields are not usable before this returns.
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.itgrp_cv_content)
            public void onItgrpTouch() {
                // Resets every remembered row to a white background, primary_text title, hidden
                // arrow and primary_dark icons, using this holder's color fields.
                for(Map.Entry<Integer, ViewHolder> entry : mItgrpSettingListViewHolder.entrySet()){
                    ViewHolder vh = entry.getValue();
                    vh.mCv.setBackgroundColor(white);
                    vh.mTvTitle.setTextColor(primary_text);
                    vh.mIvIcon.setVisibility(View.INVISIBLE);
                    for (Drawable drawable : vh.mTvTitle.getCompoundDrawables()) {
                        if (drawable != null) {
                            drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mTvTitle.getContext(), R.color.primary_dark), PorterDuff.Mode.SRC_IN));
                        }
                    }
                }
                // Then marks the clicked row. Its background and text color are the same as the
                // reset values, so only the visible arrow sets it apart.
                mCv.setBackgroundColor(white);
                mTvTitle.setTextColor(primary_text);
                mIvIcon.setVisibility(View.VISIBLE);
                for (Drawable drawable : mTvTitle.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mTvTitle.getContext(), R.color.primary_dark), PorterDuff.Mode.SRC_IN));
                    }
                }

                // Sends the position of the clicked row.
                mPosition = getAdapterPosition();
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
                // current position, and that value is posted unchanged. The value the touch
                // listener stored earlier is overwritten by then.
                EventBus.getDefault().post(new SettingItgrpEvent(mPosition));
            }
        }
    }
}
