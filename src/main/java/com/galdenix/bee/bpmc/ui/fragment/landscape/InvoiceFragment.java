/*
 * Shows the sale transaction held by the shared InvoiceListP singleton as a list of lines with
 * subtotal, tax, discount, rounding and total. From it the user can pay the sale, store it as a
 * draft, swap in a stored draft or cancel it. Data arrives two ways: the presenter calls
 * deployItem after each change, and EventBus subscribers react to member, table, customer-id,
 * privilege and draft-selection events, several of them sticky. onCreateView binds the views,
 * registers on the bus and creates the presenters; every handler relies on that having happened.
 * The master discount value and symbol travel through the default SharedPreferences keys discVal
 * and discSymbol, which the cancel, negative-total and draft-member resets put back to "0" and "".
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.services.cognitoidentity.model.ResourceNotFoundException;
import com.galdenix.bee.beebl.calc.PromoCalc;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.ItemAddOnDao;
import com.galdenix.bee.beebl.dao.ItemTaxDao;
import com.galdenix.bee.beebl.dao.PromoDao;
import com.galdenix.bee.beebl.list.ListPromoBonus;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.listener.DialogListener;
import com.galdenix.bee.bpmc.regevent.AddItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.AntrianMejaEvent;
import com.galdenix.bee.bpmc.regevent.DeleteItemAddOnInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.DeleteItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.DetailDraftEvent;
import com.galdenix.bee.bpmc.regevent.DiskonMasterEvent;
import com.galdenix.bee.bpmc.regevent.EditItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.GetIdCustEvent;
import com.galdenix.bee.bpmc.regevent.ItemAddOnEvent;
import com.galdenix.bee.bpmc.regevent.MasterDiskonEvent;
import com.galdenix.bee.bpmc.regevent.NoOrderEvent;
import com.galdenix.bee.bpmc.regevent.PrivilegeEvent;
import com.galdenix.bee.bpmc.regevent.RefreshDraftEvent;
import com.galdenix.bee.bpmc.regevent.ReloadSaledPriceEvent;
import com.galdenix.bee.bpmc.ui.activity.landscape.MainActivity;
import com.galdenix.bee.bpmc.ui.adapter.InvoiceListAdapter;
import com.galdenix.bee.bpmc.ui.config.PrivilegeConfig;
import com.galdenix.bee.bpmc.ui.custom.CounterEngine;
import com.galdenix.bee.bpmc.ui.dialog.BonusDialogFragment;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.InputCustomerNameDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.NomorMejaDialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CashAListP;
import com.galdenix.bee.bpmc.ui.presenter.CashListP;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.DraftListP;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.view.CashAI;
import com.galdenix.bee.bpmc.ui.view.CashI;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.DraftI;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter view interfaces so each presenter built in initPresenter can call back
 * into this fragment. Of the interface callbacks shown, only deployItem and onDismiss have bodies;
 * the others are empty.
 */
public class InvoiceFragment extends Fragment implements InvoiceI, CashAI, CashI, PossesI, OperatorI, CashierI, DraftI, DialogListener {

    /**
     * Every view field is filled by ButterKnife.bind in onCreateView and is null before that call,
     * so subscriber methods and click handlers depend on onCreateView having run first.
     */
    @BindView(R.id.fragment_invoice_rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_invoice_tvNoOrder)
    TextView mTvNoOrder;
    @BindView(R.id.fragment_invoice_tvLabelValueNoTrx)
    TextView mTvValueNotrx;
    @BindView(R.id.fragment_invoice_btnDraft)
    LinearLayout mBtnDraft;
    @BindView(R.id.fragment_invoice_btnBayar)
    TextView mBtnBayar;
    @BindView(R.id.fragment_invoice_btnBatal)
    TextView mBtnBatal;
    @BindView(R.id.fragment_invoice_tvSubtotal)
    TextView mTvSubtotal;
    @BindView(R.id.fragment_invoice_tvSubtotalLbl)
    TextView mTvSubtotalLbl;
    @BindView(R.id.fragment_invoice_tvTotal)
    TextView mTvTotal;
    @BindView(R.id.fragment_invoice_tvPajak)
    TextView mTvPajak;
    @BindView(R.id.fragment_invoice_tvPajakLbl)
    TextView mTvPajakLbl;
    @BindView(R.id.fragment_img_member)
    ImageView mImageView;
    @BindView(R.id.fragment_invoice_tvLabelMember)
    TextView mTvMemberName;
    @BindView(R.id.fragment_invoice_vDraggable)
    View mVDraggable;
    @BindView(R.id.fragment_invoice_tvDiskon)
    TextView mTvDiskon;
    @BindView(R.id.fragment_invoice_tvDiskonMaster)
    TextView mTvDiskonMaster;
    @BindView(R.id.fragment_invoice_tvDiskonMasterLbl)
    TextView mTvDiskonMasterLbl;
    @BindView(R.id.fragment_invoice_ivDraft)
    ImageView mIvDraft;
    @BindView(R.id.fragment_invoice_tvRounding)
    TextView mTvRounding;
    @BindView(R.id.fragment_invoice_tvRoundingLbl)
    TextView mTvRoundingLbl;
    @BindView(R.id.fragment_invoice_clMain)
    ConstraintLayout mClMain;
    @BindView(R.id.fragment_invoice_llBonus)
    LinearLayout mLlBonus;
    @BindView(R.id.fragment_invoice_ivDetail)
    ImageView mIvDetail;
    @BindView(R.id.fragment_invoice_llDetailTotal)
    LinearLayout mLlDetailTotal;
    @BindView(R.id.fragment_invoice_tvBonus)
    TextView mTvBonus;
    @BindView(R.id.fragment_invoice_clTotal)
    ConstraintLayout mClTotal;

    /**
     * Colour and string resources bound together with the views; mCustName and mCustTable are the
     * values the mKeyChooseCust preference is compared against in isAntrianCustomer and
     * isAntrianTable.
     */
    @BindColor(R.color.primary)
    int mCPrimary;
    @BindColor(R.color.white)
    int mCWhite;
    @BindString(R.string.cust_name)
    String mCustName;
    @BindString(R.string.cust_table)
    String mCustTable;
    @BindString(R.string.pref_util_lpChoose_Cust)
    String mKeyChooseCust;

    /**
     * Same object as InvoiceListP.getInstance(). The transaction it returns from getSaleTrans is
     * shared with anything else using the singleton, including PromoAsync, which reads it on a
     * background thread.
     */
    private InvoiceListP mInvoiceListP;
    private InvoiceListAdapter mInvoiceAdapter;
    private RelativeLayout.LayoutParams params;

    private View view;
    private View mainView;
    private String no_trx;
    /**
     * Tax string of the line being reloaded in onMemberChange; it is set to empty when the Bp is
     * neither taxed nor tax-inclusive, and null lookups are turned into empty before use.
     */
    private String tax;
    private String discSymb;
    /**
     * Master discount symbol, reloaded from the discSymbol preference on every deployItem and
     * passed with mDiscMasterVal to every submit and DiskonMasterEvent.
     */
    private String mDiscMasterSymbol;
    /**
     * Last non-empty value delivered by an AntrianMejaEvent; used as the customer name when a
     * draft or sale is submitted from a table dialog's OK button.
     */
    private String mNoMeja;
    /**
     * Current Bp, replaced on every AddMemberList event and handed to the adapter through setmBp;
     * it starts as an empty Bp until defaultMember posts the branch default.
     */
    private Bp mBp = new Bp();

    /**
     * Price of the line being reloaded in onMemberChange, looked up by item code and the Bp's
     * price level.
     */
    private BigDecimal price;
    private Intent uploadIntent;
    private Cashier cashier;
    private Operator operator;
    private Handler handler;
    private CashAListP mCashAListP;
    private CashListP mCashListP;
    private PossesListP mPossesListP;
    private OperatorListP mOperatorListP;
    private CashierListP mCashierListP;
    /**
     * Ids of the active posses, cash and cashier, read once in initViews; mCashActive keys every
     * getNoOrder call that decides the order number shown and stored on the master.
     */
    private long mCashActive, mPossesActive, mCashierActive;
    /**
     * Start from the PrivilegeConfig checks made when the fragment is created, and are overwritten
     * whenever onPrivilege receives a matching PrivilegeEvent.
     */
    private Boolean mEditPrice = PrivilegeConfig.getInstance().hasAccess("845005", "PRICE_EDIT");
    private Boolean mEditDisc = PrivilegeConfig.getInstance().hasAccess("845005", "DISC");
    private Context context;
    private Item mItemTemp = new Item();
    private List<Item> mSelectedItem = new ArrayList<>();
    private List<SaleAddOnD> mSaleAddonDList = new ArrayList<>();

