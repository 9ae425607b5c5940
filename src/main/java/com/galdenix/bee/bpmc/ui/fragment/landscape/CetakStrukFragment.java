/*
 * Shows the result screen for a finished sale: the sale arrives as a sticky SaleEvent and is
 * handled once the fragment registers with EventBus. The handler shows the change and payment
 * type, sends the change to the secondary LCD, logs a checkout event and builds an invoice report.
 * It then prints the invoice and a kitchen ticket, and posts a drawer-kick event. onCreateView
 * binds views and sets the context before registering, because the sticky event is delivered
 * during registration and its handler uses both. onStop unregisters and clears every sticky event,
 * so a posted sale is handled once. The two buttons either close the screen and reset per-sale
 * state, or print a duplicate.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
import com.galdenix.bee.bpmc.printer.usb.BeePrinterHandler;
import com.galdenix.bee.bpmc.regevent.KickDrawerOutEvent;
import com.galdenix.bee.bpmc.regevent.SaleEvent;
import com.galdenix.bee.bpmc.report.ReportGeneratorInvoice;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.galdenix.bee.bpmc.util.DualScreenT1miniConn;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.LogEventUtil;
import com.galdenix.bee.bpmc.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CetakStrukFragment extends Fragment implements InvoiceI {

    @BindView(R.id.fragment_cetakstruk_tvKembali)
    TextView mTvKembali;
    @BindView(R.id.fragment_cetakstruk_tvTipeBayar)
    TextView mTvTipeBayar;
    @BindString(R.string.pref_print_lpCopy_Struck)
    String mKeyCopyPrint;

    /**
     * Holds the last sale delivered by updateChange; the print buttons read it, so they assume a
     * SaleEvent has arrived.
     */
    Sale mSale;
    private InvoiceListP mInvoiceListP;
    private String mChoosePrinter;
    private Context context;
    private boolean isUsbPrinted = false;
    private String choosePrinter;
    private Integer paperSize;
    private Integer logoSize;
    MaterialDialog dialogs;

    Boolean isPrintStrukEnabled = false;

    /**
     * Runs on the main thread, at once if a sticky SaleEvent already exists when register is
     * called, so views and context must be set before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateChange(SaleEvent pEvent) {
        mSale = pEvent.getSale();

        // Rounds change to a whole number half-up before formatting, e.g. 1500.5 shows as 1501.
        mTvKembali.setText(Currency.formatCurrency(
                mSale.getTotChange().setScale(0, RoundingMode.HALF_UP), "#,###.##"));

        // Change is only shown for cash payments
        if (!mSale.getTermtype().equals("tunai"))
            mTvKembali.setText(BigDecimal.ZERO + "");

          // The LCD rounds the same value to two decimals upward instead, e.g. 1500.501 becomes
          // 1500.51, so the screen and the LCD can differ.
          DualScreenT1miniConn.sendLCDDoubleString("Kembalian :", "Rp. " +
                  Currency.formatCurrency(mSale.getTotChange().setScale(2, RoundingMode.UP), "#,###.##"));
        Bundle params= new Bundle();
        params.putInt("order_number", mSale.getTrx_ordernum());
        params.putString("cashier", mSale.getCashiername());
        params.putString("term_type", mSale.getTermtype());
        params.putString("total", Currency.formatDefCurrency(mSale.getTotal()));
        params.putString("checkout_sale_time", DateUtil.dateToString(new java.util.Date()));
        LogEventUtil.getInstance(getActivity());
        LogEventUtil.logEvent("checkout_sale", params);

        mTvTipeBayar.setText(mSale.getTermtype());

        // Builds the report with the fixed value 32 before printing; print then reads the same
        // mSale.
        ReportGeneratorInvoice.printRptInvoice(context, mSale, 32);

        print();


    }


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cetak_struk, container, false);
        ButterKnife.bind(this, view);

        context = getActivity();

        // Reads the same activation preference that onCreateView reads again further down.
        isPrintStrukEnabled = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(
                getResources().getString(R.string.pref_print_spActivate),  false);


        // EventBus throws if an already registered subscriber registers again, hence the guard
        // here and in onStart and onResume.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initListeners();

        mChoosePrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(
                getResources().getString(R.string.pref_print_lpChoose_Printer), "");

        Boolean activated = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                getResources().getString(R.string.pref_print_spActivate), false);


        // When USB is chosen and printing is on, the printer is reconnected only if the handler
        // reports it connected. Any other choice with printing on runs a diagnosis instead, and
        // with printing off neither step runs.
        if (mChoosePrinter.equals("USB") && activated) {
            if (BeePrinterHandler.getInstance().isPrinterConnected()) {
                BeePrinterHandler.getInstance().reconnectPrinter();
            }
        } else if (!mChoosePrinter.equals("USB") && activated) {
                ConnectionUtil.PrinterDiagnose(getActivity());
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Removes sticky events of every type, not only SaleEvent, so returning to onStart does
        // not deliver this sale again; mSale keeps its last value.
        EventBus.getDefault().removeAllStickyEvents();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Registers with the shared InvoiceListP instance and keeps the reference so onClickBtnSelesai
     * and onDestroy can unsubscribe.
     */
    private void initListeners() {
        InvoiceListP.getInstance().addSubscriber(this);
        mInvoiceListP = InvoiceListP.getInstance();
    }

    /**
     * The InvoiceI callbacks are left empty, so presenter updates change nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItem(List<Saled> pSaledList) {

    }

    /**
     * Opens a chooser for a plain-text send intent and finishes the activity once it starts;
     * without a matching app the activity stays open and a toast is shown.
     */
    protected void sendEmail() {
        Log.i("Send email", "");
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here");

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            getActivity().finish();
            Log.i("Finished sending email.", "");
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getActivity(),
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any exception skips the remaining steps, so a failed invoice print also skips the kitchen
     * ticket, the drawer event and the print log, and is only written to the stack trace.
     */
    private void print() {

        try {
            PrinterHelper.getInstance().printInvoice(getActivity(), mSale, "REGULAR", "LEFT");
            PrinterHelper.getInstance().printKitchen(getActivity(), mSale, "REGULAR", "LEFT");
            EventBus.getDefault().post(new KickDrawerOutEvent());

            Bundle params = new Bundle();
            params.putInt("order_number", mSale.getTrx_ordernum());
            params.putString("cashier", mSale.getCashiername());
            params.putString("print_sale_time", DateUtil.dateToString(new java.util.Date()));
            LogEventUtil.getInstance(getActivity());
            LogEventUtil.logEvent("print_sale", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the LCD farewell and unsubscribe come first, then the order screen starts and
     * this activity finishes. After that the cached detail, the default-customer preference (set
     * to "") and the cache are cleared, while getActivity is still non-null.
     */
    @OnClick(R.id.fragment_cetakstruk_btnSelesai)
    void onClickBtnSelesai() {
        DualScreenT1miniConn.sendLCDDoubleString("Terima Kasih", "Telah Datang :)");
             mInvoiceListP.unsubscribe(this);

        startActivity(IntentChooser.getOrderIntent(getActivity()));

        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        mInvoiceListP.clearCacheDetail();

        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString(
                getResources().getString(R.string.pref_default_cust), "").apply();

        Utils.deleteCache(context);



    }

    @OnClick(R.id.fragment_cetakstruk_btnCetakStruk)
    void onClickCetak() {

        choosePrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(
                getResources().getString(R.string.pref_print_lpChoose_Printer), "");


        String paperSizeValue = PreferenceManager.getDefaultSharedPreferences(context).getString(
                getResources().getString(R.string.pref_print_lpPaper_Size), "");
        // An empty preference gives null, "58" gives 58, and a non-numeric value throws
        // NumberFormatException here, outside the try below.
        paperSize  =   paperSizeValue.isEmpty() ? null : Integer.valueOf(paperSizeValue);

        try {
            // Only the duplicate invoice is printed; no kitchen ticket, drawer event or log
            // follows.
            PrinterHelper.getInstance().printInvoiceDuplicate(getActivity(), mSale, "REGULAR", "LEFT");

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        // mInvoiceListP is set only in onCreateView, so it is null if the view was never created.
        if (mInvoiceListP != null) {
            mInvoiceListP.unsubscribe(this);
        }

        super.onDestroy();

    }
}
