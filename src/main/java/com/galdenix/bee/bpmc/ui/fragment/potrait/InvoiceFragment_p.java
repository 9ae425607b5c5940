/*
 * Runs the portrait point-of-sale invoice screen: it shows the lines and totals of the sale held
 * by the shared InvoiceListP, and lets the user pick a member, save or reload drafts, cancel a
 * sale, and go to payment. Most changes arrive through EventBus: member, customer-id, table and
 * privilege events update fields and the sale master, while the presenter calls deployItem to
 * redraw totals, promo text and button states. State is also shared through default
 * SharedPreferences keys such as "no_order", "discVal" and "discSymbol", through static draft and
 * member flags, and through sticky events. onCreateView must bind views and set context before
 * initPresenter, initViews and defaultMember run, and the sticky events queued there reach this
 * fragment once onStart registers it.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.galdenix.bee.beebl.calc.PromoCalc;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.ItemTaxDao;
import com.galdenix.bee.beebl.dao.ItgrpDao;
import com.galdenix.bee.beebl.list.ListPromoBonus;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Channel;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.listener.DialogListener;
import com.galdenix.bee.bpmc.regevent.AddItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.AntrianMejaEvent;
import com.galdenix.bee.bpmc.regevent.DetailDraftEvent;
import com.galdenix.bee.bpmc.regevent.DiskonMasterEvent;
import com.galdenix.bee.bpmc.regevent.EditItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.GetIdCustEvent;
import com.galdenix.bee.bpmc.regevent.MasterDiskonEvent;
import com.galdenix.bee.bpmc.regevent.NoOrderEvent;
import com.galdenix.bee.bpmc.regevent.PrivilegeEvent;
import com.galdenix.bee.bpmc.regevent.RefreshDraftPayTotPotraitEvent;
import com.galdenix.bee.bpmc.regevent.ReloadSaledPriceEvent;
import com.galdenix.bee.bpmc.ui.activity.potrait.MainActivity_p;
import com.galdenix.bee.bpmc.ui.adapter.InvoiceListAdapter;
import com.galdenix.bee.bpmc.ui.custom.CounterEngine;
import com.galdenix.bee.bpmc.ui.dialog.BonusDialogFragment;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.InputCustomerNameDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.NomorMejaDialogBuilder_p;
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
 * Implements several presenter view interfaces, but deployItem is the only data callback with a
 * body; the other list callbacks do nothing, and active operator, cashier, posses and cash are
 * read from presenter getters instead. onDismiss from DialogListener clears the flag that doBonus
 * uses to stop a second bonus dialog opening.
 */
public class InvoiceFragment_p extends Fragment implements InvoiceI, CashAI, CashI, PossesI, OperatorI, CashierI, DraftI, DialogListener {

    /**
     * Presenter for cash-activity rows; gives the next order number for a cash id and records a
     * row each time a new draft is saved.
     */
    private CashAListP mCashAListP;
    private CashListP mCashListP;
    /**
     * Id of the active cash record for the active posses, set in initViews. If that lookup throws
     * it stays 0, and order numbers are then asked for cash id 0.
     */
    private long mCashActive;
    private PossesListP mPossesListP;
    /**
     * Id of the active posses, read in initViews and used only to find the active cash.
     */
    private long mPossesActive;
    private CashierListP mCashierListP;
    /**
     * Id of the active cashier, read in initViews.
     */
    private long mCashierActive;
    /**
     * Shared singleton holding the SaleTrans being edited. Every button and event handler reads
     * and resets the sale through it, so the sale outlives a recreated fragment.
     */
    private InvoiceListP mInvoiceListP;
    private DraftListP mDraftListP;
    /**
     * Built in initViews while mBpCash is still null on a first creation; onMemberChange passes
     * the real member in later through setmBp.
     */
    private InvoiceListAdapter mAdapter;
    private OperatorListP mOperatorListP;
    /**
     * Active operator and cashier from initViews; their ids go into every cash-activity row
     * written when a draft is saved.
     */
    private Operator operator;
    private Cashier cashier;
    /**
     * mNamaPemesanDialog is reused by both customer-name dialogs, and dialog by both table-number
     * dialogs; each show replaces the previous instance.
     */
    private MaterialDialog mEditSaledItemDialog, mNamaPemesanDialog, dialog;

    @BindView(R.id.fragment_invoice_llBonus)
    LinearLayout mLlBonus;

    @BindView(R.id.fragment_invoice_clMain)
    ConstraintLayout mClMain;

    @BindView(R.id.fragment_invoice_rvContent)
    RecyclerView mRvContent;

    @BindView(R.id.fragment_invoice_ivDetail)
    ImageView mIvDetail;

    @BindView(R.id.fragment_invoice_ivDraft)
    ImageView mIvDraft;

    @BindView(R.id.fragment_invoice_clTotal)
    ConstraintLayout mClTotal;

    @BindView(R.id.fragment_invoice_tvNoOrder)
    TextView mTvNoOrder;

    @BindView(R.id.fragment_invoice_tvLabelMember)
    TextView mTvMemberName;

    @BindView(R.id.fragment_invoice_btnBayar)
    TextView mBtnBayar;

    @BindView(R.id.fragment_invoice_btnBatal)
    TextView mBtnBatal;

    /**
     * Draft button is a LinearLayout whose icon is mIvDraft, so checkButton tints that icon rather
     * than setting text colour.
     */
    @BindView(R.id.fragment_invoice_btnDraft)
    LinearLayout mBtnDraft;

    /**
     * Drag handle over the totals area; deployItem hides it when the sale has neither a master
     * discount nor tax.
     */
    @BindView(R.id.fragment_invoice_vDraggable)
    View mVDraggable;

    @BindView(R.id.fragment_invoice_llDetailTotal)
    LinearLayout mLlDetailTotal;

    /**
     * Table or queue name last taken from a non-empty AntrianMejaEvent; the table payment path
     * submits it as the customer name.
     */
    private String mNoMeja;
    /**
     * Current business partner. defaultMember and onMemberChange set it, and its price level and
     * tax flags drive re-pricing of the sale lines.
     */
    private Bp mBpCash;
    /**
     * Order number of the draft named by the last DetailDraftEvent, compared with the stored
     * "no_order" to spot a reselect of the open draft.
     */
    private Integer mEvent;
    /**
     * Static, so shared by every instance; true when the current member's name differs from the
     * branch default member's name.
     */
    private static boolean isIsAlreadyMember = false;
    /**
     * Static flag read and written through getIsDraftPresent and setIsDraftPresent; set when a
     * draft is loaded and cleared when the sale is saved, deleted or the switch is declined.
     */
    private static boolean isAlreadyDraft = false;
    private Handler mHandler;
    /**
     * isStatusReset makes resetSaled show its negative-total dialog once per run of negative
     * totals. isEnableChooseCust and isEnableChooseSales come from preferences in initViews, and
     * the first decides whether save and pay ask for a name or table.
     */
    private boolean isAllowNext = false, isStatusReset = true, isDiscNominalType = false, isEnableChooseCust = false, isEnableChooseSales = false, draft = false;
    private Context context;
    /**
     * no_trx is drawn once from CounterEngine in onCreateView and passed to every submitSaleTrans
     * from this fragment instance.
     */
    private String no_trx, discSymb;
    /**
     * idCust keeps the last non-zero id from GetIdCustEvent and is submitted with drafts and
     * sales; mNoOrder holds the value read back from "no_order".
     */
    private Integer idCust = 0, mNoOrder = 0;
    private Boolean discSymbol = true;

    /**
     * Scratch price and tax for the line being re-priced in onMemberChange; when a lookup throws,
     * they keep the values from the previous line.
     */
    private BigDecimal price;
    private String tax;

    @BindView(R.id.fragment_invoice_tvSubtotalLbl)
    TextView mTvSubtotalLbl;

    @BindView(R.id.fragment_invoice_tvRoundingLbl)
    TextView mTvRoundingLbl;

    @BindView(R.id.fragment_invoice_tvPajakLbl)
    TextView mTvPajakLbl;

    @BindView(R.id.fragment_invoice_tvDiskonMasterLbl)
    TextView mTvDiskonMasterLbl;

    @BindView(R.id.fragment_invoice_tvSubtotal)
    TextView mTvSubtotal;

    @BindView(R.id.fragment_invoice_tvPajak)
    TextView mTvPajak;

    @BindView(R.id.fragment_invoice_tvRounding)
    TextView mTvRounding;

    @BindView(R.id.fragment_invoice_tvBonus)
    TextView mTvBonus;

    @BindView(R.id.fragment_invoice_tvDiskon)
    TextView mTvDiskon;

