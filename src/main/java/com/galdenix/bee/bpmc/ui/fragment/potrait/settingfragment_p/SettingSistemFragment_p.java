/*
 * Shows system settings: storage limit, sync period, sync batch size, API address and a kitchen
 * data switch, all read from the default shared preferences when the view is created. Each card
 * click opens a dialog. The list dialogs use an adapter plus a callback that updates the label and
 * closes the dialog, while the API input and the kitchen toggle write preferences directly. The
 * nested batch-size adapter writes its own preferences when a row is clicked, and the fragment
 * only updates the label. One index, mListPosition, is shared by the storage, period and
 * batch-size dialogs as the remembered row.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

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

public class SettingSistemFragment_p extends Fragment {
    @BindView(R.id.storageVal) TextView mTvStorageVal;
    @BindView(R.id.tv_periodesync) TextView tv_syncPeriod;
    @BindView(R.id.tv_batchsize) TextView tv_batchsize;
    @BindView(R.id.tv_alamatAPI) TextView tv_alamatAPi;
    @BindView(R.id.tv_kitchenEnableHint)TextView tv_kitchen;
    @BindView(R.id.switchKithen) Switch mSwKitchen;
    /**
     * Used by both the storage and period dialogs, and each opening replaces it with a new
     * adapter. The callbacks read this field, so it always refers to the adapter of the dialog
     * opened last.
     */
    private UrutkanListContentAdapter mDialogAdapter;
    private UrutkanListBatchSizeContentAdapter mDialogBatchSizeAdapter;
    /**
     * ArrayList copy of the storage-limit array resource. The dialog rows and the clicked
     * positions index into it.
     */
    private List<String> mListStorage;
    private String[] mArrayStorage;
    /**
     * Raw preference strings as last read. Each is read again at the start of its dialog, so the
     * adapter compares rows against the stored value.
     */
    private String storage_limit,syncPeriod,alamatAPi,syncBatchSize;
    private ArrayList<String> mListSync;
    String[] mListDataSync;
    String[] mListDataSizeBatchSync;
    private ArrayList<String> mListBatchSyncSize;
    /**
     * Index of the row last picked in any of the three list dialogs, starting at 0. It is handed
     * to each new adapter as its remembered position.
     */
    private int mListPosition = 0;
    /**
     * Kitchen flag as read at creation. doKitchen decides the new value from the switch, not from
     * this field.
     */
    private boolean dataKitchen;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting_sistem, container, false);
        // Binding must come before initViews, which writes straight into the bound labels and the
        // switch.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    /**
     * Loads stored values with fallbacks: storage defaults to "30 Hari", the strings default to
     * empty and the kitchen flag to false, so none of these reads gives null. The method then
     * fills each label.
     */
    private void initViews(){
        storage_limit = PreferenceManager.getDefaultSharedPreferences(
                getActivity()).getString(getResources().getString(R.string.pref_setting_storage), "30 Hari");
        syncPeriod = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString(getResources().getString(R.string.pref_sync_Periode),"");

        syncBatchSize = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString(getResources().getString(R.string.pref_sync_BatchSize),"");
        alamatAPi = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString(getResources().getString(R.string.pref_sync_etpIpApi),"");
        dataKitchen = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(getResources().getString(R.string.pref_sistem_dataKichen),false);
        mArrayStorage = getActivity().getResources().getStringArray(R.array.pref_list_storage_limit);
        mListDataSync = getActivity().getResources().getStringArray(R.array.pref_sync);
        mListDataSizeBatchSync = getActivity().getResources().getStringArray(R.array.pref_sync_batch_size);
        // Arrays.asList returns a fixed-size list backed by the array. Copying it into an
        // ArrayList gives a separate list for the dialogs to index.
        mListSync = new ArrayList<> (Arrays.asList(mListDataSync));
        mListBatchSyncSize = new ArrayList<> (Arrays.asList(mListDataSizeBatchSync));

        // Period label: "1" is shown in hours and any other nonempty value in minutes, so "15"
        // shows "15 Menit". An empty value stays empty, so no unit appears when nothing has been
        // saved.
        if (syncPeriod.equals("1")){
            tv_syncPeriod.setText(syncPeriod + " Jam");
        }else {
            if (syncPeriod.isEmpty()){
                tv_syncPeriod.setText(""+ syncPeriod);
            }else {
                tv_syncPeriod.setText(syncPeriod + " Menit");
            }
        }

        // The batch-size label marks the two ends: "5" gets the lightest suffix and "50" the
        // heaviest, while "20" shows as plain "20". The same rule is repeated in the batch-size
        // callback and in the adapter's bind.
        if (syncBatchSize.equals("5")){
            tv_batchsize.setText(syncBatchSize + " ( Paling Ringan )");
        }else {
            if (syncBatchSize.equals("50")){
                tv_batchsize.setText(syncBatchSize + " ( Paling Berat )");
            }else {
                tv_batchsize.setText(syncBatchSize);
            }
        }

        if (dataKitchen){
            tv_kitchen.setText("Aktif");
        }else {
            tv_kitchen.setText("Tidak Aktif");
        }
        // The switch mirrors the stored flag, and doKitchen later uses the switch state to decide
        // which way to toggle.
        mSwKitchen.setChecked(dataKitchen);
        tv_alamatAPi.setText(alamatAPi);
        mListStorage = new ArrayList<>(Arrays.asList(mArrayStorage));
        mTvStorageVal.setText(storage_limit);
    }


    @OnClick(R.id.fragment_settingsistem_cdStorage)
    public void doStorage(){
        // Reads the stored limit again so the adapter can compare rows against it. A click sets
        // the label and the shared index, then closes the dialog.
        storage_limit = PreferenceManager.getDefaultSharedPreferences(
                getActivity()).getString(getResources().getString(R.string.pref_setting_storage), "30 Hari");
        mDialogAdapter = new UrutkanListContentAdapter(
                getActivity(), storage_limit, "storage_limit",mListStorage );
        mDialogAdapter.setLastUrutkan(mListPosition);
        final MaterialDialog mDialog = DialogBuilder.showListDialog(
                getActivity(), mDialogAdapter);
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
    public void syncBatchSize(){

        // Passes the stored value so that bind marks the row whose text equals it. The adapter's
        // click handler calls this callback first and writes the batch-size preferences only after
        // it returns.
        syncBatchSize = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString(getResources().getString(R.string.pref_sync_BatchSize),"");
        mDialogBatchSizeAdapter = new UrutkanListBatchSizeContentAdapter(
                getActivity(), syncBatchSize,mListBatchSyncSize );
        // lastUrutkan is private to the nested adapter, but it can be reached here because a
        // nested class shares private access with its enclosing class.
        mDialogBatchSizeAdapter.lastUrutkan = mListPosition;
        final MaterialDialog mDialog = DialogBuilder.showListDialog(
                getActivity(), mDialogBatchSizeAdapter);
        mDialogBatchSizeAdapter.setCallback(new UrutkanListBatchSizeContentAdapter.Callback() {
            @Override
            public void onItemClicked(int position) {
                mListPosition = position;

                mDialogBatchSizeAdapter.lastUrutkan = mListPosition;
                if (mListBatchSyncSize.get(position).equals("5")){
                    tv_batchsize.setText(mListBatchSyncSize.get(position) + " ( Paling Ringan )");
                }else {
                    if (mListBatchSyncSize.get(position).equals("50")){
                        tv_batchsize.setText(mListBatchSyncSize.get(position) + " ( Paling Berat )");
                    }else {
                        tv_batchsize.setText(mListBatchSyncSize.get(position));
                    }                }
                mDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.ripplecdPeriod)
    public void syncPeriod(){
        // Works like the batch-size dialog but uses the shared list adapter in "sync" mode. The
        // label rule matches initViews, so picking "1" shows "1 Jam".
        syncPeriod = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString(getResources().getString(R.string.pref_sync_Periode),"");
        mDialogAdapter = new UrutkanListContentAdapter(
                getActivity(), syncPeriod, "sync",mListSync );
        mDialogAdapter.setLastUrutkan(mListPosition);
        final MaterialDialog mDialog = DialogBuilder.showListDialog(
                getActivity(), mDialogAdapter);
        mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
            @Override
            public void onItemClicked(int position) {
                mListPosition = position;
                mDialogAdapter.setLastUrutkan(mListPosition);
                if (mListSync.get(position).equals("1")){
                    tv_syncPeriod.setText(mListSync.get(position) + " Jam");
                }else {
                    if (mListSync.get(position).isEmpty()){
                        tv_syncPeriod.setText("" + mListSync.get(position));
                    }else {
                        tv_syncPeriod.setText(mListSync.get(position) + " Menit");
                    }                }
                mDialog.dismiss();
            }
        });


    }

    @OnClick(R.id.fragment_settingsync_cdAlamatAPi)
    public void inputAlamatAPi(){
        MaterialDialog dialog = DialogBuilder.showInputDialogApi(
                getActivity(), R.string.dialog_input_api, R.string.dialog_input_apiHint, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                // Saves the typed text under the API address key and then reads it back for the
                // label. apply updates the in-memory preferences at once, so the read returns the
                // new text even before the disk write ends.
                PreferenceManager.getDefaultSharedPreferences(
                        getActivity()).edit().putString(
                        getResources().getString(R.string.pref_sync_etpIpApi), input.toString()).apply();

                alamatAPi = PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .getString(getResources().getString(R.string.pref_sync_etpIpApi), "");
                tv_alamatAPi.setText(alamatAPi);

            }
        });
        // The input dialog cannot be closed with back or by touching outside it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.fragment_settingsistem_cdKitchen)
    public void doKitchen(){
        // Flips the kitchen flag based on the switch's current state, not on the stored
        // preference. Unchecked becomes true with "Aktif", and checked becomes false with "Tidak
        // Aktif". The preference, switch and hint are set together.
        if (!mSwKitchen.isChecked()){
            PreferenceManager.getDefaultSharedPreferences(
                    getActivity()).edit().putBoolean(
                    getResources().getString(R.string.pref_sistem_dataKichen), true).apply();
            mSwKitchen.setChecked(true);
            tv_kitchen.setText("Aktif");
        }else {
            PreferenceManager.getDefaultSharedPreferences(
                    getActivity()).edit().putBoolean(
                    getResources().getString(R.string.pref_sistem_dataKichen), false).apply();
            mSwKitchen.setChecked(false);
            tv_kitchen.setText("Tidak Aktif");
        }
    }

    @OnClick(R.id.fragment_settingsistem_ivInfo)
    public void doInfo(){
        // The OK button opens the guide video shown in the message through an ACTION_VIEW intent,
        // and Cancel just closes the dialog.
        MaterialDialog dialog = DialogBuilder.showInfoDialogsOKCANCEL(
                getActivity(),"Informasi","Cloud data dapur, default Off\nDaftar item akan diambilkan dari data Beecloud (Panduan : kilk OK)\n\n"+
                "https://youtu.be/Z91Pa2OKxGM");
        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/Z91Pa2OKxGM"));
                startActivity(browserIntent);
            }
        });

        dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });
    }


    /**
     * List adapter for the batch-size dialog. Row text follows the same suffix rule as the
     * fragment, and the row whose raw text equals StringVal gets the checked icon. A row click
     * repaints every cached row as unchecked, calls the callback, marks the clicked row, then
     * writes the preferences and shows a toast.
     */
    public static class UrutkanListBatchSizeContentAdapter extends RecyclerView.Adapter<UrutkanListBatchSizeContentAdapter.ViewHolder> {

        private Callback mCallback;
        private List<String> mList = new ArrayList<>();
        private String StringVal = "";
        private String SettingMenu ="";
        /**
         * Holds the holder last bound at each position and is filled in onBindViewHolder. The
         * click handler walks it to uncheck every row it holds.
         */
        private HashMap<Integer,ViewHolder> mListViewHolder = new HashMap<> ();
        /**
         * lastPeriode is -1 and lastUrutkan starts at that same -1, so neither matches a real
         * position until the fragment sets lastUrutkan.
         */
        private Integer lastPeriode = -1;
        private Integer lastUrutkan = lastPeriode;
        Context context ;
        public UrutkanListBatchSizeContentAdapter(Context context, String StringVal,List<String> mList) {
            this.context= context;
            this.StringVal = StringVal;
            this.mList = mList;
        }

        public void setCallback(Callback callback) { this.mCallback = callback; }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialogsetting_batchrvcontent, parent, false);
            ButterKnife.bind(v);
            return new ViewHolder(v, this);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Every bind first resets the icon to unchecked because holders are recycled. Without
            // the reset, a reused row would keep a checked icon from an earlier position.
            if (mList.get(position).equals("5")){
                holder.mTvItem.setText(mList.get(position) + " ( Paling Ringan )");
            }else {
                if (mList.get(position).equals("50")){
                    holder.mTvItem.setText(mList.get(position) + " ( Paling Berat )");
                }else {
                    holder.mTvItem.setText(mList.get(position));
                }            }          holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
            if(mList.get(position).equals(StringVal)){
                holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
            }
            // These checks only force the icon visible and never hide it. The icon image chosen
            // above stays as it is.
            if(position == lastPeriode){
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
            if(position == lastUrutkan){
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            mListViewHolder.put(position,holder);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
        @Override
        public long getItemId(int position) {
            return  super.getItemId(position);
        }

        /**
         * Not static, so the click handler can read the adapter's mList, context and holder map
         * directly.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            @BindView(R.id.rippleDialogSetting)
            RippleView mRpSetting;
            @BindView(R.id.dialog_rvcontentSetting_ivIcon)
            ImageView mIvIcon;
            @BindView(R.id.dialog_rvcontentSetting_tvItem)
            TextView mTvItem;
            UrutkanListBatchSizeContentAdapter mAdapter;
            public ViewHolder(View itemView, UrutkanListBatchSizeContentAdapter adapter) {
                super(itemView);
                mAdapter = adapter;
                ButterKnife.bind(this, itemView);
                mRpSetting.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Without a callback the click does nothing at all, including the preference
                // writes further down.
                if (mAdapter.mCallback == null) return;
                if (v == mRpSetting) {
                    // Clears the text colour and the checked icon on every cached row before
                    // marking the clicked one.
                    for(Map.Entry<Integer,ViewHolder> view:mListViewHolder.entrySet()){
                        ViewHolder viewHolder = view.getValue();
                        viewHolder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        viewHolder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
                    }
                    // In the fragment, this callback updates the label and dismisses the dialog
                    // before this row is marked.
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
                    // For "AUTO", only the batch-size key below is written and Utils.getTotalRAM
                    // is called with the context. Any other value is also stored under the
                    // BatchSizeValue key, so picking "20" writes "20" to both keys.
                    if(mList.get(getAdapterPosition()).equals("AUTO")){
                        Utils.getTotalRAM(context);

                    }else {
                        PreferenceManager.getDefaultSharedPreferences(
                                context).edit().putString(
                                context.getResources().getString(R.string.pref_sync_BatchSizeValue), mList.get(getAdapterPosition())).apply();

                    }

                    PreferenceManager.getDefaultSharedPreferences(
                            context).edit().putString(
                            context.getResources().getString(R.string.pref_sync_BatchSize), mList.get(getAdapterPosition())).apply();

                    Toast.makeText(context, ""+mList.get(getAdapterPosition()), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Receives the adapter position of the clicked row.
         */
        public interface Callback { void onItemClicked(int position); }
    }
}
