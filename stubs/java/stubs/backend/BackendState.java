/*
 * STAND-IN: the data and the rules of the local back-end stand-in (see BackendStandIn). It keeps
 * accounts, databases (branches, operators, cashiers, members, items, prices, stock, uploaded
 * sales, one row per sale and branch, and cash) and GoPay charges in memory and in
 * DATA/state.json, and answers each BApi path from them, in the JSON field names of the app's
 * bl.net.model classes. Licences are never granted and none are listed. SMS codes are made per
 * request and printed on this console. GoPay charges stay unpaid unless a test marks one paid.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class BackendState {

    private static final int PAGE_SIZE = 100;
    private static final String[] REG_CODES = {"ROUND", "SALE_TAXED", "SALE_TAXINC", "POSSES_ACTUAL_ENDCASH",
            "POS_CARDNO_REQUIRED", "POS_TRACKNO_REQUIRED"};
    /** Master-data paths and the table each one lists. */
    private static final Map<String, String> LISTS = new LinkedHashMap<>();

    static {
        LISTS.put("/api/master/items", "item");
        LISTS.put("/api/master/item-images", "item_image");
        LISTS.put("/api/master/item-groups", "item_group");
        LISTS.put("/api/master/item-prices", "item_price");
        LISTS.put("/api/master/item-taxes", "item_tax");
        LISTS.put("/api/master/item-kitchens", "item_kitchen");
        LISTS.put("/api/master/item-addons", "item_addon");
        LISTS.put("/api/master/item-variants", "item_variant");
        LISTS.put("/api/master/price-levels", "price_level");
        LISTS.put("/api/master/card-types", "card_type");
        LISTS.put("/api/master/edcs", "edc");
        LISTS.put("/api/master/edc-surcharges", "edc_surcharge");
        LISTS.put("/api/master/taxes", "tax");
        LISTS.put("/api/master/business-partners", "bp");
        LISTS.put("/api/master/kitchens", "kitchen");
        LISTS.put("/api/master/addons", "addon");
        LISTS.put("/api/master/addon-details", "addon_detail");
        LISTS.put("/api/master/selections", "selection");
        LISTS.put("/api/master/selection-details", "selection_detail");
        LISTS.put("/api/master/variants", "variant");
        LISTS.put("/api/master/promos", "promo");
        LISTS.put("/api/master/promos-multi", "promo_multi");
        LISTS.put("/api/master/group-privileges", "group_privilege");
        LISTS.put("/api/master/user-groups", "user_group");
        LISTS.put("/api/master/channels", "channel");
    }

    private final File dir;
    private final JsonObject root;
    private final Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
    private final SecureRandom random = new SecureRandom();

    private BackendState(File dir, JsonObject root) {
        this.dir = dir;
        this.root = root;
    }

    static BackendState load(File dir) throws IOException {
        File f = new File(dir, "state.json");
        JsonObject root = f.exists()
                ? JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        BackendState s = new BackendState(dir, root);
        s.init();
        return s;
    }

    /** First start: empty account and database stores, and the lists the sign-up screen offers. */
    private void init() throws IOException {
        if (!root.has("next_id")) root.addProperty("next_id", 1000);
        if (!root.has("accounts")) root.add("accounts", new JsonArray());
        if (!root.has("databases")) root.add("databases", new JsonObject());
        if (!root.has("gopay")) root.add("gopay", new JsonObject());
        if (!root.has("cities")) {
            JsonArray cities = new JsonArray();
            // numeric codes: the sign-up screen reads a city's code as its integer id
            String[][] c = {{"3171", "Jakarta"}, {"3273", "Bandung"}, {"3578", "Surabaya"}, {"1275", "Medan"},
                    {"3374", "Semarang"}, {"3471", "Yogyakarta"}, {"5171", "Denpasar"}, {"7371", "Makassar"}};
            for (String[] x : c) cities.add(obj("code", x[0], "name", x[1]));
            root.add("cities", cities);
        }
        if (!root.has("business_types")) {
            JsonArray types = new JsonArray();
            types.add(businessType("Makanan & Minuman", "1", "Restoran", "2", "Kafe", "3", "Toko Roti"));
            types.add(businessType("Retail", "4", "Toko Kelontong", "5", "Fashion", "6", "Elektronik"));
            types.add(businessType("Jasa", "7", "Salon", "8", "Laundry", "9", "Bengkel"));
            root.add("business_types", types);
        }
        save();
    }

    private JsonObject businessType(String kategori, String... idName) {
        JsonArray usaha = new JsonArray();
        for (int i = 0; i < idName.length; i += 2) {
            JsonObject u = obj("name", idName[i + 1]);
            u.addProperty("id", Integer.valueOf(idName[i]));
            usaha.add(u);
        }
        JsonObject o = obj("kategori", kategori);
        o.add("data_usaha", usaha);
        return o;
    }

    synchronized BackendStandIn.Response handle(BackendStandIn.Request r) throws IOException {
        String p = r.path.replaceAll("/+$", "");
        String m = r.method;
        Matcher mt;
        BackendStandIn.Response res;
        // Sign-up and account: no API key
        if (m.equals("POST") && p.equals("/api/register")) res = register(body(r));
        else if (m.equals("POST") && p.equals("/api/register/change-phone")) res = changePhone(body(r));
        else if (m.equals("POST") && p.equals("/api/register/send-otp")) res = sendOtp(body(r));
        else if (m.equals("POST") && p.equals("/api/register/verify-otp")) res = verifyOtp(body(r));
        else if (m.equals("GET") && p.equals("/api/register/cities")) res = ok(root.getAsJsonArray("cities"));
        else if (m.equals("GET") && p.equals("/api/register/business-types")) res = ok(root.getAsJsonArray("business_types"));
        else if (m.equals("POST") && p.equals("/api/account/verify-db")) res = verifyDb(body(r));
        else if (m.equals("POST") && p.equals("/api/account/setup-password")) res = setupPassword(body(r));
        else if (m.equals("POST") && p.equals("/api/account/login")) res = login(body(r));
        else if (m.equals("POST") && p.equals("/api/account/database")) res = database(body(r));
        // Licences: always refused
        else if (p.startsWith("/api/license/")) res = licence(p);
        // GoPay QR image (opened by the app's image loader, no key)
        else if (m.equals("GET") && (mt = Pattern.compile("/api/gopay/([^/]+)/qr").matcher(p)).matches()) res = qrImage(mt.group(1));
        else {
            JsonObject db = databaseByKey(r.apiKey());
            if (db == null) return json(401, "{\"status\":false,\"data\":\"Unauthorized\"}");
            res = withDatabase(db, r, m, p);
        }
        save();
        return res;
    }

    private BackendStandIn.Response withDatabase(JsonObject db, BackendStandIn.Request r, String m, String p) throws IOException {
        Matcher mt;
        if (m.equals("GET") && p.equals("/api/branches")) return ok(table(db, "branch"));
        if (m.equals("GET") && (mt = Pattern.compile("/api/branches/([^/]+)/logo").matcher(p)).matches()) return logo(db, mt.group(1));
        if (m.equals("GET") && (mt = Pattern.compile("/api/branches/([^/]+)/cashiers").matcher(p)).matches()) {
            return ok(where(table(db, "cashier"), "branch_id", mt.group(1)));
        }
        if (m.equals("GET") && p.equals("/api/branch-users")) return ok(table(db, "operator"));
        if (m.equals("POST") && p.equals("/api/cashier/activate")) return activateCashier(body(r));
        if (m.equals("POST") && p.equals("/api/cashier/detach")) return detachCashier(db, body(r));
        if (m.equals("POST") && p.equals("/api/cashier/monitor")) return monitorCashier(db, body(r));
        if (m.equals("GET") && p.equals("/api/master/items/page-count")) return pageCount(table(db, "item"));
        if (m.equals("GET") && p.equals("/api/master/items/page")) return wrapped("item", page(table(db, "item"), r));
        if (m.equals("GET") && p.equals("/api/master/item-branches/page-count")) return pageCount(table(db, "item_branch"));
        if (m.equals("GET") && p.equals("/api/master/item-branches/page")) return wrapped("item_branch", page(table(db, "item_branch"), r));
        if (m.equals("GET") && p.equals("/api/master/item-prices/page-count")) return pageCount(table(db, "item_price"));
        if (m.equals("GET") && p.equals("/api/master/item-prices/page")) return ok(page(table(db, "item_price"), r));
        if (m.equals("GET") && p.equals("/api/master/item-stocks")) return ok(stock(db, r.query.get("wh_id")));
        if (m.equals("GET") && p.equals("/api/master/cities")) return ok(root.getAsJsonArray("cities"));
        if (m.equals("GET") && (mt = Pattern.compile("/api/master/regs/([^/]+)").matcher(p)).matches()) return reg(db, mt.group(1));
        if (m.equals("GET") && LISTS.containsKey(p)) return ok(table(db, LISTS.get(p)));
        if (m.equals("POST") && p.equals("/api/upload/sales")) return uploadSales(db, body(r));
        if (m.equals("POST") && p.equals("/api/upload/cash")) return uploadCash(db, body(r));
        if (m.equals("POST") && p.equals("/api/upload/all")) return uploadAll(db, body(r));
        if (m.equals("POST") && p.equals("/api/upload/business-partners")) return uploadBp(db, body(r));
        if (m.equals("POST") && p.equals("/api/upload/item-onboarding")) return uploadItem(db, r);
        if (m.equals("POST") && p.equals("/api/gopay/charge")) return goPayCharge(body(r), r.host);
        if ((mt = Pattern.compile("/api/gopay/([^/]+)/(status|cancel|refund)").matcher(p)).matches()) {
            return goPay(mt.group(1), mt.group(2));
        }
        return json(404, "{\"status\":false,\"data\":\"Not found\"}");
    }

    // ---------------------------------------------------------------- sign-up and account

    /**
     * Step 1 opens (or reopens, while unverified) a sign-up; step 2 adds the company data and sends
     * the SMS code that verifies the phone (the SMS step can ask for a new one).
     */
    private BackendStandIn.Response register(JsonObject b) {
        int step = b.has("step") ? b.get("step").getAsInt() : 1;
        if (step == 1) {
            String email = str(b, "email");
            if (email == null || email.isEmpty()) return answer(false, "Email wajib diisi");
            JsonObject acc = find(accounts(), "email", email);
            if (acc != null && bool(acc, "verified")) return answer(false, "Email sudah terdaftar");
            if (acc == null) {
                acc = new JsonObject();
                acc.addProperty("regid", String.valueOf(nextId()));
                accounts().add(acc);
            }
            acc.addProperty("email", email);
            acc.addProperty("username", str(b, "username"));
            acc.addProperty("mobile", str(b, "mobile"));
            acc.addProperty("otp_tipe", str(b, "otp_tipe"));
            acc.addProperty("verified", false);
            return answer(true, str(acc, "regid"));
        }
        String regid = b.has("cust_id") ? b.get("cust_id").getAsString() : str(b, "regid");
        JsonObject acc = find(accounts(), "regid", regid);
        if (acc == null) return answer(false, "Pendaftaran tidak ditemukan");
        for (String k : new String[]{"company", "address", "city_id", "bussiness", "bussiness2"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) acc.add(k, b.get(k));
        }
        sendOtp(obj("regid", regid, "otp_tipe", str(b, "otp_tipe")));
        return answer(true, regid);
    }

    private BackendStandIn.Response changePhone(JsonObject b) {
        JsonObject acc = find(accounts(), "regid", str(b, "regid"));
        JsonObject o = new JsonObject();
        if (acc == null || bool(acc, "verified")) {
            o.addProperty("status", false);
            o.add("data", obj("mobile", "Nomor telepon tidak dapat diubah"));
            return json(200, o.toString());
        }
        acc.addProperty("mobile", str(b, "mobile"));
        o.addProperty("status", true);
        o.add("data", obj("mobile", "Nomor telepon diubah menjadi " + str(b, "mobile")));
        return json(200, o.toString());
    }

    /** Makes a fresh 4-digit code for the sign-up and prints it here, where the SMS would go. */
    private BackendStandIn.Response sendOtp(JsonObject b) {
        String regid = str(b, "regid");
        JsonObject acc = find(accounts(), "regid", regid);
        JsonObject o = new JsonObject();
        if (acc == null) {
            o.addProperty("status", false);
            o.addProperty("data", "Pendaftaran tidak ditemukan");
            return json(200, o.toString());
        }
        String code = String.format("%04d", random.nextInt(10000));
        acc.addProperty("otp", code);
        System.out.println("[stand-in] SMS code for " + str(acc, "mobile") + " (regid " + regid + ", via "
                + str(b, "otp_tipe") + "): " + code);
        o.addProperty("status", true);
        o.addProperty("regid", regid);
        o.addProperty("data", "Kode verifikasi dikirim ke " + str(acc, "mobile"));
        return json(200, o.toString());
    }

    /** A right code verifies the sign-up and gives it its serial number and set-up key. */
    private BackendStandIn.Response verifyOtp(JsonObject b) {
        JsonObject acc = find(accounts(), "regid", str(b, "regid"));
        String code = str(b, "code");
        JsonObject o = new JsonObject();
        if (acc == null || !acc.has("otp") || code == null || !code.trim().equals(str(acc, "otp"))) {
            o.addProperty("status", false);
            o.addProperty("data", "Kode verifikasi salah");
            return json(200, o.toString());
        }
        acc.remove("otp");
        acc.addProperty("verified", true);
        if (!acc.has("serial_number")) acc.addProperty("serial_number", "SN" + nextId());
        if (!acc.has("myauthkey")) acc.addProperty("myauthkey", token());
        o.addProperty("status", true);
        o.addProperty("data", "Verifikasi berhasil");
        o.add("msg", obj("serial_number", str(acc, "serial_number"), "myauthkey", str(acc, "myauthkey")));
        return json(200, o.toString());
    }

    private BackendStandIn.Response verifyDb(JsonObject b) {
        JsonObject acc = find(accounts(), "serial_number", str(b, "serial"));
        JsonObject o = new JsonObject();
        o.addProperty("status", acc != null);
        if (acc == null) {
            o.addProperty("data", "Serial number tidak ditemukan");
            return json(200, o.toString());
        }
        o.addProperty("data", "ok");
        o.add("msg", userData(acc));
        o.add("db", dbList(acc));
        return json(200, o.toString());
    }

    /** Sets password and PIN of a verified sign-up and makes its database on first use. */
    private BackendStandIn.Response setupPassword(JsonObject b) {
        JsonObject acc = find(accounts(), "myauthkey", str(b, "myauthkey"));
        JsonObject o = new JsonObject();
        String password = str(b, "password");
        if (acc == null || !bool(acc, "verified") || password == null || password.isEmpty()) {
            o.addProperty("status", false);
            o.addProperty("data", "Data pendaftaran tidak valid");
            return json(200, o.toString());
        }
        acc.addProperty("password", password);
        if (b.has("pin") && !b.get("pin").isJsonNull()) acc.addProperty("pin", str(b, "pin"));
        JsonObject db = ensureDatabase(acc);
        o.addProperty("status", true);
        o.addProperty("data", str(db, "auth_key"));
        o.add("msg", userData(acc));
        o.add("db", dbList(acc));
        return json(200, o.toString());
    }

    /** A wrong login is refused with an HTTP error, whose reason phrase the login screen shows. */
    private BackendStandIn.Response login(JsonObject b) {
        JsonObject acc = find(accounts(), "email", str(b, "email"));
        if (acc == null) acc = find(accounts(), "username", str(b, "email"));
        JsonObject o = new JsonObject();
        if (acc == null || !acc.has("password") || !str(acc, "password").equals(str(b, "password"))) {
            o.addProperty("status", "failed");
            o.add("db", new JsonArray());
            return json(401, o.toString());
        }
        ensureDatabase(acc);
        o.addProperty("status", "ok");
        o.add("msg", obj("username", str(acc, "email"), "password", ""));
        o.add("db", dbList(acc));
        return json(200, o.toString());
    }

    /** The database's API key for a user of that database. */
    private BackendStandIn.Response database(JsonObject b) {
        String user = str(b, "username");
        JsonObject acc = find(accounts(), "email", user);
        if (acc == null) acc = find(accounts(), "username", user);
        JsonObject db = databases().has(String.valueOf(str(b, "dbname"))) ? databases().getAsJsonObject(str(b, "dbname")) : null;
        JsonObject o = new JsonObject();
        if (acc == null || db == null || !str(db, "owner").equals(str(acc, "regid"))) {
            o.addProperty("status", "failed");
            o.add("db", new JsonArray());
            return json(200, o.toString());
        }
        JsonObject entry = dbEntry(db);
        entry.addProperty("auth_key", str(db, "auth_key"));
        JsonArray list = new JsonArray();
        list.add(entry);
        o.addProperty("status", "success");
        o.add("db", list);
        return json(200, o.toString());
    }

    private JsonObject userData(JsonObject acc) {
        JsonObject u = obj("username", str(acc, "username"), "email", str(acc, "email"),
                "address", str(acc, "address"), "city_id", str(acc, "city_id"),
                "bussiness", str(acc, "bussiness"), "company", str(acc, "company"));
        String mobile = str(acc, "mobile");
        if (mobile != null && mobile.matches("\\d{1,9}")) u.addProperty("mobile", Integer.valueOf(mobile));
        return u;
    }

    private JsonArray dbList(JsonObject acc) {
        JsonArray list = new JsonArray();
        if (acc.has("dbname")) list.add(dbEntry(databases().getAsJsonObject(str(acc, "dbname"))));
        return list;
    }

    private JsonObject dbEntry(JsonObject db) {
        JsonObject e = obj("cmpname", str(db, "cmpname"), "dbname", str(db, "dbname"), "dbhost", "127.0.0.1",
                "jasperhost", "127.0.0.1", "serial_number", str(db, "serial_number"), "trial", "0");
        e.addProperty("id", db.get("id").getAsInt());
        return e;
    }

    /**
     * A new account's database starts with what the sign-up gave: its head-office branch, the owner
     * as operator, one cashier, a general price level and customer, the POS channel and the
     * register settings. Items, members and sales come from the app's uploads.
     */
    private JsonObject ensureDatabase(JsonObject acc) {
        if (acc.has("dbname")) return databases().getAsJsonObject(str(acc, "dbname"));
        int id = nextId();
        String dbname = "db" + id;
        String company = str(acc, "company") == null || str(acc, "company").isEmpty() ? str(acc, "username") : str(acc, "company");
        String now = now();
        JsonObject db = obj("dbname", dbname, "cmpname", company, "owner", str(acc, "regid"),
                "serial_number", str(acc, "serial_number"), "auth_key", token());
        db.addProperty("id", id);
        JsonObject t = new JsonObject();
        db.add("tables", t);
        databases().add(dbname, db);
        acc.addProperty("dbname", dbname);

        JsonObject bp = obj("code", "CASH", "name", "CASH", "phone", "", "address", "", "email", "", "city_code", "",
                "created_at", now);
        bp.addProperty("id", 1);
        bp.addProperty("pricelvl_id", 1);
        bp.addProperty("saleistaxed", false);
        bp.addProperty("saletaxinc", false);
        add(db, "bp", bp);
        JsonObject branch = obj("code", "PST", "name", "Pusat", "cmp_name", company, "cmp_address", str(acc, "address"),
                "cmp_phone", str(acc, "mobile"), "no_fax", "", "no_npwp", "", "no_pkp", "", "created_at", now,
                "created_by", str(acc, "username"), "updated_at", now, "updated_by", str(acc, "username"));
        branch.addProperty("id", 1);
        branch.addProperty("version", 1);
        branch.addProperty("branchdefaultcust", 1);
        add(db, "branch", branch);
        JsonObject op = obj("name", str(acc, "username"), "login", str(acc, "email"), "pin", str(acc, "pin"));
        op.addProperty("usr_id", 1);
        op.addProperty("status", true);
        add(db, "operator", op);
        JsonObject cashier = obj("code", "KSR1", "name", "Kasir 1", "cashbranch_id", "1");
        cashier.addProperty("id", 1);
        cashier.addProperty("branch_id", 1);
        cashier.addProperty("cash_id", 1);
        cashier.addProperty("wh_id", 1);
        // "active" is a cashier in use on a device (the app shows it ONLINE); a new one is free
        cashier.addProperty("active", false);
        add(db, "cashier", cashier);
        JsonObject lvl = obj("code", "UMUM", "name", "Harga Umum");
        lvl.addProperty("id", 1);
        add(db, "price_level", lvl);
        JsonObject channel = obj("code", "POS", "name", "POS", "color", "#FFC107", "createdat", now,
                "createdby", str(acc, "username"), "updatedat", now, "updatedby", str(acc, "username"));
        channel.addProperty("id", 1);
        channel.addProperty("pricelvlid", 1);
        channel.addProperty("active", true);
        channel.addProperty("ispos", true);
        add(db, "channel", channel);
        JsonObject ug = obj("usr_code", str(acc, "username"), "updated_at", now);
        ug.addProperty("id", 1);
        ug.addProperty("disabled", false);
        ug.addProperty("usr_id", 1);
        ug.addProperty("grp_id", 1);
        add(db, "user_group", ug);
        JsonObject regs = new JsonObject();
        for (String code : REG_CODES) {
            JsonObject reg = obj("code", code, "name", code, "value", "0", "modul_code", "POS", "valeditor", "");
            reg.addProperty("isvisible", true);
            regs.add(code, reg);
        }
        db.add("regs", regs);
        return db;
    }

    // ---------------------------------------------------------------- licences

    /** No licence is ever granted, checked valid, listed or detached. */
    private BackendStandIn.Response licence(String p) {
        JsonObject o = new JsonObject();
        if (p.equals("/api/license/list")) {
            o.addProperty("status", false);
            o.add("data", new JsonArray());
            return json(200, o.toString());
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", false);
        data.add("expdate", JsonNull.INSTANCE);
        data.addProperty("item", "Tidak ada lisensi");
        data.addProperty("product", "");
        o.addProperty("status", false);
        o.add("data", data);
        return json(200, o.toString());
    }

    // ---------------------------------------------------------------- cashiers

    /** Activating a cashier binds it to a licence; as no licence exists, activation is refused. */
    private BackendStandIn.Response activateCashier(JsonObject b) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        JsonObject d = new JsonObject();
        d.addProperty("status_cashier", false);
        o.add("data", d);
        return json(200, o.toString());
    }

    private BackendStandIn.Response detachCashier(JsonObject db, JsonObject b) {
        JsonObject cashier = find(table(db, "cashier"), "id", str(b, "cashierid"));
        if (cashier != null) cashier.remove("device_info");
        JsonObject o = new JsonObject();
        o.addProperty("status", cashier != null);
        JsonObject d = new JsonObject();
        d.addProperty("status_cashier", cashier != null);
        o.add("data", d);
        return json(200, o.toString());
    }

    private BackendStandIn.Response monitorCashier(JsonObject db, JsonObject b) {
        JsonObject cashier = find(table(db, "cashier"), "id", str(b, "cashier_id"));
        if (cashier != null) {
            cashier.addProperty("last_syncdate", str(b, "last_syncdate"));
            cashier.addProperty("last_downdate", str(b, "last_downdate"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", cashier != null);
        o.addProperty("data", cashier != null ? "ok" : "Kasir tidak ditemukan");
        return json(200, o.toString());
    }

    // ---------------------------------------------------------------- master data

    private BackendStandIn.Response pageCount(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("data", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return json(200, o.toString());
    }

    private JsonArray page(JsonArray rows, BackendStandIn.Request r) {
        int page = 1;
        try {
            page = Integer.parseInt(r.query.getOrDefault("page", "1"));
        } catch (NumberFormatException ignored) {
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < page * PAGE_SIZE; i++) out.add(rows.get(i));
        return out;
    }

    private BackendStandIn.Response wrapped(String key, JsonArray rows) {
        JsonObject inner = new JsonObject();
        inner.add("data", rows);
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add(key, inner);
        return json(200, o.toString());
    }

    private BackendStandIn.Response reg(JsonObject db, String code) {
        JsonObject regs = db.getAsJsonObject("regs");
        JsonObject o = new JsonObject();
        o.addProperty("status", regs.has(code));
        if (regs.has(code)) o.add("data", regs.get(code));
        return json(regs.has(code) ? 200 : 404, o.toString());
    }

    /** Stock of each item: what was received minus what uploaded sales took; a void sale takes none. */
    private JsonArray stock(JsonObject db, String whId) {
        Map<String, Double> sold = new LinkedHashMap<>();
        for (JsonElement s : table(db, "sale")) {
            JsonObject sale = s.getAsJsonObject();
            if (bool(sale, "isvoid") || !sale.has("saleds") || !sale.get("saleds").isJsonArray()) continue;
            for (JsonElement d : sale.getAsJsonArray("saleds")) {
                JsonObject saled = d.getAsJsonObject();
                String item = str(saled, "item_id");
                double qty = num(saled, "qty");
                sold.merge(item, qty, Double::sum);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : table(db, "stock")) {
            JsonObject st = e.getAsJsonObject().deepCopy();
            if (whId != null && !whId.isEmpty() && !whId.equals(str(st, "wh_id"))) continue;
            double qty = num(st, "qty_received") - sold.getOrDefault(str(st, "item_id"), 0d);
            st.remove("qty_received");
            st.addProperty("qty", plain(qty));
            out.add(st);
        }
        return out;
    }

    /** A branch logo drawn from the branch's company name. */
    private BackendStandIn.Response logo(JsonObject db, String branchId) throws IOException {
        JsonObject branch = find(table(db, "branch"), "id", branchId);
        if (branch == null) return json(404, "{\"status\":false}");
        String name = str(branch, "cmp_name") == null ? "?" : str(branch, "cmp_name");
        BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFF000000 | (name.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, 128, 128);
        g.setColor(Color.WHITE);
        g.setFont(g.getFont().deriveFont(64f));
        g.drawString(name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase(), 40, 86);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return new BackendStandIn.Response(200, "image/png", bo.toByteArray());
    }

    // ---------------------------------------------------------------- uploads

    /** Each sale gets a server id; the answer pairs it with the app's own id. */
    private BackendStandIn.Response uploadSales(JsonObject db, JsonObject b) {
        JsonArray content = new JsonArray();
        String batch = "B" + nextId();
        if (b.has("salearray") && b.get("salearray").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("salearray")) {
                JsonObject sale = e.getAsJsonObject().deepCopy();
                String clientId = str(sale, "id");
                int serverId = nextId();
                sale.addProperty("client_id", clientId);
                sale.addProperty("id", serverId);
                sale.addProperty("batch", batch);
                add(db, "sale", sale);
                content.add(obj("sale_id", String.valueOf(serverId), "client_id", clientId));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("batch", batch);
        data.add("batchcontent", content);
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", data);
        return json(200, o.toString());
    }

    private BackendStandIn.Response uploadCash(JsonObject db, JsonObject b) {
        int n = 0;
        if (b.has("cadjarray") && b.get("cadjarray").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("cadjarray")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("id", nextId());
                add(db, "cash", row);
                n++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", n > 0);
        return json(200, o.toString());
    }

    /**
     * Sales, sessions, cash adjustments and transfers of one cashier, kept as sent. A sale sent
     * again (same id and branch, as after its void) replaces the one held.
     */
    private BackendStandIn.Response uploadAll(JsonObject db, JsonObject b) {
        int n = 0;
        String[][] parts = {{"sale", "sale"}, {"posses", "posses"}, {"cadj", "cadj"}, {"cstr", "cstr"}};
        for (String[] part : parts) {
            if (!b.has(part[0]) || !b.get(part[0]).isJsonArray()) continue;
            for (JsonElement e : b.getAsJsonArray(part[0])) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.add("branch_id", b.get("branch_id"));
                row.add("cashier_id", b.get("cashier_id"));
                if (part[0].equals("sale")) {
                    for (JsonElement held : where(table(db, "sale"), "id", str(row, "id"))) {
                        if (Objects.equals(str(row, "branch_id"), str(held.getAsJsonObject(), "branch_id"))) {
                            table(db, "sale").remove(held);
                        }
                    }
                }
                add(db, part[1], row);
                n++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("data", n + " data diterima");
        return json(200, o.toString());
    }

    /** New members get a server id (and a code when they have none); later downloads list them. */
    private BackendStandIn.Response uploadBp(JsonObject db, JsonObject b) {
        JsonArray answer = new JsonArray();
        if (b.has("bparray") && b.get("bparray").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("bparray")) {
                JsonObject in = e.getAsJsonObject();
                String code = str(in, "code");
                JsonObject row = code == null ? null : find(table(db, "bp"), "code", code);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("id", nextId());
                    if (code == null || code.isEmpty()) code = "BP" + row.get("id").getAsInt();
                    add(db, "bp", row);
                }
                row.addProperty("code", code);
                row.addProperty("name", str(in, "nama"));
                row.addProperty("phone", str(in, "phonenum"));
                row.addProperty("address", str(in, "address"));
                row.addProperty("email", str(in, "email"));
                row.addProperty("city_code", str(in, "city_code"));
                String lvl = str(in, "pricelvl_id");
                row.addProperty("pricelvl_id", lvl != null && lvl.matches("\\d+") ? Integer.valueOf(lvl) : 1);
                row.add("saleistaxed", in.has("saleistaxed") ? in.get("saleistaxed") : JsonNull.INSTANCE);
                row.add("saletaxinc", in.has("saletaxinc") ? in.get("saletaxinc") : JsonNull.INSTANCE);
                row.addProperty("created_at", now());
                answer.add(obj("id", String.valueOf(row.get("id").getAsInt()), "code", code));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", answer);
        return json(200, o.toString());
    }

    /** A product added on the phone: item, its group, tax row, price, branch link, stock row and picture. */
    private BackendStandIn.Response uploadItem(JsonObject db, BackendStandIn.Request r) throws IOException {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Map<String, String> files = new LinkedHashMap<>();
        Multipart.parse(r.contentType, r.body, parts, files);
        String name = text(parts, "Item[1][name]");
        String price = text(parts, "Item[1][price]");
        if (name == null || name.isEmpty() || price == null || !price.trim().matches("-?\\d+(\\.\\d+)?")) {
            return json(200, "{\"status\":false}");
        }
        String groupName = text(parts, "Item[1][itemgroup]");
        if (groupName == null || groupName.isEmpty()) groupName = "Umum";
        JsonObject group = find(table(db, "item_group"), "name", groupName);
        if (group == null) {
            group = obj("code", "G" + nextId(), "name", groupName, "level", "1");
            group.addProperty("id", nextId());
            group.add("up_id", JsonNull.INSTANCE);
            group.addProperty("ispos", true);
            add(db, "item_group", group);
        }
        int id = nextId();
        String code = "I" + id;
        String unit = text(parts, "Item[1][unit]");
        JsonObject item = obj("code", code, "name1", name, "itemgrp1_id", String.valueOf(group.get("id").getAsInt()),
                "saleunit", unit, "stockunit", "0", "itemtype", text(parts, "Item[1][itemtype]"));
        item.addProperty("id", id);
        item.addProperty("active", true);
        item.addProperty("ispos", true);
        item.addProperty("usepid", false);
        byte[] picture = parts.get("Item[1][imageFile]");
        if (picture != null && picture.length > 0) {
            String objkey = "items/" + code + "-" + files.getOrDefault("Item[1][imageFile]", "picture");
            File f = new File(dir, "objects/" + objkey);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), picture);
            item.addProperty("bucket", "stand-in");
            item.addProperty("objkey", objkey);
            JsonObject image = obj("bucket", "stand-in", "objkey", objkey);
            image.addProperty("refid", id);
            add(db, "item_image", image);
        } else {
            item.add("bucket", JsonNull.INSTANCE);
            item.add("objkey", JsonNull.INSTANCE);
        }
        add(db, "item", item);
        // every item has its tax row; the item upload names no tax, so its codes are empty
        add(db, "item_tax", obj("code", code, "saletax", "", "purctax", ""));
        JsonObject prc = obj("itemid", code, "price1", price.trim());
        prc.addProperty("item_id", id);
        prc.addProperty("pricelvl_id", 1);
        add(db, "item_price", prc);
        JsonObject ib = new JsonObject();
        ib.addProperty("id", nextId());
        ib.addProperty("item_id", id);
        ib.addProperty("branch_id", 1);
        add(db, "item_branch", ib);
        JsonObject st = obj("itemid", code, "whid", "1", "pid", "", "qty_received", "0");
        st.addProperty("item_id", id);
        st.addProperty("wh_id", 1);
        st.addProperty("active", true);
        add(db, "stock", st);
        return json(200, "{\"status\":true}");
    }

    // ---------------------------------------------------------------- GoPay

    private BackendStandIn.Response goPayCharge(JsonObject b, String host) {
        String id = UUID.randomUUID().toString();
        JsonObject charge = obj("transaction_id", id, "transaction_status", "pending", "total", str(b, "total"));
        root.getAsJsonObject("gopay").add(id, charge);
        String base = "https://" + (host == null ? "app.server.example" : host);
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", obj("transaction_id", id, "url_qrcode", base + "/api/gopay/" + id + "/qr"));
        return json(200, o.toString());
    }

    /** Status reads the charge; cancel ends a pending one; a refund needs a paid charge. */
    private BackendStandIn.Response goPay(String id, String action) {
        JsonObject charge = root.getAsJsonObject("gopay").getAsJsonObject(id);
        if (charge == null) return json(404, "{\"status\":false,\"data\":{\"transaction_status\":\"not_found\",\"status_message\":\"Transaksi tidak ditemukan\"}}");
        String status = str(charge, "transaction_status");
        String message;
        if (action.equals("cancel") && status.equals("pending")) {
            charge.addProperty("transaction_status", "cancel");
            message = "Transaksi dibatalkan";
        } else if (action.equals("refund") && status.equals("settlement")) {
            charge.addProperty("transaction_status", "refund");
            message = "Refund berhasil";
        } else if (action.equals("refund")) {
            message = "Transaksi belum dibayar, tidak dapat direfund";
        } else {
            message = "Status " + status;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", obj("transaction_id", id, "transaction_status", str(charge, "transaction_status"),
                "status_message", message));
        return json(200, o.toString());
    }

    synchronized void settleGoPayCharge(String id) {
        JsonObject charge = root.getAsJsonObject("gopay").getAsJsonObject(id);
        if (charge == null) throw new IllegalArgumentException("no charge " + id);
        charge.addProperty("transaction_status", "settlement");
        try {
            save();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private BackendStandIn.Response qrImage(String id) throws IOException {
        if (!root.getAsJsonObject("gopay").has(id)) return json(404, "{\"status\":false}");
        // The image is a 25 by 25 grid of 8-pixel cells set from the id's bytes. It has none of
        // the finder marks of a QR code, so unlike a real GoPay payment code no scanner can read
        // it.
        int n = 25, s = 8;
        BufferedImage img = new BufferedImage(n * s, n * s, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, n * s, n * s);
        g.setColor(Color.BLACK);
        byte[] bits = id.getBytes(StandardCharsets.UTF_8);
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                if (((bits[(y * n + x) % bits.length] >> ((x + y) % 7)) & 1) == 1) g.fillRect(x * s, y * s, s, s);
            }
        }
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return new BackendStandIn.Response(200, "image/png", bo.toByteArray());
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject databaseByKey(String key) {
        if (key == null || key.isEmpty()) return null;
        for (Map.Entry<String, JsonElement> e : databases().entrySet()) {
            JsonObject db = e.getValue().getAsJsonObject();
            if (key.equals(str(db, "auth_key"))) return db;
        }
        return null;
    }

    private JsonArray accounts() {
        return root.getAsJsonArray("accounts");
    }

    private JsonObject databases() {
        return root.getAsJsonObject("databases");
    }

    private static JsonArray table(JsonObject db, String name) {
        JsonObject t = db.getAsJsonObject("tables");
        if (!t.has(name)) t.add(name, new JsonArray());
        return t.getAsJsonArray(name);
    }

    private static void add(JsonObject db, String name, JsonObject row) {
        table(db, name).add(row);
    }

    private static JsonArray where(JsonArray rows, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (value.equals(str(e.getAsJsonObject(), key))) out.add(e);
        }
        return out;
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : rows) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private int nextId() {
        int id = root.get("next_id").getAsInt();
        root.addProperty("next_id", id + 1);
        return id;
    }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static double num(JsonObject o, String key) {
        try {
            String s = str(o, key);
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String plain(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] b = parts.get(name);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject body(BackendStandIn.Request r) {
        String t = r.bodyText().trim();
        if (t.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(t);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static BackendStandIn.Response ok(JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", data);
        return json(200, o.toString());
    }

    private static BackendStandIn.Response answer(boolean status, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("data", data);
        return json(200, o.toString());
    }

    static BackendStandIn.Response json(int code, String body) {
        return new BackendStandIn.Response(code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private void save() throws IOException {
        File tmp = new File(dir, "state.json.tmp");
        Files.write(tmp.toPath(), gson.toJson(root).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), new File(dir, "state.json").toPath(), StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.ATOMIC_MOVE);
    }
}
