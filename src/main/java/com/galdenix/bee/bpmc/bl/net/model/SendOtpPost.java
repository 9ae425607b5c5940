/*
 * Carries two strings for an OTP request under the keys "otp_tipe" and "regid". The field otptipe
 * drops the underscore, so the key, not the field name, is what the server sees.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpPost {
    
    @SerializedName("otp_tipe")
    @Expose
    private String otptipe;
    @SerializedName("regid")
    @Expose
    private String regid;

    public String getOtptipe() {
        return otptipe;
    }

    public void setOtptipe(String otptipe) {
        this.otptipe = otptipe;
    }

    public String getRegid() {
        return regid;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }
    
}
