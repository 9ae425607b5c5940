/*
 * Empty class with no fields; its type alone is the message.
 */
package com.galdenix.bee.bpmc.regevent;

public class ResetQtyItem {
}
