/*
 * Shows a review screen: onCreate sets the title and puts StrukPenjualanFragment and
 * CetakStrukFragment into two separate containers. The system back key is swallowed and only shows
 * a toast, so back never closes this activity. A Bluetooth state receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.CetakStrukFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.StrukPenjualanFragment;

public class InvoicePembayaranActivity extends BAppCompatActivity
{

    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_pembayaran);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.pembayaran_review);
        StrukPenjualanFragment summary= new StrukPenjualanFragment();
        CetakStrukFragment payment = new CetakStrukFragment();
        // Each fragment is committed in its own transaction, one container per fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_invoice_pembayaran_FLcontent0, summary).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_invoice_pembayaran_FLcontent1, payment).commit();
        final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Uses the same shared receiver instance that onDestroy unregisters, so the two calls must
        // stay paired.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    @Override
    public void onBackPressed()
    {
        // super is not called, so the activity is not finished here. The toast asks the user to
        // press the finish button instead.
        Toast.makeText(getApplicationContext(), "Silahkan Tekan Selesai...", Toast.LENGTH_SHORT).show();
    }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
  }
}
