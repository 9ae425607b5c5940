/*
 * Shows the portrait system-settings screen. It sets up the toolbar with a back arrow and puts a
 * system-settings fragment into the content container. Unlike the print and sync screens, it
 * registers no Bluetooth receiver and no EventBus subscriber. It does not override onBackPressed,
 * so the arrow gets whatever back handling the base class provides.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p.SettingSistemFragment_p;
import com.mikepenz.materialdrawer.Drawer;

public class SettingSistemActivity_p extends BAppCompatActivity {
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    private Drawer mDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sync_p);
        ButterKnife.bind(this);

        initViews();

    }

    public void initViews() {
        // This has to come before the getSupportActionBar() calls, which act on this toolbar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Sistem Setting");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow takes the same back path as the system key.
                SettingSistemActivity_p.this.onBackPressed();
            }
        });

        SettingSistemFragment_p settingSistemFragment_p = new SettingSistemFragment_p();

        // replace() removes any fragment already in the container before adding this one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_setting_FLcontent1, settingSistemFragment_p)
                .commit();

    }
}
