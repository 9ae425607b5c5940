/*
 * Shows the strings of the kas_itgrp array resource as a one-column list and lets the user pick
 * one row. onCreateView binds mRvContent and then builds KasGroupAdapter over a mutable copy of
 * the array. While binding rows, the adapter highlights the row at mSelected and records the
 * holder last bound at each position. A click resets every recorded holder, highlights the clicked
 * one, stores its position in mSelected and mPosition, and posts a KasEvent on the default
 * EventBus. onDestroyView must undo the binding that onCreateView made.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.KasEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class KasItgrpFragment extends Fragment
{
    /**
     * Static, so this list is shared by every instance of the fragment and outlives them; each
     * KasEvent carries this same list object.
     */
    private static List<Integer> mItgrp = new ArrayList<>();
    @BindView(R.id.fragment_itgrpkas_rvcontent)
    RecyclerView mRvContent;
    private KasGroupAdapter mAdapter;
    private String[] mItgrpKas;
    private ArrayList<String> mListItgrpKas;
    private Unbinder mUnbinder;
    /**
     * Position of the last touched or clicked row; onItgrpTouch sets it to the clicked row and
     * posts it. It starts at 0 to match the row
     * that is highlighted on first bind.
     */
    private Integer mPosition = 0;

    @Override
    public View onCreateView (LayoutInflater pLI, ViewGroup pContainer, Bundle pBn)
    {
        View view = pLI.inflate(R.layout.fragment_itgrp_kas, pContainer, false);
        // Binding must happen before initViews, which uses mRvContent.
        mUnbinder = ButterKnife.bind(this, view);

        initViews();
        return view;
    }

    @Override
    public void onSaveInstanceState (Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume ()
    {
        super.onResume();
    }

    @Override
    public void onDestroyView ()
    {
        super.onDestroyView();
        // Unbinding twice without a new bind throws IllegalStateException, so this call must pair
        // with the bind in onCreateView.
        mUnbinder.unbind();
        mAdapter = null;
    }

    private void initViews ()
    {
        mItgrpKas = getContext().getResources().getStringArray(R.array.kas_itgrp);
        // The list is copied into an ArrayList because the one from Arrays.asList is fixed-size,
        // and calling clear() on it would throw UnsupportedOperationException.
        mListItgrpKas = new ArrayList<>(Arrays.asList(mItgrpKas));
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds this same list, so the adapter's clear() also empties mListItgrpKas.
        mAdapter = new KasGroupAdapter(getActivity(), mListItgrpKas);
        mRvContent.setAdapter(mAdapter);
    }

    public class KasGroupAdapter extends RecyclerView.Adapter<KasGroupAdapter.ViewHolder>
    {
        Context context;
        private ArrayList<String> mArrayList;
        /**
         * The key is a row position and the value is the holder last bound there; onItgrpTouch
         * walks these entries to reset row styles.
         */
        private HashMap<Integer, ViewHolder> mItgrpKasListViewHolder = new HashMap<>();
        /**
         * Index of the highlighted row; onBindViewHolder checks it and onItgrpTouch changes it.
         */
        private int mSelected = 0;

        public KasGroupAdapter (Context context, ArrayList<String> arrayList)
        {
            this.context = context;
            mArrayList = arrayList;
        }

        public void generate (ArrayList<String> pArr)
        {
            // Takes the new list reference without copying it; notifyDataSetChanged then rebinds
            // the visible rows from it.
            mArrayList = pArr;
            notifyDataSetChanged();
        }

        public void clear ()
        {
            // Empties the shared list in place, so getItemCount becomes 0.
            mArrayList.clear();
            notifyDataSetChanged();
        }

        @Override
        public KasGroupAdapter.ViewHolder onCreateViewHolder (ViewGroup pVG, int pViewType)
        {
            View view = LayoutInflater.from(pVG.getContext()).inflate(R.layout.item_itgrp_rvcontent, pVG, false);
            ButterKnife.bind(view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder (ViewHolder pHolder, int pPosition)
        {
            // The selected row, row 0 at first, is highlighted and other rows are reset. The
            // ViewHolder constructor hides the icon, so only this branch and a click show it.
            if (pPosition == mSelected) {
                pHolder.mCv.setBackgroundColor(getResources().getColor(R.color.primary));
                pHolder.mIvIcon.setVisibility(View.VISIBLE);
                pHolder.mTvTitle.setTextColor(getResources().getColor(R.color.white));
            } else {
                pHolder.mCv.setBackgroundColor(pHolder.secondary_background);
                pHolder.mLineDivider.setVisibility(View.VISIBLE);
                pHolder.mTvTitle.setTextColor(pHolder.primary_text);
                pHolder.mIvIcon.setVisibility(View.INVISIBLE);
            }
            pHolder.mTvTitle.setText(mArrayList.get(pPosition));
            mItgrpKasListViewHolder.put(pPosition, pHolder);

            // Remember the touched row so the click handler can post its position
            pHolder.mCv.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch (View v, MotionEvent event)
                {
                    mPosition = pPosition;
                    // Returning false leaves the touch unconsumed, so the card still gets its
                    // click and onItgrpTouch runs.
                    return false;
                }
            });
        }

        @Override
        public int getItemCount ()
        {
            return mArrayList.size();
        }

        @Override
        public long getItemId (int position)
        {
            return super.getItemId(position);
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            @BindView(R.id.itgrp_cv_content)
            CardView mCv;
            @BindView(R.id.itgrp_tvTitle)
            TextView mTvTitle;
            @BindView(R.id.itgrp_ivArrow)
            ImageView mIvIcon;
            @BindView(R.id.itgrp_line_divider)
            View mLineDivider;

            /**
             * These colour fields are filled once, when the constructor binds the holder, and stay
             * fixed for its life.
             */
            @BindColor(R.color.rvcontent_itgrp)
            int rvcontent_itgrp;
            @BindColor(R.color.primary)
            int primary;
            @BindColor(R.color.invoice_secondary_backgroud)
            int secondary_background;
            @BindColor(R.color.primary_text)
            int primary_text;
            @BindColor(R.color.icons)
            int white;

            public ViewHolder (View view)
            {
                super(view);
                // Sets the view and colour fields and connects the card's click to onItgrpTouch.
                ButterKnife.bind(this, view);
                mIvIcon.setVisibility(View.INVISIBLE);
            }

            @OnClick(R.id.itgrp_cv_content)
            public void onItgrpTouch ()
            {
                // Example: row 0 is highlighted and row 3 is clicked. Every recorded holder, row 0
                // included, gets the secondary background, a visible divider, a primary_text title
                // and a hidden icon; the lines after the loop then restyle row 3 alone.
                for (Map.Entry entry : mItgrpKasListViewHolder.entrySet()) {
                    ViewHolder viewHolder = (ViewHolder) entry.getValue();
                    viewHolder.mCv.setBackgroundColor(secondary_background);
                    viewHolder.mLineDivider.setVisibility(View.VISIBLE);
                    viewHolder.mTvTitle.setTextColor(primary_text);
                    viewHolder.mIvIcon.setVisibility(View.INVISIBLE);
                }
                mCv.setBackgroundColor(primary);
                mLineDivider.setVisibility(View.INVISIBLE);
                mTvTitle.setTextColor(white);
                mIvIcon.setVisibility(View.VISIBLE);

                // Posts this holder's adapter position, which also becomes the selected row.
                mPosition = getAdapterPosition();
                mSelected = mPosition;
                // Subscribers on the default EventBus receive the row position and the shared
                // mItgrp list.
                EventBus.getDefault().post(new KasEvent(mPosition,mItgrp));
            }
        }
    }

}
