/*
 * Connects the four view fields of ListCategoryKitchenActivity to their layout ids, wires the
 * Pilih button to onPilihClick, and undoes both in unbind. Each lookup throws an exception naming
 * the field if the id is not in the layout, and unbind can be called only once.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListCategoryKitchenActivity_ViewBinding implements Unbinder {
  private ListCategoryKitchenActivity target;

  /**
   * Kept so unbind can remove the click listener from the Pilih button.
   */
  private View view7f09010b;

  @UiThread
  public ListCategoryKitchenActivity_ViewBinding(ListCategoryKitchenActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListCategoryKitchenActivity_ViewBinding(final ListCategoryKitchenActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_list_kitchen_rvList, "field 'mRvContent'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.activity_list_kitchen_tvBtnPilih, "field 'mTvBtnPilih' and method 'onPilihClick'");
    target.mTvBtnPilih = Utils.castView(view, R.id.activity_list_kitchen_tvBtnPilih, "field 'mTvBtnPilih'", TextView.class);
    view7f09010b = view;
    // Clicks go through ButterKnife's debouncing listener, which treats a quick burst of taps as
    // one click before it calls onPilihClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPilihClick();
      }
    });
    target.mTvRegCat = Utils.findRequiredViewAsType(source, R.id.activity_list_kitchen_tvRegisteredCategory, "field 'mTvRegCat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListCategoryKitchenActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mToolbar = null;
    target.mTvBtnPilih = null;
    target.mTvRegCat = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
  }
}
