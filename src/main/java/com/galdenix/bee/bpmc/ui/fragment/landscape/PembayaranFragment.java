/*
 * Drives the payment screen: a sticky PopulateSaleEvent supplies the sale, numpad events build the
 * paid amount in mTvJumlahBayar, and a "tunai" event checks that amount and completes a cash sale.
 * Completing the sale stamps and saves the sale master, records payment and change rows, adds or
 * updates the cash-flow entry, and updates the session totals. It then posts a sticky SaleEvent
 * and hands over to the invoice screen, while "debit" instead forwards the sale to the debit-card
 * screen. The amount lives only as label text, reformatted as currency by the text watcher and
 * parsed back to BigDecimal when needed.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.galdenix.bee.bpmc.util.DualScreenT1miniConn;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter view interfaces so each presenter can be built with this fragment; the
 * callbacks here are empty and results are taken from the presenters' return values.
 */
public class PembayaranFragment extends Fragment implements TextWatcher, PossesI, CashAI, CashI, SalecrcvsI,
        CashierI {

    @BindView(R.id.fragment_pembayaran_tvJumlahDibayar)
    TextView mTvJumlahBayar;
    @BindView(R.id.fragmet_pembayaran_tvTotal)
    TextView mTvTotal;
    @BindView(R.id.fragment_pembayaran_tvErrorByr)
    TextView mTvError;
    @BindView(R.id.fragment_pembayaran_rv)
    RecyclerView mRvPembayaran;
    /**
     * True after an "S"-prefixed input has set the whole amount; the next digit then starts a new
     * amount instead of appending to it.
     */
    boolean isFilled = false;
    /**
     * Created each time a non-empty sale arrives, to delay the customer-display message.
     */
    Handler handler;
    private SaleTrans mSaleTrans;
    private Context context;
    private CashListP mCashListP;
    private Cash mCash;
    private CashA mCashA;
    private CashAListP mCashAListP;
    private Posses mPosses;
    private PossesListP mPossesListP;
    private Cashier mCashier;
    private CashierListP mCashierListP;
    private SmartPayAdapter mSmartPayAdapter;
    /**
     * Copy of the persisted sales counter, raised by one per completed cash payment.
     */
    private Integer mCounter;
    private SalecrcvsP mSaleCrcP;
    /**
     * Read from preferences at payment time to decide whether the first-open flag must be cleared.
     */
    private Boolean isFirstOpen;


    /**
     * Sticky, so a sale posted before this fragment registered is delivered as soon as register()
     * runs in onCreateView; MAIN mode keeps the label update on the UI thread. With an empty
     * detail list nothing is shown or sent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSaleTrans(PopulateSaleEvent populateSaleEvent) {
        mSaleTrans = populateSaleEvent.getSaleTrans();
        if (!mSaleTrans.getListDetail().isEmpty()) {
            mTvTotal.setText("Rp " + Currency.formatCurrency(mSaleTrans.getMaster().getTotal(), "#,###.##"));

            // Built on the main thread, so the runnable runs on the UI looper 500 ms later, after
            // the total label has been set.
            handler = new Handler();

            Runnable r = new Runnable() {
                public void run() {
                    DualScreenT1miniConn.sendLCDDoubleString("Total Belanja : ", "Rp. "+ Currency.formatDefCurrency(mSaleTrans.getMaster().getTotal()));
                }
            };

            handler.postDelayed(r, 500);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItemPosses(List<Posses> PossesList) {

    }

    @Override
    public void deployItemCash(List<CashA> cashAList) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> listCashA) {

    }

    @Override
    public void loadItem(List<Cash> CashList) {


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pembayaran, container, false);
        // Views are bound before registering below, because registering delivers the sticky sale
        // at once and getSaleTrans writes to mTvTotal.
        ButterKnife.bind(this, view);

        // Guarded because EventBus rejects registering the same subscriber twice; onStart and
        // onResume repeat the same guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mRvPembayaran.setHasFixedSize(true);
        mRvPembayaran.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter gets its amounts in onResume, once the sale total is known.
        mSmartPayAdapter = new SmartPayAdapter(getActivity());

        mCashA = new CashA();
        context = getActivity();

        // Presenters must exist before initViews, which queries them for the active session,
        // cashier and cash record.
        initPresenters();
        initViews();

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
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // If no sale has arrived yet, mSaleTrans is null; the exception is caught and printed, and
        // the list is left without an adapter.
        try {
            mSmartPayAdapter.generate(mSaleTrans.getMaster().getTotal());
            mRvPembayaran.setAdapter(mSmartPayAdapter);
        } catch (Exception e) {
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
        // Unregistered only here, so both subscriptions stay live while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // Loads the active session, the active cashier and that session's active cash record;
        // getId() is called on mPosses directly, so an active session is required.
        mPosses = mPossesListP.getActivePosses();
        mCashier = mCashierListP.getActiveCashier();
        Long possesId = mPosses.getId();
        mCash = mCashListP.getActiveCash(possesId);

    }

    private void initPresenters() {
        mPossesListP = new PossesListP(this);
        mCashierListP = new CashierListP(this);
        mCashAListP = new CashAListP(this);
        mCashListP = new CashListP(this);
        mSaleCrcP = new SalecrcvsP(this);
    }

    /**
     * Returns whether the entered amount covers the total, showing an error dialog and red error
     * text when it does not. "Rp 0" passes only when the total label is also "Rp 0"; otherwise the
     * text is parsed and compared with the master total, so "Rp 15,000" against a total of 20000
     * fails.
     */
    private boolean validatePembayaran() {

        if (mTvJumlahBayar.getText().toString().equalsIgnoreCase("Rp 0")) {
            if (mTvTotal.getText().toString().equals("Rp 0")) {
                return true;
            } else {
                DialogBuilder.showErrorDialog(getActivity(), "Jumlah Bayar Tidak Boleh Nol");
                mTvError.setVisibility(View.VISIBLE);
                mTvError.setText("Jumlah Bayar Tidak Boleh '0'");
                mTvError.setTextColor(Color.RED);
                return false;
            }
        }

        // Strips every R, p and comma character, so "Rp 150,000" parses as 150000.
        BigDecimal payment = new BigDecimal(mTvJumlahBayar.getText().toString().replaceAll("[Rp,]+", "").trim());

        if (payment.compareTo(mSaleTrans.getMaster().getTotal()) < 0) {
            DialogBuilder.showErrorDialog(getActivity(), "Jumlah Bayar Kurang Dari Total Belanja");
            mTvError.setVisibility(View.VISIBLE);
            mTvError.setText("Jumlah Bayar Kurang Dari Total Belanja");
            mTvError.setTextColor(Color.RED);
            return false;
        }
        return true;

    }

    /**
     * Runs on the posting thread, which for the numpad is its click handler. The watcher is
     * attached again at each event because onTextChanged detaches it; tvBayarString is the current
     * text with "Rp 0" turned into "Rp ", so a first digit 5 gives "Rp 5", not "Rp 05".
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void postInputNumpad(PembayaranNumpadEvent pembayaranNumpadEvent) {
        StringBuilder tvBayarString = null;
        try {
            mTvJumlahBayar.addTextChangedListener(this);
            tvBayarString = new StringBuilder(mTvJumlahBayar.getText().toString().replace("Rp 0", "Rp "));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Empty inputs are ignored; any other input first hides the error text.
            if (!pembayaranNumpadEvent.inputNumber.isEmpty()) {
                mTvError.setVisibility(View.GONE);

                switch (pembayaranNumpadEvent.inputNumber) {
                    case "tunai": {
                        if (validatePembayaran()) {

                            // Both amounts are read back from the labels with the same stripping
                            // as validatePembayaran; totAmount is the displayed total, not the
                            // master's BigDecimal.
                            BigDecimal payment = new BigDecimal(mTvJumlahBayar.getText().toString().replaceAll("[Rp,]+", "").trim());
                            BigDecimal totAmount = new BigDecimal(mTvTotal.getText().toString().replaceAll("[Rp,]+", "").trim());

                            Long cashId = mCash.getId();
                            Long cashierCashId = mCashier.getCash_id();

                            // Only a sale with no order number yet gets the next number for this
                            // cash record.
                            if (mSaleTrans.getMaster().getTrx_ordernum() == 0) { // if trx_ordernum empty
                                mSaleTrans.getMaster().setTrx_ordernum(mCashAListP.getNoOrder(cashId));
                            }

                            Long opId = mSaleTrans.getMaster().getOpId().longValue();
                            Long cashierId = mSaleTrans.getMaster().getCashierId().longValue();
                            Character inOut = 'i';
                            Boolean autogen = true;
                            mCashListP.saveCashSale(totAmount, cashId, mCash);

                            // Captured before the flag is cleared, since it decides below whether
                            // the cash-flow entry is updated or newly added.
                            boolean wasDraft = mSaleTrans.getMaster().isDraft();
                            mSaleTrans.getMaster().setDraft(false);
                            mSaleTrans.getMaster().setTrxDate(new Date());
                            mSaleTrans.getMaster().setTotPaid(payment);
                            mSaleTrans.getMaster().setTermtype("tunai");
                            // Must follow setTotPaid, because the change is computed from the paid
                            // amount just stored.
                            mSaleTrans.getMaster().calcTotChange(mSaleTrans.getMaster().getTotPaid());
                            mSaleTrans.getMaster().setPosKode(mPosses.getKode_posses());
                            mSaleTrans.getMaster().setUploaded(false);
                            mSaleTrans.Save();

                            // Runs after Save() and reads the master id, so the payment and change
                            // rows are linked to the saved sale; both use the cashier's cash id.
                            mSaleCrcP.addPaymentSalecrc("CASH", cashierCashId,
                                    String.valueOf(payment), mSaleTrans.getMaster().getId());
                            mSaleCrcP.changePaymentSalecrc(cashierCashId, String.valueOf(mSaleTrans.getMaster().getTotChange()),
                                    mSaleTrans.getMaster().getId());

                            Long saleId = (long) mSaleTrans.getMaster().getId();
                            if (wasDraft){
                                mCashAListP.updateCashA(totAmount, saleId);
                            } else {
                                mCashAListP.addCashA(cashId, opId, cashierId, inOut, totAmount,
                                        autogen, "sale", saleId, mCashA);
                            }
                            Long posId = mPossesListP.getIdActivePosses();

                            isFirstOpen = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.first_open), false);
                            // Both branches pass the same total to the session; the first-open
                            // branch also clears the stored flag, so later payments skip that
                            // step.
                            if (isFirstOpen) {
                                mPossesListP.generateTotalFirstOpen(totAmount, posId, mPosses);
                                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.first_open), false).apply();
                            } else {
                                mPossesListP.generateTotalFirstOpen(totAmount, posId, mPosses);
                            }

                            if (InvoiceFragment.getIsDraftPresent()) {
                                InvoiceFragment.setIsDraftPresent(false);
                            }

                            // Sticky, so the invoice screen started below still receives the sale
                            // when it registers later.
                            EventBus.getDefault().postSticky(new SaleEvent(mSaleTrans.getMaster()));

                            // Sales counter in preferences, read with default 0 and written back
                            // one higher, e.g. 0 becomes 1 after the first sale.
                            mCounter = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(getActivity().getResources().getString(R.string.counting), 0);
                            ++mCounter;
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt(getActivity().getResources().getString(R.string.counting), mCounter).apply();

                            Log.i("SALETRANS", "PEMBAYARAN TUNAI SUKSES");
                            // Resets the stored discount settings so the next sale starts with
                            // none.
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("discSymbol", "").apply();
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("discVal", "0").apply();
                            // Opens the invoice screen and finishes the host activity, so going
                            // back does not return to this payment.
                            context.startActivity(IntentChooser.getPembayaranInvIntent(context));
                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            getActivity().finish();
                        }
                        break;
                    }

                    case "debit":
                        Log.i("SALETRANS", "PEMBAYARAN DEBIT");
                        startActivity(IntentChooser.getInputDebitCard(getActivity()));
                        // Posted again as sticky so the debit-card screen can pick up the same
                        // sale.
                        EventBus.getDefault().postSticky(new PopulateSaleEvent(mSaleTrans));
                        break;
                    case "del":
                        // "del" on "Rp 0" only clears isFilled. A longer text loses its last
                        // character ("Rp 12" becomes "Rp 1"); a four-character text has its last
                        // character replaced by 0 ("Rp 7" becomes "Rp 0"). The new text is then
                        // reformatted by onTextChanged.
                        if (!mTvJumlahBayar.getText().toString().equals("Rp 0")) {

                            if (mTvJumlahBayar.getText().toString().length() > 4) {
                                tvBayarString.deleteCharAt(mTvJumlahBayar.getText().toString().length() - 1);
                            } else if (mTvJumlahBayar.getText().toString().length() <= 4) {
                                tvBayarString.replace(mTvJumlahBayar.getText().toString().length() - 1, mTvJumlahBayar.getText().toString().length(), "0");
                            }
                            mTvJumlahBayar.setText(tvBayarString.toString());
                        } else {
                            isFilled = false;
                        }
                        break;
                    default:
                        StringBuilder tvBayarStringBuilder = new StringBuilder();
                        // An "S"-prefixed input replaces the whole amount with the text after the
                        // prefix and marks it as filled.
                        if (pembayaranNumpadEvent.inputNumber.startsWith("S")) {
                            mTvJumlahBayar.setText(pembayaranNumpadEvent.inputNumber.replace("S", ""));
                            mTvError.setVisibility(View.GONE);
                            isFilled = true;
                        } else {
                            // A digit is normally appended to the current text; after a filled
                            // amount it starts fresh, so 3 gives "Rp 3".
                            if (!isFilled) {
                                mTvError.setVisibility(View.GONE);
                                mTvJumlahBayar.setText(tvBayarString.append(pembayaranNumpadEvent.inputNumber).toString());
                            } else {
                                mTvJumlahBayar.setText("");
                                mTvError.setVisibility(View.GONE);
                                mTvJumlahBayar.setText("Rp " + tvBayarStringBuilder.append(pembayaranNumpadEvent.inputNumber));
                            }
                            isFilled = false;
                        }
                        break;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // An index error from the edits above is swallowed with a console message, so the next
            // input is handled normally.
            System.out.println("karakter baru di inputkan setelah terjadi kesalahan input pembayaran");
        }
    }

    @Override
    public void deployCashier(List<Cashier> cashierList) {

    }

    @Override
    public void deploySalecrcvs(List<Salecrcvs> salecrcvs) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Detaches itself first, so the text set by TextCurrencyProvider does not call this method
        // again; postInputNumpad attaches it again on the next numpad event.
        mTvJumlahBayar.removeTextChangedListener(this);
        Currency.TextCurrencyProvider(s, mTvJumlahBayar, "Rp ###,###.####", new Locale("in", "ID"));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
