package com.galdenix.bee.beebl.trans;

import com.galdenix.bee.beebl.base.BTrans;
import com.galdenix.bee.beebl.calc.PromoCalc;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.PromoDao;
import com.galdenix.bee.beebl.dao.SaleAddOnDDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.dao.SalePromoDao;
import com.galdenix.bee.beebl.dao.SaledDao;
import com.galdenix.bee.beebl.dao.TaxDao;
import com.galdenix.bee.beebl.list.ListPromoBonus;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Promo;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The sale being made: one Sale master, its Saled lines, the add-on links of those lines (an
 * AddOnTrans) and the promos applied to them (SalePromo rows). Every change recalculates the lines
 * and the master totals.
 *
 * A line: subtotal = listprice x qty - discount, where the discount per unit (discamt) is disc
 * percent of listprice when discexp holds "%", else disc itself. Tax per unit (taxamt) is the
 * item's tax rate on the discounted price; for a customer whose prices include tax it is the part
 * of that price that is tax. The master: subtotal is the sum of line subtotals, discamt comes from
 * its discexp on that subtotal, taxamt is the sum of line taxes, and total = subtotal - discamt,
 * plus taxamt unless prices include tax.
 */
public class SaleTrans extends BTrans<Sale, Saled> {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private AddOnTrans mAddOnTrans;
    private List<SalePromo> mSalePromoList = new ArrayList<>();
    /**
     * Saved lines and add-on links taken out of the sale; Save deletes their rows.
     */
    private List<Saled> mDeletedDetail = new ArrayList<>();
    private List<SaleAddOnD> mDeletedAddOnD = new ArrayList<>();

    public SaleTrans() {
    }

    /**
     * Starts a fresh master, and a fresh add-on master, with no promos. Lines are cleared by
     * clearDetail.
     */
    @Override
    public void New() {
        mTblMaster = new Sale();
        if (mAddOnTrans != null) {
            mAddOnTrans.New();
        }
        mSalePromoList = new ArrayList<>();
        mDeletedDetail.clear();
        mDeletedAddOnD.clear();
    }

