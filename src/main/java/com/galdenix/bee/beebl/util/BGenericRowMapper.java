/*
 * Maps one raw SQL result row, given as parallel arrays of column names and string values, onto a
 * new instance of an entity class. The constructor scans the class and its superclasses once for
 * fields annotated with DatabaseField and indexes them by column name. Each call to mapRow then
 * looks up the field for every column, converts the string with StringToJavaObject and writes it
 * reflectively. Plain values are parsed directly, while the four entity types are resolved by
 * loading the referenced row through their DAOs.
 */
package com.galdenix.bee.beebl.util;

import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.dao.SalePromoDao;
import com.galdenix.bee.beebl.dao.SaledDao;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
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

    private Set<Field> fields = new HashSet<Field>();
    /**
     * Keyed by each annotation's columnName; when a subclass field and a superclass field declare
     * the same name, the superclass field is visited later and replaces the subclass entry.
     */
    private Map<String, Field> colNameFieldMap = new HashMap<String, Field>();
    private Class<T> entityClass;

    public BGenericRowMapper(Class<T> entityClass) {
        this.entityClass = entityClass;
        Class cls = entityClass;
        // Walks from entityClass up through its superclasses and stops before Object, so annotated
        // fields inherited from base entities can also be filled.
        do {
            Field[] declaredFields = cls.getDeclaredFields();
            for (Field f : declaredFields) {
                if (f.isAnnotationPresent(DatabaseField.class)) {
                    DatabaseField dbField = f.getAnnotation(DatabaseField.class);
                    fields.add(f);
                    colNameFieldMap.put(dbField.columnName(), f);
                }
            }
            cls = cls.getSuperclass();
        } while (cls != Object.class);
    }

    @Override
    public T mapRow(String[] columnNames, String[] resultColumns)
            throws SQLException {
        try {
            // Needs a no-argument constructor the caller can reach; InstantiationException and
            // IllegalAccessException are rethrown unchecked below.
            T rowObject = entityClass.newInstance();
            // The value at index i belongs to the column at index i, and each column name must
            // match the columnName of some annotated field.
            for (int i = 0; i < columnNames.length; i++) {
                Field f = colNameFieldMap.get(columnNames[i]);
                // Private fields are opened for the write and their previous accessibility flag is
                // put back afterwards.
                boolean accessible = f.isAccessible();
                f.setAccessible(true);
                f.set(rowObject, StringToJavaObject(f.getType(), resultColumns[i]));
                f.setAccessible(accessible);
            }
            return rowObject;
        } catch (InstantiationException ex) {
            throw new RuntimeException(ex);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Converts one result string to the Java type of the target field by testing typeClass against
     * a fixed list of boxed, primitive, library and entity types in turn.
     */
    public Object StringToJavaObject(Class typeClass, String element) {
        // A null cell gives null whatever the target type is.
        if (element == null) {
            return null;
        }
        if (typeClass == String.class) {
            return String.valueOf(element);
        } else if (typeClass == Integer.class || int.class == typeClass) {
            return Integer.parseInt(element);
        } else if (typeClass == Float.class || float.class == typeClass) {
            return Float.parseFloat(element);
        } else if (typeClass == Double.class || double.class == typeClass) {
            return Double.parseDouble(element);
        } else if (typeClass == BigDecimal.class) {
            return new BigDecimal(element);
        } else if (typeClass == Long.class || long.class == typeClass) {
            return Long.parseLong(element);
        } else if (typeClass == Short.class || short.class == typeClass) {
            return Short.parseShort(element);
        } else if (typeClass == Boolean.class || boolean.class == typeClass) {
            // Numeric text is read as a count, so "1" gives true and "0" or "-2" gives false;
            // other text such as "true" falls back to Boolean.parseBoolean.
            boolean result = false;
            try {
                result = Integer.valueOf(element) > 0;
            } catch (NumberFormatException ex) {
                result = Boolean.parseBoolean(element);
            }
            return result;
        } else if (typeClass == Date.class) {
            DateLongType dateLongType = DateLongType.getSingleton();
            DateStringType dateStringType = DateStringType.getSingleton();
            // Tries ORMLite's long-millisecond date form first; text that is not a number throws
            // NumberFormatException and is parsed with the string date format instead.
            try {
                return dateLongType.resultStringToJava(null, element, -1);
            } catch (NumberFormatException ex) {
                try {
                    return dateStringType.resultStringToJava(null, element, -1);
                } catch (SQLException ex1) {
                    throw new RuntimeException(ex1);
                }
            }
        } else if (typeClass == Item.class) {
            // The cell holds the integer id of the referenced row, which is loaded through its
            // DAO; a database error yields null rather than failing the whole row.
            try {
                return ItemDao.getItemDao().getById(Integer.valueOf(element));
            } catch (SQLException ex1) {
                return null;
            }
        } else if (typeClass == Saled.class) {
            try {
                return SaledDao.getInstance().getDao().queryForId(Integer.valueOf(element));
            } catch (SQLException ex1) {
                return null;
            }
        } else if (typeClass == Sale.class) {
            try {
                return SaleDao.getInstance().getDao().queryForId(Integer.valueOf(element));
            } catch (SQLException ex1) {
                return null;
            }
        } else if (typeClass == SalePromo.class) {
            try {
                return SalePromoDao.getInstance().getDao().queryForId(Integer.valueOf(element));
            } catch (SQLException ex1) {
                return null;
            }
        } else {
            // Any other type gets a fresh default instance and the cell text is not used.
            try {
                return typeClass.newInstance();
            } catch (InstantiationException ex) {
                throw new RuntimeException(ex);
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
