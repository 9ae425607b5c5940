/*
 * Response listing Datum entries, each with an id, code, name and note plus the flags isactive,
 * ismultiqty and ismultiselect. The data list starts empty, so a reply without data gives an empty
 * list instead of null.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SelectionGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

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

        @SerializedName("note")
        @Expose
        private String note;

        /**
         * The three flags are primitive booleans. A row that omits one, or sends it as JSON null,
         * reads as false, while the boxed id and the String fields read as null in that case.
         */
        @SerializedName("isactive")
        @Expose
        private boolean isactive;

        @SerializedName("ismultiqty")
        @Expose
        private boolean ismultiqty;

        @SerializedName("ismultiselect")
        @Expose
        private boolean ismultiselect;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        public boolean isIsactive() {
            return isactive;
        }

        public boolean isIsmultiqty() {
            return ismultiqty;
        }

        public boolean isIsmultiselect() {
            return ismultiselect;
        }
    }
}
