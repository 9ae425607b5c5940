/*
 * Hosts a two-pane sales-transaction screen: a list fragment sits on the left, and the right side
 * shows either a transaction detail or a void-PIN fragment. EventBus events drive the right pane:
 * a TransaksiPenjualanEvent swaps in a detail fragment for its sale, and a ClickStatEvent with
 * clickStat true starts UploadVoidService. privilegeVoidFragment stores the reason, listener and
 * sale, shows VoidPinFragment and sets actVoid. While actVoid is set, back returns to the detail
 * pane instead of the dashboard. The sort menu item posts SortByDateTransPenjualanEvent and flips
 * its icon using mIsDesc.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.helper.DbHelper;
import com.galdenix.bee.bpmc.regevent.ClickStatEvent;
import com.galdenix.bee.bpmc.regevent.SortByDateTransPenjualanEvent;
import com.galdenix.bee.bpmc.regevent.TransaksiPenjualanEvent;
import com.galdenix.bee.bpmc.service.UploadVoidService;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.DetailTransaksiFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.TransaksiPenjualanFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.VoidPinFragment;
import com.galdenix.bee.bpmc.ui.view.PrivilegeI;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.mikepenz.materialdrawer.Drawer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransPenjualanActivity extends BAppCompatActivity {

  @BindView(R.id.main_toolbar)
  Toolbar mToolbar;

  @BindView(R.id.toolbar_main_tvTitle)
  TextView mTvTitle;


  private Drawer mDrawer;

  /**
   * Tracks the sort icon state: false means the desc icon is shown and the next tap posts false.
   * Trace: the first tap posts false and shows asc (true), and the second tap posts true and shows
   * desc (false).
   */
  private Boolean mIsDesc = false;
  private Menu mMenu;
  /**
   * The sale, reason and listener are saved by privilegeVoidFragment so that leaving the PIN
   * screen can rebuild the detail pane for the same sale.
   */
  private Sale mSale;
  private String mReason;

  private PrivilegeI mListener;

  /**
   * True only while VoidPinFragment occupies the right pane; detailTransaksiFragment clears it.
   */
  private boolean actVoid = false;

  private Intent uploadVoidIntent;

  @Override
  protected void onResume() {
    super.onResume();
    // Db is re-initialised with a fresh DbHelper on every resume, not only on first creation.
    Db.getInstance().init(this, new DbHelper(this));
    // onStop unregisters, so this re-registers when returning from the background. The guard
    // matters because onCreate and initViews also register, and EventBus rejects a second
    // registration of the same subscriber.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * Delivered on the main thread, because startService is called from here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void ClickEvent(ClickStatEvent event){
    if (event.clickStat){
      uploadVoidIntent = new Intent(this, UploadVoidService.class);
      startService(uploadVoidIntent);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_trans_penjualan);
    ButterKnife.bind(this);

    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    initViews();

  }

  private void initViews() {
    mTvTitle.setText(R.string.trans_penjualan_item);

    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));

    // The left pane always holds the transaction list; only the right pane is swapped by the
    // methods below.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.activity_transPenjualan_flLeft, new TransaksiPenjualanFragment()).commit();

    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onBackPressed() {
    // From the PIN screen, back restores the detail view for the saved sale without void access,
    // because dariVoid is false.
    if (actVoid) {
      detailTransaksiFragment(false, mSale);
    } else {
      startActivity(IntentChooser.getDashboardIntent(getApplicationContext()));
      finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Without a thread mode, EventBus runs this on the posting thread, so the fragment transaction
   * runs on whatever thread posted the event.
   */
  @Subscribe
  public void showDetail(TransaksiPenjualanEvent transEvent) {
    DetailTransaksiFragment detailTransaksiFragment = new DetailTransaksiFragment();

    detailTransaksiFragment.setmSale(transEvent.getSale());
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.activity_transPenjualan_flRight, detailTransaksiFragment).commit();
  }

  /**
   * When dariVoid is true, the reason and listener saved by privilegeVoidFragment are handed to
   * the new detail fragment through hasAccessVoid.
   */
  public void detailTransaksiFragment(boolean dariVoid, Sale sale) {
    DetailTransaksiFragment detailTransaksiFragment = new DetailTransaksiFragment();

    if (dariVoid) {
      detailTransaksiFragment.hasAccessVoid(mReason, mListener, this);
    }

    detailTransaksiFragment.setmSale(sale);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.activity_transPenjualan_flRight, detailTransaksiFragment).commit();
    // Any detail shown here ends void mode, so back then goes to the dashboard.
    actVoid = false;
  }

  public void privilegeVoidFragment(String reason, PrivilegeI listener, Sale sale) {
    actVoid = true;
    mReason = reason;
    mListener = listener;
    mSale = sale;
    VoidPinFragment voidPinFragment = new VoidPinFragment();

    voidPinFragment.setSale(sale);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.activity_transPenjualan_flRight, voidPinFragment).commit();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_sortdate, menu);
    // A sort request with true is posted every time the menu is built, before the icon state is
    // checked.
    EventBus.getDefault().post(new SortByDateTransPenjualanEvent(true));
    // mIsDesc starts false, so the desc icon is set on first build. The assignment inside keeps
    // the value it already had.
    if (!mIsDesc){
      menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_desc));
      mIsDesc = false;
    }
    mMenu = menu;
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the toolbar back arrow, so it shares the same back logic.
    switch (item.getItemId()){
      case android.R.id.home:
        onBackPressed();
        break;
      case R.id.menu_sortdate:
        //Asc at desc
        EventBus.getDefault().post(new SortByDateTransPenjualanEvent(mIsDesc));

        if (mIsDesc){
          mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_desc));
          mIsDesc = false;
        }else {
          mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_asc));
          mIsDesc = true;
        }
        break;
    }
    // For both handled cases, the superclass result is returned instead of true.
    return super.onOptionsItemSelected(item);
  }
}
