/*
 * Maps a JSON reply through Gson into a data list of Datum records. Each has an id, code, name, a
 * color string, pricelvlid, active and ispos flags, and creation and update audit strings. Getters
 * return values exactly as parsed.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChannelGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Starts empty, so getData gives an empty list rather than null when the reply lacks a data
     * key.
     */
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

        @SerializedName("color")
        @Expose
        private String color;

        /**
         * Boxed Integer read from pricelvlid, which has no underscore unlike the pricelvl_id key
         * BpGet reads; null when absent.
         */
        @SerializedName("pricelvlid")
        @Expose
        private Integer pricelvlid;

        /**
         * active and ispos are boxed Boolean, so either may be null; Boolean.TRUE.equals avoids a
         * NullPointerException from unboxing.
         */
        @SerializedName("active")
        @Expose
        private Boolean active;

        @SerializedName("ispos")
        @Expose
        private Boolean ispos;

        /**
         * The audit keys here are createdat, createdby, updatedat and updatedby, with no
         * underscores, and are kept as raw strings.
         */
        @SerializedName("createdat")
        @Expose
        private String createdat;

        @SerializedName("createdby")
        @Expose
        private String createdby;

        @SerializedName("updatedat")
        @Expose
        private String updatedat;

        @SerializedName("updatedby")
        @Expose
        private String updatedby;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public Integer getPricelvlid() {
            return pricelvlid;
        }

        public Boolean getActive() {
            return active;
        }

        public Boolean getIspos() {
            return ispos;
        }

        public String getCreatedat() {
            return createdat;
        }

        public String getCreatedby() {
            return createdby;
        }

        public String getUpdatedat() {
            return updatedat;
        }

        public String getUpdatedby() {
            return updatedby;
        }
    }
}
