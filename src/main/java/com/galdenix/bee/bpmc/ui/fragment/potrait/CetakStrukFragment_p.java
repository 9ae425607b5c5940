/*
 * Shows the change and payment type of a finished sale and prints its receipt. The sale arrives as
 * a sticky SaleEvent on the main thread. updateChange fills the two labels, reads printer
 * preferences, logs a checkout event and calls print. print sends the invoice, a kitchen copy, a
 * cash-drawer kick event and, when two copies are set, a duplicate invoice. The reprint button
 * sends only a duplicate invoice; the finish button clears the default customer and returns to the
 * order screen.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.galdenix.bee.bpmc.regevent.KickDrawerOutEvent;
import com.galdenix.bee.bpmc.regevent.SaleEvent;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.DateUtil;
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

public class CetakStrukFragment_p extends Fragment implements InvoiceI {
    @BindView(R.id.fragment_cetakstruk_tvKembali)
    TextView mTvKembali;
    @BindView(R.id.fragment_cetakstruk_tvTipeBayar)
    TextView mTvTipeBayar;
    @BindString(R.string.pref_print_lpCopy_Struck)
    String mKeyCopyPrint;
    private InvoiceListP mInvoiceListP;
    private String mChoosePrinter;
    Boolean isPrintStrukEnabled = false;
    /**
     * Set only by updateChange; print and onClickCetak both use it, so they need a SaleEvent to
     * have arrived first.
     */
    Sale mSale;
    MaterialDialog dialogs;
    private Context context;
    private boolean isUsbPrinted = false;
    private Integer paperSize;

    private Integer logoSize;
    private String choosePrinter = "";

    /**
     * Sticky, so registering after the event was posted still delivers the latest SaleEvent at
     * once. Each new registration, such as after the view is rebuilt, runs this again and prints
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateChange(SaleEvent event) {
        mSale = event.getSale();
        // The change is rounded half up to a whole amount before formatting: 1500.50 becomes 1501
        // and 1500.49 becomes 1500.
        mTvKembali.setText(Currency.formatCurrency(mSale.getTotChange().setScale(0, RoundingMode.HALF_UP), "#,###.##"));

        // Non-cash payments have no change

        if (!mSale.getTermtype().equals("tunai")) {
            mTvKembali.setText(BigDecimal.ZERO + "");
        }
        mTvTipeBayar.setText(mSale.getTermtype());
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        // An unset paper size preference ("") leaves paperSize null.
        String paperSizeValue = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        // A non-numeric stored value would throw NumberFormatException out of this handler before
        // print runs.
        paperSize = paperSizeValue.isEmpty() ? null : Integer.valueOf(paperSizeValue);

        // Log event

        Bundle params = new Bundle();
        params.putInt("order_number", mSale.getTrx_ordernum());
        params.putString("cashier", mSale.getCashiername());
        params.putString("term_type", mSale.getTermtype());
        params.putString("total", Currency.formatDefCurrency(mSale.getTotal()));
        params.putString("checkout_sale_time", DateUtil.dateToString(new Date()));

        LogEventUtil.getInstance(getActivity());
        LogEventUtil.logEvent("checkout_sale", params);

        print();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cetak_struk_p, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        // False when the preference was never stored.
        isPrintStrukEnabled = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        // Guarded because onStart and onResume also register, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initListeners();
        mChoosePrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        ConnectionUtil.PrinterDiagnose(getActivity());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Null only if onCreateView never ran, since initListeners sets it there.
        if (mInvoiceListP != null) {
            mInvoiceListP.unsubscribe(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The only unregister. The guarded registrations in onCreateView, onStart and onResume
        // register again when the view returns.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initListeners() {
        InvoiceListP.getInstance().addSubscriber(this);
        mInvoiceListP = InvoiceListP.getInstance();
        mInvoiceListP.addSubscriber(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItem(List<Saled> itemList) {

    }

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
            // The activity is finished only after the chooser starts. ActivityNotFoundException
            // skips that and shows a toast instead.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            getActivity().finish();
            Log.i("Finished sending email.", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void print() {
        // The copy count is stored as a string and defaults to "1" when unset. Parsing sits
        // outside the try, so a non-numeric value throws out of print.
        Integer copyCount = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(mKeyCopyPrint, "1"));
        try {
            // The steps run in order inside one try: a failure in any step skips the ones after
            // it, including the drawer kick and the log event, and is only printed.
            PrinterHelper.getInstance().printInvoice(getActivity(), mSale, "REGULAR", "LEFT");
            PrinterHelper.getInstance().printKitchen(getActivity(), mSale, "REGULAR", "LEFT");
            //Cashtray
            EventBus.getDefault().post(new KickDrawerOutEvent());
            // Only exactly 2 adds a duplicate; 1, 3 or any other count prints a single invoice.
            if (copyCount == 2) {
                PrinterHelper.getInstance().printInvoiceDuplicate(getActivity(), mSale, "REGULAR", "LEFT");
            }

            // Log event print struk

            Bundle params = new Bundle();
            params.putInt("order_number", mSale.getTrx_ordernum());
            params.putString("cashier", mSale.getCashiername());
            params.putString("print_sale_time", DateUtil.dateToString(new Date()));

            LogEventUtil.getInstance(getActivity());
            LogEventUtil.logEvent("print_sale", params);



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fragment_cetakstruk_btnSelesai)
    void onClickBtnSelesai() {
        // Clearing the default customer means the next order starts without one.
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .edit().putString(getResources().getString(R.string.pref_default_cust), "").apply();
        Intent intent = IntentChooser.getOrderIntentP(getActivity());
        startActivity(intent);
        getActivity().finish();
        // Called right after finish, so the slide animations replace the default exit transition.
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        mInvoiceListP.clearCacheDetail();
        Utils.deleteCache(context);
    }

    @OnClick(R.id.fragment_cetakstruk_btnCetakStruk)
    void onClickCetak() {
        //reinit for print receipt
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        String paperSizeValue = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        // These refreshed values go into the fields. The reprint below sends only a duplicate
        // invoice, with no kitchen copy or drawer kick.
        paperSize = paperSizeValue.isEmpty() ? null : Integer.valueOf(paperSizeValue);
        try {
            PrinterHelper.getInstance().printInvoiceDuplicate(getActivity(), mSale, "REGULAR", "LEFT");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
