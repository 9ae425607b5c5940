package com.galdenix.bee.beebl.calc;

import com.galdenix.bee.beebl.dao.PromoDao;
import com.galdenix.bee.beebl.dao.PromoMultiDao;
import com.galdenix.bee.beebl.list.ListPromoBonus;
import com.galdenix.bee.beebl.model.Promo;
import com.galdenix.bee.beebl.model.PromoMulti;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.SaleTrans;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Applies the promos that hold now to the sale being made, beside PriceCalc.
 *
 * A promo targets lines by item (istargetitem), item group (istargetitgrp) or, for a multi promo,
 * by its required PromoMulti rows (ITEM and ITEMGRP1 values); with isminqty a line needs at least
 * minqty. A deal promo (category BONUS, or one with a deal quantity) gives offers to claim in the
 * bonus dialog: dealqty items per line, per minqty when isminqtymultiply, at most maxqty when
 * ismaxqty, less what is already claimed. Any other promo changes the line itself: its price
 * (ispriceoveride) or a discount (itemdiscexp, "10%" or an amount). A MIN promo (isminamt) holds
 * when the sale's subtotal reaches minamt: offer type HEADER gives the sale the discount
 * itemdiscexp, other types give an offer. The first promo, by priority, that changes a line wins.
 * What a promo did is kept as SalePromo rows of the sale: role "D" on the line, "H" on the sale.
 */
public class PromoCalc {

    private static PromoCalc mPromoCalc;

    private SaleTrans mSaleTrans;
    private List<Promo> mPromoList = new ArrayList<>();
    private ListPromoBonus mListPromoBonus = new ListPromoBonus();

    public static synchronized PromoCalc getInstance() {
        if (mPromoCalc == null) {
            mPromoCalc = new PromoCalc();
        }
        return mPromoCalc;
    }

    /**
     * The offers earned and not yet claimed, as of the last generatePromo.
     */
    public ListPromoBonus getListPromoBonus() {
        return mListPromoBonus;
    }

