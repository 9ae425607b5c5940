/*
 * Maps a JSON response whose nested "data" object carries "transaction_id" and "url_qrcode"
 * strings, read through getData() and the two Data getters.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoPayReturn {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Null when "data" is absent, so both Data getters need a prior null check.
     */
    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("transaction_id")
        @Expose
        private String transaction_id;

        @SerializedName("url_qrcode")
        @Expose
        private String url_qrcode;

        public String getTransaction_id() {
            return transaction_id;
        }

        public String getUrl_qrcode() {
            return url_qrcode;
        }
    }
}
