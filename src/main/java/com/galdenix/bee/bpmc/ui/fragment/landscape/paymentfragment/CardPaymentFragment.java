/*
 * Lets the cashier settle a sale by debit or credit card. A sticky PaymentInvoiceEvent sets the
 * payment code and lists the branch's EDC terminals. Tapping a terminal loads its card types for
 * that code, and tapping a card type looks up the surcharge percent and shows the surcharge and
 * the new total. The sale comes in a sticky PopulateSaleEvent and must be set before a card type
 * is tapped. OK checks the required card and track numbers, then stores the cash sale, sale
 * master, card receipt, cash row and session totals, posts a SaleEvent and opens the invoice
 * screen.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.paymentfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.CctypeDao;
import com.galdenix.bee.bpmc.bl.db.dao.EdcDao;
import com.galdenix.bee.bpmc.bl.db.dao.EdcSurcDao;
import com.galdenix.bee.bpmc.bl.db.dao.RegDao;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Cctype;
import com.galdenix.bee.bpmc.bl.db.model.Edc;
import com.galdenix.bee.bpmc.bl.db.model.EdcSurc;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.beebl.model.Reg;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.galdenix.bee.bpmc.regevent.PaymentInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.PopulateSaleEvent;
import com.galdenix.bee.bpmc.regevent.SaleEvent;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.ui.fragment.landscape.InvoiceFragment;
import com.galdenix.bee.bpmc.ui.presenter.CashAListP;
import com.galdenix.bee.bpmc.ui.presenter.CashListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.presenter.SalecrcvsP;
import com.galdenix.bee.bpmc.ui.view.CashAI;
import com.galdenix.bee.bpmc.ui.view.CashI;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.ui.view.SalecrcvsI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for the four presenters built in initPresenters. Every callback from the five
 * interfaces is empty, so this class uses presenter results only through return values.
 */
public class CardPaymentFragment extends Fragment implements PossesI, CashAI, CashI, InvoiceI, SalecrcvsI {

    private static final int CARD_NUMBER_TOTAL_SYMBOLS = 19; // size of pattern 0000-0000-0000-0000 = 16 digits + 3 dividers
    private static final int CARD_NUMBER_TOTAL_DIGITS = 16; // max numbers of digits in pattern: 0000 x 4 = 16
    private static final int CARD_NUMBER_DIVIDER_MODULO = 5; // means divider position is every 5th symbol beginning with 1
    private static final int CARD_NUMBER_DIVIDER_POSITION = CARD_NUMBER_DIVIDER_MODULO - 1; // means divider position is every 4th symbol beginning with 0
    private static final char CARD_NUMBER_DIVIDER = '-';

    @BindView(R.id.dialog_jenis_edc_rv)
    RecyclerView mJenisEdcKartu;
    @BindView(R.id.dialog_tipe_kartu_rv)
    RecyclerView mTipeKartu;
    @BindView(R.id.view_detail_no_kartu)
    EditText mEtNoKartu;
    @BindView(R.id.view_detail_valtrackno)
    EditText mEtTrackno;
    @BindView(R.id.view_detail_tvNoKartu)
    TextView mTvNoKartu;
    @BindView(R.id.view_detail_tvTrackno)
    TextView mTvTrackno;
    @BindView(R.id.view_detail_tvNoKartuOpt)
    TextView mTvNoKartuOpt;
    @BindView(R.id.view_detail_tvTracknoOpt)
    TextView mTvTracknoOpt;
    @BindView(R.id.view_detail_debit_tvPayment)
    TextView mTvPayment;
    @BindView(R.id.view_detail_valSurcharge)
    EditText mEtSurcVal;
    @BindView(R.id.view_detail_valNominal)
    EditText mEtNominal_val;
    @BindView(R.id.view_detail_valSurchargeBegin)
    EditText mEtSurcPercen;
    @BindView(R.id.view_detail_debit_valtotal)
    TextView mEtTotal;
    @BindView(R.id.view_detail_valketerangan)
    EditText mEtNote;
    @BindView(R.id.view_fragment_payment_ok)
    Button mBtn_ok;

    @BindColor(R.color.icons)
    int white;
    @BindColor(R.color.primary)
    int primary;
    @BindColor(R.color.primary_text)
    int primary_text;

