/*
 * Scans for nearby Bluetooth devices, lists them and reports the one the user taps. initViews
 * starts discovery, may ask the user to turn on location, and registers mReceiver for found-device
 * and discovery-finished broadcasts; onResume starts discovery again. Each device found is added
 * once per address to two parallel lists, one holding name and address for lookup and one
 * formatted for display, and the list view is rebuilt from them. A tap cancels discovery, returns
 * the name and address both as the activity result and as a PrinterEvent, then finishes. A shared
 * BtPrinterHandlerReceiver listens for adapter state changes while the activity exists.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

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
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ListDevicesBluetoothActivity extends AppCompatActivity {

    /**
     * Extra keys under which the chosen device's address and name are put into the result intent.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    public static String EXTRA_DEVICE_NAME = "device_name";
    @BindView(R.id.activity_list_devices_bluetooth_lvDevicesBluetooth)
    ListView mLvDevicesAvail;
    @BindView(R.id.activity_list_devices_bluetooth_pb)
    ProgressBar mPbListDevices;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_list_devices_bluetooth_tvCount)
    TextView mTvCount;

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Entries in the form "name\naddress". After splitting on the newline, index 1 is the address,
     * which is used both to skip duplicates and to build the result.
     */
    private ArrayList<String> mDeviceList = new ArrayList<>();
    /**
     * Display text in the form "name\nMAC: address", appended together with mDeviceList so one
     * list position indexes both lists.
     */
    private ArrayList<String> mListView = new ArrayList<>();
    private Intent mIntent;
    BluetoothDevice mDevice;
    /**
     * Name compared against the bonded devices in initViews to fill mDevice.
     */
    String deviceName = "My_Device_Name";

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        long timeInMilliseconds = System.currentTimeMillis();

        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();

            mIntent = new Intent(getApplicationContext(), SettingPrintFragment_p.class);
            mIntent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, SettingPrintFragment_p.class.getName());

            // Discovery can report a device more than once, so entries are matched by address
            // before a new one is added.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice btd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (!mDeviceList.isEmpty()) {
                    // stays true while no entry with the same address is found
                    boolean isListed = true;
                    for (int i = 0; i < mDeviceList.size(); i++) {
                        // For "Printer\nAA:BB" this gives "AA:BB"; if the new device has the same
                        // address, it is not added.
                        String find = mDeviceList.get(i).split("\n")[1];
                        if (find.equals(btd.getAddress())) {
                            isListed = false;
                            break;
                        }
                    }
                    if (isListed) {
                        mDeviceList.add(btd.getName() + "\n" + btd.getAddress());
                        mListView.add(btd.getName() + "\n" + "MAC: " + btd.getAddress());
                    }
                } else {
                    mDeviceList.add(btd.getName() + "\n" + btd.getAddress());
                    mListView.add(btd.getName() + "\n" + "MAC: " + btd.getAddress());
                }

                Log.i("BT", btd.getName() + "\n" + btd.getAddress());
                // Counts the unique entries; for example, three stored devices give "3 Printer
                // ditemukan".
                mTvCount.setText(mDeviceList.size() + " Printer ditemukan");

                // The adapter is rebuilt from a fresh array snapshot each time a device is found.
                String[] Title = mListView.toArray(new String[0]);
                CustomAdapter customAdapter = new CustomAdapter(ListDevicesBluetoothActivity.this, Title);
                mLvDevicesAvail.setAdapter(customAdapter);
                mLvDevicesAvail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Discovery may still be running, so it is cancelled before the screen
                        // closes.
                        mBluetoothAdapter.cancelDiscovery();
                        // Position i maps into mDeviceList because both lists were appended
                        // together.
                        String info = mDeviceList.get(i);
                        String[] nameAndAddress = info.split("\n");
                        Intent result = new Intent();
                        result.putExtra(EXTRA_DEVICE_ADDRESS, nameAndAddress[1]);
                        result.putExtra(EXTRA_DEVICE_NAME, nameAndAddress[0]);
                        ListDevicesBluetoothActivity.this.setResult(Activity.RESULT_OK, result);
                        // The same address and name, address first, are also posted as a
                        // PrinterEvent for any EventBus subscriber.
                        EventBus.getDefault().post(new PrinterEvent(result.getExtras().getString(EXTRA_DEVICE_ADDRESS), result.getExtras().getString(EXTRA_DEVICE_NAME)));
                        finish();
                    }
                });

            }

            // Discovery has ended, so the progress bar is hidden; devices already listed stay on
            // screen.
            if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                mPbListDevices.setVisibility(View.GONE);
            }
            Log.i("BTACTION", action);
        }
    };

    /**
     * Shows each display string in its own row; getItemId returns the position.
     */
    public class CustomAdapter extends BaseAdapter {
        private Context mContext;
        private String[] Title;
        private int[] imge;

        public CustomAdapter(Context context, String[] S) {

            mContext = context;
            this.Title = S;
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
            // Inflates a row on each call and sets its text to the string at position i.
            View row = getLayoutInflater().inflate(R.layout.item_list_devices_bluetooth, viewGroup, false);
            ((TextView) row.findViewById(R.id.item_list_devices_bluetooth_tv)).setText(Title[i]);
            return row;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_devices_bluetooth);
        Utils.changeColorStatusBar(this, R.color.primary_dark);
        ButterKnife.bind(this);
        initViews();
        setTitle("");

        // Registers the shared printer receiver for Bluetooth on/off changes; onDestroy
        // unregisters it.
        IntentFilter intentf = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(),intentf);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts discovery again each time the screen comes back to the foreground, in addition to
        // the start in initViews.
        mBluetoothAdapter.startDiscovery();

    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Cari Printer");

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mBluetoothAdapter.startDiscovery();

        // From Android N on, if location is off, a dialog explains the request and its positive
        // button opens the location settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!Utils.isLocationEnabled(this)) {
                final MaterialDialog md = DialogBuilder.showInfoDialogTitle(this,
                        "Informasi",
                        "Harap menghidupkan lokasi terlebih dahulu untuk memudahkan kami dalam mendeteksi device printer.");

                md.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent location = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(location);
                    }
                });
                md.show();
            }
        }


        mPbListDevices.setIndeterminate(true);

        // One receiver handles both found devices and the end of discovery.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);

        // Walks the bonded devices and keeps the first one whose name equals deviceName; mDevice
        // stays null if none match.
        Set<BluetoothDevice> bt = mBluetoothAdapter.getBondedDevices();
        if (bt != null){
            Iterator<BluetoothDevice> itr = bt.iterator();
            while(itr.hasNext()){
                BluetoothDevice selectedDevice = itr.next();
                if(deviceName.equals(selectedDevice.getName())){
                    mDevice = selectedDevice;
                    break;
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Releases both receivers that were registered during onCreate.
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
        // The up arrow in the toolbar behaves like back.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
