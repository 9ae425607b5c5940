/*
 * Converts between a city's name (nama) and its code, and lists cities, through one lazily created
 * instance.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.City;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class CityDao extends BaseDaoCrud<City, Integer> {
    private static CityDao cityDao;

    public static CityDao getCityDao() {
        if (cityDao == null) {
            cityDao = new CityDao();
        }
        return cityDao;
    }

    /**
     * Runs an unfiltered query and returns every city row.
     */
    public List<City> readOptimized() throws SQLException {
        QueryBuilder<City, Integer> queryBuilder = getDao().queryBuilder();

        PreparedQuery<City> preparedQuery = queryBuilder.prepare();

        return getDao().query(preparedQuery);
    }

    public String getCityCode(String nama) throws SQLException {
        QueryBuilder<City, Integer> queryBuilder = getDao().queryBuilder();
        // When several rows share the name, descending id order makes the one with the highest id
        // win. With no match, get(0) throws IndexOutOfBoundsException.
        queryBuilder.orderBy("id", false).where().eq("nama", nama);

        return getDao().query(queryBuilder.prepare()).get(0).getCode();
    }

    public String getCityName(String code) throws SQLException {
        QueryBuilder<City, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("code", code);

        // Falls back to an empty string when the matched row has no name. A code that matches no
        // row still throws from get(0).
        return getDao().query(queryBuilder.prepare()).get(0).getNama() != null ?
                getDao().query(queryBuilder.prepare()).get(0).getNama() : "";
    }

    public List<City> getCity(String nama) throws SQLException {
        QueryBuilder<City, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("nama", nama);

        return getDao().query(queryBuilder.prepare());

    }
}
