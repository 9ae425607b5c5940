/*
 * Shows items in a RecyclerView with a star button on each row that toggles the item's favourite
 * flag and saves the item immediately. Display settings (image loading, title wrapping, no-image
 * background colour, font size) are read once from default shared preferences in the constructor
 * and applied on every bind. Callers supply rows through generate, which keeps the given list
 * itself. clear empties that same list.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.ImageLoaderTask;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.presenter.ItemListPresenter;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.ItemView;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.ImageLoaderUtil;
import com.varunest.sparkbutton.SparkButton;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FavoritListRvContentAdapter_p extends RecyclerView.Adapter<FavoritListRvContentAdapter_p.ViewHolder>implements ItemView, InvoiceI {
    /**
     * getItemViewType returns LOADING for a null entry, but onCreateViewHolder inflates the same
     * layout for every type.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    Context context;
    private ItemListPresenter mItemListP;
    /**
     * It starts empty so getItemCount and clear work before generate is called. After generate it
     * is the caller's list, not a copy.
     */
    private List<Item> mItemList = new ArrayList<>();
    boolean isDummy;
    private String mObjKey, mBucket, mTempUrl;
    ImageLoaderUtil imageLoader = ImageLoaderUtil.getInstance();
    boolean isMultiline=false;
    boolean isEnableImage=false;
    String fontCustomSizePrefs="";
    /**
     * Text size in dip for the title and price, derived from the font preference.
     */
    float fonttoset=0;
    /**
     * Zero means no colour was chosen, and rows without images then keep their own background.
     */
    int bgcolorPrefs=0;
    private ViewHolder holder;

    /**
     * Preferences are read only here, so a changed setting affects only adapters created
     * afterwards.
     */
    public FavoritListRvContentAdapter_p(Context context) {
        this.context=context;
        isEnableImage= PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.pref_key_load_images),false);
        isMultiline= PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.pref_key_wrap),false);
        bgcolorPrefs= PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getResources().getString(R.string.pref_key_set_bgcolor_noimage),0);
        fontCustomSizePrefs= PreferenceManager.getDefaultSharedPreferences(context).getString(context.getResources().getString(R.string.pref_key_font),"");
        // "Small" matches case-insensitively and gives 11, "medium" gives 16, and any other value
        // gives 20, including the empty default used when the preference is unset.
        if (fontCustomSizePrefs.equalsIgnoreCase("small")) {
            fonttoset=11;
        } else if(fontCustomSizePrefs.equalsIgnoreCase("medium")) {
            fonttoset=16;
        } else {
            fonttoset=20;
        }
    }
    /**
     * Replaces the list reference and redraws every row, with no diffing.
     */
    public void generate(List<Item> item) {
        mItemList = item;
        notifyDataSetChanged();
    }
    /**
     * Empties the list in place, so a list passed to generate is emptied for its caller too.
     */
    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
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
        @BindView(R.id.item_list_rvContent_tvQty)
        TextView mTvQty;
        @BindView(R.id.item_list_rvContent_Llqty)
        LinearLayout mLlQty;
        @BindView(R.id.item_list_rvContent_LlDec)
        LinearLayout mLlDec;
        @BindView(R.id.item_favorit_rvcontent_ivStar)
        SparkButton mIvStar;

        public ViewHolder(View view) {
            super(view);
            if (view == null) {
                ButterKnife.bind(this, view);
            }
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorit_rvcontent_p, parent, false);
        final ViewHolder holder = new ViewHolder(mView);
        // A new ItemListPresenter is created for each holder and replaces the previous one in
        // mItemListP.
        mItemListP = new ItemListPresenter(this);
        mView.setTag(holder);
        return holder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The star listener below captures this item and holder. Holders are reused, so each bind
        // installs a new listener, and a click acts on the item the row currently shows.
        final Item item = mItemList.get(position);
        holder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fonttoset);
        // An empty title is shown as a fixed placeholder text.
        holder.mTvTitle.setText(item.getTitle().isEmpty() ? "BELUM DI SET" : item.getTitle());
        holder.mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fonttoset);
        // Builds the price as "Rp. " plus the formatted amount, or an empty string when the price
        // is null. The next line then hides the view.
        holder.mTvPrice.setText((item.getPrice() != null) ? "Rp. " + Currency.formatDefCurrency(item.getPrice().equals(BigDecimal.ZERO) ? BigDecimal.ZERO : item.getPrice()) : "");
        holder.mTvPrice.setVisibility(View.GONE);
        // When wrapping is off, titles are kept to one line.
        holder.mTvTitle.setSingleLine(!isMultiline);
        // With images enabled, every bind starts a new ImageLoaderTask for this row's icon.
        // Otherwise the stored colour is applied only when it is non-zero.
        if (isEnableImage) {
            ImageLoaderTask task = new ImageLoaderTask(context, position, holder.mIscIcon, item);
            task.execute();
        }else{
            if (bgcolorPrefs!=0) {
                holder.mIscIcon.setBackgroundColor(bgcolorPrefs);
            }
        }
        // Moves the star to the top of its parent's drawing order so it appears above its
        // siblings.
        holder.mIvStar.bringToFront();
        // The checked state is set in both branches because a recycled row still carries the
        // previous item's state.
        if (item.isFavorit()){
            holder.mIvStar.setChecked(true);
        }else {
            holder.mIvStar.setChecked(false);
        }
        holder.mIvStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click flips the in-memory flag and the button, playing the animation only when
                // the item becomes a favourite. The item is then saved. A SQLException is only
                // printed, which leaves the flag changed in memory but not stored.
                if (item.isFavorit()){
                    item.setFavorit(false);
                    holder.mIvStar.setChecked(false);
                }else{
                    item.setFavorit(true);
                    holder.mIvStar.setChecked(true);
                    holder.mIvStar.playAnimation();
                }
                try {
                    ItemDao.getItemDao().save(item);
                } catch (SQLException e) {e.printStackTrace();}
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list, which happens if generate receives null, counts as zero rows.
        return mItemList == null ? 0 : mItemList.size();
    }
    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position) == null? VIEW_TYPE_LOADING:VIEW_TYPE_ITEM;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void deployItemList(List<Item> itemList) {

    }

    @Override
    public void deployItemLoadMore(List<Item> itemList) {

    }

    @Override
    public void deployItem(List<Saled> itemList) {

    }
}
