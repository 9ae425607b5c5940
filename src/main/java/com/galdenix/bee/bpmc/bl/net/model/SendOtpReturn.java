/*
 * Decodes an OTP send response: a boolean "status", a "regid" string, and the "data" value read as
 * plain text into the field named responses. The nested UserData type maps its own "mesage" and
 * "regid" keys.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpReturn {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("regid")
    @Expose
    private String regid;
    /**
     * The key "data" lands in responses: Gson reads a JSON string, number or boolean here as text,
     * but an object under "data" fails to parse into this String field.
     */
    @SerializedName("data")
    @Expose
    private String responses;

    public Boolean getStatus() {
        return status;
    }

    public String getResponses() {
        return responses;
    }

    public String getRegid() {
        return regid;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public void setResponses(String responses) {
        this.responses = responses;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Non-static inner class, so building one in code needs an enclosing SendOtpReturn instance.
     */
    public class UserData {

        @SerializedName("mesage")
        @Expose
        private String mesage;
        @SerializedName("regid")
        @Expose
        private String regid;

        /**
         *
         * @return
         * The mesage
         */
        public String getMesage() {
            return mesage;
        }

        /**
         *
         * @param mesage
         * The mesage
         */
        public void setMesage(String mesage) {
            this.mesage = mesage;
        }

        /**
         *
         * @return
         * The regid
         */
        public String getRegid() {
            return regid;
        }

        /**
         *
         * @param regid
         * The regid
         */
        public void setRegid(String regid) {
            this.regid = regid;
        }
    }

}
