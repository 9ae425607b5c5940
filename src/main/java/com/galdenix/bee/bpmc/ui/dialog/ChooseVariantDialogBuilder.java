/*
 * Builds a dialog that lists a variant's items in a horizontal list with radio buttons, lets the
 * user check one and reports the choice or a cancel to a listener. The three-argument constructor
 * inflates and binds the layout, reads the default branch, sets up the adapter, then creates the
 * presenter and asks it to load items for the variant and branch; the presenter hands them back
 * through deployData. Selection state is held in the adapter's two positions and in the builder's
 * mItem, which the adapter writes while binding rows. Any dismissal adds one to the quantity of
 * the last checked item.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemVariant;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.listener.VariantDialogListener;
import com.galdenix.bee.bpmc.ui.presenter.ItemVariantP;
import com.galdenix.bee.bpmc.ui.view.ItemVariantI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ChooseVariantDialogBuilder extends MaterialDialog.Builder implements
        ItemVariantI {

    private MaterialDialog dialog;

    private ChooseVariantAdapter adapter;

    private Bp mBp;

    @BindView(R.id.dialog_choose_variant_rvContent)
    RecyclerView mRvContent;

    /**
     * Item of the currently checked row; null when nothing is checked or the check was cleared.
     */
    Item mItem;

    Variant mVariant;

    private List<ItemVariant> itemVariantList;

    private MaterialDialog.Builder builder;

    private ItemVariantP mItemVariantP;

    private VariantDialogListener mListener;

    /**
     * Sets up nothing beyond the base builder: no view, adapter, presenter or dismiss handler.
     */
    public ChooseVariantDialogBuilder(Context context) {
        super(context);
    }

    public ChooseVariantDialogBuilder(Context context, Variant variant, VariantDialogListener listener) {
        super(context);
        mListener = listener;
        mVariant = variant;
        initViews();
        // The presenter must exist before loadData is called on the next line.
        initPresenter();


        // mBp is null here if reading the default branch failed.
        mItemVariantP.loadData(variant, mBp);

    }

    private void initPresenter() {
        mItemVariantP = new ItemVariantP(this);
    }

    private void initViews() {
        // The custom view is wrapped in a scroll view, and bind below looks up views inside it, so
        // this call must come first.
        customView(R.layout.dialog_choose_variant, true);
        // Sets mRvContent and hooks the next and back buttons through the generated binding.
        ButterKnife.bind(this, customView);

        try {
            mBp = BpDao.getBpDao().getDefaultBPBranch();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The adapter is only created further down, but this runs on dismissal, after construction
        // has finished.
        dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                // Runs on every dismissal, whichever button was used; e.g. if the last checked
                // item has itemqty 2, it becomes 3.
                if (adapter.getLastPosition() != -1) {
                    Item item = adapter.getItemList().get(adapter.getLastPosition());
                    item.setItemqty(item.getItemqty() + 1);
                }
            }

        });

        adapter = new ChooseVariantAdapter(getContext());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                checkEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                checkEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                checkEmpty();
            }

            void checkEmpty() {
            }
        });
        // Rows are laid out side by side, left to right.
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        mRvContent.setAdapter(adapter);
    }

    @Override
    public void deployData(List<Item> items) {
        // The adapter keeps this list itself, so the dismiss handler changes these same Item
        // objects.
        adapter.setItemList(items);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.dialog_choose_variant_btnNext)
    public void doDone() {
        // mItem is null here when no row is checked, and the listener receives that null.
        mListener.onFinishVariant(mItem, mVariant);
    }

    @OnClick(R.id.dialog_choose_variant_btnBack)
    public void doBack() {
        mListener.onCancelVariant();
    }

    class ChooseVariantAdapter extends
            RecyclerView.Adapter<ChooseVariantAdapter.ViewHolder> {

        private List<Item> mItemList = new ArrayList<>();

        private String mObjKey;
        private String mTempUrl;
        private String mBucket;
        /**
         * dummy item
         */
        boolean isDummy, isEnableImage = false, isMultiline = false;
        String fontCustomSizePrefs = "";
        float fonttoset = 0;
        int bgcolorPrefs = 0;
        private Context mContext;
        /**
         * Position of the row last bound as checked, or -1 for none; it changes only when the
         * selected row is bound or a tap clears it.
         */
        private int lastPosition = -1;
        /**
         * Position chosen by the last tap, or -1 for none.
         */
        private int selectedPosition = -1;

        public ChooseVariantAdapter(Context context) {
            this.mContext = context;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public int getLastPosition() {
            return lastPosition;
        }

        public void setItemList(List<Item> itemList) {
            this.mItemList = itemList;
        }

        public List<Item> getItemList() {
            return this.mItemList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_variant_dialog, null,
                    false);
            ButterKnife.bind(this, view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int i) {

            // This local shadows the builder's mItem; the builder's field is written through
            // ChooseVariantDialogBuilder.this.
            final Item mItem = mItemList.get(i);

            // Availability is applied before the checked state so that every rebind refreshes
            // both.
            setItemAvailable(holder, mItem);
            holder.mTvName.setText(mItem.getTitle());

            setSelected(holder, i, mItem);


            // The row and the radio button do the same thing: record the tapped position, or clear
            // it when the checked row is tapped again, and rebind every row. setSelected then
            // decides the checked state.
            holder.mLlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowTapped(holder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
            holder.mRbSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowTapped(holder.getAdapterPosition());
                    notifyDataSetChanged();

                }
            });
        }

        /**
         * Example with rows 0 to 2: tapping row 1 sets selectedPosition 1, and the rebind then
         * sets lastPosition 1 and mItem. Tapping row 1 again matches lastPosition, so both become
         * -1, mItem is cleared and every row unchecks. Tapping row 2 instead moves the check to
         * row 2.
         */
        private void onRowTapped(int position) {
            if (position == lastPosition) {
                selectedPosition = -1;
                lastPosition = -1;
                ChooseVariantDialogBuilder.this.mItem = null;
            } else {
                selectedPosition = position;
            }
        }

        /**
         * The selected row becomes the checked row and the dialog's item. Rebinding it keeps it
         * checked; tapping the checked row again clears the choice.
         */
        private void setSelected(ViewHolder holder, int i, Item mItem) {
            if (selectedPosition == i) {
                ChooseVariantDialogBuilder.this.mItem = mItem;
                holder.mRbSelected.setChecked(true);
                lastPosition = (i);
            } else {
                holder.mRbSelected.setChecked(false);
            }
        }

        /**
         * Disabled rows and radio buttons don't fire their click listeners, so unavailable items
         * can't be chosen, and they are drawn at half opacity.
         */
        private void setItemAvailable(ViewHolder holder, Item mItem) {
            if (mItem.isAvailable()) {
                holder.mRbSelected.setEnabled(true);
                holder.mLlContent.setEnabled(true);
                holder.mTvName.setAlpha(1f);
                holder.mRbSelected.setAlpha(1f);
            } else {
                holder.mRbSelected.setEnabled(false);
                holder.mLlContent.setEnabled(false);
                holder.mTvName.setAlpha(0.5f);
                holder.mRbSelected.setAlpha(0.5f);
            }
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_choose_variant_tvName)
            TextView mTvName;
            @BindView(R.id.item_choose_variant_rbChoose)
            RadioButton mRbSelected;
            @BindView(R.id.variant_content_ll)
            LinearLayout mLlContent;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
