/*
 * Reads PromoMulti rows that belong to one promo by matching promoid against the promo's id. Some
 * methods narrow the rows further: to those with isreq true, to ITEM rows with isdeal true, or to
 * the BRANCH row whose value equals a given branch id. The class is reached through a
 * synchronized, lazily created instance.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Promo;
import com.galdenix.bee.beebl.model.PromoMulti;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class PromoMultiDao extends BaseDaoCrud<PromoMulti, Integer>{
    
    private static PromoMultiDao mPromoDao;
    
    public static synchronized PromoMultiDao getInstance(){
        if(mPromoDao == null){
            mPromoDao = new PromoMultiDao();
        }
        return mPromoDao;
    }
    
    public PromoMulti getById(Integer id) throws SQLException{
        return getDao().queryForId(id);
    }
    
    public List<PromoMulti> getPromoMultiByPromo(Promo promo) throws SQLException{
        QueryBuilder<PromoMulti, Integer> qb = getDao().queryBuilder();
        Where<PromoMulti, Integer> where = qb.where();
        where.eq("promoid", promo.getId());
        return getDao().query(qb.prepare());
        
    }
    
    /**
     * Adds isreq true to the promoid filter.
     */
    public List<PromoMulti> getSyaratPromoMultiByPromo(Promo promo) throws SQLException{
        QueryBuilder<PromoMulti, Integer> qb = getDao().queryBuilder();
        Where<PromoMulti, Integer> where = qb.where();
            where.eq("promoid", promo.getId())
                    .and().eq("isreq", Boolean.TRUE);
        PreparedQuery<PromoMulti> query = qb.prepare();
        return getDao().query(query);
        
    }
    
    /**
     * Joins three conditions with AND: this promo's rows of type ITEM that have isdeal true.
     */
    public List<PromoMulti> getOfferItemPromoMultiByPromo(Promo promo) throws SQLException{
        QueryBuilder<PromoMulti, Integer> qb = getDao().queryBuilder();
        Where<PromoMulti, Integer> where = qb.where();
            where.eq("promoid", promo.getId())
                    .and().eq("type", "ITEM")
                    .and().eq("isdeal", Boolean.TRUE);
        PreparedQuery<PromoMulti> query = qb.prepare();
        return getDao().query(query);
        
    }
    
    /**
     * Compares value with the int branch id, so a non-empty list means the promo has a BRANCH row
     * for idbranchsync and an empty list means it does not.
     */
    public List<PromoMulti> getBranchPromoMultiByPromo(Promo promo, int idbranchsync) throws SQLException{
        QueryBuilder<PromoMulti, Integer> qb = getDao().queryBuilder();
        Where<PromoMulti, Integer> where = qb.where();
        where.eq("promoid", promo.getId())
                .and().eq("value", idbranchsync)
                .and().eq("type", "BRANCH");
        PreparedQuery<PromoMulti> query = qb.prepare();
        return getDao().query(query);
        
    }
    
}
