/*
 * Shows the close-cashier screen: a toolbar with a back arrow and a TutupKasirFragment in the
 * right frame. While the activity exists, it keeps the shared BtPrinterHandlerReceiver registered
 * for Bluetooth adapter state changes. Back, from the toolbar or the device, always opens the
 * dashboard and finishes this activity.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.TutupKasirFragment;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.mikepenz.materialdrawer.Drawer;

import java.sql.SQLException;

public class TutupKasirActivity extends BAppCompatActivity {

  @BindView(R.id.main_toolbar)
  Toolbar mToolbar;

  @BindView(R.id.toolbar_main_tvTitle)
  TextView mTvTitle;

  private Drawer mDrawer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tutupkasir);
    ButterKnife.bind(this);


    initViews();

    // The receiver is the same singleton that onDestroy unregisters, so the two calls must stay
    // paired.
    IntentFilter filterState = new IntentFilter(
        "android.bluetooth.adapter.action.STATE_CHANGED");
    registerReceiver(
        BtPrinterHandlerReceiver.getInstance(),
        filterState
    );
  }


  private void initViews() {

    try {
      // The branch code looked up here is discarded. A SQLException is only printed, and the
      // screen setup continues.
      Cashier activeCashier = CashierDao.getCashierDao().getActiveCashier();
      BranchDao.getBranchDao().getBranchCode(Long.valueOf(activeCashier.getBranchId()));
    } catch (SQLException e) {
      e.printStackTrace();
    }
    mTvTitle.setText(R.string.tutup_kasir);

    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));

    // Routes the toolbar arrow through onBackPressed so both back paths act the same.
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    getSupportFragmentManager().beginTransaction()
        .replace(R.id.activity_tutupkasir_flRight, new TutupKasirFragment()).commit();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
  }


  @Override
  public void onBackPressed() {
    startActivity(IntentChooser.getDashboardIntent(getApplicationContext()));
    // finish removes this screen from the stack, so the dashboard is not layered above it.
    finish();
    IntentChooser.backAnimation(this);
  }

}
