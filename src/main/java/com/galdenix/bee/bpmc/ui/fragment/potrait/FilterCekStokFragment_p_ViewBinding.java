/*
 * Connects the fragment's views and its two handlers. The constructor fills the RecyclerView and
 * the three EditText fields by id. It routes touches on the order field to showDialog and clicks
 * on the apply button to onApply. unbind() sets the fields to null and removes both listeners. It
 * can run only once, because it clears the stored target first and throws if called again.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterCekStokFragment_p_ViewBinding implements Unbinder {
  private FilterCekStokFragment_p target;

  /**
   * Kept only so unbind() can remove the touch listener from this view.
   */
  private View etOrderByView;

  private View btnApplyView;

  public FilterCekStokFragment_p_ViewBinding(final FilterCekStokFragment_p target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_filterCekStok_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mEtHargaMax = Utils.findRequiredViewAsType(source, R.id.fragment_filterCekStok_etHargaMax, "field 'mEtHargaMax'", EditText.class);
    target.mEtHargaMin = Utils.findRequiredViewAsType(source, R.id.fragment_filterCekStok_etHargaMin, "field 'mEtHargaMin'", EditText.class);
    // The order field is looked up once and used for both the field and the touch handler. Its
    // description names both in case it is missing.
    View view = Utils.findRequiredView(source, R.id.fragment_filterCekStok_etOrderBy, "field 'mEtOrderBy' and method 'showDialog'");
    target.mEtOrderBy = Utils.castView(view, R.id.fragment_filterCekStok_etOrderBy, "field 'mEtOrderBy'", EditText.class);
    etOrderByView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // showDialog's return value is passed back, so its false return lets the touch continue to
        // the EditText.
        return target.showDialog(touchedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_filterCekStok_btnApply, "method 'onApply'");
    btnApplyView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on another, which limits
    // how often onApply can post during rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onApply();
      }
    });
  }

  @Override
  public void unbind() {
    FilterCekStokFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mEtHargaMax = null;
    target.mEtHargaMin = null;
    target.mEtOrderBy = null;

    // Removes the listeners so the views no longer call into the fragment after unbinding.
    etOrderByView.setOnTouchListener(null);
    etOrderByView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
