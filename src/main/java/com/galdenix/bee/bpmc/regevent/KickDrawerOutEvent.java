package com.galdenix.bee.bpmc.regevent;

/**
 * Asks the printer to kick the cash drawer open. It carries no data.
 */
public class KickDrawerOutEvent {
}
