/*
 * The two-argument constructor finds fifteen views under source and assigns them to fields of
 * DetailOrderActivity_p, then attaches a debouncing click listener to seven views, each calling
 * one handler on the target. The one-argument form takes the decor view, so it only works after
 * the activity's layout is set. No resources are loaded, so unbind only nulls the view fields and
 * detaches the listeners, and it throws if called twice.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

/**
 * Binds the views of DetailOrderActivity_p's layout to its fields and routes clicks to its handler
 * methods, as its @BindView and @OnClick annotations name them.
 */
public class DetailOrderActivity_p_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private DetailOrderActivity_p target;

  /**
   * The click views are kept only so that unbind can remove their listeners.
   */
  private View doAddonView;

  private View doDeleteView;

  private View doRupiahView;

  private View doPercentView;

  private View doNextView;

  private View doPlusQtyView;

  private View doMinusQtyView;

  public DetailOrderActivity_p_ViewBinding(DetailOrderActivity_p target) {
    // Binds against the whole window, so views from an included layout are found too.
    this(target, target.getWindow().getDecorView());
  }

  public DetailOrderActivity_p_ViewBinding(final DetailOrderActivity_p target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws, with the quoted field
    // name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.activity_detail_order_p_tvName, "field 'mTvName'", TextView.class);
    target.mEtHarga = Utils.findRequiredViewAsType(source, R.id.activity_detail_order_p_etHarga, "field 'mEtHarga'", EditText.class);
    target.mEtHargaPajak = Utils.findRequiredViewAsType(source, R.id.activity_detail_order_p_etHargaPajak, "field 'mEtHargaPajak'", EditText.class);
    target.mEtDisc = Utils.findRequiredViewAsType(source, R.id.activity_detail_order_p_etDiskon, "field 'mEtDisc'", EditText.class);
    target.mEtQty = Utils.findRequiredViewAsType(source, R.id.activity_detail_order_p_etQty, "field 'mEtQty'", EditText.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.activity_detail_order_p_etNote, "field 'mEtNote'", EditText.class);
    target.mIvPercent = Utils.findRequiredViewAsType(source, R.id.activity_detail_order_p_ivPercent, "field 'mIvPercent'", ImageView.class);
    target.mIvRupiah = Utils.findRequiredViewAsType(source, R.id.activity_detail_order_p_ivRupiah, "field 'mIvRupiah'", ImageView.class);
    target.mTvDiscSymbol = Utils.findRequiredViewAsType(source, R.id.activity_detail_order_p_tvDiscSymbol, "field 'mTvDiscSymbol'", TextView.class);
    target.mBtnAddon = Utils.findRequiredViewAsType(source, R.id.activity_detail_order_p_btnAddon, "field 'mBtnAddon'", Button.class);
    target.mRvAddon = Utils.findRequiredViewAsType(source, R.id.activity_detail_order_p_rvAddon, "field 'mRvAddon'", RecyclerView.class);
    // These two ids belong to the privilege dialog's layout, but are required under this source.
    // The activity's view tree must contain them at bind time or binding fails.
    target.mTvTitlePrivilege = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_tvTitle2, "field 'mTvTitlePrivilege'", TextView.class);
    // Bound as TextView, so the target field is typed TextView for the PIN input.
    target.mEtPin = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_etPin, "field 'mEtPin'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.activity_detail_order_p_rlContent, "field 'mRlContent'", RelativeLayout.class);
    // The add-on button is both a field and a click target; both lookups return the same view.
    view = Utils.findRequiredView(source, R.id.activity_detail_order_p_btnAddon, "method 'doAddon'");
    doAddonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddon();
      }
    });
    // Delete, next, plus and minus are click targets only; the target has no fields for them.
    view = Utils.findRequiredView(source, R.id.activity_detail_order_p_btnDelete, "method 'doDelete'");
    doDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDelete();
      }
    });
    // The rupiah and percent icons are also fields (mIvRupiah, mIvPercent), which lets the target
    // change how they look when the discount type is switched by these clicks.
    view = Utils.findRequiredView(source, R.id.activity_detail_order_p_ivRupiah, "method 'doRupiah'");
    doRupiahView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRupiah();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_detail_order_p_ivPercent, "method 'doPercent'");
    doPercentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPercent();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_detail_order_p_btnNext, "method 'doNext'");
    doNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNext();
      }
    });
    // Plus and minus only call the target. Any change to mEtQty happens in the target's handlers.
    view = Utils.findRequiredView(source, R.id.activity_detail_order_p_btnPlus, "method 'doPlusQty'");
    doPlusQtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPlusQty();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_detail_order_p_btnMinus, "method 'doMinusQty'");
    doMinusQtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doMinusQty();
      }
    });
  }

  /**
   * Must be called at most once. Bindings made with the same target but another instance aren't
   * affected.
   */
  @Override
  public void unbind() {
    DetailOrderActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the target no longer references views after the binding is released.
    target.mToolbar = null;
    target.mTvName = null;
    target.mEtHarga = null;
    target.mEtHargaPajak = null;
    target.mEtDisc = null;
    target.mEtQty = null;
    target.mEtNote = null;
    target.mIvPercent = null;
    target.mIvRupiah = null;
    target.mTvDiscSymbol = null;
    target.mBtnAddon = null;
    target.mRvAddon = null;
    target.mTvTitlePrivilege = null;
    target.mEtPin = null;
    target.mRlContent = null;

    // Listeners are detached before their views are dropped, because each anonymous listener holds
    // the target.
    doAddonView.setOnClickListener(null);
    doAddonView = null;
    doDeleteView.setOnClickListener(null);
    doDeleteView = null;
    doRupiahView.setOnClickListener(null);
    doRupiahView = null;
    doPercentView.setOnClickListener(null);
    doPercentView = null;
    doNextView.setOnClickListener(null);
    doNextView = null;
    doPlusQtyView.setOnClickListener(null);
    doPlusQtyView = null;
    doMinusQtyView.setOnClickListener(null);
    doMinusQtyView = null;
  }
}
