/*
 * Gson target for the promo download response: a status flag and a list of DataPromo objects, each
 * field bound to its JSON key by @SerializedName. Every field also carries @Expose, which matters
 * when the Gson instance is built to exclude fields without it. DataPromo has only getters, so
 * converting it into a stored Promo happens in other code, and several keys differ from Promo's
 * column names, such as isbpgrp1, itemgrp1_id, promoname and type.
 */
package com.galdenix.bee.beebl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson response body of the promo download: a status flag and the promos, read by their JSON
 * keys. Dates are yyyy-MM-dd and times HH:mm:ss text.
 */
public class PromoGet {

    /**
     * Boxed, so a response without a status key leaves it null; the class exposes no getter for
     * it.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * Starts as an empty list, so getData returns an empty list when the JSON has no data key; an
     * explicit null value in the JSON replaces it with null.
     */
    @Expose
    @SerializedName("data")
    private List<DataPromo> data = new ArrayList<DataPromo>();

    public List<DataPromo> getData() {
        return data;
    }

    public class DataPromo {
        @Expose
        @SerializedName("id")
        Integer id;
        /**
         * Primitive booleans stay false when their key is missing or null, so an absent flag
         * cannot be told apart from an explicit false.
         */
        @Expose
        @SerializedName("isactive")
        boolean isactive;
        @Expose
        @SerializedName("isbranch")
        boolean isbranch;
        /**
         * Integer fields such as this id stay null when the key is absent, unlike the boolean
         * flags beside them.
         */
        @Expose
        @SerializedName("branchid")
        Integer branchid;
        @Expose
        @SerializedName("isperiode")
        boolean isperiode;
        /**
         * Raw JSON text; nothing here parses it or checks its format.
         */
        @Expose
        @SerializedName("startdate")
        String startdate;
        @Expose
        @SerializedName("enddate")
        String enddate;
        @Expose
        @SerializedName("istime")
        boolean istime;
        @Expose
        @SerializedName("starttime")
        String starttime;
        @Expose
        @SerializedName("endtime")
        String endtime;
        @Expose
        @SerializedName("isdow")
        boolean isdow;
        @Expose
        @SerializedName("dowexp")
        String dowexp;
        /**
         * The key carries a 1 suffix (isbpgrp1, bpgrp1_id) that the stored Promo's columns do not.
         */
        @Expose
        @SerializedName("isbpgrp1")
        boolean isbpgrp1;
        @Expose
        @SerializedName("bpgrp1_id")
        Integer bpgrp1_id;
        @Expose
        @SerializedName("offertype")
        String offertype;
        @Expose
        @SerializedName("isminamt")
        boolean isminamt;
        /**
         * Gson reads BigDecimal from the number's text, so a value such as 0.1 arrives exactly,
         * without a double rounding step; a non-numeric string fails the whole parse.
         */
        @Expose
        @SerializedName("minamt")
        BigDecimal minamt;
        @Expose
        @SerializedName("istargetitem")
        boolean istargetitem;
        @Expose
        @SerializedName("item_id")
        Integer item_id;
        @Expose
        @SerializedName("istargetitgrp1")
        boolean istargetitgrp1;
        @Expose
        @SerializedName("itemgrp1_id")
        Integer itemgrp1_id;
        @Expose
        @SerializedName("istargetbrand")
        boolean istargetbrand;
        @Expose
        @SerializedName("brand_id")
        Integer brand_id;
        @Expose
        @SerializedName("istargetvendor")
        boolean istargetvendor;
        @Expose
        @SerializedName("vendor_id")
        Integer vendor_id;
        @Expose
        @SerializedName("isminqty")
        boolean isminqty;
        @Expose
        @SerializedName("minqty")
        BigDecimal minqty;
        /**
         * Boxed, so a promo sent without priority has null here rather than 0.
         */
        @Expose
        @SerializedName("priority")
        Integer priority;
        @Expose
        @SerializedName("note")
        String note;
        /**
         * The display name arrives as promoname, not name.
         */
        @Expose
        @SerializedName("promoname")
        String promoname;
        @Expose
        @SerializedName("code")
        String code;
        @Expose
        @SerializedName("type")
        String type;
        @Expose
        @SerializedName("item_discexp")
        String item_discexp;
        @Expose
        @SerializedName("promocat")
        String promocat;
        @Expose
        @SerializedName("deal_item_id")
        Integer deal_item_id;
        @Expose
        @SerializedName("item_price")
        BigDecimal item_price;
        @Expose
        @SerializedName("ismaxqty")
        boolean ismaxqty;
        @Expose
        @SerializedName("isminqtymultiply")
        boolean isminqtymultiply;
        @Expose
        @SerializedName("maxqty")
        BigDecimal maxqty;
        /**
         * ispriceoveride keeps the response's spelling, matching the stored Promo column.
         */
        @Expose
        @SerializedName("ispriceoveride")
        boolean ispriceoveride;
        @Expose
        @SerializedName("ismulti")
        boolean ismulti;
        @Expose
        @SerializedName("deal_qty")
        BigDecimal deal_qty;
        @Expose
        @SerializedName("isdealsameitem")
        boolean isdealsameitem;