    @BindView(R.id.fragment_invoice_tvDiskonMaster)
    TextView mTvDiskonMaster;

    @BindView(R.id.fragment_invoice_tvTotal)
    TextView mTvTotal;

    //    COLOR SECTION //
    @BindColor(R.color.white)
    int mCWhite;

    @BindColor(R.color.primary)
    int mCPrimary;

    @BindString(R.string.cust_name)
    String mCustName;

    @BindString(R.string.cust_table)
    String mCustTable;

    /**
     * Preference key whose stored value is compared with mCustName and mCustTable to choose
     * between the name dialog and the table dialog.
     */
    @BindString(R.string.pref_util_lpChoose_Cust)
    String mKeyChooseCust;

    /**
     * Set when the bonus dialog opens and cleared in onDismiss, so repeated taps on the bonus
     * button open one dialog.
     */
    private boolean isDialogShowing = false;
    private SaleTrans mSaleTrans;
    private Integer mIditgrp;
    /**
     * Master discount value as text from "discVal"; "0" means no master discount and is the
     * default when the key is absent.
     */
    private String mDiscMasterVal;
    /**
     * Master discount symbol from "discSymbol", sent with each DiskonMasterEvent and submitted
     * with drafts and sales.
     */
    private String mDiscMasterSymbol;
    private List<Item> mItemDetail;
    private Intent uploadIntent;

    /**
     * The loading and list callbacks below have empty bodies on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadItem(List<Cash> cashItem) {

    }

    @Override
    public void deployItemCash(List<CashA> cashItem) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> mapList) {

    }

    @Override
    public void deployItemPosses(List<Posses> possesList) {

    }

    @Override
    public void deployOperator(List<Operator> operatorList) {

    }

    @Override
    public void deployCashier(List<Cashier> cashierList) {

    }

    @Override
    public void deployDraft(List<Sale> pListDraft) {

    }

    /**
     * Records the grant for the "DISC" and "PRICE_EDIT" privilege types; any other type is ignored
     * and leaves both flags as they were.
     */
    @Subscribe
    public void onPrivilege(PrivilegeEvent privilegeEvent) {
        if (privilegeEvent.getTypePrivilege().equals("DISC")) {
            mEditDisc = privilegeEvent.getGranted();
        } else if (privilegeEvent.getTypePrivilege().equals("PRICE_EDIT")) {
            mEditPrice = privilegeEvent.getGranted();
        }
    }

    private Boolean mEditPrice = false;
    private Boolean mEditDisc = false;


    /**
     * Opens BonusDialogFragment, passing this fragment as its DialogListener; the flag stays true
     * until onDismiss clears it.
     */
    @OnClick(R.id.fragment_invoice_btnBonus)
    public void doBonus() {
        if (!isDialogShowing) {
            BonusDialogFragment dialogFragment = new BonusDialogFragment(this);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            dialogFragment.show(fm, "tes");
            isDialogShowing = true;
        }
    }

    /**
     * Static accessors for the shared draft flag, so other screens can read or clear it without
     * holding this fragment.
     */
    public static boolean getIsDraftPresent() {
        return isAlreadyDraft;
    }

    public static void setIsDraftPresent(boolean isAlreadyDraft) {
        InvoiceFragment_p.isAlreadyDraft = isAlreadyDraft;
    }

