/*
 * Edits one sale line of the current invoice: its price, quantity, fixed-amount or percentage
 * discount, and the add-on items attached to it. The line and its business partner arrive through
 * a sticky event that is delivered when the screen registers with the event bus, and the shared
 * transaction comes from the invoice presenter singleton. Changes stay in working fields and
 * copied item lists until Next validates them, writes them onto the line and posts edit and add-on
 * events for the invoice to apply. If the logged-in user lacks the privilege, price and discount
 * editing first asks for a six-character operator PIN. Leaving without saving merges back the
 * add-on list captured on entry.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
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
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.listener.AddonDialogListener;
import com.galdenix.bee.bpmc.regevent.DeleteItemAddOnInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.DeleteItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.DetailOrderEvent;
import com.galdenix.bee.bpmc.regevent.DiskonMasterEvent;
import com.galdenix.bee.bpmc.regevent.EditItemInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.ItemAddOnEvent;
import com.galdenix.bee.bpmc.regevent.PrivilegeEvent;
import com.galdenix.bee.bpmc.ui.config.PrivilegeConfig;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.custom.InputFilterMinMax;
import com.galdenix.bee.bpmc.ui.custom.NumberFormatEdittext;
import com.galdenix.bee.bpmc.ui.dialog.AddOnDialogFragment;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.PrivilegeDialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.util.Currency;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * It also receives the add-on bottom sheet's results through AddonDialogListener.
 */
public class DetailOrderActivity_p extends BAppCompatActivity implements AddonDialogListener {
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;

    @BindView(R.id.activity_detail_order_p_tvName)
    TextView mTvName;

    @BindView(R.id.activity_detail_order_p_etHarga)
    EditText mEtHarga;

    @BindView(R.id.activity_detail_order_p_etHargaPajak)
    EditText mEtHargaPajak;

    @BindView(R.id.activity_detail_order_p_etDiskon)
    EditText mEtDisc;

    @BindView(R.id.activity_detail_order_p_etQty)
    EditText mEtQty;

    @BindView(R.id.activity_detail_order_p_etNote)
    EditText mEtNote;

    @BindView(R.id.activity_detail_order_p_ivPercent)
    ImageView mIvPercent;

    @BindView(R.id.activity_detail_order_p_ivRupiah)
    ImageView mIvRupiah;

    @BindView(R.id.activity_detail_order_p_tvDiscSymbol)
    TextView mTvDiscSymbol;

    @BindView(R.id.activity_detail_order_p_btnAddon)
    Button mBtnAddon;

    @BindView(R.id.activity_detail_order_p_rvAddon)
    RecyclerView mRvAddon;

    /**
     * These two views belong to the privilege PIN dialog content, and the title text decides which
     * privilege a typed PIN is checked against.
     */
    @BindView(R.id.dialog_privilege_tvTitle2)
    TextView mTvTitlePrivilege;

    @BindView(R.id.dialog_privilege_etPin)
    TextView mEtPin;

    @BindView(R.id.activity_detail_order_p_rlContent)
    RelativeLayout mRlContent;

    /**
     * The store-wide discount value and symbol come from default preferences, and reloadDiscMaster
     * posts them again after the line changes.
     */
    private String mDiscMasterVal;
    private String mDiscMasterSymbol;
    /**
     * The shared invoice transaction from the presenter; its detail list and add-on details are
     * read here.
     */
    private SaleTrans mSaleTrans;
    /**
     * The line being edited. The sticky DetailOrderEvent sets it before initViews reads it. It is
     * compared by reference in the subtotal loop and with equals when add-ons are matched.
     */
    private Saled mSaled;
    private Bp mBp;

    /**
     * The working quantity. refreshQtyAddOn must run with the old value before this field is
     * replaced, because add-on quantities are scaled by it.
     */
    private BigDecimal mQty;
    private BigDecimal mPrice;
    private BigDecimal mDisc;

