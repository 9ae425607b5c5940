/*
 * Utility routines for an Android point-of-sale client. They start and stop a sync schedule by
 * broadcasting an on or off signal to a receiver. They seed the database once with demo user,
 * operator, item group, item and price rows, and they wipe app data by clearing the package,
 * deleting files or emptying ORMLite tables. The static receiver field is the only state shared
 * across calls; startSyncService creates it, and stopSyncService registers that same instance
 * before sending its off signal.
 */
package com.galdenix.bee.bpmc.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Batch;
import com.galdenix.bee.bpmc.bl.db.model.BatchContent;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.service.BScheduleReceiver;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Date;

public class BMiscellaneousUtil {

    /**
     * Shared between the start and stop methods and created lazily only by startSyncService, so
     * one instance is reused on every later registration.
     */
    private static BScheduleReceiver receiver;

    /**
     * Start sync service from activity...
     * @param activity
     * @param stop
     * @param sync
     */
    public static void startSyncService(Activity activity, boolean stop, boolean sync){
        // check if syncronization enabled or not
        if (!stop && sync) {
            // Set to true as soon as any running service belongs to the cloud sync package; the
            // loop breaks at the first match.
            boolean iscloudsyncserviceRunning = false;
            ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (service.service.getPackageName().equalsIgnoreCase("com.galdenix.bee.bpmcloud")) {
                    iscloudsyncserviceRunning = true;
                    break;
                }
            }
            // check if cloud sync service running or not
            if (!iscloudsyncserviceRunning) {
                // register broadcast receiver
                IntentFilter filter = new IntentFilter("com.galdenix.bee.bpmc.android.action.broadcast");
                // The receiver is built once and kept for the life of the process, so
                // stopSyncService can later register and signal the same instance.
                if (receiver == null) {
                    receiver = new BScheduleReceiver();
                }
                // The receiver is registered before the broadcast is sent so that it is listening
                // for the same action when the signal arrives.
                activity.registerReceiver(receiver, filter);
                // send signal broadcast
                Intent openIntent = new Intent("com.galdenix.bee.bpmc.android.action.broadcast");
                Bundle bundle = new Bundle();
                // The "broadcaster" extra carries the command; this method sends "signal_on" and
                // stopSyncService sends "signal_off" on the same action.
                bundle.putString("broadcaster", "signal_on");
                openIntent.putExtras(bundle);
                activity.sendBroadcast(openIntent);
            }
        }
    }

    /**
     * Stop cloud service
     * @param activity
     * @param stop
     * @param sync
     */
    public static void stopSyncService(Activity activity, boolean stop, boolean sync){
        // register broadcast receiver
        IntentFilter filter = new IntentFilter("com.galdenix.bee.bpmc.android.action.broadcast");
        // Reuses the static receiver that startSyncService created; the stop and sync parameters
        // play no part in what this method does.
        activity.registerReceiver(receiver, filter);
        // send signal broadcast
        Intent openIntent = new Intent("com.galdenix.bee.bpmc.android.action.broadcast");
        Bundle bundle = new Bundle();
        bundle.putString("broadcaster", "signal_off");
        openIntent.putExtras(bundle);
        // Sends the off signal on the same action string the start method uses, so one receiver
        // handles both commands.
        activity.sendBroadcast(openIntent);
    }

    /**
     * Seeds demo data on first use: one user, one operator, five item groups, and forty items each
     * with one price row. The dummy_mode preference guards the run, so later calls do nothing once
     * it has been set.
     */
    public static void generateAutoContent(Context context){
        // Each name array below lines up by index with its image array and its price array, so
        // each category loop reads entry k from all three; each array holds exactly ten entries to
        // match the loop bound.
        String[] makanan = new String[]{"Samyang Ramen", "Kings Fisher Tuna", "Indomie Goreng", "Indomie Ayam Bawang","Kings Fisher Sardines", "Sambal Bu Rudy", "El Onion Bawang Goreng","Kurma Nabawi", "Beras Hitam Organik", "Bocah Tua Krupuk"};
        String[] minuman = new String[]{"Ovaltine Swiss", "OVJ Green Coffe", "Torabika Creamy", "Kapal Api Morning","Mandheling Kopi Gayo", "Lacta Tea", "Nescafe Classic","Sariwangi Teh Celup", "Nestea Milk Tea", "Kopiko 78"};
        String[] snack = new String[]{"Astor", "Potabee", "Fitbar", "Kacang Almond","Monde Eggs Drop", "Almond Crispy Cheese", "Choconola Whole Almonds","Nissin Wafer Chocolatte", "Beng-Beng", "Tango Wafer"};
        String[] candies = new String[]{"Hamer Ginseng Coffe", "Strepsils", "Dynamite", "Permen Minyak Kayu Putih","Coklat Bar", "Permen Bola Susu", "Kitkat", "Yupi", "Marshmallow", "Cha-cha"};
        String[] tempurlmakanan = new String[]{"samyang_ramen.png","kingsfisher_tuna.png",
                "indomiegoreng.png","indomieayambawang.png","kingsfishersarden.png","sambalburudy.png",
                "elonionbawang.png","kurmanabawi.png","berashitamorganik.png","bocahtuakrupuk.png",
        };
        String[] tempurlminuman = new String[]{"ovomaltine.png","ovjgreencoffe.png","torabika.png","kapalapi.png",
                "mandhelinggayo.png","lactatea.png","nescafe.png","sariwangiteh.png","nestea.png","kopiko.png"
        };
        String[] tempurlsnack = new String[]{"astor.png","potabee.png","fitbar.png",
                "almondnuts.png","mondeeggdrop.png","almondcrispycheese.png",
                "choconola.png","nissinwafer.png","bengbeng.png","tango.png"
        };
        String[] tempurlcandy = new String[]{"hamer.png","strepsils.png","dynamite.png",
                "permenkayuputih.png","ymchoco.png","permenbolasusu.png",
                "kitkat.png","yupi.png","marshmellow.png","chacha.png"
        };
        // Index 0 is the catch-all group whose code becomes "*"; indexes 1 to 4 become groups with
        // codes "1" to "4".
        String[] groupitemdummy = new String[]{"ALL", "Makanan", "Minuman", "Snacks", "Candies"};
        String[] priceMakanan = new String[]{"75000","17900","190000","185000","7500","83000","30000","56000","78000","29800"};
        String[] priceMinuman = new String[]{"55000","40000","9000","125000","145500","88000","26500","24750","67000","6900"};
        String[] priceSnack = new String[]{"12600","9600","48000","260000","28000","62500","114000","115000","80000","14500"};
        String[] priceCandy = new String[]{"499000","8100","24800","40400","59000","39000","120000","75000","115000","95000"};
        // Defaults to false, so on a fresh install the seeding block runs.
        boolean isDummyMode = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dummy_mode", false);
        // compareTo returns 0 only when isDummyMode is false, so this reads as "not yet seeded".
        if (Boolean.FALSE.compareTo(isDummyMode) == 0) {
            // All inserts share one try block, so an SQLException stops the remaining inserts
            // while the rows already added stay in place.
            try {
                // Add user dummy,
                User dummyUser = new User();
                dummyUser.setUserName("DUMMY");
                dummyUser.setUserApi("DUMMY");
                dummyUser.setCmpName("DUMMY");
                UserDao.getUserDao().add(dummyUser);
                // Add operator dummy
                Operator dummyOperator = new Operator();
                dummyOperator.setOperator("DUMMY");
                dummyOperator.setSandi("123456");
                dummyOperator.setCloudLogin("");
                dummyOperator.setActive(true);
                dummyOperator.setBranch_id(1);
                OperatorDao.getOperatorDao().add(dummyOperator);
                // itemgrp
                for (int j = 0; j < 5; j++) {
                    Itgrp groupitem = new Itgrp();
                    if (j == 0) {
                        groupitem.setKode("*");
                    } else {
                        groupitem.setKode(String.valueOf(j));
                    }
                    groupitem.setName(groupitemdummy[j]);
                    groupitem.setLevel(j);
                    groupitem.setLastSync(new Date());
                    // add to database
                    ItgrpDao.getItgrpDao().add(groupitem);
                }
                // j is the running item counter across all four category loops, so item codes keep
                // rising from 0 to 39 instead of restarting at 0 in each loop.
                int j = 0;
                // makanan
                for (int k = 0; k < 10; k++) {
                    Item item = new Item();
                    ItemPrice itemprice = new ItemPrice();
                    // The "000" pattern pads to three digits; for example, when j is 7 the code is
                    // "007".
                    DecimalFormat format = new DecimalFormat("000");
                    long codemakanan = j;
                    item.setCodeitem(format.format(codemakanan));
                    item.setTitle(makanan[k]);
                    item.setBucket("dummy");
                    item.setObjkey("dummy");
                    item.setTempUrl(tempurlmakanan[k]);
                    DecimalFormat format2 = new DecimalFormat("000");
                    String codemakanan2 = format2.format(codemakanan);
                    // The group id is set directly as a fixed number: 2 for this loop, then 3, 4
                    // and 5 for the following loops.
                    item.setItemgrpId(2);
                    item.setLastSync(new Date());
                    // The price row is tied to its item only by this code string, which equals the
                    // item code because both come from the same counter value.
                    itemprice.setCodeitem(codemakanan2);
                    itemprice.setPrcval(new BigDecimal(priceMakanan[k]));
                    // Every seeded price is stored at level 1.
                    itemprice.setPrclvl(1);
                    itemprice.setLastSync(new Date());
                    //save to database
                    ItemDao.getItemDao().add(item);
                    ItemPriceDao.getItemPriceDao().add(itemprice);
                    // Advancing j after both inserts gives the next item a new code; after this
                    // loop j is 10, so the next loop starts at "010".
                    j++;
                }
                // minuman
                for (int k = 0; k < 10; k++) {
                    Item item = new Item();
                    ItemPrice itemprice = new ItemPrice();
                    DecimalFormat format = new DecimalFormat("000");
                    // Continues the shared counter; the third entry here has j equal to 12 and
                    // gets code "012".
                    long codeminuman = j;
                    item.setCodeitem(format.format(codeminuman));
                    item.setTitle(minuman[k]);
                    item.setBucket("dummy");
                    item.setObjkey("dummy");
                    item.setTempUrl(tempurlminuman[k]);
                    DecimalFormat format2 = new DecimalFormat("000");
                    String codeminuman2 = format2.format(codeminuman);
                    item.setItemgrpId(3);
                    item.setLastSync(new Date());
                    itemprice.setCodeitem(codeminuman2);
                    itemprice.setPrcval(new BigDecimal(priceMinuman[k]));
                    itemprice.setPrclvl(1);
                    itemprice.setLastSync(new Date());
                    ItemDao.getItemDao().add(item);
                    ItemPriceDao.getItemPriceDao().add(itemprice);
                    j++;
                }
                // snack
                for (int k = 0; k < 10; k++) {
                    Item item = new Item();
                    ItemPrice itemprice = new ItemPrice();
                    DecimalFormat format = new DecimalFormat("000");
                    // This loop covers codes "020" to "029".
                    long codesnack = j;
                    item.setCodeitem(format.format(codesnack));
                    item.setTitle(snack[k]);
                    item.setBucket("dummy");
                    item.setObjkey("dummy");
                    item.setTempUrl(tempurlsnack[k]);
                    DecimalFormat format2 = new DecimalFormat("000");
                    String codesnack2 = format2.format(codesnack);
                    item.setItemgrpId(4);
                    item.setLastSync(new Date());
                    itemprice.setCodeitem(codesnack2);
                    itemprice.setPrcval(new BigDecimal(priceSnack[k]));
                    itemprice.setPrclvl(1);
                    itemprice.setLastSync(new Date());
                    ItemDao.getItemDao().add(item);
                    ItemPriceDao.getItemPriceDao().add(itemprice);
                    j++;
                }
                // candy
                for (int k = 0; k < 10; k++) {
                    Item item = new Item();
                    ItemPrice itemprice = new ItemPrice();
                    DecimalFormat format = new DecimalFormat("000");
                    // This loop covers codes "030" to "039", which closes the forty-item range.
                    long codecandy = j;
                    item.setCodeitem(format.format(codecandy));
                    item.setTitle(candies[k]);
                    item.setBucket("dummy");
                    item.setObjkey("dummy");
                    item.setTempUrl(tempurlcandy[k]);
                    DecimalFormat format2 = new DecimalFormat("000");
                    String codecandy2 = format2.format(codecandy);
                    item.setItemgrpId(5);
                    item.setLastSync(new Date());
                    itemprice.setCodeitem(codecandy2);
                    itemprice.setPrcval(new BigDecimal(priceCandy[k]));
                    itemprice.setPrclvl(1);
                    itemprice.setLastSync(new Date());
                    ItemDao.getItemDao().add(item);
                    ItemPriceDao.getItemPriceDao().add(itemprice);
                    j++;
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            // These flags are written after the try/catch, so they are set even when an insert
            // failed. commit() writes synchronously, so a following call reads dummy_mode as true.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("user_active", 1).commit();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("dummy_mode", true).commit();
        }
    }

    /**
     * Runs the package manager "pm clear" command for this app's own package name. Any exception
     * from exec is only printed.
     */
    private static void deleteApplicationData(Context context) {
        try {
            String packageName = context.getApplicationContext().getPackageName();
            Runtime runtime = Runtime.getRuntime();
            runtime.exec("pm clear "+packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs deleteApplicationData off the UI thread and shows a non-cancelable loading dialog while
     * it runs; the dialog field is set in onPreExecute and read in onPostExecute.
     */
    public static class ClearApplicationData extends AsyncTask<Void, Void, Void>{

        final Context context;
        MaterialDialog dialog;

        public ClearApplicationData(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the dialog already
            // exists when onPostExecute dismisses it.
            dialog = DialogBuilder.showLoadingDialog(context, "Informasi", "Membersihkan Cache...", false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on the background thread, so the blocking exec call does not hold up the UI.
            deleteApplicationData(context);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after doInBackground returns.
            dialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Deletes files under the app's data directory, found as the parent of the cache directory.
     * Every top-level entry except "lib" goes through deleteFile.
     */
    public static void clearApplicationData(Context context) {
        File cacheDirectory = context.getCacheDir();
        // getParent returns the path of the directory that holds the cache folder, which is the
        // app's private data root.
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                // The "lib" entry is skipped, so nothing under it is deleted.
                if (!fileName.equals("lib")) {
                    deleteFile(new File(applicationDirectory, fileName));
                }
            }
        }
    }

    /**
     * Walks the tree depth first and deletes only plain files. Directories are emptied but left in
     * place. A null argument returns true.
     */
    public static boolean deleteFile(File file) {
        boolean deletedAll = true;
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    // The recursive call comes before the && so that a previous failure does not
                    // short-circuit the remaining deletions. For example, if the first child fails
                    // and the second succeeds, the result is false and the second child is still
                    // deleted.
                    deletedAll = deleteFile(new File(file, children[i])) && deletedAll;
                }
            } else {
                // The result for a plain file is whatever File.delete reports.
                deletedAll = file.delete();
            }
        }

        return deletedAll;
    }

    /**
     * Empties fourteen ORMLite tables on the shared connection source; the tables themselves stay
     * in place with no rows.
     */
    public static void resetData(){
        try {
            // Tables are cleared in this order inside one try block, so an SQLException leaves the
            // tables after the failing one untouched.
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Item.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Itgrp.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Sale.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Saled.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), ItemPrice.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Cash.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), CashA.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Posses.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Operator.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Batch.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), BatchContent.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Branch.class);
            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), License.class);
        } catch (SQLException e) {
            // Failures are only printed, so callers get no sign that the reset was partial.
            e.printStackTrace();
        }
    }


}
