/*
 * Dialog builder that lists the phone's bonded Bluetooth devices in a RecyclerView and reports the
 * one the user taps. The constructor inflates the custom layout, fills the adapter from the
 * default adapter's bonded set, then wires the close button. initViews must run before loadData,
 * because loadData uses the views and the adapter that initViews creates. Tapping a row stores
 * that device, passes it to the callback if one is set, and dismisses the dialog that build()
 * saved. When Bluetooth is off or no device is bonded, an info text takes the place of the list.
 */
package com.galdenix.bee.lib.ui.picker.dialog;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.lib.R;
import com.galdenix.bee.lib.ui.picker.callback.BtPickerCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BtPickerDialog extends MaterialDialog.Builder{
    private RecyclerView mRvContent;
    private RvContentAdapter mRvContentAdapter;
    private BluetoothAdapter mBtAdapter;
    /**
     * Last device tapped; only the row click listener writes it.
     */
    private BluetoothDevice mBluetoothDeviceSelected;
    private BtPickerCallback mCallback;
    /**
     * Stays null until build() runs; the row click listener checks it before dismissing.
     */
    private MaterialDialog mDialog;
    private TextView mTvInfo;

    public BtPickerDialog(Context context) {
        super(context);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        initViews();
        loadData();
        initListeners();
    }

    public void setBtPickerCallback(BtPickerCallback btPickerCallback){
        this.mCallback = btPickerCallback;
    }

    private void initListeners(){
        onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
    }

    private void loadData(){
        // The bonded set is copied into a list because the adapter looks up rows by position.
        Set<BluetoothDevice> bluetoothDevices = mBtAdapter.getBondedDevices();
        List<BluetoothDevice> bluetoothDeviceList = new ArrayList<>();
        for(BluetoothDevice device : bluetoothDevices){
            bluetoothDeviceList.add(device);
        }
        // The adapter is filled whatever the Bluetooth state; the visibility switches below decide
        // whether the list is seen.
        mRvContentAdapter.generate(bluetoothDeviceList);

        //info display
        if(mBtAdapter.isEnabled()){
            // With Bluetooth on, an empty bonded set shows the pairing hint in place of the list.
            // For example, zero devices hides mRvContent and shows info_pleasepairbt.
            if(bluetoothDevices.size() == 0){
                mTvInfo.setVisibility(View.VISIBLE);
                mRvContent.setVisibility(View.GONE);
                mTvInfo.setText(R.string.info_pleasepairbt);
            }else{
                mTvInfo.setVisibility(View.GONE);
                mRvContent.setVisibility(View.VISIBLE);
            }
        }else{
            // With Bluetooth off, the list is always hidden and the disabled notice shown,
            // whatever devices are bonded.
            mTvInfo.setVisibility(View.VISIBLE);
            mRvContent.setVisibility(View.GONE);
            mTvInfo.setText(R.string.info_btdisabled);
        }
    }

    private void initViews(){
        // customView(int, true) inflates the layout into the builder's customView field, which the
        // findViewById calls below read, and the true wraps it in a scroll view.
        customView(R.layout.dialog_btpicker, true);
        mRvContent = (RecyclerView) customView.findViewById(R.id.btpicker_rvContent);
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentAdapter = new RvContentAdapter();
        mRvContent.setAdapter(mRvContentAdapter);
        mTvInfo = (TextView) customView.findViewById(R.id.dialog_btpicker_tvInfo);
        title(R.string.btpickerdialog_title);
        positiveText(R.string.close);
    }

    @Override
    public MaterialDialog build() {
        // The built dialog is kept so a row click can dismiss it.
        mDialog = super.build();
        return mDialog;
    }

    /**
     * Adapter over the device list. generate swaps in a new list and redraws every row.
     */
    private class RvContentAdapter extends RecyclerView.Adapter<RvContentAdapter.ViewHolder>{
        private List<BluetoothDevice> mBluetoothDeviceList = new ArrayList<>();

        class ViewHolder extends RecyclerView.ViewHolder{
            TextView tvBtMac, tvBtName;
            CardView cv;

            public ViewHolder(View itemView) {
                super(itemView);
                tvBtMac = (TextView) itemView.findViewById(R.id.btpicker_rvContent_tvBtMac);
                tvBtName = (TextView) itemView.findViewById(R.id.btpicker_rvContent_tvBtName);
                cv = (CardView) itemView.findViewById(R.id.btpicker_rvContent_cv);
            }
        }

        public void generate(List<BluetoothDevice> bluetoothDeviceList){
            // Keeps the caller's list reference rather than a copy.
            this.mBluetoothDeviceList = bluetoothDeviceList;
            notifyDataSetChanged();
        }

        @Override
        public RvContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches each row itself.
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.row_btpicker_rvcontent, parent, false));
        }

        @Override
        public void onBindViewHolder(RvContentAdapter.ViewHolder holder, final int position) {
            BluetoothDevice bluetoothDevice = mBluetoothDeviceList.get(position);

            holder.tvBtMac.setText(bluetoothDevice.getAddress());
            holder.tvBtName.setText(bluetoothDevice.getName());
            holder.cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the device at the position captured when the row was bound,
                    // notifies the callback, and only then dismisses.
                    mBluetoothDeviceSelected = mBluetoothDeviceList.get(position);

                    if(mCallback != null)
                        mCallback.onDevicePicked(mBluetoothDeviceSelected);

                    if(mDialog != null)
                        mDialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBluetoothDeviceList.size();
        }
    }
}
