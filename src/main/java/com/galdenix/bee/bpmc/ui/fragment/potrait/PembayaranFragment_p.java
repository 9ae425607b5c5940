/*
 * Turns numpad events into a typed payment amount and, on a cash payment, finalises the sale for
 * the portrait payment screen. A sticky PopulateSaleEvent supplies the SaleTrans: its total fills
 * mTvTotal, and onResume passes it to the quick-amount grid. PembayaranNumpadEvent messages then
 * edit mTvJumlahBayar digit by digit, or replace it with a quick amount prefixed "S". On "tunai",
 * the cash session must exist and the amount must cover the total; the fragment then records the
 * cash movement, saves the sale, writes payment records, updates session totals and counters,
 * posts a SaleEvent and opens the invoice screen. Presenters must exist before initViews reads the
 * active session, cashier and cash.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.galdenix.bee.bpmc.regevent.PembayaranNumpadEvent;
import com.galdenix.bee.bpmc.regevent.PopulateSaleEvent;
import com.galdenix.bee.bpmc.regevent.SaleEvent;
import com.galdenix.bee.bpmc.ui.adapter.SmartPayAdapter;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.fragment.landscape.InvoiceFragment;
import com.galdenix.bee.bpmc.ui.presenter.CashAListP;
import com.galdenix.bee.bpmc.ui.presenter.CashListP;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.presenter.SalecrcvsP;
import com.galdenix.bee.bpmc.ui.view.CashAI;
import com.galdenix.bee.bpmc.ui.view.CashI;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.ui.view.SalecrcvsI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PembayaranFragment_p extends Fragment implements TextWatcher, PossesI, CashAI, CashI, SalecrcvsI, CashierI {

    /**
     * Activity captured in onCreateView; used later for preferences and to start the invoice
     * activity.
     */
    private Context context;
    private Posses mPosses;
    /**
     * Read from default shared preferences during each cash payment rather than once at start.
     */
    private Boolean isFirstOpen;
    private CashAListP mCashAListP;

    @BindView(R.id.fragment_pembayaran_tvJumlahDibayar)
    TextView mTvJumlahBayar;

    @BindView(R.id.fragmet_pembayaran_tvTotal)
    TextView mTvTotal;

    @BindView(R.id.fragment_pembayaran_tvErrorByr)
    TextView mTvError;

    @BindView(R.id.fragment_pembayaran_rv)
    RecyclerView mRvPembayaran;
    /**
     * True right after a quick amount ("S..." input) was placed, so the next digit replaces the
     * whole amount instead of appending; any other digit, or del on "Rp 0", sets it back to false.
     */
    boolean isFilled = false;

    private SaleTrans mSaleTrans;
    private PossesListP mPossesListP;
    private CashierListP mCashierListP;
    private CashListP mCashListP;
    /**
     * Stays null when no cash session could be loaded; the "tunai" case checks it before saving
     * anything.
     */
    private Cash mCash;
    private SalecrcvsP mSaleCrcP;
    private Cashier mCashier;
    private SmartPayAdapter mSmartPayAdapter;
    /**
     * Empty CashA made in onCreateView and handed to addCashA when a non-draft sale is paid.
     */
    private CashA mCashA;


    /**
     * Sticky, so a sale posted before this fragment registered is still delivered on registration;
     * MAIN thread because it writes to a view. The total label is only set when the sale has
     * detail lines; an empty sale leaves the layout's text.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSaleTrans(PopulateSaleEvent event) {
        mSaleTrans = event.getSaleTrans();
        if (!mSaleTrans.getListDetail().isEmpty()) {
            mTvTotal.setText("Rp " + Currency.formatCurrency(mSaleTrans.getMaster().getTotal(), "#,###.##"));}
    }
    /**
     * Running count stored in preferences under R.string.counting, read, incremented by one and
     * written back for each completed cash sale.
     */
    private Integer mCounter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pembayaran_p, container, false);
        ButterKnife.bind(this, view);
        // Registration comes after binding because sticky events are delivered during register and
        // getSaleTrans writes to mTvTotal.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        mRvPembayaran.setHasFixedSize(true);
        // Two-column grid for the quick-pay amounts.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRvPembayaran.setLayoutManager(mLayoutManager);
        mSmartPayAdapter = new SmartPayAdapter(getActivity());

        mCashA = new CashA();

        context = getActivity();

        // Presenters must be built first; initViews calls them.
        initPresenters();
        initViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded by isRegistered because onDestroy is the only place that unregisters, so later
        // lifecycle calls would otherwise register twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // mSaleTrans is null if no PopulateSaleEvent arrived yet; the exception is caught and
        // printed, and the grid then has no adapter.
        try {
            mSmartPayAdapter.generate(mSaleTrans.getMaster().getTotal());
            mRvPembayaran.setAdapter(mSmartPayAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters, then clears every sticky event on the bus, including the ones this fragment
        // posted.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void initViews() {
        mPosses = mPossesListP.getActivePosses();
        mCashier = mCashierListP.getActiveCashier();

        Long idPosses = mPosses.getId();

        try {
            // An IndexOutOfBoundsException from getActiveCash is caught and leaves mCash null,
            // which "tunai" reports as the cash register not being open.
            mCash = mCashListP.getActiveCash(idPosses);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each presenter gets this fragment as its view callback; the callback methods below are left
     * empty because results are read through return values.
     */
    private void initPresenters() {
        mPossesListP = new PossesListP(this);
        mCashierListP = new CashierListP(this);
        mCashAListP = new CashAListP(this);
        mCashListP = new CashListP(this);
        mSaleCrcP = new SalecrcvsP(this);
    }

    /**
     * Returns false and shows the error when the paid amount is missing or smaller than the total.
     * An exact "Rp 0" (case-insensitive) passes only when the total label also reads "Rp 0".
     */
    private boolean validatePembayaran() {

        if (mTvJumlahBayar.getText().toString().equalsIgnoreCase("Rp 0")) {
            if (!(mTvTotal.getText().toString().equals("Rp 0"))) {
                DialogBuilder.showErrorDialog(getActivity(), "Jumlah Bayar Tidak Boleh Nol");
                mTvError.setVisibility(View.VISIBLE);
                mTvError.setText("Jumlah Bayar Tidak Boleh '0'");
                mTvError.setTextColor(Color.RED);
                return false;
            }
            else {
                return true;
            }
        }
        // The regex strips every 'R', 'p' and ',' and trim drops the space, so "Rp 20,000" parses
        // as 20000; against a total of 25000 compareTo gives -1 and payment is refused.
        if (new BigDecimal(mTvJumlahBayar.getText().toString().replaceAll("[Rp,]+", "").trim()).compareTo(mSaleTrans.getMaster().getTotal()) < 0) {
            DialogBuilder.showErrorDialog(getActivity(), "Jumlah Bayar Kurang Dari Total Belanja");
            mTvError.setVisibility(View.VISIBLE);
            mTvError.setText("Jumlah Bayar Kurang Dari Total Belanja");
            mTvError.setTextColor(Color.RED);
            return false;
        }
        return true;
    }

    /**
     * POSTING runs this on the poster's thread; the numpad posts from click handlers. builder
     * starts as the current label with "Rp 0" turned into "Rp ", so a first digit replaces the
     * zero: "Rp 0" plus "5" gives "Rp 5".
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void postInputNumpad(PembayaranNumpadEvent event) {
        StringBuilder builder = null;
        StringBuilder resultBayar;


        try {
            // Re-armed on every key because onTextChanged removes the listener after its single
            // reformat.
            mTvJumlahBayar.addTextChangedListener(this);
            builder = new StringBuilder(mTvJumlahBayar.getText().toString().replace("Rp 0", "Rp "));
        } catch (Exception e) {
            e.printStackTrace();
        }
       try{
        // An empty input string is ignored.
        if (!event.inputNumber.isEmpty()) {
            mTvError.setVisibility(View.GONE);
            switch (event.inputNumber) {
                case "tunai":
                    if (mCash == null) {
                        DialogBuilder.showErrorDialog(getActivity(), "Kas Belum Dibuka");
                        break;
                    }
                    if (validatePembayaran()) {
                        // Paid amount from the typed label and total from the total label, both
                        // parsed with the same stripping as validatePembayaran.
                        BigDecimal amountPaid = new BigDecimal(mTvJumlahBayar.getText().toString().replaceAll("[Rp,]+", "").trim());
                        BigDecimal totPay = new BigDecimal(mTvTotal.getText().toString().replaceAll("[Rp,]+", "").trim());
                        Long cashId = mCash.getId();
                        // The cashier's cash id keys the payment records written below.
                        Long cashierCashId = mCashier.getCash_id();

                        //jika trx ordernum pada mastersale 0 atau belum ada.
                        if (mSaleTrans.getMaster().getTrx_ordernum() == 0) mSaleTrans.getMaster().setTrx_ordernum(mCashAListP.getNoOrder(cashId));

                        // Order number is only assigned when it is still 0, so a resumed sale
                        // keeps its number.
                        Long opId = mSaleTrans.getMaster().getOpId().longValue();
                        Long cashierId = mSaleTrans.getMaster().getCashierId().longValue();
                        // Fixed values passed to addCashA for a new cash-in row.
                        Character inOut = 'i';
                        Boolean autogen = true;
                        //Record cash in
                        mCashListP.saveCashSale(totPay, cashId, mCash);
                        //Record penjualan di mastersale bee dan update PaymentCrc
                        boolean wasDraft = mSaleTrans.getMaster().isDraft();
                        // wasDraft must be read before this line clears the flag, or the
                        // updateCashA branch below could never be taken.
                        mSaleTrans.getMaster().setDraft(false);
                        mSaleTrans.getMaster().setTrxDate(new Date());
                        mSaleTrans.getMaster().setTotPaid(amountPaid);
                        mSaleTrans.getMaster().setTermtype("tunai");
                        // calcTotChange takes the paid amount set just above, so the order of
                        // these two calls matters.
                        mSaleTrans.getMaster().calcTotChange(mSaleTrans.getMaster().getTotPaid());
                        mSaleTrans.getMaster().setPosKode(mPosses.getKode_posses());
                        mSaleTrans.getMaster().setUploaded(false);

                        // Saved before the payment records, which are keyed by the master id.
                        mSaleTrans.Save();


                        mSaleCrcP.addPaymentSalecrc("CASH", cashierCashId, String.valueOf(amountPaid), mSaleTrans.getMaster().getId());
                        // Second record stores the change, taken from the calcTotChange result.
                        mSaleCrcP.changePaymentSalecrc(cashierCashId, String.valueOf(mSaleTrans.getMaster().getTotChange()), mSaleTrans.getMaster().getId());


                        //insert atau update CashA cashier pada jika ada sale draft tanpa menambah baris baru
                        Long mSaleId = (long) mSaleTrans.getMaster().getId();
                        if (wasDraft) {
                            mCashAListP.updateCashA(totPay, mSaleId);
                        } else {
                            mCashAListP.addCashA(cashId, opId, cashierId, inOut, totPay, autogen, "sale", mSaleId, mCashA);
                        }

                        Long idPossesActive = mPossesListP.getIdActivePosses();
                        isFirstOpen = PreferenceManager.getDefaultSharedPreferences(context)
                                .getBoolean(getResources().getString(R.string.first_open), false);

                        // generateTotalFirstOpen runs in both branches; only the first-open branch
                        // also resets the preference to false, so the flag is true for at most the
                        // first cash sale after it is set.
                        if (isFirstOpen) {
                            mPossesListP.generateTotalFirstOpen(totPay, idPossesActive, mPosses);
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putBoolean(getResources().getString(R.string.first_open), false).apply();
                        } else {
                            mPossesListP.generateTotalFirstOpen(totPay, idPossesActive, mPosses);
                        }

                        // Clears InvoiceFragment's static draft flag now that the sale is no
                        // longer a draft.
                        if (InvoiceFragment.getIsDraftPresent()) {
                            InvoiceFragment.setIsDraftPresent(false);
                        }

                        // Sticky, so the invoice screen started below receives the saved master
                        // when it registers later.
                        EventBus.getDefault().postSticky(new SaleEvent(mSaleTrans.getMaster()));

                        mCounter = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(getActivity().getResources().getString(R.string.counting), 0);
                        mCounter++;
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                .putInt(getActivity().getResources().getString(R.string.counting), mCounter).apply();

                        Log.i("SALETRANS", "PEMBAYARAN TUNAI SUKSES");

                        // Discount preferences reset to an empty symbol and "0" so the next sale
                        // starts without a discount.
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("discSymbol" ,"").apply();
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("discVal" ,"0").apply();

                        context.startActivity(IntentChooser.getPembayaranInvIntentP(context));
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // The hosting activity finishes after starting the invoice screen, so back
                        // does not return to this payment.
                        getActivity().finish();
                    }

                    break;

                // The sale is re-posted as sticky after starting the debit screen so that screen
                // receives it when it registers.
                case "debit":
                    Log.i("SALETRANS", "PEMBAYARAN DEBIT");
                    startActivity(IntentChooser.getInputDebitCardP(getActivity()));
                    EventBus.getDefault().postSticky(new PopulateSaleEvent(mSaleTrans));
                    break;

                case "del":
                    // "Rp " is four characters, so a length above 4 means more than one digit: "Rp
                    // 123" becomes "Rp 12", while "Rp 5" has its last character replaced, giving
                    // "Rp 0".
                    if (!mTvJumlahBayar.getText().toString().equals("Rp 0")) {

                        //hapus digit terakhir; jika tinggal satu digit, ganti dengan 0
                        if (mTvJumlahBayar.getText().toString().length() > 4) {
                            builder.deleteCharAt(mTvJumlahBayar.getText().toString().length() - 1);
                        } else if (mTvJumlahBayar.getText().toString().length() <= 4) {
                            builder.replace(mTvJumlahBayar.getText().toString().length() - 1, mTvJumlahBayar.getText().toString().length(), "0");
                        }
                        resultBayar = builder;
                        mTvJumlahBayar.setText(resultBayar.toString());
                    } else {
                        // Deleting on "Rp 0" changes nothing except ending quick-amount mode.
                        isFilled = false;
                    }
                    break;

                default:
                    StringBuilder inputBayar = new StringBuilder();
                    // Quick amounts arrive as "S" plus text; the text replaces the label as is.
                    if (event.inputNumber.startsWith("S")) {
                        mTvJumlahBayar.setText(event.inputNumber.replace("S", ""));
                        mTvError.setVisibility(View.GONE);
                        isFilled = true;
                    } else {
                        if (!isFilled) {
                            mTvError.setVisibility(View.GONE);
                            // Digits, including "00", are appended: "Rp 12" plus "00" gives "Rp
                            // 1200" before the watcher reformats it.
                            resultBayar = builder.append(event.inputNumber);
                            mTvJumlahBayar.setText(resultBayar.toString());
                        } else {
                            mTvJumlahBayar.setText("");
                            mTvError.setVisibility(View.GONE);
                            // After a quick amount, the first digit starts a fresh amount: "5"
                            // gives "Rp 5".
                            resultBayar = inputBayar.append(event.inputNumber);
                            mTvJumlahBayar.setText("Rp " + resultBayar);
                        }
                        isFilled = false;
                    }
            }
        }
       }catch (IndexOutOfBoundsException e){
          System.out.println("karakter baru di inputkan setelah terjadi kesalahan input pembayaran");
       }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Removed first so the reformat's own text change does not call back into this method.
        mTvJumlahBayar.removeTextChangedListener(this);
        // Rewrites the label with the "in"/"ID" locale pattern.
        Currency.TextCurrencyProvider(s, mTvJumlahBayar, "Rp ###,###.####", new Locale("in", "ID"));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void deployItemPosses(List<Posses> posses) {

    }

    @Override
    public void loadItem(List<Cash> cash) {

    }

    @Override
    public void deployItemCash(List<CashA> cashA) {

    }

    @Override
    public void deployCashier(List<Cashier> cashier) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> mapCashA) {

    }

    @Override
    public void deploySalecrcvs(List<Salecrcvs> salecrcvs) {

    }
}
