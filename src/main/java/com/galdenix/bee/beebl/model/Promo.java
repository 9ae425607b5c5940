/*
 * Maps one row of the ORMLite table promo onto a bean whose fields are bound to columns by
 * @DatabaseField, using the string constants as the column names. Those constants are also what
 * query code has to pass, because several Java field names differ from their columns. Most
 * conditions come as a Boolean switch beside a value column, such as isbranch with branchid or
 * isminqty with minqty, and nothing here keeps a pair consistent. The primary key id is not
 * generated, so it must be set before the row is created. The methods only read and assign fields,
 * so no call order is required.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

/**
 * A promotion downloaded from the back end, with the conditions PromoDao filters on.
 */
@DatabaseTable(tableName = Promo.TBL_NAME)
public class Promo {

    public static final String TBL_NAME = "promo";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String NOTE = "note";
    public static final String ISACTIVE = "isactive";
    public static final String ISUSED = "isused";
    public static final String ISON = "ison";
    public static final String PRIORITY = "priority";
    public static final String PROMOTYPE = "promotype";
    /**
     * The column is promo_cat while the field is promocat; a query that uses the field name
     * instead of this constant names a column the table does not have.
     */
    public static final String PROMO_CAT = "promo_cat";
    public static final String OFFERTYPE = "offertype";
    public static final String ISBRANCH = "isbranch";
    public static final String BRANCHID = "branchid";
    public static final String ISPERIODE = "isperiode";
    public static final String STARTDATE = "startdate";
    public static final String ENDDATE = "enddate";
    public static final String ISTIME = "istime";
    public static final String STARTTIME = "starttime";
    public static final String ENDTIME = "endtime";
    public static final String ISDOW = "isdow";
    public static final String DOWEXP = "dowexp";
    public static final String ISBPGRP = "isbpgrp";
    public static final String BPGRPID = "bpgrpid";
    public static final String ISMINAMT = "isminamt";
    public static final String MINAMT = "minamt";
    public static final String ISTARGETITEM = "istargetitem";
    public static final String ITEMID = "itemid";
    public static final String ISTARGETITGRP = "istargetitgrp";
    public static final String ITGRPID = "itgrpid";
    public static final String ISTARGETBRAND = "istargetbrand";
    public static final String BRANDID = "brandid";
    public static final String ISTARGETVENDOR = "istargetvendor";
    public static final String VENDORID = "vendorid";
    public static final String ISMINQTY = "isminqty";
    public static final String MINQTY = "minqty";
    public static final String ISMAXQTY = "ismaxqty";
    public static final String MAXQTY = "maxqty";
    public static final String ISMINQTYMULTIPLY = "isminqtymultiply";
    public static final String ITEMDISCEXP = "itemdiscexp";
    public static final String DEALITEMID = "dealitemid";
    public static final String DEALQTY = "dealqty";
    public static final String ITEMPRICE = "itemprice";
    /**
     * Spelled ispriceoveride in the column, the field and the accessors alike; a query typed with
     * the usual spelling would miss the column.
     */
    public static final String ISPRICEOVERIDE = "ispriceoveride";
    public static final String ISMULTI = "ismulti";
    public static final String ISDEALSAMEITEM = "isdealsameitem";

