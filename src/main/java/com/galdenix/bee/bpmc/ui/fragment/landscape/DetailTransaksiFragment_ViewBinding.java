/*
 * Wires DetailTransaksiFragment to its inflated layout through ButterKnife. The constructor looks
 * up each required view by id, casts it to the field's type and attaches debouncing click
 * listeners that call showDetail, doVoid and doPrint. unbind reverses all of it. It must run on a
 * view inflated from the fragment's layout, and unbind may be called only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class DetailTransaksiFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private DetailTransaksiFragment target;

    /**
     * The three clickable views are kept only so unbind can detach their listeners.
     */
    private View ivDetailView;
    private View btnVoidView;
    private View btnPrintView;

    /**
     * A view whose id is missing from source, or whose type does not match, makes the lookup
     * throw, with the quoted field or method description in the message.
     */
    public DetailTransaksiFragment_ViewBinding(final DetailTransaksiFragment target, View source) {
        this.target = target;

        target.mTvKasir = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_tvKasir, "field 'mTvKasir'", TextView.class);
        target.mTvTrxno = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_tvTrxno, "field 'mTvTrxno'", TextView.class);
        target.mTvTipePembayaran = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_tvTipePembayaran, "field 'mTvTipePembayaran'", TextView.class);
        target.mTvUser = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_tvUser, "field 'mTvUser'", TextView.class);
        target.mTvTanggal = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_tvTanggal, "field 'mTvTanggal'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_tvTotal, "field 'mTvTotal'", TextView.class);
        target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_tvSubtotal, "field 'mTvSubtotal'", TextView.class);
        target.mTvPajak = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_tvPajak, "field 'mTvPajak'", TextView.class);
        target.mTvSurcharge = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_tvSurcharge, "field 'mTvSurcharge'", TextView.class);
        target.mTvDiskon = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_tvDiskon, "field 'mTvDiskon'", TextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_rvContent, "field 'mRvContent'", RecyclerView.class);
        // A single lookup serves both the field and the click handler; castView checks that the
        // view is an ImageView.
        View view = Utils.findRequiredView(source, R.id.fragment_transaksiPenjualan_detail_ivDetail, "field 'mIvDetail' and method 'showDetail'");
        target.mIvDetail = Utils.castView(view, R.id.fragment_transaksiPenjualan_detail_ivDetail, "field 'mIvDetail'", ImageView.class);
        ivDetailView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a fast double tap calls
        // showDetail once and does not toggle the detail section twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDetail();
            }
        });
        target.mLlDetail = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_llDetail, "field 'mLlDetail'", LinearLayout.class);
        target.mLlSurcharge = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_llSurcharge, "field 'mLlSurcharge'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_transaksiPenjualan_detail_btnVoid, "field 'mBtnVoid' and method 'doVoid'");
        target.mBtnVoid = Utils.castView(view, R.id.fragment_transaksiPenjualan_detail_btnVoid, "field 'mBtnVoid'", Button.class);
        btnVoidView = view;
        // Debouncing here keeps a quick double tap from opening the void dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doVoid();
            }
        });
        target.mLlVoidReason = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_llVoidReason, "field 'mLlVoidReason'", LinearLayout.class);
        target.mTvVoidReason = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_tvVoidReason, "field 'mTvVoidReason'", TextView.class);
        target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_detail_tvChannel, "field 'mTvChannel'", TextView.class);
        // The print button has no field in the fragment; only its click method is bound.
        view = Utils.findRequiredView(source, R.id.fragment_transaksiPenjualan_detail_btnPrint, "method 'doPrint'");
        btnPrintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doPrint();
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Nulling the fields stops the fragment from
     * holding views after they are gone.
     */
    @Override
    public void unbind() {
        DetailTransaksiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvKasir = null;
        target.mTvTrxno = null;
        target.mTvTipePembayaran = null;
        target.mTvUser = null;
        target.mTvTanggal = null;
        target.mTvTotal = null;
        target.mTvSubtotal = null;
        target.mTvPajak = null;
        target.mTvSurcharge = null;
        target.mTvDiskon = null;
        target.mRvContent = null;
        target.mIvDetail = null;
        target.mLlDetail = null;
        target.mLlSurcharge = null;
        target.mBtnVoid = null;
        target.mLlVoidReason = null;
        target.mTvVoidReason = null;
        target.mTvChannel = null;

        // Listeners are removed so the views no longer reach the fragment through the anonymous
        // classes.
        ivDetailView.setOnClickListener(null);
        ivDetailView = null;
        btnVoidView.setOnClickListener(null);
        btnVoidView = null;
        btnPrintView.setOnClickListener(null);
        btnPrintView = null;
    }
}