    /**
     * Saves the master (which gives it its id), deletes the rows of lines taken out, saves every
     * line under the master, then the add-on links and the promos of the sale. An SQLException is
     * only printed.
     */
    @Override
    public void Save() {
        try {
            SaleDao.getInstance().save(mTblMaster);

            for (SaleAddOnD d : mDeletedAddOnD) {
                SaleAddOnDDao.getSaleAddOnDDao().delete(d);
            }
            mDeletedAddOnD.clear();
            for (Saled s : mDeletedDetail) {
                SaledDao.getInstance().delete(s);
            }
            mDeletedDetail.clear();

            for (Saled s : getListDetail()) {
                s.setSale(mTblMaster);
                SaledDao.getInstance().save(s);
            }

            if (mAddOnTrans != null && mAddOnTrans.getMaster() != null
                    && !mAddOnTrans.getListDetail().isEmpty()) {
                mAddOnTrans.getMaster().setSale(mTblMaster);
                for (SaleAddOnD d : mAddOnTrans.getListDetail()) {
                    d.setSaledaddon(mAddOnTrans.getMaster());
                }
                mAddOnTrans.Save();
            }

            DeleteBuilder<SalePromo, Integer> deleteBuilder = SalePromoDao.getInstance().getDao().deleteBuilder();
            deleteBuilder.where().eq(SalePromo.SALE, mTblMaster.getId());
            deleteBuilder.delete();
            for (SalePromo sp : mSalePromoList) {
                sp.setId(null);
                sp.setSale(mTblMaster);
                sp.setSaleno(mTblMaster.getTrxno());
                SalePromoDao.getInstance().save(sp);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void Void() {
    }

    /**
     * Reads the master again from the database by the given sale's id and starts a fresh add-on
     * master. The lines and add-ons are added by the caller.
     */
    @Override
    public void Load(Sale sale) {
        try {
            mTblMaster = SaleDao.getInstance().getSale(sale.getId());
        } catch (SQLException ex) {
            ex.printStackTrace();
            mTblMaster = sale;
        }
        if (mAddOnTrans != null) {
            mAddOnTrans.New();
        }
        mSalePromoList = new ArrayList<>();
        mDeletedDetail.clear();
        mDeletedAddOnD.clear();
    }

    public AddOnTrans getAddOnTrans() {
        return mAddOnTrans;
    }

    public void setAddOnTrans(AddOnTrans addOnTrans) {
        this.mAddOnTrans = addOnTrans;
    }

    public List<SalePromo> getSalePromoList() {
        return mSalePromoList;
    }

    public void setSalePromoList(List<SalePromo> salePromoList) {
        this.mSalePromoList = salePromoList;
    }

    /**
     * The first promo of this sale whose category (MIN, BONUS, ...) is promocat, or null.
     */
    public SalePromo findSalePromo(String promocat) {
        for (SalePromo sp : mSalePromoList) {
            try {
                Promo promo = PromoDao.getInstance().getById(sp.getPromoid());
                if (promo != null && promocat.equals(promo.getPromocat())) {
                    return sp;
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * One unit of the item as a new line, or item's quantity when isUsedQty. A bonus line is free
     * (100% off); a line claimed from a promo offer gets that promo's price or discount and is
     * kept apart from the other lines of the item.
     */
    public void addDetail(Item item, boolean isBonus, boolean isUsedQty, ListPromoBonus.PromoBonus promoBonus) {
        BigDecimal qty = isUsedQty ? new BigDecimal(item.getItemqty()) : BigDecimal.ONE;
        Saled saled = newLine(item, qty);
        if (isBonus) {
            saled.setBonus(true);
            saled.setDisc(HUNDRED);
            saled.setDiscexp("100%");
        } else if (promoBonus != null) {
            PromoCalc.getInstance().applyPromo(saled, promoBonus.getPromo());
        }
        if (promoBonus != null) {
            saled.setBonusUsed(true);
            SalePromo sp = new SalePromo();
            sp.setPromoid(promoBonus.getPromo().getId());
            sp.setPromorole("D");
            sp.setSaled(saled);
            mSalePromoList.add(sp);
        }
        addDetail(saled);
        calculate();
    }

    /**
     * An add-on item (its item quantity) as a line of the main line added last.
     */
    public void addDetail(Item item) {
        Saled parent = null;
        for (int i = mTblDetail.size() - 1; i >= 0; i--) {
            if (!isAddonLine(mTblDetail.get(i))) {
                parent = mTblDetail.get(i);
                break;
            }
        }
        if (parent == null) {
            addDetail(newLine(item, new BigDecimal(item.getItemqty())));
            calculate();
        } else {
            addDetail(item, parent);
        }
    }

    /**
     * An add-on item (its item quantity) as a line of upSaled.
     */
    public void addDetail(Item item, Saled upSaled) {
        Saled saled = newLine(item, new BigDecimal(item.getItemqty()));
        addDetail(saled);
        linkAddon(upSaled, saled);
        calculate();
    }

    /**
     * Recalculates after a line was changed in place; a copy of a line (same id) replaces it.
     */
    public void editDetail(Saled saled) {
        if (indexOf(saled) < 0 && saled.getId() != null) {
            for (int i = 0; i < mTblDetail.size(); i++) {
                Saled old = mTblDetail.get(i);
                if (saled.getId().equals(old.getId())) {
                    mTblDetail.set(i, saled);
                    if (mAddOnTrans != null) {
                        for (SaleAddOnD d : mAddOnTrans.getListDetail()) {
                            if (d.getUp_saled() == old) {
                                d.setUp_saled(saled);
                            }
                            if (d.getSaled() == old) {
                                d.setSaled(saled);
                            }
                        }
                    }
                    for (SalePromo sp : mSalePromoList) {
                        if (sp.getSaled() == old) {
                            sp.setSaled(saled);
                        }
                    }
                }
            }
        }
        calculate();
    }

    /**
     * Takes out the line with its add-on lines, their add-on links and promos.
     */
    public void deleteDetail(Saled saled) {
        if (mAddOnTrans != null) {
            for (Saled child : childLines(saled)) {
                removeLine(child);
            }
        }
        removeLine(saled);
        calculate();
    }

    /**
     * Takes out the add-on line saled of upSaled.
     */
    public void deleteAddon(Saled upSaled, Saled saled) {
        if (mAddOnTrans != null) {
            Iterator<SaleAddOnD> it = mAddOnTrans.getListDetail().iterator();
            while (it.hasNext()) {
                SaleAddOnD d = it.next();
                if (d.getUp_saled() == upSaled && d.getSaled() == saled) {
                    it.remove();
                    if (d.getId() != null) {
                        mDeletedAddOnD.add(d);
                    }
                }
            }
        }
        removeLine(saled);
        calculate();
    }

    /**
     * Gives the item's price (its price was looked up again) to the lines of that item, except
     * lines claimed from a promo offer.
     */
    public void addUpdateDetail(Item item) {
        for (Saled s : mTblDetail) {
            boolean same = s.getItem() == item
                    || (s.getIditem() != null && s.getIditem().equals(item.getId()));
            if (same && !isClaimedDeal(s) && item.getPrice() != null) {
                s.setItem(item);
                s.setListprice(item.getPrice());
                s.setBaseprice(item.getPrice());
            }
        }
        calculate();
    }

    /**
     * Sets the discount of the whole sale: diskonType "%" (or empty) takes diskonMaster percent of
     * the subtotal, "0" takes diskonMaster as an amount, anything else ("-") removes it.
     */
    public void addUpdateDetailDiskon(BigDecimal diskonMaster, String diskonType, BigDecimal subtotalItemDetail) {
        if (diskonMaster == null || diskonMaster.signum() == 0 || diskonType == null) {
            mTblMaster.setDiscexp(null);
        } else if (diskonType.equals("%") || diskonType.isEmpty()) {
            mTblMaster.setDiscexp(diskonMaster.stripTrailingZeros().toPlainString() + "%");
        } else if (diskonType.equals("0")) {
            mTblMaster.setDiscexp(diskonMaster.stripTrailingZeros().toPlainString());
        } else {
            mTblMaster.setDiscexp(null);
        }
        calculate();
    }

    /**
     * Joins duplicate add-on lines of one main line (same item) into one, adding up quantities.
     */
    public void mergeAddon() {
        if (mAddOnTrans == null) {
            calculate();
            return;
        }
        List<SaleAddOnD> details = mAddOnTrans.getListDetail();
        for (int i = 0; i < details.size(); i++) {
            SaleAddOnD a = details.get(i);
            for (int j = details.size() - 1; j > i; j--) {
                SaleAddOnD b = details.get(j);
                if (a.getUp_saled() == b.getUp_saled() && a.getSaled() != b.getSaled()
                        && a.getSaled().getIditem() != null
                        && a.getSaled().getIditem().equals(b.getSaled().getIditem())) {
                    a.getSaled().setQty(a.getSaled().getQty().add(b.getSaled().getQty()));
                    details.remove(j);
                    if (b.getId() != null) {
                        mDeletedAddOnD.add(b);
                    }
                    removeLine(b.getSaled());
                }
            }
        }
        calculate();
    }

    /**
     * Joins main lines that are the same (item, price, discount, note, and add-ons of the same
     * items in the same quantity per unit) into the first of them, adding up the quantities of the
     * lines and of their add-ons. Bonus and claimed promo lines stay apart.
     */
    public void mergeItemAddon() {
        boolean merged = true;
        while (merged) {
            merged = false;
            search:
            for (int i = 0; i < mTblDetail.size(); i++) {
                Saled a = mTblDetail.get(i);
                if (isAddonLine(a) || isClaimedDeal(a)) {
                    continue;
                }
                for (int j = i + 1; j < mTblDetail.size(); j++) {
                    Saled b = mTblDetail.get(j);
                    if (isAddonLine(b) || isClaimedDeal(b) || !sameLine(a, b)) {
                        continue;
                    }
                    List<Saled> addonsA = childLines(a);
                    List<Saled> addonsB = childLines(b);
                    if (!sameAddons(a, addonsA, b, addonsB)) {
                        continue;
                    }
                    for (Saled addonB : addonsB) {
                        for (Saled addonA : addonsA) {
                            if (addonA.getIditem().equals(addonB.getIditem())) {
                                addonA.setQty(addonA.getQty().add(addonB.getQty()));
                                break;
                            }
                        }
                    }
                    a.setQty(a.getQty().add(b.getQty()));
                    deleteDetail(b);
                    merged = true;
                    break search;
                }
            }
        }
        calculate();
    }

    /**
     * Empties the lines, their add-on links and the promos.
     */
    public void clearDetail() {
        mTblDetail.clear();
        if (mAddOnTrans != null) {
            mAddOnTrans.clearDetailTransaction();
        }
        mSalePromoList.clear();
        mDeletedDetail.clear();
        mDeletedAddOnD.clear();
    }

    /**
     * Zeroes the master totals and drops its discount.
     */
    public void clearCalculate() {
        mTblMaster.setSubtotal(BigDecimal.ZERO);
        mTblMaster.setDiscamt(BigDecimal.ZERO);
        mTblMaster.setDiscexp(null);
        mTblMaster.setTaxamt(BigDecimal.ZERO);
        mTblMaster.setTotal(BigDecimal.ZERO);
    }

    /**
     * Recalculates every line and the master totals (see the class comment).
     */
    public void calculate() {
        boolean taxInc = isTaxInclusive();
        BigDecimal subtotal = BigDecimal.ZERO;
        BigDecimal taxamt = BigDecimal.ZERO;
        for (Saled s : mTblDetail) {
            calculateLine(s, taxInc);
            subtotal = subtotal.add(s.getSubtotal());
            taxamt = taxamt.add(s.getTotaltaxamt());
        }
        BigDecimal discamt = amountOf(mTblMaster.getDiscexp(), subtotal);
        mTblMaster.setSubtotal(subtotal);
        mTblMaster.setDiscamt(discamt);
        mTblMaster.setTaxamt(taxamt);
        BigDecimal total = subtotal.subtract(discamt);
        mTblMaster.setTotal(taxInc ? total : total.add(taxamt));
    }

    private void calculateLine(Saled s, boolean taxInc) {
        BigDecimal qty = s.getQty() == null ? BigDecimal.ZERO : s.getQty();
        BigDecimal price = s.getListprice() == null ? BigDecimal.ZERO : s.getListprice();
        BigDecimal disc = s.getDisc() == null ? BigDecimal.ZERO : s.getDisc();
        BigDecimal discamt = s.getDiscexp() != null && s.getDiscexp().contains("%")
                ? price.multiply(disc).divide(HUNDRED, 2, RoundingMode.HALF_UP)
                : disc;
        BigDecimal totaldiscamt = discamt.multiply(qty);
        BigDecimal subtotal = price.multiply(qty).subtract(totaldiscamt);
        BigDecimal rate = taxRate(s.getItem());
        BigDecimal net = price.subtract(discamt);
        BigDecimal taxamt = taxInc
                ? net.multiply(rate).divide(HUNDRED.add(rate), 2, RoundingMode.HALF_UP)
                : net.multiply(rate).divide(HUNDRED, 2, RoundingMode.HALF_UP);
        BigDecimal totaltaxamt = taxamt.multiply(qty);
        s.setDiscamt(discamt);
        s.setTotaldiscamt(totaldiscamt);
        s.setSubtotal(subtotal);
        s.setTax(rate);
        s.setTaxamt(taxamt);
        s.setTotaltaxamt(totaltaxamt);
        s.setTaxableamt(taxInc ? subtotal.subtract(totaltaxamt) : subtotal);
    }

    /**
     * The amount an expression takes off base: "10%" gives 10% of base, "5000" gives 5000, an
     * empty or missing expression nothing.
     */
    private BigDecimal amountOf(String exp, BigDecimal base) {
        if (exp == null || exp.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        String e = exp.trim();
        if (e.contains("%")) {
            return base.multiply(new BigDecimal(e.replace("%", "").trim()))
                    .divide(HUNDRED, 2, RoundingMode.HALF_UP);
        }
        return new BigDecimal(e);
    }

    /**
     * The rate (10 for 10%) of the item's tax code, zero when it has none.
     */
    private BigDecimal taxRate(Item item) {
        if (item == null || item.getTax() == null || item.getTax().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(TaxDao.getTaxDao().getCodeTax(item.getTax()).replace("%", "").trim());
        } catch (Exception ex) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * True when the sale's customer has prices that include tax.
     */
    private boolean isTaxInclusive() {
        if (mTblMaster == null || mTblMaster.getId_cust() == null) {
            return false;
        }
        try {
            Bp bp = BpDao.getBpDao().readBpByID(mTblMaster.getId_cust());
            return bp != null && Boolean.TRUE.equals(bp.getSaletaxinc());
        } catch (Exception ex) {
            return false;
        }
    }

    private Saled newLine(Item item, BigDecimal qty) {
        BigDecimal price = item.getPrice() == null ? BigDecimal.ZERO : item.getPrice();
        Saled saled = new Saled();
        saled.setItem(item);
        saled.setIditem(item.getId());
        saled.setName(item.getTitle());
        saled.setQty(qty);
        saled.setListprice(price);
        saled.setBaseprice(price);
        saled.setDisc(BigDecimal.ZERO);
        saled.setDiscexp("0");
        saled.setDiscamt(BigDecimal.ZERO);
        return saled;
    }

    private void linkAddon(Saled upSaled, Saled saled) {
        if (mAddOnTrans == null) {
            mAddOnTrans = new AddOnTrans();
            mAddOnTrans.New();
        }
        SaleAddOnD d = new SaleAddOnD();
        d.setSaledaddon(mAddOnTrans.getMaster());
        d.setUp_saled(upSaled);
        d.setSaled(saled);
        mAddOnTrans.addDetail(d);
    }

    /**
     * True when the line is an add-on of another line.
     */
    private boolean isAddonLine(Saled saled) {
        if (mAddOnTrans == null) {
            return false;
        }
        for (SaleAddOnD d : mAddOnTrans.getListDetail()) {
            if (d.getSaled() == saled) {
                return true;
            }
        }
        return false;
    }

    private List<Saled> childLines(Saled parent) {
        List<Saled> ret = new ArrayList<>();
        if (mAddOnTrans != null) {
            for (SaleAddOnD d : mAddOnTrans.getListDetail()) {
                if (d.getUp_saled() == parent && d.getSaled() != null) {
                    ret.add(d.getSaled());
                }
            }
        }
        return ret;
    }

    /**
     * A free bonus line, or a line claimed from a promo offer (it carries a deal promo).
     */
    private boolean isClaimedDeal(Saled saled) {
        if (saled.isBonus() || saled.isBonusUsed()) {
            return true;
        }
        for (SalePromo sp : mSalePromoList) {
            if (sp.getSaled() == saled && "D".equals(sp.getPromorole())) {
                try {
                    Promo promo = PromoDao.getInstance().getById(sp.getPromoid());
                    if (promo != null && PromoCalc.getInstance().isDeal(promo)) {
                        return true;
                    }
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    private boolean sameLine(Saled a, Saled b) {
        return a.getIditem() != null && a.getIditem().equals(b.getIditem())
                && same(a.getListprice(), b.getListprice())
                && same(a.getDisc(), b.getDisc())
                && textOf(a.getDiscexp()).equals(textOf(b.getDiscexp()))
                && textOf(a.getDnotes()).equals(textOf(b.getDnotes()));
    }

    /**
     * Same add-on items, each in the same quantity per unit of its main line.
     */
    private boolean sameAddons(Saled a, List<Saled> addonsA, Saled b, List<Saled> addonsB) {
        if (addonsA.size() != addonsB.size()) {
            return false;
        }
        List<Saled> left = new ArrayList<>(addonsB);
        for (Saled addonA : addonsA) {
            Saled match = null;
            for (Saled addonB : left) {
                if (addonA.getIditem() != null && addonA.getIditem().equals(addonB.getIditem())
                        && addonA.getQty().multiply(b.getQty())
                        .compareTo(addonB.getQty().multiply(a.getQty())) == 0) {
                    match = addonB;
                    break;
                }
            }
            if (match == null) {
                return false;
            }
            left.remove(match);
        }
        return true;
    }

    private boolean same(BigDecimal a, BigDecimal b) {
        return a == null ? b == null : b != null && a.compareTo(b) == 0;
    }

    private String textOf(String s) {
        return s == null ? "" : s;
    }

    private int indexOf(Saled saled) {
        for (int i = 0; i < mTblDetail.size(); i++) {
            if (mTblDetail.get(i) == saled) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes the line out with the add-on links and promos that point at it.
     */
    private void removeLine(Saled saled) {
        int idx = indexOf(saled);
        if (idx >= 0) {
            mTblDetail.remove(idx);
        }
        if (saled.getId() != null && !mDeletedDetail.contains(saled)) {
            mDeletedDetail.add(saled);
        }
        if (mAddOnTrans != null) {
            Iterator<SaleAddOnD> it = mAddOnTrans.getListDetail().iterator();
            while (it.hasNext()) {
                SaleAddOnD d = it.next();
                if (d.getSaled() == saled || d.getUp_saled() == saled) {
                    it.remove();
                    if (d.getId() != null) {
                        mDeletedAddOnD.add(d);
                    }
                }
            }
        }
        Iterator<SalePromo> itp = mSalePromoList.iterator();
        while (itp.hasNext()) {
            if (itp.next().getSaled() == saled) {
                itp.remove();
            }
        }
    }
}
