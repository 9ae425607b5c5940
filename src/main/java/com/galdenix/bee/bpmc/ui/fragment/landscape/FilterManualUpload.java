/*
 * Shows a manual upload filter with a period field and a sort field, each opening a list dialog,
 * and posts both chosen indexes on the event bus when Apply is tapped. Each touch builds a new
 * UrutkanListContentAdapter over the matching label list and tells it which row to mark. Choosing
 * a row writes the label into its field, stores the index and dismisses the dialog. The adapter
 * serves both lists and uses lastPeriode or lastUrutkan depending on which dialog created it. The
 * Unbinder kept from onCreateView is released in onDestroyView.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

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

public class FilterManualUpload extends Fragment {

    @BindView(R.id.fragment_filteruploadmanual_etOrderBy)
    EditText mEtOrderBy;
    @BindView(R.id.fragment_filteruploadmanual_etPeriode)
    EditText mEtPeriode;
    @BindView(R.id.fragment_filteruploadmanual_btnApply)
    BImgButton mBtnApply;

    private UrutkanListContentAdapter mDialogAdapter;
    /**
     * Held so onDestroyView can clear the bound views; it is null after that.
     */
    private Unbinder mUnbinder;

    private ArrayList<String> mListSort;
    private ArrayList<String> mListPeriode;

    private String[] mItemPeriode;
    private String[] mItemSort;
    /**
     * Both indexes start at 0, so Apply sends the first option of each list until the user chooses
     * another.
     */
    private Integer mPeriodePosition = 0;
    private Integer mSortPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filter_manual_upload, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is set to null after unbinding, so a repeated call skips unbind, which would
        // otherwise throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void initViews() {
        // Only the label lists are prepared here; the dialog adapters are created on each touch.
        mItemPeriode = getResources().getStringArray(R.array.filter_rekap_trans_periode);
        mItemSort = getResources().getStringArray(R.array.filter_manual_upload);

        mListPeriode = new ArrayList<>(Arrays.asList(mItemPeriode));
        mListSort = new ArrayList<>(Arrays.asList(mItemSort));
    }

    @OnTouch(R.id.fragment_filteruploadmanual_etPeriode)
    public boolean showPeriodeDialog(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A fresh adapter for each opening leaves lastUrutkan at -1, so only the period mark
            // applies in this dialog.
            mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListPeriode);

            //mark the previously selected item
            mDialogAdapter.lastPeriode = mPeriodePosition;

            // Rows call back only when tapped, and the callback is set right after the dialog is
            // shown.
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
        // Returning false keeps the touch unconsumed, so the field still receives it.
        return false;
    }

    @OnTouch(R.id.fragment_filteruploadmanual_etOrderBy)
    public boolean showUrutkanDialog(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Same steps as the period dialog, with lastPeriode left at -1; e.g. with
            // mSortPosition 1, only row 1 shows the icon.
            mDialogAdapter = new UrutkanListContentAdapter(getActivity(), mListSort);

            //mark the previously selected item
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
        // Passes the sort index first and the period index second.
        EventBus.getDefault().post(new FilterManualUploadEvent(mSortPosition, mPeriodePosition));
    }

    /**
     * Shared by both dialogs: a position equal to either lastPeriode or lastUrutkan shows the
     * icon, and the unused one stays -1 so it matches no row.
     */
    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder> {
        Context context;
        private List<String> mList = new ArrayList<>();
        private Callback mCallback;
        /**
         * The latest holder for each bound position, walked on a click to clear every row's
         * highlight.
         */
        private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<>();

        private Integer lastPeriode = -1, lastUrutkan = -1;

        public interface Callback {
            void onItemClicked(int position);
        }

        public void setCallback(Callback callback) {
            this.mCallback = callback;
        }


        public UrutkanListContentAdapter(Context mContext, List<String> mList) {
            this.context = mContext;
            this.mList = mList;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_rvcontent, parent, false);
            ButterKnife.bind(v);
            return new ViewHolder(v, this);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.mTvItem.setText(mList.get(position));
            // Color and icon are reset on each bind because recycled holders may still show
            // another row's mark.
            holder.mTvItem.setTextColor(Color.parseColor("#212121"));
            holder.mIvIcon.setVisibility(View.INVISIBLE);

            // Either mark turns the icon on; e.g. lastPeriode 2 with lastUrutkan -1 marks only row
            // 2.
            if (position == lastPeriode) holder.mIvIcon.setVisibility(View.VISIBLE);
            if (position == lastUrutkan) holder.mIvIcon.setVisibility(View.VISIBLE);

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

            @BindView(R.id.dialog_rvcontent_ivIcon)
            ImageView mIvIcon;
            @BindView(R.id.dialog_rvcontent_tvItem)
            TextView mTvItem;
            @BindView(R.id.dialog_rvcontent_rl)
            RelativeLayout mRl;

            UrutkanListContentAdapter mAdapter;

            public ViewHolder(View itemView, UrutkanListContentAdapter adapter) {
                super(itemView);
                this.mAdapter = adapter;
                ButterKnife.bind(this, itemView);
                // Row clicks are routed to onClick below.
                mRl.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // With no callback set, the tap is ignored and no highlight changes.
                if (mAdapter.mCallback == null) {
                    return;
                }

                // Only taps on the row container pass; every cached row is cleared, then the
                // tapped position is reported and only this row is highlighted.
                if (v == mRl) {
                    //unmark all items
                    for (Map.Entry<Integer, ViewHolder> ph : mListViewHolder.entrySet()) {
                        ViewHolder viewHolder = ph.getValue();
                        viewHolder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        viewHolder.mIvIcon.setVisibility(View.INVISIBLE);
                    }

                    // getAdapterPosition gives the row's current position, which both callbacks
                    // use to index their label list.
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    // Both callbacks have already requested dismissal by the time this highlight
                    // is applied.
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setVisibility(View.VISIBLE);

                }
            }
        }
    }
}
