package com.galdenix.bee.bpmc.jobs.account;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.CabangGet;
import com.galdenix.bee.bpmc.bl.net.model.RegisterPost;
import com.galdenix.bee.bpmc.bl.net.model.SetupPasswordPost;
import com.galdenix.bee.bpmc.bl.net.model.VerifSmsPost;
import com.galdenix.bee.bpmc.ui.activity.potrait.InitialActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.PilihDBActivity_p;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared steps of the account jobs: the app started as Android starts it, the screens it opens
 * next, waiting on its main looper for the back end's answers, the SMS code the back-end stand-in
 * made, and an account that has signed up (and one that has also logged in on this device).
 */
public final class AccountSteps {

    public static final String PASSWORD = "Rahasia123";
    public static final String PIN = "246810";

    static {
        StandIns.retrofitAsOnThePhone();
    }

    private AccountSteps() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (100 ms of its time a turn) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs what is due on the main looper, its clock held, until the condition holds (within a
     * minute): for an answer that the screen reads when a timer of its own fires.
     */
    public static void waitHoldingTheClock(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean(); Thread.sleep(15)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Starts the launcher activity (SplashScreen) and the screen it routes to. */
    public static <T extends Activity> T launch(Class<T> routedTo) throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        return open(routedTo);
    }

    /** Waits until the app starts an activity of this type, then starts it (earlier ones are passed over). */
    public static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil("the app to open " + type.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Whether the app has started an activity of this type since the last look. */
    public static boolean started(Class<? extends Activity> type) {
        boolean seen = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            seen |= next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        }
        return seen;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the looper run what the click posted (the bound click listeners take one click a turn). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String pref(int key) {
        return PreferenceManager.getDefaultSharedPreferences(app()).getString(app().getString(key), "");
    }

    /** A dialog now showing whose text holds the given words, or null. */
    public static MaterialDialog dialogSaying(String words) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                    && ((MaterialDialog) d).getContentView().getText().toString().contains(words)) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }

    public static void pressPositive(MaterialDialog dialog) {
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The SMS code the stand-in made last for this sign-up, read from its state file. */
    public static String smsCode(String regid) throws Exception {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(
                new File(StandIns.BACKEND_DATA, "state.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (regid.equals(account.get("regid").getAsString()) && account.has("otp")) {
                return account.get("otp").getAsString();
            }
        }
        return null;
    }

    /**
     * An account that has signed up at the back end (both sign-up steps, the SMS code, password
     * and PIN), asked with the app's own API and models as its sign-up screens ask. Returns its email.
     */
    public static String signedUpAccount() throws Exception {
        String email = "kasir" + System.nanoTime() + "@toko.example";
        BApi api = BNetHelper.buildWithRx(app(), "https://register.example", "");
        RegisterPost contact = new RegisterPost();
        contact.setStep(1);
        contact.setUsername("Budi");
        contact.setEmail(email);
        contact.setMobile("081234567890");
        contact.setOtptipe("WA");
        String regid = api.postRegister(contact).execute().body().getResponses();
        RegisterPost company = new RegisterPost();
        company.setStep(2);
        company.setCust_id(Integer.parseInt(regid));
        company.setCompany("Toko Maju");
        company.setAddress("Jl. Merdeka 1");
        company.setOtptipe("WA");
        api.postRegister(company).execute();
        VerifSmsPost code = new VerifSmsPost();
        code.setRegid(Integer.parseInt(regid));
        code.setCode(smsCode(regid));
        SetupPasswordPost password = new SetupPasswordPost();
        password.setMyauthkey(api.postVerifSms(code).execute().body().getUserData().getMyauthkey());
        password.setPassword(PASSWORD);
        password.setPin(PIN);
        api.postSetupPassword(password).execute();
        return email;
    }

    /**
     * An account that has signed up and logged in on this device through the start screen and the
     * database choice, which stops at the licence the stand-in refuses. Returns that screen.
     */
    public static PilihDBActivity_p loggedIn(String email) throws Exception {
        InitialActivity_p initial = launch(InitialActivity_p.class);
        type(initial, R.id.initialactivity_etEmail, email);
        type(initial, R.id.initialactivity_etPassword, PASSWORD);
        click(initial, R.id.initialactivity_btnLogin);
        PilihDBActivity_p database = open(PilihDBActivity_p.class);
        MaterialDialog deviceName = (MaterialDialog) ShadowDialog.getLatestDialog();
        deviceName.getInputEditText().setText("Depan");
        pressPositive(deviceName);
        waitUntil("the licence answer", () -> dialogSaying("Lisensi") != null);
        return database;
    }

    /**
     * What a granted licence would let the database choice download next: the branches, stored as
     * it stores them. The stand-in grants no licence, so tests of later screens start here.
     */
    public static void branchesDownloaded() throws Exception {
        User user = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(app())
                .getInt(app().getString(R.string.pref_user), 0));
        for (CabangGet.Branches b : BNetHelper.buildWithRx(app(), "https://app.posapp.example", user.getUserApi())
                .getCabangData().execute().body().getData()) {
            Branch branch = new Branch();
            branch.setId(b.getId());
            branch.setBranchCode(b.getCode());
            branch.setBranchName(b.getName());
            branch.setCompanyName(b.getCmp_name());
            branch.setDefault_cust(b.getBranchdefaultcust());
            BranchDao.getBranchDao().add(branch);
        }
    }

    public static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
