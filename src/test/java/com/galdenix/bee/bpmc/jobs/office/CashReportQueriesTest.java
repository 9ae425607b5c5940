/*
 * Writes cash and sale rows into the app's database through the cash and sale helpers, then checks
 * the sums, counts and lists that the report DAOs return for them. setUp initialises the Db
 * singleton with a new DbHelper before each test, so the DAOs have a database before any row is
 * added. Dates are set relative to the current time in whole-day steps, and amounts are compared
 * with compareTo so that BigDecimal scale does not matter.
 */
package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.bl.db.dao.CashADao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.helper.DbHelper;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.regevent.FilterTransPenjualanEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The queries under the cash recap, the cashier deposit and the sales list screens, on the app's
 * own database (DbHelper opened as SplashScreen opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class CashReportQueriesTest {

    /**
     * One day in milliseconds, computed in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Db.getInstance().init(context, new DbHelper(context));
    }

    @Test
    public void cashInAndOutOfADay() throws Exception {
        long now = System.currentTimeMillis();
        cash(7L, 'i', "100000", true, "POSSES", now);
        cash(7L, 'i', "50000", true, "sale", now);
        cash(7L, 'i', "30000", false, "CADJ", now);
        cash(7L, 'o', "-20000", false, "CADJ", now);
        cash(6L, 'i', "90000", true, "POSSES", now - DAY);

        CashADao dao = CashADao.getmCashADao();
        // sumTotal(7) adds every row of session 7: 100000 + 50000 + 30000 - 20000 = 160000, with
        // session 6 left out.
        assertEquals(0, new BigDecimal("160000").compareTo(dao.sumTotal(7L)));
        // getModal(7) returns the 100000 from the POSSES row.
        assertEquals(0, new BigDecimal("100000").compareTo(dao.getModal(7L)));
        assertEquals(1, dao.getRekapKasCountByDate(now).size());
        assertEquals(1, dao.getKasMasuk().size());
        assertEquals(0, new BigDecimal("30000").compareTo(dao.getKasMasuk().get(0).getAmount()));
        assertEquals(1, dao.getKasKeluar().size());
        assertEquals(0, new BigDecimal("-20000").compareTo(dao.getKasKeluar().get(0).getAmount()));
    }

    @Test
    public void cashRecapKeepsToItsLimit() throws Exception {
        long now = System.currentTimeMillis();
        cash(7L, 'i', "100000", true, "POSSES", now - 2 * DAY);
        cash(7L, 'i', "30000", false, "CADJ", now - DAY);
        cash(7L, 'o', "-20000", false, "CADJ", now);

        // There are three rows on three different days, and a limit of 2 must return only two of
        // them.
        assertEquals(2, CashADao.getmCashADao().getRekapKas(false, 2).size());
    }

    @Test
    public void cashierTotalsOfASession() throws Exception {
        // Session 3 gets 40000 cash, a voided 10000 cash, 25000 debit and 5000 GOPAY; session 4
        // holds 99000, which must not count.
        sale(3L, "tunai", 40000, false, false, 0);
        sale(3L, "tunai", 10000, true, false, 0);
        sale(3L, "Debit Card", 25000, false, false, 0);
        sale(3L, "GOPAY", 5000, false, false, 0);
        sale(4L, "tunai", 99000, false, false, 0);

        com.galdenix.bee.beebl.dao.SaleDao dao = com.galdenix.bee.beebl.dao.SaleDao.getInstance();
        assertEquals(40000, dao.sumTotalPaidTunai(3L).intValue());
        assertEquals(25000, dao.sumTotalPaidDebit(3L).intValue());
        assertEquals(5000, dao.sumTotalPaidGopay(3L).intValue());
        // The paid total adds the non-void sales of session 3: 40000 + 25000 + 5000 = 70000, and
        // the voided 10000 is counted only by the void sum and count.
        assertEquals(70000, dao.sumTotalPaidAll(3L).intValue());
        assertEquals(10000, dao.sumTotalVoid(3L).intValue());
        assertEquals(1, dao.countTotalVoid(3L).intValue());
        assertEquals(3, dao.countTotalNota(3L).intValue());
    }

    @Test
    public void saleListFilteredByDate() throws Exception {
        long now = System.currentTimeMillis();
        sale(1L, "tunai", 1000, false, false, now - 3 * DAY);
        sale(1L, "tunai", 2000, false, false, now - DAY);
        sale(1L, "tunai", 3000, false, true, now - DAY);
        sale(1L, "tunai", 4000, false, false, now);

        // The filter spans the last two days, so the sale from three days ago falls outside and
        // the draft of 3000 is left out, which leaves 4000 and then 2000.
        FilterTransPenjualanEvent filter = new FilterTransPenjualanEvent(new Date(now - 2 * DAY), new Date(now));
        List<Sale> sales = SaleDao.getInstance().getSaleGroupByDate(filter, "", true, 0);

        List<Integer> totals = new ArrayList<>();
        for (Sale sale : sales) {
            totals.add(sale.getTotal().intValue());
        }
        assertEquals(List.of(4000, 2000), totals);
    }

    @Test
    public void searchByOperatorNameKeepsDraftsAndSalesApart() throws Exception {
        // Both rows carry the operator name "Operator"; the draft search must return only the 2000
        // draft and the sale search only the 1000 sale.
        sale(1L, "tunai", 1000, false, false, 0);
        sale(1L, "tunai", 2000, false, true, 0);

        List<Sale> drafts = SaleDao.getInstance().getResultDraft("Operator");
        assertEquals(1, drafts.size());
        assertEquals(2000, drafts.get(0).getTotal().intValue());
        List<Sale> sales = SaleDao.getInstance().cariSale("Operator");
        assertEquals(1, sales.size());
        assertEquals(1000, sales.get(0).getTotal().intValue());
    }

    private void cash(Long cashId, char inOut, String amount, boolean autogen, String refType, long time) throws Exception {
        CashA cashA = new CashA();
        cashA.setCashid(cashId);
        cashA.setInout(inOut);
        cashA.setAmount(new BigDecimal(amount));
        cashA.setAutogen(autogen);
        cashA.setReftype(refType);
        // refid is set to the same value as the cash id.
        cashA.setRefid(cashId);
        cashA.setTrxdate(new Date(time));
        CashADao.getmCashADao().add(cashA);
    }

    private void sale(Long possesId, String termType, int total, boolean isVoid, boolean draft, long time) throws Exception {
        Sale sale = new Sale(0, "TRX-" + total, 1, "Operator", "Kasir", new BigDecimal(total), "POS1", "");
        sale.setTotal(new BigDecimal(total));
        sale.setPossesid(possesId);
        sale.setTermtype(termType);
        sale.setIsvoid(isVoid);
        sale.setDraft(draft);
        // A time of 0 keeps whatever date the Sale constructor set.
        if (time > 0) {
            sale.setTrxDate(new Date(time));
        }
        SaleDao.getInstance().add(sale);
    }
}
