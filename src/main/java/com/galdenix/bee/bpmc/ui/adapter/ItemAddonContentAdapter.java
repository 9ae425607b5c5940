/*
 * Lists the add-on lines of one parent sale line, showing each add-on's name, list price, quantity
 * per parent unit, a total-quantity tag and subtotal. generate must run before any row is bound,
 * because binding reads the parent line's quantity and neither constructor sets the parent. The
 * list given to generate or the list constructor is stored by reference, and the next generate or
 * clear empties that same object.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.util.Currency;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

public class ItemAddonContentAdapter extends RecyclerView.Adapter<ItemAddonContentAdapter.ViewHolder>{

    /**
     * Parent line. Only its quantity is read, to turn each add-on's quantity into a per-unit
     * figure.
     */
    private Saled mSaled;
    private List<Saled> mSaledList = new ArrayList<>();
    /**
     * Stored for callers but not read by the code here.
     */
    Context context;

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_struk_rvcontent_cv)
        LinearLayout mRootLayout;
        @BindView(R.id.item_struk_tvTitle) TextView mTvTitle;
        @BindView(R.id.item_struk_tvQty) TextView mTvQty;
        @BindView(R.id.item_struk_tvJumlah) TextView mTvJumlah;
        @BindView(R.id.item_struk_tvHarga) TextView mTvHarga;
        @BindView(R.id.item_struk_tvSubtotal) TextView mTvSubtotal;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ItemAddonContentAdapter(Context context){
        this.context = context;
    }

    /**
     * Sets neither context nor parent line, so generate is still needed before binding.
     */
    public ItemAddonContentAdapter(List<Saled> saledList){
        mSaledList = saledList;
    }

    /**
     * clear empties the previously held list before the new one is stored. Passing the same list
     * object again therefore empties it and shows no rows.
     */
    public void generate(Saled saled, List<Saled> saledList){
        clear();
        mSaled = saled;
        mSaledList = saledList;
        notifyDataSetChanged();
    }

    public void clear(){
        mSaledList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_struk_addon_rvcontent, parent, false);
        ButterKnife.bind(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Saled currentSaled = mSaledList.get(position);
        holder.mTvTitle.setText(currentSaled.getName());
        String price = Currency.formatDefCurrency(currentSaled.getListprice());
        holder.mTvHarga.setText(price);
        // Per-unit quantity, for example 6 / 3 = 2. A quotient with no exact decimal form, such as
        // 1 / 3, is rounded to DECIMAL64 precision. A parent quantity of zero shows the add-on quantity.
        BigDecimal parentQty = mSaled.getQty();
        String quantity = parentQty.signum() == 0 ? currentSaled.getQty().toString()
                : currentSaled.getQty().divide(parentQty, MathContext.DECIMAL64).toString();
        holder.mTvJumlah.setText(quantity);
        String qty = "";
        // The total-quantity tag appears only for priced add-ons whose quantity truncates to more
        // than 1. Quantity 1.5 gives intValue 1 and no tag, while quantity 3 shows "(3)".
        if(currentSaled.getQty().intValue() > 1 && currentSaled.getListprice().compareTo(BigDecimal.ZERO) != 0){
            qty = String.format("(%s)", currentSaled.getQty().toString());
        }
        holder.mTvQty.setText(qty);
        // The stored subtotal is shown as is, not recomputed from price and quantity.
        String subtotal = Currency.formatDefCurrency(currentSaled.getSubtotal());
        holder.mTvSubtotal.setText(subtotal);
    }

    @Override
    public int getItemCount() {
        return mSaledList.size();
    }
}
