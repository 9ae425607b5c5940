/*
 * Shows items as list rows with category, title, price and icon, and posts one AddItemInvoiceEvent
 * per tap, with no add-on or variant dialog. Display preferences are read once in the constructor.
 * The adapter registers on the EventBus so the sticky AddMemberList event can set the member, and
 * it answers the InvoiceI deployItem callback with a MasterDiskonEvent. Category names come from
 * an ItemListPresenter that onCreateViewHolder builds, so one exists before any bind.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.AddItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.MasterDiskonEvent;
import com.galdenix.bee.bpmc.service.ImageLoaderTask;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.presenter.ItemListPresenter;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.ItemView;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.ImageLoaderUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ItemListRvContentAdapter extends RecyclerView.Adapter<ItemListRvContentAdapter.ViewHolder>
        implements ItemView, InvoiceI{

    private List<Item> mItemList = new ArrayList<>();
    /**
     * getItemViewType returns VIEW_TYPE_LOADING for null entries. onCreateViewHolder inflates the
     * same row layout whatever the type.
     */
    private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1;
    private ItemListPresenter mItemListP;
    private InvoiceListP mInvoiceListP;
    private Bp mBp;
    private ViewHolder holder;
    Saled mSaled;
    Context context;
    private String mBucket, mObjKey, mTempUrl;
    boolean isDummy,
            isEnableImage = false,isMultiline = false;
    String fontCustomSizePrefs = "";
    float fonttoset = 0;

    ImageLoaderUtil imageLoader = ImageLoaderUtil.getInstance();

    int bgcolorPrefs = 0;

    public ItemListRvContentAdapter(Context context, InvoiceListP presenter) {
        this.context = context;
        this.mInvoiceListP = presenter;
        // EventBus throws on a duplicate registration, hence the check. Registration is needed for
        // the sticky onMemberChange.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isEnableImage = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.pref_key_load_images), false);
        isMultiline = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.pref_key_wrap), false);
        // The default 0 means no icon background colour is applied in onBindViewHolder.
        bgcolorPrefs = PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getResources().getString(R.string.pref_key_set_bgcolor_noimage), 0);
        fontCustomSizePrefs = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getResources().getString(R.string.pref_key_font), "");
        // Case is ignored, so "SMALL" gives 11 dip and "medium" gives 16. Anything else, including
        // the empty default, gives 20.
        fonttoset = fontCustomSizePrefs.equalsIgnoreCase("small") ? 11 : (fontCustomSizePrefs.equalsIgnoreCase("medium") ? 16 : 20);
    }

    /**
     * Being sticky, this receives the last posted AddMemberList as soon as the constructor
     * registers, if one exists.
     */
    @Subscribe(sticky = true)
    public void onMemberChange(AddMemberList event) {
        mBp = event.getmBp();
    }

    /**
     * The ItemView list callbacks have no effect. Data arrives through generate instead.
     */
    @Override
    public void deployItemList(List<Item> data) {

    }

    @Override
    public void deployItemLoadMore(List<Item> data) {

    }

    @Override
    public void deployItem(List<Saled> data) {
        // Posts whether the presenter considers the payment valid. The list argument is not read.
        if (mInvoiceListP.isPaymentValid()) {
            EventBus.getDefault().post(new MasterDiskonEvent(true));
        } else {
            EventBus.getDefault().post(new MasterDiskonEvent(false));
        }
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void generate(List<Item> dataList) {
        // The lists are compared by reference. Clearing the same list that is being passed in
        // would empty it.
        if (mItemList != dataList) {
            clear();
        }
        mItemList = dataList;
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the held list object itself, which is the caller's list once generate has stored
        // it.
        mItemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_list_rvcontent, parent, false);
        ViewHolder holder = new ViewHolder(v);
        // Each new holder replaces the presenter with a new one that has this adapter as its
        // ItemView. Binds use whichever presenter is current.
        mItemListP = new ItemListPresenter(this);
        mSaled = new Saled();

        v.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Item item = mItemList.get(position);

        holder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fonttoset);
        holder.mTvTitle.setText(item.getTitle().isEmpty() ? "BELUM DI SET" :  item.getTitle());
        holder.mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fonttoset);
        holder.mTvPrice.setText(item.getPrice() == null ? Currency.formatDefCurrency(new BigDecimal(0)) : Currency.formatCurrency(item.getPrice(), "#,###.##"));
        // A null group id shows the literal text "NULL". Otherwise the presenter looks up the
        // group's name.
        holder.mTvKategori.setText(item.getItemgrpId() == null ? "NULL" : mItemListP.getItgrp(item.getItemgrpId()));

        if(!isMultiline){
            holder.mTvPrice.setVisibility(View.VISIBLE);
            holder.mTvTitle.setSingleLine(true);
        }else{
            holder.mTvPrice.setVisibility(View.GONE);
            holder.mTvTitle.setSingleLine(false);
        }

        // Variant items, and all items in multiline mode, hide the price with GONE, which
        // collapses its space. The grid uses INVISIBLE.
        holder.mTvPrice.setVisibility(item.isVariant() || isMultiline ? View.GONE : View.VISIBLE);
        // With images enabled, each bind starts an ImageLoaderTask for this position. Otherwise a
        // nonzero colour preference fills the icon background. This row has no mask view.
        if (isEnableImage) {
            new ImageLoaderTask(context, position, holder.mIscIcon, item).execute();

        } else if(bgcolorPrefs != 0){
            holder.mIscIcon.setBackgroundColor(bgcolorPrefs);
        }

        // The listener is replaced on each bind so it captures this row's item. Each tap adds one
        // unit.
        holder.mCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AddItemInvoiceEvent(item));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mItemList == null ? 0 : mItemList.size();

    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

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

        @BindView(R.id.item_list_rvContent_ivBestIcon)
        ImageView mIvIconBest;

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                ButterKnife.bind(this, itemView);
            }
            // Fills the annotated fields from itemView through the matching ViewHolder_ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
