/*
 * Connects three views of a manual-upload filter layout to a fragment and disconnects them again.
 * The constructor looks up each view by id, casts it into the matching fragment field, keeps the
 * view in a field of its own and attaches a listener that forwards to a fragment method. Two text
 * fields forward touches and the button forwards clicks. unbind clears the fragment fields and
 * removes the listeners, and it must be called only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;

public class FilterManualUpload_p_ViewBinding implements Unbinder {
    /**
     * The fragment being wired; it is null after unbind, which is how a second unbind is detected.
     */
    private FilterManualUpload_p target;

    /**
     * These three views are kept only so unbind can remove their listeners.
     */
    private View etOrderByView;
    private View btnApplyView;
    private View etPeriodeView;

    @UiThread
    public FilterManualUpload_p_ViewBinding(final FilterManualUpload_p target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the description string goes
        // into that error message.
        view = Utils.findRequiredView(source, R.id.fragment_filteruploadmanual_etOrderBy, "field 'mEtOrderBy' and method 'showUrutkanDialog'");
        target.mEtOrderBy = Utils.castView(view, R.id.fragment_filteruploadmanual_etOrderBy, "field 'mEtOrderBy'", EditText.class);
        etOrderByView = view;
        // The fragment's return value is passed back unchanged, so the fragment decides whether
        // the touch is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                return target.showUrutkanDialog(touchedView, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_filteruploadmanual_btnApply, "field 'mBtnApply' and method 'onBtnApplyClick'");
        target.mBtnApply = Utils.castView(view, R.id.fragment_filteruploadmanual_btnApply, "field 'mBtnApply'", BImgButton.class);
        btnApplyView = view;
        // The debouncing listener drops repeat clicks that arrive before the first one is handled,
        // so a double tap calls onBtnApplyClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnApplyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_filteruploadmanual_etPeriode, "field 'mEtPeriode' and method 'showPeriodeDialog'");
        target.mEtPeriode = Utils.castView(view, R.id.fragment_filteruploadmanual_etPeriode, "field 'mEtPeriode'", EditText.class);
        etPeriodeView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                return target.showPeriodeDialog(touchedView, event);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterManualUpload_p target = this.target;
        // A second unbind fails fast rather than dereferencing the views that the first call
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtOrderBy = null;
        target.mBtnApply = null;
        target.mEtPeriode = null;

        // Removing the listeners matters because each anonymous listener holds the fragment, and a
        // view that outlives the binding would otherwise keep it reachable.
        etOrderByView.setOnTouchListener(null);
        etOrderByView = null;
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
        etPeriodeView.setOnTouchListener(null);
        etPeriodeView = null;
    }
}
