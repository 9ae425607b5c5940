/*
 * Builds a material dialog titled "Kelola Produk" around the dialog_kelola_produk layout and binds
 * its info image and text through ButterKnife.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;

public class KelolaProdukDialogBuilder extends MaterialDialog.Builder{
  @BindView(R.id.dialog_permission_ivInfo)
  ImageView mIvInfo;
  @BindView(R.id.dialog_permission_tvInfo)
  TextView mTvInfo;

  public KelolaProdukDialogBuilder(final Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    customView(R.layout.dialog_kelola_produk, false);

    // Binding needs customView, so it must follow the customView call above.
    ButterKnife.bind(this, customView);
    title("Kelola Produk");
  }
}
