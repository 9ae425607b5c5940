/*
 * Drives the portrait dashboard through a logout attempt before and after the sale is uploaded.
 * Each attempt checks the dialog text, whether a new activity starts, and the stored active
 * operator. The setup order matters: the operator, product and cashier session come first, then
 * the sale, then the licence row so the dashboard can open. The started-activity queue is emptied
 * last, so later checks see only activities the logout itself starts.
 */
package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.jobs.sale.SaleSetup;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.ui.activity.potrait.LoginOperatorActivity_p;
import com.galdenix.bee.bpmc.util.IntentChooser;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Operator logout from the dashboard: refused while a sale is not uploaded; after the upload it
 * asks, then leaves the operator logged out on the PIN login screen. (The dashboard opens behind
 * the licence row that a licence grant writes.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class OperatorLogoutJobTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every scenario starts from the backend StandIns prepares.
        StandIns.backend();
    }

    @Test
    public void logoutIsRefusedWhileASaleIsUnsentAndDoneAfterItsUpload() throws Exception {
        OfficeSetup.loggedIn("Es Jeruk", "8000");
        OfficeSetup.sell(OfficeSetup.openCashier("100000"), "tunai", false, "Es Jeruk", 1, 8000);
        SaleSetup.licenceGranted();
        Application app = RuntimeEnvironment.getApplication();
        // Empties the queue of started activities so the null check after the refusal cannot pick
        // up an intent left over from setup.
        shadowOf(app).clearNextStartedActivities();
        Activity dashboard = AppRun.follow(IntentChooser.getDashboardIntentP(OfficeSetup.context()), 0);

        OfficeSetup.tap(dashboard.findViewById(R.id.activity_home_p_menu_tvPen));
        MaterialDialog refused = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Anda tidak dapat logout pastikan seluruh data transkasi telah ter-sync !",
                refused.getContentView().getText().toString());
        OfficeSetup.tap(refused.getActionButton(DialogAction.POSITIVE));
        // Confirming the refusal must start no activity; an intent queued here would mean logout
        // went ahead anyway.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The upload clears the unsent sale, so the same menu tap now shows the confirmation
        // dialog instead of the refusal.
        OfficeSetup.upload();
        OfficeSetup.tap(dashboard.findViewById(R.id.activity_home_p_menu_tvPen));
        OfficeSetup.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // The intent the confirmation queued is run until its activity is shown, so its class and
        // the dashboard's finishing state can be checked.
        Activity login = AppRun.follow(shadowOf(app).getNextStartedActivity(), 0);

        assertTrue(login instanceof LoginOperatorActivity_p);
        assertTrue(dashboard.isFinishing());
        // No active operator left in the database shows the logout cleared the session, not only
        // the screen.
        assertNull(OperatorDao.getOperatorDao().getActiveOperator());
    }
}
