/*
 * Dialog builder for entering a discount on the whole current sale. The discount is either a
 * percentage limited to 0–100 or a Rupiah amount limited to 13 characters. The constructor
 * inflates a landscape or portrait layout, finds the views and attaches listeners. build(Context)
 * then picks the starting mode and value before building the dialog. Tapping the two icons
 * switches mode and records the choice in default shared preferences under discSymbolTemp: "%" for
 * percent, "0" for Rupiah. Call build(Context), not the inherited build(), to get this setup.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.PromoDao;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.InputFilterMinMax;
import com.galdenix.bee.bpmc.ui.custom.NumberFormatEdittext;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.util.Utils;

import java.math.BigDecimal;

public class DiskonMasterDialogBuilder extends MaterialDialog.Builder implements View.OnClickListener {
    private EditText mEtDiskon;
    private TextView mTvNama, mTvDiscSymbol;
    private ImageView mIvPercen, mIvRupiah;
    private Activity activity;
    private BigDecimal mDisc;
    private InvoiceListP mInvoiceListP;

    public DiskonMasterDialogBuilder(Activity activity, InvoiceListP invoiceListP) {
        super(activity);
        this.activity = activity;
        this.mInvoiceListP = invoiceListP;
        initViews();
        initListeners();
    }

    /**
     * If the sale master's discexp is null or empty, the dialog opens in percent mode at "0" and
     * discSymbolTemp is reset to "%". With a HEADER promo, "10%" gives percent mode with value
     * "10", and "5000" gives symbol "0", so Rupiah mode with "5000". Without such a promo, the
     * saved discSymbol and discVal are used. A stored symbol other than "", "%" or "0" leaves the
     * mode unchanged but still sets the value.
     */
    public MaterialDialog build(Context context) {
        String discSymbol = "";
        String discval = "0";
        String discexp = InvoiceListP.getInstance().getSaleTrans().getMaster().getDiscexp();


        if (discexp != null && !discexp.isEmpty()) {
            if (!checkPromoApplied()) {
                discSymbol = PreferenceManager.getDefaultSharedPreferences(context).getString("discSymbol", "");
                discval = PreferenceManager.getDefaultSharedPreferences(context).getString("discVal", "0");
            } else {
                discSymbol = (discexp != null && discexp.contains("%")) ? "%" : "0";
                discval = (discexp != null) ? discexp.replace("%", "") : "0"; // remove % from discexp
            }
        }

        if (discSymbol.equals("")) {
            mTvDiscSymbol.setText("%");
            doPercen();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discSymbolTemp", "%").apply();
        } else if (discSymbol.equals("%")) {
            doPercen();
            mTvDiscSymbol.setText("%");
        } else if (discSymbol.equals("0")) {
            doRupiah();
            mTvDiscSymbol.setText("Rp");
        }

        // This must run after doPercen or doRupiah, because both reset the field to "0" and
        // replace its filters; setting the value earlier would be overwritten.
        mEtDiskon.setText("" + discval);
        return super.build();
    }

    private void initViews() {
        if (Utils.getScreenResolution(activity).equals("Landscape")) {
            // Passing true wraps the layout in a scroll view. customView() also sets the inherited
            // customView field that the lookups below read, so it must run first.
            this.customView(R.layout.dialog_editdiskonmaster, true);
        } else {
            this.customView(R.layout.dialog_editdiskonmaster_p, true);
        }

        mTvNama = customView.findViewById(R.id.dialog_editdiskonMaster_tvName);
        mTvDiscSymbol = customView.findViewById(R.id.dialog_editdiskonMaster_tvDiscSymbol);
        mEtDiskon = customView.findViewById(R.id.dialog_editdiskonMaster_etDiskon);
        mIvPercen = customView.findViewById(R.id.dialog_editDiskonMaster_ivPercentage);
        mIvRupiah = customView.findViewById(R.id.dialog_editdiskonMaster_ivRupiah);

        // Button presses will not close the dialog by themselves; whoever handles a button has to
        // dismiss the dialog.
        this.autoDismiss(false);

    }

    private void initListeners() {
        mIvPercen.setOnClickListener(this);
        mIvRupiah.setOnClickListener(this);

        mEtDiskon.addTextChangedListener(new NumberFormatEdittext(mEtDiskon));
        mEtDiskon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Turns on select-all-on-focus at touch time. Returning false lets the field go on
                // with its normal touch handling.
                mEtDiskon.setSelectAllOnFocus(true);
                return false;
            }
        });
        mEtDiskon.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is set back to "0", so it is never blank. That setText fires
                // afterTextChanged again, but the length is then 1, so it does not loop.
                if (editable.length() == 0) {
                    mEtDiskon.setText("0");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


    }

    /**
     * Returns true only when the sale's "MIN" promo has a promo record whose offertype is
     * "HEADER". Any exception, such as a missing promo returning null, gives false.
     */
    private boolean checkPromoApplied() {
        try {
            SalePromo promo = mInvoiceListP.getSaleTrans().findSalePromo("MIN");
            String promoType = PromoDao.getInstance().getById(promo.getPromoid()).getOffertype();
            if (promoType.equals("HEADER")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public void onClick(View view) {
        // Compares by identity against the two icons, so clicks from any other view do nothing.
        if (view == mIvRupiah) {
            doRupiah();
            reqFocusDiskon();
            // "0" is the Rupiah code, the same one build() reads from discSymbol.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discSymbolTemp", "0").apply();
        } else if (view == mIvPercen) {
            doPercen();
            reqFocusDiskon();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discSymbolTemp", "%").apply();
        }
    }

    private void doRupiah() {
        mTvDiscSymbol.setText("Rp");
        mEtDiskon.setText("0");
        InputFilter[] filterArray = new InputFilter[1];
        // setFilters replaces the whole array, so this drops the 0–100 percent filter and keeps
        // only a 13-character length limit.
        filterArray[0] = new InputFilter.LengthFilter(13);
        mEtDiskon.setFilters(filterArray);

        mIvPercen.setImageDrawable(activity.getResources().getDrawable(R.drawable.bpm_img_discgrey));
        mIvRupiah.setImageDrawable(activity.getResources().getDrawable(R.drawable.bpm_img_rp));
    }

    private void doPercen() {
        mTvDiscSymbol.setText("%");
        mEtDiskon.setText("0");
        // Replaces the Rupiah length filter with a 0–100 range filter.
        mEtDiskon.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        mIvPercen.setImageDrawable(activity.getResources().getDrawable(R.drawable.bpm_img_discount));
        mIvRupiah.setImageDrawable(activity.getResources().getDrawable(R.drawable.bpm_img_rpgrey));
    }

    /**
     * Focuses the field, selects all of it and shows the soft keyboard, so the next key pressed
     * replaces the old value.
     */
    private void reqFocusDiskon() {
        mEtDiskon.requestFocus();
        mEtDiskon.selectAll();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtDiskon, InputMethodManager.SHOW_IMPLICIT);
    }

}
