/*
 * Shows the closing screen of the PIN setup flow with fixed congratulation texts and a button that
 * opens the screen built by IntentChooser.getListAddProdukP. Each time the screen starts, it
 * records a status value in the default shared preferences. The back key is disabled, so the
 * button is the only way forward.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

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

public class SetupPinSelesaiActivity_p extends BAppCompatActivity {

    @BindView(R.id.activity_daftarselesai_bButtonPin)
    Button mButton;
    @BindView(R.id.activity_daftarselesai_tvTitle)
    TextView mTitle;
    @BindView(R.id.activity_daftarselesai_tvSubtitle)
    TextView mSubtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftarselesai_p);
        // Binding must follow setContentView so the views exist, and it must come before
        // initViews, which writes to the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Utils.changeColorStatusBar(this, R.color.primary_dark);
        mButton.setText("SIAP, LANJUTKAN");
        mTitle.setText("Selamat! Akun Beeposmu telah aktif");
        mSubtitle.setText("Sudah siap freedom bersama beepos?");
    }

    @OnClick(R.id.activity_daftarselesai_bButtonPin)
    void onClickButtonPin() {
        // The intent is built from the application context, not from this activity.
        startActivity(IntentChooser.getListAddProdukP(getApplicationContext()));
    }

    /**
     * Left empty on purpose so Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including a return from a later screen. It stores
        // "selesaisetuppin" under the key read from R.string.activity_status, and apply writes it
        // in the background.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor mPrefEditor = mPrefs.edit();
        mPrefEditor.putString(getResources().getString(R.string.activity_status), "selesaisetuppin").apply();
    }
}
