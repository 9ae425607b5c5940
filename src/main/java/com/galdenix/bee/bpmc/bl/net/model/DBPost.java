/*
 * Request body that Gson writes as a JSON object with "username" and "dbname" keys; the caller
 * fills both through the setters, and an unset one stays null.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DBPost {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("dbname")
    @Expose
    private String dbname;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }
}
