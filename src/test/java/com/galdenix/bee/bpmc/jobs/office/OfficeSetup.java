package com.galdenix.bee.bpmc.jobs.office;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.jobs.sale.SaleSetup;
import com.galdenix.bee.bpmc.bl.db.dao.GrpprvDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.dao.UsrgrpDao;
import com.galdenix.bee.bpmc.bl.db.model.Grpprv;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Usrgrp;
import com.galdenix.bee.bpmc.service.UploadAllTask;
import com.galdenix.bee.bpmc.ui.presenter.DownloadMasterP;
import com.galdenix.bee.bpmc.ui.view.DownloadMasterI;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The state the office screens start from, reached as the app reaches it: an account on the
 * back-end stand-in (signed up over its API, the SMS code read from its saved state), the rows and
 * preferences the login screens write (PilihDB, PilihCabang, PilihCashier, LoginOperator and the
 * dashboard's first run), the app's own first-run download, a cashier session opened on the
 * open-cashier screen, and sales saved through SaleTrans as the sale screen saves them.
 */
final class OfficeSetup {

    static final String PIN = "123456";
    private static final String API = "http://127.0.0.1";
    private static final MediaType JSON = MediaType.get("application/json");
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The stand-in database key of the account made by loggedIn. */
    static String key;

    private OfficeSetup() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A new account on the stand-in with the given items (name, price pairs) added to it; the
     * login screens' rows and preferences for its branch, operator and cashier; its master data
     * downloaded by the app.
     */
    static void loggedIn(String... items) throws Exception {
        SaleSetup.openDatabase();
        StandIns.backend();
        String[] account = SaleSetup.backendAccount(items);
        String email = account[0];
        key = account[1];

        SaleSetup.login(email, key);
        Context c = context();
        Utils.getTotalRAM(c);
        download();
    }

    /** The first-run download that the PIN login starts, until it reports success. */
    private static void download() {
        final boolean[] done = new boolean[1];
        new DownloadMasterP(context(), new DownloadMasterI() {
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
        }).doSync();
        waitFor(() -> done[0], 60);
    }

    /** Opens a cashier session with the given starting cash on the open-cashier screen. */
    static Posses openCashier(String modal) throws Exception {
        Activity screen = AppRun.follow(IntentChooser.getBukaKasirIntentP(context()), 0);
        ((TextView) screen.findViewById(R.id.fragment_bukakasir_etModal)).setText(modal);
        screen.findViewById(R.id.fragment_bukakasir_btnBukaKasir).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return PossesDao.getPossesDao().getActivePosses().get(0);
    }

    /**
     * A paid sale in the session, saved through SaleTrans as the sale screen saves it: lines of
     * downloaded item name, quantity and price.
     */
    static Sale sell(Posses posses, String termtype, boolean isVoid, Object... lines) throws Exception {
        SaleTrans trans = new SaleTrans();
        trans.New();
        Sale sale = trans.getMaster();
        sale.setTrxno("TRX-" + UUID.randomUUID().toString().substring(0, 6));
        sale.setTrxDate(new Date());
        sale.setPossesid(posses.getId());
        sale.setPosKode(posses.getKode_posses());
        sale.setOpId(1L);
        sale.setOprName("owner");
        sale.setCashierId(1L);
        sale.setCashiername("Kasir 1");
        sale.setId_cust(1);
        sale.setCust("Umum");
        sale.setTermtype(termtype);
        sale.setIsvoid(isVoid);
        sale.setDraft(false);
        sale.setUploaded(false);
        for (int i = 0; i < lines.length; i += 3) {
            Item item = item((String) lines[i]);
            Saled saled = new Saled();
            saled.setItem(item);
            saled.setIditem(item.getId());
            saled.setName(item.getTitle());
            saled.setQty(new BigDecimal((Integer) lines[i + 1]));
            saled.setListprice(new BigDecimal((Integer) lines[i + 2]));
            saled.setBaseprice(new BigDecimal((Integer) lines[i + 2]));
            trans.addDetail(saled);
        }
        trans.calculate();
        sale.setTotPaid(sale.getTotal());
        sale.setTotChange(BigDecimal.ZERO);
        trans.Save();
        return sale;
    }

    /** The upload that sync starts (UploadAllTask), until the app holds no sale left unsent. */
    static void upload() {
        Intent upload = new Intent(context(), UploadAllTask.class);
        Robolectric.buildIntentService(UploadAllTask.class, upload).create().startCommand(0, 1);
        waitFor(() -> {
            try {
                return SaleDao.getInstance().getSaleHaventUploaded().isEmpty();
            } catch (SQLException e) {
                throw new AssertionError(e);
            }
        }, 20);
    }

    /**
     * A second operator, not logged in, whose group holds the privilege of the given access type on
     * object 845005 (DISC_MASTER: the master discount, DEL: void), as the download stores them.
     */
    static void supervisor(String pin, String acstype) throws Exception {
        Operator operator = new Operator();
        operator.setId(2);
        operator.setOperator("spv");
        operator.setCloudLogin("spv@example.com");
        operator.setSandi(pin);
        operator.setActive(false);
        OperatorDao.getOperatorDao().add(operator);
        UsrgrpDao.getUsrgrpDao().add(new Gson().fromJson("{\"id\":2,\"usr_id\":2,\"grp_id\":2}", Usrgrp.class));
        Grpprv privilege = new Grpprv();
        privilege.setObjcode("845005");
        privilege.setAcstype(acstype);
        privilege.setIsenable(true);
        privilege.setGrpid(2);
        GrpprvDao.getGrpprvDao().add(privilege);
    }

    static Item item(String name) throws Exception {
        for (Item item : ItemDao.getItemDao().read()) {
            if (name.equals(item.getTitle())) {
                return item;
            }
        }
        throw new AssertionError("no item " + name);
    }

    /** The stand-in's stock of the downloaded item with the given name. */
    static double stock(String name) throws Exception {
        String id = String.valueOf(item(name).getId());
        for (JsonElement row : get("/api/master/item-stocks").getAsJsonArray("data")) {
            if (id.equals(row.getAsJsonObject().get("item_id").getAsString())) {
                return row.getAsJsonObject().get("qty").getAsDouble();
            }
        }
        throw new AssertionError("no stock of " + name);
    }

    /** The rows of one table of the account's database, as the stand-in saved them. */
    static JsonArray standInTable(String table) throws Exception {
        for (java.util.Map.Entry<String, JsonElement> db : state().getAsJsonObject("databases").entrySet()) {
            JsonObject o = db.getValue().getAsJsonObject();
            if (key.equals(o.get("auth_key").getAsString())) {
                JsonObject tables = o.getAsJsonObject("tables");
                return tables.has(table) ? tables.getAsJsonArray(table) : new JsonArray();
            }
        }
        throw new AssertionError("no stand-in database");
    }

    /** An answer of the stand-in to a GET with the account's key. */
    static JsonObject get(String path) throws Exception {
        return call(new Request.Builder().url(API + path).header("Authorization", "Bearer " + key).get().build());
    }

    static JsonObject post(String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(API + path).post(RequestBody.create(JSON, json));
        if (key != null) {
            request.header("Authorization", "Bearer " + key);
        }
        return call(request.build());
    }

    /** Runs the main looper until the condition holds, failing after the given seconds. */
    static void waitFor(BooleanSupplier condition, int seconds) {
        SaleSetup.waitFor(condition, seconds);
    }

    /** A finger on the view, then its click, as a tap gives. */
    static void tap(View view) {
        SaleSetup.tap(view);
    }

    /** The first shown view under root whose text is the given one. */
    static View findText(View root, String text) {
        return SaleSetup.findText(root, text);
    }

    /** Taps the view of the given id in the list row that shows the text. */
    static void tapRow(View root, String text, int id) {
        waitFor(() -> findText(root, text) != null, 10);
        tap(((View) findText(root, text).getParent()).findViewById(id));
    }

    private static JsonObject state() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(
                new File(StandIns.BACKEND_DATA, "state.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject call(Request request) throws Exception {
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
