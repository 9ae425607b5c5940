/*
 * Drives the sign-up screens under Robolectric against the backend returned by StandIns.backend(),
 * and checks the activity_status preference, the stored user and the form's messages and buttons.
 * The helpers build on each other: companyForm fills and sends the contact part of the portrait
 * form and waits for its company part; register finishes that part and opens the SMS step;
 * enterCode and pressPin feed the four code boxes and the PIN pad. businessTypes swaps the
 * backend's business_types entry while holding its state object's monitor and returns the old
 * entry, which the tests put back in a finally block. setUp calls StandIns.backend() before every
 * test.
 */
package com.galdenix.bee.bpmc.jobs.account;

import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.click;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.dialogSaying;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.open;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.pref;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.type;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.CityDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.ui.activity.landscape.DaftarActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.InitialActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.VerifSmsActivity;
import com.galdenix.bee.bpmc.ui.activity.potrait.DaftarActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.DaftarSelesaiActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.InitialActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.SetupPinActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.SetupPinSelesaiActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.VerifDbActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.VerifSmsActivity_p;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.sql.SQLException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Sign-up: contact and company forms, the SMS code, the database check and the PIN that ends it, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void signUpGoesFromTheFormsThroughTheSmsCodeToTheFinishedAccount() throws Exception {
        // register leaves the app on the SMS step, and "verifsms" in activity_status marks that
        // step.
        VerifSmsActivity_p sms = register();
        assertEquals("verifsms", pref(R.string.activity_status));
        // The right code comes from AccountSteps.smsCode, keyed by the registration id that
        // sign-up stored in preferences, so no SMS has to arrive.
        enterCode(sms, AccountSteps.smsCode(pref(R.string.pref_data_register_regid)));

        // Each later screen is opened in turn, and after each one activity_status must hold that
        // step's own value, so the status is checked at every step of the path.
        open(VerifDbActivity_p.class);
        assertEquals("verifdb", pref(R.string.activity_status));
        DaftarSelesaiActivity_p done = open(DaftarSelesaiActivity_p.class);
        assertEquals("selesaidaftar", pref(R.string.activity_status));
        // The PIN button on the finished screen leads to the PIN screen that the next line opens.
        click(done, R.id.activity_daftarselesai_bButtonPin);

        SetupPinActivity_p pin = open(SetupPinActivity_p.class);
        // The PIN is pressed twice: once to set it and once to repeat it; the second entry must
        // match the first.
        pressPin(pin, AccountSteps.PIN);
        pressPin(pin, AccountSteps.PIN);

        open(SetupPinSelesaiActivity_p.class);
        assertEquals("selesaisetuppin", pref(R.string.activity_status));
        // Sign-up must end with exactly one stored user, and its API value must carry the "Bearer
        // " prefix.
        List<User> users = UserDao.getUserDao().read();
        assertEquals(1, users.size());
        assertTrue(users.get(0).getUserApi().startsWith("Bearer "));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheRightOneThenAccepted() throws Exception {
        VerifSmsActivity_p sms = register();
        String code = AccountSteps.smsCode(pref(R.string.pref_data_register_regid));
        // The wrong code is the right one plus one, modulo 10000 and padded to four digits, so it
        // always differs and still fills four boxes: "0420" gives "0421", and "9999" gives (9999 +
        // 1) % 10000 = 0, formatted "0000".
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);

        enterCode(sms, wrong);
        // The refusal dialog is polled for rather than expected at once, and it is dismissed only
        // after it shows.
        waitUntil("the refusal", () -> dialogSaying("Kode verifikasi salah") != null);
        AccountSteps.pressPositive(dialogSaying("Kode verifikasi salah"));
        // After the refusal the fourth box is empty, the registration id is still stored and no
        // serial is stored yet, so the sign-up survives a wrong code.
        assertEquals("", ((EditText) sms.findViewById(R.id.activity_verifsms_code4)).getText().toString());
        assertNotEquals("", pref(R.string.pref_data_register_regid));
        assertEquals("", pref(R.string.pref_data_verifdb_serial));

        // The right code, entered on the same screen, must then reach the database-check step with
        // a serial stored.
        enterCode(sms, code);
        open(VerifDbActivity_p.class);
        assertNotEquals("", pref(R.string.pref_data_verifdb_serial));
    }

    @Test
    public void theContactFormHoldsBackAShortPhoneAndAWeakOrUnmatchedPassword() throws Exception {
        InitialActivity_p initial = AccountSteps.launch(InitialActivity_p.class);
        click(initial, R.id.initialactivity_btnDaftar);
        DaftarActivity_p form = open(DaftarActivity_p.class);
        type(form, R.id.activity_daftar_EtNama, "Budi Santoso");
        type(form, R.id.activity_daftar_EtEmail, "budi@toko.example");
        // "81234" has only five digits and does not start with 0, so it breaks the phone rule
        // asserted below.
        type(form, R.id.activity_daftar_EtTelp, "81234");
        // The two passwords differ, and "rahasia1" has no capital letter, so both password
        // messages must show.
        type(form, R.id.activity_daftar_etPassword1, "rahasia1");
        type(form, R.id.activity_daftar_etPassword2, "rahasia2");
        assertEquals("*Angka harus lebih dari 9 digit & Harus diawali dengan angka 0", text(form, R.id.activity_daftar_tvMsgTelp));
        assertEquals("*Password minimal 8 digit & memiliki minimal 1 huruf kapital, 1 angka", text(form, R.id.activity_daftar_tvMsgPassword1));
        assertEquals("*Password tidak cocok", text(form, R.id.activity_daftar_tvMsgPassword2));
        // While any of the three messages stands, the register button is not clickable.
        assertFalse(form.findViewById(R.id.activity_daftar_bRegister).isClickable());

        // "081234567890" has twelve digits and starts with 0, and AccountSteps.PASSWORD typed in
        // both boxes meets the strength rule and matches, so the button becomes clickable.
        type(form, R.id.activity_daftar_EtTelp, "081234567890");
        type(form, R.id.activity_daftar_etPassword1, AccountSteps.PASSWORD);
        type(form, R.id.activity_daftar_etPassword2, AccountSteps.PASSWORD);
        assertTrue(form.findViewById(R.id.activity_daftar_bRegister).isClickable());
    }

    @Test
    public void theFormListsTheCitiesWhenTheirDownloadEndsAfterItsTenSecondWait() throws Exception {
        InitialActivity_p initial = AccountSteps.launch(InitialActivity_p.class);
        click(initial, R.id.initialactivity_btnDaftar);
        DaftarActivity_p form;
        // the stand-in answers nothing while its state is held: the download outlasts the form's 10 s wait
        synchronized (ReflectionHelpers.getField(StandIns.backend(), "state")) {
            form = open(DaftarActivity_p.class);
            AccountSteps.idle(Duration.ofSeconds(10));
        }
        // Once the synchronized block ends, the held download can finish; the test passes only if
        // the form still fills the city list after its own wait has run out.
        AutoCompleteTextView city = form.findViewById(R.id.activity_daftar_ActCity);
        waitUntil("the cities", () -> city.getAdapter() != null && city.getAdapter().getCount() > 0);
    }

    @Test
    public void anInsecurePinOrAnUnmatchedRepeatIsRefused() throws Exception {
        // Writing "setpin" to activity_status before launch puts the app straight on the PIN step
        // without signing up first.
        PreferenceManager.getDefaultSharedPreferences(AccountSteps.app()).edit()
                .putString(AccountSteps.app().getString(R.string.activity_status), "setpin").commit();
        SetupPinActivity_p pin = AccountSteps.launch(SetupPinActivity_p.class);

        // "123456" is refused with a dialog; after it is dismissed, a one-second pause lets the
        // screen settle before the next entry.
        pressPin(pin, "123456");
        AccountSteps.pressPositive(dialogSaying("PIN tidak aman"));
        AccountSteps.idle(Duration.ofSeconds(1));
        // A valid PIN followed by a different repeat must give the mismatch toast, start no finish
        // screen and leave activity_status at "setpin".
        pressPin(pin, AccountSteps.PIN);
        pressPin(pin, "246811");
        assertEquals("Pin tidak cocok", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountSteps.started(SetupPinSelesaiActivity_p.class));
        assertEquals("setpin", pref(R.string.activity_status));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void theLandscapeSmsStepShowsItsTitleOnce() throws Exception {
        // The qualifiers select a 1280 by 800 landscape configuration, so the landscape
        // VerifSmsActivity is launched, and its title must appear exactly once among the visible
        // texts.
        PreferenceManager.getDefaultSharedPreferences(AccountSteps.app()).edit()
                .putString(AccountSteps.app().getString(R.string.activity_status), "verifsms").commit();
        VerifSmsActivity sms = AccountSteps.launch(VerifSmsActivity.class);
        assertEquals(1, Collections.frequency(AppRun.visibleTexts(sms.getWindow().getDecorView()), "Konfirmasi SMS"));
    }

    @Test
    public void aReferrerWithAnEmptyValueStillLetsTheSignUpOn() throws Exception {
        // The stored referrer ends with utm_term having no value, and sign-up must still reach the
        // SMS step.
        PreferenceManager.getDefaultSharedPreferences(AccountSteps.app()).edit()
                .putString("utm", "utm_source=google-play&utm_medium=organic&utm_term=").commit();
        register();
        assertEquals("verifsms", pref(R.string.activity_status));
    }

    @Test
    public void anOtherBusinessTypeStillNeedsTheCompanyAddressAndCity() throws Exception {
        DaftarActivity_p form = companyForm();
        Spinner business = form.findViewById(R.id.activity_daftar_sUsaha);
        // The last entry in the business spinner, checked below to be "Lainnya", reveals the field
        // for another business type.
        business.setSelection(business.getAdapter().getCount() - 1);
        // The 200 ms pause lets the spinner's posted selection callback run before the asserts.
        AccountSteps.idle(Duration.ofMillis(200));
        assertEquals("Lainnya", business.getSelectedItem());
        // Filling in the other business type alone leaves register disabled while company, address
        // and city are still empty.
        type(form, R.id.activity_daftar_EtUsahaLain, "Bengkel");
        assertFalse(form.findViewById(R.id.activity_daftar_bRegister).isClickable());

        type(form, R.id.activity_daftar_EtCompany, "Toko Maju");
        type(form, R.id.activity_daftar_EtAlamat, "Jl. Merdeka 1");
        AutoCompleteTextView city = form.findViewById(R.id.activity_daftar_ActCity);
        // Setting the text and then calling the item click listener at position 0, with null
        // parent and view, stands for picking the first city suggestion.
        city.setText("Bandung");
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertTrue(form.findViewById(R.id.activity_daftar_bRegister).isClickable());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void theLandscapeCompanyFormStaysUnsentWhenTheBusinessTypesFailedToDownload() throws Exception {
        // A JSON primitive in place of the business-type list makes the backend answer with HTTP
        // 500, as businessTypes describes; the old value is kept in types and put back in finally
        // so later tests see the list again.
        JsonElement types = businessTypes(new JsonPrimitive("down"));
        try {
            click(AccountSteps.launch(InitialActivity.class), R.id.initialactivity_signup);
            DaftarActivity form = open(DaftarActivity.class);
            AutoCompleteTextView city = form.findViewById(R.id.activity_daftar_ActCity);
            // The city list must be filled before the contact fields are typed, as in companyForm.
            waitUntil("the cities", () -> city.getAdapter() != null && city.getAdapter().getCount() > 0);
            type(form, R.id.activity_daftar_EtNama, "Budi Santoso");
            // System.nanoTime() gives each run a different email address.
            type(form, R.id.activity_daftar_EtEmail, "budi" + System.nanoTime() + "@toko.example");
            type(form, R.id.activity_daftar_EtTelp, "081234567890");
            type(form, R.id.activity_daftar_etPassword1, AccountSteps.PASSWORD);
            type(form, R.id.activity_daftar_etPassword2, AccountSteps.PASSWORD);
            click(form, R.id.activity_daftar_bRegister);
            // Sending the contact part makes the company part, Ll2, visible.
            waitUntil("the company form", () -> AccountSteps.visible(form.findViewById(R.id.activity_daftar_Ll2)));

            type(form, R.id.activity_daftar_EtCompany, "Toko Maju");
            type(form, R.id.activity_daftar_EtAlamat, "Jl. Merdeka 1");
            city.setText("Bandung");
            city.getOnItemClickListener().onItemClick(null, null, 0, 0);
            // With every field filled but no business types loaded, the landscape register button
            // must stay disabled.
            assertFalse(form.findViewById(R.id.activity_daftar_bRegister).isClickable());
        } finally {
            businessTypes(types);
        }
    }

    @Test
    public void theFormSaysSoWhenTheBusinessTypesFailToDownload() throws Exception {
        // The same failing download as in the landscape test, this time on the portrait form, must
        // raise the "Terjadi kesalahan!" dialog; the old list is put back in finally.
        JsonElement types = businessTypes(new JsonPrimitive("down"));
        try {
            click(AccountSteps.launch(InitialActivity_p.class), R.id.initialactivity_btnDaftar);
            open(DaftarActivity_p.class);
            waitUntil("the failure message", () -> dialogSaying("Terjadi kesalahan!") != null);
        } finally {
            businessTypes(types);
        }
    }

    /** Start screen, both sign-up forms, then the SMS step (the stand-in made the code at sign-up). */
    private static VerifSmsActivity_p register() throws Exception {
        DaftarActivity_p form = companyForm();
        AutoCompleteTextView city = form.findViewById(R.id.activity_daftar_ActCity);
        Spinner business = form.findViewById(R.id.activity_daftar_sUsaha);
        type(form, R.id.activity_daftar_EtCompany, "Toko Maju");
        type(form, R.id.activity_daftar_EtAlamat, "Jl. Merdeka 1");
        // The city is picked through the item click listener, as a tap on the first suggestion
        // would pick it.
        city.setText("Bandung");
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The loop selects "Restoran" wherever it sits in the adapter; if it is missing, the
        // spinner keeps its current selection, and if it appears twice, the last match wins.
        for (int i = 0; i < business.getAdapter().getCount(); i++) {
            if ("Restoran".equals(business.getAdapter().getItem(i))) {
                business.setSelection(i);
            }
        }
        // The pause lets the selection callback run before register is pressed.
        AccountSteps.idle(Duration.ofMillis(200));
        click(form, R.id.activity_daftar_bRegister);

        return open(VerifSmsActivity_p.class);
    }

    /** Start screen and the contact form, sent: the form then shows its company part. */
    private static DaftarActivity_p companyForm() throws Exception {
        InitialActivity_p initial = AccountSteps.launch(InitialActivity_p.class);
        click(initial, R.id.initialactivity_btnDaftar);
        DaftarActivity_p form = open(DaftarActivity_p.class);
        // the form lists the cities it has stored 10 s after it opens: their download comes first
        AccountSteps.waitHoldingTheClock("the cities", SignUpJobTest::citiesStored);
        AutoCompleteTextView city = form.findViewById(R.id.activity_daftar_ActCity);
        Spinner business = form.findViewById(R.id.activity_daftar_sUsaha);
        // Both adapters have to be set before typing, so the city list and the business spinner
        // are ready when the company part opens.
        waitUntil("cities and business types", () -> city.getAdapter() != null && city.getAdapter().getCount() > 0
                && business.getAdapter() != null);

        type(form, R.id.activity_daftar_EtNama, "Budi Santoso");
        // The nanoTime suffix gives each sign-up a different email address.
        type(form, R.id.activity_daftar_EtEmail, "budi" + System.nanoTime() + "@toko.example");
        type(form, R.id.activity_daftar_EtTelp, "081234567890");
        type(form, R.id.activity_daftar_etPassword1, AccountSteps.PASSWORD);
        type(form, R.id.activity_daftar_etPassword2, AccountSteps.PASSWORD);
        click(form, R.id.activity_daftar_bRegister);
        // The company part, Ll2, is waited for until it is visible, and the returned form is left
        // on that part.
        waitUntil("the company form", () -> AccountSteps.visible(form.findViewById(R.id.activity_daftar_Ll2)));
        return form;
    }

    /** Whether the form's download of the cities is stored. */
    private static boolean citiesStored() {
        try {
            // The download counts as stored once the city table holds any row; an SQLException is
            // rethrown unchecked, so the method declares no checked exception.
            return !CityDao.getCityDao().read().isEmpty();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts these business types in the stand-in and its file (types that are no list it answers
     * with HTTP 500); returns the ones it had.
     */
    private static JsonElement businessTypes(JsonElement types) throws Exception {
        // The backend's private state object is read by reflection and locked, so the read, the
        // swap and the save happen together under the same monitor that the city-download test
        // holds.
        Object state = ReflectionHelpers.getField(StandIns.backend(), "state");
        synchronized (state) {
            JsonObject root = ReflectionHelpers.getField(state, "root");
            JsonElement had = root.get("business_types");
            root.add("business_types", types);
            // save is called on the state object, so the changed business_types entry is also
            // written to its file.
            ReflectionHelpers.callInstanceMethod(state, "save");
            return had;
        }
    }

    private static String text(DaftarActivity_p form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Six digits on the PIN pad, then the pause in which the screen clears the dots. */
    private static void pressPin(SetupPinActivity_p pin, String digits) {
        // The keys are indexed by digit value: position 0 is the PIN screen's own zero button, and
        // positions 1 to 9 are the numpad buttons.
        int[] keys = {R.id.activity_setpin_btn0, R.id.numpad_btn1, R.id.numpad_btn2, R.id.numpad_btn3, R.id.numpad_btn4,
                R.id.numpad_btn5, R.id.numpad_btn6, R.id.numpad_btn7, R.id.numpad_btn8, R.id.numpad_btn9};
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns the character into its index, so '7' - '0' = 7 presses
            // numpad_btn7; the string must hold only the digits 0 to 9.
            click(pin, keys[digit - '0']);
        }
        // After the digits, a one-second pause lets the screen clear the dots before the next
        // entry.
        AccountSteps.idle(Duration.ofSeconds(1));
    }

    private static void enterCode(VerifSmsActivity_p sms, String code) {
        int[] boxes = {R.id.activity_verifsms_code1, R.id.activity_verifsms_code2, R.id.activity_verifsms_code3,
                R.id.activity_verifsms_code4};
        // Each of the four boxes gets one character of the code, so the code needs at least four
        // characters; substring throws on a shorter one, and characters past the fourth are
        // ignored.
        for (int i = 0; i < 4; i++) {
            type(sms, boxes[i], code.substring(i, i + 1));
        }
    }
}
