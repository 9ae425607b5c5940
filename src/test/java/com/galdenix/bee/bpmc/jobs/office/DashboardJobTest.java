/*
 * Logs in through OfficeSetup, writes the licence with SaleSetup.licenceGranted, opens the
 * portrait or landscape dashboard through IntentChooser and taps a tile. The tests then read the
 * next activity that the shadow application recorded as started, or look for a dialog. Tests that
 * open a cashier first clear the started-activity queue, so the next entry is the one that the tap
 * starts. The last test stores a different API value and runs the drawer's update-data item, then
 * checks that no progress dialog is left showing.
 */
package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.jobs.account.AccountSteps;
import com.galdenix.bee.bpmc.jobs.sale.SaleSetup;
import com.galdenix.bee.bpmc.ui.activity.landscape.BukaKasirActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.SetoranKasirActivity;
import com.galdenix.bee.bpmc.ui.activity.potrait.LaporanActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.SetoranKasirActivity_p;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.google.android.material.navigation.NavigationView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dashboard, behind the licence row that a granted licence writes: a tile opens its screen;
 * the dashboard tile opens the cashier deposit once a cashier session exists, and otherwise only
 * offers to open the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void theReportTileOpensTheReportsMenu() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        SaleSetup.licenceGranted();
        Activity dashboard = AppRun.follow(IntentChooser.getDashboardIntentP(OfficeSetup.context()), 0);

        OfficeSetup.tap(dashboard.findViewById(R.id.activity_home_p_menu_llReport));

        // The intent that the tap started is followed to build its activity, which must be the
        // reports menu.
        Activity shown = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        assertEquals(LaporanActivity_p.class, shown.getClass());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void landscapeDashboardTileOpensTheDepositOnceASessionExists() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        SaleSetup.licenceGranted();
        OfficeSetup.openCashier("100000");
        // The queue is cleared after opening the cashier, so the next started entry comes only
        // from the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity dashboard = AppRun.follow(IntentChooser.getDashboardIntent(OfficeSetup.context()), 0);

        OfficeSetup.tap(dashboard.findViewById(R.id.activity_home_p_menu_llDashboard));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent is turned into "none", so the assert reports no start as a mismatch
        // instead of throwing NullPointerException.
        assertEquals(SetoranKasirActivity.class.getName(), started == null ? "none" : started.getComponent().getClassName());
    }

    @Test
    public void phoneDashboardTileOpensOnlyTheDepositOnceASessionExists() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        SaleSetup.licenceGranted();
        OfficeSetup.openCashier("100000");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity dashboard = AppRun.follow(IntentChooser.getDashboardIntentP(OfficeSetup.context()), 0);

        OfficeSetup.tap(dashboard.findViewById(R.id.activity_home_p_menu_llDashboard));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetoranKasirActivity_p.class.getName(), started == null ? "none" : started.getComponent().getClassName());
        // With a session open, the tap must start only the deposit screen and show no offer
        // dialog.
        assertNull(AccountSteps.dialogSaying("belum memiliki riwayat transaksi"));
    }

    @Test
    public void phoneDashboardTileWithoutASessionOnlyOffersToOpenTheCashier() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        SaleSetup.licenceGranted();
        Activity dashboard = AppRun.follow(IntentChooser.getDashboardIntentP(OfficeSetup.context()), 0);

        OfficeSetup.tap(dashboard.findViewById(R.id.activity_home_p_menu_llDashboard));

        MaterialDialog offer = AccountSteps.dialogSaying("belum memiliki riwayat transaksi");
        // Before the offer is answered, nothing has started; its positive button then starts
        // BukaKasirActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        OfficeSetup.tap(offer.getActionButton(DialogAction.POSITIVE));
        assertEquals(BukaKasirActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneUpdateDataThatTheBackEndRefusesClosesItsProgressAndSaysSo() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        SaleSetup.licenceGranted();
        User user = UserDao.getUserDao().getUser();
        // The user's stored API value is replaced with "Bearer kunci-lama", which the backend
        // refuses on update.
        user.setUserApi("Bearer kunci-lama");
        UserDao.getUserDao().update(user);
        // The dashboard is opened, and its drawer's update-data item is then run through the menu
        // directly, without opening the drawer.
        Activity dashboard = AppRun.follow(IntentChooser.getDashboardIntentP(OfficeSetup.context()), 0);

        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.menu_drawer_dashboard_updateData, 0);

        // The failure dialog is waited for for up to 20.
        OfficeSetup.waitFor(() -> AccountSteps.dialogSaying("Gagal download data !") != null, 20);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Every dialog still showing must have no progress bar; because of &&
            // short-circuiting, the MaterialDialog cast is reached only for dialogs that are
            // showing.
            assertFalse(shown.isShowing() && ((MaterialDialog) shown).getProgressBar() != null);
        }
    }

}
