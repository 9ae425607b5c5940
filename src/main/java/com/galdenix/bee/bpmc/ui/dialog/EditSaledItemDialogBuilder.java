/*
 * Dialog fragment that edits one sale detail line (a Saled) and its add-on lines. generate stores
 * the line, its add-on lines and the master discount before the dialog is shown. onCreateView then
 * binds the views, copies those values into fields and views in initViews, and attaches watchers
 * and touch gates in initListeners. Saving checks qty, price and discount, writes them into the
 * same Saled object and posts EventBus events that replace the line's add-ons and reapply the
 * master discount; delete and the qty buttons work on the same fields. The add-on picker and
 * privilege prompt call back through onFinish, onCancel and onSuccess, and share the isDialogShow
 * guard so only one of them is open at a time.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.ItemAddOnDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.listener.AddonDialogListener;
import com.galdenix.bee.bpmc.bl.listener.DialogListener;
import com.galdenix.bee.bpmc.regevent.DeleteItemAddOnInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.DeleteItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.DiskonMasterEvent;
import com.galdenix.bee.bpmc.regevent.EditItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.ItemAddOnEvent;
import com.galdenix.bee.bpmc.ui.config.PrivilegeConfig;
import com.galdenix.bee.bpmc.ui.custom.InputFilterMinMax;
import com.galdenix.bee.bpmc.ui.custom.NumberFormatEdittext;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.PrivilegeI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.Utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class EditSaledItemDialogBuilder extends DialogFragment implements AddonDialogListener, InvoiceI, PrivilegeI {

    /**
     * Kept from the two-argument constructor; setRupiah and setPercentage read their drawables
     * from it.
     */
    private Activity activity;

    @BindView(R.id.dialog_editsaleditem_tvName)
    TextView mTvNama;

    @BindView(R.id.dialog_editsaleditem_etJumlah)
    EditText mEtJumlah;

    @BindView(R.id.dialog_editsaleditem_etHarga)
    EditText mEtHarga;

    @BindView(R.id.dialog_editsaleditem_etNote)
    EditText mEtNote;

    @BindView(R.id.dialog_editsaleditem_etDiskon)
    EditText mEtDiskon;

    @BindView(R.id.dialog_editsaleditem_tvDiscSymbol)
    TextView mTvDiscSymbol;

    @BindView(R.id.dialog_editsaleditem_rvAddon)
    RecyclerView mRvAddon;

    @BindView(R.id.dialog_editsaleditem_ivPlus)
    ImageView mIvPlus;
    @BindView(R.id.dialog_editsaleditem_ivMinus)
    ImageView mIvMinus;
    @BindView(R.id.dialog_editsaleditem_tvAddon)
    TextView mTvAddon;
    @BindView(R.id.dialog_editsaleditem_btnAddon)
    TextView mBibAddon;

    @BindView(R.id.dialog_editsaleditem_ivRupiah)
    ImageView mIvRupiah;

    @BindView(R.id.dialog_editsaleditem_ivPercentage)
    ImageView mIvPercentage;

    @BindView(R.id.dialog_editsaleditem_btnSimpan)
    RelativeLayout mBtnSimpan;

    @BindView(R.id.dialog_editsaleditem_etHargapajak)
    EditText mEtHargaPajak;

    /**
     * Add-on picker opened by doEdit; onFinish and onCancel dismiss it.
     */
    private DialogFragment addonDialog;

    /**
     * Called from onDismiss on every dismiss, so it must be non-null.
     */
    private DialogListener mListener;

    private BigDecimal mHarga;
    private Bp mBp;
    /**
     * Current quantity of the line. initViews seeds it from mSaled, the plus and minus buttons and
     * doNext update it, and refreshQtyAddOn uses its value before the change as the old quantity.
     */
    private BigDecimal mJumlah;
    private BigDecimal mDisc;
    /**
     * Discount expression read from the line; initViews opens in percentage mode when it contains
     * "%" and in Rp mode otherwise.
     */
    private String mDiscExp;
    private Saled mSaled;
    private Item mItemTemp;
    /**
     * Add-on lines passed to generate. initViews copies them into the two Item lists,
     * refreshQtyAddOn scales their qty in place, and deleteSaledAddon removes entries from it.
     */
    private List<Saled> saledAddOnList;
    private List<Item> mSelectedItem;
    /**
     * Master discount value and symbol passed through to reloadDiscMaster unchanged.
     */
    private String mDiscMasterVal;
    private String mDiscMasterSymbol;
    private MaterialDialog xdialog;

    /**
     * Decimal separator of the default locale, read once per instance.
     */
    private final char DECIMAL_SEPARATOR = DecimalFormatSymbols.getInstance().getDecimalSeparator();

    SaleTrans mSaleTrans;

    /**
     * Qty text as it was on the last change, set in onTextChanged and read in afterTextChanged.
     */
    private String mOriginalString;

    /**
     * Last qty text that the qty watcher accepted; it is written back into the field when a qty of
     * "0" is typed.
     */
    private String mPreviousText;

    /**
     * Copies of the add-ons as they were when the dialog opened; later edits go to
     * selectedItemList, which holds separate copies.
     */
    private List<Item> selectedFirstItemList = new ArrayList<>();
    /**
     * Working add-on list shown in the topping list, scaled by refreshQtyAddOn and replaced by the
     * picker's list in onFinish.
     */
    private List<Item> selectedItemList = new ArrayList<>();

    private char mDecimalSeparator = DECIMAL_SEPARATOR;



    private ToppingAdapter mTopingAdapter;

    /**
     * Privilege flags read in initViews; while one is false, touching its field opens the
     * privilege prompt, and onSuccess sets it true once the prompt passes.
     */
    boolean isEditPrice, isEditDisc;

    PrivilegeDialogFragment dialogPrivilage;

    /**
     * Guard shared by doEdit and showDialogPrivilage so at most one child dialog opens; onFinish,
     * onCancel and onSuccess clear it.
     */
    boolean isDialogShow = false;

    private BigDecimal mTotalAddOn = BigDecimal.ZERO;

    public EditSaledItemDialogBuilder(Activity activity, DialogListener listener) {
        this.activity = activity;
        this.mListener = listener;
    }

    /**
     * For the system, which recreates a shown dialog with it, e.g. on rotation. The line to edit is
     * not kept, so onCreate closes that dialog.
     */
    public EditSaledItemDialogBuilder() {
    }

    /**
     * Call this before the dialog is shown, since initViews reads every value stored here.
     * saledAddOnList must be non-null. discMasterVal must be non-null and either empty or parse as
     * a BigDecimal, because reloadDiscMaster skips an empty or "0" value and converts any other.
     */
    public void generate(Bp mBp, Saled saled,
                         List<Saled> saledAddOnList,
                         String discMasterVal, String discMasterSymbol) {
        this.mBp = mBp;
        this.mSaled = saled;
        this.saledAddOnList = saledAddOnList;
        this.mDiscMasterVal = discMasterVal;
        this.mDiscMasterSymbol = discMasterSymbol;
    }

    /**
     * Picks the window style from the screen orientation before the dialog is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mSaled == null) {
            dismiss();
        }
        // Portrait gets a bottom-sheet style; any other value from getScreenResolution gets a
        // title-less light dialog.
        if (Utils.getScreenResolution(getActivity()).equals("Portrait")) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragmenLight);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside portrait the window is sized to half the screen width and the full height minus
        // 30 pixels, for example 960 by 1170 on a 1920 by 1200 display.
        if (!Utils.getScreenResolution(getActivity()).equals("Portrait")) {
            ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
            android.view.WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            try {

                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();

                display.getSize(size);

                int width = size.x;

                // The cast truncates, so an odd width such as 1281 gives 640.
                width = (int) ((double) width - ((double) width / 2));

                try {

                    params.width = width;
                    params.height = size.y - 30;


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // params is the window's own attribute object, so the width and height set above take
            // effect by handing it back.
            getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window made in onCreateDialog gets its enter and exit animation here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_editsaleditem, container, false);
        // The views must be bound before initViews and initListeners use them.
        ButterKnife.bind(this, v);
        // initViews runs before initListeners, so its setText calls on the qty, price and discount
        // fields reach none of the watchers added there.
        initViews();
        initListeners();
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_rounded_dialog));
        return dialog;
    }

    /**
     * Fills fields and views from mSaled and saledAddOnList, so generate must have run first.
     */
    private void initViews() {
        isEditPrice = PrivilegeConfig.getInstance().hasAccess("845005", "PRICE_EDIT");
        isEditDisc = PrivilegeConfig.getInstance().hasAccess("845005", "DISC");

        mTvDiscSymbol.setVisibility(View.GONE);

        // Each add-on line becomes two separate Item copies with the line's qty truncated to int,
        // so scaling or replacing the working list leaves the first list as it was.
        for (Saled as : saledAddOnList) {
            Item item = createItemTemp(as.getItem());
            item.setItemqty(as.getQty().intValue());
            selectedFirstItemList.add(createItemTemp(item));
            selectedItemList.add(createItemTemp(item));
        }

        mHarga = mSaled.getListprice();
        mJumlah = mSaled.getQty();
        mDisc = mSaled.getDisc();
        mDiscExp = mSaled.getDiscexp();


        String hargaMasterStr = Currency.formatCurrency(mHarga, "#,###.##");
        String discMasterStr = Currency.formatCurrency(mDisc, "#,###.##");

        if (Utils.getScreenResolution(getActivity()).equals("Portrait")) {
            mTvNama.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.bpm_img_close), null, null, null);
        }
        mTvNama.setText(mSaled.getName());
        mEtJumlah.setText(String.valueOf(mJumlah));
        mEtHarga.setText(hargaMasterStr);
        mEtNote.setText(mSaled.getDnotes());

        // setRupiah and setPercentage both reset the discount text to "0", so the line's discount
        // is written into the field only afterwards.
        if (!mDiscExp.contains("%")) {
            setRupiah();
        } else {
            setPercentage();
        }


        // The add-on button and its label show only when checkAddon reports add-ons for the line's
        // item.
        if (ItemAddOnDao.getItemAddOnDao().checkAddon(mSaled.getItem())) {
            mBibAddon.setVisibility(View.VISIBLE);
            mTvAddon.setVisibility(View.VISIBLE);
        } else {
            mBibAddon.setVisibility(View.GONE);
            mTvAddon.setVisibility(View.GONE);
        }
        mEtDiskon.setText(discMasterStr);
        // An existing SaleTrans is kept; otherwise the presenter's current one is used.
        if (mSaleTrans == null) {
            mSaleTrans = InvoiceListP.getInstance().getSaleTrans();
        }

        mTopingAdapter = new ToppingAdapter();

        // The adapter shows each add-on qty divided by this line qty, so the line qty must be
        // non-zero.
        mTopingAdapter.generate(selectedItemList, mSaled.getQty());

        mRvAddon.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        mRvAddon.setAdapter(mTopingAdapter);

        BigDecimal priceBefTax = new BigDecimal(mEtHarga.getText().toString().replaceAll(",", ""));

        // The price with tax is base price plus tax amount rounded half up to a whole number, for
        // example 10,000 plus 1,050.50 shows as 11,051.
        BigDecimal priceWithTax = mSaled.getBaseprice().add(mSaled.getTaxamt()).setScale(0, RoundingMode.HALF_UP);
        mEtHargaPajak.setText(Currency.formatCurrency(priceWithTax, "#,###.##"));

        // A bonus line is read-only: its inputs, qty buttons and save button are disabled.
        if (mSaled.isBonus()) {
            mEtJumlah.setEnabled(false);
            mEtHarga.setEnabled(false);
            mEtDiskon.setEnabled(false);
            mEtHargaPajak.setEnabled(false);
            mIvPlus.setEnabled(false);
            mIvMinus.setEnabled(false);
            mBtnSimpan.setBackground(getActivity().getResources().getDrawable(R.drawable.button_disable));
            mBtnSimpan.setEnabled(false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismiss, whether from save, delete or the close button.
        mListener.onDismiss();
    }

    private void initListeners() {
        mEtHarga.addTextChangedListener(new NumberFormatEdittext(mEtHarga));
        mEtDiskon.addTextChangedListener(new NumberFormatEdittext(mEtDiskon));
        mEtJumlah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mOriginalString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied qty becomes "1"; that setText runs this watcher again with non-empty
                // text.
                if (s.length() == 0) {
                    mEtJumlah.setText("1");
                } else {
                    try {
                        String check = s.toString();

                        if (check.contains("*")) {
                            String newString = check.toString().replace("*", "");

                        }
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }

                    // A qty of exactly "0" shows an info dialog and puts the last accepted text
                    // back; any other text becomes the last accepted one.
                    if (s.toString().equals("0")) {
                        DialogBuilder.showInfoDialog(getActivity(), "", "Qty tidak boleh kosong!");
                        mEtJumlah.setText(mPreviousText);
                    }else{
                        mPreviousText = mOriginalString;
                    }

                    if (StringUtils.countMatches(s.toString(), String.valueOf(mDecimalSeparator)) > 1) {
                        mEtJumlah.setText(mPreviousText);
                    } else {
                        mPreviousText = mOriginalString;
                    }
                }
            }
        });

        // Without the PRICE_EDIT privilege a touch opens the privilege prompt and switches
        // focusability off and on again; returning false lets the field handle the touch as usual.
        mEtHarga.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!isEditPrice) {
                    showDialogPrivilage("PRICE_EDIT");
                    mEtHarga.setFocusableInTouchMode(false);
                    mEtHarga.setFocusable(false);
                    mEtHarga.setFocusableInTouchMode(true);
                    mEtHarga.setFocusable(true);
                }

                // A bonus line stops the field from taking focus; otherwise focusing it selects
                // all its text.
                if (mSaled.isBonus()) {
                    mEtHarga.setFocusableInTouchMode(false);
                    mEtHarga.setFocusable(false);
                } else {
                    mEtHarga.setSelectAllOnFocus(true);
                }
                return false;
            }
        });

        mEtJumlah.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (mSaled.isBonus()) {
                    mEtJumlah.setFocusableInTouchMode(false);
                    mEtJumlah.setFocusable(false);
                } else {
                    mEtJumlah.setSelectAllOnFocus(true);
                }
                return false;
            }
        });

        mEtDiskon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same gating as the price field, using the DISC privilege.
                if (!isEditDisc) {
                    showDialogPrivilage("DISC");
                    mEtDiskon.setFocusableInTouchMode(false);
                    mEtDiskon.setFocusable(false);
                    mEtDiskon.setFocusableInTouchMode(true);
                    mEtDiskon.setFocusable(true);
                }

                if (mSaled.isBonus()) {
                    mEtDiskon.setFocusableInTouchMode(false);
                    mEtDiskon.setFocusable(false);
                } else {
                    mEtDiskon.setSelectAllOnFocus(true);
                }
                return false;
            }
        });

        mEtDiskon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied discount becomes "0", so the field does not stay empty.
                if (s.length() == 0) {
                    mEtDiskon.setText("0");
                }
            }
        });
    }

    /**
     * Builds a new Item from a set of the source's fields and marks it active, so setItemqty on
     * the result leaves the source Item's qty unchanged.
     */
    private Item createItemTemp(Item invoiceItem) {
        Item item = new Item();
        item.setId(invoiceItem.getId());
        item.setCodeitem(invoiceItem.getCodeitem());
        item.setIspos(invoiceItem.getIspos());
        item.setItemgrpId(invoiceItem.getItemgrpId());
        item.setType(invoiceItem.getType());
        item.setFavorit(invoiceItem.isFavorit());
        item.setLastSync(invoiceItem.getLastSync());
        item.setPrice(invoiceItem.getPrice());
        item.setTax(invoiceItem.getTax());
        item.setTitle(invoiceItem.getTitle());
        item.setItemqty(invoiceItem.getItemqty());
        item.setActive(true);
        item.setPicpath(invoiceItem.getPicpath());
        item.setSaleunit(invoiceItem.getSaleunit());
        item.setStockqty(invoiceItem.getStockqty());
        item.setVariant(invoiceItem.isVariant());
        item.setTempUrl(invoiceItem.getTempUrl());
        item.setBucket(invoiceItem.getBucket());
        item.setObjkey(invoiceItem.getObjkey());
        return item;
    }

    @OnClick(R.id.dialog_editsaleditem_ivRupiah)
    public void doRupiah() {
        setRupiah();
        reqFocusDiskon();
    }

    /**
     * Switches the discount to an amount: symbol "Rp", value reset to "0" and input capped at 13
     * characters. doNext reads this symbol text to choose how the discount is computed.
     */
    private void setRupiah() {
        mTvDiscSymbol.setText("Rp");
        mEtDiskon.setText("0");

        mEtDiskon.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(13)});

        if (isEditDisc) {
            mEtDiskon.setSelectAllOnFocus(true);
        }
        mIvPercentage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_percent_gray));
        mIvRupiah.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_rupiah_red));
    }

    @OnClick(R.id.dialog_editsaleditem_ivPercentage)
    public void doPercentage() {
        setPercentage();
        reqFocusDiskon();
    }

    /**
     * Switches the discount to a percentage: symbol "%", value reset to "0" and an
     * InputFilterMinMax with the bounds "0" and "100".
     */
    private void setPercentage() {
        mTvDiscSymbol.setText("%");
        mEtDiskon.setText("0");

        mEtDiskon.setFilters(new InputFilter[]{
                new InputFilterMinMax("0", "100")});

        if (isEditDisc) {
            mEtDiskon.setSelectAllOnFocus(true);
        }
        //set icon back to percentage
        mIvPercentage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_percent_red));
        mIvRupiah.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_rupiah_gray));
    }

    //focusing cursor to diskon edittext when percentage or rupiah is clicked
    private void reqFocusDiskon() {
        mEtDiskon.requestFocus();
        mEtDiskon.selectAll();

        InputMethodManager keyboard = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(mEtDiskon, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick(R.id.dialog_editsaleditem_btnAddon)
    public void doAddon() {
        // Only a non-empty qty other than "0" opens the picker; that qty is first written into
        // mJumlah and mSaled so the picker starts from it.
        if (!mEtJumlah.getText().toString().equals("0") && !mEtJumlah.getText().toString().isEmpty()) {
            mJumlah = new BigDecimal(mEtJumlah.getText().toString());
            mSaled.setQty(mJumlah);
            doEdit(mSaled);
        } else {
            DialogBuilder.showInfoDialog(getActivity(), "", "Qty tidak boleh kosong!");
        }
    }

    @OnClick(R.id.dialog_editsaleditem_tvName)
    public void doClose() {
        dismiss();
    }

    @OnClick(R.id.dialog_editsaleditem_ivPlus)
    public void doPlusQty() {
        // Reads the field rather than mJumlah, then scales the add-ons from the old mJumlah to the
        // new qty before storing it.
        BigDecimal newQty = new BigDecimal(mEtJumlah.getText().toString()).add(BigDecimal.ONE);
        refreshQtyAddOn(mJumlah, newQty);
        this.mJumlah = newQty;
        mEtJumlah.setText(mJumlah.toString());
    }

    @OnClick(R.id.dialog_editsaleditem_ivMinus)
    public void doMinusQty() {
        BigDecimal qty = new BigDecimal(mEtJumlah.getText().toString());
        // At qty 1 or below, the minus button offers to delete the line instead.
        if (qty.compareTo(BigDecimal.ONE) > 0) {
            refreshQtyAddOn(mJumlah, qty.subtract(BigDecimal.ONE));
            this.mJumlah = qty.subtract(BigDecimal.ONE);
            mEtJumlah.setText(mJumlah.toString());
        } else {
            doDelete();
        }
    }


    /**
     * Asks for confirmation, then posts delete events for the add-on lines and the line itself,
     * reapplies the master discount to the remaining lines and closes both dialogs.
     */
    @OnClick(R.id.dialog_editsaleditem_btnClear)
    public void doDelete() {
        MaterialDialog dialog = DialogBuilder.showYesNoDialog(
                getActivity(),
                "Informasi",
                "Apakah anda yakin akan menghapus item ini?");
        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                deleteItemAddon();
                reloadDiscMaster();
                dialog.dismiss();

                dismiss();
            }
        });

        dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.dialog_editsaleditem_btnSimpan)
    public void doNext() {
        // Checks run in order: empty price, then a qty of "0", then the discount.
        if (mEtHarga.getText().toString().isEmpty()) {
            DialogBuilder.showInfoDialog(getActivity(), "", "Harga tidak boleh kosong!");
        } else if (mEtJumlah.getText().toString().equals("0")) {
            DialogBuilder.showInfoDialog(getActivity(), "", "Qty tidak boleh kosong!");
        } else {
            mJumlah = new BigDecimal(mEtJumlah.getText().toString());
            // The listed symbols, the comma among them, are stripped before parsing, so "12,500"
            // becomes 12500.
            BigDecimal harga = new BigDecimal(mEtHarga.getText().toString().replaceAll("[(),*#!?/|:;'<>@$%&^=]", ""));

            BigDecimal discAmt = BigDecimal.ZERO;
            String note = mEtNote.getText().toString();


            boolean isValidDisc = false;
            if (!mEtDiskon.getText().toString().isEmpty()) {
                if (mTvDiscSymbol.getText().toString().equalsIgnoreCase("%")) {
                    // The percentage is scaled to two places with mode 0 (ROUND_UP), and the
                    // amount is price times percentage over 100; for example 12500 at 10 gives
                    // 1250.00, stored with the expression "10%". This path always counts as valid.
                    BigDecimal disc = new BigDecimal(mEtDiskon.getText().toString()).setScale(2, 0);
                    discAmt = (harga.multiply(disc).divide(new BigDecimal(100))).setScale(2, 0);
                    setSaled(harga, disc, discAmt, disc.intValue() + "%", note);
                    isValidDisc = true;
                } else if (mTvDiscSymbol.getText().toString().equalsIgnoreCase("Rp")) {
                    BigDecimal disc = BigDecimal.ZERO;
                    DecimalFormat parser = null;
                    try {
                        // The amount is parsed with the US locale, so comma grouping is read, for
                        // example "1,500" gives 1500; a parse failure leaves disc at zero.
                        parser = (DecimalFormat) NumberFormat.getInstance(new Locale("en", "US"));
                        parser.setParseBigDecimal(true);
                        disc = (BigDecimal) parser.parse(mEtDiskon.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A discount above the price leaves isValidDisc false and shows the error
                    // below.
                    if (disc.compareTo(harga) <= 0) {
                        // A zero discount stores a zero amount with the price's scale; any other
                        // discount is stored as its own amount.
                        if (disc.signum() == 0) {
                            setSaled(harga, disc, harga.multiply(BigDecimal.ZERO), disc.toString(), note);
                        } else {
                            setSaled(harga, disc, disc, disc.toString(), note);
                        }
                        isValidDisc = true;
                    }
                }
            }

            if (isValidDisc) {
                // setSaled has already written the values into mSaled even for a bonus line, but
                // only a non-bonus line gets the add-on merge, the edit event and the discount
                // reload.
                if (!mSaled.isBonus()) {
                    mergeAddOnDetailOrder(selectedItemList, mSaled);
                    EventBus.getDefault().post(new EditItemInvoiceEvent(mSaled));
                    reloadDiscMaster();
                }


                dismiss();
            } else {
                DialogBuilder.showInfoDialog(getActivity(), "", "Diskon tidak boleh melebihi harga!");
            }

        }
    }

    /**
     * mSaled is the object passed to generate, so anyone holding that reference sees these values
     * at once.
     */
    private void setSaled(BigDecimal harga, BigDecimal disc, BigDecimal discAmt, String discExp, String note) {
        mSaled.setQty(mJumlah);
        mSaled.setListprice(harga);
        mSaled.setDnotes(note);
        mSaled.setDisc(disc);
        mSaled.setDiscamt(discAmt);
        mSaled.setDiscexp(discExp);
    }

    /**
     * Opens at most one AddOnDialogFragment, with this dialog as its listener so onFinish or
     * onCancel comes back here.
     */
    private void doEdit(Saled old) {
        if (!isDialogShow) {
            addonDialog = new AddOnDialogFragment();
            ((AddOnDialogFragment) addonDialog).generateEdit(mBp, mSaled.getItem(), mJumlah, old, selectedItemList, this);
            isDialogShow = true;
            addonDialog.show(getFragmentManager(), "Tes");
        }
    }

    /**
     * Replaces this line's add-ons in the transaction: each existing add-on detail whose parent
     * line equals mSaled gets a delete event, the new selection is posted, then SaleTrans merges.
     * Any exception is printed and not rethrown.
     */
    private void mergeAddOnDetailOrder(List<Item> mSelectedItems, Saled mSaled) {
        try {
            List<Saled> mSaledDeleted = new ArrayList<>();

            if (mSaleTrans.getAddOnTrans() != null) {
                for (SaleAddOnD saleAddOnD : mSaleTrans.getAddOnTrans().getListDetail()) {
                    if (saleAddOnD.getUp_saled().equals(mSaled)) {
                        mSaledDeleted.add(saleAddOnD.getSaled());
                    }
                }
            }

            for (Saled saled : mSaledDeleted) {
                EventBus.getDefault().post(new DeleteItemAddOnInvoiceEvent(mSaled, saled));
            }

            EventBus.getDefault().post(new ItemAddOnEvent(mSaled, mSelectedItems, false));
            // mergeAddon runs only when the transaction has add-on data; mergeItemAddon runs in
            // every case.
            if (InvoiceListP.getInstance().getSaleTrans().getAddOnTrans() != null) {
                InvoiceListP.getInstance().getSaleTrans().mergeAddon();

            }
            InvoiceListP.getInstance().getSaleTrans().mergeItemAddon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the picker's list as the new working list, redraws the topping list and clears the
     * guard.
     */
    @Override
    public void onFinish(Saled mSaled, Item mItem, List<Item> selectedItemList, BigDecimal qty) {
        this.selectedItemList = selectedItemList;
        refreshListAddon();
        addonDialog.dismiss();
        isDialogShow = false;
    }


    @Override
    public void onCancel() {
        isDialogShow = false;
        if (addonDialog != null) {
            addonDialog.dismiss();

        }
    }

    /**
     * When the item has add-ons and the transaction has add-on data, each transaction detail equal
     * to an entry of saledAddOnList gets a delete event; the line's own delete event is posted
     * last in every case.
     */
    private void deleteItemAddon() {
        if (ItemAddOnDao.getItemAddOnDao().checkAddon(mSaled.getItem())) {
            List<Saled> saledList = new ArrayList<>();
            if (ItemAddOnDao.getItemAddOnDao().checkAddon(mSaled.getItem())) {
                if (mSaleTrans.getAddOnTrans() != null) {
                    for (Saled selected : saledAddOnList) {
                        for (Saled saled : mSaleTrans.getListDetail()) {
                            if (saled.equals(selected)) {
                                saledList.add(saled);
                            }
                        }
                    }

                    for (Saled addOn : saledList) {
                        EventBus.getDefault().post(new DeleteItemInvoiceEvent(addOn));
                    }
                }
            }
        }

        EventBus.getDefault().post(new DeleteItemInvoiceEvent(mSaled));
    }

    /**
     * Skipped when a minimum-amount promo is applied or the master discount is empty or "0".
     * Otherwise the discount event is posted again for every remaining detail line.
     */
    private void reloadDiscMaster() {
        boolean isDiscMinAmtApplied = InvoiceListP.getInstance().checkPromoMinAmtApplied();
        if (!isDiscMinAmtApplied && !mDiscMasterVal.isEmpty() && !mDiscMasterVal.equals("0")) {
            for (Saled saled : mSaleTrans.getListDetail()) {
                Item item = saled.getItem();

                EventBus.getDefault().post(new DiskonMasterEvent(item, new BigDecimal(mDiscMasterVal), mDiscMasterSymbol, BigDecimal.ZERO));
            }
        }
    }

    /**
     * Builds a new adapter over the current working list, with mJumlah as the qty divisor, and
     * attaches it.
     */
    private void refreshListAddon() {
        mRvAddon.setLayoutManager(new LinearLayoutManager(getActivity()));


        mTopingAdapter = new ToppingAdapter();
        mTopingAdapter.notifyDataSetChanged();

        mTopingAdapter.generate(selectedItemList, mJumlah);

        mRvAddon.setAdapter(mTopingAdapter);
        mTopingAdapter.notifyDataSetChanged();
    }

    /**
     * Scales each add-on qty proportionally. For example, 6 at qty 3 becomes 8 at qty 4. A
     * quotient that does not terminate, such as 1 at qty 3 going to qty 2, is rounded to
     * DECIMAL128. Item quantities are truncated to int.
     */
    private void refreshQtyAddOn(BigDecimal oldQty, BigDecimal newQty) {
        for (Saled s : saledAddOnList) {
            s.setQty(s.getQty().multiply(newQty).divide(oldQty, MathContext.DECIMAL128));
        }

        for (Item item : selectedItemList) {
            item.setItemqty(new BigDecimal(item.getItemqty()).multiply(newQty).divide(oldQty, MathContext.DECIMAL128).intValue());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItem(List<Saled> mSaledList) {
    }

    @Override
    public void onDeleteItem(Saled deletedSaled) {

    }

    @Override
    public void onFinishItem(Item mItem) {

    }

    /**
     * Called by the privilege prompt when it passes; the matching field stays unlocked for the
     * rest of this dialog's life.
     */
    @Override
    public void onSuccess(String action, String data) {
        dialogPrivilage.dismiss();
        isDialogShow = false;
        if (action.equals("PRICE_EDIT")) {
            isEditPrice = true;
            mEtHarga.setFocusable(true);
        }
        if (action.equals("DISC")) {
            isEditDisc = true;
            mEtDiskon.setFocusable(true);
        }
    }

    /**
     * Because isDialogShow is shared with the add-on picker, no prompt opens while the picker is
     * showing.
     */
    private void showDialogPrivilage(String privilege) {
        if (!isDialogShow) {
            dialogPrivilage = new PrivilegeDialogFragment();
            dialogPrivilage.setValue(null, privilege, this);
            if (!dialogPrivilage.isVisible()) {
                dialogPrivilage.show(getActivity().getSupportFragmentManager(), "Tes");
            }
            isDialogShow = true;
        }
    }

    /**
     * Lists add-on Items with their qty per unit of the line. itemQty is the divisor, so it must
     * be non-zero when rows bind, because BigDecimal.divide throws on zero.
     */
    class ToppingAdapter extends RecyclerView.Adapter<ToppingAdapter.ViewHolder> {

        List<Item> mItemList = new ArrayList<>();

        BigDecimal itemQty = BigDecimal.ZERO;

        @NonNull
        @Override
        public ToppingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_detailorder_topping, parent, false);
            ButterKnife.bind(this, v);

            return new ToppingAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ToppingAdapter.ViewHolder holder, int position) {
            Item item = mItemList.get(position);
            holder.mTvName.setText(item.getTitle());
            // Shows the per-unit qty, truncated to a whole number. For example, 6 at item qty 3
            // shows 2.
            holder.mTvQty.setText(new BigDecimal(item.getItemqty()).divide(itemQty, 0, RoundingMode.DOWN) + "");
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteSaledAddon(item);
                }
            });

        }

        /**
         * Posts a delete event for each add-on line whose item id matches and removes those lines
         * in a second loop, so saledAddOnList is not changed while it is being iterated. item is
         * the same object in mItemList and selectedItemList, since generate copies references.
         */
        private void deleteSaledAddon(Item item) {
            List<Saled> saledList = new ArrayList<>();

            for (Saled s : saledAddOnList) {
                if (s.getIditem().equals(item.getId())) {
                    EventBus.getDefault().post(new DeleteItemAddOnInvoiceEvent(mSaled, s));
                    saledList.add(s);
                }
            }

            for (Saled s : saledList) {
                saledAddOnList.remove(s);
            }

            selectedItemList.remove(item);
            mItemList.remove(item);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        public List<Item> getItemList() {
            return mItemList;
        }

        /**
         * Swaps in a new list instead of clearing the old one, so a list returned earlier by
         * getItemList keeps its items.
         */
        public void clearList() {
            mItemList = new ArrayList<>();
            itemQty = BigDecimal.ZERO;
        }

        /**
         * Copies the references into the adapter's own list, so adding to or removing from
         * selectedItem later does not show until generate runs again.
         */
        public void generate(List<Item> selectedItem, BigDecimal qty) {

            mItemList.clear();
            mItemList.addAll(selectedItem);

            this.itemQty = qty;

            notifyDataSetChanged();
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor and cleared by the matching
         * unbind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_detailorder_topping_tvName)
            TextView mTvName;

            @BindView(R.id.item_detailorder_topping_tvQty)
            TextView mTvQty;

            @BindView(R.id.item_detailorder_topping_tvPrice)
            TextView mTvPrice;

            @BindView(R.id.item_detailorder_topping_ivDelete)
            ImageView mIvDelete;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }

}