    /**
     * Sticky and on the main thread, so a draft chosen before this fragment registered is still
     * handled once onStart registers it. If the draft's order number equals the stored "no_order",
     * only an info dialog saying the draft is already selected appears. Otherwise a yes/no dialog
     * asks whether to switch drafts. For example, with "no_order" 12 a draft numbered 12 just
     * shows the info dialog, while a draft numbered 15 brings up the confirmation.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showDetailDraft(final DetailDraftEvent draftSalePotrait) {
        mEvent = draftSalePotrait.getSale().getTrx_ordernum();

        // context is set in onCreateView, which runs before onStart registers the subscriber, so
        // the preference read here has a context.
        mNoOrder = PreferenceManager.getDefaultSharedPreferences(context).getInt("no_order", 0);
        if (mNoOrder.equals(mEvent)) {
            DialogBuilder.showInfoDialog(getActivity(), "Informasi", "Draft Ini Telah Dipilih");
        } else {
            // The confirm dialog is built 150 ms later on the main looper; every change to the
            // sale happens only inside its positive button.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MaterialDialog mdPindahDraft = DialogBuilder.showYesNoDialog(context, "Konfirmasi", "Apakah Anda Yakin Untuk Pindah Draft ?");
                    mdPindahDraft.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Order matters: New empties the master, clearDetail drops the current
                            // lines, and only then does getSaledDraft load the draft's lines into
                            // the fresh sale.
                            mInvoiceListP.getSaleTrans().New();
                            mInvoiceListP.clearDetail();
                            mInvoiceListP.getSaledDraft(draftSalePotrait.getSale());

                            // Promotions are regenerated for the lines just loaded, so the bonus
                            // text in deployItem matches the draft.
                            PromoCalc.getInstance().generatePromo();
                            // The shown and stored order number become the draft's own number, so
                            // a later reselect of this draft is caught by the check above.
                            mTvNoOrder.setText(String.valueOf(draftSalePotrait.getSale().getTrx_ordernum()));
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", draftSalePotrait.getSale().getTrx_ordernum()).apply();

                            try {
                                EventBus.getDefault().post(new RefreshDraftPayTotPotraitEvent(draftSalePotrait.getSale(), false));
                            } catch (NullPointerException se) {
                                se.printStackTrace();
                            }

                            // Finds the activity channel whose id equals the draft master's
                            // channel_id and loads it; the loop has no break, so the last match
                            // wins, and with no match the current channel stays.
                            for (int i = 0; i < ((MainActivity_p) getActivity()).getmListChannel().size(); i++) {
                                if (((MainActivity_p) getActivity()).getmListChannel().get(i).getId().intValue() == mInvoiceListP.getSaleTrans().getMaster().getChannel_id()) {
                                    ((MainActivity_p) getActivity()).loadChannel(i);
                                }
                            }

                            draft = true;

                            // Starts from an empty Bp, so if the lookup throws, an empty member is
                            // still posted below.
                            Bp deploybp = new Bp();
                            try {
                                deploybp = BpDao.getBpDao().readBpByID(draftSalePotrait.getSale().getId_cust());
                            } catch (SQLException se) {
                                se.printStackTrace();
                            }

                            String nameMasterSale = mInvoiceListP.getSaleTrans().getMaster().getCust();

                            // Both posts are sticky. AddMemberList reaches onMemberChange in this
                            // fragment, which writes the member into the master but keeps draft
                            // prices, and AntrianMejaEvent reaches getMeja with the draft's
                            // customer name.
                            EventBus.getDefault().postSticky(new AddMemberList(deploybp));
                            EventBus.getDefault().postSticky(new AntrianMejaEvent(nameMasterSale, isEnableChooseCust));

                            isAlreadyDraft = true;
                        }
                    });

                    mdPindahDraft.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            isAlreadyDraft = false;
                        }
                    });
                    // The dialog cannot be dismissed by back or outside touch, so the user must
                    // answer yes or no.
                    mdPindahDraft.setCanceledOnTouchOutside(false);
                    mdPindahDraft.setCancelable(false);
                }
            }, 150);
        }
        Log.i("DraftA", "showDetailDraft: " + draftSalePotrait.getSale().getTrx_ordernum());

    }

    /**
     * Sticky, so the latest member posted before registration is applied on registration. Writes
     * the member into the adapter, the label and the sale master, posts the member id for
     * getIdCust, and flags whether the member is the branch default by comparing names. Then every
     * sale line is re-priced for the member's price level and tax setting, and a
     * ReloadSaledPriceEvent is posted for each line.
     */
    @Subscribe(sticky = true)
    public void onMemberChange(final AddMemberList pListAddMemberList) {

        mBpCash = pListAddMemberList.getmBp();
        mAdapter.setmBp(mBpCash);
        mTvMemberName.setText(mBpCash.getNama());
        // Stays empty if the default-member lookup throws; the name comparison below then marks
        // any member with a non-empty name as already a member.
        String defaultBpName = "";
        try {
            defaultBpName = BpDao.getBpDao().getDefaultBPBranch().getNama();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        EventBus.getDefault().postSticky(new GetIdCustEvent(mBpCash.getId()));

        // The default member is recognised by name, not by id, so a different partner with the
        // same name also counts as the default.
        if (defaultBpName.equals(mBpCash.getNama())) {
            isIsAlreadyMember = false;
        } else {
            isIsAlreadyMember = true;
        }

        // The master is updated even when the sale has no lines, so the chosen customer is kept
        // for the next submit.
        mInvoiceListP.getSaleTrans().getMaster().setId_cust(mBpCash.getId());
        mInvoiceListP.getSaleTrans().getMaster().setCust(mBpCash.getNama());

        if (mInvoiceListP.getSaleTrans().getListDetail().size() != 0) {
            for (int i = 0; i < mInvoiceListP.getSaleTrans().getListDetail().size(); i++) {
                try {
                    // Each branch reads the price for this item code at the member's price level.
                    // The tax code is read from ItemTaxDao in the branches except the one where
                    // both saletaxinc and saleistaxed are false, which clears the tax to an empty
                    // string.
                    if (mBpCash.getSaletaxinc()) {
                        price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem(), Integer.valueOf(mBpCash.getPricelvl_id()));
                        tax = ItemTaxDao.getItemTaxDao().getItemTaxItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem());
                    } else if (mBpCash.getSaleistaxed()) {
                        price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem(), Integer.valueOf(mBpCash.getPricelvl_id()));
                        tax = ItemTaxDao.getItemTaxDao().getItemTaxItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem());
                    } else if (!mBpCash.getSaleistaxed() && !mBpCash.getSaletaxinc()) {
                        price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem(), Integer.valueOf(mBpCash.getPricelvl_id()));
                        tax = "";
                    } else if (mBpCash.getSaleistaxed() && mBpCash.getSaletaxinc()) {
                        price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem(), Integer.valueOf(mBpCash.getPricelvl_id()));
                        tax = ItemTaxDao.getItemTaxDao().getItemTaxItem(mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem().getCodeitem());
                    }
                } catch (SQLException se) {
                    se.printStackTrace();
                }

                Item item = mInvoiceListP.getSaleTrans().getListDetail().get(i).getItem();

                // Draft lines keep the prices they were saved with; only the tax code is refreshed
                // on them.
                if (!mInvoiceListP.getSaleTrans().getMaster().isDraft()) {
                    item.setPrice(price);
                }

                // A null tax from the DAO is stored as an empty string.
                item.setTax(tax == null ? "" : tax);

                EventBus.getDefault().post(new ReloadSaledPriceEvent(item));

                // Runs inside the line loop, so each line schedules its own 200 ms task that
                // reposts the master discount to every line. For example, 3 lines with a discount
                // of "10" give 3 tasks and 9 DiskonMasterEvent posts.
                if (!mDiscMasterVal.equals("0")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (Saled saleds : mInvoiceListP.getSaleTrans().getListDetail()) {
                                Item items = saleds.getItem();
                                EventBus.getDefault().post(new DiskonMasterEvent(items, new BigDecimal(mDiscMasterVal), mDiscMasterSymbol, BigDecimal.ZERO));
                            }
                        }
                    }, 200);
                }
            }
        }
    }

    /**
     * Handles a new item added elsewhere: loadData refreshes the sale through the presenter, then
     * the master discount is read from "discVal". When it is not "0" and no minimum-amount promo
     * applies, it is reposted to every line after 200 ms with the symbol last read by deployItem
     * or reset.
     */
    @Subscribe
    public void LoadItem(AddItemInvoiceEvent addItemInvoiceEvent) {

        mInvoiceListP.loadData();
        mDiscMasterVal = (PreferenceManager.getDefaultSharedPreferences(context).getString("discVal", "0"));
        if(!mInvoiceListP.checkPromoMinAmtApplied() && !mDiscMasterVal.equals("0")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (Saled saleds : mInvoiceListP.getSaleTrans().getListDetail()) {
                        Item items = saleds.getItem();
                        EventBus.getDefault().post(new DiskonMasterEvent(items, new BigDecimal(mDiscMasterVal), mDiscMasterSymbol, BigDecimal.ZERO));
                    }
                }
            }, 200);
        }
    }

    /**
     * Not sticky, so only events posted while registered count. An empty name is ignored; any
     * other value, including "-" and "CASH", becomes the master customer and mNoMeja.
     */
    @Subscribe
    public void getMeja(AntrianMejaEvent antrianMejaEvent) {
        if(!antrianMejaEvent.getMeja().isEmpty()){
            mInvoiceListP.getSaleTrans().getMaster().setCust(antrianMejaEvent.getMeja());
            mNoMeja = antrianMejaEvent.getMeja();
        }
    }

    /**
     * Sticky, so the customer id that defaultMember posts before onStart registers this fragment
     * arrives on registration, whatever order EventBus finds the handlers in.
     */
    @Subscribe(sticky = true)
    public void getIdCust(GetIdCustEvent getIdCustEvent) {
        // A zero id leaves the previous customer id in place.
        if(getIdCustEvent.getIdcust() != 0){
            idCust = getIdCustEvent.getIdcust();
        }
    }

    /**
     * The order of steps matters: views are bound and context set before anything reads
     * preferences or views; initPresenter runs before initViews, which reads from the presenters;
     * and a new sale is started and given the first channel's id before promotions are tied to it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice, container, false);

        ButterKnife.bind(this, view);
        context = getActivity();

        initPresenter();
        initViews();

        mInvoiceListP.getSaleTrans().New();
        // Requires the activity's channel list to hold at least one channel.
        mInvoiceListP.getSaleTrans().getMaster().setChannel_id(((MainActivity_p) getActivity()).getmListChannel().get(0).getId());

        // PromoCalc is given this SaleTrans so later generatePromo calls work on the sale this
        // fragment shows.
        PromoCalc.getInstance().initPromo(mInvoiceListP.getSaleTrans());

        // One transaction number per fragment creation; every sale submitted from this instance
        // uses it.
        no_trx = CounterEngine.counterNoTrx(context);

        // Registers this fragment with the presenter, which calls deployItem back with the sale
        // lines.
        mInvoiceListP.addSubscriber(this);

        // Posts the default member as sticky events; they reach onMemberChange and getIdCust once
        // onStart registers this fragment.
        defaultMember();

        return view;

    }

    /**
     * The guard avoids a second registration, which EventBus rejects, when the fragment restarts
     * without being destroyed; registering also delivers any pending sticky events.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Goes back to the default member after a draft is stored and clears the master discount
     * preferences. Posting the same sticky events again replaces the stored ones and delivers them
     * to onMemberChange and getIdCust at once if registered.
     */
    private void resetDraftMember() {
        defaultMember();
        mTvMemberName.setText(mBpCash.getNama());
        EventBus.getDefault().postSticky(new GetIdCustEvent(mBpCash.getId()));
        EventBus.getDefault().postSticky(new AddMemberList(mBpCash));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discSymbol", "").apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discVal", "0").apply();

        isIsAlreadyMember = false;
    }

    /**
     * Picks the branch default partner, falling back to the partner with code "CASH", and
     * announces it as sticky events. If neither exists, mBpCash.getId throws a
     * NullPointerException, which the general catch turns into an error dialog; an SQLException
     * only prints its trace.
     */
    private void defaultMember() {
        try {
            mBpCash = BpDao.getBpDao().getDefaultBPBranch();
            if (mBpCash == null) {
                mBpCash = BpDao.getBpDao().getBpByCode("CASH");
            }
            EventBus.getDefault().postSticky(new GetIdCustEvent(mBpCash.getId()));
            EventBus.getDefault().postSticky(new AddMemberList(mBpCash));
        } catch (SQLException se) {
            se.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorDialogBuilder.getInstance()
                    .showDialog(context, "Terjadi kesalahan, silahkan hubungi support kami!\n", e);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reloads the sale each time the screen resumes, which calls deployItem with fresh totals.
     */
    @Override
    public void onResume() {
        super.onResume();
        mInvoiceListP.loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * removeAllStickyEvents clears sticky events of every type on the default bus, not just this
     * fragment's, so a new instance starts without stale member, order or draft events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the active operator, cashier, posses and cash, shows and stores the next order number,
     * and builds the adapter before checkButton sets the button states.
     */
    private void initViews() {
//      LOAD OPERATOR MODEL
        operator = mOperatorListP.getActiveOperator();

//      LOAD CASHIER MODEL
        cashier = mCashierListP.getActiveCashier();

//      LOAD RECYCLEVIEW
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

//        LOAD POSSES
        mPossesActive = mPossesListP.getActivePosses().getId();

//        LOAD CASH
        try {
            // If no active cash is found the exception is printed and mCashActive keeps its old
            // value, 0 on a first creation.
            mCashActive = mCashListP.getActiveCash(mPossesActive).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

//        LOAD CASHIER
        mCashierActive = mCashierListP.getActiveCashier().getId();

//      LOAD NO ORDER
        mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));
        // "no_order" is written with the same number shown in the label; showDetailDraft compares
        // against it to detect a reselected draft.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", mCashAListP.getNoOrder(Long.valueOf(mCashActive))).apply();

//      LOAD RECYCLE VIEW ADAPTER
        mAdapter = new InvoiceListAdapter(getActivity(), mInvoiceListP, mBpCash);
        // The enable-choose-customer flag read here decides later whether saving a draft or paying
        // asks for a name or a table.
        draft = false;
        isEnableChooseCust = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), false);
        isEnableChooseSales = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_util_enable_choose_sales), false);

        mNoOrder = PreferenceManager.getDefaultSharedPreferences(context).getInt("no_order", 0);

        checkButton();
    }

    /**
     * Enables Pay, Draft and Cancel together when the presenter says the sale can be paid, and
     * disables all three otherwise. The same flag is posted as MasterDiskonEvent so other views
     * can enable or disable the master discount to match.
     */
    void checkButton(){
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

//    NGE TRIGER PRESENTER DR SINI

    private void initPresenter() {
        // Singleton, so the sale being edited survives this fragment being recreated; the other
        // presenters are new per instance and call back into this fragment.
        mInvoiceListP = InvoiceListP.getInstance();
        mCashAListP = new CashAListP(this);
        mCashListP = new CashListP(this);
        mPossesListP = new PossesListP(this);
        mCashierListP = new CashierListP(this);
        mOperatorListP = new OperatorListP(this);
        mDraftListP = new DraftListP(this);
    }

    /**
     * True when the stored choose-customer preference equals the cust_name string, ignoring case;
     * an absent preference reads as empty and gives false.
     */
    public boolean isAntrianCustomer() {
        String customerPref = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(mKeyChooseCust, "");
        if (customerPref.equalsIgnoreCase(mCustName)) {
            return true;
        }
        return false;
    }

    /**
     * Same test as isAntrianCustomer but against the cust_table string.
     */
    public boolean isAntrianTable() {
        String tablePref = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(mKeyChooseCust, "");
        if (tablePref.equalsIgnoreCase(mCustTable)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Presenter callback after the sale changes. It re-reads the master discount preferences,
     * redraws the list and the totals from the master, shows only the total rows that apply,
     * refreshes the promo banner and buttons, stores the subtotal, checks for a negative total,
     * and regroups add-on lines in the adapter.
     */
    @Override
    public void deployItem(List<Saled> pListSaled) {

        // Reading the discount here keeps mDiscMasterVal and mDiscMasterSymbol current for the
        // draft and payment submits.
        mDiscMasterVal = PreferenceManager.getDefaultSharedPreferences(context).getString("discVal", "0");
        mDiscMasterSymbol = PreferenceManager.getDefaultSharedPreferences(context).getString("discSymbol", "");

        mRvContent.setAdapter(mAdapter);
        mRvContent.smoothScrollToPosition(mAdapter.getItemCount());
        mTvSubtotal.setText(Currency.formatCurrency(mInvoiceListP.getSaleTrans().getMaster().getSubtotal(), "#,###.##"));
        mTvPajak.setText(Currency.formatCurrency(mInvoiceListP.getSaleTrans().getMaster().getTaxamt(), "#,###.##"));
        mTvRounding.setText(Currency.formatCurrency(mInvoiceListP.getSaleTrans().getMaster().getRounding(), "#,###.##"));


        // The discount amount is only redrawn when positive; both a discexp ending in "%" and one
        // ending in "0" show it rounded to whole units, half up. For example 12345.5 shows as
        // 12346. Any other ending leaves the previous text.
        if (mInvoiceListP.getSaleTrans().getMaster().getDiscamt().compareTo(BigDecimal.ZERO) > 0) {
            if (mInvoiceListP.getSaleTrans().getMaster().getDiscexp().substring(mInvoiceListP.getSaleTrans().getMaster().getDiscexp().length() - 1).equals("%")) {
                mTvDiskonMaster.setText(Currency.formatCurrency(mInvoiceListP.getSaleTrans().getMaster().getDiscamt().setScale(0, RoundingMode.HALF_UP), "#,###.##"));
            } else if (mInvoiceListP.getSaleTrans().getMaster().getDiscexp().substring(mInvoiceListP.getSaleTrans().getMaster().getDiscexp().length() - 1).equals("0")) {
                mTvDiskonMaster.setText(Currency.formatCurrency(mInvoiceListP.getSaleTrans().getMaster().getDiscamt().setScale(0, RoundingMode.HALF_UP), "#,###.##"));
            }
        }

        mTvTotal.setText(Currency.formatCurrency(mInvoiceListP.getSaleTrans().getMaster().getTotal(), "#,###.##"));



        // Every optional row is hidden first, then shown again by the rules below, so a row from
        // an earlier state does not linger.
        mTvDiskonMasterLbl.setVisibility(View.GONE);
        mTvDiskonMaster.setVisibility(View.GONE);
        mTvPajakLbl.setVisibility(View.GONE);
        mTvPajak.setVisibility(View.GONE);
        mTvSubtotal.setVisibility(View.GONE);
        mTvSubtotalLbl.setVisibility(View.GONE);
        mTvRoundingLbl.setVisibility(View.GONE);
        mTvRounding.setVisibility(View.GONE);

        // Subtotal appears whenever any adjustment row is shown, so the total can be read against
        // it.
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
        // Rounding uses a non-zero test rather than a positive one, since it can go either way.
        if (mInvoiceListP.getSaleTrans().getMaster().getRounding().compareTo(BigDecimal.ZERO) != 0) {
            mTvRounding.setVisibility(View.VISIBLE);
            mTvRoundingLbl.setVisibility(View.VISIBLE);
            mTvSubtotal.setVisibility(View.VISIBLE);
            mTvSubtotalLbl.setVisibility(View.VISIBLE);
        }

        // The drag handle depends only on discount and tax; a rounding-only sale hides it even
        // though the rounding row is shown.
        if (mInvoiceListP.getSaleTrans().getMaster().getDiscamt().compareTo(BigDecimal.ZERO) == 0 &&
                mInvoiceListP.getSaleTrans().getMaster().getTaxamt().compareTo(BigDecimal.ZERO) == 0) {
            mVDraggable.setVisibility(View.GONE);
        } else {
            mVDraggable.setVisibility(View.VISIBLE);
        }

        loadPromo();

        try {
            // Errors while styling the buttons are printed and do not stop the rest of the redraw.
            checkButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored as BigDecimal.toString text under "subtotal" for other screens to read.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("subtotal", mInvoiceListP.getSaleTrans().getMaster().getSubtotal() + "").apply();

        // Runs after the totals are drawn so a negative total is caught on each redraw.
        resetSaled();

        mAdapter.generateAndFilterAddon(pListSaled);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the bonus banner when PromoCalc lists any promo. The loop stops at the first promo
     * whose category is not "BONUS", so the text counts bonus items only when every promo is a
     * bonus. For example, two BONUS promos with quantities 2 and 1 give "Kamu mendapatkan 3 item
     * bonus", while any other category gives the plain promo text, which ignores the count.
     */
    private void loadPromo() {
        // Animates the banner and total rows changing visibility inside the totals layout.
        TransitionManager.beginDelayedTransition(mClTotal);

        ListPromoBonus listPromoBonus = PromoCalc.getInstance().getListPromoBonus();

        if (listPromoBonus.size() > 0) {
            String promocatBonus = "BONUS";
            for (ListPromoBonus.PromoBonus promo : listPromoBonus) {
                promocatBonus = promo.getPromo().getPromocat();
                if (!promo.getPromo().getPromocat().equals("BONUS")) {
                    break;
                }
            }

            mLlBonus.setVisibility(View.VISIBLE);
            mTvBonus.setText(String.format(promocatBonus.equals("BONUS") ? "Kamu mendapatkan %s item bonus" : "Kamu mendapatkan Promo",
                    getQtyTotalPromo(listPromoBonus)));
        } else {
            mLlBonus.setVisibility(View.GONE);
        }
    }

    /**
     * Sums the quantity of every listed promo; an empty list gives zero.
     */
    private BigDecimal getQtyTotalPromo(ListPromoBonus listPromoBonus) {
        BigDecimal qty = BigDecimal.ZERO;
        for (ListPromoBonus.PromoBonus promo : listPromoBonus) {
            qty = qty.add(promo.getQty());
        }
        return qty;
    }

    /**
     * A negative total clears all discounts through reset and shows an info dialog, then sets
     * isStatusReset to false so the dialog is not repeated while the total stays negative. A
     * positive total re-arms it, and a total of exactly zero leaves the flag as it is. For example
     * -5000 resets and warns once, a later -200 does nothing, and 2000 re-arms the check.
     */
    private void resetSaled() {
        if (mInvoiceListP.getSaleTrans().getMaster().getTotal().compareTo(BigDecimal.ZERO) < 0 && isStatusReset) {
            reset();

            try {
                MaterialDialog dialog_konfirmasi = DialogBuilder.showInfoDialogs(getContext(), "Informasi", "Total tidak boleh sampai minus, system akan mereset inputan");
                isStatusReset = false;
                // The dialog can only be closed with its button.
                dialog_konfirmasi.setCanceledOnTouchOutside(false);
                dialog_konfirmasi.setCancelable(false);
                dialog_konfirmasi.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog_konfirmasi.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mInvoiceListP.getSaleTrans().getMaster().getTotal().compareTo(BigDecimal.ZERO) > 0) {
            isStatusReset = true;
        }
    }

    /**
     * Clears every line's discount fields and posts each line for editing, then clears the master
     * discount preferences and posts a DiskonMasterEvent with value 0 and symbol "-" for each
     * line. With no lines, one event with a null item is posted so the master discount is still
     * cleared.
     */
    private void reset() {
        for (Saled saled : mInvoiceListP.getSaleTrans().getListDetail()) {
            saled.setDisc(BigDecimal.ZERO);
            saled.setDiscamt(BigDecimal.ZERO);
            saled.setDisc2amt(BigDecimal.ZERO);
            saled.setDiscexp("");
            EventBus.getDefault().post(new EditItemInvoiceEvent(saled));
        }

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discSymbol", "").apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discVal", "0").apply();

        // Reading back right after writing gives "0" and "", because apply updates the in-memory
        // preferences at once.
        mDiscMasterVal = PreferenceManager.getDefaultSharedPreferences(context).getString("discVal", "");
        mDiscMasterSymbol = PreferenceManager.getDefaultSharedPreferences(context).getString("discSymbol", "");

        //reset discexp on master
        for (final Saled saled : mInvoiceListP.getSaleTrans().getListDetail()) {
            Item item = saled.getItem();
            EventBus.getDefault().post(new DiskonMasterEvent(item, new BigDecimal(mDiscMasterVal), "-", BigDecimal.ZERO));
        }

        if (mInvoiceListP.getSaleTrans().getListDetail().size() == 0) {
            EventBus.getDefault().post(new DiskonMasterEvent(null, new BigDecimal(mDiscMasterVal), "-", BigDecimal.ZERO));
        }

    }

//    HANDLING KLIK BUTTON

    @OnClick(R.id.fragment_invoice_clMainMember)
    public void onMemberClick() {
        // Opens the member picker screen with a slide animation.
        startActivity(IntentChooser.getPilihMemberP(getActivity()));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * If the sale is a loaded draft, asks before saving the changes back into it and then starts a
     * new empty sale. Otherwise asks before saving the sale as a new draft, choosing the name or
     * table dialog from the preferences.
     */
    @OnClick(R.id.fragment_invoice_btnDraft)
    public void onDraftClick() {
        if (mInvoiceListP.getSaleTrans().getMaster().isDraft()) {
            MaterialDialog md_KonfirmasiDraft = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi", "Perubahan pada transaksi draft ini akan disimpan, lanjutkan?");
            md_KonfirmasiDraft.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Submits with the customer id, the name shown on the member label and the
                    // current master discount.
                    mInvoiceListP.submitDraftTrans(idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

                    // The sale and its add-on transaction are both reset, so no add-on lines carry
                    // into the next sale.
                    mInvoiceListP.getSaleTrans().New();
                    mInvoiceListP.getSaleTrans().getAddOnTrans().New();
                    mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
                    mInvoiceListP.clearDetail();

                    ((MainActivity_p) getActivity()).loadChannel(0);

                    // The label and "no_order" move to the next order number for the active cash.
                    mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));

                    try {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", mCashAListP.getNoOrder(Long.valueOf(mCashActive))).apply();
                    } catch (NullPointerException ne) {
                        ne.printStackTrace();
                    }

                    isAlreadyDraft = false;

                    // Posts the now empty master with the refresh flag set so other views clear
                    // their draft totals, then switches back to the default member.
                    EventBus.getDefault().post(new RefreshDraftPayTotPotraitEvent(mInvoiceListP.getSaleTrans().getMaster(), true));
                    defaultMember();
                }
            });

            md_KonfirmasiDraft.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
        } else {
            MaterialDialog md_KonfirmasiSaveDraft = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi", "Apakah anda yakin ingin menyimpan transaksi sebagai draft ?");
            md_KonfirmasiSaveDraft.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                    // With customer choice enabled, the stored preference decides between asking
                    // for a name and asking for a table. If it matches neither, only the member
                    // and discount reset runs and no draft is submitted on this path.
                    if (isEnableChooseCust) {
                        if (isAntrianCustomer()) {
                            showDialogDraftByName(isEnableChooseCust);
                        } else if (isAntrianTable()) {
                            showDialogDraftByTable(isEnableChooseCust);
                        } else {
                            resetDraftMember();
                        }
                    } else {
                        // With customer choice disabled, the draft is saved at once as "CASH" and
                        // the member is reset afterwards.
                        showDialogDraftByName(isEnableChooseCust);
                        resetDraftMember();
                    }

                    // The name and table dialogs reset the member and master discount from their
                    // save buttons, after the draft has been stored.
                }
            });

            md_KonfirmasiSaveDraft.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * With customer choice enabled, payment goes through the name or table dialog, which submit
     * the sale themselves. Otherwise the sale is submitted here with the next order number and the
     * channel selected in the activity, the order number is posted as a sticky NoOrderEvent, and
     * the payment screen opens.
     */
    @OnClick(R.id.fragment_invoice_btnBayar)
    public void onBayarClick() {
        int idChannel = 1;
        String disc = "";

        if (isEnableChooseCust) {
            String custCurrent = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(mKeyChooseCust, "");

            if (isAntrianCustomer()) {
                showDialogKonfirmasiNamaCust(isEnableChooseCust, true);
            } else if (isAntrianTable()) {
                showDialogMeja(isEnableChooseCust, true);
            } else {
                showDialogKonfirmasiNamaCust(isEnableChooseCust, true);
            }
        } else {

            // The last character of discexp is passed as the discount kind, for example "10%"
            // gives "%"; with no discexp it stays empty.
            if(mInvoiceListP.getSaleTrans().getMaster().getDiscexp() != null) {
                disc = mInvoiceListP.getSaleTrans().getMaster().getDiscexp().substring(mInvoiceListP.getSaleTrans().getMaster().getDiscexp().length() - 1);
            }

            // The order number comes from the presenter for the active cash rather than from the
            // label, as the dialog paths use.
            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
            // Overwrites the default of 1 with the id of the channel at the activity's selected
            // position.
            idChannel = (((MainActivity_p) getActivity()).getmListChannel().get(((MainActivity_p) getActivity()).getChannelPosition()).getId());
            mInvoiceListP.getSaleTrans().getMaster().setChannel_id(idChannel);
            mInvoiceListP.submitSaleTrans(no_trx, idCust, mInvoiceListP.getSaleTrans().getMaster().getCust(),disc,mInvoiceListP.getSaleTrans().getMaster().getDiscexp());
            EventBus.getDefault().postSticky(new NoOrderEvent(mInvoiceListP.getSaleTrans().getMaster().getTrx_ordernum()));
            // Removing the sticky draft event stops showDetailDraft from firing again for this
            // draft when the fragment re-registers.
            EventBus.getDefault().removeStickyEvent(DetailDraftEvent.class);
            startActivity(IntentChooser.getPembayaranIntentP(context));
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Removes the draft through the draft presenter.
     */
    private void deleteDraft(Sale sale) {
        mDraftListP.deleteDraft(sale);
    }

    /**
     * For a loaded draft, asks and then deletes it and starts a new sale. For a non-draft sale
     * with lines, asks and then clears it. A non-draft sale with no lines does nothing.
     */
    @OnClick(R.id.fragment_invoice_btnBatal)
    public void onBatalClicked() {
        if (mInvoiceListP.getSaleTrans().getMaster().isDraft()) {
            MaterialDialog md_KonfirmasiDeleteDraft = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi", "Apakah anda yakin ingin menghapus transaksi ? \n\n~ Note : Draft yang terpilih akan terhapus.");
            md_KonfirmasiDeleteDraft.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The draft is deleted from its master before New replaces that master.
                    deleteDraft(mInvoiceListP.getSaleTrans().getMaster());

                    mInvoiceListP.getSaleTrans().New();
                    mInvoiceListP.clearDetail();
                    mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));
                    mTvDiskonMasterLbl.setVisibility(View.GONE);
                    mTvDiskonMaster.setVisibility(View.GONE);
                    draft = false;
                    isAlreadyDraft = false;

                    // The "-" name is not empty, so getMeja writes it into the new master as the
                    // customer.
                    EventBus.getDefault().post(new AntrianMejaEvent("-", false));

                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discSymbol", "").apply();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discVal", "0").apply();

                    ((MainActivity_p) getActivity()).loadChannel(0);

                    // "no_order" is moved to the next number so the deleted draft's number no
                    // longer counts as selected.
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", mCashAListP.getNoOrder(Long.valueOf(mCashActive))).apply();
                    EventBus.getDefault().post(new RefreshDraftPayTotPotraitEvent(mInvoiceListP.getSaleTrans().getMaster(), true));
                    // The default member comes back last, after the sale is emptied, so its sticky
                    // events land on the new master.
                    defaultMember();
                }
            });

            md_KonfirmasiDeleteDraft.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
        } else {
            if (mInvoiceListP.getSaleTrans().getListDetail().size() != 0) {
                MaterialDialog md_KonfirmasiCancelInput = DialogBuilder.showYesNoDialog(getActivity(), "Konfirmasi", "Apakah anda yakin ingin menghapus transaksi ?");
                // Back may close this dialog, but an outside touch does not.
                md_KonfirmasiCancelInput.setCancelable(true);
                md_KonfirmasiCancelInput.setCanceledOnTouchOutside(false);
                md_KonfirmasiCancelInput.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Here the default member is set first, before the sale is emptied.
                        defaultMember();
                        mInvoiceListP.getSaleTrans().New();
                        mInvoiceListP.clearDetail();
                        mInvoiceListP.getSaledNullDNO();
                        ((MainActivity_p) getActivity()).loadChannel(0);

                        EventBus.getDefault().post(new AntrianMejaEvent("-", false));

                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discSymbol", "").apply();
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discVal", "0").apply();

                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", mCashAListP.getNoOrder(Long.valueOf(mCashActive))).apply();

                        EventBus.getDefault().post(new RefreshDraftPayTotPotraitEvent(mInvoiceListP.getSaleTrans().getMaster(), true));

                    }
                });

                md_KonfirmasiCancelInput.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });

            }
        }
    }

    /**
     * With customer choice enabled, shows the table dialog, whose OK and Skip buttons both save
     * the draft, record a cash-activity row and start a new sale; Skip first sets the customer to
     * "CASH". With customer choice disabled, the draft is saved at once as "CASH" without a dialog
     * and without resetting the member, which the caller does.
     */
    public void showDialogDraftByTable(boolean isEnableChooseCust) {
        if (isEnableChooseCust) {
            dialog = new NomorMejaDialogBuilder_p(getActivity()).build();
            dialog.show();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    MaterialDialog dialog = (MaterialDialog) dialogInterface;
                    final Button btnOkNoMeja = (Button) dialog.getCustomView().findViewById(R.id.dialog_pilih_no_meja_btnOk);
                    final Button btnCancelNoMeja = (Button) dialog.getCustomView().findViewById(R.id.dialog_pilih_no_meja_btnBatal);
                    final Button btnSkipNoMeja = (Button) dialog.getCustomView().findViewById(R.id.dialog_pilih_no_meja_btnSkip);

                    btnOkNoMeja.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each save path sets the next order number on the master before
                            // submitting, so the draft keeps that number.
                            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
                            mInvoiceListP.submitDraftTrans(idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

                            // The master id is read after submitDraftTrans and before New, so the
                            // cash-activity row is linked to the master just saved.
                            Long idm = (long) mInvoiceListP.getSaleTrans().getMaster().getId();
                            // Records a cash-activity row for the active cash, operator and
                            // cashier with a zero amount, tied to the saved master id.
                            mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId().longValue(), 'i', BigDecimal.ZERO, true, "sale", idm, new CashA());

                            mInvoiceListP.getSaleTrans().New();
                            mInvoiceListP.getSaleTrans().getAddOnTrans().New();
                            mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
                            mInvoiceListP.clearDetail();
                            ((MainActivity_p) getActivity()).loadChannel(0);

                            mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));

                            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", mCashAListP.getNoOrder(Long.valueOf(mCashActive))).apply();

                            EventBus.getDefault().post(new RefreshDraftPayTotPotraitEvent(mInvoiceListP.getSaleTrans().getMaster(), true));
                            resetDraftMember();
                            dialog.dismiss();
                        }
                    });
                    btnSkipNoMeja.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getMeja handles this event at once and makes "CASH" the master
                            // customer before the submit below.
                            EventBus.getDefault().post(new AntrianMejaEvent("CASH", false));
                            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
                            mInvoiceListP.submitDraftTrans(idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

                            Long idm = (long) mInvoiceListP.getSaleTrans().getMaster().getId();
                            mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId().longValue(), 'i', BigDecimal.ZERO, true, "sale", idm, new CashA());

                            mInvoiceListP.getSaleTrans().New();
                            mInvoiceListP.getSaleTrans().getAddOnTrans().New();
                            mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
                            mInvoiceListP.clearDetail();
                            ((MainActivity_p) getActivity()).loadChannel(0);

                            mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));

                            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", mCashAListP.getNoOrder(Long.valueOf(mCashActive))).apply();

                            EventBus.getDefault().post(new RefreshDraftPayTotPotraitEvent(mInvoiceListP.getSaleTrans().getMaster(), true));
                            resetDraftMember();
                            dialog.dismiss();
                        }
                    });

                    btnCancelNoMeja.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            dialog.setCanceledOnTouchOutside(false);
        } else {
            EventBus.getDefault().post(new AntrianMejaEvent("CASH", false));
            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
            mInvoiceListP.submitDraftTrans(idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

            Long idm = (long) mInvoiceListP.getSaleTrans().getMaster().getId();
            mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId().longValue(), 'i', BigDecimal.ZERO, true, "sale", idm, new CashA());

            mInvoiceListP.getSaleTrans().New();
            mInvoiceListP.getSaleTrans().getAddOnTrans().New();
            mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
            mInvoiceListP.clearDetail();

            mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));

            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", mCashAListP.getNoOrder(Long.valueOf(mCashActive))).apply();

            EventBus.getDefault().post(new RefreshDraftPayTotPotraitEvent(mInvoiceListP.getSaleTrans().getMaster(), true));
        }
    }

    /**
     * With customer choice enabled, shows the name dialog. Continue needs a non-empty name and
     * saves the draft under it, CASH saves under "CASH", and Cancel closes. With choice disabled,
     * the draft is saved at once as "CASH" without a dialog or member reset.
     */
    public void showDialogDraftByName(boolean isEnableChooseCust) {
        if (isEnableChooseCust) {
            mNamaPemesanDialog = new InputCustomerNameDialogBuilder(getActivity())
                    .positiveText("Lanjutkan").positiveColor(getResources().getColor(R.color.primary))
                    .negativeText("Batal").negativeColor(getResources().getColor(R.color.gray600))
                    .neutralText("CASH").neutralColor(getResources().getColor(R.color.black))
                    .build();
            // Redraws the list whenever the name dialog closes, by any button.
            mNamaPemesanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mAdapter.notifyDataSetChanged();
                }
            });

            mNamaPemesanDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    TextView mTvNamaCust = (TextView) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_etNama);

                    // An empty name shows a toast and leaves the dialog open, since dismiss is
                    // only reached in the else branch.
                    if (mTvNamaCust.getText().toString().isEmpty()) {
                        Toast.makeText(context, "Nama tidak boleh kosong, atau silahkan tekan cash untuk default name..", Toast.LENGTH_SHORT).show();
                    } else {
                        // The listed punctuation is stripped from the customer name stored in the
                        // master, for example "A.B" becomes "AB", while the typed text is passed
                        // unchanged to submitDraftTrans.
                        mInvoiceListP.getSaleTrans().getMaster().setCust(mTvNamaCust.getText().toString().replaceAll("[().,*#!?/|:;'<>@$%&^=]", ""));
                        mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
                        mInvoiceListP.submitDraftTrans(idCust, mTvNamaCust.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

                        Long idm = (long) mInvoiceListP.getSaleTrans().getMaster().getId();
                        mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId().longValue(), 'i', BigDecimal.ZERO, true, "sale", idm, new CashA());

                        mInvoiceListP.getSaleTrans().New();
                        mInvoiceListP.getSaleTrans().getAddOnTrans().New();
                        mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
                        mInvoiceListP.clearDetail();

                        mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));

                        ((MainActivity_p) getActivity()).loadChannel(0);

                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", mCashAListP.getNoOrder(Long.valueOf(mCashActive))).apply();

                        EventBus.getDefault().post(new RefreshDraftPayTotPotraitEvent(mInvoiceListP.getSaleTrans().getMaster(), true));
                        resetDraftMember();
                        mNamaPemesanDialog.dismiss();
                    }
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    mNamaPemesanDialog.dismiss();
                }
            }).onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The CASH button stores customer "CASH" with the id found for that name, but
                    // submits with idCust and the member label text.
                    mInvoiceListP.getSaleTrans().getMaster().setCust("CASH");
                    mInvoiceListP.getSaleTrans().getMaster().setId_cust(BpDao.getBpDao().getBpIDByName("CASH"));
                    mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
                    mInvoiceListP.submitDraftTrans(idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

                    Long idm = (long) mInvoiceListP.getSaleTrans().getMaster().getId();
                    mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId().longValue(), 'i', BigDecimal.ZERO, true, "sale", idm, new CashA());

                    mInvoiceListP.getSaleTrans().New();
                    mInvoiceListP.getSaleTrans().getAddOnTrans().New();
                    mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
                    mInvoiceListP.clearDetail();
                    mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));

                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", mCashAListP.getNoOrder(Long.valueOf(mCashActive))).apply();

                    ((MainActivity_p) getActivity()).loadChannel(0);

                    EventBus.getDefault().post(new RefreshDraftPayTotPotraitEvent(mInvoiceListP.getSaleTrans().getMaster(), true));

                    resetDraftMember();
                    mNamaPemesanDialog.dismiss();
                }
            });
            mNamaPemesanDialog.show();
            mNamaPemesanDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The custom view's own buttons repeat the builder's positive, negative and
                    // neutral actions for this layout.
                    final TextView mTvNamaCust = (TextView) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_etNama);
                    final Button btnOkDialog = (Button) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_btnLanjut);
                    final Button btnCancelDialog = (Button) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_btnBatal);
                    final Button btnSkipDialog = (Button) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_btnLewati);

                    btnCancelDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEditSaledItemDialog.dismiss();
                        }
                    });

                    btnOkDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mTvNamaCust.getText().toString().isEmpty()) {
                                Toast.makeText(context, "Nama tidak boleh kosong, atau silahkan tekan cash untuk default name..", Toast.LENGTH_SHORT).show();
                            } else {
                                mInvoiceListP.getSaleTrans().getMaster().setCust(mTvNamaCust.getText().toString().replaceAll("[().,*#!?/|:;'<>@$%&^=]", ""));
                                mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
                                mInvoiceListP.submitDraftTrans(idCust, mTvNamaCust.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

                                Long idm = (long) mInvoiceListP.getSaleTrans().getMaster().getId();
                                mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId().longValue(), 'i', BigDecimal.ZERO, true, "sale", idm, new CashA());

                                mInvoiceListP.getSaleTrans().New();
                                mInvoiceListP.getSaleTrans().getAddOnTrans().New();
                                mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
                                mInvoiceListP.clearDetail();

                                mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));

                                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", mCashAListP.getNoOrder(Long.valueOf(mCashActive))).apply();

                                EventBus.getDefault().post(new RefreshDraftPayTotPotraitEvent(mInvoiceListP.getSaleTrans().getMaster(), true));
                                resetDraftMember();
                                mNamaPemesanDialog.dismiss();
                            }

                        }
                    });

                    // Setting a listener replaces the one set on this button earlier, so Cancel
                    // closes the name dialog.
                    btnCancelDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mNamaPemesanDialog.dismiss();
                        }
                    });

                    // Skip saves the draft under "CASH", like the neutral button.
                    btnSkipDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mInvoiceListP.getSaleTrans().getMaster().setCust("CASH");
                            mInvoiceListP.getSaleTrans().getMaster().setId_cust(BpDao.getBpDao().getBpIDByName("CASH"));
                            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
                            mInvoiceListP.submitDraftTrans(idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

                            Long idm = (long) mInvoiceListP.getSaleTrans().getMaster().getId();
                            mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId().longValue(), 'i', BigDecimal.ZERO, true, "sale", idm, new CashA());

                            mInvoiceListP.getSaleTrans().New();
                            mInvoiceListP.getSaleTrans().getAddOnTrans().New();
                            mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
                            mInvoiceListP.clearDetail();

                            mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));

                            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", mCashAListP.getNoOrder(Long.valueOf(mCashActive))).apply();

                            EventBus.getDefault().post(new RefreshDraftPayTotPotraitEvent(mInvoiceListP.getSaleTrans().getMaster(), true));
                            resetDraftMember();
                            mNamaPemesanDialog.dismiss();
                        }
                    });
                }
            });
            mNamaPemesanDialog.setCanceledOnTouchOutside(false);
        } else {
            // Saved at once as "CASH" with the member label text; the caller resets the member
            // afterwards.
            mInvoiceListP.getSaleTrans().getMaster().setCust("CASH");
            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(mCashAListP.getNoOrder(mCashActive));
            mInvoiceListP.submitDraftTrans(idCust, mTvMemberName.getText().toString(), mDiscMasterVal, mDiscMasterSymbol);

            Long idm = (long) mInvoiceListP.getSaleTrans().getMaster().getId();
            mCashAListP.addCashA(mCashActive, (long) operator.getId(), cashier.getCashierId().longValue(), 'i', BigDecimal.ZERO, true, "sale", idm, new CashA());

            mInvoiceListP.getSaleTrans().New();
            mInvoiceListP.getSaleTrans().getAddOnTrans().New();
            mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
            mInvoiceListP.clearDetail();

            mTvNoOrder.setText(String.valueOf(mCashAListP.getNoOrder(Long.valueOf(mCashActive))));

            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("no_order", mCashAListP.getNoOrder(Long.valueOf(mCashActive))).apply();

            EventBus.getDefault().post(new RefreshDraftPayTotPotraitEvent(mInvoiceListP.getSaleTrans().getMaster(), true));
        }
    }

    /**
     * Returns a new list without lines whose item group is named "ADDON", ignoring case. Lines
     * with no group are kept, and a line whose group lookup throws is left out. For example, lines
     * in groups FOOD, ADDON and none give the FOOD line and the ungrouped line.
     */
    private List<Saled> removeItemAddon(List<Saled> pListSaled) {
        List<Saled> mListSaledTemp = new ArrayList<>();
        for (Saled curSaled : pListSaled) {
            try {
                Itgrp itgrp = ItgrpDao.getItgrpDao().getById(curSaled.getItem().getItemgrpId());
                if (itgrp != null) {
                    if (!itgrp.getName().equalsIgnoreCase("ADDON")) {
                        mListSaledTemp.add(curSaled);
                    }
                } else {
                    mListSaledTemp.add(curSaled);
                }
            } catch (SQLException sqe) {
                sqe.printStackTrace();
            }
        }
        return mListSaledTemp;
    }


