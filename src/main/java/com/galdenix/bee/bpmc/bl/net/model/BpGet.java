/*
 * Maps a JSON reply through Gson into a data array of Datum records, each with an id, code, name,
 * phone, address, email, city_code, pricelvl_id, two tax flags and a created_at string. Getters
 * return the parsed values as they arrived, with no conversion.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BpGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Starts empty, so getData returns an empty list rather than null when the reply has no data
     * key.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("phone")
        @Expose
        private String phone;

        @SerializedName("address")
        @Expose
        private String address;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("city_code")
        @Expose
        private String city_code;

        /**
         * Boxed Integer, so a missing pricelvl_id key leaves null, and unboxing it into an int
         * would throw NullPointerException.
         */
        @SerializedName("pricelvl_id")
        @Expose
        private Integer pricelvl_id;

        /**
         * saleistaxed and saletaxinc are Boolean objects, so each can be true, false or null when
         * absent; test them with Boolean.TRUE.equals rather than unboxing.
         */
        @SerializedName("saleistaxed")
        @Expose
        private Boolean saleistaxed;

        @SerializedName("saletaxinc")
        @Expose
        private Boolean saletaxinc;

        /**
         * Kept as the raw string from the JSON; no date parsing happens here.
         */
        @SerializedName("created_at")
        @Expose
        private String created_at;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getEmail() {
            return email;
        }

        public String getCity_code() {
            return city_code;
        }

        public Integer getPricelvl_id() {
            return pricelvl_id;
        }

        public Boolean getSaleistaxed() {
            return saleistaxed;
        }

        public Boolean getSaletaxinc() {
            return saletaxinc;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
