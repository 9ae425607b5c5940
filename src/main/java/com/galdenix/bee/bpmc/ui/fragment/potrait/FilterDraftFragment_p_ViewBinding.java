/*
 * Wires the draft filter fragment's views and handlers. It finds the order-by field, the list and
 * the apply button, sends touches on the field to showDialog and clicks on the button to
 * applyFilter, and undoes all of it on unbind.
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

public class FilterDraftFragment_p_ViewBinding implements Unbinder {
  private FilterDraftFragment_p target;

  private View etOrderByView;

  private View btnApplyView;

  public FilterDraftFragment_p_ViewBinding(final FilterDraftFragment_p target, View source) {
    this.target = target;

    View view;
    // The view is kept in etOrderByView so that unbind can detach its listener; a required lookup
    // throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.fragment_filterDraft_etOrderBy, "field 'mEtOrderBy' and method 'showDialog'");
    target.mEtOrderBy = Utils.castView(view, R.id.fragment_filterDraft_etOrderBy, "field 'mEtOrderBy'", EditText.class);
    etOrderByView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Passes showDialog's result straight back, so the field's touch handling follows that
        // method's return value.
        return target.showDialog(p0, p1);
      }
    });
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_filterDraft_rvContent, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_filterDraft_btnApply, "method 'applyFilter'");
    btnApplyView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too quickly after another, so a
    // double tap posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFilter();
      }
    });
  }

  @Override
  public void unbind() {
    FilterDraftFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOrderBy = null;
    target.mRvContent = null;

    // Listeners are removed before the view references are dropped, since they hold the fragment
    // as their target.
    etOrderByView.setOnTouchListener(null);
    etOrderByView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
