/*
 * Maps one printer configuration row through OrmLite. The database assigns the id on insert. Each
 * of the four flags marks one kind of output this printer takes, so one printer can take several
 * kinds at once. PrinterKitchen rows refer to a printer through their printer_id, which needs this
 * row's generated id, so a printer must be created before its kitchen groups.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A configured printer and the kinds of documents it prints.
 */
@DatabaseTable(tableName = Printer.TBL_NAME)
public class Printer {

    public static final String TBL_NAME = "printer";
    public static final String ID = "id";
    public static final String PRINTERNAME = "printername";
    public static final String ADDRESS = "address";
    public static final String TIPE = "tipe";
    public static final String SIZE = "size";
    public static final String IS_RECEIPT = "is_receipt";
    public static final String IS_REPORT = "is_report";
    public static final String IS_KITCHEN = "is_kitchen";
    public static final String IS_CHECKER = "is_checker";
    public static final String KITCHEN = "kitchen";

    /**
     * Generated by the database, and null on a new object until OrmLite's create writes the new
     * key back into it.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = PRINTERNAME)
    private String printername;
    @DatabaseField(columnName = ADDRESS)
    private String address;
    /**
     * A primitive int, so an unset type reads as 0.
     */
    @DatabaseField(columnName = TIPE)
    private int tipe;
    @DatabaseField(columnName = SIZE)
    private String size;
    /**
     * The flags are primitive booleans, so a new Printer takes none of the four kinds until a
     * setter turns one on.
     */
    @DatabaseField(columnName = IS_RECEIPT)
    private boolean is_receipt;
    @DatabaseField(columnName = IS_REPORT)
    private boolean is_report;
    @DatabaseField(columnName = IS_KITCHEN)
    private boolean is_kitchen;
    @DatabaseField(columnName = IS_CHECKER)
    private boolean is_checker;
    /**
     * The field kitchenname maps to the column named kitchen, so queries must use the KITCHEN
     * constant rather than the field name.
     */
    @DatabaseField(columnName = KITCHEN)
    private String kitchenname;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPrintername() {
        return printername;
    }

    public void setPrintername(String printername) {
        this.printername = printername;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTipe() {
        return tipe;
    }

    public void setTipe(int tipe) {
        this.tipe = tipe;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isIs_receipt() {
        return is_receipt;
    }

    public void setIs_receipt(boolean is_receipt) {
        this.is_receipt = is_receipt;
    }

    public boolean isIs_report() {
        return is_report;
    }

    public void setIs_report(boolean is_report) {
        this.is_report = is_report;
    }

    public boolean isIs_kitchen() {
        return is_kitchen;
    }

    public void setIs_kitchen(boolean is_kitchen) {
        this.is_kitchen = is_kitchen;
    }

    public boolean isIs_checker() {
        return is_checker;
    }

    public void setIs_checker(boolean is_checker) {
        this.is_checker = is_checker;
    }

    public String getKitchenname() {
        return kitchenname;
    }

    public void setKitchenname(String kitchenname) {
        this.kitchenname = kitchenname;
    }
}