    /**
     * id = true makes id a primary key the caller supplies instead of one the database assigns, so
     * setId has to run before the row is created, and two promos carrying the same id cannot both
     * be stored as separate rows.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = NAME)
    private String name;
    @DatabaseField(columnName = NOTE)
    private String note;
    /**
     * Boxed Boolean flags like this one can be null, for example on an instance whose setter was
     * never called; unboxing such a value into a boolean throws NullPointerException, so tests
     * read safer as Boolean.TRUE.equals(flag).
     */
    @DatabaseField(columnName = ISACTIVE)
    private Boolean isactive;
    @DatabaseField(columnName = ISUSED)
    private Boolean isused;
    @DatabaseField(columnName = ISON)
    private Boolean ison;
    /**
     * Nullable like every Integer field here, so ordering promos by priority with
     * Integer.compareTo must handle a missing value first.
     */
    @DatabaseField(columnName = PRIORITY)
    private Integer priority;
    @DatabaseField(columnName = PROMOTYPE)
    private String promotype;
    @DatabaseField(columnName = PROMO_CAT)
    private String promocat;
    @DatabaseField(columnName = OFFERTYPE)
    private String offertype;
    /**
     * The flag and its id are separate columns that setters change one at a time; a true isbranch
     * with a null branchid can be stored, and reading code has to decide what such a pair means.
     */
    @DatabaseField(columnName = ISBRANCH)
    private Boolean isbranch;
    @DatabaseField(columnName = BRANCHID)
    private Integer branchid;
    /**
     * The period is three independent columns. startdate and enddate are Strings, so any range
     * test compares characters, which agrees with calendar order only while every value has the
     * same zero-padded year-month-day layout.
     */
    @DatabaseField(columnName = ISPERIODE)
    private Boolean isperiode;
    @DatabaseField(columnName = STARTDATE)
    private String startdate;
    @DatabaseField(columnName = ENDDATE)
    private String enddate;
    /**
     * Times of day follow the same pattern: starttime and endtime are text, and hour:minute:second
     * values compare in clock order only while every part is zero-padded to the same width.
     */
    @DatabaseField(columnName = ISTIME)
    private Boolean istime;
    @DatabaseField(columnName = STARTTIME)
    private String starttime;
    @DatabaseField(columnName = ENDTIME)
    private String endtime;
    @DatabaseField(columnName = ISDOW)
    private Boolean isdow;
    /**
     * Stored verbatim; this class never parses the day-of-week expression, so its format is
     * decided by whoever writes and reads the row.
     */
    @DatabaseField(columnName = DOWEXP)
    private String dowexp;
    @DatabaseField(columnName = ISBPGRP)
    private Boolean isbpgrp;
    @DatabaseField(columnName = BPGRPID)
    private Integer bpgrpid;
    @DatabaseField(columnName = ISMINAMT)
    private Boolean isminamt;
    /**
     * ORMLite's default mapping for BigDecimal persists the value as text, so numeric comparisons
     * of minamt, minqty, maxqty, dealqty or itemprice belong in Java with compareTo rather than in
     * a SQL where-clause.
     */
    @DatabaseField(columnName = MINAMT)
    private BigDecimal minamt;
    @DatabaseField(columnName = ISTARGETITEM)
    private Boolean istargetitem;
    @DatabaseField(columnName = ITEMID)
    private Integer itemid;
    @DatabaseField(columnName = ISTARGETITGRP)
    private Boolean istargetitgrp;
    @DatabaseField(columnName = ITGRPID)
    private Integer itgrpid;
    @DatabaseField(columnName = ISTARGETBRAND)
    private Boolean istargetbrand;
    @DatabaseField(columnName = BRANDID)
    private Integer brandid;
    @DatabaseField(columnName = ISTARGETVENDOR)
    private Boolean istargetvendor;
    @DatabaseField(columnName = VENDORID)
    private Integer vendorid;
    @DatabaseField(columnName = ISMINQTY)
    private Boolean isminqty;
    @DatabaseField(columnName = MINQTY)
    private BigDecimal minqty;
    @DatabaseField(columnName = ISMAXQTY)
    private Boolean ismaxqty;
    /**
     * minqty and maxqty are kept independently; no check here ensures that minqty is not above
     * maxqty or that either is set when its flag is true.
     */
    @DatabaseField(columnName = MAXQTY)
    private BigDecimal maxqty;
    @DatabaseField(columnName = ISMINQTYMULTIPLY)
    private Boolean isminqtymultiply;
    /**
     * Kept as raw text beside the numeric columns; this class does no discount arithmetic with it.
     */
    @DatabaseField(columnName = ITEMDISCEXP)
    private String itemdiscexp;
    @DatabaseField(columnName = DEALITEMID)
    private Integer dealitemid;
    @DatabaseField(columnName = DEALQTY)
    private BigDecimal dealqty;
    @DatabaseField(columnName = ITEMPRICE)
    private BigDecimal itemprice;
    @DatabaseField(columnName = ISPRICEOVERIDE)
    private Boolean ispriceoveride;
    /**
     * The only primitive flag in the class: it cannot be null, starts false on a new instance, and
     * its accessor is isIsmulti rather than a get method.
     */
    @DatabaseField(columnName = ISMULTI)
    private boolean ismulti;
    @DatabaseField(columnName = ISDEALSAMEITEM)
    private Boolean isdealsameitem;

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

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setIsactive(Boolean isactive) {
        this.isactive = isactive;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setPromotype(String promotype) {
        this.promotype = promotype;
    }

    public String getPromocat() {
        return promocat;
    }

    public void setPromocat(String promocat) {
        this.promocat = promocat;
    }

    public String getOffertype() {
        return offertype;
    }

    public void setOffertype(String offertype) {
        this.offertype = offertype;
    }

    public void setIsbranch(Boolean isbranch) {
        this.isbranch = isbranch;
    }

    public void setBranchid(Integer branchid) {
        this.branchid = branchid;
    }

    public Boolean getIsperiode() {
        return isperiode;
    }

    public void setIsperiode(Boolean isperiode) {
        this.isperiode = isperiode;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public Boolean getIstime() {
        return istime;
    }

    public void setIstime(Boolean istime) {
        this.istime = istime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public Boolean getIsdow() {
        return isdow;
    }

    public void setIsdow(Boolean isdow) {
        this.isdow = isdow;
    }

    public String getDowexp() {
        return dowexp;
    }

    public void setDowexp(String dowexp) {
        this.dowexp = dowexp;
    }

    public void setIsbpgrp(Boolean isbpgrp) {
        this.isbpgrp = isbpgrp;
    }

    public void setBpgrpid(Integer bpgrpid) {
        this.bpgrpid = bpgrpid;
    }

    public Boolean getIsminamt() {
        return isminamt;
    }

    public void setIsminamt(Boolean isminamt) {
        this.isminamt = isminamt;
    }

    public BigDecimal getMinamt() {
        return minamt;
    }

    public void setMinamt(BigDecimal minamt) {
        this.minamt = minamt;
    }

    public Boolean getIstargetitem() {
        return istargetitem;
    }

    public void setIstargetitem(Boolean istargetitem) {
        this.istargetitem = istargetitem;
    }

    public Integer getItemid() {
        return itemid;
    }

    public void setItemid(Integer itemid) {
        this.itemid = itemid;
    }

    public Boolean getIstargetitgrp() {
        return istargetitgrp;
    }

    public void setIstargetitgrp(Boolean istargetitgrp) {
        this.istargetitgrp = istargetitgrp;
    }

    public Integer getItgrpid() {
        return itgrpid;
    }

    public void setItgrpid(Integer itgrpid) {
        this.itgrpid = itgrpid;
    }

    public void setIstargetbrand(Boolean istargetbrand) {
        this.istargetbrand = istargetbrand;
    }

    public void setBrandid(Integer brandid) {
        this.brandid = brandid;
    }

    public void setIstargetvendor(Boolean istargetvendor) {
        this.istargetvendor = istargetvendor;
    }

    public void setVendorid(Integer vendorid) {
        this.vendorid = vendorid;
    }

    public Boolean getIsminqty() {
        return isminqty;
    }

    public void setIsminqty(Boolean isminqty) {
        this.isminqty = isminqty;
    }

    public BigDecimal getMinqty() {
        return minqty;
    }

    public void setMinqty(BigDecimal minqty) {
        this.minqty = minqty;
    }

    public Boolean getIsmaxqty() {
        return ismaxqty;
    }

    public void setIsmaxqty(Boolean ismaxqty) {
        this.ismaxqty = ismaxqty;
    }

    public BigDecimal getMaxqty() {
        return maxqty;
    }

    public void setMaxqty(BigDecimal maxqty) {
        this.maxqty = maxqty;
    }

    public Boolean getIsminqtymultiply() {
        return isminqtymultiply;
    }

    public void setIsminqtymultiply(Boolean isminqtymultiply) {
        this.isminqtymultiply = isminqtymultiply;
    }

    public String getItemdiscexp() {
        return itemdiscexp;
    }

    public void setItemdiscexp(String itemdiscexp) {
        this.itemdiscexp = itemdiscexp;
    }

    public void setDealitemid(Integer dealitemid) {
        this.dealitemid = dealitemid;
    }

    public BigDecimal getDealqty() {
        return dealqty;
    }

    public void setDealqty(BigDecimal dealqty) {
        this.dealqty = dealqty;
    }

    public BigDecimal getItemprice() {
        return itemprice;
    }

    public void setItemprice(BigDecimal itemprice) {
        this.itemprice = itemprice;
    }

    public Boolean getIspriceoveride() {
        return ispriceoveride;
    }

    public void setIspriceoveride(Boolean ispriceoveride) {
        this.ispriceoveride = ispriceoveride;
    }

    /**
     * ORMLite reads and writes the field directly, since useGetSet is not set, so the unusual
     * accessor name has no effect on persistence.
     */
    public boolean isIsmulti() {
        return ismulti;
    }

    public void setIsmulti(boolean ismulti) {
        this.ismulti = ismulti;
    }

    public Boolean getIsdealsameitem() {
        return isdealsameitem;
    }

    public void setIsdealsameitem(Boolean isdealsameitem) {
        this.isdealsameitem = isdealsameitem;
    }
}
