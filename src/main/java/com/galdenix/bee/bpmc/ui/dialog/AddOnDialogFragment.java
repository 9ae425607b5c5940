/*
 * Shows a dialog for choosing one item's quantity, variant and add-on options, then reports the
 * result to an AddonDialogListener. A caller fills it first through generate, generateEdit or the
 * setters, which copy the item into mItemTemp. onCreateView then builds the presenter and the
 * views, and the presenter's results come back through deployData (add-on items grouped by
 * Selection) or deployVariant (variant rows). Every quantity change, whether in the nested
 * adapters or in the quantity field, calls filterItemList, which rebuilds selectedItem from
 * listMap and recomputes subtotal and the total label. doNext checks that required selections are
 * filled, scales quantities in edit mode and hands item, add-ons and subtotal to onFinish.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.calc.PriceCalc;
import com.galdenix.bee.beebl.dao.AddOnDDao;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.ItemAddOnDao;
import com.galdenix.bee.beebl.dao.VariantDao;
import com.galdenix.bee.beebl.model.AddOn;
import com.galdenix.bee.beebl.model.AddOnD;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemAddOn;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.model.Selection;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.listener.AddonDialogListener;
import com.galdenix.bee.bpmc.ui.presenter.DialogAddOnP;
import com.galdenix.bee.bpmc.ui.view.DialogAddonI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class AddOnDialogFragment extends DialogFragment implements DialogAddonI {
    @BindView(R.id.dialog_addon_llHeader)
    ConstraintLayout mClHeader;
    @BindView(R.id.dialog_addon_btnNext)
    ConstraintLayout mBtnNext;
    @BindView(R.id.dialog_addon_rvListAddOn)
    RecyclerView mRvListAddOn;
    @BindView(R.id.dialog_addon_tvQty)
    EditText mEtQty;
    @BindView(R.id.dialog_addon_tvItemName)
    TextView mTvItemName;
    @BindView(R.id.addon_content_tvItemPrice)
    TextView mTvItemPrice;
    @BindView(R.id.dialog_addon_llQty)
    LinearLayout mLlQty;
    @BindView(R.id.dialog_addon_ivMinus)
    ImageView mIvMinus;
    @BindView(R.id.dialog_addon_ivPlus)
    ImageView mIvPlus;
    @BindView(R.id.dialog_addon_tvTotal)
    TextView mTvTotal;
    /**
     * These four views belong to the included variant section, which stays visible only when the
     * copied item is flagged as a variant.
     */
    @BindView(R.id.include_variant)
    ConstraintLayout mClVariant;
    @BindView(R.id.addon_variant_rvList)
    RecyclerView mRvVariant;
    @BindView(R.id.addon_variant_tvName)
    TextView mTvVariantName;
    @BindView(R.id.addon_variant_ivCheck)
    ImageView mIvCheck;

    /**
     * This is the default locale's decimal separator, read once. The quantity watcher uses it to
     * reject text that holds more than one separator.
     */
    private final char DECIMAL_SEPARATOR = DecimalFormatSymbols.getInstance().getDecimalSeparator();
    private char mDecimalSeparator = DECIMAL_SEPARATOR;
    /**
     * mOriginalString holds the field text after the latest change, and mPreviousText holds the
     * last text the watcher accepted, which it restores when it rejects an edit.
     */
    private String mPreviousText, mOriginalString;
    /**
     * loadTotalPrice only adds to this value, so every recomputation must reset it to zero first,
     * as filterItemList and multiply do.
     */
    private BigDecimal subtotal = BigDecimal.ZERO;
    private Bp mBp;
    private boolean saletaxinc, saleistaxed;
    private Item mItemTemp;
    private AddOn addOn;
    /**
     * Stays null until loadAddon finds an add-on for the item. listPositionNotSet and
     * loadAddOnDBySelection both iterate it.
     */
    private List<AddOnD> addOnDList = null;
    /**
     * Maps each add-on Selection to its offered items. An item's itemqty is its chosen quantity,
     * and 0 means not chosen.
     */
    private Map<Selection, List<Item>> listMap = new HashMap<>();
    private List<Item> itemList = new ArrayList<>();
    private List<Selection> selectionList = new ArrayList<>();
    private List<Item> selectedItem = new ArrayList<>();
    private SelectionAdapter adapter;
    /**
     * Set only by generateEdit. In that mode deployData divides stored quantities by qtyItem, and
     * doNext multiplies them back before finishing.
     */
    private boolean isAddMore = false;
    /**
     * initViews parses this from the business partner's price level and leaves it at 1 when
     * parsing fails.
     */
    private int price_lvl = 1;
    private Saled mSaled;
    private DialogAddOnP mDialogAddOnP;
    private AddonDialogListener mListener;
    /**
     * Main-item quantity of the line being edited. It is set only through generateEdit and read
     * only while isAddMore is true.
     */
    private BigDecimal qtyItem;
    private LinearLayoutManager mLlManager;
    private RecyclerView.SmoothScroller smoothScroller;

    private Variant mVariant;
    /**
     * Orders selections by id, so filterItemList and multiply walk selections in a stable id order
     * whatever the HashMap order of listMap is. Two selections with equal ids count as one key
     * here, and the later entry's item list replaces the earlier one.
     */
    private Map<Selection, List<Item>> sort = new TreeMap<>(new Comparator<Selection>() {
        @Override
        public int compare(Selection selection, Selection t1) {
            return selection.getId().compareTo(t1.getId());
        }
    });

    /**
     * Uses the default branch business partner. If that lookup throws, mBp keeps its earlier
     * value, and initViews tries the lookup again when mBp is still null.
     */
    public void generate(Item item, AddonDialogListener listener) {
        createItemTemp(item);
        try {
            mBp = BpDao.getBpDao().getDefaultBPBranch();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        this.mListener = listener;
    }

    public void generate(Bp bp, Item item, AddonDialogListener listener) {
        createItemTemp(item);
        this.mBp = bp;
        this.mListener = listener;
    }

    /**
     * generate runs first, so createItemTemp sees the mSaled value from before this call when it
     * picks the starting quantity. itemList holds the previously chosen add-ons that loadAddon
     * passes to the presenter.
     */
    public void generateEdit(Bp bp, Item item, BigDecimal qty, Saled saled, List<Item> itemList, AddonDialogListener listener) {
        generate(bp, item, listener);
        mSaled = saled;
        isAddMore = true;
        this.itemList = itemList;
        qtyItem = qty;
    }

    /**
     * Takes a single Item and replaces the working copy with a fresh copy of it.
     */
    public void setItemList(Item itemList) {
        createItemTemp(itemList);
    }

    public void setListener(AddonDialogListener listener) {
        this.mListener = listener;
    }

    public void setSaled(Saled mSaled) {
        this.mSaled = mSaled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getScreenResolution is compared with the strings "Portrait" and "Landscape". Any other
        // result takes this else branch and gets the no-title dialog theme.
        if (Utils.getScreenResolution(getActivity()).equals("Portrait")) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog, so getDialog already returns the window whose open and close
        // animations are set here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Utils.getScreenResolution(getActivity()).equals("Landscape")) {
            // In landscape the dialog takes half the screen width and the full height minus 30
            // pixels. On a 1920 by 1080 display that is 1920 - 960 = 960 wide and 1050 high. For
            // an odd width such as 1081, 1081 - 540.5 = 540.5 is cut to 540.
            ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
            WindowManager.LayoutParams params1 = new WindowManager.LayoutParams();
            try {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                double sizeW = width;
                double subSizeW = sizeW / 2;
                int maxSizeW = (int) (sizeW - subSizeW);
                params.width = maxSizeW;
                params.height = size.y - 30;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getAttributes returns WindowManager.LayoutParams, so the cast back succeeds. Writing
            // the attributes back is what applies the new size.
            getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The rounded background is applied only in landscape. In portrait the bottom-sheet style
        // supplies the look.
        if (Utils.getScreenResolution(getActivity()).equals("Landscape")) {
            dialog.getWindow()
                    .setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_rounded_dialog));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_addon, container, false);
        ButterKnife.bind(this, view);
        // After the system recreates the dialog, generate has not been called again.
        if (mItemTemp == null) {
            dismissAllowingStateLoss();
            return view;
        }
        // The presenter must exist before initViews, because initViews reaches mDialogAddOnP
        // through loadAddon or loadDataVariant.
        initPresenter();
        initViews();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // mListener is set through generate or setListener before the dialog is shown; it is
        // null only when onCreateView closes a dialog the system recreated.
        if (mListener != null)
            mListener.onCancel();
    }

    private void initViews() {
        // In landscape the header's constraints are replaced with those cloned from
        // layout_header_dialog_addon.
        if (Utils.getScreenResolution(getActivity()).equals("Landscape")) {
            ConstraintSet set = new ConstraintSet();
            set.clone(getActivity(), R.layout.layout_header_dialog_addon);
            set.applyTo(mClHeader);
        }
        mTvItemName.setText(mItemTemp.getTitle());
        // A missing price hides the price label instead of formatting null.
        if (mItemTemp.getPrice() != null) mTvItemPrice.setText(Currency.formatDefCurrency(mItemTemp.getPrice()));
        else mTvItemPrice.setVisibility(View.GONE);
        // The field is set before the TextWatcher is attached below, so this first value never
        // passes through the watcher.
        mEtQty.setText("1");

        // When an existing sale line is being edited, the quantity row is hidden.
        if (mSaled != null) {
            mLlQty.setVisibility(View.GONE);
        }

        try {
            // Any failure here, such as a null partner or a price level that is not a number, is
            // printed and skipped. saleistaxed and saletaxinc then stay false and price_lvl stays
            // 1.
            if (mBp == null) mBp = BpDao.getBpDao().getDefaultBPBranch();
            saleistaxed = mBp.getSaleistaxed();
            saletaxinc = mBp.getSaletaxinc();
            String pricelevel = mBp.getPricelvl_id();
            price_lvl = Integer.parseInt(pricelevel);


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Plain items go straight to add-on loading. Variant items first list their variants, and
        // add-ons load only once a variant is picked in setSelected.
        if (!mItemTemp.isVariant()) {
            mClVariant.setVisibility(View.GONE);
            mRvListAddOn.setLayoutManager(new LinearLayoutManager(getActivity()));
            loadAddon();
        } else {
            mRvListAddOn.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvVariant.setLayoutManager(new LinearLayoutManager(getActivity()));
            try {
                // The variant is looked up by the item's id. If the lookup fails, mVariant stays
                // null and the presenter receives null.
                mVariant = VariantDao.getVariantDao().getById(mItemTemp.getId());
                mTvVariantName.setText(mVariant.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDialogAddOnP.loadDataVariant(mVariant, mBp);
        }

        // The watcher keeps the quantity text valid. Empty text becomes "1", while "0" and text
        // with more than one decimal separator are rolled back to the last accepted text.
        mEtQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mOriginalString = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    // Setting the text inside afterTextChanged runs the watcher again, this time
                    // with "1", which takes the non-empty branch.
                    mEtQty.setText("1");
                } else {
                    try {
                        String str = editable.toString();
                        if (str.contains("*")) {
                            String value_qty = str.toString().replace("*", "");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // reject a zero qty
                    if (editable.toString().equals("0")) {
                        DialogBuilder.showInfoDialog(getActivity(), "", "Qty tidak boleh kosong!");
                        mEtQty.setText(mPreviousText);
                    } else {
                        mPreviousText = mOriginalString;
                    }

                    // check for extra of tick separator
                    int tickCount = StringUtils.countMatches(editable.toString(), String.valueOf(mDecimalSeparator));

                    // With "," as separator, typing "1,5," gives a count of 2, so the field
                    // reverts to the text before that keystroke.
                    if (tickCount > 1) {
                        mEtQty.setText(mPreviousText);
                    } else {
                        mPreviousText = mOriginalString;
                    }
                }
            }
        });

        mEtQty.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down event of Enter is consumed. Returning true stops the field
                // from also handling it.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    mEtQty.clearFocus();
                    InputMethodManager imm = (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // The typed quantity becomes the main item's quantity, and filterItemList
                    // recomputes the total with it.
                    mItemTemp.setItemqty(Integer.valueOf(mEtQty.getText().toString()));
                    filterItemList();
                    return true;
                }
                return false;
            }
        });

        mEtQty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the EditText still handle the touch, so focusing the field
                // then selects its whole text.
                mEtQty.setSelectAllOnFocus(true);
                return false;
            }
        });
    }

    private void initPresenter() {
        mDialogAddOnP = new DialogAddOnP(this);
    }

    @OnClick(R.id.dialog_addon_ivPlus)
    void onPlusQtyItem() {
        // Increments the main quantity, shows it, and recomputes the total through filterItemList.
        mItemTemp.setItemqty(mItemTemp.getItemqty() + 1);
        if (mSaled == null) {
            mEtQty.setText(mItemTemp.getItemqty().toString());
        } else {
            mEtQty.setText(mItemTemp.getItemqty().toString());
        }
        filterItemList();
    }

    @OnClick(R.id.dialog_addon_ivMinus)
    void onMinQtyItem() {
        // When an existing line is being edited, quantities are taken from mItemTemp. For a new
        // item they are read from the field.
        if (mSaled != null) {
            // Going from 1 to 0 removes the line instead: after confirmation, onDeleteItem
            // receives mSaled, and the quantity itself stays at 1.
            if (mItemTemp.getItemqty() - 1 == 0) {
                MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Peringatan",
                        "Apakah anda akan menghapus item ini?");
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_dialog);
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mListener.onDeleteItem(mSaled);
                    }
                });
                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
            } else {
                mItemTemp.setItemqty(mItemTemp.getItemqty() - 1);
                mEtQty.setText(mItemTemp.getItemqty().toString());
            }
        } else {
            // Integer.valueOf needs whole-number text here. A quantity of 1 or less opens the
            // cancel prompt instead of going lower.
            int qty = Integer.valueOf(mEtQty.getText().toString());
            if (qty > 1) {
                mEtQty.setText(String.valueOf(qty - 1));
                mItemTemp.setItemqty(qty - 1);
                filterItemList();
            } else {
                cancelItem();
            }
        }
    }

    @OnClick(R.id.dialog_addon_btnBack)
    public void doBack() {
        // Only notifies the listener. This method does not dismiss the dialog itself.
        mListener.onCancel();
    }

    @OnClick(R.id.dialog_addon_btnNext)
    public void doNext() {
        // mItemTemp keeps the variant flag until setSelected swaps in a chosen variant row and
        // clears the flag, so a true flag here means no variant is picked yet.
        if (!mItemTemp.isVariant()) {
            mItemTemp.setItemqty(Integer.valueOf(mEtQty.getText().toString()));
            // Items without add-ons skip validation and are passed to onFinishItem alone.
            if (ItemAddOnDao.getItemAddOnDao().checkAddon(mItemTemp)) {
                List<Integer> listPos = listPositionNotSet();
                if (listPos.size() > 0) {
                    // listPositionNotSet returns indexes into addOnDList. Here they are applied to
                    // selectionList after sorting it by code, the same order SelectionAdapter
                    // shows.
                    Collections.sort(selectionList, new Comparator<Selection>() {
                        @Override
                        public int compare(Selection selection, Selection t1) {
                            return selection.getCode().compareTo(t1.getCode());
                        }
                    });
                    Toast.makeText(getActivity(),
                            "Silahkan pilih " + selectionList.get(listPos.get(0)).getName() + " terlebih dahulu!",
                            Toast.LENGTH_SHORT).show();
                    scrollToPos(listPos.get(0));
                    listPos.clear();
                    return;
                }

                // In edit mode, per-unit add-on quantities are scaled back up by qtyItem before
                // finishing.
                if (isAddMore) {
                    multiply();
                }
                // Arguments are evaluated left to right, so filterItemList refreshes subtotal
                // before subtotal is read. The list passed is the shared selectedItem field
                // itself.
                mListener.onFinish(mSaled, mItemTemp, filterItemList(), subtotal);
            } else {
                mListener.onFinishItem(mItemTemp);
            }
        } else {
            Toast.makeText(getActivity(), "Silahkan pilih selection " + (mVariant != null ? mVariant.getName() : "") + " terlebih dahulu!",
                    Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Copies the fields into a new Item, so quantity changes made in the dialog do not touch the
     * caller's item. mItemTemp is assigned before any getter runs, so a failing copy still leaves
     * a non-null, partly filled Item.
     */
    private void createItemTemp(Item item) {
        try {
            mItemTemp = new Item();
            mItemTemp.setId(item.getId());
            mItemTemp.setCodeitem(item.getCodeitem());
            mItemTemp.setIspos(item.getIspos());
            mItemTemp.setItemgrpId(item.getItemgrpId());
            mItemTemp.setType(item.getType());
            mItemTemp.setFavorit(item.isFavorit());
            mItemTemp.setLastSync(item.getLastSync());
            mItemTemp.setPrice(item.getPrice());
            mItemTemp.setTax(item.getTax());
            mItemTemp.setTitle(item.getTitle());
            if (mSaled == null) {
                mItemTemp.setItemqty(1);
            } else {
                // The sale line's quantity is cut to a whole number, so 2.5 becomes 2.
                mItemTemp.setItemqty(mSaled.getQty().intValue());
            }
            mItemTemp.setActive(true);
            mItemTemp.setPicpath(item.getPicpath());
            mItemTemp.setSaleunit(item.getSaleunit());
            mItemTemp.setStockqty(item.getStockqty());
            mItemTemp.setVariant(item.isVariant());
            mItemTemp.setTempUrl(item.getTempUrl());
            mItemTemp.setBucket(item.getBucket());
            mItemTemp.setObjkey(item.getObjkey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAddon() {
        try {
            // The add-on list is shown only when checkAddon confirms the item has add-ons and its
            // ItemAddOn record exists. Otherwise the list stays hidden and addOnDList keeps its
            // previous value.
            ItemAddOn mItemAddOn = ItemAddOnDao.getItemAddOnDao().readByItem(mItemTemp);
            if (ItemAddOnDao.getItemAddOnDao().checkAddon(mItemTemp) && mItemAddOn != null) {
                addOn = mItemAddOn.getAddon();
                addOnDList = AddOnDDao.getAddOnDDao().readByAddON(addOn);
                mRvListAddOn.setVisibility(View.VISIBLE);
                // The presenter was built with this fragment as its view, and deployData is the
                // view method in this class that receives the selection map.
                mDialogAddOnP.loadData(addOnDList, itemList);
            } else {
                mRvListAddOn.setVisibility(View.GONE);
                mRvListAddOn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToPos(int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 200);
    }

    /**
     * Collects the addOnDList indexes of required selections, meaning those whose AddOnD is not
     * skip, where at least one item is available and none has a quantity above zero.
     */
    private List<Integer> listPositionNotSet() {
        List<Integer> listP = new ArrayList<>();
        for (int i = 0; i < addOnDList.size(); i++) {
            AddOnD addOnD = addOnDList.get(i);
            if (!addOnD.isSkip()) {
                int notActive = 0;
                int allZero = 1;
                List<Item> listItem = listMap.get(addOnD.getSelection());
                for (Item item : listItem) {
                    if (!item.isAvailable()) {
                        notActive++;
                    }
                    if (item.getItemqty() > 0) {
                        allZero = 0;
                    }
                }

                // With three items, one unavailable and all quantities 0, notActive is 1, which
                // differs from 3, and allZero is 1, so the index is added. If all three were
                // unavailable, the selection could not be filled and is left out. An empty item
                // list gives 0 == 0 and is also left out.
                if (notActive != listItem.size() && allZero == 1) {
                    listP.add(i);
                }
            }
        }
        return listP;
    }

    /**
     * Scales every chosen add-on quantity by the main quantity. A per-unit quantity of 2 with
     * qtyItem 3 becomes 6, which is the value deployData divides back on the next edit.
     */
    private void multiply() {
        selectedItem.clear();
        subtotal = BigDecimal.ZERO;
        sort.putAll(listMap);
        for (List<Item> listItem : new ArrayList<>(sort.values())) {
            for (Item item : listItem) {
                // The contains check stops an Item shared by two selections, or equal to another
                // under equals, from being scaled twice.
                if (!selectedItem.contains(item) && item.getItemqty() > 0) {
                    item.setItemqty(item.getItemqty() * qtyItem.intValue());
                    selectedItem.add(item);
                }
            }
        }
    }

    private void cancelItem() {
        MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Peringatan",
                "Batalkan pesanan untuk item ini?");
        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                mListener.onCancel();
            }
        });
        dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
    }

    private void startAnimationDetail(View view) {
        try {
            Animation mMoveAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_text_scale);
            view.startAnimation(mMoveAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deployData(Map<Selection, List<Item>> map) {
        // The presenter's map replaces listMap, and selectionList is rebuilt in key-set order.
        // doNext sorts it by code before indexing into it.
        listMap = map;
        selectionList = new ArrayList<>(map.keySet());
        for (List<Item> listItem : new ArrayList<>(listMap.values())) {
            for (Item item : listItem) {
                if (isAddMore) {
                    // This is the inverse of multiply: stored line totals become per-unit
                    // quantities, so 6 with qtyItem 3 gives 2. The quotient is cut to a whole
                    // number, so 5 / 2 = 2.5 gives 2 and 7 / 3 gives 2.
                    item.setItemqty(BigDecimal.valueOf(item.getItemqty()).divide(qtyItem, 0, RoundingMode.DOWN).intValue());
                }
                // Each item's price and tax are set for the current business partner before any
                // total is computed.
                PriceCalc.loadItemPriceTax(mBp, item);
            }
        }
        filterItemList();

        // The adapter is created after filterItemList, so the total label is already current when
        // the rows appear.
        adapter = new SelectionAdapter(getActivity(), listMap);
        mRvListAddOn.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvListAddOn.setAdapter(adapter);
    }

    @Override
    public void deployVariant(List<Item> itemList) {
        // The selection is null and the variant flag is true. The adapter's constructor checks
        // that flag before it would call isMultiSelect on the selection, and variant rows behave
        // as a single-choice list.
        AddOnListAdapter adapter = new AddOnListAdapter(getActivity(), null, itemList, true);
        mRvVariant.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvVariant.setAdapter(adapter);

    }

    /**
     * Sets the quantity of every item in every selection to zero, walking them through sort in id
     * order.
     */
    private void resetQtyItemList() {
        sort.putAll(listMap);
        for (List<Item> listItem : new ArrayList<>(sort.values())) {
            for (Item item : listItem) {
                item.setItemqty(0);
            }
        }
    }

    /**
     * Rebuilds selectedItem from every item with a positive quantity, then recomputes subtotal and
     * the total label through loadTotalPrice.
     */
    private List<Item> filterItemList() {
        selectedItem.clear();
        subtotal = BigDecimal.ZERO;
        // sort is cleared before the refill, so selections that are no longer in listMap drop out.
        sort.clear();
        sort.putAll(listMap);
        for (List<Item> listItem : new ArrayList<>(sort.values())) {
            for (Item item : listItem) {
                if (!selectedItem.contains(item) && item.getItemqty() > 0) {
                    selectedItem.add(item);
                }
            }
        }
        loadTotalPrice();
        // The field itself is returned, so a later call clears and refills the list a caller is
        // still holding.
        return selectedItem;
    }

    public void loadTotalPrice() {
        // Each add-on adds price times its quantity times the main quantity, then the main item
        // adds its price times the main quantity. With a main item at 20000, quantity 2, and one
        // add-on at 5000, quantity 1: 5000 × 1 × 2 = 10000, plus 40000, gives 50000. Every
        // selected item needs a non-null price.
        BigDecimal qty = new BigDecimal(mItemTemp.getItemqty());
        for (Item item : selectedItem) {
            subtotal = subtotal.add(item.getPrice().multiply(new BigDecimal(item.getItemqty()).multiply(qty)));
        }
        // price of the main item
        BigDecimal price_item = BigDecimal.ZERO;
        if (mItemTemp.getPrice() != null) {
            price_item = mItemTemp.getPrice();
        }
        subtotal = subtotal.add(price_item.multiply(qty));
        mTvTotal.setText("Rp. " + Currency.formatDefCurrency(subtotal));
    }

    public List<Item> getSelectedItem() {
        return selectedItem;
    }

    /**
     * Matches by object identity, so only the same Selection instance is found. Returns null when
     * no AddOnD holds it.
     */
    private AddOnD loadAddOnDBySelection(Selection selection) {
        for (AddOnD addOnD : addOnDList) {
            if (addOnD.getSelection() == selection) {
                return addOnD;
            }
        }
        return null;
    }

    /**
     * Returns false for an empty list or when every quantity is zero or less.
     */
    private boolean checkSelected(List<Item> itemList) {
        for (Item item : itemList) {
            if (item.getItemqty() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows one row per Selection, sorted by code. Each row holds its own nested AddOnListAdapter
     * over that selection's items, and these lists are shared with the fragment's listMap.
     */
    class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.ViewHolder> {
        private Context mContext;
        private Map<Selection, List<Item>> listMap;
        private List<Selection> selectionList;

        public SelectionAdapter(Context context, Map<Selection, List<Item>> map) {
            mContext = context;
            listMap = map;
            selectionList = new ArrayList<>(listMap.keySet());
            Collections.sort(selectionList, new Comparator<Selection>() {
                @Override
                public int compare(Selection selection, Selection t1) {
                    return selection.getCode().compareTo(t1.getCode());
                }
            });
        }

        @Override
        public SelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.addon_variant_list_rvcontent, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Selection selection = selectionList.get(position);
            // addOnD is null when no add-on row holds this exact selection instance, and the label
            // then stays empty.
            AddOnD addOnD = loadAddOnDBySelection(selection);
            holder.mTvName.setText(selection.getName());
            // A new child adapter is created on every bind, so its selectedPosition is rebuilt
            // from the items' quantities each time the parent row refreshes.
            AddOnListAdapter addOnListAdapter = new AddOnListAdapter(mContext, selection, listMap.get(selection), false);
            // The child keeps this row's position so that its changes can ask the parent to rebind
            // this row, which updates the check icon.
            addOnListAdapter.setmSelectionAdapter(position);

            holder.mRvContent.setLayoutManager(new LinearLayoutManager(mContext));
            holder.mRvContent.setHasFixedSize(true);
            holder.mRvContent.setAdapter(addOnListAdapter);

            holder.mIvCheck.setVisibility(checkSelected(addOnListAdapter.getItemList()) ? View.VISIBLE : View.GONE);

            // Skippable selections show the optional label, and required ones show the
            // single-choice label.
            String skip = "";
            if (addOnD != null) {
                if (addOnD.isSkip()) {
                    skip = "Optional";
                } else {
                    skip = "Pilih 1";
                }
            }
            holder.mTvOptional.setText(skip);
        }

        @Override
        public int getItemCount() {
            return listMap.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.addon_variant_tvName)
            TextView mTvName;
            @BindView(R.id.addon_variant_rvList)
            RecyclerView mRvContent;
            @BindView(R.id.addon_variant_tvOptional)
            TextView mTvOptional;
            @BindView(R.id.addon_variant_clContent)
            ConstraintLayout mClContent;
            @BindView(R.id.addon_variant_ivCheck)
            ImageView mIvCheck;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Lists the items of one selection, or the variants of an item when isVariant is true. It
     * shows checkboxes for multi-select and radio buttons otherwise, and writes choices straight
     * into each Item's itemqty, which filterItemList then reads from the fragment's listMap.
     */
    class AddOnListAdapter extends RecyclerView.Adapter<AddOnListAdapter.ViewHolder> {
        private Context mContext;
        private Selection mSelection;
        /**
         * Position of the parent SelectionAdapter row. It stays -1 for the variant list, which has
         * no parent row to refresh.
         */
        private int mSelectionAdapter = -1;
        private List<Item> itemList = new ArrayList<>();
        /**
         * selectedPosition is the row chosen in single-choice mode. lastPosition is the row whose
         * choice setSelected already applied, and -1 means none.
         */
        private int lastPosition = -1, selectedPosition = -1, selectionPosition = 0;
        private boolean isMultiSelect = false, isVariant = false, isMultiQty = false;
        /**
         * Set by doClick when the already chosen row is tapped again, so that the next bind of
         * that row clears the choice.
         */
        private boolean clearOnBind = false;

        public AddOnListAdapter(Context context, Selection selection, List<Item> listItem, boolean v) {
            mContext = context;
            mSelection = selection;
            itemList = listItem;
            isVariant = v;
            isMultiSelect = isVariant ? false : selection.isMultiSelect();
            isMultiQty = isVariant ? false : selection.isMultiQty();
            // The last row with a positive quantity becomes the selected one. With quantities 0,
            // 1, 0 that is row 1. lastPosition stays -1, so the first bind applies that choice.
            if (!isMultiSelect) {
                for (int i = 0; i < listItem.size(); i++) {
                    if (listItem.get(i).getItemqty() > 0) {
                        selectedPosition = i;
                        lastPosition = -1;
                    }
                }
            }
        }

        public void setmSelectionAdapter(int recyclerPosition) {
            mSelectionAdapter = recyclerPosition;
        }

        public List<Item> getItemList() {
            return itemList;
        }

        @Override
        public AddOnListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the fragment's activity, not with mContext.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.addon_list_rvcontent_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AddOnListAdapter.ViewHolder holder, int position) {
            Item item = itemList.get(position);
            // The quantity is read once per bind, and every click handler below works from this
            // value. Each change notifies the adapter, so the row is bound again with the fresh
            // quantity.
            BigDecimal qty = new BigDecimal(item.getItemqty());
            bindView(item, isMultiQty, isMultiSelect, holder);

            holder.mTvItem.setText(item.getTitle());
            holder.mTvQty.setText(qty.toString());
            // A price of null or exactly zero hides the price label.
            holder.mTvPrice.setVisibility(item.getPrice() != null && item.getPrice().compareTo(BigDecimal.ZERO) != 0
                    ? View.VISIBLE : View.GONE);
            holder.mTvPrice.setText(Currency.formatDefCurrency(item.getPrice()));
            // The last row hides its divider.
            holder.mVDivider.setVisibility(itemList.size() - 1 == position ? View.GONE : View.VISIBLE);

            holder.mRbItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doClick(holder, qty, item);
                }
            });
            holder.mCbItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.mCbItem.isChecked()) {
                        // Checking a box adds one unit only when the item had none, so rechecking
                        // cannot increase an existing quantity.
                        if (qty.compareTo(BigDecimal.ZERO) <= 0) {
                            addItem(qty, item, holder.getAdapterPosition());
                        }
                    } else {
                        deleteItem(item, holder.getAdapterPosition());
                    }
                }
            });

            holder.mTvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doClick(holder, qty, item);
                }
            });

            holder.mTvPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doClick(holder, qty, item);
                }
            });

            holder.mIvPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addItem(qty, item, holder.getAdapterPosition());
                }
            });

            holder.mIvMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    minItem(qty, item, holder.getAdapterPosition());
                }
            });
        }

        /**
         * A tap on a row's text or price behaves like a tap on its radio button or checkbox,
         * whichever of the two is visible.
         */
        private void doClick(ViewHolder holder, BigDecimal qty, Item item) {
            if (holder.mRbItem.getVisibility() == View.VISIBLE) {
                holder.mRbItem.setSelected(!holder.mRbItem.isChecked());
                // Suppose row 1 is chosen and applied, so selectedPosition and lastPosition are
                // both 1. Tapping row 1 again sets clearOnBind and removes the choice. Tapping row
                // 2 instead moves selectedPosition to 2, and the rebind gives row 2 quantity 1 and
                // row 1 quantity 0.
                clearOnBind = selectedPosition == holder.getAdapterPosition() && lastPosition == selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }

            if (holder.mCbItem.getVisibility() == View.VISIBLE) {
                holder.mCbItem.setChecked(!holder.mCbItem.isChecked());
                if (holder.mCbItem.isChecked()) {
                    addItem(qty, item, holder.getAdapterPosition());
                } else {
                    deleteItem(item, holder.getAdapterPosition());
                }
            }

            // The parent row is rebound so that its check icon follows the new quantities.
            if (mSelectionAdapter != -1) {
                mRvListAddOn.getAdapter().notifyItemChanged(mSelectionAdapter);
            }
        }

        /**
         * Sets the checked state from the quantity, shows the quantity controls only when
         * multi-quantity applies and the item is chosen, and picks a checkbox or a radio button.
         */
        private void bindView(Item item, boolean isMultiQty, boolean isMultiSelect, ViewHolder holder) {
            if (item.getItemqty() <= 0) {
                holder.mCbItem.setChecked(false);
                holder.mRbItem.setSelected(false);
            } else {
                holder.mCbItem.setChecked(true);
                holder.mRbItem.setSelected(true);
            }

            if (isMultiQty) {
                holder.mLlQty.setVisibility(item.getItemqty() > 0 ? View.VISIBLE : View.GONE);
            } else {

                holder.mLlQty.setVisibility(View.GONE);
                // Without quantity controls, the price is moved to the top-right corner with a
                // margin of 10 and the item title is anchored above the divider.
                ConstraintLayout constraintLayout = holder.mClContent;
                ConstraintSet constraintSet = new ConstraintSet();

                constraintSet.clone(constraintLayout);

                constraintSet.clear(R.id.addon_content_tvPrice, ConstraintSet.START);
                constraintSet.clear(R.id.addon_content_tvPrice, ConstraintSet.TOP);

                constraintSet.connect(R.id.addon_content_tvPrice,
                        ConstraintSet.RIGHT,
                        constraintLayout.getId(),
                        ConstraintSet.RIGHT, 10);

                constraintSet.connect(R.id.addon_content_tvPrice,
                        ConstraintSet.TOP,
                        constraintLayout.getId(),
                        ConstraintSet.TOP);

                constraintSet.clear(R.id.addon_content_tvItem, ConstraintSet.BOTTOM);
                constraintSet.setMargin(R.id.addon_content_tvItem, ConstraintSet.BOTTOM, 0);
                constraintSet.setMargin(R.id.addon_content_tvItem, ConstraintSet.TOP, 0);
                constraintSet.setMargin(R.id.addon_content_tvPrice, ConstraintSet.TOP, 0);
                constraintSet.setMargin(R.id.addon_content_tvPrice, ConstraintSet.BOTTOM, 0);
                constraintSet.connect(R.id.addon_content_tvItem,
                        ConstraintSet.BOTTOM,
                        R.id.view,
                        ConstraintSet.TOP);
                constraintSet.applyTo(constraintLayout);
            }


            if (isMultiSelect) {
                holder.mRbItem.setVisibility(View.GONE);
                holder.mCbItem.setVisibility(View.VISIBLE);
            } else {
                // Single-choice rows go through setSelected on every bind, and that call is what
                // writes quantities for the chosen row and the others.
                setSelected(holder, holder.getAdapterPosition(), item);
                holder.mRbItem.setVisibility(View.VISIBLE);
                holder.mCbItem.setVisibility(View.GONE);
            }
        }

        /**
         * Applies selectedPosition to one row while it is bound: the chosen row gets its quantity,
         * every other row is reset to 0, and the total is recomputed.
         */
        private void setSelected(ViewHolder holder, int position, Item item) {
            if (selectedPosition == position) {
                if (lastPosition != position) {
                    holder.mRbItem.setChecked(true);
                    // A chosen variant takes the main quantity typed in the field, while a chosen
                    // add-on gets a quantity of 1.
                    item.setItemqty(isVariant ? Integer.valueOf(mEtQty.getText().toString()) : 1);
                    if (isVariant) {
                        // The chosen variant row becomes the working item and its add-ons are
                        // loaded. Its variant flag is then cleared, so doNext treats it as a plain
                        // item.
                        mItemTemp = item;
                        loadAddon();
                        mItemTemp.setVariant(false);
                    }
                    lastPosition = position;
                } else if (clearOnBind) {
                    clearOnBind = false;
                    if (isVariant) {
                        mItemTemp.setVariant(true);
                        mRvListAddOn.setVisibility(View.GONE);
                    }
                    holder.mRbItem.setChecked(false);
                    item.setItemqty(0);
                    lastPosition = -1;
                } else {
                    holder.mRbItem.setChecked(true);
                }
            } else {
                holder.mRbItem.setChecked(false);
                item.setItemqty(0);
            }

            if (isVariant) {
                mIvCheck.setVisibility(checkSelected(getItemList()) ? View.VISIBLE : View.GONE);
            }
            // The total is recomputed on each bind of a single-choice row, so a full refresh
            // recomputes it once per visible row.
            filterItemList();
        }

        /**
         * Replaces the rows and selection. Unlike the constructor, it calls isMultiSelect without
         * checking for a variant list, and any exception is printed. When no row has a quantity,
         * the previous selectedPosition is kept.
         */
        public void generate(List<Item> itemList, Selection selection) {
            try {
                this.itemList = itemList;
                this.mSelection = selection;
                if (!mSelection.isMultiSelect()) {
                    for (int i = 0; i < itemList.size(); i++) {
                        if (itemList.get(i).getItemqty() > 0) {
                            selectedPosition = i;
                            lastPosition = -1;
                        }
                    }
                }
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void addItem(BigDecimal qty, Item item, int position) {
            // Adds one to the bound snapshot, so a row bound with 2 becomes 3. Only this row is
            // rebound.
            item.setItemqty(qty.add(BigDecimal.ONE).intValue());
            notifyItemChanged(position);
            if (isVariant) {
                mIvCheck.setVisibility(checkSelected(getItemList()) ? View.VISIBLE : View.GONE);
            }
            if (mSelectionAdapter != -1) {
                mRvListAddOn.getAdapter().notifyItemChanged(mSelectionAdapter);
            }
            filterItemList();
        }

        private void minItem(BigDecimal qty, Item item, int position) {

            // Quantities above 1 drop by one, and 1 or less becomes 0. The whole list is rebound.
            if (qty.compareTo(BigDecimal.ONE) > 0) {
                item.setItemqty(qty.subtract(BigDecimal.ONE).intValue());
            } else {
                item.setItemqty(0);
            }
            notifyDataSetChanged();

            if (isVariant) {
                mIvCheck.setVisibility(checkSelected(getItemList()) ? View.VISIBLE : View.GONE);
            }

            if (mSelectionAdapter != -1) {
                mRvListAddOn.getAdapter().notifyItemChanged(mSelectionAdapter);
            }
            filterItemList();
        }

        private void deleteItem(Item item, int position) {
            // Clears the item's quantity, rebinds the whole list, refreshes the parent row's check
            // icon, and recomputes the total.
            item.setItemqty(0);
            notifyDataSetChanged();
            if (isVariant) {
                mIvCheck.setVisibility(checkSelected(getItemList()) ? View.VISIBLE : View.GONE);
            }

            if (mSelectionAdapter != -1) {
                mRvListAddOn.getAdapter().notifyItemChanged(mSelectionAdapter);
            }
            filterItemList();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setmSelection(Selection selection) {
            mSelection = selection;
        }

        @Override
        public int getItemCount() {
            // A null item list shows no rows instead of failing.
            if (itemList == null) return 0;
            else return itemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.addon_content_ivPlus)
            ImageView mIvPlus;
            @BindView(R.id.addon_content_ivMinus)
            ImageView mIvMinus;
            @BindView(R.id.addon_content_tvItem)
            TextView mTvItem;
            @BindView(R.id.addon_content_tvPrice)
            TextView mTvPrice;
            @BindView(R.id.addon_content_tvQty)
            TextView mTvQty;
            @BindView(R.id.addon_content_cbItem)
            CheckBox mCbItem;
            @BindView(R.id.addon_content_llQty)
            LinearLayout mLlQty;
            @BindView(R.id.addon_content_rbItem)
            RadioButton mRbItem;
            @BindView(R.id.view)
            View mVDivider;
            @BindView(R.id.addon_content_clContent)
            ConstraintLayout mClContent;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding in the constructor fills the fields once per inflated row. Recycled rows
                // keep these views.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
