/*
 * Product transaction recap screen: the left frame holds a FilterRekapTransFragment and the right
 * holds a RekapTransProdukFragment, and the filter menu icon also shows a new
 * FilterRekapTransFragment as a dialog. A Bluetooth state receiver is registered in onCreate and
 * unregistered in onDestroy. Back opens the report screen from IntentChooser.getLaporan and
 * finishes this one.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.FilterRekapTransFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.RekapTransProdukFragment;
import com.galdenix.bee.bpmc.util.IntentChooser;

public class RekapTransProdukActivity extends BAppCompatActivity {

    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rekap_trans_produk);
        ButterKnife.bind(this);
        initViews();
        IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter1);
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound toolbar and title.
     */
    private void initViews() {
        mTvTitle.setText(R.string.rekap_trans_produk_item);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each frame is filled by its own commit, and replace discards whatever the frame held
        // before.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_rekapTransProduk_flLeft, new FilterRekapTransFragment()).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_rekapTransProduk_flRight, new RekapTransProdukFragment()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_p, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_filter_p_icon:
                // The dialog is a separate instance from the one in the left pane, and the tag
                // "dialog rekap" identifies it in the fragment manager.
                FilterRekapTransFragment filterRekapTransFragment = new FilterRekapTransFragment();
                filterRekapTransFragment.show(getSupportFragmentManager(), "dialog rekap");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(IntentChooser.getLaporan(this));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }
}
