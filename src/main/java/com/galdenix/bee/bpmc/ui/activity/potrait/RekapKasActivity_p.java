/*
 * Portrait cash recap screen. onCreate inflates the layout, joins the event bus, sets up the
 * toolbar and loads both frames, with the second starting on the recap fragment. While the
 * activity exists, KasEvent posts swap the second frame between the recap, cash-in and cash-out
 * fragments. The sort menu item posts SortByDateRekapKasEvent with a direction that alternates on
 * each tap. Back always leads to the Laporan screen from IntentChooser. The event bus registration
 * and the Bluetooth state receiver both last from onCreate to onDestroy.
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

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.KasEvent;
import com.galdenix.bee.bpmc.regevent.SortByDateRekapKasEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.KasItgrpFragment;
import com.galdenix.bee.bpmc.ui.fragment.potrait.KasKeluarFragment_p;
import com.galdenix.bee.bpmc.ui.fragment.potrait.KasMasukFragment_p;
import com.galdenix.bee.bpmc.ui.fragment.potrait.RekapKasFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Portrait cash recap screen. The group list (KasItgrpFragment, which has no portrait variant)
 * sits in the first container, and the second holds one of three fragments picked by KasEvent.
 */
public class RekapKasActivity_p extends BAppCompatActivity {

    Toolbar mToolbar;

    /**
     * Direction sent with the next sort tap. It starts ascending and flips after each post.
     */
    private Boolean mIsAsc = true;
    private Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rekapkas_p);
        // Registered here and released only in onDestroy, so KasEvent is handled even while the
        // screen is stopped.
        EventBus.getDefault().register(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_p);
        initViews();
        IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Lets the shared printer receiver see the Bluetooth adapter being switched on or off
        // until onDestroy releases it.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter1);
    }

    public void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.rekap_kas_item);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        // The toolbar arrow is routed to onBackPressed, so it leads to the Laporan screen like the
        // device back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        KasItgrpFragment kasItgrpFragment = new KasItgrpFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_rekapkas_FLcontent0, kasItgrpFragment)
                .commit();
        // This is the same fragment that KasEvent position 0 installs, so the screen opens on the
        // recap view.
        RekapKasFragment_p rekapKasFragment = new RekapKasFragment_p();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_rekapkas_FLcontent1, rekapKasFragment)
                .commit();
    }

    /**
     * Position 0 shows the recap, 1 shows cash in and 2 shows cash out. Any other position leaves
     * the second container unchanged.
     */
    @Subscribe
    public void LoadItem(KasEvent event) {
        // No threadMode is given, so EventBus calls this method on the thread that posted the
        // event. The fragment transactions here expect that thread to be the main thread.
        switch (event.getPosition()) {
            case 0:
                RekapKasFragment_p rekapKasFragment = new RekapKasFragment_p();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_rekapkas_FLcontent1, rekapKasFragment)
                        .commit();
                break;
            case 1:
                KasMasukFragment_p kasMasukFragment = new KasMasukFragment_p();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_rekapkas_FLcontent1, kasMasukFragment)
                        .commit();
                break;
            case 2:
                KasKeluarFragment_p kasKeluarFragment = new KasKeluarFragment_p();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_rekapkas_FLcontent1, kasKeluarFragment)
                        .commit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts the Laporan screen and finishes this one instead of popping. The slide
        // transition comes after finish so that it applies to this exit.
        startActivity(IntentChooser.getLaporanIntentP(this));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sortdate, menu);
        // Kept so onOptionsItemSelected can change the icon of item 0. It is set before any menu
        // item can be tapped.
        mMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_sortdate:
                // The event carries the direction before it flips. For example, the first tap
                // posts true, shows the descending icon and stores false. The second tap posts
                // false, shows the ascending icon and stores true.
                EventBus.getDefault().post(new SortByDateRekapKasEvent(mIsAsc));
                if (mIsAsc) {
                    mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_desc));
                    mIsAsc = false;
                } else {
                    mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_asc));
                    mIsAsc = true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
