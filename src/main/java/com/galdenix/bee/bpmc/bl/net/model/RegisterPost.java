/*
 * Request body filled field by field through setters and serialized as JSON; it has no getters.
 * The setters can be called in any order. The nested UTM object is built separately and attached
 * with setData_utm.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterPost {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * step is a primitive int, so it is always written, as 0 when setStep is never called. A
     * String field left null is, by Gson's default, left out of the JSON.
     */
    @SerializedName("step")
    @Expose
    private int step;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("bussiness")
    @Expose
    private String bussiness;

    @SerializedName("bussiness2")
    @Expose
    private String bussiness2;

    @SerializedName("city_id")
    @Expose
    private String city_id;

    @SerializedName("company")
    @Expose
    private String company;

    /**
     * Like step, cust_id is an int and goes out as 0 unless it is set.
     */
    @SerializedName("cust_id")
    @Expose
    private int cust_id;

    /**
     * The Java name otptipe differs from its JSON key otp_tipe, so renaming the field keeps the
     * key only as long as this annotation stays.
     */
    @SerializedName("otp_tipe")
    @Expose
    private String otptipe;

    @SerializedName("regid")
    @Expose
    private String regid;

    /**
     * While null, this object is left out under Gson's default settings. Once set, its utm_ fields
     * are written nested inside data_utm.
     */
    @SerializedName("data_utm")
    @Expose
    private UTM data_utm;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBussiness(String bussiness) {
        this.bussiness = bussiness;
    }

    public void setBussiness2(String bussiness2) {
        this.bussiness2 = bussiness2;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public void setOtptipe(String otptipe) {
        this.otptipe = otptipe;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public void setData_utm(UTM data_utm) {
        this.data_utm = data_utm;
    }

    /**
     * Holds the five utm_ values sent inside data_utm. Each one is set on its own, and any left
     * unset stays null and is omitted by default.
     */
    public static class UTM {

        @SerializedName("utm_source")
        @Expose
        private String utm_source;

        @SerializedName("utm_medium")
        @Expose
        private String utm_medium;

        @SerializedName("utm_campaign")
        @Expose
        private String utm_campaign;

        @SerializedName("utm_term")
        @Expose
        private String utm_term;

        @SerializedName("utm_content")
        @Expose
        private String utm_content;

        public void setUtm_source(String utm_source) {
            this.utm_source = utm_source;
        }

        public void setUtm_medium(String utm_medium) {
            this.utm_medium = utm_medium;
        }

        public void setUtm_campaign(String utm_campaign) {
            this.utm_campaign = utm_campaign;
        }

        public void setUtm_term(String utm_term) {
            this.utm_term = utm_term;
        }

        public void setUtm_content(String utm_content) {
            this.utm_content = utm_content;
        }
    }
}
