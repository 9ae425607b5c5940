/*
 * Maps a JSON response with a "status" flag and a "data" array of DataPrivilege rows, each a flat
 * record of strings, two integers and an "enabled" flag. Gson fills the rows and callers read them
 * through getData(); nothing here filters or orders them.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GrpprvGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Empty by default, so an absent "data" key yields an empty list instead of null.
     */
    @SerializedName("data")
    @Expose
    private List<DataPrivilege> data = new ArrayList<>();

    public List<DataPrivilege> getData() {
        return data;
    }

    public static class DataPrivilege {

        /**
         * Boxed Integer, null when the key is missing; the same holds for level.
         */
        @SerializedName("grp_id")
        @Expose
        private Integer grp_id;

        @SerializedName("obj_code")
        @Expose
        private String obj_code;

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("up_code")
        @Expose
        private String up_code;

        @SerializedName("modul_code")
        @Expose
        private String modul_code;

        @SerializedName("mnemonic")
        @Expose
        private String mnemonic;

        @SerializedName("level")
        @Expose
        private Integer level;

        @SerializedName("acstype")
        @Expose
        private String acstype;

        @SerializedName("acsval")
        @Expose
        private String acsval;

        /**
         * Boxed, so a missing "enabled" key gives null rather than false and must be checked
         * before unboxing.
         */
        @SerializedName("enabled")
        @Expose
        private Boolean enabled;

        /**
         * Kept as the raw JSON string; no date parsing happens in this class.
         */
        @SerializedName("updated_at")
        @Expose
        private String updated_at;

        public Integer getGrp_id() {
            return grp_id;
        }

        public String getObj_code() {
            return obj_code;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getUp_code() {
            return up_code;
        }

        public String getModul_code() {
            return modul_code;
        }

        public String getMnemonic() {
            return mnemonic;
        }

        public Integer getLevel() {
            return level;
        }

        public String getAcstype() {
            return acstype;
        }

        public String getAcsval() {
            return acsval;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
