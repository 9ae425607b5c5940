/*
 * Holds a JSON response that Gson maps into a status flag and a list of promo entries. Each entry
 * has an id, a type, a value and two boolean flags. Gson fills the fields by their serialized
 * names, and callers read them through the getters after parsing.
 */
package com.galdenix.bee.beebl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PromoMultiGet {

    /**
     * A boxed Boolean, so it stays null when the response has no "status" key, unlike the
     * primitive flags below.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * Starts as an empty list, so getData returns a non-null list on a freshly built object.
     * setData may still replace it with null.
     */
    @Expose
    @SerializedName("data")
    private List<DataPromoMulti> data = new ArrayList<DataPromoMulti>();

    /**
     * 
     * @return
     *     The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The data
     */
    public List<DataPromoMulti> getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(List<DataPromoMulti> data) {
        this.data = data;
    }

    public class DataPromoMulti {

        @Expose
        @SerializedName("promo_id")
        int promoid;
        @Expose
        @SerializedName("type")
        String type;
        @Expose
        @SerializedName("value")
        String value;
        /**
         * These primitive fields read false (and promoid reads 0) when their keys are absent, so a
         * missing flag looks the same as an explicit false.
         */
        @Expose
        @SerializedName("isreq")
        boolean isreq;
        @Expose
        @SerializedName("isdeal")
        boolean isdeal;

        public int getPromoid() {
            return promoid;
        }

        public void setPromoid(int promoid) {
            this.promoid = promoid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isIsreq() {
            return isreq;
        }

        public void setIsreq(boolean isreq) {
            this.isreq = isreq;
        }

        public boolean isIsdeal() {
            return isdeal;
        }

        public void setIsdeal(boolean isdeal) {
            this.isdeal = isdeal;
        }

    }
}
