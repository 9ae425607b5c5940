/*
 * Shows and edits three sync settings kept in the default SharedPreferences: a period, a batch
 * size and an API address. The labels are filled from the stored strings when the view is created.
 * Tapping the period or batch-size row opens a list dialog backed by one of two nested adapters. A
 * row click there repaints the radio icons, calls back into the fragment, and saves the choice.
 * The fragment's callback updates the label and dismisses the dialog. Both dialogs share the
 * single mListPosition field. The API address is typed into an input dialog, saved, and shown at
 * once.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingSyncFragment_p extends Fragment {

    /**
     * Built in initListeners from string-array resources. The same list objects are handed to the
     * dialog adapters, so a label and its dialog row read the same entry.
     */
    private ArrayList<String> mListSync, mListBatchSyncSize;
    private Context context;

    @BindView(R.id.tv_periodesync)
    TextView tv_syncPeriod;

    @BindView(R.id.tv_batchsize)
    TextView tv_batchsize;

    @BindView(R.id.tv_alamatAPI)
    TextView tv_alamatAPi;

    String [] mListDataSync, mListDataSizeBatchSync;

    /**
     * Shared by both dialogs. Whichever dialog was clicked last sets this, and the next dialog of
     * either kind starts its lastUrutkan from it. For example, picking index 2 in the period
     * dialog makes the next batch-size dialog start with lastUrutkan 2.
     */
    private Integer mListPosition = 0;
    private UrutkanListBatchSizeContentAdapter mDialogBatchSizeAdapter;
    private UrutkanListContentAdapter mDialogAdapter;

    /**
     * Cached preference strings. Each is "" when the key was never saved.
     */
    private String syncPeriod, syncBatchSize, alamatAPi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting_sync, container, false);
        // Binding must come before initListeners, because that method writes to the bound
        // TextViews.
        ButterKnife.bind(this, rootView);

        context = getActivity();

        initListeners();
        return rootView;
    }

    /**
     * Reads the three stored values and both option arrays, then formats the labels. Period "1"
     * shows "1 Jam", "30" shows "30 Menit", and an empty value stays empty. Batch size "5" and
     * "50" get a suffix; any other value is shown as stored.
     */
    public void initListeners() {

        syncPeriod = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_sync_Periode),"");
        syncBatchSize = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_sync_BatchSize),"");
        alamatAPi = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_sync_etpIpApi),"");

        mListDataSync = context.getResources().getStringArray(R.array.pref_sync);
        mListDataSizeBatchSync = context.getResources().getStringArray(R.array.pref_sync_batch_size);

        mListSync = new ArrayList<String>(Arrays.asList(mListDataSync));
        mListBatchSyncSize = new ArrayList<String>(Arrays.asList(mListDataSizeBatchSync));

        if (syncPeriod.equals("1")){
            tv_syncPeriod.setText(syncPeriod+ " Jam");
        } else if(syncPeriod.isEmpty()){
            tv_syncPeriod.setText(""+syncPeriod);
        } else{
            tv_syncPeriod.setText(syncPeriod+" Menit");
        }

        if (syncBatchSize.equals("5")){
            tv_batchsize.setText(syncBatchSize+" ( Paling Ringan )");
        } else if (syncBatchSize.equals("50")){
            tv_batchsize.setText(syncBatchSize+" ( Paling Berat )");
        } else{
            tv_batchsize.setText(syncBatchSize);
        }
        tv_alamatAPi.setText(alamatAPi);
    }

    @OnClick(R.id.ripplecdBatchSize)
    public void syncBatchSize(){
        // Re-read on every open so the dialog marks the value saved most recently, including one
        // just chosen in an earlier dialog.
        syncBatchSize = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_sync_BatchSize),"");

        mDialogBatchSizeAdapter = new
                SettingSyncFragment_p.UrutkanListBatchSizeContentAdapter(getActivity(),syncBatchSize, mListBatchSyncSize);
        mDialogBatchSizeAdapter.lastUrutkan = mListPosition;
        // The callback is attached only after the dialog is shown. Until then, a row click returns
        // at the null check in the ViewHolder and saves nothing.
        final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogBatchSizeAdapter);
        mDialogBatchSizeAdapter.setCallback(new SettingSyncFragment_p.UrutkanListBatchSizeContentAdapter.Callback() {
            @Override
            public void onItemClicked(int position) {
                mListPosition = position;
                mDialogBatchSizeAdapter.lastUrutkan = mListPosition;
                // Same label rules as initListeners and the adapter's onBindViewHolder; all three
                // need to change together.
                if (mListBatchSyncSize.get(position).equals("5")){
                    tv_batchsize.setText(mListBatchSyncSize.get(position)+ " ( Paling Ringan )");
                } else if (mListBatchSyncSize.get(position).equals("50")){
                    tv_batchsize.setText(mListBatchSyncSize.get(position)+ " ( Paling Berat )");
                } else {
                    tv_batchsize.setText(mListBatchSyncSize.get(position));
                }

                mDialog.dismiss();
            }
        });
    }

    /**
     * Lists batch-size options with a radio icon. A row is drawn checked when its text equals
     * StringVal, the value read from preferences when the dialog opened.
     */
    public static class UrutkanListBatchSizeContentAdapter extends RecyclerView.Adapter<SettingSyncFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder> {

        private List<String> mList = new ArrayList<>();
        private String StringVal = "";
        private String SettingMenu = "";
        /**
         * Maps each position to the holder last bound there. A click resets every holder in this
         * map, so rows bound earlier are cleared too.
         */
        private HashMap<Integer, SettingSyncFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder> mListViewHolder = new HashMap<>();
        private Callback mCallback;
        private Integer lastPeriode = -1;
        /**
         * Starts at -1, copied from lastPeriode. The fragment overwrites it before showing the
         * dialog.
         */
        private Integer lastUrutkan = lastPeriode;
        Context context;

        public UrutkanListBatchSizeContentAdapter(Context context, String mStringVal, List<String> mList) {
            this.context = context;
            this.StringVal = mStringVal;
            this.mList = mList;
        }

        public void setCallback(Callback callback) {
            this.mCallback = callback;
        }

        @NonNull
        @Override
        public SettingSyncFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder onCreateViewHolder(
                @NonNull ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialogsetting_batchrvcontent, parent, false);
            ButterKnife.bind(v);
            return new SettingSyncFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder(v, this);
        }

        @Override
        public void onBindViewHolder(
                @NonNull SettingSyncFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder holder, int position) {

            if(mList.get(position).equals("5")){
                holder.mTvItem.setText(mList.get(position)+ " ( Paling Ringan )");
            } else if (mList.get(position).equals("50")){
                holder.mTvItem.setText(mList.get(position)+ " ( Paling Berat )");
            } else {
                holder.mTvItem.setText(mList.get(position));
            }

            // Holders are recycled, so the icon is reset to unchecked before the match test.
            // Otherwise a reused row would keep another row's checked state.
            holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
            if (mList.get(position).equals(StringVal)) {
                holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
            }

            // These checks only set visibility; which image shows was already chosen above.
            if (position == lastPeriode){
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
            if (position == lastUrutkan){
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            // put replaces any earlier holder for this position. A holder rebound to another
            // position stays listed under its old key as well.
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
         * A non-static inner class, so onClick reads the adapter's mList, mListViewHolder and
         * context directly.
         */
        class ViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {

            UrutkanListBatchSizeContentAdapter mAdapter;

            @BindView(R.id.rippleDialogSetting)
            RippleView mRpSetting;

            @BindView(R.id.dialog_rvcontentSetting_ivIcon)
            ImageView mIvIcon;

            @BindView(R.id.dialog_rvcontentSetting_tvItem)
            TextView mTvItem;

            public ViewHolder(@NonNull View itemView, UrutkanListBatchSizeContentAdapter mAdapter) {
                super(itemView);

                this.mAdapter = mAdapter;

                ButterKnife.bind(this, itemView);

                mRpSetting.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // With no callback set, a click changes nothing: no repaint and no saved
                // preference.
                if (mAdapter.mCallback == null) return;
                if (view == mRpSetting) {
                    // Every recorded row is reset to the default colour and an unchecked icon
                    // before this row is marked.
                    for (Map.Entry<Integer, SettingSyncFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder> entry : mListViewHolder.entrySet()) {
                        SettingSyncFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder holder = entry.getValue();
                        holder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
                    }
                    // The callback runs before the preference writes below. The fragment's
                    // callback dismisses the dialog, but the writes still run afterwards.
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);

                    // For "AUTO", Utils.getTotalRAM is called and pref_sync_BatchSizeValue is not
                    // written here. For any other entry, that key receives the entry text
                    // unchanged.
                    if(mList.get(getAdapterPosition()).equals("AUTO")){
                        Utils.getTotalRAM(context);
                    } else{
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString(context.getResources().getString(R.string.pref_sync_BatchSizeValue),mList.get(getAdapterPosition()))
                                .apply();
                    }

                    // pref_sync_BatchSize always gets the raw entry, "AUTO" included. The fragment
                    // reads this key for its label and for the checked row.
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString(context.getResources().getString(R.string.pref_sync_BatchSize),mList.get(getAdapterPosition()))
                            .apply();
                    Toast.makeText(context, ""+mList.get(getAdapterPosition()), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Receives the adapter position of the clicked row.
         */
        public interface Callback {
            void onItemClicked(int position);
        }
    }

    @OnClick(R.id.ripplecdPeriod)
    public void syncPeriod(){
        // Re-read on every open so the checked row follows the last saved period.
        syncPeriod = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_sync_Periode),"");

        mDialogAdapter = new
                SettingSyncFragment_p.UrutkanListContentAdapter(getActivity(),syncPeriod, mListSync);
        mDialogAdapter.lastUrutkan = mListPosition;
        final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);
        mDialogAdapter.setCallback(new SettingSyncFragment_p.UrutkanListContentAdapter.Callback() {
            @Override
            public void onItemClicked(int position) {
                mListPosition = position;
                mDialogAdapter.lastUrutkan = mListPosition;
                // Unlike onBindViewHolder, this keeps an empty-entry case, so an empty entry shows
                // as blank here.
                if (mListSync.get(position).equals("1")){
                    tv_syncPeriod.setText(mListSync.get(position)+ " Jam");
                } else if (mListSync.get(position).isEmpty()){
                    tv_syncPeriod.setText(""+mListSync.get(position));
                } else {
                    tv_syncPeriod.setText(mListSync.get(position)+ " Menit");
                }
                mDialog.dismiss();
            }
        });
    }

    /**
     * Lists sync-period options. It differs from the batch-size adapter in its labels and in also
     * saving the period as seconds when clicked.
     */
    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<SettingSyncFragment_p.UrutkanListContentAdapter.ViewHolder> {

        private List<String> mList = new ArrayList<>();
        private String StringVal = "";
        private String SettingMenu = "";
        private HashMap<Integer, SettingSyncFragment_p.UrutkanListContentAdapter.ViewHolder> mListViewHolder = new HashMap<>();
        private Callback mCallback;
        private Integer lastPeriode = -1;
        private Integer lastUrutkan = lastPeriode;
        Context context;

        public UrutkanListContentAdapter(Context context, String mStringVal, List<String> mList) {
            this.context = context;
            this.StringVal = mStringVal;
            this.mList = mList;
        }

        public void setCallback(Callback callback) {
            this.mCallback = callback;
        }

        @NonNull
        @Override
        public SettingSyncFragment_p.UrutkanListContentAdapter.ViewHolder onCreateViewHolder(
                @NonNull ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialogsetting_rvcontent, parent, false);
            ButterKnife.bind(v);
            return new SettingSyncFragment_p.UrutkanListContentAdapter.ViewHolder(v, this);
        }

        @Override
        public void onBindViewHolder(
                @NonNull SettingSyncFragment_p.UrutkanListContentAdapter.ViewHolder holder, int position) {

            // Only "1" gets " Jam"; every other entry, including an empty one, gets " Menit".
            if(mList.get(position).equals("1")){
                holder.mTvItem.setText(mList.get(position)+ " Jam");
            } else {
                holder.mTvItem.setText(mList.get(position)+ " Menit");
            }

            holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
            if (mList.get(position).equals(StringVal)) {
                holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
            }

            if (position == lastPeriode){
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
            if (position == lastUrutkan){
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
            return super.getItemId(position);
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

            public ViewHolder(@NonNull View itemView, UrutkanListContentAdapter mAdapter) {
                super(itemView);

                this.mAdapter = mAdapter;

                ButterKnife.bind(this, itemView);

                mRpSetting.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (mAdapter.mCallback == null) return;
                if (view == mRpSetting) {
                    for (Map.Entry<Integer, SettingSyncFragment_p.UrutkanListContentAdapter.ViewHolder> entry : mListViewHolder.entrySet()) {
                        SettingSyncFragment_p.UrutkanListContentAdapter.ViewHolder holder = entry.getValue();
                        holder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
                    }
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);

                    // Period in seconds: "1" is one hour, any other value is minutes
                    Integer best_timeout;
                    // For example, "1" gives 3600 and "15" gives 900. An entry that is not an
                    // integer throws NumberFormatException here, after the callback has already
                    // run.
                    if (mList.get(getAdapterPosition()).equals("1")){
                        best_timeout = Integer.parseInt(mList.get(getAdapterPosition())) * 3600;
                    } else {
                        best_timeout = Integer.parseInt(mList.get(getAdapterPosition())) * 60 ;
                    }

                    // pref_sync_dpPeriode stores the seconds as a string, while pref_sync_Periode
                    // below keeps the raw entry used for the label.
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString(context.getResources().getString(R.string.pref_sync_dpPeriode), String.valueOf(best_timeout))
                            .apply();

                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString(context.getResources().getString(R.string.pref_sync_Periode),mList.get(getAdapterPosition()))
                            .apply();
                    Toast.makeText(context, ""+mList.get(getAdapterPosition()), Toast.LENGTH_SHORT).show();
                }
            }
        }

        public interface Callback {
            void onItemClicked(int position);
        }
    }

    /**
     * Saves whatever text the input callback receives, then reads the key back and shows it.
     */
    @OnClick(R.id.fragment_settingsync_cdAlamatAPi)
    public void inputAlamatAPi(){
        MaterialDialog mDialogInput = DialogBuilder.showInputDialogApi(context, R.string.dialog_input_api, R.string.dialog_input_apiHint,
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString(getResources().getString(R.string.pref_sync_etpIpApi), input.toString())
                                .apply();
                        // apply() updates the in-memory preferences at once, so this read already
                        // returns the new input.
                        alamatAPi = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_sync_etpIpApi),"");
                        tv_alamatAPi.setText(alamatAPi);
                    }
                });
        // Back press and outside touches cannot close the dialog; only its own controls can.
        mDialogInput.setCancelable(false);
        mDialogInput.setCanceledOnTouchOutside(false);
    }

}
