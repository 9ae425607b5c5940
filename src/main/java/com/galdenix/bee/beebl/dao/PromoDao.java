/*
 * Reads promo rows through ORMLite for promotion handling: by id, by flag columns, by priority,
 * and by name or code text. One method runs a raw UNION query that gathers minimum-amount promos
 * whose branch, date, time, weekday or bpgrpid condition matches the caller's values. The class is
 * reached through a synchronized, lazily created instance.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Promo;
import com.galdenix.bee.beebl.util.BGenericRowMapper;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PromoDao extends BaseDaoCrud<Promo, Integer>{

    private static PromoDao mPromoDao;
    
    public static synchronized PromoDao getInstance(){
        if(mPromoDao == null){
            mPromoDao = new PromoDao();
        }
        return mPromoDao;
    }
    
    public Promo getById(Integer id) throws SQLException{
        return getDao().queryForId(id);
    }
    
    /**
     * Returns every promo row, unfiltered and unsorted.
     */
    public List<Promo> readSlider() throws SQLException{        
        QueryBuilder<Promo, Integer> qb = getDao().queryBuilder();
        PreparedQuery<Promo> query = qb.prepare();
        return getDao().query(query);
    }
    
    public List<Promo> readPromo() throws SQLException{        
        QueryBuilder<Promo, Integer> qb = getDao().queryBuilder();
        Where<Promo, Integer> where = qb.where();
        where.eq("isactive", Boolean.TRUE)
                .and().eq("isminamt", Boolean.TRUE)
                .and().eq("promo_cat", "MIN");
        // An ascending flag of false sorts isused descending, so rows with isused true come before
        // those with false.
        qb.orderBy("isused", Boolean.FALSE);
        PreparedQuery<Promo> query = qb.prepare();
        return getDao().query(query);
    }
    
    public List<Promo> readPromoActive() throws SQLException{        
        QueryBuilder<Promo, Integer> qb = getDao().queryBuilder();
        Where<Promo, Integer> where = qb.where();
        where.eq("isactive", Boolean.TRUE);
        qb.orderBy("isused", Boolean.FALSE);
        PreparedQuery<Promo> query = qb.prepare();
        return getDao().query(query);
    }
    
    public List<Promo> readPromoOn() throws SQLException{        
        QueryBuilder<Promo, Integer> qb = getDao().queryBuilder();
        Where<Promo, Integer> where = qb.where();
        where.eq("ison", Boolean.TRUE);        
        PreparedQuery<Promo> query = qb.prepare();
        return getDao().query(query);
    }
    
    public List<Promo> readPromoUsed() throws SQLException{        
        QueryBuilder<Promo, Integer> qb = getDao().queryBuilder();
        Where<Promo, Integer> where = qb.where();
        where.eq("isused", Boolean.TRUE);        
        PreparedQuery<Promo> query = qb.prepare();
        return getDao().query(query);
    }
    
    /**
     * limit(1) together with get(0) returns one promo with this priority, and throws
     * IndexOutOfBoundsException when none has it.
     */
    public Promo readPromoPriority(Integer priority) throws SQLException{        
        QueryBuilder<Promo, Integer> qb = getDao().queryBuilder().limit(1);
        Where<Promo, Integer> where = qb.where();
        where.eq("priority", priority); 
        PreparedQuery<Promo> query = qb.prepare();
        return getDao().query(query).get(0);
    }
    
    /**
     * Among promos with isused true, returns the one with the lowest priority value, or throws
     * IndexOutOfBoundsException when none is used.
     */
    public Promo getPriority() throws SQLException{        
        QueryBuilder<Promo, Integer> qb = getDao().queryBuilder().limit(1);
        Where<Promo, Integer> where = qb.where();
        where.eq("isused", Boolean.TRUE);
        qb.orderBy("priority", Boolean.TRUE);
        PreparedQuery<Promo> query = qb.prepare();
        return getDao().query(query).get(0);
    }
    
    /**
     * Because of limit(1), the list holds at most one promo with isperiode true, even when several
     * exist.
     */
    public List<Promo> readPromoPeriode() throws SQLException{        
        QueryBuilder<Promo, Integer> qb = getDao().queryBuilder().limit(1);
        Where<Promo, Integer> where = qb.where();
        where.eq("isperiode", Boolean.TRUE);
        PreparedQuery<Promo> query = qb.prepare();
        return getDao().query(query);
    }
    
    /**
     * Like readPromoPeriode, this returns at most one row, here for isdow.
     */
    public List<Promo> readPromoDow() throws SQLException{
        QueryBuilder<Promo, Integer> qb = getDao().queryBuilder().limit(1);
        Where<Promo, Integer> where = qb.where();
        where.eq("isdow", Boolean.TRUE);
        PreparedQuery<Promo> query = qb.prepare();
        return getDao().query(query);
    }
    
    /**
     * Like readPromoPeriode, this returns at most one row, here for istime.
     */
    public List<Promo> readPromoTime() throws SQLException{
        QueryBuilder<Promo, Integer> qb = getDao().queryBuilder().limit(1);
        Where<Promo, Integer> where = qb.where();
        where.eq("istime", Boolean.TRUE);
        PreparedQuery<Promo> query = qb.prepare();
        return getDao().query(query);
    }
    
    /**
     * Finds a substring in name or code: kd "ABC" matches "XABCY". A % or _ inside kd acts as a
     * wildcard, because kd is placed into the LIKE pattern.
     */
    public List<Promo> searchPromo(String kd) throws SQLException{
        QueryBuilder<Promo, Integer> qb = getDao().queryBuilder();
        Where<Promo, Integer> where = qb.where();
        where.like("name", "%" + kd + "%")
                .or().like("code", "%" + kd + "%");        
        PreparedQuery<Promo> query = qb.prepare();
        return getDao().query(query);
    }
    
    /**
     * Every branch of the UNION keeps promos with isminamt=1 and promo_cat='MIN'. The first branch
     * takes promos with none of isbranch, isperiode, istime, isdow or isbpgrp set. Each other
     * branch takes promos with exactly one of those flags set and tests that condition against
     * bound parameters. UNION also removes duplicate rows across branches.
     */
    public List<Promo> readPromoAllCondition(Integer branchid, String datestart, String dateUntil, String dateEnd, 
            String starttime, String endtime, String enttim, String dow, String bpgrpid) throws SQLException {
        
        String sqlAllPromo,sqlAllPromo2,sqlPeriode,sqlTime,sqlDow,sqlBpgrp;
        sqlAllPromo2 = sqlAllPromo = sqlPeriode = sqlTime = sqlDow = sqlBpgrp = "";
        // Placeholders here and in the pieces below are bound by position from args, so text order
        // fixes argument order. Branch promos take branchid. Period promos match startdate between
        // datestart and dateUntil, or enddate between dateUntil and dateEnd. Time promos match
        // starttime between starttime and endtime, or endtime between endtime and enttim.
        sqlAllPromo2 += " union"
                    + " select * from " + "promo" 
                    + " where isminamt=1 and promo_cat='MIN'"
                    + " and isbranch=1 and isperiode=0 and istime=0 and isdow=0 and isbpgrp=0"
                    + " and branchid=?";
        
        //periode start date
        sqlPeriode = " union"
                + " select * from " + "promo"
                + " " + " where isminamt=1 and promo_cat='MIN'"
                + " and isbranch=0 and isperiode=1 and istime=0 and isdow=0 and isbpgrp=0"
                + " and (startdate BETWEEN ? AND ?)"
                + " union"
                + " select * from " + "promo"
                + " where isminamt=1 and promo_cat='MIN' and isbranch=0 and isperiode=1 and istime=0 and isdow=0 and isbpgrp=0 and (enddate BETWEEN ? AND ?)";
        
        //starttime
        sqlTime = " union"
                + " select * from " + "promo"
                + " " + " where isminamt=1 and promo_cat='MIN'"
                + " and isbranch=0 and isperiode=0 and istime=1 and isdow=0 and isbpgrp=0"
                + " and (starttime BETWEEN ? AND ?)"
                + " union"
                + " select * from " + "promo"
                + " where isminamt=1 and promo_cat='MIN' and isbranch=0 and isperiode=0 and istime=1 and isdow=0 and isbpgrp=0 and (endtime BETWEEN ? AND ?)";

        //dow
        sqlDow = " union"
                + " select * from " + "promo"
                + " where isminamt=1 and promo_cat='MIN' and isbranch=0 and isperiode=0 and istime=0 and isdow=1 and isbpgrp=0"
                + " and dowexp like ?";
        //bpgrp
        sqlBpgrp = " union"
                + " select * from " + "promo"
                + " where isminamt=1 and promo_cat='MIN' and isbranch=0 and isperiode=0 and istime=0 and isdow=0 and isbpgrp=1"
                + " and bpgrpid=?";
        
        // Used when dow is empty. It leaves out the weekday piece and so has one placeholder
        // fewer.
        String dws = "select * from " + "promo"
                + " where isminamt=1 and promo_cat='MIN' and isbranch=0 and isperiode=0 and istime=0 and isdow=0 and isbpgrp=0"
                + sqlAllPromo2
                + sqlPeriode
                + sqlTime
                + sqlBpgrp;        
        
        // A non-empty dow puts the isdow piece before the bpgrp piece, matching where its argument
        // is added to args. dow must not be null, because equals is called on it.
        sqlAllPromo = dow.equals("") ? dws : "select * from " + "promo"
                + " where isminamt=1 and promo_cat='MIN' and isbranch=0 and isperiode=0 and istime=0 and isdow=0 and isbpgrp=0"
                + sqlAllPromo2
                + sqlPeriode
                + sqlTime
                + sqlDow
                + sqlBpgrp;
        // arguments in the order of the placeholders above
        List<String> args = new ArrayList<>(Arrays.asList(String.valueOf(branchid),
                datestart, dateUntil, dateUntil, dateEnd,
                starttime, endtime, endtime, enttim));
        // Added only when the weekday piece is in the SQL, wrapped for a substring match: dow "3"
        // binds "%3%", which matches any dowexp containing "3".
        if (!dow.equals("")) {
            args.add("%" + dow + "%");
        }
        // bpgrpid always goes last, since the bpgrp piece ends both query variants.
        args.add(bpgrpid);
        // Ten string arguments are passed, or eleven with dow, and they fill the placeholders in
        // order. BGenericRowMapper maps each row back into a Promo.
        GenericRawResults<Promo> rawResult = getDao()
                .queryRaw(sqlAllPromo, 
                        new BGenericRowMapper<>(Promo.class), args.toArray(new String[0]));
        return rawResult.getResults();        
    }
}
