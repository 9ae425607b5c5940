package com.galdenix.bee.bpmc.jobs.account;

import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.dialogSaying;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.jobs.sale.SaleSetup;
import com.galdenix.bee.bpmc.ui.activity.potrait.InitialActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.PilihCabangActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.PilihDBActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.VoidPinActivity_p;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login on the start screen, then the database choice, which stops at the refused licence. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private String email;

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
        email = AccountSteps.signedUpAccount();
    }

    @Test
    public void loginOpensTheDatabaseChoiceWhichKeepsTheKeyAndStopsAtTheRefusedLicence() throws Exception {
        // loggedIn returns once the licence dialog is showing. The database choice screen it
        // returns is not needed here.
        AccountSteps.loggedIn(email);

        assertEquals(email, pref(R.string.username));
        assertEquals("pilihdb", pref(R.string.activity_status));
        List<User> users = UserDao.getUserDao().read();
        assertEquals(1, users.size());
        assertEquals(email, users.get(0).getUserName());
        // The stored API key is the login's token with the "Bearer " prefix, as branchesDownloaded
        // later sends it.
        assertTrue(users.get(0).getUserApi().startsWith("Bearer "));
        assertNotNull(dialogSaying("Maaf, Lisensi Telah Digunakan Semua"));
        // started drains every intent started so far. False means the refused licence kept the
        // branch list from opening.
        assertFalse(AccountSteps.started(PilihCabangActivity_p.class));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        InitialActivity_p initial = AccountSteps.launch(InitialActivity_p.class);
        AccountSteps.type(initial, R.id.initialactivity_etEmail, email);
        AccountSteps.type(initial, R.id.initialactivity_etPassword, AccountSteps.PASSWORD + "x");
        AccountSteps.click(initial, R.id.initialactivity_btnLogin);
        // Any toast counts as the answer, since nothing else in this test shows one.
        AccountSteps.waitUntil("the answer", () -> ShadowToast.shownToastCount() > 0);

        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountSteps.started(PilihDBActivity_p.class));
        // pref returns "" for a missing key, so this checks that no username was saved.
        assertEquals("", pref(R.string.username));
        assertTrue(UserDao.getUserDao().read().isEmpty());
    }

    @Test
    public void aWrongPasswordOnTheVoidSheetIsRefusedWithoutACrash() throws Exception {
        VoidPinActivity_p voidPin = Robolectric.buildActivity(VoidPinActivity_p.class).setup().get();
        // The click opens the bottom sheet, which getLatestDialog then picks up as the newest
        // dialog.
        AccountSteps.click(voidPin, R.id.bFullEmail);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_bottom_sheet_void_etEmail)).setText(email);
        ((EditText) sheet.findViewById(R.id.dialog_bottom_sheet_void_etPassword)).setText(AccountSteps.PASSWORD + "x");
        sheet.findViewById(R.id.fragment_bottom_sheet_dialog_bVoid).performClick();
        AccountSteps.waitUntil("the answer", () -> ShadowToast.shownToastCount() > 0);

        assertEquals("Username atau Password tidak ditemukan", ShadowToast.getTextOfLatestToast());
        // The void screen must survive the refusal and stay open rather than finish.
        assertFalse(voidPin.isFinishing());
    }

    @Test
    public void anEmailLoginWhoseOperatorIsNotOnThisDeviceIsAnsweredWithoutACrash() throws Exception {
        SaleSetup.openDatabase();
        SaleSetup.login("owner@example.com", "no-key");
        // The operator login is reached after SaleSetup has opened the database and logged in a
        // different account. The signed-up email and its correct password are then typed here.
        Activity login = AppRun.follow(IntentChooser.getLoginOpratorIntentP(AccountSteps.app()), 0);
        AccountSteps.type(login, R.id.fragment_login_etEmail, email);
        AccountSteps.type(login, R.id.fragment_login_etPassword, AccountSteps.PASSWORD);
        AccountSteps.click(login, R.id.fragment_login_btnLogin);
        AccountSteps.waitUntil("the answer", () -> ShadowToast.shownToastCount() > 0);

        assertEquals("Operator tidak ditemukan, silahkan sinkron data operator...", ShadowToast.getTextOfLatestToast());
        // The refusal is answered only by the toast; the login screen remains open.
        assertFalse(login.isFinishing());
    }
}
