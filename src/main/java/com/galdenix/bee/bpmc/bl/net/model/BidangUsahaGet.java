/*
 * Maps a two-level JSON reply through Gson: data holds Data groups, each a kategori string with
 * its own data_usaha list of DataUsaha id and name pairs. Callers walk getData, then getDataUsaha
 * on each group, to reach the entries.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BidangUsahaGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        @SerializedName("kategori")
        @Expose
        private String kategori;

        /**
         * The JSON key data_usaha lands here; because the field starts as an empty list, a group
         * with no such key still iterates as empty.
         */
        @SerializedName("data_usaha")
        @Expose
        private List<DataUsaha> dataUsaha = new ArrayList<>();

        public String getKategori() {
            return kategori;
        }

        public List<DataUsaha> getDataUsaha() {
            return dataUsaha;
        }
    }

    public static class DataUsaha {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
