/*
 * Shows three sync settings, which are the sync period, the batch size and the API address, read
 * from the default SharedPreferences, and lets the user change each one. Tapping the period or
 * batch-size card opens a list dialog backed by one of the two nested adapters. A row click in an
 * adapter calls its Callback, which the fragment uses to relabel its card and dismiss the dialog,
 * and then writes the choice to preferences. The API address is typed into an input dialog and
 * saved directly. Both list dialogs share the fragment's mListPosition as the row whose icon is
 * forced visible.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * A simple {@link Fragment} subclass.
 */
public class SettingSyncFragment extends Fragment {

    /**
     * Injected by ButterKnife in onCreateView. These are null before that and after unbind.
     */
    @BindView(R.id.tv_alamatAPI)
    TextView tv_alamatAPi;

    @BindView(R.id.tv_periodesync)
    TextView tv_syncPeriod;

    @BindView(R.id.tv_batchsize)
    TextView tv_batchsize;

    /**
     * Last values read from preferences. Each one is an empty string when its key is unset.
     */
    private String syncPeriod;
    private String syncBatchSize;
    private String alamatAPi;
    private Context context;

    /**
     * Copies of the string-array resources, so the dialogs and their callbacks index the same
     * lists by position.
     */
    private ArrayList<String> mListSync;
    String[] mListDataSync;
    String[] mListDataSizeBatchSync;
    private ArrayList<String> mListBatchSyncSize;


    //List Sync
    private UrutkanListContentAdapter mDialogAdapter;
    private UrutkanListBatchSizeContentAdapter mDialogBatchSizeAdapter;
    /**
     * Last position picked in either list dialog. It is passed to the next adapter as lastUrutkan,
     * so that row's icon is made visible when it is bound.
     */
    private Integer mListPosition = 0;

