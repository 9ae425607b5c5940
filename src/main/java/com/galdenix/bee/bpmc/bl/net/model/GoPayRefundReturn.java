/*
 * Maps a JSON response whose nested "data" object carries one "status_message" string.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoPayRefundReturn {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Null when the response lacks "data", so check it before reading the message.
     */
    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("status_message")
        @Expose
        private String status_message;

        public String getStatus_message() {
            return status_message;
        }
    }
}
