/*
 * Response with a status flag, the data string read through getResponses, and a nested UserData
 * object taken from the msg key. UserData holds serial_number and myauthkey strings. getUserData
 * returns null when the reply carries no msg object.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifSmsReturn {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private String responses;

    @SerializedName("msg")
    @Expose
    private UserData userData;

    public Boolean getStatus() {
        return status;
    }

    public String getResponses() {
        return responses;
    }

    public UserData getUserData() {
        return userData;
    }

    public static class UserData {

        @SerializedName("serial_number")
        @Expose
        private String serial_number;

        @SerializedName("myauthkey")
        @Expose
        private String myauthkey;

        public String getSerial_number() {
            return serial_number;
        }

        public String getMyauthkey() {
            return myauthkey;
        }
    }
}
