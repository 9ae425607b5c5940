/*
 * Response with a status flag and a list of per-item stock rows. Each Datum is read-only and
 * mirrors one JSON object. Amounts arrive as strings that the caller must parse, and fields of
 * unfixed shape are held as Object. The data list is preset empty, so a reply without data gives
 * an empty list.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StockQty {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public List<Datum> getData() {
        return data;
    }

    /**
     * One stock row. Field names follow the JSON keys, except that item_id, wh_id and the opname_
     * keys map to camelCase fields.
     */
    public static class Datum {

        /**
         * item_id and itemid are separate JSON keys. The first lands in the Integer itemId and the
         * second in the String itemid, so getItemId and getItemid differ only in letter case yet
         * return different fields.
         */
        @SerializedName("item_id")
        @Expose
        private Integer itemId;

        @SerializedName("itemid")
        @Expose
        private String itemid;

        /**
         * Same pairing as the item keys: wh_id fills the Integer whId and whid fills the String
         * whid.
         */
        @SerializedName("wh_id")
        @Expose
        private Integer whId;

        @SerializedName("whid")
        @Expose
        private String whid;

        @SerializedName("pid")
        @Expose
        private String pid;

        /**
         * The quantity, limit and cost fields from here on are Strings, so arithmetic needs
         * parsing, for example new BigDecimal(getQty()). A null value makes that throw
         * NullPointerException, and non-numeric text makes it throw NumberFormatException.
         */
        @SerializedName("qty")
        @Expose
        private String qty;

        @SerializedName("qtyx")
        @Expose
        private String qtyx;

        @SerializedName("qtypo")
        @Expose
        private String qtypo;

        @SerializedName("qtyxpo")
        @Expose
        private String qtyxpo;

        @SerializedName("qtyso")
        @Expose
        private String qtyso;

        @SerializedName("qtyxso")
        @Expose
        private String qtyxso;

        @SerializedName("qtydefect")
        @Expose
        private String qtydefect;

        @SerializedName("qtyxdefect")
        @Expose
        private String qtyxdefect;

        /**
         * Because the field is declared as Object, Gson stores whatever the JSON holds: a String
         * for a JSON string, a Double for a number, a map for an object, and null for null. A
         * caller must check the runtime type before casting.
         */
        @SerializedName("expdate")
        @Expose
        private Object expdate;

        @SerializedName("location")
        @Expose
        private Object location;

        @SerializedName("qtymin")
        @Expose
        private String qtymin;

        @SerializedName("qtymax")
        @Expose
        private String qtymax;

        @SerializedName("qtyreorder")
        @Expose
        private String qtyreorder;

        @SerializedName("avgcost")
        @Expose
        private String avgcost;

        @SerializedName("totcost")
        @Expose
        private String totcost;

        /**
         * active and xt are boxed Booleans, so a missing key gives null, and using getActive()
         * directly in an if would then throw NullPointerException.
         */
        @SerializedName("active")
        @Expose
        private Boolean active;

        /**
         * The opname_ keys map to camelCase fields and, like expdate and location, hold Object
         * values whose type depends on the JSON.
         */
        @SerializedName("opname_emp_id")
        @Expose
        private Object opnameEmpId;

        @SerializedName("opname_date")
        @Expose
        private Object opnameDate;

        @SerializedName("opname_usr_id")
        @Expose
        private Object opnameUsrId;

        @SerializedName("xt")
        @Expose
        private Boolean xt;

        @SerializedName("subtotal")
        @Expose
        private String subtotal;

        @SerializedName("lopempid")
        @Expose
        private Object lopempid;

        public Integer getItemId() {
            return itemId;
        }

        public String getItemid() {
            return itemid;
        }

        public Integer getWhId() {
            return whId;
        }

        public String getWhid() {
            return whid;
        }

        public String getPid() {
            return pid;
        }

        public String getQty() {
            return qty;
        }

        public String getQtyx() {
            return qtyx;
        }

        public String getQtypo() {
            return qtypo;
        }

        public String getQtyxpo() {
            return qtyxpo;
        }

        public String getQtyso() {
            return qtyso;
        }

        public String getQtyxso() {
            return qtyxso;
        }

        public String getQtydefect() {
            return qtydefect;
        }

        public String getQtyxdefect() {
            return qtyxdefect;
        }

        public Object getExpdate() {
            return expdate;
        }

        public Object getLocation() {
            return location;
        }

        public String getQtymin() {
            return qtymin;
        }

        public String getQtymax() {
            return qtymax;
        }

        public String getQtyreorder() {
            return qtyreorder;
        }

        public String getAvgcost() {
            return avgcost;
        }

        public String getTotcost() {
            return totcost;
        }

        public Boolean getActive() {
            return active;
        }

        public Object getOpnameEmpId() {
            return opnameEmpId;
        }

        public Object getOpnameDate() {
            return opnameDate;
        }

        public Object getOpnameUsrId() {
            return opnameUsrId;
        }

        public Boolean getXt() {
            return xt;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public Object getLopempid() {
            return lopempid;
        }
    }
}
