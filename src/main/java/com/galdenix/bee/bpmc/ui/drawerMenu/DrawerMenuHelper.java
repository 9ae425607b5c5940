/*
 * Builds the left navigation drawer under an account header showing the active operator, in two
 * variants sharing one header method. Every menu item carries a numeric identifier, and the click
 * listeners dispatch on that identifier rather than on position. An identifier set at construction
 * and its branch in the listener must therefore change together. Most branches start another
 * screen and finish the current one. Logout first posts a sticky LogoutOperatorEvent. The second
 * variant drops the home and sync items, and for order, draft and close-register it shows an info
 * dialog instead of navigating.
 */
package com.galdenix.bee.bpmc.ui.drawerMenu;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.regevent.LogoutOperatorEvent;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.sql.SQLException;

import org.greenrobot.eventbus.EventBus;

public class DrawerMenuHelper {

    /**
     * Looks up the active operator for the single profile entry. A SQLException is printed and
     * swallowed, leaving operator null. A null operator, whether from a failure or from the DAO,
     * yields an empty profile name rather than an exception.
     */
    private static AccountHeader header(final Activity activity) {
        Operator operator = null;
        try {
            operator = OperatorDao.getOperatorDao().getActiveOperator();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        ProfileDrawerItem item = new ProfileDrawerItem().withName(operator != null ? operator.getOperator() : "").withTextColor(activity.getResources().getColor(R.color.white)).withIcon(R.drawable.ic_bpm_account);

        AccountHeader headerResult = new AccountHeaderBuilder()
                .withActivity(activity)
                .withHeaderBackground(R.drawable.ic_bpm_background_header)
                .addProfiles(
                        item
                ).build();
        return headerResult;
    }

    /**
     * Full menu: twelve items with identifiers 0 to 11, separated by dividers, and a listener that
     * navigates or clears the cache.
     */
    public static Drawer createDrawer(final Activity activity, Toolbar toolbar) {
        DividerDrawerItem divider = new DividerDrawerItem();
        // Identifiers are independent of display order: order_item has identifier 0 but is shown
        // third, after home_item and a divider.
        PrimaryDrawerItem order_item = new PrimaryDrawerItem().withIdentifier(0).withName(R.string.order_item);
        PrimaryDrawerItem cekStok_item = new PrimaryDrawerItem().withIdentifier(1).withName(R.string.cek_stok_item);
        PrimaryDrawerItem transPenjualan_item = new PrimaryDrawerItem().withIdentifier(2).withName(R.string.trans_penjualan_item);
        PrimaryDrawerItem rekapTransProduk_item = new PrimaryDrawerItem().withIdentifier(3).withName(R.string.rekap_trans_produk_item);
        PrimaryDrawerItem rekapKas_item = new PrimaryDrawerItem().withIdentifier(4).withName(R.string.rekap_kas_item);
        PrimaryDrawerItem draft_item = new PrimaryDrawerItem().withIdentifier(5).withName(R.string.draft_penjualan);
        PrimaryDrawerItem tutupKasir_item = new PrimaryDrawerItem().withIdentifier(6).withName(R.string.tutup_kasir);
        PrimaryDrawerItem help_item = new PrimaryDrawerItem().withIdentifier(7).withName(R.string.help);
        PrimaryDrawerItem logout_item = new PrimaryDrawerItem().withIdentifier(8).withName(R.string.logout);
        PrimaryDrawerItem syncManual = new PrimaryDrawerItem().withIdentifier(9).withName(R.string.manual_sync);
        PrimaryDrawerItem home_item = new PrimaryDrawerItem().withIdentifier(10).withName(R.string.home);
        PrimaryDrawerItem sync = new PrimaryDrawerItem().withIdentifier(11).withName(R.string.sync_item);


        // The order of addDrawerItems fixes only what the user sees; because dispatch uses
        // identifiers, items can be reordered or dividers added without changing which action
        // runs.
        Drawer result = new DrawerBuilder()
                .withActivity(activity)
                .withToolbar(toolbar)
                .withAccountHeader(DrawerMenuHelper.header(activity))
                .withSelectedItem(-1)
                .addDrawerItems(
                        home_item,
                        divider,
                        order_item,
                        draft_item,
                        cekStok_item,
                        sync,
                        divider,
                        transPenjualan_item,
                        rekapTransProduk_item,
                        rekapKas_item,
                        syncManual,
                        divider,
                        tutupKasir_item,
                        divider,
                        help_item,
                        divider,
                        logout_item
                ).withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
                        // Comparing identifiers means an item whose identifier matches no branch,
                        // such as one added without a new branch, does nothing when clicked.
                        long id = drawerItem.getIdentifier();


                        if (id == 0) { /*Order Item*/
                            activity.startActivity(IntentChooser.getOrderIntent(activity.getApplicationContext()));
                            // Finishing after starting the next screen removes the current one
                            // from the back stack, so pressing back does not return to it; most
                            // navigation branches below follow the same pair.
                            activity.finish();
                        } else if (id == 1){ /*Cek Stock Item*/
                            activity.startActivity(IntentChooser.getCekStokIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id ==2 ) { /*Trans Penjualan Item*/
                            activity.startActivity(IntentChooser.getTransPenjualanIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id == 3) { /*Rekap Transaksi Produk Item*/
                            activity.startActivity(IntentChooser.getRekapTransProdukIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id == 4) { /*Rekap Kas Item*/
                            activity.startActivity(IntentChooser.getRekapKasIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id == 5) { /*Draft Penjualan Item*/
                            // This passes an empty string where the draft drawer passes "MAIN". It
                            // always uses getDraftIntent, never the portrait variant the draft
                            // drawer picks by preference.
                            activity.startActivity(IntentChooser.getDraftIntent(activity.getApplicationContext(), ""));
                            activity.finish();
                        } else if (id == 6) { /*Tutup Kasir Item*/
                            activity.startActivity(IntentChooser.getTutupKasirIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id == 7) { /*Help Item*/
                            activity.startActivity(IntentChooser.getHelpIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id == 8) { /*Logout Item*/
                            // The logout event is posted sticky before the login screen starts, so
                            // a subscriber that registers after this call still receives it.
                            EventBus.getDefault().postSticky(new LogoutOperatorEvent(true));
                            activity.startActivity(IntentChooser.getLoginOpratorIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id == 9) { /*Sync Manual Item*/
                            activity.startActivity(IntentChooser.getManualSync(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id == 10) { /*Dashboard Item*/
                            activity.startActivity(IntentChooser.getDashboardIntent(activity.getApplicationContext()));
                            activity.finish();

                        } else if (id == 11){ /*Sync Item: clears the cache*/
                            // Unlike the other branches, this one starts nothing and does not
                            // finish, so the user stays on the current screen.
                            Utils.deleteCache(activity);

                        }
                        // Returning false lets the drawer library continue its default click
                        // handling after the action above.
                        return false;
                    }
                }).build();


        return result;
    }

    /**
     * Reduced menu with ten items using identifiers 0 to 9; the home and sync items and their
     * identifiers 10 and 11 are absent. Any identifier used here must keep the same meaning as in
     * createDrawer, because both listeners decode the same numbers.
     */
    public static Drawer createDrawerWhenIsClosed(final Activity activity, Toolbar toolbar) {
        DividerDrawerItem divider = new DividerDrawerItem();
        // The same identifiers as createDrawer are reused, so an item keeps one identifier across
        // both variants.
        PrimaryDrawerItem order_item = new PrimaryDrawerItem().withIdentifier(0).withName(R.string.order_item);
        PrimaryDrawerItem cekStok_item = new PrimaryDrawerItem().withIdentifier(1).withName(R.string.cek_stok_item);
        PrimaryDrawerItem transPenjualan_item = new PrimaryDrawerItem().withIdentifier(2).withName(R.string.trans_penjualan_item);
        PrimaryDrawerItem rekapTransProduk_item = new PrimaryDrawerItem().withIdentifier(3).withName(R.string.rekap_trans_produk_item);
        PrimaryDrawerItem rekapKas_item = new PrimaryDrawerItem().withIdentifier(4).withName(R.string.rekap_kas_item);
        PrimaryDrawerItem draft_item = new PrimaryDrawerItem().withIdentifier(5).withName(R.string.draft_penjualan);
        PrimaryDrawerItem tutupKasir_item = new PrimaryDrawerItem().withIdentifier(6).withName(R.string.tutup_kasir);
        PrimaryDrawerItem help_item = new PrimaryDrawerItem().withIdentifier(7).withName(R.string.help);
        PrimaryDrawerItem logout_item = new PrimaryDrawerItem().withIdentifier(8).withName(R.string.logout);
        PrimaryDrawerItem syncManual = new PrimaryDrawerItem().withIdentifier(9).withName(R.string.manual_sync);


        // The display order differs from createDrawer: order, draft and stock check come first,
        // with no home item or leading divider.
        Drawer result = new DrawerBuilder()
                .withActivity(activity)
                .withToolbar(toolbar)
                .withAccountHeader(DrawerMenuHelper.header(activity))
                .withSelectedItem(-1)
                .addDrawerItems(
                        order_item,
                        draft_item,
                        cekStok_item,
                        divider,
                        transPenjualan_item,
                        rekapTransProduk_item,
                        rekapKas_item,
                        syncManual,
                        divider,
                        tutupKasir_item,
                        divider,
                        help_item,
                        divider,
                        logout_item
                ).withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
                        long id = drawerItem.getIdentifier();

                        // Order is blocked here: an info dialog is shown and the current screen is
                        // neither replaced nor finished.
                        if (id == 0) { /*Order Item*/
                            DialogBuilder.showInfoDialog(activity, "Informasi", "Tidak Dapat Membuka Menu Order, Anda Harus Melakukan Buka Kasir Terlebih Dahulu");
                        } else if (id == 1){ /*Cek Stock Item*/
                            activity.startActivity(IntentChooser.getCekStokIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id ==2 ) { /*Trans Penjualan Item*/
                            activity.startActivity(IntentChooser.getTransPenjualanIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id == 3) { /*Rekap Transaksi Produk Item*/
                            activity.startActivity(IntentChooser.getRekapTransProdukIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id == 4) { /*Rekap Kas Item*/
                            activity.startActivity(IntentChooser.getRekapKasIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id == 5) { /*Draft Penjualan Item*/
                            // Draft sales are blocked the same way as order, with a dialog instead
                            // of navigation.
                            DialogBuilder.showInfoDialog(activity, "Informasi", "Tidak Dapat Membuka Menu Draft Penjualan, Anda Harus Melakukan Buka Kasir Terlebih Dahulu");
                        } else if (id == 6) { /*Tutup Kasir Item*/
                            // Closing the register is blocked too; only identifiers 0, 5 and 6
                            // behave differently from createDrawer.
                            DialogBuilder.showInfoDialog(activity, "Informasi", "Tidak Dapat Melakukan Tutup Kasir, Anda Belum Melakukan Buka Kasir");
                        } else if (id == 7) { /*Help Item*/
                            activity.startActivity(IntentChooser.getHelpIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id == 8) { /*Logout Item*/
                            EventBus.getDefault().postSticky(new LogoutOperatorEvent(true));
                            activity.startActivity(IntentChooser.getLoginOpratorIntent(activity.getApplicationContext()));
                            activity.finish();
                        } else if (id == 9) { /*Sync Manual Item*/
                            activity.startActivity(IntentChooser.getManualSync(activity.getApplicationContext()));
                            activity.finish();
                        }
                        // Returning false leaves the click unconsumed so the library's default
                        // handling still runs, as in createDrawer.
                        return false;
                    }
                }).build();


        return result;
    }
}
