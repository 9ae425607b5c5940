/*
 * Looks up the list view, progress bar, toolbar and count label of ListDevicesBluetoothActivity_p
 * by id and assigns them to its fields, and unbind clears them again. No listeners are attached
 * here, because the activity sets its item-click handler itself. A missing id or a view of the
 * wrong type makes the lookup throw with a message naming the field.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListDevicesBluetoothActivity_p_ViewBinding implements Unbinder {
    private ListDevicesBluetoothActivity_p target;

    @UiThread
    public ListDevicesBluetoothActivity_p_ViewBinding(ListDevicesBluetoothActivity_p target) {
        // Searches from the window's decor view, so it has to run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListDevicesBluetoothActivity_p_ViewBinding(ListDevicesBluetoothActivity_p target, View source) {
        this.target = target;

        target.mLvDevicesAvail = Utils.findRequiredViewAsType(source, R.id.activity_list_devices_bluetooth_lvDevicesBluetooth, "field 'mLvDevicesAvail'", ListView.class);
        target.mPbListDevices = Utils.findRequiredViewAsType(source, R.id.activity_list_devices_bluetooth_pb, "field 'mPbListDevices'", ProgressBar.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.activity_list_devices_bluetooth_tvCount, "field 'mTvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListDevicesBluetoothActivity_p target = this.target;
        // Calling unbind a second time throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvDevicesAvail = null;
        target.mPbListDevices = null;
        target.mToolbar = null;
        target.mTvCount = null;
    }
}