    private Context context;

    private EdcListAdapter mAdapterEdc;
    private CcTypeListAdapter mAdapterCcType;

    private SalecrcvsP mSaleCrcP;
    private SaleTrans mSaleTrans;
    private CashAListP mCashAListP;
    private CashListP mCashListP;
    private Cash mCash;
    private CashA mCashA;
    private PossesListP mPossesListP;

    private Posses mPosses;

    private List<Cctype> mCcType;
    private List<Edc> mEdcType;
    private List<EdcSurc> mEdcSurc;

    /**
     * Incremented once per saved payment and written back to preferences under the counting key.
     */
    private Integer mCounter;
    private Integer mBranchId;
    /**
     * Id of the chosen terminal. The value 0 means none is chosen yet, and both the card-type
     * click and onClickSave treat that as not ready.
     */
    private Integer edc_id = 0;
    /**
     * Cash id of the chosen terminal, passed to the card receipt record on save.
     */
    private Integer edc_cashID = 0;
    /**
     * Decimal scale used to round the surcharge and MDR amounts, taken from the ROUND register
     * entry. It stays 0 when that entry is missing, empty or unreadable.
     */
    private Integer roundVal = 0;

    /**
     * Code of the tapped card type. It is empty until one is tapped, and onClickSave does nothing
     * while it is empty.
     */
    private String mSelectedCctype = "";
    /**
     * Surcharge percent as text for the chosen terminal, card type and payment code; it is parsed
     * with BigDecimal.
     */
    private String mSurcExp = "";
    private Boolean isFirstOpen;
    /**
     * Payment code from PaymentInvoiceEvent, such as "DC" or "CC". It is used both for labels and
     * as a database lookup key, and it stays empty until the event arrives.
     */
    private String mPayment = "";

    /**
     * Register entries that decide whether the card number and the track number are required; both
     * are replaced in initViews.
     */
    private Reg reg_cardno = new Reg();
    private Reg reg_trackno = new Reg();
    /**
     * Each is true only when its register value is exactly "1". onClickSave uses them to choose
     * which fields to require.
     */
    boolean cardno,trackno;

    /**
     * Binding must come first because the init steps and the sticky handlers write to bound views.
     * Presenters are built before initViews because initViews calls them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debit, container, false);
        ButterKnife.bind(this, view);

        // Sticky events already posted can be delivered during register, so their handlers run
        // against the views bound above. The isRegistered check avoids EventBus rejecting a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        context = getActivity();

        initListener();
        initPresenters();
        initViews();

        return view;
    }

    /**
     * Runs on the main thread for the last PopulateSaleEvent, even one posted before registration.
     * It stores the sale used for the surcharge and for saving. The nominal field gets the sale
     * total only when the sale has detail lines, so an empty sale leaves the field as it was. Any
     * failure, including a null sale, shows the support error dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSaleTrans(PopulateSaleEvent e) {
        try {
            mSaleTrans = e.getSaleTrans();

            if (!mSaleTrans.getListDetail().isEmpty()) {
                mEtNominal_val.setText(Currency.formatCurrency(mSaleTrans.getMaster().getTotal(), "#,###.##"));
            }
        } catch (Exception ex) {
            ErrorDialogBuilder.getInstance().showDialog(context, "Terjadi kesalahan, silahkan hubungi support kami!\n", ex);
            ex.printStackTrace();
        }


    }

    /**
     * Uses EventBus's default thread mode for the last PaymentInvoiceEvent. It maps "DC" and "CC"
     * to the debit and credit labels and shows other codes as they are. It then reads the branch
     * id from preferences (0 when unset), loads that branch's terminals and puts a fresh adapter
     * on the terminal grid, which drops any earlier terminal highlight.
     */
    @Subscribe(sticky = true)
    public void mPaymentMethod(PaymentInvoiceEvent e) {
        try {
            mPayment = e.getmPaymentmethod();
            String mPaymentMethod;

            if (mPayment.equals("DC"))
                mPaymentMethod = "Pembayaran Kartu Debit";
            else if (mPayment.equals("CC"))
                mPaymentMethod = "Pembayaran Kartu Kredit";
            else
                mPaymentMethod = mPayment;

            mTvPayment.setText(mPaymentMethod);

            mBranchId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(getResources().getString(R.string.pref_branch), 0);
            try {
                mEdcType = EdcDao.getEdcDao().getEdc(mBranchId);
            } catch (SQLException sqlException) {
                sqlException.printStackTrace();
            }
            mAdapterEdc = new EdcListAdapter(getActivity());
            mAdapterEdc.generate(mEdcType);
            mJenisEdcKartu.setAdapter(mAdapterEdc);
        } catch (Exception ex) {
            ErrorDialogBuilder.getInstance().showDialog(context, "Terjadi kesalahan, silahkan hubungi support kami!\n", ex);
            ex.printStackTrace();
        }


    }

