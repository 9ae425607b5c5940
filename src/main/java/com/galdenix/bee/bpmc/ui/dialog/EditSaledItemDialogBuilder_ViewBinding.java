/*
 * Connects an EditSaledItemDialogBuilder to its views inside a source view. Each required view is
 * found by id, cast to its declared type and stored in the target's fields. Eight views also get
 * debounced click listeners that call target methods. The constructor needs every listed id in the
 * source hierarchy, or the lookup throws. unbind() clears all target fields and listeners and may
 * run only once.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class EditSaledItemDialogBuilder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a second unbind() is detected.
   */
  private EditSaledItemDialogBuilder target;

  /**
   * The clickable views are kept in these fields so unbind() can remove their listeners.
   */
  private View viewIvMinus;

  private View viewIvPlus;

  private View viewIvPercentage;

  private View viewIvRupiah;

  private View viewTvName;

  private View viewBtnAddon;

  private View viewBtnSimpan;

  private View viewBtnHapus;

  public EditSaledItemDialogBuilder_ViewBinding(EditSaledItemDialogBuilder target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step. The quoted text is used in the exception if the id is missing
    // or the view has the wrong type.
    target.mEtHarga = Utils.findRequiredViewAsType(source, R.id.dialog_editsaleditem_etHarga, "field 'mEtHarga'", EditText.class);
    target.mEtJumlah = Utils.findRequiredViewAsType(source, R.id.dialog_editsaleditem_etJumlah, "field 'mEtJumlah'", EditText.class);
    target.mEtDiskon = Utils.findRequiredViewAsType(source, R.id.dialog_editsaleditem_etDiskon, "field 'mEtDiskon'", EditText.class);
    target.mEtHargaPajak = Utils.findRequiredViewAsType(source, R.id.dialog_editsaleditem_etHargapajak, "field 'mEtHargaPajak'", EditText.class);
    // Finds and casts in separate steps because the same view also gets a click listener below.
    view = Utils.findRequiredView(source, R.id.dialog_editsaleditem_ivMinus, "field 'mIvMinus' and method 'doMinusQty'");
    target.mIvMinus = Utils.castView(view, R.id.dialog_editsaleditem_ivMinus, "field 'mIvMinus'", ImageView.class);
    viewIvMinus = view;
    // A debounced listener drops rapid repeat clicks, so a double tap runs doMinusQty only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doMinusQty();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_editsaleditem_ivPlus, "field 'mIvPlus' and method 'doPlusQty'");
    target.mIvPlus = Utils.castView(view, R.id.dialog_editsaleditem_ivPlus, "field 'mIvPlus'", ImageView.class);
    viewIvPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPlusQty();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_editsaleditem_ivPercentage, "field 'mIvPercentage' and method 'doPercentage'");
    target.mIvPercentage = Utils.castView(view, R.id.dialog_editsaleditem_ivPercentage, "field 'mIvPercentage'", ImageView.class);
    viewIvPercentage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPercentage();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_editsaleditem_ivRupiah, "field 'mIvRupiah' and method 'doRupiah'");
    target.mIvRupiah = Utils.castView(view, R.id.dialog_editsaleditem_ivRupiah, "field 'mIvRupiah'", ImageView.class);
    viewIvRupiah = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRupiah();
      }
    });
    // The name TextView doubles as a close control: tapping it calls doClose.
    view = Utils.findRequiredView(source, R.id.dialog_editsaleditem_tvName, "field 'mTvNama' and method 'doClose'");
    target.mTvNama = Utils.castView(view, R.id.dialog_editsaleditem_tvName, "field 'mTvNama'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClose();
      }
    });
    target.mTvDiscSymbol = Utils.findRequiredViewAsType(source, R.id.dialog_editsaleditem_tvDiscSymbol, "field 'mTvDiscSymbol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_editsaleditem_btnAddon, "field 'mBibAddon' and method 'doAddon'");
    target.mBibAddon = Utils.castView(view, R.id.dialog_editsaleditem_btnAddon, "field 'mBibAddon'", TextView.class);
    viewBtnAddon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doAddon();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_editsaleditem_btnSimpan, "field 'mBtnSimpan' and method 'doNext'");
    // The save control is a RelativeLayout, not a Button, so the cast is to RelativeLayout;
    // tapping it calls doNext.
    target.mBtnSimpan = Utils.castView(view, R.id.dialog_editsaleditem_btnSimpan, "field 'mBtnSimpan'", RelativeLayout.class);
    viewBtnSimpan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNext();
      }
    });
    target.mRvAddon = Utils.findRequiredViewAsType(source, R.id.dialog_editsaleditem_rvAddon, "field 'mRvAddon'", RecyclerView.class);
    target.mTvAddon = Utils.findRequiredViewAsType(source, R.id.dialog_editsaleditem_tvAddon, "field 'mTvAddon'", TextView.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.dialog_editsaleditem_etNote, "field 'mEtNote'", EditText.class);
    // The delete view has no target field; only its click listener and view reference are kept.
    view = Utils.findRequiredView(source, R.id.dialog_editsaleditem_btnHapus, "method 'doDelete'");
    viewBtnHapus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doDelete();
      }
    });
  }

  @Override
  public void unbind() {
    EditSaledItemDialogBuilder target = this.target;
    // Calling unbind() a second time fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call is refused at the check above.
    this.target = null;

    target.mEtHarga = null;
    target.mEtJumlah = null;
    target.mEtDiskon = null;
    target.mEtHargaPajak = null;
    target.mIvMinus = null;
    target.mIvPlus = null;
    target.mIvPercentage = null;
    target.mIvRupiah = null;
    target.mTvNama = null;
    target.mTvDiscSymbol = null;
    target.mBibAddon = null;
    target.mBtnSimpan = null;
    target.mRvAddon = null;
    target.mTvAddon = null;
    target.mEtNote = null;

    // Removing each listener drops the last reference from these views back to the target.
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvPlus.setOnClickListener(null);
    viewIvPlus = null;
    viewIvPercentage.setOnClickListener(null);
    viewIvPercentage = null;
    viewIvRupiah.setOnClickListener(null);
    viewIvRupiah = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewBtnAddon.setOnClickListener(null);
    viewBtnAddon = null;
    viewBtnSimpan.setOnClickListener(null);
    viewBtnSimpan = null;
    viewBtnHapus.setOnClickListener(null);
    viewBtnHapus = null;
  }
}
