/*
 * Runs the screen for adding or editing a printer: the user picks Bluetooth or network type, a
 * name, an address, a paper size and which jobs the printer serves, and for kitchen printing a
 * list of kitchen sections, each holding categories kept in SectionKitchenAdapter. onCreate reads
 * the isNew flag and a Gson-serialized Printer from the intent extras, then initView either
 * applies defaults or fills the form through loadData. Kitchen section edits come back through
 * EventBus subscribers that update the adapter. doSave copies the form into mPrinter and hands it,
 * with the adapter's sections and category map, to PrinterP. A picked Bluetooth device arrives in
 * onActivityResult, and a Bluetooth state receiver, live between onResume and onPause, reopens the
 * type picker once the radio is on.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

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
import com.galdenix.bee.bpmc.ui.activity.landscape.ListDevicesBluetoothActivity;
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

public class AddPrinterActivity_p extends AppCompatActivity {

    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_add_printer_tvTipe)
    TextView mTvTipe;
    @BindView(R.id.activity_add_printer_tvAddress)
    TextView mTvAddress;
    @BindView(R.id.activity_add_printer_tvName)
    TextView mTvName;
    @BindView(R.id.activity_add_printer_rbSize1)
    RadioButton mRbSize1;
    @BindView(R.id.activity_add_printer_rbSize2)
    RadioButton mRbSize2;
    @BindView(R.id.activity_add_printer_swIsReceipt)
    Switch mSwIsReceipt;
    @BindView(R.id.activity_add_printer_swIsKitchen)
    Switch mSwIsKichen;
    @BindView(R.id.activity_add_printer_swIsReport)
    Switch mSwIsReport;
    @BindView(R.id.activity_add_printer_swIsChecker)
    Switch mSwIsChecker;
    @BindView(R.id.activity_add_printer_tvIsReceipt)
    TextView mTvIsReceipt;
    @BindView(R.id.activity_add_printer_tvIsKitchen)
    TextView mTvIsKitchen;
    @BindView(R.id.activity_add_printer_tvIsReport)
    TextView mTvIsReport;
    @BindView(R.id.activity_add_printer_tvIsChecker)
    TextView mTvIsChecker;
    @BindView(R.id.activity_add_printer_rvKitchen)
    RecyclerView mRvKitchen;
    @BindView(R.id.activity_add_printer_btnTestPrint)
    Button mBtnTestPrint;
    @BindView(R.id.activity_add_printer_rgSize)
    RadioGroup mRgSize;
    @BindView(R.id.activity_add_printer_btnSimpan)
    Button mBtnSimpan;
    @BindView(R.id.activity_add_printer_llName)
    ConstraintLayout mLlName;
    @BindView(R.id.activity_add_printer_llTipe)
    LinearLayout mLlTipe;
    @BindView(R.id.activity_add_printer_llAddress)
    ConstraintLayout mLlAddress;
    @BindView(R.id.activity_add_printer_llQty)
    LinearLayout mLlQty;
    @BindView(R.id.activity_add_printer_llQtyKitchen)
    LinearLayout mLlQtyKitchen;
    @BindView(R.id.activity_add_printer_tvQty)
    TextView mTvQty;
    @BindView(R.id.activity_add_printer_llIsReceipt)
    LinearLayout mLlIsReceipt;
    @BindView(R.id.activity_add_printer_llIsKitchen)
    LinearLayout mLlIsKitchen;
    @BindView(R.id.activity_add_printer_llIsReport)
    LinearLayout mLlIsReport;
    @BindView(R.id.activity_add_printer_llIsChecker)
    LinearLayout mLlIsChecker;
    @BindView(R.id.activity_add_printer_tvLblAddress)
    TextView mTvLblAddress;
    @BindView(R.id.imageView5)
    ImageView mIvMacAddress;
    /**
     * Request code for the device list opened in checkTypePrinter; onActivityResult checks only
     * the result code, not this value.
     */
    private static int REQUEST_CONNECT_DEVICE_SECURE = 1;
    private WifiManager mWifiManager;
    /**
     * Static, so every instance of this screen shares it; it is assigned only when the Bluetooth
     * type is chosen in checkTypePrinter.
     */
    private static BluetoothAdapter mBluetoothAdapter;

    private boolean isNew;
    private boolean isCheckPrinter = false;
    private static Intent mIntent;

    /**
     * Built in onCreate for Bluetooth state changes and handed to registerReceiver on each
     * onResume.
     */
    IntentFilter filter1;

    private SectionKitchenAdapter adapter;
    private List<Kitchen> mSelectedKitchenList = new ArrayList<>();
    /**
     * Default kitchen name, replaced in loadData by the stored printer's value and written back to
     * the printer in doSave.
     */
    private String mKitchenName = "Makanan";
    /**
     * Preference read in initView that decides whether stored kitchen ids resolve through
     * KitchenDao (true) or through ItgrpDao item groups (false).
     */
    private boolean data_kitchen;
    /**
     * Stays null for a new printer until a Bluetooth device is picked or doSave runs; while it is
     * null, onResume keeps reopening the type picker.
     */
    Printer mPrinter;
    /**
     * The type picker dialog, checked by the Bluetooth receiver so the picker is not shown twice.
     */
    MaterialDialog mDialog;
    /**
     * Printer type as the index chosen in the type picker: 0 is Bluetooth, where the address is a
     * MAC from the device list, and 1 is network, where the address is typed in; tests,
     * disconnects and loadData all branch on it.
     */
    int tipe;

    @Override
    protected void onStart() {
        super.onStart();
        PrinterFactory.initPrinter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already registered on the first start, and EventBus throws when the same
        // subscriber registers twice, so the check is needed; unregistering happens only in
        // onDestroy, so events still arrive while the screen is paused.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Registered here and unregistered in onPause so the two calls always pair up across pause
        // and resume cycles.
        registerReceiver(mBroadcastReceiver1, filter1);

        // onActivityResult runs before onResume, so a freshly picked Bluetooth device has already
        // set mPrinter and the picker stays closed. A cancelled device list, or a network printer
        // not yet saved, leaves mPrinter null and brings the picker back.
        if(mPrinter == null){
            showDialogTipe();
        }
        isCheckPrinter = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_printer_p);
        Utils.changeColorStatusBar(this, R.color.primary_dark);
        ButterKnife.bind(this);

        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        filter1 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);

        // A new printer arrives with an empty "printer" string, which leaves mPrinter null; an
        // edit passes the stored Printer as JSON.
        if(getIntent().getExtras() != null){
            isNew = getIntent().getExtras().getBoolean("isNew");
            if(!getIntent().getExtras().getString("printer").isEmpty()) {
                mPrinter = new Gson().fromJson(getIntent().getExtras().getString("printer"),
                        Printer.class);
            }
        }

        // Must run after the extras are read, because it branches on isNew and dereferences
        // mPrinter when editing.
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mBroadcastReceiver1);

    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sets up the toolbar and the kitchen list, then either applies defaults for a new printer or
     * loads the stored one.
     */
    private void initView(){
        data_kitchen = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(this.getResources().getString(R.string.pref_sistem_dataKichen), false);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mRvKitchen.setLayoutManager(new LinearLayoutManager(this));

        // Defaults for a new printer are receipt and report on, kitchen off and the first size
        // button, which loadData maps to "58 mm"; the checker switch keeps its layout state.
        if(isNew){
            mSwIsReceipt.setChecked(true);
            mSwIsKichen.setChecked(false);
            mSwIsReport.setChecked(true);
            mRbSize1.setChecked(true);

            // setChecked notifies listeners only when the state actually changes, so all four
            // labels are written here directly to cover switches already in the requested state.
            mTvIsKitchen.setText(mSwIsKichen.isChecked() ? "Aktif" : "Tidak Aktif");
            mTvIsReceipt.setText(mSwIsReceipt.isChecked() ? "Aktif" : "Tidak Aktif");
            mTvIsReport.setText(mSwIsReport.isChecked() ? "Aktif" : "Tidak Aktif");
            mTvIsChecker.setText(!mSwIsChecker.isChecked() ? "Tidak Aktif" : "Aktif");
            getSupportActionBar().setTitle("Tambah Printer");
        }
        else {
            // tipe must be set before loadData, which uses it to decide whether to request a
            // Bluetooth connection.
            tipe = mPrinter.getTipe();
            getSupportActionBar().setTitle(mPrinter.getPrintername());
            loadData();
        }
    }

    private void loadData(){

        // An empty stored kitchen name keeps the default "Makanan"; any other stored value, null
        // included, replaces it.
        mKitchenName = mPrinter.getKitchenname() != null && mPrinter.getKitchenname().equals("") ? mKitchenName : mPrinter.getKitchenname();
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

        // An edited Bluetooth printer is asked to connect at once so a test print can follow; the
        // address row icon is shown only for network printers, whose address row opens an input
        // dialog.
        if(tipe == 0) {
            EventBus.getDefault().post(new ConnectBluetoothEvent(ConnectBluetoothEvent.TASK_CONNECT, mPrinter));
            mIvMacAddress.setVisibility(View.GONE);
        }

        // Size strings must match the radio labels exactly, because doSave stores the checked
        // button's text; any other stored value leaves the group as the layout set it.
        if(mPrinter.getSize().equals("58 mm"))
            mRbSize1.setChecked(true);
        else if(mPrinter.getSize().equals("80 mm"))
            mRbSize2.setChecked(true);
        // If the stored printer has kitchen printing on, the setChecked above has already run
        // viewKitchen through the switch listener; this call builds the section list again from
        // the database.
        viewKitchen(mSwIsKichen.isChecked());
    }

    /**
     * Turning kitchen printing on always creates a fresh adapter, so any unsaved sections are
     * dropped. For an edited printer it reloads sections and their categories from the database;
     * turning it off hides the list.
     */
    private void viewKitchen(boolean active){
        mTvIsKitchen.setText(active ? "Aktif" : "Tidak Aktif");
        if(active){
            mLlQtyKitchen.setVisibility(View.VISIBLE);
            mRvKitchen.setVisibility(View.VISIBLE);

            adapter = new SectionKitchenAdapter(this);
            mRvKitchen.setAdapter(adapter);
            if(!isNew) {

                try {
                    List<PrinterKitchen> printerKitchenList = PrinterKitchenDao.getInstance().getByPrinter(mPrinter.getId());
                    // Keyed by the section's position in printerKitchenList. For example, two
                    // stored sections with three and one detail rows give {0: three kitchens, 1:
                    // one kitchen}.
                    Map<Integer, List<Kitchen>> map = new HashMap<>();

                    for (int i = 0; i < printerKitchenList.size(); i++) {
                        List<PrinterKitchenD> printerKitchenDList =
                                PrinterKitchenDDao.getInstance().getByPrinterKitchen(printerKitchenList.get(i).getId());
                        List<Kitchen> kitchenArrayList = new ArrayList<>();
                        for(PrinterKitchenD printerKitchenD : printerKitchenDList){
                            // Each detail row's kitchen_id is resolved by KitchenDao when
                            // data_kitchen is set; otherwise it is read as an item group and
                            // wrapped in a Kitchen carrying only its id and name.
                            if(data_kitchen){
                                kitchenArrayList.add(KitchenDao.getKitchenDao().getKitchenById(printerKitchenD.getKitchen_id()));
                            }else {
                                Itgrp itgrp = ItgrpDao.getItgrpDao().getById(printerKitchenD.getKitchen_id());
                                Kitchen kitchen = new Kitchen();
                                kitchen.setId(itgrp.getId());
                                kitchen.setName(itgrp.getName());
                                kitchenArrayList.add(kitchen);
                            }
                        }
                        map.put(i, kitchenArrayList);
                    }
                    adapter.setPrinterKitchenList(printerKitchenList, map);
                    reloadQtyPrinterKitchen();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // Reached when no sections are stored or the query failed, so an active kitchen
            // printer always starts with at least one section.
            if(adapter.getItemCount() == 0){
                addPrinterKitchen();
            }
        }
        else {
            mLlQtyKitchen.setVisibility(View.GONE);
            mRvKitchen.setVisibility(View.GONE);
            // Clears the collections returned by the same getters doSave reads, so a printer saved
            // with kitchen off passes on what those getters then hold.
            if(adapter != null){
                adapter.getPrinterKitchenList().clear();
                adapter.getPrinterKitchenListMap().clear();
            }
        }
    }

    private void reloadQtyPrinterKitchen(){
        // The count is concatenated with "" to make it a String, because setText with a bare int
        // would be taken as a string resource id.
        mTvQty.setText(adapter.getItemCount()+"");
    }

    /**
     * A new section starts with the default name "Makanan" and no categories, which validateInput
     * rejects once the section has an entry in the adapter's category map.
     */
    private void addPrinterKitchen(){
        PrinterKitchen printerKitchen = new PrinterKitchen();
        printerKitchen.setKitchen_name("Makanan");
        adapter.addPrinterKitchen(printerKitchen);
        reloadQtyPrinterKitchen();
    }

    @OnClick(R.id.activity_add_printer_llQtyKitchen_btnMinus)
    public void doMinus(){
        // When the last section is removed, doIsKitchen turns kitchen printing off, which hides
        // the list; otherwise only the count label is refreshed.
        adapter.deletePrinterKitchen();
        if(adapter.getItemCount() == 0){
            doIsKitchen();
        }
        else {
            reloadQtyPrinterKitchen();
        }
    }

    @OnClick(R.id.activity_add_printer_llQtyKitchen_btnPlus)
    public void doPlus(){
        addPrinterKitchen();
    }

    /**
     * With the default EventBus thread mode, this runs on the poster's thread. It dereferences
     * adapter, so it relies on viewKitchen having created one; pos is the section's position in
     * the adapter.
     */
    @Subscribe
    public void onLoadCategoryKitchen(AddKitchenCategoryEvent addKitchenCategoryEvent){
        adapter.updateCategory(addKitchenCategoryEvent.getPos(), addKitchenCategoryEvent.getKitchenList());
    }

    /**
     * Same contract as onLoadCategoryKitchen, but stores the chosen categories for the section at
     * pos.
     */
    @Subscribe
    public void onSaveCategoryKitchen(SaveKitchenCategoryEvent saveKitchenCategoryEvent){
        adapter.saveCategory(saveKitchenCategoryEvent.getPos(), saveKitchenCategoryEvent.getKitchenList());
    }

    @OnClick(R.id.activity_add_printer_btnSimpan)
    public void doSave(){
        // A new printer always gets a fresh Printer here, even if a device pick built one, so name
        // and address come from the text views, which onActivityResult also fills.
        if(isNew)
            mPrinter = new Printer();

        RadioButton rbSize = (RadioButton) findViewById(mRgSize.getCheckedRadioButtonId());
        // The fields are copied before validation, so a rejected save still leaves mPrinter filled
        // in and, for a new printer, no longer null.
        mPrinter.setTipe(tipe);
        mPrinter.setPrintername(mTvName.getText().toString());
        mPrinter.setAddress(mTvAddress.getText().toString());
        mPrinter.setSize(rbSize.getText().toString());
        mPrinter.setIs_receipt(mSwIsReceipt.isChecked());
        mPrinter.setIs_kitchen(mSwIsKichen.isChecked());
        mPrinter.setIs_report(mSwIsReport.isChecked());
        mPrinter.setIs_checker(mSwIsChecker.isChecked());
        mPrinter.setKitchenname(mKitchenName);

        try {
            if(validateInput()){
                List<PrinterKitchen> printerKitchenList = new ArrayList<>();
                Map<Integer, List<Kitchen>> map = new HashMap<>();
                // Without an adapter, meaning kitchen was never turned on, empty sections and an
                // empty map are passed.
                if(adapter != null) {
                    printerKitchenList = adapter.getPrinterKitchenList();
                    map = adapter.getPrinterKitchenListMap();
                }

                PrinterP.getInstance().createOrUpdatePrinter(mPrinter, printerKitchenList, map, isNew);

                Toast.makeText(this, "Printer berhasil disimpan", Toast.LENGTH_SHORT).show();

                // The screen closes only after a successful save; any exception is printed and
                // leaves the screen open with no message.
                finish();
            }
            else
                Toast.makeText(this, "Lengkapi data terlebih dahulu", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.activity_add_printer_llTipe)
    public void doTipe(){
        showDialogTipe();
    }

    /**
     * Shows the type list; its local adapter is separate from the kitchen-section field of the
     * same name.
     */
    private void showDialogTipe(){
        List listItems = ListItemGenerator.getListItem(0).getListItems();
        AdapterItemDialog adapter = new AdapterItemDialog(this);
        adapter.setListItems(listItems);
        mDialog = DialogBuilder.showListDialogWithTitle(this, adapter, "Pilih jenis printer");
        adapter.setDialogList(new AdapterItemDialog.DialogList() {
            @Override
            public void onClickItem(int i) {
                mDialog.dismiss();
                // The chosen index becomes tipe, so list order must stay Bluetooth at 0 and
                // network at 1 to match every tipe check in this class.
                mTvLblAddress.setText(i == 0 ? "Mac Address" : "IP Address");
                tipe = i;
                checkTypePrinter(i);
                mTvTipe.setText(((AdapterItemDialog.ListItem) listItems.get(i)).getLabel());
            }
        });
    }

    @OnCheckedChanged(R.id.activity_add_printer_swIsReceipt)
    public void doCheckedIsReceipt(){
        mTvIsReceipt.setText(mSwIsReceipt.isChecked() ? "Aktif" : "Tidak Aktif");
    }

    @OnCheckedChanged(R.id.activity_add_printer_swIsKitchen)
    public void doCheckedIsKitchen(){
        mTvIsKitchen.setText(mSwIsReport.isChecked() ? "Aktif" : "Tidak Aktif");
        // viewKitchen then rewrites the kitchen label from the kitchen switch and shows or hides
        // the section list.
        viewKitchen(mSwIsKichen.isChecked());
    }

    @OnCheckedChanged(R.id.activity_add_printer_swIsChecker)
    public void doCheckedIsChecker(){
        mTvIsChecker.setText(mSwIsChecker.isChecked() ? "Aktif" : "Tidak Aktif");
    }

    @OnClick(R.id.activity_add_printer_llIsReceipt)
    public void doIsReceipt(){
        mTvIsReceipt.setText(mSwIsReceipt.isChecked() ? "Aktif" : "Tidak Aktif");
        if(mSwIsReceipt.isChecked())
            mSwIsReceipt.setChecked(false);
    }

    @OnClick(R.id.activity_add_printer_llIsKitchen)
    public void doIsKitchen(){
        if(mSwIsKichen.isChecked())
            mSwIsKichen.setChecked(false);
        else
            mSwIsKichen.setChecked(true);

        viewKitchen(mSwIsKichen.isChecked());
    }

    @OnClick(R.id.activity_add_printer_llIsReport)
    public void doIsReport(){
        mTvIsReport.setText(mSwIsReport.isChecked() ? "Aktif" : "Tidak Aktif");
        if(mSwIsReport.isChecked())
            mSwIsReport.setChecked(false);
    }

    @OnClick(R.id.activity_add_printer_llIsChecker)
    public void doIsChecker(){
        mTvIsChecker.setText(mSwIsChecker.isChecked() ? "Aktif" : "Tidak Aktif");
        if(mSwIsChecker.isChecked())
            mSwIsChecker.setChecked(false);
    }

    private void checkTypePrinter(int pos){
        if(pos == 0) {
            mIvMacAddress.setVisibility(View.GONE);
            // enable() returns before the radio is actually on, so isEnabled is usually still
            // false just after it and the device list is not opened; the STATE_ON receiver then
            // brings the type picker back so the user can choose Bluetooth again.
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if(!mBluetoothAdapter.isEnabled()){
                mBluetoothAdapter.enable();
            }
            if(mBluetoothAdapter.isEnabled()){
                mIntent = new Intent(this, ListDevicesBluetoothActivity_p.class);
                startActivityForResult(mIntent, REQUEST_CONNECT_DEVICE_SECURE);
            }
        }
        else {
            mIvMacAddress.setVisibility(View.VISIBLE);
            // For network printers Wi-Fi is switched on if needed, and the address prompt opens
            // only when Wi-Fi reports as enabled.
            mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if(!mWifiManager.isWifiEnabled()) {
                Toast.makeText(getApplicationContext(),"Enabling WiFi..", Toast.LENGTH_LONG).show();
                mWifiManager.setWifiEnabled(true);
            }
            if(mWifiManager.isWifiEnabled()){
                doAddress();
            }
        }
    }

    @OnClick(R.id.activity_add_printer_llAddress)
    public void doAddress(){
        // Only network printers take a typed address; a Bluetooth address always comes from the
        // device list. The dialog cannot be dismissed with back or an outside touch.
        if(tipe != 0) {
            MaterialDialog dialog = DialogBuilder.showInputDialogApi(this, R.string.input_printer_address, R.string.input_printer_address_hint, new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {
                    mTvAddress.setText(input.toString());
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @OnClick(R.id.activity_add_printer_llName)
    public void doName(){
        // Names can be typed for both printer types; for Bluetooth this overrides the device name
        // filled in by onActivityResult.
        MaterialDialog dialog = DialogBuilder.showInputDialogApi(this, R.string.input_printer_name, R.string.input_printer_name_hint, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                mTvName.setText(input.toString());
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The delete item removes the stored printer, and home behaves like the back key; both
            // cases still return the superclass result.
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
        // Only a new printer asks for confirmation; an edited printer closes at once, discarding
        // unsaved changes.
        if(isNew){
            MaterialDialog materialDialog = DialogBuilder.showInfoDialogsOKCANCEL(AddPrinterActivity_p.this, "Informasi", "Yakin akan kembali tanpa menyimpan data printer?");
            materialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // For a new printer, mPrinter is non-null only after a device pick, so the
                    // disconnect is sent only when a connection was requested.
                    if(tipe == 0 && mPrinter != null){
                        EventBus.getDefault().post(new ConnectBluetoothEvent(ConnectBluetoothEvent.TASK_DISCONNECT, mPrinter));
                    }
                    finish();
                }
            });
            materialDialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            });
            materialDialog.show();
        }
        else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        // A new printer has nothing stored to delete, so the first menu item, the delete action,
        // is hidden.
        if(isNew)
            menu.getItem(0).setVisible(false);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a device pick; the name and address are read using the key
        // constants of ListDevicesBluetoothActivity.
        if(resultCode == RESULT_OK){
            isCheckPrinter = false;
            String deviceName = data.getExtras().getString(ListDevicesBluetoothActivity.EXTRA_DEVICE_NAME);
            String deviceAddress = data.getExtras().getString(ListDevicesBluetoothActivity.EXTRA_DEVICE_ADDRESS);

            // A new printer starts from a fresh Printer holding only name and address; an edited
            // one keeps its loaded Printer, and so its id, with the picked device's name and
            // address. Once mPrinter is non-null, onResume stops reopening the type picker.
            if(isNew)
                mPrinter = new Printer();
            mPrinter.setPrintername(deviceName);
            mPrinter.setAddress(deviceAddress);

            mTvAddress.setText(deviceAddress);
            mTvName.setText(deviceName);

            // Requests a connection straight away, so a test print works before the printer is
            // saved.
            EventBus.getDefault().post(new ConnectBluetoothEvent(ConnectBluetoothEvent.TASK_CONNECT, mPrinter));
        }
    }

    /**
     * Deletes the stored printer, then looks up its kitchen sections by the id still held on
     * mPrinter and deletes them; a Bluetooth printer is also told to disconnect.
     */
    public void disconnectPrinter(){
        try {
            PrinterDao.getInstance().delete(mPrinter);
            List<PrinterKitchen> printerKitchenList = PrinterKitchenDao.getInstance().getByPrinter(mPrinter.getId());
            for(PrinterKitchen printerKitchen : printerKitchenList){
                PrinterKitchenDao.getInstance().delete(printerKitchen);
            }

            if(tipe == 0){
                EventBus.getDefault().post(new ConnectBluetoothEvent(ConnectBluetoothEvent.TASK_DISCONNECT, mPrinter));
            }
        } catch (SQLException e) {
            // A database failure skips the remaining steps, but the screen still closes.
            e.printStackTrace();
        }
        finish();
    }

    @OnClick(R.id.activity_add_printer_btnTestPrint)
    public void testPrint(){
        // A new network printer has no Printer until it is saved, so a test print does nothing for
        // it before saving.
        if(mPrinter != null) {
            // The helper test runs for both types before the type-specific print.
            PrinterHelper.getInstance().testPrint(mPrinter, this, "REGULAR", "LEFT");
            if(tipe == 0) {
                PrinterFactory.print(mPrinter, "Test Print", "REGULAR", "LEFT", true);
            }
            if(tipe == 1) {
                // Network test prints go to the address shown on screen, not the one stored in
                // mPrinter.
                if(!mTvAddress.getText().toString().isEmpty())
                    WifiPrinterHandler.print("Test Print", mTvAddress.getText().toString());
                else
                    Toast.makeText(this, "Silahkan isi address terlebih dahulu", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fails only when name and address are both empty or when any kitchen section has no category;
     * for example, a name with an empty address passes.
     */
    private boolean validateInput(){
        String name = mTvName.getText().toString();
        String address = mTvAddress.getText().toString();

        if(name.isEmpty() && address.isEmpty()){
            return false;
        }

        // every kitchen section must have at least one category
        if(adapter != null){
            if(adapter.getPrinterKitchenListMap().size() > 0) {
                for (List<Kitchen> list : adapter.getPrinterKitchenListMap().values()) {
                    if (list.size() == 0) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    private final BroadcastReceiver mBroadcastReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // The filter carries only this action; a missing state extra falls back to ERROR,
            // which matches no case below.
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Toast.makeText(AddPrinterActivity_p.this, "Turning Bluetooth On, Please Wait...", Toast.LENGTH_LONG).show();

                        break;
                    // 10 s after Bluetooth comes on, the type picker is shown again unless it was
                    // never opened here (a stored printer being edited), is already open or the
                    // screen is closing, so the user can continue the Bluetooth setup started in
                    // checkTypePrinter. The wait is posted on the main thread so the screen stays
                    // responsive.
                    case BluetoothAdapter.STATE_ON:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing() && mDialog != null && !mDialog.isShowing()) {
                                    showDialogTipe();
                                }
                            }
                        }, 10000);
                        break;
                }
            }
        }
    };
}
