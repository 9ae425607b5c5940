/*
 * Pairs a boxed Boolean granted with a typePrivilege string, both settable.
 */
package com.galdenix.bee.bpmc.regevent;

public class PrivilegeEvent {
    private Boolean granted;
    private String typePrivilege;
    
    public PrivilegeEvent(Boolean granted, String typePrivilege) {
        this.granted = granted;
        this.typePrivilege = typePrivilege;
    }

    /**
     * Returns a Boolean, possibly null; a receiver testing it with if (getGranted()) would get a
     * NullPointerException on null.
     */
    public Boolean getGranted() {
        return granted;
    }

    public void setGranted(Boolean granted) {
        this.granted = granted;
    }

    public String getTypePrivilege() {
        return typePrivilege;
    }

    public void setTypePrivilege(String typePrivilege) {
        this.typePrivilege = typePrivilege;
    }
    
}
