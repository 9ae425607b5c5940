/*
 * Updates cash balances and session totals. saveCash and updateTotalPosses take the direction from
 * the last in/out status of the cash's adjustments: "i" adds the amount, "o" subtracts it, and any
 * other status saves nothing. saveCashSale always adds. New balances start from the balance of the
 * active cash row for cashid and are written to the Cash object the caller passes. SQLExceptions
 * are printed and the write is skipped.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.bpmc.bl.db.dao.CadjDao;
import com.galdenix.bee.bpmc.bl.db.dao.CashDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.ui.view.CashI;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CashListP {

    private CashI mCashI;

    public CashListP(CashI cashI){mCashI = cashI;}

    /**
     * Stores amount as the balance of a new cash row.
     */
    public void addCash(BigDecimal amount, Cash cash) {
        cash.setBalance(amount);
        try {
            CashDao.getCashDao().add(cash);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with an active balance of 100000 and an amount of 30000, status "i" saves 130000
     * and "o" saves 70000. Both results are computed before the status is known, which reads the
     * active cash twice.
     */
    public void saveCash(BigDecimal amount, Long cashid, Cash cash) {
        BigDecimal add = getActiveCash(cashid).getBalance().add(amount);
        BigDecimal subtract = getActiveCash(cashid).getBalance().subtract(amount);
        try{
            // The status is looked up by cash.getId(), while the balance came from the active row
            // for cashid.
            String statusInOut = CadjDao.getmCadjDao().getLastInOutStatus(cash.getId());
            if (statusInOut.equalsIgnoreCase("i")){
                cash.setBalance(add);
                CashDao.getCashDao().save(cash);
            }else if (statusInOut.equalsIgnoreCase("o")) {
                cash.setBalance(subtract);
                CashDao.getCashDao().save(cash);
            }
        } catch (SQLException sql) {
            sql.printStackTrace();
        }

    }

    /**
     * Adds the amount to the active balance regardless of status, so 100000 plus a 25000 sale
     * saves 125000.
     */
    public void saveCashSale(BigDecimal amount, Long cashid, Cash cash){
        BigDecimal total = getActiveCash(cashid).getBalance().add(amount);
        try {
            cash.setBalance(total);
            CashDao.getCashDao().save(cash);
        } catch (SQLException sql) {
            sql.printStackTrace();
        }
    }

    /**
     * Moves the session total up or down by direction, while totin or totout grows by the positive
     * amount either way. A null counter starts at amount. Example: total 500, amount 50, status
     * "o" gives a total of 450, and a null totout becomes 50.
     */
    public void updateTotalPosses(BigDecimal amount, Cash cash, Posses posses){
        BigDecimal add = posses.getTotal().add(amount);
        BigDecimal subtract = posses.getTotal().subtract(amount);
        try {
            String statusInOut = CadjDao.getmCadjDao().getLastInOutStatus(cash.getId());
            if (statusInOut.equalsIgnoreCase("i")){
                posses.setTotal(add);
                if (posses.getTotin() != null){
                    posses.setTotin(posses.getTotin().add(amount));
                }else{
                    posses.setTotin(amount);
                }
                PossesDao.getPossesDao().save(posses);
            }else if (statusInOut.equalsIgnoreCase("o")){
                posses.setTotal(subtract);
                if (posses.getTotout() != null){
                    posses.setTotout(posses.getTotout().add(amount));
                }else{
                    posses.setTotout(amount);
                }
                PossesDao.getPossesDao().save(posses);
            }
        } catch (SQLException sql) {
            sql.printStackTrace();
        }
    }

    /**
     * Returns the first active cash row for cashid.
     */
    public Cash getActiveCash(Long cashid) {
        List<Cash> list = new ArrayList<>();
        try {
            list = CashDao.getCashDao().getActiveCash(cashid);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list.get(0);
    }
}
