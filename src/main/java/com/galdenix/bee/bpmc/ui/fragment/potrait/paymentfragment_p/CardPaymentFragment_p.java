/*
 * Runs a card payment (debit or credit) for the current sale, using state that arrives through
 * sticky EventBus events and state picked in two nested lists. The payment-method event loads the
 * branch's EDC terminals. Tapping a terminal loads the card types for that terminal and method.
 * Tapping a card type computes the surcharge and switches to the detail panel. Saving checks the
 * card and track numbers against registry flags, computes MDR and surcharge, and writes cash,
 * sale, card-receipt and cash-activity records through presenters before opening the invoice
 * screen. Shared fields such as edc_id, mSelectedCctype, mPayment and mSaleTrans carry the
 * selection from the adapters into the save path, so a terminal must be chosen before a card type.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.paymentfragment_p;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.galdenix.bee.bpmc.regevent.SyncStatusEvent;
import com.galdenix.bee.bpmc.ui.activity.potrait.InputDebitCardActivity_p;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.ui.fragment.potrait.InvoiceFragment_p;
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
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardPaymentFragment_p extends Fragment implements
    PossesI, CashAI, CashI, InvoiceI, SalecrcvsI{

  private final static char CARD_NUMBER_DIVIDER = '-';
  private final static int CARD_NUMBER_TOTAL_DIGITS = 16;
  /**
   * Sixteen digits plus three dividers gives 19 symbols.
   */
  private final static int CARD_NUMBER_TOTAL_SYMBOLS = CARD_NUMBER_TOTAL_DIGITS + 3; // size of 4444-4444-4444-4444
  /**
   * With a modulo of 5, a divider follows every four digits, which fits the 4444-4444-4444-4444
   * layout.
   */
  private final static int CARD_NUMBER_DIVIDER_MODULO = 5;
  private final static int CARD_NUMBER_DIVIDER_POSITION = CARD_NUMBER_DIVIDER_MODULO - 1;
  @BindView(R.id.activity_main_FLcontentsplit0)
  LinearLayout mFLsplitcontent0;
  @BindView(R.id.activity_main_FLcontentsplit1)
  LinearLayout mFLsplitcontent1;

  private EdcListAdapter mAdapterEdc;
  private CcTypeListAdapter mAdapterCcType;
  @BindView(R.id.view_detail_debit_p_tvEdc)
  TextView mTvEdcType;

  @BindView(R.id.view_detail_debit_p_tvCardType)
  TextView mTvCardType;

  @BindView(R.id.view_detail_debit_tvPayment)
  TextView mTvPayment;

  @BindView(R.id.view_detail_valNominal)
  EditText mEtNominal_val;
  @BindView(R.id.view_detail_valSurchargeBegin)
  EditText mEtSurcPercen;

  @BindView(R.id.view_detail_valSurcharge)
  EditText mEtSurcVal;
  @BindView(R.id.view_detail_debit_valtotal)
  TextView mEtTotal;
  @BindView(R.id.view_detail_valketerangan)
  EditText mEtNote;
  @BindView(R.id.dialog_jenis_edc_rv)
  RecyclerView mJenisEdcKartu;
  @BindView(R.id.dialog_tipe_kartu_rv)
  RecyclerView mTipeKartu;
  @BindView(R.id.view_fragment_payment_ok)
  Button mBtn_ok;

  @BindView(R.id.view_detail_no_kartu)
  EditText mEtNoKartu;
  @BindView(R.id.view_detail_tvNoKartuOpt)
  TextView mTvNoKartuOpt;
  /**
   * True when the registry value is "1". It makes a card number of at least 4 characters mandatory
   * on save and hides the optional label.
   */
  boolean cardno;
  /**
   * True when the registry value is "1". It makes the track number mandatory on save and hides its
   * optional label.
   */
  boolean trackno;
  private CashAListP mCashAListP;
  private CashListP mCashListP;
  private PossesListP mPossesListP;
  private SalecrcvsP mSaleCrcP;

  private CashA mCashA;
  private Cash mCash;
  private Posses mPosses;
  @BindView(R.id.view_detail_valtrackno)
  EditText mEtTrackno;
  @BindView(R.id.view_detail_tvTracknoOpt)
  TextView mTvTracknoOpt;

  private Reg reg_cardno = new Reg();
  private Reg reg_trackno = new Reg();
  private Context context;
  private Boolean isFirstOpen;

  private List<Cctype> mCcType;
  private List<Edc> mEdcType;
  private List<EdcSurc> mEdcSurc;
  private SaleTrans mSaleTrans;

  private Integer mBranchId;
  /**
   * Both ids stay 0 until a terminal row is tapped. onClickSave reads edc_id 0 as no terminal
   * chosen.
   */
  private Integer edc_cashID = 0;
  private Integer edc_id = 0;
  private Integer mCounter;
  private String mEdcSelected;
  /**
   * Empty until a card type is tapped. onClickSave and the card-type click both refuse to go on
   * while it is empty.
   */
  private String mSelectedCctype = "";
  private String mSurcExp = "";
  private String mPayment = "";
  private String mTypeCardSelected;
  /**
   * Decimal places used to round the surcharge and MDR amounts. It comes from the ROUND registry
   * entry and falls back to 0.
   */
  private int roundVal = 0;
  @BindColor(R.color.primary)
  int primary;
  @BindColor(R.color.primary_text)
  int primary_text;
  @BindColor(R.color.icons)
  int white;

  /**
   * Because the subscription is sticky, a sale posted before this fragment registers is still
   * delivered when it registers. The nominal field is filled only when the sale has detail lines.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void getSaleTrans(PopulateSaleEvent populateSaleEvent) {
    mSaleTrans = populateSaleEvent.getSaleTrans();
    if (!mSaleTrans.getListDetail().isEmpty()) {
      mEtNominal_val.setText(Currency
          .formatCurrency(mSaleTrans.getMaster().getTotal(), "#,###.##"));
    }
  }

  /**
   * Only status 2 has any effect, through pageSelected.
   */
  @Subscribe
  public void getPageStatus(SyncStatusEvent pageStatusEvent) {
    pageSelected(pageStatusEvent.syncStat);
  }

  /**
   * Sticky, so the method chosen on an earlier screen arrives when the fragment registers. It sets
   * the header, reads the branch id from preferences (default 0) and fills the terminal list. A
   * SQLException is only printed.
   */
  @Subscribe(sticky = true)
  public void mPaymentMethod(PaymentInvoiceEvent paymentInvoiceEvent) {
    mPayment = paymentInvoiceEvent.getmPaymentmethod();
    // "DC" and "CC" map to fixed labels, and any other code is shown as it is.
    mTvPayment.setText(mPayment.equals("DC")?"Pembayaran Kartu Debit":mPayment.equals("CC")?"Pembayaran Kartu Kredit":mPayment);
    mBranchId = PreferenceManager.getDefaultSharedPreferences(getActivity())
        .getInt(getResources().getString(R.string.pref_branch), 0);
    try {
      mEdcType = EdcDao.getEdcDao().getEdc(mBranchId);
    }catch (SQLException e){
      e.printStackTrace();
    }
    mAdapterEdc = new EdcListAdapter(getActivity());
    mAdapterEdc.generate(mEdcType);
    mJenisEdcKartu.setAdapter(mAdapterEdc);


  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_debit_fragment_p, container, false);
    // Views must be bound before registering, because sticky events delivered on register write
    // straight into mEtNominal_val, mTvPayment and mJenisEdcKartu.
    ButterKnife.bind(this, view);
    context = getActivity();

    // EventBus throws if the same subscriber registers twice, so the check keeps a recreated view
    // from failing.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // initPresenters must run before initViews, which calls the presenters right away.
    initListener();
    initPresenters();
    initViews();
    return view;
  }

  @Override
  public void onDestroyView() {
    // Pairs with the register in onCreateView, so events no longer reach views that have been torn
    // down.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }


  /**
   * Both lists use two-column grids with nested scrolling off, so they scroll with the enclosing
   * layout.
   */
  private void initListener() {
    mJenisEdcKartu.setHasFixedSize(true);
    mJenisEdcKartu.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    mJenisEdcKartu.setNestedScrollingEnabled(false);
    mTipeKartu.setHasFixedSize(true);
    mTipeKartu.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    mTipeKartu.setNestedScrollingEnabled(false);
  }


  /**
   * Loads the active session and its cash record, which saveTransaction later uses for ids and
   * session code. It also reads three registry values that control validation and rounding.
   */
  private void initViews() {
    mPosses = mPossesListP.getActivePosses();
    Long posses_id = mPosses.getId();
    mCash = mCashListP.getActiveCash(posses_id);

    try {
      reg_cardno = RegDao.getInstance().getRegPosCardno();
      reg_trackno = RegDao.getInstance().getRegPosTrackno();
      com.galdenix.bee.beebl.model.Reg reg_rounding = com.galdenix.bee.beebl.dao.RegDao.getInstance().readByCode("ROUND");
      // A missing ROUND entry or an empty value gives 0, and "2" gives 2. Any exception here is
      // only printed, so roundVal keeps 0.
      roundVal = reg_rounding == null ? 0 : reg_rounding.getValue().isEmpty() ? 0 : Integer.parseInt(reg_rounding.getValue());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // If the registry entry is null the field stays optional. Only the exact value "1" makes it
    // required.
    cardno = reg_cardno == null ? false : reg_cardno.getValue().equals("1");
    trackno = reg_trackno == null ? false : reg_trackno.getValue().equals("1");
    mTvNoKartuOpt.setVisibility(cardno ? View.GONE : View.VISIBLE);
    mTvTracknoOpt.setVisibility(trackno ? View.GONE : View.VISIBLE);
  }

  private void initPresenters() {
    mPossesListP = new PossesListP(this);
    mCashAListP = new CashAListP(this);
    mCashListP = new CashListP(this);
    mSaleCrcP = new SalecrcvsP(this);
    this.mCashA = new CashA();

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void deployItem(List<Saled> saleds) {

  }

  @Override
  public void loadItem(List<Cash> cash) {

  }

  @Override
  public void deployItemPosses(List<Posses> posses) {

  }

  @Override
  public void deployItemCash(List<CashA> cashA) {
  }

  @Override
  public void deployItemCash(Map<Long, List<CashA>> cashA) {

  }

  /**
   * Does nothing unless the detail page is showing (status 2) and a card type, a terminal and a
   * payment method are all set. Failed checks only show a toast.
   */
  @OnClick(R.id.view_fragment_payment_ok)

  public void onClickSave() {
    if (InputDebitCardActivity_p.getmStatusPage() == 2 && !mSelectedCctype.isEmpty() && edc_id != 0 && !mPayment.isEmpty()) {
      if (cardno && trackno) {
        // When both fields are required, a card number under 4 characters is reported first. Only
        // a valid card number with an empty track number gets the track message. For example,
        // "123" with any track value shows the card-number toast.
        if (mEtNoKartu.getText().toString().isEmpty() || mEtNoKartu.getText().toString().length() < 4 || mEtTrackno.getText().toString().isEmpty()) {
          if (mEtNoKartu.getText().toString().length() < 4) {
            Toast.makeText(getActivity(), "Pastikan nomor kartu terisi dan Nomor kartu minimal 4 digit !", Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(getActivity(), "Harap pastikan Track No terisi !", Toast.LENGTH_SHORT).show();
          }
        } else {
          doSave();
        }
      } else if (cardno) {
        if (mEtNoKartu.getText().toString().isEmpty() || mEtNoKartu.getText().toString().length() < 4) {
          Toast.makeText(getActivity(), "Pastikan nomor kartu terisi dan Nomor kartu minimal 4 digit !", Toast.LENGTH_SHORT).show();
        } else {
          doSave();
        }

      } else if (trackno) {
        if (mEtTrackno.getText().toString().isEmpty()) {
          Toast.makeText(getActivity(), "Harap pastikan Track No terisi !", Toast.LENGTH_SHORT).show();
        } else {
          doSave();
        }
      } else {
        doSave();
      }
    }
  }

  /**
   * Looks up the surcharge rows for the chosen terminal, card type and method and uses the first
   * row. Both charges are percentages of the sale total, rounded to roundVal places with mode 0
   * (ROUND_UP, away from zero). For example, 2.5 on a total of 33,333 with roundVal 0 gives
   * 833.325, which becomes 834.
   */
  private void doSave() {
    try{
      mEdcSurc = EdcSurcDao.getEdcSurcDao().cariEdc(edc_id, mSelectedCctype, mPayment);
    }catch(SQLException e){
      e.printStackTrace();
    }
    try {
      BigDecimal surcCharge = new BigDecimal(mEdcSurc.get(0).getSurcexp()).multiply(mSaleTrans.getMaster().getTotal()).divide(new BigDecimal(100)).setScale(roundVal, 0);
      // Only the MDR value has commas turned into dots first, so "1,5" is read as 1.5.
      BigDecimal mdrCharge = new BigDecimal(mEdcSurc.get(0).getMdrexp().replaceAll(",",".")).multiply(mSaleTrans.getMaster().getTotal()).divide(new BigDecimal(100)).setScale(roundVal, 0);
      saveTransaction(mEdcSurc.get(0).getMdrexp(),mdrCharge,mEdcSurc.get(0).getSurcexp(),surcCharge,mEdcSurc.get(0).getMdracc_id(),mEdcSurc.get(0).getSurcacc_id());
    } catch (NumberFormatException e) {
      e.printStackTrace();
      ErrorDialogBuilder.getInstance().showDialog(context, "Terjadi kesalahan, silahkan hubungi support kami!\n", e);
    }
  }

  private void saveTransaction(String mdrExp, BigDecimal mdricValue, String surcExp, BigDecimal surcValue, String mdrAccId, String surcAccId){
    BigDecimal amt = new BigDecimal(mEtNominal_val.getText().toString().replaceAll("[Rp,.]+", "").trim());
    // Strips "R", "p" and commas but keeps dots as the decimal point. A display of "102,500.5"
    // becomes 102500.5. This amount is the shown total, which includes the surcharge.
    BigDecimal tot_paid = new BigDecimal(mEtTotal.getText().toString().replaceAll("[Rp,]+", "").trim());
    Long cash_id = this.mCash.getId();
    // An order number is assigned only when the sale has none yet (0), numbered within the current
    // cash session.
    if (mSaleTrans.getMaster().getTrx_ordernum() == 0) {
      mSaleTrans.getMaster().setTrx_ordernum(mCashAListP.getNoOrder(cash_id));
    }

    Long opId = mSaleTrans.getMaster().getOpId().longValue();
    Long cashierId = mSaleTrans.getMaster().getCashierId().longValue();
    Character inOut = 'i';
    boolean autogen = true;
    String keterangan = mEtNote.getText().toString();
    //        MEMASUKKAN DATA PEMBAYARAN KASIR KEMUDIAN POSSES LAST BALANCE
    mCashListP.saveCashSale(tot_paid, cash_id, mCash);
    // Captured before the draft flag is cleared, because it later decides between updating the
    // existing cash-activity row and adding a new one.
    boolean wasDraft = mSaleTrans.getMaster().isDraft();
    mSaleTrans.getMaster().setDraft(false);
    mSaleTrans.getMaster().setTrxDate(new Date());
    mSaleTrans.getMaster().setTotPaid(tot_paid);
    mSaleTrans.getMaster().setTermtype(mPayment.equals("CC") ? "Credit Card" : mPayment.equals("DC") ? "Debit Card" : mPayment);
    mSaleTrans.getMaster().setTotChange(BigDecimal.ZERO);
    // The stored total gains the MDR amount, while totPaid holds the on-screen total that includes
    // the surcharge.
    mSaleTrans.getMaster().setTotal(mSaleTrans.getMaster().getTotal().add(mdricValue));
    mSaleTrans.getMaster().setPosKode(mPosses.getKode_posses());
    mSaleTrans.getMaster().setUploaded(false);
    // The master is saved before its id is read for the card-receipt row and the cash activity
    // below.
    mSaleTrans.Save();
    // Removes the listed punctuation from the card and track numbers. Digits, letters, spaces and
    // '-' dividers are kept.
    mSaleCrcP.addMultipaySalecrc(mPayment,mSelectedCctype,edc_cashID,mEtNoKartu.getText().toString().replaceAll("[(),*#!?/|:;'<>@$%&^=]", ""),keterangan,String.valueOf(tot_paid),mSaleTrans.getMaster().getId(),edc_id,mdrExp,mdricValue,surcExp,surcValue,mdrAccId,surcAccId,mEtTrackno.getText().toString().replaceAll("[(),*#!?/|:;'<>@$%&^=]", ""));
    Long saleId = (long) mSaleTrans.getMaster().getId();
    if (wasDraft) {
      mCashAListP.updateCashA(tot_paid, saleId);
    } else {
      mCashAListP.addCashA(cash_id, opId, cashierId, inOut, tot_paid, autogen, "sale", saleId, mCashA);
    }
    Long posses_id = mPossesListP.getIdActivePosses();
    isFirstOpen = PreferenceManager.getDefaultSharedPreferences(context)
        .getBoolean(getResources().getString(R.string.first_open), false);
    // Both branches update the session totals the same way. The first-open branch also clears the
    // flag so later sales skip it.
    if (isFirstOpen) {
      mPossesListP.generateTotalFirstOpen(tot_paid, posses_id,mPosses);
      PreferenceManager.getDefaultSharedPreferences(context)
          .edit()
          .putBoolean(getResources().getString(R.string.first_open), false)
          .apply();
    } else {
      mPossesListP.generateTotalFirstOpen(tot_paid, posses_id,mPosses);
    }

    if(InvoiceFragment_p.getIsDraftPresent()){
      InvoiceFragment_p.setIsDraftPresent(false);
    }


    // Sticky, so the invoice screen opened next still receives the saved master even if it
    // registers after this post.
    EventBus.getDefault().postSticky(new SaleEvent(mSaleTrans.getMaster()));
    mCounter = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(getResources().getString(R.string.counting), 0);

    // A running count of completed sales, kept in default preferences across launches.
    mCounter = mCounter+1;
    PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putInt(getResources().getString(R.string.counting),
                    mCounter)
            .apply();
    Log.i("SALETRANS", "PEMBAYARAN Debit SUKSES");
    startActivity(IntentChooser.getPembayaranInvIntentP(getActivity()));
    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    // Finishing the host activity means Back cannot return to this completed payment.
    getActivity().finish();
  }

  @Override
  public void deploySalecrcvs(List<Salecrcvs> saleAccs) {

  }

  /**
   * Rewrites the field when its shape is off, keeping at most 16 digits with a divider after every
   * four. Because s.replace fires this callback again, the rewritten text must pass isInputCorrect
   * or the rewrite would repeat.
   */
  @OnTextChanged(value=R.id.view_detail_no_kartu, callback= OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  protected void onCardNumberTextChanged(Editable s) {
    if (!Utils.isInputCorrect(s, CARD_NUMBER_TOTAL_SYMBOLS, CARD_NUMBER_DIVIDER_MODULO, CARD_NUMBER_DIVIDER)) {
      s.replace(0, s.length(), Utils.concatString(Utils.getDigitArray(s, CARD_NUMBER_TOTAL_DIGITS), CARD_NUMBER_DIVIDER_POSITION, CARD_NUMBER_DIVIDER));
    }

  }

  /**
   * Goes back from the detail panel (status 2) to the selection lists and hides the OK button. Any
   * other status is ignored.
   */
  public void pageSelected(Integer status_page){
    if(status_page == 2){
      mFLsplitcontent0.setVisibility(View.VISIBLE);
      mFLsplitcontent1.setVisibility(View.GONE);
      mBtn_ok.setVisibility(View.GONE);
      InputDebitCardActivity_p.setmStatusPage(1);
    }

  }

  /**
   * Shows the branch's EDC terminals. It keeps each bound holder by position so a click can clear
   * the highlight on every row before marking the tapped one.
   */
  public class EdcListAdapter extends RecyclerView.Adapter<EdcListAdapter.ViewHolder> {
    private HashMap<Integer, ViewHolder> mEdcListViewHolder = new HashMap<>();
    private List<Edc> mEdcList = new ArrayList<>();
    Context context;

    public EdcListAdapter(Context context) {
      this.context = context;
    }

    public void generate(List<Edc> edcs) {
      // Stores the caller's list itself, not a copy, so clear() also empties the list held in
      // mEdcType.
      this.mEdcList = edcs;
      notifyDataSetChanged();
    }

    public void clear() {
      mEdcList.clear();
      notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.edc_adapter, parent, false);
      return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      Edc edc = mEdcList.get(position);
      holder.mTvEdc.setText(edc.getName());
      // The id and cash id are written into hidden text views so onClick can parse them back with
      // Integer.valueOf.
      holder.mTvEdcId.setText(edc.getId()+"");
      holder.mTvEdcCashId.setText(edc.getCash_id()+"");
      // A holder reused for another position stays in the map under its old key as well. Resetting
      // every entry on click still covers it.
      mEdcListViewHolder.put(position, holder);
    }


    @Override
    public int getItemCount() {
      return mEdcList.size();
    }

    class ViewHolder  extends RecyclerView.ViewHolder{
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

      @OnClick(R.id.edc_Ln)
      public void onClick(){
        for(HashMap.Entry mapElement : mEdcListViewHolder.entrySet()){
          ViewHolder layout = (ViewHolder) mapElement.getValue();
          layout.mEdcRootLayout.setBackgroundResource(R.drawable.custom_whitebutton);
          layout.mTvEdc.setTextColor(primary_text);
        }
        mEdcRootLayout.setBackgroundResource(R.drawable.custom_redbutton);
        mTvEdc.setTextColor(white);
        mEdcSelected = mTvEdc.getText().toString();
        edc_id = Integer.valueOf(mTvEdcId.getText().toString());
        edc_cashID = Integer.valueOf(mTvEdcCashId.getText().toString());
        try{
          mCcType = CctypeDao.getCctypeDao().getCctypeAll(edc_id,mPayment);
        }catch(SQLException e){
          e.printStackTrace();
        }
        if (mCcType != null){
          // A new adapter means no card type starts highlighted.
          mAdapterCcType = new CcTypeListAdapter(getActivity());
          mAdapterCcType.generate(mCcType);
          mTipeKartu.setAdapter(mAdapterCcType);
        }
      }
    }
  }

  /**
   * Shows the card types for the chosen terminal, and uses the same position-to-holder map for
   * single-selection highlighting as the terminal list.
   */
  public class CcTypeListAdapter extends RecyclerView.Adapter<CcTypeListAdapter.ViewHolder> {
    private HashMap<Integer, ViewHolder> mCcTypeListViewHolder = new HashMap<>();
    private List<Cctype> mCcTypeList = new ArrayList<>();
    Context context;

    public CcTypeListAdapter(Context context) {
      this.context = context;
    }

    public void generate(List<Cctype> ccTypes) {
      this.mCcTypeList = ccTypes;
      notifyDataSetChanged();
    }

    public void clear() {
      mCcTypeList.clear();
      notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cc_type_adapter, parent, false);
      return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      Cctype cctype = mCcTypeList.get(position);

      // The description is shown to the user, while the code goes into a second view that onClick
      // reads as mSelectedCctype.
      holder.mTvCCType.setText(cctype.getCctypedesc());
      holder.mTvCctype.setText(cctype.getCctype());
      mCcTypeListViewHolder.put(position, holder);
    }


    @Override
    public int getItemCount() {
      return mCcTypeList.size();
    }

    class ViewHolder  extends RecyclerView.ViewHolder{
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

      @OnClick(R.id.cc_type)
      public void onClick(){
        for(HashMap.Entry mapElement : mCcTypeListViewHolder.entrySet()){
          ViewHolder layout = (ViewHolder) mapElement.getValue();
          layout.mRootLayout.setBackgroundResource(R.drawable.custom_whitebutton);
          layout.mTvCCType.setTextColor(primary_text);
        }
        mRootLayout.setBackgroundResource(R.drawable.custom_redbutton);
        mTvCCType.setTextColor(white);
        mTypeCardSelected = mTvCCType.getText().toString();
        mSelectedCctype = mTvCctype.getText().toString();

        if (!mSelectedCctype.isEmpty() && edc_id != 0) {
          try {
            // A lookup failure is only printed, so mSurcExp keeps its earlier value. That value
            // starts as "", which then fails to parse below.
            mSurcExp = EdcSurcDao.getEdcSurcDao().cariEdcSurcexp(edc_id, mSelectedCctype,mPayment);
          } catch (Exception e) {
            e.printStackTrace();
          }
          BigDecimal surcPercen;
          try {
            surcPercen = new BigDecimal(mSurcExp);
          } catch (NumberFormatException | NullPointerException ex) {
            ErrorDialogBuilder.getInstance().showDialog(context, "Terjadi kesalahan, silahkan hubungi support kami!\n", ex);
            return;
          }
          mEtSurcPercen.setText(Currency.formatCurrency(surcPercen, "#,###.##") + " %");
          // Uses the same formula and rounding as doSave. For example, 2.5 on a total of 100,000
          // with roundVal 0 gives a surcharge of 2,500 and a total of 102,500, which
          // saveTransaction later parses back as the paid amount.
          mEtSurcVal.setText(Currency.formatCurrency(new BigDecimal(mSurcExp).multiply(mSaleTrans.getMaster().getTotal()).divide(new BigDecimal(100)).setScale(roundVal, 0), "#,###.##"));
          mEtTotal.setText(Currency.formatCurrency(mSaleTrans.getMaster().getTotal().add(new BigDecimal(mSurcExp).multiply(mSaleTrans.getMaster().getTotal()).divide(new BigDecimal(100)).setScale(roundVal, 0)), "#,###.##"));
          mBtn_ok.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
          mBtn_ok.setEnabled(true);
          mFLsplitcontent0.setVisibility(View.GONE);
          mFLsplitcontent1.setVisibility(View.VISIBLE);
          mTvEdcType.setText(mEdcSelected);
          mTvCardType.setText(mTypeCardSelected);
          mBtn_ok.setVisibility(View.VISIBLE);
          // Status 2 unlocks onClickSave and lets a SyncStatusEvent with status 2 return to the
          // lists.
          InputDebitCardActivity_p.setmStatusPage(2);
        }
      }
    }
  }



}
