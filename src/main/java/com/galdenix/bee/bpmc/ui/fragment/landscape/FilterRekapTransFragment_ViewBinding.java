/*
 * Generated ButterKnife binding for FilterRekapTransFragment. The constructor looks up the list,
 * the two text fields and the apply button in the inflated layout, stores them in the fragment's
 * fields and routes their touches and clicks to its methods. unbind reverses this and may run only
 * once.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterRekapTransFragment_ViewBinding implements Unbinder {
  private FilterRekapTransFragment target;

  private View etPeriodeView;
  private View etUrutkanView;
  private View btnApplyView;

  public FilterRekapTransFragment_ViewBinding(final FilterRekapTransFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, and
    // the quoted text names the field in that error.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_filterrekaptrans_rvKategori, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_filterrekaptrans_etPeriode, "field 'mEtPeriode' and method 'showPeriodeDialog'");
    target.mEtPeriode = Utils.castView(view, R.id.fragment_filterrekaptrans_etPeriode, "field 'mEtPeriode'", EditText.class);
    etPeriodeView = view;
    // The fragment's return value becomes the listener's. Because showPeriodeDialog returns false,
    // the field still handles the touch itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.showPeriodeDialog(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_filterrekaptrans_etUrutkan, "field 'mEtUrutkan' and method 'showUrutkanDialog'");
    target.mEtUrutkan = Utils.castView(view, R.id.fragment_filterrekaptrans_etUrutkan, "field 'mEtUrutkan'", EditText.class);
    etUrutkanView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.showUrutkanDialog(v, event);
      }
    });
    // The button is only given a listener and is not stored in a field, so the fragment holds no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.fragment_filterrekaptrans_btnApply, "method 'onApply'");
    btnApplyView = view;
    // DebouncingOnClickListener collapses repeated clicks that arrive together into one onApply
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApply();
      }
    });
  }

  @Override
  public void unbind() {
    FilterRekapTransFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mEtPeriode = null;
    target.mEtUrutkan = null;

    // The listeners are removed so the views no longer hold the fragment after unbinding.
    etPeriodeView.setOnTouchListener(null);
    etPeriodeView = null;
    etUrutkanView.setOnTouchListener(null);
    etUrutkanView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
