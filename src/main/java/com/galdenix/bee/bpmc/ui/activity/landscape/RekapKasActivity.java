/*
 * Cash recap screen with two panes: the left frame holds a KasItgrpFragment and the right frame
 * holds one of three cash views, chosen by KasEvent posts on the default EventBus. The activity
 * registers with EventBus and a Bluetooth state receiver in onCreate and drops both in onDestroy.
 * The sort menu posts a SortByDateRekapKasEvent carrying the current order, then flips the order
 * and its icon. Back always opens the report screen from IntentChooser.getLaporan and finishes
 * this one.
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
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.KasEvent;
import com.galdenix.bee.bpmc.regevent.SortByDateRekapKasEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.KasItgrpFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.KasKeluarFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.KasMasukFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.RekapKasFragment;
import com.galdenix.bee.bpmc.util.IntentChooser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RekapKasActivity extends BAppCompatActivity {
    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvTitle;
    /**
     * Order sent with the next sort tap; it starts ascending and flips after every post.
     */
    private Boolean mIsAsc = true;
    /**
     * Kept from onCreateOptionsMenu so the sort icon can be swapped; it is null until the menu is
     * created.
     */
    private Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rekapkas);
        EventBus.getDefault().register(this);
        // Binding must follow setContentView so the toolbar and title are found, and initViews
        // reads them right after.
        ButterKnife.bind(this);
        initViews();
        IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter1);
    }

    public void initViews() {
        mTvTitle.setText(R.string.rekap_kas_item);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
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

        // The right pane starts with the overall recap, the same fragment that KasEvent position 0
        // restores.
        RekapKasFragment rekapKasFragment = new RekapKasFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_rekapkas_FLcontent1, rekapKasFragment)
                .commit();
    }

    @Subscribe
    public void LoadItem(KasEvent event) {
        switch (event.getPosition()) {
            case 0:
                RekapKasFragment rekapKasFragment = new RekapKasFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_rekapkas_FLcontent1, rekapKasFragment)
                        .commit();
                break;
            case 1:
                KasMasukFragment kasMasukFragment = new KasMasukFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_rekapkas_FLcontent1, kasMasukFragment)
                        .commit();
                break;
            case 2:
                KasKeluarFragment kasKeluarFragment = new KasKeluarFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_rekapkas_FLcontent1, kasKeluarFragment)
                        .commit();
                break;
        }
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
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sortdate, menu);
        mMenu = menu;
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_sortdate:
                // The event carries the order before it is flipped: the first tap posts true and
                // switches the icon to descending, and the second posts false and restores the
                // ascending icon.
                EventBus.getDefault().post(new SortByDateRekapKasEvent(mIsAsc));
                if (mIsAsc) {
                    // getItem(0) takes the sort entry to be the first item of menu_sortdate.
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
