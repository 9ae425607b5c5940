/*
 * Lists EdcSurc entries by a label derived from their type code and lets the user pick one,
 * posting the chosen code as a sticky PaymentInvoiceEvent. onCreateView binds the RecyclerView,
 * sets a vertical layout manager and the adapter, and creates the presenter with this fragment as
 * its view. Every onResume asks the presenter to load, and results arrive through deployItgrpPay.
 * The adapter holds the selected index itself; binding and the row click handler both paint rows
 * from it, and the click handler turns the shown label back into a code.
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
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.model.EdcSurc;
import com.galdenix.bee.bpmc.regevent.PaymentInvoiceEvent;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.ItgrpListPayPresenter;
import com.galdenix.bee.bpmc.ui.view.ItgrpListPayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ItgrpListPayFragment extends Fragment implements ItgrpListPayView {

    @BindView(R.id.fragment_itgrplist_pay)
    RecyclerView mRvContent;

    private ItgrpListPayPresenter mItgrpPayPresenter;
    private ItgrpListPayContentAdapter mAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_itgrp_list_pay, container, false);
        // Binding must run before initView, which reads mRvContent.
        ButterKnife.bind(this, view);
        initView();
        initPresenter();
        return view;
    }

    private void initPresenter() {
        mItgrpPayPresenter = new ItgrpListPayPresenter(this);
    }

    private void initView() {
        mRvContent.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        mRvContent.setLayoutManager(layoutManager);
        // Created here but attached only when a non-empty list arrives in deployItgrpPay.
        mAdapter = new ItgrpListPayContentAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so returning to the screen refreshes the payment kinds.
        mItgrpPayPresenter.loadData();
    }

    @Override
    public void deployItgrpPay(List<EdcSurc> edcSurcList) {
        // Only a non-empty list reaches the adapter; with an empty one, whatever the adapter held
        // before stays attached.
        if (edcSurcList.size()>0){
            mAdapter.generate(edcSurcList);
            mRvContent.setAdapter(mAdapter);
        }else {
            // Builds an info dialog whose positive button finishes the host activity.
            MaterialDialog materialDialog = DialogBuilder.showInfoDialogs(getActivity(),"", "Pembayaran Non Tunai belum di Atur.\n" +
                    "Silahkan tambah cara pembayaran non Tunai melalui Beecloud.\n" +
                    "Login app.cloudpos.example » Masuk menu Master » Kas/Bank » EDC » |Tambah|");
            materialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    getActivity().finish();
                }
            });
        }

    }
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Inner, non-static class so that rows can use the fragment's getResources.
     */
    public class ItgrpListPayContentAdapter extends RecyclerView.Adapter<ItgrpListPayContentAdapter.ViewHolder> {

        private List<EdcSurc> mItrpListPay = new ArrayList<>();
        /**
         * Position-to-holder map filled on each bind so a click can reset every row it has seen; a
         * reused holder can appear under several keys.
         */
        private HashMap<Integer, ViewHolder> mItgrpListPayViewHolder = new HashMap<>();
        /**
         * Selected row index; RecyclerView.NO_POSITION (-1) means none, and generate does not
         * reset it, so the same index stays marked after a reload.
         */
        private int mSelectedPosition = RecyclerView.NO_POSITION;
        Context context;

        public ItgrpListPayContentAdapter(Context context) {
            this.context = context;
        }

        /**
         * clear empties the list object passed in earlier before the new one replaces it, so
         * callers must not reuse a list they handed over.
         */
        public void generate(List<EdcSurc> edcSurcs){
            clear();
            mItrpListPay = edcSurcs;
            notifyDataSetChanged();
        }

        public void clear() {
            mItrpListPay.clear();
            notifyDataSetChanged();
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_itgrp_rvcontent_mp, parent, false);
            ButterKnife.bind(view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String title;
            // Type code to label: "DC" becomes "Debit Card", "CC" becomes "Credit Card", and any
            // other code is shown as is; equals is called on the code, so it must not be null.
            if (mItrpListPay.get(position).getEdcsurctype().equals("DC")){
                title = "Debit Card";
            }else if (mItrpListPay.get(position).getEdcsurctype().equals("CC")){
                title = "Credit Card";
            }else {
                title = mItrpListPay.get(position).getEdcsurctype();
            }
            holder.mTvTitle.setText(title);
            // The selected row gets primary text and the arrow_mp_red icon; the others get
            // primary_text and arrow_mp. Both are set on every bind because holders are reused.
            boolean selected = position == mSelectedPosition;
            holder.mTvTitle.setTextColor(getResources().getColor(selected ? R.color.primary : R.color.primary_text));
            holder.mIvIcon.setImageDrawable(getResources().getDrawable(selected ? R.drawable.arrow_mp_red : R.drawable.arrow_mp));
            mItgrpListPayViewHolder.put(position, holder);
        }

        @Override
        public int getItemCount() {
            return mItrpListPay.size();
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

            /**
             * No initial icon or color is set here; onBindViewHolder sets both.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.itgrp_tvTitle)
            public void onClick() {
                // Resets every recorded row to the unselected look, then marks this row directly,
                // without rebinding.
                for (Map.Entry<Integer, ViewHolder> entry : mItgrpListPayViewHolder.entrySet()) {
                    ViewHolder viewHolder = entry.getValue();
                    viewHolder.mTvTitle.setTextColor(getResources().getColor(R.color.primary_text));
                    viewHolder.mIvIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_mp));
                }
                mTvTitle.setTextColor(getResources().getColor(R.color.primary));
                mIvIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_mp_red));
                // Stored so rows bound later, for example after scrolling, are painted from the
                // same selection.
                mSelectedPosition = getAdapterPosition();

               String action ;
               // Reverses the label mapping from the shown text: a row shown as "Credit Card"
               // posts "CC", one shown as "Debit Card" posts "DC", and any other row posts its
               // text unchanged.
               if (mTvTitle.getText().toString().equals("Debit Card")){
                   action = "DC";
               }else if (mTvTitle.getText().toString().equals("Credit Card")){
                   action = "CC";
               }else {
                   action = mTvTitle.getText().toString();
               }
                // postSticky makes EventBus keep the latest PaymentInvoiceEvent, so a subscriber
                // that registers after the tap still receives it.
                EventBus.getDefault().postSticky(new PaymentInvoiceEvent(action));
                Log.i("RVADAPTER", "CLICKED");
            }
        }
    }
}
