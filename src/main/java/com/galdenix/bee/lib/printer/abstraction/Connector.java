package com.galdenix.bee.lib.printer.abstraction;

/**
 * Interface rootnya untuk connect all types of device termasuk printer.
 */
public interface Connector {

    /**
     * Connect to device
     */
    void connect();

    /**
     * disconnect from device
     */
    void disconnect();
}
