/*
 * Maps a reply whose data object holds a single status_cashier flag, which is reached through
 * getData and then getStatus_cashier.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashierReturn {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Null when the reply has no data object, so check it before calling getStatus_cashier.
     */
    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("status_cashier")
        @Expose
        private Boolean status_cashier;

        public Boolean getStatus_cashier() {
            return status_cashier;
        }
    }
}