    /**
     * Shared by showDialogDraftByName and showDialogKonfirmasiNamaCust. Each call builds a fresh
     * dialog into this field, and the button handlers read the field rather than a captured local.
     */
    private MaterialDialog mNamaPemesanDialog;
    private boolean isAllowNext = false;
    /**
     * True after a stored draft has been loaded through showDetailDraft. It decides which branch
     * onBatalClicked takes and is cleared there and in initViews.
     */
    private boolean draft = false;
    private boolean isDiscNominalType = false;
    private boolean isEnableChooseCust = false;
    private boolean isEnableChooseSales = false;
    /**
     * Arms the negative-total dialog in resetSaled. It is cleared when that dialog is shown and
     * set again only once the total rises above zero.
     */
    private boolean isStatusReset = true;
    /**
     * Static, so one value is shared by every instance and exposed through getIsDraftPresent; the
     * draft-save path in onDraftClick and the draft-cancel path in onBatalClicked set it back to
     * false.
     */
    private static boolean isAlreadyDraft = false;
    /**
     * True when the current Bp's name differs from the branch default Bp's name; set in
     * onMemberChange and cleared by resetDraftMember.
     */
    private static boolean isIsAlreadyMember = false;
    private DraftListP mDraftListP;
    /**
     * Set when doBonus shows the bonus dialog and cleared by onDismiss, so repeated taps cannot
     * stack several dialogs.
     */
    private boolean isDialogShowing = false;
    /**
     * Table dialog built by showDialogDraftByTable or showDialogMeja. Their button handlers
     * dismiss whatever this field holds at click time.
     */
    private MaterialDialog dialog;

    /**
     * Cached from the presenter on the first loadData call and not refreshed afterwards.
     */
    private SaleTrans mSaleTrans;
    /**
     * Customer id passed to every submit call. It starts at 0, and getIdCust overwrites it only
     * with non-zero ids, so an event carrying 0 keeps the previous id.
     */
    private Integer idCust = 0;
    private Bp mBpDefault;
    private List<Item> mItemDetail;
    private BottomSheetBehavior bottomSheetBehavior;
    private MaterialDialog mEditSaledItemDialog;
    private Boolean discSymbol = true;

    /**
     * Order numbers compared in showDetailDraft: mEvent is the selected draft's, mNoOrder the one
     * currently displayed.
     */
    private Integer mEvent;
    private Integer mNoOrder;
    /**
     * Kept as text. "0" means no master discount, and callers test it with equals("0"), so a
     * stored "0.00" would count as a discount. It must stay parseable by new BigDecimal.
     */
    private String mDiscMasterVal = "0";

    /**
     * Reads the static draft flag shared by all instances.
     */
    public static boolean getIsDraftPresent() {
        return isAlreadyDraft;
    }

    public static void setIsDraftPresent(boolean isDraft) {
        isAlreadyDraft = isDraft;
    }

