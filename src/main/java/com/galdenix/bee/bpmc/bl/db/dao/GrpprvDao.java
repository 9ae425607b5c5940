/*
 * Reads Grpprv rows through one lazily created shared instance. One lookup filters by acstype
 * alone, one also requires enabled and a fixed obj_code, and one selects by grp_id. Every query
 * runs through the ORMLite Dao that BaseDaoCrud supplies.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Grpprv;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class GrpprvDao extends BaseDaoCrud<Grpprv, Integer>{
    private static GrpprvDao grpprvDao;
    
    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static GrpprvDao getGrpprvDao() {
        if (grpprvDao == null) {
            grpprvDao = new GrpprvDao();
        }
        return grpprvDao;
    }
    
    public List<Grpprv> checkPrivilege(String acstype) throws SQLException{
        QueryBuilder<Grpprv,Integer> qb = getDao().queryBuilder();
        qb.where().eq("acstype", acstype);
        PreparedQuery<Grpprv> preparedQuery = qb.prepare();
        return getDao().query(preparedQuery);
    }
    
    public List<Grpprv> getGrpIdbyName(String acstype) throws SQLException{
        QueryBuilder<Grpprv,Integer> qb = getDao().queryBuilder();
        // All three conditions must hold, and obj_code is compared as a string.
        qb.where().eq("acstype", acstype).and().eq("enabled", true).and().eq("obj_code", "845005");
        PreparedQuery<Grpprv> preparedQuery = qb.prepare();
        return getDao().query(preparedQuery);
    }    
    
    public List<Grpprv> getGrpPrvByUser(int grp_id) throws SQLException{
        return getDao().queryForEq("grp_id", grp_id);
    }
}
