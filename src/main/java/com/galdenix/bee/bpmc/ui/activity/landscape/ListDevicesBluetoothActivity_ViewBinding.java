/*
 * Looks up the list, progress bar, toolbar and count label of ListDevicesBluetoothActivity by id,
 * stores them in its fields, and clears them again in unbind. A lookup throws with a message
 * naming the field when the id is not in the layout.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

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

public class ListDevicesBluetoothActivity_ViewBinding implements Unbinder {
  private ListDevicesBluetoothActivity target;

  @UiThread
  public ListDevicesBluetoothActivity_ViewBinding(ListDevicesBluetoothActivity target) {
    // The window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListDevicesBluetoothActivity_ViewBinding(ListDevicesBluetoothActivity target,
      View source) {
    this.target = target;

    target.mLvDevicesAvail = Utils.findRequiredViewAsType(source, R.id.activity_list_devices_bluetooth_lvDevicesBluetooth, "field 'mLvDevicesAvail'", ListView.class);
    target.mPbListDevices = Utils.findRequiredViewAsType(source, R.id.activity_list_devices_bluetooth_pb, "field 'mPbListDevices'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.activity_list_devices_bluetooth_tvCount, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDevicesBluetoothActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to the bound views.
    target.mLvDevicesAvail = null;
    target.mPbListDevices = null;
    target.mToolbar = null;
    target.mTvCount = null;
  }
}
