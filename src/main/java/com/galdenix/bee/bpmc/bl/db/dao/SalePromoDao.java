/*
 * Extends the shared sale promo DAO with a lookup of the promos recorded on a sale line and a
 * delete of all promo rows of a sale.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.util.BGenericRowMapper;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

@SuppressWarnings("unused")
public class SalePromoDao extends com.galdenix.bee.beebl.dao.SalePromoDao {
    private static SalePromoDao instance;

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized SalePromoDao getInstance() {
        if (instance == null) {
            instance = new SalePromoDao();
        }
        return instance;
    }

    public List<SalePromo> getPromoBySaled(Saled saled) throws SQLException {
        // Returns only rows with promorole 'D' whose promoid has a row in promo, for the given
        // saled id.
        String sql = "SELECT a.* FROM salepromo a JOIN promo b ON b.id = a.promoid " +
                "WHERE a.promorole = 'D' AND a.saled = " + saled.getId();

        GenericRawResults<SalePromo> rawResults = getDao().queryRaw(sql, new BGenericRowMapper(SalePromo.class));

        return rawResults.getResults();
    }

    public void deleteBySale(Sale sale) throws SQLException {
        DeleteBuilder<SalePromo, Integer> deleteBuilder = getDao().deleteBuilder();
        // Removes every promo row of the sale, whatever its role.
        deleteBuilder.where().eq("sale", sale.getId());

        getDao().delete(deleteBuilder.prepare());
    }
}
