/*
 * Links FilterDraftFragment to its layout: it finds the sort field and the list by id, forwards
 * touches on the sort field to showDialog and clicks on the Apply button to applyFilter. It keeps
 * both listened views so unbind can detach their listeners.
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

public class FilterDraftFragment_ViewBinding implements Unbinder {
  private FilterDraftFragment target;

  private View mOrderByView;
  private View mApplyView;

  public FilterDraftFragment_ViewBinding(final FilterDraftFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_filterDraft_etOrderBy, "field 'mEtOrderBy' and method 'showDialog'");
    target.mEtOrderBy = Utils.castView(view, R.id.fragment_filterDraft_etOrderBy, "field 'mEtOrderBy'", EditText.class);
    mOrderByView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The touch result is returned unchanged, so a false from showDialog leaves the event to
        // the field.
        return target.showDialog(p0, p1);
      }
    });
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_filterDraft_rvContent, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_filterDraft_btnApply, "method 'applyFilter'");
    mApplyView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after a handled one, so a quick
    // double tap posts the filter event once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFilter();
      }
    });
  }

  @Override
  public void unbind() {
    FilterDraftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOrderBy = null;
    target.mRvContent = null;

    // Listeners are removed so these views no longer reach the fragment through the anonymous
    // listener classes.
    mOrderByView.setOnTouchListener(null);
    mOrderByView = null;
    mApplyView.setOnClickListener(null);
    mApplyView = null;
  }
}
