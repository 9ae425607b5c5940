/*
 * Wires a settings fragment to its layout in one pass. The constructor resolves required views
 * under the root, stores them in the fragment's fields, and routes clicks on thirteen views,
 * through debouncing listeners, to fragment methods such as showUrutkanDialog or rekapFaktur. The
 * thirteen view7f... fields keep those clickable views so that unbind can detach each listener and
 * then drop the view. A missing id or a view of the wrong class makes the constructor throw before
 * it returns; fields already assigned on the fragment by then stay assigned. unbind nulls every
 * fragment field it set and must be called at most once.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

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

public class SettingPosFragment_p_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it and uses that null to reject a second
   * call.
   */
  private SettingPosFragment_p target;

  /**
   * One field per clickable view. The eight ripple views and cardViewConfirmSales are also
   * fragment fields; the three rekap cards and ripplecdPilihWarna are held only here.
   */
  private View view7f090646;

  private View view7f09064e;

  private View view7f090643;

  private View view7f090645;

  private View view7f090641;

  private View view7f090654;

  private View view7f09064d;

  private View view7f09064f;

  private View view7f090653;

  private View view7f0903f4;

  private View view7f0903fc;

  private View view7f0903fe;

  private View view7f0903fd;

  /**
   * Each clickable view is stored in its view7f... field in the same step that gives it a
   * listener, so unbind later finds every listener it must remove; target and source are
   * dereferenced at once and must not be null.
   */
  public SettingPosFragment_p_ViewBinding(final SettingPosFragment_p target, View source) {
    this.target = target;

    View view;
    // If R.id.ripplecdFont is absent, findRequiredView throws IllegalStateException, and this
    // description, naming both rpCdFont and showUrutkanDialog, is the text the error reports.
    view = Utils.findRequiredView(source, R.id.ripplecdFont, "field 'rpCdFont' and method 'showUrutkanDialog'");
    target.rpCdFont = Utils.castView(view, R.id.ripplecdFont, "field 'rpCdFont'", RippleView.class);
    view7f090646 = view;
    // A second tap that arrives before the reset from the first click has run on the main thread
    // is ignored, so a fast double tap opens one dialog; the anonymous class captures target,
    // which unbind must undo.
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
    // From here through mSwitchRekapFaktur, most views are plain field bindings with no listener;
    // findRequiredViewAsType does the required lookup and the class check together and throws
    // IllegalStateException if either fails.
    target.mTvlblCust = Utils.findRequiredViewAsType(source, R.id.tv_lblCust, "field 'mTvlblCust'", TextView.class);
    target.mTvlblSetWarna = Utils.findRequiredViewAsType(source, R.id.tv_lblSetWarna, "field 'mTvlblSetWarna'", TextView.class);
    target.settingPostEt = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_font, "field 'settingPostEt'", TextView.class);
    target.mTvOri = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_ori, "field 'mTvOri'", TextView.class);
    target.relativeLayoutColor = Utils.findRequiredViewAsType(source, R.id.rl_colorpicker, "field 'relativeLayoutColor'", RelativeLayout.class);
    target.mTextHintColor = Utils.findRequiredViewAsType(source, R.id.textHint_colorPicker, "field 'mTextHintColor'", TextView.class);
    target.mTextAturMeja = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_aturmeja, "field 'mTextAturMeja'", TextView.class);
    target.mTextpresetBukaKasir = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_presetBukaKasir, "field 'mTextpresetBukaKasir'", TextView.class);
    target.mTvRekapItem = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_rekapItem, "field 'mTvRekapItem'", TextView.class);
    target.mTvRekapCust = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_rekapCust, "field 'mTvRekapCust'", TextView.class);
    target.mTvRekapFaktur = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_tvRekapFaktur, "field 'mTvRekapFaktur'", TextView.class);
    target.mTextLoadCustomer = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_loadcustomer, "field 'mTextLoadCustomer'", TextView.class);
    target.cardViewMultiline = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_cdMultiline, "field 'cardViewMultiline'", CardView.class);
    // This is the one clickable view bound as a CardView instead of a RippleView, and it is both a
    // fragment field and the trigger for loadKonfirSale; by contrast, cardViewConfirmCust below is
    // a field only, and ripplecdConfirmCust carries that click.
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
    target.cardViewOri = Utils.findRequiredViewAsType(source, R.id.fragment_settingpos_cdOri, "field 'cardViewOri'", CardView.class);
    target.mSwitchColor = Utils.findRequiredViewAsType(source, R.id.switchColorEnabled, "field 'mSwitchColor'", Switch.class);
    target.mSwitchMultiLine = Utils.findRequiredViewAsType(source, R.id.switchMultiLine, "field 'mSwitchMultiLine'", Switch.class);
    target.mSwitchKonfirSales = Utils.findRequiredViewAsType(source, R.id.switchKonfirSales, "field 'mSwitchKonfirSales'", Switch.class);
    target.mSwitchKonfirCust = Utils.findRequiredViewAsType(source, R.id.switchKonfirCust, "field 'mSwitchKonfirCust'", Switch.class);
    target.mSwitchRekapCust = Utils.findRequiredViewAsType(source, R.id.switchRekapCust, "field 'mSwitchRekapCust'", Switch.class);
    target.mSwitchRekapItem = Utils.findRequiredViewAsType(source, R.id.switchRekapItem, "field 'mSwitchRekapItem'", Switch.class);
    target.mSwitchRekapFaktur = Utils.findRequiredViewAsType(source, R.id.switchRekapFaktur, "field 'mSwitchRekapFaktur'", Switch.class);
    // The three rekap cards are bound only for their clicks; the mTvRekap... and mSwitchRekap...
    // fields above use other ids, and the fragment gets no field for the cards themselves.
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
    // This is the last click binding. ripplecdPilihWarna gets no fragment field, while
    // cardViewPilihWarna, a different id, is bound above as a field only.
    view = Utils.findRequiredView(source, R.id.ripplecdPilihWarna, "method 'colorPicker'");
    view7f090653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colorPicker();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first one sets target to null;
   * nothing else guards against repeat use.
   */
  @Override
  public void unbind() {
    SettingPosFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding drops its fragment reference; the local copy is what the
    // resets below use.
    this.target = null;

    // After these resets, every view field the constructor set on the fragment is null, so
    // fragment code that runs after unbind and reads them gets null.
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
    target.mTextpresetBukaKasir = null;
    target.mTvRekapItem = null;
    target.mTvRekapCust = null;
    target.mTvRekapFaktur = null;
    target.mTextLoadCustomer = null;
    target.cardViewMultiline = null;
    target.cardViewConfirmSales = null;
    target.cardViewConfirmCust = null;
    target.cardViewCust = null;
    target.cardViewAturmeja = null;
    target.cardViewPresetBukaKasir = null;
    target.cardViewMuatGambar = null;
    target.cardViewPilihWarna = null;
    target.cardViewOri = null;
    target.mSwitchColor = null;
    target.mSwitchMultiLine = null;
    target.mSwitchKonfirSales = null;
    target.mSwitchKonfirCust = null;
    target.mSwitchRekapCust = null;
    target.mSwitchRekapItem = null;
    target.mSwitchRekapFaktur = null;

    // Each listener captured target, so removing it stops a still-live view from calling into the
    // fragment or keeping it reachable; nulling the view7f... field right after means this binding
    // holds no views either.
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
    // The listener on cardViewConfirmSales is removed here even though its fragment field was
    // already nulled above; resetting the field does not touch the listener, and only this call
    // removes it.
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
