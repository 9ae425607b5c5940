/*
 * Supplies one section of a sectioned RecyclerView: a header showing a day and a transaction
 * count, followed by one row per Cadj. Each row shows the entry's time, the operator name looked
 * up through OperatorDao, its note, and its amount rounded to whole units in rupiah format. While
 * a row is bound, its holder is recorded in a map keyed from the entry's reftype, position and id,
 * and a caller can replace that map through setMaps. Everything the section shows comes from the
 * constructor; the two presenters are only stored.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.model.Cadj;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.ui.presenter.CadjsListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.util.Currency;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ListKasInOutSectionAdapter extends StatelessSection {

    /**
     * getDate uses this day-level pattern for both the current day and the header's day, so
     * comparing the two strings compares calendar days in the default time zone.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Epoch milliseconds of the section's day, turned into a Date for the header. It must not be
     * null, or unboxing throws.
     */
    private Long title;
    private List<Cadj> cadjList;
    private Context context;
    /**
     * Shown as-is in the header next to the word Transaksi; it is not counted from cadjList.
     */
    private int totalTrans;
    private PossesListP possesListP;
    private CadjsListP cadjsListP;
    /**
     * Filled as rows are bound and never emptied here, so holders of rows that have scrolled away
     * stay in the map.
     */
    HashMap<String, ViewHolder> maps = new HashMap<>();

    public void setMaps(HashMap<String, ViewHolder> maps) {
        this.maps = maps;
    }

    public ListKasInOutSectionAdapter(Context context,Long title , List<Cadj> cadjList,
                                      CadjsListP cadjsListP, PossesListP possesListP, int totalTrans) {
        super(SectionParameters.builder()
                .headerResourceId(R.layout.item_header_transaksi_penjualan_rvcontent)
                .itemResourceId(R.layout.item_kas_masuk_rvcontent)
                .build());

        this.title = title;
        this.totalTrans = totalTrans;
        this.cadjList = cadjList;
        this.context = context;
        this.possesListP = possesListP;
        this.cadjsListP = cadjsListP;
    }

    @Override
    public int getContentItemsTotal() {
        return cadjList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Cadj cadj = cadjList.get(position);
        String user = "";
        try {
            // A failed lookup is only printed, which leaves user empty. If several operators
            // match, the first one's name is used.
            List<Operator> operatorList = OperatorDao.getOperatorDao().getOprnameByPosses(cadj.getOpId());

            if (operatorList != null && !operatorList.isEmpty()) {
                user = operatorList.get(0).getOperator();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The key parts are joined without separators: reftype IN, adapter position 3 and id 12
        // give IN312. A repeated key keeps only the holder bound last.
        maps.put(String.format("%s%d%d", cadj.getReftype(), holder.getAdapterPosition(), cadj.getId()), viewHolder);

        // Shows only the time of day. With "HH" the hour runs 0–23, so half past midnight reads
        // "00:30". A missing date shows the literal text "Null".
        viewHolder.mTvTanggal.setText(
                cadj.getTrxdate() == null ?
                        "Null" : DateFormat.format("HH:mm", cadj.getTrxdate()));
        viewHolder.mTvUser.setText(user.isEmpty() ? "" : user);

        viewHolder.mTvNote.setText(
                cadj.getNote() != null ?
                        cadj.getNote() : "");

        // HALF_UP to zero decimals turns 1500.50 into 1501 and 1500.49 into 1500. A null amount
        // shows as zero.
        BigDecimal total = cadjList.get(position).getAmount();
        viewHolder.mTvTotal.setText(
                Currency.formatDefCurrencyRupiah(
                        total == null ? BigDecimal.ZERO : total.setScale(0, RoundingMode.HALF_UP)
                )
        );
        viewHolder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. opId must not be null, or toString
                // throws.
                Toast.makeText(context, "Opr Id : " + cadjList.get(position).getOpId().toString(),
                        Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

        headerViewHolder.mTvDate.setText(getDate(new Date(title)));
        headerViewHolder.mTvTotal.setText(totalTrans + " Transaksi");
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_kasmasuk_ll)
        RelativeLayout mLlTransaksi;

        @BindView(R.id.item_kasmasuk_tvTanggal)
        TextView mTvTanggal;

        @BindView(R.id.item_kasmasuk_tvTotal)
        TextView mTvTotal;

        @BindView(R.id.item_kasmasuk_tvUser)
        TextView mTvUser;

        @BindView(R.id.ll_item_kasmasuk)
        LinearLayout mLlContent;

        @BindView(R.id.item_kasmasuk_tvNote)
        TextView mTvNote;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_header_transPenjualan_tvDate)
        TextView mTvDate;

        @BindView(R.id.item_header_transPenjualan_tvTotal)
        TextView mTvTotal;

        @BindView(R.id.item_header_transPenjualan_rvDetail)
        RecyclerView mRvContent;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Formats both dates with the same pattern and compares the strings. Any time on the current
     * day gives Hari ini, and any other day gives its dd-MM-yyyy text.
     */
    private String getDate(Date tanggal) {
        String todayDate = sf.format(new Date());
        String inputDate = sf.format(tanggal);

        if (todayDate.equals(inputDate)) {
            return "Hari ini";
        }

        return inputDate;
    }
}
