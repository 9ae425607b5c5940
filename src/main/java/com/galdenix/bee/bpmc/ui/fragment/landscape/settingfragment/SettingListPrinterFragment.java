/*
 * Lists the registered printers in a one-column grid and switches to an empty-state panel when
 * there are none, with a floating button that opens the add-printer screen. Each onResume checks
 * location permissions, posts a ConnectAllBluetoothEvent and asks the presenter to load printers.
 * The PrinterI callback deployPrinter attaches the adapter, fills it and chooses which panel
 * shows.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.regevent.ConnectAllBluetoothEvent;
import com.galdenix.bee.bpmc.ui.adapter.PrinterAdapter;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.PermissionDialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.PrinterP;
import com.galdenix.bee.bpmc.ui.view.PrinterI;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.PermissionUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingListPrinterFragment extends Fragment implements PrinterI {

  @BindView(R.id.fragment_printer_tvRegisteredPrinter)
  TextView mTvRegisteredPrinter;
  @BindView(R.id.fragment_printer_rvPrinter)
  RecyclerView mRvPrinter;
  @BindView(R.id.fragment_printer_fabAddPrinter)
  FloatingActionButton mFabAddPrinter;
  @BindView(R.id.fragment_printer_llListPrinter)
  LinearLayout mLlListPrinter;
  @BindView(R.id.fragment_printer_rlEmptyPrinter)
  RelativeLayout mRlEmptyPrinter;

  PrinterP printerP;
  PrinterAdapter adapter;

  public SettingListPrinterFragment() {
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Any exception while inflating or initialising is shown in an error dialog, and the method
    // then returns null, leaving the fragment without a view.
    try {
      View view = inflater.inflate(R.layout.fragment_list_printer, container, false);
      ButterKnife.bind(this, view);
      initView();
      initPresenter();

      return view;
    } catch (Exception e) {
      ErrorDialogBuilder.getInstance().showDialog(getActivity(), "Terjadi kesalahan, silahkan hubungi support kami!\n", e);
    }
    return null;
  }

  @Override
  public void onResume() {
    super.onResume();

    // The dialog appears if either coarse or fine location access is missing, and its OK button
    // starts the permission request.
    if (!PermissionUtil.checkPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ||
        !PermissionUtil.checkPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
      MaterialDialog dialogErrorPermission = new PermissionDialogBuilder(getActivity())
          .positiveText("OK")
          .build();
      dialogErrorPermission.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
          PermissionUtil.requestPermission(getActivity());
        }
      });
      dialogErrorPermission.show();
    }

    // Posted on every resume, whether or not the permission dialog was shown.
    EventBus.getDefault().post(new ConnectAllBluetoothEvent());

    // Relies on initPresenter having run in onCreateView.
    printerP.loadPrinter();
  }

  private void initView() {
    adapter = new PrinterAdapter(getActivity());
    // A grid with a span count of 1 lays the rows out as a single column.
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
    mRvPrinter.setLayoutManager(layoutManager);
  }

  private void initPresenter() {
    printerP = new PrinterP(this);
  }

  @OnClick(R.id.fragment_printer_fabAddPrinter)
  public void addPrinter() {
    startActivity(IntentChooser.getAddPrinter(getActivity(), true, null));
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void deployPrinter(List<Printer> printers) {
    int size = printers.size();
    // The adapter is attached again on each delivery, then given the new list and told to redraw.
    mRvPrinter.setAdapter(adapter);
    adapter.setPrinterList(printers);
    adapter.notifyDataSetChanged();

    // The heading text is the same whether or not printers exist.
    mTvRegisteredPrinter.setText("Pilih printer yang akan diatur");
    // With zero printers the list panel is set to GONE and the empty-state panel is shown; any
    // positive count does the reverse.
    if (size > 0) {
      mLlListPrinter.setVisibility(View.VISIBLE);
      mRlEmptyPrinter.setVisibility(View.GONE);
    } else {
      mLlListPrinter.setVisibility(View.GONE);
      mRlEmptyPrinter.setVisibility(View.VISIBLE);
    }
  }
}
