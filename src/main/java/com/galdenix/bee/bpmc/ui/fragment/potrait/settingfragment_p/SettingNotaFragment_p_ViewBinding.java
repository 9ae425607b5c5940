/*
 * Connects a settings fragment to its layout. The constructor looks up required views under the
 * root view, stores most of them in the fragment's fields, and attaches click listeners that call
 * the fragment's handler methods; unbind reverses all of this. The constructor throws if any id is
 * missing or a view has the wrong class, so the layout must already be inflated. The target
 * reference and the seven view7f... fields are the state the two methods share: those fields keep
 * every clicked view so unbind can detach its listener. unbind may run only once per instance.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class SettingNotaFragment_p_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind nulls it and later reads that null as its
   * already-cleared marker.
   */
  private SettingNotaFragment_p target;

  /**
   * Each view7f... field keeps one view that got a click listener here so unbind can remove it;
   * the views for headerActivated, footerActivated, taxActivated and logoEnabledEdit are reachable
   * only through these fields.
   */
  private View view7f090651;

  private View view7f09064a;

  private View view7f090649;

  private View view7f090648;

  private View view7f090647;

  private View view7f09065c;

  private View view7f09064c;

  /**
   * Both arguments are dereferenced at once, so neither may be null; every id below is searched
   * under source.
   */
  public SettingNotaFragment_p_ViewBinding(final SettingNotaFragment_p target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string is the text that error reports; for example, a layout without ripplecdPilihLogo fails
    // here and the message names both ripplePilihLogo and logoResources.
    view = Utils.findRequiredView(source, R.id.ripplecdPilihLogo, "field 'ripplePilihLogo' and method 'logoResources'");
    // castView throws IllegalStateException if the found view is not a RippleView, so the field
    // never holds a view of another class.
    target.ripplePilihLogo = Utils.castView(view, R.id.ripplecdPilihLogo, "field 'ripplePilihLogo'", RippleView.class);
    view7f090651 = view;
    // The debouncing listener ignores a click that arrives before its reset from the previous
    // click has run on the main thread, so a quick double tap calls logoResources once; the
    // anonymous class captures target, which is why unbind must detach it.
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
    // From here through mSwitchTax, views are only assigned to fields and get no listener, so none
    // of them needs a view7f... field.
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
    // This view and the next three are bound only for their click; the fragment gets no field for
    // them.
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

  /**
   * Not repeatable: a second call finds target already null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SettingNotaFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding drops the fragment; the local copy is what
    // the resets below use.
    this.target = null;

    // Once these resets run, fragment code that still reads these fields gets null.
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

    // Removing each listener ends the captured target's reach from the view, so a view that
    // outlives the fragment no longer calls its handlers or keeps it reachable.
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
