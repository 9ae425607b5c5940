/*
 * Maps one row of the "bp" table to a Java object through ORMLite annotations. Each field carries
 * a @DatabaseField whose column name comes from the string constants below, and the getters and
 * setters only read and write those fields, with no checks. The key is not generated, so a caller
 * must set the id before creating a row. The class is Serializable, so whole instances can be
 * passed through Java serialization.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "bp")
public class Bp implements Serializable {

    public static final String TBL_NAME = "bp";
    /**
     * These constants feed the annotations below, so query code that uses them stays in step with
     * the column mapping.
     */
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAMA = "nama";
    public static final String ADDRESS = "address";
    public static final String PHONE = "phone";
    public static final String EMAIL = "email";
    public static final String CREATED_AT = "created_at";
    public static final String STATUS = "status";
    public static final String CITY_CODE = "city_code";
    public static final String PRICELVL_ID = "pricelvl_id";
    public static final String SALEISTAXED = "saleistaxed";
    public static final String SALETAXINC = "saletaxinc";
    public static final String IS_FAVORIT = "isfavorit";
    public static final String BPGRP_ID = "bpgrpid";

    /**
     * Marked id = true rather than generatedId, so ORMLite uses whatever value is set here as the
     * primary key. Two objects with the same id cannot both be stored as separate rows.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;

    @DatabaseField(columnName = CODE)
    private String code;

    @DatabaseField(columnName = NAMA)
    private String nama;

    /**
     * The field is named phonenum but is stored in the "phone" column, so queries must use PHONE,
     * not the field name.
     */
    @DatabaseField(columnName = PHONE)
    private String phonenum;

    /**
     * A primitive long, so an object that is never given a value is saved with 0 rather than null.
     */
    @DatabaseField(columnName = CREATED_AT)
    private long createdAt;

    /**
     * This Boolean and the ones below are wrappers, so they can hold null as well as true or
     * false, and callers that unbox them must handle null.
     */
    @DatabaseField(columnName = STATUS)
    private Boolean status;

    @DatabaseField(columnName = ADDRESS)
    private String address;

    @DatabaseField(columnName = EMAIL)
    private String email;

    /**
     * Held as a String, while ItemPrice keeps its pricelvl_id column as an Integer, so matching
     * the two needs a conversion.
     */
    @DatabaseField(columnName = PRICELVL_ID)
    private String pricelvl_id;

    @DatabaseField(columnName = CITY_CODE)
    private String city_code;

    @DatabaseField(columnName = SALEISTAXED)
    private Boolean saleistaxed;

    @DatabaseField(columnName = SALETAXINC)
    private Boolean saletaxinc;

    @DatabaseField(columnName = IS_FAVORIT)
    private Boolean isfavorit;

    /**
     * The column name "bpgrpid" has no underscore, unlike most multi-word columns here.
     */
    @DatabaseField(columnName = BPGRP_ID)
    private Integer bpgrpid;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPricelvl_id() {
        return pricelvl_id;
    }

    public void setPricelvl_id(String pricelvl_id) {
        this.pricelvl_id = pricelvl_id;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public Boolean getSaleistaxed() {
        return saleistaxed;
    }

    public void setSaleistaxed(Boolean saleistaxed) {
        this.saleistaxed = saleistaxed;
    }

    public Boolean getSaletaxinc() {
        return saletaxinc;
    }

    public void setSaletaxinc(Boolean saletaxinc) {
        this.saletaxinc = saletaxinc;
    }

    public Boolean getIsfavorit() {
        return isfavorit;
    }

    public void setIsfavorit(Boolean isfavorit) {
        this.isfavorit = isfavorit;
    }

    public Integer getBpgrpid() {
        return bpgrpid;
    }

    public void setBpgrpid(Integer bpgrpid) {
        this.bpgrpid = bpgrpid;
    }
}
