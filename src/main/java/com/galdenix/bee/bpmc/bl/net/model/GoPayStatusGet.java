/*
 * Maps a JSON response whose nested "data" object carries one "transaction_status" string.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoPayStatusGet {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("transaction_status")
        @Expose
        private String transaction_status;

        public String getTransaction_status() {
            // Returned exactly as the JSON string; no mapping to fixed values happens here.
            return transaction_status;
        }
    }
}