    /**
     * Both grids use two columns and a fixed size. Nested scrolling is off so the grids do not
     * scroll on their own inside the enclosing layout.
     */
    private void initListener() {
        mJenisEdcKartu.setHasFixedSize(true);
        mJenisEdcKartu.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mJenisEdcKartu.setNestedScrollingEnabled(false);

        mTipeKartu.setHasFixedSize(true);
        mTipeKartu.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mTipeKartu.setNestedScrollingEnabled(false);
    }

    private void initViews() {
        // An active session must exist here: its id selects the cash record that saveTransaction
        // later credits.
        mPosses = mPossesListP.getActivePosses();
        Long possesId = mPosses.getId();
        mCash = mCashListP.getActiveCash(possesId);

        // One try block covers all three reads. If an earlier read fails, the later ones are
        // skipped and keep their defaults: the new Reg objects and roundVal 0.
        try {
            reg_cardno = RegDao.getInstance().getRegPosCardno();
            reg_trackno = RegDao.getInstance().getRegPosTrackno();
            // Fully qualified because the imported RegDao is a different class; this one reads the
            // ROUND entry by its code.
            com.galdenix.bee.beebl.model.Reg reg_rounding = com.galdenix.bee.beebl.dao.RegDao.getInstance().readByCode("ROUND");
            if (reg_rounding != null && !reg_rounding.getValue().isEmpty()) {
                // For example, "2" rounds amounts to two decimals. A non-numeric value throws into
                // the catch below and leaves roundVal at 0.
                roundVal =  Integer.parseInt(reg_rounding.getValue());
            } else {
                roundVal = 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The Opt labels are shown for fields that are not required and hidden for required ones.
        cardno = reg_cardno != null && reg_cardno.getValue().equals("1") ;
        trackno = reg_trackno != null && reg_trackno.getValue().equals("1") ;
        mTvNoKartuOpt.setVisibility(!cardno ? View.VISIBLE:View.GONE);
        mTvTracknoOpt.setVisibility(!trackno ?  View.VISIBLE:View.GONE);
    }

    /**
     * Each presenter receives this fragment as its view. mCashA is an empty record handed to
     * addCashA when a new cash row is added.
     */
    private void initPresenters() {
        mPossesListP = new PossesListP(this);
        mCashAListP = new CashAListP(this);
        mCashListP = new CashListP(this);
        mSaleCrcP = new SalecrcvsP(this);

        mCashA = new CashA();
    }

    /**
     * mEdcListViewHolder maps each bound position to the last holder bound there, so a click can
     * repaint every row it knows of. Recycled holders may sit under several positions, which only
     * repeats the repaint.
     */
    public class EdcListAdapter extends RecyclerView.Adapter<EdcListAdapter.ViewHolder> {
        private List<Edc> mEdcList = new ArrayList<>();
        private HashMap<Integer, ViewHolder> mEdcListViewHolder = new HashMap<>();
        Context context;

        public EdcListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so clear() also empties that list.
         */
        public void generate(List<Edc> mEdc) {
            this.mEdcList = mEdc;
            notifyDataSetChanged();
        }

        public void clear() {
            mEdcList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.edc_adapter, parent, false);
            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The terminal id and cash id are written as text so that the holder's click handler
            // can read them back with Integer.valueOf.
            Edc edc = mEdcList.get(position);
            holder.mTvEdc.setText(edc.getName());
            holder.mTvEdcId.setText(edc.getId() + "");
            holder.mTvEdcCashId.setText(edc.getCash_id() + "");

            mEdcListViewHolder.put(position, holder);
        }

        @Override
        public int getItemCount() {
            return mEdcList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.edc_Ln)
            LinearLayout mEdcRootLayout;
            @BindView(R.id.tv_edc_id)
            TextView mTvEdcId;
            @BindView(R.id.tv_edc)
            TextView mTvEdc;
            @BindView(R.id.tv_edc_cash_id)
            TextView mTvEdcCashId;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Repaints all recorded rows as unselected, highlights this one and stores its
             * terminal and cash ids. It then loads card types for this terminal and the current
             * payment code into a fresh adapter. Finally it clears the surcharge fields and
             * disables OK, so a card type must be tapped again for the new terminal.
             */
            @OnClick(R.id.edc_Ln)
            public void onClick() {
                Set set = mEdcListViewHolder.entrySet();
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry mentry = (Map.Entry) iterator.next();
                    ViewHolder holder = (ViewHolder) mentry.getValue();
                    holder.mEdcRootLayout.setBackgroundResource(R.drawable.custom_whitebutton);
                    holder.mTvEdc.setTextColor(primary_text);
                }
                mEdcRootLayout.setBackgroundResource(R.drawable.custom_redbutton);
                mTvEdc.setTextColor(white);
                edc_id = Integer.valueOf(mTvEdcId.getText().toString());
                edc_cashID = Integer.valueOf(mTvEdcCashId.getText().toString());


                try {
                    mCcType = CctypeDao.getCctypeDao().getCctypeAll(edc_id, mPayment);
                } catch (SQLException sqlException) {
                    sqlException.printStackTrace();
                }

                // When no card-type list has ever loaded because the lookup failed, mCcType is
                // null and the card-type grid is left unchanged.
                if (mCcType != null) {
                    mAdapterCcType = new CcTypeListAdapter(getActivity());
                    mAdapterCcType.generate(mCcType);
                    mTipeKartu.setAdapter(mAdapterCcType);
                }
                resetData();

                mBtn_ok.setBackground(getResources().getDrawable(R.drawable.custom_blackbutton));
                mBtn_ok.setEnabled(false);
            }
        }
    }

    public class CcTypeListAdapter extends RecyclerView.Adapter<CcTypeListAdapter.ViewHolder> {
        private List<Cctype> mCcTypeList = new ArrayList<>();
        /**
         * Same position-to-holder map as the terminal adapter, used to repaint the card-type rows
         * on a click.
         */
        private HashMap<Integer, ViewHolder> mCcTypeListViewHolder = new HashMap<>();
        Context context;

        public CcTypeListAdapter(Context context) {
            this.context = context;
        }

        public void generate(List<Cctype> mCct) {
            this.mCcTypeList = mCct;
            notifyDataSetChanged();
        }

        public void clear() {
            mCcTypeList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.cc_type_adapter, parent, false);
            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The description goes into the tappable cc_type view. The code goes into cctype,
            // which the click handler reads back as the selected code.
            Cctype cctype = mCcTypeList.get(position);
            holder.mTvCCType.setText(cctype.getCctypedesc());
            holder.mTvCctype.setText(cctype.getCctype());

            mCcTypeListViewHolder.put(position, holder);
        }

        @Override
        public int getItemCount() {
            return mCcTypeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cc_type_Ln)
            LinearLayout mRootLayout;
            @BindView(R.id.cc_type)
            TextView mTvCCType;
            @BindView(R.id.cctype)
            TextView mTvCctype;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Highlights this card type and records its code. Once a terminal is chosen, it also
             * shows the surcharge and the new total and enables OK.
             */
            @OnClick(R.id.cc_type)
            public void onClick() {
                Set set = mCcTypeListViewHolder.entrySet();
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry mentry = (Map.Entry) iterator.next();
                    ViewHolder holder = (ViewHolder) mentry.getValue();
                    holder.mRootLayout.setBackgroundResource(R.drawable.custom_whitebutton);
                    holder.mTvCCType.setTextColor(primary_text);
                }
                mRootLayout.setBackgroundResource(R.drawable.custom_redbutton);
                mTvCCType.setTextColor(white);

                mSelectedCctype = mTvCctype.getText().toString();

                // With no terminal (edc_id 0) or an empty code, the row stays highlighted but the
                // surcharge fields and the OK button keep their state.
                if (mSelectedCctype.isEmpty() || edc_id == 0) {
                    return;
                }

                try {
                    mSurcExp = EdcSurcDao.getEdcSurcDao().cariEdcSurcexp(edc_id, mSelectedCctype, mPayment);
                } catch (Exception exe) {
                    exe.printStackTrace();
                }

                BigDecimal surcPercen;
                // A null or non-numeric percent clears the surcharge fields, disables OK and shows
                // the support dialog. So OK is enabled only after a valid percent.
                try {
                    surcPercen = new BigDecimal(mSurcExp);
                } catch (NumberFormatException | NullPointerException ex) {
                    resetData();
                    mBtn_ok.setBackground(getResources().getDrawable(R.drawable.custom_blackbutton));
                    mBtn_ok.setEnabled(false);
                    ErrorDialogBuilder.getInstance().showDialog(context, "Terjadi kesalahan, silahkan hubungi support kami!\n", ex);
                    return;
                }
                mEtSurcPercen.setText(Currency.formatCurrency(surcPercen, "#,###.##") + " " + "%");
                // Surcharge is the percent times the sale total over 100, rounded HALF_UP to
                // roundVal places. Dividing by 100 always gives an exact decimal, so divide needs
                // no rounding mode. Example: 1.5 on 12345 with roundVal 0 gives 185.175, shown as
                // 185. This step needs mSaleTrans to be set.
                mEtSurcVal.setText(Currency.formatCurrency(new BigDecimal(mSurcExp).multiply(mSaleTrans.getMaster().getTotal()).divide(new BigDecimal(100)).setScale(roundVal, RoundingMode.HALF_UP), "#,###.##"));
                // The total shown is the sale total plus that same rounded surcharge, e.g. 12345 +
                // 185 = 12530. saveTransaction later reads this field as the amount paid.
                mEtTotal.setText(Currency.formatCurrency(mSaleTrans.getMaster().getTotal().add(new BigDecimal(mSurcExp).multiply(mSaleTrans.getMaster().getTotal()).divide(new BigDecimal(100)).setScale(roundVal, RoundingMode.HALF_UP)), "#,###.##"));
                mBtn_ok.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
                mBtn_ok.setEnabled(true);
            }
        }
    }

    /**
     * Runs after each edit of the card number. When the text does not fit the grouped pattern
     * described by the constants above, it is rebuilt from its digits, limited by
     * CARD_NUMBER_TOTAL_DIGITS, with CARD_NUMBER_DIVIDER inserted at CARD_NUMBER_DIVIDER_POSITION.
     * Calling replace fires this callback again, so the rebuilt text is checked once more.
     */
    @OnTextChanged(value = R.id.view_detail_no_kartu, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onCardNumberTextChanged(Editable editable) {
        if (!Utils.isInputCorrect(editable, CARD_NUMBER_TOTAL_SYMBOLS, CARD_NUMBER_DIVIDER_MODULO, CARD_NUMBER_DIVIDER)) {
            editable.replace(0, editable.length(), Utils.concatString(Utils.getDigitArray(editable, CARD_NUMBER_TOTAL_DIGITS), CARD_NUMBER_DIVIDER_POSITION, CARD_NUMBER_DIVIDER));
        }
    }

    /**
     * Does nothing unless a card type, a terminal and a payment code are all set. The minimum
     * length of 4 counts every character, dividers included. When both fields are required, a
     * short or empty card number is reported before a missing track number.
     */
    @OnClick(R.id.view_fragment_payment_ok)
    public void onClickSave() {
        if (!mSelectedCctype.isEmpty() && edc_id != 0) {

            if (!mPayment.isEmpty()) {
                if (cardno && trackno) {
                    if (!mEtNoKartu.getText().toString().isEmpty() && mEtNoKartu.getText().toString().length() >= 4 && !mEtTrackno.getText().toString().isEmpty()) {
                        doSave();
                    } else {
                        if (mEtNoKartu.getText().toString().length() < 4) {
                            Toast.makeText(getActivity(), "Pastikan nomor kartu terisi dan Nomor kartu minimal 4 digit !", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Harap pastikan Track No terisi !", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else if (cardno) {
                    if (!mEtNoKartu.getText().toString().isEmpty() && mEtNoKartu.getText().toString().length() >= 4) {
                        doSave();
                    } else {
                        Toast.makeText(getActivity(), "Pastikan nomor kartu terisi dan Nomor kartu minimal 4 digit !", Toast.LENGTH_SHORT).show();
                    }

                } else if (trackno) {
                    if (!mEtTrackno.getText().toString().isEmpty()) {
                        doSave();
                    } else {
                        Toast.makeText(getActivity(), "Harap pastikan Track No terisi !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Neither field is required here, so both may be left blank.
                    doSave();
                }
            }

        }
    }

    /**
     * Reads the surcharge rows for the terminal, card type and payment code and uses only the
     * first row. The surcharge text is parsed as it is, while the MDR text has commas turned into
     * dots: "0,7" on a 200000 total with roundVal 0 gives 1400. A malformed number shows the
     * support dialog, and saveTransaction is not called.
     */
    private void doSave() {
        try {
            mEdcSurc = EdcSurcDao.getEdcSurcDao().cariEdc(edc_id, mSelectedCctype, mPayment);
        } catch (SQLException sqlException) {
            sqlException.printStackTrace();
        }

        try {
            BigDecimal surcharge, mdr;

            surcharge = new BigDecimal(mEdcSurc.get(0).getSurcexp())
                    .multiply(mSaleTrans.getMaster().getTotal())
                    .divide(new BigDecimal(100))
                    .setScale(roundVal, RoundingMode.HALF_UP);

            mdr = new BigDecimal(mEdcSurc.get(0).getMdrexp().replaceAll(",", "."))
                    .multiply(mSaleTrans.getMaster().getTotal())
                    .divide(new BigDecimal(100))
                    .setScale(roundVal, RoundingMode.HALF_UP);

            saveTransaction(mEdcSurc.get(0).getMdrexp(),
                    mdr,
                    mEdcSurc.get(0).getSurcexp(),
                    surcharge,
                    mEdcSurc.get(0).getMdracc_id(),
                    mEdcSurc.get(0).getSurcacc_id()
            );
        } catch (NumberFormatException ex) {
            ErrorDialogBuilder.getInstance().showDialog(context, "Terjadi kesalahan, silahkan hubungi support kami!\n", ex);
            ex.printStackTrace();
        }
    }

    /**
     * Writes the payment in a fixed order: cash sale, sale master, card receipt, cash row, session
     * totals. It then posts the sale, bumps the counter and leaves for the invoice screen. The raw
     * percent texts, computed amounts and account ids come from the first surcharge row read in
     * doSave.
     */
    private void saveTransaction(String mdrExp, BigDecimal mdrVal,
                                 String surcExp, BigDecimal surcVal,
                                 String mdrAcc, String surcAcc) {
        BigDecimal mTotalval = new BigDecimal(mEtNominal_val.getText().toString().replaceAll("[Rp,.]+", "").trim());
        // The amount paid is the on-screen total with R, p and commas removed and dots kept, so
        // "Rp 12,530" becomes "12530". It already includes the surcharge.
        BigDecimal mTotalPayed = new BigDecimal(mEtTotal.getText().toString().replaceAll("[Rp,]+", "").trim());

        Long cashId = mCash.getId();

        //generate No Order Transaksi
        if (mSaleTrans.getMaster().getTrx_ordernum() == 0) {
            mSaleTrans.getMaster().setTrx_ordernum(mCashAListP.getNoOrder(cashId));
        }

        Long opId = mSaleTrans.getMaster().getOpId().longValue();
        Long cashierId = mSaleTrans.getMaster().getCashierId().longValue();
        Character inOut = 'i';
        Boolean autogen = true;

        String mKeterangan = mEtNote.getText().toString();

        // The paid amount goes to the cash record before the sale master is changed.
        mCashListP.saveCashSale(mTotalPayed, cashId, mCash);

        //SaleMaster
        boolean wasDraft = mSaleTrans.getMaster().isDraft();
        mSaleTrans.getMaster().setDraft(false);
        mSaleTrans.getMaster().setTrxDate(new Date());
        mSaleTrans.getMaster().setTotPaid(mTotalPayed);

        String mTermType;
        if (mPayment.equals("CC"))
            mTermType = "Credit Card";
        else if (mPayment.equals("DC"))
            mTermType = "Debit Card";
        else
            mTermType = mPayment;

        mSaleTrans.getMaster().setTermtype(mTermType);
        mSaleTrans.getMaster().setTotChange(BigDecimal.ZERO);

        BigDecimal newTotal = mSaleTrans.getMaster().getTotal().add(surcVal); // mencari nilai baru mengikuti nominal surcharge
        mSaleTrans.getMaster().setTotal(newTotal); //insert/update nilai baru

        mSaleTrans.getMaster().setPosKode(mPosses.getKode_posses());
        mSaleTrans.getMaster().setUploaded(false);

        // Saved before the card receipt and the cash row, both of which take the master's id.
        mSaleTrans.Save();

        //save salecrcvs
        mSaleCrcP.addMultipaySalecrc(mPayment, mSelectedCctype, edc_cashID,
                mEtNoKartu.getText().toString().replaceAll("[(),*#!?/|:;'<>@$%&^=]", ""),
                mKeterangan, String.valueOf(mTotalPayed),
                mSaleTrans.getMaster().getId(), edc_id,
                mdrExp, mdrVal,
                surcExp, surcVal,
                mdrAcc,surcAcc,
                mEtTrackno.getText().toString().replaceAll("[(),*#!?/|:;'<>@$%&^=]", "")
        );

        //CashA
        //update jika row terbaru find id == id mSaleTrans
        Long saleId = Long.valueOf(mSaleTrans.getMaster().getId());

        // The draft state, read before the master was saved, chooses between these two paths.
        if (wasDraft) {
            mCashAListP.updateCashA(mTotalPayed, saleId);
        } else {
            //Tambah baru row kashA
            mCashAListP.addCashA(cashId, opId, cashierId, inOut, mTotalPayed, autogen, "sale", saleId, mCashA);
        }

        Long idPosses = mPossesListP.getIdActivePosses();
        isFirstOpen = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.first_open), false);
        // Both branches call generateTotalFirstOpen in the same way. The first_open flag only
        // decides whether that preference is reset to false afterwards.
        if (isFirstOpen) {
            mPossesListP.generateTotalFirstOpen(mTotalPayed, idPosses, mPosses);
            /*first open*/
            PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .edit().putBoolean(getResources().getString(R.string.first_open), false).apply();
        } else {
            mPossesListP.generateTotalFirstOpen(mTotalPayed, idPosses, mPosses);
        }

        // The saved sale is no longer a draft, so the shared draft marker is cleared.
        if (InvoiceFragment.getIsDraftPresent()) {
            InvoiceFragment.setIsDraftPresent(false);
        }

        // Posted sticky so that a subscriber registering after this point still receives the saved
        // master.
        EventBus.getDefault().postSticky(new SaleEvent(mSaleTrans.getMaster()));

        /*counter*/
        mCounter = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(getResources().getString(R.string.counting), 0);
        // The counter starts from 0 when the preference is absent, so the first save stores 1.
        mCounter += 1;

        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .edit().putInt(getResources().getString(R.string.counting), mCounter).apply();

        Log.i("SALETRANS", "PEMBAYARAN Debit SUKSES");
        // Opens the invoice screen, then finishes the host activity so this payment screen is not
        // left behind it.
        startActivity(IntentChooser.getPembayaranInvIntent(getActivity()));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getActivity().finish();
    }

    /**
     * Clears only the surcharge percent and amount. The total field keeps its last value until a
     * card type is tapped again.
     */
    private void resetData(){
        mEtSurcPercen.setText("");
        mEtSurcVal.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sticky events stay in EventBus after unregistering and are delivered again on the next
        // registration.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The presenter callbacks from here down are all empty; this fragment reacts to none of them.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadItem(List<Cash> cash) {

    }
    @Override
    public void deployItemPosses(List<Posses> previousPosses) {

    }

    @Override
    public void deployItem(List<Saled> saleds) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> previousMap) {

    }

    @Override
    public void deployItemCash(List<CashA> previousCashA) {

    }

    @Override
    public void deploySalecrcvs(List<Salecrcvs> salecrcs) {

    }
}
