/*
 * Reads, totals and prunes salecrcvs rows, each tied to a sale through its sale column, using
 * ORMLite builders and raw SQL over the inherited DAO. Lookups return matching rows for one sale,
 * or for a posses and receive type. The total methods sum surcamt over rows joined to sale on b.id
 * = a.sale, filtered by posses_id and isvoid, and wrap the raw value in a BigDecimal. The delete
 * methods drop rows whose sale is outside a given list or has no row in sale. One shared instance
 * is handed out by getSaleCrcDao.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import android.util.Log;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.galdenix.bee.bpmc.util.BGenericRowMapper;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SaleCrcDao extends BaseDaoCrud<Salecrcvs, Integer> {
    /**
     * Shared instance, created on the first getSaleCrcDao call and returned on every later one.
     */
    private static SaleCrcDao saleCrcDao;

    public static SaleCrcDao getSaleCrcDao() {
        if (saleCrcDao == null) {
            saleCrcDao = new SaleCrcDao();
        }
        return saleCrcDao;
    }

    public Salecrcvs getById(String id) throws SQLException {
        // The table's key is Integer, so the string id is parsed first; a non-numeric id throws
        // NumberFormatException.
        return getDao().queryForId(Integer.valueOf(id));
    }

    public String getSurcamt(Sale sale) throws SQLException {
        QueryBuilder<Salecrcvs, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("sale", sale.getId());

        // Gives the surcamt of the first row found for the sale, or an empty string when the sale
        // has none.
        return getDao().query(queryBuilder.prepare()).size() > 0 ? getDao().query(queryBuilder.prepare()).get(0).getSurcamt() : "";

    }

    public List<Salecrcvs> getSalecrcvs(Sale sale) throws SQLException {

        QueryBuilder<Salecrcvs, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("sale", sale.getId());

        return getDao().query(queryBuilder.prepare());

    }

    /**
     * Same lookup as the overload above, but for the bpmc model's Sale; both match on the sale's
     * id.
     */
    public List<Salecrcvs> getSalecrcvs(com.galdenix.bee.bpmc.bl.db.model.Sale sale) throws SQLException {

        QueryBuilder<Salecrcvs, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("sale", sale.getId());

        return getDao().query(queryBuilder.prepare());

    }

    public List<Salecrcvs> getSalecrcvsByPosses(Long possesId, String rcvTypeCode) throws SQLException {

        // possesId is written into the SQL text, while rcvTypeCode is bound to the ? placeholder;
        // only receive rows of non-void sales are returned.
        String sql = "SELECT a.* FROM salecrcvs a " +
                "JOIN sale b ON b.id = a.sale " +
                "where b.posses_id = " + possesId + " AND " +
                "a.rcvtype_code = ? AND " +
                "b.isvoid = 0";

        GenericRawResults<Salecrcvs> rawResults = getDao().queryRaw(sql, new BGenericRowMapper<Salecrcvs>(Salecrcvs.class),
                String.valueOf(rcvTypeCode));

        return rawResults.getResults();

    }

    public void deleteSalecrcvs(List<com.galdenix.bee.bpmc.bl.db.model.Sale> saleList) throws SQLException {

        List<Integer> saleId = new ArrayList<>();

        for (com.galdenix.bee.bpmc.bl.db.model.Sale sale : saleList) {
            saleId.add(sale.getId());
        }

        DeleteBuilder<Salecrcvs, Integer> deleteBuilder = getDao().deleteBuilder();

        // Keeps the rows that belong to the listed sales and deletes every other row; for sales 4
        // and 7, only rows with sale 4 or 7 remain.
        deleteBuilder.where().notIn("sale", saleId);

        getDao().delete(deleteBuilder.prepare());
    }

    public List<Salecrcvs> getFirstSalecrcvByOldSale() throws SQLException {

        // Matches receive rows of sale_bc entries whose trx_no also appears in sale, and returns a
        // list of at most one row.
        String sql = "select a.* from salecrcvs a " +
                "JOIN sale_bc b on b.id = a.sale " +
                "join sale c on c.trx_no = b.trx_no " +
                "limit 1";

        GenericRawResults<Salecrcvs> rawResults = getDao().queryRaw(sql, new BGenericRowMapper<Salecrcvs>(Salecrcvs.class));

        return rawResults.getResults();

    }

    public List<Salecrcvs> getLastSalecrcvByOldSale() throws SQLException {

        // Uses the same join as getFirstSalecrcvByOldSale, ordered by id descending, so the single
        // row returned is the one with the highest id.
        String sql = "select a.* from salecrcvs a " +
                "JOIN sale_bc b on b.id = a.sale " +
                "join sale c on c.trx_no = b.trx_no " +
                "order by id desc " +
                "limit 1";

        GenericRawResults<Salecrcvs> rawResults = getDao().queryRaw(sql, new BGenericRowMapper<Salecrcvs>(Salecrcvs.class));

        return rawResults.getResults();

    }

    public void deleteSalecrcvByCurrentSale() throws SQLException {
        // Removes receive rows whose sale id has no row in sale; GROUP BY id in the subquery only
        // yields each id once.
        String sql = "DELETE FROM salecrcvs " +
                "WHERE sale NOT IN (SELECT id FROM sale GROUP BY id)";
        Log.i("DELETE SALECRCV", sql);
        getDao().executeRaw(sql);
    }

    public BigDecimal getTotalSurchargeByPossesDebit(Long possesId) throws SQLException {
        BigDecimal val = new BigDecimal(0);

        // Sums surcamt over the posses' non-void sales; this is the same query
        // getTotalSurchargeByPosses runs.
        String sql = "SELECT SUM(a.surcamt) FROM salecrcvs a " +
                "JOIN sale b ON b.id = a.sale " +
                "where b.posses_id = " + possesId + " AND " +
                "b.isvoid = 0";

        val = val.add(new BigDecimal(getDao().queryRawValue(sql)));

        return val;
    }

    public BigDecimal getTotalSurchargeByPossesNonCash(Long possesId, String rcvTypeCode) throws SQLException {
        BigDecimal val = new BigDecimal(0);

        String sql = "SELECT SUM(a.surcamt) FROM salecrcvs a " +
                "JOIN sale b ON b.id = a.sale " +
                "where b.posses_id = " + possesId + " AND " +
                "b.isvoid = 0 AND " +
                "a.rcvtype_code = ?";

        // rcvTypeCode is bound to the placeholder, so only receive rows of that type in non-void
        // sales are summed.
        val = val.add(new BigDecimal(getDao().queryRawValue(sql, String.valueOf(rcvTypeCode))));

        return val;
    }

    public BigDecimal getTotalSurchargeByPossesNonCashAll(Long possesId, String rcvTypeCode) throws SQLException {
        BigDecimal val = new BigDecimal(0);

        // Unlike getTotalSurchargeByPossesNonCash there is no isvoid condition, so surcharges of
        // voided sales count too.
        String sql = "SELECT SUM(a.surcamt) FROM salecrcvs a " +
                "JOIN sale b ON b.id = a.sale " +
                "where b.posses_id = " + possesId + " AND " +
                "a.rcvtype_code = ?";

        val = val.add(new BigDecimal(getDao().queryRawValue(sql, String.valueOf(rcvTypeCode))));

        return val;
    }

    public BigDecimal getTotalSurchargeByPossesVoid(Long possesId) throws SQLException {
        BigDecimal val = new BigDecimal(0);

        // Sums surcamt only over the posses' voided sales (isvoid = 1).
        String sql = "SELECT SUM(a.surcamt) FROM salecrcvs a " +
                "JOIN sale b ON b.id = a.sale " +
                "where b.posses_id = " + possesId + " AND " +
                "b.isvoid = 1";

        val = val.add(new BigDecimal(getDao().queryRawValue(sql)));

        return val;
    }

    public BigDecimal getTotalSurchargeByPosses(Long possesId) throws SQLException {
        BigDecimal val = new BigDecimal(0);

        String sql = "SELECT SUM(a.surcamt) FROM salecrcvs a " +
                "JOIN sale b ON b.id = a.sale " +
                "where b.posses_id = " + possesId + " AND " +
                "b.isvoid = 0";

        val = val.add(new BigDecimal(getDao().queryRawValue(sql)));

        return val;
    }
}
