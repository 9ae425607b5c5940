/*
 * Empty marker interface that bounds the master record type of BTrans.
 */
package com.galdenix.bee.beebl.base;

public interface BTblMaster {
}