    private DialogFragment bottomDialog;
    /**
     * Blocks a second add-on sheet until onFinish or onCancel resets the flag.
     */
    boolean dialogShowing = false;
    private AddonAdapter adapter;

    /**
     * The live add-on sale lines of this item, rescaled in place on every quantity change.
     */
    private List<Saled> saledAddOnList = new ArrayList<>();
    /**
     * Copies of the add-ons as they were on entry, merged back when the user leaves without
     * saving.
     */
    private List<Item> selectedFirstItemList = new ArrayList<>();
    /**
     * Working copies that quantity changes rescale and the add-on sheet's result replaces; they
     * are merged onto the line on Next.
     */
    private List<Item> selectedItemList = new ArrayList<>();

    /**
     * Whether the logged-in user may edit the price or discount without entering a PIN.
     */
    private Boolean mEditPrice = false;
    private Boolean mEditDisc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_order_p);
        ButterKnife.bind(this);

        // Registering after bind and before initViews matters: the sticky DetailOrderEvent is
        // delivered during register and fills mSaled and mBp, which initViews dereferences.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        mEditPrice = PrivilegeConfig.getInstance().hasAccess("845005", "PRICE_EDIT");
        mEditDisc = PrivilegeConfig.getInstance().hasAccess("845005", "DISC");

        // Empty strings mean no store discount, which reloadDiscMaster treats as nothing to post.
        mDiscMasterVal = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("discVal", "");
        mDiscMasterSymbol = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("discSymbol", "");

        mSaleTrans = InvoiceListP.getInstance().getSaleTrans();

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // mSaled must already be set by the sticky event at this point.
        getSupportActionBar().setTitle("Detail Order " + mSaled.getName());

        mQty = mSaled.getQty();
        mPrice = mSaled.getListprice();
        mDisc = mSaled.getDisc();

        mTvName.setText(mSaled.getName());
        mEtHarga.setText(Currency.formatDefCurrency(mPrice));
        // The tax-inclusive price is shown as well; a price of 10000 with a tax amount of 1000
        // shows 11000, formatted.
        mEtHargaPajak.setText(Currency.formatDefCurrency(mPrice.add(mSaled.getTaxamt())));
        mEtQty.setText(mQty.toString());

        // The mode is chosen before the discount text is written, because setRupiah and
        // setPercentage reset the field to 0.
        if (!mSaled.getDiscexp().contains("%")) {
            setRupiah();
        } else {
            setPercentage();
        }
        mEtDisc.setText(Currency.formatDefCurrency(mDisc));
        mTvDiscSymbol.setText(mSaled.getDiscexp().contains("%") ? "%" : "Rp");

        mRvAddon.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddonAdapter(this);

        // Each add-on detail whose parent equals this line adds its live sale line and two
        // separate item copies, with the sale quantity truncated to int. The working list can
        // therefore change without altering the entry snapshot.
        saledAddOnList.clear();
        if (mSaleTrans.getAddOnTrans() != null) {
            for (SaleAddOnD addOnDetail : mSaleTrans.getAddOnTrans().getListDetail()) {
                if (addOnDetail.getUp_saled().equals(mSaled)) {
                    saledAddOnList.add(addOnDetail.getSaled());
                    Item item = createItemTemp(addOnDetail.getSaled().getItem());
                    item.setItemqty(addOnDetail.getSaled().getQty().intValue());
                    selectedFirstItemList.add(createItemTemp(item));
                    selectedItemList.add(createItemTemp(item));
                }
            }
        }
        // The parent quantity goes to the adapter so the rows show per-unit add-on counts.
        adapter.generate(selectedItemList, mQty);
        mRvAddon.setAdapter(adapter);

        // The add-on button is shown only when checkAddon reports true for the line's item.
        mBtnAddon.setVisibility(ItemAddOnDao.getItemAddOnDao().
                checkAddon(mSaled.getItem()) ? View.VISIBLE : View.GONE);

        mTvDiscSymbol.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Changing the symbol swaps the input limits: percentage accepts 0 to 100 through
                // InputFilterMinMax, and rupiah only caps the length at 13 characters.
                if (charSequence.toString().equalsIgnoreCase("%")) {
                    mEtDisc.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
                } else if (charSequence.toString().equalsIgnoreCase("Rp")) {
                    mEtDisc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Both money fields get NumberFormatEdittext formatting, which is why doNext strips or
        // parses grouping characters before building BigDecimals.
        mEtHarga.addTextChangedListener(new NumberFormatEdittext(mEtHarga));
        mEtDisc.addTextChangedListener(new NumberFormatEdittext(mEtDisc));

        mEtHarga.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without the privilege, touching the price opens the PIN dialog and hides the
                // content after 500 ms. Returning false lets the touch still reach the field.
                if (mEditPrice == false) {
                    hideSoftKeyboard(DetailOrderActivity_p.this);
                    mTvTitlePrivilege.setText("PRICE_EDIT");
                    PrivilegeDialogBuilder.getInstance().showDialog(DetailOrderActivity_p.this, mRlContent);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRlContent.setVisibility(View.GONE);
                        }
                    }, 500);
                }
                return false;
            }
        });

        mEtDisc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The same gate applies to the discount field, except that the keyboard is hidden
                // after the dialog is shown rather than before.
                if (mEditDisc == false) {
                    mTvTitlePrivilege.setText("DISC");
                    PrivilegeDialogBuilder.getInstance().showDialog(DetailOrderActivity_p.this, mRlContent);
                    hideSoftKeyboard(DetailOrderActivity_p.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRlContent.setVisibility(View.GONE);
                        }
                    }, 500);
                }
                return false;
            }
        });

        mEtDisc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied discount becomes 0, which keeps doNext out of its empty-field branch.
                // The nested change leaves a length of 1, so it doesn't recurse again.
                if (editable.length() == 0) {
                    mEtDisc.setText("0");
                }
            }
        });

        mEtPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check runs only when exactly six characters are typed, and the dialog title
                // decides whether PRICE_EDIT or DISC is verified.
                if (mEtPin.length() == 6) {
                    try {
                        if (mTvTitlePrivilege.getText().toString().equals("PRICE_EDIT")) {
                            List<Operator> operator = new ArrayList<>();

                            try {
                                // A database error is only logged and leaves the list empty, so it
                                // is reported as an invalid user.
                                operator = OperatorDao.getOperatorDao().getOperatorPin(mEtPin.getText().toString());
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                            if (operator.size() == 0) {
                                PrivilegeDialogBuilder.getInstance().onFailedPermission();
                                Toast.makeText(DetailOrderActivity_p.this, "User tidak Valid...", Toast.LENGTH_SHORT).show();
                            } else {
                                // The first matching operator's cloud login is checked. On success
                                // the PIN field is hidden, and one second later the grant event,
                                // toast, dialog close and content reveal follow.
                                Operator pinOperator = operator.get(0);
                                if (PrivilegeConfig.getInstance().hasAccess("845005", "PRICE_EDIT", pinOperator.getCloudLogin())) {
                                    mEtPin.setVisibility(View.GONE);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new PrivilegeEvent(true, "PRICE_EDIT"));
                                            Toast.makeText(DetailOrderActivity_p.this, "Perizinan Berhasil!", Toast.LENGTH_SHORT).show();
                                            PrivilegeDialogBuilder.getInstance().onBackPressed();
                                            mRlContent.setVisibility(View.VISIBLE);
                                        }
                                    }, 1000);
                                } else {
                                    // A refusal is posted as a PrivilegeEvent with false before
                                    // the dialog reports the failure.
                                    EventBus.getDefault().post(new PrivilegeEvent(false, "PRICE_EDIT"));
                                    PrivilegeDialogBuilder.getInstance().onFailedPermission();
                                    Toast.makeText(DetailOrderActivity_p.this, "Perizinan Gagal!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (mTvTitlePrivilege.getText().toString().equals("DISC")) {
                            // Same flow as above, checked against the DISC privilege.
                            List<Operator> operator = new ArrayList<>();

                            try {
                                operator = OperatorDao.getOperatorDao().getOperatorPin(mEtPin.getText().toString());
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                            if (operator.size() == 0) {
                                PrivilegeDialogBuilder.getInstance().onFailedPermission();
                                Toast.makeText(DetailOrderActivity_p.this, "User tidak Valid...", Toast.LENGTH_SHORT).show();
                            } else {
                                Operator pinOperator = operator.get(0);
                                if (PrivilegeConfig.getInstance().hasAccess("845005", "DISC", pinOperator.getCloudLogin())) {
                                    mEtPin.setVisibility(View.GONE);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new PrivilegeEvent(true, "DISC"));
                                            Toast.makeText(DetailOrderActivity_p.this, "Perizinan Berhasil!", Toast.LENGTH_SHORT).show();
                                            PrivilegeDialogBuilder.getInstance().onBackPressed();
                                            mRlContent.setVisibility(View.VISIBLE);
                                        }
                                    }, 1000);
                                } else {
                                    EventBus.getDefault().post(new PrivilegeEvent(false, "DISC"));
                                    PrivilegeDialogBuilder.getInstance().onFailedPermission();
                                    Toast.makeText(DetailOrderActivity_p.this, "Perizinan Gagal!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * The subscription is sticky, so the line posted before this screen started is delivered at
     * register time; onDestroy removes all sticky events afterwards.
     */
    @Subscribe(sticky = true)
    public void onEvent(DetailOrderEvent e) {
        this.mSaled = e.getSaled();
        this.mBp = e.getmBp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button goes through the same unsaved-data confirmation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.activity_detail_order_p_btnAddon)
    public void doAddon() {
        if (!dialogShowing) {
            if (mEtQty.getText().toString().equals("0") || mEtQty.getText().toString().isEmpty()) {
                DialogBuilder.showInfoDialog(this, "", "Qty tidak boleh kosong!");
            } else {
                // The typed quantity is synced and written to the line first, so the sheet
                // receives the current quantity together with the working add-on list and this
                // activity as its listener.
                syncTypedQty();
                mSaled.setQty(mQty);
                bottomDialog = new AddOnDialogFragment();
                ((AddOnDialogFragment) bottomDialog).generateEdit(mBp, mSaled.getItem(), mQty, mSaled, selectedItemList, this);
                bottomDialog.show(getSupportFragmentManager(), bottomDialog.getTag());
                dialogShowing = true;
            }
        }

    }

    @OnClick(R.id.activity_detail_order_p_btnDelete)
    public void doDelete() {
        final MaterialDialog md2 = DialogBuilder.showYesNoDialog(
                this,
                "Informasi",
                "Apakah anda yakin akan menghapus item ini?"
        );

        // Confirming removes the add-on lines and the line itself, posts the store discount again
        // for the remaining lines and closes the screen.
        md2.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                deleteItemAddon();
                reloadDiscMaster();
                finish();
            }
        });

        md2.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                md2.dismiss();
            }
        });

        md2.show();
    }

    @OnClick(R.id.activity_detail_order_p_ivRupiah)
    public void doRupiah() {
        setRupiah();
        reqFocusDiskon();
    }

    /**
     * Switching mode resets the discount to 0, so a value from the other mode, such as 5000
     * rupiah, is not carried over as a percentage. Select-all on focus is turned on only for users
     * with the discount privilege.
     */
    private void setRupiah() {
        mTvDiscSymbol.setText("Rp");
        mEtDisc.setText("0");
        mEtDisc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});

        if (mEditDisc) {
            mEtDisc.setSelectAllOnFocus(true);
        }

        mIvPercent.setImageDrawable(getResources().getDrawable(R.drawable.bpm_img_discgrey));
        mIvRupiah.setImageDrawable(getResources().getDrawable(R.drawable.bpm_img_rp));
    }

    @OnClick(R.id.activity_detail_order_p_ivPercent)
    public void doPercent() {
        setPercentage();
        reqFocusDiskon();
    }

    private void setPercentage() {
        mTvDiscSymbol.setText("%");
        mEtDisc.setText("0");
        mEtDisc.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});

        if (mEditDisc) {
            mEtDisc.setSelectAllOnFocus(true);
        }

        mIvPercent.setImageDrawable(getResources().getDrawable(R.drawable.bpm_img_discount));
        mIvRupiah.setImageDrawable(getResources().getDrawable(R.drawable.bpm_img_rpgrey));
    }

    /**
     * Focuses the discount field with its text selected and asks for the soft keyboard, so the
     * next keystroke replaces the 0.
     */
    private void reqFocusDiskon() {
        mEtDisc.requestFocus();
        mEtDisc.selectAll();
        InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(mEtDisc, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick(R.id.activity_detail_order_p_btnNext)
    public void doNext() {
        if (mEtHarga.getText().toString().isEmpty()) {
            DialogBuilder.showInfoDialog(this, "", "Harga tidak boleh kosong!");
        } else if (mEtQty.getText().toString().equals("0") || mEtQty.getText().toString().isEmpty()) {
            DialogBuilder.showInfoDialog(this, "", "Qty tidak boleh kosong!");
        } else {
            // Add-ons are rescaled from the old quantity before mQty is replaced, even when later
            // checks stop the save.
            BigDecimal newQty = new BigDecimal(mEtQty.getText().toString());
            refreshQtyAddOn(mQty, newQty);
            mQty = newQty;
            // Commas and the other listed symbols are stripped but the dot is kept, so 15,000
            // becomes 15000 and 12.50 stays a decimal.
            BigDecimal listprice = new BigDecimal(mEtHarga.getText().toString().replaceAll("[(),*#!?/|:;'<>@$%&^=]", ""));
            BigDecimal disc = BigDecimal.ZERO;
            BigDecimal discamt = BigDecimal.ZERO;
            String discExp = "";
            boolean isItemDiscMoreThanPrice = false;

            if (!mEtDisc.getText().toString().isEmpty()) {
                // Percentage
                if (mTvDiscSymbol.getText().toString().equalsIgnoreCase("%")) {
                    // The percent and the amount are both rounded up to 2 places. A price of 15000
                    // at 10 gives 1500.00, and at 12.345 gives 12.35 percent and 1852.50, while
                    // discExp keeps only the integer part, 12%.
                    BigDecimal discPercent = new BigDecimal(mEtDisc.getText().toString()).setScale(2, RoundingMode.UP);
                    discamt = listprice.multiply(discPercent).divide(new BigDecimal(100)).setScale(2, RoundingMode.UP);

                    disc = discPercent;
                    discExp = discPercent.intValue() + "%";

                    // Rupiah
                } else if (mTvDiscSymbol.getText().toString().equalsIgnoreCase("Rp")) {
                    try {
                        // Rupiah text is parsed with US grouping, so 1,500 becomes 1500. A parse
                        // failure is logged and leaves disc at zero.
                        DecimalFormat formt = (DecimalFormat) NumberFormat.getInstance(new Locale("en", "US"));
                        formt.setParseBigDecimal(true);
                        disc = (BigDecimal) formt.parse(mEtDisc.getText().toString());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // set disc item if not greater than list price
                    if (disc.compareTo(listprice) <= 0) {
                        // A zero discount gives a zero amount that carries the scale of the price.
                        if (disc.signum() == 0) {
                            discamt = listprice.multiply(BigDecimal.ZERO);
                        } else {
                            discamt = disc;
                        }

                        discExp = disc.toString();
                    } else {
                        isItemDiscMoreThanPrice = true;
                    }

                    if (disc.compareTo(listprice) > 0) {
                        DialogBuilder.showInfoDialog(this, "", "Harga item tidak boleh kurang dari diskon!");
                    }

                } else {
                    // An unknown symbol or an empty field also blocks saving, but shows no
                    // message.
                    isItemDiscMoreThanPrice = true;
                }
            } else {
                isItemDiscMoreThanPrice = true;
            }

            // total of the other details plus this item after discount
            BigDecimal totalDetail = BigDecimal.ZERO;
            // Other lines are skipped by reference, so only this exact line object is replaced by
            // its new total.
            for (Saled s : mSaleTrans.getListDetail()) {
                if (s != mSaled) {
                    totalDetail = totalDetail.add(s.getSubtotal());
                }
            }

            // Example: other lines total 50000; price 15000, discount 1500 and quantity 2 give
            // 50000 + 13500 × 2 = 77000.
            BigDecimal totalTrans = totalDetail.add(listprice.subtract(discamt).multiply(mQty));
            boolean isGrandtotalMoreThanDiscTrans = false;

            // Only a fixed-amount invoice discount is compared, and saving stops when that amount
            // is larger than the new total.
            if (mSaleTrans.getMaster().getDiscexp() != null) {
                isGrandtotalMoreThanDiscTrans = !mSaleTrans.getMaster().getDiscexp().contains("%")
                        && mSaleTrans.getMaster().getDiscamt().compareTo(totalTrans) > 0;
            }

            if (isGrandtotalMoreThanDiscTrans) {
                DialogBuilder.showInfoDialog(this, "", "Total harga item tidak boleh kurang dari diskon nota!");
            }


            // Save order: write the line, post the edit, post the store discount again, then
            // replace the add-on lines and close.
            if (!isItemDiscMoreThanPrice && !isGrandtotalMoreThanDiscTrans) {
                setSaled(listprice, disc, discamt, discExp);
                EventBus.getDefault().post(new EditItemInvoiceEvent(mSaled));

                reloadDiscMaster();
                mergeAddOnDetailOrder(selectedItemList, mSaled);
                finish();

            }
        }
    }

    /**
     * Writes the validated values onto the shared line object itself, before the edit event is
     * posted.
     */
    private void setSaled(BigDecimal listPrice, BigDecimal disc, BigDecimal discamt, String discexp) {
        mSaled.setQty(mQty);
        mSaled.setListprice(listPrice);
        mSaled.setDisc(disc);
        mSaled.setDiscamt(discamt);
        mSaled.setDiscexp(discexp);
    }

    public void reloadDiscMaster() {
        // The master discount is posted again for every line only when the minimum-amount promo is
        // not applied and the stored value is neither empty nor "0".
        Boolean isPromoAdded = !InvoiceListP.getInstance().checkPromoMinAmtApplied() && !mDiscMasterVal.isEmpty() && !mDiscMasterVal.equals("0");

        if (isPromoAdded) {
            // Each detail line gets its own event, with the stored value parsed as a BigDecimal
            // and a zero last argument.
            for (Saled saled : mSaleTrans.getListDetail()) {
                Item item = saled.getItem();
                EventBus.getDefault().post(new DiskonMasterEvent(
                        item,
                        new BigDecimal(mDiscMasterVal),
                        mDiscMasterSymbol,
                        BigDecimal.ZERO));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All sticky events are cleared, not only DetailOrderEvent, so a later screen won't
        // receive this line again.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFinish(Saled saled, Item item, List<Item> list, BigDecimal mTotalQty) {
        // The sheet's list replaces the working list completely, and the entry snapshot stays
        // untouched for backing out.
        this.selectedItemList = list;
        refreshListAddon();

        // bottomDialog is set in doAddon, which must have run before this callback.
        bottomDialog.dismiss();
        dialogShowing = false;
    }

    @Override
    public void onDeleteItem(Saled saled) {

    }

    @Override
    public void onFinishItem(Item item) {

    }

    /**
     * Replaces all add-on lines of upSaled with itemList. The old lines are collected first and deleted
     * after the loop, so the detail list is not being iterated while the delete events are
     * handled. The new ones are posted next, and then the transaction merges the add-ons. Any
     * failure is only logged, and the caller still finishes.
     */
    private void mergeAddOnDetailOrder(List<Item> itemList, Saled upSaled) {
        try {
            List<Saled> saled = new ArrayList<>();
            // Delete temp addon
            if (mSaleTrans.getAddOnTrans() != null) {
                for (SaleAddOnD addOnDetail : mSaleTrans.getAddOnTrans().getListDetail()) {
                    if (addOnDetail.getUp_saled().equals(upSaled)) {
                        saled.add(addOnDetail.getSaled());
                    }
                }
            }

            for (Saled detail : saled) {
                EventBus.getDefault().post(new DeleteItemAddOnInvoiceEvent(
                        upSaled, detail
                ));
            }

            // Adding New item addon
            EventBus.getDefault().post(new ItemAddOnEvent(upSaled, itemList, false));

            if (InvoiceListP.getInstance().getSaleTrans().getAddOnTrans() != null) {
                InvoiceListP.getInstance().getSaleTrans().mergeAddon();
            }

            InvoiceListP.getInstance().getSaleTrans().mergeItemAddon();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @OnClick(R.id.activity_detail_order_p_btnPlus)
    public void doPlusQty() {
        // The typed quantity becomes the base first, so typing 5 and pressing plus gives 6, and
        // add-ons scale from 5 to 6.
        syncTypedQty();
        refreshQtyAddOn(mQty, mQty.add(BigDecimal.ONE));

        mQty = mQty.add(BigDecimal.ONE);
        mEtQty.setText(mQty.toString());

    }

    @OnClick(R.id.activity_detail_order_p_btnMinus)
    public void doMinusQty() {
        syncTypedQty();
        // At quantity 1, minus asks to delete the line instead of going to 0.
        if (mQty.compareTo(BigDecimal.ONE) > 0) {
            refreshQtyAddOn(mQty, mQty.subtract(BigDecimal.ONE));

            mQty = mQty.subtract(BigDecimal.ONE);
            mEtQty.setText(mQty.toString());
        } else {
            doDelete();
        }
    }

    @Override
    public void onCancel() {
        // Cancelling leaves the working add-on list as it was.
        bottomDialog.dismiss();
        dialogShowing = false;
    }

    /**
     * Adopts the typed quantity only when it is positive. Empty, zero or negative text leaves mQty
     * and the add-ons unchanged.
     */
    private void syncTypedQty() {
        String text = mEtQty.getText().toString();
        if (!text.isEmpty()) {
            BigDecimal typedQty = new BigDecimal(text);
            if (typedQty.signum() > 0) {
                refreshQtyAddOn(mQty, typedQty);
                mQty = typedQty;
            }
        }
    }

    /**
     * Finds the invoice lines equal to this line's add-on sale lines, posts a delete for each once
     * the loops end, then deletes the line itself. The line is deleted even when it has no
     * add-ons.
     */
    private void deleteItemAddon() {
        if (ItemAddOnDao.getItemAddOnDao().
                checkAddon(mSaled.getItem())) {
            List<Saled> saledAddOn = new ArrayList<>();

            if (ItemAddOnDao.getItemAddOnDao().
                    checkAddon(mSaled.getItem())) {

                if (mSaleTrans.getAddOnTrans() != null) {
                    for (SaleAddOnD addOnDetail : mSaleTrans.getAddOnTrans().getListDetail()) {
                        if (addOnDetail.getUp_saled().equals(mSaled)) {

                            for (Saled saled : mSaleTrans.getListDetail()) {
                                if (saled.equals(addOnDetail.getSaled())) {
                                    saledAddOn.add(saled);
                                }
                            }
                        }
                    }

                    for (Saled saled : saledAddOn) {
                        EventBus.getDefault().post(new DeleteItemInvoiceEvent(saled));
                    }
                }
            }
        }
        EventBus.getDefault().post(new DeleteItemInvoiceEvent(mSaled));
    }

    /**
     * Builds a fresh adapter each time, so it picks up the replaced list and the current quantity.
     */
    private void refreshListAddon() {
        mRvAddon.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddonAdapter(this);
        adapter.notifyDataSetChanged();
        adapter.generate(selectedItemList, mQty);
        mRvAddon.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps each add-on at the same per-unit ratio: an add-on at 4 on a parent of 2 becomes 6 when
     * the parent goes to 3. Item copies are truncated to int after scaling: 5 over 2 is 2.5, times
     * 3 is 7.5, stored as 7.
     */
    private void refreshQtyAddOn(BigDecimal oldQty, BigDecimal newQty) {
        for (Saled saled : saledAddOnList) {
            BigDecimal perUnitQty = saled.getQty().divide(oldQty);
            saled.setQty(perUnitQty.multiply(newQty));
        }
        for (Item items : selectedItemList) {
            BigDecimal itemQty = new BigDecimal(items.getItemqty());
            items.setItemqty(itemQty.divide(oldQty).multiply(newQty).intValue());
        }
    }

    @Override
    public void onBackPressed() {

        // Leaving asks for confirmation. Confirming merges back the add-ons captured on entry,
        // which discards the changes made in the sheet.
        final MaterialDialog md2 = DialogBuilder.showYesNoDialog(
                this,
                "Informasi",
                "Data belum tersimpan, apakah anda yakin akan keluar?"
        );

        md2.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                md2.dismiss();
            }
        });

        md2.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                mergeAddOnDetailOrder(selectedFirstItemList, mSaled);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        md2.show();
    }

    /**
     * Lists add-on items with their count per one unit of the parent line.
     */
    class AddonAdapter extends RecyclerView.Adapter<AddonAdapter.ViewHolder> {

        private List<Item> mItemList = new ArrayList<>();
        /**
         * The parent quantity, used as the divisor for each shown count.
         */
        private BigDecimal qtyItem = BigDecimal.ZERO;

        private Context mContext;

        public AddonAdapter(Context context) {
            this.mContext = context;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_addon_tvQty)
            TextView mTvQty;

            @BindView(R.id.item_addon_tvTitle)
            TextView mTvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_addon_rvcontent, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Item items = mItemList.get(position);
            holder.mTvTitle.setText(items.getTitle());
            // Integer division of the add-on's total quantity by the parent quantity: 6 with a
            // parent of 3 shows 2.
            holder.mTvQty.setText("" + items.getItemqty().intValue() / qtyItem.intValue());
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        /**
         * Copies the given list into the adapter's own, so a later replacement of the caller's
         * list needs another generate call.
         */
        public void generate(List<Item> itemsList, BigDecimal mQty) {
            this.mItemList.clear();
            this.mItemList.addAll(itemsList);
            this.qtyItem = mQty;
            this.notifyDataSetChanged();
        }

    }

    /**
     * Builds a new Item from the listed fields, so quantity changes on the copy don't touch the
     * source object. The copy is always set active, whatever the source's state.
     */
    private Item createItemTemp(Item item) {
        Item itemTemp = new Item();
        itemTemp.setId(item.getId());
        itemTemp.setCodeitem(item.getCodeitem());
        itemTemp.setIspos(item.getIspos());
        itemTemp.setItemgrpId(item.getItemgrpId());
        itemTemp.setType(item.getType());
        itemTemp.setFavorit(item.isFavorit());
        itemTemp.setLastSync(item.getLastSync());
        itemTemp.setPrice(item.getPrice());
        itemTemp.setTax(item.getTax());
        itemTemp.setTitle(item.getTitle());
        itemTemp.setItemqty(item.getItemqty());
        itemTemp.setActive(true);
        itemTemp.setPicpath(item.getPicpath());
        itemTemp.setSaleunit(item.getSaleunit());
        itemTemp.setStockqty(item.getStockqty());
        itemTemp.setVariant(item.isVariant());
        itemTemp.setTempUrl(item.getTempUrl());
        itemTemp.setBucket(item.getBucket());
        itemTemp.setObjkey(item.getObjkey());
        return itemTemp;
    }

    /**
     * Hides the keyboard using the window token of whichever view currently has focus.
     */
    public void  hideSoftKeyboard(Activity activity){
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }
}