//    PROSES UNTUK BAYAR //PERTAMA

    private void showDialogKonfirmasiNamaCust(boolean isEnableChooseCust, boolean isNext) {
        if (isEnableChooseCust) {

            mNamaPemesanDialog = new InputCustomerNameDialogBuilder(getActivity())
                    .positiveText("Lanjutkan").positiveColor(getResources().getColor(R.color.primary))
                    .negativeText("Batal").negativeColor(getResources().getColor(R.color.gray600))
                    .neutralText("CASH").neutralColor(getResources().getColor(R.color.black))
                    .build();

            mNamaPemesanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mAdapter.notifyDataSetChanged();
                }
            });

            mNamaPemesanDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    TextView mTvNamaCust = (TextView) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_etNama);
                    String custVal = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_default_cust), "");

                    // With an empty name the toast appears, and the code after this if still runs.
                    if (mTvNamaCust.getText().toString().isEmpty()) {
                        Toast.makeText(context, "Nama Customer Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                    } else {
                        String custName = mTvNamaCust.getText().toString();
                        if (isNext) {
                            goValidatePembayaran(custName);
                        }
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString(getResources().getString(R.string.pref_default_cust), custName).apply();
                    }

                    // Passes the typed name to the activity and to getMeja, which writes any
                    // non-empty name into the master.
                    try {
                        ((MainActivity_p) getActivity()).setCustName(mTvNamaCust.getText().toString());
                        EventBus.getDefault().post(new AntrianMejaEvent(mTvNamaCust.getText().toString(), true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mNamaPemesanDialog.dismiss();
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    mNamaPemesanDialog.dismiss();
                }
            }).onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    TextView mTvNamaCust = (TextView) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_etNama);
                    String custVal = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_default_cust), "");

                    if (isNext) {
                        mInvoiceListP.getSaleTrans().getMaster().setCust("CASH");
                        // The label is always written with String.valueOf of an int, so parseInt
                        // reads back the order number on screen.
                        mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(Integer.parseInt(mTvNoOrder.getText().toString()));
                        EventBus.getDefault().postSticky(new NoOrderEvent(Integer.parseInt(mTvNoOrder.getText().toString())));
                        // Submits under the current member's name while the master customer was
                        // just set to "CASH".
                        mInvoiceListP.submitSaleTrans(no_trx, idCust, mBpCash.getNama(), mDiscMasterVal, mDiscMasterSymbol);
                        startActivity(IntentChooser.getPembayaranIntentP(context));
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }

                    // Clears the stored default name so the next name dialog opens empty.
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString(getResources().getString(R.string.pref_default_cust), "").apply();
                    ((MainActivity_p) getActivity()).setCustName("CASH");
                    mNamaPemesanDialog.dismiss();
                }
            });
            mNamaPemesanDialog.show();
            // The name dialog can only be closed by its buttons.
            mNamaPemesanDialog.setCancelable(false);
            mNamaPemesanDialog.setCanceledOnTouchOutside(false);
            mNamaPemesanDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    final TextView mTvNamaCust = (TextView) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_etNama);
                    final Button btnOkDialog = (Button) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_btnLanjut);
                    final Button btnCancelDialog = (Button) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_btnBatal);
                    final Button btnSkipDialog = (Button) mNamaPemesanDialog.getCustomView().findViewById(R.id.dialog_namapemesan_btnLewati);

                    // Prefills the field with the last stored customer name unless it is empty or
                    // "CASH".
                    String name = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_default_cust), "");
                    if (!name.equals("") && !name.equals("CASH")) {
                        mTvNamaCust.setText(name);

                    }

                    // Without a following payment the Skip button is hidden but keeps its space in
                    // the layout.
                    if (!isNext) {
                        btnSkipDialog.setVisibility(View.INVISIBLE);
                    }

                    btnCancelDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mNamaPemesanDialog.dismiss();
                        }
                    });

                    btnOkDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mTvNamaCust.getText().toString().isEmpty()) {
                                Toast.makeText(context, "Nama Customer Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                            } else {
                                String custName = mTvNamaCust.getText().toString();
                                if (isNext) {
                                    goValidatePembayaran(custName);
                                }
                                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString(getResources().getString(R.string.pref_default_cust), custName).apply();
                            }

                            try {
                                ((MainActivity_p) getActivity()).setCustName(mTvNamaCust.getText().toString());
                                EventBus.getDefault().post(new AntrianMejaEvent(mTvNamaCust.getText().toString(), true));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mNamaPemesanDialog.dismiss();
                        }
                    });

                    btnSkipDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNext) {
                                mInvoiceListP.getSaleTrans().getMaster().setCust("CASH");
                                mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(Integer.parseInt(mTvNoOrder.getText().toString()));
                                EventBus.getDefault().postSticky(new NoOrderEvent(Integer.parseInt(mTvNoOrder.getText().toString())));
                                mInvoiceListP.submitSaleTrans(no_trx, idCust, mBpCash.getNama(), mDiscMasterVal, mDiscMasterSymbol);
                                startActivity(IntentChooser.getPembayaranIntentP(context));
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }

                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString(getResources().getString(R.string.pref_default_cust), "").apply();
                            ((MainActivity_p) getActivity()).setCustName("CASH");
                            mNamaPemesanDialog.dismiss();
                        }
                    });
                }
            });

        } else {
            // Choice disabled: pays at once as "CASH" under the member's name with the order
            // number from the label.
            mInvoiceListP.getSaleTrans().getMaster().setCust("CASH");
            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(Integer.parseInt(mTvNoOrder.getText().toString()));
            EventBus.getDefault().postSticky(new NoOrderEvent(Integer.parseInt(mTvNoOrder.getText().toString())));
            mInvoiceListP.submitSaleTrans(no_trx, idCust, mBpCash.getNama(), mDiscMasterVal, mDiscMasterSymbol);
            startActivity(IntentChooser.getPembayaranIntentP(context));
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            // This path ends by dismissing the dialog left in mNamaPemesanDialog by an earlier
            // call.
            mNamaPemesanDialog.dismiss();

        }
    }

