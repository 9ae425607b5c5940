/*
 * Shows the screen that follows completed registration, colours the status bar and offers a button
 * that opens the set-PIN screen. Every time the screen starts, it records "selesaidaftar" under
 * the activity_status preference key. The back key does nothing here.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;

public class DaftarSelesaiActivity_p extends BAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftarselesai_p);
        // Needed for the @OnClick handler to be attached through
        // DaftarSelesaiActivity_p_ViewBinding.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        Utils.changeColorStatusBar(this, R.color.primary_dark);
    }

    @OnClick(R.id.activity_daftarselesai_bButtonPin)
    void onClickButtonPin() {

        // This activity is not finished, so it stays below the set-PIN screen on the back stack.
        startActivity(IntentChooser.getSetPinIntentP(getApplicationContext()));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Written in onStart, so the status is stored again each time the screen becomes visible;
        // apply saves to disk asynchronously.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putString(getResources().getString(R.string.activity_status), "selesaidaftar").apply();
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

}
