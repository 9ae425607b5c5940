/*
 * Dialog for creating or editing a kitchen category: a name plus a list of items, picked either by
 * item group or by item text. The edit constructor sets isEdit and the kitchen, and initView then
 * fills the name and the selection from stored rows. onCreateView binds the views, creates the
 * presenter and fills the view before any click can reach doSave, doDelete or doAdd.
 * selectedItemList is the one shared list: doAdd and addSelectedItem grow it, row close buttons
 * shrink it, the inner adapter shows it, and doSave hands it to the presenter. Save and delete
 * both close the dialog and then notify the listener.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemKitchenDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.model.ItemKitchen;
import com.galdenix.bee.bpmc.bl.db.model.Kitchen;
import com.galdenix.bee.bpmc.bl.listener.DialogListener;
import com.galdenix.bee.bpmc.ui.presenter.KitchenCategoryP;
import com.galdenix.bee.bpmc.ui.view.KitchenCategoryI;
import com.galdenix.bee.bpmc.util.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddEditKitchenCategoryDialogBuilder extends DialogFragment implements KitchenCategoryI {

    @BindView(R.id.dialog_add_kitchen_ivClose)
    ImageView mIvClose;
    @BindView(R.id.dialog_add_kitchen_etKitchenName)
    EditText mEtKitchenName;
    @BindView(R.id.dialog_add_kitchen_actItemGroup)
    AutoCompleteTextView mActItemGroup;
    @BindView(R.id.dialog_add_kitchen_actItem)
    AutoCompleteTextView mActItem;
    @BindView(R.id.dialog_add_kitchen_rvSelectedItem)
    RecyclerView mRvContent;
    @BindView(R.id.dialog_add_kitchen_btnDelete)
    ConstraintLayout mBtnDelete;

    /**
     * Items chosen for this category, in the order added; the inner adapter reads it directly, so
     * every change needs a notifyDataSetChanged to show.
     */
    private List<Item> selectedItemList = new ArrayList<>();

    private ItemKitchenCategoryAdapter mAdapter;
    /**
     * Titles from the latest item search mapped to their items; a later item with the same title
     * replaces an earlier one, and input shorter than two characters empties it.
     */
    final Map<String, Item> mapItem = new HashMap<>();
    private Item mItem;
    private Itgrp mItgrp;

    DialogListener mListener;
    KitchenCategoryP mKitchenCategoryP;
    /**
     * Set only by the edit constructor; decides whether initView prefills and whether doSave adds
     * or edits.
     */
    private boolean isEdit = false;
    private Kitchen mKitchen;


    /**
     * Add mode: no kitchen is held, so doSave creates a new category.
     */
    public AddEditKitchenCategoryDialogBuilder(DialogListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Edit mode: the kitchen supplies the prefilled name and items and is passed to the presenter
     * on edit or delete.
     */
    public AddEditKitchenCategoryDialogBuilder(DialogListener mListener, Kitchen kitchen) {
        this.mListener = mListener;
        isEdit = true;
        this.mKitchen = kitchen;
    }

    /**
     * For the system, which recreates a shown dialog with it, e.g. on rotation. The listener and the
     * kitchen are not kept, so onCreate closes that dialog.
     */
    public AddEditKitchenCategoryDialogBuilder() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dismiss does not end onCreate, so the style below is still set on the closing dialog.
        if (mListener == null) {
            dismiss();
        }
        // Portrait gets a bottom-sheet style; any other value from getScreenResolution gets a
        // titleless light dialog that onResume sizes.
        if (Utils.getScreenResolution(getActivity()).equals("Portrait")) {
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.DialogFragmenLight);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by now, so its window can take the animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only non-portrait dialogs are resized; portrait keeps the size its style gives.
        if (!Utils.getScreenResolution(getActivity()).equals("Portrait")) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            try {
                Display display = this.getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                // Half the screen width is taken off, so the dialog is half as wide: a 1920 by
                // 1080 screen gives width 960 and height 1080 - 30 = 1050.
                double padding = width / 2.0;
                int newWidth = (int)(width-padding);
                layoutParams.width = newWidth;
                layoutParams.height = size.y - 30;
            } catch (Exception e) {
                e.printStackTrace();
            }
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_kitchen, container, false);
        ButterKnife.bind(this, view);
        // The presenter is created here, after binding, so the click handlers that use it find it
        // set.
        initPresenter();
        initView();
        iniListener();
        return view;
    }

    private void initView(){
        loadItgrp();
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ItemKitchenCategoryAdapter(getActivity());
        mRvContent.setAdapter(mAdapter);

        // Each stored link gives an item id, and each item is read back and appended; if a query
        // throws, the items read so far stay and the rest are skipped.
        if (isEdit){
            mEtKitchenName.setText(mKitchen.getName());
            try {
                List<ItemKitchen> itemKitchenList = ItemKitchenDao.getItemKitchenDao().getByIdKitchen(mKitchen.getId());
                for (ItemKitchen itemKitchen : itemKitchenList) {
                    selectedItemList.add(ItemDao.getInstance().getById(itemKitchen.getItem_id()));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // The list is redrawn once after the loop, not per item.
            mAdapter.notifyDataSetChanged();
        }

    }

    private void iniListener(){
        mActItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search starts at two characters: typing "ab" queries items, while deleting back
                // to "a" drops the suggestions and empties mapItem.
                if(s.toString().length() >= 2){
                    loadItem(s.toString());
                }else {
                    mActItem.setAdapter(null);
                    mapItem.clear();
                }
            }
        });
    }

    private void loadItem(String search){
        try {
            // Each result's title becomes a suggestion; threshold 1 lets the dropdown open on any
            // nonempty text once this adapter is set.
            List<Item> itemList = ItemDao.getInstance().cariItem(search);
            String[] items = new String[itemList.size()];
            for (int i = 0; i < itemList.size(); i++) {
                items[i] = itemList.get(i).getTitle();
                mapItem.put(itemList.get(i).getTitle(), itemList.get(i));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, items);
            mActItem.setThreshold(1);
            mActItem.setAdapter(adapter);
            mActItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    private void loadItgrp(){
        // Group names mapped to groups, local to this call, so the map lives only as long as this
        // load.
        final Map<String, Itgrp> mapItgrp = new HashMap<>();

        try {
            // Groups load once at view setup; the ArrayAdapter then filters this fixed list as the
            // user types.
            List<Itgrp> itgrpList = ItgrpDao.getItgrpDao().readItgrpIsPos();

            String[] itemGroups = new String[itgrpList.size()];

            for (int i = 0; i < itgrpList.size(); i++) {
                itemGroups[i] = itgrpList.get(i).getName();
                mapItgrp.put(itgrpList.get(i).getName(), itgrpList.get(i));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, itemGroups);
            mActItemGroup.setThreshold(1);
            mActItemGroup.setAdapter(adapter);
            mActItemGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });

        } catch (java.sql.SQLException x) {
            x.printStackTrace();
        }
    }

    @OnClick(R.id.dialog_add_kitchen_btnNext)
    public void doSave(){
        boolean cancel = false;
        // Only an empty name blocks saving; the toast asks for the name and the dialog stays open.
        if (mEtKitchenName.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Input nama kategori dapur terlebih dahulu!", Toast.LENGTH_SHORT).show();
            cancel = true;
        }
        if (!cancel){
            // Add mode creates a category from the name and selection; edit mode passes the held
            // kitchen so the presenter updates it.
            if (!isEdit){
                mKitchenCategoryP.addKitchenCategory(mEtKitchenName.getText().toString(), selectedItemList);
            }else {
                mKitchenCategoryP.editKitchenCategory(mKitchen, mEtKitchenName.getText().toString(), selectedItemList);
            }

            // On both save and delete the dialog is dismissed first, then the listener is told.
            dismiss();
            mListener.onDismiss();
        }
    }

    @OnClick(R.id.dialog_add_kitchen_btnDelete)
    public void doDelete(){
        // Deletes the held kitchen through the presenter, then closes and notifies as doSave does.
        mKitchenCategoryP.deleteKitchenCategory(mKitchen);
        dismiss();
        mListener.onDismiss();
    }

    @OnClick(R.id.dialog_add_kitchen_ivClose)
    public void doDismiss(){
        // Closing with the icon saves nothing and does not call the listener.
        dismiss();
    }

    @OnClick(R.id.dialog_add_kitchen_fabAdd)
    public void doAdd() {
        // Both fields are read up front, so one click can add a whole group and a text match
        // together.
        String titleItemgroup = mActItemGroup.getText().toString();
        String titleItem = mActItem.getText().toString();

        if (!titleItemgroup.isEmpty()) {
            try {
                // The group is found by a name match, then every item with its id is read through
                // the beebl ItemDao, written out in full because the imported ItemDao is another
                // class.
                Itgrp itgrp = ItgrpDao.getItgrpDao().getLikeName(titleItemgroup);
                List<Item> itemList = com.galdenix.bee.beebl.dao.ItemDao.getItemDao().readByGrupId(itgrp.getId());
                addSelectedItem(itemList);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (!titleItem.isEmpty()) {
            try {
                // Items matching the typed text are added; a SQLException in either lookup is
                // printed and the other lookup still runs.
                List<Item> itemList = ItemDao.getInstance().cariItems(titleItem, false);
                addSelectedItem(itemList);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Both fields are cleared and the list redrawn whether or not a lookup found anything.
        mActItemGroup.setText("");
        mActItem.setText("");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds each given item unless one with the same code is already selected, checking the list as
     * it grows, so repeats inside itemList are dropped too. Example: selected codes {A} and
     * incoming {A, B, B} add only one B.
     */
    private void addSelectedItem(List<Item> itemList) {
        for (Item item : itemList) {
            // An empty list skips the scan and takes the item directly.
            if (selectedItemList.size() > 0) {
                boolean isAvailable = false;
                for (Item select : selectedItemList) {
                    if (item.getCodeitem() == select.getCodeitem()) {
                        isAvailable = true;
                        break;
                    }
                }
                if (!isAvailable)
                    selectedItemList.add(item);
            } else {
                selectedItemList.add(item);
            }
        }
    }

    /**
     * This dialog makes no use of the kitchen list the view interface delivers.
     */
    @Override
    public void loadKitchen(List<Kitchen> kitchens) {

    }

    /**
     * Adapter over the outer dialog's selectedItemList; it keeps no copy, so its count and rows
     * always follow that list.
     */
    class ItemKitchenCategoryAdapter extends RecyclerView.Adapter<ItemKitchenCategoryAdapter.ViewHolder> {
        private Context context;

        public ItemKitchenCategoryAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            final View itemView = LayoutInflater.from(context).inflate(R.layout.item_kitchen_category, viewGroup, false);
            ButterKnife.bind(this, itemView);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // Each bind reads the item's group from the database to show its name; if that read
            // throws, the group text keeps whatever the recycled row held.
            final Item item = selectedItemList.get(i);
            viewHolder.mTvItem.setText(item.getTitle());
            try {
                Itgrp itgrp = ItgrpDao.getItgrpDao().getById(item.getItemgrpId());
                viewHolder.mTvItemGroup.setText(itgrp.getName());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            viewHolder.mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes this row's item from the shared list by object, then redraws every
                    // row because the positions after it shift.
                    selectedItemList.remove(item);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return selectedItemList.size();
        }

        /**
         * Row holder whose three views ButterKnife fills in its constructor through the row
         * binding class.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_ktichen_category_item)
            TextView mTvItem;
            @BindView(R.id.item_ktichen_category_itemgroup)
            TextView mTvItemGroup;
            @BindView(R.id.item_kitchen_category_ivClose)
            ImageView mIvClose;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * The presenter gets the activity and this dialog as its view.
     */
    private void initPresenter() {
        mKitchenCategoryP = new KitchenCategoryP(getActivity(), this);
    }

}
