/*
 * Generated ButterKnife binding that finds the order field, the apply button and the period field
 * in the FilterManualUpload layout, stores them in the target's fields and routes their events to
 * its methods. The constructor does all the wiring at once. unbind clears the fields and listeners
 * and may be called only once per binding.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;

public class FilterManualUpload_ViewBinding implements Unbinder {
  private FilterManualUpload target;

  private View etOrderByView;
  private View btnApplyView;
  private View etPeriodeView;

  public FilterManualUpload_ViewBinding(final FilterManualUpload target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.fragment_filteruploadmanual_etOrderBy, "field 'mEtOrderBy' and method 'showUrutkanDialog'");
    target.mEtOrderBy = Utils.castView(view, R.id.fragment_filteruploadmanual_etOrderBy, "field 'mEtOrderBy'", EditText.class);
    etOrderByView = view;
    // The touch result comes straight from the target, so the target decides whether the event is
    // consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.showUrutkanDialog(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_filteruploadmanual_btnApply, "field 'mBtnApply' and method 'onBtnApplyClick'");
    target.mBtnApply = Utils.castView(view, R.id.fragment_filteruploadmanual_btnApply, "field 'mBtnApply'", BImgButton.class);
    btnApplyView = view;
    // DebouncingOnClickListener collapses repeated clicks that arrive together into one
    // onBtnApplyClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_filteruploadmanual_etPeriode, "field 'mEtPeriode' and method 'showPeriodeDialog'");
    target.mEtPeriode = Utils.castView(view, R.id.fragment_filteruploadmanual_etPeriode, "field 'mEtPeriode'", EditText.class);
    etPeriodeView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.showPeriodeDialog(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    FilterManualUpload target = this.target;
    // Nulling target first makes a second unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOrderBy = null;
    target.mBtnApply = null;
    target.mEtPeriode = null;

    // Listeners are detached so the views no longer reference the target after unbinding.
    etOrderByView.setOnTouchListener(null);
    etOrderByView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    etPeriodeView.setOnTouchListener(null);
    etPeriodeView = null;
  }
}
