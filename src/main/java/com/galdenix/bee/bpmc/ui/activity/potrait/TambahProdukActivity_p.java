/*
 * Runs a form for creating or editing one product: name, price, group, unit, stock type and an
 * optional photo. The shared AddProdukPresenter decides the mode through isEdit() before the views
 * are set up, and in edit mode its getItem() fills the form. The camera or gallery result is
 * shown, handed to the presenter as a bitmap, and resolved to a file path in the static mImagePath
 * through getContentImages. submit() reads the form and that path into a new ItemOnBoarding and
 * passes it to the presenter to save. After a save or a delete, a RefreshListProdukEvent is posted
 * and the screen finishes.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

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

public class TambahProdukActivity_p extends BAppCompatActivity implements ItgrpListView {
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
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;

    @BindView(R.id.activity_onboarding_add_produk_btnDelete)
    Button mBtnDelete;
    private MaterialDialog mDialogTambahGroup;
    private ItgrpListPresenter mItgrpListPresenter;

    /**
     * Assigned in onCreate from the presenter before initViews runs; initViews and submit both
     * branch on it.
     */
    private boolean mIsEdit = false;

    /**
     * Spinner positions follow this order. The chosen string is saved as-is as the item group, and
     * edit mode matches it back by equals. A stored group missing from this list leaves the
     * spinner at position 0.
     */
    private String[] nameItgrpList = {"Makanan", "Minuman", "Snack", "Dessert", "Lainnya"};
    /**
     * Stored codes, indexed by spinner position: position 0 gives "GOOD" and position 1 gives
     * "SERV". They pair by index with the two labels built in loadSpinnerTipeProduk, so both
     * arrays must keep the same length and order.
     */
    private String[] mTipeProduk = {"GOOD", "SERV"};
    /**
     * Shown in the unit spinner and saved verbatim as the item unit.
     */
    private String[] mSatuanName = {"PCS", "PORSI", "DOS", "BUAH"};
    @BindView(R.id.activity_onboarding_add_produk_iscvImageItem)
    ImageView mIvImage;
    @BindView(R.id.activity_onboarding_add_produk_btnAddImage)
    Button mBTambahFoto;
    @BindView(R.id.activity_onboarding_add_produk_llAction)
    LinearLayout mLlAction;
    @BindView(R.id.activity_onboarding_add_produk_tvFilename)
    TextView mTvFilename;
    private ItemOnBoarding mItem;
    //camera
    private static final int CAMERA_REQUEST = 1888;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private static Intent mIntent;
    private static int IMG_RESULT = 1;
    private static int CAMERA_RESULT = 2;
    /**
     * Static, so it is shared by every instance and survives activity recreation.
     * getContentImages, which is static too, writes it, and submit copies it into the saved item.
     */
    private static String mImagePath;
    private AddProdukPresenter mAddProdukPresenter;

    private MaterialDialog mImageDialog;
    private LinearLayout mLlCamera;
    private LinearLayout mLlGaleri;
    public static int index = 0 ;
    public final String mDirectoryImg = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Beepos/";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_add_produk_p);
        ButterKnife.bind(this);
        getIntent();
        // Cleared only on a fresh start, so a path picked before the activity was recreated is
        // kept.
        if (savedInstanceState == null) {
            mImagePath = null;
        }
        initPresenter();
        // Needs initPresenter to have run first, because mAddProdukPresenter is assigned there.
        mIsEdit = mAddProdukPresenter.isEdit();
        initViews();
    }

    private void initViews() {
        Utils.changeColorStatusBar(this, R.color.primary_dark);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Tambah Produk");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.bpm_icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Uses request code 0, which onRequestPermissionsResult does not match, so this result
        // reaches only the superclass handler.
        ActivityCompat.requestPermissions(TambahProdukActivity_p.this,
                new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

        // A builder with nothing enabled yields a VM policy with no checks, and it replaces any VM
        // policy set earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        loadSpinnerItgrp();
        loadSpinnerSatuan();
        loadSpinnerTipeProduk();

        // "0" is set before the formatting watcher is attached, so the watcher only sees later
        // changes, including the edit-mode price below.
        mEtHarga.setText("0");
        mEtHarga.addTextChangedListener(new NumberFormatEdittext(mEtHarga));
        if (mIsEdit) {
            mBtnDelete.setVisibility(View.VISIBLE);
            mItem = mAddProdukPresenter.getItem();
            mEtNamaProduk.setText(mItem.getName());
            // BigDecimal.toString gives plain digits for whole prices, for example 15000 becomes
            // "15000", and the watcher attached above then reformats it.
            mEtHarga.setText(mItem.getPrice().toString());
            // Preloads the stored path so that saving without picking a new photo keeps the old
            // one.
            mImagePath = mItem.getPicpath();
            // The loop has no break, so the last match wins; with no match the spinner stays at
            // position 0. The same applies to the two loops below.
            for (int i = 0; i < nameItgrpList.length; i++) {
                if (nameItgrpList[i].equals(mItem.getItemgroup())) {
                    mSpGroupProduk.setSelection(i);
                }
            }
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
            if(mItem.getPicpath() != null){
                // decodeFile returns null when the file cannot be decoded, which leaves the image
                // view empty.
                Bitmap bmg = BitmapFactory.decodeFile(mItem.getPicpath());
                mIvImage.setImageBitmap(bmg);
            }
        }
    }

    private void initPresenter() {
        mItgrpListPresenter = new ItgrpListPresenter(this);
        // Shared presenter from a static accessor; the edit flag and the item being edited come
        // from it, not from the Intent.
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
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, nameItgrpList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpGroupProduk.setAdapter(adapter);
    }

    private void loadSpinnerSatuan() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, mSatuanName);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpSatuan.setAdapter(adapter);
    }

    private void loadSpinnerTipeProduk() {
        // Local display labels that shadow the field of stored codes; submit maps the selected
        // position back into the field array.
        String[] mTipeProduk = {"Di Stok", "Tidak di Stok"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, mTipeProduk);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpTipeProduk.setAdapter(adapter);
    }


    /**
     * The group spinner is filled from the fixed nameItgrpList, so groups delivered here are not
     * displayed.
     */
    @Override
    public void deployItgrp(List<Itgrp> items) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.activity_onboarding_add_produk_btnSubmit)
    public void submit() {
        try {
            // The price is checked before the name, so when both are empty only the price message
            // appears.
            if (mEtHarga.getText().toString().equals("")) {
                Toast.makeText(this, "Harga tidak boleh Kosong", Toast.LENGTH_SHORT).show();
            } else if (mEtNamaProduk.getText().toString().equals("")) {
                Toast.makeText(this, "Nama Produk tidak boleh Kosong", Toast.LENGTH_SHORT).show();
            } else {
                // Removes grouping and other marks before parsing: "15.000" becomes "15000", which
                // parses to 15000. Any other character left over, or a value beyond int range,
                // throws NumberFormatException, and the catch below shows it.
                String temp = mEtHarga.getText().toString().replaceAll("[().,*#]", "");
                int myNumber = Integer.parseInt(temp);
                ItemOnBoarding item = new ItemOnBoarding();
                if (mIsEdit) {
                    // In edit mode the new object carries the existing item's id; otherwise the id
                    // is left unset.
                    item.setId(mItem.getId());
                }
                item.setName(mEtNamaProduk.getText().toString());
                // Converts the spinner position into a code, so position 1 ("Tidak di Stok") is
                // stored as "SERV".
                item.setItemtype(mTipeProduk[mSpTipeProduk.getSelectedItemPosition()]);
                item.setItemgroup(mSpGroupProduk.getSelectedItem().toString());
                item.setPrice(new BigDecimal(myNumber));
                item.setUnit(mSpSatuan.getSelectedItem().toString());
                item.setPicpath(mImagePath);
                // setItem has to come before addItem, because addItem takes no argument and works
                // on the presenter's current item.
                mAddProdukPresenter.setItem(item);
                mAddProdukPresenter.addItem();
                Bundle params = new Bundle();
                params.putString("item_name", item.getName());
                params.putString("add_item_time", DateUtil.dateToString(new Date()));
                LogEventUtil.getInstance(this);
                LogEventUtil.logEvent("add_item", params);
                Toast.makeText(this, "Sukses tersimpan", Toast.LENGTH_LONG).show();

                // Posted before finish so any subscribed product list refreshes. mImagePath is
                // then cleared so the next instance starts without this photo.
                EventBus.getDefault().post(new RefreshListProdukEvent());
                finish();
                mImagePath = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Gagal tersimpan : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    @OnClick(R.id.activity_onboarding_add_produk_btnDelete)
    public void delete() {
        try {
            // Deletes the presenter's current item. The delete button is made visible only in edit
            // mode.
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
        // Runs on each open, so mLlCamera and mLlGaleri always point at rows of the dialog
        // currently shown, which the identity checks in clickCamera rely on.
        mImageDialog = DialogBuilder.showChoseImageDialog(this, R.layout.dialog_camera);
        View customView = mImageDialog.getCustomView();
        mLlCamera = customView.findViewById(R.id.dialog_camera_llCamera);
        mLlGaleri = customView.findViewById(R.id.dialog_camera_llGaleri);

        mLlCamera.setOnClickListener(clickCamera);
        mLlGaleri.setOnClickListener(clickCamera);

    }

    View.OnClickListener clickCamera = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // One listener serves both rows and tells them apart by reference. The dialog is
            // dismissed after either choice.
            if (view == mLlCamera) {
                onCamera();
            } else if (view == mLlGaleri) {
                mIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(mIntent, IMG_RESULT);
            }
            mImageDialog.dismiss();
        }
    };

    private void onCamera() {
        // Without camera permission it only asks and returns; the camera is then started from
        // onRequestPermissionsResult when the user grants it.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            return;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            // grantResults can be empty when the permission request is interrupted, so its length
            // is checked before reading index 0.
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
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // With no output URI given, ACTION_IMAGE_CAPTURE returns a small preview bitmap under
            // the "data" extra.
            Bitmap photo = (Bitmap) data.getExtras().get("data");

            // The bitmap is written to the media store first so that a file path can be read back
            // into mImagePath. If the insert fails, mImagePath keeps its previous value.
            Uri imageUri = getImageUri(this, photo);
            if (imageUri != null) {
                getContentImages(imageUri, new String[]{MediaStore.Images.Media.DATA}, this);
            }
            mIvImage.setImageBitmap(photo);
            // The presenter gets the bitmap itself, while the saved item gets only mImagePath.
            mAddProdukPresenter.setPict(photo);

            // Swaps the add-photo button for the preview and the action row.
            mBTambahFoto.setVisibility(View.GONE);
            mIvImage.setVisibility(View.VISIBLE);
            mLlAction.setVisibility(View.VISIBLE);

        } else if (requestCode == IMG_RESULT && resultCode == Activity.RESULT_OK
                && data != null) {
            final Uri uri = data.getData();
            // Sets mImagePath from the picked image's DATA column, or to null when the provider
            // gives no such column.
            getContentImages(uri, new String[]{MediaStore.Images.Media.DATA}, this);
            getBmpFromIntent(this, data);
            Bitmap bmp = null;
            try {
                // On an IOException bmp stays null, so the presenter receives null and the preview
                // is cleared.
                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mAddProdukPresenter.setPict(bmp);
            mIvImage.setImageBitmap(bmp);

            mBTambahFoto.setVisibility(View.GONE);
            mIvImage.setVisibility(View.VISIBLE);
            mLlAction.setVisibility(View.VISIBLE);


        } else {
            // Any cancelled or unmatched result restores the add-photo state and hides the
            // preview. mImagePath is not touched here.
            mBTambahFoto.setVisibility(View.VISIBLE);
            mIvImage.setVisibility(View.GONE);
            mLlAction.setVisibility(View.GONE);
        }
    }

    /**
     * insertImage writes the bitmap into the media store with the title "Title" and returns its
     * URI as a string. On failure it returns null, and so does this method.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Reads the first row's proj[0] column into the shared static mImagePath. Callers pass the
     * MediaStore DATA column to get a file path. Without a row or that column, mImagePath is null.
     */
    private static void getContentImages(Uri uri, String[] proj, Context context) {
        mImagePath = null;
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return;
        }
        int column = cursor.getColumnIndex(proj[0]);
        if (column != -1 && cursor.moveToFirst()) {
            mImagePath = cursor.getString(column);
        }
        cursor.close();
    }

    public static Bitmap getBmpFromIntent(Activity activity, Intent data) {
        String fullPath;
        Bundle extras = data.getExtras();
        final Bitmap yourSelectedImage;
        try {
            // When the Intent has no extras, extras is null and this line throws, which leads to
            // the catch path. When extras exist but hold no "data", the method returns null
            // without trying the file.
            yourSelectedImage = (Bitmap) extras.get("data");
        } catch (Exception ex) {
            // no bitmap in the extras: decode the picked file instead
            final Uri imageUri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(imageUri, proj, null, null, null);
            int column = cursor == null ? -1 : cursor.getColumnIndex(proj[0]);
            // A null cursor or a missing column gives a null path.
            fullPath = column != -1 && cursor.moveToFirst() ? cursor.getString(column) : null;
            if (cursor != null) {
                cursor.close();
            }
            if (fullPath != null) {
                new File(fullPath);
            }
            return BitmapFactory.decodeFile(fullPath);
        }
        return yourSelectedImage;
    }
}
