/*
 * Shows one stored sale in portrait layout, with its totals, payment data, channel, void state and
 * item lines, and lets the user print a duplicate receipt or void the sale. onCreateView takes the
 * sale id from the hosting activity's intent, loads the sale, fills the views through initViews
 * and then builds the presenter. The void button opens a bottom sheet for the sale. onSuccess,
 * reached directly or through onValid, checks the sale's Posses id and connectivity, then voids
 * through the presenter, prints, posts an event and refills the views. The inner adapter lists the
 * add-on lines of one parent line.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.SaledDao;
import com.galdenix.bee.beebl.event.FilterTransPenjualanEvent;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ChannelDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleCrcDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.model.Channel;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class DetailTransaksiFragment_p extends Fragment implements TransPenjualanI,
        PrivilegeI {

    @BindView(R.id.activity_detail_transaksi_tvTipePembayaran)
    TextView mTvTipePembayaran;
    @BindView(R.id.activity_detail_transaksi_tvTanggal)
    TextView mTvTanggal;
    @BindView(R.id.activity_detail_transaksi_tvKasir)
    TextView mTvKasir;
    @BindView(R.id.activity_detail_transaksi_tvUser)
    TextView mTvUser;
    @BindView(R.id.activity_detail_transaksi_tvTotal)
    TextView mTvTotal;
    @BindView(R.id.activity_detail_transaksi_btnVoid)
    Button mBtnVoid;
    @BindView(R.id.activity_detail_transaksi_llVoidReason)
    LinearLayout mLlVoidReason;
    @BindView(R.id.activity_detail_transaksi_tvVoidReason)
    TextView mTvVoidReason;
    @BindView(R.id.activity_detail_transaksi_tvDiskon)
    TextView mTvDiskon;
    @BindView(R.id.activity_detail_transaksi_tvPajak)
    TextView mTvPajak;
    @BindView(R.id.activity_detail_transaksi_ivDetail)
    ImageView mIvDetail;
    @BindView(R.id.activity_detail_transaksi_llDetail)
    LinearLayout mLlDetail;
    @BindView(R.id.activity_detail_transaksi_tvChannel)
    TextView mTvChannel;
    @BindView(R.id.activity_detail_transaksi_tvSubtotal)
    TextView mTvSubtotal;
    @BindView(R.id.activity_detail_transaksi_tvSurcharge)
    TextView mTvSurcharge;
    @BindView(R.id.activity_detail_transaksi_llSurcharge)
    LinearLayout mLlSurcharge;
    @BindView(R.id.activity_detail_transaksi_rvContent)
    RecyclerView mRvContent;
    private Context context;
    /**
     * Whether mLlDetail is shown. It starts closed, and showDetail flips it together with the
     * panel's visibility.
     */
    private boolean isOpen = false;
    /**
     * The single sale every method here reads or changes. It is loaded in onCreateView before
     * initViews first reads it.
     */
    private Sale mSale;
    private TransPenjualanDetailAdapter mAdapter;
    private TransPenjualanListP mTransPenjualanListP;
    PrivilegeDialogFragment dialogVoid;
    private String mReason;
    /**
     * Active Posses records. onSuccess compares the sale only with the first of them. The list
     * starts empty, so if loading fails, a void is refused with the closed-cashier dialog.
     */
    private List<Posses> posses = new ArrayList<>();
    private Channel channel;
    /**
     * Set to this fragment in initPresenter, so onValid lands in this class's onSuccess. onValid
     * therefore needs onCreateView to have run.
     */
    private PrivilegeI mPrivilegeI;
    private BottomSheetDialog mBottomSheet;

    public DetailTransaksiFragment_p() {
        // Required empty public constructor
    }

    public void setmSale(Sale mSale) {
        this.mSale = mSale;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_detail_transaksi_p, container, false);
        // Binding must come before initViews, which writes to nearly every bound view.
        ButterKnife.bind(this, view);
        context = getActivity();
        // The id comes from the activity's intent, not from fragment arguments. A missing extra
        // yields 0, which is passed on as the id.
        int saleId = getActivity().getIntent().getIntExtra("saleId", 0);
        try {
            setmSale(SaleDao.getInstance().getSaleToVoid(saleId));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        initViews();
        initPresenter();
        return view;
    }

    private void initListener() {

    }

    private void initPresenter() {
        mTransPenjualanListP = new TransPenjualanListP(this);
        mPrivilegeI = this;
    }

    private void initViews() {
        // Sum of the surcharge amounts of all currency rows of the sale. For example, rows of 1500
        // and 500 give 2000. If any of the three lookups below throws, the lookups after it are
        // skipped, and the sum keeps only what was added so far.
        BigDecimal surcharge = BigDecimal.ZERO;
        try {
            posses = PossesDao.getPossesDao().getActivePosses();
            channel = ChannelDao.getInstance().readById(mSale.getChannel_id());
            List<Salecrcvs> salecrcvsList = SaleCrcDao.getSaleCrcDao().getSalecrcvs(mSale);
            for (Salecrcvs s : salecrcvsList) {
                surcharge = surcharge.add(new BigDecimal(s.getSurcamt()));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
        // Runs after the layout manager is set, so the new adapter has a layout to fill.
        getSaled();
        mTvTotal.setText(Currency.formatDefCurrency(mSale.getTotal()));
        mTvDiskon.setText(Currency.formatDefCurrency(mSale.getDiscamt()));
        mTvKasir.setText(mSale.getCashiername());
        mTvTipePembayaran.setText(StringUtils.capitalize(mSale.getTermtype()));
        // The pattern has minutes but no seconds, and it formats in the device's default time
        // zone.
        mTvTanggal.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mSale.getTrxDate()));
        mTvUser.setText(mSale.getCust());
        mTvPajak.setText(Currency.formatDefCurrency(mSale.getTaxamt()));
        // Any term type other than exactly "tunai" (case-sensitive) shows the surcharge row. With
        // no currency rows, that row shows zero.
        if (!mSale.getTermtype().equals("tunai")) {
            mLlSurcharge.setVisibility(View.VISIBLE);
            mTvSurcharge.setText(Currency.formatDefCurrency(surcharge));
        } else {
            mLlSurcharge.setVisibility(View.GONE);
        }
        // channel stays null when the lookup finds nothing or when an earlier lookup threw, and
        // the label is then blank.
        if (channel != null) {
            mTvChannel.setText(channel.getName());
        } else {
            mTvChannel.setText("");
        }
        mTvSubtotal.setText(Currency.formatDefCurrency(mSale.getSubtotal()));
        // INVISIBLE keeps the button's space in the layout. For a sale that is not void, the
        // button's visibility is left unchanged.
        if (mSale.getIsvoid()) {
            mBtnVoid.setVisibility(View.INVISIBLE);
            mLlVoidReason.setVisibility(View.VISIBLE);
            mTvVoidReason.setText(mSale.getVoid_note());
        } else {
            mLlVoidReason.setVisibility(View.GONE);
        }
    }

    /**
     * The list callbacks of TransPenjualanI do nothing here. This screen shows one sale and
     * ignores list results.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItem(List<Sale> data) {

    }

    @Override
    public void deployItem(Map<Long, List<Sale>> data) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Forwards the reason with type "DEL" through mPrivilegeI to onSuccess, which reads only the
     * value.
     */
    public void onValid(String reasonVoid) {
        mPrivilegeI.onSuccess("DEL", reasonVoid);
    }

    @OnClick(R.id.activity_detail_transaksi_ivDetail)
    public void showDetail() {
        if (isOpen) {
            mLlDetail.setVisibility(View.GONE);
            isOpen = false;
        } else {
            mLlDetail.setVisibility(View.VISIBLE);
            isOpen = true;
        }
    }

    @OnClick(R.id.activity_detail_transaksi_btnPrint)
    public void doPrint() {
        // A false result from checkPrinter leads to printing the duplicate. The analytics event
        // follows the if, so it is logged whether or not anything was printed.
        try {
            boolean isPrinter = PrinterHelper.getInstance().checkPrinter(context, PrinterHelper.PrintType.RECEIPT, false, false);
            if (!isPrinter) {
                PrinterHelper.getInstance().printInvoiceDuplicate(context, mSale, "REGULAR", "LEFT");
            }
            Bundle bundle = new Bundle();
            bundle.putInt("order_number",mSale.getTrx_ordernum());
            bundle.putString("cashier",mSale.getCashiername());
            bundle.putString("type","duplicate");
            bundle.putString("print_sale_time", DateUtil.dateToString(new Date()));
            // Called before the static logEvent, with its returned instance unused.
            LogEventUtil.getInstance(context);
            LogEventUtil.logEvent("print_sale",bundle);
        } catch (Exception e) {
            // Any exception from printing or logging ends here and is shown in a dialog with its
            // message.
            DialogBuilder.showInfoDialogs(context, "Error", "Terjadi Kesalahan, message : " + e.getMessage()).show();
            e.printStackTrace();
        }
    }

    @OnClick(R.id.activity_detail_transaksi_btnVoid)
    public void doVoid() {
        showBottomSheet();
    }

    public void showBottomSheet() {
        // Voiding continues in DetailTransaksiDialogBuilder, which is handed this same sale
        // object. It is shown with an empty tag.
        BottomSheetDialogFragment bottomSheetDialogFragment = new DetailTransaksiDialogBuilder();
        ((DetailTransaksiDialogBuilder) bottomSheetDialogFragment).setSale(mSale);
        bottomSheetDialogFragment.show(getFragmentManager(), "");
    }

    /**
     * Loads the sale's lines without add-ons and gives them to a new adapter on each call, so
     * re-running initViews after a void rebuilds the list. On SQLException the adapter gets an
     * empty list.
     */
    private void getSaled() {
        List<Saled> saledList = new ArrayList<>();
        try {
            saledList = removeItemAddon(SaledDao.getInstance().getSaled(mSale));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mAdapter = new TransPenjualanDetailAdapter(context, mSale);
        mAdapter.generate(saledList);
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * Keeps a line unless its item group is named "ADDON" (ignoring case), and keeps lines whose
     * group is not found. For example, lines in groups "Food" and "addon" and one with an unknown
     * group id keep the first and the third. A line whose group lookup throws is left out, because
     * its add sits inside the try.
     */
    private List<Saled> removeItemAddon(List<Saled> saledList) {
        List<Saled> nonAddonSaleds = new ArrayList<>();
        for (Saled saled : saledList) {
            Itgrp itgrp;
            try {
                itgrp = ItgrpDao.getItgrpDao().getById(saled.getItem().getItemgrpId());
                if (itgrp != null) {
                    if (!itgrp.getName().equalsIgnoreCase("ADDON")) {
                        nonAddonSaleds.add(saled);
                    }
                } else {
                    nonAddonSaleds.add(saled);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return nonAddonSaleds;
    }

    @Override
    public void onSuccess(String type, String value) {
        // With no active Posses, or when the sale's Posses id differs from the first active one,
        // the same closed-cashier dialog refuses the void.
        if (posses.size() > 0) {
            Long id = posses.get(0).getId();
            if (mSale.getPossesid().equals(id)) {
                // Either check passing is enough. Through short-circuit evaluation,
                // isInternetAvailable runs only when the first check is false.
                if (ConnectionUtil.isNetworkAvailable(context) || ConnectionUtil.isInternetAvailable()) {
                    // The reason is stored on the sale before setStatusVoid and the refund call
                    // receive the sale.
                    mSale.setVoid_note(value);
                    mTransPenjualanListP.setStatusVoid(mSale, true);
                    mTransPenjualanListP.postGopayRefund(context, mSale, value);
                    // p starts as an empty new Posses, so if the lookup throws,
                    // updateTotalPossesAfterVoid receives that empty object.
                    Posses p = new Posses();
                    try {
                        p = PossesDao.getPossesDao().getPossesById(id);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    mTransPenjualanListP.updateTotalPossesAfterVoid(mSale, p);
                    Toast.makeText(context, "Void Transaksi Berhasil Diproses...", Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    // Stores the voided sale's id under the key read from the sale_no string
                    // resource.
                    editor.putInt(getResources().getString(R.string.sale_no), mSale.getId()).apply();
                    try {
                        // A print failure only shows a settings hint. By then the void has already
                        // been applied, and the event and refresh below still run.
                        boolean isPrinter = PrinterHelper.getInstance().checkPrinter(context, PrinterHelper.PrintType.RECEIPT, false, false);
                        if (!isPrinter) {
                            PrinterHelper.getInstance().printInvoiceDuplicate(context, mSale, "REGULAR", "LEFT");
                        }
                    } catch (Exception e) {
                        DialogBuilder.showInfoDialogs(context, "Informasi", "Silahkan setting printer terlebih dahulu").show();
                        e.printStackTrace();
                    }
                    // Posted with 0 and null to every subscriber of FilterTransPenjualanEvent on
                    // the default bus.
                    EventBus.getDefault().post(new FilterTransPenjualanEvent(0, null));
                    // Reloads posses, the lines and every label from the changed mSale, including
                    // the void reason row.
                    initViews();
                } else {
                    MaterialDialog dialogInformasi = DialogBuilder.showInfoDialogs(context, "Informasi", "Proses Void Dibatalkan \nUntuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik...");
                    dialogInformasi.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialogInformasi.dismiss();
                        }
                    });
                }
            } else {
                MaterialDialog dialogInformasi = DialogBuilder.showInfoDialogs(context, "Informasi", "Transaksi sudah masuk dalam tutup kasir, sehingga tidak dapat tervoid.");
                dialogInformasi.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                // Unlike the offline dialog, this one can also be closed by touching outside it or
                // by going back.
                dialogInformasi.setCanceledOnTouchOutside(true);
                dialogInformasi.setCancelable(true);
            }
        } else {
            MaterialDialog dialogInformasi = DialogBuilder.showInfoDialogs(context, "Informasi", "Transaksi sudah masuk dalam tutup kasir, sehingga tidak dapat tervoid.");
            dialogInformasi.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
            dialogInformasi.setCanceledOnTouchOutside(true);
            dialogInformasi.setCancelable(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lists the add-on lines of one parent line, mSaled. generate must run before binding, because
     * onBindViewHolder reads the parent's qty.
     */
    public class ItemAddonContentAdapter extends RecyclerView.Adapter<DetailTransaksiFragment_p.ItemAddonContentAdapter.ViewHolder> {

        /**
         * clear empties whichever list is held, in place. A list passed to the list constructor or
         * to generate is therefore emptied by the next clear or generate.
         */
        private List<Saled> mSaledList = new ArrayList<>();
        Context context;
        private Saled mSaled;

        public ItemAddonContentAdapter(Context context) {
            this.context = context;
        }

        public ItemAddonContentAdapter(List<Saled> mSaledList) {
            this.mSaledList = mSaledList;
        }

        /**
         * Clears first, which empties the previous list, and then keeps the new list by reference,
         * not as a copy.
         */
        public void generate(Saled mSaled, List<Saled> mSaledList) {
            clear();
            this.mSaled = mSaled;
            this.mSaledList = mSaledList;
            notifyDataSetChanged();
        }

        public void clear() {
            mSaledList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_detail_transaksi_addon_rvcontent, parent, false);
            ButterKnife.bind(view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Saled saled = mSaledList.get(position);
            holder.mTvTitle.setText(saled.getName());
            holder.mTvHarga.setText(Currency.formatDefCurrency(saled.getListprice()));
            // Quantity per parent. For example, add-on qty 6 with parent qty 2 gives 3. A quotient
            // with no exact decimal form, such as 1/3, is rounded to DECIMAL64 precision. A zero
            // parent qty shows the add-on qty.
            holder.mTvJumlah.setText(mSaled.getQty().signum() == 0 ? saled.getQty().toString()
                    : saled.getQty().divide(mSaled.getQty(), MathContext.DECIMAL64).toString());
            // Shows the add-on qty in parentheses only when its integer part is above 1 and its
            // list price is non-zero. For example, qty 2.5 at price 1000 shows "(2.5)", while qty
            // 1.5 shows nothing because intValue truncates it to 1.
            holder.mTvQty.setText(saled.getQty().intValue() > 1 && saled.getListprice().compareTo(BigDecimal.ZERO) != 0 ? String.format("(%s)", saled.getQty().toString()) : "");
            holder.mTvSubtotal.setText(Currency.formatDefCurrency(saled.getSubtotal()));
        }

        @Override
        public int getItemCount() {
            return mSaledList.size();
        }

        /**
         * The fields are package-visible so the generated binding class can assign them. The
         * constructor fills them from the row view.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_struk_rvcontent_cv)
            LinearLayout mRootLayout;
            @BindView(R.id.item_struk_tvHarga)
            TextView mTvHarga;
            @BindView(R.id.item_struk_tvJumlah)
            TextView mTvJumlah;
            @BindView(R.id.item_struk_tvTitle)
            TextView mTvTitle;
            @BindView(R.id.item_struk_tvSubtotal)
            TextView mTvSubtotal;
            @BindView(R.id.item_struk_tvQty)
            TextView mTvQty;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
