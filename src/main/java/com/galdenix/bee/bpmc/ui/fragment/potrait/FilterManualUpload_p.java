/*
 * Lets the user choose a sort order and a period for manual uploads, and posts both indexes when
 * Apply is clicked. Touching either text field opens a list dialog. Each opening builds a fresh
 * option adapter over that field's list and seeds the marker for the stored choice. The click
 * callback writes the label into the field, saves the index and closes the dialog. Both indexes
 * start at 0 and go out together in a FilterManualUploadEvent on the default EventBus. View
 * bindings are held in mUnbinder and released in onDestroyView.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.event.FilterManualUploadEvent;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FilterManualUpload_p extends Fragment {

    @BindView(R.id.fragment_filteruploadmanual_etOrderBy)
    EditText mEtOrderBy;
    @BindView(R.id.fragment_filteruploadmanual_etPeriode)
    EditText mEtPeriode;
    @BindView(R.id.fragment_filteruploadmanual_btnApply)
    BImgButton mBtnApply;
    /**
     * Indexes into filter_manual_upload and filter_rekap_trans_periode respectively; both start at
     * 0, so Apply without a choice sends the first entry of each.
     */
    private Integer mSortPosition = 0;
    private Integer mPeriodePosition = 0;
    private String[] mItemPeriode;
    private String[] mItemSort;
    private ArrayList<String> mListPeriode;
    private ArrayList<String> mListSort;
    /**
     * Shared by both dialogs and replaced on each opening, so the callbacks always update the
     * adapter of the dialog last shown.
     */
    private UrutkanListContentAdapter mDialogAdapter;
    private Unbinder mUnbinder;

    public FilterManualUpload_p() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_manual_upload_p, container, false);
        // Kept so onDestroyView can release the view references; the null check there prevents a
        // second unbind, which would throw.
        mUnbinder = ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void initViews() {
        mItemPeriode = getResources().getStringArray(R.array.filter_rekap_trans_periode);
        mItemSort = getResources().getStringArray(R.array.filter_manual_upload);
        mListPeriode = new ArrayList<>(Arrays.asList(mItemPeriode));
        mListSort = new ArrayList<>(Arrays.asList(mItemSort));
    }

    @OnTouch(R.id.fragment_filteruploadmanual_etPeriode)
    public boolean showPeriodeDialog(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new adapter per opening keeps the other dialog's marker out: the constructor
            // leaves both markers at -1 and only lastPeriode is set here.
            mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListPeriode);

            // Example: if period 2 was picked before, lastPeriode is 2 and row 2 shows its icon;
            // before any pick it is 0, so the first row is marked.
            mDialogAdapter.lastPeriode = mPeriodePosition;
            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int position) {

                    mEtPeriode.setText(mListPeriode.get(position));
                    mPeriodePosition = position;
                    mDialogAdapter.lastPeriode = mPeriodePosition;

                    mDialog.dismiss();
                }
            });
        }
        // Not consuming the touch leaves the EditText's own handling in place.
        return false;
    }

    @OnTouch(R.id.fragment_filteruploadmanual_etOrderBy)
    public boolean showUrutkanDialog(View view, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListSort);

            // Only lastUrutkan is seeded here, so a period choice never marks a row in the sort
            // list.
            mDialogAdapter.lastUrutkan = mSortPosition;
            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int position) {

                    mEtOrderBy.setText(mListSort.get(position));
                    mSortPosition = position;
                    mDialogAdapter.lastUrutkan = mSortPosition;

                    mDialog.dismiss();
                }
            });
        }
        return false;
    }

    @OnClick(R.id.fragment_filteruploadmanual_btnApply)
    public void onBtnApplyClick() {
        // The sort index goes first and the period index second in the event's constructor.
        EventBus.getDefault().post(new FilterManualUploadEvent(mSortPosition, mPeriodePosition));
    }

    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder> {
        Context context;
        private Callback mCallback;
        private List<String> mList = new ArrayList<>();
        /**
         * The most recent holder bound per position, walked by onClick to clear markers before the
         * new row is highlighted.
         */
        private HashMap<Integer, UrutkanListContentAdapter.ViewHolder> mListViewHolder = new HashMap();
        /**
         * Either marker can show the icon; -1 matches no row, so leaving one at -1 lets only the
         * other act.
         */
        private Integer lastPeriode;
        private Integer lastUrutkan = -1;

        public UrutkanListContentAdapter(Context context, List<String> basedList) {
            this.context = context;
            this.mList = basedList;

            lastPeriode = -1;
        }

        public void setCallback(Callback callback) {
            this.mCallback = callback;
        }

        @Override
        public UrutkanListContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_rvcontent, parent, false);
            ButterKnife.bind(view);
            return new UrutkanListContentAdapter.ViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(UrutkanListContentAdapter.ViewHolder holder, int position) {
            // Reset before marking, because a recycled holder may still show another row's icon or
            // colour.
            holder.mTvItem.setText(this.mList.get(position));
            holder.mTvItem.setTextColor(Color.parseColor("#212121"));
            holder.mIvIcon.setVisibility(View.INVISIBLE);

            if (position == lastPeriode) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            // Each check can only show the icon, never hide it, so a row matching either marker is
            // marked.
            if (position == lastUrutkan) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            mListViewHolder.put(position, holder);
        }

        @Override
        public int getItemCount() {
            return this.mList.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        public interface Callback {
            void onItemClicked(int position);
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.dialog_rvcontent_rl)
            RelativeLayout mRl;
            @BindView(R.id.dialog_rvcontent_tvItem)
            TextView mTvItem;
            @BindView(R.id.dialog_rvcontent_ivIcon)
            ImageView mIvIcon;

            UrutkanListContentAdapter mAdapter;

            public ViewHolder(View view, UrutkanListContentAdapter adapter) {
                super(view);
                mAdapter = adapter;
                ButterKnife.bind(this, view);
                mRl.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // With no callback set, the click is ignored entirely.
                if (mAdapter.mCallback == null) {
                    return;
                }

                if (view == mRl) {
                    // Clears every recorded row before the callback, so only the clicked row ends
                    // up highlighted.
                    for (Map.Entry<Integer, UrutkanListContentAdapter.ViewHolder> item : mListViewHolder.entrySet()) {
                        UrutkanListContentAdapter.ViewHolder holder = item.getValue();
                        holder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        holder.mIvIcon.setVisibility(View.INVISIBLE);
                    }

                    // getAdapterPosition reports the row's current position; the fragment's
                    // callback uses it to index its own list and dismiss the dialog.
                    mAdapter.mCallback.onItemClicked(this.getAdapterPosition());

                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
