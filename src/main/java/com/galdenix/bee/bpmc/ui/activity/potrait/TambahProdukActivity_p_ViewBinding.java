/*
 * Connects each annotated view field of TambahProdukActivity_p to its layout view and routes four
 * buttons to the activity's submit, delete, pickLogo and pickLogos methods. The constructor looks
 * each view up by id under a root view; the one-argument form uses the window's decor view, so
 * setContentView must run first. The clickable views are kept in fields so that unbind() can
 * detach their listeners and null the activity's fields. unbind() may be called only once per
 * binding.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class TambahProdukActivity_p_ViewBinding implements Unbinder {
    private TambahProdukActivity_p target;

    private View viewBtnDelete;
    private View viewBtnAddImage;
    private View viewBtnSubmit;
    private View viewBtnUbahFoto;

    public TambahProdukActivity_p_ViewBinding(TambahProdukActivity_p target) {
        this(target, target.getWindow().getDecorView());
    }

    public TambahProdukActivity_p_ViewBinding(final TambahProdukActivity_p target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException that includes the quoted
        // description when the id is missing or the view has the wrong type.
        target.mSpGroupProduk = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_add_produk_spGroupProduk, "field 'mSpGroupProduk'", Spinner.class);
        target.mSpSatuan = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_spSatuan, "field 'mSpSatuan'", Spinner.class);
        target.mSpTipeProduk = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_spTipeProduk, "field 'mSpTipeProduk'", Spinner.class);
        target.mEtNamaProduk = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_etNamaProduk, "field 'mEtNamaProduk'", EditText.class);
        target.mEtHarga = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_etHarga, "field 'mEtHarga'", EditText.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
        // A single lookup serves both the mBtnDelete field, through castView, and the click
        // listener, because this view needs both.
        View view = Utils.findRequiredView(source, R.id.activity_onboarding_add_produk_btnDelete,
                "field 'mBtnDelete' and method 'delete'");
        target.mBtnDelete = Utils.castView(view, R.id.activity_onboarding_add_produk_btnDelete, "field 'mBtnDelete'", Button.class);
        viewBtnDelete = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one is
        // handled, so a double tap does not run delete twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_iscvImageItem, "field 'mIvImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_onboarding_add_produk_btnAddImage,
                "field 'mBTambahFoto' and method 'pickLogos'");
        target.mBTambahFoto = Utils.castView(view, R.id.activity_onboarding_add_produk_btnAddImage, "field 'mBTambahFoto'", Button.class);
        viewBtnAddImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickLogos();
            }
        });
        target.mTvFilename = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_tvFilename, "field 'mTvFilename'", TextView.class);
        target.mLlAction = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_llAction, "field 'mLlAction'", LinearLayout.class);
        // The submit button has a click handler but no field, so only the listener holder keeps
        // it.
        view = Utils.findRequiredView(source, R.id.activity_onboarding_add_produk_btnSubmit, "method 'submit'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_onboarding_add_produk_bUbahFoto, "method 'pickLogo'");
        viewBtnUbahFoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickLogo();
            }
        });
    }

    @Override
    public void unbind() {
        TambahProdukActivity_p target = this.target;
        // A null target means unbind already ran; clearing it first makes a second call fail at
        // this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSpGroupProduk = null;
        target.mSpSatuan = null;
        target.mSpTipeProduk = null;
        target.mEtNamaProduk = null;
        target.mEtHarga = null;
        target.mToolbar = null;
        target.mBtnDelete = null;
        target.mIvImage = null;
        target.mBTambahFoto = null;
        target.mTvFilename = null;
        target.mLlAction = null;

        // Listeners are removed so that the views no longer keep the activity reachable through
        // the anonymous listener classes.
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewBtnAddImage.setOnClickListener(null);
        viewBtnAddImage = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBtnUbahFoto.setOnClickListener(null);
        viewBtnUbahFoto = null;
    }
}
