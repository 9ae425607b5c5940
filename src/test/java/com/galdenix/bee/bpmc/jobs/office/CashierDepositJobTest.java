/*
 * Sets up a logged-in user, an open cashier with 100000 and recorded sales through OfficeSetup,
 * opens the portrait cashier deposit screen through IntentChooser and AppRun.follow, then reads
 * the texts it shows. The first test traces the totals by payment type, the second the info panel,
 * and the third checks that a closed deposit screen keeps its figures after a session is picked on
 * a later one.
 */
package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.util.IntentChooser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reports: the cashier deposit screen shows the totals of the open session's sales by payment
 * type, with the void sale counted apart.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierDepositJobTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void depositScreenShowsTheSessionTotals() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000", "Es Teh", "5000");
        Posses posses = OfficeSetup.openCashier("100000");
        // Cash sales come to 2 × 15000 + 5000 = 35000, debit to 3 × 5000 = 15000, and a voided
        // 15000 cash sale is recorded apart.
        OfficeSetup.sell(posses, "tunai", false, "Nasi Goreng", 2, 15000, "Es Teh", 1, 5000);
        OfficeSetup.sell(posses, "Debit Card", false, "Es Teh", 3, 5000);
        OfficeSetup.sell(posses, "tunai", true, "Nasi Goreng", 1, 15000);

        Activity screen = AppRun.follow(IntentChooser.getSetoranKasirP(OfficeSetup.context()), 0);

        // The void is left out of the cash total, non-cash equals the debit 15,000, there are two
        // successful transactions and one void, and the average order is (35000 + 15000) / 2 =
        // 25,000.
        assertEquals("Rp. 35,000", text(screen, R.id.activity_rekap_setoran_kasir_p_tvTotalTunai));
        assertEquals("Rp. 15,000", text(screen, R.id.activity_rekap_setoran_kasir_p_tvTotalDebit));
        assertEquals("Rp. 15,000", text(screen, R.id.activity_rekap_setoran_kasir_p_tvTotalNonTunai));
        assertEquals("2", text(screen, R.id.activity_rekap_setoran_kasir_p_tvTotalTransSuccess));
        assertEquals("1", text(screen, R.id.activity_rekap_setoran_kasir_p_tvTotalTransVoid));
        assertEquals("Rp. 25,000", text(screen, R.id.activity_rekap_setoran_kasir_p_tvAvgOrder));
    }

    @Test
    public void theInfoPanelShowsUntilItIsClosed() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        OfficeSetup.openCashier("100000");
        Activity first = AppRun.follow(IntentChooser.getSetoranKasirP(OfficeSetup.context()), 0);
        View info = first.findViewById(R.id.activity_rekap_setoran_kasir_p_llInfo);
        assertTrue(info.isShown());

        // Tapping the panel closes it, and the deposit screen opened afterwards must not show it
        // either, so the closed state carries over to later screens.
        OfficeSetup.tap(info);
        Activity again = AppRun.follow(IntentChooser.getSetoranKasirP(OfficeSetup.context()), 0);

        assertFalse(info.isShown());
        assertFalse(again.findViewById(R.id.activity_rekap_setoran_kasir_p_llInfo).isShown());
    }

    @Test
    public void aClosedDepositScreenNoLongerTakesTheSessionPickedLater() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        Posses posses = OfficeSetup.openCashier("100000");
        Activity closed = AppRun.follow(IntentChooser.getSetoranKasirP(OfficeSetup.context()), 0);
        // The total shown before the sale is kept, so it can be compared with what the closed
        // screen shows at the end.
        String shown = text(closed, R.id.activity_rekap_setoran_kasir_p_tvTotalTunai);
        closed.onBackPressed();
        // Clearing the started-activity queue means the next getNextStartedActivity call returns
        // the sessions list opened from the menu.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        OfficeSetup.sell(posses, "tunai", false, "Nasi Goreng", 2, 15000);

        Activity deposit = AppRun.follow(IntentChooser.getSetoranKasirP(OfficeSetup.context()), 0);
        assertTrue(closed.isDestroyed());
        shadowOf(deposit).clickMenuItem(R.id.menu_list_icon);
        Activity sessions = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        // The sessions list is waited for until a session row exists, and then that row is tapped.
        OfficeSetup.waitFor(() -> sessions.findViewById(R.id.item_list_posses_ll) != null, 10);
        OfficeSetup.tap(sessions.findViewById(R.id.item_list_posses_ll));

        // The destroyed screen must still show its old cash total, even though a sale was made and
        // a session was picked on the new screen.
        assertEquals(shown, text(closed, R.id.activity_rekap_setoran_kasir_p_tvTotalTunai));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
