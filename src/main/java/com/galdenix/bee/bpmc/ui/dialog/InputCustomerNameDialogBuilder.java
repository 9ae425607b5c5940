/*
 * Builds a material dialog that holds a customer-name auto-complete field, and loads the full Bp
 * list from BpDao while it is constructed. The constructor sets up the custom view first and then
 * fills mBpList, so the list is ready before build is called.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.util.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class InputCustomerNameDialogBuilder extends MaterialDialog.Builder {

  private List<Bp> mBpList = new ArrayList<>();
  private AutoCompleteTextView mEtName;

  private Activity activity;

  private Timer timer;
  private Integer id_cust;

  public InputCustomerNameDialogBuilder(Activity activity) {
    super(activity);
    this.activity = activity;

    initViews();
    initListeners();
  }

  public MaterialDialog build() {
    return super.build();
  }

  private void initViews() {
    // Only a result of exactly "Landscape" selects the landscape layout; any other value uses the
    // portrait layout.
    if (Utils.getScreenResolution(activity).equals("Landscape")) {
      customView(R.layout.dialog_customername, true);
    } else {
      customView(R.layout.dialog_customername_p, true);
    }

    mEtName = (AutoCompleteTextView) customView.findViewById(R.id.dialog_namapemesan_etNama);
    mEtName.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch to the field's own handling; the listener only turns on
        // select-all, so focusing the field highlights its current text.
        mEtName.setSelectAllOnFocus(true);
        return false;
      }
    });
    autoDismiss(false);
  }

  private void initListeners() {
    try {
      // On SQLException the list stays the empty one set at declaration.
      mBpList = BpDao.getBpDao().read();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
