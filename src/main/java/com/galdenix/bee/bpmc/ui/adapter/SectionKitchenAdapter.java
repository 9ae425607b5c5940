/*
 * Keeps two parallel structures: a list of groups, and a map from list index to that group's
 * categories. The row at position i reads list entry i and map key i. Rows are built in code, and
 * name edits go straight into the bound PrinterKitchen through a per-row TextWatcher. The category
 * dialog reloads its choices from the database each time it opens. The getters hand out the live
 * list and map, so callers see name edits and category changes without a copy step.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.KitchenDao;
import com.galdenix.bee.bpmc.bl.db.model.Kitchen;
import com.galdenix.bee.bpmc.bl.db.model.PrinterKitchen;
import com.galdenix.bee.bpmc.regevent.SaveKitchenCategoryEvent;

import org.greenrobot.eventbus.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The kitchen groups of a kitchen printer on the add-printer screen. Each row is one group: its
 * name (editable) and the categories it prints, which are picked in a dialog; the pick is posted
 * as a SaveKitchenCategoryEvent with the row position and comes back through saveCategory. The
 * categories are group i of the list keyed i in the map; with the data-kitchen setting off,
 * item groups (Itgrp) stand in as kitchens with the same id and name.
 */
public class SectionKitchenAdapter extends RecyclerView.Adapter<SectionKitchenAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Index i here pairs with key i in printerKitchenListMap; adding and removing only at the end
     * keeps the two aligned.
     */
    private List<PrinterKitchen> printerKitchenList = new ArrayList<>();
    private Map<Integer, List<Kitchen>> printerKitchenListMap = new HashMap<>();

    public SectionKitchenAdapter(Context context) {
        mContext = context;
    }

    public List<PrinterKitchen> getPrinterKitchenList() {
        return printerKitchenList;
    }

    public Map<Integer, List<Kitchen>> getPrinterKitchenListMap() {
        return printerKitchenListMap;
    }

    public void setPrinterKitchenList(List<PrinterKitchen> printerKitchens, Map<Integer, List<Kitchen>> kitchenMap) {
        // Takes the caller's list and map as they are, without copying, so later changes on either
        // side are shared.
        printerKitchenList = printerKitchens;
        printerKitchenListMap = kitchenMap;
        notifyDataSetChanged();
    }

    /**
     * Adds a group at the end, with no categories yet.
     */
    public void addPrinterKitchen(PrinterKitchen printerKitchen) {
        printerKitchenList.add(printerKitchen);
        // The key is the new row's index: with two groups already, the third lands at index 2 and
        // gets an empty list under key 2.
        printerKitchenListMap.put(printerKitchenList.size() - 1, new ArrayList<Kitchen>());
        notifyItemInserted(printerKitchenList.size() - 1);
    }

    /**
     * Removes the last group and its categories.
     */
    public void deletePrinterKitchen() {
        if (printerKitchenList.isEmpty()) {
            return;
        }
        int last = printerKitchenList.size() - 1;
        // The int argument picks List.remove by index, while the map's remove boxes last to an
        // Integer key, so both drop entry last.
        printerKitchenList.remove(last);
        printerKitchenListMap.remove(last);
        notifyItemRemoved(last);
    }

    /**
     * Adds the categories to the group's list, skipping ones it holds already.
     */
    public void updateCategory(int pos, List<Kitchen> kitchens) {
        List<Kitchen> current = printerKitchenListMap.get(pos);
        if (current == null) {
            current = new ArrayList<>();
            printerKitchenListMap.put(pos, current);
        }
        for (Kitchen kitchen : kitchens) {
            // Matching is by id: with current ids 1 and 2 and incoming ids 2 and 3, only 3 is
            // appended, giving 1, 2, 3.
            if (indexOf(current, kitchen.getId()) < 0) {
                current.add(kitchen);
            }
        }
        notifyItemChanged(pos);
    }

    /**
     * Replaces the group's categories with these.
     */
    public void saveCategory(int pos, List<Kitchen> kitchens) {
        // The copy keeps later changes to the caller's list out of the adapter.
        printerKitchenListMap.put(pos, new ArrayList<>(kitchens));
        notifyItemChanged(pos);
    }

    @Override
    public int getItemCount() {
        return printerKitchenList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Converts 8dp to pixels for this screen, e.g. 16 px at a density of 2.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mContext.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText name = new EditText(mContext);
        name.setSingleLine(true);
        name.setHint("Nama kitchen");
        TextView categories = new TextView(mContext);
        categories.setPadding(0, pad, 0, pad);
        categories.setTypeface(Typeface.DEFAULT_BOLD);
        row.addView(name);
        row.addView(categories);
        return new ViewHolder(row, name, categories);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final PrinterKitchen printerKitchen = printerKitchenList.get(position);
        // A recycled holder still carries the watcher of the row it showed before; removing it
        // first stops the setText below, and later typing, from renaming that other row's
        // PrinterKitchen.
        holder.mEtName.removeTextChangedListener(holder.mWatcher);
        holder.mEtName.setText(printerKitchen.getKitchen_name());
        // The new watcher captures this row's PrinterKitchen and is kept on the holder so the next
        // bind can detach it.
        holder.mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                printerKitchen.setKitchen_name(s.toString());
            }
        };
        holder.mEtName.addTextChangedListener(holder.mWatcher);

        // Categories are looked up by position; a missing entry or an empty list both end in the
        // Pilih kategori placeholder.
        List<Kitchen> kitchens = printerKitchenListMap.get(position);
        StringBuilder names = new StringBuilder();
        if (kitchens != null) {
            for (Kitchen kitchen : kitchens) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(kitchen.getName());
            }
        }
        holder.mTvCategories.setText(names.length() == 0 ? "Pilih kategori" : names.toString());
        // The position is read when tapped rather than captured at bind, since inserts and
        // removals can shift rows without rebinding this one.
        holder.mTvCategories.setOnClickListener(v -> showCategoryDialog(holder.getAdapterPosition()));
    }

    private void showCategoryDialog(final int pos) {
        final List<Kitchen> all = readKitchens();
        // The dialog items follow the order of all, so a checked index maps straight back to
        // all.get(index).
        List<Kitchen> current = printerKitchenListMap.get(pos);
        List<String> items = new ArrayList<>();
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            items.add(all.get(i).getName());
            // Preselects each choice whose id is already in the group, e.g. with all ids 5, 7, 9
            // and group ids 9, index 2 starts checked.
            if (current != null && indexOf(current, all.get(i).getId()) >= 0) {
                selected.add(i);
            }
        }
        new MaterialDialog.Builder(mContext)
                .title("Pilih kategori")
                .items(items)
                .itemsCallbackMultiChoice(selected.toArray(new Integer[0]), (dialog, which, text) -> {
                    List<Kitchen> picked = new ArrayList<>();
                    for (Integer i : which) {
                        picked.add(all.get(i));
                    }
                    EventBus.getDefault().post(new SaveKitchenCategoryEvent(picked, pos));
                    return true;
                })
                .positiveText("Simpan")
                .negativeText("Batal")
                .show();
    }

    private List<Kitchen> readKitchens() {
        List<Kitchen> kitchens = new ArrayList<>();
        boolean dataKitchen = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getBoolean(mContext.getString(R.string.pref_sistem_dataKichen), false);
        try {
            if (dataKitchen) {
                kitchens.addAll(KitchenDao.getKitchenDao().read());
            } else {
                for (Itgrp itgrp : ItgrpDao.getItgrpDao().read()) {
                    Kitchen kitchen = new Kitchen();
                    kitchen.setId(itgrp.getId());
                    kitchen.setName(itgrp.getName());
                    kitchens.add(kitchen);
                }
            }
        } catch (SQLException e) {
            // On a database error the list keeps whatever was added before the failure, possibly
            // nothing, and the dialog shows just those.
            e.printStackTrace();
        }
        return kitchens;
    }

    /**
     * Linear search by Integer equals; entries with a null id never match, and -1 means not found.
     */
    private static int indexOf(List<Kitchen> kitchens, Integer id) {
        for (int i = 0; i < kitchens.size(); i++) {
            if (kitchens.get(i).getId() != null && kitchens.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final EditText mEtName;
        final TextView mTvCategories;
        /**
         * The watcher currently attached to mEtName, kept so onBindViewHolder can remove it before
         * rebinding.
         */
        TextWatcher mWatcher;

        ViewHolder(LinearLayout row, EditText name, TextView categories) {
            super(row);
            mEtName = name;
            mTvCategories = categories;
        }
    }
}
