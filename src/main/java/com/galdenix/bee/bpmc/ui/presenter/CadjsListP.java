/*
 * Records cash adjustments and loads them for a view. Each save method fills the given Cadj with
 * the caller's ids, the current time and the active session's code as reference number, and
 * inserts it. It then reads back the latest row, gives that row a transaction code built from its
 * generated id, and saves it again. Incoming amounts are stored as given and outgoing ones are
 * negated. The load methods show the view's loading state and hand it the list of incoming or
 * outgoing entries.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.bpmc.bl.db.dao.CadjDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.model.Cadj;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.ui.custom.CounterEngine;
import com.galdenix.bee.bpmc.ui.view.CadjsI;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CadjsListP{
    CadjsI mCadjsI;

    public CadjsListP(CadjsI cadjsI){
        mCadjsI = cadjsI;
    }

    /**
     * Records an incoming adjustment with the amount as given. The caller supplies the Cadj
     * object, which is filled in here.
     */
    public void saveCashAIn(Long cashId,Long opId,Long cashierId,Character inOut, BigDecimal amount,String note, String refType,
                              Boolean autogen, Cadj cadj){
        Calendar c = Calendar.getInstance();
        String kode = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()).replace("-","");

        cadj.setCashid(cashId);
        cadj.setCashierId(cashierId);
        cadj.setOpId(opId);
        cadj.setTrxdate(new Date());
        cadj.setInout(inOut);
        cadj.setNote(note);
        cadj.setReftype(refType);
        cadj.setAutogen(autogen);
        cadj.setAmount(amount);
        // Links the entry to the first active session by that session's code.
        cadj.setRefno(getPosses().getKode_posses());
        try {
            CadjDao.getmCadjDao().add(cadj);
        } catch (SQLException e) {
            e.printStackTrace();
            // Returning here skips the code step, so no code is assigned when the row was not
            // written.
            return;
        }
        try {
            // Reads back the last row rather than cadj itself. This assumes the row just added is
            // the latest, and the step is skipped if the insert failed.
            Cadj lastCadj = CadjDao.getmCadjDao().getCadjLastRow();
            // The code is derived from the generated id, which exists only after the insert. That
            // is why a second write is needed.
            lastCadj.setKode_cadj(CounterEngine.counterNoTrxCadj(lastCadj.getId()));
            CadjDao.getmCadjDao().save(lastCadj);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Records an outgoing adjustment. The amount is negated first, so 50000 is stored as -50000.
     * The remaining steps match saveCashAIn.
     */
    public void saveCashAOut(Long cashId,Long opId,Long cashierId,Character inOut, BigDecimal amount,String note, String refType,
                              Boolean autogen, Cadj cadj){
        Calendar c = Calendar.getInstance();
        String kode = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()).replace("-","");
        Long kodeCadj =  Long.parseLong(kode);
        BigDecimal minAmount = amount.negate();

        cadj.setCashid(cashId);
        cadj.setCashierId(cashierId);
        cadj.setOpId(opId);
        cadj.setTrxdate(new Date());
        cadj.setInout(inOut);
        cadj.setNote(note);
        cadj.setReftype(refType);
        cadj.setAutogen(autogen);
        cadj.setAmount(minAmount);
        cadj.setRefno(getPosses().getKode_posses());
        try {
            CadjDao.getmCadjDao().add(cadj);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        try {
            Cadj lastCadj = CadjDao.getmCadjDao().getCadjLastRow();
            lastCadj.setKode_cadj(CounterEngine.counterNoTrxCadj(lastCadj.getId()));
            CadjDao.getmCadjDao().save(lastCadj);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows loading, then passes the incoming entries to the view. If the read throws, the view
     * receives no list.
     */
    public void loadKasMasuk(){
         mCadjsI.showLoading();
        List<Cadj> list = new ArrayList<>();
        try{
            List<Cadj> kasMasuk = CadjDao.getmCadjDao().getKasMasuk();
            mCadjsI.deployCashCadj(kasMasuk);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void loadKasKeluar(){
        mCadjsI.showLoading();
        List<Cadj> list = new ArrayList<>();
        try{
            List<Cadj> kasKeluar = CadjDao.getmCadjDao().getKasKeluar();
            mCadjsI.deployCashCadj(kasKeluar);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the first active session, or null when the read throws.
     */
    private Posses getPosses() {
        List<Posses> lp = null;
        try {
            lp = PossesDao.getPossesDao().getActivePosses();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Posses p = null;
        if (lp != null) {
            p = lp.get(0);
        }
        return p;
    }
}
