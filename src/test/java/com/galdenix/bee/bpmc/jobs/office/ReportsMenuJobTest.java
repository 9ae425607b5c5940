/*
 * Opens the portrait reports menu afresh for each of five entries, taps the entry and runs the
 * activity it starts. It then checks that screen's class, that it is not finishing and that its
 * title text is shown. entries, screens and titles are parallel arrays read with the same index.
 */
package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.ui.activity.potrait.CekStokActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.ManualUploadActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.RekapKasActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.RekapTransProdukActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p.SettingNewActivity_p;
import com.galdenix.bee.bpmc.util.IntentChooser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reports menu: each entry opens its screen, which stays open and shows its title. */
@RunWith(RobolectricTestRunner.class)
public class ReportsMenuJobTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        // Index i in entries, screens and titles describes the same menu entry; reordering one
        // array alone mismatches every check from that index on, and a shorter screens or titles
        // array throws.
        int[] entries = {R.id.activity_home_p_menu_llLapCekStok, R.id.activity_home_p_menu_llLapRekapTrans,
                R.id.activity_home_p_menu_llLapRekapKas, R.id.activity_home_p_menu_llLapManualUpload,
                R.id.activity_home_p_menu_llSettings};
        Class<?>[] screens = {CekStokActivity_p.class, RekapTransProdukActivity_p.class, RekapKasActivity_p.class,
                ManualUploadActivity_p.class, SettingNewActivity_p.class};
        String[] titles = {"Cek Stok Item", "Rekap Transaksi Produk", "Rekap Kas", "Sinkronisasi Manual", "Settings"};

        for (int i = 0; i < entries.length; i++) {
            // A new menu is opened on each pass, so the next started activity is always the one
            // this pass's tap launched.
            Activity menu = AppRun.follow(IntentChooser.getLaporanIntentP(OfficeSetup.context()), 0);
            OfficeSetup.tap(menu.findViewById(entries[i]));
            Activity shown = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);

            assertEquals(screens[i], shown.getClass());
            // The title is the failure message, naming the entry whose screen closed or lacked its
            // title.
            assertFalse(titles[i], shown.isFinishing());
            assertNotNull(titles[i], OfficeSetup.findText(shown.getWindow().getDecorView(), titles[i]));
        }
    }
}
