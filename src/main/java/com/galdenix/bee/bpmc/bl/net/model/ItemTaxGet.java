/*
 * Maps a JSON response carrying only a boxed "status" flag, null when the key is missing.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a JSON response with a "status" flag and a "data" array of rows, each holding "code",
 * "saletax" and "purctax" strings.
 */
public class ItemTaxGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Empty by default, so an absent "data" key gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<ItemTaxData> data = new ArrayList<>();

    public List<ItemTaxData> getData() {
        return data;
    }

    public static class ItemTaxData {

        @SerializedName("code")
        @Expose
        private String code;

        /**
         * Kept as strings like purctax; numeric use needs the caller to parse them.
         */
        @SerializedName("saletax")
        @Expose
        private String saletax;

        @SerializedName("purctax")
        @Expose
        private String purctax;

        public String getCode() {
            return code;
        }

        public String getSaletax() {
            return saletax;
        }

        public String getPurctax() {
            return purctax;
        }
    }
}
