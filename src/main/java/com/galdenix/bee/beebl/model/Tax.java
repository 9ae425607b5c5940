/*
 * Holds one tax row with a generated id, a code, a name and a rate expression kept as text.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A tax code and its rate expression.
 */
@DatabaseTable(tableName = Tax.TBL_NAME)
public class Tax {

    public static final String TBL_NAME = "tax";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String EXPR = "expr";

    /**
     * Assigned by the database on create; the class exposes no getter for it.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = NAME)
    private String name;
    /**
     * Stored verbatim; nothing here parses or evaluates the expression.
     */
    @DatabaseField(columnName = EXPR)
    private String expr;

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpr() {
        return expr;
    }

    public void setExpr(String expr) {
        this.expr = expr;
    }
}
