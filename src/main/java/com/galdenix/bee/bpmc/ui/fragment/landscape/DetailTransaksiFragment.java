/*
 * Shows one sale in a bottom sheet: its header fields, totals, summed surcharge, channel, the line
 * items (minus add-ons) and any void reason, all read through DAO singletons when the view is
 * created. The print button reprints a duplicate receipt and logs an analytics event. The void
 * button opens a separate dialog for the same sale. The void itself runs in onSuccess, which marks
 * the sale void through the presenter, adjusts the posses totals, posts EventBus events so list
 * screens refresh, reprints and rebuilds the views. setmSale must be called before the view is
 * created, because initViews and getSaled read mSale without a null check.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.ItemTaxDao;
import com.galdenix.bee.beebl.dao.PromoDao;
import com.galdenix.bee.beebl.dao.SalePromoDao;
import com.galdenix.bee.beebl.dao.SaledDao;
import com.galdenix.bee.beebl.dao.TaxDao;
import com.galdenix.bee.beebl.event.FilterTransPenjualanEvent;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ChannelDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleCrcDao;
import com.galdenix.bee.bpmc.bl.db.model.Channel;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
import com.galdenix.bee.bpmc.regevent.ClickStatEvent;
import com.galdenix.bee.bpmc.regevent.SortByDateTransPenjualanEvent;
import com.galdenix.bee.bpmc.ui.activity.landscape.TransPenjualanActivity;
import com.galdenix.bee.bpmc.ui.adapter.TransPenjualanDetailAdapter;
import com.galdenix.bee.bpmc.ui.dialog.DetailTransaksiDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.PrivilegeDialogFragment;
import com.galdenix.bee.bpmc.ui.presenter.TransPenjualanListP;
import com.galdenix.bee.bpmc.ui.view.PrivilegeI;
import com.galdenix.bee.bpmc.ui.view.TransPenjualanI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.galdenix.bee.bpmc.util.LogEventUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class DetailTransaksiFragment extends BottomSheetDialogFragment implements TransPenjualanI, PrivilegeI {

    PrivilegeDialogFragment dialogVoid;

    /**
     * Must run before onCreateView; every loader and the void flow dereference mSale.
     */
    public void setmSale(Sale mSale) {
        this.mSale = mSale;
    }

    private Sale mSale;
    private String mReason;

    /**
     * Loaded in initViews by the sale's channel id; when it is null the channel text is left as
     * the layout has it.
     */
    private Channel channel;

    @BindView(R.id.fragment_transaksiPenjualan_detail_tvTrxno)
    TextView mTvTrxno;
    @BindView(R.id.fragment_transaksiPenjualan_detail_tvUser)
    TextView mTvUser;
    @BindView(R.id.fragment_transaksiPenjualan_detail_tvKasir)
    TextView mTvKasir;
    @BindView(R.id.fragment_transaksiPenjualan_detail_tvTanggal)
    TextView mTvTanggal;
    @BindView(R.id.fragment_transaksiPenjualan_detail_tvTipePembayaran)
    TextView mTvTipePembayaran;
    @BindView(R.id.fragment_transaksiPenjualan_detail_tvPajak)
    TextView mTvPajak;
    @BindView(R.id.fragment_transaksiPenjualan_detail_tvSurcharge)
    TextView mTvSurcharge;
    @BindView(R.id.fragment_transaksiPenjualan_detail_tvDiskon)
    TextView mTvDiskon;
    @BindView(R.id.fragment_transaksiPenjualan_detail_tvSubtotal)
    TextView mTvSubtotal;
    @BindView(R.id.fragment_transaksiPenjualan_detail_tvTotal)
    TextView mTvTotal;
    @BindView(R.id.fragment_transaksiPenjualan_detail_rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_transaksiPenjualan_detail_ivDetail)
    ImageView mIvDetail;
    @BindView(R.id.fragment_transaksiPenjualan_detail_llDetail)
    LinearLayout mLlDetail;
    @BindView(R.id.fragment_transaksiPenjualan_detail_llSurcharge)
    LinearLayout mLlSurcharge;
    @BindView(R.id.fragment_transaksiPenjualan_detail_btnVoid)
    Button mBtnVoid;
    @BindView(R.id.fragment_transaksiPenjualan_detail_llVoidReason)
    LinearLayout mLlVoidReason;
    @BindView(R.id.fragment_transaksiPenjualan_detail_tvVoidReason)
    TextView mTvVoidReason;
    @BindView(R.id.fragment_transaksiPenjualan_detail_tvChannel)
    TextView mTvChannel;

    /**
     * Starts false, so the first tap on the detail icon shows mLlDetail.
     */
    private boolean isOpen = false;
    private TransPenjualanDetailAdapter mAdapter;
    private TransPenjualanListP mTransPenjualanListP;
    /**
     * Always this fragment, set in initPresenter; it is handed to the activity so privilege
     * results come back to onSuccess.
     */
    private PrivilegeI mPrivilegeI;
    private Context context;
    /**
     * Active posses read in initViews; onSuccess checks the sale against the first entry only.
     */
    private List<Posses> posses;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaksi_penjualan_detail, container, false);
        ButterKnife.bind(this, view);
        // The host activity, not this fragment, is registered with EventBus; the isRegistered
        // guard matters because EventBus throws when the same subscriber registers twice.
        context = getActivity();
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }
        initViews();
        initPresenter();

        return view;
    }

    private void initViews() {
        // Starts at zero, so it stays zero when the sale has no surcharge records or the query
        // throws. For example, records of 1500 and 2500 sum to 4000.
        BigDecimal surchargeAmt = BigDecimal.ZERO;
        try {
            posses = PossesDao.getPossesDao().getActivePosses();
            channel = ChannelDao.getInstance().readById(mSale.getChannel_id());
            List<Salecrcvs> salecrcvs = SaleCrcDao.getSaleCrcDao().getSalecrcvs(mSale);
            for (Salecrcvs s : salecrcvs) {
                surchargeAmt = surchargeAmt.add(new BigDecimal(s.getSurcamt()));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mTvTrxno.setText(String.format("%s", mSale.getTrxno()));
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
        getSaled();
        mTvTotal.setText(Currency.formatDefCurrency(mSale.getTotal()));
        mTvDiskon.setText(Currency.formatDefCurrency(mSale.getDiscamt()));
        mTvKasir.setText(mSale.getCashiername());
        mTvTipePembayaran.setText(StringUtils.capitalize(mSale.getTermtype()));
        // Minute precision, formatted with the default locale and time zone.
        mTvTanggal.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mSale.getTrxDate()));
        mTvUser.setText(mSale.getCust());
        mTvPajak.setText(Currency.formatDefCurrency(mSale.getTaxamt()));

        if (channel != null) {
            mTvChannel.setText(channel.getName());
        }

        // The surcharge row appears for any term type other than "tunai" and shows the sum
        // computed above.
        if (!mSale.getTermtype().equals("tunai")) {
            mLlSurcharge.setVisibility(View.VISIBLE);
            mTvSurcharge.setText(Currency.formatDefCurrency(surchargeAmt));
        } else {
            mLlSurcharge.setVisibility(View.GONE);
        }

        mTvSubtotal.setText(Currency.formatDefCurrency(mSale.getSubtotal()));

        // A voided sale hides the void button with INVISIBLE, which keeps its space in the layout,
        // and shows the stored void note.
        if (mSale.getIsvoid()) {
            mBtnVoid.setVisibility(View.INVISIBLE);
            mLlVoidReason.setVisibility(View.VISIBLE);
            mTvVoidReason.setText(mSale.getVoid_note());
        } else {
            mLlVoidReason.setVisibility(View.GONE);
        }
    }

    private void initPresenter() {
        mTransPenjualanListP = new TransPenjualanListP(this);
        mPrivilegeI = this;
    }

    /**
     * Builds a fresh adapter on each call, so rerunning initViews after a void replaces the list.
     * If the query throws, the adapter gets an empty list.
     */
    private void getSaled() {
        List<Saled> saleds = new ArrayList<>();
        try {
            saleds = removeItemAddon(SaledDao.getInstance().getSaled(mSale));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mAdapter = new TransPenjualanDetailAdapter(context, mSale);
        mAdapter.generate(saleds);
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * Keeps a line when its item group is not found or the group name is not "ADDON" in any letter
     * case; a line whose group lookup throws is dropped. Order is preserved. For example, lines in
     * groups "Food", "addon" and none keep the first and third.
     */
    private List<Saled> removeItemAddon(List<Saled> saleds) {
        List<Saled> nonAddonSaleds = new ArrayList<>();
        for (Saled s : saleds) {
            try {
                Itgrp ig = ItgrpDao.getItgrpDao().getById(s.getItem().getItemgrpId());
                if (ig != null) {
                    if (!ig.getName().equalsIgnoreCase("ADDON")) {
                        nonAddonSaleds.add(s);
                    }
                } else {
                    nonAddonSaleds.add(s);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return nonAddonSaleds;
    }

    @OnClick(R.id.fragment_transaksiPenjualan_detail_btnPrint)
    public void doPrint() {
        try {

            // The duplicate prints only when checkPrinter returns false.
            if (!PrinterHelper.getInstance().checkPrinter(context, PrinterHelper.PrintType.RECEIPT, true, false)) {
                PrinterHelper.getInstance().printInvoiceDuplicate(context, mSale, "REGULAR", "LEFT");
            }

            // The event is logged after the print step, whether or not anything printed, unless an
            // earlier call threw.
            Bundle bundle = new Bundle();
            bundle.putInt("order_number", mSale.getTrx_ordernum());
            bundle.putString("cashier", mSale.getCashiername());
            bundle.putString("type", "duplicate");
            bundle.putString("print_sale_time", DateUtil.dateToString(new Date()));
            // Called only for its effect before the static logEvent; the returned instance is not
            // used.
            LogEventUtil.getInstance(context);
            LogEventUtil.logEvent("print_sale", bundle);
        } catch (Exception e) {
            MaterialDialog infoD = DialogBuilder.showInfoDialogs(context, "Error", "Terjadi Kesalahan, message : " + e.getMessage());
            infoD.show();
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fragment_transaksiPenjualan_detail_btnVoid)
    public void doVoid() {
        // No reason is collected here; the dialog receives the same Sale object and drives the
        // rest of the void flow.
        BottomSheetDialogFragment d = new DetailTransaksiDialogBuilder();
        ((DetailTransaksiDialogBuilder)d).setSale(mSale);
        d.show(getFragmentManager(), "Tes");
    }

    /**
     * Runs the void through mPrivilegeI (this fragment) with action "DEL", then reloads the list.
     * The fragment in activity_transPenjualan_flLeft must be a TransaksiPenjualanFragment, or the
     * cast throws.
     */
    public void onValid(String reason) {
        mPrivilegeI.onSuccess("DEL", reason);
        TransaksiPenjualanFragment reload = ((TransaksiPenjualanFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.activity_transPenjualan_flLeft));
        reload.loadData();
    }

    /**
     * Hands the reason, this fragment as callback and the sale to the host's
     * privilegeVoidFragment; the host must be a TransPenjualanActivity.
     */
    public void onCancel(String reason) {
        ((TransPenjualanActivity)getActivity()).privilegeVoidFragment(reason, mPrivilegeI, mSale);
    }

    /**
     * Replaces the context field with the given activity, which onSuccess then uses for dialogs,
     * toasts and preferences, and reports "DEL" straight to the given callback.
     */
    public void hasAccessVoid(String reason, PrivilegeI mOnPrivilegeI, Activity act) {
        context = act;
        mOnPrivilegeI.onSuccess("DEL", reason);
    }

    @OnClick(R.id.fragment_transaksiPenjualan_detail_ivDetail)
    public void showDetail() {
        if (isOpen) {
            mLlDetail.setVisibility(View.GONE);
            isOpen = false;
        } else {
            mLlDetail.setVisibility(View.VISIBLE);
            isOpen = true;
        }
    }

    /**
     * The loading callbacks from TransPenjualanI are no-ops; nothing is shown while the presenter
     * works.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A cancelled privilege check leaves the sale and the views unchanged.
     */
    @Override
    public void onCancel() {

    }

    /**
     * The action argument is ignored. There are three outcomes: a blocked dialog when there are no
     * active posses or the sale belongs to a different posses; a dialog and no change when
     * offline; otherwise the full void.
     */
    @Override
    public void onSuccess(String action, String reason) {

            if (posses.size() > 0) {
                Long possesId = posses.get(0).getId();
                // Only a sale whose posses id equals the first active posses id can be voided.
                if (mSale.getPossesid().equals(possesId)) {
                    // The void is refused only when both connectivity checks fail; either one
                    // passing lets it continue.
                    if (!ConnectionUtil.isNetworkAvailable(context) && !ConnectionUtil.isInternetAvailable()) {
                        MaterialDialog md = DialogBuilder.showInfoDialogs(context, "Informasi", "Proses Void Dibatalkan \nUntuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik...");
                        md.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                md.dismiss();
                            }
                        });
                    } else {
                        // The note is set first so the reason is already on the sale when the
                        // presenter marks it void and posts the refund.
                        mSale.setVoid_note(reason);
                        mTransPenjualanListP.setStatusVoid(mSale, true);
                        mTransPenjualanListP.postGopayRefund(context, mSale, reason);
                        // This local hides the field. If the lookup throws, an empty Posses is
                        // passed on.
                        Posses posses = new Posses();
                        try {
                            posses = PossesDao.getPossesDao().getPossesById(possesId);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        mTransPenjualanListP.updateTotalPossesAfterVoid(mSale, posses);
                        Toast.makeText(context, "Void Transaksi Berhasil Diproses...", Toast.LENGTH_SHORT).show();
                        // Stores this sale's id under the sale_no preference key.
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(context.getResources().getString(R.string.sale_no), mSale.getId()).apply();
                        EventBus.getDefault().post(new ClickStatEvent(true));
                        try {
                            // Same reprint rule as doPrint. A failure only shows a printer-setup
                            // message; the void already done is not reversed.
                            if (!PrinterHelper.getInstance().checkPrinter(context, PrinterHelper.PrintType.RECEIPT, true, false)) {
                                PrinterHelper.getInstance().printInvoiceDuplicate(context, mSale, "REGULAR", "LEFT");
                            }
                        } catch (Exception e) {
                            MaterialDialog infoD = DialogBuilder.showInfoDialogs(context, "Informasi", "Silahkan setting printer terlebih dahulu");
                            infoD.show();
                            e.printStackTrace();
                        }
                        // Resets the list filter and sorting through EventBus, then reruns
                        // initViews on the current mSale so the sheet reflects any changes the
                        // presenter made to it.
                        EventBus.getDefault().post(new FilterTransPenjualanEvent(0, null));
                        EventBus.getDefault().post(new SortByDateTransPenjualanEvent(true));
                        initViews();
                    }
                } else {
                    // The sale is left untouched; the dialog can be dismissed by its button, back
                    // or an outside tap.
                    MaterialDialog dialog = DialogBuilder.showInfoDialogs(context, "Informasi", "Transaksi sudah masuk dalam tutup kasir, sehingga tidak dapat tervoid.");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                }
            } else {
                MaterialDialog dialog = DialogBuilder.showInfoDialogs(context, "Informasi", "Transaksi sudah masuk dalam tutup kasir, sehingga tidak dapat tervoid.");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
            }
    }

    @Override
    public void deployItem(List<Sale> saleList) {

    }

    @Override
    public void deployItem(Map<Long, List<Sale>> data_map) {

    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The returned value is the line's list price times its quantity, or zero when the list price
     * is null. For example, 12500 × 2 gives 25000.
     */
    private BigDecimal getRealItemPrice(Saled saled) {
        Item item = saled.getItem();
        BigDecimal itemTaxPrice = BigDecimal.ZERO;
        try {
            itemTaxPrice = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), 1);
            String itemTaxCode = ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem());
            if (item.getTax() != null && item.getTax().length() > 0) {
                itemTaxPrice.multiply(new BigDecimal(TaxDao.getTaxDao().getCodeTax(itemTaxCode)).divide(new BigDecimal(100)));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return saled.getListprice() == null ? BigDecimal.ZERO : saled.getListprice().multiply(saled.getQty());
    }

    /**
     * Returns the price-override flag of the first promo record whose line id matches this line.
     * It returns false when no record matches or when any step throws, including a promo that
     * cannot be found.
     */
    private boolean checkOverrideSalePromo(Saled saled) {
        try {
            List<SalePromo> salePromos = SalePromoDao.getInstance().getPromoBySaled(mSale.getTrxno(), saled);
            for (SalePromo data : salePromos) {
                if (data.getSaled().getId().equals(saled.getId())) {
                    return PromoDao.getInstance().getById(data.getPromoid()).getIspriceoveride();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Re-registers the activity if it was unregistered elsewhere, before the superclass resumes.
     */
    @Override
    public void onResume() {
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }
        super.onResume();
    }

    /**
     * Unregisters the activity registered in onCreateView or onResume.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

}
