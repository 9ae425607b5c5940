/*
 * Settings screen for receipt printing. initViews reads the print preferences from the default
 * SharedPreferences into fields, the switches, labels and card visibility. initListener attaches
 * the master switch handler, which shows or hides the option cards with staggered animations. Each
 * card click opens a list dialog backed by UrutkanListContentAdapter. A row click there writes the
 * chosen value to preferences, then calls back so the fragment re-reads it and refreshes its
 * label. EventBus events about USB and printer names update the labels. The connect card opens a
 * device picker, and its result starts PrinterBackgroundTask, which connects through
 * PrinterFactory off the main thread. All delayed card steps share mCardHandler, which
 * onDestroyView clears.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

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

import androidx.annotation.NonNull;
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
import com.galdenix.bee.bpmc.ui.activity.potrait.ListDevicesBluetoothActivity_p;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingPrintFragment_p extends Fragment {

    /**
     * These fields cache preference values. Most handlers re-read the preference before use,
     * because the dialog adapter writes preferences directly without touching these fields.
     */
    private String choosePrinter, salinanStruk, paperSize;
    private Boolean printStruk, printRekapKas;
    /**
     * The same request code serves both the USB settings screen and the Bluetooth device list.
     */
    private static int REQUEST_CONNECT_DEVICE_SECURE = 1;
    /**
     * These static fields are shared by every instance of this fragment. hubungkanPrinter
     * overwrites both on each Bluetooth connect attempt.
     */
    private static BluetoothAdapter mBluetoothAdapter = null;
    private static Intent mIntent;
    /**
     * Each card has its own fade-in and fade-out Animation object, so the staggered steps run
     * separate instances. initViews reloads all ten each time it runs.
     */
    private Animation animationFadeIn1, animationFadeIn2, animationFadeIn3, animationFadeIn4,
            animationFadeIn5, animationFadeOut1, animationFadeOut2, animationFadeOut3,
            animationFadeOut4, animationFadeOut5;

    @BindView(R.id.tv_printerEnableHint) TextView tv_enableHint; // hint untuk enable atau disable print struk
    @BindView(R.id.tv_pilihJenisPrinterHint) TextView tv_pilihJenisPrinterHint;  // view to text pilihan jenis printer usb/bluethooth
    @BindView(R.id.tv_printerName) TextView tv_printerName;  // view to text nama jenis printer
    @BindView(R.id.tv_jumlahSalinan) TextView tv_jumlahSalinan;  // view to text pilihan jumlah salinan struk
    @BindView(R.id.tv_paperSize) TextView tv_paperSize;  // view to text Paper Size
    @BindView(R.id.switchPrint) Switch switchPrint; // switch print
    @BindView(R.id.switchPrintRekapKas) Switch switchPrintPrintRekapKas; // switch print Rekap Kas
    @BindView(R.id.fragment_settingprint_cdpaperSize) CardView mCdPaperSize; // cardview Papersize
    @BindView(R.id.fragment_settingprint_cdConnectPrinter) CardView mCdConnectPrint; // cardview hubungkan printer
    @BindView(R.id.fragment_settingprint_cdPilihPrint) CardView mCdPilihPrint; // cardview untuk jenis printer
    @BindView(R.id.fragment_settingprint_cdSalinanStruk) CardView mCdSalinanStruk; // cardview untuk salinan struk
    @BindView(R.id.fragment_settingprint_cdRekapPrint) CardView mCdRekapPrint; // cardview untuk rekap kas
    @BindView(R.id.tv_lblhubungkanprinter) TextView tv_lblhubungkanprinter; // label hubungkan printer
    @BindView(R.id.tv_lblpilihprinter) TextView tv_lblpilihprinter; // label pilih printer
    @BindView(R.id.tv_lblcetaksalinan) TextView tv_lblcetaksalinan; // label salinan struk
    @BindView(R.id.tv_lblprintrekap) TextView tv_lblprintrekap; // label untuk rekap kas
    @BindView(R.id.tv_lblpaperSize) TextView tv_lblpapersize; // label untuk paper size
    /**
     * This holds the last row picked in any of the three dialogs. It is shared by all three, so
     * the position picked in one dialog becomes lastUrutkan of the next dialog opened, whatever
     * its list.
     */
    private Integer mListPosition = 0;
    private static PreferenceCategory printerPrefCategory;
    private static Preference prefBluetoothPrinter;
    /**
     * Replaced each time a dialog opens. The callbacks write lastUrutkan through this field, so
     * they reach the newest adapter.
     */
    private UrutkanListContentAdapter mDialogAdapter;
    private ArrayList<String> mListJenisPrinter, mListSalinanStruk, mListPaperSize;
    /**
     * Raw resource arrays. initViews copies them into the ArrayLists above, which are the lists
     * the dialogs show.
     */
    String[] mListDataJenisPrint, mListDataSalinanStruk, mListDataPaperSize;
    /**
     * A single Handler carries every delayed show or hide step. Each switch change can then cancel
     * the steps still pending from the previous change, and onDestroyView can drop them all.
     */
    private final Handler mCardHandler = new Handler();


    @Subscribe
    public void PrinterUsbStatusEvent(PrinterUsbStatusEvent event_J) {
        Boolean status = event_J.getPrinterUsbStatus();
        // The activation flag is re-read here instead of using the field, because the field may be
        // stale.
        printStruk = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_print_spActivate), false); // <- secara default, pada shared pref, printStruk itu nilainya false

        if(status && !printStruk){ // <- ketika ada notify dari usb dan print struk belum diaktifkan, maka pilih printer USB, aktifkan print struk lalu muat ulang view dan listener
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(getResources().getString(R.string.pref_print_lpChoose_Printer), "USB").apply();
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_print_spActivate), true).apply();
            // The switch listener from onCreateView is still attached. If the switch was off,
            // setChecked(true) inside initViews fires that listener and plays the staggered
            // fade-in. initListener then swaps in an equivalent listener, since
            // setOnCheckedChangeListener replaces and does not add.
            initViews();
            initListener();
        }else if(status && printStruk){
            // This tests the printer-name label, which elsewhere holds a device name or a name
            // plus address. It does not test the choice label. So the preference is rewritten and
            // the views rebuilt unless that label reads exactly USB.
            if(tv_printerName.getText().toString().equals("USB")== false) { // <- kalau tidak sama dengan "USB"
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(getResources().getString(R.string.pref_print_lpChoose_Printer), "USB").apply();
                initViews();
            }
        }
    }

    @Subscribe
    public void onPrintSelected(PrinterUsbEvent event_U) {
        // The choice is re-read so that a USB printer name is shown only while USB is the selected
        // type. Otherwise the event is ignored.
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        if (choosePrinter.equals("USB")) {
            tv_printerName.setText("" + event_U.printerName);
        }
    }

    @Subscribe
    public void onPrintSelected(PrinterBluetoothEvent event_B){
        // Sets the label without checking the selected type and without the address that initViews
        // appends.
        tv_printerName.setText(event_B.printerName);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_print, container, false);
        // Views must be bound before registering, because the subscriber methods write to bound
        // views as soon as events arrive.
        ButterKnife.bind(this, view);
        // EventBus refuses a second register of the same subscriber. A view recreated while the
        // fragment is still registered would otherwise fail here.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // initViews runs before initListener, so setting the switch's starting state does not
        // trigger the animation handler.
        initViews();
        initListener();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Pending card Runnables are removed first so none of them touches views after they are
        // torn down. Unregistering stops events from reaching this fragment's views.
        mCardHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initViews(){
        //animation Fade in untuk card view
        animationFadeIn1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeIn2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeIn3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeIn4 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeIn5 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        // animation Fade Out untuk card view
        animationFadeOut1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        animationFadeOut2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        animationFadeOut3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        animationFadeOut4 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        animationFadeOut5 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        //inisiasi value option dalam bentuk array untuk dijadikan item pilihan di dalam list dialog
        mListDataJenisPrint = getContext().getResources().getStringArray(R.array.pref_choose_printer);
        mListDataSalinanStruk = getContext().getResources().getStringArray(R.array.pref_totSalinan);
        mListDataPaperSize = getContext().getResources().getStringArray(R.array.pref_paperSize);
        // inisiasi array dalam arraylist untuk dijadikan item pilihan di dalam list dialog
        mListJenisPrinter = new ArrayList<>(Arrays.asList(mListDataJenisPrint));
        mListSalinanStruk = new ArrayList<>(Arrays.asList(mListDataSalinanStruk));
        mListPaperSize = new ArrayList<>(Arrays.asList(mListDataPaperSize));
        // inisiasi value choosePrinter
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        // inisiasi value switch printStruk
        printStruk = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        // inisiasi value salinanStruk
        salinanStruk = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpCopy_Struck), "");
        // inisiasi value untuk rekap struk
        printRekapKas = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_print_sp_Auto_Print_Struck), false);
        // inisiasi value paper Size
        paperSize = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        //value untuk nama printer bluetooth
        String printerbluetoothName = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinter_name), "");
        //value untuk nama printer USB
        String printerUSBName = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinterUsb_name), "");
        //value untuk address printer
        String printerAddress = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinter), "");
        // Condisi view apabila switch printStruk true next ke else
        if (printStruk) {
            //switch Print diaktifkan
            switchPrint.setChecked(true);
            // apabila pilihan printer == "USB", maka teks nama printer acuannya ke "pref_print_lastPrinterUsb_name"
            if (choosePrinter.equals("USB")) {
                tv_printerName.setText("" + printerUSBName);
            } else {
                // apabila pilihan printer == "Bluetooth", maka teks nama printer acuannya ke dua Value, yakni "pref_print_lastPrinter_name" (nama printer) dan "pref_print_lastPrinter" sebagai address printer
                tv_printerName.setText(printerbluetoothName + " " + printerAddress);
            }
            // hint untuk enable/disable print struk, diaktifkan
            tv_enableHint.setVisibility(View.VISIBLE);
            // In the enabled branch the section labels keep the colour the layout gives them; only
            // the disabled branch greys them.
            tv_jumlahSalinan.setTextColor(getResources().getColor(R.color.primary_text));
            tv_paperSize.setTextColor(getResources().getColor(R.color.primary_text));
            // cardview pilih printer, paper size, cetak rekap, salinan struk, hubungkan printer diaktifkan
            mCdPilihPrint.setVisibility(View.VISIBLE);
            mCdConnectPrint.setVisibility(View.VISIBLE);
            mCdRekapPrint.setVisibility(View.VISIBLE);
            mCdSalinanStruk.setVisibility(View.VISIBLE);
            mCdPaperSize.setVisibility(View.VISIBLE);
        } else {
            // switch Print dimatikan
            switchPrint.setChecked(false);
            // apabila pilihan printer == "USB", maka teks nama printer acuannya ke "pref_print_lastPrinterUsb_name"
            if (choosePrinter.equals("USB")) {
                tv_printerName.setText("" + printerUSBName);
            } else {
                // apabila pilihan printer == "Bluetooth", maka teks nama printer acuannya ke dua Value, yakni "pref_print_lastPrinter_name" (nama printer) dan "pref_print_lastPrinter" sebagai address printer
                tv_printerName.setText(printerbluetoothName + " " + printerAddress);
            }
            // hint untuk enable/disable print struk, dimatikan
            tv_enableHint.setVisibility(View.GONE);
            tv_lblcetaksalinan.setTextColor(getResources().getColor(R.color.secondary_text));
            tv_lblhubungkanprinter.setTextColor(getResources().getColor(R.color.secondary_text));
            tv_lblpilihprinter.setTextColor(getResources().getColor(R.color.secondary_text));
            tv_lblprintrekap.setTextColor(getResources().getColor(R.color.secondary_text));
            tv_lblpapersize.setTextColor(getResources().getColor(R.color.secondary_text));
            // Here the cards are hidden at once, without the staggered animation the switch
            // handler uses.
            mCdPilihPrint.setVisibility(View.GONE);
            mCdConnectPrint.setVisibility(View.GONE);
            mCdRekapPrint.setVisibility(View.GONE);
            mCdSalinanStruk.setVisibility(View.GONE);
            mCdPaperSize.setVisibility(View.GONE);
        }
        // Condisi view apabila switch rekap kas di enable
        if (printRekapKas) {
            switchPrintPrintRekapKas.setChecked(true);
        } else {
            switchPrintPrintRekapKas.setChecked(false);
        }

        // terapkan nilai shared pref ke view berikut
        tv_jumlahSalinan.setText(salinanStruk);
        // The stored size is a code, not millimetres. Stored 32 shows 58mm; 48, empty or any other
        // value shows 80mm.
        if (paperSize.equals("32")) {
            tv_paperSize.setText("58mm");
        } else {
            tv_paperSize.setText("80mm");
        }
        tv_pilihJenisPrinterHint.setText(choosePrinter);
        // Runs for every non-USB choice, including the empty default before any type has been
        // picked.
        if(!choosePrinter.equals("USB"))PrinterFactory.initPrinter(getContext());
    }

    public void initListener() {
        // listener untuk switch printStruk on/Off
        switchPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    // value untuk nama printer bluetooth
                    String printerbluetoothName = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinter_name), "");
                    // value untuk address printer
                    String printerbluetooth = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinter), "");
                    // value untuk nama printer USB
                    String printerUSBName = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinterUsb_name), "");
                    // apabila pilihan printer == "USB", maka teks nama printer acuannya ke "pref_print_lastPrinterUsb_name"
                    if (choosePrinter.equals("USB")) {
                        tv_printerName.setText("" + printerUSBName);
                    } else {
                        // apabila pilihan printer == "Bluetooth", maka teks nama printer acuannya ke dua Value, yakni "pref_print_lastPrinter_name" (nama printer) dan "pref_print_lastPrinter" sebagai address printer
                        tv_printerName.setText(printerbluetoothName + " " + printerbluetooth);
                    }
                    // ketika switch di aktifkan, maka:
                    tv_lblcetaksalinan.setTextColor(getResources().getColor(R.color.primary_text));
                    tv_lblhubungkanprinter.setTextColor(getResources().getColor(R.color.primary_text));
                    tv_lblpilihprinter.setTextColor(getResources().getColor(R.color.primary_text));
                    tv_lblprintrekap.setTextColor(getResources().getColor(R.color.primary_text));
                    tv_lblpapersize.setTextColor(getResources().getColor(R.color.primary_text));
                    // cardview pilih printer akan muncul
                    mCdPilihPrint.startAnimation(animationFadeIn1);
                    mCdPilihPrint.setVisibility(View.VISIBLE);
                    // handler untuk delay munculnya cardview
                    Handler handler = mCardHandler;
                    // Clearing pending steps stops a quick on-off-on from letting late hide steps
                    // of the off turn remove cards the new on turn just showed.
                    handler.removeCallbacksAndMessages(null);
                    // delay mCd Koneksi printer
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCdConnectPrint.startAnimation(animationFadeIn2);//animation
                            // card view muncul
                            mCdConnectPrint.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    // delay mCdSalinanStruk muncul
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCdSalinanStruk.startAnimation(animationFadeIn3);//animation
                            // card view muncul
                            mCdSalinanStruk.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                    // delay mCdRekapPrint muncul
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // card view untuk munculkan card view cetak rekap
                            mCdRekapPrint.startAnimation(animationFadeIn4);//animation
                            // card view muncul
                            mCdRekapPrint.setVisibility(View.VISIBLE);
                        }
                    }, 1500);
                    // delay mCdPaperSize muncul
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // card view untuk munculkan card view paper size
                            mCdPaperSize.startAnimation(animationFadeIn5);//animation
                            // card view muncul
                            mCdPaperSize.setVisibility(View.VISIBLE);
                        }
                    }, 2000);

                } else {
                    // value nama printer bluetooth, address printer dan nama printer USB
                    String printerbluetoothName = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinter_name), "");
                    String printerbluetooth = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinter), "");
                    String printerUSB = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinterUsb_name), "");
                    // apabila pilihan printer == "USB", maka teks nama printer acuannya ke "pref_print_lastPrinterUsb_name"
                    if (choosePrinter.equals("USB")) {
                        tv_printerName.setText("" + printerUSB);
                    } else {
                        // apabila pilihan printer == "Bluetooth", maka teks nama printer acuannya ke dua Value, yakni "pref_print_lastPrinter_name" (nama printer) dan "pref_print_lastPrinter" sebagai address printer
                        tv_printerName.setText(printerbluetoothName + " " + printerbluetooth);
                    }
                    // Text view pengaturan print kalo gk aktif warnanya abu abu
                    tv_lblcetaksalinan.setTextColor(getResources().getColor(R.color.secondary_text));
                    tv_lblhubungkanprinter.setTextColor(getResources().getColor(R.color.secondary_text));
                    tv_lblpilihprinter.setTextColor(getResources().getColor(R.color.secondary_text));
                    tv_lblprintrekap.setTextColor(getResources().getColor(R.color.secondary_text));
                    tv_lblpapersize.setTextColor(getResources().getColor(R.color.secondary_text));
                    // Hyde card view dengan jeda waktu
                    mCdPilihPrint.startAnimation(animationFadeOut1);//animation
                    // handler untuk delay hyde print
                    Handler handler = mCardHandler;
                    // This cancels any fade-in steps still pending from a recent turn-on, so no
                    // card reappears after being hidden.
                    handler.removeCallbacksAndMessages(null);
                    // hide mCdPilihPrint
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // card view hide mCdPilihPrinter
                            mCdPilihPrint.setVisibility(View.GONE);
                            mCdConnectPrint.startAnimation(animationFadeOut2);//animation
                        }
                    }, 400);
                    // hide mCdConnectPrint
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // card view hide mCd connect Printer
                            mCdConnectPrint.setVisibility(View.GONE);
                            mCdSalinanStruk.startAnimation(animationFadeOut3);//animation
                        }
                    }, 800);
                    // hide mCdSalinanStruk
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // card view hyde card view untuk salinan struk
                            mCdSalinanStruk.setVisibility(View.GONE);
                            mCdRekapPrint.startAnimation(animationFadeOut4);//animation
                        }
                    }, 1200);
                    // hide mCdRekapPrint
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // card view hyde untuk cetak rekap
                            mCdRekapPrint.setVisibility(View.GONE);
                            mCdPaperSize.startAnimation(animationFadeOut5);//animation
                        }
                    }, 1600);
                    // hide mCdPaperSize
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // card view hyde untuk paper size
                            mCdPaperSize.setVisibility(View.GONE);
                        }
                    }, 2000);


                    // At most one connection is closed per turn-off. The PrinterFactory connection
                    // is checked first, and the USB handler is closed only if the factory reports
                    // no connection.
                    if (PrinterFactory.isConnected()) {
                        PrinterFactory.disconnect();
                    }else if(BeePrinterHandler.getInstance().isPrinterConnected()){
                        BeePrinterHandler.getInstance().disconnectPrinter();
                    }
                }
            }
        });
    }

    // item print struk di klik, untuk aktifkan/ non aktifkan printStruk
    @OnClick(R.id.fragment_settingprint_cdPilihPrint_tvChooseHint)
    public void printStruk() {
        if (!switchPrint.isChecked()) {
            switchPrint.setChecked(true);
            tv_enableHint.setVisibility(View.VISIBLE);
            // variable untuk shared pref dari using key printStruk
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_print_spActivate), true).apply();
        } else {
            switchPrint.setChecked(false);
            tv_enableHint.setVisibility(View.GONE);
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_print_spActivate), false).apply();
        }
    }

    // item pilih printer di klick

    @OnClick(R.id.fragment_settingprint_cdPilihPrint)
    public void pilihPrinter() {
        // Both values come fresh from preferences, since a row click in a dialog writes the choice
        // there directly. The dialog opens only while printing is enabled.
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        printStruk = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        if (printStruk) {
            Toast.makeText(getContext(), "" + choosePrinter, Toast.LENGTH_SHORT).show();
            // The current choice is passed so the matching row shows the checked icon.
            mDialogAdapter = new UrutkanListContentAdapter(getContext(), choosePrinter, "pilihprinter", mListJenisPrinter); //setingan inisiasi adapter dialog
            mDialogAdapter.lastUrutkan = mListPosition;
            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);   // menjalankan dialog
            // The callback is attached after the dialog is shown. A row tapped before then returns
            // early without saving anything.
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(final int position) {
                    mListPosition = position;
                    mDialogAdapter.lastUrutkan = mListPosition;
                    // The row's click handler has already saved the pick before calling this, so
                    // reading the preference here returns the new type.
                    choosePrinter = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
                    tv_pilihJenisPrinterHint.setText(choosePrinter);
                    String printerUSBName = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinterUsb_name), "");
                    String printerbluetoothName = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinter_name), "");
                    String printerbluetooth = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinter), "");
                    // The branch first closes the connection of the type just chosen. The check
                    // below then closes whichever one is still open. Together they leave both the
                    // PrinterFactory connection and the USB handler disconnected after any pick,
                    // even if the same type is chosen again.
                    if (choosePrinter.equals("USB")) {
                        tv_printerName.setText(printerUSBName);
                        if(BeePrinterHandler.getInstance().isPrinterConnected()){
                            BeePrinterHandler.getInstance().disconnectPrinter();
                        }
                    } else {
                        tv_printerName.setText("" + printerbluetoothName + " " + printerbluetooth);
                        if (PrinterFactory.isConnected()) {
                            PrinterFactory.disconnect();
                        }
                    }
                    Toast.makeText(getContext(), "" + choosePrinter, Toast.LENGTH_SHORT).show();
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

    // Hubungkan ke printer yang dipilih jika hasil activity OK
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result from either screen started with
        // REQUEST_CONNECT_DEVICE_SECURE begins a connection attempt with the returned Intent.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            PrinterBackgroundTask printerTask = new PrinterBackgroundTask(data, getContext());
            printerTask.execute();
        }
    }

    // item hubungkan printer di klik, untuk menghubungkan printer
    @OnClick(R.id.fragment_settingprint_cdConnectPrinter)
    public void hubungkanPrinter() {
        // Fresh reads again, because the dialogs and the USB status event change these preferences
        // outside the cached fields.
        printStruk = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        if (printStruk) {
            if (choosePrinter.equals("USB")) {
                // USB goes to the screen that IntentChooser.getSettingUsb builds. Its OK result
                // also reaches onActivityResult.
                startActivityForResult(IntentChooser.getSettingUsb(getActivity()), REQUEST_CONNECT_DEVICE_SECURE);
            } else {
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // If Bluetooth is off, the system enable request is started without a result. The
                // user has to tap connect again after enabling it to reach the device list.
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivity(enableIntent);
                } else {
                    // The device list returns the chosen name and address as extras, which
                    // PrinterBackgroundTask reads.
                    mIntent = new Intent(getActivity(), ListDevicesBluetoothActivity_p.class);
                    startActivityForResult(mIntent, REQUEST_CONNECT_DEVICE_SECURE);
                }
            }
        }
    }

    // item salinan struck di klik, untuk agenda pilih salinan struck
    @OnClick(R.id.fragment_settingprint_cdSalinanStruk)
    public void cetakSalinanStruk() {
        // The current count is read so the adapter can pre-check the row equal to it. The row
        // click saves the new count before the callback re-reads it for the label.
        salinanStruk = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpCopy_Struck), "");
        printStruk = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        if(printStruk){
            mDialogAdapter = new UrutkanListContentAdapter(getContext(), salinanStruk, "salinanstruk", mListSalinanStruk); //setingan inisiasi adapter dialog
            mDialogAdapter.lastUrutkan = mListPosition;
            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);   // menjalankan dialog
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(final int position) {
                    mListPosition = position;
                    mDialogAdapter.lastUrutkan = mListPosition;
                    salinanStruk = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpCopy_Struck), "");
                    tv_jumlahSalinan.setText(salinanStruk);
                    mDialog.dismiss();
                }
            });
        }
    }

    // item Ukuran Kertas di klik, untuk agenda pilih Ukuran Kertas
    @OnClick(R.id.fragment_settingprint_cdpaperSize)
    public void paperSize() {
        // The stored code is turned into a list value so the adapter can match a row. Stored 32
        // becomes 58, and anything else becomes 80, so that row is pre-checked.
        paperSize = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        if (paperSize.equals("32")) {
            paperSize = "58";
        } else {
            paperSize = "80";
        }
        printStruk = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        if(printStruk){
            mDialogAdapter = new UrutkanListContentAdapter(getContext(), paperSize, "papersize", mListPaperSize); //setingan inisiasi adapter dialog
            mDialogAdapter.lastUrutkan = mListPosition;
            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);   // menjalankan dialog
            mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
                @Override
                public void onItemClicked(final int position) {
                    mListPosition = position;
                    mDialogAdapter.lastUrutkan = mListPosition;
                    // Re-read after the row click has written 32 for the 58 row or 48 for the 80
                    // row, then shown in mm using the same rule as initViews.
                    paperSize = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
                    if (paperSize.equals("32")) {
                        tv_paperSize.setText("58mm");
                    } else {
                        tv_paperSize.setText("80mm");
                    }
                        mDialog.dismiss();
                }
            });
        }
    }

    // rekap kas otomatis di klik, untuk mengaktifkan cetak rekap kas otomatis
    @OnClick(R.id.fragment_settingprint_cdRekapPrint)
    public void cetakRekapKas() {
        // Turning the recap on asks for confirmation first. Turning it off happens at once,
        // without a dialog.
        printStruk = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        if(printStruk){
            if (switchPrintPrintRekapKas.isChecked() == false) {
                final MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Aktifkan", "Jika Aktif, Struk akan di print saat tutup kasir..");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The switch and preference change only on the positive button. The
                        // negative button just closes the dialog and leaves both untouched.
                        switchPrintPrintRekapKas.setChecked(true);
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_print_sp_Auto_Print_Struck), true).apply();

                    }
                });
                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
            } else {
                switchPrintPrintRekapKas.setChecked(false);
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_print_sp_Auto_Print_Struck), false).apply();
            }
        }
    }

    // background worker untuk proses connecting ke printer
    private class PrinterBackgroundTask extends AsyncTask<Void, Void, Void> {
        public PrinterBackgroundTask(Intent intent_data, Context p_Context){
            data = intent_data;
            ctx = p_Context;
        }
        MaterialDialog dialogs;
        /**
         * Starts false, so an exception inside connect counts as a failed attempt.
         */
        Boolean connPrinter = false;
        String dataname, dataaddress;
        Intent data;
        Context ctx;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // commit is synchronous, so Not Connected is stored as the last address before the
            // attempt begins. Only a successful attempt replaces it.
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_print_lastPrinter), "Not Connected").commit();
            // The name and address come from the Bluetooth list's extra keys, whichever screen
            // produced the result.
            dataname = data.getExtras().getString(ListDevicesBluetoothActivity.EXTRA_DEVICE_NAME);
            dataaddress = data.getExtras().getString(ListDevicesBluetoothActivity.EXTRA_DEVICE_ADDRESS);
            dialogs = DialogBuilder.showLoadingDialog(ctx, "Informasi", "Connecting Printer " + dataname, false);
            dialogs.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try{
                // Any existing PrinterFactory connection is closed first, so connect starts from a
                // disconnected state.
                if (PrinterFactory.isConnected()) {
                    PrinterFactory.disconnect();
                }
                connPrinter = PrinterFactory.connect(dataname, dataaddress);
                // Keeps the loading dialog up for at least one more second after connect returns.
                Thread.sleep(1000);
            }catch(Exception e){e.printStackTrace();}
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // This flag is read under a literal key, not a string resource, with a default of
            // false.
            Boolean printerConnected = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("printer-connected", false);
            // Failure needs both signals to be negative. A true connect result or a true
            // printer-connected flag counts as success.
            if(!connPrinter && !Boolean.TRUE.equals(printerConnected)){
                dialogs.dismiss();
                final MaterialDialog dialog = DialogBuilder.showYesRetryDialog(getActivity(), "Informasi", "Gagal Menyambungkan Printer..");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                // The negative button is the retry. It starts a fresh task with the same Intent,
                // so the same name and address are tried again.
                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        PrinterBackgroundTask printerTask = new PrinterBackgroundTask(data, getContext());
                        printerTask.execute();
                        dialog.dismiss();
                    }
                });
                Log.i("PRINTERSETTINGS", "PRINTER CALLBACK STATUS: NOT CONNECTED");
                // The failure dialog cannot be dismissed by touching outside it or pressing back,
                // only by its buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }else {
                dialogs.dismiss();
                // apply updates the in-memory preferences at once, so the reads just below already
                // return the new name and address.
                PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_print_lastPrinter), dataaddress).apply();
                PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_print_lastPrinter_name), dataname).apply();
                String printerName = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinter_name), "");
                String printerAddress = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_print_lastPrinter), "");

                // The label ends up as name, space, address, the same format initViews uses for a
                // non-USB choice.
                tv_printerName.setText(printerName + " " + printerAddress);
                    Log.i("PRINTERSETTINGS", "PRINTER CALLBACK STATUS: CONNECTED");
            }
        }
    }

    // Adapter untuk list dialog pilihan setting print
    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder> {
        Context context;
        private List<String> mList = new ArrayList<>();
        private String StringVal = "";
        private String SettingMenu = "";
        private Callback mCallback;
        /**
         * Keeps the last holder bound at each position, so a click can reset every row it has
         * seen. Recycled holders can appear under more than one position.
         */
        private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<>();
        // selector sesuai dengan urutan yang sudah dipilih oleh user
        private Integer lastPeriode = -1;
        /**
         * Starts at -1. The fragment overwrites it with mListPosition before showing the dialog
         * and after each pick.
         */
        private Integer lastUrutkan = lastPeriode;

        public UrutkanListContentAdapter(Context mContext, String Val, String Menu, List<String> mDatalist) {
            context = mContext;
            StringVal = Val;
            SettingMenu = Menu;
            mList = mDatalist;
        }


        public void setCallback(UrutkanListContentAdapter.Callback callback) {
            mCallback = callback;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { //view holder untuk binding view holder dari XML
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialogsetting_rvcontent, parent, false);
            ButterKnife.bind(view);
            return new ViewHolder(view, this);
        }

        //bind menu pada listview urutkan
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // untuk paper size, tampilkan satuan mm
            if (SettingMenu.equals("papersize")) {
                // Only the shown text gets the mm suffix. The value comparisons below use the raw
                // item, so the items must be 58 and 80.
                holder.mTvItem.setText(mList.get(position)+ "mm");
            } else {
                holder.mTvItem.setText(mList.get(position));
            }

            // The icon is reset first because holders are recycled. Otherwise a row could keep a
            // checked icon from the item it showed before.
            holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);

            //selector icon berdasarkan value yang dipilih oleh user
            if (mList.get(position).equals(StringVal)) {
                holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
            }

            // These checks only ever make the icon visible. They never hide it or change its
            // picture.
            if (position == lastPeriode) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            if (position == lastUrutkan) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            // The holder is recorded after binding so onClick can reset its icon and text colour.
            mListViewHolder.put(position, holder);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Row holder. It is an inner, non-static class, so onClick reads the adapter's list, menu
         * and holder map directly.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.dialog_rvcontentSetting_ivIcon)
            ImageView mIvIcon;
            @BindView(R.id.dialog_rvcontentSetting_tvItem)
            TextView mTvItem;
            @BindView(R.id.rippleDialogSetting)
            RippleView mRpSetting;
            UrutkanListContentAdapter mAdapter;

            public ViewHolder(View itemView, UrutkanListContentAdapter adapter) {
                super(itemView);
                mAdapter = adapter;
                ButterKnife.bind(this, itemView);
                // Clicks are taken from the ripple view, not the whole row.
                mRpSetting.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Until setCallback runs, a click changes neither the rows nor the preferences.
                if (mAdapter.mCallback == null) {
                    return;
                }
                if (view == mRpSetting) {
                    // First every recorded row is returned to dark text and an unchecked icon, so
                    // exactly one row ends up highlighted.
                    for (Map.Entry<Integer, ViewHolder> entry : mListViewHolder.entrySet()) {
                        ViewHolder holder = entry.getValue();
                        holder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
                    }

                    // The preference is written before the callback on purpose. The fragment
                    // callbacks re-read the preference to update their labels, and would see the
                    // old value if the order were swapped.
                    if (SettingMenu.equals("pilihprinter")) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getResources().getString(R.string.pref_print_lpChoose_Printer), mList.get(getAdapterPosition())).apply();
                    } else if(SettingMenu.equals("salinanstruk")) {

                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getResources().getString(R.string.pref_print_lpCopy_Struck), mList.get(getAdapterPosition())).apply();
                    }else if(SettingMenu.equals("papersize")){

                        // Paper size is stored as a code. A click on 58 stores 32 and a click on
                        // 80 stores 48. Any other item stores nothing, and the callback then shows
                        // the old size.
                        if((mList.get(getAdapterPosition())).equals("58")){
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getResources().getString(R.string.pref_print_lpPaper_Size), "32").apply();
                        }else if (mList.get(getAdapterPosition()).equals("80")){
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getResources().getString(R.string.pref_print_lpPaper_Size), "48").apply();
                        }
                    }

                    // The fragment callbacks dismiss the dialog, and this row is marked checked
                    // after that call.
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
                    Toast.makeText(context, "" + mList.get(getAdapterPosition()), Toast.LENGTH_SHORT).show();
                }
            }
        }

        public interface Callback {
            void onItemClicked(final int position);
        }
    }

}
