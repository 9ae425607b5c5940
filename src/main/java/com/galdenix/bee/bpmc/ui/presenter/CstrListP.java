/*
 * Records a transfer between two cash ids. It builds a Cstr with both ids and amounts, the current
 * time, the note, the type, the autogen flag and the reference, and inserts it. It then loads the
 * latest row and gives it a code built from its generated id. If the insert throws, the method
 * returns before the code step.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.bpmc.bl.db.dao.CstrDao;
import com.galdenix.bee.bpmc.bl.db.model.Cstr;
import com.galdenix.bee.bpmc.ui.custom.CounterEngine;
import com.galdenix.bee.bpmc.ui.view.CstrI;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

public class CstrListP {
    CstrI mCstrI;
    public CstrListP (CstrI cstrI){mCstrI = cstrI;};

    /**
     * csId1 pairs with amount1 and csId2 pairs with amount2. Both amounts are stored as passed,
     * without negation.
     */
    public void addCstr(Long csId1, Long csId2, String refNo, BigDecimal amount1,
                        BigDecimal amount2,String note,String refType,Boolean autogen){

        Calendar c = Calendar.getInstance();
        Cstr cstr = new Cstr();

        cstr.setCash_id1(csId1);
        cstr.setCash_id2(csId2);
        cstr.setAmount1(amount1);
        cstr.setAmount2(amount2);
        cstr.setTrxdate(new Date());
        cstr.setNote(note);
        cstr.setReftype(refType);
        cstr.setAutogen(autogen);
        cstr.setRefno(refNo);

        try {
            CstrDao.getmCstrDao().add(cstr);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }

        try {
            // Assumes the row just inserted is the last one. This step is skipped if the insert
            // failed.
            Cstr cst = CstrDao.getmCstrDao().getCstrLastRow();
            // The generated id exists only after the insert, which is why the row is saved a
            // second time with its code.
            cst.setKode_cstr(CounterEngine.counterNoTrxCstr(cst.getId()));
            CstrDao.getmCstrDao().save(cst);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
