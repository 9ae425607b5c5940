/*
 * Shows a menu of five entries. Each click starts the Intent that IntentChooser returns for that
 * entry, finishes this activity and plays a slide transition, so the menu is not left on the back
 * stack. Back, including the toolbar home arrow, starts the dashboard Intent and slides the
 * opposite way.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.util.IntentChooser;

public class LaporanActivity extends BAppCompatActivity
{

  @BindView(R.id.main_toolbar)
  Toolbar mToolbar;
  @BindView(R.id.toolbar_main_tvTitle)
  TextView mTvTitle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_laporan);
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
    Drawable icon = getResources().getDrawable(R.drawable.bpm_icon_back);
    getSupportActionBar().setHomeAsUpIndicator(icon);
    // This fixed title replaces any title set on the bound TextView in the layout.
    mTvTitle.setText("Lainnya");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }


  @OnClick(R.id.activity_laporan_menu_llLapCekStok)
  void onReportCekStokClick()
  {
    startActivity(IntentChooser.getCekStokIntent(this));
    finish();
    // Called after startActivity and finish so that this slide animation is the one used for the
    // switch.
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @OnClick(R.id.activity_laporan_menu_llLapRekapTrans)
  void onReportRekapProdukClick()
  {
    startActivity(IntentChooser.getRekapTransProdukIntent(this));
    finish();
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @OnClick(R.id.activity_laporan_menu_llLapRekapKas)
  void onReportKasClick()
  {
    startActivity(IntentChooser.getRekapKasIntent(this));
    finish();
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @OnClick(R.id.activity_laporan_menu_llLapManualUpload)
  void onReportManualUploadClick()
  {
    startActivity(IntentChooser.getManualSync(this));
    finish();
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @OnClick(R.id.activity_laporan_menu_llSettings)
  void onSettingsClick()
  {
    startActivity(IntentChooser.getSettingIntent(this, false));
    finish();
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The home arrow reuses onBackPressed, which goes to the dashboard. The result of super is
    // still returned.
    if (item.getItemId() == android.R.id.home)
    {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed()
  {
    // The dashboard is started explicitly rather than relying on the back stack, because every
    // menu entry finishes this activity.
    startActivity(IntentChooser.getDashboardIntent(this));
    finish();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

}
