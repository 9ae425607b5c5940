/*
 * Shows kitchen categories as a RecyclerView list where tapping a row toggles its is_used flag and
 * a check mark, then passes the whole list to the hosting screen. The adapter keeps its own list,
 * filled through setKitchenList, and each tap edits the Kitchen objects in that list in place. A
 * long press opens an add/edit dialog for that category, unless a stored preference read once in
 * the constructor turns editing off. The Context passed in must be the hosting activity, because
 * tap and long press both cast it to an activity type.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.model.Kitchen;
import com.galdenix.bee.bpmc.bl.listener.DialogListener;
import com.galdenix.bee.bpmc.ui.activity.landscape.ListCategoryKitchenActivity;
import com.galdenix.bee.bpmc.ui.activity.potrait.ListCategoryKitchenActivity_p;
import com.galdenix.bee.bpmc.ui.dialog.AddEditKitchenCategoryDialogBuilder;
import com.galdenix.bee.bpmc.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class KitchenCategoryAdapter extends RecyclerView.Adapter<KitchenCategoryAdapter.ViewHolder> {

    Context mContext;
    DialogListener mListener;
    List<Kitchen> kitchenList = new ArrayList<>();
    /**
     * Read once at construction, so a later change to the preference is not seen by this adapter
     * instance.
     */
    private boolean dataKitchen = false;

    public KitchenCategoryAdapter(Context mContext, DialogListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        this.dataKitchen = pref.getBoolean(mContext.getResources().getString(R.string.pref_sistem_dataKichen), false);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kitchen_rv_content, parent, false);

        return new KitchenCategoryAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        final Kitchen kitchen = kitchenList.get(viewHolder.getAdapterPosition());
        viewHolder.mTvName.setText(kitchen.getName());
        // The check mark mirrors is_used, so a recycled row shows the state of the item now bound
        // to it rather than the one it showed before.
        viewHolder.mLlCheck.setVisibility(kitchen.isIs_used() ? View.VISIBLE : View.GONE);
        viewHolder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check mark's current visibility decides the toggle, and the flag is then set
                // to match. For example, a hidden mark becomes visible and is_used becomes true.
                if (viewHolder.mLlCheck.getVisibility() == View.GONE) {
                    viewHolder.mLlCheck.setVisibility(View.VISIBLE);
                    kitchen.setIs_used(true);
                    kitchenList.set(position, kitchen);
                } else {
                    viewHolder.mLlCheck.setVisibility(View.GONE);
                    kitchen.setIs_used(false);
                    kitchenList.set(position, kitchen);
                }
                // The screen orientation reported by Utils picks the activity class the context is
                // cast to, landscape or portrait. A host of any other class fails here with a
                // ClassCastException.
                if (Utils.getScreenResolution((Activity) mContext).equals("Landscape")) {
                    ((ListCategoryKitchenActivity) mContext).getSelectedKicthcen(kitchenList);
                } else {
                    ((ListCategoryKitchenActivity_p) mContext).getSelectedKicthcen(kitchenList);
                }
            }
        });

        viewHolder.mLlContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!dataKitchen) {
                    AddEditKitchenCategoryDialogBuilder mDialog = new AddEditKitchenCategoryDialogBuilder
                            (mListener, kitchen);
                    mDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "Dialog Kitchen");
                }

                // The long press is consumed when the edit dialog opens, so no click follows and
                // the row does not toggle.
                return !dataKitchen;
            }
        });

    }

    @Override
    public int getItemCount() {
        return kitchenList.size();
    }

    /**
     * Replaces the contents rather than the reference, so the list object passed in is not kept
     * and later changes to it are not seen. It then redraws every row.
     */
    public void setKitchenList(List<Kitchen> list) {
        this.kitchenList.clear();
        kitchenList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so it carries any is_used changes made by taps.
     */
    public List<Kitchen> getKitchenList() {
        return kitchenList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapterKitchen_tvName)
        TextView mTvName;

        @BindView(R.id.adapterKitchen_rlContent)
        RelativeLayout mLlContent;

        @BindView(R.id.item_kitchen_llCheck)
        LinearLayout mLlCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
