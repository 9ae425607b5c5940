/*
 * Maps a JSON response with a "status" flag and a "data" array of DataEdcSurc rows; each row holds
 * three Integer values (id, edc_id, edcsurcno) and five string fields, and callers read the rows
 * through getData().
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EdcSurcGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Empty by default, so an absent "data" key gives an empty list rather than null.
     */
    @SerializedName("data")
    @Expose
    private List<DataEdcSurc> data = new ArrayList<>();

    public List<DataEdcSurc> getData() {
        return data;
    }

    public static class DataEdcSurc {

        @SerializedName("id")
        @Expose
        private Integer id;

        /**
         * Typed Integer, while surcacc_id and mdracc_id below are strings, so matching those two
         * against integer ids needs parsing, e.g. "7" to 7.
         */
        @SerializedName("edc_id")
        @Expose
        private Integer edc_id;

        @SerializedName("edcsurcno")
        @Expose
        private Integer edcsurcno;

        @SerializedName("cctype")
        @Expose
        private String cctype;

        @SerializedName("edcsurctype")
        @Expose
        private String edcsurctype;

        /**
         * Kept as the raw JSON string, as is mdrexp; any numeric use requires the caller to parse
         * it.
         */
        @SerializedName("surcexp")
        @Expose
        private String surcexp;

        @SerializedName("surcacc_id")
        @Expose
        private String surcacc_id;

        @SerializedName("mdrexp")
        @Expose
        private String mdrexp;

        @SerializedName("mdracc_id")
        @Expose
        private String mdracc_id;

        public Integer getId() {
            return id;
        }

        public Integer getEdc_id() {
            return edc_id;
        }

        public Integer getEdcsurcno() {
            return edcsurcno;
        }

        public String getCctype() {
            return cctype;
        }

        public String getEdcsurctype() {
            return edcsurctype;
        }

        public String getSurcexp() {
            return surcexp;
        }

        public String getSurcacc_id() {
            return surcacc_id;
        }

        public String getMdrexp() {
            return mdrexp;
        }

        public String getMdracc_id() {
            return mdracc_id;
        }
    }
}
