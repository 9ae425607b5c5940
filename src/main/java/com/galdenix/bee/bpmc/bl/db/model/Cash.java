/*
 * Maps the cash table with ORMLite. The database generates the id on insert, and the balance is a
 * BigDecimal that is read and replaced as a whole through its getter and setter.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

/**
 * A cash drawer and its running balance.
 */
@DatabaseTable(tableName = Cash.TBL_NAME)
public class Cash {

    public static final String TBL_NAME = "cash";
    public static final String ID = "id";
    public static final String BALANCE = "balance";

    @DatabaseField(columnName = ID, generatedId = true)
    private Long id;
    @DatabaseField(columnName = BALANCE)
    private BigDecimal balance;

    public Long getId() {
        return id;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    /**
     * Replaces the whole value in memory; the table changes only when the object is saved through
     * its DAO.
     */
    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }
}
