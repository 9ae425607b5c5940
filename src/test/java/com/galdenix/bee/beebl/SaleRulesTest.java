/*
 * Robolectric tests of SaleTrans pricing, promotions, saving and the price recap, run through the
 * real DAOs on SQLite. setUp builds a fresh database holding a 10 tax and two items. Each test
 * starts a sale with newSale, adds lines, and checks the amounts on the line and on the master.
 * The saving and recap tests also read rows back through the DAOs. BigDecimal values are compared
 * with compareTo, so a scale difference such as 18000 against 18000.00 does not fail an assertion.
 */
package com.galdenix.bee.beebl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.galdenix.bee.beebl.calc.PromoCalc;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.PromoDao;
import com.galdenix.bee.beebl.dao.SaleAddOnDDao;
import com.galdenix.bee.beebl.dao.SaleAddOnDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.dao.SaledDao;
import com.galdenix.bee.beebl.dao.TaxDao;
import com.galdenix.bee.beebl.event.FilterRekapTransProdukEvent;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.helper.DbHelper;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Promo;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SaleAddOn;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.model.Tax;
import com.galdenix.bee.beebl.trans.SaleTrans;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The price, promo and sale rules, through the real DAOs on SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleRulesTest {

    private Item coffee;
    private Item milk;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The nanoTime in the file name gives each test its own database, so sales saved by one
        // test never reach another.
        Db.getInstance().init(context, new DbHelper(context, "sale-rules-" + System.nanoTime() + ".db", 1));

        Tax tax = new Tax();
        tax.setCode("PPN");
        // The expectations below read this expression as 10 percent.
        tax.setExpr("10");
        TaxDao.getTaxDao().add(tax);

        coffee = item(1, "Coffee", "10000", "PPN");
        // An empty tax code leaves milk untaxed.
        milk = item(2, "Milk", "2000", "");
    }

    private Item item(int id, String title, String price, String tax) throws Exception {
        Item item = new Item();
        item.setId(id);
        item.setTitle(title);
        item.setPrice(new BigDecimal(price));
        item.setTax(tax);
        // itemqty is the quantity that a later addDetail uses; the tests change it on milk before
        // adding it.
        item.setItemqty(1);
        ItemDao.getItemDao().add(item);
        return item;
    }

    private SaleTrans newSale() {
        SaleTrans saleTrans = new SaleTrans();
        // New must run before any line is added.
        saleTrans.New();
        return saleTrans;
    }

    @Test
    public void lineTakesDiscountThenTaxAndAddOnsCount() {
        SaleTrans saleTrans = newSale();
        saleTrans.addDetail(coffee, false, false, null);
        Saled line = saleTrans.getListDetail().get(0);
        line.setQty(new BigDecimal(2));
        line.setDisc(new BigDecimal(10));
        line.setDiscexp("10%");
        // editDetail recalculates the line after its quantity and discount change.
        saleTrans.editDetail(line);
        milk.setItemqty(2);
        // Milk goes in as an add-on of the coffee line; with itemqty 2 it adds 2 x 2000 = 4000.
        saleTrans.addDetail(milk, line);

        // 2 x 10000 less 10% = 18000, tax 10% of 9000 = 900 a unit; milk 2 x 2000 untaxed
        assertEquals(0, new BigDecimal("18000").compareTo(line.getSubtotal()));
        // The line holds the tax for one unit, and the master multiplies it by the quantity: 900 x
        // 2 = 1800.
        assertEquals(0, new BigDecimal("900").compareTo(line.getTaxamt()));
        Sale master = saleTrans.getMaster();
        // 18000 for the coffee line plus 4000 for the milk.
        assertEquals(0, new BigDecimal("22000").compareTo(master.getSubtotal()));
        assertEquals(0, new BigDecimal("1800").compareTo(master.getTaxamt()));
        assertEquals(0, new BigDecimal("23800").compareTo(master.getTotal()));
    }

    @Test
    public void promoAppliesFromItsMinimumQuantityAndAnExpiredOneDoesNot() throws Exception {
        Promo tenOff = promo(1, "10%");
        tenOff.setIsminqty(true);
        // With a minimum of 2, a single coffee gets no discount.
        tenOff.setMinqty(new BigDecimal(2));
        PromoDao.getInstance().add(tenOff);
        Promo expired = promo(2, "50%");
        expired.setIsperiode(true);
        // The whole period lies in the past, so this 50% promo must never apply.
        expired.setStartdate("2000-01-01");
        expired.setEnddate("2000-12-31");
        PromoDao.getInstance().add(expired);

        SaleTrans saleTrans = newSale();
        PromoCalc.getInstance().initPromo(saleTrans);
        saleTrans.addDetail(coffee, false, false, null);
        // One coffee is below the minimum, so the subtotal stays at the full 10000.
        PromoCalc.getInstance().generatePromo();
        assertEquals(0, new BigDecimal("10000").compareTo(saleTrans.getMaster().getSubtotal()));

        saleTrans.addDetail(coffee, false, false, null);
        // Merging folds the two coffee lines into one line of quantity 2, which reaches the
        // minimum; the size assertion below checks this.
        saleTrans.mergeItemAddon();
        PromoCalc.getInstance().generatePromo();
        assertEquals(1, saleTrans.getListDetail().size());
        // 2 x 10000 less 10% = 18000. Coffee's tax does not count in the subtotal.
        assertEquals(0, new BigDecimal("18000").compareTo(saleTrans.getMaster().getSubtotal()));
        // Only the 10% promo is recorded, not the expired one.
        assertEquals(Integer.valueOf(1), saleTrans.getSalePromoList().get(0).getPromoid());
        assertEquals(1, saleTrans.getSalePromoList().size());
    }

    private Promo promo(int id, String discexp) {
        Promo promo = new Promo();
        promo.setId(id);
        promo.setIsactive(true);
        promo.setPromocat("ITEM");
        // Priority is set equal to the id, so the two promos never share a priority.
        promo.setPriority(id);
        promo.setIstargetitem(true);
        promo.setItemid(coffee.getId());
        promo.setItemdiscexp(discexp);
        return promo;
    }

    @Test
    public void savedSaleReadsBackWithItsLines() throws Exception {
        SaleTrans saleTrans = newSale();
        saleTrans.addDetail(coffee, false, false, null);
        Saled coffeeLine = saleTrans.getListDetail().get(0);
        milk.setItemqty(1);
        saleTrans.addDetail(milk, coffeeLine);
        saleTrans.getMaster().setTrxno("INV-1");
        // Save writes the master, its lines and the add-on rows, which are read back below.
        saleTrans.Save();

        Sale sale = SaleDao.getInstance().getSale(saleTrans.getMaster().getId());
        assertEquals("INV-1", sale.getTrxno());
        // 10000 coffee plus 1000 tax plus 2000 milk = 13000.
        assertEquals(0, new BigDecimal("13000").compareTo(sale.getTotal()));
        List<String> names = new ArrayList<>();
        for (Saled saled : SaledDao.getInstance().getSaled(sale)) {
            names.add(saled.getName());
        }
        // Sorted so the assertion does not depend on the order the DAO returns rows in.
        Collections.sort(names);
        assertEquals("[Coffee, Milk]", names.toString());
        SaleAddOn addOn = SaleAddOnDao.getSaleAddOnDao().readBySale(sale);
        assertNotNull(addOn);
        // The add-on holds one detail, the milk.
        assertEquals(1, SaleAddOnDDao.getSaleAddOnDDao().getSaleAddOnD(addOn).size());
        // No promo was defined in this test, so no sale promo is found.
        assertNull(saleTrans.findSalePromo("MIN"));
    }

    @Test
    public void thisMonthsPriceRecapLeavesOutTheSameMonthOfLastYear() throws Exception {
        // Periode 2 is the recap named "this month" by the test name.
        assertEquals("[Coffee]", priceRecapOfTodayAndADayAYearAgo(2));
    }

    @Test
    public void todaysPriceRecapLeavesOutTheSameDayOfLastYear() throws Exception {
        assertEquals("[Coffee]", priceRecapOfTodayAndADayAYearAgo(0));
    }

    /** Sells coffee today and milk on this day last year; the names in the recap of periode. */
    private String priceRecapOfTodayAndADayAYearAgo(int periode) throws Exception {
        Calendar date = Calendar.getInstance();
        for (Item item : new Item[]{coffee, milk}) {
            SaleTrans saleTrans = newSale();
            saleTrans.addDetail(item, false, false, null);
            // The date is set before saving: coffee sells today and milk exactly one year earlier.
            saleTrans.getMaster().setTrxDate(date.getTime());
            saleTrans.Save();
            // Moved back one year after the first sale, so only the second item gets the older
            // date.
            date.add(Calendar.YEAR, -1);
        }
        List<String> names = new ArrayList<>();
        // Only the names are checked; "ASC" is the sort order passed to the price query.
        for (Saled saled : SaledDao.getInstance().queryByPrice(
                new FilterRekapTransProdukEvent(new ArrayList<>(), 0, periode, null, null), "ASC")) {
            names.add(saled.getName());
        }
        return names.toString();
    }
}
