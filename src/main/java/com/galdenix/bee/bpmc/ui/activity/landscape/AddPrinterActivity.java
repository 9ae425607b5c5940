/*
 * Android screen that creates or edits one printer record: its type (Bluetooth or network), name,
 * address, paper size, which jobs it takes (receipt, kitchen, report, checker) and, for kitchen
 * printing, a list of kitchen sections, each with its own category list. onCreate reads the
 * "isNew" flag and an optional JSON printer from the intent extras, and initView either sets
 * defaults or fills the form from that printer. doSave copies the form into mPrinter and passes
 * it, with the adapter's section list and category map, to PrinterP. EventBus carries category
 * events in to the kitchen adapter and Bluetooth connect and disconnect requests out. A receiver
 * registered in onResume and unregistered in onPause watches the Bluetooth state so the type
 * dialog can reopen once Bluetooth is on.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.dao.KitchenDao;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterDao;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterKitchenDDao;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterKitchenDao;
import com.galdenix.bee.bpmc.bl.db.model.Kitchen;
import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.bl.db.model.PrinterKitchen;
import com.galdenix.bee.bpmc.bl.db.model.PrinterKitchenD;
import com.galdenix.bee.bpmc.printer.factory.PrinterFactory;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
import com.galdenix.bee.bpmc.printer.wifi.WifiPrinterHandler;
import com.galdenix.bee.bpmc.regevent.AddKitchenCategoryEvent;
import com.galdenix.bee.bpmc.regevent.ConnectBluetoothEvent;
import com.galdenix.bee.bpmc.regevent.SaveKitchenCategoryEvent;
import com.galdenix.bee.bpmc.ui.adapter.AdapterItemDialog;
import com.galdenix.bee.bpmc.ui.adapter.SectionKitchenAdapter;
import com.galdenix.bee.bpmc.ui.adapter.listData.ListItemGenerator;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.PrinterP;
import com.galdenix.bee.bpmc.util.Utils;
import com.google.gson.Gson;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Form state lives in the bound views and in tipe, mPrinter and adapter; doSave reads all three,
 * so they must agree before saving.
 */
public class AddPrinterActivity extends AppCompatActivity {

