/*
 * A full-screen dialog that walks the user through the pending promo bonuses held by PromoCalc,
 * one page per bonus, and lets them pick bonus items for the current sale. The constructor reads
 * that list and sizes one counter per bonus. loadData fills the page at index. ItemAdapter's plus
 * and minus buttons change the page counters and record each picked unit in listItemBonusAddon.
 * Items with add-ons or variants go through AddOnDialogFragment, which reports back through
 * onFinish or onCancel. On the last page doNext or doCancel calls addBonusToSale, which posts the
 * picks to the invoice over EventBus and writes the new stored item quantity. Dismissing the
 * dialog notifies mListener.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.beebl.calc.PromoCalc;
import com.galdenix.bee.beebl.dao.ItemAddOnDao;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.ItemPriceDao;
import com.galdenix.bee.beebl.dao.ItemTaxDao;
import com.galdenix.bee.beebl.dao.PromoMultiDao;
import com.galdenix.bee.beebl.list.ListPromoBonus;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Promo;
import com.galdenix.bee.beebl.model.PromoMulti;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.list.ListItemBonusAddon;
import com.galdenix.bee.bpmc.bl.listener.AddonDialogListener;
import com.galdenix.bee.bpmc.bl.listener.DialogListener;
import com.galdenix.bee.bpmc.regevent.AddItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.ItemAddOnEvent;
import com.galdenix.bee.bpmc.service.ImageLoaderTask;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.ImageLoaderUtil;
import com.galdenix.bee.bpmc.util.Utils;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BonusDialogFragment extends DialogFragment {

    @BindView(R.id.activity_item_bonus_rvItem)
    RecyclerView mRvItem;
    @BindView(R.id.activity_item_bonus_tvNext)
    TextView mTvNext;
    @BindView(R.id.activity_item_bonus_tvQty)
    TextView mTvQty;
    @BindView(R.id.activity_item_bonus_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.activity_item_bonus_btnCancel)
    LinearLayout mBtnCancel;

    /**
     * This is the bonus shown on the current page, and loadData sets it from listPromoBonus at
     * index.
     */
    ListPromoBonus.PromoBonus promoBonus;
    /**
     * index is the zero-based current page. With 3 bonuses the pages are 0..2, and maxIndex is 2.
     */
    int index;
    List<Item> listItemBonus;
    private DialogFragment bottomDialog;
    boolean dialogShowing = false;
    ItemAdapter itemAdapter;

    /**
     * Both totalQtyPromo and qtyPromo are set to the current bonus's qty by loadData. qtyItem
     * counts units picked on this page and is reset to zero for each page.
     */
    BigDecimal totalQtyPromo = BigDecimal.ZERO;
    BigDecimal qtyPromo = BigDecimal.ZERO;
    BigDecimal qtyItem = BigDecimal.ZERO;

    int maxIndex = 0;

    /**
     * This collects picks across all pages. Each unit added through addItem appends one entry
     * tagged with the PromoBonus it belongs to.
     */
    ListItemBonusAddon listItemBonusAddon = new ListItemBonusAddon();

    BonusItemListener bonusItemListener = null;

    /**
     * There is one counter per bonus, in the same order as listPromoBonus. qtyPerPromo is the
     * working copy for the current page and is written back at index on each change.
     */
    List<BigDecimal> listQtyPerPromo = new ArrayList<>();
    BigDecimal qtyPerPromo = BigDecimal.ZERO;

    /**
     * This guards the last-page Next so the bonuses are not posted twice if Next is tapped again
     * before the dialog closes.
     */
    boolean finishBonus = false;
    ListPromoBonus listPromoBonus;
    /**
     * This is true when the bonus is free, meaning its category is BONUS or its discount
     * expression is "100%". getOffer reads it to leave the offer text empty.
     */
    private boolean isPromoBonus = true;

    private DialogListener mListener;

    /**
     * maxIndex and the counters are sized once here, so PromoCalc's bonus list must already be
     * filled when the dialog is created.
     */
    public BonusDialogFragment(DialogListener mListener){
        PromoCalc promoCalc = PromoCalc.getInstance();
        listPromoBonus = promoCalc.getListPromoBonus();
        maxIndex = listPromoBonus.size()-1;
        this.mListener = mListener;
        for (ListPromoBonus.PromoBonus promoBonus : listPromoBonus){
            listQtyPerPromo.add(BigDecimal.ZERO);
        }
    }

    /**
     * For the system, which recreates a shown dialog with it, e.g. on rotation. The listener and the
     * bonus pages are not kept, so onCreate closes that dialog.
     */
    public BonusDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mListener == null) {
            dismiss();
        }

        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog() is available here because the dialog has already been created before
        // onActivityCreated.
        Dialog dialog = getDialog();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout variant is picked from the screen orientation string returned by Utils.
        View view = inflater.inflate(Utils.getScreenResolution(getActivity()).equals("Portrait") ? R.layout.activity_item_bonus_p : R.layout.activity_item_bonus, container, false);

        // Binding must come first because initViews uses mRvItem. initViews must precede loadData
        // because loadData feeds itemAdapter.
        ButterKnife.bind(this, view);

        initViews();

        loadData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is reloaded on resume only if it was never loaded.
        if (promoBonus == null)
            loadData();
    }

    private void initViews(){
        itemAdapter = new ItemAdapter();
        mRvItem.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvItem.setAdapter(itemAdapter);
    }

    /**
     * Before the last page, only BONUS-category promos must be fully claimed to move on; other
     * promos may be left partly picked. On the last page every promo must be fully claimed. For
     * example, with qty 2 and 1 picked, a toast is shown and the dialog stays open.
     */
    @OnClick(R.id.activity_item_bonus_tvNext)
    public void doNext(){
        if (index < maxIndex) {
            boolean validate = true;
            if (promoBonus.getPromo().getPromocat().equals("BONUS"))
                validate = checkBonusClaimed();

            if (validate) {
                index++;
                loadData();
            }
        }

        else{
            if (checkBonusClaimed() && !finishBonus){
                finishBonus = true;
                // The bonus list held by PromoCalc is cleared before the picks are posted to the
                // sale.
                PromoCalc.getInstance().getListPromoBonus().clear();
                addBonusToSale();
                dismiss();
            }
        }
    }

    /**
     * Picks recorded for the current promo code get item qty 0. Their entries stay in
     * listItemBonusAddon, but addBonusToSale posts each entry pickedQty times, so a zeroed entry
     * posts no events.
     */
    @OnClick(R.id.activity_item_bonus_btnCancel)
    public void doCancel(){
        for (ListItemBonusAddon.ItemBonusAddOn itemBonusAddOn : listItemBonusAddon) {
            if (itemBonusAddOn.getPromoBonus().getPromo().getCode().equals(promoBonus.getPromo().getCode())) {
                itemBonusAddOn.getItem().setItemqty(0);
            }
        }

        if (index < maxIndex) {
            index++;
            loadData();
        } else {
            // On the last page, earlier picks are posted only when the bonus list reports a
            // positive total bonus quantity. The cancel button is hidden for BONUS promos, so this
            // path belongs to the other promo kinds.
            if (listPromoBonus.getTotalQtyBonus().compareTo(BigDecimal.ZERO) > 0)
                addBonusToSale();
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mListener.onDismiss();
    }

    /**
     * For each pick, the item is reloaded by id, the price is chosen, one event pair is posted per
     * unit, and the stored item quantity is then raised by the picked amount. For example, a
     * stored qty of 5 with 2 picked posts 2 pairs and saves 7.
     */
    private void addBonusToSale() {
        ItemDao itemDao = ItemDao.getItemDao();
        for (ListItemBonusAddon.ItemBonusAddOn itemBonusAddOn : listItemBonusAddon) {
            Promo promo = itemBonusAddOn.getPromoBonus().getPromo();
            // The ternary binds last, so this evaluates as (BONUS category, case-insensitive) OR
            // (expression equals "100%").
            boolean isFreeItem = promo.getPromocat().equalsIgnoreCase("BONUS") || promo.getItemdiscexp() != null && promo.getItemdiscexp().equals("100%")? true : false;
            Item pickedItem = itemBonusAddOn.getItem();
            List<Item> addonList = itemBonusAddOn.getItemAddonList();
            Item item = null;

            try {
                item = itemDao.getById(pickedItem.getId());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            int qty = item.getItemqty();

            int pickedQty = pickedItem.getItemqty();
            // Each event carries a single unit, so the item is posted pickedQty times. Example: 3
            // picked gives 3 AddItemInvoiceEvent/ItemAddOnEvent pairs.
            item.setItemqty(1);
            if(!isFreeItem){
                // A paid pick takes the unit price for quantity 1 and the tax code from their
                // DAOs. A free pick keeps the picked item's price, which getListItemBonus may have
                // set to the promo's override price.
                try {
                    BigDecimal priceBD = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), 1);
                    item.setPrice(priceBD);

                    String taxItem = ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem());
                    item.setTax(taxItem);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                item.setPrice(pickedItem.getPrice());
            }

            for (int ii = 0; ii < pickedQty; ii++){
                EventBus.getDefault().post(new AddItemInvoiceEvent(item, isFreeItem, true, itemBonusAddOn.getPromoBonus()));
                EventBus.getDefault().post(new ItemAddOnEvent(addonList));
            }

            item.setItemqty(qty + pickedQty);
            try {
                itemDao.update(item);
            } catch (SQLException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * This returns true once the units picked on this page reach the bonus qty. qtyItem starts at
     * zero on every page, so picks count only toward the page they were made on.
     */
    private boolean checkBonusClaimed(){
        if (qtyItem.compareTo(totalQtyPromo) < 0){
            Toast.makeText(getActivity(), getString(R.string.bonus_not_fully_claimed), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void loadData(){
        // qtyItem restarts per page, while qtyPerPromo is restored from listQtyPerPromo for this
        // bonus.
        qtyItem = BigDecimal.ZERO;

        promoBonus = listPromoBonus.get(index);
        qtyPerPromo = listQtyPerPromo.get(index);

        totalQtyPromo = promoBonus.getQty();
        updateQtyView();

        // isPromoBonus must be set before the title is built, because getOffer reads it.
        isPromoBonus = promoBonus.getPromo().getPromocat().equalsIgnoreCase("BONUS") ||
                (promoBonus.getPromo().getItemdiscexp() != null && promoBonus.getPromo().getItemdiscexp().equals("100%")) ? true : false;

        // The first template is used for "100%" discount promos, which carry only the qty. The
        // other template adds getOffer's text after the qty.
        String template = (promoBonus.getPromo().getItemdiscexp() != null && promoBonus.getPromo().getItemdiscexp().equals("100%")) ? "KAMU MENDAPATKAN %s ITEM GRATIS" : "TEBUS MURAH %s ITEM %s";

        mBtnCancel.setVisibility(promoBonus.getPromo().getPromocat().equals("BONUS") ? View.GONE : View.VISIBLE);
        mTvTitle.setText(String.format(template, promoBonus.getQty(), getOffer()));

        qtyPromo = promoBonus.getQty();

        // Multi promos and promos that are not same-item deals offer items from their PromoMulti
        // rows. Otherwise the only candidate is the item of the sale line that triggered the
        // promo, starting at qty 0.
        if(promoBonus.getPromo().isIsmulti() || !promoBonus.getPromo().getIsdealsameitem()){
            listItemBonus = getListItemBonus(promoBonus.getPromo());
        } else {
            try {
                Item item = ItemDao.getItemDao().getById(promoBonus.getSaled().getIditem());
                item.setItemqty(0);
                listItemBonus = new ArrayList<Item>(Arrays.asList(item));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        itemAdapter.setItemList(listItemBonus);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Free promos get an empty offer. A price override gives a prefix plus the formatted override
     * price. A discount expression containing "%" is shown as written, and otherwise it is parsed
     * as an amount and formatted. For example, "10%" stays "10%", while "5000" becomes the
     * formatted currency amount.
     */
    private String getOffer(){
        Promo p = promoBonus.getPromo();
        String offer = "";

        if(!isPromoBonus){
            if(p.getIspriceoveride()){
                offer = "SEHARGA ";
                offer += Currency.formatDefCurrency(promoBonus.getPromo().getItemprice());
            }else if(p.getItemdiscexp() != null){
                offer = "DISKON ";
                Boolean val= p.getItemdiscexp().contains("%");
                offer += (val ? p.getItemdiscexp() : Currency.formatDefCurrency(new BigDecimal(p.getItemdiscexp())));
            }else{
                offer = "";
            }
        }

        return offer;
    }

    private void updateQtyView(){
        // The text reads as picked over required, for example "1/3".
        mTvQty.setText(String.format("%s/%s", qtyItem, totalQtyPromo));
        loadButton();
    }

    /**
     * The last page shows the claim label instead of the next label.
     */
    private void loadButton(){
        if (index == maxIndex)
            mTvNext.setText("AMBIL PROMO");
        else
            mTvNext.setText("NEXT");
    }

    /**
     * Same-item deals read the promo's requirement rows. Each ITEMGRP1 row expands to the items of
     * that group and each ITEM row names one item id, and an item is offered only if a sale line
     * for it has qty at least minqty. For example, minqty 2 with a line qty of 3 qualifies. An
     * item matching several sale lines is added once per line. Other deals read the offer rows,
     * each naming an item id, with the price overridden when the promo sets one.
     */
    private List<Item> getListItemBonus(Promo promo){
        List<Item> listItemDeal = new ArrayList<>();
        try {
            List<PromoMulti> listPromoMulti = !promo.getIsdealsameitem()? PromoMultiDao.getInstance().getOfferItemPromoMultiByPromo(promo) : PromoMultiDao.getInstance().getSyaratPromoMultiByPromo(promo);

            for (PromoMulti promoMulti : listPromoMulti) {
                if(promo.getIsdealsameitem()){
                    if (promoMulti.getType().equals("ITEMGRP1")){
                        List<Item> listItem = ItemDao.getItemDao().readByGrupId(Integer.valueOf(promoMulti.getValue()));
                        for (Item item : listItem){
                            for(Saled saled : InvoiceListP.getInstance().getSaleTrans().getListDetail()){
                                if(saled.getIditem().equals(item.getId()))
                                    if(saled.getQty().compareTo(new BigDecimal(promo.getMinqty().intValue())) >= 0) {
                                        item.setItemqty(0);
                                        listItemDeal.add(item);
                                    }
                            }
                        }
                    }

                    if (promoMulti.getType().equals("ITEM")){
                        Item item = ItemDao.getItemDao().getById(Integer.valueOf(promoMulti.getValue()));
                        for(Saled saled : InvoiceListP.getInstance().getSaleTrans().getListDetail()){
                            if(saled.getIditem().equals(item.getId()))
                                if(saled.getQty().compareTo(new BigDecimal(promo.getMinqty().intValue())) >= 0) {
                                    item.setItemqty(0);
                                    listItemDeal.add(item);
                                }
                        }
                    }
                } else{
                    if(promo.getIspriceoveride()){
                        Item item = ItemDao.getItemDao().getById(Integer.valueOf(promoMulti.getValue()));
                        item.setItemqty(0);
                        item.setPrice(promo.getItemprice());
                        listItemDeal.add(item);
                    } else{
                        Item item = ItemDao.getItemDao().getById(Integer.valueOf(promoMulti.getValue()));
                        item.setItemqty(0);
                        listItemDeal.add(item);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return listItemDeal;
    }

    /**
     * This sums the bonus qty over all pages.
     */
    private BigDecimal getTotalQtyPromo(){
        BigDecimal totalQtyPromo = BigDecimal.ZERO;
        for (ListPromoBonus.PromoBonus promoBonus : listPromoBonus){
            totalQtyPromo = totalQtyPromo.add(promoBonus.getQty());
        }

        return totalQtyPromo;
    }

    /**
     * The adapter lists the candidate items of the current page. As the AddonDialogListener it
     * receives the add-on dialog's result for the item whose plus was tapped.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> implements AddonDialogListener  {
        private List<Item> itemList = new ArrayList<>();
        /**
         * mContext is taken from getActivity() when the adapter is built in initViews, while the
         * fragment is attached.
         */
        private Context mContext = getActivity();
        private ViewHolder holder;
        private BigDecimal qtyPcsTemp;
        private boolean isEnableImage = false;
        /**
         * A value of 0 means no background color preference is set, and the icon background is
         * then left unchanged.
         */
        private int gcolorPrefs = 0;

        public ItemAdapter(){
            gcolorPrefs = PreferenceManager.
                    getDefaultSharedPreferences(mContext)
                    .getInt(getResources().
                                    getString(R.string.pref_key_set_bgcolor_noimage),
                            0);
            isEnableImage = PreferenceManager.
                    getDefaultSharedPreferences(mContext).getBoolean(
                    mContext.getResources().getString(R.string.pref_key_load_images),
                    false);
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_list_bonus, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Item item = itemList.get(position);
            // qty is captured at bind time by the click handlers. Each add calls
            // notifyDataSetChanged, so the row is rebound with the updated item quantity.
            BigDecimal qty = BigDecimal.valueOf(item.getItemqty());

            holder.mTvTitle.setText(item.getTitle().isEmpty() ? "BELUM DI SET" : item.getTitle());
            holder.mTvQty.setText(qty.toString());

            if (isEnableImage)
                new ImageLoaderTask(mContext, position, holder.mIscIcon, item).execute();
            else if (gcolorPrefs != 0)
                holder.mIscIcon.setBackgroundColor(gcolorPrefs);
            holder.mTvTitle.setSingleLine(false);

            // The S3 image is loaded only when at least one image locator is present on the item.
            if (isEnableImage && (item.getTempUrl() != null || item.getBucket() != null || item.getObjkey() != null)) {
                ImageLoaderUtil.getInstance().loadS3ImageToView(mContext, holder.mIscIcon, item);
            }

            holder.mIvPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding is refused once this page's counter reaches the bonus qty. Items with
                    // add-ons or variants must choose them in the add-on dialog first.
                    if (validateQty()){
                        if (ItemAddOnDao.getItemAddOnDao().checkAddon(item) || item.isVariant()){
                            showDialogAddon(item, holder, qty);
                        }else{
                            addItem(holder, qty, item);
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            holder.mIvMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    minItem(holder, item);
                }
            });
        }

        /**
         * dialogShowing keeps a second add-on dialog from opening. The holder and the current qty
         * are stored for onFinish, which receives only the item.
         */
        private void showDialogAddon(Item item, ViewHolder holder, BigDecimal qty){
            if (!dialogShowing){
                if (holder != null)
                    this.holder = holder;
                this.qtyPcsTemp = qty;


                bottomDialog = new AddOnDialogFragment();
                ((AddOnDialogFragment)bottomDialog).generate(item, this);
                bottomDialog.show(((FragmentActivity)mContext).getSupportFragmentManager(), bottomDialog.getTag());
                dialogShowing = true;
            }
        }

        private void addItem(ViewHolder holder, BigDecimal qty, Item item){
            addItem(holder, qty, item, null, null, null);
        }

        /**
         * The row quantity grows by addonQty while both counters grow by one. For example, a row
         * at 0 with dialog qty 3 becomes 3, and onFinish has already added the other 2 to the
         * counters.
         */
        private void addItem(ViewHolder holder, BigDecimal qty, Item item, Item addonItem, BigDecimal addonQty, List<Item> addonItemList){
            addonQty = addonQty != null ? addonQty : BigDecimal.ONE;
            addonItemList = addonItemList != null ? addonItemList : new ArrayList<>();
            // The recorded pick uses the item returned by the add-on dialog, with its chosen
            // add-ons, when there is one.
            Item parentItem = addonItem != null ? addonItem : item;
            qty = qty.add(addonQty);

            qtyItem = qtyItem.add(BigDecimal.ONE);
            qtyPerPromo = qtyPerPromo.add(BigDecimal.ONE);
            listQtyPerPromo.set(index, qtyPerPromo);
            updateQtyView();
            notifyDataSetChanged();

            listItemBonusAddon.addItemBonusAddon(new ListItemBonusAddon.ItemBonusAddOn(parentItem, addonItemList, promoBonus));

            item.setItemqty(qty.intValue());
        }

        /**
         * Counters drop by one only when the row has units. Removing the pick itself is delegated
         * to listItemBonusAddon, and the row shows item.getItemqty() on rebind.
         */
        private void minItem(ViewHolder holder, Item item){
            if (item.getItemqty() > 0 && qtyItem.compareTo(BigDecimal.ZERO) > 0) {
                qtyItem = qtyItem.subtract(BigDecimal.ONE);
            }

            if (item.getItemqty() > 0 && qtyPromo.compareTo(BigDecimal.ZERO) > 0) {
                qtyPerPromo = qtyPerPromo.subtract(BigDecimal.ONE);
                listQtyPerPromo.set(index, qtyPerPromo);
            }


            listItemBonusAddon.minItem(item);
            qtyItem.compareTo(BigDecimal.ZERO);

            updateQtyView();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        @Override
        public void onFinishItem(Item item) {

        }

        /**
         * qty minus 1 is pre-added so validateQty sees the whole dialog amount, and addItem adds
         * the last unit. With bonus qty 3, counter 0 and dialog qty 3, the counter becomes 2
         * (passes) and then 3. With dialog qty 4 it becomes 3, fails, and the pre-add is rolled
         * back.
         */
        @Override
        public void onFinish(Saled saled, Item item, List<Item> addonItemList, BigDecimal addonSubTotal) {

            qtyItem = qtyItem.add(new BigDecimal(item.getItemqty()).subtract(BigDecimal.ONE));
            qtyPerPromo = qtyPerPromo.add(new BigDecimal(item.getItemqty()).subtract(BigDecimal.ONE));

            // find the list entry for the item returned by the add-on dialog
            Item selectedItem = null;
            // The row is matched by id, so the quantity is updated on the adapter's own instance.
            for (Item i : itemList){
                if (i.getId().equals(item.getId())){
                    selectedItem = i;
                    break;
                }
            }

            if (validateQty()) {
                addItem(holder, qtyPcsTemp, selectedItem, item, new BigDecimal(item.getItemqty()), addonItemList);
                bottomDialog.dismiss();
                dialogShowing = false;
            } else {
                qtyItem = qtyItem.subtract(new BigDecimal(item.getItemqty()).subtract(BigDecimal.ONE));
                qtyPerPromo = qtyPerPromo.subtract(new BigDecimal(item.getItemqty()).subtract(BigDecimal.ONE));
            }
        }

        /**
         * The check passes while the page counter is below the bonus qty. With qty 2 and 2 already
         * picked, it shows a toast and returns false.
         */
        private boolean validateQty(){

            if (qtyPerPromo.compareTo(qtyPromo) < 0) {
                return true;
            } else {
                Toast.makeText(getActivity(), "Anda melebihi jumlah item bonus pada promo ini", Toast.LENGTH_SHORT).show();

                return false;
            }
        }

        /**
         * Closing without a result clears dialogShowing so the add-on dialog can be opened again.
         */
        @Override
        public void onCancel() {
            bottomDialog.dismiss();
            dialogShowing = false;
        }

        @Override
        public void onDeleteItem(Saled item) {

        }

        /**
         * The fields are filled by ButterKnife from the row layout when the holder is created.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.item_list_bonus_cv)
            CardView mCv;
            @BindView(R.id.item_list_bonus_tvTitle)
            TextView mTvTitle;
            @BindView(R.id.item_list_bonus_ivIcon)
            ImageSquareCardView mIscIcon;
            @BindView(R.id.item_list_bonus_tvQty)
            TextView mTvQty;
            @BindView(R.id.item_list_bonus_ivMinus)
            ImageView mIvMinus;
            @BindView(R.id.item_list_bonus_ivPlus)
            ImageView mIvPlus;

            public ViewHolder(View view){
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * These are callbacks for the end or cancellation of bonus selection.
     */
    public interface BonusItemListener{
        public void onFinishBonus();
        public void onCancelBonus();
    }
}
