/*
 * Builds a MaterialDialog for entering a cash amount and a description, showing an operator and a
 * date. The constructor inflates the custom layout, looks up its views and attaches a watcher to
 * the amount field; build(Sale) then writes the sale's operator name and builds the dialog. Auto
 * dismiss is turned off, so MaterialDialog's own buttons do not close it.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.NumberFormatEdittext;
import com.galdenix.bee.bpmc.util.Currency;

import java.math.BigDecimal;

public class AddKasDialogBuilder extends MaterialDialog.Builder implements View.OnClickListener {

    private TextView mTvOperator;
    private TextView mTvTanggal;

    private EditText mEtJmlUang;
    private EditText mEtDeskripsi;

    private Button mBtnBatal, mBtnTambah;

    private BigDecimal mJmlUang;
    private String mDeskripsi;

    public AddKasDialogBuilder(Context context) {
        super(context);
        initViews();
        initListeners();
    }

    public MaterialDialog build(Sale sale){
        String amount = Currency.formatDefCurrency(mJmlUang);

        mTvOperator.setText(sale.getOprName());
        return super.build();
    }

    public void initViews(){
        // The custom view must be set first: the lookups below read this.customView, the inflated
        // layout, which the true flag wraps in a scroll view.
        customView(R.layout.dialog_addkas,true);
        mTvOperator = (TextView) this.customView.findViewById(R.id.dialog_addrekapkas_tvOperator);
        mTvTanggal = (TextView) this.customView.findViewById(R.id.dialog_addrekapkas_tvTanggal);
        mEtJmlUang = (EditText) this.customView.findViewById(R.id.dialog_addrekapkas_etTotalUang);
        mEtDeskripsi = (EditText) this.customView.findViewById(R.id.dialog_addrekapkas_etDeskripsi);
        mBtnBatal = (Button) this.customView.findViewById(R.id.dialog_addrekapkas_btnBatal);
        mBtnTambah= (Button) this.customView.findViewById(R.id.dialog_addrekapkas_btnTambah);
        this.autoDismiss(false);
    }

    private void initListeners() {
        // The watcher is given the amount field itself, so it can act on that field while the user
        // types.
        mEtJmlUang.addTextChangedListener(new NumberFormatEdittext(mEtJmlUang));
    }

    @Override
    public void onClick(View v) {

    }
}
