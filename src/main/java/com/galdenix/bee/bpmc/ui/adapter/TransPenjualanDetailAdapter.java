/*
 * Renders each sale line of one sale as a receipt row with name, list price, quantity, gross
 * subtotal, discount, notes, a price tag and a nested list of add-on lines. The caller passes the
 * lines through generate. Each bind then queries several DAOs: the customer's price level and item
 * price, the sale's promos, the promo's price-override flag, and the sale's add-on header and
 * details. The tag is hidden when the line matches the recomputed price with no discount.
 * Otherwise it shows the discount or the overriding list price, and a bonus promo replaces that
 * text with "Free". SQL failures are printed and the row is still bound.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.dao.ItemTaxDao;
import com.galdenix.bee.beebl.dao.PromoDao;
import com.galdenix.bee.beebl.dao.SaleAddOnDDao;
import com.galdenix.bee.beebl.dao.SaleAddOnDao;
import com.galdenix.bee.beebl.dao.SalePromoDao;
import com.galdenix.bee.beebl.dao.TaxDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SaleAddOn;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BpDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.util.Currency;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TransPenjualanDetailAdapter extends RecyclerView.Adapter<TransPenjualanDetailAdapter.ViewHolder> {

    Context mContext;
    /**
     * Starts empty so getItemCount is 0 until generate is called; generate replaces this reference
     * with the caller's list.
     */
    List<Saled> saledList = new ArrayList<>();
    /**
     * The owning sale supplies the trxno for promo lookups, the customer id for the price level,
     * and itself for the add-on lookup.
     */
    Sale mSale;

    public TransPenjualanDetailAdapter(Context mContext, Sale mSale) {
        this.mContext = mContext;
        this.mSale = mSale;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_transaksi_rvcontent, parent, false);
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Saled saled = saledList.get(position);

        BigDecimal zero = new BigDecimal(0);
        // Tag is hidden only when the subtotal equals the recomputed item price times qty and the
        // discount is zero. For example, price 10000 with qty 2 gives 20000, so a subtotal of
        // 20000 hides the tag while 18000 shows it. compareTo ignores scale, so 20000 and 20000.00
        // count as equal.
        if(zero.add(saled.getSubtotal()).compareTo(zero.add(getRealItemPrice(saled))) == 0 && saled.getDisc().compareTo(BigDecimal.ZERO) == 0) {
            holder.mLlTag.setVisibility(View.GONE);
            holder.mTvTag.setVisibility(View.GONE);
            holder.mIvTag.setVisibility(View.GONE);
        } else {
            String isHarga = "";
            // A price-override promo shows the list price instead of discount text.
            if (!checkOverrideSalePromo(saled)) {
                // A percentage expression is shown as written, e.g. "Disc 10%"; any other
                // expression shows the disc amount formatted as currency.
                if (saled.getDiscexp().contains("%")) {
                    isHarga = String.format("Disc %s", saled.getDiscexp());
                } else {
                    isHarga = String.format("Disc %s", Currency.formatDefCurrency(saled.getDisc()));
                }
            } else {
                isHarga = String.format("Price %s", Currency.formatDefCurrency(saled.getListprice()));
            }
            holder.mLlTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mIvTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setText(isHarga);
        }

        try {
            // Any bonus promo for this line forces the tag text to "Free", overwriting the text
            // set above; the tag image keeps whatever visibility the first branch gave it.
            List<SalePromo> lst_promo = SalePromoDao.getInstance().getPromoBySaledBonus(mSale.getTrxno(), saled);
            if (lst_promo.size() > 0) {
                holder.mLlTag.setVisibility(View.VISIBLE);
                holder.mTvTag.setVisibility(View.VISIBLE);
                holder.mTvTag.setText("Free");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The subtotal is shown before discount, e.g. subtotal 18000 plus totaldiscamt 2000 shows
        // 20000, with the 2000 shown in parentheses below.
        holder.mTvSubtotal.setText(Currency.formatDefCurrency(saled.getSubtotal().add(saled.getTotaldiscamt())));
        holder.mTvDisc.setText("(" + Currency.formatDefCurrency(saled.getTotaldiscamt()) + ")");
        holder.mTvTitle.setText(saled.getName());
        holder.mTvHarga.setText(Currency.formatDefCurrency(saled.getListprice()));
        holder.mTvJumlah.setText(saled.getQty().toString());

        int visibility = View.VISIBLE;
        // The notes row is shown only for non-null, non-empty notes.
        if(saled.getDnotes() == null || saled.getDnotes().isEmpty()) {
            visibility = View.GONE;
        }
        holder.mLlNotes.setVisibility(visibility);

        holder.mTvNote.setText(saled.getDnotes());

        try {
            // The add-on header is looked up per sale, so every row repeats the query; only
            // details whose parent line has this row's dno are passed to the nested list.
            SaleAddOn addon = SaleAddOnDao.getSaleAddOnDao().readBySale(mSale);
            if(addon != null) {
                List<SaleAddOnD> sd = SaleAddOnDDao.getSaleAddOnDDao().getSaleAddOnD(addon);
                List<Saled> saleds = new ArrayList<>();
                for(SaleAddOnD saleAddOnD :sd) {
                    //Menampilkan addon sudah ditambang dengan induknya
                    if(saleAddOnD.getUp_saled().getDno() == saled.getDno()) {
                        saleds.add(saleAddOnD.getSaled());
                    }
                }

                // A fresh nested adapter and layout manager are created on every bind.
                ItemAddonContentAdapter mAdapterAddon = new ItemAddonContentAdapter(mContext);
                mAdapterAddon.generate(saled, saleds);
                holder.mRvAddon.setLayoutManager(new LinearLayoutManager(mContext));
                holder.mRvAddon.setAdapter(mAdapterAddon);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return saledList.size();
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void generate(List<Saled> lstSaled) {
        saledList = lstSaled;
        notifyDataSetChanged();
    }

    /**
     * Reads the customer's price level, fetches the item's price at that level and stores it on
     * the line's item, which changes that Item object. It returns that price times qty, e.g. 15000
     * with qty 3 gives 45000. A null price, or one equal to ZERO, gives 0. If a SQLException
     * occurs the item keeps its earlier price.
     */
    private BigDecimal getRealItemPrice(Saled saled) {
        Item item = saled.getItem();
        BigDecimal price = new BigDecimal(0);
        try {
            Bp bp = BpDao.getBpDao().readBpByID(mSale.getId_cust());
            price = ItemPriceDao.getItemPriceDao()
                    .getPriceByCodeItem(item.getCodeitem(),
                            Integer.valueOf(bp.getPricelvl_id()));

            String itemTaxItem = ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem());
            item.setPrice(price);
            if (item.getTax() != null && item.getTax().length() > 0) {
                BigDecimal pajak = new BigDecimal(TaxDao.getTaxDao().getCodeTax(itemTaxItem)).divide(new BigDecimal(100));
                price.multiply(pajak);
            }


        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }

        return item.getPrice() != null && !item.getPrice().equals(BigDecimal.ZERO) ? item.getPrice().multiply(saled.getQty()) : new BigDecimal(0);
    }

    /**
     * Uses the bpmc SalePromoDao rather than the beebl one. The first promo whose line id equals
     * this line's id decides the result through its promo's ispriceoveride flag. No match, or any
     * exception, yields false.
     */
    private boolean checkOverrideSalePromo(Saled saled) {
        boolean isOverride = false;
        try {
            List<SalePromo> salePromoList = com.galdenix.bee.bpmc.bl.db.dao.SalePromoDao.getInstance().getPromoBySaled(mSale.getTrxno(), saled);
            for(SalePromo sp : salePromoList) {
                if(sp.getSaled().getId() != null && sp.getSaled().getId().equals(saled.getId())) {
                    isOverride = PromoDao.getInstance().getById(sp.getPromoid()).getIspriceoveride();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isOverride;
    }

    /**
     * Row holder whose fields are assigned by ButterKnife.bind in its constructor and released by
     * the generated binding's unbind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_struk_rvcontent_cv)
        LinearLayout mRootLayout;
        @BindView(R.id.item_struk_tvHarga)
        TextView mTvHarga;
        @BindView(R.id.item_struk_tvJumlah)
        TextView mTvJumlah;
        @BindView(R.id.item_struk_tvTitle)
        TextView mTvTitle;
        @BindView(R.id.item_struk_rvAddon)
        RecyclerView mRvAddon;
        @BindView(R.id.item_struk_llTag)
        LinearLayout mLlTag;
        @BindView(R.id.item_struk_tvTag)
        TextView mTvTag;
        @BindView(R.id.item_struk_tvSubtotal)
        TextView mTvSubtotal;
        @BindView(R.id.item_struk_tvDisc)
        TextView mTvDisc;
        @BindView(R.id.item_struk_isTag)
        ImageSquareCardView mIvTag;
        @BindView(R.id.item_struk_llNotes)
        LinearLayout mLlNotes;
        @BindView(R.id.item_struk_tvNote)
        TextView mTvNote;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
