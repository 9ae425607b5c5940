/*
 * Generic CRUD base that every DAO here extends. The constructor finds the entity class from the
 * subclass's type argument. Each operation then gets an ORMLite Dao for that class from the shared
 * Db helper and delegates to it. Subclasses build their own queries on top of getDao().
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.helper.Db;
import com.j256.ormlite.dao.Dao;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;

public class BaseDaoCrud<T, ID> {

    protected Class domain;

    /**
     * Walks up from the runtime class until it finds a parameterized superclass. For example,
     * BpDao extends BaseDaoCrud<Bp, Integer>, so domain becomes Bp.class. The class must therefore
     * be built through a subclass that fixes T.
     */
    public BaseDaoCrud() {
        // walk up the hierarchy to find the entity type argument
        Class<?> aClass = getClass();
        Type genericSuperclass = null;
        while (true) {
            genericSuperclass = aClass.getGenericSuperclass();
            if (genericSuperclass instanceof ParameterizedType) {
                break;
            }
            aClass = aClass.getSuperclass();
        }
        ParameterizedType pt = (ParameterizedType) genericSuperclass;
        domain = (Class<T>) pt.getActualTypeArguments()[0];

    }

    public Dao<T, ID> getDao() throws SQLException {
        return (Dao<T, ID>) Db.getInstance().getDbHelper().getDao(domain);
    }

    /**
     * createOrUpdate inserts when the id is new and updates the row otherwise, whereas add always
     * inserts.
     */
    public void save(T model) throws SQLException {
        getDao().createOrUpdate(model);
    }

    public void update(T model) throws SQLException {
        getDao().update(model);
    }
    
    public void add(T model) throws SQLException {
        getDao().create(model);
    }

    public void delete(T model) throws SQLException {
        getDao().delete(model);
    }

    public List<T>  read() throws SQLException {
        return getDao().queryForAll();
    }

    /**
     * Every row; DAOs may override it with a narrower query.
     */
    public List<T> readOptimized() throws SQLException {
        return read();
    }
    
    /**
     * Loads every row only to count it, so the cost grows with the size of the table.
     */
    public Integer countAll() throws SQLException{    
        return getDao().queryForAll().size();
        
    }
    
    
    
    
}
