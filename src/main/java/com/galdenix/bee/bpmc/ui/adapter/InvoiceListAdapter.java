/*
 * Shows the line items of a sale as invoice rows, each with its quantity, notes, discount text, a
 * nested list of its add-on lines and a combined price. Rows come from generate or
 * generateAndFilterAddon. Binding a row reads add-on links, promo entries and the detail list from
 * the presenter's sale transaction, and looks up prices, taxes and item groups through the DAO
 * singletons. Tapping a row opens an edit dialog, guarded by a showing flag that onDismiss resets.
 * Tapping delete only posts EventBus events, and the actual removal is left to their subscribers.
 * The master discount value and symbol are read from default shared preferences at construction
 * and again before each dialog or delete.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.dao.ItemAddOnDao;
import com.galdenix.bee.beebl.dao.ItemPriceDao;
import com.galdenix.bee.beebl.dao.ItemTaxDao;
import com.galdenix.bee.beebl.dao.ItgrpDao;
import com.galdenix.bee.beebl.dao.PromoDao;
import com.galdenix.bee.beebl.dao.TaxDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.listener.DialogListener;
import com.galdenix.bee.bpmc.regevent.DeleteItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.DiskonMasterEvent;
import com.galdenix.bee.bpmc.ui.dialog.EditSaledItemDialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.util.Currency;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.ViewHolder> implements DialogListener {

    /**
     * generate stores the caller's list itself, not a copy, so clear empties that same list object
     * for the caller too.
     */
    private List<Saled> mSaledList = new ArrayList<>();
    private InvoiceListP mInvoiceListP;
    private Bp mBp;
    private Context context;

    /**
     * Master discount taken from the "discVal" preference, empty when unset. An empty value or "0"
     * means no master discount is reposted after a delete.
     */
    private String mDiscMasterVal;
    private String mDiscMasterSymbol;

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_invoice_rvcontent_cv) LinearLayout mCv;
        @BindView(R.id.item_invoice_rvcontent_tvTitle) TextView mTvTitle;
        @BindView(R.id.item_invoice_rvcontent_tvTotalPromo) TextView mTvTotalPromo;
        @BindView(R.id.item_invoice_rvcontent_tvTotal) TextView mTvHarga;
        @BindView(R.id.item_invoice_rvcontent_tvQty) TextView mTvQty;
        @BindView(R.id.item_invoice_rvcontent_tvDiskon) TextView mTvDisc;
        @BindView(R.id.item_invoice_rvcontent_tvDiskonAmt) TextView mTvDiscAmt;
        @BindView(R.id.item_invoice_rvcontent_tvTopping)
        RecyclerView mRvTopping;
        @BindView(R.id.item_invoice_rvcontent_tvTag) TextView mTvTag;
        @BindView(R.id.item_invoice_rvcontent_llTag) LinearLayout mLlTag;
        @BindView(R.id.item_invoice_rvcontent_ivDelete) ImageView mIvDelete;
        @BindView(R.id.item_invoice_rvcontent_llNotes)
        LinearLayout mLlNotes;
        @BindView(R.id.item_invoice_rvcontent_tvNote)
        TextView mTvNotes;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private DialogFragment mEditSaledItemDialog;
    /**
     * Set only when showDialog actually shows the dialog, and reset only by onDismiss. Until that
     * callback arrives, later showDialog calls build a dialog but never show it.
     */
    private boolean isDialogShowing = false;

    /**
     * context must be an Activity that is also a FragmentActivity, because showDialog casts it to
     * both.
     */
    public InvoiceListAdapter(Context context, InvoiceListP invoiceListP,
                              Bp bp) {
        this.context = context;
        mInvoiceListP = invoiceListP;
        mBp = bp;
        mDiscMasterVal = PreferenceManager.getDefaultSharedPreferences(context).getString("discVal", "");
        mDiscMasterSymbol = PreferenceManager.getDefaultSharedPreferences(context).getString("discSymbol", "");
    }

    public void setmBp(Bp bp){mBp = bp;}

    @Override
    public void onDismiss() {
        isDialogShowing = false;
    }

    public void generate(List<Saled> saleds){
        mSaledList = saleds;
        notifyDataSetChanged();
    }

    /**
     * Drops lines whose item group is named ADDON before display. Those lines are shown instead
     * under their parent row by onBindViewHolder.
     */
    public void generateAndFilterAddon(List<Saled> saleds){
        List<Saled> realData = removeItemAddon(saleds);
        generate(realData);
    }

    public void clear(){
        mSaledList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice_rvcontent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Saled currentSaled = mSaledList.get(position);
        String qty = currentSaled.getQty().toString();
        List<Saled> addons = new ArrayList<>();
        BigDecimal totalPrice = BigDecimal.ZERO;
        BigDecimal totalPromo = BigDecimal.ZERO;
        // Formatted up front. It is shown in parentheses only when the row has a discount.
        String discAmount = Currency.formatCurrency(currentSaled.getTotaldiscamt(), "#,###.##");

        // Set title
        holder.mTvTitle.setText(currentSaled.getName());
        holder.mTvQty.setText(qty);
        holder.mLlNotes.setVisibility(currentSaled.getDnotes() != null && !currentSaled.getDnotes().isEmpty() ? View.VISIBLE : View.GONE);
        holder.mTvNotes.setText(currentSaled.getDnotes());

        // intValue truncates, so a discount below 1, such as 0.5, counts as none here and both
        // discount views are hidden.
        if (currentSaled.getDisc().intValue() > 0) {
            //show disc & discamt
            holder.mTvDisc.setVisibility(View.VISIBLE);
            holder.mTvDiscAmt.setVisibility(View.VISIBLE);
            // The discount expression decides the unit. With "%" the value is shown as a
            // percentage, otherwise as a rupiah amount.
            if (!currentSaled.getDiscexp().contains("%")){
                holder.mTvDisc.setText("Diskon Rp" + Currency.formatCurrency(currentSaled.getDisc(), "#,###.##"));
            }else{
                holder.mTvDisc.setText("Diskon " + Currency.formatCurrency(currentSaled.getDisc(), "#,###.##") + "%");
            }
            holder.mTvDiscAmt.setText("(" + discAmount + ")");
        } else {
            //hide disc & discamt
            holder.mTvDisc.setVisibility(View.GONE);
            holder.mTvDiscAmt.setVisibility(View.GONE);
        }

        // Set Topping(Addon)
        if(context != null) {
            AddonDetailAdapter addonAdapter = new AddonDetailAdapter(context);
            addonAdapter.setmOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(currentSaled, addons);
                }
            });
            // totalPromo sums the stored subtotals of the row and its add-ons, while totalPrice
            // sums their list-price-based amounts from getRealItemPrice. The two differ when a
            // discount or promo lowered a subtotal.
            totalPromo = currentSaled.getSubtotal();
            totalPrice = totalPrice.add(getRealItemPrice(currentSaled));
            // Add-ons are collected only when the item accepts add-ons, the sale has add-on data
            // and its detail list is not empty.
            if (ItemAddOnDao.getItemAddOnDao().checkAddon(currentSaled.getItem()) &&
                    mInvoiceListP.getSaleTrans().getAddOnTrans() != null &&
                    mInvoiceListP.getSaleTrans().getListDetail().size() > 0) {

                for (SaleAddOnD addonD : mInvoiceListP.getSaleTrans().getAddOnTrans().getListDetail()) {
                    // An add-on belongs to this row when its parent line equals the row's line, or
                    // when both lines have ids and the ids match.
                    if (addonD.getUp_saled().equals(currentSaled) || (addonD.getUp_saled().getId() != null && currentSaled.getId() != null && addonD.getUp_saled().getId().equals(currentSaled.getId()))) {
                        Saled addonSaled = addonD.getSaled();
                        addons.add(addonSaled);
                        totalPromo = totalPromo.add(addonSaled.getSubtotal());
                        // Example: a line with list price 10,000 and quantity 2, plus one add-on
                        // with list price 2,000 and quantity 2, gives totalPrice 20,000 + 4,000 =
                        // 24,000 for a customer whose prices are not tax-inclusive.
                        totalPrice = totalPrice.add(getRealItemPrice(addonSaled));
                    }
                }
                addonAdapter.generate(addons, currentSaled.getQty());
            }

            holder.mRvTopping.setLayoutManager(new GridLayoutManager(context, 1));
            holder.mRvTopping.setAdapter(addonAdapter);
        }

        //set harga
        holder.mTvHarga.setText(Currency.formatCurrency(totalPrice, "#,###.##"));

        //set total promo
        if(totalPromo.compareTo(totalPrice) != 0 && currentSaled.getDisc().compareTo(BigDecimal.ZERO) != 0 || checkOverrideSalePromo(currentSaled)){
            // The condition groups as (totals differ and discount nonzero) or price-override
            // promo. A price-override promo therefore shows the tag even when both totals are
            // equal.
            holder.mTvTag.setVisibility(View.VISIBLE);
            BigDecimal itemPrice = currentSaled.getItem().getPrice() != null ? currentSaled.getItem().getPrice() : BigDecimal.ZERO;
            holder.mTvTotalPromo.setText(Currency.formatDefCurrency(itemPrice));
            // The strike-through is added to the price view's current flags, so the promo view
            // also takes on the price view's other paint flags.
            holder.mTvTotalPromo.setPaintFlags(holder.mTvHarga.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);

            String strDiscount = "";
            // Without a price override, the old price stays hidden and the tag names the discount.
            // With an override, the item's base price is shown struck through and the tag shows
            // the line's list price.
            if(!checkOverrideSalePromo(currentSaled)){
                holder.mTvTotalPromo.setVisibility(View.GONE);
                if (currentSaled.getDiscexp().contains("%")){
                    strDiscount = String.format("Disc %s", currentSaled.getDiscexp());
                }else{
                    strDiscount = String.format("Disc %s", Currency.formatDefCurrency(currentSaled.getDisc()));
                }

            } else {
                holder.mTvTotalPromo.setVisibility(View.VISIBLE);
                strDiscount = String.format("Price %s", Currency.formatDefCurrency(currentSaled.getListprice()));
            }
            holder.mTvTag.setText(strDiscount);
        } else{
            holder.mTvTotalPromo.setVisibility(View.GONE);
            holder.mTvTag.setVisibility(View.GONE);
        }

        //set bonus promo
        if(currentSaled.isBonus() && currentSaled.isBonusUsed()){
            // Bonus lines replace the tag text with "Free". The struck amount becomes the
            // price-level price times quantity plus totalPromo, for example 5,000 × 2 + 0 =
            // 10,000. Its visibility stays as the branch above left it.
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setText("Free");
            try {
                BigDecimal totalBonus = ItemPriceDao.getItemPriceDao()
                        .getPriceByCodeItem(currentSaled.getItem().getCodeitem(),
                                Integer.valueOf(mBp.getPricelvl_id()))
                        .multiply(currentSaled.getQty()).add(totalPromo);
                holder.mTvTotalPromo.setText(Currency.shortFormat(totalBonus));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Row, topping list and delete handlers all capture this bind's line and add-on list, so a
        // recycled holder gets fresh handlers on each bind.
        holder.mCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(currentSaled, addons);
            }
        });

        holder.mRvTopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(currentSaled, addons);
            }
        });

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For an item that accepts add-ons, delete events are posted first for each of its
                // add-on lines found in the sale detail list, and then for the row's own line.
                if(ItemAddOnDao.getItemAddOnDao().checkAddon(currentSaled.getItem())){

                    // Check SaleAddOnD
                    List<Saled> realSaled = new ArrayList<>();
                    if (ItemAddOnDao.getItemAddOnDao().checkAddon(currentSaled.getItem())
                            && mInvoiceListP.getSaleTrans().getAddOnTrans() != null) {

                        for (Saled s : addons) {
                            for (Saled ss : mInvoiceListP.getSaleTrans().getListDetail()) {
                                // Matching by equals against the detail list posts the instances
                                // held in that list, not the ones held by the add-on links.
                                if (ss.equals(s)) {
                                    realSaled.add(ss);
                                }
                            }
                        }

                        for(Saled s : realSaled){
                            EventBus.getDefault().post(new DeleteItemInvoiceEvent(s));
                        }
                    }
                }
                // EventBus Implementation
                EventBus.getDefault().post(new DeleteItemInvoiceEvent(currentSaled));

                // Re-read so that a master discount changed after construction is the one
                // reposted.
                mDiscMasterVal = PreferenceManager.getDefaultSharedPreferences(context).getString("discVal", "");
                mDiscMasterSymbol = PreferenceManager.getDefaultSharedPreferences(context).getString("discSymbol", "");

                // A master discount is reposted for every row's item when no minimum-amount promo
                // is applied and the value is neither empty nor "0". A non-numeric value makes the
                // BigDecimal constructor throw NumberFormatException.
                if (!mInvoiceListP.checkPromoMinAmtApplied() && !mDiscMasterVal.isEmpty() && !mDiscMasterVal.equals("0")){
                    for (Saled s : mSaledList) {
                        Item item = s.getItem();
                        EventBus.getDefault()
                                .post(new DiskonMasterEvent(item, new BigDecimal(mDiscMasterVal),
                                        mDiscMasterSymbol, BigDecimal.ZERO));
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mSaledList.size();
    }

    /**
     * Keeps lines whose item group is missing or is not named ADDON in any letter case, in their
     * original order. A line whose group lookup throws SQLException is dropped, because the add
     * happens inside the try.
     */
    private List<Saled> removeItemAddon(List<Saled> saleds){
        List<Saled> newList = new ArrayList<>();
        Itgrp itgrp;
        for(Saled s : saleds){
            try {
                itgrp = ItgrpDao.getItgrpDao().getById(s.getItem().getItemgrpId());
                if(itgrp != null){
                    if(!itgrp.getName().equalsIgnoreCase("ADDON")){
                        newList.add(s);
                    }
                } else {
                    newList.add(s);
                }
            } catch (SQLException e) {e.printStackTrace();}

        }
        return newList;
    }


    /**
     * The price-level lookup only decides whether the result is zero. A null lookup result returns
     * 0. A lookup that throws, including when mBp is null, leaves priceX at zero, which is not
     * null, so the list-price formula below still runs.
     */
    private BigDecimal getRealItemPrice(Saled saled){
        Item item = saled.getItem();
        BigDecimal taxedPrice =  BigDecimal.ZERO, priceX = BigDecimal.ZERO;
        try {
            priceX = com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao.
                    getItemPriceDao().getPriceByCodeItem(
                    item.getCodeitem(), Integer.valueOf(mBp.getPricelvl_id()) ); //get price
            String taxItem = ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem());
            if(item.getTax() != null && item.getTax().length() > 0){
                taxedPrice = priceX.multiply(new BigDecimal(TaxDao.getTaxDao().getCodeTax(taxItem)).divide(new BigDecimal(100)));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        BigDecimal price = BigDecimal.ZERO;
        if(priceX == null){
            priceX = BigDecimal.ZERO;
        } else {
            // Tax-inclusive customers get (list price − total tax amount) × quantity, for example
            // (11,000 − 1,000) × 2 = 20,000. All others, including a null mBp, get list price ×
            // quantity.
            if (mBp != null && mBp.getSaletaxinc() != null && mBp.getSaletaxinc()) {
                priceX = saled.getListprice().subtract(saled.getTotaltaxamt());
                price = priceX.multiply(saled.getQty());
            } else {
                priceX = saled.getListprice();
                price = priceX.multiply(saled.getQty());
            }
        }
        return price;
    }

    /**
     * Returns the price-override flag of the first promo entry that is attached to this exact line
     * object (compared by reference) and has role "D". No match, or any exception during the scan
     * such as a missing promo, gives false.
     */
    private boolean checkOverrideSalePromo(Saled saled){
        try {
            for (SalePromo salePromo : mInvoiceListP.getSaleTrans().getSalePromoList()) {
                if(salePromo.getSaled() == saled && salePromo.getPromorole().equals("D")){
                    return PromoDao.getInstance().getById(salePromo.getPromoid()).getIspriceoveride();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a new dialog with the latest master discount on every call, but shows it only when
     * none is already showing.
     */
    public void showDialog(Saled saled, List<Saled> addons) {

        mDiscMasterVal = PreferenceManager.getDefaultSharedPreferences(context).getString("discVal", "");
        mDiscMasterSymbol = PreferenceManager.getDefaultSharedPreferences(context).getString("discSymbol", "");

        EditSaledItemDialogBuilder dialogBuilder =
                new EditSaledItemDialogBuilder((Activity) context, this);
        mEditSaledItemDialog = dialogBuilder;
        dialogBuilder.generate(mBp, saled, addons, mDiscMasterVal, mDiscMasterSymbol);
        if (!isDialogShowing){
            mEditSaledItemDialog.show(((FragmentActivity)context).getSupportFragmentManager(),"tes");
            isDialogShowing = true;
        }
    }
}
