/*
 * Maps a JSON response carrying a "status" flag and a "data" array of code and name pairs; Gson
 * fills the list and callers read it through getData().
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CityGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Starts as an empty list, so an absent "data" key leaves getData() returning an empty list,
     * not null.
     */
    @SerializedName("data")
    @Expose
    private List<DataCity> data = new ArrayList<>();

    public List<DataCity> getData() {
        return data;
    }

    public static class DataCity {

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
