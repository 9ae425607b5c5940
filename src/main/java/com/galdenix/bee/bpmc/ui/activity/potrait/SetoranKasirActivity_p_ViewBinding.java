/*
 * Wires the summary screen's fields to the views in its layout and routes clicks on the info panel
 * to doClose. unbind reverses this by clearing every field and removing the click listener. The
 * single-argument constructor uses the activity's window as the place to search, so the layout
 * must already be set when it runs.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.github.mikephil.charting.charts.LineChart;

public class SetoranKasirActivity_p_ViewBinding implements Unbinder {
  private SetoranKasirActivity_p target;

  private View llInfoView;

  public SetoranKasirActivity_p_ViewBinding(SetoranKasirActivity_p target) {
    // Searches the decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SetoranKasirActivity_p_ViewBinding(final SetoranKasirActivity_p target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent or holds a view of another type,
    // naming the field in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTanggal = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvDate, "field 'mTvTanggal'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvAvgOrder = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvAvgOrder, "field 'mTvAvgOrder'", TextView.class);
    target.mTvTotalNewMember = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvTotalNewMember, "field 'mTvTotalNewMember'", TextView.class);
    target.mTvTotalOrder = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvTotalOrder, "field 'mTvTotalOrder'", TextView.class);
    target.mTvTotalQty = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvTotalQty, "field 'mTvTotalQty'", TextView.class);
    target.mTvTotalTransSuccess = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvTotalTransSuccess, "field 'mTvTotalTransSuccess'", TextView.class);
    target.mTvTotalTransVoid = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvTotalTransVoid, "field 'mTvTotalTransVoid'", TextView.class);
    target.mTvTotalTunai = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvTotalTunai, "field 'mTvTotalTunai'", TextView.class);
    target.mTvTotalNonTunai = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvTotalNonTunai, "field 'mTvTotalNonTunai'", TextView.class);
    target.mTvTotalGopay = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvTotalGopay, "field 'mTvTotalGopay'", TextView.class);
    target.mTvTotalDebit = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvTotalDebit, "field 'mTvTotalDebit'", TextView.class);
    target.mTvTotalKredit = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_tvTotalKredit, "field 'mTvTotalKredit'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", LineChart.class);
    target.mRvItemRank = Utils.findRequiredViewAsType(source, R.id.activity_rekap_setoran_kasir_p_rvItemRank, "field 'mRvItemRank'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the description names both.
    View view = Utils.findRequiredView(source, R.id.activity_rekap_setoran_kasir_p_llInfo, "field 'mLlInfo' and method 'doClose'");
    target.mLlInfo = Utils.castView(view, R.id.activity_rekap_setoran_kasir_p_llInfo, "field 'mLlInfo'", LinearLayout.class);
    // Kept so unbind can detach the listener from this exact view.
    llInfoView = view;
    // The debouncing listener drops clicks that arrive in quick succession after one has been
    // handled, so doClose runs once for a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
  }

  @Override
  public void unbind() {
    SetoranKasirActivity_p target = this.target;
    // Because the target is cleared next, a second unbind fails here rather than touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvTanggal = null;
    target.mTvTotal = null;
    target.mTvAvgOrder = null;
    target.mTvTotalNewMember = null;
    target.mTvTotalOrder = null;
    target.mTvTotalQty = null;
    target.mTvTotalTransSuccess = null;
    target.mTvTotalTransVoid = null;
    target.mTvTotalTunai = null;
    target.mTvTotalNonTunai = null;
    target.mTvTotalGopay = null;
    target.mTvTotalDebit = null;
    target.mTvTotalKredit = null;
    target.chart = null;
    target.mRvItemRank = null;
    target.mLlInfo = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // listener's captured target.
    llInfoView.setOnClickListener(null);
    llInfoView = null;
  }
}
