/*
 * Records a promo applied in a sale with a generated id, a foreign Sale, the sale number as its
 * own text column, an optional foreign Saled line, the promo's id and a role string.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A promo applied to a sale, and to one of its lines when promorole is "D".
 */
@DatabaseTable(tableName = SalePromo.TBL_NAME)
public class SalePromo {

    public static final String TBL_NAME = "salepromo";
    public static final String ID = "id";
    public static final String SALE = "sale";
    public static final String SALENO = "saleno";
    public static final String SALED = "saled";
    public static final String PROMOID = "promoid";
    public static final String PROMOROLE = "promorole";

    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = SALE, foreign = true, foreignAutoRefresh = true)
    private Sale sale;
    /**
     * Set separately from the foreign sale; this class does not derive one from the other.
     */
    @DatabaseField(columnName = SALENO)
    private String saleno;
    @DatabaseField(columnName = SALED, foreign = true, foreignAutoRefresh = true)
    private Saled saled;
    /**
     * A plain Integer, not a foreign Promo, so reading this row does not load the promo; callers
     * look it up by Promo.ID themselves.
     */
    @DatabaseField(columnName = PROMOID)
    private Integer promoid;
    /**
     * Free text with no checks here; calling code gives each value its meaning.
     */
    @DatabaseField(columnName = PROMOROLE)
    private String promorole;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSale(Sale sale) {
        this.sale = sale;
    }

    public void setSaleno(String saleno) {
        this.saleno = saleno;
    }

    public Saled getSaled() {
        return saled;
    }

    public void setSaled(Saled saled) {
        this.saled = saled;
    }

    public Integer getPromoid() {
        return promoid;
    }

    public void setPromoid(Integer promoid) {
        this.promoid = promoid;
    }

    public String getPromorole() {
        return promorole;
    }

    public void setPromorole(String promorole) {
        this.promorole = promorole;
    }
}
