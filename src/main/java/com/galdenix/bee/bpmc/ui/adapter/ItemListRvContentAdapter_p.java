/*
 * Shows items as cards and turns taps on them into changes to the current invoice. The constructor
 * registers on the default EventBus and reads the display and discount settings. onBindViewHolder
 * styles each card from the quantity already sold in the invoice presenter's sale transaction. A
 * card tap adds one unit, or for items with add-ons or variants opens a dialog whose callbacks
 * post the additions and redraw. A tap on the decrement area removes one unit, or opens a delete
 * dialog that answers through onFinish(). The shared flag dialogShowing stops a second dialog from
 * opening while one is up.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.ItemAddOnDao;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.ItemVariantDao;
import com.galdenix.bee.beebl.dao.VariantDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemVariant;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.listener.AddonDialogListener;
import com.galdenix.bee.bpmc.regevent.AddItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.DeleteItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.DiskonMasterEvent;
import com.galdenix.bee.bpmc.regevent.EditItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.ItemAddOnEvent;
import com.galdenix.bee.bpmc.regevent.MasterDiskonEvent;
import com.galdenix.bee.bpmc.service.ImageLoaderTask;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.dialog.AddOnDialogFragment;
import com.galdenix.bee.bpmc.ui.dialog.ListDeleteSaledDialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.presenter.ItemListPresenter;
import com.galdenix.bee.bpmc.ui.view.DeleteSaledI;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.ItemView;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.ImageLoaderUtil;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ItemListRvContentAdapter_p extends RecyclerView.Adapter<ItemListRvContentAdapter_p.ViewHolder> implements ItemView, InvoiceI, AddonDialogListener, DeleteSaledI {
    /**
     * Values returned by getItemViewType, where a null list entry counts as a loading row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private List<Item> mItemList = new ArrayList<>();
    /**
     * A new presenter is created in every onCreateViewHolder with this adapter as its view, and
     * this field keeps the newest one.
     */
    private ItemListPresenter mItemListP;
    private InvoiceListP mInvoiceListP;
    /**
     * Discount value and symbol from the "discVal" and "discSymbol" preferences; the decrement
     * listener reloads both on every tap.
     */
    private String mDiscMasterVal;
    private String mDiscMasterSymbol;
    Context context;
    private ViewHolder holder;
    ImageLoaderUtil imageLoader = ImageLoaderUtil.getInstance();
    private String mTempUrl;
    /**
     * Member from the latest sticky AddMemberList event, handed to the add-on dialog when a card
     * is tapped.
     */
    private Bp mBp;
    private String mBucket;
    private String mObjKey;
    MaterialDialog addOnDialog;
    /**
     * Add-on dialog last opened by a card tap. onFinish, onFinishItem and onCancel all dismiss it,
     * so they rely on a card tap having created it.
     */
    private DialogFragment bottomDialog;
    boolean isMultiline = false;
    boolean isEnableImage = false;
    String fontCustomSizePrefs = "";
    /**
     * Text size in dip for the title and the price, chosen in the constructor from
     * fontCustomSizePrefs.
     */
    float fonttoset = 0;
    /**
     * Icon background colour used when images are off; 0 leaves the icon background as it is.
     */
    int bgcolorPrefs = 0;
    boolean isDummy;
    TextView mTvQty;
    /**
     * True while an add-on or delete dialog opened here is showing. Both tap listeners check it,
     * and the dialog callbacks reset it.
     */
    boolean dialogShowing = false;
    /**
     * Delete dialog opened from a decrement tap; onFinish() dismisses it.
     */
    private ListDeleteSaledDialogBuilder saledDialog;

    public ItemListRvContentAdapter_p(Context context, InvoiceListP mInvoiceListP) {
        this.context = context;
        // The check avoids a second registration of the same instance, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.mInvoiceListP = mInvoiceListP;
        // Preferences are read once here, so later changes need a new adapter, except the discount
        // pair, which the decrement listener rereads.
        mDiscMasterVal = PreferenceManager.getDefaultSharedPreferences(context).getString("discVal", "");
        mDiscMasterSymbol = PreferenceManager.getDefaultSharedPreferences(context).getString("discSymbol", "");
        isEnableImage = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.pref_key_load_images), false);
        isMultiline = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.pref_key_wrap), false);
        bgcolorPrefs = PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getResources().getString(R.string.pref_key_set_bgcolor_noimage), 0);
        fontCustomSizePrefs = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getResources().getString(R.string.pref_key_font), "");

        // The match ignores case, and any other value, including the empty default, gives the
        // largest size: "Medium" gives 16 and "" gives 20.
        if (fontCustomSizePrefs.equalsIgnoreCase("small")) {
            fonttoset = 11;
        } else if (fontCustomSizePrefs.equalsIgnoreCase("medium")) {
            fonttoset = 16;
        } else {
            fonttoset = 20;
        }
    }

    /**
     * The subscription is sticky, so a member posted before this adapter registered is delivered
     * as soon as it registers.
     */
    @Subscribe(sticky = true)
    public void onMemberChange(AddMemberList memberList) {
        this.mBp = memberList.getmBp();
    }

    @Override
    public void deployItemList(List<Item> itemList) {
    }

    /**
     * Tells subscribers whether the master discount applies, based only on the presenter's payment
     * check; the saled list is not read.
     */
    @Override
    public void deployItem(List<Saled> saledList) {
        if (mInvoiceListP.isPaymentValid()) {
            EventBus.getDefault().post(new MasterDiskonEvent(true));
        } else {
            EventBus.getDefault().post(new MasterDiskonEvent(false));
        }
    }

    @Override
    public void deployItemLoadMore(List<Item> itemList) {
    }

    /**
     * Result of the add-on dialog. Each unit is posted together with the chosen add-ons, the
     * item's stored quantity is raised, and the sale's add-ons are merged before the list redraws.
     */
    @Override
    public void onFinish(Saled saled, Item item, List<Item> listAddon, BigDecimal decimal) {

        // Reloads the item by id to get its stored quantity; a failed query leaves currentitem
        // null.
        Item currentitem = null;
        try {
            currentitem = ItemDao.getItemDao().getById(item.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The new stock is the stored quantity plus the dialog's quantity: a stored 3 with a
        // dialog quantity of 2 posts two add events and two add-on events, then stores 5.
        int initialQty = currentitem.getItemqty();
        int addqty = item.getItemqty();

        // Each unit gets its own add event followed by its own add-on event carrying the same
        // add-on list.
        for (int i = 0; i < addqty; i++) {
            EventBus.getDefault().post(new AddItemInvoiceEvent(item));
            EventBus.getDefault().post(new ItemAddOnEvent(listAddon));
        }
        int finalqty = initialQty + addqty;

        currentitem.setItemqty(finalqty);
        try {
            ItemDao.getItemDao().update(currentitem);
        } catch (Exception e) {
            e.printStackTrace();
        }

        bottomDialog.dismiss();

        // Add-on transactions are merged first when present, then the item add-ons, so the redraw
        // below sees the merged sale.
        if (mInvoiceListP.getSaleTrans().getAddOnTrans() != null) {
            mInvoiceListP.getSaleTrans().mergeAddon();
        }
        dialogShowing = false;
        mInvoiceListP.getSaleTrans().mergeItemAddon();
        // A full redraw recomputes every card's sold quantity through getQtyTotalSaled.
        this.notifyDataSetChanged();
    }

    /**
     * Result of the add-on dialog without add-ons: posts one add event per unit, so a quantity of
     * 3 posts three events and 0 posts none, yet the dialog still closes.
     */
    @Override
    public void onFinishItem(Item item) {
        int qty = item.getItemqty();
        for (int i = 0; i < qty; i++) {
            EventBus.getDefault().post(new AddItemInvoiceEvent(item));
        }
        bottomDialog.dismiss();
        dialogShowing = false;
        this.notifyDataSetChanged();
    }

    /**
     * Closes the add-on dialog without posting anything and allows the next dialog to open.
     */
    @Override
    public void onCancel() {
        dialogShowing = false;
        bottomDialog.dismiss();
    }

    /**
     * The one held before is emptied in place first, unless that same object is passed again.
     */
    public void generate(List<Item> mItemList) {
        if (this.mItemList != mItemList) {
            clear();
        }
        this.mItemList = mItemList;
        notifyDataSetChanged();
    }


    /**
     * Empties the held list object itself, so any other code that keeps that same list also sees
     * it empty.
     */
    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * viewType is not consulted, so every row inflates item_list_rvcontent_p.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_rvcontent_p, parent, false);
        ViewHolder holder = new ViewHolder(view);
        mItemListP = new ItemListPresenter(this);
        view.setTag(holder);
        return holder;
    }

    /**
     * Styles one card from the sale state and attaches the add and decrement listeners, which
     * capture this item and holder.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        Item item = mItemList.get(position);
        // The total sold for this item in the current sale decides which of the two card styles is
        // used.
        BigDecimal qty = getQtyTotalSaled(item);

        // Sold cards show the quantity and decrement area on the primary colour, and unsold cards
        // show the icon on white. Both branches set the same four visibilities and three colours,
        // so a recycled holder keeps no style from its previous row.
        if (qty.compareTo(BigDecimal.ZERO) > 0) {
            holder.mTvQty.setText("" + qty);
            holder.mLlDec.setVisibility(View.VISIBLE);
            holder.mIscIcon.setVisibility(View.GONE);
            holder.mCvIcon.setVisibility(View.GONE);
            holder.mLlQty.setVisibility(View.VISIBLE);
            holder.mCv.setCardBackgroundColor(context.getResources().getColor(R.color.primary));
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.white));
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.mLlQty.setVisibility(View.GONE);
            holder.mLlDec.setVisibility(View.GONE);
            holder.mIscIcon.setVisibility(View.VISIBLE);
            holder.mCvIcon.setVisibility(View.VISIBLE);
            holder.mCv.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.black));
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.black));
        }


        holder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fonttoset);
        // An empty title is replaced by the fixed text "BELUM DI SET".
        holder.mTvTitle.setText(item.getTitle().isEmpty() ? "BELUM DI SET" : item.getTitle());

        // Wrap mode hides the price and lets the title span several lines.
        if (!isMultiline) {
            holder.mTvPrice.setVisibility(View.VISIBLE);
            holder.mTvTitle.setSingleLine(true);
        } else {
            holder.mTvPrice.setVisibility(View.GONE);
            holder.mTvTitle.setSingleLine(false);
        }

        // A null price hides the price view even in single-line mode.
        if (item.getPrice() != null) {
            holder.mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fonttoset);
            holder.mTvPrice.setText("Rp. " + Currency.formatDefCurrency(item.getPrice().equals(BigDecimal.ZERO) ? BigDecimal.ZERO : item.getPrice()));
        } else {
            holder.mTvPrice.setVisibility(View.GONE);
        }

        // With images on, a new ImageLoaderTask starts on every bind for this holder's icon;
        // otherwise only a non-zero preference colour is applied.
        if (isEnableImage) {
            new ImageLoaderTask(context, position, holder.mIscIcon, item).execute();
        } else {
            if (bgcolorPrefs != 0) {
                holder.mIscIcon.setBackgroundColor(bgcolorPrefs);
            }
        }

        holder.mLlDec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The discount pair is read again so that a value changed since construction is
                // used.
                mDiscMasterVal = PreferenceManager.getDefaultSharedPreferences(context).getString("discVal", "");
                mDiscMasterSymbol = PreferenceManager.getDefaultSharedPreferences(context).getString("discSymbol", "");

                // Items with add-ons or variants are not decremented here; a dialog lets the user
                // choose which sold line to remove.
                if (ItemAddOnDao.getItemAddOnDao().checkAddon(item) || item.isVariant()) {

                    if (!dialogShowing) {
                        saledDialog = new ListDeleteSaledDialogBuilder();
                        saledDialog.generate(item, ItemListRvContentAdapter_p.this);
                        saledDialog.show(((FragmentActivity) context).getSupportFragmentManager(), saledDialog.getTag());
                        dialogShowing = true;
                    }


                } else {
                    // Looks for the first sold line with this item's id and lowers it by one. Sold
                    // lines with a null item id are skipped, and with no match nothing is changed.
                    for (Saled saled : mInvoiceListP.getSaleTrans().getListDetail()) {
                        if (saled.getItem().getId() != null) {
                            if (saled.getItem().getId().equals(item.getId())) {
                                // From 2 to 1 it posts an edit event and shows 1. From 1 to 0 it
                                // restores the unsold style and posts a delete event.
                                saled.setQty(saled.getQty().subtract(BigDecimal.ONE));
                                if (!saled.getQty().equals(BigDecimal.ZERO)) {
                                    EventBus.getDefault().post(new EditItemInvoiceEvent(saled));
                                    holder.mTvQty.setText("" + saled.getQty());
                                } else {
                                    if (saled.getQty().compareTo(BigDecimal.ZERO) == 0) {
                                        holder.mLlQty.setVisibility(View.GONE);
                                        holder.mLlDec.setVisibility(View.GONE);
                                        holder.mIscIcon.setVisibility(View.VISIBLE);
                                        holder.mCvIcon.setVisibility(View.VISIBLE);
                                        holder.mCv.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                                        holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.black));
                                        holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.black));
                                        EventBus.getDefault().post(new DeleteItemInvoiceEvent(saled));
                                    }
                                }

                                // Stopping at the first match removes exactly one unit per tap.
                                break;
                            }
                        }
                    }
                    // discVal is parsed with new BigDecimal here, so an empty value is skipped
                    // like "0". The discount is re-posted only while the promo minimum is not
                    // reached.
                    if (!mInvoiceListP.checkPromoMinAmtApplied() && !mDiscMasterVal.isEmpty() && !mDiscMasterVal.equals("0")) {
                        // haven't passed minimum payment, collect item discounts
                        DiskonMasterEvent diskonMasterEvent = new DiskonMasterEvent(item, new BigDecimal(mDiscMasterVal), mDiscMasterSymbol, BigDecimal.ZERO);

                        EventBus.getDefault().post(diskonMasterEvent);
                    }
                }
            }
        });


        // Tap on the card: adds one unit of a plain item at once, or opens the add-on dialog for
        // items with add-ons or variants.
        holder.mCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog result comes back through onFinish with add-ons or onFinishItem;
                // dialogShowing blocks a second dialog until then.
                if (ItemAddOnDao.getItemAddOnDao().checkAddon(item) || item.isVariant()) {

                    if (!dialogShowing) {
                        bottomDialog = new AddOnDialogFragment();
                        ((AddOnDialogFragment) bottomDialog).generate(mBp, item, ItemListRvContentAdapter_p.this);
                        bottomDialog.show(((FragmentActivity) context).getSupportFragmentManager(), bottomDialog.getTag());
                        dialogShowing = true;
                    }

                } else {
                    // Plain items switch to the sold style directly on this holder, without
                    // redrawing the list.
                    EventBus.getDefault().post(new AddItemInvoiceEvent(item));
                    holder.mLlDec.setVisibility(View.VISIBLE);
                    holder.mIscIcon.setVisibility(View.GONE);
                    holder.mLlQty.setVisibility(View.VISIBLE);
                    holder.mCv.setCardBackgroundColor(context.getResources().getColor(R.color.primary));
                    holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.white));
                    holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.white));
                    // Shows the quantity of the first sold line with this id, so the number
                    // reflects the new unit only if the add event was handled before this loop
                    // runs.
                    for (Saled saled : mInvoiceListP.getSaleTrans().getListDetail()) {
                        if (item.getId().equals(saled.getIditem())) {
                            holder.mTvQty.setText("" + saled.getQty());
                            break;
                        }
                    }
                }
            }
        });

    }

    /**
     * Sums the quantities of the sold lines belonging to the item. For a plain item, sold lines
     * with its id count: lines of 2 and 1 give 3. For a variant item, its id is looked up as a
     * variant, and a sold line counts once for each item variant whose item id it matches. A
     * failed lookup prints the trace and that sold line adds nothing.
     */
    private BigDecimal getQtyTotalSaled(Item item) {
        BigDecimal qtyTotal = BigDecimal.ZERO;

        for (Saled saled : mInvoiceListP.getSaleTrans().getListDetail()) {
            if (!item.isVariant()) {
                if (saled.getIditem().equals(item.getId())) {
                    qtyTotal = qtyTotal.add(saled.getQty());
                }
            } else {
                try {
                    for (ItemVariant itemVariant : ItemVariantDao.getInstance().getByVariant(VariantDao.getVariantDao().getById(item.getId()))) {
                        if (itemVariant.getItem() != null) {
                            if (saled.getIditem().equals(itemVariant.getItem().getId())) {
                                qtyTotal = qtyTotal.add(saled.getQty());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return qtyTotal;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }


    /**
     * Result of the delete dialog: clears the flag, dismisses that dialog and redraws so that
     * counts are read again from the sale.
     */
    @Override
    public void onFinish() {
        dialogShowing = false;
        saledDialog.dismiss();
        this.notifyDataSetChanged();
    }

    @Override
    public void onDeleteItem(Saled saled) {

    }

    /**
     * Views of one card, filled by ButterKnife through the generated ViewBinding class from the
     * ids in the annotations.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_list_rvContent_cv)
        CardView mCv;
        @BindView(R.id.item_list_rvContent_tvKategori)
        TextView mTvKategori;
        @BindView(R.id.item_list_rvContent_tvTitle)
        TextView mTvTitle;
        @BindView(R.id.item_list_rvContent_tvPrice)
        TextView mTvPrice;
        @BindView(R.id.item_list_rvContent_ivIcon)
        ImageSquareCardView mIscIcon;
        @BindView(R.id.item_list_rvContent_cvIcon)
        CardView mCvIcon;
        @BindView(R.id.item_list_rvContent_tvQty)
        TextView mTvQty;
        @BindView(R.id.item_list_rvContent_Llqty)
        LinearLayout mLlQty;
        @BindView(R.id.item_list_rvContent_LlDec)
        LinearLayout mLlDec;
        @BindView(R.id.item_list_clContent)
        ConstraintLayout mClContent;


        /**
         * Binds every annotated field, so the row layout must contain all ten ids.
         */
        public ViewHolder(View view) {
            super(view);
            if (view == null) {
                ButterKnife.bind(this, view);
            }
            ButterKnife.bind(this, view);
        }
    }
}