    @BindView(R.id.activity_add_printer_llName)
    ConstraintLayout mLlName;
    @BindView(R.id.activity_add_printer_llAddress)
    ConstraintLayout mLlAddress;
    @BindView(R.id.activity_add_printer_llTipe)
    LinearLayout mLlTipe;
    @BindView(R.id.activity_add_printer_llIsReceipt)
    LinearLayout mLlIsReceipt;
    @BindView(R.id.activity_add_printer_llIsKitchen)
    LinearLayout mLlIsKitchen;
    @BindView(R.id.activity_add_printer_llIsReport)
    LinearLayout mLlIsReport;
    @BindView(R.id.activity_add_printer_llIsChecker)
    LinearLayout mLlIsChecker;
    @BindView(R.id.activity_add_printer_btnSimpan)
    Button mBtnSimpan;
    @BindView(R.id.activity_add_printer_btnTestPrint)
    Button mBtnTestPrint;
    @BindView(R.id.activity_add_printer_tvName)
    TextView mTvName;
    @BindView(R.id.activity_add_printer_tvTipe)
    TextView mTvTipe;
    @BindView(R.id.activity_add_printer_tvAddress)
    TextView mTvAddress;
    @BindView(R.id.activity_add_printer_tvLblAddress)
    TextView mTvLblAddress;
    @BindView(R.id.activity_add_printer_tvIsReceipt)
    TextView mTvIsReceipt;
    @BindView(R.id.activity_add_printer_tvIsKitchen)
    TextView mTvIsKitchen;
    @BindView(R.id.activity_add_printer_tvIsReport)
    TextView mTvIsReport;
    @BindView(R.id.activity_add_printer_tvIsChecker)
    TextView mTvIsChecker;
    @BindView(R.id.activity_add_printer_llQty)
    LinearLayout mLlQty;
    @BindView(R.id.activity_add_printer_rvKitchen)
    RecyclerView mRvKitchen;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_add_printer_swIsReceipt)
    Switch mSwIsReceipt;
    @BindView(R.id.activity_add_printer_swIsKitchen)
    Switch mSwIsKichen;
    @BindView(R.id.activity_add_printer_swIsReport)
    Switch mSwIsReport;
    @BindView(R.id.activity_add_printer_swIsChecker)
    Switch mSwIsChecker;
    @BindView(R.id.imageView5)
    ImageView mIvMacAddress;
    @BindView(R.id.activity_add_printer_tvQty)
    TextView mTvQty;

    /**
     * Null until the kitchen switch is first turned on, so validateInput and doSave both allow a
     * null adapter.
     */
    private SectionKitchenAdapter adapter;
    /**
     * Request code passed with the device-list intent; onActivityResult does not check it and
     * handles any RESULT_OK.
     */
    private static int REQUEST_CONNECT_DEVICE_SECURE = 1;
    private static BluetoothAdapter mBluetoothAdapter;
    /**
     * Printer type: 0 is Bluetooth and 1 is network, going by testPrint and the type labels. It
     * comes from the type dialog's position or from the stored printer.
     */
    int tipe;
    /**
     * Read from the extras and left false when there are none, in which case initView takes the
     * edit path.
     */
    private boolean isNew;
    /**
     * Null for a new printer until a Bluetooth device is chosen or the form is saved; the edit
     * path needs it to be set.
     */
    Printer mPrinter;
    private static Intent mIntent;
    private WifiManager mWifiManager;
    /**
     * Preference that picks where kitchen ids are resolved: the Kitchen table when true, item
     * groups (Itgrp) when false.
     */
    private boolean data_kitchen;

    private boolean isCheckPrinter = false;
    @BindView(R.id.activity_add_printer_rgSize)
    RadioGroup mRgSize;
    @BindView(R.id.activity_add_printer_rbSize1)
    RadioButton mRbSize1;
    @BindView(R.id.activity_add_printer_rbSize2)
    RadioButton mRbSize2;
    @BindView(R.id.activity_add_printer_llQtyKitchen)
    LinearLayout mLlQtyKitchen;

    private List<Kitchen> mSelectedKitchenList = new ArrayList<>();
    /**
     * Default kitchen name, written to the printer on save unless loadData replaced it.
     */
    private String mKitchenName = "Makanan";

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the device list.
        PrinterFactory.initPrinter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate registers first, so this guard keeps EventBus from rejecting a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paired with unregisterReceiver in onPause, so Bluetooth state is watched only while the
        // screen is in the foreground.
        this.registerReceiver(mBroadcastReceiver1, filter1);

        // Until a printer exists, each resume reopens the type dialog, including a return from the
        // device list with nothing chosen.
        if (mPrinter == null)
            showDialogTipe();

        isCheckPrinter = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_printer);
        Utils.changeColorStatusBar(this, R.color.primary_dark);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Built in onCreate because onResume registers the receiver with this filter, and onResume
        // always runs after onCreate.
        filter1 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (getIntent().getExtras() != null) {
            isNew = getIntent().getExtras().getBoolean("isNew");
            // An empty "printer" string leaves mPrinter null; otherwise the JSON is parsed into a
            // Printer.
            if (!getIntent().getExtras().getString("printer").isEmpty())
                mPrinter = new Gson().fromJson(getIntent().getExtras().getString("printer"), Printer.class);
        }
        initView();

    }

    @Override
    protected void onPause() {
        super.onPause();
        this.unregisterReceiver(mBroadcastReceiver1);
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in onCreate or onResume, so events stop reaching this
        // screen once it is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fails only when name and address are both empty, or when some kitchen section has no
     * categories. For example, name "Kasir" with an empty address passes; with a map of {0:[A],
     * 1:[]} it fails because section 1 is empty.
     */
    private boolean validateInput() {

        String name = mTvName.getText().toString();
        String address = mTvAddress.getText().toString();
        if (name.isEmpty() && address.isEmpty()) {
            return false;
        } else {
            if (adapter != null) {
                if (adapter.getPrinterKitchenListMap().size() > 0) {
                    for (List<Kitchen> kitchenList : adapter.getPrinterKitchenListMap().values()) {
                        if (kitchenList.size() == 0) {
                            return false;
                        }
                    }
                    return true;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    private void initView() {
        // Read before any kitchen list is built, since viewKitchen uses it to resolve kitchen ids.
        data_kitchen = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getResources().getString(R.string.pref_sistem_dataKichen), false);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mRvKitchen.setLayoutManager(new LinearLayoutManager(this));

        // New printer: receipt and report on, kitchen off, first size button. The labels are set
        // directly because the defaults come from code rather than from a click.
        if (isNew) {
            mSwIsReceipt.setChecked(true);
            mSwIsKichen.setChecked(false);
            mSwIsReport.setChecked(true);
            mRbSize1.setChecked(true);
            mTvIsKitchen.setText(mSwIsKichen.isChecked() ? "Aktif" : "Tidak Aktif");
            mTvIsReceipt.setText(mSwIsReceipt.isChecked() ? "Aktif" : "Tidak Aktif");
            mTvIsReport.setText(mSwIsReport.isChecked() ? "Aktif" : "Tidak Aktif");
            mTvIsChecker.setText(!mSwIsChecker.isChecked() ? "Tidak Aktif" : "Aktif");
            getSupportActionBar().setTitle("Tambah Printer");

        } else {
            // Edit path: tipe must be copied before loadData, which uses it to decide whether to
            // request a Bluetooth connection.
            tipe = mPrinter.getTipe();
            getSupportActionBar().setTitle(mPrinter.getPrintername());
            loadData();
        }
    }

    private void loadData() {
        // Keeps the stored kitchen name unless it is exactly the empty string, in which case the
        // default stays; a null stored name is copied as null.
        mKitchenName = mPrinter.getKitchenname() == null || !mPrinter.getKitchenname().equals("") ? mPrinter.getKitchenname() : mKitchenName;
        mTvTipe.setText(mPrinter.getTipe() == 0 ? "Bluetooth Printer" : "Network Printer");
        mTvAddress.setText(mPrinter.getAddress());
        mTvName.setText(mPrinter.getPrintername());
        mSwIsReceipt.setChecked(mPrinter.isIs_receipt());
        mSwIsKichen.setChecked(mPrinter.isIs_kitchen());
        mSwIsReport.setChecked(mPrinter.isIs_report());
        mSwIsChecker.setChecked(mPrinter.isIs_checker());
        mTvIsKitchen.setText(mSwIsKichen.isChecked() ? "Aktif" : "Tidak Aktif");
        mTvIsReceipt.setText(mSwIsReceipt.isChecked() ? "Aktif" : "Tidak Aktif");
        mTvIsReport.setText(mSwIsReport.isChecked() ? "Aktif" : "Tidak Aktif");
        mTvIsChecker.setText(!mSwIsChecker.isChecked() ? "Tidak Aktif" : "Aktif");

        // For a stored Bluetooth printer, a connection is requested as soon as the form loads, and
        // the address icon is hidden.
        if (tipe == 0) {
            EventBus.getDefault().post(new ConnectBluetoothEvent(ConnectBluetoothEvent.TASK_CONNECT, mPrinter));
            mIvMacAddress.setVisibility(View.GONE);
        }

        // Only the two known size strings select a button; any other value leaves the group as it
        // was.
        if (mPrinter.getSize().equals("58 mm")) {
            mRbSize1.setChecked(true);
        } else if (mPrinter.getSize().equals("80 mm")) {
            mRbSize2.setChecked(true);
        }

        // Builds or hides the kitchen section list to match the stored kitchen flag.
        viewKitchen(mSwIsKichen.isChecked());

    }

    /**
     * Each call with true makes a new adapter, so sections added but not saved are dropped. For a
     * stored printer the sections are then reloaded from the database.
     */
    private void viewKitchen(boolean isActive) {
        mTvIsKitchen.setText(isActive ? "Aktif" : "Tidak Aktif");
        if (isActive) {
            mLlQtyKitchen.setVisibility(View.VISIBLE);
            mRvKitchen.setVisibility(View.VISIBLE);
            adapter = new SectionKitchenAdapter(this);
            mRvKitchen.setAdapter(adapter);
            if (!isNew) {
                try {
                    List<PrinterKitchen> printer_kitchens = PrinterKitchenDao.getInstance().getByPrinter(mPrinter.getId());
                    // Keyed by each section's index in printer_kitchens, not by its id; two stored
                    // sections give keys 0 and 1.
                    Map<Integer, List<Kitchen>> printerKitchenDMap = new HashMap<>();
                    for (int i = 0; i < printer_kitchens.size(); i++) {
                        PrinterKitchen printer_kitchen = printer_kitchens.get(i);
                        List<PrinterKitchenD> printer_kitchenDS = PrinterKitchenDDao.getInstance().getByPrinterKitchen(printer_kitchen.getId());
                        List<Kitchen> kitchens = new ArrayList<>();
                        for (PrinterKitchenD kitchenD : printer_kitchenDS) {
                            // Kitchen mode loads each Kitchen by id. Otherwise the id is read as
                            // an item-group id and wrapped in a new Kitchen with that group's id
                            // and name.
                            if (data_kitchen)
                                kitchens.add(KitchenDao.getKitchenDao().getKitchenById(kitchenD.getKitchen_id()));
                            else {
                                Itgrp itgrp = ItgrpDao.getItgrpDao().getById(kitchenD.getKitchen_id());
                                Kitchen kitchen = new Kitchen();
                                kitchen.setId(itgrp.getId());
                                kitchen.setName(itgrp.getName());
                                kitchens.add(kitchen);
                            }
                        }
                        printerKitchenDMap.put(i, kitchens);
                    }

                    adapter.setPrinterKitchenList(printer_kitchens, printerKitchenDMap);
                    reloadQtyPrinterKitchen();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // Ensures an active kitchen printer always shows at least one section.
            if (adapter.getItemCount() == 0) {
                addPrinterKitchen();
            }
        } else {
            mLlQtyKitchen.setVisibility(View.GONE);
            mRvKitchen.setVisibility(View.GONE);
            // The adapter is kept but emptied, so a later save sends empty kitchen lists for this
            // printer.
            if (adapter != null) {
                adapter.getPrinterKitchenList().clear();
                adapter.getPrinterKitchenListMap().clear();
            }
        }
    }

    private void reloadQtyPrinterKitchen() {
        // The quantity label mirrors the adapter's section count.
        mTvQty.setText(adapter.getItemCount() + "");
    }

    private void addPrinterKitchen() {
        PrinterKitchen mPrinterKitchen = new PrinterKitchen();
        // Each new section starts with the name "Makanan" and no categories, so validateInput
        // fails until categories are chosen for it.
        mPrinterKitchen.setKitchen_name("Makanan");
        adapter.addPrinterKitchen(mPrinterKitchen);
        reloadQtyPrinterKitchen();
    }

    @OnClick(R.id.activity_add_printer_btnMin)
    public void doMinus() {
        // Removing the last section calls doIsKitchen, which turns the kitchen switch off, since
        // it is on whenever these buttons are visible.
        adapter.deletePrinterKitchen();
        if (adapter.getItemCount() == 0) {
            doIsKitchen();
        } else reloadQtyPrinterKitchen();
    }

    @OnClick(R.id.activity_add_printer_btnAdd)
    public void doPlus() {
        addPrinterKitchen();
    }

    @Subscribe
    public void onLoadCategoryKitchen(AddKitchenCategoryEvent event) {
        // Sends the event's category list to the section at event.getPos(); this needs an adapter,
        // so it assumes kitchen mode is on.
        adapter.updateCategory(event.getPos(), event.getKitchenList());
    }

    @Subscribe
    public void onSaveCategoryKitchen(SaveKitchenCategoryEvent event) {
        // Same as onLoadCategoryKitchen, but stores the list through the adapter's saveCategory.
        adapter.saveCategory(event.getPos(), event.getKitchenList());
    }

    @OnClick(R.id.activity_add_printer_btnSimpan)
    public void doSave() {
        // A new printer gets a fresh Printer on every save, replacing one made by
        // onActivityResult; the name and address are copied again from the text views below.
        if (isNew) {
            mPrinter = new Printer();
        }
        // get selected radio button from radioGroup
        int selectedId = mRgSize.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        RadioButton radioSexButton = (RadioButton) findViewById(selectedId);

        // The fields are copied before validation, so an edited printer's object changes even when
        // saving is then refused.
        mPrinter.setTipe(tipe);
        mPrinter.setPrintername(mTvName.getText().toString());
        mPrinter.setAddress(mTvAddress.getText().toString());
        mPrinter.setSize(radioSexButton.getText().toString());
        mPrinter.setIs_receipt(mSwIsReceipt.isChecked());
        mPrinter.setIs_kitchen(mSwIsKichen.isChecked());
        mPrinter.setIs_report(mSwIsReport.isChecked());
        mPrinter.setIs_checker(mSwIsChecker.isChecked());
        // Stores the kitchen name chosen in loadData, or the default for a new printer.
        mPrinter.setKitchenname(mKitchenName);

        try {
            if (validateInput()) {
                List<PrinterKitchen> printer_kitchens = new ArrayList<>();
                Map<Integer, List<Kitchen>> printerKitchenDMap = new HashMap<>();
                // Without an adapter, empty lists are sent, so no kitchen sections are saved.
                if (adapter != null) {
                    printer_kitchens = adapter.getPrinterKitchenList();
                    printerKitchenDMap = adapter.getPrinterKitchenListMap();
                }
                // isNew tells PrinterP whether to create the row or update it.
                PrinterP.getInstance().createOrUpdatePrinter(mPrinter, printer_kitchens, printerKitchenDMap, isNew);
                Toast.makeText(this, "Printer berhasil disimpan", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "Lengkapi data terlebih dahulu", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.activity_add_printer_llTipe)
    public void doTipe() {
        showDialogTipe();
    }

    /**
     * The last type dialog; the Bluetooth receiver checks it before reopening the dialog.
     */
    MaterialDialog mDialog;

    private void showDialogTipe() {
        // The list position the user taps becomes tipe, so item 0 must be the Bluetooth entry.
        final List<AdapterItemDialog.ListItem> listItems = ListItemGenerator.getListItem(0).getListItems();
        final AdapterItemDialog adapterItems = new AdapterItemDialog(this);
        adapterItems.setListItems(listItems);
        mDialog = DialogBuilder.showListDialogWithTitle(this, adapterItems, "Pilih jenis printer");
        adapterItems.setDialogList(new AdapterItemDialog.DialogList() {
            @Override
            public void onClickItem(int pos) {
                mDialog.dismiss();
                // Position 0 relabels the address field as a MAC address; any other position
                // labels it as an IP address.
                mTvLblAddress.setText(pos == 0 ? "Mac Address" : "IP Address");
                tipe = pos;
                // Runs before the type label changes and may start the device list or open the
                // address dialog.
                checkTypePrinter(pos);
                mTvTipe.setText(listItems.get(pos).getLabel());
            }
        });

    }

    @OnCheckedChanged({R.id.activity_add_printer_swIsReceipt})
    public void doCheckedIsReceipt() {
        mTvIsReceipt.setText(mSwIsReceipt.isChecked() ? "Aktif" : "Tidak Aktif");
    }

    @OnCheckedChanged({R.id.activity_add_printer_swIsKitchen})
    public void doCheckedIsKitchen() {
        mTvIsKitchen.setText(mSwIsReport.isChecked() ? "Aktif" : "Tidak Aktif");
        // Rebuilds or hides the kitchen section list for the switch's new state.
        viewKitchen(mSwIsKichen.isChecked());
    }

    @OnCheckedChanged({R.id.activity_add_printer_swIsChecker})
    public void doCheckedIsChecker() {
        mTvIsChecker.setText(mSwIsChecker.isChecked() ? "Aktif" : "Tidak Aktif");
    }

    @OnClick(R.id.activity_add_printer_llIsReceipt)
    public void doIsReceipt() {
        // The label is set from the state before the click, and the row can only switch an enabled
        // switch off; the switch's own listener then updates the label.
        mTvIsReceipt.setText(mSwIsReceipt.isChecked() ? "Aktif" : "Tidak Aktif");
        if (mSwIsReceipt.isChecked())
            mSwIsReceipt.setChecked(false);
    }

    @OnClick(R.id.activity_add_printer_llIsKitchen)
    public void doIsKitchen() {
        // Unlike the other rows, this one toggles both ways; the kitchen area is rebuilt for the
        // new state.
        if (mSwIsKichen.isChecked())
            mSwIsKichen.setChecked(false);
        else mSwIsKichen.setChecked(true);
        viewKitchen(mSwIsKichen.isChecked());
    }

    @OnClick(R.id.activity_add_printer_llIsReport)
    public void doIsReport() {
        mTvIsReport.setText(mSwIsReport.isChecked() ? "Aktif" : "Tidak Aktif");
        if (mSwIsReport.isChecked())
            mSwIsReport.setChecked(false);
    }

    @OnClick(R.id.activity_add_printer_llIsChecker)
    public void doIsChecker() {
        // Turning the switch off also fires doCheckedIsChecker, which updates the label.
        mTvIsChecker.setText(mSwIsChecker.isChecked() ? "Aktif" : "Tidak Aktif");
        if (mSwIsChecker.isChecked())
            mSwIsChecker.setChecked(false);
    }

    private void checkTypePrinter(int pos) {
        // BluetoothAdapter.enable() works asynchronously, so isEnabled() may still be false right
        // after it. The device list opens here only when Bluetooth was already on; otherwise the
        // receiver reopens the type dialog after STATE_ON.
        if (pos == 0) {
            mIvMacAddress.setVisibility(View.GONE);
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();
            }
            if (mBluetoothAdapter.isEnabled()) {
                mIntent = new Intent(this, ListDevicesBluetoothActivity.class);
                startActivityForResult(mIntent, REQUEST_CONNECT_DEVICE_SECURE);
            }
        } else {
            mIvMacAddress.setVisibility(View.VISIBLE);
            // Uses the application context to get the WifiManager rather than the activity
            // context.
            mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (!mWifiManager.isWifiEnabled()) {
                Toast.makeText(getApplicationContext(), "Enabling WiFi..", Toast.LENGTH_LONG).show();
                mWifiManager.setWifiEnabled(true);
            }
            // The address prompt opens only if WiFi reports enabled right after the request.
            if (mWifiManager.isWifiEnabled()) {
                doAddress();
            }
        }
    }

    @OnClick(R.id.activity_add_printer_llAddress)
    public void doAddress() {
        // Only network printers get typed addresses; a Bluetooth address comes from the device
        // list.
        if (tipe != 0) {
            MaterialDialog materialDialog = DialogBuilder.showInputDialogApi(this, R.string.input_printer_address, R.string.input_printer_address_hint, new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {
                    mTvAddress.setText(input.toString());

                }

            });
            // The dialog cannot be dismissed by back or by an outside tap.
            materialDialog.setCancelable(false);
            materialDialog.setCanceledOnTouchOutside(false);
        }
    }

    @OnClick(R.id.activity_add_printer_llName)
    public void doName() {
        // The name is only written to the label here; it reaches the printer when doSave runs.
        MaterialDialog materialDialog = DialogBuilder.showInputDialogApi(this, R.string.input_printer_name, R.string.input_printer_name_hint, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                mTvName.setText(input.toString());
            }
        });
        materialDialog.setCancelable(false);
        materialDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Deletes the stored printer and closes the screen; onCreateOptionsMenu hides this
            // item for new printers.
            case R.id.menu_delete:
                disconnectPrinter();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only a new printer asks for confirmation; an edited printer leaves at once and unsaved
        // changes are dropped.
        if (isNew) {
            MaterialDialog mDialog = DialogBuilder.showInfoDialogsOKCANCEL(this, "Informasi", "Yakin akan kembali tanpa menyimpan data printer?");
            mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // A connection exists only for a Bluetooth printer whose device was chosen, so
                    // the disconnect request is sent only then.
                    if (tipe == 0) {
                        if (mPrinter != null) {
                            EventBus.getDefault().post(new ConnectBluetoothEvent(ConnectBluetoothEvent.TASK_DISCONNECT, mPrinter));
                        }
                    }
                    finish();
                }
            });

            mDialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
            mDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Only RESULT_OK from the device list is handled. For a new printer it replaces mPrinter
        // with a new Printer; an edited printer keeps its loaded one, and so its id. Either gets
        // the device name and address, then a Bluetooth connection is requested (event code 0).
        if (result == RESULT_OK) {
            isCheckPrinter = false;
            String deviceName = data.getExtras().getString(ListDevicesBluetoothActivity.EXTRA_DEVICE_NAME);
            String deviceAddress = data.getExtras().getString(ListDevicesBluetoothActivity.EXTRA_DEVICE_ADDRESS);
            if (isNew)
                mPrinter = new Printer();
            mPrinter.setPrintername(deviceName);
            mPrinter.setAddress(deviceAddress);
            mTvAddress.setText(deviceAddress);
            mTvName.setText(deviceName);
            EventBus.getDefault().post(new ConnectBluetoothEvent(ConnectBluetoothEvent.TASK_CONNECT, mPrinter));
        }
    }

    /**
     * Deletes the printer row first, then each section row stored under its id. A Bluetooth
     * printer also gets a disconnect request. The screen closes even when the database fails.
     */
    public void disconnectPrinter() {
        try {
            PrinterDao.getInstance().delete(mPrinter);
            List<PrinterKitchen> printerKitchens = PrinterKitchenDao.getInstance().getByPrinter(mPrinter.getId());
            for (PrinterKitchen printerKitchen : printerKitchens) {
                PrinterKitchenDao.getInstance().delete(printerKitchen);
            }
            if (tipe == 0)
                EventBus.getDefault().post(new ConnectBluetoothEvent(ConnectBluetoothEvent.TASK_DISCONNECT, mPrinter));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        // The first item of the inflated menu is taken to be the delete entry.
        if (isNew)
            menu.getItem(0).setVisible(false);
        return true;
    }

    IntentFilter filter1;

    /**
     * Created with the activity and registered only between onResume and onPause.
     */
    private final BroadcastReceiver mBroadcastReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing state extra reads as ERROR, which matches neither case and is ignored.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        // When Bluetooth turns on, this waits 10 s, posted on the main thread so the
                        // screen stays responsive, and then reopens the type dialog unless it was
                        // never opened here (a stored printer being edited), is already showing or
                        // the screen is closing. From that dialog the user can reach the device list.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!isFinishing() && mDialog != null && !mDialog.isShowing())
                                    showDialogTipe();
                            }
                        }, 10000);
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        // Shown while the adapter turns on after enable() in checkTypePrinter.
                        Toast.makeText(AddPrinterActivity.this, "Turning Bluetooth On, Please Wait...", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }
    };


    @OnClick(R.id.activity_add_printer_btnTestPrint)
    public void testPrint() {
        if (mPrinter != null) {
            PrinterHelper.getInstance().testPrint(mPrinter, this, "REGULAR", "LEFT");
            if (tipe == 0)
                PrinterFactory.print(mPrinter, "Test Print", "REGULAR", "LEFT", true);
            if (tipe == 1) {
                if(!mTvAddress.getText().toString().isEmpty())
                    WifiPrinterHandler.print("Test Print", mTvAddress.getText().toString());
                else{
                    Toast.makeText(this,"Silahkan isi address terlebih dahulu",Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
