/*
 * Form screen that creates or edits one product: group, unit and stock-type spinners, name and
 * price fields, and an optional photo. onCreate binds the views, takes the shared
 * AddProdukPresenter and asks it whether an existing item is being edited; in edit mode the
 * fields, spinner positions and image are filled from that item. A photo comes from the camera or
 * the gallery through onActivityResult, which hands the bitmap to the presenter and records a file
 * path in the static imagePath. submit copies the form into a new ItemOnBoarding, passes it to the
 * presenter, logs an event, posts RefreshListProdukEvent on EventBus and closes the screen; delete
 * follows the same path for removal.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.model.ItemOnBoarding;
import com.galdenix.bee.bpmc.regevent.RefreshListProdukEvent;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.custom.NumberFormatEdittext;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.AddProdukPresenter;
import com.galdenix.bee.bpmc.ui.presenter.ItgrpListPresenter;
import com.galdenix.bee.bpmc.ui.view.ItgrpListView;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.galdenix.bee.bpmc.util.LogEventUtil;
import com.galdenix.bee.bpmc.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TambahProdukActivity extends BAppCompatActivity implements ItgrpListView {


    @BindView(R.id.fragment_onboarding_add_produk_spGroupProduk)
    Spinner mSpGroupProduk;
    @BindView(R.id.activity_onboarding_add_produk_spSatuan)
    Spinner mSpSatuan;
    @BindView(R.id.activity_onboarding_add_produk_spTipeProduk)
    Spinner mSpTipeProduk;
    @BindView(R.id.activity_onboarding_add_produk_etNamaProduk)
    EditText mEtNamaProduk;
    @BindView(R.id.activity_onboarding_add_produk_etHarga)
    EditText mEtHarga;
    @BindView(R.id.toolbar_register)
    Toolbar mToolbar;
    @BindView(R.id.activity_onboarding_add_produk_btnDelete)
    Button mBtnDelete;
    @BindView(R.id.activity_onboarding_add_produk_iscvImageItem)
    ImageView mIvImage;
    @BindView(R.id.activity_onboarding_add_produk_btnAddImage)
    Button mBTambahFoto;
    @BindView(R.id.activity_onboarding_add_produk_tvFilename)
    TextView mTvFilename;
    @BindView(R.id.activity_onboarding_add_produk_llAction)
    LinearLayout mLlAction;
    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvToolbarTitle;
    private MaterialDialog mDialogTambahGroup;
    private ItgrpListPresenter mItgrpListPresenter;
    private boolean mIsEdit = false;
    private ItemOnBoarding mItem;
    /**
     * Shown in the group spinner and also stored as-is, because submit saves the selected text;
     * edit mode finds an item's group by exact string match, so renaming an entry hides existing
     * items' groups.
     */
    private String[] nameItgrpList = {
            "Makanan",
            "Minuman",
            "Snack",
            "Dessert",
            "Lainnya"
    };

    /**
     * Stored codes matched by index to the labels in loadSpinnerTipeProduk: position 0 "Di Stok"
     * saves "GOOD", position 1 "Tidak di Stok" saves "SERV". Both arrays must keep the same order
     * and length.
     */
    private String[] mTipeProduk = {
            "GOOD",
            "SERV"
    };
    /**
     * Units are both displayed and stored as these exact strings.
     */
    private String[] mSatuanName = {
            "PCS",
            "PORSI",
            "DOS",
            "BUAH"
    };
    private MaterialDialog mImageDialog;
    /**
     * Request code for the runtime camera permission; it is separate from the activity-result
     * codes CAMERA_REQUEST and IMG_RESULT so each callback can tell its own answers apart.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private static final int CAMERA_REQUEST = 1888;
    private static Intent intent;
    public final String mDirectoryImg = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + File.separator + "Beepos" + File.separator;

    private LinearLayout mLlCamera;
    private LinearLayout mLlGaleri;
    private static int IMG_RESULT = 1;
    private static int CAMERA_RESULT = 2;
    /**
     * Static, so it outlives a single activity instance; onCreate clears it only on a fresh start,
     * and submit clears it after saving.
     */
    private static String imagePath;
    private AddProdukPresenter mAddProdukPresenter;
    public static int index;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_add_produk);
        ButterKnife.bind(this);
        // A null savedInstanceState means a fresh start, so a path left by an earlier screen is
        // dropped; after a recreation such as rotation, the path picked before is kept.
        if (savedInstanceState == null) {
            imagePath = null;
        }
        getIntent();
        initPresenter();
        // Must come after initPresenter, since mAddProdukPresenter is still null before it runs.
        mIsEdit = mAddProdukPresenter.isEdit();
        initViews();
    }

    private void initViews() {
        Utils.changeColorStatusBar(this, R.color.primary_dark);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Tambah Produk");
        mTvToolbarTitle.setText("Tambah Produk");
        if ((getSupportActionBar() != null)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.bpm_icon_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        String[] PERMISSIONS = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Asks for camera and storage access up front with request code 0;
        // onRequestPermissionsResult only reacts to MY_CAMERA_PERMISSION_CODE, so the answer to
        // this request triggers nothing there.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
        // Installs a VM policy built with no detections, replacing any VM policy set earlier in
        // the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        loadSpinnerItgrp();
        loadSpinnerSatuan();
        loadSpinnerTipeProduk();

        // Starting at "0" means an untouched price field passes the empty-price check in submit.
        mEtHarga.setText("0");
        mEtHarga.addTextChangedListener(new NumberFormatEdittext(mEtHarga));
        if (mIsEdit) {
            mBtnDelete.setVisibility(View.VISIBLE);
            mItem = mAddProdukPresenter.getItem();
            mEtNamaProduk.setText(mItem.getName());
            // Set after the watcher is attached, so the stored price goes through the same watcher
            // as typed input.
            mEtHarga.setText(mItem.getPrice().toString());
            imagePath = mItem.getPicpath();


            // Exact string match; with no match the spinner stays on position 0. For example, a
            // group of "Snack" selects index 2.
            for (int i = 0; i < nameItgrpList.length; i++) {
                if (nameItgrpList[i].equals(mItem.getItemgroup())) {
                    mSpGroupProduk.setSelection(i);
                }
            }
            // Matched against the stored codes, not the labels: "SERV" selects index 1, shown as
            // "Tidak di Stok".
            for (int i = 0; i < mTipeProduk.length; i++) {
                if (mTipeProduk[i].equals(mItem.getItemtype())) {
                    mSpTipeProduk.setSelection(i);
                }
            }
            for (int i = 0; i < mSatuanName.length; i++) {
                if (mSatuanName[i].equals(mItem.getUnit())) {
                    mSpSatuan.setSelection(i);
                }
            }

            if (mItem.getPicpath() != null) {
                // decodeFile returns null when the file is missing or can't be decoded, which
                // leaves the image view empty.
                Bitmap myBitmap = BitmapFactory.decodeFile(mItem.getPicpath());
                mIvImage.setImageBitmap(myBitmap);
            }

        }
    }


    private void initPresenter() {
        mItgrpListPresenter = new ItgrpListPresenter(this);
        // Taken from a static accessor rather than built here; isEdit and getItem read whatever
        // state that shared presenter holds.
        mAddProdukPresenter = AddProdukPresenter.getAddProdukPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    private void loadSpinnerItgrp() {
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                nameItgrpList);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpGroupProduk.setAdapter(statusAdapter);
    }

    private void loadSpinnerSatuan() {
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                mSatuanName);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpSatuan.setAdapter(statusAdapter);
    }

    private void loadSpinnerTipeProduk() {
        String[] statusName = {
                "Di Stok",
                "Tidak di Stok"
        };
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                statusName);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpTipeProduk.setAdapter(statusAdapter);
    }


    /**
     * The ItgrpListView callbacks do nothing here; the group spinner is filled from the fixed
     * nameItgrpList instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void deployItgrp(List<Itgrp> items) {

    }


    @OnClick(R.id.activity_onboarding_add_produk_btnSubmit)
    public void submit() {
        try {
            // Price is checked before name, so at most one warning toast appears per tap.
            if (mEtHarga.getText().toString().equals("")) {
                Toast.makeText(this, "Harga tidak boleh Kosong", Toast.LENGTH_SHORT).show();
            } else if (mEtNamaProduk.getText().toString().equals("")) {
                Toast.makeText(this, "Nama Produk tidak boleh Kosong", Toast.LENGTH_SHORT).show();
            } else {

                // Removes the characters ( ) . , * and # before parsing, so "15.000" becomes
                // 15000. Any other leftover character, or a value beyond int range, throws
                // NumberFormatException, which the catch below shows as a failure toast.
                int price = Integer.parseInt(mEtHarga.getText().toString().replaceAll("[().,*#]", ""));
                ItemOnBoarding item = new ItemOnBoarding();
                // Only edit mode copies the existing id; a new item keeps the id ItemOnBoarding
                // starts with.
                if (mIsEdit) {
                    item.setId(mItem.getId());

                }
                item.setName(mEtNamaProduk.getText().toString());
                // The type is saved as the code at the selected position, while group and unit
                // save the selected text directly.
                item.setItemtype(mTipeProduk[mSpTipeProduk.getSelectedItemPosition()]);
                item.setItemgroup(mSpGroupProduk.getSelectedItem().toString());
                item.setPrice(new BigDecimal(price));
                item.setUnit(mSpSatuan.getSelectedItem().toString());
                // Null when no photo was chosen; otherwise the stored path in edit mode, or the
                // path from the latest camera or gallery pick.
                item.setPicpath(imagePath);

                // setItem must run before addItem, which takes no argument and works on the item
                // held by the presenter.
                mAddProdukPresenter.setItem(item);
                mAddProdukPresenter.addItem();

                Bundle item_bundle = new Bundle();
                item_bundle.putString("item_name", item.getName());
                item_bundle.putString("add_item_time", DateUtil.dateToString(new Date()));

                // getInstance is called with this activity before the static logEvent; its return
                // value is not kept.
                LogEventUtil.getInstance(this);
                LogEventUtil.logEvent("add_item", item_bundle);

                Toast.makeText(this, "Sukses tersimpan", Toast.LENGTH_LONG).show();
                // Lets any subscriber holding a product list know it should reload.
                EventBus.getDefault().post(new RefreshListProdukEvent());

                finish();
                // finish does not end this method, so the static path is still cleared and the
                // next opening of the screen starts without it.
                imagePath = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Gagal tersimpan : " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.activity_onboarding_add_produk_btnDelete)
    public void delete() {
        try {
            // No id is passed; the presenter deletes based on its own state, which is the item
            // loaded in edit mode.
            mAddProdukPresenter.deleteItem();
            Toast.makeText(this, "Sukses terhapus", Toast.LENGTH_LONG).show();
            EventBus.getDefault().post(new RefreshListProdukEvent());

            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Gagal terhapus : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


    @OnClick(R.id.activity_onboarding_add_produk_bUbahFoto)
    public void pickLogo() {
        showDialogPick();
    }

    @OnClick(R.id.activity_onboarding_add_produk_btnAddImage)
    public void pickLogos() {
        showDialogPick();
    }

    void showDialogPick() {
        // The dialog's rows are looked up again each time it opens, so clickCamera always compares
        // against the rows of the latest dialog.
        mImageDialog = DialogBuilder.showChoseImageDialog(this, R.layout.dialog_camera);
        mLlCamera = (LinearLayout) mImageDialog.getCustomView().findViewById(R.id.dialog_camera_llCamera);
        mLlGaleri = (LinearLayout) mImageDialog.getCustomView().findViewById(R.id.dialog_camera_llGaleri);
        mLlCamera.setOnClickListener(clickCamera);
        mLlGaleri.setOnClickListener(clickCamera);

    }

    View.OnClickListener clickCamera = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Rows are told apart by reference; the dialog is dismissed in every case, including
            // when the camera path stops to ask for permission.
            if (view == mLlCamera) {
                onCamera();
            } else if (view == mLlGaleri) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMG_RESULT);
            }
            mImageDialog.dismiss();
        }
    };

    private void onCamera() {
        // Without camera permission it asks and returns; capture then starts from
        // onRequestPermissionsResult once permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            return;
        }
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            // An empty grantResults array, as after an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera returns a thumbnail in the "data" extra. It is saved to MediaStore, and that
        // entry's DATA column becomes imagePath; if the insert fails, imagePath keeps its earlier
        // value.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            Uri cameraUri = getImageUri(this, photo);
            if (cameraUri != null) {
                getContentImages(cameraUri, new String[]{MediaStore.Images.Media.DATA}, this);
            }
            mIvImage.setImageBitmap(photo);
            mAddProdukPresenter.setPict(photo);
            mBTambahFoto.setVisibility(View.GONE);
            mIvImage.setVisibility(View.VISIBLE);
            mLlAction.setVisibility(View.VISIBLE);
        } else if (requestCode == IMG_RESULT && resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            getContentImages(imageUri, new String[]{MediaStore.Images.Media.DATA}, this);
            getBmpFromIntent(this, data);
            Bitmap bitmaps = null;
            try {
                bitmaps = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mAddProdukPresenter.setPict(bitmaps);

            mIvImage.setImageBitmap(bitmaps);
            mBTambahFoto.setVisibility(View.GONE);
            mIvImage.setVisibility(View.VISIBLE);
            mLlAction.setVisibility(View.VISIBLE);

        } else {
            // Any other outcome, such as cancelling, returns to the add-photo state even if an
            // image was shown before; imagePath is left unchanged.
            mBTambahFoto.setVisibility(View.VISIBLE);
            mIvImage.setVisibility(View.GONE);
            mLlAction.setVisibility(View.GONE);
        }

    }


    /**
     * Saves the bitmap into the shared MediaStore images and returns the content uri of the new
     * entry, or null if the insert fails.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Stores the first column of the first row for the uri in the static imagePath; without a row
     * or that column, imagePath is set to null.
     */
    private static void getContentImages(Uri selectedImage, String[] data, Context context) {
        // Cleared before the query, so a null cursor also leaves imagePath null.
        imagePath = null;
        Cursor cursor = context.getContentResolver().query(selectedImage, data, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            int columnIndex = cursor.getColumnIndex(data[0]);
            // moveToFirst is false for an empty result, which leaves imagePath null.
            if (columnIndex != -1 && cursor.moveToFirst()) {
                imagePath = cursor.getString(columnIndex);
            }
        } finally {
            // Closed in finally, so the cursor is released even if getString throws.
            cursor.close();
        }
    }


    /**
     * Returns the "data" extra as a bitmap. Only if reading the extras throws, as with null
     * extras, does it fall back to decoding the file named in the picked uri's DATA column; extras
     * that lack "data" give null without the fallback.
     */
    public static Bitmap getBmpFromIntent(Activity a, Intent data) {

        Bitmap bitmap;
        Bundle extras = data.getExtras();
        try {
            bitmap = (Bitmap) extras.get("data");
        } catch (Exception e) {
            // no usable extras: decode the file behind the picked uri
            String[] projection = {MediaStore.Images.Media.DATA};
            Uri selectedImage = data.getData();
            Cursor cursor = a.getContentResolver().query(selectedImage, projection, null, null, null);
            String filePath = null;
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                if (columnIndex != -1 && cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            if (filePath != null) {
                new File(filePath);
            }
            bitmap = BitmapFactory.decodeFile(filePath);
        }
        return bitmap;
    }


}
