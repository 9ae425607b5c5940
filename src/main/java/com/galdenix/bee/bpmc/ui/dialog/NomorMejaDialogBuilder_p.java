/*
 * Builds a dialog with a three-column grid of table numbers 1..N, where N comes from the "table"
 * preference. Clicking a number highlights it, posts a sticky AntrianMejaEvent named after that
 * table and enables the OK button. The constructor runs initViews, which must happen before
 * build(), because build attaches a fresh adapter to the grid that initViews found. The adapter
 * remembers every holder it has bound, so a click can reset the look of the others before marking
 * the chosen one.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.AntrianMejaEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NomorMejaDialogBuilder_p extends MaterialDialog.Builder {

    private RecyclerView mRvContent;
    private ItemTableListAdapter mAdapter;
    private Context context;
    private Button mBtnOk;

    public NomorMejaDialogBuilder_p(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The second argument asks MaterialDialog to wrap the layout in a scroll view, and that is
        // why the grid turns off nested scrolling below.
        customView(R.layout.dialog_pilih_no_meja_p, true);
        mBtnOk = customView.findViewById(R.id.dialog_pilih_no_meja_btnOk);
        mBtnOk.setBackground(new ColorDrawable(context.getResources().getColor(R.color.background_dark_pressed)));
        mRvContent = customView.findViewById(R.id.dialog_pilih_no_meja_rv);
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new GridLayoutManager(context, 3));
        mRvContent.setNestedScrollingEnabled(false);
        // OK stays disabled until a table is clicked in the adapter, and autoDismiss(false) stops
        // the dialog's action buttons from closing it on their own.
        mBtnOk.setEnabled(false);
        autoDismiss(false);
    }

    /**
     * The preference is read on every build, and a new adapter replaces any earlier one, so a
     * changed table count shows up on the next build.
     */
    @Override
    public MaterialDialog build() {
        // The preference is stored as a string. A value that is not a decimal integer, including
        // the unset default, is treated as zero, so the grid is empty.
        Integer getTable;
        try {
            getTable = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString("table", ""));
        } catch (NumberFormatException e) {
            getTable = 0;
        }
        mAdapter = new ItemTableListAdapter(context);
        mAdapter.generate(listMeja(getTable));
        mRvContent.setAdapter(mAdapter);
        return super.build();
    }

    /**
     * Returns the numbers 1..limitTable as strings, for example 3 gives "1", "2", "3"; zero or a
     * negative limit gives an empty list.
     */
    private List<String> listMeja(int limitTable) {
        List<String> result = new ArrayList<>();
        for (int i = 1; i <= limitTable; i++) {
            result.add(i + "");
        }
        return result;
    }

    /**
     * Grid adapter whose item list, click highlighting and OK button state all live in this inner
     * class and the outer builder's fields.
     */
    public class ItemTableListAdapter extends RecyclerView.Adapter<ItemTableListAdapter.ViewHolder> {

        private List<String> mTableList = new ArrayList<>();
        private List<String> mList = new ArrayList<>();
        /**
         * Maps each adapter position to the holder last bound there; onClick walks it to reset
         * every bound item's background and text color.
         */
        private HashMap<Integer, ViewHolder> mTableListViewHolder = new HashMap<>();

        Context context;

        private ItemTableListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the passed list itself rather than a copy, so a later clear() empties the caller's
         * list as well.
         */
        public void generate(List<String> data) {
            clear();
            mTableList = data;
            this.notifyDataSetChanged();
        }

        public void clear() {
            mTableList.clear();
            this.notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_meja_p, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The position indexes mTableList directly, so position 0 shows "1".
            holder.mTvNoMeja.setText(mTableList.get(position));
            mTableListViewHolder.put(position, holder);

            holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset every bound item to the unselected look before highlighting the clicked one
                    for (Map.Entry<Integer, ViewHolder> entry : mTableListViewHolder.entrySet()) {
                        ViewHolder holder = entry.getValue();
                        holder.mRootLayout.setBackgroundResource(R.drawable.custom_whitebutton);
                        holder.mTvNoMeja.setTextColor(context.getResources().getColor(R.color.black));
                    }
                    holder.mTvNoMeja.setTextColor(context.getResources().getColor(R.color.white));
                    holder.mRootLayout.setBackgroundResource(R.drawable.custom_redbutton);
                    // The event text is built from the shown label, for example "Meja 4";
                    // postSticky keeps the latest event for subscribers that register after it is
                    // posted.
                    AntrianMejaEvent event = new AntrianMejaEvent("Meja " + holder.mTvNoMeja.getText().toString());
                    EventBus.getDefault().postSticky(event);
                    // Enabling OK here means it turns on only once at least one table has been
                    // picked.
                    mBtnOk.setBackground(context.getResources().getDrawable(R.drawable.custom_redbutton));
                    mBtnOk.setEnabled(true);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTableList.size();
        }

        /**
         * Its two fields are filled by the generated binding class through ButterKnife.bind in the
         * constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_no_meja_tvNoMeja)
            TextView mTvNoMeja;
            @BindView(R.id.item_no_meja_ll)
            LinearLayout mRootLayout;

            public ViewHolder(View view) {
                super(view);
                if (view == null) {
                    ButterKnife.bind(this, view);
                }
                ButterKnife.bind(this, view);
            }
        }

    }
}
