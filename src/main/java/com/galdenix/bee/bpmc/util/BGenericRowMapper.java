/*
 * Builds entity objects from raw ORMLite result rows by reflection. The constructor indexes every
 * @DatabaseField field of the entity class and its superclasses by the annotation's columnName.
 * mapRow then creates one instance per row, finds each returned column in that index, and stores
 * the value that StringToJavaObject converts. Columns without a matching field are skipped.
 */
package com.galdenix.bee.bpmc.util;

import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.bl.db.dao.ItemKitchenDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleCrcDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaledDao;
import com.galdenix.bee.bpmc.bl.db.model.ItemKitchen;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.types.DateLongType;
import com.j256.ormlite.field.types.DateStringType;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BGenericRowMapper<T> implements RawRowMapper<T> {
    /**
     * This class is instantiated once per row, so it needs a no-argument constructor; the
     * constructor's loop walks its parameter, not this field.
     */
    private Class<T>                  entityClass;
    private Set<Field>                fields          = new HashSet<Field>();
    /**
     * Filled once in the constructor and only read by mapRow.
     */
    private Map<String, Field>        colNameFieldMap = new HashMap<String, Field>();

    public BGenericRowMapper( Class<T> entityClass ) {
        this.entityClass = entityClass;
        // get declared fields marked by annotation
        while ( true ) {
            for ( Field field : entityClass.getDeclaredFields() ) {
                if ( field.isAnnotationPresent( DatabaseField.class ) ) {
                    DatabaseField dbFieldAnnotation = field
                            .getAnnotation( DatabaseField.class );
                    fields.add( field );
                    // The subclass is scanned first, so a superclass field that shares a column
                    // name replaces it here.
                    colNameFieldMap.put( dbFieldAnnotation.columnName(), field );
                }
            }
            // The loop stops at Object, so the argument must be a class below Object; for Object
            // itself or an interface, getSuperclass returns null and the next pass throws
            // NullPointerException.
            entityClass = (Class<T>) entityClass.getSuperclass();
            if ( entityClass == Object.class ) {
                break;
            }
        }
    }

    @Override
    public T mapRow( String columnNames[], String resultColumns[] )
            throws SQLException {

        try {

            // Reflection failures here are rethrown as an unchecked RuntimeException, not as
            // SQLException.
            T instance = entityClass.newInstance();

            // columnNames and resultColumns are parallel arrays: resultColumns[i] is the text of
            // column columnNames[i], matched by exact, case-sensitive name.
            for ( int i = 0; i < columnNames.length; i++ ) {

                Field field = colNameFieldMap.get( columnNames[i] );
                if ( field != null ) {
                    // set accessible
                    boolean accessible = field.isAccessible();
                    field.setAccessible( true );
                    // A null value for a primitive field makes Field.set throw
                    // IllegalArgumentException; parse errors propagate out of mapRow uncaught.
                    field.set( instance,
                            StringToJavaObject( field.getType(), resultColumns[i] ) );
                    // reset accessible
                    if ( field.isAccessible() ) {
                        accessible = false;
                    }
                    field.setAccessible( accessible );
                }

            }

            return instance;

        } catch ( InstantiationException e ) {
            throw new RuntimeException( e );
        } catch ( IllegalAccessException e ) {
            throw new RuntimeException( e );
        }

    }

    /**
     * Checks types in a fixed order and returns on the first match; null text yields null for
     * every type.
     */
    public Object StringToJavaObject( Class clazz, String resultColumn ) {
        if ( resultColumn == null ) {
            return null;
        }
        if ( clazz == String.class ) {
            return String.valueOf( resultColumn );
        }
        if ( clazz == Integer.class || int.class == clazz ) {
            // Text such as "1.5" throws NumberFormatException here.
            return Integer.parseInt( resultColumn );
        }
        if ( clazz == Float.class || float.class == clazz ) {
            return Float.parseFloat( resultColumn );
        }
        if ( clazz == Double.class || double.class == clazz ) {
            return Double.parseDouble( resultColumn );
        }
        if ( clazz == BigDecimal.class ) {
            return new BigDecimal( resultColumn );
        }
        if ( clazz == Long.class || long.class == clazz ) {
            return Long.parseLong( resultColumn );
        }
        if ( clazz == Short.class || short.class == clazz ) {
            return Short.parseShort( resultColumn );
        }
        if ( clazz == Boolean.class || boolean.class == clazz ) {
            try {
                // "1" gives true, while "0" or "-1" gives false; non-numeric text falls back to
                // parseBoolean, where only "true", in any case, gives true.
                return Integer.valueOf( resultColumn ) > 0;
            } catch ( NumberFormatException e ) {
                return Boolean.parseBoolean( resultColumn );
            }
        }
        if ( clazz == Date.class ) {
            DateLongType dlt = DateLongType.getSingleton();
            DateStringType dst = DateStringType.getSingleton();
            try {
                // Numeric text is read as epoch milliseconds, so "1500" becomes 1.5 seconds after
                // the epoch; other text is retried by DateStringType, and a failure there becomes
                // a RuntimeException.
                return dlt.resultStringToJava( null, resultColumn, -1 );
            } catch ( NumberFormatException e ) {
                try {
                    return dst.resultStringToJava( null, resultColumn, -1 );
                } catch ( SQLException ex ) {
                    throw new RuntimeException( ex );
                }
            }
        }

        // Entity-typed fields are loaded through a DAO with the column text as id, one lookup per
        // row and field; a SQLException leaves the field null.
        if ( clazz == Saled.class ) {
            try {
                return SaledDao.getInstance().getById( resultColumn );
            } catch ( SQLException e ) {
                return null;
            }
        }

        if ( clazz == Sale.class ) {
            try {
                // The id is parsed to an int first, as for ItemKitchen and Item, so non-numeric
                // text throws NumberFormatException instead of giving null.
                return SaleDao.getInstance().getDao().queryForId( Integer.valueOf( resultColumn ) );
            } catch ( SQLException e ) {
                return null;
            }
        }

        if ( clazz == Salecrcvs.class ) {
            try {
                return SaleCrcDao.getSaleCrcDao().getById( resultColumn );
            } catch ( SQLException e ) {
                return null;
            }
        }

        if ( clazz == ItemKitchen.class ) {
            try {
                return ItemKitchenDao.getItemKitchenDao().getById( Integer.parseInt( resultColumn ) );
            } catch ( SQLException e ) {
                return null;
            }
        }

        if ( clazz == Item.class ) {
            try {
                return ItemDao.getItemDao().getById( Integer.parseInt( resultColumn ) );
            } catch ( SQLException e ) {
                return null;
            }
        }

        try {
            // Any other type receives a fresh default instance and the column text is ignored; a
            // type without an accessible no-argument constructor, such as an interface, throws
            // RuntimeException.
            return clazz.newInstance();
        } catch ( InstantiationException e ) {
            throw new RuntimeException( e );
        } catch ( IllegalAccessException e ) {
            throw new RuntimeException( e );
        }
    }
}
