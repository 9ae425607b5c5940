/*
 * Binds HelpActivity's views into its fields and routes clicks on three of them to activity
 * methods; unbind() later reverses both steps. Construction looks up each view by id under a root
 * view and casts it to the field's type; a view that is missing or of the wrong type fails binding
 * with an exception that carries the quoted field description. The three clickable views are also
 * kept in this object's own fields, because unbind() needs them to detach their listeners after
 * the activity's fields have been cleared.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null in unbind(), and that null is what marks
   * the bindings as already cleared.
   */
  private HelpActivity target;

  /**
   * Kept only so unbind() can remove the click listener from this view; the same holds for the
   * next two view fields.
   */
  private View view7f0a00a6;

  private View view7f0a00a3;

  private View view7f0a00a8;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout is
    // reachable; setContentView must already have run or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.activity_help_tvRateMe, "field 'mTvRate'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both; castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.activity_help_ivUserPic, "field 'mImageViewUser' and method 'doExtract'");
    target.mImageViewUser = Utils.castView(view, R.id.activity_help_ivUserPic, "field 'mImageViewUser'", ImageView.class);
    view7f0a00a6 = view;
    // Anonymous listener holds the final target, so clicks reach the activity instance that was
    // bound here; the debouncing base drops a click that arrives before the debounced clicks are
    // enabled again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doExtract();
      }
    });
    target.mTvUsrName = Utils.findRequiredViewAsType(source, R.id.activity_help_tvUsrName, "field 'mTvUsrName'", TextView.class);
    target.mTvAppVer = Utils.findRequiredViewAsType(source, R.id.activity_help_tvAppVer, "field 'mTvAppVer'", TextView.class);
    target.mTvExpDate = Utils.findRequiredViewAsType(source, R.id.activity_help_tvExpDate, "field 'mTvExpDate'", TextView.class);
    target.mTvNamaPaket = Utils.findRequiredViewAsType(source, R.id.activity_help_tvPacketNameDetail, "field 'mTvNamaPaket'", TextView.class);
    // Same pattern as the user picture: the license number view is both a field and the trigger
    // for doLisensi.
    view = Utils.findRequiredView(source, R.id.activity_help_tvLicenseNumDetail, "field 'mTvLisensiNum' and method 'doLisensi'");
    target.mTvLisensiNum = Utils.castView(view, R.id.activity_help_tvLicenseNumDetail, "field 'mTvLisensiNum'", TextView.class);
    view7f0a00a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLisensi();
      }
    });
    target.mTvDevName = Utils.findRequiredViewAsType(source, R.id.activity_help_tvDevNameDetail, "field 'mTvDevName'", TextView.class);
    target.mTvDevSernum = Utils.findRequiredViewAsType(source, R.id.activity_help_tvDevSerNumDetail, "field 'mTvDevSernum'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.activity_help_tvPerangkatNama, "field 'mTvDeviceName'", TextView.class);
    // The database-name view doubles as the trigger for doFixSalecrcv.
    view = Utils.findRequiredView(source, R.id.activity_help_tvDbName, "field 'mTvDbName' and method 'doFixSalecrcv'");
    target.mTvDbName = Utils.castView(view, R.id.activity_help_tvDbName, "field 'mTvDbName'", TextView.class);
    view7f0a00a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFixSalecrcv();
      }
    });
    target.mTvDraDevice = Utils.findRequiredViewAsType(source, R.id.activity_help_tvDrawableDevice, "field 'mTvDraDevice'", TextView.class);
    target.mTvDraDeviceName = Utils.findRequiredViewAsType(source, R.id.activity_help_tvDrawableDeviceName, "field 'mTvDraDeviceName'", TextView.class);
    target.mTvDraLisensi = Utils.findRequiredViewAsType(source, R.id.activity_help_tvDrawableLisensi, "field 'mTvDraLisensi'", TextView.class);
    target.mTvDraPeket = Utils.findRequiredViewAsType(source, R.id.activity_help_tvDrawablePaket, "field 'mTvDraPeket'", TextView.class);
    target.mTvDraTitle = Utils.findRequiredViewAsType(source, R.id.activity_help_tvDrawableTitle, "field 'mTvDraTitle'", TextView.class);
    target.mTvDraSerial = Utils.findRequiredViewAsType(source, R.id.activity_help_tvDrawableSerial, "field 'mTvDraSerial'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind() call throws instead of quietly doing nothing, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity's fields are nulled, so the guard above also trips if cleanup is
    // interrupted partway through.
    this.target = null;

    // Nulling every bound field drops the activity's references to views of a window that is going
    // away.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvRate = null;
    target.mImageViewUser = null;
    target.mTvUsrName = null;
    target.mTvAppVer = null;
    target.mTvExpDate = null;
    target.mTvNamaPaket = null;
    target.mTvLisensiNum = null;
    target.mTvDevName = null;
    target.mTvDevSernum = null;
    target.mTvDeviceName = null;
    target.mTvDbName = null;
    target.mTvDraDevice = null;
    target.mTvDraDeviceName = null;
    target.mTvDraLisensi = null;
    target.mTvDraPeket = null;
    target.mTvDraTitle = null;
    target.mTvDraSerial = null;

    // Listeners must be removed explicitly, since each anonymous listener holds the activity; a
    // view that stays alive would otherwise keep the activity reachable.
    view7f0a00a6.setOnClickListener(null);
    view7f0a00a6 = null;
    view7f0a00a3.setOnClickListener(null);
    view7f0a00a3 = null;
    view7f0a00a8.setOnClickListener(null);
    view7f0a00a8 = null;
  }
}
