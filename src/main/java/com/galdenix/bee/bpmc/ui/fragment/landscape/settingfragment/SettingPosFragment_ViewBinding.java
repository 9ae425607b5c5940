/*
 * Connects the views of a SettingPosFragment layout to the fragment's fields and sends clicks on
 * thirteen views to thirteen of its no-argument methods. The constructor finds each view by id
 * under the given root. It stores fields on the fragment, keeps every clickable view in a View
 * field of its own, and attaches a debounced listener that calls the matching fragment method.
 * unbind is the only other entry point: it clears the fragment's fields and detaches every
 * listener set in the constructor. It may be called only once per binding.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class SettingPosFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null state to reject a repeated call.
   */
  private SettingPosFragment target;

  /**
   * Each of the thirteen View fields below records exactly one view that received a click
   * listener, so unbind can later set that listener to null. The field names do not describe the
   * views; the pairing is fixed only by the assignments in the constructor.
   */
  private View view7f090646;

  private View view7f09064e;

  private View view7f090643;

  private View view7f090645;

  private View view7f090641;

  private View view7f090654;

  private View view7f09064d;

  private View view7f09064f;

  private View view7f0903f4;

  private View view7f0903fc;

  private View view7f0903fe;

  private View view7f0903fd;

  private View view7f090653;

  /**
   * Every id below must exist under source with a compatible type. A missing id throws
   * IllegalStateException with the quoted field or method description in the message, and a wrong
   * type throws from castView or findRequiredViewAsType. A half-built binding is never returned.
   */
  public SettingPosFragment_ViewBinding(final SettingPosFragment target, View source) {
    this.target = target;

    View view;
    // The single variable view is reused for every clickable lookup. Each result is copied into
    // its own field right after assignment, before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ripplecdFont, "field 'rpCdFont' and method 'showUrutkanDialog'");
    // This view serves two roles: it fills the fragment field rpCdFont and also gets the click
    // handler. So it is looked up once and cast, not looked up twice.
    target.rpCdFont = Utils.castView(view, R.id.ripplecdFont, "field 'rpCdFont'", RippleView.class);
    view7f090646 = view;
    // The listener captures the final target parameter. Until unbind clears it, the view keeps the
    // fragment reachable. The debouncing base class collapses a rapid double tap into a single
    // showUrutkanDialog call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUrutkanDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdMultiLine, "field 'rpCdMultiline' and method 'checkedMultiLine'");
    target.rpCdMultiline = Utils.castView(view, R.id.ripplecdMultiLine, "field 'rpCdMultiline'", RippleView.class);
    view7f09064e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkedMultiLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdConfirmCust, "field 'rpCdConfirmCust' and method 'loadKonfirCust'");
    target.rpCdConfirmCust = Utils.castView(view, R.id.ripplecdConfirmCust, "field 'rpCdConfirmCust'", RippleView.class);
    view7f090643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadKonfirCust();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdCust, "field 'rpCdCust' and method 'loadCustomer'");
    target.rpCdCust = Utils.castView(view, R.id.ripplecdCust, "field 'rpCdCust'", RippleView.class);
    view7f090645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdAturMeja, "field 'rpCdAturMeja' and method 'showAturMeja'");
    target.rpCdAturMeja = Utils.castView(view, R.id.ripplecdAturMeja, "field 'rpCdAturMeja'", RippleView.class);
    view7f090641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAturMeja();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdPresetBukaKasir, "field 'rpCdPresetBukaKasir' and method 'showDialogBukaKasir'");
    target.rpCdPresetBukaKasir = Utils.castView(view, R.id.ripplecdPresetBukaKasir, "field 'rpCdPresetBukaKasir'", RippleView.class);
    view7f090654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogBukaKasir();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdMuatGambar, "field 'rpCdMuatGambar' and method 'loadImage'");
    target.rpCdMuatGambar = Utils.castView(view, R.id.ripplecdMuatGambar, "field 'rpCdMuatGambar'", RippleView.class);
    view7f09064d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdOri, "field 'rpCdOri' and method 'showDialogOrientation'");
    target.rpCdOri = Utils.castView(view, R.id.ripplecdOri, "field 'rpCdOri'", RippleView.class);
    view7f09064f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogOrientation();
      }
    });
    // The lookups from here through cardViewMultiline are field-only, with no listener, so they
    // need no entry in this class's View fields.
    target.mTvlblCust = Utils.findRequiredViewAsType(source, R.id.tv_lblCust, "field 'mTvlblCust'", TextView.class);
    target.mTvlblSetWarna = Utils.findRequiredViewAsType(source, R.id.tv_lblSetWarna, "field 'mTvlblSetWarna'", TextView.class);
    target.settingPostEt = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_font, "field 'settingPostEt'", TextView.class);
    target.mTvOri = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_ori, "field 'mTvOri'", TextView.class);
    // rl_colorpicker is bound as a RelativeLayout, so the layout must declare that class or a
    // subclass there, or the cast throws.
    target.relativeLayoutColor = Utils.findRequiredViewAsType(source, R.id.rl_colorpicker, "field 'relativeLayoutColor'", RelativeLayout.class);
    target.mTextHintColor = Utils.findRequiredViewAsType(source, R.id.textHint_colorPicker, "field 'mTextHintColor'", TextView.class);
    target.mTextAturMeja = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_aturmeja, "field 'mTextAturMeja'", TextView.class);
    target.mTvRekapItem = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_rekapItem, "field 'mTvRekapItem'", TextView.class);
    target.mTvRekapCust = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_rekapCust, "field 'mTvRekapCust'", TextView.class);
    target.mTvRekapFaktur = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_tvRekapFaktur, "field 'mTvRekapFaktur'", TextView.class);
    target.mTextpresetBukaKasir = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_presetBukaKasir, "field 'mTextpresetBukaKasir'", TextView.class);
    target.mTextLoadCustomer = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_loadcustomer, "field 'mTextLoadCustomer'", TextView.class);
    target.cardViewMultiline = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_cdMultiline, "field 'cardViewMultiline'", CardView.class);
    // Of the card views, only cdConfirmsales carries a click handler, calling loadKonfirSale. The
    // other card views are bound as fields only, so tapping them is not handled by this binding.
    view = Utils.findRequiredView(source, R.id.fragment_settingpos_cdConfirmsales, "field 'cardViewConfirmSales' and method 'loadKonfirSale'");
    target.cardViewConfirmSales = Utils.castView(view, R.id.fragment_settingpos_cdConfirmsales, "field 'cardViewConfirmSales'", CardView.class);
    view7f0903f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadKonfirSale();
      }
    });
    target.cardViewConfirmCust = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_cdConfirmCust, "field 'cardViewConfirmCust'", CardView.class);
    target.cardViewCust = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_cdCust, "field 'cardViewCust'", CardView.class);
    target.cardViewAturmeja = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_cdAturmeja, "field 'cardViewAturmeja'", CardView.class);
    target.cardViewPresetBukaKasir = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_cdPresetbukaKasir, "field 'cardViewPresetBukaKasir'", CardView.class);
    target.cardViewMuatGambar = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_cdMuatGambar, "field 'cardViewMuatGambar'", CardView.class);
    target.cardViewPilihWarna = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_cdPilihWarna, "field 'cardViewPilihWarna'", CardView.class);
    // The switches are bound as fields only. Their checked state is not tied to any method here,
    // so reading or changing it is up to the fragment.
    target.mSwitchColor = Utils.findRequiredViewAsType(source, R.id.switchColorEnabled, "field 'mSwitchColor'", Switch.class);
    target.mSwitchMultiLine = Utils.findRequiredViewAsType(source, R.id.switchMultiLine, "field 'mSwitchMultiLine'", Switch.class);
    target.mSwitchKonfirSales = Utils.findRequiredViewAsType(source, R.id.switchKonfirSales, "field 'mSwitchKonfirSales'", Switch.class);
    target.mSwitchKonfirCust = Utils.findRequiredViewAsType(source, R.id.switchKonfirCust, "field 'mSwitchKonfirCust'", Switch.class);
    target.mSwitchRekapCust = Utils.findRequiredViewAsType(source, R.id.switchRekapCust, "field 'mSwitchRekapCust'", Switch.class);
    target.mSwitchRekapItem = Utils.findRequiredViewAsType(source, R.id.switchRekapItem, "field 'mSwitchRekapItem'", Switch.class);
    target.cardViewOri = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_cdOri, "field 'cardViewOri'", CardView.class);
    target.mSwitchRekapFaktur = Utils.findRequiredViewAsType(source, R.id.switchRekapFaktur, "field 'mSwitchRekapFaktur'", Switch.class);
    // The three rekap cards and ripplecdPilihWarna are bound for clicks alone, with no fragment
    // field. Their View fields are the only references through which unbind can detach the
    // listeners.
    view = Utils.findRequiredView(source, R.id.fragment_settingpos_cdRekapCust, "method 'rekapCust'");
    view7f0903fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rekapCust();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingpos_cdRekapItem, "method 'rekapItem'");
    view7f0903fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rekapItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingpos_cdRekapFaktur, "method 'rekapFaktur'");
    view7f0903fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rekapFaktur();
      }
    });
    // This is the last click binding. Any new clickable view must get a matching View field and
    // matching lines in unbind, or its listener would keep the fragment reachable after unbind.
    view = Utils.findRequiredView(source, R.id.ripplecdPilihWarna, "method 'colorPicker'");
    view7f090653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colorPicker();
      }
    });
  }

  @Override
  public void unbind() {
    SettingPosFragment target = this.target;
    // The target is read into a local first, so the instance field can be cleared at once while
    // the local is still used to null the fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before releasing any views means a second unbind call always reaches the
    // exception above, even if this one stops partway.
    this.target = null;

    // Every field the constructor set on the fragment is nulled here. This includes
    // cardViewConfirmSales, which was also used for a click, and the switches and text views from
    // the field-only lookups.
    target.rpCdFont = null;
    target.rpCdMultiline = null;
    target.rpCdConfirmCust = null;
    target.rpCdCust = null;
    target.rpCdAturMeja = null;
    target.rpCdPresetBukaKasir = null;
    target.rpCdMuatGambar = null;
    target.rpCdOri = null;
    target.mTvlblCust = null;
    target.mTvlblSetWarna = null;
    target.settingPostEt = null;
    target.mTvOri = null;
    target.relativeLayoutColor = null;
    target.mTextHintColor = null;
    target.mTextAturMeja = null;
    target.mTvRekapItem = null;
    target.mTvRekapCust = null;
    target.mTvRekapFaktur = null;
    target.mTextpresetBukaKasir = null;
    target.mTextLoadCustomer = null;
    target.cardViewMultiline = null;
    target.cardViewConfirmSales = null;
    target.cardViewConfirmCust = null;
    target.cardViewCust = null;
    target.cardViewAturmeja = null;
    target.cardViewPresetBukaKasir = null;
    target.cardViewMuatGambar = null;
    target.cardViewPilihWarna = null;
    target.mSwitchColor = null;
    target.mSwitchMultiLine = null;
    target.mSwitchKonfirSales = null;
    target.mSwitchKonfirCust = null;
    target.mSwitchRekapCust = null;
    target.mSwitchRekapItem = null;
    target.cardViewOri = null;
    target.mSwitchRekapFaktur = null;

    // Each pair detaches the listener and then drops the view reference. After the last pair, no
    // view from this binding holds the fragment through a listener.
    view7f090646.setOnClickListener(null);
    view7f090646 = null;
    view7f09064e.setOnClickListener(null);
    view7f09064e = null;
    view7f090643.setOnClickListener(null);
    view7f090643 = null;
    view7f090645.setOnClickListener(null);
    view7f090645 = null;
    view7f090641.setOnClickListener(null);
    view7f090641 = null;
    view7f090654.setOnClickListener(null);
    view7f090654 = null;
    view7f09064d.setOnClickListener(null);
    view7f09064d = null;
    view7f09064f.setOnClickListener(null);
    view7f09064f = null;
    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
    view7f0903fc.setOnClickListener(null);
    view7f0903fc = null;
    view7f0903fe.setOnClickListener(null);
    view7f0903fe = null;
    view7f0903fd.setOnClickListener(null);
    view7f0903fd = null;
    view7f090653.setOnClickListener(null);
    view7f090653 = null;
  }
}
