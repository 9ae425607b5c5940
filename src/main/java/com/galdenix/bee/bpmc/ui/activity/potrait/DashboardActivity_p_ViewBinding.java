/*
 * The two-argument constructor looks up each view by id under source, stores it in a field of
 * DashboardActivity_p, attaches one debouncing click listener per menu item, and loads two colors,
 * five drawables and a string into the target. The one-argument form uses the window's decor view
 * as the source. unbind undoes the view fields and listeners exactly once; a second call throws.
 * The six click views are kept only so that unbind can detach their listeners.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.custom.ScroolTextView;

/**
 * Binds the views of DashboardActivity_p's layout to its fields and routes clicks to its handler
 * methods, as its @BindView and @OnClick annotations name them.
 */
public class DashboardActivity_p_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That is how a repeated unbind is detected.
   */
  private DashboardActivity_p target;

  /**
   * Each stored click view exists only for unbind to remove its listener. It can be the same
   * object as a bound field, as llOpenClose is.
   */
  private View onOpencloseClickView;

  private View onLaporanClickView;

  private View onPosClickView;

  private View onQueueClickView;

  private View onDashboardClickView;

  private View onLogoutClickView;

  public DashboardActivity_p_ViewBinding(DashboardActivity_p target) {
    // The decor view holds the layout only after the activity has called setContentView, so
    // binding must come after that.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_p_ViewBinding(final DashboardActivity_p target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type,
    // and the quoted description names the field in the error.
    target.mIscOpenClose = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_iscOpenClose, "field 'mIscOpenClose'", ImageSquareCardView.class);
    target.mLlOpenClose = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_llOpenClose, "field 'mLlOpenClose'", CardView.class);
    target.mTvOpenClose = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_tvOpenClose, "field 'mTvOpenClose'", TextView.class);
    target.mIscPos = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_iscPos, "field 'mIscPos'", ImageSquareCardView.class);
    target.mLlPos = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_llPos, "field 'mLlPos'", CardView.class);
    target.mTvPos = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_tvPos, "field 'mTvPos'", TextView.class);
    target.mIscQueue = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_iscQueue, "field 'mIscQueue'", ImageSquareCardView.class);
    target.mLlQueue = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_llQueue, "field 'mLlQueue'", CardView.class);
    target.mTvQueue = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_tvQueue, "field 'mTvQueue'", TextView.class);
    target.mIscReport = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_iscReport, "field 'mIscReport'", ImageSquareCardView.class);
    target.mLlReport = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_llReport, "field 'mLlReport'", CardView.class);
    target.mTvReport = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_tvReport, "field 'mTvReport'", TextView.class);
    target.mIcsDashboard = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_iscDashboard, "field 'mIcsDashboard'", ImageSquareCardView.class);
    target.mLlDashboard = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_llDashboard, "field 'mLlDashboard'", CardView.class);
    target.mTvDashboard = Utils.findRequiredViewAsType(source, R.id.activity_home_p_menu_tvDashboard, "field 'mTvDashboard'", TextView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.activity_home_p_footer, "field 'mFooter'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_dashboard, "field 'mToolbar'", Toolbar.class);
    target.mTvReminder = Utils.findRequiredViewAsType(source, R.id.app_bar_tvMar, "field 'mTvReminder'", ScroolTextView.class);
    // The open/close card is looked up a second time here as a click target. Field and listener
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.activity_home_p_menu_llOpenClose, "method 'onOpencloseClick'");
    onOpencloseClickView = view;
    // The debouncing listener ignores a rapid repeat, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpencloseClick();
      }
    });
    // The report card routes to onLaporanClick.
    view = Utils.findRequiredView(source, R.id.activity_home_p_menu_llReport, "method 'onLaporanClick'");
    onLaporanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaporanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_home_p_menu_llPos, "method 'onPosClick'");
    onPosClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_home_p_menu_llQueue, "method 'onQueueClick'");
    onQueueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_home_p_menu_llDashboard, "method 'onDashboardClick'");
    onDashboardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDashboardClick();
      }
    });
    // Logout is bound to the text view tvPen, not to a card like the other five handlers.
    view = Utils.findRequiredView(source, R.id.activity_home_p_menu_tvPen, "method 'onLogoutClick'");
    onLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });

    // Colors and drawables resolve through source's context, so they follow that context's theme
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are stored as resolved ARGB ints, not as resource ids.
    target.mCBgDisable = ContextCompat.getColor(context, R.color.background_disable);
    target.mCSecondary = ContextCompat.getColor(context, R.color.invoice_secondary_backgroud);
    target.mIcClose = ContextCompat.getDrawable(context, R.drawable.ic_bpm_close);
    target.mIcOpen = ContextCompat.getDrawable(context, R.drawable.ic_bpm_open);
    target.mIcPosDisactive = ContextCompat.getDrawable(context, R.drawable.ic_bpm_pos_disactive);
    target.mIcQueueDisactive = ContextCompat.getDrawable(context, R.drawable.ic_bpm_queue_disactive);
    target.mIcReportDisactive = ContextCompat.getDrawable(context, R.drawable.ic_bpm_report_disactive);
    // The only string resource loaded into the target.
    target.mHome = res.getString(R.string.home);
  }

  @Override
  public void unbind() {
    DashboardActivity_p target = this.target;
    // A second unbind fails fast rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call hits the guard.
    this.target = null;

    // Only the view fields are nulled. The colors, drawables and mHome stay set on the target.
    target.mIscOpenClose = null;
    target.mLlOpenClose = null;
    target.mTvOpenClose = null;
    target.mIscPos = null;
    target.mLlPos = null;
    target.mTvPos = null;
    target.mIscQueue = null;
    target.mLlQueue = null;
    target.mTvQueue = null;
    target.mIscReport = null;
    target.mLlReport = null;
    target.mTvReport = null;
    target.mIcsDashboard = null;
    target.mLlDashboard = null;
    target.mTvDashboard = null;
    target.mFooter = null;
    target.mToolbar = null;
    target.mTvReminder = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, and through
    // them the target, after unbind.
    onOpencloseClickView.setOnClickListener(null);
    onOpencloseClickView = null;
    onLaporanClickView.setOnClickListener(null);
    onLaporanClickView = null;
    onPosClickView.setOnClickListener(null);
    onPosClickView = null;
    onQueueClickView.setOnClickListener(null);
    onQueueClickView = null;
    onDashboardClickView.setOnClickListener(null);
    onDashboardClickView = null;
    onLogoutClickView.setOnClickListener(null);
    onLogoutClickView = null;
  }
}
