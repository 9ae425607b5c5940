/*
 * Carries the fields of a license request as a Gson-mapped object: each field is bound by
 * @SerializedName to a lowercase JSON key, and the caller fills it through the setters before
 * serialization. Every field also carries @Expose, so the output is the same whether or not Gson
 * is set to require that annotation.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LicPost {
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("deviceinfo")
    @Expose
    private String deviceinfo;
    /**
     * The Java name type differs from the JSON key, so "devicetype" is what goes on the wire, and
     * renaming this field or its accessors leaves the payload unchanged.
     */
    @SerializedName("devicetype")
    @Expose
    private String type;
    /**
     * Boolean wrapper, not primitive, so an unset value stays null, and by default Gson leaves
     * null fields out of its output unless serializeNulls is enabled.
     */
    @SerializedName("reactivate")
    @Expose
    private Boolean reactive;
    @SerializedName("deviceversion")
    @Expose
    private String version;
    @SerializedName("selectedlicense")
    @Expose
    private String selectedlicense;

    /**
     *
     * @return
     * The email
     */
    public String getEmail() {
        return email;
    }

    /**
     *
     * @param email
     * The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     *
     * @return
     * The deviceinfo
     */
    public String getDeviceinfo() {
        return deviceinfo;
    }

    /**
     *
     * @param deviceinfo
     * The deviceinfo
     */
    public void setDeviceinfo(String deviceinfo) {
        this.deviceinfo = deviceinfo;
    }

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The devicetype
     */
    public void setType(String type) {
        this.type = type;
    }
    
    public Boolean getReactive() {
        return reactive;
    }

    public void setReactive(Boolean reactive) {
        this.reactive = reactive;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSelectedlicense() {
        return selectedlicense;
    }

    public void setSelectedlicense(String selectedlicense) {
        this.selectedlicense = selectedlicense;
    }
}
