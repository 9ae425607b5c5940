/*
 * Shows one sale's line items, with their add-ons nested under each line, plus header fields and
 * totals: subtotal, discount, surcharge, tax, rounding, paid and total. Registering with EventBus
 * in onCreateView delivers a sticky SaleEvent, which sets mSale and loads its lines and stored
 * add-on details from the DAOs before initviews reads mSale. onStart hands listSaled to
 * InvoiceListP. deployItem, the InvoiceI callback, then fills the header and totals and calls
 * loadData. loadData drops ADDON-group lines and feeds StrukPenjualanAdapter, whose rows each get
 * their own ToppingAdapter. mSale, listSaled, mSaleAddonDList and mSaleTrans are the state shared
 * between these steps.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.dao.ItemAddOnDao;
import com.galdenix.bee.beebl.dao.ItemTaxDao;
import com.galdenix.bee.beebl.dao.SaleAddOnDDao;
import com.galdenix.bee.beebl.dao.SaleAddOnDao;
import com.galdenix.bee.beebl.dao.TaxDao;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SaleAddOn;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaledDao;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.galdenix.bee.bpmc.regevent.SaleEvent;
import com.galdenix.bee.bpmc.regevent.UpdateAddonEditSaledEvent;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.presenter.SalecrcvsP;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.SalecrcvsI;
import com.galdenix.bee.bpmc.util.Currency;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrukPenjualanFragment extends Fragment implements InvoiceI, SalecrcvsI {

    @BindView(R.id.fragment_struckpenjualan_rvContent)
    RecyclerView mRvContent;

    private StrukPenjualanAdapter mAdapter;
    private InvoiceListP mInvoiceListP;

    @BindView(R.id.fragment_struckpenjualan_tvTanggal)
    TextView mTvTrxDate;

    @BindView(R.id.fragment_struckpenjualan_tvOperator)
    TextView mTvOperator;

    @BindView(R.id.fragment_strukpenjualan_tvSubtotal)
    TextView mTvSubtotal;

    @BindView(R.id.fragment_strukpenjualan_tvDiskon)
    TextView mTvDiskon;

    /**
     * Label and value of the surcharge row; deployItem shows both for non-cash sales and hides
     * both for "tunai".
     */
    @BindView(R.id.fragment_struckpenjualan_tvSurcharge)
    TextView mTvSurchargeLbl;

    @BindView(R.id.fragment_strukpenjualan_tvSurcharge)
    TextView mTvSurcharge;

    @BindView(R.id.fragment_strukpenjualan_tvPajak)
    TextView mTvPajak;

    @BindView(R.id.fragment_strukpenjualan_tvBayar)
    TextView mTvBayar;

    @BindView(R.id.fragment_strukpenjualan_tvTotal)
    TextView mTvTotal;

    @BindView(R.id.fragment_struckpenjualan_tvNoOrder)
    TextView mTvNoOrder;

    @BindView(R.id.fragment_struckpenjualan_tvCust)
    TextView mTvCust;

    @BindView(R.id.fragment_strukpenjualan_tvlblPajak)
    TextView mTvLblPajak;

    @BindView(R.id.fragment_strukpenjualan_tvlblPembulatan)
    TextView mTvLblPembulatan;

    @BindView(R.id.fragment_strukpenjualan_tvPembulatan)
    TextView mTvPembulatan;

    @BindView(R.id.fragment_strukpenjualan_tvLblDiskon)
    TextView mTvDiskonLbl;

    private ToppingAdapter mToppingAdapter;

    /**
     * Sale transaction taken from InvoiceListP. When it holds add-on details, rows read their
     * add-ons from it instead of from mSaleAddonDList.
     */
    private SaleTrans mSaleTrans;

    /**
     * Read from preferences with a default of true; false hides the tax label and value.
     */
    private boolean isPrintTaxEnable = false;
    /**
     * Add-on detail records read from the database for the current sale. It starts empty so rows
     * can test its size before any event arrives.
     */
    private List<SaleAddOnD> mSaleAddonDList = new ArrayList<>();

    private SalecrcvsP mSalecrcvsP;
    private Sale mSale;

    /**
     * Lines of mSale. It stays null until a SaleEvent has been handled.
     */
    private List<Saled> listSaled;
    /**
     * Sticky, main-thread subscriber, so registering delivers the last posted SaleEvent at once
     * and mSale is set before initviews uses it. The two try blocks are separate, so a failure
     * loading lines still lets add-ons load, and the reverse. A field whose load throws keeps its
     * previous value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSaleFromPembayaran(SaleEvent saleEvent) {
        mSale = saleEvent.getSale();
        try {
            listSaled = SaledDao.getInstance().getSaled(mSale);
            Log.i("LISTSALE", String.valueOf(listSaled.size()));

        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            // Reads the sale's add-on header first, then the detail records that belong to that
            // header.
            SaleAddOn saleAddOn = SaleAddOnDao.getSaleAddOnDao().readBySale(saleEvent.getSale());
            mSaleAddonDList = SaleAddOnDDao.getSaleAddOnDDao().getSaleAddOnD(saleAddOn);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_strukpenjualan, container, false);
        ButterKnife.bind(this, root);
        // The guard is needed because EventBus throws when an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        isPrintTaxEnable = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(getResources().getString(R.string.pref_invoice_cbp_tax), true);

        // Must run before initviews, which reads mInvoiceListP.getSaleTrans().
        initPresenter();

        initviews();
        return root;
    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            // Runs on every start, so the rows are refreshed from listSaled each time. A
            // NullPointerException is caught and printed.
            mInvoiceListP.loadSaledData(listSaled);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InvoiceListP.getInstance().unsubscribe(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // The fragment stops receiving events while paused; onResume registers it again.
        EventBus.getDefault().unregister(this);
        super.onPause();

    }

    @Override
    public void onStop() {
        // Clears every sticky event on the bus, not only SaleEvent. A later registration in
        // onResume therefore receives only events posted afterwards.
        EventBus.getDefault().removeAllStickyEvents();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initviews() {

        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        // compareTo ignores scale, so a rounding of 0.00 also counts as zero and hides the
        // rounding row.
        if (mSale.getRounding().compareTo(BigDecimal.ZERO) == 0){
            mTvLblPembulatan.setVisibility(View.GONE);
            mTvPembulatan.setVisibility(View.GONE);

        }

        if (!isPrintTaxEnable) {
            mTvPajak.setVisibility(View.GONE);
            mTvLblPajak.setVisibility(View.GONE);
        }

        // The adapter is attached to mRvContent only in deployItem, and only when there are items.
        mAdapter = new StrukPenjualanAdapter(getActivity());
        mSaleTrans = mInvoiceListP.getSaleTrans();
    }

    private void initPresenter() {
        InvoiceListP.getInstance().addSubscriber(this);
        mInvoiceListP = InvoiceListP.getInstance();
        mInvoiceListP.addSubscriber(this);
        // Used in deployItem to compute the surcharge of a non-cash sale.
        mSalecrcvsP = new SalecrcvsP(this);
    }

    @Override
    public void deployItem(List<Saled> items) {
        // An empty list leaves every view as laid out. Otherwise every total is read from the
        // first line's sale.
        if (items.size() > 0) {
            mRvContent.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            // The pattern yields two-digit day, short month name, four-digit year and 24-hour
            // time.
            CharSequence cs = DateFormat.format("dd MMM yyyy HH:mm",
                    mInvoiceListP.getSaleData(items.get(0).getSale().getId()).getTrxDate());

            // setScale(0, HALF_UP) shows whole units: 12500.50 becomes 12501 and 12500.49 becomes
            // 12500.
            mTvBayar.setText(Currency.formatCurrency(items.get(0).getSale().getTotPaid()
                    .setScale(0, RoundingMode.HALF_UP), "#,###.##"));
            mTvPajak.setText(Currency.formatCurrency(items.get(0).getSale().getTaxamt()
                    .setScale(0, RoundingMode.HALF_UP), "#,###.##"));

            // Unlike the other amounts, the discount keeps its scale. The parentheses mark it as a
            // deduction.
            mTvDiskon.setText("(" + Currency.formatCurrency(items.get(0).getSale().getDiscamt(),
                    "#,###.##") + ")");
            // Any term type other than "tunai" takes this branch. Here the total shows the amount
            // paid, rounded, and the surcharge row is shown.
            if (!items.get(0).getSale().getTermtype().equals("tunai")) {
                mTvSurcharge.setVisibility(View.VISIBLE);
                mTvSurchargeLbl.setVisibility(View.VISIBLE);

                mTvSubtotal.setText(Currency.formatCurrency(items.get(0).getSale().getSubtotal()
                        .setScale(0, RoundingMode.HALF_UP), "#,###.##"));
                //CHECK SURCHARGE : SET VISIBLE IF, SALE TYPE NOT CASH

                BigDecimal totPaid = items.get(0).getSale().getTotPaid().setScale(0,RoundingMode.HALF_UP);
                mTvTotal.setText(Currency.formatCurrency(totPaid, "#,###.##"));


                //FORMAT SURCHARGE SET SCALE KE 0
                BigDecimal surcharge = new BigDecimal(mSalecrcvsP.getSurcamt(items.get(0).getSale()));
                // The surcharge from SalecrcvsP is rounded to whole units the same way, e.g.
                // 1250.6 becomes 1251.
                surcharge = surcharge.setScale(0, RoundingMode.HALF_UP);
                mTvSurcharge.setText(Currency.formatCurrency(surcharge, "#,###.##"));

            } else {
                // For "tunai" the surcharge row is hidden and the total shows the sale total
                // instead of the amount paid.
                mTvSurcharge.setVisibility(View.GONE);
                mTvSurchargeLbl.setVisibility(View.GONE);

                mTvSubtotal.setText(Currency.formatCurrency(items.get(0).getSale().getSubtotal()
                        .setScale(0, RoundingMode.HALF_UP), "#,###.##"));
                mTvTotal.setText(Currency.formatCurrency(items.get(0).getSale().getTotal()
                        .setScale(0, RoundingMode.HALF_UP), "#,###.##"));
            }

            // Rounding uses the default currency format rather than the "#,###.##" pattern used
            // above.
            mTvPembulatan.setText(Currency.formatDefCurrency(mSale.getRounding()));
            int sid = items.get(0).getSale().getId();
            // Operator, customer and invoice number all come from the sale data InvoiceListP
            // returns for the first line's sale id.
            mTvOperator.setText(mInvoiceListP.getSaleData(sid).getOprName());
            mTvTrxDate.setText(cs);
            mTvCust.setText("Cust : " + mInvoiceListP.getSaleData(sid).getCust());
            mTvNoOrder.setText("Invoice : "
                    + mInvoiceListP.getSaleData(sid).getTrx_ordernum());

            // Hides the discount row when the amount is null or zero.
            if (mInvoiceListP.getSaleData(sid).getDiscamt() == null
                    || mInvoiceListP.getSaleData(sid).getDiscamt().compareTo(BigDecimal.ZERO) == 0) {
                mTvDiskonLbl.setVisibility(View.GONE);
                mTvDiskon.setVisibility(View.GONE);
            } else {
                mTvDiskonLbl.setVisibility(View.VISIBLE);
                mTvDiskon.setVisibility(View.VISIBLE);
            }

            // A non-zero discount always shows the discount row, whatever the check above
            // decided.
            if (mInvoiceListP.getSaleData(sid).getDiscamt().compareTo(BigDecimal.ZERO) != 0) {
                mTvDiskonLbl.setVisibility(View.VISIBLE);
                mTvDiskon.setVisibility(View.VISIBLE);
            }
            // Rows are filled only after the header, using listSaled from the event rather than
            // the items argument.
            loadData();
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Returns the item's price times the line quantity, e.g. 5000 × 3 = 15000. It returns zero
     * when the item has no price.
     */
    private BigDecimal getRealItemPrice(Saled saled){
        Item item = saled.getItem();
        BigDecimal itemPrice = BigDecimal.ZERO;

        try{
            BigDecimal priceByCodeItem = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(
                    item.getCodeitem(),1
            );

            String taxname = ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem());
            if ((item.getTax() != null) && item.getTax().length() > 0) {
                BigDecimal def_tax = new BigDecimal(
                        TaxDao.getTaxDao().getCodeTax(taxname));
                BigDecimal percent = new BigDecimal(100);
                priceByCodeItem.multiply(def_tax.divide(percent));


            }

        }catch (SQLException e){
            e.printStackTrace();
        }

        if(item.getPrice() == null){
            return BigDecimal.ZERO;
        }

        return (item.getPrice().multiply(saled.getQty()));

        
    }


    /**
     * Keeps every line except those whose item group is named "ADDON", compared
     * case-insensitively, because add-ons are shown nested under their parent line. Lines with no
     * group are kept. A line whose group lookup throws is kept.
     */
    private List<Saled> removeItemAddon(List<Saled> data){
        List<Saled> nonAddonSaleds = new ArrayList<>();
        for(Saled saled: data){
            try{
                Itgrp itgrp = ItgrpDao.getItgrpDao().getById(saled.getItem().getItemgrpId());
                if(itgrp != null){
                    if(!itgrp.getName().equalsIgnoreCase("ADDON")){
                        nonAddonSaleds.add(saled);
                    }
                }else{
                    nonAddonSaleds.add(saled);
                }
            }catch (SQLException e){
                e.printStackTrace();
                nonAddonSaleds.add(saled);
            }
        }

        return nonAddonSaleds;
    }

    /**
     * Fetches mSaleTrans lazily if initviews got none, then shows listSaled without its
     * ADDON-group lines.
     */
    private void loadData() {
        if (mSaleTrans == null) {
            mSaleTrans = mInvoiceListP.getSaleTrans();
        }

        List<Saled> saledList;

        saledList = removeItemAddon(listSaled);

        mAdapter.generate(saledList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void deploySalecrcvs(List<Salecrcvs> salecrcvses) {

    }


//----------------ADAPTERS----------------

    public class StrukPenjualanAdapter extends RecyclerView.Adapter<StrukPenjualanAdapter.ViewHolder>
            {

        /**
         * The list shown by the adapter; getItemCount and onBindViewHolder read it.
         */
        private List<Saled> mSaledList = new ArrayList<>();

        Context context;

        public StrukPenjualanAdapter(Context context) {
            this.context = context;
        }



        /**
         * Keeps the caller's list without copying, so clear() also empties that list.
         */
        public void generate(List<Saled> data) {
            mSaledList = data;
            notifyDataSetChanged();
        }

        /**
         * Same as generate, but removes ADDON-group lines first.
         */
        public void generateAndFilterAddOn(List<Saled> data){
            generate(removeItemAddon(data));
        }



        public void clear(){
            mSaledList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_struk_rvcontent, parent, false);
                return new ViewHolder(view);


        }

        /**
         * The row price starts at the line subtotal, and each matching add-on's subtotal is added.
         * For example, 20000 plus add-ons of 3000 and 2000 shows 25000. Add-ons are gathered only
         * for items that checkAddon accepts. They come from mSaleTrans when its add-on detail list
         * is non-empty, otherwise from mSaleAddonDList.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Saled saled = mSaledList.get(position);

            String qty = saled.getQty().toString();
            List<Saled> listTopping = new ArrayList<>(); //penerima data topping
            BigDecimal mTotalQty = BigDecimal.ZERO;
            String disc = Currency.formatCurrency(saled.getDiscamt(), "#,###.##");
            BigDecimal mDiscPerItem = saled.getQty();

            BigDecimal price = saled.getListprice();

            holder.mTvTitle.setText(saled.getName());
            holder.mTvQty.setText("(" + qty + ")");

            // A new ToppingAdapter is made on every bind. The shared field is overwritten each
            // time, but each row keeps the instance set on its own RecyclerView.
            mToppingAdapter = new ToppingAdapter();
            //GET SUBTOTAL
            BigDecimal mTotalPrice = mTotalQty.add(saled.getSubtotal());
            BigDecimal tPrice = BigDecimal.ZERO;
            tPrice = tPrice.add(getRealItemPrice(saled));

            if (
                    ItemAddOnDao.getItemAddOnDao().checkAddon(saled.getItem())
            ){
                //CHECK SALE ADDON TRANS
                if (mSaleTrans != null && mSaleTrans.getAddOnTrans() != null
                        && mSaleTrans.getAddOnTrans().getListDetail().size() > 0){
                    //CHECK SALE ADDTRANS DETAIL
                    for (SaleAddOnD d : mSaleTrans.getAddOnTrans().getListDetail()){
                        // A detail matches when its parent line equals this line or has the same
                        // id. So a parent record loaded separately still matches.
                        if (d.getUp_saled().equals(saled) || d.getUp_saled().getId().equals(saled.getId())){
                            //Add to price Total
                            Saled addon = d.getSaled();
                            listTopping.add(addon);

                            mTotalPrice = mTotalPrice.add(addon.getSubtotal());
                            tPrice = tPrice.add(getRealItemPrice(addon));
                        }
                    }
                    mToppingAdapter.generate(listTopping,saled.getQty());
                    // Posted on every bind of this row with the line, transaction, computed total
                    // and toppings, so repeated scrolling posts it again.
                    EventBus.getDefault().post(new UpdateAddonEditSaledEvent(saled,mSaleTrans, mTotalPrice,listTopping));

                }else {
                    // In the fallback path, a detail matches by parent id only. With no details at
                    // all, the topping list stays empty and the row shows just its own subtotal.
                    if (mSaleAddonDList.size() > 0){
                        for (SaleAddOnD d : mSaleAddonDList){
                            if (d.getUp_saled().getId().equals(saled.getId())){

                                Saled addon = d.getSaled();
                                listTopping.add(addon);
                                mTotalPrice = mTotalPrice.add(addon.getSubtotal());
                                tPrice = tPrice.add(getRealItemPrice(addon));
                            }
                        }
                        mToppingAdapter.generate(listTopping,saled.getQty());
                        EventBus.getDefault().post(new UpdateAddonEditSaledEvent(saled,mSaleTrans, mTotalPrice,listTopping));

                    }


                }


            }

            // A one-column grid, so toppings stack vertically under the line.
            holder.mRvTopping.setLayoutManager(new GridLayoutManager(context,1));
            holder.mRvTopping.setAdapter(mToppingAdapter);
            // Shows the combined line-plus-add-ons total computed above, not the line's own
            // subtotal.
            holder.mTvHarga.setText(Currency.formatCurrency(mTotalPrice, "#,###.##"));
        }




        /**
         * Inner class
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_struk_rvcontent_cv)
            LinearLayout mCv;
            @BindView(R.id.item_struk_tvTitle)
            TextView mTvTitle;
            @BindView(R.id.item_struk_tvJumlah)
            TextView mTvQty;
            @BindView(R.id.item_struk_tvHarga)
            TextView mTvHarga;
            @BindView(R.id.item_invoice_rvcontent_tvTopping)
            RecyclerView mRvTopping;


            /**
             * Binds the row's views through the generated ViewBinding so they are usable in
             * onBindViewHolder.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            return mSaledList.size();
        }
    }

    /**
     * Lists the add-on lines of one parent line. itemQty holds the parent's quantity and divides
     * each topping's quantity.
     */
    class ToppingAdapter extends RecyclerView.Adapter<ToppingAdapter.ViewHolder>{

        List<Saled> saledList = new ArrayList<>();
        BigDecimal itemQty = BigDecimal.ZERO;

        public List<Saled> getSaledList() {
            return saledList;
        }

        /**
         * Does not notify. In StrukPenjualanAdapter it is called before the adapter is set on the
         * row, so the first layout reads the new data.
         */
        public void generate(List<Saled> data, BigDecimal qty){
            this.saledList = data;
            this.itemQty = qty;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_detailorder_topping_struk, parent,false);
            ButterKnife.bind(this,view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Reads the holder's adapter position rather than the position argument to pick the
            // topping.
            int pos = holder.getAdapterPosition();
            Saled saledItem = saledList.get(pos);
            BigDecimal mQty = BigDecimal.ZERO;
            // Per-unit topping quantity, e.g. 4 toppings on a parent quantity of 2 shows 2. A
            // parent quantity below 1 (intValue 0) shows 0. A quotient with no exact decimal form,
            // such as 1 / 3, is rounded to DECIMAL64 precision.
            if (itemQty.intValue() > 0){
                mQty = saledItem.getQty().divide(itemQty, MathContext.DECIMAL64);
            }

            holder.mTvName.setText(saledItem.getName());
            holder.mTvQty.setText(mQty.toString());
            // Shows list price plus per-unit tax. For example, listprice 3000 with taxamt 600 over
            // qty 2 shows 3300. A topping quantity of zero makes divide throw ArithmeticException.
            holder.mTvPrice.setText(String.format(" (%s)",
                    Currency.shortFormat(saledItem.getListprice().add(saledItem.getTaxamt().divide(saledItem.getQty(), MathContext.DECIMAL64)))));

        }

        @Override
        public int getItemCount() {
            // Zero until generate supplies a list.
            return saledList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.item_detailorder_topping_tvName)
            TextView mTvName;
            @BindView(R.id.item_detailorder_topping_tvQty)
            TextView mTvQty;
            @BindView(R.id.item_detailorder_topping_tvPrice)
            TextView mTvPrice;
            /**
             * Binds the topping row's views so onBindViewHolder can set them.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }


    }



}
