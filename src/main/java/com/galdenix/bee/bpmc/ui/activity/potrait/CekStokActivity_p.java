/*
 * Runs the portrait stock-check screen, with a filter fragment in a side drawer and the stock list
 * fragment in the main content. It talks to those fragments through the default EventBus: it
 * receives FilterCekStokEvent to close the filter drawer and posts SortStock whenever the sort
 * direction changes. The sort menu item toggles mIsDesc and swaps its icon. The activity is
 * registered on EventBus and for Bluetooth state broadcasts from onCreate until onDestroy. Back
 * closes an open filter drawer first, and otherwise leaves for the Laporan screen.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.event.FilterCekStokEvent;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.SortStock;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.CekStokFragment_p;
import com.galdenix.bee.bpmc.ui.fragment.potrait.FilterCekStokFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.mikepenz.materialdrawer.Drawer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CekStokActivity_p extends BAppCompatActivity {

    private Drawer mDrawer;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_cekstok_nvFilter)
    DrawerLayout mFilter;
    private DrawerLayout mDrawerLayout;
    /**
     * Sort flag read by the sort menu item: its current value is posted in SortStock and then
     * flipped.
     */
    private Boolean mIsDesc = false;
    private Menu mMenu;

    /**
     * Uses EventBus's default thread mode, so it runs on whichever thread posts the event; it only
     * closes the end-side filter drawer.
     */
    @Subscribe
    public void loadItem(FilterCekStokEvent event) {
        mFilter.closeDrawer(GravityCompat.END);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cekstok_p);
        ButterKnife.bind(this);
        initViews();
        // Registration has to happen before any FilterCekStokEvent is posted, or loadItem misses
        // it; onDestroy unregisters.
        EventBus.getDefault().register(this);

        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), intentFilter);
    }

    public void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        getSupportActionBar().setTitle("Cek Stok Item");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FilterCekStokFragment_p filterCekStokFragment = new FilterCekStokFragment_p();
        CekStokFragment_p cekStokFragment_p = new CekStokFragment_p();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_cekstok_FLcontent0, filterCekStokFragment).commit();
        // The two transactions are independent commits that fill separate containers, so their
        // order doesn't matter.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_cekstok_FLcontent1, cekStokFragment_p).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sortdate, menu);
        // Posts an initial sort of true when the menu is first built, then shows the desc icon
        // while mIsDesc stays false. Traced: the first tap posts SortStock(false), shows asc and
        // sets mIsDesc to true; the second tap posts SortStock(true), shows desc and sets it back
        // to false.
        EventBus.getDefault().post(new SortStock(true));
        if (mIsDesc == false) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_desc));
            mIsDesc = false;
        }
        // Kept so onOptionsItemSelected can change the item's icon; it stays null until the menu
        // is created.
        mMenu = menu;
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_sortdate) {

            EventBus.getDefault().post(new SortStock(mIsDesc));
            if (mIsDesc == true) {
                mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_desc));
                mIsDesc = false;
            } else {
                mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_asc));
                mIsDesc = true;
            }
        }
        // Returns super's result even after the sort item is handled, and other items, such as
        // home, go straight to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open filter drawer takes the first back press, so leaving the screen needs a second
        // press.
        if (mFilter.isDrawerOpen(GravityCompat.END)) {
            mFilter.closeDrawer(GravityCompat.END);
        } else {
            // Goes to the Laporan screen instead of popping the back stack, then finishes this
            // activity.
            startActivity(IntentChooser.getLaporanIntentP(getApplicationContext()));
            finish();
            IntentChooser.backAnimation(CekStokActivity_p.this);
        }
    }
}
