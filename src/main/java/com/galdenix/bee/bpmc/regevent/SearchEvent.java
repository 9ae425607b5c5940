/*
 * Carries a list of Item results with the query string and a lastPos value.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Item;

import java.util.List;

public class SearchEvent {
    public String query = "";
    public final int lastPos;
    public final List<Item> itemList;

    public SearchEvent(List<Item> itemList, String query) {
        // lastPos is final and the only constructor sets it to 0, so every instance reports 0.
        this.lastPos = 0;
        this.itemList = itemList;
        this.query = query;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
    
}
