package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;

public class KategoriPrinterDapur extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.activity_kategoriprinterdapur);

        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
    }
}
