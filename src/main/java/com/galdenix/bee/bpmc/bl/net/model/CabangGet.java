/*
 * Maps a JSON reply through Gson into a data list of Branches records. Each carries an id, code
 * and name, cmp_name, cmp_address and cmp_phone, the no_fax, no_npwp and no_pkp strings, a version
 * number, creation and update audit strings, and a branchdefaultcust id. Getters hand back the
 * values exactly as parsed.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CabangGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Starts as an empty list, so getData returns it rather than null when the reply has no data
     * key.
     */
    @SerializedName("data")
    @Expose
    private List<Branches> data = new ArrayList<>();

    public List<Branches> getData() {
        return data;
    }

    public static class Branches {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("cmp_name")
        @Expose
        private String cmp_name;

        @SerializedName("cmp_address")
        @Expose
        private String cmp_address;

        @SerializedName("cmp_phone")
        @Expose
        private String cmp_phone;

        @SerializedName("no_fax")
        @Expose
        private String no_fax;

        @SerializedName("no_npwp")
        @Expose
        private String no_npwp;

        @SerializedName("no_pkp")
        @Expose
        private String no_pkp;

        /**
         * Boxed Integer that is null if the key is absent, so unboxing it to int without a check
         * would throw.
         */
        @SerializedName("version")
        @Expose
        private Integer version;

        /**
         * The created_at, created_by, updated_at and updated_by keys map to camelCase fields here,
         * unlike the snake_case cmp_ fields above. All four stay raw strings with no date parsing.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;

        @SerializedName("created_by")
        @Expose
        private String createdBy;

        @SerializedName("updated_at")
        @Expose
        private String updatedAt;

        @SerializedName("updated_by")
        @Expose
        private String updatedBy;

        /**
         * Boxed Integer read from the branchdefaultcust key; null when a branch entry leaves it
         * out.
         */
        @SerializedName("branchdefaultcust")
        @Expose
        private Integer branchdefaultcust;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getCmp_name() {
            return cmp_name;
        }

        public String getCmp_address() {
            return cmp_address;
        }

        public String getCmp_phone() {
            return cmp_phone;
        }

        public String getNo_fax() {
            return no_fax;
        }

        public String getNo_npwp() {
            return no_npwp;
        }

        public String getNo_pkp() {
            return no_pkp;
        }

        public Integer getVersion() {
            return version;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public Integer getBranchdefaultcust() {
            return branchdefaultcust;
        }
    }
}
