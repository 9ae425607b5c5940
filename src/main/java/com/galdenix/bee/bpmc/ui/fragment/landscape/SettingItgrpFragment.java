/*
 * Shows a vertical list of setting groups, taken from a string-array resource, with one row
 * highlighted as selected. onCreateView binds the RecyclerView, and then initViews reads the
 * titles and a USB preference flag and installs SettingGroupAdapter. The adapter gives each of the
 * first six rows a tinted icon. It highlights row 2 when the flag is set and row 0 otherwise, and
 * it remembers each bound holder by position. Tapping a row repaints the remembered holders as
 * unselected, highlights the tapped one and posts its position on the default EventBus as a
 * SettingItgrpEvent.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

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
import androidx.preference.PreferenceManager;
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

public class SettingItgrpFragment extends Fragment {
    private SettingGroupAdapter mAdapter;
    /**
     * Index of the row last touched; the click handler sets it to the clicked row's own position
     * and posts it.
     */
    private Integer mPosition = 0;
    private static List<Integer> mItgrp = new ArrayList<>();
    private String[] mItgrpSetting;
    private Boolean mUsbSetting;
    private ArrayList<String> mListItgrpSetting;

    @BindView(R.id.fragment_itgrpsetting_rvcontent)
    RecyclerView mRvContent;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_itgrp, container, false);
        // Must run before initViews, which uses the mRvContent bound here.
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
        mItgrpSetting = getActivity().getResources().getStringArray(R.array.setting_itgrp);
        // Read once each time the view is created, and onBindViewHolder uses it to pick the
        // initially highlighted row, so a later change to the preference only shows once the view
        // is recreated.
        mUsbSetting = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_usbsetting),false);
        // Copied into a growable ArrayList because the adapter's clear() empties the list in
        // place, which the fixed-size list from Arrays.asList would reject with
        // UnsupportedOperationException.
        mListItgrpSetting = new ArrayList<>(Arrays.asList(mItgrpSetting));
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps this same list object, so its clear() also empties mListItgrpSetting.
        mAdapter = new SettingGroupAdapter(getActivity(), mListItgrpSetting);
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * Non-static inner class: onBindViewHolder reads the fragment's mUsbSetting and resources, and
     * the touch listener writes mPosition, so it needs the enclosing fragment instance.
     */
    public class SettingGroupAdapter extends RecyclerView.Adapter<SettingGroupAdapter.ViewHolder>{

        Context context;
        private ArrayList<String> mArrayList;

        /**
         * The colour ints come from the binding and name the same resources that onBindViewHolder
         * uses, so a highlight painted on click matches one painted at bind time.
         */
        class ViewHolder extends RecyclerView.ViewHolder{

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

            @BindColor(R.color.rvcontent_itgrp)
            int rvcontent_itgrp;

            @BindColor(R.color.icons)
            int white;

            @BindColor(R.color.invoice_secondary_backgroud)
            int secondary_background;

            @BindColor(R.color.primary_dark)
            int primary_text;

            public ViewHolder(View v){
                super(v);
                ButterKnife.bind(this, v);
                // The arrow starts hidden, and only the highlighted row shows it.
                mIvIcon.setVisibility(View.INVISIBLE);
            }

            /**
             * Only holders recorded in mItgrpSettingListViewHolder are reset. The tapped holder is
             * in that map too, but it is painted after the loop, so it ends up highlighted.
             */
            @OnClick(R.id.itgrp_cv_content)
            public void onItgrpTouch(){
                // Reset every known row to the unselected look
                for (Map.Entry<Integer, ViewHolder> entry : mItgrpSettingListViewHolder.entrySet()) {
                    ViewHolder holder = entry.getValue();
                    holder.mCv.setBackgroundColor(secondary_background);
                    holder.mTvTitle.setTextColor(primary_text);
                    holder.mIvIcon.setVisibility(View.INVISIBLE);

                    // SRC_IN gives the icon the filter colour while keeping its own alpha shape,
                    // so the icon follows the text colour.
                    for (Drawable drawable : holder.mTvTitle.getCompoundDrawables()) {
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
                // Sends the position of the clicked row.
                mPosition = getAdapterPosition();
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is
                // detached at the moment of the click, and that value is posted as it is.
                EventBus.getDefault().post(new SettingItgrpEvent(mPosition));
            }
        }

        /**
         * Maps each bound position to the holder last bound there. onBindViewHolder fills it and
         * onItgrpTouch walks it to clear old highlights. Entries are only added or replaced, never
         * removed, not even by clear().
         */
        private HashMap<Integer, ViewHolder> mItgrpSettingListViewHolder = new HashMap<>();

        public SettingGroupAdapter(
                Context context, ArrayList<String> arrayList) {
            this.context = context;
            this.mArrayList = arrayList;
        }

        /**
         * Swaps in a new list reference and redraws, leaving the list the fragment passed in
         * unchanged.
         */
        public void generate(ArrayList<String> arrayList){
            this.mArrayList = arrayList;
            notifyDataSetChanged();
        }

        /**
         * Empties the current list in place and redraws, leaving zero rows.
         */
        public void clear(){
            mArrayList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //    setup custom row Layout file
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_itgrp_setting_rvcontent, parent, false);

            //    setup view holder reference
            ButterKnife.bind(itemLayoutView);
            ViewHolder viewHolder = new ViewHolder(itemLayoutView);

            // Row height is a fixed share of the list's measured height. With a list 1100 px tall,
            // each row is 1100 / 5.5 = 200 px, so five and a half rows fill the list. Before the
            // parent has been measured, this gives a height of 0.
            double height = parent.getMeasuredHeight();

            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(parent.getMeasuredWidth(), (int) (height / 5.5));
            itemLayoutView.setLayoutParams(layoutParams);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Positions 0 to 5 each get a left icon with 30 px of padding. Any other position gets
            // no call here and keeps whatever compound drawables the holder already had.
            switch (position){
                case 0:
                    holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cart_outline, 0, 0, 0);
                    holder.mTvTitle.setCompoundDrawablePadding(30);
                    break;
                case 1:
                    holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star, 0, 0, 0);
                    holder.mTvTitle.setCompoundDrawablePadding(30);
                    break;
                case 2:
                    holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_document, 0, 0, 0);
                    holder.mTvTitle.setCompoundDrawablePadding(30);
                    break;
                case 3:
                    holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.printer, 0, 0, 0);
                    holder.mTvTitle.setCompoundDrawablePadding(30);
                    break;
                case 4:
                    holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_setting_dd, 0, 0, 0);
                    holder.mTvTitle.setCompoundDrawablePadding(30);
                    break;
                case 5:
                    holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lifebuoy, 0, 0, 0);
                    holder.mTvTitle.setCompoundDrawablePadding(30);
                    break;
            }

            // Every icon is first tinted primary_dark, and the highlighted branches below retint
            // it white.
            for (Drawable drawable : holder.mTvTitle.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(holder.mTvTitle.getContext(), R.color.primary_dark), PorterDuff.Mode.SRC_IN));
                }
            }

            // Worked case: with the USB flag false, row 0 gets the primary background, white text
            // and a visible arrow, while rows 1 to 5 take the else branch. With the flag true, the
            // highlight moves to row 2 and row 0 falls to the else branch.
            if (mUsbSetting && position ==2){
                holder.mCv.setBackgroundColor(getResources().getColor(R.color.primary));
                holder.mIvIcon.setVisibility(View.VISIBLE);
                holder.mTvTitle.setTextColor(getResources().getColor(R.color.white));

                for (Drawable drawable : holder.mTvTitle.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(holder.mTvTitle.getContext(), R.color.white), PorterDuff.Mode.SRC_IN));
                    }
                }
            }else if (position == 0 && !mUsbSetting){
                holder.mCv.setBackgroundColor(getResources().getColor(R.color.primary));
                holder.mIvIcon.setVisibility(View.VISIBLE);
                holder.mTvTitle.setTextColor(getResources().getColor(R.color.white));

                for (Drawable drawable : holder.mTvTitle.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(holder.mTvTitle.getContext(), R.color.white), PorterDuff.Mode.SRC_IN));
                    }
                }
            }else{
                // The unselected look leaves the icon at the primary_dark tint set above.
                holder.mCv.setBackgroundColor(getResources().getColor(R.color.invoice_secondary_backgroud));
                holder.mTvTitle.setTextColor(getResources().getColor(R.color.primary_dark));
                holder.mIvIcon.setVisibility(View.INVISIBLE);
            }

            holder.mTvTitle.setText(mArrayList.get(position));
            // A recycled holder is stored under its new position and may also remain under a key
            // it was bound to earlier.
            mItgrpSettingListViewHolder.put(position, holder);
            // The touch arrives before the click, so mPosition briefly holds the bound position.
            // Returning false leaves the event unconsumed, so the card's click listener still
            // fires and then overwrites mPosition with getAdapterPosition.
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
            // An empty list gives zero rows.
            return mArrayList.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    }
}
