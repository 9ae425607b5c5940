/*
 * Shows the open-cashier screen: it sets up a toolbar whose back arrow acts like the back key and
 * places a BukaKasirFragment in the right-hand container. For as long as it exists, it registers
 * the shared Bluetooth printer receiver for adapter state changes. Back always returns to the
 * dashboard.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.CashierDao;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.BukaKasirFragment;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.sql.SQLException;

public class BukaKasirActivity extends BAppCompatActivity{
    private Handler handler;
    private Intent uploadIntent;
    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bukakasir);
        // Binding must follow setContentView, because the binding searches the decor view for the
        // toolbar and title.
        ButterKnife.bind(this);
        initViews();
        IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // This registration is paired with the unregister call in onDestroy. Both calls use the
        // same singleton instance.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter1);
    }

    private void initViews() {
        // Looks up the branch code for the active cashier's branch. A SQLException is only
        // printed, and view setup below still runs.
        try {
            Cashier cashier= CashierDao.getCashierDao().getActiveCashier();
            BranchDao.getBranchDao().getBranchCode(Long.valueOf(cashier.getBranchId()));
        }catch (SQLException ex){
            ex.printStackTrace();
        }
        mTvTitle.setText(R.string.buka_kasir);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        // Routes the toolbar's up arrow through onBackPressed, so it behaves exactly like the
        // hardware back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        BukaKasirFragment fragment = new BukaKasirFragment();
        // replace runs on every onCreate, so a recreated activity shows a fresh fragment in place
        // of any restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_bukakasir_flRight, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver( BtPrinterHandlerReceiver.getInstance() );
    }

    @Override
    public void onBackPressed() {
        // Back does not pop the activity stack. It starts the dashboard and finishes this
        // activity, then plays a slide animation.
        startActivity(IntentChooser.getDashboardIntent(this));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
