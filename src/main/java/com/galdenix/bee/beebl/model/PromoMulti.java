/*
 * Maps one row of the promomulti table through ORMLite, holding a promoid number, a type and value
 * stored as free text, and two boolean flags. Nothing here checks or interprets type or value.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = PromoMulti.TABLE_NAME)
public class PromoMulti {
    public static final String TABLE_NAME= "promomulti";
    public static final String ID = "id";
    public static final String PROMOID = "promoid";
    public static final String TYPE = "type";
    public static final String VALUE = "value";
    public static final String ISREQ = "isreq";
    public static final String ISDEAL = "isdeal";
    /**
     * A primitive int cannot be null, so this id reads 0 before insert, and ORMLite fills in the
     * generated key when it creates the row.
     */
    @DatabaseField(generatedId = true, columnName = PromoMulti.ID )
    private int id;
    /**
     * Stored as a plain int column rather than a foreign-object mapping, so ORMLite loads only the
     * number, and an unset value reads as 0.
     */
    @DatabaseField(columnName = PromoMulti.PROMOID )
    private int promoid;
    @DatabaseField(columnName = PromoMulti.TYPE )
    private String type;
    @DatabaseField(columnName = PromoMulti.VALUE )
    private String value;
    /**
     * Both flags are primitives and read false when never set.
     */
    @DatabaseField(columnName = PromoMulti.ISREQ )
    private boolean isreq;
    @DatabaseField(columnName = PromoMulti.ISDEAL )
    private boolean isdeal;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPromoid() {
        return promoid;
    }

    public void setPromoid(int promoid) {
        this.promoid = promoid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isIsreq() {
        return isreq;
    }

    public void setIsreq(boolean isreq) {
        this.isreq = isreq;
    }

    public boolean isIsdeal() {
        return isdeal;
    }

    public void setIsdeal(boolean isdeal) {
        this.isdeal = isdeal;
    }
}
