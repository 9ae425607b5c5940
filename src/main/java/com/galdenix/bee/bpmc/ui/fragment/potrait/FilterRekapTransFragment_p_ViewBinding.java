/*
 * Connects a recap-filter fragment to its layout and disconnects it again. The constructor stores
 * the category list in its field, wires the period and sort text fields into fields with touch
 * listeners that forward to the fragment's dialog methods, and gives the apply button a click
 * listener that calls onApply. Views with listeners are kept so that unbind can remove the
 * listeners after clearing the fragment fields. A second unbind throws.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterRekapTransFragment_p_ViewBinding implements Unbinder {
    private FilterRekapTransFragment_p target;

    /**
     * Only views that get listeners are kept. The recycler view has none, so it is not stored
     * here.
     */
    private View periodeView;
    private View urutkanView;
    private View applyView;

    @UiThread
    public FilterRekapTransFragment_p_ViewBinding(final FilterRekapTransFragment_p target, View source) {
        this.target = target;

        View view;
        // The recycler view is only looked up and assigned, with its type checked in the same
        // call.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_filterrekaptrans_rvKategori, "field 'mRvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fragment_filterrekaptrans_etPeriode, "field 'mEtPeriode' and method 'showPeriodeDialog'");
        target.mEtPeriode = Utils.castView(view, R.id.fragment_filterrekaptrans_etPeriode, "field 'mEtPeriode'", EditText.class);
        periodeView = view;
        // The fragment's return value is passed back, so returning false leaves the touch to the
        // EditText.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                return target.showPeriodeDialog(touchedView, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_filterrekaptrans_etUrutkan, "field 'mEtUrutkan' and method 'showUrutkanDialog'");
        target.mEtUrutkan = Utils.castView(view, R.id.fragment_filterrekaptrans_etUrutkan, "field 'mEtUrutkan'", EditText.class);
        urutkanView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                return target.showUrutkanDialog(touchedView, event);
            }
        });
        // The apply button has no field in the fragment, so it is found only so that the click
        // handler can be attached.
        view = Utils.findRequiredView(source, R.id.fragment_filterrekaptrans_btnApply, "method 'onApply'");
        applyView = view;
        // Repeated quick clicks are dropped, so one tap posts one filter event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onApply();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterRekapTransFragment_p target = this.target;
        // Nulling target first makes a repeated unbind throw instead of dereferencing views that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mEtPeriode = null;
        target.mEtUrutkan = null;

        // Each listener holds the fragment, so removing it keeps a view that outlives this binding
        // from keeping the fragment reachable.
        periodeView.setOnTouchListener(null);
        periodeView = null;
        urutkanView.setOnTouchListener(null);
        urutkanView = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
