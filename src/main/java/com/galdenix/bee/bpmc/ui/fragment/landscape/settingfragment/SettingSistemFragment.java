/*
 * Shows and edits system settings kept in the default SharedPreferences: storage limit, sync
 * period, sync batch size, API address and a kitchen-data flag. When the view is created,
 * initViews reads each stored value and writes a formatted label. Each click handler then opens a
 * list, input or info dialog, and that dialog's callback refreshes the matching label. The nested
 * adapter lists batch sizes, marks the stored one and, when a row is tapped, writes the chosen
 * size to preferences itself.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.adapter.UrutkanListContentAdapter;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingSistemFragment extends Fragment {

    /**
     * Adapter of whichever storage or period dialog was opened last; the click callbacks use it to
     * move the remembered row.
     */
    private UrutkanListContentAdapter mDialogAdapter;
    /**
     * Storage options copied from the resource array; doStorage maps a tapped position to its
     * label through this list.
     */
    private List<String> mListStorage;
    private String[] mArrayStorage;
    @BindView(R.id.switchKithen)
    Switch mSwKitchen;
    @BindView(R.id.storageVal)
    TextView mTvStorageVal;
    @BindView(R.id.tv_periodesync)
    TextView tv_syncPeriod;
    @BindView(R.id.tv_batchsize)
    TextView tv_batchsize;
    @BindView(R.id.tv_alamatAPI)
    TextView tv_alamatAPi;
    @BindView(R.id.tv_kitchenEnableHint)
    TextView tv_kitchen;
    private String storage_limit, syncPeriod, syncBatchSize, alamatAPi;
    private boolean dataKitchen;
    /**
     * Shared by the storage, period and batch-size dialogs, so the row last picked in any of them
     * is the preselected position handed to the next dialog opened.
     */
    private int mListPosition = 0;
    private ArrayList<String> mListSync, mListBatchSyncSize;
    private UrutkanListBatchSizeContentAdapter mDialogBatchSizeAdapter;


    /**
     * Raw resource arrays; initViews copies them into mListBatchSyncSize and mListSync, which the
     * dialogs index by position.
     */
    String[] mListDataSizeBatchSync;
    String[] mListDataSync;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_sistem, container, false);
        // Binding must come before initViews, which writes into the bound labels and switch; those
        // fields are null until this call.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }


    private void initViews() {
        // The storage limit falls back to "30 Hari" when nothing is stored, the other strings fall
        // back to empty, and the kitchen flag falls back to false.
        storage_limit = android.preference.PreferenceManager
                .getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_setting_storage), "30 Hari");
        syncPeriod = android.preference.PreferenceManager
                .getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_sync_Periode), "");
        syncBatchSize = android.preference.PreferenceManager
                .getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_sync_BatchSize), "");
        alamatAPi = android.preference.PreferenceManager
                .getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_sync_etpIpApi), "");
        dataKitchen = android.preference.PreferenceManager
                .getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_sistem_dataKichen), false);

        mArrayStorage = getActivity().getResources().getStringArray(R.array.pref_list_storage_limit);
        mListDataSync = getActivity().getResources().getStringArray(R.array.pref_sync);
        mListDataSizeBatchSync = getActivity().getResources().getStringArray(R.array.pref_sync_batch_size);

        mListSync = new ArrayList<>(Arrays.asList(mListDataSync));
        mListBatchSyncSize = new ArrayList<>(Arrays.asList(mListDataSizeBatchSync));


        //Bandingkan Strign dari Pref dengan String Array
        if (syncPeriod.equals("1")) {
            // Period label rule: "1" gets " Jam", an empty value stays empty, and anything else
            // gets " Menit", so a stored "30" shows "30 Menit".
            tv_syncPeriod.setText(syncPeriod + " Jam");
        } else if (syncPeriod.isEmpty()){
            tv_syncPeriod.setText(syncPeriod + "");
        }
        else {
            tv_syncPeriod.setText(syncPeriod + " Menit");
        }


        // Batch label rule: "5" gets " ( Paling Ringan )" and "50" gets " ( Paling Berat )"; other
        // values, including an empty one, appear as stored. The dialog callback and the adapter
        // rows repeat this rule.
        if (syncBatchSize.equals("5")) {
            tv_batchsize.setText(syncBatchSize + " ( Paling Ringan )");
        } else if (syncBatchSize.equals("50")) {
            tv_batchsize.setText(syncBatchSize + " ( Paling Berat )");
        } else {
            tv_batchsize.setText(syncBatchSize);
        }

        if (dataKitchen){
            tv_kitchen.setText("Aktif");
        }else{
            tv_kitchen.setText("Tidak Aktif");
        }

        // The switch and the "Aktif"/"Tidak Aktif" text both mirror the stored flag. doKitchen
        // later decides the toggle from the switch state.
        mSwKitchen.setChecked(dataKitchen);
        tv_alamatAPi.setText(alamatAPi);
        // mListStorage is created here, so doStorage depends on initViews having run first.
        mListStorage = new ArrayList<>(Arrays.asList(mArrayStorage));
        mTvStorageVal.setText(storage_limit);

    }


    /**
     * Reads the stored limit again on each open so the adapter can mark the current value. Picking
     * a row updates the label, records the position and closes the dialog.
     */
    @OnClick(R.id.fragment_settingsistem_cdStorage)
    public void doStorage() {
        storage_limit = android.preference.PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_setting_storage), "30 Hari");
        mDialogAdapter = new UrutkanListContentAdapter(getActivity(), storage_limit, "storage_limit", mListStorage);
        mDialogAdapter.setLastUrutkan(mListPosition);
        // The callback captures this dialog reference, so a pick can close the dialog it came
        // from.
        MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
        mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
            @Override
            public void onItemClicked(int position) {
                mTvStorageVal.setText(mListStorage.get(position));
                mListPosition = position;
                mDialogAdapter.setLastUrutkan(mListPosition);
                mDialog.dismiss();
            }
        });
    }


    @OnClick(R.id.ripplecdBatchSize)
    public void syncBatchSize() {
        syncBatchSize = android.preference.PreferenceManager
                .getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_sync_BatchSize), "");
        mDialogBatchSizeAdapter = new UrutkanListBatchSizeContentAdapter(getActivity(), syncBatchSize, mListBatchSyncSize);
        // lastUrutkan is private in the nested class, but the outer class can set it because Java
        // gives nested and enclosing classes access to each other's private members.
        mDialogBatchSizeAdapter.lastUrutkan = mListPosition;
        MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogBatchSizeAdapter);
        mDialogBatchSizeAdapter.setCallback(new UrutkanListBatchSizeContentAdapter.Callback() {
            @Override
            public void onItemClicked(int position) {
                mListPosition = position;
                mDialogBatchSizeAdapter.lastUrutkan = mListPosition;
                if (mListBatchSyncSize.get(position).equals("5")) {
                    tv_batchsize.setText(mListBatchSyncSize.get(position) + " ( Paling Ringan )");
                } else if (mListBatchSyncSize.get(position).equals("50")) {
                    tv_batchsize.setText(mListBatchSyncSize.get(position) + " ( Paling Berat )");
                } else {
                    tv_batchsize.setText(mListBatchSyncSize.get(position));
                }

                mDialog.dismiss();
            }
        });
    }


    @OnClick(R.id.ripplecdPeriod)
    public void syncPeriod() {
        syncPeriod = android.preference.PreferenceManager
                .getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_sync_Periode), "");
        mDialogAdapter = new UrutkanListContentAdapter(getActivity(), syncPeriod, "sync", mListSync);
        mDialogAdapter.setLastUrutkan(mListPosition);
        MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
        mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
            @Override
            public void onItemClicked(int position) {
                mListPosition = position;
                mDialogAdapter.setLastUrutkan(mListPosition);
                if (mListSync.get(position).equals("1")) {
                    tv_syncPeriod.setText(mListSync.get(position) + " Jam");
                } else if (mListSync.get(position).isEmpty()){
                    tv_syncPeriod.setText(mListSync.get(position) + "");
                }
                else {
                    tv_syncPeriod.setText(mListSync.get(position) + " Menit");
                }
                mDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.fragment_settingsync_cdAlamatAPi)
    public void inputAlamatAPi() {
        MaterialDialog dialog = DialogBuilder.showInputDialogApi(getActivity(), R.string.dialog_input_api, R.string.dialog_input_apiHint, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString(getResources().getString(R.string.pref_sync_etpIpApi), input.toString()).apply();
                alamatAPi = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_sync_etpIpApi), "");
                tv_alamatAPi.setText(alamatAPi);
            }
        });
        // Back presses and outside taps are both disabled, so the dialog closes only through its
        // own buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.fragment_settingsistem_cdKitchen)
    public void doKitchen() {
        if (!mSwKitchen.isChecked()) {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean(getResources().getString(R.string.pref_sistem_dataKichen), true).apply();
            mSwKitchen.setChecked(true);
            tv_kitchen.setText("Aktif");
        } else {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean(getResources().getString(R.string.pref_sistem_dataKichen), false).apply();
            mSwKitchen.setChecked(false);
            tv_kitchen.setText("Tidak Aktif");
        }
    }

    @OnClick(R.id.fragment_settingsistem_ivInfo)
    public void doInfo() {
        MaterialDialog dialog = DialogBuilder.showInfoDialogsOKCANCEL(getActivity(), "Informasi", "Cloud data dapur, default Off\n" +
                "Daftar item akan diambilkan dari data Beecloud (Panduan : kilk OK)"+
                "\n\n"+"https://youtu.be/Z91Pa2OKxGM");

        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback(){
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which){
                                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                                        intent.setData(Uri.parse("https://youtu.be/Z91Pa2OKxGM"));
                                                        startActivity(intent);
                                                    }
                                                });
        dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback(){
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which){
                dialog.dismiss();
            }
        });
    }





    /**
     * Lists batch-size options, each with a radio icon, and marks the row equal to the value
     * passed in. A tapped row resets every held row, reports its position to the callback, marks
     * itself and stores the choice.
     */
    public static class UrutkanListBatchSizeContentAdapter extends RecyclerView.Adapter<UrutkanListBatchSizeContentAdapter.ViewHolder> {
        private List<String> mList = new ArrayList<>();
        private UrutkanListBatchSizeContentAdapter.Callback mCallback;
        /**
         * The stored size when the dialog opened; onBindViewHolder gives the checked icon to the
         * row whose entry equals it.
         */
        private String StringVal = "";
        private String SettingMenu = "";
        /**
         * Holders are keyed by bound position, and a later bind of the same position replaces the
         * entry. A tap resets exactly the holders held here.
         */
        private HashMap<Integer, UrutkanListBatchSizeContentAdapter.ViewHolder> mListViewHolder = new HashMap<>();
        private Integer lastPeriode = -1;
        /**
         * Starts at -1, which matches no position, until the fragment assigns its remembered row.
         */
        private Integer lastUrutkan = lastPeriode;
        Context context;

        public UrutkanListBatchSizeContentAdapter(Context ctx, String SettingVal, List<String> list) {
            context = ctx;
            StringVal = SettingVal;
            // The adapter keeps the caller's list itself, so the fragment's callback and this
            // adapter index the same entries.
            mList = list;
        }

        public void setCallback(UrutkanListBatchSizeContentAdapter.Callback callback) {
            mCallback = callback;
        }

        @Override
        public UrutkanListBatchSizeContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialogsetting_batchrvcontent, parent, false);
            ButterKnife.bind(view);
            return new UrutkanListBatchSizeContentAdapter.ViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(UrutkanListBatchSizeContentAdapter.ViewHolder holder, int position) {
            if (mList.get(position).equals("5")) {
                holder.mTvItem.setText(mList.get(position) + " ( Paling Ringan )");
            } else if (mList.get(position).equals("50")) {
                holder.mTvItem.setText(mList.get(position) + " ( Paling Berat )");
            } else {
                holder.mTvItem.setText(mList.get(position));
            }

            // The icon is reset to unchecked first because RecyclerView reuses holders; without
            // the reset, a reused row could keep an earlier checked icon.
            holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
            if (mList.get(position).equals(StringVal)) {
                holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
            }
            // A match on lastPeriode or lastUrutkan only makes the icon visible; the checked image
            // comes only from the StringVal comparison above.
            if (position == lastPeriode) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
            if (position == lastUrutkan) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
            mListViewHolder.put(position, holder);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            // Returns RecyclerView's default id, so the items have no stable ids.
            return super.getItemId(position);
        }

        public interface Callback {
            void onItemClicked(int position);
        }

        /**
         * A non-static inner class, so it reads the enclosing adapter's list, holder map and
         * context directly.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.dialog_rvcontentSetting_tvItem)
            TextView mTvItem;
            @BindView(R.id.dialog_rvcontentSetting_ivIcon)
            ImageView mIvIcon;
            @BindView(R.id.rippleDialogSetting)
            RippleView mRpSetting;
            UrutkanListBatchSizeContentAdapter mAdapter;

            public ViewHolder(View itemView, UrutkanListBatchSizeContentAdapter adapter) {
                super(itemView);
                mAdapter = adapter;
                ButterKnife.bind(this, itemView);
                mRpSetting.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // With no callback set, a tap does nothing: no row is marked and no preference is
                // written.
                if (mAdapter.mCallback == null) return;
                if (view == mRpSetting) {
                    // Resets the text color and unchecks the icon on every held row, so at most
                    // the tapped row ends up checked.
                    for (Map.Entry<Integer, UrutkanListBatchSizeContentAdapter.ViewHolder> i : mListViewHolder.entrySet()) {
                        UrutkanListBatchSizeContentAdapter.ViewHolder holder = i.getValue();
                        holder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
                    }
                    // The callback runs before this row is marked and saved. In the fragment it
                    // dismisses the dialog, but the lines below still run on this holder's views.
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
                    // For "AUTO", BatchSizeValue is not written and Utils.getTotalRAM is called
                    // instead; any other entry is also stored as BatchSizeValue. In every case
                    // pref_sync_BatchSize gets the raw entry, which initViews and syncBatchSize
                    // read back.
                    if (mList.get(getAdapterPosition()).equals("AUTO")) {
                        Utils.getTotalRAM(context);
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit().putString(context.getResources().getString(R.string.pref_sync_BatchSizeValue), mList.get(getAdapterPosition())).apply();
                    }
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putString(context.getResources().getString(R.string.pref_sync_BatchSize), mList.get(getAdapterPosition())).apply();
                    Toast.makeText(context, "" + mList.get(getAdapterPosition()), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
