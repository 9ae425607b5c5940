/*
 * Portrait sales transaction screen. onCreate inflates the layout, binds the toolbar, joins the
 * event bus and places the transaction list fragment in its frame. Event bus membership follows
 * the visible lifetime: onStop unregisters and onResume registers again. Every register call is
 * guarded, because EventBus throws when the same subscriber registers twice. While registered, a
 * ClickStatEvent can start the void upload service, and the sort menu posts
 * SortByDateTransPenjualanEvent with a flag that alternates on each tap.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.helper.DbHelper;
import com.galdenix.bee.bpmc.regevent.ClickStatEvent;
import com.galdenix.bee.bpmc.regevent.SortByDateTransPenjualanEvent;
import com.galdenix.bee.bpmc.service.UploadVoidService;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.TransaksiPenjualanFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Portrait sales transaction screen. It shows only the transaction list; a sale's detail opens
 * in DetailTransaksiActivity_p, started by the list adapter.
 */
public class TransPenjualanActivity_p extends BAppCompatActivity {
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;

    private Boolean mIsDesc = false;
    private Menu mMenu;
    private Intent uploadVoidIntent;

    @Override
    protected void onResume() {
        super.onResume();
        // The shared Db is initialised with a new DbHelper for this context on every resume.
        Db.getInstance().init(this, new DbHelper(this));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread. Only a true clickStat starts UploadVoidService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ClickEvent(ClickStatEvent event) {
        if (event.clickStat) {
            // The intent is kept in a field, and each true event starts the service again with a
            // new intent.
            uploadVoidIntent = new Intent(this, UploadVoidService.class);
            startService(uploadVoidIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_penjualan_p);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.trans_penjualan_item);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_transPenjualan_flLeft, new TransaksiPenjualanFragment_p()).commit();
        // This is the second guarded register call during onCreate. onCreate has already
        // registered, so this call does nothing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the dashboard, with the intent built from the application context.
        // This activity is finished, so it does not stay on the stack.
        startActivity(IntentChooser.getDashboardIntentP(getApplicationContext()));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the bus on stop means sort and click events posted while the screen is hidden
        // are not received here. onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sortdate, menu);
        // Posts true once each time the menu is built, and sets item 0 to the descending icon
        // while mIsDesc is still false.
        EventBus.getDefault().post(new SortByDateTransPenjualanEvent(true));
        if (!mIsDesc) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_desc));
            mIsDesc = false;
        }
        // Kept so later taps can change the icon of item 0 without the menu being passed in again.
        mMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handled here because this screen sets no navigation click listener on its toolbar.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_sortdate:
                // Trace from the initial false: the first tap posts false, shows the ascending
                // icon and stores true. The second tap posts true, shows the descending icon and
                // stores false.
                EventBus.getDefault().post(new SortByDateTransPenjualanEvent(mIsDesc));
                if (mIsDesc) {
                    mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_desc));
                    mIsDesc = false;
                } else {
                    mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_asc));
                    mIsDesc = true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
