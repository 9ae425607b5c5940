/*
 * Shows a bottom sheet listing the sale lines of one item, or of every item linked to it as a
 * variant, and lets the user lower a line's quantity or delete it. generate must be called first;
 * onCreateView then subscribes to the shared InvoiceListP and calls loadData, and deployItem
 * filters the lines it receives into SaledAdapter. A confirmed deletion is posted as
 * DeleteItemInvoiceEvent on the default EventBus. The listener's onFinish runs on cancel, on
 * close, and when no lines match.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.ItemAddOnDao;
import com.galdenix.bee.beebl.dao.ItemVariantDao;
import com.galdenix.bee.beebl.dao.VariantDao;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemVariant;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.DeleteItemInvoiceEvent;
import com.galdenix.bee.bpmc.ui.adapter.AddonDetailAdapter;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.view.DeleteSaledI;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListDeleteSaledDialogBuilder extends BottomSheetDialogFragment implements InvoiceI {

  @BindView(R.id.dialog_list_saled_delete_tvItem) TextView mTvItem;
  @BindView(R.id.dialog_list_saled_delete_rvListItem) RecyclerView mRvContent;

  private SaledAdapter adapter;

  private Item mItem;
  private List<ItemVariant> itemVariantList;
  private Variant mVariant;
  private InvoiceListP mInvoiceP;
  private DeleteSaledI mListener;

  private SaleTrans mSaleTrans;

  /**
   * Stores the item and listener that every later callback uses. For a variant item it looks up
   * the Variant by the item's id and that variant's ItemVariant rows; if either lookup throws, the
   * list becomes empty, so deployItem matches nothing and closes the sheet. For a plain item
   * itemVariantList stays null, and deployItem reads it only for variant items.
   */
  public void generate(Item item, DeleteSaledI listener) {
    this.mItem = item;
    this.mListener = listener;

    if (item.isVariant()) {
      try {
        mVariant = VariantDao.getVariantDao().getById(item.getId());
        itemVariantList = ItemVariantDao.getInstance().getByVariant(mVariant);
      } catch (Exception e) {
        e.printStackTrace();
        itemVariantList = new ArrayList<>();
      }
    }
  }

  /**
   * Tells the listener the sheet is done when the user cancels it; relies on generate having set
   * mListener.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    mListener.onFinish();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.dialog_list_saled_delete, container, false);
    ButterKnife.bind(this, v);
    // After the system recreates the sheet, generate has not been called again.
    if (mItem == null) {
      dismissAllowingStateLoss();
      return v;
    }

    // initPresenter must come first, because initViews calls loadData on mInvoiceP, which
    // initPresenter assigns.
    initPresenter();
    initViews();

    return v;
  }

  @Override
  public void onDestroyView() {
    // Pairs with the subscription in initPresenter, so a closed sheet gets no more lines.
    InvoiceListP.getInstance().unsubscribe(this);
    super.onDestroyView();
  }

  @OnClick(R.id.dialog_list_saled_delete_ivClose)
  public void doClose() {
    // Only notifies the listener; this method does not dismiss the sheet itself.
    mListener.onFinish();
  }

  private void initViews() {
    mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
    mTvItem.setText(mItem.getTitle());
    // mSaleTrans is taken from the presenter here and read later, both when rows are bound and
    // when deleting, to find add-on details.
    mSaleTrans = InvoiceListP.getInstance().getSaleTrans();

    // The adapter is created before loadData, so deployItem, which sets its list, finds it even if
    // the presenter answers during loadData.
    adapter = new SaledAdapter();
    mInvoiceP.loadData();
  }

  private void initPresenter() {
    InvoiceListP.getInstance().addSubscriber(this);
    mInvoiceP = InvoiceListP.getInstance();
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  /**
   * Keeps lines whose item id equals the shown item's id or, for a variant item, the id of any
   * ItemVariant's item, skipping ItemVariants with no item. Example: a variant linked to items 7
   * and 9, with lines for items 7, 9 and 12, keeps the lines for 7 and 9. A line is added once for
   * each ItemVariant it matches.
   */
  @Override
  public void deployItem(List<Saled> saledList) {
    List<Saled> mList =  new ArrayList<>();
    for (Saled saled: saledList) {
      if (!mItem.isVariant()) {
        if (saled.getIditem().equals(mItem.getId())) {
          mList.add(saled);
        }
      } else {
        for (ItemVariant id: itemVariantList) {
          if (id.getItem() != null && saled.getIditem().equals(id.getItem().getId())) {
            mList.add(saled);
          }
        }
      }
    }
    adapter.setSaledList(mList);
    mRvContent.setAdapter(adapter);

    // An empty result, for example when no line belongs to this item, tells the listener and
    // closes the sheet.
    if(mList.size() == 0) {
      mListener.onFinish();
      dismiss();
    }
  }

  /**
   * Shows one row per sale line, each with a nested list of its add-on lines; setSaledList
   * replaces the list with the one passed in and does not copy it.
   */
  class SaledAdapter extends RecyclerView.Adapter<SaledAdapter.ViewHolder> {

    List<Saled> saledList = new ArrayList<>();

    public SaledAdapter() {

    }

    public void setSaledList(List<Saled> saledList) {
      this.saledList = saledList;
    }

    @Override
    public SaledAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_saled_delete, parent, false);
      return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SaledAdapter.ViewHolder holder, final int position) {

      final Saled saled = saledList.get(position);
      final List<Saled> saledAddOnList = new ArrayList<>();
      final BigDecimal qty = saled.getQty();

      holder.mTvTitle.setText(saled.getName());
      // compareTo ignores scale, so both 1 and 1.00 hide the quantity text; any other quantity is
      // shown.
      holder.mTvQty.setVisibility(qty.compareTo(BigDecimal.ONE) == 0 ? View.GONE : View.VISIBLE);
      holder.mTvQty.setText(qty.toString());
      holder.mRvAddon.setLayoutManager(new LinearLayoutManager(getActivity()));

      AddonDetailAdapter adapter = new AddonDetailAdapter(getActivity());

      // Gathers the Saled of each add-on detail whose parent line equals this row's line, and
      // hands them to the nested adapter together with the parent quantity. Without an add-on
      // transaction the nested adapter gets no data.
      if (mSaleTrans.getAddOnTrans() != null) {
        for (SaleAddOnD saleAddOnD : mSaleTrans.getAddOnTrans().getListDetail()) {
          if (saleAddOnD.getUp_saled().equals(saled)) {
            saledAddOnList.add(saleAddOnD.getSaled());
          }
          adapter.generate(saledAddOnList, saled.getQty());
        }
      }

      holder.mRvAddon.setAdapter(adapter);

      // Rows can only be lowered: plus is hidden, and minus reduces the quantity by one or, at one
      // or below, asks to delete the line.
      holder.mIvPlus.setVisibility(View.GONE);
      holder.mIvMinus.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // qty is the value read when the row was bound; notifyDataSetChanged rebinds the row so
          // the next click sees the new quantity. Example: 3 becomes 2, and its add-ons are scaled
          // by 2/3.
          if (qty.compareTo(BigDecimal.ONE) > 0) {
            refreshQtyAddOn(saledAddOnList, saled.getQty(),  qty.subtract(BigDecimal.ONE));
            saled.setQty(qty.subtract(BigDecimal.ONE));
            notifyDataSetChanged();
          } else {
            doDelete(saled);
          }
        }
      });

    }

    private void refreshQtyAddOn(List<Saled> saledAddOnList, BigDecimal oldQty, BigDecimal newQty) {
      for (Saled saled: saledAddOnList) {
        // Keeps each add-on's quantity in proportion to its parent: an add-on at 2, with the
        // parent going from 3 to 2, becomes 2 × 2 / 3 = 1.333…, rounded to 34 digits by
        // DECIMAL128. oldQty must be non-zero, and the caller calls this only when it is above
        // one.
        BigDecimal value = saled.getQty().multiply(newQty).divide(oldQty, MathContext.DECIMAL128);
        saled.setQty(value);
      }
    }

    @Override
    public int getItemCount() {
      return saledList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.item_saled_delete_ivMinus) ImageView mIvMinus;
      @BindView(R.id.item_saled_delete_ivPlus) ImageView mIvPlus;
      @BindView(R.id.item_saled_delete_rvAddon) RecyclerView mRvAddon;
      @BindView(R.id.item_saled_delete_tvTitle) TextView mTvTitle;
      @BindView(R.id.item_saled_delete_tvQty) TextView mTvQty;

      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }

  /**
   * After a yes, if the line's item has add-ons, finds the transaction lines equal to add-on
   * details attached to this line and posts a delete event for each of them before posting one for
   * the line itself. A no only dismisses the dialog.
   */
  public void doDelete(final Saled mSaled) {
    MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Informasi", "Apakah anda yakin akan menghapus item ini?");
    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
        if (ItemAddOnDao.getItemAddOnDao().checkAddon(mSaled.getItem())) {
          List<Saled> saledList = new ArrayList<>();
          if (ItemAddOnDao.getItemAddOnDao().checkAddon(mSaled.getItem())
            && mSaleTrans.getAddOnTrans() != null) {
            for (SaleAddOnD saleAddOnD: mSaleTrans.getAddOnTrans().getListDetail()) {
              if (saleAddOnD.getUp_saled().equals(mSaled)) {
                for (Saled saled: mSaleTrans.getListDetail()) {
                  if (saled.equals(saleAddOnD.getSaled())) {
                    saledList.add(saled);
                  }
                }
              }
            }
            for (Saled s : saledList) {
              EventBus.getDefault().post(new DeleteItemInvoiceEvent(s));
            }
          }
        }
        EventBus.getDefault().post(new DeleteItemInvoiceEvent(mSaled));
      }
    });

    dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }
}
