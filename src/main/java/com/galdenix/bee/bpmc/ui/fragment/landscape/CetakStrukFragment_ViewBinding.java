/*
 * Connects the fragment's two TextViews and two buttons to its layout, and loads one string
 * resource into it. The constructor runs once per bind, and unbind reverses it and may run only
 * once.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CetakStrukFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private CetakStrukFragment target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View viewBtnSelesai;
    private View viewBtnCetakStruk;

    public CetakStrukFragment_ViewBinding(final CetakStrukFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or has the wrong type; the quoted text names the field in
        // the error.
        target.mTvKembali = Utils.findRequiredViewAsType(source, R.id.fragment_cetakstruk_tvKembali, "field 'mTvKembali'", TextView.class);
        target.mTvTipeBayar = Utils.findRequiredViewAsType(source, R.id.fragment_cetakstruk_tvTipeBayar, "field 'mTvTipeBayar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_cetakstruk_btnSelesai, "method 'onClickBtnSelesai'");
        viewBtnSelesai = view;
        // Butterknife's debouncing listener drops a repeated click arriving before the previous
        // one is handled, so double taps do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBtnSelesai();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_cetakstruk_btnCetakStruk, "method 'onClickCetak'");
        viewBtnCetakStruk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCetak();
            }
        });

        // The string is resolved from the source view's context rather than from the fragment.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mKeyCopyPrint = res.getString(R.string.pref_print_lpCopy_Struck);
    }

    @Override
    public void unbind() {
        CetakStrukFragment target = this.target;
        // Calling unbind twice throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling views and listeners stops them holding the fragment; mKeyCopyPrint is left as
        // is.
        target.mTvKembali = null;
        target.mTvTipeBayar = null;

        viewBtnSelesai.setOnClickListener(null);
        viewBtnSelesai = null;
        viewBtnCetakStruk.setOnClickListener(null);
        viewBtnCetakStruk = null;
    }
}
