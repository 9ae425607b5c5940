/*
 * Shows the activity_kategoriprinterdapur layout, binds its views and then calls initViews, which
 * does no work, so the screen displays only what the layout defines.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;

public class KategoriPrinterDapur extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategoriprinterdapur);

        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
    }
}
