/*
 * Names a Printer and the connection task to run on it, given by one of the two int constants.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.bpmc.bl.db.model.Printer;

public class ConnectBluetoothEvent {

    public static final int TASK_CONNECT = 0;
    public static final int TASK_DISCONNECT = 1;
    public Printer printer;
    public int connectionTask;

    /**
     * Takes the task first and the printer second; connectionTask is a plain int, so any value is
     * stored as given, not only TASK_CONNECT or TASK_DISCONNECT.
     */
    public ConnectBluetoothEvent(int connectionTask, Printer printer) {
        this.printer = printer;
        this.connectionTask = connectionTask;
    }

    public Printer getPrinter() {
        return printer;
    }

    public void setPrinter(Printer printer) {
        this.printer = printer;
    }

    public int getConnectionTask() {
        return connectionTask;
    }

    public void setConnectionTask(int connectionTask) {
        this.connectionTask = connectionTask;
    }

}
