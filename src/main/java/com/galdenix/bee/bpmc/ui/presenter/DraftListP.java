/*
 * Presenter for draft sales: it loads and searches drafts through SaleDao, pushes loaded lists to
 * the DraftI view, and deletes a draft with its dependent rows. Deletion runs in this order: sale
 * details, add-on details, promo rows, the add-on header, and finally the sale itself.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.dao.SaleAddOnDDao;
import com.galdenix.bee.beebl.dao.SaleAddOnDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.dao.SaledDao;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SaleAddOn;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.bl.db.dao.SalePromoDao;
import com.galdenix.bee.bpmc.ui.view.DraftI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DraftListP {
    private DraftI mDraftI;
    public static DraftListP draftListP;

    public static DraftListP getDraftListP() {
        return draftListP;
    }

    public DraftListP(DraftI draftI) {
        mDraftI = draftI;
    }

    public List<Sale> loadData() {
        List<Sale> listDraft = new ArrayList<>();
        try {
            listDraft = SaleDao.getInstance().getSaleDraft();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // The view is updated even after a failed query, in which case it receives an empty list.
        mDraftI.deployDraft(listDraft);
        return listDraft;
    }

    /**
     * Unlike loadData, search results are only returned to the caller and never pushed to the
     * view; a query failure yields an empty list.
     */
    public List<Sale> cariDraft(String cari) {
        List<Sale> listCari = new ArrayList<>();
        try {
            listCari = SaleDao.getInstance().getResultDraft(cari);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return listCari;
    }

    public void deleteDraft(Sale sale) {
        List<Saled> saledList = new ArrayList<>();
        SaleAddOn addOn = new SaleAddOn();
        List<SaleAddOnD> addOnDList = new ArrayList<>();

        // All three reads share one try, so if an earlier read fails the later ones are skipped.
        // Their lists then stay empty and addOn stays the new empty SaleAddOn.
        try {
            saledList = SaledDao.getInstance().getSaled(sale);
            addOn = SaleAddOnDao.getSaleAddOnDao().readBySale(sale);
            addOnDList = SaleAddOnDDao.getSaleAddOnDDao().getSaleAddOnD(addOn);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Each row is deleted in its own try, so one failing delete does not stop the rest.
        for (Saled saled : saledList) {
            try {
                SaledDao.getInstance().delete(saled);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        for (SaleAddOnD detail : addOnDList) {
            try {
                SaleAddOnDDao.getSaleAddOnDDao().delete(detail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The sale row is deleted last, after the rows that refer to it; an exception here skips
        // the deletes that follow it.
        try {
            SalePromoDao.getInstance().deleteBySale(sale);
            SaleAddOnDao.getSaleAddOnDao().delete(addOn);
            SaleDao.getInstance().delete(sale);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Sale> getDraftByOperator(List<String> tgl, Boolean isAll) {
        List<Sale> listSale = new ArrayList<>();
        try {
            // The view is notified only when the query succeeds; on failure an empty list is
            // returned without touching the view.
            listSale = SaleDao.getInstance().getSaleByOperator(true, tgl, isAll);
            mDraftI.deployDraft(listSale);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return listSale;
    }

}
