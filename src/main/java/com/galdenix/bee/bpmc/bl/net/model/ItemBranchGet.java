/*
 * Maps a JSON response whose rows sit under "item_branch" and then "data", each pairing an item_id
 * with a branch_id; callers reach them through getItemBranch().getData().
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemBranchGet {

    /**
     * Null when the response has no "item_branch" key, so check it before calling getData().
     */
    @SerializedName("item_branch")
    @Expose
    private ItemBranch itemBranch;

    public ItemBranch getItemBranch() {
        return itemBranch;
    }

    public static class ItemBranch {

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

            /**
             * The snake_case JSON keys map onto camelCase fields here and for branchId, so the
             * getters are getItemId() and getBranchId().
             */
            @SerializedName("item_id")
            @Expose
            private Integer itemId;

            @SerializedName("branch_id")
            @Expose
            private Integer branchId;

            public Integer getId() {
                return id;
            }

            public Integer getItemId() {
                return itemId;
            }

            public Integer getBranchId() {
                return branchId;
            }
        }
    }
}
