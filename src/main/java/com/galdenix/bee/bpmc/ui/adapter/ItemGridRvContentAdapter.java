/*
 * Shows items in a grid of square cards and turns taps into invoice additions posted on the
 * EventBus. A plain item posts one AddItemInvoiceEvent per tap. An item with add-ons or variants
 * opens an AddOnDialogFragment with this adapter as listener, and the callbacks below post events,
 * update stored quantities and reset the dialogShowing flag. Display options (images, wrapping,
 * background colour, font size) are read from shared preferences only in the constructor, so a
 * change takes effect only in a new adapter. A sticky AddMemberList subscription keeps the current
 * member for the dialog.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.dao.ItemAddOnDao;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.listener.AddonDialogListener;
import com.galdenix.bee.bpmc.bl.listener.VariantDialogListener;
import com.galdenix.bee.bpmc.regevent.AddItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.ItemAddOnEvent;
import com.galdenix.bee.bpmc.regevent.MasterDiskonEvent;
import com.galdenix.bee.bpmc.service.ImageLoaderTask;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.custom.SquareCardView;
import com.galdenix.bee.bpmc.ui.dialog.AddOnDialogFragment;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.DualScreenT1miniConn;
import com.galdenix.bee.bpmc.util.ImageLoaderUtil;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ItemGridRvContentAdapter extends RecyclerView.Adapter<ItemGridRvContentAdapter.ViewHolder>
        implements InvoiceI, AddonDialogListener, VariantDialogListener {

    /**
     * Starts empty so getItemCount works before generate. generate then replaces it with the
     * caller's list by reference.
     */
    private List<Item> mItemList = new ArrayList<>();
    private InvoiceListP mInvoiceListP;
    private Bp mBp;
    Handler handler;
    Saled mSaled; 
    DialogFragment addOnDialog, variantDialog;
    Context context;
    private String mBucket, mObjKey, mTempUrl;
    boolean isDummy,
            isEnableImage = false,isMultiline = false,
    dialogShowing = false;
    String fontCustomSizePrefs = "";
    float fonttoset = 0;
    Activity activity;
    int bgcolorPrefs = 0;
    int bgcolorClear;

    ImageLoaderUtil imageLoader = ImageLoaderUtil.getInstance();

    public ItemGridRvContentAdapter(Context context, InvoiceListP mInvoiceListP,Activity activity) {
        this.mInvoiceListP = mInvoiceListP;
        // EventBus throws if the same subscriber registers twice, hence the check. Registration is
        // what lets onMemberChange receive events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.context = context;
        this.activity = activity;
        isEnableImage = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.pref_key_load_images), false);
        isMultiline = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.pref_key_wrap), false);
        // The default 0 means no background colour is applied in onBindViewHolder.
        bgcolorPrefs = PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getResources().getString(R.string.pref_key_set_bgcolor_noimage), 0);
        fontCustomSizePrefs = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getResources().getString(R.string.pref_key_font), "");
        // Case is ignored: "small" gives 11 dip and "Medium" gives 16. Anything else, including
        // the empty default, gives 20.
        fonttoset = fontCustomSizePrefs.equalsIgnoreCase("small") ? 11 : (fontCustomSizePrefs.equalsIgnoreCase("medium") ? 16 : 20);

    }

    /**
     * Because the subscription is sticky, the last posted AddMemberList is delivered as soon as
     * the constructor registers. mBp therefore holds that member before any dialog opens, if one
     * has been posted.
     */
    @Subscribe(sticky = true)
    public void onMemberChange(AddMemberList event) {
        mBp = event.getmBp();
    }

    /**
     * Posts whether the presenter considers the payment valid. The list argument is not read.
     */
    @Override
    public void deployItem(List<Saled> saledList) {
        if (mInvoiceListP.isPaymentValid()) {
            EventBus.getDefault().post(new MasterDiskonEvent(true));
        } else {
            EventBus.getDefault().post(new MasterDiskonEvent(false));
        }
    }


    /**
     * Re-reads the item from ItemDao by id, then posts one AddItemInvoiceEvent and one
     * ItemAddOnEvent for each unit of the chosen quantity. It then stores the sum as the new
     * quantity. For example, a stored qty of 5 and a chosen qty of 2 posts each event twice and
     * saves 7. If the lookup throws SQLException, the dialog closes and nothing is posted or
     * saved.
     */
    @Override
    public void onFinish(Saled saled, Item item, List<Item> itemadon, BigDecimal nNominal) {

        int oldQty = 0, addQty = 0;
        Item theItem = null;
        try {
            theItem = ItemDao.getItemDao().getById(item.getId());
        }catch (SQLException es){
            es.printStackTrace();
            addOnDialog.dismiss();
            dialogShowing = false;
            return;
        }
        oldQty = theItem.getItemqty();

        addQty = item.getItemqty();
        for(int i=0;i<addQty;i++) {
            EventBus.getDefault().post(new AddItemInvoiceEvent(item));
            EventBus.getDefault().post(new ItemAddOnEvent(itemadon));
        }
        theItem.setItemqty(oldQty+addQty);

        // Sends two strings through DualScreenT1miniConn. The first is the chosen quantity and
        // title, such as "2 x Title". The second is the given nominal formatted as currency.
        DualScreenT1miniConn.sendLCDDoubleString(String.format("%d x %s", item.getItemqty(),item.getTitle()), "Rp." + Currency.formatDefCurrency(nNominal));

        // A failed update is only logged. The events above are already posted, so the invoice
        // keeps the items even if the stored quantity is not saved.
        try {
            ItemDao.getItemDao().update(theItem);
        } catch (Exception e) {
            e.printStackTrace();
        }

        addOnDialog.dismiss();
        // Add-on transactions are merged only when present. Item add-ons are merged next, and the
        // invoice is reloaded before the grid is refreshed.
        if (mInvoiceListP.getSaleTrans().getAddOnTrans() != null) {
            mInvoiceListP.getSaleTrans().mergeAddon();
        }
        dialogShowing = false;
        mInvoiceListP.getSaleTrans().mergeItemAddon();
        mInvoiceListP.loadData();
        notifyDataSetChanged();
    }

    /**
     * Confirms an item without add-ons. It posts one AddItemInvoiceEvent per unit of the item's
     * quantity and makes no database update.
     */
    @Override
    public void onFinishItem(Item item) {
        //Loop qty item
        int qty = item.getItemqty();
        for(int i=0;i<qty;i++) {
            EventBus.getDefault().post(new AddItemInvoiceEvent(item));
        }
        // The shown amount is price times quantity: a price of 10000 with quantity 3 shows 30000
        // formatted as currency.
        DualScreenT1miniConn.sendLCDDoubleString((String.format("%d x %s", item.getItemqty(),item.getTitle())), "Rp." +
                Currency.formatDefCurrency(item.getPrice().multiply(new BigDecimal(item.getItemqty())))
        );
        addOnDialog.dismiss();
        dialogShowing = false;
        notifyDataSetChanged();
    }

    /**
     * Clearing the flag lets the next tap on an add-on or variant item open a dialog again.
     */
    @Override
    public void onCancel() {
        dialogShowing = false;
        addOnDialog.dismiss();
    }

    /**
     * The InvoiceI loading hooks have no effect in this adapter.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * clear() empties the previously held list in place, unless the caller passes that same list
     * again. The new list is then held by reference, not copied.
     */
    public void generate(List<Item> dataList) {
        // The lists are compared by reference. Clearing when the same list is passed again would
        // empty the very data being set.
        if (mItemList != dataList) {
            clear();
        }
        mItemList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list object itself. A list handed to generate is therefore emptied for its
     * owner too.
     */
    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated without attaching it, since RecyclerView attaches the holder's view
        // itself.
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_grid_rvcontent, parent, false);
        ViewHolder holder = new ViewHolder(v);
        mSaled = new Saled();

        v.setTag(holder);
        return holder;
    }

    /**
     * Holders are recycled, so every property that varies by item is set again on each bind. The
     * preference flags are fixed for the adapter's lifetime, so every bind takes the same
     * branches.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Item item = mItemList.get(position);

        holder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fonttoset);
        // An empty title shows the fixed placeholder text instead.
        holder.mTvTitle.setText(item.getTitle().isEmpty() ? "BELUM DI SET" :  item.getTitle());
        holder.mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fonttoset);
        // A null price shows zero in the default currency format. Other prices use the "#,###.##"
        // pattern.
        holder.mTvPrice.setText(item.getPrice() == null ? Currency.formatDefCurrency(new BigDecimal(0)) : Currency.formatCurrency(item.getPrice(), "#,###.##"));
        if(!isMultiline){
            holder.mTvPrice.setVisibility(View.VISIBLE);
            holder.mTvTitle.setSingleLine(true);
        }else{
            holder.mTvPrice.setVisibility(View.GONE);
            holder.mTvTitle.setSingleLine(false);
        }
        // Multiline mode keeps the price GONE. Otherwise a variant hides it with INVISIBLE, which
        // keeps the cell's space so grid cells stay aligned.
        holder.mTvPrice.setVisibility(isMultiline ? View.GONE : item.isVariant()?View.INVISIBLE:View.VISIBLE);

        // With images enabled, each bind starts an ImageLoaderTask for this position and shows the
        // mask over the icon. Otherwise a nonzero colour preference fills the icon background and
        // hides the mask. When both options are off, the cell keeps its inflated look.
        if (isEnableImage) {
            new ImageLoaderTask(context, position, holder.mIvIcon, item).execute();

            holder.mViewMask.setVisibility(View.VISIBLE);
        } else if(bgcolorPrefs != 0){
            holder.mViewMask.setVisibility(View.GONE);
            holder.mIvIcon.setBackgroundColor(bgcolorPrefs );
        }

        // The listener is replaced on every bind so that it captures this position's item rather
        // than a recycled one.
        holder.mCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with add-ons or variants open the selection dialog instead of being added directly
                if (ItemAddOnDao.getItemAddOnDao().checkAddon(item) || item.isVariant()) {
                    // Ignores taps while a dialog is open. showDialogAddOnVariant repeats this
                    // check.
                    if (!dialogShowing) {
                        showDialogAddOnVariant(item, holder);
                    }
                } else {
                    // A plain item adds exactly one unit per tap.
                    EventBus.getDefault().post(new AddItemInvoiceEvent(item));
                }
            }
        });
    }

    /**
     * The flag is set before showing, so quick repeated taps cannot open a second dialog. The
     * context must be a FragmentActivity, because its support fragment manager hosts the dialog;
     * any other context makes the cast throw ClassCastException.
     */
    private void showDialogAddOnVariant(Item item, final ViewHolder holder) {
        if (!dialogShowing) {
            dialogShowing = true;
                addOnDialog = new AddOnDialogFragment();
                ((AddOnDialogFragment) addOnDialog).generate(mBp, item, ItemGridRvContentAdapter.this);
                addOnDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog_addon");
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onDeleteItem(Saled saled) {

    }

    /**
     * Fields are filled by ButterKnife.bind through the matching ViewHolder_ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_grid_rvContent_cv)
        SquareCardView mCv;
        @BindView(R.id.item_grid_rvContent_viewMask)
        View mViewMask;

        @BindView(R.id.item_grid_rvContent_ivIcon)
        ImageSquareCardView mIvIcon;

        @BindView(R.id.item_grid_rvContent_tvTitle)
        TextView mTvTitle;
        @BindView(R.id.item_grid_rvContent_tvTPrice)
        TextView mTvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                ButterKnife.bind(this, itemView);
            }
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A null item does nothing. Otherwise the dialog closes, and an item that also has add-ons
     * opens a fresh add-on dialog. An item without add-ons has its quantity raised by one, one
     * AddItemInvoiceEvent is posted, and the variant's quantity is summed through the bl.db
     * ItemDao by variant id. A SQLException there is only logged.
     */
    @Override
    public void onFinishVariant(Item item, Variant variant) {
        if (item != null) {
            addOnDialog.dismiss();
            dialogShowing = false;
            if (ItemAddOnDao.getItemAddOnDao().checkAddon(item)) {
                showDialogAddOnVariant(item, null);
            } else {
                if (item != null) {
                    item.setItemqty(item.getItemqty() + 1);

                    EventBus.getDefault().post(new AddItemInvoiceEvent(item));
                }
                try {
                    com.galdenix.bee.bpmc.bl.db.dao.ItemDao.getItemDao().sumItemQtyVariant(variant.getId());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCancelVariant() {
        variantDialog.dismiss();
    }
}
