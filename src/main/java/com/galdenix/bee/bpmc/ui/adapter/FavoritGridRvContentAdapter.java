/*
 * Shows favorite items as grid cells with a title, a price, an image or background color, and a
 * star toggle that stores the favorite flag. Display settings (image loading, wrapping, no-image
 * color, font size) are read once in the constructor from default shared preferences and applied
 * on every bind. generate swaps in the item list. onBindViewHolder fills a cell and sets a star
 * listener that flips the flag on the item or its variant and saves it through the matching DAO.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.VariantDao;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.ImageLoaderTask;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.custom.SquareCardView;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.ImageLoaderUtil;
import com.varunest.sparkbutton.SparkButton;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FavoritGridRvContentAdapter extends RecyclerView.Adapter<FavoritGridRvContentAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_grid_rvContentFav_ivIcon)
        ImageSquareCardView mIvIcon;
        @BindView(R.id.item_grid_rvContentFav_cv)
        SquareCardView mCv;
        @BindView(R.id.item_grid_rvContentFav_tvTPrice)
        TextView mTvPrice;
        @BindView(R.id.item_grid_rvContentFav_tvTitle)
        TextView mTvTitle;
        @BindView(R.id.item_grid_rvContentFav_viewMask)
        View mViewMask;
        @BindView(R.id.item_grid_rvContentFav_ivStar)
        SparkButton mIvStar;

        public ViewHolder(View itemView) {
            super(itemView);
            if(itemView == null){
                ButterKnife.bind(this,itemView);
            }
            ButterKnife.bind(this,itemView);
        }
    }

    Context context;
    private List<Item> mItemList = new ArrayList<>();
    Saled mSaled;
    private String mObjKey;
    private String mBucket;
    private String mTempUrl;
    ImageLoaderUtil imageLoader = ImageLoaderUtil.getInstance();

    /**
     * These values are read only at construction, so this adapter instance does not see later
     * preference changes.
     */
    boolean isEnableImage = false;
    boolean isDummy;
    boolean isMultiline = false;
    String fontCustomSizePrefs = "";
    float fonttoset=0.0f;
    int bgcolorPrefs = 0;

    public FavoritGridRvContentAdapter(Context context) {
        this.context = context;
        this.isEnableImage = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(this.context.getResources().getString(R.string.pref_key_load_images),false);
        this.isMultiline = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(this.context.getResources().getString(R.string.pref_key_wrap),false);
        this.bgcolorPrefs = PreferenceManager.getDefaultSharedPreferences(context).getInt(this.context.getResources().getString(R.string.pref_key_set_bgcolor_noimage), 0);
        fontCustomSizePrefs = PreferenceManager.getDefaultSharedPreferences(context).getString(this.context.getResources().getString(R.string.pref_key_font), "");
        // Font size in dp, matched case-insensitively: "small" gives 11, "medium" gives 16, and
        // any other value, including the empty default, gives 20.
        fonttoset = fontCustomSizePrefs.equalsIgnoreCase("small")?11:(fontCustomSizePrefs.equalsIgnoreCase("medium")?16:20);
    }

    public void generate(List<Item> listObj) {
        // clear empties whichever list is held. After an earlier generate, that is the caller's
        // own list object; the new list is then kept by reference.
        clear();
        this.mItemList = listObj;
        notifyDataSetChanged();
    }
    public void clear(){
        mItemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorit_rvcontent, parent, false);
        final ViewHolder vh = new ViewHolder(view);
        mSaled = new Saled();
        // Tagging the view with its holder lets code that has only the view get the holder back.
        view.setTag(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Item item = mItemList.get(position);

        holder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fonttoset);
        // getTitle must not return null, since isEmpty is called on it. An empty title shows a
        // fixed placeholder text.
        holder.mTvTitle.setText(item.getTitle().isEmpty() ? "BELUM DI SET" : item.getTitle());

        holder.mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fonttoset);
        // A null price shows zero in the default currency format. Otherwise the "#,###.##" pattern
        // groups thousands and shows up to two decimals.
        holder.mTvPrice.setText(item.getPrice() == null ? Currency.formatDefCurrency(BigDecimal.ZERO) : Currency.formatCurrency(item.getPrice(),"#,###.##"));

        // In single-line mode, variants hide the price but keep its space (INVISIBLE), and other
        // items show it. In multiline mode the price takes no space and the title wraps.
        if(!isMultiline) {
            holder.mTvPrice.setVisibility(View.VISIBLE);
            holder.mTvTitle.setSingleLine(true);
            if (item.isVariant()) {
                holder.mTvPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.mTvPrice.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mTvPrice.setVisibility(View.GONE);
            holder.mTvTitle.setSingleLine(false);
        }
        if (isEnableImage){
            holder.mViewMask.setVisibility(View.VISIBLE);
            new ImageLoaderTask(context,position,holder.mIvIcon,item).execute();
        } else {
            // With images off and a stored color of 0, the mask and the background are left as the
            // recycled holder had them.
            if(bgcolorPrefs != 0) {
                holder.mViewMask.setVisibility(View.GONE);
                holder.mIvIcon.setBackgroundColor(bgcolorPrefs);
            }
        }

        // Raises the star above its siblings so it draws over the icon and the mask.
        holder.mIvStar.bringToFront();
        if(item.isFavorit()){
            holder.mIvStar.setChecked(true);
        } else {
            holder.mIvStar.setChecked(false);
        }
        // Each bind replaces the star's listener with one that captures this item and holder.
        holder.mIvStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(item.isVariant()){
                    Variant variant = null;
                    try {
                        // The variant is looked up by the item's id. Any exception or a null
                        // result ends the tap with nothing changed.
                        variant = VariantDao.getVariantDao().getById(item.getId());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    if(variant == null){
                        return;
                    }
                    // The toggle follows the stored variant's flag, not the item's, and copies the
                    // new value onto the item and the star. The animation plays only when turning
                    // the flag on.
                    if(variant.isFavorit()){
                        variant.setFavorit(false);
                        item.setFavorit(false);
                        holder.mIvStar.setChecked(false);
                    } else {
                        variant.setFavorit(true);
                        item.setFavorit(true);
                        holder.mIvStar.setChecked(true);
                        holder.mIvStar.playAnimation();
                    }
                    try {
                        // A failed save is only printed; the star and the item keep their new
                        // state.
                        VariantDao.getVariantDao().save(variant);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Plain items toggle on their own flag and are saved whole through ItemDao.
                    if(item.isFavorit()){
                        item.setFavorit(false);
                        holder.mIvStar.setChecked(false);
                    } else {
                        item.setFavorit(true);
                        holder.mIvStar.setChecked(true);
                        holder.mIvStar.playAnimation();
                    }

                    try {
                        ItemDao.getItemDao().save(item);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    void setImageReources(ViewHolder holder, int drawable){
        // Sets the star's background to the given drawable resource for this holder.
        holder.mIvStar.setBackgroundResource(drawable);
    }

}
