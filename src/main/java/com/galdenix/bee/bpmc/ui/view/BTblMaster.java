/*
 * Empty interface with no methods; it only groups implementing classes under one type.
 */
package com.galdenix.bee.bpmc.ui.view;

public interface BTblMaster {
}
