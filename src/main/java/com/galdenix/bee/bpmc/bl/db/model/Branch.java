/*
 * Maps one row of the "branch" table through ORMLite. The table and each column name are public
 * constants, so the annotations below and any query builder use the same strings. Most fields are
 * plain values that ORMLite fills straight into the fields.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A branch of the company, with the company details printed on receipts.
 */
@DatabaseTable(tableName = Branch.TBL_NAME)
public class Branch {

    public static final String TBL_NAME = "branch";
    /**
     * Each constant from here through DEFAULT_CUST is a column name, and queries can use it, as in
     * where().eq(Branch.BRANCH_CODE, code).
     */
    public static final String ID = "id";
    public static final String BRANCH_CODE = "branch_code";
    public static final String BRANCH_NAME = "branch_name";
    public static final String CMP_NAME = "cmp_name";
    public static final String CMP_ADDRESS = "cmp_address";
    public static final String CMP_PHONE = "cmp_phone";
    public static final String NO_FAX = "no_fax";
    public static final String NO_NPWP = "no_npwp";
    public static final String NO_PKP = "no_pkp";
    public static final String VERSION = "version";
    public static final String CREATED_AT = "created_at";
    public static final String CREATED_BY = "created_by";
    public static final String UPDATED_AT = "updated_at";
    public static final String UPDATED_BY = "updated_by";
    public static final String DEFAULT_CUST = "default_cust";

    /**
     * With id = true and not generatedId, ORMLite treats this column as the primary key but does
     * not assign it, so it must be set before the row is created.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = BRANCH_CODE)
    private String branchCode;
    @DatabaseField(columnName = BRANCH_NAME)
    private String branchName;
    @DatabaseField(columnName = CMP_NAME)
    private String companyName;
    @DatabaseField(columnName = CMP_ADDRESS)
    private String companyAddress;
    @DatabaseField(columnName = CMP_PHONE)
    private String companyPhone;
    @DatabaseField(columnName = NO_FAX)
    private String companyFax;
    @DatabaseField(columnName = NO_NPWP)
    private String companyNpwp;
    @DatabaseField(columnName = NO_PKP)
    private String companyPkp;
    /**
     * This is a plain column: the annotation does not set version = true, so ORMLite neither
     * checks nor raises it on update.
     */
    @DatabaseField(columnName = VERSION)
    private Integer version;
    /**
     * The audit times are kept as text, and this class enforces no format on them.
     */
    @DatabaseField(columnName = CREATED_AT)
    private String createdAt;
    @DatabaseField(columnName = CREATED_BY)
    private String createdBy;
    @DatabaseField(columnName = UPDATED_AT)
    private String updatedAt;
    @DatabaseField(columnName = UPDATED_BY)
    private String updatedBy;
    /**
     * This column holds a customer id as an Integer and stays null when no default customer is
     * set.
     */
    @DatabaseField(columnName = DEFAULT_CUST)
    private Integer defaultCust;

    /**
     * This setter writes the same defaultCust field as setDefaultCust below, so either name sets
     * the default customer.
     */
    public void setDefault_cust(Integer defaultCust) {
        this.defaultCust = defaultCust;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * The company fields have setters but no getters here; ORMLite still reads and writes them
     * directly through the fields.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setCompanyFax(String companyFax) {
        this.companyFax = companyFax;
    }

    public void setCompanyNpwp(String companyNpwp) {
        this.companyNpwp = companyNpwp;
    }

    public void setCompanyPkp(String companyPkp) {
        this.companyPkp = companyPkp;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * This returns null when the column holds no default customer.
     */
    public Integer getDefaultCust() {
        return defaultCust;
    }

    public void setDefaultCust(Integer defaultCust) {
        this.defaultCust = defaultCust;
    }
}
