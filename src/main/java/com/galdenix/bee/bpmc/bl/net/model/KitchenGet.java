/*
 * Maps a JSON response with a "status" flag and a "data" array of rows, each with an Integer id, a
 * code, a name, an Integer branch_id and created and updated strings; callers read them through
 * getData().
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KitchenGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Empty by default, so an absent "data" key yields an empty list rather than null.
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

        /**
         * Boxed, as is id, so it is null when its key is missing and must be checked before
         * unboxing.
         */
        @SerializedName("branch_id")
        @Expose
        private Integer branch_id;

        /**
         * Kept as the raw JSON string, like the other created and updated fields; no date parsing
         * happens here.
         */
        @SerializedName("created_at")
        @Expose
        private String created_at;

        @SerializedName("created_by")
        @Expose
        private String created_by;

        @SerializedName("updated_at")
        @Expose
        private String updated_at;

        @SerializedName("updated_by")
        @Expose
        private String updated_by;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public Integer getBranch_id() {
            return branch_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUpdated_by() {
            return updated_by;
        }
    }
}
