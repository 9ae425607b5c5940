/*
 * Shows a single-choice settings list where each row has a radio icon and a label; the row whose
 * value equals StringVal is drawn checked. Clicking a row unchecks every row bound so far,
 * notifies the callback with the position and marks the clicked row checked in red. It then stores
 * the value in default SharedPreferences under a key chosen by SettingMenu and shows a toast with
 * it. mListViewHolder links binding and clicking by keeping the last holder bound at each
 * position. Without a callback set, clicks do nothing.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder> {

    Context context;
    private Callback mCallback;
    private List<String> mList = new ArrayList<>();
    /**
     * Currently selected value; compared against each item in bind and replaced with the clicked
     * item on click.
     */
    private String StringVal = "";
    /**
     * Chooses both the "sync" label format in bind and which preference key a click writes.
     */
    private String SettingMenu = "";
    /**
     * Position to holder, overwritten whenever a position is rebound; onClick walks it to uncheck
     * every row.
     */
    private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<>();
    /**
     * -1 means no position; both values only force the icon visible in bind.
     */
    private Integer lastPeriode = -1;
    private Integer lastUrutkan = -1;

    public UrutkanListContentAdapter(Context context, String str, String settingMenu, List<String> list) {
        this.context = context;
        this.StringVal = str;
        this.SettingMenu = settingMenu;
        this.mList = list;
    }

    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    public void setLastPeriode(Integer periode) {
        lastPeriode = periode;
    }

    public void setLastUrutkan(Integer urutkan) {
        lastUrutkan = urutkan;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialogsetting_rvcontent, parent, false);
        ButterKnife.bind(view);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For sync, "1" is labelled in hours and other values in minutes, e.g. "30" shows "30
        // Menit", matching the conversion on click.
        if (SettingMenu.equals("sync")) {
            if (mList.get(position).equals("1")) {
                holder.mTvItem.setText(mList.get(position) + " " + "Jam");
            } else {
                holder.mTvItem.setText(mList.get(position) + " " + "Menit");
            }
        } else {
            holder.mTvItem.setText(mList.get(position));
        }

        // Reset icon and color first because a recycled holder may still show another row's
        // checked state.
        holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
        holder.mTvItem.setTextColor(Color.parseColor("#212121"));
        if (mList.get(position).equals(StringVal)) {
            holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
        }

        // These positions only make the icon visible; they do not change whether it is checked.
        if (position == lastPeriode) {
            holder.mIvIcon.setVisibility(View.VISIBLE);
        }

        if (position == lastUrutkan) {
            holder.mIvIcon.setVisibility(View.VISIBLE);
        }
        // Recorded so a later click can uncheck this row.
        mListViewHolder.put(position, holder);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Receives the adapter position of the clicked row; it runs before StringVal and the
     * preferences are updated.
     */
    public interface Callback {
        void onItemClicked(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        UrutkanListContentAdapter mAdapter;

        @BindView(R.id.rippleDialogSetting)
        RippleView mRpSetting;
        @BindView(R.id.dialog_rvcontentSetting_ivIcon)
        ImageView mIvIcon;
        @BindView(R.id.dialog_rvcontentSetting_tvItem)
        TextView mTvItem;

        public ViewHolder(View itemView, UrutkanListContentAdapter adapter) {
            super(itemView);
            this.mAdapter = adapter;
            ButterKnife.bind(this, itemView);
            // Only the ripple view is wired, so only it triggers selection.
            mRpSetting.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no callback set, the click changes nothing: no reset, no preference write, no
            // toast.
            if (mAdapter.mCallback == null) return;

            if (view == mRpSetting) {
                for (Map.Entry<Integer, ViewHolder> entry : mListViewHolder.entrySet()) {
                    ViewHolder holder = entry.getValue();
                    holder.mTvItem.setTextColor(Color.parseColor("#212121"));
                    holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
                }
                // Reached after every tracked row has been reset, so only the clicked row is
                // checked afterwards.
                mAdapter.mCallback.onItemClicked(getAdapterPosition());

                StringVal = mList.get(getAdapterPosition());
                mTvItem.setTextColor(Color.parseColor("#9a000c"));
                mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
                // Each menu stores the raw item string under its own key; any other SettingMenu
                // value stores nothing but still updates the selection and shows the toast.
                if (SettingMenu.equals("font")) {
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putString(context.getResources().getString(R.string.pref_key_font), mList.get(getAdapterPosition()))
                            .apply();
                } else if (SettingMenu.equals("customer")) {
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putString(context.getResources().getString(R.string.pref_util_lpChoose_Cust), mList.get(getAdapterPosition()))
                            .apply();
                } else if (SettingMenu.equals("aturmeja")) {
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putString(context.getResources().getString(R.string.pref_util_lpTable), mList.get(getAdapterPosition()))
                            .apply();
                } else if (SettingMenu.equals("presetbuka")) {
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putString(context.getResources().getString(R.string.pref_util_presetKasir), mList.get(getAdapterPosition()))
                            .apply();
                } else if (SettingMenu.equals("orientation")) {
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putString(context.getResources().getString(R.string.pref_screen_orientation), mList.get(getAdapterPosition()))
                            .apply();
                } else if (SettingMenu.equals("storage_limit")) {
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putString(context.getResources().getString(R.string.pref_setting_storage), mList.get(getAdapterPosition()))
                            .apply();
                } else if (SettingMenu.equals("sync")) {
                    // "1" is stored in hours, other values in minutes; saved as seconds
                    int i;
                    // Example: "1" gives 3600 and "30" gives 1800. The seconds value goes to the
                    // dpPeriode key and the raw item to the Periode key.
                    if (mList.get(getAdapterPosition()).equals("1")) {
                        i = Integer.parseInt(mList.get(getAdapterPosition())) * 3600;
                    } else {
                        i = Integer.parseInt(mList.get(getAdapterPosition())) * 60;
                    }
                    androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putString(context.getResources().getString(R.string.pref_sync_dpPeriode), String.valueOf(i))
                            .apply();
                    androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putString(context.getResources().getString(R.string.pref_sync_Periode), mList.get(getAdapterPosition()))
                            .apply();
                }
                // The toast shows the raw item string, not the formatted label.
                Toast.makeText(context, "" + mList.get(getAdapterPosition()), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
