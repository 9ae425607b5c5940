/*
 * Shows one day's sales as one section of a sectioned RecyclerView: a header with the day and its
 * transaction count, then one row per Sale with time, customer, channel name, void badge and
 * rupiah total. Each bind records its holder in maps. A tap on a row or its total runs doClick,
 * which repaints every recorded holder in the plain style and highlights the tapped one. It then
 * either posts the sale on EventBus in landscape or opens the detail screen. Sharing one map
 * through setMaps lets a tap clear highlights across sections.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ChannelDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.model.Channel;
import com.galdenix.bee.bpmc.regevent.TransaksiPenjualanEvent;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListTransaksiSectionAdapter extends StatelessSection {

    private List<Sale> saleList;
    private Long title;
    private int totalTrans;
    private Context context;

    private SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");

    /**
     * Holders recorded by onBindItemViewHolder and walked by doClick to clear old highlights. One
     * holder reused at several positions sits under several keys, which only repeats its reset.
     */
    HashMap<String, ViewHolder> maps = new HashMap<>();

    public ListTransaksiSectionAdapter(Context ctx, Long title, List<Sale> data) {
        super(SectionParameters.builder()
                .headerResourceId(R.layout.item_header_transaksi_penjualan_rvcontent)
                .itemResourceId(R.layout.item_transaksi_penjualan_rvcontent)
                .build());

        this.title = title;
        try {
            // On SQLException totalTrans keeps its default 0, so the header then reads "0
            // Transaksi".
            this.totalTrans = SaleDao.getInstance().getTotalTransByDate(title);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        this.saleList = data;
        this.context = ctx;
    }

    public void setMaps(HashMap<String, ViewHolder> maps) {
        this.maps = maps;
    }

    @Override
    public int getContentItemsTotal() {
        return saleList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ListTransaksiSectionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder itemHolder = (ViewHolder) holder;
        final Sale sale = saleList.get(position);
        Channel channel = null;
        try{
            // A failed lookup leaves channel null, which later hides the type label.
            channel = ChannelDao.getInstance().readById(sale.getChannel_id());
        }catch (SQLException exception){
            exception.printStackTrace();
        }
        // Key example: trxno "T01", adapter position 2 and id 7 give "T0127".
        maps.put(String.format("%s%d%d", sale.getTrxno(), holder.getAdapterPosition(),
                sale.getId()), itemHolder);

        // Recycled holders may still carry the highlight of another row, so start unselected.
        itemHolder.mLlContent.setBackgroundColor(context.getResources().getColor(R.color.white));
        itemHolder.mTvTotal.setTextColor(context.getResources().getColor(R.color.black));
        itemHolder.mTvUser.setTextColor(context.getResources().getColor(R.color.text_gray));
        itemHolder.mTvTanggal.setTextColor(context.getResources().getColor(R.color.text_gray));
        itemHolder.mTvTipe.setTextColor(context.getResources().getColor(R.color.text_gray));
        itemHolder.mIconVoid.setTextColor(context.getResources().getColor(R.color.primary));
        itemHolder.mIconVoid.setBackground(context.getResources().getDrawable(R.drawable.custom_redlinebutton));

        // "HH" is the 0–23 hour, so half past midnight shows as 00:30. A missing trxdate shows
        // "Null".
        String time = sale.getTrxDate() == null ? "Null" : DateFormat.format("HH:mm", sale.getTrxDate()).toString();
        itemHolder.mTvTanggal.setText(time);

        // An empty customer name is replaced by the fixed placeholder string.
        String user = sale.getCust().isEmpty() ? "NUll" : sale.getCust();

        itemHolder.mTvUser.setText(user);

        // Visibility is set in both branches because recycled holders keep the badge state of
        // their previous row.
        if (!sale.getIsvoid()) itemHolder.mIconVoid.setVisibility(View.GONE);
        else itemHolder.mIconVoid.setVisibility(View.VISIBLE);

        if (channel != null){
            itemHolder.mTvTipe.setVisibility(View.VISIBLE);
            itemHolder.mTvTipe.setText(channel.getName());
        }else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            itemHolder.mTvTipe.setVisibility(View.INVISIBLE);
        }

        // Totals are rounded half-up to whole rupiah, so 12500.5 shows as 12501 and a null total
        // as 0.
        String cash = Currency.formatDefCurrencyRupiah(sale.getTotal() == null ? BigDecimal.ZERO : sale.getTotal().setScale(0, RoundingMode.HALF_UP));
        itemHolder.mTvTotal.setText(cash);

        itemHolder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClick(itemHolder, sale);
            }
        });

        // The total text gets the same action as the row, so tapping it also selects the sale.
        itemHolder.mTvTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClick(itemHolder, sale);
            }
        });
    }

    /**
     * The reset comes first and the highlight second. In the other order the loop would repaint
     * the tapped holder plain again, since it is also in maps.
     */
    private void doClick(ViewHolder itemHolder, Sale sale){

        for (ViewHolder viewHolder : maps.values()){

            viewHolder.mLlContent.
                    setBackgroundColor(context.getResources().getColor(R.color.white));

            viewHolder.mTvTotal.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.mTvUser.setTextColor(context.getResources().getColor(R.color.text_gray));
            viewHolder.mTvTanggal.setTextColor(context.getResources().getColor(R.color.text_gray));
            viewHolder.mTvTipe.setTextColor(context.getResources().getColor(R.color.text_gray));

            viewHolder.mIconVoid.setTextColor(context.getResources().getColor(R.color.primary));
            viewHolder.mIconVoid.setBackground(context.getResources().getDrawable(R.drawable.custom_redlinebutton));
        }

        // Set content backgroun warna primary
        itemHolder.mLlContent.setBackgroundColor(context.getResources().getColor(R.color.primary));

        // Text warna putih
        itemHolder.mTvTotal.setTextColor(context.getResources().getColor(R.color.white));
        itemHolder.mTvUser.setTextColor(context.getResources().getColor(R.color.white));
        itemHolder.mTvTanggal.setTextColor(context.getResources().getColor(R.color.white));
        itemHolder.mTvTipe.setTextColor(context.getResources().getColor(R.color.white));

        itemHolder.mIconVoid.setTextColor(context.getResources().getColor(R.color.white));
        itemHolder.mIconVoid.setBackground(context.getResources().getDrawable(R.drawable.custom_whitelinebutton));

        // context is cast to Activity, so this adapter must be created with an Activity. Only the
        // exact string "Landscape" from getScreenResolution takes the event path.
        if ("Landscape".equals(Utils.getScreenResolution((Activity) context))){
            // In landscape the sale goes to EventBus subscribers instead of a new screen.
            // Otherwise the detail activity is started with only the sale id.
            EventBus.getDefault().post(new TransaksiPenjualanEvent(sale));
        }else {
            context.startActivity(IntentChooser.getDetailTransaksiP(context, sale.getId()));
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new ListTransaksiSectionAdapter.HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ListTransaksiSectionAdapter.HeaderViewHolder headerViewHolder = (ListTransaksiSectionAdapter.HeaderViewHolder) holder;
        // title is read as epoch milliseconds, and the count shows as, for example, "12
        // Transaksi".
        headerViewHolder.mTvDate.setText(getDate(new Date(title)));
        headerViewHolder.mTvTotal.setText(totalTrans + " Transaksi");


    }


    /**
     * Both dates are formatted dd-MM-yyyy in the default time zone. Any moment of the current
     * calendar day becomes "Hari ini", and other days their date text.
     */
    private String getDate(Date date) {
        String today = sf.format(new Date());
        String inputDate = sf.format(date);
        if (today.equals(inputDate)) inputDate = "Hari ini";

        return inputDate;
    }

    /**
     * Public so callers can type the map given to setMaps. ButterKnife.bind fills every annotated
     * field from itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        //content
        @BindView(R.id.item_transaksiPenjualan_ll)
        RelativeLayout mLlTransaksi;
        @BindView(R.id.item_transaksiPenjualan_tvTanggal)
        TextView mTvTanggal;
        @BindView(R.id.item_transaksiPenjualan_tvTotal)
        TextView mTvTotal;
        @BindView(R.id.item_transaksiPenjualan_tvUser)
        TextView mTvUser;
        @BindView(R.id.item_transaksiPenjualan_tvVoid)
        TextView mIconVoid;
        @BindView(R.id.item_transaksiPenjualan_tvTipe)
        TextView mTvTipe;
        @BindView(R.id.ll_item_transaksi)
        LinearLayout mLlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mRvContent is bound but not used by this section.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_header_transPenjualan_rvDetail)
        RecyclerView mRvContent;
        @BindView(R.id.item_header_transPenjualan_tvDate)
        TextView mTvDate;
        @BindView(R.id.item_header_transPenjualan_tvTotal)
        TextView mTvTotal;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }
}
