/*
 * Drives a freshly signed-up account from the branch list to the cashier list and on to the
 * operator PIN login. The branch and operator screens are built straight from the app's own
 * intents, while the cashier screen is the one the branch tap starts. Each screen is checked three
 * ways: by the activity status it saves in the default preferences, by the first row its list
 * shows once the main looper has delivered the back end's answer, and by the rows the DAOs hold
 * afterwards.
 */
package com.galdenix.bee.bpmc.jobs.account;

import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.app;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.open;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.pref;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.CashierDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.ui.activity.potrait.LoginOperatorActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.PilihCabangActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.PilihCashierActivity_p;
import com.galdenix.bee.bpmc.util.IntentChooser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Branch, cashier and operator choice. The database choice opens the branches only after a
 * granted licence, and a cashier's activation binds one; the stand-in grants none, so the test
 * starts behind the licence with the branches downloaded, and opens the operator login itself.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierChoiceJobTest {

    /**
     * The order matters. branchesDownloaded reads the user whose id the login saved under
     * pref_user and asks with that user's API key, so it has to follow loggedIn, which in turn
     * needs the email signedUpAccount made.
     */
    @Before
    public void setUp() throws Exception {
        StandIns.backend();
        AccountSteps.loggedIn(AccountSteps.signedUpAccount());
        AccountSteps.branchesDownloaded();
    }

    @Test
    public void aBranchBringsItsOperatorsAndCashiersThenTheOperatorLogsInByPin() throws Exception {
        // Built directly rather than awaited with open, because the refused licence keeps the
        // database choice from starting this screen.
        PilihCabangActivity_p branches = Robolectric.buildActivity(PilihCabangActivity_p.class,
                IntentChooser.getPilihCabangIntentP(app())).setup().get();
        assertEquals("pilihcabang", pref(R.string.activity_status));
        RecyclerView branchList = branches.findViewById(R.id.activity_pilih_cabang_rvcontent_p);
        // The list fills only after the back end answers. waitUntil runs the looper 100 ms a turn
        // for up to 400 turns before failing.
        waitUntil("the branch list", () -> branchList.getChildCount() > 0);
        assertEquals("Pusat", text(branchList, R.id.item_pilih_cabang_rvcontent_tvCabang_p));
        // After this tap, open skips any other started intents until it finds the cashier screen.
        branchList.getChildAt(0).findViewById(R.id.item_pilih_cabang_rvcontent_rl_p).performClick();

        PilihCashierActivity_p cashiers = open(PilihCashierActivity_p.class);
        assertEquals("pilihcashier", pref(R.string.activity_status));
        RecyclerView cashierList = cashiers.findViewById(R.id.activity_pilih_kasir_rvcontent_p);
        waitUntil("the cashier list", () -> cashierList.getChildCount() > 0);
        assertEquals("Kasir 1", text(cashierList, R.id.item_pilih_kasir_rvcontent_tvKasir_p));
        assertEquals("OFFLINE", text(cashierList, R.id.item_pilih_kasir_rvcontent_p_status));
        // Exactly one cashier row is expected in the database once the list has shown.
        assertEquals(1, CashierDao.getCashierDao().read().size());

        Activity login = Robolectric.buildActivity(LoginOperatorActivity_p.class,
                IntentChooser.getLoginOpratorIntentP(app())).setup().get();
        assertEquals("loginoperator", pref(R.string.activity_status));
        // Only text is typed, with no button click, so the toast checked next comes from the
        // screen reacting to the changed PIN field. "135790" is not the PIN set at sign-up.
        AccountSteps.type(login, R.id.fragment_login_etPin, "135790");
        assertEquals("User tidak Valid...", ShadowToast.getTextOfLatestToast());
        assertNull(OperatorDao.getOperatorDao().getActiveOperator());

        // The sign-up PIN. The operator then carries the name "Budi", which is the username
        // signedUpAccount sends in its first sign-up step.
        AccountSteps.type(login, R.id.fragment_login_etPin, AccountSteps.PIN);
        assertEquals("Login Sukses...", ShadowToast.getTextOfLatestToast());
        assertEquals("Budi", OperatorDao.getOperatorDao().getActiveOperator().getOperator());
    }

    /**
     * Reads only the first row, which is the one each assertion expects.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
