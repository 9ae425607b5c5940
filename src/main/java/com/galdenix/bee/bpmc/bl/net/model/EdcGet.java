/*
 * Maps a JSON response with a "status" flag and a "data" array of records, each holding an Integer
 * id, several text fields, two further numeric ids and a "surcpayto" string; Gson builds the
 * DataEdc entries and callers read them via getData().
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EdcGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Empty by default, so an absent "data" key yields an empty list instead of null.
     */
    @SerializedName("data")
    @Expose
    private List<DataEdc> data = new ArrayList<>();

    public List<DataEdc> getData() {
        return data;
    }

    public static class DataEdc {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("note")
        @Expose
        private String note;

        /**
         * Boxed like cash_id, so both are null when their key is missing and must be checked
         * before unboxing.
         */
        @SerializedName("branch_id")
        @Expose
        private Integer branch_id;

        @SerializedName("cash_id")
        @Expose
        private Integer cash_id;

        @SerializedName("surcpayto")
        @Expose
        private String surcpayto;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        public Integer getBranch_id() {
            return branch_id;
        }

        public Integer getCash_id() {
            return cash_id;
        }

        public String getSurcpayto() {
            return surcpayto;
        }
    }
}