//    PERKONDISIAN UNTUK BAYAR //KEDUA

    private void showDialogMeja(boolean isEnableChooseCust, boolean isNext) {

        if (isEnableChooseCust) {
            dialog = new NomorMejaDialogBuilder_p(getActivity()).build();
            dialog.show();

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    MaterialDialog dialog = (MaterialDialog) dialogInterface;
                    final Button btnOkNoMeja = (Button) dialog.getCustomView().findViewById(R.id.dialog_pilih_no_meja_btnOk);
                    final Button btnCancelNoMeja = (Button) dialog.getCustomView().findViewById(R.id.dialog_pilih_no_meja_btnBatal);
                    final Button btnSkipNoMeja = (Button) dialog.getCustomView().findViewById(R.id.dialog_pilih_no_meja_btnSkip);

                    btnOkNoMeja.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With isNext false, OK only stores and announces the table name
                            // without submitting.
                            if (isNext) {
                                EventBus.getDefault().postSticky(new NoOrderEvent(Integer.parseInt(mTvNoOrder.getText().toString())));
                                mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(Integer.parseInt(mTvNoOrder.getText().toString()));
                                mInvoiceListP.submitSaleTrans(no_trx, idCust, mNoMeja, mDiscMasterVal, mDiscMasterSymbol);
                                startActivity(IntentChooser.getPembayaranIntentP(context));
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString(getResources().getString(R.string.pref_default_cust), mNoMeja).apply();
                            ((MainActivity_p) getActivity()).setCustName(mNoMeja);
                            EventBus.getDefault().post(new AntrianMejaEvent(mNoMeja, true));
                            dialog.dismiss();
                        }
                    });

                    btnCancelNoMeja.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    btnSkipNoMeja.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNext) {
                                // The "CASH" event reaches getMeja before submit, so the master
                                // customer becomes "CASH".
                                EventBus.getDefault().post(new AntrianMejaEvent("CASH", false));
                                EventBus.getDefault().postSticky(new NoOrderEvent(Integer.parseInt(mTvNoOrder.getText().toString())));
                                mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(Integer.parseInt(mTvNoOrder.getText().toString()));
                                mInvoiceListP.submitSaleTrans(no_trx, idCust, mBpCash.getNama(), mDiscMasterVal, mDiscMasterSymbol);
                                startActivity(IntentChooser.getPembayaranIntentP(context));
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString(getResources().getString(R.string.pref_default_cust), "").apply();
                            ((MainActivity_p) getActivity()).setCustName("CASH");
                            EventBus.getDefault().post(new AntrianMejaEvent("CASH", false));
                            dialog.dismiss();
                        }
                    });
                }
            });
            dialog.setCanceledOnTouchOutside(false);
        } else {
            EventBus.getDefault().post(new AntrianMejaEvent("CASH", false));
            EventBus.getDefault().postSticky(new NoOrderEvent(Integer.parseInt(mTvNoOrder.getText().toString())));
            mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(Integer.parseInt(mTvNoOrder.getText().toString()));
            mInvoiceListP.submitSaleTrans(no_trx, idCust, mBpCash.getNama(), mDiscMasterVal, mDiscMasterSymbol);
            startActivity(IntentChooser.getPembayaranIntentP(context));
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }

//    PROSES FINAL UNTUK BAYAR

    private void goValidatePembayaran(String custName) {
        mInvoiceListP.getSaleTrans().getMaster().setId_cust(idCust);
        mInvoiceListP.getSaleTrans().getMaster().setCust(custName);
        mInvoiceListP.getSaleTrans().getMaster().setTrx_ordernum(Integer.parseInt(mTvNoOrder.getText().toString()));
        EventBus.getDefault().postSticky(new NoOrderEvent(Integer.parseInt(mTvNoOrder.getText().toString())));
        mInvoiceListP.submitSaleTrans(no_trx, idCust, custName, mDiscMasterVal, mDiscMasterSymbol);
        startActivity(IntentChooser.getPembayaranIntentP(context));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        mNamaPemesanDialog.dismiss();
    }

    @Override
    public void onDismiss() {
        isDialogShowing = false;
    }

}
