/*
 * Connects the views of a SettingNotaFragment layout to that fragment's fields and sends clicks on
 * seven views to seven of its no-argument methods. The constructor looks up each view by id under
 * the given root and stores it in the fragment, in one of this class's View fields, or in both. It
 * then attaches a debounced click listener where a method is named. unbind undoes all of this, so
 * it must run once, after construction, before the layout is dropped; after it the fragment's
 * bound fields are null.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class SettingNotaFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks this binding as already
   * released.
   */
  private SettingNotaFragment target;

  /**
   * The seven View fields hold only the views that got a click listener, so unbind can reach them
   * again to detach it. Nothing else reads them.
   */
  private View view7f090651;

  private View view7f09064a;

  private View view7f090649;

  private View view7f090648;

  private View view7f090647;

  private View view7f09065c;

  private View view7f09064c;

  /**
   * Precondition: source must contain every id looked up below. Otherwise findRequiredView throws
   * IllegalStateException, and the quoted description names the missing field or method. castView
   * and findRequiredViewAsType also throw if a view is not of the expected class.
   */
  public SettingNotaFragment_ViewBinding(final SettingNotaFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ripplecdPilihLogo, "field 'ripplePilihLogo' and method 'logoResources'");
    target.ripplePilihLogo = Utils.castView(view, R.id.ripplecdPilihLogo, "field 'ripplePilihLogo'", RippleView.class);
    view7f090651 = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind removes the listener. Debouncing means a fast double tap calls logoResources once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoResources();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdInputHeader, "field 'rippleInputHeader' and method 'inputHeader'");
    target.rippleInputHeader = Utils.castView(view, R.id.ripplecdInputHeader, "field 'rippleInputHeader'", RippleView.class);
    view7f09064a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdInputFooter, "field 'rippleInputFooter' and method 'footerInput'");
    target.rippleInputFooter = Utils.castView(view, R.id.ripplecdInputFooter, "field 'rippleInputFooter'", RippleView.class);
    view7f090649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerInput();
      }
    });
    // From here these are plain lookups that set fields only, with no click handling attached.
    target.mCardViewPilihLogo = Utils.findRequiredViewAsType(source, R.id.fragment_settingnota_cdPilihLogo, "field 'mCardViewPilihLogo'", CardView.class);
    target.mCardViewInputHeader = Utils.findRequiredViewAsType(source, R.id.fragment_settingnota_cdInputHeader, "field 'mCardViewInputHeader'", CardView.class);
    target.mCardViewInputFooter = Utils.findRequiredViewAsType(source, R.id.fragment_settingnota_cdInputFooter, "field 'mCardViewInputFooter'", CardView.class);
    target.mTvLogoVal = Utils.findRequiredViewAsType(source, R.id.logoVal, "field 'mTvLogoVal'", TextView.class);
    target.mTvLogoResource = Utils.findRequiredViewAsType(source, R.id.logoResource, "field 'mTvLogoResource'", TextView.class);
    target.mTvHeaderVal = Utils.findRequiredViewAsType(source, R.id.headerVal, "field 'mTvHeaderVal'", TextView.class);
    target.mTvHeaderInputVal = Utils.findRequiredViewAsType(source, R.id.tv_headerInput, "field 'mTvHeaderInputVal'", TextView.class);
    target.mTvFooterVal = Utils.findRequiredViewAsType(source, R.id.footerVal, "field 'mTvFooterVal'", TextView.class);
    target.mTvFooterInputVal = Utils.findRequiredViewAsType(source, R.id.tv_footerVal, "field 'mTvFooterInputVal'", TextView.class);
    target.mTvPilihLogo = Utils.findRequiredViewAsType(source, R.id.tv_pilihLogo, "field 'mTvPilihLogo'", TextView.class);
    target.mTvInputHeader = Utils.findRequiredViewAsType(source, R.id.tv_lblInputHeader, "field 'mTvInputHeader'", TextView.class);
    target.mTvInputFooter = Utils.findRequiredViewAsType(source, R.id.tv_lblInputfooter, "field 'mTvInputFooter'", TextView.class);
    target.mTvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'mTvTax'", TextView.class);
    target.mSwitchLogoEnabled = Utils.findRequiredViewAsType(source, R.id.switchLogoEnabled, "field 'mSwitchLogoEnabled'", Switch.class);
    target.mSwitchLogo = Utils.findRequiredViewAsType(source, R.id.switchLogo, "field 'mSwitchLogo'", Switch.class);
    target.mSwitchHeader = Utils.findRequiredViewAsType(source, R.id.switchHeader, "field 'mSwitchHeader'", Switch.class);
    target.mSwitchFooter = Utils.findRequiredViewAsType(source, R.id.switchFooter, "field 'mSwitchFooter'", Switch.class);
    target.mSwitchTax = Utils.findRequiredViewAsType(source, R.id.switchTax, "field 'mSwitchTax'", Switch.class);
    // ripplecdLocalCode is stored as a field, but no listener is set on it here, so its clicks are
    // left to the fragment.
    target.ripplecdLocalCode = Utils.findRequiredViewAsType(source, R.id.ripplecdLocalCode, "field 'ripplecdLocalCode'", RippleView.class);
    target.mTvLocalCodeVal = Utils.findRequiredViewAsType(source, R.id.localCodeVal, "field 'mTvLocalCodeVal'", TextView.class);
    // This view is bound only for its click and has no field in the fragment, so the view7f090648
    // field is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ripplecdHeader, "method 'headerActivated'");
    view7f090648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerActivated();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdFooter, "method 'footerActivated'");
    view7f090647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerActivated();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdTax, "method 'taxActivated'");
    view7f09065c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taxActivated();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdLogoEnabled, "method 'logoEnabledEdit'");
    view7f09064c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoEnabledEdit();
      }
    });
  }

  @Override
  public void unbind() {
    SettingNotaFragment target = this.target;
    // A second unbind call, or one on a binding whose target was never set, fails here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so even if a later step throws, the
    // binding still counts as unbound.
    this.target = null;

    // Nulling the fragment's references lets the old view tree be collected while the fragment
    // object lives on, for example across a view rebuild.
    target.ripplePilihLogo = null;
    target.rippleInputHeader = null;
    target.rippleInputFooter = null;
    target.mCardViewPilihLogo = null;
    target.mCardViewInputHeader = null;
    target.mCardViewInputFooter = null;
    target.mTvLogoVal = null;
    target.mTvLogoResource = null;
    target.mTvHeaderVal = null;
    target.mTvHeaderInputVal = null;
    target.mTvFooterVal = null;
    target.mTvFooterInputVal = null;
    target.mTvPilihLogo = null;
    target.mTvInputHeader = null;
    target.mTvInputFooter = null;
    target.mTvTax = null;
    target.mSwitchLogoEnabled = null;
    target.mSwitchLogo = null;
    target.mSwitchHeader = null;
    target.mSwitchFooter = null;
    target.mSwitchTax = null;
    target.ripplecdLocalCode = null;
    target.mTvLocalCodeVal = null;

    // Removing each listener drops the captured fragment reference held by the view. Nulling the
    // field then releases the view from this binding.
    view7f090651.setOnClickListener(null);
    view7f090651 = null;
    view7f09064a.setOnClickListener(null);
    view7f09064a = null;
    view7f090649.setOnClickListener(null);
    view7f090649 = null;
    view7f090648.setOnClickListener(null);
    view7f090648 = null;
    view7f090647.setOnClickListener(null);
    view7f090647 = null;
    view7f09065c.setOnClickListener(null);
    view7f09065c = null;
    view7f09064c.setOnClickListener(null);
    view7f09064c = null;
  }
}