    /**
     * Takes the sale the promos work on and loads the active promos that hold at this moment
     * (period, time of day, day of week), highest priority (lowest number) first.
     */
    public void initPromo(SaleTrans saleTrans) {
        mSaleTrans = saleTrans;
        List<Promo> list = new ArrayList<>();
        try {
            Calendar now = Calendar.getInstance();
            for (Promo promo : PromoDao.getInstance().readPromoActive()) {
                if (promo.getPromocat() != null && holdsAt(promo, now)) {
                    list.add(promo);
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        Collections.sort(list, new Comparator<Promo>() {
            @Override
            public int compare(Promo a, Promo b) {
                int pa = a.getPriority() == null ? Integer.MAX_VALUE : a.getPriority();
                int pb = b.getPriority() == null ? Integer.MAX_VALUE : b.getPriority();
                return Integer.compare(pa, pb);
            }
        });
        mPromoList = list;
    }

    /**
     * Works out the promos of every line and of the sale again.
     */
    public void generatePromo() {
        generate(null);
    }

    /**
     * Works out the promos again for the lines of one item only.
     */
    public void generatePromoSingle(Integer iditem) {
        generate(iditem);
    }

    /**
     * Gives a line the promo's price or discount.
     */
    public void applyPromo(Saled saled, Promo promo) {
        if (is(promo.getIspriceoveride()) && promo.getItemprice() != null) {
            saled.setListprice(promo.getItemprice());
            saled.setDisc(BigDecimal.ZERO);
            saled.setDiscexp("0");
        } else if (promo.getItemdiscexp() != null && !promo.getItemdiscexp().trim().isEmpty()) {
            String exp = promo.getItemdiscexp().trim();
            saled.setDisc(new BigDecimal(exp.replace("%", "").trim()));
            saled.setDiscexp(exp);
        }
    }

    /**
     * A promo whose benefit is items to claim rather than a change of the line that earns it.
     */
    public boolean isDeal(Promo promo) {
        return "BONUS".equals(promo.getPromocat())
                || (promo.getDealqty() != null && promo.getDealqty().signum() > 0);
    }

    private void generate(Integer onlyItem) {
        if (mSaleTrans == null) {
            return;
        }
        Sale master = mSaleTrans.getMaster();
        List<SalePromo> salePromoList = mSaleTrans.getSalePromoList();

        // undo what the last run did to the lines in scope; claimed offers stay
        Iterator<SalePromo> it = salePromoList.iterator();
        while (it.hasNext()) {
            SalePromo sp = it.next();
            Saled saled = sp.getSaled();
            if (saled == null) {
                if (onlyItem == null) {
                    it.remove();
                    if ("H".equals(sp.getPromorole())) {
                        master.setDiscexp(null);
                    }
                }
            } else if ((onlyItem == null || onlyItem.equals(saled.getIditem()))
                    && !saled.isBonus() && !saled.isBonusUsed() && !isDealOrUnknown(sp)) {
                saled.setListprice(saled.getBaseprice());
                saled.setDisc(BigDecimal.ZERO);
                saled.setDiscexp("0");
                it.remove();
            }
        }
        if (onlyItem == null) {
            mListPromoBonus.clear();
        } else {
            Iterator<ListPromoBonus.PromoBonus> itb = mListPromoBonus.iterator();
            while (itb.hasNext()) {
                Saled saled = itb.next().getSaled();
                if (saled != null && onlyItem.equals(saled.getIditem())) {
                    itb.remove();
                }
            }
        }

        Map<Integer, BigDecimal> claimed = claimedByPromo(salePromoList);
        for (Promo promo : mPromoList) {
            if (is(promo.getIsminamt())) {
                continue;
            }
            for (Saled saled : new ArrayList<>(mSaleTrans.getListDetail())) {
                if (onlyItem != null && !onlyItem.equals(saled.getIditem())) {
                    continue;
                }
                if (saled.isBonus() || saled.isBonusUsed() || isClaimedLine(salePromoList, saled)
                        || !targets(promo, saled)) {
                    continue;
                }
                if (is(promo.getIsminqty()) && promo.getMinqty() != null
                        && saled.getQty().compareTo(promo.getMinqty()) < 0) {
                    continue;
                }
                if (isDeal(promo)) {
                    offer(promo, saled, claimed);
                } else if (!hasLinePromo(salePromoList, saled)) {
                    applyPromo(saled, promo);
                    salePromoList.add(salePromo(promo, saled, "D"));
                }
            }
        }
        mSaleTrans.calculate();

        if (onlyItem == null) {
            boolean header = false;
            for (Promo promo : mPromoList) {
                if (!is(promo.getIsminamt()) || promo.getMinamt() == null
                        || master.getSubtotal().compareTo(promo.getMinamt()) < 0) {
                    continue;
                }
                if ("HEADER".equals(promo.getOffertype())) {
                    if (!header) {
                        header = true;
                        master.setDiscexp(promo.getItemdiscexp());
                        salePromoList.add(salePromo(promo, null, "H"));
                    }
                } else {
                    offer(promo, null, claimed);
                }
            }
            mSaleTrans.calculate();
        }
    }

    /**
     * Adds the offer a line (or the sale, when saled is null) earns from a deal promo, less what
     * is already claimed under it.
     */
    private void offer(Promo promo, Saled saled, Map<Integer, BigDecimal> claimed) {
        BigDecimal times = BigDecimal.ONE;
        if (saled != null && is(promo.getIsminqtymultiply()) && promo.getMinqty() != null
                && promo.getMinqty().signum() > 0) {
            times = saled.getQty().divide(promo.getMinqty(), 0, RoundingMode.DOWN);
        }
        BigDecimal each = promo.getDealqty() != null && promo.getDealqty().signum() > 0
                ? promo.getDealqty() : BigDecimal.ONE;
        BigDecimal qty = times.multiply(each);
        if (is(promo.getIsmaxqty()) && promo.getMaxqty() != null && qty.compareTo(promo.getMaxqty()) > 0) {
            qty = promo.getMaxqty();
        }
        BigDecimal used = claimed.get(promo.getId());
        if (used != null) {
            BigDecimal take = used.min(qty);
            qty = qty.subtract(take);
            claimed.put(promo.getId(), used.subtract(take));
        }
        if (qty.signum() > 0) {
            mListPromoBonus.add(new ListPromoBonus.PromoBonus(promo, qty, saled));
        }
    }

    /**
     * Quantity already claimed under each promo: the lines carrying it as role "D" that are bonus
     * or claimed lines.
     */
    private Map<Integer, BigDecimal> claimedByPromo(List<SalePromo> salePromoList) {
        Map<Integer, BigDecimal> claimed = new HashMap<>();
        for (SalePromo sp : salePromoList) {
            Saled saled = sp.getSaled();
            if (saled != null && "D".equals(sp.getPromorole())
                    && (saled.isBonus() || saled.isBonusUsed() || isDealOrUnknown(sp))) {
                BigDecimal sum = claimed.get(sp.getPromoid());
                claimed.put(sp.getPromoid(), sum == null ? saled.getQty() : sum.add(saled.getQty()));
            }
        }
        return claimed;
    }

    private boolean targets(Promo promo, Saled saled) {
        Integer itemgrpId = saled.getItem() != null ? saled.getItem().getItemgrpId() : null;
        if (promo.isIsmulti()) {
            try {
                for (PromoMulti pm : PromoMultiDao.getInstance().getSyaratPromoMultiByPromo(promo)) {
                    if ("ITEM".equals(pm.getType()) && String.valueOf(saled.getIditem()).equals(pm.getValue())) {
                        return true;
                    }
                    if ("ITEMGRP1".equals(pm.getType()) && String.valueOf(itemgrpId).equals(pm.getValue())) {
                        return true;
                    }
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            return false;
        }
        if (is(promo.getIstargetitem())) {
            return promo.getItemid() != null && promo.getItemid().equals(saled.getIditem());
        }
        if (is(promo.getIstargetitgrp())) {
            return promo.getItgrpid() != null && promo.getItgrpid().equals(itemgrpId);
        }
        return false;
    }

    private boolean hasLinePromo(List<SalePromo> salePromoList, Saled saled) {
        for (SalePromo sp : salePromoList) {
            if (sp.getSaled() == saled) {
                return true;
            }
        }
        return false;
    }

    /**
     * A line claimed from an offer earlier (it carries a deal promo), as on a reloaded draft.
     */
    private boolean isClaimedLine(List<SalePromo> salePromoList, Saled saled) {
        for (SalePromo sp : salePromoList) {
            if (sp.getSaled() == saled && "D".equals(sp.getPromorole()) && isDealOrUnknown(sp)) {
                return true;
            }
        }
        return false;
    }

    private Promo promoOf(SalePromo sp) {
        for (Promo promo : mPromoList) {
            if (promo.getId() != null && promo.getId().equals(sp.getPromoid())) {
                return promo;
            }
        }
        try {
            Promo promo = PromoDao.getInstance().getById(sp.getPromoid());
            if (promo != null) {
                return promo;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private boolean isDealOrUnknown(SalePromo sp) {
        Promo promo = promoOf(sp);
        return promo == null || isDeal(promo);
    }

    private SalePromo salePromo(Promo promo, Saled saled, String role) {
        SalePromo sp = new SalePromo();
        sp.setPromoid(promo.getId());
        sp.setSaled(saled);
        sp.setPromorole(role);
        return sp;
    }

    /**
     * Period dates (yyyy-MM-dd), times of day (HH:mm or HH:mm:ss) and days of week (dowexp holds
     * Calendar day numbers, 1 = Sunday) are checked only when their flag is set.
     */
    private boolean holdsAt(Promo promo, Calendar now) {
        if (is(promo.getIsperiode())) {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());
            if (promo.getStartdate() != null && today.compareTo(head(promo.getStartdate(), 10)) < 0) {
                return false;
            }
            if (promo.getEnddate() != null && today.compareTo(head(promo.getEnddate(), 10)) > 0) {
                return false;
            }
        }
        if (is(promo.getIstime())) {
            String time = new SimpleDateFormat("HH:mm:ss").format(now.getTime());
            if (promo.getStarttime() != null
                    && head(time, promo.getStarttime().length()).compareTo(promo.getStarttime()) < 0) {
                return false;
            }
            if (promo.getEndtime() != null
                    && head(time, promo.getEndtime().length()).compareTo(promo.getEndtime()) > 0) {
                return false;
            }
        }
        if (is(promo.getIsdow())) {
            String dow = String.valueOf(now.get(Calendar.DAY_OF_WEEK));
            if (promo.getDowexp() == null || !promo.getDowexp().contains(dow)) {
                return false;
            }
        }
        return true;
    }

    private String head(String s, int length) {
        return s.length() > length ? s.substring(0, length) : s;
    }

    private boolean is(Boolean b) {
        return Boolean.TRUE.equals(b);
    }
}
