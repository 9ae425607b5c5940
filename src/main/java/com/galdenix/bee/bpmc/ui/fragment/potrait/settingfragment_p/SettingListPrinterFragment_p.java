/*
 * Lists the saved printers and opens the add-printer screen from a floating button. onCreateView
 * inflates the layout, binds the views and creates the adapter and the PrinterP presenter. If
 * anything there throws, an error dialog is shown and no view is returned. Each onResume asks for
 * location permission if it is missing, posts ConnectAllBluetoothEvent and asks the presenter to
 * load printers. deployPrinter, the PrinterI callback, fills the list or shows the empty
 * placeholder.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galdenix.bee.bpmc.ui.adapter.PrinterAdapter_p;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.PermissionDialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.PrinterP;
import com.galdenix.bee.bpmc.ui.view.PrinterI;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.PermissionUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingListPrinterFragment_p extends Fragment implements PrinterI {

    PrinterAdapter_p adapter;
    /**
     * Created in initPresenter and used by every onResume, so it stays null if onCreateView threw
     * before reaching that step.
     */
    PrinterP printerP;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View mView = inflater.inflate(R.layout.fragment_list_printer, container, false);
            ButterKnife.bind(this, mView);
            initView();
            initPresenter();
            return mView;
        } catch (Exception ex) {
            ErrorDialogBuilder.getInstance().showDialog(
                    getActivity(),
                    "Terjadi kesalahan, silahkan hubungi support kami!\n",
                    ex
            );
        }
        // Reached only after the error dialog, so the fragment then has no view.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Missing either location permission brings up the dialog. The dialog does not block, so
        // the Bluetooth event and the printer load below still run.
        if (!PermissionUtil.checkPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                || !PermissionUtil.checkPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            MaterialDialog dialog = new PermissionDialogBuilder(getActivity()).positiveText("OK").build();
            // The positive-button callback is attached through getBuilder after build, and OK
            // hands the request to PermissionUtil.
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    PermissionUtil.requestPermission(getActivity());
                }
            });
            dialog.show();
        }
        EventBus.getDefault().post(new ConnectAllBluetoothEvent());
        printerP.loadPrinter();
    }

    private void initView() {
        adapter = new PrinterAdapter_p(getActivity());
        // A single-column grid lays the printers out as a vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        mRvPrinter.setLayoutManager(manager);
    }

    private void initPresenter() {
        printerP = new PrinterP(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.fragment_printer_fabAddPrinter)
    public void addPrinter() {
        startActivity(IntentChooser.getAddPrinterP(getActivity(), true, null));
    }

    @Override
    public void deployPrinter(List<Printer> printerList) {
        int size = printerList.size();
        // The adapter is attached here, not in initView, so the RecyclerView has no adapter until
        // the first deployPrinter.
        mRvPrinter.setAdapter(adapter);
        adapter.setPrinterList(printerList);
        adapter.notifyDataSetChanged();
        mTvRegisteredPrinter.setText("Pilih printer yang akan diatur");
        // An empty list, for example size 0, hides the list container and shows the empty
        // placeholder; any printer reverses that.
        if (size > 0) {
            mLlListPrinter.setVisibility(View.VISIBLE);
            mRlEmptyPrinter.setVisibility(View.GONE);
        } else {
            mLlListPrinter.setVisibility(View.GONE);
            mRlEmptyPrinter.setVisibility(View.VISIBLE);
        }
    }
}
