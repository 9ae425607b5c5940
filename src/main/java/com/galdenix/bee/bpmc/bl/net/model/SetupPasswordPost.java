/*
 * Request body holding myauthkey, password and pin as strings, set through setters. Gson leaves
 * out, by default, any of them still null when serialized.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetupPasswordPost {

    @SerializedName("myauthkey")
    @Expose
    private String myauthkey;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("pin")
    @Expose
    private String pin;

    public void setMyauthkey(String myauthkey) {
        this.myauthkey = myauthkey;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
