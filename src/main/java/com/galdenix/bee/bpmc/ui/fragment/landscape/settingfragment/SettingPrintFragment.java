/*
 * Shows and edits the printing settings: whether receipts print, which printer type is used, the
 * connected printer, the copy count, the paper size and the cash-recap print switch. Every setting
 * lives in the default SharedPreferences. initViews reads them into fields and views, and each
 * click handler rereads them before acting, so the stored values rather than the fields decide
 * behaviour. Choices are made in list dialogs backed by UrutkanListContentAdapter, whose row click
 * writes the preference first and then calls back into the fragment to refresh the label.
 * Bluetooth printers are picked in a device list and connected by PrinterBackgroundTask. USB
 * printer state arrives as EventBus events, received between onCreateView and onDestroyView.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.printer.factory.PrinterFactory;
import com.galdenix.bee.bpmc.printer.usb.BeePrinterHandler;
import com.galdenix.bee.bpmc.regevent.PrinterBluetoothEvent;
import com.galdenix.bee.bpmc.regevent.PrinterUsbEvent;
import com.galdenix.bee.bpmc.regevent.PrinterUsbStatusEvent;
import com.galdenix.bee.bpmc.ui.activity.landscape.ListDevicesBluetoothActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingPrintFragment extends Fragment {

    /**
     * Request code used when starting both the USB settings screen and the Bluetooth device list
     * from hubungkanPrinter.
     */
    private static int REQUEST_CONNECT_DEVICE_SECURE = 1;

    @BindView(R.id.fragment_settingprint_cdPilihPrint)
    CardView mCdPilihPrint;
    @BindView(R.id.fragment_settingprint_cdConnectPrinter)
    CardView mCdConnectPrint;
    @BindView(R.id.fragment_settingprint_cdRekapPrint)
    CardView mCdRekapPrint;
    @BindView(R.id.fragment_settingprint_cdSalinanStruk)
    CardView mCdSalinanStruk;
    @BindView(R.id.fragment_settingprint_cdpaperSize)
    CardView mCdPaperSize;

    @BindView(R.id.tv_lblpilihprinter)
    TextView tv_lblpilihprinter;
    @BindView(R.id.tv_lblhubungkanprinter)
    TextView tv_lblhubungkanprinter;
    @BindView(R.id.tv_lblcetaksalinan)
    TextView tv_lblcetaksalinan;
    @BindView(R.id.tv_lblprintrekap)
    TextView tv_lblprintrekap;
    @BindView(R.id.tv_lblpaperSize)
    TextView tv_lblpapersize;
    @BindView(R.id.tv_pilihJenisPrinterHint)
    TextView tv_pilihJenisPrinterHint;
    @BindView(R.id.tv_printerName)
    TextView tv_printerName;
    @BindView(R.id.tv_printerEnableHint)
    TextView tv_enableHint;
    @BindView(R.id.tv_jumlahSalinan)
    TextView tv_jumlahSalinan;
    @BindView(R.id.tv_paperSize)
    TextView tv_paperSize;

    @BindView(R.id.switchPrint)
    Switch switchPrint;
    @BindView(R.id.switchPrintRekapKas)
    Switch switchPrintPrintRekapKas;

    /**
     * Each card gets its own fade-in and fade-out Animation object, so the staggered steps in the
     * switch listener can run on several cards at once without sharing one animation's state.
     */
    private Animation animationFadeIn1;
    private Animation animationFadeIn2;
    private Animation animationFadeIn3;
    private Animation animationFadeIn4;
    private Animation animationFadeIn5;
    private Animation animationFadeOut1;
    private Animation animationFadeOut2;
    private Animation animationFadeOut3;
    private Animation animationFadeOut4;
    private Animation animationFadeOut5;

    private Context context;
    /**
     * Raw option arrays from resources. initViews copies each into the matching ArrayList below,
     * and the list dialogs use those lists as their rows.
     */
    String[] mListDataJenisPrint;
    String[] mListDataSalinanStruk;
    String[] mListDataPaperSize;
    /**
     * Cached copies of preferences. Handlers refresh them from SharedPreferences before use,
     * except the switch listener, which uses choosePrinter as last read.
     */
    private String choosePrinter;
    private String salinanStruk;
    private String paperSize;
    private Boolean printStruk;
    private Boolean printRekapKas;

    private UrutkanListContentAdapter mDialogAdapter;
    private ArrayList<String> mListJenisPrinter;
    private ArrayList<String> mListSalinanStruk;
    private ArrayList<String> mListPaperSize;
    /**
     * Last row tapped in any of the three list dialogs. It is shared by all of them and handed to
     * each new adapter as lastUrutkan, where a matching position only makes that row's icon
     * visible.
     */
    private Integer mListPosition = 0;
    private final Handler mCardHandler = new Handler();

    private static PreferenceCategory printerPrefCategory;
    private static Preference prefBluetoothPrinter;
    private static BluetoothAdapter mBluetoothAdapter = null;
    private static Intent mIntent;

    /**
     * Reacts to a USB printer status event. When USB is reported connected and printing is off,
     * USB becomes the chosen printer, printing is enabled, and the views and listener are rebuilt
     * from the new preferences. When printing is already on, only the stored choice is switched to
     * USB and the views are reread, and only if the label does not read exactly "USB". A false
     * status changes nothing.
     */
    @Subscribe
    public void PrinterUsbStatusEvent(com.galdenix.bee.bpmc.regevent.PrinterUsbStatusEvent event) {
        Boolean printerUsbStatus = event.getPrinterUsbStatus();
        printStruk = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);

        if (printerUsbStatus && !printStruk) {
            PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .edit().putString(getResources().getString(R.string.pref_print_lpChoose_Printer), "USB").apply();

            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                    .putBoolean(getResources().getString(R.string.pref_print_spActivate), true).apply();

            // initViews checks the switch while the earlier listener is still attached. If the
            // switch was off, this fires that listener's show-cards branch before initListener
            // replaces it.
            initViews();
            initListener();
        } else if(printerUsbStatus && printStruk){

            // This compares the label's text, not the stored choice.
            if(!tv_printerName.getText().toString().equals("USB")){
                PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .edit().putString(getResources().getString(R.string.pref_print_lpChoose_Printer), "USB").apply();
                initViews();
            }
        }
    }

    /**
     * Shows the USB printer name from the event only while USB is the stored choice, so a USB
     * event does not overwrite a Bluetooth printer's label.
     */
    @Subscribe public void onPrintSelected(PrinterUsbEvent event) {
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");

        if (choosePrinter.equals("USB")) {
            tv_printerName.setText(""+event.printerName);
        }
    }


    /**
     * Bluetooth events update the label whatever printer type is stored.
     */
    @Subscribe public void onPrintSelected(PrinterBluetoothEvent event) {
        tv_printerName.setText(event.printerName);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting_print, container, false);
        // Binding must come before initViews, which writes to the bound views.
        ButterKnife.bind(this, view);
        context = getActivity();

        // The guard matters because EventBus rejects a second registration of the same subscriber.
        // The matching unregister in onDestroyView means events reach this fragment only while its
        // views exist.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews();
        initListener();

        return view;
    }

    @Override
    public void onDestroyView() {
        // onCreateView registers again when a new view is created, so each view lifetime gets
        // exactly one registration.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Loads the animations and option lists, reads every print preference into fields, and puts
     * the stored state on screen. It is called from onCreateView and again from the USB status
     * handler. With printing on, the switch is checked, the hint is shown, values use the primary
     * text colour, and all five cards are visible. With printing off, the cards and hint are
     * hidden and the labels use the secondary colour.
     */
    private void initViews(){

        animationFadeIn1 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_top_fade_in);
        animationFadeIn2 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_top_fade_in);
        animationFadeIn3 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_top_fade_in);
        animationFadeIn4 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_top_fade_in);
        animationFadeIn5 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_top_fade_in);

        animationFadeOut1 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_bottom_fade_out);
        animationFadeOut2 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_bottom_fade_out);
        animationFadeOut3 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_bottom_fade_out);
        animationFadeOut4 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_bottom_fade_out);
        animationFadeOut5 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_bottom_fade_out);

        // The three option lists come from string-array resources and are copied into ArrayLists
        // that the adapters use as their rows.
        mListDataJenisPrint = context.getResources().getStringArray(R.array.pref_choose_printer);
        mListDataSalinanStruk = context.getResources().getStringArray(R.array.pref_totSalinan);
        mListDataPaperSize = context.getResources().getStringArray(R.array.pref_paperSize);

        mListJenisPrinter = new ArrayList<>(Arrays.asList((mListDataJenisPrint)));
        mListSalinanStruk = new ArrayList<>(Arrays.asList((mListDataSalinanStruk)));
        mListPaperSize = new ArrayList<>(Arrays.asList((mListDataPaperSize)));

        choosePrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        printStruk = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        salinanStruk = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpCopy_Struck), "");
        // The recap flag is read under the auto-print-receipt key, the same key that cetakRekapKas
        // writes.
        printRekapKas = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_print_sp_Auto_Print_Struck), false);
        paperSize = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        String lastPrinterName = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinter_name), "");
        String lastPrinterUsbName = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinterUsb_name), "");
        String lastPrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinter), "");

        // The printer label is filled the same way in both branches. For USB it shows the stored
        // USB name. Otherwise it joins the Bluetooth name and address with a space, so "Printer A"
        // and "00:11:22:33:44:55" give "Printer A 00:11:22:33:44:55".
        if (printStruk) {
            switchPrint.setChecked(true);
            if (choosePrinter.equals("USB")) {

                tv_printerName.setText("" + lastPrinterUsbName);

            } else {

                tv_printerName.setText(lastPrinterName + " " + lastPrinter);

            }

            tv_enableHint.setVisibility(View.VISIBLE);

            tv_jumlahSalinan.setTextColor(getResources().getColor(R.color.primary_text));
            tv_paperSize.setTextColor(getResources().getColor(R.color.primary_text));

            mCdPilihPrint.setVisibility(View.VISIBLE);
            mCdConnectPrint.setVisibility(View.VISIBLE);
            mCdRekapPrint.setVisibility(View.VISIBLE);
            mCdSalinanStruk.setVisibility(View.VISIBLE);
            mCdPaperSize.setVisibility(View.VISIBLE);
        } else {
            switchPrint.setChecked(false);
            if (choosePrinter.equals("USB")) {

                tv_printerName.setText("" + lastPrinterUsbName);

            } else {

                tv_printerName.setText(lastPrinterName + " " + lastPrinter);

            }
            // On first display the listener is not yet attached, so hiding the cards here runs no
            // animation.
            tv_enableHint.setVisibility(View.GONE);

            tv_lblcetaksalinan.setTextColor(getResources().getColor(R.color.secondary_text));
            tv_lblhubungkanprinter.setTextColor(getResources().getColor(R.color.secondary_text));
            tv_lblpilihprinter.setTextColor(getResources().getColor(R.color.secondary_text));
            tv_lblprintrekap.setTextColor(getResources().getColor(R.color.secondary_text));
            tv_lblpapersize.setTextColor(getResources().getColor(R.color.secondary_text));

            mCdPilihPrint.setVisibility(View.GONE);
            mCdConnectPrint.setVisibility(View.GONE);
            mCdRekapPrint.setVisibility(View.GONE);
            mCdSalinanStruk.setVisibility(View.GONE);
            mCdPaperSize.setVisibility(View.GONE);
        }

        if (printRekapKas) {
            switchPrintPrintRekapKas.setChecked(true);
        } else {
            switchPrintPrintRekapKas.setChecked(false);
        }

        // The copy count is shown exactly as stored, with no conversion.
        tv_jumlahSalinan.setText(salinanStruk);
        // Paper code "32" is shown as "58mm", and any other stored code as "80mm".
        if (paperSize.equals("32")) {
            tv_paperSize.setText("58mm");
        } else {
            tv_paperSize.setText("80mm");
        }
        tv_pilihJenisPrinterHint.setText(choosePrinter);

        // The printer factory is prepared only for non-USB choices. USB connections are checked
        // through BeePrinterHandler instead.
        if (!choosePrinter.equals("USB")) {
            PrinterFactory.initPrinter(context);
        }
    }

    /**
     * Installs the print switch listener, which only animates the cards and refreshes labels. It
     * stores nothing; the enabled flag is written by printStruk. It uses choosePrinter as last
     * cached, so the label follows the type read by the most recent handler.
     */
    public void initListener() {

        switchPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Turning on shows the printer-type card at once, then the other four at 500 ms
                // steps in the order connect, copies, recap, paper size, with the last appearing
                // at 2000 ms.
                if (b) {
                    String lastPrinterName = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinter_name), "");
                    String lastPrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinter), "");
                    String lastPrinterUsbName = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinterUsb_name), "");

                    if (choosePrinter.equals("USB")) {

                        tv_printerName.setText("" + lastPrinterUsbName);

                    } else {

                        tv_printerName.setText(lastPrinterName + " " + lastPrinter);
                    }

                    tv_lblcetaksalinan.setTextColor(getResources().getColor(R.color.primary_text));
                    tv_lblhubungkanprinter.setTextColor(getResources().getColor(R.color.primary_text));
                    tv_lblpilihprinter.setTextColor(getResources().getColor(R.color.primary_text));
                    tv_lblprintrekap.setTextColor(getResources().getColor(R.color.primary_text));
                    tv_lblpapersize.setTextColor(getResources().getColor(R.color.primary_text));

                    mCdPilihPrint.startAnimation(animationFadeIn1);
                    mCdPilihPrint.setVisibility(View.VISIBLE);

                    // mCardHandler uses the UI thread's looper. Steps still pending from an
                    // earlier flip of the switch are cancelled first.
                    final Handler handler = mCardHandler;
                    handler.removeCallbacksAndMessages(null);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCdConnectPrint.startAnimation(animationFadeIn2);
                            mCdConnectPrint.setVisibility(View.VISIBLE);
                        }
                    }, 500);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCdSalinanStruk.startAnimation(animationFadeIn3);
                            mCdSalinanStruk.setVisibility(View.VISIBLE);
                        }
                    }, 1000);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCdRekapPrint.startAnimation(animationFadeIn4);
                            mCdRekapPrint.setVisibility(View.VISIBLE);
                        }
                    }, 1500);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCdPaperSize.startAnimation(animationFadeIn5);
                            mCdPaperSize.setVisibility(View.VISIBLE);
                        }
                    }, 2000);

                } else {
                    String lastPrinterName = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinter_name), "");
                    String lastPrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinter), "");
                    String lastPrinterUsb = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinterUsb_name), "");

                    if (choosePrinter.equals("USB")) {

                        tv_printerName.setText("" + lastPrinterUsb);

                    } else {

                        tv_printerName.setText(lastPrinterName + " " + lastPrinter);

                    }

                    tv_lblcetaksalinan.setTextColor(getResources().getColor(R.color.secondary_text));
                    tv_lblhubungkanprinter.setTextColor(getResources().getColor(R.color.secondary_text));
                    tv_lblpilihprinter.setTextColor(getResources().getColor(R.color.secondary_text));
                    tv_lblprintrekap.setTextColor(getResources().getColor(R.color.secondary_text));
                    tv_lblpapersize.setTextColor(getResources().getColor(R.color.secondary_text));

                    // Turning off reverses the cascade every 400 ms. Each step hides the card
                    // whose fade-out began at the previous step and starts the next card's
                    // fade-out. The paper-size card is hidden last, at 2000 ms.
                    mCdPilihPrint.startAnimation(animationFadeOut1);

                    final Handler handler = mCardHandler;
                    handler.removeCallbacksAndMessages(null);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mCdPilihPrint.setVisibility(View.GONE);
                            mCdConnectPrint.startAnimation(animationFadeOut2);
                        }
                    }, 400);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCdConnectPrint.setVisibility(View.GONE);
                            mCdSalinanStruk.startAnimation(animationFadeOut3);
                        }
                    }, 800);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCdSalinanStruk.setVisibility(View.GONE);
                            mCdRekapPrint.startAnimation(animationFadeOut4);
                        }
                    }, 1200);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCdRekapPrint.setVisibility(View.GONE);
                            mCdPaperSize.startAnimation(animationFadeOut5);
                        }
                    }, 1600);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCdPaperSize.setVisibility(View.GONE);
                        }
                    }, 2000);


                    // Disabling printing also drops the live connection. It tries the
                    // PrinterFactory connection first and the USB handler only if that one was not
                    // connected.
                    if (PrinterFactory.isConnected()) {
                        PrinterFactory.disconnect();
                    }else if(BeePrinterHandler.getInstance().isPrinterConnected()){
                        BeePrinterHandler.getInstance().disconnectPrinter();
                    }

                }
            }
        });
    }

    /**
     * Flips the print switch, shows or hides the hint, and stores the new enabled flag. Flipping
     * the switch runs the listener's card animation.
     */
    @OnClick(2131297877)
    public void printStruk() {

        if (!switchPrint.isChecked()) {
            switchPrint.setChecked(true);
            tv_enableHint.setVisibility(View.VISIBLE);
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putBoolean(getResources().getString(R.string.pref_print_spActivate), true).apply();

        } else {
            switchPrint.setChecked(false);
            tv_enableHint.setVisibility(View.GONE);
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putBoolean(getResources().getString(R.string.pref_print_spActivate), false).apply();

        }

    }

    /**
     * Opens the printer-type list only while printing is enabled. The stored type is passed in so
     * its row shows the checked icon.
     */
    @OnClick(R.id.fragment_settingprint_cdPilihPrint)
    public void pilihPrinter() {
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        printStruk = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        if (printStruk) {

            Toast.makeText(context, "" + choosePrinter, Toast.LENGTH_SHORT).show();
            mDialogAdapter = new UrutkanListContentAdapter(context, choosePrinter, "pilihprinter", mListJenisPrinter);
            mDialogAdapter.lastUrutkan = mListPosition;
            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int position) {
                    mListPosition = position;
                    mDialogAdapter.lastUrutkan = mListPosition;
                    choosePrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
                    tv_pilihJenisPrinterHint.setText(choosePrinter);

                    String lastPrinterUsbName = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinterUsb_name), "");
                    String lastPrinterName = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinter_name), "");
                    String lastPrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinter), "");

                    // First the connection of the type just chosen is closed. The next block then
                    // closes whichever connection is still reported open, checking PrinterFactory
                    // first.
                    if(!choosePrinter.equals("USB")){
                        tv_printerName.setText(lastPrinterName+" "+lastPrinter);
                        if (PrinterFactory.isConnected()) {
                            PrinterFactory.disconnect();
                        }
                    } else{
                        tv_printerName.setText(lastPrinterUsbName);
                        if (BeePrinterHandler.getInstance().isPrinterConnected()) {
                            BeePrinterHandler.getInstance().disconnectPrinter();
                        }
                    }

                    Toast.makeText(context, ""+choosePrinter, Toast.LENGTH_SHORT).show();

                    if (PrinterFactory.isConnected()) {
                        PrinterFactory.disconnect();
                    }else if(BeePrinterHandler.getInstance().isPrinterConnected()){
                        BeePrinterHandler.getInstance().disconnectPrinter();
                    }

                    mDialog.dismiss();
                }
            });
        }

    }

    /**
     * Connects the Bluetooth printer picked in the device list. onPreExecute, doInBackground and
     * onPostExecute run in that order, with connect called off the UI thread. connPrinter is
     * written in the background and read in onPostExecute.
     */
    private class PrinterBackgroundTask extends AsyncTask<Void, Void, Void> {
        Intent data;
        Context ctx;
        Boolean connPrinter = false;
        MaterialDialog dialogs;
        String dataname;
        String dataaddress;

        public PrinterBackgroundTask ( Intent data, Context ctx ){
            this.data = data;
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // commit writes synchronously, so the stored address reads "Not Connected" before the
            // attempt starts. It is overwritten with the real address only on success.
            PreferenceManager.getDefaultSharedPreferences(ctx)
                    .edit().putString(getResources().getString(R.string.pref_print_lastPrinter), "Not Connected").commit();

            // Name and address come from the extras the device list puts in its result intent.
            dataname = data.getExtras()
                    .getString(ListDevicesBluetoothActivity.EXTRA_DEVICE_NAME);
            dataaddress = data.getExtras()
                    .getString(ListDevicesBluetoothActivity.EXTRA_DEVICE_ADDRESS);
            // The loading dialog uses the context passed to the task and is dismissed in both
            // branches of onPostExecute.
            dialogs = DialogBuilder.showLoadingDialog(ctx, "Informasi", "Connecting Printer "+dataname, false);
            dialogs.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try{
                // Any open factory connection is closed before connecting the new device, and the
                // one-second sleep runs after connect returns. An exception from disconnect or
                // connect is printed and swallowed, leaving connPrinter false so onPostExecute
                // takes the failure path.
                if (PrinterFactory.isConnected()) {
                    PrinterFactory.disconnect();
                }

                connPrinter = PrinterFactory.connect(dataname, dataaddress);
                Thread.sleep(1000);
            } catch(Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Success means either the connect result or a true "printer-connected" preference.
            // compareTo returns 0 here only when that preference is true.
            if(connPrinter || Boolean.TRUE
                    .compareTo(PreferenceManager.getDefaultSharedPreferences(ctx)
                    .getBoolean("printer-connected", false)) == 0){

                dialogs.dismiss();

                // The address and name just stored are read back to build the label as "name
                // address".
                PreferenceManager.getDefaultSharedPreferences(ctx)
                        .edit().putString(getResources().getString(R.string.pref_print_lastPrinter), dataaddress).apply();
                PreferenceManager.getDefaultSharedPreferences(ctx)
                        .edit().putString(getResources().getString(R.string.pref_print_lastPrinter_name), dataname).apply();

                String lastPrinterName = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinter_name), "");
                String lastPrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lastPrinter), "");

                tv_printerName.setText(lastPrinterName+" "+lastPrinter);

                Log.i("PRINTERSETTINGS", "PRINTER CALLBACK STATUS: CONNECTED");
            } else {

                dialogs.dismiss();
                // On failure, a dialog offers closing or retrying. It cannot be dismissed by an
                // outside touch or the back key, so one of its two buttons must be used.
                final MaterialDialog dialog = DialogBuilder.showYesRetryDialog(getActivity(), "Informasi", "Gagal Menyambungkan Printer..");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // An AsyncTask instance can execute only once, so retry starts a fresh
                        // task with the same result intent.
                        new PrinterBackgroundTask(data, context).execute();
                        dialog.dismiss();
                    }
                });

                Log.i("PRINTERSETTINGS", "PRINTER CALLBACK STATUS: NOT CONNECTED");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        }
    }

    /**
     * Any RESULT_OK result starts a connect task with the returned intent. The request code is not
     * checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            new PrinterBackgroundTask( data, context).execute();
        }
    }

    /**
     * Does nothing unless printing is enabled. For USB it opens the USB settings screen. Otherwise
     * Bluetooth must be on: if the adapter is off, it only asks to enable it without waiting for a
     * result, so the user taps again afterwards to reach the device list.
     */
    @OnClick(R.id.fragment_settingprint_cdConnectPrinter)
    public void hubungkanPrinter() {
        printStruk = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");

        if (printStruk) {

            if (choosePrinter.equals("USB")) {
                startActivityForResult(IntentChooser.getSettingUsb(getActivity()), REQUEST_CONNECT_DEVICE_SECURE);
            } else {
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                if (!mBluetoothAdapter.isEnabled()) {
                    Intent turnOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivity(turnOn);
                } else {
                    // The device list's result comes back in onActivityResult, which starts
                    // PrinterBackgroundTask.
                    mIntent = new Intent(getActivity(), ListDevicesBluetoothActivity.class);
                    startActivityForResult(mIntent, REQUEST_CONNECT_DEVICE_SECURE);
                }
            }
        }
    }

    /**
     * Opens the copy-count list while printing is enabled, with the stored count marked. After a
     * tap, the row click has already stored the new count, and the callback reads it back into the
     * label.
     */
    @OnClick(R.id.fragment_settingprint_cdSalinanStruk)
    public void cetakSalinanStruk() {

        salinanStruk = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpCopy_Struck), "");
        printStruk = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);

        if (printStruk) {

            mDialogAdapter = new UrutkanListContentAdapter(context, salinanStruk, "salinanstruk", mListSalinanStruk);
            mDialogAdapter.lastUrutkan = mListPosition;
            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int position) {
                    mListPosition = position;
                    mDialogAdapter.lastUrutkan = mListPosition;
                    salinanStruk = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpCopy_Struck), "");
                    tv_jumlahSalinan.setText(salinanStruk);
                    mDialog.dismiss();
                }
            });

        }
    }

    /**
     * Converts the stored paper code back to a list value before opening the dialog. The adapter
     * compares list entries with this value to check the matching row, so code "32" becomes "58"
     * and any other code becomes "80".
     */
    @OnClick(R.id.fragment_settingprint_cdpaperSize)
    public void paperSize() {

        paperSize = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");

        // The stored value "32" stands for 58mm paper, anything else for 80mm
        if (paperSize.equals("32")) {
            paperSize ="58";
        } else {
            paperSize = "80";
        }

        printStruk = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);

        if (printStruk) {

            mDialogAdapter = new UrutkanListContentAdapter(context, paperSize, "papersize", mListPaperSize);
            mDialogAdapter.lastUrutkan = mListPosition;
            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(int position) {
                    mListPosition = position;
                    mDialogAdapter.lastUrutkan = mListPosition;
                    // The row click stored "32" or "48", so this shows "58mm" for "32" and "80mm"
                    // otherwise.
                    paperSize = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
                    if(paperSize.equals("32")){
                        tv_paperSize.setText("58mm");
                    } else {
                        tv_paperSize.setText("80mm");
                    }
                    mDialog.dismiss();
                }
            });

        }
    }

    /**
     * While printing is enabled, turning the recap switch on needs a yes/no confirmation and is
     * stored only on the positive answer. Turning it off takes effect and is stored at once.
     */
    @OnClick(R.id.fragment_settingprint_cdRekapPrint)
    public void cetakRekapKas() {
        printStruk = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);

        if (printStruk) {

            if (!switchPrintPrintRekapKas.isChecked()) {

                final MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Aktifkan", "Jika Aktif, Struk akan di print saat tutup kasir..");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        switchPrintPrintRekapKas.setChecked(true);
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit().putBoolean(getResources().getString(R.string.pref_print_sp_Auto_Print_Struck), true).apply();
                    }
                });
                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });

            } else {
                switchPrintPrintRekapKas.setChecked(false);
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit().putBoolean(getResources().getString(R.string.pref_print_sp_Auto_Print_Struck), false).apply();
            }
        }

    }

    /**
     * List dialog adapter used by the printer-type, copy-count and paper-size dialogs. The menu
     * string picks which preference a tap writes and whether labels get an "mm" suffix. The value
     * string marks the row whose entry equals it as checked.
     */
    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder> {

        Context context;
        private List<String> mList = new ArrayList<>();
        private String StringVal = "";
        private String SettingMenu = "";
        private Callback mCallback;
        /**
         * Holds the holder last bound at each position. A tap walks this map to reset every bound
         * row before highlighting the tapped one.
         */
        private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<>();
        /**
         * lastPeriode stays -1 in the shown code. lastUrutkan starts at the same value until the
         * fragment sets it.
         */
        private Integer lastPeriode = -1;
        private Integer lastUrutkan = lastPeriode;

        /**
         * The list is kept by reference, so the rows are the fragment's own ArrayList.
         */
        public UrutkanListContentAdapter(Context context, String value, String menu, List<String> mList){
            this.context = context;
            this.StringVal = value;
            this.SettingMenu = menu;
            this.mList = mList;
        }

        public void setCallback(Callback mCallback) {
            this.mCallback = mCallback;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialogsetting_rvcontent, parent, false);
            ButterKnife.bind(view);
            return new ViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if(SettingMenu.equals("papersize")) {
                holder.mTvItem.setText(mList.get(position)+"mm");
            } else {
                holder.mTvItem.setText(mList.get(position));
            }
            holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
            if (mList.get(position).equals(StringVal)) {
                holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
            }
            // A matching position only sets the icon visible; nothing here hides it for other
            // rows.
            if (position == lastPeriode) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
            if (position == lastUrutkan) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
            // A later bind at the same position replaces the stored holder.
            mListViewHolder.put(position, holder);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * This is an inner class, so it reads the adapter's map, menu, list and context directly.
         * mAdapter is used only to reach the callback.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            @BindView(R.id.rippleDialogSetting)
            RippleView mRpSetting;
            @BindView(R.id.dialog_rvcontentSetting_tvItem)
            TextView mTvItem;
            @BindView(R.id.dialog_rvcontentSetting_ivIcon)
            ImageView mIvIcon;

            UrutkanListContentAdapter mAdapter;

            public ViewHolder(View itemView, UrutkanListContentAdapter adapter) {
                super(itemView);
                mAdapter = adapter;
                // The fields must be bound before the click listener is attached to mRpSetting.
                ButterKnife.bind(this, itemView);
                mRpSetting.setOnClickListener(this);

            }

            @Override
            public void onClick(View view) {
                // Without a callback, a tap does nothing, not even the highlight.
                if (mAdapter.mCallback == null) return;
                if (view == mRpSetting) {
                    for (Map.Entry<Integer, ViewHolder> entry : mListViewHolder.entrySet()) {
                        ViewHolder holder = entry.getValue();
                        holder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
                    }
                    // The preference is written before the callback runs. The fragment's callbacks
                    // rely on this order because they read the new value back from preferences.
                    if(SettingMenu.equals("pilihprinter")){
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit().putString(context.getResources().getString(R.string.pref_print_lpChoose_Printer), mList.get(getAdapterPosition())).apply();
                    } else if(SettingMenu.equals("salinanstruk")){
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit().putString(context.getResources().getString(R.string.pref_print_lpCopy_Struck), mList.get(getAdapterPosition())).apply();
                    } else if(SettingMenu.equals("papersize")){
                        // 58mm is stored as "32", 80mm as "48"
                        if(mList.get(getAdapterPosition()).equals("58")){
                            PreferenceManager.getDefaultSharedPreferences(context)
                                    .edit().putString(context.getResources().getString(R.string.pref_print_lpPaper_Size), "32").apply();
                        }else if(mList.get(getAdapterPosition()).equals("80")){
                            PreferenceManager.getDefaultSharedPreferences(context)
                                    .edit().putString(context.getResources().getString(R.string.pref_print_lpPaper_Size), "48").apply();
                        }
                    }
                    // The fragment's callback dismisses the dialog, and the highlight and toast
                    // below run after it.
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    // The tapped row's text gets "#9a000c", while every other bound row was reset
                    // to "#212121" above.
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
                    Toast.makeText(context,""+mList.get(getAdapterPosition()), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Receives the adapter position of the tapped row after its preference has been stored.
         */
        public interface Callback {
            void onItemClicked(int position);
        }
    }
}
