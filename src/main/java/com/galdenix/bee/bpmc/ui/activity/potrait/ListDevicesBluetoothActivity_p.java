/*
 * Scans for nearby Bluetooth devices and lists them so the user can pick a printer. The choice is
 * returned both as the activity result and as a PrinterEvent on EventBus. onCreate builds the
 * views, registers mReceiver for found-device and discovery-finished broadcasts, and registers the
 * shared BtPrinterHandlerReceiver for adapter state changes. Discovery starts on each resume, and
 * both receivers are unregistered in onDestroy. Every new device is appended to two parallel
 * lists, one used for lookup and one for display, and the ListView adapter is rebuilt from the
 * display list.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.PrinterEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p.SettingPrintFragment_p;
import com.galdenix.bee.bpmc.util.Utils;

import java.util.ArrayList;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ListDevicesBluetoothActivity_p extends AppCompatActivity {

    @BindView(R.id.activity_list_devices_bluetooth_lvDevicesBluetooth)
    ListView mLvDevicesAvail;
    @BindView(R.id.activity_list_devices_bluetooth_pb)
    ProgressBar mPbListDevices;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_list_devices_bluetooth_tvCount)
    TextView mTvCount;

    /**
     * Keys under which the chosen device's address and name are put into the result intent.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    public static String EXTRA_DEVICE_NAME = "device_name";

    /**
     * Entries are "name\naddress"; index i here always matches index i of mListView because both
     * lists are appended together.
     */
    private ArrayList<String> mDeviceList = new ArrayList<>();
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Display strings, the same as mDeviceList but with a "MAC: " label before the address.
     */
    private ArrayList<String> mListView = new ArrayList<>();
    private Intent mIntent;

    BluetoothDevice mDevice;
    String deviceName = "My_Device_Name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_devices_bluetooth_p);
        Utils.changeColorStatusBar(this, R.color.primary_dark);
        ButterKnife.bind(this);
        initViews();
        setTitle("");

        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new scan; found devices and the scan's end arrive through
        // mReceiver.
        mBluetoothAdapter.startDiscovery();
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Cari Printer");
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // From Android N (API 24) on, the user is asked to turn on location when it is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!Utils.isLocationEnabled(this)) {

                MaterialDialog dialog = DialogBuilder.showInfoDialogTitle(this, "Informasi", "Harap menghidupkan lokasi terlebih dahulu untuk memudahkan kami dalam mendeteksi device printer.");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The positive button opens the system location settings screen.
                        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(myIntent);
                    }
                });
                dialog.show();
            }
        }

        mPbListDevices.setIndeterminate(true);

        // One filter carries both actions, so mReceiver handles found devices and the end of the
        // scan.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);
        // Looks for a bonded device whose name equals deviceName; mDevice stays null when none
        // matches or there are no bonded devices.
        final Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices != null) {
            for (final BluetoothDevice item : pairedDevices) {

                if (deviceName.equals(item.getName())) {
                    mDevice = item;
                    break;
                }

            }
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        long currentTimeMillis = System.currentTimeMillis();
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            mIntent = new Intent(getApplicationContext(), SettingPrintFragment_p.class);
            mIntent.putExtra(
                    PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                    SettingPrintFragment_p.class.getName());

            if(BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                boolean mAdd=true;

                // Add the name and address to the lists shown in the ListView, skipping known addresses
                if (!mDeviceList.isEmpty()) {
                    for (int i = 0; i < mDeviceList.size(); i++) {

                        // Index 1 of the split entry is the address, so a device already seen
                        // under the same address is not added again.
                        if (mDeviceList.get(i).split("\n")[1].equals(device.getAddress())){
                            mAdd=false;
                            break;
                        }

                    }
                    if (mAdd) {
                        mDeviceList.add(device.getName() + "\n" + device.getAddress());
                        mListView.add(device.getName() + "\n" + "MAC: " + device.getAddress());
                    }
                } else {
                    mDeviceList.add(device.getName() + "\n" + device.getAddress());
                    mListView.add(device.getName() + "\n" + "MAC: " + device.getAddress());
                }

                Log.i("BT", device.getName() + "\n" + device.getAddress());
                // The count uses mDeviceList, so three distinct addresses show "3 Printer
                // ditemukan" even if a device was reported more than once.
                mTvCount.setText(mDeviceList.size() + " Printer ditemukan");
                // A new adapter is built from a snapshot array on every found broadcast, including
                // ones that added nothing.
                String[] strInterest = mListView.toArray(new String[0]);
                CustomAdapter adapter = new CustomAdapter(ListDevicesBluetoothActivity_p.this, strInterest);
                mLvDevicesAvail.setAdapter(adapter);
                mLvDevicesAvail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Discovery is stopped before the screen closes.
                        mBluetoothAdapter.cancelDiscovery();
                        // The clicked position indexes mDeviceList directly because it shares
                        // order with the displayed list; [0] is the name and [1] the address.
                        String[] nameAndAddress = mDeviceList.get(position).split("\n");

                        Intent intent = new Intent();

                        intent.putExtra(EXTRA_DEVICE_ADDRESS, nameAndAddress[1]);
                        intent.putExtra(EXTRA_DEVICE_NAME, nameAndAddress[0]);

                        // The result and the PrinterEvent carry the same address and name, so both
                        // a caller waiting for a result and EventBus subscribers learn the choice.
                        ListDevicesBluetoothActivity_p.this.setResult(Activity.RESULT_OK, intent);
                        EventBus.getDefault().post(new PrinterEvent(intent.getExtras().getString(EXTRA_DEVICE_ADDRESS),
                                intent.getExtras().getString(EXTRA_DEVICE_NAME)));
                        finish();
                    }
                });
            }
            if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // The indeterminate progress bar is hidden once the scan ends, whether or not
                // anything was found.
                mPbListDevices.setVisibility(View.GONE);
            }

            Log.i("BTACTION", action);
        }
    };

    @Override
    protected void onDestroy() {
        // mReceiver was registered in initViews and BtPrinterHandlerReceiver in onCreate; both
        // registrations are released here.
        unregisterReceiver(mReceiver);
        super.onDestroy();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows one row per string; the click handler reads device data from mDeviceList by position,
     * so getItem is not used for lookups.
     */
    public class CustomAdapter extends BaseAdapter {

        private Context mContext;
        private String Title[];
        private int imge[];

        public CustomAdapter(Context mContext, String[] title) {
            this.mContext = mContext;
            this.Title = title;

        }

        @Override
        public int getCount() {
            return Title.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Inflates a fresh row on each call and puts the entry's two-line text into its single
            // TextView.
            view = getLayoutInflater().inflate(R.layout.item_list_devices_bluetooth, viewGroup, false);
            TextView title = view.findViewById(R.id.item_list_devices_bluetooth_tv);
            title.setText(Title[i]);

            return view;
        }
    }
}
