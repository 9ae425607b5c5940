/*
 * Maps a reply with a status flag and a data object whose mobile string is read through
 * getResponses and then getMobile.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePhoneReturn {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * The JSON key is data but the field is named responses; it is null if that object is absent.
     */
    @SerializedName("data")
    @Expose
    private Responses responses;

    public Boolean getStatus() {
        return status;
    }

    public Responses getResponses() {
        return responses;
    }

    public static class Responses {

        @SerializedName("mobile")
        @Expose
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
