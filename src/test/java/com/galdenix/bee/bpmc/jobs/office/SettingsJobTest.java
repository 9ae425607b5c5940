package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.util.IntentChooser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings: the opening cash preset picked in the POS settings (settings root, then POS) is the
 * amount the open-cashier screen then offers.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void openingCashPresetIsOfferedWhenOpeningTheCashier() throws Exception {
        OfficeSetup.loggedIn();
        Activity root = AppRun.follow(IntentChooser.getSettingIntentP(OfficeSetup.context()), 0);
        OfficeSetup.tapRow(root.getWindow().getDecorView(), "POS", R.id.itgrp_cv_content);
        Activity pos = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        OfficeSetup.tap(pos.findViewById(R.id.ripplecdPresetBukaKasir));
        Dialog list = ShadowDialog.getLatestDialog();
        OfficeSetup.tapRow(list.getWindow().getDecorView(), "200.000", R.id.rippleDialogSetting);

        Activity open = AppRun.follow(IntentChooser.getBukaKasirIntentP(OfficeSetup.context()), 0);

        assertEquals("200.000", ((EditText) open.findViewById(R.id.fragment_bukakasir_etModal)).getHint().toString());
    }
}
