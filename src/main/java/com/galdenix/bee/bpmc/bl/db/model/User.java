/*
 * Maps the account row of this device through OrmLite. The id is generated on insert, and the
 * caller sets the username, API key and company name before create.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The account this device is registered to.
 */
@DatabaseTable(tableName = User.TBL_NAME)
public class User {

    public static final String TBL_NAME = "user";
    public static final String ID = "id";
    public static final String USERNAME = "username";
    public static final String USER_APIKEY = "user_apikey";
    public static final String CMP_NAME = "cmp_name";

    /**
     * Generated by the database, and null until the row is created.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = USERNAME)
    private String userName;
    /**
     * The API key is stored in the local database as a plain string, exactly as set.
     */
    @DatabaseField(columnName = USER_APIKEY)
    private String userApi;
    @DatabaseField(columnName = CMP_NAME)
    private String cmpName;

    public Integer getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserApi() {
        return userApi;
    }

    public void setUserApi(String userApi) {
        this.userApi = userApi;
    }

    public String getCmpName() {
        return cmpName;
    }

    public void setCmpName(String cmpName) {
        this.cmpName = cmpName;
    }
}
