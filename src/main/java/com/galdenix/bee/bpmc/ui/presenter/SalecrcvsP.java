/*
 * Builds Salecrcvs payment rows for a sale and inserts each one through SaleCrcDao: a plain
 * payment, a change row with type "CHG", or a multipay row carrying card, EDC and fee data. Ids
 * and amounts are stored as strings. As in PossesListP, the constructor stores the latest instance
 * in a static field that getSalecrcvsP returns.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.bl.db.dao.SaleCrcDao;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.galdenix.bee.bpmc.ui.view.SalecrcvsI;

import java.math.BigDecimal;
import java.sql.SQLException;

public class SalecrcvsP {

    private static SalecrcvsP salecrcvsP;
    private SalecrcvsI mSaleCrcvsI;

    public static SalecrcvsP getSalecrcvsP() {
        return salecrcvsP;
    }

    public SalecrcvsP(SalecrcvsI saleCrcvsI) {
        mSaleCrcvsI = saleCrcvsI;
        salecrcvsP = this;
    }


    //CASH DAN BUKAN CASH
    public void addPaymentSalecrc(String code_rvctype, Long cash_id, String rcv_amt, Integer sale_id) {
        Salecrcvs salecrcvs = new Salecrcvs();
        salecrcvs.setRcvtype_code(code_rvctype);
        salecrcvs.setRcvamt(rcv_amt);
        salecrcvs.setCash_id(String.valueOf(cash_id));
        // Plain payments and change rows carry no MDR or surcharge, so both are stored as "0".
        salecrcvs.setMdramt("0");
        salecrcvs.setSurcamt("0");
        salecrcvs.setSale(sale_id);

        try {
            SaleCrcDao.getSaleCrcDao().add(salecrcvs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    // Change Payment Addnew
    public void changePaymentSalecrc(Long cash_id, String change, Integer sale_id) {
        Salecrcvs salecrcvs = new Salecrcvs();
        // Change is recorded as its own row under the code "CHG", alongside the payment rows of
        // the same sale.
        salecrcvs.setRcvtype_code("CHG");
        salecrcvs.setRcvamt(change);
        salecrcvs.setCash_id(String.valueOf(cash_id));
        salecrcvs.setMdramt("0");
        salecrcvs.setSurcamt("0");
        salecrcvs.setSale(sale_id);

        try {
            SaleCrcDao.getSaleCrcDao().add(salecrcvs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    //Multipay
    public void addMultipaySalecrc(String rcvtype_code, String cctype_code, Integer cash_id, String card_no, String note, String rcv_amt, Integer sale_id, Integer edc_id, String mdr_exp, BigDecimal mdr_amt, String surc_exp, BigDecimal surc_amt, String mdracc_id, String suracc_id, String track_no) {
        Salecrcvs s = new Salecrcvs();
        s.setRcvtype_code(rcvtype_code);
        s.setSale(sale_id);
        s.setRcvamt(rcv_amt);
        s.setNote(note);
        // String.valueOf on a null Integer or BigDecimal yields the text "null", so a missing
        // edc_id, cash_id, mdr_amt or surc_amt is stored as that text.
        s.setEdc_id(String.valueOf(edc_id));
        s.setCash_id(String.valueOf(cash_id));
        s.setCard_no(card_no);
        s.setCctype_code(cctype_code);
        s.setMdrexp(String.valueOf(mdr_exp));
        s.setMdramt(String.valueOf(mdr_amt));
        s.setSurcexp(String.valueOf(surc_exp));
        s.setSurcamt(String.valueOf(surc_amt));
        s.setMdracc_id(mdracc_id);
        s.setSuracc_id(suracc_id);
        s.setTrack_no(track_no);
        try {
            SaleCrcDao.getSaleCrcDao().add(s);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns an empty string when the lookup fails.
     */
    public String getSurcamt(Sale sale) {
        String surcamt = "";
        try {
            surcamt = SaleCrcDao.getSaleCrcDao().getSurcamt(sale);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return surcamt;
    }

}