    public SettingSyncFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_sync, container, false);

        // Must run before initListeners, which writes to the bound TextViews.
        ButterKnife.bind(this, view);
        // Kept because the dialog callbacks read and write preferences through it after creation.
        context = getActivity();

        initListeners();

        return view;
    }

    /**
     * Loads the three saved values and both option arrays, then fills the labels. It registers no
     * listeners; clicks are wired by the ButterKnife binding.
     */
    public void initListeners() {
        syncPeriod = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_sync_Periode), "");
        syncBatchSize = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_sync_BatchSize), "");
        alamatAPi = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_sync_etpIpApi), "");
        mListDataSync = context.getResources().getStringArray(R.array.pref_sync);
        mListDataSizeBatchSync = context.getResources().getStringArray(R.array.pref_sync_batch_size);
        mListSync = new ArrayList<>(Arrays.asList(mListDataSync));
        mListBatchSyncSize = new ArrayList<>(Arrays.asList(mListDataSizeBatchSync));

        // Period label: '1' gets the suffix ' Jam', an empty value stays empty, and any other
        // value such as '15' shows as '15 Menit'.
        if (syncPeriod.equals("1")) {
            tv_syncPeriod.setText(syncPeriod + " Jam");
        } else if (syncPeriod.isEmpty()) {
            tv_syncPeriod.setText("" + syncPeriod);
        } else {
            tv_syncPeriod.setText(syncPeriod + " Menit");
        }
        // Batch-size label: '5' and '50' get a descriptive suffix, and every other value,
        // including an empty one, is shown as stored.
        if (syncBatchSize.equals("5")) {
            tv_batchsize.setText(syncBatchSize + " ( Paling Ringan )");
        } else if (syncBatchSize.equals("50")) {
            tv_batchsize.setText(syncBatchSize + " ( Paling Berat )");
        } else {
            tv_batchsize.setText(syncBatchSize);
        }
        tv_alamatAPi.setText(alamatAPi);
    }

    /**
     * Opens the batch-size list dialog. It re-reads the saved value first, so the adapter checks
     * the entry that is stored now even if it changed since initListeners.
     */
    @OnClick(R.id.ripplecdBatchSize)
    public void syncBatchSize(){
        syncBatchSize = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_sync_BatchSize), "");

        mDialogBatchSizeAdapter = new UrutkanListBatchSizeContentAdapter(getActivity(), syncBatchSize, mListBatchSyncSize);
        // lastUrutkan is private to the nested adapter but can be reached here because both sit in
        // the same top-level class.
        mDialogBatchSizeAdapter.lastUrutkan = mListPosition;
        final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogBatchSizeAdapter);

        // Set after the dialog is shown. The adapter calls it only once a row is tapped.
        mDialogBatchSizeAdapter.setCallback(new UrutkanListBatchSizeContentAdapter.Callback() {
            @Override
            public void onItemClicked(int position) {
                // The adapter saves the chosen value only after this callback returns, so the
                // label changes before the preference is written.
                mListPosition = position;
                mDialogBatchSizeAdapter.lastUrutkan = mListPosition;
                // Same labelling rule as initListeners, applied to the picked entry.
                if (mListBatchSyncSize.get(position).equals("5")) {
                    tv_batchsize.setText(mListBatchSyncSize.get(position) + " ( Paling Ringan )");
                } else if ((mListBatchSyncSize.get(position)).equals("50")) {
                    tv_batchsize.setText(mListBatchSyncSize.get(position) + " ( Paling Berat )");
                } else {
                    tv_batchsize.setText(mListBatchSyncSize.get(position));
                }
                // Dismissing here still lets the adapter's click handler go on afterwards with its
                // preference writes and toast.
                mDialog.dismiss();
            }
        });
    }

    /**
     * Opens the period list dialog. It works like syncBatchSize but uses the period array and the
     * period preference key.
     */
    @OnClick(R.id.ripplecdPeriod)
    public void syncPeriod() {
        syncPeriod = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_sync_Periode), "");

        // A saved period string such as '15' makes the adapter check the row whose entry equals
        // it.
        mDialogAdapter = new UrutkanListContentAdapter(getActivity(), syncPeriod, mListSync);
        mDialogAdapter.lastUrutkan = mListPosition;
        final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);

        mDialogAdapter.setCallback(new UrutkanListContentAdapter.Callback() {
            @Override
            public void onItemClicked(int position) {
                mListPosition = position;
                mDialogAdapter.lastUrutkan = mListPosition;
                // Same three-way labelling as initListeners, so the card text matches the entry
                // the adapter stores.
                if (mListSync.get(position).equals("1")) {
                    tv_syncPeriod.setText(mListSync.get(position) + " Jam");
                } else if (mListSync.get(position).isEmpty()) {
                    tv_syncPeriod.setText("" + mListSync.get(position));
                } else {
                    tv_syncPeriod.setText(mListSync.get(position) + " Menit");
                }
                mDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.fragment_settingsync_cdAlamatAPi)
    public void inputAlamatAPi() {
        // When input is submitted, the text is saved under the API-address key and the label is
        // refreshed from preferences.
        final MaterialDialog dialog = DialogBuilder.showInputDialogApi(context, R.string.dialog_input_api,
                R.string.dialog_input_apiHint, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // apply() writes to disk asynchronously but updates the in-memory
                        // preferences at once, so the read below already returns the new text.
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putString(getResources().getString(R.string.pref_sync_etpIpApi), input.toString())
                                .apply();

                        alamatAPi = PreferenceManager.getDefaultSharedPreferences(context)
                                .getString(getResources().getString(R.string.pref_sync_etpIpApi), "");
                        tv_alamatAPi.setText(alamatAPi);
                    }
                });

        // Back presses and taps outside do not close this dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }

    /* List Sync */
    public static class UrutkanListBatchSizeContentAdapter extends RecyclerView.Adapter<UrutkanListBatchSizeContentAdapter.ViewHolder> {
        /**
         * Set by the fragment after the dialog opens. While it is null, row clicks are ignored and
         * nothing is saved.
         */
        private Callback mCallback;
        /**
         * Replaced in the constructor by the list the caller passes in, which is the fragment's
         * own list and is shared rather than copied.
         */
        private List<String> mList = new ArrayList<>();
        /**
         * Saved value used in onBindViewHolder to mark the matching row as checked.
         */
        private String StringVal = "";
        private String SettingMenu = "";
        /**
         * Holders keyed by the position they were bound to. A click walks this map to reset every
         * bound row before checking the tapped one.
         */
        private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<>();
        /**
         * Rows at position lastPeriode or lastUrutkan get their icon forced visible. The value -1
         * matches no row.
         */
        private Integer lastPeriode = -1;
        private Integer lastUrutkan = lastPeriode;
        Context context;

        /**
         * Takes the context used for preferences and toasts, the saved value to check, and the
         * option list.
         */
        public UrutkanListBatchSizeContentAdapter(Context c, String Val, List<String> Lst) {
            this.context = c;
            this.StringVal = Val;
            this.mList = Lst;
        }

        public void setCallback(Callback cb) {
            this.mCallback = cb;
        }

        @Override
        public UrutkanListBatchSizeContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialogsetting_batchrvcontent, parent, false);
            ButterKnife.bind(listItem);
            return new UrutkanListBatchSizeContentAdapter.ViewHolder(listItem, this);
        }

        /**
         * Labels the row with the same suffix rule as the fragment. It then resets the icon to
         * unchecked and checks it only if the entry equals StringVal; the reset matters because
         * recycled holders keep the previous row's image.
         */
        @Override
        public void onBindViewHolder(UrutkanListBatchSizeContentAdapter.ViewHolder holder, int position) {
            if (mList.get(position).equals("5")) {
                holder.mTvItem.setText(mList.get(position) + " ( Paling Ringan )");
            } else if ((mList.get(position)).equals("50")) {
                holder.mTvItem.setText(mList.get(position) + " ( Paling Berat )");
            } else {
                holder.mTvItem.setText(mList.get(position));
            }

            holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
            if (mList.get(position).equals(StringVal)) {
                holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
            }

            // These checks only set the icon visible and never hide it. The image itself was
            // chosen above.
            if (position == lastPeriode) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            if (position == lastUrutkan) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            // Overwrites any holder stored earlier for this position. A recycled holder can also
            // stay under its old position as well.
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
         * Implemented by the fragment to relabel its card and dismiss the dialog.
         */
        public interface Callback {
            public void onItemClicked(int position);
        }

        /**
         * Inner, non-static class, so it reads the adapter's mListViewHolder, mList and context
         * directly.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            UrutkanListBatchSizeContentAdapter mAdapter;
            @BindView(R.id.rippleDialogSetting)
            RippleView mRpSetting;
            @BindView(R.id.dialog_rvcontentSetting_ivIcon)
            ImageView mIvIcon;
            @BindView(R.id.dialog_rvcontentSetting_tvItem)
            TextView mTvItem;

            public ViewHolder(View itemView, UrutkanListBatchSizeContentAdapter adapter) {
                super(itemView);
                this.mAdapter = adapter;
                // Fills the three annotated fields through the matching _ViewBinding class. It
                // must come before the listener call below, which needs mRpSetting.
                ButterKnife.bind(this, itemView);
                mRpSetting.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Without a callback the click does nothing, so no preference is written.
                if (mAdapter.mCallback == null) {
                    return;
                }

                if (v == mRpSetting) {
                    // Clears the selected look on every cached holder, so only the tapped row ends
                    // up checked.
                    for (Map.Entry<Integer, ViewHolder> entry : mListViewHolder.entrySet()) {
                        ViewHolder holder = entry.getValue();
                        holder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
                    }

                    // The callback runs first: the fragment relabels its card and dismisses the
                    // dialog before this row is restyled and the value is saved.
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);

                    // An entry of 'AUTO' skips the BatchSizeValue write and only calls
                    // Utils.getTotalRAM. Any other entry, for example '20', is stored under both
                    // keys.
                    if (mList.get(getAdapterPosition()).equals("AUTO")) {
                        Utils.getTotalRAM(context);
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putString(context.getResources().getString(R.string.pref_sync_BatchSizeValue),
                                        (mList.get(getAdapterPosition())))
                                .apply();
                    }

                    // The chosen entry is stored for every click, so the fragment's next dialog
                    // checks it.
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit()
                            .putString(context.getResources().getString(R.string.pref_sync_BatchSize),
                                    (mList.get(getAdapterPosition())))
                            .apply();

                    // Shows the raw entry, for example '50' without its suffix.
                    Toast.makeText(context, "" + mList.get(getAdapterPosition()), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Period version of the batch-size adapter. It has the same fields, callback and selection
     * handling, and differs only in its labels and in what it saves.
     */
    public static class UrutkanListContentAdapter extends RecyclerView.Adapter<UrutkanListContentAdapter.ViewHolder> {
        private Callback mCallback;
        private List<String> mList = new ArrayList<>();
        private String StringVal = "";
        private String SettingMenu = "";
        private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<>();
        private Integer lastPeriode = -1;
        private Integer lastUrutkan = lastPeriode;
        Context context;

        public UrutkanListContentAdapter(Context c, String Val, List<String> Lst) {
            this.context = c;
            this.StringVal = Val;
            this.mList = Lst;
        }

        public void setCallback(Callback cb) {
            this.mCallback = cb;
        }

        @Override
        public UrutkanListContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses a different row layout from the batch-size adapter, but that layout must hold
            // the same three ids.
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialogsetting_rvcontent, parent, false);
            ButterKnife.bind(listItem);
            return new UrutkanListContentAdapter.ViewHolder(listItem, this);
        }

        @Override
        public void onBindViewHolder(UrutkanListContentAdapter.ViewHolder holder, int position) {
            // Unlike the fragment's label, an empty entry here still gets ' Menit'.
            if (mList.get(position).equals("1")) {
                holder.mTvItem.setText(mList.get(position) + " Jam");
            } else {
                holder.mTvItem.setText(mList.get(position) + " Menit");
            }

            holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
            if (mList.get(position).equals(StringVal)) {
                holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
            }

            if (position == lastPeriode) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            if (position == lastUrutkan) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            // Same position-keyed cache that onClick uses to reset all rows.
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

        public interface Callback {
            public void onItemClicked(int position);
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
                mRpSetting.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // With a null callback the click is dropped before any preference write.
                if (mAdapter.mCallback == null) {
                    return;
                }

                if (v == mRpSetting) {
                    // Resets every cached row first. The tapped row is restyled after the
                    // callback.
                    for (Map.Entry<Integer, ViewHolder> entry : mListViewHolder.entrySet()) {
                        ViewHolder holder = entry.getValue();
                        holder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
                    }

                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);

                    // Turns the chosen entry into a stored count: '1' is multiplied by 3600 and
                    // any other entry by 60, so '15' gives 900. Each entry must parse as an int,
                    // or parseInt throws.
                    Integer totalUpdate;
                    if (mList.get(getAdapterPosition()).equals("1")) {
                        totalUpdate = Integer.parseInt(mList.get(getAdapterPosition())) * 3600;
                    } else {
                        totalUpdate = Integer.parseInt(mList.get(getAdapterPosition())) * 60;
                    }

                    // The product is stored under dpPeriode as a string. The raw entry is stored
                    // under Periode, which the fragment reads back for its label and checked row.
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit()
                            .putString(context.getResources().getString(R.string.pref_sync_dpPeriode), String.valueOf(totalUpdate))
                            .apply();

                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit()
                            .putString(context.getResources().getString(R.string.pref_sync_Periode), (mList.get(getAdapterPosition())))
                            .apply();

                    Toast.makeText(context, "" + mList.get(getAdapterPosition()), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
