/*
 * Maps a JSON response with a string "status" and a "db" array whose entries each hold one
 * "auth_key" string.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DBReturn {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The JSON key is "db" though the field is dataDb; the empty default means an absent key gives
     * an empty list.
     */
    @SerializedName("db")
    @Expose
    private List<DataDb> dataDb = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<DataDb> getDataDb() {
        return dataDb;
    }

    public static class DataDb {

        @SerializedName("auth_key")
        @Expose
        private String auth_key;

        public String getAuth_key() {
            return auth_key;
        }
    }
}
