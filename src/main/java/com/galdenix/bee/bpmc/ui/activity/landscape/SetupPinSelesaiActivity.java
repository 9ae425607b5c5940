/*
 * Shows the screen that follows PIN setup, fills its title, subtitle and button with fixed text,
 * and moves on through IntentChooser when the button is tapped. Each time it starts, it records a
 * completion value in default shared preferences, and it ignores the back key.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;

public class SetupPinSelesaiActivity extends BAppCompatActivity {

    @BindView(R.id.activity_daftarselesai_tvSubtitle)
    TextView mSubtitle;

    @BindView(R.id.activity_daftarselesai_tvTitle)
    TextView mTitle;

    @BindView(R.id.activity_daftarselesai_bButtonPin)
    Button mButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftarselesai);
        // Binding must follow setContentView, since the lookups search the inflated window
        // content.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        Utils.changeColorStatusBar(SetupPinSelesaiActivity.this, R.color.primary_dark);

        // These fixed strings replace whatever text the layout defines.
        mButton.setText("SIAP, LANJUTKAN");
        mTitle.setText("Selamat! Akun Beeposmu telah aktif");
        mSubtitle.setText("Sudah siap freedom bersama beepos?");
    }

    @OnClick(R.id.activity_daftarselesai_bButtonPin)
    void onClickButtonPin() {
        // This activity is not finished here, so it stays on the back stack beneath the one
        // started.
        Intent i = IntentChooser.getListAddProduk(getApplicationContext());
        startActivity(i);
    }

    // untuk force save status activity
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // apply writes asynchronously. The key comes from a string resource, and the value is
        // rewritten on every start, including returns from the started screen.
        editor.putString(getResources().getString(R.string.activity_status), "selesaisetuppin").apply();
    }

    // untuk block onbackpress
    @Override
    public void onBackPressed() {
    }
}
