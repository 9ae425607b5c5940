/*
 * Response whose data key holds one object, not a list. The status flag has no getter, so callers
 * read only getData, which is null when the reply has no data object.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Gson fills this object from the data object. The field modulCode is read from the snake_case
     * key modul_code, and the other fields keep their JSON names. isvisible is a boxed Boolean, so
     * it is null when the key is absent, and unboxing it in a condition would then throw.
     */
    public static class Data {

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("value")
        @Expose
        private String value;

        @SerializedName("isvisible")
        @Expose
        private Boolean isvisible;

        @SerializedName("modul_code")
        @Expose
        private String modulCode;

        @SerializedName("valeditor")
        @Expose
        private String valeditor;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public Boolean getIsvisible() {
            return isvisible;
        }

        public String getModulCode() {
            return modulCode;
        }

        public String getValeditor() {
            return valeditor;
        }
    }
}
