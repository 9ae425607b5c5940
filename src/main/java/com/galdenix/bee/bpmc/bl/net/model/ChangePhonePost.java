/*
 * Request body for Gson with mobile and regid string keys, each set through its own setter and
 * null until then.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePhonePost {

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("regid")
    @Expose
    private String regid;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }
}
