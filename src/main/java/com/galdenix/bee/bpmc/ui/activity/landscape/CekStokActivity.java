/*
 * Shows the stock-check screen: it places a CekStokFragment in the content container and sets up a
 * toolbar with a sort menu item. Sort requests are posted on EventBus as SortStock events for
 * other code to handle. The icon of the first menu item shows the next sort direction. While the
 * activity exists, it keeps the shared Bluetooth printer receiver registered.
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
import com.galdenix.bee.bpmc.regevent.SortStock;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.CekStokFragment;
import com.galdenix.bee.bpmc.util.IntentChooser;

import org.greenrobot.eventbus.EventBus;

public class CekStokActivity extends BAppCompatActivity{
    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvTitle;

    private Menu mMenu;
    /**
     * Toggle read by the sort item. Its value is what gets posted on the next tap, and it is then
     * flipped.
     */
    private Boolean mIsDesc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cekstok);
        ButterKnife.bind(this);
        initViews();
        IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter1);
    }

    public void initViews(){
        mTvTitle.setText(R.string.cek_stok_item);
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

        CekStokFragment cekStokFragment = new CekStokFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_cekstok_FLcontent1,
                cekStokFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back opens the report screen through IntentChooser.getLaporan and finishes this
        // activity, instead of returning to whatever came before.
        startActivity(IntentChooser.getLaporan(this));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver( BtPrinterHandlerReceiver.getInstance() );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sortdate, menu);
        // Each time the menu is created, a SortStock(true) event is posted. Because mIsDesc starts
        // false, the first item's icon is set to the descending image.
        EventBus.getDefault().post(new SortStock(true));
        if (!mIsDesc) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_desc));
            mIsDesc = false;
        }
        // The menu is kept so that onOptionsItemSelected can change the icon of item 0. That
        // handler only receives the tapped item, not the menu.
        mMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.menu_sortdate){
            // Trace: the first tap posts SortStock(false), shows the ascending icon and sets
            // mIsDesc to true. The second tap posts SortStock(true), shows the descending icon and
            // resets mIsDesc to false.
            EventBus.getDefault().post(new SortStock(mIsDesc));
            if (mIsDesc) {
                mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_desc));
                mIsDesc = false;
            } else {
                mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_asc));
                mIsDesc = true;
            }
        }
        // The superclass result is returned for every item, including the sort item handled above.
        return super.onOptionsItemSelected(item);
    }
}
