/*
 * Builds a JSON request body from sale lines, an optional Bp and a rounding amount. The
 * constructor turns each Saled into an Item and copies contact fields; total and order_id have no
 * constructor argument and are filled through their setters before Gson serializes the object.
 * Decimal amounts travel as plain strings.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Saled;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoPayPost {

    @SerializedName("items")
    @Expose
    private List<Item> items = new ArrayList<>();

    @SerializedName("customer")
    @Expose
    private String customer;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("rounding")
    @Expose
    private String rounding;

    @SerializedName("total")
    @Expose
    private String total;

    @SerializedName("order_id")
    @Expose
    private String order_id;

    /**
     * saleds must not be null; an empty list gives an empty "items" array.
     */
    public GoPayPost(List<Saled> saleds, Bp bp, BigDecimal rounding) {
        for (Saled saled : saleds) {
            items.add(new Item(saled));
        }
        // With a null bp, customer, phone and email stay null.
        if (bp != null) {
            this.customer = bp.getNama();
            this.phone = bp.getPhonenum();
            this.email = bp.getEmail();
        }
        // toPlainString avoids exponent notation, so a rounding of 1E+2 is sent as "100".
        this.rounding = rounding == null ? null : rounding.toPlainString();
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public static class Item {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("qty")
        @Expose
        private String qty;

        @SerializedName("price")
        @Expose
        private String price;

        public Item(Saled saled) {
            this.id = saled.getIditem();
            this.name = saled.getName();
            // A null qty or listprice leaves the matching field null instead of throwing.
            this.qty = saled.getQty() == null ? null : saled.getQty().toPlainString();
            this.price = saled.getListprice() == null ? null : saled.getListprice().toPlainString();
        }
    }
}
