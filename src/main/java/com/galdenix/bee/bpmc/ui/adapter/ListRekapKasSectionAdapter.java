/*
 * Shows one day's cash recap entries (CashA records) as one section of a sectioned RecyclerView: a
 * header with the day and its count, then one row per entry with time, operator name and a rupiah
 * total. Row binding reads the operator from OperatorDao and the amounts from the two presenters.
 * Tapping a row looks up the linked Posses, gathers its payment and void figures and hands them to
 * PrinterHelper for a closing-cashier printout. The header count is read once at construction,
 * while row totals are queried again on every bind.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
import com.galdenix.bee.bpmc.ui.presenter.CashAListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.util.Currency;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ListRekapKasSectionAdapter extends StatelessSection {

    private List<CashA> cashAList;
    /**
     * Day of this section as epoch milliseconds; the header turns it into a Date.
     */
    private Long title;
    private int totalTrans;
    private Context context;
    private SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");
    private PossesListP possesListP;
    private CashAListP cashAListP;

    /**
     * Every bound row holder, keyed by reftype, adapter position and id. Within this class it is
     * only written, and setMaps can swap in a map shared with other code.
     */
    HashMap<String, ViewHolder> maps = new HashMap<>();

    public ListRekapKasSectionAdapter(Context ctx, Long title, List<CashA> data, final CashAListP cashAListP, PossesListP possesListP) {
        super(SectionParameters.builder()
                .headerResourceId(R.layout.item_header_transaksi_penjualan_rvcontent)
                .itemResourceId(R.layout.item_rekap_kas_rvcontent)
                .build());
        this.title = title;
        // Counted once here, so the header keeps this number until a new section is built, even if
        // the list changes.
        this.totalTrans = cashAListP.countRekapKasByDate(title);
        this.cashAList = data;
        this.context = ctx;
        this.possesListP = possesListP;
        this.cashAListP = cashAListP;
    }

    public void setMaps(HashMap<String, ViewHolder> maps) {
        this.maps = maps;
    }

    @Override
    public int getContentItemsTotal() {
        return cashAList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ListRekapKasSectionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder itemHolder = (ViewHolder) holder;
        final CashA cashA = cashAList.get(position);
        String operator;
        List<Operator> operatorList = null;
        try {
            // A failed query and an empty result both leave operator as an empty string, so the
            // row shows a blank user. Only the first matching Operator is used.
            operatorList = OperatorDao.getOperatorDao().getOprnameByPosses(cashA.getOpId());
            operator = operatorList.isEmpty() ? "" : operatorList.get(0).getOperator();
        } catch (SQLException e) {
            e.printStackTrace();
            operator = "";
        }

        // Key parts are joined with no separator: reftype "A", adapter position 3 and id 12 give
        // "A312".
        maps.put(String.format("%s%d%d", cashA.getReftype(), holder.getAdapterPosition(),
                cashA.getId()), itemHolder);

        // "HH" is the 0–23 hour, so half past midnight shows as 00:30. A missing trxdate shows the
        // text "Null".
        String time = cashA.getTrxdate() == null ? "Null" : DateFormat.format("HH:mm", cashA.getTrxdate()).toString();
        itemHolder.mTvTanggal.setText(time);

        String user = operator.isEmpty() ? "" : operator;
        itemHolder.mTvUser.setText(user);

        // The row total is all payments under refid plus getModal for the same refid, rounded
        // half-up to whole rupiah. For example, 150000.40 + 50000.25 = 200000.65, which shows as
        // 200001.
        BigDecimal totalAllPayment = possesListP.getTotalPaymentAll(cashA.getRefid());
        totalAllPayment = totalAllPayment.add(cashAListP.getModal(cashAList.get(position).getRefid()));
        String cash = Currency.formatDefCurrencyRupiah(totalAllPayment == null ? BigDecimal.ZERO : totalAllPayment.setScale(0, RoundingMode.HALF_UP));
        itemHolder.mTvTotal.setText(cash);

        // On a click the figures are recomputed from the Posses linked to this entry's id, not
        // from refid as in the row total above.
        itemHolder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Posses posses = possesListP.getPosses(cashAListP.getCashARefPosses(cashAList.get(position).getId()));
                BigDecimal totalAllPayment = possesListP.getTotalPaymentAll(posses.getId());
                totalAllPayment = totalAllPayment.add(cashAListP.getModal(cashAList.get(position).getRefid()));
                BigDecimal totalVoid = possesListP.getTotalVoid(posses.getId());
                BigDecimal totalCountVoid = possesListP.getTotalCountVoid(posses.getId());
                BigDecimal totalCountNota = possesListP.getTotalCountNote(posses.getId());
                BigDecimal tunai = possesListP.getTotalPaymentTunai(posses.getId());
                BigDecimal debit = possesListP.getTotalPaymentDebit(posses.getId());
                BigDecimal kredit = possesListP.getTotalPaymentKredit(posses.getId());
                BigDecimal gopay = possesListP.getTotalPaymentGopay(posses.getId());
                ArrayList<Saled> saledList = new ArrayList<>();

                try {
                    // If checkPrinter returns true, nothing is printed. Any exception from
                    // checkPrinter or printClosingCashier is only printed to the log.
                    if (PrinterHelper.getInstance().checkPrinter(context, PrinterHelper.PrintType.REPORT, false, false)) {
                        return;
                    }
                    // saledList stays empty. The Posses end balance is passed along with the cash,
                    // void, note-count and per-method payment totals.
                    PrinterHelper.getInstance().printClosingCashier(context, posses, posses.getEndBal(), tunai, totalVoid
                            , totalCountVoid, totalCountNota, saledList, posses.getId(), debit, gopay, kredit, "", "REGULAR",
                            "LEFT");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new ListRekapKasSectionAdapter.HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ListRekapKasSectionAdapter.HeaderViewHolder headerViewHolder = (ListRekapKasSectionAdapter.HeaderViewHolder) holder;
        // The count text is totalTrans followed by " Transaksi", for example "4 Transaksi".
        headerViewHolder.mTvDate.setText(getDate(new Date(title)));
        headerViewHolder.mTvTotal.setText(totalTrans + " Transaksi");

    }

    /**
     * Both dates are formatted as dd-MM-yyyy in the default time zone. Any moment on the current
     * calendar day, whatever the hour, yields "Hari ini"; other days return their formatted text.
     */
    private String getDate(Date date) {
        String today = sf.format(new Date());
        String inputDate = sf.format(date);
        if (today.equals(inputDate)) {
            inputDate = "Hari ini";
        }

        return inputDate;
    }

    /**
     * Public so callers can build the HashMap passed to setMaps. ButterKnife.bind fills the
     * annotated fields from itemView when the holder is made.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        //content
        @BindView(R.id.item_rekapkas_ll)
        RelativeLayout mLlTransaksi;
        @BindView(R.id.item_rekapkas_tvTanggal)
        TextView mTvTanggal;
        @BindView(R.id.item_rekapkas_tvTotal)
        TextView mTvTotal;
        @BindView(R.id.item_rekapkas_tvUser)
        TextView mTvUser;
        @BindView(R.id.ll_item_rekapkas)
        LinearLayout mLlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mRvContent is bound but not touched by this section; only the date and count texts are
     * filled.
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
