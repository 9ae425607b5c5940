/*
 * Final screen of registration. Every time it becomes visible it records the "selesaidaftar"
 * status in the default shared preferences. Its one button opens the set-PIN screen, and the back
 * key is disabled so the user cannot return to the finished form.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;

public class DaftarSelesaiActivity extends BAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftarselesai);
        // The views are bound before initViews() and before any click can reach
        // onClickButtonPin().
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Utils.changeColorStatusBar(this, R.color.primary_dark);
    }

    /**
     * Hooked up through the generated binding, which debounces repeated taps.
     */
    @OnClick(R.id.activity_daftarselesai_bButtonPin)
    void onClickButtonPin() {
        Intent intent = IntentChooser.getSetPinIntent(getApplicationContext());
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The status is written on every start, not just on create, so it is set again whenever
        // the screen comes back to the front; apply() saves in the background.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString(getResources().getString(R.string.activity_status), "selesaidaftar")
                .apply();
    }

    /**
     * An empty override swallows the back key, so this activity does not finish and the
     * registration form behind it cannot be reached.
     */
    @Override
    public void onBackPressed() {
        // Prevent it from going back
    }
}
