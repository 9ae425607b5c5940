package com.galdenix.bee.bpmc.jobs.sale;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.helper.DbHelper;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.ui.presenter.DownloadMasterP;
import com.galdenix.bee.bpmc.ui.view.DownloadMasterI;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.BackendStandIn;

/**
 * The state a sale starts from, reached as the app reaches it: a back-end account whose items the
 * app downloads with its own first-run download (DownloadMasterP), the rows and preferences the
 * login screens write (PilihDB, PilihCabang, PilihCashier, LoginOperator, the dashboard's first
 * run), and a cashier session opened on the open-cashier screen.
 */
public final class SaleSetup {

    private static final String PIN = "123456";
    private static final String API = "http://127.0.0.1";
    private static final MediaType JSON = MediaType.get("application/json");
    private static final OkHttpClient HTTP = new OkHttpClient();

    private SaleSetup() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The database the splash screen opens. Nothing left from an earlier test in this JVM: no
     * sticky event, no screen of that test still subscribed to events (Robolectric does not
     * destroy them; their grids would reload on this test's events, ahead of its own loads), and
     * ButterKnife's click guard open again (an earlier test may have ended before the main looper
     * ran the post that reopens it).
     */
    public static void openDatabase() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (subscriber instanceof Activity || subscriber instanceof Fragment) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
        StandIns.releaseClickGuard();
        Db.getInstance().init(context(), new DbHelper(context()));
    }

    /**
     * Signs up a new account on the back-end stand-in (its SMS code read from the stand-in's
     * saved state) and uploads items to it (name, price pairs). Returns email and database key.
     */
    public static String[] backendAccount(String... items) throws Exception {
        StandIns.backend();
        String email = "kasir-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        JsonObject reg = post("/api/register", "{\"step\":1,\"email\":\"" + email + "\",\"username\":\"owner\","
                + "\"mobile\":\"0812345\",\"otp_tipe\":\"sms\"}");
        String regid = reg.get("data").getAsString();
        post("/api/register/send-otp", "{\"regid\":\"" + regid + "\",\"otp_tipe\":\"sms\"}");
        String code = null;
        JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(
                new File(StandIns.BACKEND_DATA, "state.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement account : state.getAsJsonArray("accounts")) {
            if (regid.equals(account.getAsJsonObject().get("regid").getAsString())) {
                code = account.getAsJsonObject().get("otp").getAsString();
            }
        }
        JsonObject verified = post("/api/register/verify-otp", "{\"regid\":\"" + regid + "\",\"code\":\"" + code + "\"}");
        String myauthkey = verified.getAsJsonObject("msg").get("myauthkey").getAsString();
        String key = post("/api/account/setup-password", "{\"myauthkey\":\"" + myauthkey
                + "\",\"password\":\"rahasia\",\"pin\":\"" + PIN + "\"}").get("data").getAsString();
        for (int i = 0; i < items.length; i += 2) {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("Item[1][name]", items[i])
                    .addFormDataPart("Item[1][price]", items[i + 1])
                    .addFormDataPart("Item[1][itemgroup]", "Makanan")
                    .addFormDataPart("Item[1][unit]", "PCS")
                    .addFormDataPart("Item[1][itemtype]", "1")
                    .build();
            call(new Request.Builder().url(API + "/api/upload/item-onboarding")
                    .header("Authorization", "Bearer " + key).post(body).build());
        }
        return new String[]{email, key};
    }

    /**
     * The tables of the account's database held by the stand-in started here (it reads
     * DATA/state.json only when it starts): rows of the master data that only the back office
     * enters (README), added before the download, are downloaded with the rest.
     */
    static JsonObject standInTables(String key) throws Exception {
        Field state = BackendStandIn.class.getDeclaredField("state");
        state.setAccessible(true);
        Object held = state.get(StandIns.backend());
        Field root = held.getClass().getDeclaredField("root");
        root.setAccessible(true);
        for (Map.Entry<String, JsonElement> db : ((JsonObject) root.get(held)).getAsJsonObject("databases").entrySet()) {
            if (key.equals(db.getValue().getAsJsonObject().get("auth_key").getAsString())) {
                return db.getValue().getAsJsonObject().getAsJsonObject("tables");
            }
        }
        throw new AssertionError("no stand-in database");
    }

    /**
     * What the login screens store for the stand-in's first branch, operator and cashier: the
     * user and its key (PilihDB), branch, operators and cashiers (PilihCabang), the activated
     * cashier (PilihCashier), the operator logged in by PIN (LoginOperator), and the settings the
     * dashboard writes on its first run.
     */
    public static void login(String email, String key) throws Exception {
        User user = new User();
        user.setUserName(email);
        user.setUserApi("Bearer " + key);
        user.setCmpName("Robolectric");
        UserDao.getUserDao().add(user);
        Branch branch = new Branch();
        branch.setId(1);
        branch.setBranchCode("PST");
        branch.setBranchName("Pusat");
        branch.setCompanyName("Toko Uji");
        branch.setDefault_cust(1);
        BranchDao.getBranchDao().add(branch);
        Operator operator = new Operator();
        operator.setId(1);
        operator.setOperator("owner");
        operator.setCloudLogin(email);
        operator.setSandi(PIN);
        operator.setActive(true);
        OperatorDao.getOperatorDao().add(operator);
        Cashier cashier = new Cashier();
        cashier.setCode("KSR1");
        cashier.setCashier("Kasir 1");
        cashier.setCashierId(1L);
        cashier.setBranchId(1L);
        cashier.setCash_id(1L);
        cashier.setCashbranchId("1");
        cashier.setWhId(1L);
        cashier.setActive(true);
        cashier.setStatus(true);
        CashierDao.getCashierDao().add(cashier);

        Context c = context();
        PreferenceManager.getDefaultSharedPreferences(c).edit()
                .putInt(c.getString(R.string.pref_user), user.getId())
                .putInt(c.getString(R.string.pref_branch), 1)
                .putString(c.getString(R.string.pref_kasir_name), "Kasir 1")
                .putBoolean(c.getString(R.string.loginStatus), true)
                .putInt(c.getString(R.string.counting), 1)
                .putInt(c.getString(R.string.shift_counting), 1)
                .putString(c.getString(R.string.pref_util_presetKasir), "100.000")
                .putString(c.getString(R.string.pref_print_lpCopy_Struck), "1")
                .putString(c.getString(R.string.pref_print_lpPaper_Size), "32")
                .commit();
    }

    /** The first-run download that the PIN login starts, until it reports success. */
    static void download() {
        final boolean[] done = new boolean[1];
        DownloadMasterP download = new DownloadMasterP(context(), new DownloadMasterI() {
            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void onSyncSuccess() {
                done[0] = true;
            }

            public void onSyncFailed(Throwable throwable) {
                throw new AssertionError(throwable);
            }

            public void onSyncProgress(int progress, String text) {
            }
        });
        download.doSync();
        waitFor(() -> done[0], 60);
    }

    /**
     * Opens a cashier session on the open-cashier screen with the given starting cash; returns the
     * screen it leads to (the sale screen) when follow is true.
     */
    static Activity openCashier(String modal, boolean follow) throws Exception {
        Activity screen = AppRun.follow(IntentChooser.getBukaKasirIntentP(context()), 0);
        ((TextView) screen.findViewById(R.id.fragment_bukakasir_etModal)).setText(modal);
        screen.findViewById(R.id.fragment_bukakasir_btnBukaKasir).performClick();
        return follow ? AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 3)
                : screen;
    }

    /**
     * The sale screen, reached as a cashier reaches it: items on the back end, logged in, items
     * downloaded, cashier opened with 100.000.
     */
    static Activity startSale(String... items) throws Exception {
        openDatabase();
        String[] account = backendAccount(items);
        login(account[0], account[1]);
        download();
        return openCashier("100000", true);
    }

    /** Opens the item group's tab and taps the card of the named item, once it is listed. */
    public static void tapItem(Activity sale, String group, String name) {
        itemCard(sale, group, name).findViewById(R.id.item_list_rvContent_cv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the item group's tab and returns the grid row of the named item, once it is listed. The
     * grid loads that have begun (as the sale screen opens, at a tab) end before the tab is tapped
     * and before the clock moves on to the screen's reload 250 ms after it shows
     * (MainActivity_p.onResume): the loads (PosItemGridFragment_p.LoadItemTask) share one list, so
     * a load that ends after the next one has begun lists that one's list while it is still being
     * filled.
     */
    public static View itemCard(Activity sale, String group, String name) {
        backgroundDone();
        tapTab(sale, group);
        backgroundDone();
        waitFor(() -> findText(sale.getWindow().getDecorView(), name) != null, 10);
        View row = findText(sale.getWindow().getDecorView(), name);
        while (row.findViewById(R.id.item_list_rvContent_LlDec) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Opens the item group's tab, whose items the grid then loads. */
    static void tapTab(Activity sale, String group) {
        View tab = findText(sale.findViewById(R.id.activity_main_p_stlItem), group);
        while (!tab.getClass().getSimpleName().equals("TabView")) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    /**
     * Opens the order, pays it in cash with the numpad keys of the given ids and returns the screen the
     * payment leads to.
     */
    public static Activity payCash(Activity sale, int... keys) throws Exception {
        sale.findViewById(R.id.activity_main_p_rlDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sale.findViewById(R.id.fragment_invoice_btnBayar).performClick();
        Activity payment = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        for (int key : keys) {
            payment.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        payment.findViewById(R.id.fragment_pembayaran_numpad_btnTunai).performClick();
        return AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
    }

    /**
     * What the database choice stores when a licence is granted: the licence row and the date of
     * its last check (the licence stand-in refuses every grant).
     */
    public static void licenceGranted() throws Exception {
        License licence = new License();
        licence.setId(1);
        licence.setLicName("Toko Uji");
        licence.setLicNumber("SN-1");
        licence.setItem("BeePos Mobile");
        licence.setLicExp(new Date(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000));
        LicenseDao.getLicenseDao().add(licence);
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("lictime", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).commit();
    }

    /**
     * Runs the main looper (at least once, so that clicks are let through again) until the
     * condition holds, failing after the given seconds.
     */
    public static void waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Runs the main looper, without moving its clock, until the app's AsyncTasks (all run one at a
     * time on AsyncTask's serial executor) have ended and their results are delivered.
     */
    static void backgroundDone() {
        long end = System.currentTimeMillis() + 10000;
        boolean running;
        do {
            LockSupport.parkNanos(20_000_000);
            running = taskRunning();
            shadowOf(Looper.getMainLooper()).idle();
            running |= taskRunning();
        } while (running && System.currentTimeMillis() < end);
        assertFalse("timed out", running);
    }

    /** Whether an AsyncTask is queued or running on AsyncTask's serial executor. */
    private static boolean taskRunning() {
        synchronized (AsyncTask.SERIAL_EXECUTOR) {
            return ReflectionHelpers.getField(AsyncTask.SERIAL_EXECUTOR, "mActive") != null;
        }
    }

    /** The row at the position of the list with the given id, scrolled into view. */
    static View listRow(Activity screen, int listId, int position) {
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(listId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger on the view, then its click, as a tap gives. */
    public static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root whose text is the given one. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject post(String path, String json) throws Exception {
        return call(new Request.Builder().url(API + path).post(RequestBody.create(JSON, json)).build());
    }

    private static JsonObject call(Request request) throws Exception {
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
