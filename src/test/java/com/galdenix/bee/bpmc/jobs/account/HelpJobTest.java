package com.galdenix.bee.bpmc.jobs.account;

import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.app;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.dialogSaying;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.waitUntil;
import static com.galdenix.bee.bpmc.jobs.sale.SaleSetup.findText;
import static com.galdenix.bee.bpmc.jobs.sale.SaleSetup.tap;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.helper.DbHelper;
import com.galdenix.bee.bpmc.jobs.sale.SaleSetup;
import com.galdenix.bee.bpmc.util.IntentChooser;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Help: "Lepas lisensi" (detach the licence). Behind the licence row a grant writes, with the
 * login screens' rows for the stand-in's branch, operator and cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpJobTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
        Db.getInstance().init(app(), new DbHelper(app()));
        String[] account = SaleSetup.backendAccount();
        SaleSetup.login(account[0], account[1]);
        SaleSetup.licenceGranted();
    }

    @Test
    public void detachIsRefusedByTheStandInAndWithACashierSessionOpenByTheApp() throws Exception {
        Activity help = AppRun.follow(IntentChooser.getHelpIntentP(app()), 0);
        tap(findText(help.getWindow().getDecorView(), "Lepas lisensi"));
        waitUntil("the detach question", () -> dialogSaying("Apakah Anda Yakin") != null);
        AccountSteps.pressPositive(dialogSaying("Apakah Anda Yakin"));
        waitUntil("the stand-in's refusal", () -> dialogSaying("Proses Detach Lisensi Gagal") != null);
        AccountSteps.pressPositive(dialogSaying("Proses Detach Lisensi Gagal"));

        // A cashier session is opened with a starting amount of 100000, so that the second detach
        // attempt meets an open session.
        Activity open = AppRun.follow(IntentChooser.getBukaKasirIntentP(app()), 0);
        ((TextView) open.findViewById(R.id.fragment_bukakasir_etModal)).setText("100000");
        tap(open.findViewById(R.id.fragment_bukakasir_btnBukaKasir));
        // The earlier help activity is reused. No wait comes before the assertion, so the warning
        // must show without any round trip to the back end.
        tap(findText(help.getWindow().getDecorView(), "Lepas lisensi"));

        assertNotNull(dialogSaying("pastikan tutup kasir terlebih dahulu"));
    }
}
