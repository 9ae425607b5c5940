/*
 * Connects ListCategoryKitchenActivity_p's four annotated fields to their views by id and routes
 * clicks on the Pilih button to onPilihClick. unbind reverses this: it clears the fields and
 * detaches the click listener. Each lookup throws with a message naming the field when the id is
 * absent or the view has the wrong type.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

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

public class ListCategoryKitchenActivity_p_ViewBinding implements Unbinder {
    private ListCategoryKitchenActivity_p target;

    /**
     * Keeps the clicked view so that unbind can remove its listener after the target's fields are
     * cleared.
     */
    private View view2131296523;

    @UiThread
    public ListCategoryKitchenActivity_p_ViewBinding(ListCategoryKitchenActivity_p target) {
        // Uses the window's decor view as the search root, so it only finds views once
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListCategoryKitchenActivity_p_ViewBinding(final ListCategoryKitchenActivity_p target, View source) {
        this.target = target;

        View view;
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_list_kitchen_rvList, "field 'mRvContent'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.activity_list_kitchen_tvBtnPilih, "field 'mTvBtnPilih' and method 'onPilihClick'");
        target.mTvBtnPilih = Utils.castView(view, R.id.activity_list_kitchen_tvBtnPilih, "field 'mTvBtnPilih'", TextView.class);
        view2131296523 = view;
        // The debouncing listener ignores further clicks arriving within the same frame, so a
        // double tap does not post two save events.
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
        ListCategoryKitchenActivity_p target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mToolbar = null;
        target.mTvBtnPilih = null;
        target.mTvRegCat = null;

        view2131296523.setOnClickListener(null);
        view2131296523 = null;
    }
}
