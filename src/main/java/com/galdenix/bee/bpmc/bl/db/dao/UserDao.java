/*
 * Lazily created singleton for reading user rows. It looks users up by username and stored API
 * key, or by id, or returns the first stored user.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class UserDao extends BaseDaoCrud<User, Integer> {

    private static UserDao userDao;

    public static UserDao getUserDao() {
        if (userDao == null) {
            userDao = new UserDao();
        }
        return userDao;
    }

    /**
     * Users with this username whose user_apikey is "Bearer " followed by apikey, the form the key
     * is stored in.
     */
    public List<User> getUserByUsernameAndApikey(String username, String apikey) throws SQLException {

        QueryBuilder<User, Integer> qb = getDao().queryBuilder();
        Where<User, Integer> where = qb.where();

        where.eq("username", username);
        where.and();
        where.eq("user_apikey", "Bearer " + apikey);

        PreparedQuery<User> prepare = qb.prepare();
        return getDao().query(prepare);
    }

    /**
     * Returns null both when no user has this id and when the query throws; in the second case the
     * SQLException is printed and not rethrown.
     */
    public User getUserById(Integer id) {

        try {
            return getDao().queryForId(id);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a query with no where clause and no ordering and returns its first row, so an empty
     * table throws IndexOutOfBoundsException.
     */
    public User getUser() throws SQLException {

        QueryBuilder<User, Integer> qb = getDao().queryBuilder();

        PreparedQuery<User> prepare = qb.prepare();
        List<User> user = getDao().query(prepare);

        return user.get(0);

    }

}
