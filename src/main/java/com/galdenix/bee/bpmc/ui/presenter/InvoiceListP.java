/*
 * Holds the in-progress sale as a SaleTrans and pushes its detail lines to every registered
 * InvoiceI view. getInstance lazily creates the shared instance and registers it on the default
 * EventBus. Its @Subscribe handlers add, edit, reprice, discount or delete lines, re-merge
 * add-ons, rerun PromoCalc and then call loadData to refresh the views. Drafts are saved directly
 * through SaleTrans.Save. A finished sale is instead numbered, stamped with operator, cashier and
 * session data, and posted as a sticky PopulateSaleEvent. getSaledDraft rebuilds the transaction
 * from stored rows and relinks add-on and promo records to the reloaded lines.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import android.util.Log;

import com.galdenix.bee.beebl.calc.PromoCalc;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.dao.ItgrpDao;
import com.galdenix.bee.beebl.dao.PromoDao;
import com.galdenix.bee.beebl.dao.SaleAddOnDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.dao.SaledDao;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SaleAddOn;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.AddOnTrans;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.SalePromoDao;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.regevent.AddItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.DeleteItemAddOnInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.DeleteItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.DiskonMasterEvent;
import com.galdenix.bee.bpmc.regevent.EditItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.ItemAddOnEvent;
import com.galdenix.bee.bpmc.regevent.PopulateSaleEvent;
import com.galdenix.bee.bpmc.regevent.ReloadSaledPriceEvent;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.DualScreenT1miniConn;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InvoiceListP {
	private InvoiceI mInvoiceI;
	/**
	 * The constructor also assigns this field, so creating an instance directly replaces what
	 * getInstance returns, and that instance is not registered on the EventBus.
	 */
	private static InvoiceListP invoiceListP;
	/**
	 * Snapshot of the detail list taken in loadData; it is refreshed only when at least one view
	 * is subscribed.
	 */
	private List<Saled> mSaledList = new ArrayList<>();
	/**
	 * Views notified by loadData and loadSaledData; addSubscriber keeps duplicates out.
	 */
	List<InvoiceI> mInvoiceIList = new ArrayList<>();
    private SaleTrans mSaleTrans = new SaleTrans();
	/**
	 * Group read once in the constructor; it stays null if the lookup throws, and getQtyTotal then
	 * counts every line.
	 */
	private Itgrp grpAddOn;

	/**
	 * Registration happens only on first creation, so after unregisterEventBusP a later
	 * getInstance does not register again.
	 */
	public static synchronized InvoiceListP getInstance() {
		if (invoiceListP == null) {
			invoiceListP = new InvoiceListP();
			if (!EventBus.getDefault().isRegistered(invoiceListP)) {
				EventBus.getDefault().register(invoiceListP);
			}
		}
		return invoiceListP;
	}

	public InvoiceListP() {
        // The transaction is initialised before the group lookup, so it is set up even if that
        // lookup fails.
        mSaleTrans.New();
        invoiceListP = this;
		try {
            this.grpAddOn = ItgrpDao.getItgrpDao().getByName("ADDON");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void addSubscriber(InvoiceI invoiceI) {
		if (!mInvoiceIList.contains(invoiceI)) {
			mInvoiceIList.add(invoiceI);
		}
	}

	public void unsubscribe(InvoiceI invoiceI) {
		if (mInvoiceIList.contains(invoiceI)) {
			mInvoiceIList.remove(invoiceI);
		}
	}


    public void unregisterEventBusP() {
        EventBus.getDefault().unregister(this);
        Log.i("EVENTBUS", "unregistered");
    }

	/**
	 * Every view gets showLoading, hideLoading and then deployItem with the current list; with no
	 * subscribers nothing is shown and the snapshot is not updated.
	 */
	public void loadData() {
        for (InvoiceI invoiceI : mInvoiceIList){
    		invoiceI.showLoading();
    		mSaledList = mSaleTrans.getListDetail();
            invoiceI.hideLoading();
            invoiceI.deployItem(mSaledList);
        }
	}

	/**
	 * Payment is allowed only when the transaction has at least one detail line.
	 */
	public boolean isPaymentValid() {
		return !mSaleTrans.getListDetail().isEmpty();
	}

	/**
	 * Pushes a caller-supplied list without changing mSaleTrans; a NullPointerException from one
	 * view is printed and skips the views after it.
	 */
	public void loadSaledData(List<Saled> listSaledLoad) {
		try {
            for (InvoiceI invoiceI : mInvoiceIList){
                invoiceI.deployItem(listSaledLoad);
            }
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Requires an active operator, an active cashier and at least one active session, since their
	 * values are read straight into the master before Save.
	 */
	public void submitDraftTrans(Integer custId, String custNm, String invoiceName, String discName) {
        Operator myOperator = null;
		Cashier myCashier = null;
		try {
			myOperator = OperatorDao.getOperatorDao().getActiveOperator();
			myCashier = CashierDao.getCashierDao().getActiveCashier();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		mSaleTrans.getMaster().setId_cust(custId);
        mSaleTrans.getMaster().setCust(custNm);
        mSaleTrans.getMaster().setDraft(true);
        mSaleTrans.getMaster().setTrxDate(new Date());
        // Each of these two calls queries the active sessions separately and uses the first one
        // returned.
        mSaleTrans.getMaster().setPossesid(getIdActivePosses());
        mSaleTrans.getMaster().setPosKode(getKodeActivePosses());
        mSaleTrans.getMaster().setOprName(myOperator.getOperator());
        mSaleTrans.getMaster().setOpId((long) myOperator.getId());
        mSaleTrans.getMaster().setCashiername(myCashier.getCashier());
        mSaleTrans.getMaster().setCashierId(myCashier.getCashierId().longValue());
        mSaleTrans.Save();
	}

	/**
	 * At least one active session must exist: an empty result, or a failed query leaving the list
	 * empty, makes get(0) throw IndexOutOfBoundsException.
	 */
	public Long getIdActivePosses(){
		List<Posses> listposses = new ArrayList<>();
		try {
			listposses = PossesDao.getPossesDao().getActivePosses();
		} catch (SQLException ex){
			ex.printStackTrace();
		}
		return listposses.get(0).getId();
	}

    public String getKodeActivePosses(){
        List<Posses> listposses = new ArrayList<>();
        try {
            listposses = PossesDao.getPossesDao().getActivePosses();
        } catch (SQLException ex){
            ex.printStackTrace();
        }
        return listposses.get(0).getKode_posses();
    }

    /**
     * Deletes every row getSaledDNO returns, one at a time, continuing past individual delete
     * failures.
     */
    public void getSaledNullDNO(){
        List<Saled> orphanSaleds = new ArrayList<>();
        try {
            orphanSaleds = SaledDao.getInstance().getSaledDNO();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        for (Saled saled : orphanSaleds) {
            try {
                SaledDao.getInstance().delete(saled);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void submitDetailNum() {
        int idx = 0;
        for (Saled detail : mSaleTrans.getListDetail()) {
            detail.setDno(++idx);
        }
    }

	/**
	 * Lines are renumbered first, then the master is filled. The event is posted sticky, so an
	 * EventBus subscriber that registers later still receives it; nothing is saved here.
	 */
	public void submitSaleTrans(String paymentName, Integer mIdCust, String mNameCust, String invoiceName, String discName) {
        submitDetailNum();

        Operator mOperator = null;
        Cashier mCashier = null;
        try {
            mOperator = OperatorDao.getOperatorDao().getActiveOperator();
            mCashier = CashierDao.getCashierDao().getActiveCashier();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mSaleTrans.getMaster().setOpId((long) mOperator.getId());
        mSaleTrans.getMaster().setTrxno(paymentName);
        mSaleTrans.getMaster().setPossesid(getIdActivePosses());
        mSaleTrans.getMaster().setPosKode(getKodeActivePosses());
        mSaleTrans.getMaster().setOprName(mOperator.getOperator());
        mSaleTrans.getMaster().setCashiername(mCashier.getCashier());
        mSaleTrans.getMaster().setCashierId(mCashier.getCashierId().longValue());
        mSaleTrans.getMaster().setId_cust(mIdCust);
        mSaleTrans.getMaster().setCust(mNameCust);
        EventBus.getDefault().postSticky(new PopulateSaleEvent(mSaleTrans));
	}

    /**
     * The amount is stored as given; no tax is computed here.
     */
    public void calcTax(final BigDecimal amount){
        mSaleTrans.getMaster().setTaxamt(amount);
    }

    /**
     * mergeAddon runs only when an add-on transaction exists, while mergeItemAddon always runs.
     * Both run again after PromoCalc, so lines changed by promo generation are merged too.
     */
    @Subscribe
    public void LoadItem(AddItemInvoiceEvent event){
        mSaleTrans.addDetail(event.getmItem(), event.isBonus(), event.isUsedQty(), event.getPromoBonus());
        if (mSaleTrans.getAddOnTrans() != null) mSaleTrans.mergeAddon();
        mSaleTrans.mergeItemAddon();
        PromoCalc.getInstance().generatePromo();
        if (mSaleTrans.getAddOnTrans() != null) mSaleTrans.mergeAddon();
        mSaleTrans.mergeItemAddon();
        for (Saled newSaled : mSaleTrans.getListDetail()){
            if (newSaled.getIditem().equals(event.getmItem().getId())){
                String lcdLine = String.format("%d x %s", newSaled.getQty().intValue(), event.getmItem().getTitle());
                // Every line whose item id matches the added item sends two strings to the
                // customer display, for example "2 x Coffee" and the subtotal prefixed with "Rp.".
                DualScreenT1miniConn.sendLCDDoubleString(lcdLine, "Rp." + Currency.formatDefCurrency(newSaled.getSubtotal()));
            }
        }
        loadData();
    }

    /**
     * Updates a line's price through addUpdateDetail without regenerating promotions.
     */
    @Subscribe
    public void ReloadItem(ReloadSaledPriceEvent event){
        mSaleTrans.addUpdateDetail(event.getItem());
        loadData();
    }

    /**
     * Applies a master discount to the lines; promotions are not regenerated here either.
     */
    @Subscribe
    public void ReloadDiskonMaster(DiskonMasterEvent event){
        mSaleTrans.addUpdateDetailDiskon(event.getDiskonMaster(), event.getDiskonType(), event.getSubtotalItemDetail());
        loadData();
    }

    /**
     * After removing the line, add-ons are re-merged and all promotions regenerated before the
     * views refresh.
     */
    @Subscribe
    public void deleteData(DeleteItemInvoiceEvent event) {
        mSaleTrans.deleteDetail(event.getSaled());
        if (mSaleTrans.getAddOnTrans() != null) mSaleTrans.mergeAddon();
        mSaleTrans.mergeItemAddon();
        PromoCalc.getInstance().generatePromo();
        loadData();
    }

    /**
     * Each item is attached to up_saled when the event carries one, otherwise it is added as a
     * plain line; no add-on merge runs here.
     */
    @Subscribe
    public void LoadItemAddOn(ItemAddOnEvent event){
        for (Item saleItem : event.getItemList()){
            if (event.getUp_saled() == null){
                mSaleTrans.addDetail(saleItem);
            } else {
                mSaleTrans.addDetail(saleItem, event.getUp_saled());
            }
        }
        PromoCalc.getInstance().generatePromo();
        loadData();
    }

    @Subscribe
    public void editData(EditItemInvoiceEvent event){
        mSaleTrans.editDetail(event.getSaled());
        for (Saled newSaled : mSaleTrans.getListDetail()){
            // Objects.equals lets a null item id be compared without throwing.
            if (Objects.equals(newSaled.getIditem(), event.getSaled().getIditem())){
                String lcdLine = String.format("%d x %s", newSaled.getQty().intValue(), event.getSaled().getName());
                DualScreenT1miniConn.sendLCDDoubleString(lcdLine, "Rp." + Currency.formatDefCurrency(newSaled.getSubtotal()));
            }
        }
        PromoCalc.getInstance().generatePromo();
        loadData();
    }

    public SaleTrans getSaleTrans(){
        return mSaleTrans;
    }

    /**
     * Clears the current lines, loads the stored master, then reads its details, add-on header and
     * promo rows. Each detail's item price is reset to the line's stored list price before the
     * line is added.
     */
    public void getSaledDraft(Sale uSale) {
        mSaleTrans.clearDetail();
        mSaleTrans.clearCalculate();
        List<Saled> listSaled = new ArrayList<>();
        List<SaleAddOnD> saleAddOnDList = new ArrayList<>();
        List<SalePromo> listSalePromo = new ArrayList<>();
        mSaleTrans.Load(uSale);

        try {
            listSaled = SaledDao.getInstance().getSaled(mSaleTrans.getMaster());
            SaleAddOn addOn = SaleAddOnDao.getSaleAddOnDao().readBySale(mSaleTrans.getMaster());
            // An add-on transaction is created when absent, so the relinking loop below has a list
            // to iterate even for a sale with no add-on header.
            if (mSaleTrans.getAddOnTrans() == null){
                mSaleTrans.setAddOnTrans(new AddOnTrans());
                mSaleTrans.getAddOnTrans().New();
            }
            if (addOn != null) mSaleTrans.getAddOnTrans().Load(addOn);
            for (Saled saled : listSaled) {
                saled.getItem().setPrice(saled.getListprice());
                List<SalePromo> salePromoList = SalePromoDao.getInstance().getPromoBySaled(saled);
                if (salePromoList.size()>0){
                    for (SalePromo salePromo : salePromoList){
                        listSalePromo.add(salePromo);
                    }
                }
                mSaleTrans.addDetail(saled);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Relink add-on details to the reloaded saled instances
        for (SaleAddOnD saleAddOnD : mSaleTrans.getAddOnTrans().getListDetail()) {
            // By id, each add-on detail's up_saled and saled references are replaced with the
            // objects now held in the detail list. Later changes made through either reference
            // then reach the same Saled.
            for (Saled saledItem : mSaleTrans.getListDetail()){
                if (saleAddOnD.getUp_saled().getId().equals(saledItem.getId())){
                    saleAddOnD.setUp_saled(saledItem);
                }
                if (saleAddOnD.getSaled().getId().equals(saledItem.getId())){
                    saleAddOnD.setSaled(saledItem);
                }
            }
        }

        // Promo rows are pointed at the reloaded lines, and a line is flagged as bonus when its
        // promo category is BONUS and the promo role is D.
        for (SalePromo salePromo : listSalePromo){
            for (Saled saled : mSaleTrans.getListDetail()){
                if (salePromo.getSaled().getId().equals(saled.getId())){
                    try {
                        if (PromoDao.getInstance().getById(salePromo.getPromoid()).getPromocat().equals("BONUS")
                                && salePromo.getPromorole().equals("D")){
                            saled.setBonus(true);
                        }
                        salePromo.setSaled(saled);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        mSaleTrans.setSalePromoList(listSalePromo);

        loadData();
    }

    public void clearCacheDetail(){
        mSaleTrans.clearCalculate();
    }

    public void clearDetail(){
        mSaleTrans.clearDetail();
        clearCacheDetail();
        loadData();
    }

    public Sale getSaleData(Integer idSale){
        List<Sale> listSale = new ArrayList<>();
        try {
            listSale = SaleDao.getInstance().getSales(idSale);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // An empty result, including after a failed query, makes get(0) throw
        // IndexOutOfBoundsException.
        return listSale.get(0);
    }

    /**
     * Lines in the ADDON group are left out. For example, two lines of quantity 1 plus one add-on
     * line of quantity 3 gives 2.
     */
    public BigDecimal getQtyTotal(){
        BigDecimal result = BigDecimal.ZERO;
        for (Saled saled : mSaleTrans.getListDetail()){
            if (grpAddOn == null){
                result = result.add(saled.getQty());
            } else {
                if (!saled.getItem().getItemgrpId().equals(grpAddOn.getId())){
                    result = result.add(saled.getQty());
                }
            }
        }
        return result;
    }


    @Subscribe
    public void deleteAddOnData(DeleteItemAddOnInvoiceEvent event){
        mSaleTrans.deleteAddon(event.getUpSaled(), event.getSaled());
        if (mSaleTrans.getAddOnTrans() != null) mSaleTrans.mergeAddon();
        mSaleTrans.mergeItemAddon();
        // Unlike deleteData, promotions are regenerated only for the removed add-on's item.
        PromoCalc.getInstance().generatePromoSingle(event.getSaled().getIditem());
        loadData();
    }

    /**
     * True only when a MIN sale promo exists and its promo's offer type is HEADER; any exception,
     * including a missing promo, yields false.
     */
    public boolean checkPromoMinAmtApplied() {
        boolean result = false;
        try {
            SalePromo myPromo = getSaleTrans().findSalePromo("MIN");
            if (PromoDao.getInstance().getById(myPromo.getPromoid()).getOffertype().equals("HEADER")) result = true;
        } catch (Exception e) {
        }
        return result;
    }

}
