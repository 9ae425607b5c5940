/*
 * Drives the sale screen end to end under Robolectric in a 360dp by 640dp portrait configuration,
 * with each test building its own state through SaleSetup. A test either calls startSale with name
 * and price pairs, or calls openDatabase, backendAccount, edits the standInTables JSON, then
 * login, download and openCashier, so that add-on rows are in place before the download. Taps go
 * through SaleSetup, and each dialog is read through ShadowDialog.getLatestDialog, so an assertion
 * always reads the dialog opened by the tap just before it. Sale state is read back from the
 * InvoiceListP singleton's SaleTrans, which editLine and qty also use. The rotation tests share
 * one order: open the dialog, take the ActivityController, register the printer receiver, add the
 * landscape qualifier, call configurationChange, drain the main looper, then inspect the fragments
 * of the activity that controller now holds.
 */
package com.galdenix.bee.bpmc.jobs.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.PromoDao;
import com.galdenix.bee.beebl.model.Promo;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.regevent.DetailOrderEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.activity.potrait.MainActivity_p;
import com.galdenix.bee.bpmc.ui.dialog.BonusDialogFragment;
import com.galdenix.bee.bpmc.ui.dialog.EditSaledItemDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.PrivilegeDialogFragment;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Selling: after the first-run download and opening the cashier, the sale screen lists the
 * downloaded items; tapping one puts a line with its price on the sale and its total on screen.
 * An item with add-ons, sold with two different ones, keeps two lines, and its decrement on the
 * card lists both, also after the grid has reloaded, and takes one off. A quantity typed on its
 * line is what plus adds to, with the add-ons following, and its decrement still takes one off
 * when the add-ons are no whole multiple of the line. Another item's decrement sheet, closed as
 * its last line was taken off, leaves the next sheet open with its lines. The order detail
 * screen saves a line's new quantity also when no note discount is stored. A line's editor, the
 * PIN request of its price, and the bonus picker of a bonus promo, open while the screen rotates close. The item list of a
 * rotated sale screen no longer gets events. The PIN request closed right after a wrong PIN leaves the line editor open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class SellingTest {

    /**
     * JUnit runs this before every test, ahead of any SaleSetup call the test makes.
     */
    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void tappingADownloadedItemAddsASaleLine() throws Exception {
        // The class-level portrait qualifier is why the sale screen is expected to be the portrait
        // MainActivity_p.
        Activity sale = SaleSetup.startSale("Nasi Goreng", "15000", "Es Teh", "5000");
        assertTrue(sale.toString(), sale instanceof MainActivity_p);

        // A second tap on the same item raises the quantity of one line instead of adding another
        // line: 2 × 15000 gives a subtotal of 30000, and with no other line the sale total is also
        // 30000.
        SaleSetup.tapItem(sale, "Makanan", "Nasi Goreng");
        SaleSetup.tapItem(sale, "Makanan", "Nasi Goreng");

        SaleTrans trans = InvoiceListP.getInstance().getSaleTrans();
        List<Saled> lines = trans.getListDetail();
        assertEquals(1, lines.size());
        assertEquals("Nasi Goreng", lines.get(0).getName());
        // BigDecimal values are compared with compareTo rather than equals, because equals also
        // compares scale, so 2 and 2.00 would differ.
        assertEquals(0, new BigDecimal("2").compareTo(lines.get(0).getQty()));
        assertEquals(0, new BigDecimal("15000").compareTo(lines.get(0).getListprice()));
        assertEquals(0, new BigDecimal("30000").compareTo(lines.get(0).getSubtotal()));
        assertEquals(0, new BigDecimal("30000").compareTo(trans.getMaster().getTotal()));
        // Either grouping separator is accepted, since the shown 30000 depends on the formatting
        // locale: "30.000" or "30,000".
        String texts = AppRun.visibleTexts(sale.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("30.000") || texts.contains("30,000"));
    }

    @Test
    public void theDecrementOfAnItemWithAddOnsListsItsLinesAfterTheGridReloads() throws Exception {
        SaleSetup.openDatabase();
        // The returned array's first two entries are what login takes, and the second also selects
        // the table set edited below.
        String[] account = SaleSetup.backendAccount("Mie Goreng", "12000", "Telur", "3000", "Bakso", "5000");
        JsonObject tables = SaleSetup.standInTables(account[1]);
        // Maps each item's name1 to its id, kept as a JsonElement so that string concatenation
        // writes it as its JSON text inside the rows below.
        Map<String, JsonElement> ids = new HashMap<>();
        for (JsonElement item : tables.getAsJsonArray("item")) {
            ids.put(item.getAsJsonObject().get("name1").getAsString(), item.getAsJsonObject().get("id"));
        }
        // the back office's add-on Topping on Mie Goreng: one of Telur or Bakso
        tables.add("addon", JsonParser.parseString("[{\"id\":1,\"code\":\"TOP\",\"name\":\"Topping\",\"isactive\":true}]"));
        // The rows are linked by ids: add-on 1 reaches selection 1 through addon_detail, selection
        // 1 lists Telur and Bakso through selection_detail, and item_addon puts add-on 1 on Mie
        // Goreng.
        tables.add("selection", JsonParser.parseString("[{\"id\":1,\"code\":\"TOP\",\"name\":\"Topping\",\"note\":\"\","
                + "\"isactive\":true,\"ismultiqty\":false,\"ismultiselect\":false}]"));
        tables.add("addon_detail", JsonParser.parseString("[{\"idx\":1,\"addon_id\":1,\"selectaddon_id\":1,\"isskip\":false}]"));
        tables.add("selection_detail", JsonParser.parseString("[{\"dno\":1,\"item_id\":" + ids.get("Telur")
                + ",\"selectaddon_id\":1},{\"dno\":2,\"item_id\":" + ids.get("Bakso") + ",\"selectaddon_id\":1}]"));
        tables.add("item_addon", JsonParser.parseString("[{\"id\":1,\"item_id\":" + ids.get("Mie Goreng") + ",\"addon_id\":1}]"));
        // The tables are edited before login and download, so the downloaded data already has the
        // add-on rows.
        SaleSetup.login(account[0], account[1]);
        SaleSetup.download();
        Activity sale = SaleSetup.openCashier("100000", true);

        // Each pass taps the card, which opens the add-on picker, picks one add-on by its text and
        // confirms with Next. Two different add-ons on one item give two separate lines, which the
        // sheet below counts as 2.
        for (String addOn : new String[]{"Telur", "Bakso"}) {
            SaleSetup.tapItem(sale, "Makanan", "Mie Goreng");
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            SaleSetup.tap(SaleSetup.findText(picker, addOn));
            SaleSetup.tap(picker.findViewById(R.id.dialog_addon_btnNext));
        }
        // the grid reloads its items when the tab is switched away and back
        SaleSetup.tapTab(sale, "Favorit");
        // Waits until Mie Goreng's card has left the view tree, so the decrement below is tapped
        // on a card built by the reload rather than on the old one. itemCard is then given the
        // Makanan tab.
        SaleSetup.waitFor(() -> SaleSetup.findText(sale.getWindow().getDecorView(), "Mie Goreng") == null, 10);
        SaleSetup.tap(SaleSetup.itemCard(sale, "Makanan", "Mie Goreng").findViewById(R.id.item_list_rvContent_LlDec));

        // The latest dialog is now the decrement sheet opened by the tap on the card's decrement
        // area.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView lines = sheet.findViewById(R.id.dialog_list_saled_delete_rvListItem);
        assertTrue("the sheet closed", sheet.isShowing());
        assertEquals(2, lines.getAdapter().getItemCount());
        // Minus on the first row opens a confirmation, and its positive button removes that line.
        // The adapter drops to 1 row, and exactly one Mie Goreng line is left on the sale.
        SaleSetup.tap(lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_saled_delete_ivMinus));
        SaleSetup.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(1, lines.getAdapter().getItemCount());
        // Only lines named Mie Goreng are counted, so the add-on lines, which carry their own
        // names, do not affect the count.
        long left = InvoiceListP.getInstance().getSaleTrans().getListDetail().stream()
                .filter(line -> line.getName().equals("Mie Goreng")).count();
        assertEquals(1, left);
    }

    @Test
    public void theDecrementSheetOpensAfterAnotherClosedWithItsLastLine() throws Exception {
        SaleSetup.openDatabase();
        // Four items, with Telur and Bakso serving as add-ons for both Mie Goreng and Nasi Goreng.
        String[] account = SaleSetup.backendAccount("Mie Goreng", "12000", "Nasi Goreng", "15000", "Telur", "3000", "Bakso", "5000");
        JsonObject tables = SaleSetup.standInTables(account[1]);
        Map<String, JsonElement> ids = new HashMap<>();
        for (JsonElement item : tables.getAsJsonArray("item")) {
            ids.put(item.getAsJsonObject().get("name1").getAsString(), item.getAsJsonObject().get("id"));
        }
        // the add-on Topping (Telur or Bakso) on both Mie Goreng and Nasi Goreng
        tables.add("addon", JsonParser.parseString("[{\"id\":1,\"code\":\"TOP\",\"name\":\"Topping\",\"isactive\":true}]"));
        tables.add("selection", JsonParser.parseString("[{\"id\":1,\"code\":\"TOP\",\"name\":\"Topping\",\"note\":\"\","
                + "\"isactive\":true,\"ismultiqty\":false,\"ismultiselect\":false}]"));
        tables.add("addon_detail", JsonParser.parseString("[{\"idx\":1,\"addon_id\":1,\"selectaddon_id\":1,\"isskip\":false}]"));
        tables.add("selection_detail", JsonParser.parseString("[{\"dno\":1,\"item_id\":" + ids.get("Telur")
                + ",\"selectaddon_id\":1},{\"dno\":2,\"item_id\":" + ids.get("Bakso") + ",\"selectaddon_id\":1}]"));
        // Two item_addon rows, ids 1 and 2, put the same add-on 1 on both Mie Goreng and Nasi
        // Goreng.
        tables.add("item_addon", JsonParser.parseString("[{\"id\":1,\"item_id\":" + ids.get("Mie Goreng") + ",\"addon_id\":1},"
                + "{\"id\":2,\"item_id\":" + ids.get("Nasi Goreng") + ",\"addon_id\":1}]"));
        SaleSetup.login(account[0], account[1]);
        SaleSetup.download();
        Activity sale = SaleSetup.openCashier("100000", true);
        // Gives one Nasi Goreng line and two Mie Goreng lines, the latter differing only in their
        // add-on.
        for (String[] line : new String[][]{{"Nasi Goreng", "Telur"}, {"Mie Goreng", "Telur"}, {"Mie Goreng", "Bakso"}}) {
            SaleSetup.tapItem(sale, "Makanan", line[0]);
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            SaleSetup.tap(SaleSetup.findText(picker, line[1]));
            SaleSetup.tap(picker.findViewById(R.id.dialog_addon_btnNext));
        }
        // Nasi Goreng's only line taken off on its sheet, which then closes
        SaleSetup.tap(SaleSetup.itemCard(sale, "Makanan", "Nasi Goreng").findViewById(R.id.item_list_rvContent_LlDec));
        // Nasi Goreng's sheet has a single row, so minus followed by the confirmation removes its
        // last line.
        RecyclerView nasi = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_saled_delete_rvListItem);
        SaleSetup.tap(nasi.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_saled_delete_ivMinus));
        SaleSetup.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));

        // Mie Goreng's sheet must open on this tap and list both of its lines.
        SaleSetup.tap(SaleSetup.itemCard(sale, "Makanan", "Mie Goreng").findViewById(R.id.item_list_rvContent_LlDec));

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the sheet closed", sheet.isShowing());
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.dialog_list_saled_delete_rvListItem)).getAdapter().getItemCount());
    }

    @Test
    public void aTypedQuantityTakesPlusAndItsLineDecrementsWithAnUnevenAddOn() throws Exception {
        SaleSetup.openDatabase();
        String[] account = SaleSetup.backendAccount("Mie Goreng", "12000", "Telur", "3000");
        JsonObject tables = SaleSetup.standInTables(account[1]);
        // The ids are taken by position, which relies on the item array keeping the order passed
        // to backendAccount: index 0 is Mie Goreng and index 1 is Telur.
        JsonElement mie = tables.getAsJsonArray("item").get(0).getAsJsonObject().get("id");
        JsonElement telur = tables.getAsJsonArray("item").get(1).getAsJsonObject().get("id");
        tables.add("addon", JsonParser.parseString("[{\"id\":1,\"code\":\"TOP\",\"name\":\"Topping\",\"isactive\":true}]"));
        tables.add("selection", JsonParser.parseString("[{\"id\":1,\"code\":\"TOP\",\"name\":\"Topping\",\"note\":\"\","
                + "\"isactive\":true,\"ismultiqty\":false,\"ismultiselect\":false}]"));
        tables.add("addon_detail", JsonParser.parseString("[{\"idx\":1,\"addon_id\":1,\"selectaddon_id\":1,\"isskip\":false}]"));
        // A single selection_detail row makes Telur the only choice the picker offers.
        tables.add("selection_detail", JsonParser.parseString("[{\"dno\":1,\"item_id\":" + telur + ",\"selectaddon_id\":1}]"));
        tables.add("item_addon", JsonParser.parseString("[{\"id\":1,\"item_id\":" + mie + ",\"addon_id\":1}]"));
        SaleSetup.login(account[0], account[1]);
        SaleSetup.download();
        Activity sale = SaleSetup.openCashier("100000", true);
        SaleSetup.tapItem(sale, "Makanan", "Mie Goreng");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SaleSetup.tap(SaleSetup.findText(picker, "Telur"));
        SaleSetup.tap(picker.findViewById(R.id.dialog_addon_btnNext));
        // Opens the order list whose first row editLine taps.
        SaleSetup.tap(sale.findViewById(R.id.activity_main_p_rlDetail));

        // 3 typed on the line, then plus: 4, and one Telur each
        editLine(sale, "3", R.id.dialog_editsaleditem_ivPlus);
        // qty reads the first line with the given name. Telur is the add-on line, and its quantity
        // follows its parent's: 4 Mie Goreng with one Telur each gives 4 Telur.
        assertEquals(0, new BigDecimal("4").compareTo(qty("Mie Goreng")));
        assertEquals(0, new BigDecimal("4").compareTo(qty("Telur")));
        // 3 typed and saved keeps the 4 Telur; the decrement on the card takes the line to 2
        editLine(sale, "3", 0);
        // With 3 Mie Goreng against 4 Telur, the add-on is no whole multiple of the line. Minus on
        // the sheet must still take the line from 3 to 2.
        SaleSetup.tap(SaleSetup.itemCard(sale, "Makanan", "Mie Goreng").findViewById(R.id.item_list_rvContent_LlDec));
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_saled_delete_rvListItem);
        SaleSetup.tap(lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_saled_delete_ivMinus));
        assertEquals(0, new BigDecimal("2").compareTo(qty("Mie Goreng")));
    }

    @Test
    public void theOrderDetailSavesALineWhenNoNoteDiscountIsStored() throws Exception {
        Activity sale = SaleSetup.startSale("Nasi Goreng", "15000");
        SaleSetup.tapItem(sale, "Makanan", "Nasi Goreng");
        // Removing discVal from the default preferences before the detail screen opens means its
        // save runs with no stored note discount.
        PreferenceManager.getDefaultSharedPreferences(sale).edit().remove("discVal").commit();
        Saled line = InvoiceListP.getInstance().getSaleTrans().getListDetail().get(0);
        // The event is posted sticky before the activity starts, because EventBus hands sticky
        // events to a subscriber when it registers.
        EventBus.getDefault().postSticky(new DetailOrderEvent(line, null));
        Activity detail = AppRun.follow(IntentChooser.getDetailOrderP(sale, line), 0);

        ((EditText) detail.findViewById(R.id.activity_detail_order_p_etQty)).setText("3");
        // The assertion reads the same Saled object held in the sale, so the saved quantity must
        // be written onto it: 1 becomes 3.
        SaleSetup.tap(detail.findViewById(R.id.activity_detail_order_p_btnNext));

        assertTrue(detail.isFinishing());
        assertEquals(0, new BigDecimal("3").compareTo(line.getQty()));
    }

    @Test
    public void theLineEditorOpenWhileTheScreenRotatesCloses() throws Exception {
        Activity sale = SaleSetup.startSale("Nasi Goreng", "15000");
        SaleSetup.tapItem(sale, "Makanan", "Nasi Goreng");
        SaleSetup.tap(sale.findViewById(R.id.activity_main_p_rlDetail));
        // Tapping the card of the order list's first row opens the line editor, the
        // EditSaledItemDialogBuilder the assertion looks for.
        SaleSetup.tap(SaleSetup.listRow(sale, R.id.fragment_invoice_rvContent, 0).findViewById(R.id.item_invoice_rvcontent_cv));
        // The ActivityController is read from the shadow's controller field by reflection, so the
        // activity SaleSetup started can be put through configurationChange.
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(sale), "controller");
        // the sale screen's printer receiver, as on a phone: Robolectric dropped it with the cashier screen's
        sale.registerReceiver(BtPrinterHandlerReceiver.getInstance(), new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));

        // "+land" adds landscape to the current qualifiers. configurationChange applies it to the
        // activity, and idle runs the posted main-looper work so fragment restoring has finished
        // before the check.
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();

        // screen.get() returns the activity held after the change, which is the one whose
        // fragments are checked.
        assertTrue(((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments().stream()
                .noneMatch(fragment -> fragment instanceof EditSaledItemDialogBuilder));
    }

    @Test
    public void thePriceEditPinOpenWhileTheScreenRotatesCloses() throws Exception {
        Activity sale = SaleSetup.startSale("Nasi Goreng", "15000");
        SaleSetup.tapItem(sale, "Makanan", "Nasi Goreng");
        SaleSetup.tap(sale.findViewById(R.id.activity_main_p_rlDetail));
        SaleSetup.tap(SaleSetup.listRow(sale, R.id.fragment_invoice_rvContent, 0).findViewById(R.id.item_invoice_rvcontent_cv));
        // Tapping the price field opens the PIN request, the PrivilegeDialogFragment the assertion
        // looks for.
        SaleSetup.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_editsaleditem_etHarga));
        // Same controller lookup and receiver registration as in the line editor test, in the same
        // order.
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(sale), "controller");
        sale.registerReceiver(BtPrinterHandlerReceiver.getInstance(), new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));

        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();

        // Passes only if no PrivilegeDialogFragment is among the fragments of the activity after
        // rotation.
        assertTrue(((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments().stream()
                .noneMatch(fragment -> fragment instanceof PrivilegeDialogFragment));
    }

    @Test
    public void thePriceEditPinClosedRightAfterAWrongPinLeavesTheLineEditorOpen() throws Exception {
        Activity sale = SaleSetup.startSale("Nasi Goreng", "15000");
        SaleSetup.tapItem(sale, "Makanan", "Nasi Goreng");
        SaleSetup.tap(sale.findViewById(R.id.activity_main_p_rlDetail));
        SaleSetup.tap(SaleSetup.listRow(sale, R.id.fragment_invoice_rvContent, 0).findViewById(R.id.item_invoice_rvcontent_cv));
        // The line editor dialog is kept so that its visibility can be checked after the PIN
        // request is gone.
        Dialog editor = ShadowDialog.getLatestDialog();
        SaleSetup.tap(editor.findViewById(R.id.dialog_editsaleditem_etHarga));
        View pin = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Six taps on the 9 key fill the PIN with 999999, the value this test treats as wrong.
        for (int digit = 0; digit < 6; digit++) {
            SaleSetup.tap(pin.findViewById(R.id.numpad_btn9));
        }
        // Close is tapped at once, before the delayed work that the wrong PIN schedules has run.
        SaleSetup.tap(pin.findViewById(R.id.dialog_void_transaksi_btnClose));

        // the wrong PIN's dots are cleared a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The editor must still be showing after that delayed work has run on the main looper.
        assertTrue(editor.isShowing());
    }

    @Test
    public void theBonusPickerOpenWhileTheScreenRotatesCloses() throws Exception {
        SaleSetup.openDatabase();
        String[] account = SaleSetup.backendAccount("Nasi Goreng", "15000");
        SaleSetup.login(account[0], account[1]);
        SaleSetup.download();
        // A BONUS promo is aimed at Nasi Goreng's own id and stored after the download but before
        // openCashier, so the sale screen sees it when it opens.
        Promo promo = new Promo();
        promo.setCode("BONUS1");
        promo.setIsactive(true);
        promo.setPromocat("BONUS");
        promo.setIstargetitem(true);
        // get(0) throws if the download stored no item named Nasi Goreng.
        promo.setItemid(ItemDao.getInstance().cariItems("Nasi Goreng", false).get(0).getId());
        promo.setIsdealsameitem(true);
        PromoDao.getInstance().add(promo);
        Activity sale = SaleSetup.openCashier("100000", true);
        SaleSetup.tapItem(sale, "Makanan", "Nasi Goreng");
        SaleSetup.tap(sale.findViewById(R.id.activity_main_p_rlDetail));
        // The bonus area on the order list opens the bonus picker, the BonusDialogFragment the
        // assertion looks for.
        SaleSetup.tap(sale.findViewById(R.id.fragment_invoice_llBonus));
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(sale), "controller");
        sale.registerReceiver(BtPrinterHandlerReceiver.getInstance(), new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));

        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments().stream()
                .noneMatch(fragment -> fragment instanceof BonusDialogFragment));
    }

    @Test
    public void theItemListOfARotatedSaleScreenLeavesTheEventBus() throws Exception {
        Activity sale = SaleSetup.startSale("Nasi Goreng", "15000");
        // the grids' loads end first: the device is turned once the items are listed
        SaleSetup.backgroundDone();
        // The grid's adapter is kept from before the rotation. The assertion then checks that this
        // old instance is no longer a subscriber of the default EventBus.
        Object items = ((RecyclerView) sale.findViewById(R.id.fragment_posItemGrid_rvContent)).getAdapter();
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(sale), "controller");
        sale.registerReceiver(BtPrinterHandlerReceiver.getInstance(), new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));

        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();

        // isRegistered is asked about the pre-rotation adapter object, not about the grid of the
        // recreated screen.
        assertFalse(EventBus.getDefault().isRegistered(items));
    }

    /** Opens the order's first line, types the quantity, taps the button (if not 0) and saves. */
    private static void editLine(Activity sale, String typed, int button) {
        // Always the first row of the invoice list, so the caller must already have that list on
        // screen.
        SaleSetup.tap(SaleSetup.listRow(sale, R.id.fragment_invoice_rvContent, 0).findViewById(R.id.item_invoice_rvcontent_cv));
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) edit.findViewById(R.id.dialog_editsaleditem_etJumlah)).setText(typed);
        // 0 stands for no button, since Android resource ids are never 0.
        if (button != 0) {
            SaleSetup.tap(edit.findViewById(button));
        }
        // Save is tapped in every case, so a typed quantity is stored even when no button was
        // pressed.
        SaleSetup.tap(edit.findViewById(R.id.dialog_editsaleditem_btnSimpan));
    }

    /**
     * Reads only the first line with the given name. findFirst().get() throws
     * NoSuchElementException when no line has that name.
     */
    private static BigDecimal qty(String name) {
        return InvoiceListP.getInstance().getSaleTrans().getListDetail().stream()
                .filter(line -> line.getName().equals(name)).findFirst().get().getQty();
    }
}
