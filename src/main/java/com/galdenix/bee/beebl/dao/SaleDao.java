/*
 * Reads, counts, sums and deletes rows of the sale table through one shared DAO instance. Most
 * lookups build conditions with ORMLite's QueryBuilder and Where, filtering on draft, isvoid,
 * isuploaded, id_cust, opr_name and posses_id. The SUM and COUNT figures per posses_id come back
 * as BigDecimal. The filter-event methods instead assemble raw SQL in the shared BRawFactory and
 * map rows back with BGenericRowMapper. queryFilter, queryDraftFilter and querySaleManualUpload
 * turn an event's position or sort code into one of those lookups, and the period lookups and
 * clearData use SQLite SQL such as strftime over trx_date held as epoch milliseconds.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.event.FilterDraftEvent;
import com.galdenix.bee.beebl.event.FilterManualUploadEvent;
import com.galdenix.bee.beebl.event.FilterTransPenjualanEvent;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.util.BGenericRowMapper;
import com.galdenix.bee.beebl.util.BRawFactory;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class SaleDao extends BaseDaoCrud<Sale,Integer>{
    /**
     * Holds the instance handed out by getInstance; it stays null until the first call.
     */
    protected static SaleDao singleton;
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SaleDao getInstance(){
        if (singleton==null){
            singleton = new SaleDao();
        }
        return singleton;
    }

    /**
     * Orders by id descending and keeps one row, so the list holds only the sale with the highest
     * id, or is empty when the table has no rows.
     */
    public List<Sale> readOptimized() throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.orderBy("id", false);
        b.limit(1L);
        return getDao().query(b.prepare());
    }
    
     /**
      * Returns the first sale whose id equals the argument; ORMLite's queryForFirst yields null
      * when nothing matches, so callers must check for null.
      */
     public Sale getSaleToVoid(int id) throws SQLException {
        return getDao().queryForFirst(getDao().queryBuilder().where().eq("id", id).prepare());
    }
     
        /**
         * Lists non-void, non-draft sales of one posses_id grouped by id_cust, giving one row per
         * id_cust value; with SELECT * SQLite fills the other columns from one of the group's
         * rows, so which sale stands for a group is not fixed.
         */
        public List<Sale> getSalePriceLvl(Long posId) throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        Where<Sale,Integer> w = b.where();
        w.eq("isvoid", false).and().eq("draft", false).and().eq("posses_id", posId);
        return getDao().query(b.groupBy("id_cust").prepare());
    }
     
    /**
     * This int overload filters by id_cust within one posses_id, unlike getSale(Integer), which
     * looks up by id. The trailing and() joins the id_cust condition to the chain built on the
     * next line.
     */
    public List<Sale> getSale(int idCust, Long posId) throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        Where<Sale,Integer> w = b.where().eq("id_cust", idCust).and();
        w.eq("isvoid", false).and().eq("draft", false).and().eq("posses_id", posId);
        return getDao().query(b.prepare());
    }

    /**
     * Pages non-draft sales newest first by trx_date; for example offset 20 with limit 10 returns
     * the 21st through 30th newest rows.
     */
    public List<Sale> loadSale(long offset, long limit) throws SQLException {
        QueryBuilder<Sale, Integer> builder = getDao().queryBuilder();
        builder.where().eq("draft", false);
        builder.orderBy("trx_date",false);
        builder.offset(offset).limit(limit);
        PreparedQuery<Sale> prepare = builder.prepare();
        return getDao().query(prepare);
    }

    /**
     * Same filter and order as the paged version, but returns every non-draft sale at once.
     */
    public List<Sale> loadSale() throws SQLException {
        QueryBuilder<Sale, Integer> builder = getDao().queryBuilder();
        builder.where().eq("draft",false);
        builder.orderBy("trx_date",false);
        PreparedQuery<Sale> prepare = builder.prepare();
        return getDao().query(prepare);
    }

    /**
     * Matches cust exactly with eq, not like, and keeps only rows whose isuploaded flag is false.
     */
    public List<Sale> findCustName(String custName) throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.where().eq("cust", custName).and().eq("isuploaded", false);
        PreparedQuery<Sale> prepare = b.prepare();
        return getDao().query(prepare);
    }

    /**
     * The id arrives as a String and is compared to id_cust with eq; as in findCustName, only rows
     * not yet uploaded are returned.
     */
    public List<Sale> findCustID(String custId) throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.where().eq("id_cust", custId).and().eq("isuploaded", false);
        PreparedQuery<Sale> prepare = b.prepare();
        return getDao().query(prepare);
    }
    
    /**
     * Sums total over non-void sales of one posses_id with no termtype filter; the query is the
     * same as the one in sumTotalPaidAll.
     */
    public BigDecimal sumGrandTotal(Long posId) throws Exception {
        BigDecimal TotalTrx = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("isvoid", false);
        // queryRawValue runs the builder's SQL text with no separate arguments and returns the
        // first column of the first row as a long; adding that to zero gives the sum as a
        // BigDecimal. The other sum and count methods follow this same pattern.
        TotalTrx = TotalTrx.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalTrx;
    }
    
    public BigDecimal sumTotalPaidTunai(Long posId) throws Exception {
        BigDecimal TotalPaidCash = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        // termtype is compared with = to the exact text tunai, so rows stored with another
        // spelling or case are not counted.
        b.where().eq("posses_id", posId).and().eq("termtype", "tunai").and().eq("isvoid", false);
        TotalPaidCash = TotalPaidCash.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalPaidCash;
    }
    
    /**
     * Debit Card sum that leaves out voided sales; sumTotalPaidDebitAll is the variant that keeps
     * them.
     */
    public BigDecimal sumTotalPaidDebit(Long posId) throws Exception {
        BigDecimal TotalPaidDebit = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("termtype", "Debit Card").and().eq("isvoid", false);
        TotalPaidDebit = TotalPaidDebit.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalPaidDebit;
    }
    
    /**
     * Drops the isvoid condition, so voided and non-voided Debit Card sales are both summed for
     * the posses_id.
     */
    public BigDecimal sumTotalPaidDebitAll(Long posId) throws Exception {
        BigDecimal TotalPaidDebitAll = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("termtype", "Debit Card");
        TotalPaidDebitAll = TotalPaidDebitAll.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalPaidDebitAll;
    }
    
    /**
     * Credit Card sum over non-voided sales only; compare sumTotalPaidKreditAll, which also counts
     * voided ones.
     */
    public BigDecimal sumTotalPaidKredit(Long posId) throws Exception {
        BigDecimal TotalPaidKredit = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("termtype", "Credit Card").and().eq("isvoid", false);
        TotalPaidKredit = TotalPaidKredit.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalPaidKredit;
    }
    
    /**
     * Like sumTotalPaidDebitAll but for termtype Credit Card: no isvoid condition, so voided rows
     * add to the total.
     */
    public BigDecimal sumTotalPaidKreditAll(Long posId) throws Exception {
        BigDecimal TotalPaidKreditAll = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("termtype", "Credit Card");
        TotalPaidKreditAll = TotalPaidKreditAll.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalPaidKreditAll;
    }
    
    /**
     * GOPAY sum restricted to non-voided sales of the posses_id.
     */
    public BigDecimal sumTotalPaidGopay(Long posId) throws Exception {
        BigDecimal TotalPaidGopay = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("termtype", "GOPAY").and().eq("isvoid", false);
        TotalPaidGopay = TotalPaidGopay.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalPaidGopay;
    }
    
    /**
     * GOPAY sum with no isvoid condition, so voided GOPAY sales are included.
     */
    public BigDecimal sumTotalPaidGopayAll(Long posId) throws Exception {
        BigDecimal TotalPaidGopayAll = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("termtype", "GOPAY");
        TotalPaidGopayAll = TotalPaidGopayAll.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalPaidGopayAll;
    }

    /**
     * Non-void total for the posses_id across every termtype; draft rows are not excluded.
     */
    public BigDecimal sumTotalPaidAll(Long posId) throws Exception {
        BigDecimal TotalPaid = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("isvoid", false);
        TotalPaid = TotalPaid.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalPaid;
    }
    
        /**
         * Adds an id_cust condition to the non-void sum for the posses_id; draft rows are not
         * excluded here, unlike in countTotalTrx.
         */
        public BigDecimal sumTotalPaidAllMember(Long posId, Integer cid) throws Exception {
        BigDecimal TotalPaid = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("isvoid", false).and().eq("id_cust", cid);
        TotalPaid = TotalPaid.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalPaid;
    }
    
 
    
    /**
     * Sums only voided sales of the posses_id, of every termtype; sumTotalVoidCash covers the
     * tunai subset and sumTotalVoidNonCash the Credit Card, Debit Card and GOPAY subset.
     */
    public BigDecimal sumTotalVoid(Long posId) throws Exception {
        BigDecimal TotalVoid = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("isvoid", true);
        TotalVoid = TotalVoid.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalVoid;
    }
    
        /**
         * Counts voided rows of the posses_id; the Count(*) long is returned as a whole-number
         * BigDecimal.
         */
        public BigDecimal countTotalVoid(Long posId) throws Exception {
        BigDecimal TotalCount = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("Count(*)");
        b.where().eq("posses_id", posId).and().eq("isvoid", true);
        TotalCount = TotalCount.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalCount;
    }
        
    /**
     * Counts one id_cust value's rows in the posses_id that are neither void nor draft; with no
     * matching rows COUNT gives 0.
     */
    public BigDecimal countTotalTrx(Long posId,Integer cstid) throws Exception {
        BigDecimal TotalTransaction = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("Count(*)");
        b.where().eq("posses_id", posId).and().eq("isvoid", false).
                and().eq("draft", false).and().eq("id_cust", cstid);
        TotalTransaction = TotalTransaction.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalTransaction;
    }
    
    /**
     * Counts rows of the posses_id that are neither draft nor void, across every id_cust value.
     */
    public BigDecimal countTotalNota(Long posId) throws Exception {
        BigDecimal TotalCount = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("Count(*)");
        b.where().eq("posses_id", posId).and().eq("draft", false).and().eq("isvoid", false);
        TotalCount = TotalCount.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalCount;
    }

    /**
     * Searches non-draft sales whose cust or opr_name contains q anywhere: q is wrapped in % on
     * both sides, so q equal to ko matches toko and kopi alike.
     */
    public List<Sale> cariSale(CharSequence q) throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        Where<Sale,Integer> w = b.where();
        // The nested and/or builds draft = false AND (cust LIKE ... OR opr_name LIKE ...), so the
        // OR stays inside the draft condition. An empty q gives %%, which matches every non-null
        // value.
        w.and(w.eq("draft", false),
                w.or(w.like("cust","%"+q+"%"), w.like("opr_name","%"+q+"%")));
        PreparedQuery<Sale> prepare = b.prepare();
        return getDao().query(prepare);
    }

    /**
     * Non-draft sales of one posses_id; there is no orderBy, so the database decides the row
     * order.
     */
    public List<Sale> getSaleByPosses(Long pID) throws SQLException {
        QueryBuilder<Sale, Integer> qb=getDao().queryBuilder();
        qb.where().eq("posses_id", pID).and().eq("draft", false);
        return getDao().query(qb.prepare());
    }

    /**
     * Filters by the given draft flag and, when op is not empty, by opr_name equal to any entry.
     * sort is the ascending flag for trx_date, so true lists the oldest first.
     */
    public List<Sale> getSaleByOperator(Boolean draft, List<String> op, Boolean sort) throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        Where<Sale,Integer> w = b.where();
        w.eq("draft",draft);
        
        // An empty list skips the opr_name conditions entirely, leaving only the draft condition.
        if (op.size() != 0){
            int i = 0;
            while(i < op.size()) {
                if (op.size() == 1) {
                    w.eq("opr_name", op.get(i));
                } else if (op.size() > 1 && i < op.size() - 1) {
                    w.eq("opr_name", op.get(i)).or();
                } else if (op.size() > 1 && i < op.size()) {
                    w.eq("opr_name", op.get(i));
                }
                ++i;
            }
            // and(2) takes the last two clauses, the draft condition and the OR chain, and joins
            // them into draft = ? AND (opr_name ... OR ...).
            w.and(2);
        }
        b.orderBy("trx_date", sort);
        PreparedQuery<Sale> q=b.prepare();
        return getDao().query(q);
    }
    
    /**
     * Returns every draft sale, with no opr_name filter and no ordering.
     */
    public List<Sale> getSaleDraft() throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.where().eq("draft", true);
        PreparedQuery<Sale> q=b.prepare();
        return getDao().query(q);
    }
    
        /**
         * Draft counterpart of cariSale: the same contains-match on cust or opr_name, restricted
         * to draft = true.
         */
        public List<Sale> getResultDraft(String q) throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        Where<Sale,Integer> w = b.where();
        w.and(w.eq("draft", true),
                w.or(w.like("cust","%"+q+"%"), w.like("opr_name","%"+q+"%")));
        PreparedQuery<Sale> prepare = b.prepare();
        return getDao().query(prepare);
    }

    /**
     * Same opr_name filter as getSaleByOperator, but draft is fixed to false and rows are sorted
     * by total; order true lists the smallest total first.
     */
    public List<Sale> getSaleByOperatorAndOrder(Boolean order, List<String> op) throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        Where<Sale,Integer> w = b.where();
        w.eq("draft",false);
        if (op.size() != 0){
            int i=0;
            while(i < op.size()) {
                if (op.size() == 1) {
                    w.eq("opr_name", op.get(i));
                } else if (op.size() > 1 && i < op.size() - 1) {
                    w.eq("opr_name", op.get(i)).or();
                } else if (op.size() > 1 && i < op.size()) {
                    w.eq("opr_name", op.get(i));
                }
                ++i;
            }
            // Joins the draft condition with the opr_name OR chain, as in getSaleByOperator.
            w.and(2);
        }
        b.orderBy("total", order);
        PreparedQuery<Sale> q=b.prepare();
        return getDao().query(q);
    }

    /**
     * Primary-key lookup through queryForId; ORMLite returns null when no row has that id.
     */
    public Sale getSale(Integer i) throws SQLException {
        return getDao().queryForId(i);
    }

    /**
     * Same id match as getSale(Integer), but returned as a list, which is empty when no row
     * matches.
     */
    public List<Sale> getSales(Integer i) throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.where().eq("id", i);
        return getDao().query(b.prepare());
    }
    
    /**
     * The argument is passed to limit, so it caps how many unuploaded non-draft sales come back;
     * with no orderBy, the database decides which rows fill the cap.
     */
    public List<Sale> getSaleHaventUploaded(Long start) throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.where().eq("isuploaded",false).and().eq("draft", false);
        return getDao().query(b.limit(start).prepare());
    }

    /**
     * Returns all non-draft sales whose isuploaded flag is false.
     */
    public List<Sale> getSaleHaventUploaded() throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.where().eq("isuploaded",false).and().eq("draft", false);
        return getDao().query(b.prepare());
    }
    
    /**
     * The conditions are draft false, the given id and isvoid true; isuploaded is not among them.
     */
    public List<Sale> getSaleVoidHaventUploaded(Integer id) throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.where().eq("draft", false).and().eq("id",id).and().eq("isvoid",true);
        return getDao().query(b.prepare());
    }

    /**
     * Unlike the no-argument overload, this one does not filter on draft: it returns the row with
     * this id when its isuploaded flag is false.
     */
    public List<Sale> getSaleHaventUploaded(Integer id) throws SQLException {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.where().eq("isuploaded",false).and().eq("id",id);
        return getDao().query(b.prepare());
    }

    /**
     * Selects non-draft, non-void sales not yet uploaded whose trx_date falls in the period chosen
     * by f.getPeriode(): 0 matches today, 1 the days of this week, 2 this month, 3 the
     * year. Any other value returns an empty list. The sort flag is passed to orderBy as
     * "ascending", so false lists the highest id first.
     */
    public List<Sale> getSaleHaventUploaded(FilterManualUploadEvent f, boolean sort) throws SQLException {
        List<Sale> result = new ArrayList<>();
        switch (f.getPeriode()) {
            case 0: {
                // getTimeInMillis() is the current instant whatever the locale, and withDayOfMonth
                // receives today's own day, so dt is simply now in the JVM default time zone.
                DateTime dt=new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis())
                    .withDayOfMonth(new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis())
                    .getDayOfMonth());
                Date DATE =dt.toDate();
                SelectArg selectArg = new SelectArg("cust", null);
                QueryBuilder<Sale,Integer> b=getDao().queryBuilder();
                b.where().eq("isuploaded", false).and().eq("draft", false)
                        .and().eq("isvoid", false).and()
                        .raw("strftime('%Y-%m-%d', trx_date / 1000, 'unixepoch', 'localtime')=?", selectArg);
                // The SelectArg is bound when the query runs, so its value can be set after raw()
                // but must be set before prepare() and query(). strftime('%Y-%m-%d') is
                // zero-padded, so "yyyy-MM-dd" gives the same form, for example "2024-07-05".
                selectArg.setValue(new SimpleDateFormat("yyyy-MM-dd").format(DATE));
                b.orderBy("id",sort);
                // Prints the generated SQL, with its ? placeholder, to standard output; the result
                // does not depend on it.
                System.out.println(b.prepareStatementString());
                result = getDao().query(b.prepare());
            } break;
            case 1: {
                // dayOfMonth().getMinimumValue() is 1, and Joda's day-of-week 1 is Monday, so
                // begin is this week's Monday at the current time of day.
                DateTime begin=new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis())
                    .withDayOfWeek(new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis())
                    .dayOfMonth().getMinimumValue());
                Date dateBegin =begin.toDate();
                // dayOfWeek().getMaximumValue() is 7, Sunday, so end is this week's Sunday; a run
                // on a Sunday takes the Monday six days earlier as begin.
                DateTime end=new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis())
                    .withDayOfWeek(new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis())
                    .dayOfWeek().getMaximumValue());
                Date dateEnd =end.toDate();
                SelectArg selectArg = new SelectArg("cust", null);
                SelectArg selectArg2 = new SelectArg("cust", null);
                QueryBuilder<Sale,Integer> b=getDao().queryBuilder();
                b.where().eq("isuploaded", false).and().eq("draft", false)
                        .and().eq("isvoid", false).and()
                        .raw("strftime('%Y-%m-%d', trx_date / 1000, 'unixepoch', 'localtime')>=? AND strftime('%Y-%m-%d', trx_date / 1000, 'unixepoch', 'localtime')<=?",
                        selectArg, selectArg2);
                // Both bounds are 'yyyy-MM-dd' strings, so the comparison works on text even across
                // a month end, for example "2024-01-29" <= "2024-02-04".
                selectArg.setValue(new SimpleDateFormat("yyyy-MM-dd").format(dateBegin));
                selectArg2.setValue(new SimpleDateFormat("yyyy-MM-dd").format(dateEnd));
                b.orderBy("id",sort);
                System.out.println(b.prepareStatementString());
                result = getDao().query(b.prepare());
            } break;
            case 2: {
                // As in case 0, dt is just the current time; only its year and month reach the
                // query.
                DateTime dt=new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis())
                    .withDayOfMonth(new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis())
                    .getDayOfMonth());
                Date DATE =dt.toDate();
                SelectArg selectArg = new SelectArg("cust", null);
                QueryBuilder<Sale,Integer> b=getDao().queryBuilder();
                b.where().eq("isuploaded", false).and().eq("draft", false)
                        .and().eq("isvoid", false).and()
                        .raw("strftime('%Y-%m', trx_date / 1000, 'unixepoch', 'localtime')=?", selectArg);
                // "yyyy-MM" and strftime('%Y-%m') are both zero-padded, for example "2024-07", so
                // they compare equal as text.
                selectArg.setValue(new SimpleDateFormat("yyyy-MM").format(DATE));
                b.orderBy("id",sort);
                System.out.println(b.prepareStatementString());
                result = getDao().query(b.prepare());
            } break;
            case 3: {
                // withYear receives the current year, so dt is again now and only its yyyy text is
                // used, for example 2024 compared with strftime('%Y').
                DateTime dt=new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis())
                    .withYear(new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis())
                    .getYear());
                Date DATE =dt.toDate();
                SelectArg selectArg = new SelectArg("cust", null);
                QueryBuilder<Sale,Integer> b=getDao().queryBuilder();
                b.where().eq("isuploaded", false).and().eq("draft", false)
                        .and().eq("isvoid", false).and()
                        .raw("strftime('%Y', trx_date / 1000, 'unixepoch', 'localtime')=?", selectArg);
                selectArg.setValue(new SimpleDateFormat("yyyy").format(DATE));
                b.orderBy("id",sort);
                System.out.println(b.prepareStatementString());
                result = getDao().query(b.prepare());
            } break;
        }
        return result;
    }

    /**
     * Takes MAX of trx_ordernum for the posses_id; posid is a long formatted into the SQL text,
     * and SQLite accepts == as equality.
     */
    public long getLastNoOrder(long posid) throws SQLException {
        long ret = 0;
        String rawQuery = String.format("SELECT MAX(trx_ordernum) FROM sale WHERE posses_id == %s",posid);
        GenericRawResults<String[]> gr = getDao().queryRaw(rawQuery);
        try {
            // An aggregate without GROUP BY yields exactly one row, so get(0) exists. When the
            // posses_id has no rows MAX is NULL, the cell is null, Long.parseLong throws
            // NumberFormatException and the method returns 0.
            ret = Long.parseLong(gr.getResults().get(0)[0]);
        } catch (NumberFormatException e){
            ret = 0;
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Builds SELECT * FROM sale with the filter's operators and the draft value 0, sorted by
     * trx_date in the direction string, which queryFilter passes as ASC or DESC.
     */
    public List<Sale> getSaleByDate(FilterTransPenjualanEvent filter, String direction) throws SQLException {
        String[] columns = {"*"};
        // BRawFactory hands out one shared builder, so the reset must come first to drop clauses
        // left by an earlier query, and this whole build and read must not interleave with another
        // caller's.
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(columns);
        BRawFactory.getbRawFactory().AppendFromClause("sale");
        // With operators, the opr_name condition and operator list come first and the draft value
        // is joined with AND; with none, draft 0 is the only condition.
        if (!filter.getOperator().isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereClause("opr_name");
            BRawFactory.getbRawFactory().AppendInClause(filter.getOperator());
            BRawFactory.getbRawFactory().AppendAndClause("draft", "0");
        } else {
            BRawFactory.getbRawFactory().AppendWhereClause("draft", "0");
        }
        BRawFactory.getbRawFactory().AppendSortMethod("trx_date", direction);
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        // BGenericRowMapper turns each raw row into a Sale, and getResults reads every mapped row
        // into a list.
        return getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(),
                new BGenericRowMapper(Sale.class)).getResults();
    }

    /**
     * Same query as getSaleByDate but ordered by total, so the direction controls total order.
     */
    public List<Sale> getSaleByPrice(FilterTransPenjualanEvent filter, String direction) throws SQLException {
        String[] columns = {"*"};
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(columns);
        BRawFactory.getbRawFactory().AppendFromClause("sale");
        if (!filter.getOperator().isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereClause("opr_name");
            BRawFactory.getbRawFactory().AppendInClause(filter.getOperator());
            BRawFactory.getbRawFactory().AppendAndClause("draft", "0");
        } else {
            BRawFactory.getbRawFactory().AppendWhereClause("draft", "0");
        }
        BRawFactory.getbRawFactory().AppendSortMethod("total", direction);
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        return getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(),
                new BGenericRowMapper(Sale.class)).getResults();
    }

    /**
     * Draft counterpart of getSaleByDate: the draft value is 1, with the same operator condition
     * and trx_date ordering.
     */
    public List<Sale> getSaleDraftByDate(FilterDraftEvent filter, String direction) throws SQLException {
        String[] columns = {"*"};
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(columns);
        BRawFactory.getbRawFactory().AppendFromClause("sale");
        if (!filter.getOperator().isEmpty()){
            BRawFactory.getbRawFactory().AppendWhereClause("opr_name");
            BRawFactory.getbRawFactory().AppendInClause(filter.getOperator());
            BRawFactory.getbRawFactory().AppendAndClause("draft","1");
        } else {
            BRawFactory.getbRawFactory().AppendWhereClause("draft","1");
        }
        BRawFactory.getbRawFactory().AppendSortMethod("trx_date", direction);
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        return getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(),
                new BGenericRowMapper(Sale.class)).getResults();
    }

    /**
     * Draft rows ordered by total in the given direction; otherwise built like getSaleByPrice.
     */
    public List<Sale> getSaleDraftByPrice(FilterDraftEvent filter, String direction) throws SQLException {
        String[] columns = { "*" };
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(columns);
        BRawFactory.getbRawFactory().AppendFromClause("sale");
        if (!filter.getOperator().isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereClause("opr_name");
            BRawFactory.getbRawFactory().AppendInClause(filter.getOperator());
            BRawFactory.getbRawFactory().AppendAndClause("draft", "1");
        } else {
            BRawFactory.getbRawFactory().AppendWhereClause("draft", "1");
        }
        BRawFactory.getbRawFactory().AppendSortMethod("total", direction);
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        return getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(),
                new BGenericRowMapper(Sale.class)).getResults();
    }

    /**
     * Maps the event's position to a query: 0 newest trx_date first, 1 oldest first, 2 highest
     * total first, 3 lowest total first; any other position returns the empty list created above.
     */
    public List<Sale> queryFilter(FilterTransPenjualanEvent event, long offset, long limit) throws SQLException {
        List<Sale> sales = new ArrayList<>();
        switch (event.getPosition()) {
            case 0: {
                sales = SaleDao.getInstance().getSaleByDate(event, "DESC");
                break;
            }
            case 1: {
                sales = SaleDao.getInstance().getSaleByDate(event, "ASC");
                break;
            }
            case 2: {
                sales = SaleDao.getInstance().getSaleByPrice(event, "DESC");
                break;
            }
            case 3: {
                sales = SaleDao.getInstance().getSaleByPrice(event, "ASC");
                break;
            }
        }
        return sales;
    }

    /**
     * Same position codes as queryFilter, applied to draft rows: 0 and 1 by trx_date DESC and ASC,
     * 2 and 3 by total DESC and ASC; other codes give an empty list.
     */
    public List<Sale> queryDraftFilter (FilterDraftEvent event) throws SQLException {
        List<Sale> sales = new ArrayList<>();
        switch (event.getPosition()) {
            case 0: {
                sales = SaleDao.getInstance().getSaleDraftByDate(event, "DESC");
                break;
            }
            case 1: {
                sales = SaleDao.getInstance().getSaleDraftByDate(event, "ASC");
                break;
            }
            case 2: {
                sales = SaleDao.getInstance().getSaleDraftByPrice(event, "DESC");
                break;
            }
            case 3: {
                sales = SaleDao.getInstance().getSaleDraftByPrice(event, "ASC");
                break;
            }
        }
        return sales;
    }

    /**
     * Sort code 0 passes false, so the ascending flag is off and the highest id comes first; 1
     * lists the lowest id first; any other code returns an empty list without querying.
     */
    public List<Sale> querySaleManualUpload(FilterManualUploadEvent f) throws SQLException {
        List<Sale> sales = new ArrayList<>();
        switch (f.getSort()) {
            case 0: {
                sales = SaleDao.getInstance().getSaleHaventUploaded(f, false);
                break;
            }
            case 1: {
                sales = SaleDao.getInstance().getSaleHaventUploaded(f, true);
                break;
            }
        }
        return sales;
    }

    /**
     * Deletes in dependency order: first sale rows, then rows in other tables pointing at sales no
     * longer present, then posses rows and the cstr rows tied to their kode_posses. Each step
     * reads what the earlier ones left, so reordering would leave rows that the later steps expect
     * gone.
     */
    public void clearData() throws SQLException {
        // MIN(isuploaded)=1 holds only when every row of a posses_id is uploaded: a posses_id with
        // flags 1,1 is deleted, while one with 1,0 has MIN 0 and is kept whole.
        getDao().executeRaw("DELETE FROM sale WHERE posses_id IN " +
                "(SELECT posses_id FROM sale GROUP BY posses_id HAVING MIN(isuploaded)=1)");
        // saled and salecrcvs rows whose sale column is not among the remaining sale ids are
        // removed; the GROUP BY in the subquery only collapses duplicate ids.
        getDao().executeRaw("DELETE FROM saled WHERE sale NOT IN " +
                        "(SELECT id FROM sale GROUP BY id)");
        getDao().executeRaw("DELETE FROM salecrcvs WHERE sale NOT IN " +
                        "(SELECT id FROM sale GROUP BY id)");
        // Only casha rows with reftype 'sale' are considered, so rows of other reference types
        // stay even when their refid matches no sale.
        getDao().executeRaw("DELETE FROM casha WHERE refid NOT IN " +
                        "(SELECT id FROM sale GROUP BY id)  AND reftype='sale'");
        // Removes posses rows with no sale left, which includes any posses_id that never had a
        // sale.
        getDao().executeRaw("DELETE FROM posses WHERE posses_id NOT IN " +
                        "(SELECT posses_id FROM sale GROUP BY posses_id)");
        // Runs after the posses cleanup so that cstr rows referring to the kode_posses of a
        // just-deleted posses row are removed too.
        getDao().executeRaw("DELETE FROM cstr WHERE refno NOT IN " +
                        "(SELECT kode_posses FROM posses GROUP BY kode_posses)");
    }

    /**
     * tunai sum with no isvoid condition, so voided and non-voided tunai sales are both included.
     */
    public BigDecimal sumTotalCash(Long posId) throws Exception {
        BigDecimal TotalPaidCash = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("termtype", "tunai");
        TotalPaidCash = TotalPaidCash.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalPaidCash;
    }

    /**
     * Only voided tunai sales of the posses_id are summed.
     */
    public BigDecimal sumTotalVoidCash(Long posId) throws Exception {
        BigDecimal TotalVoidCash = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("termtype", "tunai").and().eq("isvoid", true);
        TotalVoidCash = TotalVoidCash.add(new BigDecimal(getDao().queryRawValue(b.prepareStatementString())));
        return TotalVoidCash;
    }

    /**
     * Sums voided sales whose termtype is Credit Card, Debit Card or GOPAY, through a hand-written
     * SQL string; voided tunai rows and any other termtype are left out.
     */
    public BigDecimal sumTotalVoidNonCash(Long posId) throws Exception {
        BigDecimal TotalVoid = new BigDecimal(0);
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        b.selectRaw("SUM(total)");
        b.where().eq("posses_id", posId).and().eq("isvoid", true);
        // posId is concatenated as text, so a null Long becomes posses_id = null, which matches no
        // row.
        String st = "SELECT SUM(total) FROM sale WHERE posses_id = "+posId+" AND isvoid = 1 " +
                "AND (termtype = 'Credit Card' OR termtype = 'Debit Card' OR termtype = 'GOPAY')";
        TotalVoid = TotalVoid.add(new BigDecimal(getDao().queryRawValue(st)));
        return TotalVoid;
    }

    /**
     * paid equal to tunai (case-sensitive equals) selects tunai sales; any other string selects
     * rows whose termtype is not tunai, for the given posses_id and void flag. A null paid throws
     * NullPointerException.
     */
    public List <Sale> getSaleByPosses(long posId, boolean iv, String paid) throws Exception {
        QueryBuilder<Sale,Integer> b = getDao().queryBuilder();
        if (paid.equals("tunai")) {
            b.where().eq("posses_id", posId).and().eq("isvoid", iv).and().eq("termtype", paid);
        } else {
            // ne compiles to <>, and a comparison with NULL is not true in SQL, so rows whose
            // termtype is NULL fall into neither branch.
            b.where().eq("posses_id", posId).and().eq("isvoid", iv).and().ne("termtype", "tunai");
        }
        return getDao().query(b.prepare());
    }
}
