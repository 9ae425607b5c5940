/*
 * Manages cash account entries (CashA) for a cash view: adding, changing and deleting entries,
 * summing them, and building the cash recap. It registers itself on the default EventBus when
 * constructed, so deleteCashA runs whenever a DeleteCashAEvent is posted. The write methods fill a
 * caller-supplied CashA with ids, the current time and the amount, then insert it, and outgoing
 * entries store the negated amount. Read helpers fall back to zero, an empty string, null or an
 * empty list when the DAO throws. The recap methods leave out entries tied to the active session.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.bl.db.dao.CashADao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.regevent.DeleteCashAEvent;
import com.galdenix.bee.bpmc.ui.view.CashAI;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CashAListP{

    CashAI mCashAI;

    /**
     * Registration is what lets this instance receive DeleteCashAEvent through deleteCashA.
     */
    public CashAListP(CashAI cashAI){
        mCashAI = cashAI;
        EventBus.getDefault().register(this);
    }

    /**
     * Adds an entry linked to refId with the amount as given. Unlike the save methods, it sets
     * refid and sets isuploaded to false.
     */
    public void addCashA(Long cashId,Long opId,Long cashierId,Character inOut, BigDecimal amount,Boolean autogen, String refType,
                          Long refId, CashA cashA){
        Calendar c = Calendar.getInstance();
        String kode = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()).replace("-","");
        Long kodeCashA =  Long.parseLong(kode);

        cashA.setCashid(cashId);
        cashA.setOpId(opId);
        cashA.setCashierId(cashierId);
        cashA.setTrxdate(new Date());
        cashA.setInout(inOut);
        cashA.setAutogen(autogen);
        cashA.setAmount(amount);
        cashA.setReftype(refType);
        cashA.setRefid(refId);
        cashA.setIsuploaded(false);
        try {
            CashADao.getmCashADao().add(cashA);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the first "sale" entry for refId and marks it not uploaded again. With no such entry
     * cashA is null, which the SQLException handler does not catch.
     */
    public void updateCashA(BigDecimal amount, Long refId){
        CashA cashA = null;
        try {
            cashA = CashADao.getmCashADao().getCashAByRefIdNType(refId, "sale");
            cashA.setId(cashA.getId());
            cashA.setAmount(amount);
            cashA.setIsuploaded(false);
            CashADao.getmCashADao().save(cashA);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Invoked by EventBus when a DeleteCashAEvent is posted. It deletes the first "sale" entry
     * whose refid matches the event's.
     */
    @Subscribe
    public void deleteCashA(DeleteCashAEvent event){
        List<CashA> list = null;
        CashA cashA = null;
        try{
            list = CashADao.getmCashADao().getCashAByRefId(event.getRefId(),"sale");
            cashA = list.get(0);
            CashADao.getmCashADao().delete(cashA);
        }catch (SQLException sql){
            sql.printStackTrace();
        }
    }

    /**
     * Same as saveCashAIn, except that the cashier id is left unset on the entry.
     */
    public void saveCashA(Long cashId,Long opId,Character inOut, BigDecimal amount,String note, String refType,
                           Boolean autogen, CashA cashA){
        Calendar c = Calendar.getInstance();
        String kode = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()).replace("-","");
        Long kodeCashA =  Long.parseLong(kode);

        cashA.setCashid(cashId);
        cashA.setOpId(opId);
        cashA.setTrxdate(new Date());
        cashA.setInout(inOut);
        cashA.setNote(note);
        cashA.setReftype(refType);
        cashA.setAutogen(autogen);
        cashA.setAmount(amount);
        try {
            CashADao.getmCashADao().add(cashA);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveCashAIn(Long cashId,Long opId,Long cashierId,Character inOut, BigDecimal amount,String note, String refType,
                           Boolean autogen, CashA cashA){
        Calendar c = Calendar.getInstance();
        String kode = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()).replace("-","");
        Long kodeCashA =  Long.parseLong(kode);

        cashA.setCashid(cashId);
        cashA.setCashierId(cashierId);
        cashA.setOpId(opId);
        cashA.setTrxdate(new Date());
        cashA.setInout(inOut);
        cashA.setNote(note);
        cashA.setReftype(refType);
        cashA.setAutogen(autogen);
        cashA.setAmount(amount);
        try {
            CashADao.getmCashADao().add(cashA);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Outgoing entry: the amount is negated, so 20000 is stored as -20000.
     */
    public void saveCashAOut(Long cashId,Long opId,Long cashierId,Character inOut, BigDecimal amount,String note, String refType,
                           Boolean autogen, CashA cashA){
        Calendar c = Calendar.getInstance();
        String kode = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()).replace("-","");
        Long kodeCashA =  Long.parseLong(kode);
        BigDecimal minAmount = amount.negate();

        cashA.setCashid(cashId);
        cashA.setCashierId(cashierId);
        cashA.setOpId(opId);
        cashA.setTrxdate(new Date());
        cashA.setInout(inOut);
        cashA.setNote(note);
        cashA.setReftype(refType);
        cashA.setAutogen(autogen);
        cashA.setAmount(minAmount);
        try {
            CashADao.getmCashADao().add(cashA);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the DAO's total of the entries for cashId, or zero if the call throws.
     */
    public BigDecimal getSumAmount(Long cashId){
        BigDecimal sumAmount = BigDecimal.ZERO;
        try {
            sumAmount = CashADao.getmCashADao().sumTotal(cashId);
        }catch (Exception e){
            e.printStackTrace();
        }
        return sumAmount;
    }

    /**
     * Uses the same zero fallback as getSumAmount, but through the DAO's sumTotalWithoutModal.
     */
    public BigDecimal getAmount(Long cashId){
        BigDecimal sumAmount = BigDecimal.ZERO;
        try {
            sumAmount = CashADao.getmCashADao().sumTotalWithoutModal(cashId);
        }catch (Exception e){
            e.printStackTrace();
        }
        return sumAmount;
    }

    public BigDecimal getModal(Long cashId){
        BigDecimal sumAmount = BigDecimal.ZERO;
        try {
            sumAmount = CashADao.getmCashADao().getModal(cashId);
        }catch (Exception e){
            e.printStackTrace();
        }
        return sumAmount;
    }

    public List<Posses> possesList(){
        List<Posses> list = new ArrayList<>();
        try{
            list = PossesDao.getPossesDao().read();
        }catch (SQLException sql){
            sql.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the id of the first active session. It returns 0 when no session is active or the
     * read throws, because lp then stays empty. The recap methods treat 0 as "no active session".
     */
    public Long getIdActivePosses(){
        List<Posses> lp = new ArrayList<>();
        try{
            lp = PossesDao.getPossesDao().getActivePosses();
        }catch (SQLException sql){
            sql.printStackTrace();
        }
        Long id = 0L;

        if (lp.isEmpty()){
            return id;
        }else{
            id = lp.get(0).getId().longValue();
        }
        return id;
    }

    /**
     * Returns the name of the first operator found for opId, or "" if the read throws.
     */
    public String getOpName(Long opId) {
        List<Operator> list = null;
        String opName = "";
        try {
            list = OperatorDao.getOperatorDao().getOprnameByPosses(opId);
            opName = list.get(0).getOperator();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return opName;
    }

    /**
     * Returns the name of the first cashier found for csId, or "" if the read throws.
     */
    public String getCashierName(Long csId) {
        List<Cashier> list = null;
        String csName = "";
        try {
            list = CashierDao.getCashierDao().getCashiernameByPosses(csId);
            csName = list.get(0).getCashier();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return csName;
    }

    /**
     * Returns null when the lookup throws.
     */
    public Long getCashARefPosses(Long cashAId){

        Long idPosses = null;
        try{
            idPosses = CashADao.getmCashADao().getRefPossesId(cashAId);
        }catch (SQLException sql){
            sql.printStackTrace();
        }
        return idPosses ;
    }

    /**
     * Shows the loading state, then returns the recap sorted by date, ascending when asc is true.
     */
    public List<CashA> loadRekapKas(boolean asc) {
        mCashAI.showLoading();
        List<CashA> list = new ArrayList<>();
        List<CashA> rekap = new ArrayList<>();

        try {
            rekap = CashADao.getmCashADao().getRekapKasSortByDate(asc);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without an active session every entry is kept; otherwise entries of the active session are left out
        for (int i = 0; i < rekap.size(); i++) {
            // getIdActivePosses is called again on every pass. With id 0, list becomes rekap
            // itself rather than a copy. With active id 5 and refids 4, 5 and 6, only the entries
            // with refids 4 and 6 are kept.
            if (getIdActivePosses() == 0){
                list = rekap;
            }else{
                if (!getIdActivePosses().equals(rekap.get(i).getRefid())) {
                    list.add(rekap.get(i));
                }
            }

        }
        return list;
    }

    /**
     * Counts the recap entries for date, using the same active-session filter as loadRekapKas. It
     * returns 0 when there are no entries.
     */
    public int countRekapKasByDate(long date){
        mCashAI.showLoading();
        List<CashA> list = new ArrayList<>();
        List<CashA> rekap = new ArrayList<>();
        try{
            rekap = CashADao.getmCashADao().getRekapKasCountByDate(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        for (int i = 0; i <rekap.size(); i++ ){
            if (getIdActivePosses() == 0){
                list = rekap;
            }else {
                if (!getIdActivePosses().equals(rekap.get(i).getRefid())) {
                    list.add(rekap.get(i));
                }
            }
        }
        return list.size();
    }


    /**
     * Shows loading and passes the incoming entries to the view. Nothing is passed if the read
     * throws.
     */
    public void loadKasMasuk(){
        mCashAI.showLoading();
        List<CashA> list = new ArrayList<>();
        try{
            List<CashA> kasMasuk = CashADao.getmCashADao().getKasMasuk();
            mCashAI.deployItemCash(kasMasuk);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void loadKasKeluar(){
        mCashAI.showLoading();
        List<CashA> list = new ArrayList<>();
        try{
            List<CashA> kasKeluar = CashADao.getmCashADao().getKasKeluar();
            mCashAI.deployItemCash(kasKeluar);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Computes the next order number. It is 1 when no entry exists for refPossesId, and otherwise
     * the active session's last sale order number plus one, so a last number of 7 gives 8. If the
     * count throws, noOrder stays 0 and 1 is returned. If the second read throws, the count itself
     * is returned.
     */
    public int getNoOrder(Long refPossesId){
        long noOrder = 0L;
        try {
            noOrder = CashADao.getmCashADao().countCashAByRefType(refPossesId);
        }catch (SQLException sql){
            sql.printStackTrace();
        }
        if (noOrder == 0L){
            return 1;
        }else{
            try{
                noOrder = SaleDao.getInstance().getLastNoOrder(this.getIdActivePosses())+1;
            }catch (SQLException sql){
                sql.printStackTrace();
            }
        }
        return (int)noOrder;
    }
}
