/*
 * Holds one query string in a package-private field without accessors.
 */
package com.galdenix.bee.bpmc.regevent;

public class SearchMemberEvent {
    String query;

    public SearchMemberEvent(String query) {
        this.query = query;
    }
    
}