        /**
         * Each getter returns the parsed field as is, with no default for a missing Integer or
         * BigDecimal.
         */
        public Integer getId() {
            return id;
        }

        public boolean getIsactive() {
            return isactive;
        }

        public boolean getIsbranch() {
            return isbranch;
        }

        public Integer getBranchid() {
            return branchid;
        }

        public boolean getIsperiode() {
            return isperiode;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public boolean getIstime() {
            return istime;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public boolean getIsdow() {
            return isdow;
        }

        public String getDowexp() {
            return dowexp;
        }

        public boolean getIsbpgrp1() {
            return isbpgrp1;
        }

        public Integer getBpgrp1_id() {
            return bpgrp1_id;
        }

        public String getOffertype() {
            return offertype;
        }

        public boolean getIsminamt() {
            return isminamt;
        }

        public BigDecimal getMinamt() {
            return minamt;
        }

        public boolean getIstargetitem() {
            return istargetitem;
        }

        public Integer getItem_id() {
            return item_id;
        }

        public boolean getIstargetitgrp1() {
            return istargetitgrp1;
        }

        public Integer getItemgrp1_id() {
            return itemgrp1_id;
        }

        public boolean getIstargetbrand() {
            return istargetbrand;
        }

        public Integer getBrand_id() {
            return brand_id;
        }

        public boolean getIstargetvendor() {
            return istargetvendor;
        }

        public Integer getVendor_id() {
            return vendor_id;
        }

        public boolean getIsminqty() {
            return isminqty;
        }

        public BigDecimal getMinqty() {
            return minqty;
        }

        public Integer getPriority() {
            return priority;
        }

        public String getNote() {
            return note;
        }

        public String getPromoname() {
            return promoname;
        }

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getItem_discexp() {
            return item_discexp;
        }

        public String getPromocat() {
            return promocat;
        }

        public Integer getDeal_item_id() {
            return deal_item_id;
        }

        public BigDecimal getItem_price() {
            return item_price;
        }

        public boolean getIsmaxqty() {
            return ismaxqty;
        }

        public boolean getIsminqtymultiply() {
            return isminqtymultiply;
        }

        public BigDecimal getMaxqty() {
            return maxqty;
        }

        public boolean getIspriceoveride() {
            return ispriceoveride;
        }

        /**
         * The only flag getter here named with is; the others use get.
         */
        public boolean isIsmulti() {
            return ismulti;
        }

        public BigDecimal getDeal_qty() {
            return deal_qty;
        }

        public boolean getIsdealsameitem() {
            return isdealsameitem;
        }
    }
}