    /**
     * Sticky and delivered on the main thread, so a DetailDraftEvent posted before this fragment
     * registers reaches it on registration. Picking the draft whose order number is already on
     * screen only shows an info dialog. Any other draft gets a yes/no confirmation before the
     * current transaction is replaced by it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showDetailDraft(final DetailDraftEvent event) {
        mEvent = event.getSale().getTrx_ordernum();
        // Parses the order number displayed in mTvNoOrder. That text is set from String.valueOf of
        // an order number, e.g. "12", and the result is compared with the draft's Integer using
        // equals.
        mNoOrder = Integer.valueOf(mTvNoOrder.getText().toString());
        // A draft without an order number never matches and always goes to the confirmation
        // dialog.
        if (mEvent != null && mEvent.equals(mNoOrder)) {
            DialogBuilder.showInfoDialog(getActivity(), "Informasi", "Draft Ini Telah Dipilih");
        } else {

            final MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi", "Apakah Anda Yakin Untuk Pindah Draft ?");
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    // Order matters: the transaction is renewed and its detail cleared before
                    // getSaledDraft loads the draft's lines, so the draft is loaded into an empty
                    // transaction. The draft's order number then replaces the displayed one.
                    mInvoiceListP.getSaleTrans().New();
                    mInvoiceListP.clearDetail();
                    mInvoiceListP.getSaledDraft(event.getSale());
                    mTvNoOrder.setText(String.valueOf(event.getSale().getTrx_ordernum()));
                    // Promos are regenerated for the loaded lines, and RefreshDraftEvent tells any
                    // draft-list subscriber to reload. The draft flag set next makes the cancel
                    // button discard this draft instead of a new sale.
                    PromoCalc.getInstance().generatePromo();
                    EventBus.getDefault().post(new RefreshDraftEvent());
                    draft = true;
                    // Looks for the channel whose id equals the draft's channel_id and loads it in
                    // MainActivity. If several entries share that id, each match is loaded in
                    // turn, so the last one wins.
                    for(int i=0;i<((MainActivity)getActivity()).getmListChannel().size();i++){
                        if (((MainActivity)getActivity()).getmListChannel().get(i).getId().intValue() == mInvoiceListP.getSaleTrans().getMaster().getChannel_id()){
                            ((MainActivity)getActivity()).loadChannel(i);
                        }
                    }

                    Bp bp = new Bp();
                    // If the lookup throws, bp stays the new empty Bp created above, and that
                    // empty Bp is what gets posted.
                    try {
                        bp = BpDao.getBpDao().readBpByID(event.getSale().getId_cust());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    // Customer text stored on the loaded draft's master; getMeja stores it in
                    // mNoMeja and shows it through MainActivity when it is not empty.
                    String cust = mInvoiceListP.getSaleTrans().getMaster().getCust();

                    // Posted sticky, so onMemberChange here applies the draft's Bp at once and a
                    // subscriber registering later still receives both events.
                    EventBus.getDefault().postSticky(new AddMemberList(bp));
                    EventBus.getDefault().postSticky(new AntrianMejaEvent(cust));
                }
            });

            dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
        }

        // Refers to the dialog field, not the local confirmation dialog declared in the branch
        // above, so it affects a table dialog left from an earlier call.
        if (dialog!=null) {
            dialog.setCanceledOnTouchOutside(false);

        }
    }

    /**
     * Sticky, so the last AddMemberList is delivered on registration. It applies a newly chosen Bp
     * in order: adapter and name label, republished id, member icon and flag, id and name on the
     * master, then a price and tax reload of every line for the Bp's price level.
     */
    @Subscribe(sticky = true)
    public void onMemberChange(AddMemberList list) {

        mBp = list.getmBp();
        mInvoiceAdapter.setmBp(mBp);
        mTvMemberName.setText(mBp.getNama());
        String branchCustName = "";

        // Name of the default branch Bp, used to tell the default apart from a chosen member. If
        // the lookup throws, the name stays empty and any Bp with a non-empty name counts as a
        // member.
        try {
            branchCustName = BpDao.getBpDao().getDefaultBPBranch().getNama();
        } catch (SQLException e) {
            branchCustName = "";
            e.printStackTrace();
        }

        // Posted sticky so getIdCust, here and in later subscribers, picks up the id; getIdCust
        // ignores an id of 0.
        EventBus.getDefault().postSticky(new GetIdCustEvent(mBp.getId()));

        // A name equal to the default Bp's means no member is chosen: bpm_icon_pencil background
        // and flag false. Any other name gets bpm_icon_close and flag true.
        if (branchCustName.equals(mBp.getNama())) {
            isIsAlreadyMember = false;
            try {
                mImageView.setBackground(getResources().getDrawable(R.drawable.bpm_icon_pencil));
            } catch (ResourceNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            isIsAlreadyMember = true;
            mImageView.setBackground(getResources().getDrawable(R.drawable.bpm_icon_close));
        }

        // Stored on the master immediately, so later submits carry this Bp even when the
        // transaction has no lines yet.
        mInvoiceListP.getSaleTrans().getMaster().setId_cust(mBp.getId());
        mInvoiceListP.getSaleTrans().getMaster().setCust(mBp.getNama());

        // All four branches fetch the same price by item code and Integer.valueOf of pricelvl_id.
        // They differ only in tax, which comes from ItemTaxDao unless the Bp is neither taxed nor
        // tax-inclusive, in which case it is empty.
        if (mInvoiceListP.getSaleTrans().getListDetail().size() != 0) {
            for (int i = 0; i < mInvoiceListP.getSaleTrans().getListDetail().size(); i++) {
                try {
                    if (mBp.getSaleistaxed() && mBp.getSaletaxinc()) {
                        price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem(), Integer.valueOf(mBp.getPricelvl_id()));
                        tax = ItemTaxDao.getItemTaxDao().getItemTaxItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem());
                    } else if (mBp.getSaletaxinc()) {
                        price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem(), Integer.valueOf(mBp.getPricelvl_id()));
                        tax = ItemTaxDao.getItemTaxDao().getItemTaxItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem());
                    } else if (mBp.getSaleistaxed()) {
                        price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem(), Integer.valueOf(mBp.getPricelvl_id()));
                        tax = ItemTaxDao.getItemTaxDao().getItemTaxItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem());
                    } else if (!mBp.getSaleistaxed() && !mBp.getSaletaxinc()) {
                        price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem(), Integer.valueOf(mBp.getPricelvl_id()));
                        tax = "";
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                }

                Item newItem = mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem();
                // A draft master keeps the line prices it was stored with; only the tax string is
                // refreshed for its lines.
                if (!mInvoiceListP.getSaleTrans().getMaster().isDraft() ){
                    newItem.setPrice(price);
                }

                // Null tax becomes empty before the line is republished; one ReloadSaledPriceEvent
                // is posted per line.
                newItem.setTax(tax == null ? "" : tax);
                EventBus.getDefault().post(new ReloadSaledPriceEvent(newItem));

                // Scheduled inside the line loop. With 3 lines and discVal "10", three delayed
                // runs are queued, and each posts a DiskonMasterEvent for all 3 lines with
                // BigDecimal 10, mDiscMasterSymbol and a zero last argument.
                if (!mDiscMasterVal.equals("0")) {

                    // reapply the master discount once the reloaded prices have been processed
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {

                                    for (Saled s : mInvoiceListP.getSaleTrans().getListDetail()) {
                                        Item newItem = s.getItem();
                                        EventBus.getDefault().post(new DiskonMasterEvent(newItem, new BigDecimal(mDiscMasterVal), mDiscMasterSymbol, BigDecimal.ZERO));
                                    }
                                }
                            },


                            200);
                }
            }
        }
    }

    /**
     * Reacts to a newly added line. When checkPromoMinAmtApplied returns false and a master
     * discount is set, a DiskonMasterEvent is posted for every line, new one included.
     */
    @Subscribe

    public void LoadItem(AddItemInvoiceEvent event) {
        if (!mInvoiceListP.checkPromoMinAmtApplied()) {
            if (!mDiscMasterVal.equals("0")) {
                for (Saled s : mInvoiceListP.getSaleTrans().getListDetail()) {
                    Item newItem = s.getItem();
                    EventBus.getDefault().post(new DiskonMasterEvent(newItem, new BigDecimal(mDiscMasterVal), mDiscMasterSymbol, BigDecimal.ZERO));
                }
            }
        }
    }

    /**
     * Empty values are ignored, so the previous table or name stays in mNoMeja. Otherwise the
     * value becomes the master's customer and MainActivity's displayed name; the skip buttons post
     * "CASH" here to set the customer before submitting.
     */
    @Subscribe

    public void getMeja (AntrianMejaEvent event){

        if (!event.getMeja().isEmpty()) {
            mInvoiceListP.getSaleTrans().getMaster().setCust(event.getMeja());
            mNoMeja = event.getMeja();

            ((MainActivity)getActivity()).setCustName(mNoMeja);

        }

    }


    /**
     * Keeps the last non-zero customer id for the submit calls.
     */
    @Subscribe

    public void getIdCust(GetIdCustEvent event){

        if(event.getIdcust() !=0){
            idCust = event.getIdcust();
        }

    }


    /**
     * Type "DISC" or "PRICE_EDIT" updates one flag and "ALL" updates both; any other type changes
     * nothing.
     */
    @Subscribe

    public void onPrivilege(PrivilegeEvent event) {
        if (event.getTypePrivilege().equals("DISC")) {
            mEditDisc = event.getGranted();
        } else if (event.getTypePrivilege().equals("PRICE_EDIT")) {
            mEditPrice = event.getGranted();
        }

        if (event.getTypePrivilege().equals("ALL")) {
            mEditDisc = event.getGranted();
            mEditPrice = event.getGranted();
        }

    }

    /**
     * Inflates and binds the layout, then sets up state in a fixed order: bus registration,
     * presenters, views, a fresh transaction on the first channel, the default member, and finally
     * the transaction number.
     */
    @Nullable
    public View onCreateView(final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup,
                             @Nullable final Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.fragment_invoice, viewGroup, false);
        // Views are bound before registering because sticky subscribers such as showDetailDraft
        // and onMemberChange touch them as soon as their events are delivered.
        ButterKnife.bind(this, v);

        context = getActivity();
        // The isRegistered check keeps a re-created view from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        view = v;

        // initPresenter must run before initViews, which reads the active operator, cashier,
        // posses and cash through those presenters and builds the adapter around mInvoiceListP.
        initPresenter();
        initViews();

        // The shared transaction is renewed and given the first channel in MainActivity's list.
        // defaultMember runs after initViews because its sticky AddMemberList reaches
        // onMemberChange synchronously, and that method uses mInvoiceAdapter.
        mInvoiceListP.getSaleTrans().New();
        mInvoiceListP.getSaleTrans().getMaster().setChannel_id(((MainActivity) getActivity()).getmListChannel().get(0).getId());
        defaultMember();


        CounterEngine.getInstance();

        // Transaction number from CounterEngine, shown in mTvValueNotrx and later passed to every
        // submitSaleTrans call.
        no_trx = CounterEngine.counterNoTrx(getActivity());
        mTvValueNotrx.setText(no_trx);
        return v;
    }

    private void mergeAddOnDetailOrder(List<Item> selectedItem, Saled upSaled) {
        try {
            //delete all selected item addon
            List<Saled> saledAddon = new ArrayList<>();
            if (mSaleTrans.getAddOnTrans() != null) {
                for (SaleAddOnD saleAddOnD : mSaleTrans.getAddOnTrans().getListDetail()) {
                    if (saleAddOnD.getUp_saled().equals(upSaled)) {
                        saledAddon.add(saleAddOnD.getSaled());
                    }
                }
            }
            for (Saled saled : saledAddon) {
                EventBus.getDefault().post(new DeleteItemAddOnInvoiceEvent(upSaled, saled));

            }
            //add again item addon
            EventBus.getDefault().post(new ItemAddOnEvent(upSaled, selectedItem, false));
            if (mInvoiceListP.getSaleTrans().getAddOnTrans() != null) {
                mInvoiceListP.getSaleTrans().mergeAddon();
            }
            mInvoiceListP.getSaleTrans().mergeItemAddon();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the branch default Bp, or the Bp with code "CASH" when there is none, and posts its id
     * and the Bp itself sticky so getIdCust and onMemberChange apply it.
     */
    private void defaultMember() {
        try {
            mBpDefault = BpDao.getBpDao().getDefaultBPBranch();
            if (mBpDefault == null){
                mBpDefault = BpDao.getBpDao().getBpByCode("CASH");
            }

            // If both lookups give null, getId throws, and the general catch below shows the error
            // dialog instead of posting anything.
            EventBus.getDefault().postSticky(new GetIdCustEvent(mBpDefault.getId()));
            EventBus.getDefault().postSticky(new AddMemberList(mBpDefault));

        } catch (SQLException e) {
            // A SQLException is only logged, leaving the member unchanged; every other exception
            // also opens ErrorDialogBuilder's dialog.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorDialogBuilder.getInstance().showDialog(context, "Terjadi kesalahan, silahkan hubungi support kami!\n", e);
        }
    }

    /**
     * Returns the screen to the default Bp and clears the master discount preferences; called
     * after a draft has been stored. It relies on defaultMember having found a Bp, since it reads
     * mBpDefault's name and id.
     */
    private void resetDraftMember() {
        defaultMember();
        mTvMemberName.setText(mBpDefault.getNama());
        mImageView.setBackground(getResources().getDrawable(R.drawable.ic_pen));
        EventBus.getDefault().postSticky(new GetIdCustEvent(mBpDefault.getId()));
        EventBus.getDefault().postSticky(new AddMemberList(mBpDefault));
        // discSymbol "" and discVal "0" are the neutral values deployItem reads back on the next
        // refresh, so the next sale starts without a master discount.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("discSymbol", "")
                .apply();

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("discVal", "0")
                .apply();

        isIsAlreadyMember = false;
    }

    /**
     * Shows the transaction number again each time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        mTvValueNotrx.setText(no_trx);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Detaches from the presenter singleton and the bus. removeAllStickyEvents clears sticky
     * events of every type on the default bus, so a new instance does not receive a stale member,
     * draft, id or order-number event on registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mInvoiceListP.unsubscribe(this);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Reads the active operator and cashier, wires the list, resolves the active posses, then the
     * active cash for that posses, and shows the order number getNoOrder returns for that cash.
     */
    private void initViews() {
        operator = mOperatorListP.getActiveOperator();
        cashier = mCashierListP.getActiveCashier();
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cash lookup needs the posses id, so this order cannot be swapped.
        mPossesActive = mPossesListP.getActivePosses().getId();
        mCashActive = mCashListP.getActiveCash(mPossesActive).getId();
        mCashierActive = mCashierListP.getActiveCashier().getId();

        mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));

        // The adapter receives mBp, still the empty initial Bp at this point; onMemberChange
        // replaces it later through setmBp.
        mInvoiceAdapter = new InvoiceListAdapter(getActivity(), mInvoiceListP, mBp);
        draft = false;
        // Both choose-customer and choose-sales flags are read only here, so a changed preference
        // takes effect with the next created view.
        isEnableChooseCust = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), false);
        isEnableChooseSales = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_util_enable_choose_sales), false);
        mImageView.setBackground(getResources().getDrawable(R.drawable.ic_pen));

        // PromoCalc is prepared off the main thread, and checkButton sets the buttons for the
        // current transaction without waiting for it.
        new PromoAsync().execute();
        checkButton();

    }

    /**
     * Enables pay, draft and cancel together only when isPaymentValid holds, and posts
     * MasterDiskonEvent with the same flag so subscribers learn whether the transaction can be
     * paid. The disabled state also greys the texts and the draft icon.
     */
    void checkButton() {
        if (mInvoiceListP.isPaymentValid()) {

            EventBus.getDefault().post(new MasterDiskonEvent(true));

            mBtnBayar.setEnabled(true);
            mBtnDraft.setEnabled(true);
            mBtnBatal.setEnabled(true);

            mBtnBayar.setBackground(getResources().getDrawable(R.drawable.button_primary));
            mBtnBatal.setBackground(getResources().getDrawable(R.drawable.button_second));
            mBtnDraft.setBackground(getResources().getDrawable(R.drawable.button_second_without_padding));

            mBtnBatal.setTextColor(Color.parseColor("#BF000F"));
            mIvDraft.setColorFilter(Color.parseColor("#BF000F"));
            mBtnBayar.setTextColor(Color.parseColor("#ffffff"));

        } else {

            EventBus.getDefault().post(new MasterDiskonEvent(false));

            mBtnBayar.setEnabled(false);
            mBtnDraft.setEnabled(false);
            mBtnBatal.setEnabled(false);
            mBtnBayar.setBackground(getResources().getDrawable(R.drawable.button_disable));
            mBtnBatal.setBackground(getResources().getDrawable(R.drawable.button_disable));
            mBtnDraft.setBackground(getResources().getDrawable(R.drawable.button_disable_without_padding));

            mBtnBatal.setTextColor(Color.parseColor("#797979"));
            mIvDraft.setColorFilter(Color.parseColor("#797979"));
            mBtnBayar.setTextColor(Color.parseColor("#797979"));
        }
    }

    /**
     * Redraws the list and the tax, discount, subtotal and total labels from the cached
     * transaction. deployItem calls it near its end and then regenerates the adapter again with
     * generateAndFilterAddon.
     */
    private void loadData() {
        if (mSaleTrans == null) {
            mSaleTrans = mInvoiceListP.getSaleTrans();
        }
        Sale master = mSaleTrans.getMaster();
        // Only lines whose item group is not ADDON are shown; see removeItemAddon.
        List<Saled> saledList = removeItemAddon(mSaleTrans.getListDetail());

        mInvoiceAdapter.generate(saledList);
        mInvoiceAdapter.notifyDataSetChanged();

        mTvPajak.setText(Currency.formatCurrency(master.getTaxamt(), "#,###.##"));
        mTvDiskon.setText(Currency.formatCurrency(master.getDiscamt(), "#,###.##"));
        mTvSubtotal.setText(Currency.formatCurrency(master.getSubtotal(), "#,###.##"));
        mTvTotal.setText(Currency.formatCurrency(master.getTotal(), "#,###.##"));
    }

    /**
     * Shows the bonus strip when PromoCalc holds any promo bonus. The loop stops at the first
     * non-BONUS promo, so promoCat is BONUS only if every entry is BONUS. Two BONUS entries with
     * qty 1 and 2 give the item-count text with 3, while any non-BONUS entry gives the generic
     * text, whose format has no placeholder, so the total is ignored.
     */
    private void loadPromo() {
        // Animates the strip's visibility change inside mClTotal.
        TransitionManager.beginDelayedTransition(mClTotal);
        ListPromoBonus listPromoBonus = PromoCalc.getInstance().getListPromoBonus();
        if (listPromoBonus.size() > 0) {
            String promoCat = "BONUS";
            for (ListPromoBonus.PromoBonus listPromoBonu : listPromoBonus) {
                promoCat = listPromoBonu.getPromo().getPromocat();
                if (!listPromoBonu.getPromo().getPromocat().equals("BONUS")) {
                    break;
                }
            }
            mLlBonus.setVisibility(View.VISIBLE);
            mTvBonus.setText(String.format(promoCat.equals("BONUS") ? "Kamu mendapatkan %s item bonus" : "Kamu mendapatkan Promo", getQtyTotalPromo(listPromoBonus)));
        } else {
            mLlBonus.setVisibility(View.GONE);
        }
    }

    /**
     * Sums the qty of every promo bonus; an empty list gives BigDecimal.ZERO.
     */
    private BigDecimal getQtyTotalPromo(ListPromoBonus listPromoBonus) {
        BigDecimal qty = BigDecimal.ZERO;
        for (ListPromoBonus.PromoBonus promo : listPromoBonus) {
            qty = qty.add(promo.getQty());
        }
        return qty;
    }

    /**
     * Keeps lines whose item group is missing or whose group name is not ADDON in any letter case.
     * A line whose group lookup throws is logged and left out of the result.
     */
    private List<Saled> removeItemAddon(List<Saled> list) {
        List<Saled> selectedItem = new ArrayList<>();
        for (Saled saled : list) {
            try {
                Itgrp itgrp = ItgrpDao.getItgrpDao().getById(saled.getItem().getItemgrpId());
                if (itgrp != null) {
                    if (!itgrp.getName().equalsIgnoreCase("ADDON")){
                        selectedItem.add(saled);
                    }

                } else {
                    selectedItem.add(saled);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return selectedItem;
    }

    /**
     * addSubscriber registers this fragment with the singleton so it receives deployItem, and
     * onDestroy reverses that with unsubscribe. The other presenters are created per fragment with
     * this fragment as their view.
     */
    private void initPresenter() {
        InvoiceListP.getInstance().addSubscriber(this);
        mInvoiceListP = InvoiceListP.getInstance();
        mCashAListP = new CashAListP(this);
        mCashListP = new CashListP(this);
        mPossesListP = new PossesListP(this);
        mCashierListP = new CashierListP(this);
        mOperatorListP = new OperatorListP(this);
        mDraftListP = new DraftListP(this);
    }

    /**
     * Compares the mKeyChooseCust preference with the mCustName resource ignoring case;
     * isAntrianTable does the same with mCustTable. Both are consulted only when
     * isEnableChooseCust is set, and if neither matches, that flag alone does not pick a dialog.
     */
    public boolean isAntrianCustomer() {
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(mKeyChooseCust, "").equalsIgnoreCase(mCustName)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isAntrianTable() {
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(mKeyChooseCust, "").equalsIgnoreCase(mCustTable)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Presenter callback after the transaction changes. It reloads the master discount from
     * preferences, redraws amounts, hides the optional rows and shows each only for a positive
     * amount, refreshes the buttons and stores the subtotal. It then runs resetSaled, loadData and
     * loadPromo before regenerating the adapter from saledList.
     */
    @Override
    public void deployItem(List<Saled> saledList) {
        // Defaults "0" and "" apply when nothing has been stored yet, i.e. no master discount.
        mDiscMasterVal = PreferenceManager.getDefaultSharedPreferences(context).getString("discVal", "0");
        mDiscMasterSymbol = PreferenceManager.getDefaultSharedPreferences(context).getString("discSymbol", "");
        // Reattaching the adapter and scrolling to its item count moves the list to its end, where
        // a new line appears.
        mRvContent.setAdapter(mInvoiceAdapter);
        mRvContent.smoothScrollToPosition(mInvoiceAdapter.getItemCount());
        mTvSubtotal.setText(Currency.formatCurrency(mInvoiceListP.getSaleTrans().getMaster().getSubtotal(), "#,###.##"));
        mTvPajak.setText(Currency.formatCurrency(mInvoiceListP.getSaleTrans().getMaster().getTaxamt(), "#,###.##"));
        mTvRounding.setText(Currency.formatCurrency(mInvoiceListP.getSaleTrans().getMaster().getRounding(), "#,###.##"));
        // For a positive discount both branches show the amount rounded to whole units with
        // HALF_UP. A discexp of "10%" with discamt 1234.5 shows 1,235, and so does a plain amount
        // such as "1234.5"; an expression with % somewhere other than the end matches neither
        // branch and the label keeps its old text.
        if (mInvoiceListP.getSaleTrans().getMaster().getDiscamt().compareTo(BigDecimal.ZERO) > 0) {
            if (mInvoiceListP.getSaleTrans().getMaster().getDiscexp().substring(mInvoiceListP.getSaleTrans().getMaster().getDiscexp().length() - 1).equals("%")) {
                mTvDiskonMaster.setText(Currency.formatCurrency(mInvoiceListP.getSaleTrans().getMaster().getDiscamt().setScale(0, RoundingMode.HALF_UP), "#,###.##"));
            } else if (!mInvoiceListP.getSaleTrans().getMaster().getDiscexp().contains("%")) {
                mTvDiskonMaster.setText(Currency.formatCurrency(mInvoiceListP.getSaleTrans().getMaster().getDiscamt().setScale(0, RoundingMode.HALF_UP), "#,###.##"));
            }
        }

        // The total uses formatDefCurrency, while the other amounts use the explicit "#,###.##"
        // pattern.
        mTvTotal.setText(Currency.formatDefCurrency(mInvoiceListP.getSaleTrans().getMaster().getTotal()));

        // All optional rows are hidden first; each is then shown only when its amount is above
        // zero. The subtotal row appears whenever there is a discount or tax.
        mTvDiskonMasterLbl.setVisibility(View.GONE);
        mTvDiskonMaster.setVisibility(View.GONE);
        mTvPajakLbl.setVisibility(View.GONE);
        mTvPajak.setVisibility(View.GONE);
        mTvSubtotal.setVisibility(View.GONE);
        mTvSubtotalLbl.setVisibility(View.GONE);
        mTvRoundingLbl.setVisibility(View.GONE);
        mTvRounding.setVisibility(View.GONE);

        if (mInvoiceListP.getSaleTrans().getMaster().getDiscamt().compareTo(BigDecimal.ZERO) > 0) {
            mTvDiskonMasterLbl.setVisibility(View.VISIBLE);
            mTvDiskonMaster.setVisibility(View.VISIBLE);
            mTvSubtotal.setVisibility(View.VISIBLE);
            mTvSubtotalLbl.setVisibility(View.VISIBLE);

        }

        if (mInvoiceListP.getSaleTrans().getMaster().getTaxamt().compareTo(BigDecimal.ZERO) > 0) {
            mTvPajakLbl.setVisibility(View.VISIBLE);
            mTvPajak.setVisibility(View.VISIBLE);
            mTvSubtotal.setVisibility(View.VISIBLE);
            mTvSubtotalLbl.setVisibility(View.VISIBLE);
        }
        // The draggable handle is hidden only when both discount and tax are exactly zero; a
        // rounding amount alone does not show it.
        if (mInvoiceListP.getSaleTrans().getMaster().getDiscamt().compareTo(BigDecimal.ZERO) == 0 && mInvoiceListP.getSaleTrans().getMaster().getTaxamt().compareTo(BigDecimal.ZERO) == 0) {

            mVDraggable.setVisibility(View.GONE);
        } else {
            mVDraggable.setVisibility(View.VISIBLE);

        }

        // A failure while updating the buttons is logged so the rest of the refresh still runs.
        try {
            checkButton();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mInvoiceListP.getSaleTrans().getMaster().getRounding().compareTo(BigDecimal.ZERO) > 0) {
            mTvRoundingLbl.setVisibility(View.VISIBLE);
            mTvRounding.setVisibility(View.VISIBLE);
        }

        // Stored through string concatenation, so the preference holds BigDecimal.toString of the
        // subtotal.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("subtotal", "" + mInvoiceListP.getSaleTrans().getMaster().getSubtotal())
                .apply();


        // resetSaled checks the fresh total first; loadData and loadPromo then redraw the list and
        // the bonus strip from the same transaction.
        resetSaled();
        loadData();
        loadPromo();
        mInvoiceAdapter.generateAndFilterAddon(saledList);
        mInvoiceAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a negative total. With the flag armed, a total of -500 shows the non-cancelable
     * dialog once and disarms it; later negative totals show nothing until a total above zero
     * re-arms it. A total of exactly zero leaves the flag unchanged.
     */
    private void resetSaled() {
        if (mInvoiceListP.getSaleTrans().getMaster().getTotal().compareTo(BigDecimal.ZERO) < 0 && isStatusReset) {

            MaterialDialog dialog_konfirmasi = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", "Total tidak boleh sampai minus, system akan mereset inputan");
            // Disarmed before the dialog can be answered, so refreshes triggered while it is open
            // do not open another one.
            isStatusReset = false;
            dialog_konfirmasi.setCanceledOnTouchOutside(false);
            dialog_konfirmasi.setCancelable(false);

            final MaterialDialog finalDialog_konfirmasi = dialog_konfirmasi;

            dialog_konfirmasi.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                    // Every line's discount fields are zeroed and discexp emptied, and
                    // EditItemInvoiceEvent is posted once per line for its subscriber to apply the
                    // change.
                    for (Saled saled : mInvoiceListP.getSaleTrans().getListDetail()) {
                        saled.setDisc(BigDecimal.ZERO);
                        saled.setDiscamt(BigDecimal.ZERO);
                        saled.setDisc2amt(BigDecimal.ZERO);
                        saled.setDiscexp("");
                        EventBus.getDefault().post(new EditItemInvoiceEvent(saled));
                    }

                    // Resets both master discount preferences to their neutral values.
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("discSymbol", "")
                            .apply();

                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("discVal", "0")
                            .apply();

                    // Read back right after writing; apply updates the in-memory preferences at
                    // once, so discVal is "0" and parses for the BigDecimal below.
                    mDiscMasterVal = PreferenceManager.getDefaultSharedPreferences(context).getString("discVal", "");
                    mDiscMasterSymbol = PreferenceManager.getDefaultSharedPreferences(context).getString("discSymbol", "");

                    // A zero master discount with symbol "-" is posted per line, or once with a
                    // null item when the transaction has no lines, so the master discount is
                    // cleared in both cases.
                    for (Saled s : mInvoiceListP.getSaleTrans().getListDetail()) {
                        Item newItem = s.getItem();
                        EventBus.getDefault().post(new DiskonMasterEvent(newItem, new BigDecimal(mDiscMasterVal), "-", BigDecimal.ZERO));
                    }

                    if(mInvoiceListP.getSaleTrans().getListDetail().size()==0){
                        EventBus.getDefault().post(new DiskonMasterEvent(null, new BigDecimal(mDiscMasterVal), "-", BigDecimal.ZERO));
                    }
                    finalDialog_konfirmasi.dismiss();

                }
            });

        } else if(mInvoiceListP.getSaleTrans().getMaster().getTotal().compareTo(BigDecimal.ZERO) > 0){
            isStatusReset = true;
        }
    }

    /**
     * Shows BonusDialogFragment with this fragment as its listener, unless one is already open.
     */
    @OnClick(R.id.fragment_invoice_ivDetail)
    public void doBonus() {

        if (!isDialogShowing) {
            BonusDialogFragment dialogFragment = new BonusDialogFragment(this);
            dialogFragment.show(getActivity().getSupportFragmentManager(), "tes");
            isDialogShowing = true;
        }
    }

    /**
     * Starts the activity from IntentChooser.getPilihMember with a slide-in transition.
     */
    @OnClick(R.id.fragment_img_member)
    public void onMemberClick() {
        startActivity(IntentChooser.getPilihMember(getActivity()));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.fragment_invoice_clBersihkanLainnya)
    public void onBarcodeClick() {
        Toast.makeText(getActivity(), "Fitur Barcode Belum Tersedia", Toast.LENGTH_SHORT).show();
    }

    /**
     * Two paths depending on the master's isDraft flag. A loaded draft is stored again after
     * confirmation. A new sale is stored as a draft through the name or table dialogs, depending
     * on the choose-customer settings.
     */
    @OnClick(R.id.fragment_invoice_btnDraft)
    public void onDraftClick() {


        // Set for a master that came from a stored draft, such as one loaded by showDetailDraft.
        if (mInvoiceListP.getSaleTrans().getMaster().isDraft()) {

                final MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi", "Perubahan pada transaksi draft ini akan disimpan, lanjutkan?");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Submits with idCust, the displayed member name and the master discount,
                        // then empties promo bonuses, the transaction, its addon transaction and
                        // the detail list, so the next sale starts empty.
                        mInvoiceListP.submitDraftTrans(idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);
                        PromoCalc.getInstance().getListPromoBonus().clear();
                        mInvoiceListP.getSaleTrans().New();
                        mInvoiceListP.getSaleTrans().getAddOnTrans().New();
                        mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
                        mInvoiceListP.clearDetail();
                        // The order number is fetched again after the store, so the screen shows
                        // what getNoOrder returns once this draft is saved.
                        mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));
                        isAlreadyDraft = false;
                        EventBus.getDefault().post(new RefreshDraftEvent());
                        defaultMember();
                        ((MainActivity) getActivity()).loadChannel(0);
                    }
                });

                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
        } else {
            // New sale: after confirmation the choose-customer settings decide how the draft is
            // named.
            final MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi",
                    "Apakah anda yakin ingin menyimpan transaksi sebagai draft ?");
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    // With choose-customer on, the preference selects the name dialog or the table
                    // dialog. With it off, showDialogDraftByName(false) stores the draft at once
                    // under the member name and resetDraftMember then restores the default Bp.
                    if (isEnableChooseCust) {
                        if (isAntrianCustomer()) {
                            showDialogDraftByName(isEnableChooseCust);

                        } else if (isAntrianTable()) {
                            showDialogDraftByTable(isEnableChooseCust);
                        } else {
                            resetDraftMember();
                        }
                    } else {
                        showDialogDraftByName(isEnableChooseCust);
                        resetDraftMember();
                    }
                    // The name and table dialogs reset the member and master discount from their
                    // save buttons, after the draft has been stored.

                }
            });
            dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * With choose-customer on, payment goes through the name or table dialog, which submits only
     * when the user confirms; otherwise the sale is submitted here directly.
     */
    @OnClick(R.id.fragment_invoice_btnBayar)
    public void onBayarClick() {
        // When the preference matches neither mCustName nor mCustTable, this branch opens no
        // dialog and submits nothing.
        if (isEnableChooseCust) {
            if (isAntrianCustomer()) {
                showDialogKonfirmasiNamaCust(isEnableChooseCust, true);
            } else if (isAntrianTable()) {
                showDialogMeja(isEnableChooseCust, true);
            }
        } else {
            // Last character of discexp: "10%" gives "%" and "5000" gives "0"; a null discexp
            // gives an empty symbol.
            String discSymb = mInvoiceListP.getSaleTrans().getMaster().getDiscexp() != null ? mInvoiceListP.getSaleTrans().getMaster().getDiscexp().substring(mInvoiceListP.getSaleTrans().getMaster().getDiscexp().length() - 1) : "";
            // The order number comes from getNoOrder for the active cash rather than the displayed
            // text, and channel_id comes from the channel currently selected in MainActivity.
            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
            int channel_id  = ((MainActivity) getActivity()).getmListChannel().get(((MainActivity) getActivity()).getChannelPosition()).getId();

            mInvoiceListP.getSaleTrans().getMaster().setChannel_id(channel_id);
            // Unlike the dialog paths, which pass mDiscMasterVal, this passes the master's discamt
            // as text with the symbol derived above.
            mInvoiceListP.submitSaleTrans(no_trx, idCust, mInvoiceListP.getSaleTrans().getMaster().getCust(), mInvoiceListP.getSaleTrans().getMaster().getDiscamt().toString(), discSymb);
            // NoOrderEvent is sticky so a subscriber registering later can still read the order
            // number. Removing the sticky DetailDraftEvent keeps showDetailDraft from being
            // redelivered on the next registration.
            EventBus.getDefault().postSticky(new NoOrderEvent(mInvoiceListP.getSaleTrans().getMaster().getTrx_ordernum()));
            EventBus.getDefault().removeStickyEvent(DetailDraftEvent.class);
            startActivity(IntentChooser.getPembayaranIntent(context));
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private void deleteDraft(Sale sale) {
        mDraftListP.deleteDraft(sale);
    }

    /**
     * A loaded draft and a new sale each get their own confirmation. Both clear promo bonuses, the
     * detail and the transaction, reload the default Bp and first channel, and reset the master
     * discount preferences. Only the draft path refreshes the order number and draft list and
     * clears both draft flags.
     */
    @OnClick(R.id.fragment_invoice_btnBatal)
    public void onBatalClicked() {
        // draft is set only by showDetailDraft, so a sale built from scratch takes the second
        // branch.
        if (draft) {
            final MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi", "Apakah anda yakin ingin membatalkan draft ini?!");
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    PromoCalc.getInstance().getListPromoBonus().clear();
                    mInvoiceListP.clearDetail();

                    mInvoiceListP.getSaleTrans().New();
                    mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));

                    mTvDiskonMasterLbl.setVisibility(View.GONE);
                    mTvDiskonMaster.setVisibility(View.GONE);
                    mTvRoundingLbl.setVisibility(View.GONE);
                    mTvRounding.setVisibility(View.GONE);
                    draft = false;
                    isAlreadyDraft = false;
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("discSymbol", "")
                            .apply();

                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("discVal", "0")
                            .apply();

                    EventBus.getDefault().post(new RefreshDraftEvent());
                    defaultMember();
                    ((MainActivity) getActivity()).loadChannel(0);
                }
            });
            dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
        } else {
            final MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi",
                    "Apakah anda yakin ingin menghapus transaksi ?");
            // Can be cancelled with back but not by touching outside.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Same reset as the draft branch, plus getSaledNullDNO, and without a new
                    // order number or a draft refresh.
                    PromoCalc.getInstance().getListPromoBonus().clear();
                    mInvoiceListP.clearDetail();
                    mInvoiceListP.getSaledNullDNO();

                    mInvoiceListP.getSaleTrans().New();
                    defaultMember();
                    ((MainActivity) getActivity()).loadChannel(0);
                    mTvRoundingLbl.setVisibility(View.GONE);
                    mTvRounding.setVisibility(View.GONE);
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("discSymbol", "")
                            .apply();

                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("discVal", "0")
                            .apply();
                }
            });
            dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void deleteAddon(Saled saled) {
        try {

            if (ItemAddOnDao.getItemAddOnDao().checkAddon(saled.getItem())) {
                //delete all selected item addon
                List<Saled> saledAddon = new ArrayList<>();
                if (ItemAddOnDao.getItemAddOnDao().checkAddon(saled.getItem()) && mSaleTrans.getAddOnTrans() != null) {
                    for (SaleAddOnD saleAddOnD : mSaleTrans.getAddOnTrans().getListDetail()) {
                        if (saleAddOnD.getUp_saled().equals(saled)) {
                            for (Saled detailSaled : mSaleTrans.getListDetail()) {
                                if (detailSaled.equals(saleAddOnD.getSaled())) {
                                    saledAddon.add(detailSaled);
                                }
                            }
                        }
                    }
                    for (Saled addonSaled : saledAddon) {
                        EventBus.getDefault().post(new DeleteItemInvoiceEvent(addonSaled));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private List<Item> addonMergeQty(BigDecimal qty, BigDecimal price) {
        List<Item> itemList = new ArrayList<>();
        for (Item item : mSelectedItem) {
            try {
                item.setItemqty(new BigDecimal(item.getItemqty().intValue()).divide(price).multiply(qty).intValue());
                itemList.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return itemList;
    }

    /**
     * With choose-customer on, shows the table dialog and wires its buttons once it is shown. OK
     * stores the draft under mNoMeja. Skip first makes the customer "CASH" through
     * AntrianMejaEvent and stores it under the displayed member name. Cancel just closes. With the
     * flag off nothing happens.
     */
    public void showDialogDraftByTable(boolean isEnableChooseCust) {
        if (isEnableChooseCust) {

            dialog = new NomorMejaDialogBuilder(getActivity()).build();
            dialog.show();

            // The buttons live in the custom view, so they are looked up and wired in onShow.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    MaterialDialog mDialog = (MaterialDialog) dialogInterface;

                    Button mLanjut = (Button) mDialog.getCustomView().findViewById(R.id.dialog_pilih_no_meja_btnOk);
                    Button mBatal = (Button) mDialog.getCustomView().findViewById(R.id.dialog_pilih_no_meja_btnBatal);
                    Button mLewat = (Button) mDialog.getCustomView().findViewById(R.id.dialog_pilih_no_meja_btnSkip);

                    mLanjut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Sequence shared by the draft-saving buttons: set the order number,
                            // submitDraftTrans, read the master id as refId, record a zero-amount
                            // CashA of type 'i' tagged "sale" for that id, then clear promo
                            // bonuses, the transaction, its addons and the detail, show the new
                            // order number, refresh drafts and reset the member.
                            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
                            mInvoiceListP.submitDraftTrans(idCust, mNoMeja, mDiscMasterVal, mDiscMasterSymbol);

                            // refId is read after submitDraftTrans, so it takes whatever id that
                            // call leaves on the master, and before New() runs.
                            Long refId = Long.valueOf(mInvoiceListP.getSaleTrans().getMaster().getId());

                            mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId(), 'i', BigDecimal.ZERO, true, "sale", refId, new CashA());
                            PromoCalc.getInstance().getListPromoBonus().clear();

                            mInvoiceListP.getSaleTrans().New();
                            mInvoiceListP.getSaleTrans().getAddOnTrans().New();
                            mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
                            mInvoiceListP.clearDetail();
                            ((MainActivity) getActivity()).loadChannel(0);
                            mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));
                            EventBus.getDefault().post(new RefreshDraftEvent());
                            resetDraftMember();
                            dialog.dismiss();
                        }
                    });

                    mLewat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A plain post delivered on the posting thread, so getMeja runs here
                            // and sets the master customer to "CASH" before the submit.
                            EventBus.getDefault().post(new AntrianMejaEvent("CASH"));

                            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
                            mInvoiceListP.submitDraftTrans(idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

                            Long refId = Long.valueOf(mInvoiceListP.getSaleTrans().getMaster().getId());

                            mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId(), 'i', BigDecimal.ZERO, true, "sale", refId, new CashA());
                            PromoCalc.getInstance().getListPromoBonus().clear();
                            mInvoiceListP.getSaleTrans().New();
                            mInvoiceListP.getSaleTrans().getAddOnTrans().New();
                            mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
                            mInvoiceListP.clearDetail();
                            mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));
                            EventBus.getDefault().post(new RefreshDraftEvent());
                            resetDraftMember();
                            dialog.dismiss();
                        }
                    });

                    mBatal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * With choose-customer on, shows the name dialog. Continue needs a non-empty name and stores
     * the draft under it, skip stores it under the displayed member name, and cancel closes. With
     * the flag off, the draft is stored at once under the member name without resetting the
     * member, which onDraftClick does right after.
     */
    public void showDialogDraftByName(boolean isEnableChooseCust) {

        if (isEnableChooseCust) {

            mNamaPemesanDialog = new InputCustomerNameDialogBuilder(getActivity()).build();
            // Refreshes the list whichever button closes the dialog.
            mNamaPemesanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mInvoiceAdapter.notifyDataSetChanged();
                }
            });

            mNamaPemesanDialog.show();
            mNamaPemesanDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    final TextView mTvNamaCust = (TextView) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_etNama);
                    Button mLanjut = (Button) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_btnLanjut);
                    Button mBatal = (Button) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_btnBatal);
                    Button mLewatiDraft = (Button) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_btnLewati);

                    mBatal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mNamaPemesanDialog.dismiss();
                        }
                    });

                    mLanjut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty name only shows a toast and leaves the dialog open for
                            // another try.
                            if (!mTvNamaCust.getText().toString().isEmpty()) {


                                mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
                                mInvoiceListP.submitDraftTrans(idCust, mTvNamaCust.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

                                Long refId = Long.valueOf(mInvoiceListP.getSaleTrans().getMaster().getId());

                                mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId(), 'i', BigDecimal.ZERO, true, "sale", refId, new CashA());
                                PromoCalc.getInstance().getListPromoBonus().clear();
                                mInvoiceListP.getSaleTrans().New();
                                mInvoiceListP.getSaleTrans().getAddOnTrans().New();
                                mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
                                mInvoiceListP.clearDetail();

                                ((MainActivity) getActivity()).loadChannel(0);
                                mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));
                                EventBus.getDefault().post(new RefreshDraftEvent());
                                resetDraftMember();
                                mNamaPemesanDialog.dismiss();

                            } else {
                                Toast.makeText(getActivity(), "Nama tidak boleh kosong, atau silahkan tekan cash untuk default name..", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    mBatal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mNamaPemesanDialog.dismiss();
                        }
                    });

                    // Stores the draft under the displayed member name instead of a typed one,
                    // with the same sequence as continue.
                    mLewatiDraft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
                            mInvoiceListP.submitDraftTrans(idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

                            Long refId = Long.valueOf(mInvoiceListP.getSaleTrans().getMaster().getId());

                            mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId(), 'i', BigDecimal.ZERO, true, "sale", refId, new CashA());
                            PromoCalc.getInstance().getListPromoBonus().clear();
                            mInvoiceListP.getSaleTrans().New();
                            mInvoiceListP.getSaleTrans().getAddOnTrans().New();
                            mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
                            mInvoiceListP.clearDetail();

                            ((MainActivity) getActivity()).loadChannel(0);
                            mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));
                            EventBus.getDefault().post(new RefreshDraftEvent());
                            resetDraftMember();
                            mNamaPemesanDialog.dismiss();

                        }
                    });
                }
            });

            mNamaPemesanDialog.setCanceledOnTouchOutside(false);

        } else {
            // Same store-and-reset sequence as the dialog buttons, but without loadChannel(0) or
            // resetDraftMember.
            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
            mInvoiceListP.submitDraftTrans(idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

            Long refId = Long.valueOf(mInvoiceListP.getSaleTrans().getMaster().getId());

            mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId(), 'i', BigDecimal.ZERO, true, "sale", refId, new CashA());
            PromoCalc.getInstance().getListPromoBonus().clear();
            mInvoiceListP.getSaleTrans().New();
            mInvoiceListP.getSaleTrans().getAddOnTrans().New();
            mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
            mInvoiceListP.clearDetail();
            mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));
            EventBus.getDefault().post(new RefreshDraftEvent());
        }
    }

    /**
     * Asks for the customer name before payment. isNext decides whether confirming also submits
     * and opens the payment flow, and whether the skip button is visible. With choose-customer
     * off, the sale is submitted straight away using the displayed order number and member name.
     */
    private void showDialogKonfirmasiNamaCust(boolean isEnableChooseCust, boolean isNext) {

        if (isEnableChooseCust) {

            mNamaPemesanDialog = new InputCustomerNameDialogBuilder(getActivity()).build();
            mNamaPemesanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mInvoiceAdapter.notifyDataSetChanged();
                }
            });

            mNamaPemesanDialog.show();
            mNamaPemesanDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    final TextView mTvNamaCust = (TextView) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_etNama);
                    Button mLanjut = (Button) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_btnLanjut);
                    Button mBatal = (Button) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_btnBatal);
                    Button mLewati = (Button) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_btnLewati);

                    // Prefills the last confirmed name from pref_default_cust unless it is empty
                    // or "CASH".
                    String nama_cust = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_default_cust), "");

                    if (!nama_cust.equals("") && !nama_cust.equals("CASH")) {
                        mTvNamaCust.setText(nama_cust);
                    }


                    // Hidden but still taking its space, so the layout keeps its shape.
                    if (!isNext) {
                        mLewati.setVisibility(View.INVISIBLE);
                    }

                    mBatal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mNamaPemesanDialog.dismiss();
                        }
                    });

                    mLanjut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // An empty name shows a toast; a filled one goes to
                            // goValidatePembayaran when isNext and is saved as the next prefill.
                            // In both cases the text is passed to MainActivity and the dialog
                            // closes.
                            if (mTvNamaCust.getText().toString().isEmpty()) {
                                Toast.makeText(context, "Nama Customer Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                            } else {
                                String nama_cust = mTvNamaCust.getText().toString();

                                if (isNext) {
                                    goValidatePembayaran(nama_cust);
                                }

                                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                        .putString(getResources().getString(R.string.pref_default_cust), nama_cust)
                                        .apply();


                            }

                            try {
                                ((MainActivity) getActivity()).setCustName(mTvNamaCust.getText().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mNamaPemesanDialog.dismiss();
                        }
                    });

                    mLewati.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // Skip puts customer "CASH" on the master but submits with the
                            // displayed member name; the master's order number comes from
                            // getNoOrder while NoOrderEvent carries the displayed number.
                            if (isNext) {
                                String cust = "CASH";
                                mInvoiceListP.getSaleTrans().getMaster().setCust(cust);
                                mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
                                EventBus.getDefault().postSticky(new NoOrderEvent(Integer.parseInt(mTvNoOrder.getText().toString())));
                                mInvoiceListP.submitSaleTrans(no_trx, idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);
                                startActivity(IntentChooser.getPembayaranIntent(context));
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                            }

                            mNamaPemesanDialog.dismiss();
                        }
                    });
                }
            });

            mNamaPemesanDialog.setCanceledOnTouchOutside(false);
        } else {

            // Order number parsed from mTvNoOrder, whose text is set from String.valueOf of an
            // order number, so parseInt gets digits.
            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(Integer.parseInt(mTvNoOrder.getText().toString()));
            EventBus.getDefault().postSticky(new NoOrderEvent(Integer.parseInt(mTvNoOrder.getText().toString())));
            mInvoiceListP.submitSaleTrans(no_trx, idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

            startActivity(IntentChooser.getPembayaranIntent(context));
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Payment counterpart of showDialogDraftByTable. OK submits under mNoMeja when isNext, then
     * saves mNoMeja as the default customer and shows it in MainActivity. Skip makes the customer
     * "CASH" and submits under the member name. Cancel closes.
     */
    private void showDialogMeja(boolean isEnableChooseCust, boolean isNext) {

        if (isEnableChooseCust) {

            dialog = new NomorMejaDialogBuilder(getActivity()).build();
            dialog.show();

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    MaterialDialog mDialog = (MaterialDialog) dialogInterface;

                    Button mLanjut = (Button) mDialog.getCustomView().findViewById(R.id.dialog_pilih_no_meja_btnOk);
                    Button mBatal = (Button) mDialog.getCustomView().findViewById(R.id.dialog_pilih_no_meja_btnBatal);
                    Button mLewat = (Button) mDialog.getCustomView().findViewById(R.id.dialog_pilih_no_meja_btnSkip);

                    String nama_cust = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_default_cust), "");

                    mLanjut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // Posts the displayed order number sticky and sets it on the master
                            // before submitting, then opens the payment flow.
                            if (isNext) {
                                EventBus.getDefault().postSticky(new NoOrderEvent(Integer.parseInt(mTvNoOrder.getText().toString())));
                                mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(Integer.parseInt(mTvNoOrder.getText().toString()));
                                mInvoiceListP.submitSaleTrans(no_trx, idCust, mNoMeja, mDiscMasterVal, mDiscMasterSymbol);
                                startActivity(IntentChooser.getPembayaranIntent(context));
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }

                            // Saved even when isNext is false, so the table value is remembered
                            // without a payment.
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                    .putString(getResources().getString(R.string.pref_default_cust), mNoMeja)
                                    .apply();

                            ((MainActivity) getActivity()).setCustName(mNoMeja);
                            dialog.dismiss();
                        }
                    });

                    mBatal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    // With isNext false the skip button only closes the dialog.
                    mLewat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (isNext) {
                                EventBus.getDefault().post(new AntrianMejaEvent("CASH"));
                                EventBus.getDefault().postSticky(new NoOrderEvent(Integer.parseInt(mTvNoOrder.getText().toString())));
                                mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(Integer.parseInt(mTvNoOrder.getText().toString()));
                                mInvoiceListP.submitSaleTrans(no_trx, idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);
                                startActivity(IntentChooser.getPembayaranIntent(context));
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }

                            dialog.dismiss();
                        }
                    });
                }
            });
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Writes idCust, the confirmed name and the displayed order number onto the master before
     * submitSaleTrans. It then posts the order number sticky and opens the payment flow with the
     * slide transition.
     */
    private void goValidatePembayaran(String nama_cust) {
        mInvoiceListP.getSaleTrans().getMaster().setId_cust(idCust);
        mInvoiceListP.getSaleTrans().getMaster().setCust(nama_cust);
        mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(Integer.parseInt(mTvNoOrder.getText().toString()));
        EventBus.getDefault().postSticky(new NoOrderEvent(Integer.parseInt(mTvNoOrder.getText().toString())));
        mInvoiceListP.submitSaleTrans(no_trx, idCust, nama_cust, mDiscMasterVal, mDiscMasterSymbol);
        startActivity(IntentChooser.getPembayaranIntent(context));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * Clears the flag set in doBonus so the next tap can show the bonus dialog again.
     */
    @Override
    public void onDismiss() {
        isDialogShowing = false;
    }


    /**
     * Runs PromoCalc.initPromo for the shared transaction on a background thread; nothing is
     * returned or posted when it finishes.
     */
    class PromoAsync extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            PromoCalc.getInstance().initPromo(mInvoiceListP.getSaleTrans());
            return null;
        }
    }


    private boolean checkOverrideSalePromo(Saled s) {
        try {
            for (SalePromo salePromo : mInvoiceListP.getSaleTrans().getSalePromoList()) {
                if (salePromo.getSaled() == s) {
                    return PromoDao.getInstance().getById(salePromo.getPromoid()).getIspriceoveride();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void deployCashier(List<Cashier> cList) {

    }

    @Override
    public void deployDraft(List<Sale> sList) {

    }

    @Override
    public void loadItem(List<Cash> cList) {

    }

    @Override
    public void deployItemCash(List<CashA> caList) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> stringListMap) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItemPosses(List<Posses> pList) {

    }

    @Override
    public void deployOperator(List<Operator> oList) {

    }

}
