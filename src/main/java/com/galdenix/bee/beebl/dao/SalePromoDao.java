/*
 * Reads SalePromo rows for a sale, by its sale number or its Sale object, and for one sale line
 * through raw SQL joined to promo. Both raw queries bind saleno as a parameter, build the line id
 * into the SQL text, and print the SQL to standard output before running it.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.util.BGenericRowMapper;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class SalePromoDao extends BaseDaoCrud<SalePromo, Integer>{

    /**
     * Unlike the instance fields of the other DAOs, this one is public, so other code can read or
     * replace it directly.
     */
    public static SalePromoDao singleton;
    
    public static SalePromoDao getInstance(){
        if(singleton == null){
            singleton = new SalePromoDao();
        }

        return singleton;
    }
    
    public List<SalePromo> getSalePromoBySaleno(String saleno) throws SQLException{
        QueryBuilder<SalePromo, Integer> qb = getDao().queryBuilder();
        Where<SalePromo, Integer> where = qb.where();
        where.eq("saleno", saleno);        
        return getDao().query(qb.prepare());
    }
    
    public List<SalePromo> getSalePromoBySale(Sale sale) throws SQLException{
        QueryBuilder<SalePromo, Integer> qb = getDao().queryBuilder();
        Where<SalePromo, Integer> where = qb.where();
        where.eq("sale", sale);        
        return getDao().query(qb.prepare());
    }
    
    /**
     * Returns this line's promorole 'D' rows whose promo is in category BONUS or has itemdiscexp
     * exactly "100%". For example, a line with a 100% discount promo and a 10% one yields only the
     * first.
     */
    public List<SalePromo> getPromoBySaledBonus(String saleno, Saled saled) throws SQLException{
        
        // Prints the same text that the next statement runs, so the two strings have to be edited
        // together.
        System.out.println("SELECT a.* FROM salepromo a " +
                            "JOIN promo b ON b.id = a.promoid " +
                            "WHERE a.saleno = ? " +
                            "AND a.promorole = 'D' AND a.saled = " + saled.getId() + " " +
                            "AND (b.promo_cat = 'BONUS' OR b.itemdiscexp = '100%')");
        // The single ? takes saleno from the trailing argument.
        GenericRawResults<SalePromo> rawResult =
        getDao().queryRaw("SELECT a.* FROM salepromo a " +
                            "JOIN promo b ON b.id = a.promoid " +
                            "WHERE a.saleno = ? " +
                            "AND a.promorole = 'D' AND a.saled = " + saled.getId() + " " +
                            "AND (b.promo_cat = 'BONUS' OR b.itemdiscexp = '100%')", 
                new BGenericRowMapper<>(SalePromo.class), saleno);
        return rawResult.getResults();
    }
    
    /**
     * Like getPromoBySaledBonus but without the category test, so every promorole 'D' row of the
     * line is returned. The join still drops rows whose promoid has no matching promo.
     */
    public List<SalePromo> getPromoBySaled(String saleno, Saled saled) throws SQLException{
        
        System.out.println("SELECT a.* FROM salepromo a " +
                            "JOIN promo b ON b.id = a.promoid " +
                            "WHERE a.saleno = ? " +
                            "AND a.promorole = 'D' AND a.saled = " + saled.getId());
        GenericRawResults<SalePromo> rawResult =
        getDao().queryRaw("SELECT a.* FROM salepromo a " +
                            "JOIN promo b ON b.id = a.promoid " +
                            "WHERE a.saleno = ? " +
                            "AND a.promorole = 'D' AND a.saled = " + saled.getId(), 
                new BGenericRowMapper<>(SalePromo.class), saleno);
        return rawResult.getResults();
    }
}
