/*
 * Presenter for posses records: it opens one in newPosses, changes its running totals, closes it
 * in updatePosses, and reads sale sums and counts for one posses id through SaleDao. The
 * constructor stores itself in a static field, so getPossesListP returns whichever instance was
 * built last, or null before any. Failures are caught and printed. After a failure, sum and count
 * getters return BigDecimal.ZERO and lookups return null or an empty list. The total-changing
 * methods read the stored record by id but write onto the Posses passed in, so the id and the
 * object are expected to describe the same record.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.bl.db.dao.CashADao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.ui.view.PossesI;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PossesListP {

    /**
     * Latest constructed instance; replaced each time the constructor runs.
     */
    private static PossesListP possesListP;
    private PossesI mPossesI;

    public static PossesListP getPossesListP() {
        return possesListP;
    }

    public PossesListP(PossesI possesI) {
        mPossesI = possesI;
        possesListP = this;
    }



    /**
     * Fills the caller's Posses with the active operator and cashier ids, the current time as trx
     * date and start time, the shift, the start balance and zero total and end balance, then
     * inserts it. shift must parse as a short: "2" becomes 2, while text such as "A" makes
     * Short.parseShort throw NumberFormatException before anything is saved.
     */
    public void newPosses(BigDecimal startBal, Posses posses, Integer cashA_id, String shift, String code_posses) {
        Cashier cashier = null;
        Operator operator = null;
        try {
            operator = OperatorDao.getOperatorDao().getActiveOperator();
            cashier = CashierDao.getCashierDao().getActiveCashier();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        SimpleDateFormat mdformatDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat mdformatTime = new SimpleDateFormat("HH:mm:ss");
        Long nowL = Long.parseLong(mdformatDate.format(cal.getTime()).replace("-", ""));
        Long nowT = Long.parseLong(mdformatTime.format(cal.getTime()).replace(":", ""));

        posses.setTrxDate(new Date());
        posses.setOpId((long) operator.getId());
        posses.setCashier_id(cashier.getCashierId().longValue());
        posses.setKode_posses(code_posses);
        posses.setStartTime(new Date());
        posses.setShift(Short.parseShort(shift));
        posses.setStartBal(startBal);
        // Total and end balance start at zero. The generate* methods later build the total, and
        // updatePosses sets the end balance.
        posses.setTotal(BigDecimal.ZERO);

        posses.setEndBal(BigDecimal.ZERO);
        try {
            PossesDao.getPossesDao().add(posses);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Closes a posses: stamps end time and end balance, clears the uploaded flag on the CashA row
     * whose reference is this posses id with type "POSSES", then saves the posses followed by that
     * row.
     */
    public void updatePosses(BigDecimal endBal, Posses posses) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mdformatTime = new SimpleDateFormat("HH:mm:ss");
        Long nowT = Long.parseLong(mdformatTime.format(cal.getTime()).replace(":", ""));

        posses.setEndTime(new Date());
        posses.setEndBal(endBal);

        try {
            CashA mCashA = CashADao.getmCashADao().getCashAByRefIdNType(posses.getId(), "POSSES");
            if (mCashA != null) {
                mCashA.setIsuploaded(false);
            }
            // Both saves share one try block, so if the posses save throws, the CashA save is
            // skipped.
            PossesDao.getPossesDao().save(posses);
            CashADao.getmCashADao().save(mCashA);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds the amount to the stored total and totin. For example, a stored total of 50000 plus
     * 20000 gives 70000. A null stored value is replaced by the amount alone.
     */
    public void generateTotalFirstOpen(BigDecimal generateTotal, Long id, Posses posses) {
        try {
            Posses pos = PossesDao.getPossesDao().getPossesById(id);
            posses.setTotal(pos.getTotal() == null ? generateTotal :  generateTotal.add(pos.getTotal()));
            posses.setTotin(pos.getTotin() == null ? generateTotal : pos.getTotin().add(generateTotal));

            PossesDao.getPossesDao().save(posses);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Subtracts the amount from the stored total and totin: 70000 minus 20000 gives 50000. A null
     * stored value becomes zero instead of a negative amount.
     */
    public void generateTotalVoid(BigDecimal generateTotal, Long id, Posses posses) {
        try {
            Posses pos = PossesDao.getPossesDao().getPossesById(id);
            posses.setTotal(pos.getTotal() == null ? BigDecimal.ZERO : pos.getTotal().subtract(generateTotal));
            posses.setTotin(pos.getTotin() == null ? BigDecimal.ZERO : pos.getTotin().subtract(generateTotal));

            PossesDao.getPossesDao().save(posses);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public void generateTotal(BigDecimal generateTotal, Long id, Posses posses) {
        // Total is recomputed as the sum of sale grand totals for the id, replacing whatever total
        // the posses held.
        BigDecimal totalFirst = getTotal(id);
        posses.setTotal(totalFirst);
        try {
            PossesDao.getPossesDao().save(posses);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds the sales sum for the id to the total stored in the database. For example, a sales sum
     * of 30000 and a stored total of 50000 give 80000.
     */
    public void generateUpdateTotalPosses(BigDecimal generateTotal, Long id, Posses posses) {
        BigDecimal totalFirst = getTotal(id);

        try {
            Posses pos = PossesDao.getPossesDao().getPossesById(id);
            posses.setTotal(totalFirst.add(pos.getTotal()));

            PossesDao.getPossesDao().save(posses);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reads index 0 of the active list, so at least one active posses must exist when this is
     * called.
     */
    public Long getIdActivePosses() {
        List<Posses> activePosses = new ArrayList<>();
        try {
            activePosses = PossesDao.getPossesDao().getActivePosses();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return activePosses.get(0).getId();
    }

    /**
     * @TODO Total all orders
     */
    public BigDecimal getTotal(Long id_posses) {
        BigDecimal total = BigDecimal.ZERO;
        try {
            // This and the other sale getters catch any Exception, not only SQLException, and
            // return zero in that case.
            total = SaleDao.getInstance().sumGrandTotal(id_posses);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * @TODO Total payment by tunai
     */
    public BigDecimal getTotalPaymentTunai(Long id_posses){
        BigDecimal bigDecimal = BigDecimal.ZERO;
        try{
            bigDecimal = SaleDao.getInstance().sumTotalPaidTunai(id_posses);
        }catch (Exception e){
            e.printStackTrace();
        }

        return bigDecimal;
    }

    /**
     * @TODO Total payment by Debit
     */
    public BigDecimal getTotalPaymentDebit(Long id_posses){
        BigDecimal bigDecimal = BigDecimal.ZERO;
        try{
            bigDecimal = SaleDao.getInstance().sumTotalPaidDebit(id_posses);
        }catch (Exception e){
            e.printStackTrace();
        }

        return bigDecimal;
    }

    /**
     * @TODO Total payment by Kredit
     */
    public BigDecimal getTotalPaymentKredit(Long id_posses){
        BigDecimal bigDecimal = BigDecimal.ZERO;
        try{
            bigDecimal = SaleDao.getInstance().sumTotalPaidKredit(id_posses);
        }catch (Exception e){
            e.printStackTrace();
        }

        return bigDecimal;
    }

    /**
     * @TODO Total Payment by Gopay
     */
    public BigDecimal getTotalPaymentGopay(Long id_posses){
        BigDecimal bigDecimal = BigDecimal.ZERO;
        try{
            bigDecimal = SaleDao.getInstance().sumTotalPaidGopay(id_posses);
        }catch (Exception e){
            e.printStackTrace();
        }

        return bigDecimal;
    }

    /**
     * @TODO Total All Payment
     */
    public BigDecimal getTotalPaymentAll(Long id_posses){
        BigDecimal bigDecimal = BigDecimal.ZERO;
        try{
            bigDecimal = SaleDao.getInstance().sumTotalPaidAll(id_posses);
        }catch (Exception e){
            e.printStackTrace();
        }

        return bigDecimal;
    }

    /**
     * @TODO total Void Order
     */
    public BigDecimal getTotalVoid(Long id_posses){
        BigDecimal bigDecimal = BigDecimal.ZERO;
        try{
            bigDecimal = SaleDao.getInstance().sumTotalVoid(id_posses);
        }catch (Exception e){
            e.printStackTrace();
        }

        return bigDecimal;
    }

    /**
     * @TODO Count of void orders
     */
    public BigDecimal getTotalCountVoid(Long id_posses){
        BigDecimal bigDecimal = BigDecimal.ZERO;
        try{
            // The count comes back as a BigDecimal, in the same form as the sums.
            bigDecimal = SaleDao.getInstance().countTotalVoid(id_posses);
        }catch (Exception e){
            e.printStackTrace();
        }

        return bigDecimal;
    }

    /**
     * @TODO Count of all notes
     */
    public BigDecimal getTotalCountNote(Long id_posses){
        BigDecimal bigDecimal = BigDecimal.ZERO;
        try{
            bigDecimal = SaleDao.getInstance().countTotalNota(id_posses);
        }catch (Exception e){
            e.printStackTrace();
        }

        return bigDecimal;
    }

    /**
     * End balance is start plus money in minus money out: 100000 + 250000 - 40000 gives 310000.
     * None of the three arguments may be null.
     */
    public BigDecimal getEndBal(BigDecimal startBal, BigDecimal totalIn, BigDecimal totalOut) {
        return startBal.add(totalIn).subtract(totalOut);
    }

    /**
     * @TODO Posses List
     */

    public void loadData() {
        mPossesI.showLoading();

        // The indicator is hidden after the read finishes, so it covers the read.
        List<Posses> itemPossess = new ArrayList<>();
        try {
            itemPossess = PossesDao.getPossesDao().read();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        mPossesI.hideLoading();

        mPossesI.deployItemPosses(itemPossess);
    }

    /**
     * @TODO Posses List Sort By Order
     */
    public void loadData(boolean isAscending) {
        mPossesI.showLoading();

        List<Posses> itemPossess = new ArrayList<>();
        try {
            // Same flow as loadData(), but the DAO applies an ordering chosen by isAscending.
            itemPossess = PossesDao.getPossesDao().readByOrder(isAscending);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        mPossesI.hideLoading();

        mPossesI.deployItemPosses(itemPossess);
    }

    /**
     * @TODO get active posses
     */
    public Posses getActivePosses(){
        List<Posses> activePosses = new ArrayList<>();
        Posses posses = null;

        try {
            activePosses = PossesDao.getPossesDao().getActivePosses();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // The first active posses is returned; null means none is active or the query failed.
        if(activePosses.isEmpty()){
            posses = null;
        }else{
            posses = activePosses.get(0);
        }

        return posses;
    }

    /**
     * @TODO get Sale list
     */
    public List<Sale> getSaleByPosses(Long possesId){
        List<Sale> saleList = new ArrayList<>();

        try{
            // Returns an empty list, not null, when the query fails.
            saleList = SaleDao.getInstance().getSaleByPosses(possesId);
        }catch (SQLException e){
            e.printStackTrace();
        }

        return saleList;
    }



    /**
     * @TODO get posses by id
     */
    public Posses getPosses(Long id_posses){
        Posses posses = null;

        try {
            // Null when no row matches or the lookup fails.
            posses = PossesDao.getPossesDao().getPossesById(id_posses);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return posses;
    }

}
