/*
 * Links the activity's annotated fields and click methods to the views in its layout. The
 * constructor finds each required view by id, casts it, stores it in the target's field and sets
 * debounced click listeners that call delete, pickLogos, submit and pickLogo. The four clickable
 * views are also kept here so that unbind can remove their listeners; unbind nulls every bound
 * field and may run only once.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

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

public class TambahProdukActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private TambahProdukActivity target;

  private View view7f0a0288;

  private View view7f0a0286;

  private View view7f0a0285;

  private View view7f0a0284;

  public TambahProdukActivity_ViewBinding(TambahProdukActivity target) {
    // Uses the window's decor view as the search root, so it has to run after setContentView,
    // which is the order used in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public TambahProdukActivity_ViewBinding(final TambahProdukActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of the wrong class, makes binding fail with an error
    // naming the field given in the description string.
    target.mSpGroupProduk = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_add_produk_spGroupProduk, "field 'mSpGroupProduk'", Spinner.class);
    target.mSpSatuan = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_spSatuan, "field 'mSpSatuan'", Spinner.class);
    target.mSpTipeProduk = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_spTipeProduk, "field 'mSpTipeProduk'", Spinner.class);
    target.mEtNamaProduk = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_etNamaProduk, "field 'mEtNamaProduk'", EditText.class);
    target.mEtHarga = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_etHarga, "field 'mEtHarga'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_register, "field 'mToolbar'", Toolbar.class);
    // The delete button is both a field and a click target; the same view is kept in view7f0a0285
    // so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.activity_onboarding_add_produk_btnDelete, "field 'mBtnDelete' and method 'delete'");
    target.mBtnDelete = Utils.castView(view, R.id.activity_onboarding_add_produk_btnDelete, "field 'mBtnDelete'", Button.class);
    view7f0a0285 = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous click has
    // finished resetting, so a quick double tap calls delete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_iscvImageItem, "field 'mIvImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_onboarding_add_produk_btnAddImage, "field 'mBTambahFoto' and method 'pickLogos'");
    target.mBTambahFoto = Utils.castView(view, R.id.activity_onboarding_add_produk_btnAddImage, "field 'mBTambahFoto'", Button.class);
    view7f0a0284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickLogos();
      }
    });
    target.mTvFilename = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_tvFilename, "field 'mTvFilename'", TextView.class);
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_add_produk_llAction, "field 'mLlAction'", LinearLayout.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvToolbarTitle'", TextView.class);
    // The submit button has no field, only a listener; view7f0a0288 keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.activity_onboarding_add_produk_btnSubmit, "method 'submit'");
    view7f0a0288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The change-photo button is bound only for its click; like the add-image button, it ends in
    // showDialogPick.
    view = Utils.findRequiredView(source, R.id.activity_onboarding_add_produk_bUbahFoto, "method 'pickLogo'");
    view7f0a0286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickLogo();
      }
    });
  }

  @Override
  public void unbind() {
    TambahProdukActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mTvToolbarTitle = null;

    // Removing the listeners drops the views' references to the target activity.
    view7f0a0285.setOnClickListener(null);
    view7f0a0285 = null;
    view7f0a0284.setOnClickListener(null);
    view7f0a0284 = null;
    view7f0a0288.setOnClickListener(null);
    view7f0a0288 = null;
    view7f0a0286.setOnClickListener(null);
    view7f0a0286 = null;
  }
}
