/*
 * Connects the sales transaction fragment's fields to views in its inflated layout and routes two
 * view events to it. Touches on the search box go to showTip, whose boolean result tells Android
 * whether the touch was consumed. Clicks on the filter view go to doFilter through a debouncing
 * listener. The constructor does every lookup and fails if a required view id is absent from the
 * layout; unbind reverses all of it and may run only once per binding.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class TransaksiPenjualanFragment_ViewBinding implements Unbinder {
    private TransaksiPenjualanFragment target;

    /**
     * Holds the search box so unbind can detach its touch listener.
     */
    private View view7f090438;

    /**
     * Holds the filter view so unbind can detach its click listener.
     */
    private View view7f090439;

    public TransaksiPenjualanFragment_ViewBinding(final TransaksiPenjualanFragment target, View source) {
        this.target = target;

        View view;
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_rvContent, "field 'mRvContent'", RecyclerView.class);
        // The search view is looked up once and used both for the field cast and for the touch
        // listener, so both refer to the same instance.
        view = Utils.findRequiredView(source, R.id.fragment_transaksiPenjualan_etCari, "field 'mEtCari' and method 'showTip'");
        target.mEtCari = Utils.castView(view, R.id.fragment_transaksiPenjualan_etCari, "field 'mEtCari'", EditText.class);
        view7f090438 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                return target.showTip(touchedView, event);
            }
        });
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_tvMessages, "field 'mTvMessage'", TextView.class);
        target.mPbItem = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_pbItem, "field 'mPbItem'", ProgressBar.class);
        target.mLlMessage = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_llMessage, "field 'mLlMessage'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_transaksiPenjualan_ivFilter, "method 'doFilter'");
        view7f090439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doFilter();
            }
        });
    }

    @Override
    public void unbind() {
        TransaksiPenjualanFragment target = this.target;
        // A second unbind call finds target already null and throws, instead of clearing fields
        // and listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mEtCari = null;
        target.mTvMessage = null;
        target.mPbItem = null;
        target.mLlMessage = null;

        // Removing the listeners stops these views from holding the anonymous listener classes,
        // which capture the fragment.
        view7f090438.setOnTouchListener(null);
        view7f090438 = null;
        view7f090439.setOnClickListener(null);
        view7f090439 = null;
    }
}
