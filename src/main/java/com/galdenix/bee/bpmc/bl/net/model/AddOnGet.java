/*
 * Maps a JSON reply through Gson into a data array of Datum rows, each with an id, code, name and
 * isactive flag; getData returns that list, or the starting empty list when no data key arrives.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddOnGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        /**
         * A primitive, so a row lacking isactive reads as false rather than null.
         */
        @SerializedName("isactive")
        @Expose
        private boolean isactive;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isIsactive() {
            return isactive;
        }
    }
}
