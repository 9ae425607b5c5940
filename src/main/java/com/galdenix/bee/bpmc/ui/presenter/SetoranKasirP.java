/*
 * Builds the settlement summary for one cashier session. loadData reads the session's sales and,
 * through DAO-backed helpers, derives the average sale, item quantity, totals per payment method,
 * note and void counts, an hourly quantity chart, an item ranking and a new-member count. It puts
 * them into one SetoranKasirData and passes it to the view's deployData. The helpers catch their
 * own exceptions and fall back to zero or null. A SQLException from the sale list, member count or
 * ranking query abandons the whole load, so the view receives nothing.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.bl.db.dao.BpDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaledDao;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.list.LineChartData;
import com.galdenix.bee.bpmc.bl.list.SetoranKasirData;
import com.galdenix.bee.bpmc.ui.view.SetoranKasirI;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.github.mikephil.charting.data.Entry;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SetoranKasirP {

    /**
     * Holder for getInstance. The instance it creates comes from the no-argument constructor, so
     * it has no view and cannot serve loadData, which calls the view.
     */
    private static SetoranKasirP mSetoranKasirP;
    /**
     * View that receives the finished summary; only the one-argument constructor sets it.
     */
    private SetoranKasirI mSetoranKasirI;

    public static synchronized SetoranKasirP getInstance() {
        if (mSetoranKasirP == null) {
            return mSetoranKasirP = new SetoranKasirP();
        }

        return mSetoranKasirP;
    }

    public SetoranKasirP() {
    }

    public SetoranKasirP(SetoranKasirI setoranKasirI) {
        mSetoranKasirI = setoranKasirI;
    }

    public void loadData(Posses possesCurrent) {
        try {
            // The sale list is loaded once and reused by totalAvg and totaltQty, while every other
            // figure is a separate query keyed by the session id or the session object.
            List<Sale> saleList;
            saleList = SaleDao.getInstance().getSaleByPosses(possesCurrent.getId());

            // Both bounds come from the session's transaction date, so the new-member count covers
            // the span DateUtil derives from that one timestamp, not from the time the report is
            // opened.
            long startDate = DateUtil.convertStartDate(
                    possesCurrent.getTrxDate().getTime());
            long endDate = DateUtil.convertEndDate(
                    possesCurrent.getTrxDate().getTime());

            int newMember = BpDao.getBpDao().getBpByDate(startDate, endDate);

            SetoranKasirData setoranKasirData = new SetoranKasirData();
            setoranKasirData.setSaleList(saleList);
            setoranKasirData.setListPerDay(loadDataChart(possesCurrent));
            setoranKasirData.setTotalAvg(totalAvg(saleList));
            setoranKasirData.setTotalCash(getTotalPaymentTunai(possesCurrent.getId()));
            setoranKasirData.setTotalNewMember(newMember);
            setoranKasirData.setTotalQty(totaltQty(saleList));
            setoranKasirData.setTotalsKredit(getTotalPaymentKredit(possesCurrent.getId()));
            setoranKasirData.setTotalsGopay(getTotalPaymentGopay(possesCurrent.getId()));
            setoranKasirData.setTotalsDebit(getTotalPaymentDebit(possesCurrent.getId()));
            setoranKasirData.setRankItemList(SaledDao.getInstance().getRankItem(possesCurrent));
            setoranKasirData.setTotCountNota(getTotalCountNote(possesCurrent.getId()));
            setoranKasirData.setTotCountVoid(getTotalCountVoid(possesCurrent.getId()));

            // Reached only when none of the uncaught SQLException sources above failed; on failure
            // the stack trace is printed and the view is left unchanged.
            mSetoranKasirI.deployData(setoranKasirData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the sum and the divisor skip voided sales. For example, totals of 100 and 50 with
     * the 50 voided give 100 / 1 = 100.00.
     */
    private BigDecimal totalAvg(List<Sale> saleList) {
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;

        for (Sale sale : saleList) {
            if (!sale.getIsvoid()) {
                total = total.add(sale.getTotal());
                count++;
            }
        }

        // No unvoided sale returns zero instead of dividing by zero. The result is rounded HALF_UP
        // to 2 decimals.
        return count != 0
                ? total.divide(new BigDecimal(count), 2, RoundingMode.HALF_UP)
                : BigDecimal.ZERO;
    }

    /**
     * Any exception stops the loop and is logged, and zero is returned instead of a partial sum.
     */
    private BigDecimal totaltQty(List<Sale> saleList) {
        BigDecimal qty = BigDecimal.ZERO;
        try {
            // Runs one line query per unvoided sale plus one add-on check per line. For example,
            // an unvoided sale with lines of quantity 2 and 3, where the 3 is an add-on, adds 2.
            for (Sale sale : saleList) {
                if (!sale.getIsvoid()) {
                    List<Saled> saledList = SaledDao.getInstance().getSaled(sale);

                    for (Saled saled : saledList) {
                        // add-on items are not counted in the quantity
                        if (!ItemDao.getInstance().checkItemAddon(saled.getItem())) {
                            qty = qty.add(saled.getQty());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            qty = BigDecimal.ZERO;
        }
        return qty;
    }

    /**
     * Like the other per-session getters below, this starts at zero and keeps it when the DAO call
     * throws, so a failed query reports 0 instead of raising an error. These getters use the beebl
     * SaleDao, not the SaleDao imported above.
     */
    public BigDecimal getTotalVoid(Long possesId) {
        BigDecimal tot = BigDecimal.ZERO;
        try {
            tot = com.galdenix.bee.beebl.dao.SaleDao.getInstance().sumTotalVoid(possesId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tot;
    }

    public BigDecimal getTotalCountVoid(Long possesId) {
        BigDecimal tot = BigDecimal.ZERO;
        try {
            tot = com.galdenix.bee.beebl.dao.SaleDao.getInstance().countTotalVoid(possesId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tot;
    }

    public BigDecimal getTotalCountNote(Long possesId) {
        BigDecimal tot = BigDecimal.ZERO;
        try {
            tot = com.galdenix.bee.beebl.dao.SaleDao.getInstance().countTotalNota(possesId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tot;
    }

    public BigDecimal getTotalPaymentTunai(Long possesId) {
        BigDecimal tot = BigDecimal.ZERO;
        try {
            tot = com.galdenix.bee.beebl.dao.SaleDao.getInstance().sumTotalPaidTunai(possesId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tot;
    }

    public BigDecimal getTotalPaymentDebit(Long possesId) {
        BigDecimal tot = BigDecimal.ZERO;
        try {
            tot = com.galdenix.bee.beebl.dao.SaleDao.getInstance().sumTotalPaidDebit(possesId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tot;
    }

    public BigDecimal getTotalPaymentKredit(Long possesId) {
        BigDecimal tot = BigDecimal.ZERO;
        try {
            tot = com.galdenix.bee.beebl.dao.SaleDao.getInstance().sumTotalPaidKredit(possesId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tot;
    }

    public BigDecimal getTotalPaymentGopay(Long possesId) {
        BigDecimal tot = BigDecimal.ZERO;
        try {
            tot = com.galdenix.bee.beebl.dao.SaleDao.getInstance().sumTotalPaidGopay(possesId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tot;
    }

    private BigDecimal getTotalPaymentAll(Long possesId) {
        BigDecimal tot = BigDecimal.ZERO;
        try {
            tot = com.galdenix.bee.beebl.dao.SaleDao.getInstance().sumTotalPaidAll(possesId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tot;
    }

    // hourly quantities for the chart; null when no hour has any quantity
    private ArrayList<Entry> loadDataChart(Posses posses) {
        boolean isAllZero = true;
        float maxLast = 0;
        ArrayList<Entry> list = new ArrayList<>();
        LineChartData chartData;
        // Runs one query per hour of the day, with the hour passed as a two-digit string; for
        // example, 7 becomes "07".
        for (int i = 0; i < 24; i++) {
            float qty = 0;
            try {
                chartData = SaleDao.getInstance().sumQtyByHour(posses,
                        String.format("%02d", i));

                // A null result for an hour counts as a quantity of 0.
                qty = chartData != null ? chartData.getQty().floatValue() : 0;
                if (qty > maxLast) {
                    maxLast = qty;
                }

                list.add(new Entry(i, qty));
            } catch (SQLException e) {
                // A failed hour adds no entry, so the list can hold fewer than 24 points. Each
                // point keeps its hour as x, so later hours do not shift.
                e.printStackTrace();
            }
        }
        // Any hour above zero keeps the list; otherwise null is returned, so the view gets no
        // chart data rather than a flat line.
        for (Entry entry : list) {
            if (entry.getY() > 0) {
                isAllZero = false;
                break;
            }
        }
        if (isAllZero) {
            return null;
        }
        return list;
    }
}
