/*
 * Lists add-on sale lines in a RecyclerView; each row shows a name and a quantity divided by a
 * shared divisor. generate replaces the rows and the divisor together and then refreshes, and
 * onBindViewHolder reads both. The click listener given to setmOnClickListener is attached to each
 * row view when that view is created.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

public class AddonDetailAdapter extends RecyclerView.Adapter<AddonDetailAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter: generate copies entries into it rather than keeping the caller's list.
     */
    private List<Saled> mSaledList = new ArrayList<>();
    private View.OnClickListener m_OnClickListener;
    private BigDecimal qtyItem = BigDecimal.ZERO;

    public AddonDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setmOnClickListener(View.OnClickListener oclistener){
        m_OnClickListener = oclistener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_addon_rvcontent, parent, false);
        // Only rows created after setmOnClickListener get the listener; row views that already
        // exist keep the listener they were created with.
        view.setOnClickListener(m_OnClickListener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Saled saled = mSaledList.get(position);
        holder.mTvTitle.setText(saled.getName());
        // BigDecimal.divide throws when qtyItem is zero (its initial value). A quotient with no
        // exact decimal form is rounded to DECIMAL64 precision. For example, 6 / 3 shows "2", and
        // 1 / 3 shows a rounded value.
        holder.mTvQty.setText(saled.getQty().divide(qtyItem, MathContext.DECIMAL64).toString());
    }

    @Override
    public int getItemCount() {
        return mSaledList.size();
    }

    public void generate(List<Saled> listObj, BigDecimal qtyItem){
        mSaledList.clear();
        mSaledList.addAll(listObj);
        // The divisor is stored before notifyDataSetChanged, so every rebind uses the new value.
        // For example, with qtyItem 2 a line quantity of 6 shows "3".
        this.qtyItem = qtyItem;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_addon_tvQty)
        TextView mTvQty;
        @BindView(R.id.item_addon_tvTitle)
        TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
