/*
 * Drives the settings screens, in portrait and, where @Config says so, landscape: the POS cash
 * preset, kitchen categories across recreation, favourite item paging and subscriptions, and the
 * landscape favourites' variant rows and member prices. Catalogues, favourites, variants and
 * prices are stored through OfficeSetup and the DAOs before each screen is built, because the
 * screens read them as they open. Three helpers control AsyncTask's serial executor: held() blocks
 * its queue behind a latch, taskRunning() reads its active task by reflection, and loadsDone()
 * alternates that check with idling the main looper until loads end and their results are
 * delivered.
 */
package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemVariant;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.BpDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemVariantDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.dao.KitchenDao;
import com.galdenix.bee.bpmc.bl.db.dao.VariantDao;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.ui.activity.landscape.SettingNewActivity;
import com.galdenix.bee.bpmc.ui.activity.potrait.ListCategoryKitchenActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p.SettingFavoritActivity_p;
import com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p.SettingFavoritFragment_p;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.util.IntentChooser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

/**
 * Settings: the opening cash preset picked in the POS settings (settings root, then POS) is the
 * amount the open-cashier screen then offers; a kitchen category added on the printer's category
 * list is saved and listed, and that list comes back when the device is turned, closing a category
 * dialog left open; the favourite items screen lists the next page when scrolled to the end of the
 * first, and its lists leave the sale transaction's subscribers when it closes, also while they
 * load; the landscape one lists the next page from the item after the first page's last also below
 * a favourite variant's row, adds it to the list shown on the main thread, lists a favourite item
 * of a variant only in the variant's row, a variant of group 1 once in that group, and prices the
 * items for the member chosen before it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void openingCashPresetIsOfferedWhenOpeningTheCashier() throws Exception {
        OfficeSetup.loggedIn();
        Activity root = AppRun.follow(IntentChooser.getSettingIntentP(OfficeSetup.context()), 0);
        // The POS entry is a row of the settings root list, found by its text and tapped through
        // its itgrp_cv_content card.
        OfficeSetup.tapRow(root.getWindow().getDecorView(), "POS", R.id.itgrp_cv_content);
        Activity pos = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        OfficeSetup.tap(pos.findViewById(R.id.ripplecdPresetBukaKasir));
        Dialog list = ShadowDialog.getLatestDialog();
        // Picking 200.000 in the preset list is the whole setting step; no save button is tapped,
        // so the choice must be stored on selection.
        OfficeSetup.tapRow(list.getWindow().getDecorView(), "200.000", R.id.rippleDialogSetting);

        Activity open = AppRun.follow(IntentChooser.getBukaKasirIntentP(OfficeSetup.context()), 0);

        // The preset appears as the opening-cash field's hint, not its text, so getHint is what is
        // compared.
        assertEquals("200.000", ((EditText) open.findViewById(R.id.fragment_bukakasir_etModal)).getHint().toString());
    }

    @Test
    public void aKitchenCategoryAddedInItsDialogIsSavedAndListed() throws Exception {
        OfficeSetup.loggedIn();
        // the system setting that lists the kitchen categories instead of the item groups
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(OfficeSetup.context()).edit()
                .putBoolean(OfficeSetup.context().getString(R.string.pref_sistem_dataKichen), true).apply();
        Activity list = AppRun.follow(IntentChooser.getListCategoryKitchenIntent(OfficeSetup.context(), "1"), 0);
        // The add action is invoked as a menu item; idling the main looper lets the DialogFragment
        // be committed so it can be found by its tag.
        shadowOf(list).clickMenuItem(R.id.menu_add);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("Dialog Kitchen");
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_add_kitchen_etKitchenName)).setText("Dapur Panas");
        OfficeSetup.tap(dialog.getDialog().findViewById(R.id.dialog_add_kitchen_btnNext));

        // searchKitchen returns a list and get(0) throws when it is empty, so a missing row fails
        // here before the screen is checked.
        assertNotNull(KitchenDao.getKitchenDao().searchKitchen("Dapur Panas").get(0));
        assertNotNull(OfficeSetup.findText(list.getWindow().getDecorView(), "Dapur Panas"));
    }

    @Test
    public void theKitchenCategoryListComesBackAfterTheDeviceIsTurned() throws Exception {
        OfficeSetup.loggedIn();
        // buildActivity(...).setup() creates, starts and resumes the activity directly, giving the
        // controller that recreate() needs.
        ActivityController<ListCategoryKitchenActivity_p> list = Robolectric.buildActivity(ListCategoryKitchenActivity_p.class,
                IntentChooser.getListCategoryKitchenIntent(OfficeSetup.context(), "1")).setup();

        // recreate() destroys and rebuilds the activity as a configuration change does, so the
        // list must be set up again from scratch.
        list.recreate();

        assertNotNull(OfficeSetup.findText(list.get().getWindow().getDecorView(), "0 Item Terpilih"));
    }

    @Test
    public void theKitchenCategoryDialogOpenWhenTheDeviceIsTurnedCloses() throws Exception {
        OfficeSetup.loggedIn();
        ActivityController<ListCategoryKitchenActivity_p> list = Robolectric.buildActivity(ListCategoryKitchenActivity_p.class,
                IntentChooser.getListCategoryKitchenIntent(OfficeSetup.context(), "1")).setup();
        shadowOf(list.get()).clickMenuItem(R.id.menu_add);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // After recreation the old DialogFragment must not come back; a null lookup by its tag
        // means the dialog closed rather than being restored.
        list.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNull(list.get().getSupportFragmentManager().findFragmentByTag("Dialog Kitchen"));
    }

    @Test
    public void theNextPageOfItemsIsListedWhenScrolledToTheEnd() throws Exception {
        // 40 strings as name and price pairs: Menu 01 to Menu 20 at 10000 each, the two-digit
        // numbers giving 20 distinct names.
        String[] items = new String[40];
        for (int i = 0; i < 20; i++) {
            items[2 * i] = String.format("Menu %02d", i + 1);
            items[2 * i + 1] = "10000";
        }
        OfficeSetup.loggedIn(items);
        Activity favourites = AppRun.follow(IntentChooser.getSettingFavoritIntentP(OfficeSetup.context()), 0);
        View screen = favourites.getWindow().getDecorView();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // its reload at resume
        View tab = OfficeSetup.findText(favourites.findViewById(R.id.activity_main_p_stlItem), "Makanan");
        // findText returns the label; climbing its parents reaches the view whose simple class
        // name is TabView, which is the one clicked.
        while (!tab.getClass().getSimpleName().equals("TabView")) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        OfficeSetup.waitFor(() -> OfficeSetup.findText(screen, "Menu 01") != null, 10);
        View row = OfficeSetup.findText(screen, "Menu 01");
        // Climb from the row's text to its RecyclerView to read the adapter's item count.
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row;
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        list.scrollToPosition(13); // the last of the first 14
        // Reaching position 13 triggers the next page, so the adapter grows past the 14 rows of
        // the first page.
        OfficeSetup.waitFor(() -> list.getAdapter().getItemCount() > 14, 10);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // 100000 px is far beyond the list's height, so this scrolls to the end and brings Menu 20
        // into view.
        list.scrollBy(0, 100000);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNotNull(OfficeSetup.findText(screen, "Menu 20"));
    }

    @Test
    public void theFavouriteItemListsOfAClosedScreenLeaveTheSaleTransaction() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        ActivityController<SettingFavoritActivity_p> favourites = Robolectric.buildActivity(SettingFavoritActivity_p.class,
                IntentChooser.getSettingFavoritIntentP(OfficeSetup.context())).setup();
        // The favourite list fragments are collected while the activity is alive so they can be
        // looked for among the subscribers after it is destroyed.
        List<Fragment> lists = favourites.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SettingFavoritFragment_p).collect(Collectors.toList());

        favourites.pause().stop().destroy();

        // mInvoiceIList is read by reflection from the InvoiceListP singleton; a fragment still in
        // it after destroy would keep a closed screen referenced.
        List<?> subscribers = ReflectionHelpers.getField(InvoiceListP.getInstance(), "mInvoiceIList");
        // Guards against noneMatch passing trivially when no list fragment was found.
        assertFalse(lists.isEmpty());
        assertTrue("a closed screen's list is still subscribed", lists.stream().noneMatch(subscribers::contains));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void theNextPageOfFavouritesFollowsTheFirstBelowAFavouriteVariant() throws Exception {
        String[] items = new String[40];
        for (int i = 0; i < 20; i++) {
            items[2 * i] = String.format("Menu %02d", i + 1);
            items[2 * i + 1] = "10000";
        }
        OfficeSetup.loggedIn(items);
        // Every stored item is made a favourite through the DAO before the screen opens.
        for (Item item : ItemDao.getItemDao().read()) {
            item.setFavorit(true);
            ItemDao.getItemDao().update(item);
        }
        Variant paket = new Variant();
        paket.setId(1);
        paket.setName("Paket");
        paket.setFavorit(true);
        // A favourite variant adds one row to the list, so all rows come to 1 + 20 = 21.
        VariantDao.getVariantDao().add(paket);
        Activity setting = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        View screen = setting.getWindow().getDecorView();
        OfficeSetup.tapRow(screen, "Favorit", R.id.itgrp_cv_content);
        OfficeSetup.waitFor(() -> OfficeSetup.findText(screen, "Menu 01") != null, 10);
        View row = OfficeSetup.findText(screen, "Menu 01");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row;

        list.scrollBy(0, 100000);
        // The 14 items of the first page plus the variant row make 15, so a count above 15 means
        // the next page has arrived.
        OfficeSetup.waitFor(() -> list.getAdapter().getItemCount() > 15, 10);

        // the variant row and all 20 favourite items, Menu 15 among them
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void aFavouriteItemOfAVariantIsListedOnlyInItsVariantsRow() throws Exception {
        OfficeSetup.loggedIn("Es Teh", "5000", "Kopi", "8000");
        for (Item item : ItemDao.getItemDao().read()) {
            item.setFavorit(true);
            ItemDao.getItemDao().update(item);
        }
        // Es Teh, a favourite before the back office made it an item of the variant Teh
        Variant teh = new Variant();
        teh.setId(1);
        teh.setName("Teh");
        teh.setFavorit(true);
        VariantDao.getVariantDao().add(teh);
        ItemVariant link = new ItemVariant();
        link.setId(1);
        link.setVariant(teh);
        // OfficeSetup.item looks up the stored item by name, so the link ties the variant to that
        // same Es Teh.
        link.setItem(OfficeSetup.item("Es Teh"));
        ItemVariantDao.getInstance().add(link);

        Activity setting = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        View screen = setting.getWindow().getDecorView();
        OfficeSetup.tapRow(screen, "Favorit", R.id.itgrp_cv_content);
        // Waiting for Kopi, the item outside any variant, ensures the list has loaded before
        // checking what it lacks.
        OfficeSetup.waitFor(() -> OfficeSetup.findText(screen, "Kopi") != null, 10);

        assertNotNull(OfficeSetup.findText(screen, "Teh"));
        // Es Teh must not have its own row, since it is listed through the variant Teh.
        assertNull(OfficeSetup.findText(screen, "Es Teh"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void theFavouriteItemsArePricedForTheMemberChosenBeforeOpeningThem() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        Item item = OfficeSetup.item("Nasi Goreng");
        item.setFavorit(true);
        ItemDao.getItemDao().update(item);
        ItemPrice memberPrice = new ItemPrice();
        memberPrice.setCodeitem(item.getCodeitem());
        memberPrice.setPrclvl(2);
        memberPrice.setPrcval(new BigDecimal(12000));
        // A price of 12000 at price level 2 for this item, against its 15000 default.
        ItemPriceDao.getItemPriceDao().add(memberPrice);
        Bp member = BpDao.getBpDao().getDefaultBPBranch();
        member.setPricelvl_id("2");
        // The default branch customer gets price level 2 and is posted sticky, so a screen created
        // afterwards receives it when it registers.
        EventBus.getDefault().postSticky(new AddMemberList(member));

        Activity setting = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        View screen = setting.getWindow().getDecorView();
        OfficeSetup.tapRow(screen, "Favorit", R.id.itgrp_cv_content);
        OfficeSetup.waitFor(() -> OfficeSetup.findText(screen, "Nasi Goreng") != null, 10);

        // 12,000 rather than 15,000 shows the member's level 2 price was applied.
        assertNotNull(OfficeSetup.findText(screen, "12,000"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void theNextPageOfFavouritesIsAddedToTheListShownOnTheMainThread() throws Exception {
        String[] items = new String[40];
        for (int i = 0; i < 20; i++) {
            items[2 * i] = String.format("Menu %02d", i + 1);
            items[2 * i + 1] = "10000";
        }
        OfficeSetup.loggedIn(items);
        for (Item item : ItemDao.getItemDao().read()) {
            item.setFavorit(true);
            ItemDao.getItemDao().update(item);
        }
        Activity setting = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        View screen = setting.getWindow().getDecorView();
        CountDownLatch scrolled = held(); // the next page is read once the list is scrolled
        OfficeSetup.tapRow(screen, "Favorit", R.id.itgrp_cv_content);
        OfficeSetup.waitFor(() -> OfficeSetup.findText(screen, "Menu 01") != null, 10);
        View row = OfficeSetup.findText(screen, "Menu 01");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row;

        // Scrolling to the end queues the next page's load behind the latch; counting the latch
        // down below releases it.
        list.scrollBy(0, 100000);
        scrolled.countDown();
        // the next page read, and not yet handed to the main thread
        for (long end = System.currentTimeMillis() + 10000; taskRunning() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }

        assertEquals("the list shown changed off the main thread", 14, list.getAdapter().getItemCount());
        // Running the main looper delivers the held result, growing the list to all 20 items.
        loadsDone();
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void aVariantOfGroupOneIsListedOnceInThatGroup() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        // group 1, which lists every item and every variant
        Itgrp all = new Itgrp();
        all.setId(1);
        all.setKode("*");
        all.setName("ALL");
        all.setPos(true);
        ItgrpDao.getItgrpDao().add(all);
        Variant paket = new Variant();
        paket.setId(1);
        paket.setName("Paket");
        // The variant belongs to group 1 itself, so it could be listed both as a variant of that
        // group and as one of every variant; the count requires a single row.
        paket.setItgrp(all);
        VariantDao.getVariantDao().add(paket);

        Activity setting = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        View screen = setting.getWindow().getDecorView();
        OfficeSetup.tapRow(screen, "Favorit", R.id.itgrp_cv_content);
        // Favorit opens the favourites view, then the ALL group row is picked within it.
        OfficeSetup.tapRow(screen, "ALL", R.id.itgrp_cv_content);
        OfficeSetup.waitFor(() -> OfficeSetup.findText(screen, "Nasi Goreng") != null, 10);
        View row = OfficeSetup.findText(screen, "Nasi Goreng");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }

        // Paket and Nasi Goreng
        assertEquals(2, ((RecyclerView) row).getAdapter().getItemCount());
    }

    @Test
    public void leavingTheFavouritesWhileTheirListsLoadLeavesTheClosedListsAlone() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        ActivityController<SettingFavoritActivity_p> favourites = Robolectric.buildActivity(SettingFavoritActivity_p.class,
                IntentChooser.getSettingFavoritIntentP(OfficeSetup.context())).setup();
        CountDownLatch left = held(); // the lists' loads run once the screen is left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its reload at resume

        // The test has no assertion: it passes as long as delivering the held loads' results after
        // the screen is destroyed throws nothing.
        favourites.pause().stop().destroy();
        left.countDown();

        loadsDone();
    }

    /** Holds the AsyncTasks started after it until the latch it returns is counted down. */
    private static CountDownLatch held() {
        // The blocking runnable takes the serial executor, which runs one task at a time, so
        // AsyncTasks executed after it wait in its queue.
        CountDownLatch release = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                // Interruption ends the wait and restores the thread's interrupt flag, letting the
                // queued tasks run.
                Thread.currentThread().interrupt();
            }
        });
        return release;
    }

    /** Whether an AsyncTask is queued or running on AsyncTask's serial executor. */
    private static boolean taskRunning() {
        synchronized (AsyncTask.SERIAL_EXECUTOR) {
            // The serial executor's execute and scheduleNext synchronize on the executor itself,
            // so holding its lock gives a consistent read of mActive, which scheduleNext refills
            // from the queue as each task ends.
            return ReflectionHelpers.getField(AsyncTask.SERIAL_EXECUTOR, "mActive") != null;
        }
    }

    /** Runs the main looper until the app's AsyncTasks have ended and their results are delivered. */
    private static void loadsDone() {
        OfficeSetup.waitFor(() -> {
            // The check comes before the idle, so the pass that finds no task also delivers the
            // results the last task posted before returning true.
            boolean ended = !taskRunning();
            shadowOf(Looper.getMainLooper()).idle();
            return ended;
        }, 10);
    }
}
