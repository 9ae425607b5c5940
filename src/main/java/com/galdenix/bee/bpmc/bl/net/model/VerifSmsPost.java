package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the SMS verification reply. Each field stays null when its key is missing, so
 * unbox status and regid only after a null check.
 */
public class VerifSmsPost {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("regid")
    @Expose
    private Integer regid;
    @SerializedName("code")
    @Expose
    private String code;

    /**
     *
     * @return The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     *
     * @param status The status
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     *
     * @return The regid
     */
    public Integer getRegid() {
        return regid;
    }

    /**
     *
     * @param regid The regid
     */
    public void setRegid(Integer regid) {
        this.regid = regid;
    }

    /**
     *
     * @return The code
     */
    public String getCode() {
        return code;
    }

    /**
     *
     * @param code The code
     */
    public void setCode(String code) {
        this.code = code;
    }

}
