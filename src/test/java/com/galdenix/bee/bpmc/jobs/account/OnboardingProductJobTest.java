/*
 * Exercises the on-boarding product list and its add and edit forms, in portrait and, under the
 * landscape qualifier, in the landscape activities. Setup stores a user row and saves its id and
 * the "listproduk" step, so launching the app through the launcher reaches the list. The add
 * helper taps the add button, waits for the form the app starts, checks that its name field is
 * empty, and saves a name with the price 15000. The editRow helper taps the card around a listed
 * name. Results are read back from the visible texts and from ItemOnBoardingDao.
 */
package com.galdenix.bee.bpmc.jobs.account;

import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.app;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.open;
import static com.galdenix.bee.bpmc.jobs.account.AccountSteps.type;
import static com.galdenix.bee.bpmc.jobs.sale.SaleSetup.findText;
import static com.galdenix.bee.bpmc.jobs.sale.SaleSetup.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.ItemOnBoardingDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.helper.DbHelper;
import com.galdenix.bee.bpmc.bl.db.model.ItemOnBoarding;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.ui.activity.landscape.ListTambahProdukActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.TambahProdukActivity;
import com.galdenix.bee.bpmc.ui.activity.potrait.ListTambahProdukActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.TambahProdukActivity_p;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On-boarding products: the list the app opens after sign-up, its add form, and editing a listed
 * product. The user row and the saved step are those that the sign-up's password step writes.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingProductJobTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
        // The database is initialised before the user row below is written through UserDao.
        Db.getInstance().init(app(), new DbHelper(app()));
        User user = new User();
        user.setUserName("budi@toko.example");
        user.setUserApi("Bearer kunci");
        UserDao.getUserDao().add(user);
        // commit writes synchronously, so the launch in each test already sees the user id and the
        // saved step.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putInt(app().getString(R.string.pref_user), user.getId())
                .putString(app().getString(R.string.activity_status), "listproduk").commit();
    }

    @Test
    public void aProductAddedIsListedAndTambahProdukAfterAnEditOpensAnEmptyForm() throws Exception {
        ListTambahProdukActivity_p list = AccountSteps.launch(ListTambahProdukActivity_p.class);
        add(list, "Bakso Urat Besar");
        editRow(list, "Bakso Urat Besar");
        // The form opened by the row tap must show the edited product's name, and is then left
        // with back, without saving.
        TambahProdukActivity_p edit = open(TambahProdukActivity_p.class);
        assertEquals("Bakso Urat Besar", name(edit));
        edit.onBackPressed();

        // This is the case under test: add asserts that the form opened after the edit starts with
        // an empty name.
        add(list, "Es Campur");

        assertNotNull(findText(list.getWindow().getDecorView(), "Bakso Urat Besar"));
        assertNotNull(findText(list.getWindow().getDecorView(), "Es Campur"));
        // Two rows, not three: leaving the edit with back must add no row.
        assertEquals(2, ItemOnBoardingDao.getItemOnBoardingDao().read().size());
    }

    @Test
    public void aProductAddedAfterAnUnsavedEditHasNoPictureOfTheEditedOne() throws Exception {
        ItemOnBoarding bakso = new ItemOnBoarding();
        bakso.setName("Bakso Urat Besar");
        bakso.setPrice(new BigDecimal("15000"));
        // The picture path is stored with the seeded row so that a later add could wrongly inherit
        // it.
        bakso.setPicpath("/sdcard/Pictures/Beepos/bakso.jpg");
        ItemOnBoardingDao.getItemOnBoardingDao().add(bakso);
        ListTambahProdukActivity_p list = AccountSteps.launch(ListTambahProdukActivity_p.class);
        editRow(list, "Bakso Urat Besar");
        open(TambahProdukActivity_p.class).onBackPressed();

        add(list, "Es Campur");

        List<ItemOnBoarding> items = ItemOnBoardingDao.getItemOnBoardingDao().read();
        // Index 1 is taken to be the row added after the seeded one.
        assertEquals("Es Campur", items.get(1).getName());
        assertNull(items.get(1).getPicpath());
    }

    @Test
    public void phoneListShowsAFourthProductWithTheAddRowAfterIt() throws Exception {
        // Four products are stored before launch, so the list opens already holding them.
        for (String product : new String[]{"Bakso", "Es Campur", "Mie Ayam", "Soto Babat"}) {
            ItemOnBoarding item = new ItemOnBoarding();
            item.setName(product);
            item.setPrice(new BigDecimal("15000"));
            ItemOnBoardingDao.getItemOnBoardingDao().add(item);
        }
        ListTambahProdukActivity_p list = AccountSteps.launch(ListTambahProdukActivity_p.class);

        List<String> texts = AppRun.visibleTexts(list.getWindow().getDecorView());
        // indexOf gives -1 for a missing text. For example, if "Mie Ayam" is at index 5, "Soto
        // Babat" must be at 6 and "+ Tambah Produk" at 7. If "Mie Ayam" is missing, "Soto Babat"
        // would have to be at 0.
        assertEquals(texts.indexOf("Mie Ayam") + 1, texts.indexOf("Soto Babat"));
        assertEquals(texts.indexOf("Soto Babat") + 1, texts.indexOf("+ Tambah Produk"));
    }

    /**
     * The qualifier gives a 1280 by 800 dp landscape screen, and launch waits for the landscape
     * list activity.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void landscapeTambahProdukAfterAnEditOpensAnEmptyFormUnderOneTitle() throws Exception {
        ListTambahProdukActivity list = AccountSteps.launch(ListTambahProdukActivity.class);
        add(list, "Bakso Urat Besar");
        editRow(list, "Bakso Urat Besar");
        open(TambahProdukActivity.class).onBackPressed();

        // Here the add button is tapped directly rather than through add, so the empty form can be
        // checked along with its title.
        tap(list.findViewById(R.id.activity_onboarding_list_produk_btnTambah));
        TambahProdukActivity form = open(TambahProdukActivity.class);

        assertEquals("", name(form));
        // Collections.frequency counts the visible texts equal to "Tambah Produk"; exactly one
        // means the title is not shown twice.
        assertEquals(1, Collections.frequency(AppRun.visibleTexts(form.getWindow().getDecorView()), "Tambah Produk"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void landscapeListShowsAFourthProductWithTheAddRowAfterIt() throws Exception {
        for (String product : new String[]{"Bakso", "Es Campur", "Mie Ayam", "Soto Babat"}) {
            ItemOnBoarding item = new ItemOnBoarding();
            item.setName(product);
            item.setPrice(new BigDecimal("15000"));
            ItemOnBoardingDao.getItemOnBoardingDao().add(item);
        }
        ListTambahProdukActivity list = AccountSteps.launch(ListTambahProdukActivity.class);

        List<String> texts = AppRun.visibleTexts(list.getWindow().getDecorView());
        assertEquals(texts.indexOf("Mie Ayam") + 1, texts.indexOf("Soto Babat"));
        assertEquals(texts.indexOf("Soto Babat") + 1, texts.indexOf("+ Tambah Produk"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void landscapeAProductAddedAfterOpeningAPicturedOneGetsNoPicture() throws Exception {
        ItemOnBoarding pictured = new ItemOnBoarding();
        pictured.setName("Bakso Urat Besar");
        pictured.setItemgroup("Makanan");
        pictured.setItemtype("GOOD");
        pictured.setPrice(new BigDecimal(15000));
        pictured.setUnit("PCS");
        pictured.setPicpath("/sdcard/Pictures/Beepos/bakso.jpg");
        ItemOnBoardingDao.getItemOnBoardingDao().add(pictured);
        ListTambahProdukActivity list = AccountSteps.launch(ListTambahProdukActivity.class);
        editRow(list, "Bakso Urat Besar");
        open(TambahProdukActivity.class).onBackPressed();

        add(list, "Es Campur");

        // The starting text is non-null, so if no row named "Es Campur" exists, assertNull fails
        // instead of passing.
        String picture = "no Es Campur";
        for (ItemOnBoarding item : ItemOnBoardingDao.getItemOnBoardingDao().read()) {
            if (item.getName().equals("Es Campur")) {
                picture = item.getPicpath();
            }
        }
        assertNull(picture);
    }

    /** Tambah produk, the product's name and price on the form, Simpan; the form is checked empty first. */
    private static void add(Activity list, String product) throws Exception {
        tap(list.findViewById(R.id.activity_onboarding_list_produk_btnTambah));
        // A landscape list opens the landscape form, and any other list opens the portrait one.
        // open skips other started intents until it finds that form.
        Activity form = list instanceof ListTambahProdukActivity ? open(TambahProdukActivity.class) : open(TambahProdukActivity_p.class);
        assertEquals("", name(form));
        type(form, R.id.activity_onboarding_add_produk_etNamaProduk, product);
        type(form, R.id.activity_onboarding_add_produk_etHarga, "15000");
        // Price is typed as "15000"; only the name differs between products added by this helper.
        tap(form.findViewById(R.id.activity_onboarding_add_produk_btnSubmit));
    }

    /** Taps the listed product's row (the card around its name), which opens it for editing. */
    private static void editRow(Activity list, String product) {
        // Two getParent calls climb from the name's text view to the card that takes the tap.
        tap((View) findText(list.getWindow().getDecorView(), product).getParent().getParent());
    }

    private static String name(Activity form) {
        return ((EditText) form.findViewById(R.id.activity_onboarding_add_produk_etNamaProduk)).getText().toString();
    }
}
