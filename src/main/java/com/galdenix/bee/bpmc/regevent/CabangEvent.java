package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.bpmc.bl.db.model.User;

/**
 * The signed-in user handed to the branch screen.
 */
public class CabangEvent {
    private User user;

    public CabangEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
