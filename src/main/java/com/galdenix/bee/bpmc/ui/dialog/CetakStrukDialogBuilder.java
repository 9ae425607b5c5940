/*
 * Builds a receipt dialog for one sale. The constructor inflates the layout and finds its views;
 * build(sale) must come after it because it writes into those views. build(sale) loads the sale's
 * line items into a list, shows a surcharge row only when the term type isn't "tunai", fills the
 * totals rounded to whole units and returns the built dialog. Each build call replaces the list
 * adapter.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.SaledDao;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.SaleCrcDao;
import com.galdenix.bee.bpmc.util.Currency;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CetakStrukDialogBuilder extends MaterialDialog.Builder {

  private Activity activity;

  private RecyclerView mRvContent;
  private TextView mTvDiskon;
  private TextView mTvGrandTotal;
  private TextView mTvPajak;
  private TextView mTvSubtotal;
  private TextView mTvLblSurcharge;
  private TextView mTvSurcharge;

  private ItemContentAdapter mAdapter;

  private Sale mSale;

  public CetakStrukDialogBuilder(Activity context) {
    super(context);
    activity = context;
    initViews();
  }

  /**
   * Reads the term type with equals, so a sale with a null term type throws here.
   */
  public MaterialDialog build(Sale sale) {
    mSale = sale;
    // Loads the line items before the totals are written; a failed load leaves an empty list.
    getSaled();

    // Both surcharge views start hidden and are shown again only for a non-"tunai" sale that has a
    // readable surcharge.
    mTvLblSurcharge.setVisibility(View.GONE);
    mTvSurcharge.setVisibility(View.GONE);

    if (!mSale.getTermtype().equals("tunai")){
      mTvLblSurcharge.setVisibility(View.VISIBLE);
      mTvSurcharge.setVisibility(View.VISIBLE);

      try {
        // The surcharge is rounded half-up to zero decimals, e.g. 1250.5 becomes 1251. On a
        // database error the row is hidden again.
        mTvSurcharge.setText(Currency.formatCurrency(new BigDecimal(SaleCrcDao.getSaleCrcDao().getSurcamt(mSale))
                .setScale(0, RoundingMode.HALF_UP), "#,###.##"));
      } catch (SQLException e) {
        e.printStackTrace();
        mTvLblSurcharge.setVisibility(View.GONE);
        mTvSurcharge.setVisibility(View.GONE);
      }

    }

    // Each amount is rounded half-up to zero decimals before formatting, e.g. a total of 12345.5
    // becomes 12346.
    mTvGrandTotal.setText(Currency.formatCurrency(mSale.getTotal().setScale(0, RoundingMode.HALF_UP), "#,###.##"));
    mTvSubtotal.setText(Currency.formatCurrency(mSale.getSubtotal().setScale(0, RoundingMode.HALF_UP), "#,###.##"));
    mTvPajak.setText(Currency.formatCurrency(mSale.getTaxamt().setScale(0, RoundingMode.HALF_UP), "#,###.##"));
    // The discount goes in parentheses to mark it as a deduction.
    mTvDiskon.setText("("+Currency.formatCurrency(mSale.getDiscamt().setScale(0, RoundingMode.HALF_UP), "#,###.##")+")");

    return super.build();
  }

  /**
   * On a database error the list stays empty, so the dialog opens with no rows instead of failing.
   */
  private void getSaled() {
    List<Saled> saledList =new ArrayList<>();
    try {
      saledList = SaledDao.getInstance().getSaled(mSale);
    } catch (SQLException e) {
      e.printStackTrace();
    }
    // context here is the builder's own context field.
    mAdapter = new ItemContentAdapter(context);
    mAdapter.generate(saledList);
    mRvContent.setAdapter(mAdapter);
  }



  private void initViews() {
    // The layout is not wrapped in a scroll view, and customView is set by this call, so this line
    // must come before the lookups below.
    customView(R.layout.dialog_cetakstruk, false);
    mRvContent = (RecyclerView) customView.findViewById(R.id.dialog_cetakStruk_rvContent);
    mRvContent.setHasFixedSize(true);
    mRvContent.setLayoutManager(new LinearLayoutManager(context));

    mTvDiskon = (TextView) customView.findViewById(R.id.dialog_cetakStruk_tvDiskon);
    mTvGrandTotal = (TextView) customView.findViewById(R.id.dialog_cetakStruk_tvTotal);
    mTvPajak = (TextView) customView.findViewById(R.id.dialog_cetakStruk_tvPajak);
    mTvSubtotal = (TextView) customView.findViewById(R.id.dialog_cetakStruk_tvSubtotal);
    mTvLblSurcharge = (TextView)customView.findViewById(R.id.dialog_cetakStruk_LblSurcharge);
    mTvSurcharge = (TextView)customView.findViewById(R.id.dialog_cetakStruk_tvSurcharge);

    backgroundColorRes(R.color.invoice_secondary_backgroud);
    // The dialog's action buttons do not close it on their own.
    autoDismiss(false);
  }

  /**
   * Shows each line item's name, list price and quantity in one row.
   */
  public class ItemContentAdapter extends RecyclerView.Adapter<ItemContentAdapter.ViewHolder> {

    private List<Saled> mSaledList = new ArrayList<>();

    Context context;

    public ItemContentAdapter(
            Context context) {
      this.context = context;
    }

    /**
     * Leaves context unset; only the list is supplied.
     */
    public ItemContentAdapter(List<Saled> saledList) {
      this.mSaledList = saledList;
    }

    /**
     * The adapter keeps the list it is given, and the next generate empties that same list in
     * place through clear, so a caller's earlier list is emptied too.
     */
    public void generate(List<Saled> saledList) {
      clear();
      this.mSaledList = saledList;
      notifyDataSetChanged();
    }

    public void clear() {
      this.mSaledList.clear();
      notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      View rowView = LayoutInflater.from(context)
              .inflate(R.layout.item_struk_rvcontent, parent, false);
      ButterKnife.bind(rowView);
      return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      // position is always within mSaledList, since getItemCount reports its size.
      Saled saled = mSaledList.get(position);
      holder.mTvTitle.setText(saled.getName());
      holder.mTvHarga.setText(Currency.formatDefCurrency(saled.getListprice()));
      // The quantity is shown through its toString, without currency formatting.
      holder.mTvJumlah.setText(saled.getQty().toString());
    }

    @Override
    public int getItemCount() {
      return mSaledList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.item_struk_rvcontent_cv)
      LinearLayout mRootLayout;
      @BindView(R.id.item_struk_tvHarga)
      TextView mTvHarga;
      @BindView(R.id.item_struk_tvJumlah)
      TextView mTvJumlah;
      @BindView(R.id.item_struk_tvTitle)
      TextView mTvTitle;

      public ViewHolder(View itemView) {
        super(itemView);
        // Fills the four annotated fields through the matching generated ViewHolder binding.
        ButterKnife.bind(this, itemView);
      }
    }
  }

}
