/*
 * Lists saved draft sales in a RecyclerView and lets the user search, filter, delete or reopen
 * them. Data comes from the DraftListP presenter through loadData, cariDraft and deleteDraft. For
 * an EventBus FilterDraftEvent, the data comes instead from SaleDao inside ProgressTask, which
 * shows the progress bar while it runs and hands the result to deployDraft. The fragment registers
 * with EventBus in onCreateView and unregisters in onDestroyView, so filter events are handled
 * only while its view exists. The fields mDraftSize, mItemOperator and mPositionFilter remember
 * the last filter, so deleting a row can post that filter again.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.event.FilterDraftEvent;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.DeleteCashAEvent;
import com.galdenix.bee.bpmc.regevent.DetailDraftEvent;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;
import com.galdenix.bee.bpmc.ui.presenter.DraftListP;
import com.galdenix.bee.bpmc.ui.tooltip.TooltipBuilder;
import com.galdenix.bee.bpmc.ui.view.DraftI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DraftFragment_p extends Fragment implements DraftI {

  @BindView(R.id.fragment_draft_tvMessages)
  TextView mTvMessage;

  @BindView(R.id.fragment_draft_rvContent)
  RecyclerView mRvContent;

  @BindView(R.id.fragment_draft_etCari)
  EditText mEtCari;

  @BindView(R.id.fragment_draft_pbItem)
  ProgressBar mPbItem;

  private DraftListRvContentAdapter mAdapter;
  private DraftListP mDraftListP;
  /**
   * This holds the last list loaded for the empty notice. onResume, the search watcher and the
   * delete handler each reassign it.
   */
  private List<Sale> mList;
  /**
   * This is the size of the last filter's operator list, and 0 means no filter has arrived. The
   * row delete handler uses it to choose between a plain reload and re-posting the filter.
   */
  private Integer mDraftSize = 0;
  private List<String> mItemOperator;
  /**
   * This is the position value carried by the last FilterDraftEvent. It is posted back unchanged
   * when a row is deleted.
   */
  private Integer mPositionFilter = 0;
  private Integer position;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated with attachToRoot false because the fragment manager adds the
    // returned view to the container.
    View v = inflater.inflate(R.layout.fragment_draft_p, container, false);
    new FilterDraftEvent(null, null);
    // Binding must come before initViews and initListener, since both use the bound mRvContent and
    // mEtCari.
    ButterKnife.bind(this, v);
    initPresenter();
    initViews();
    initListener();
    // This is guarded because EventBus throws when a subscriber registers twice, and onCreateView
    // can run again for the same fragment.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume replaces mList with a fresh load and sets the empty notice from it.
    mList = mDraftListP.loadData();
    showMessage(mList, R.string.no_draft);
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  private void initViews() {
    // The RecyclerView's size does not depend on its adapter content, so item changes skip a full
    // relayout.
    mRvContent.setHasFixedSize(true);
    // A span count of 1 lays the drafts out as a single column.
    mRvContent.setLayoutManager(new GridLayoutManager(getActivity(), 1));
    mList = new ArrayList<Sale>();
    mAdapter = new DraftListRvContentAdapter(getActivity());
  }

  private void initPresenter() {
    mDraftListP = new DraftListP(this);
  }

  private void initListener() {
    mEtCari.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Clearing the box restores the full list, and one or two characters change nothing. From
        // three characters on, each edit runs a new search; typing "abc" searches only once "c" is
        // entered.
        if (mEtCari.length() == 0) {
          mList = mDraftListP.loadData();
          // With a list argument, ProgressTask runs no query and only shows this list.
          new ProgressTask(mList).execute();
          showMessage(mList, R.string.no_draft);
        } else if (mEtCari.length() >= 3) {
          mList = mDraftListP.cariDraft(String.valueOf(s));
          new ProgressTask(mList).execute();
          showMessage(mList, R.string.no_draft_found);
        }
      }
    });
  }

  /**
   * Shows the given notice when the list is empty and hides it otherwise. The parameter shadows
   * the mList field.
   */
  private void showMessage(List<Sale> mList, int message) {
    if (mList.size() == 0) {
      mTvMessage.setVisibility(View.VISIBLE);
      mTvMessage.setText(message);
    } else {
      this.mTvMessage.setVisibility(View.GONE);
    }
  }

  /**
   * With no threadMode, EventBus calls this on the posting thread, and the query itself runs in
   * ProgressTask's background step.
   */
  @Subscribe
  public void applyFilter(FilterDraftEvent event) {
    new ProgressTask(event).execute();
    // These fields are set right away, before the asynchronous task has finished.
    mDraftSize = event.getOperator().size();
    mItemOperator = event.getOperator();
    mPositionFilter = event.getPosition();
  }

  @OnTouch(R.id.fragment_draft_etCari)
  boolean onTouchCari(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      TooltipBuilder.showToolTip(v, R.string.tooltip_pencarian);
    }
    return false;
  }

  @Override
  public void deployDraft(List<Sale> mList) {
    mAdapter.generate(mList);
    mRvContent.setAdapter(mAdapter);
  }

  /**
   * Subscribers are told the sale id before the DAO delete. After the delete the adapter is
   * rebound to a fresh load, searched by an active search term.
   */
  private void deleteDraft(Sale mSale) {
    EventBus.getDefault().post(new DeleteCashAEvent(mSale.getId()));
    mDraftListP.deleteDraft(mSale);
    Toast.makeText(getActivity(), "Draft berhasil dihapus...", Toast.LENGTH_SHORT).show();
    mAdapter.generate(mEtCari.length() >= 3
        ? mDraftListP.cariDraft(mEtCari.getText().toString()) : mDraftListP.loadData());
    mRvContent.setAdapter(mAdapter);
  }

  /**
   * The adapter is an inner class so row listeners can reach deleteDraft, the presenter and the
   * fragment's startActivity.
   */
  public class DraftListRvContentAdapter extends RecyclerView.Adapter<DraftListRvContentAdapter.ViewHolder> {
    private Context context;
    private List<Sale> mSaleList = new ArrayList<>();

    public DraftListRvContentAdapter(Context context) {
      this.context = context;
    }

    /**
     * clear() empties the current backing list, and then the list passed in becomes the adapter's
     * list by reference.
     */
    public void generate(List<Sale> mList) {
      clear();
      this.mSaleList = mList;
      notifyDataSetChanged();
    }

    public void clear() {
      mSaleList.clear();
      notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft_rvcontent, parent, false);
      ButterKnife.bind(view);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
      final Sale sale = mSaleList.get(position);

      // A null date shows as blank. In this pattern HH is the hour of day from 0 to 23.
      CharSequence trxDate = sale.getTrxDate() == null ? "" : DateFormat.format("dd MMM yyyy HH:mm", sale.getTrxDate());

      holder.mTvTrxDate.setText(trxDate);
      // An empty operator name shows a fixed placeholder instead.
      holder.mTvUser.setText(sale.getOprName().isEmpty() ? "BELUM DI SET" : sale.getOprName());
      // A null total is formatted as zero.
      holder.mTvTotal.setText(Currency.formatDefCurrency(sale.getTotal() == null ? BigDecimal.ZERO : sale.getTotal()));
      holder.mTvCust.setText("Cust : " + sale.getCust());
      holder.mTvNoOrder.setText("No Order: " + String.valueOf(sale.getTrx_ordernum()));

      // Listeners are set on every bind because holders are reused for other positions.
      holder.mBibHapus.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          deleteDraft(sale);
          // With no filter recorded, the drafts are reloaded only for the empty notice. Otherwise
          // the last filter is posted again, and this fragment's applyFilter runs the query with
          // it.
          if (mDraftSize == 0 ) { mList = mDraftListP.loadData(); showMessage(mList, R.string.no_draft); }
          else EventBus.getDefault().post(new FilterDraftEvent(mPositionFilter, mItemOperator));
        }
      });
      holder.mBibEdit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The event is posted sticky so a subscriber that registers later still receives this
          // draft. It is posted before the activity starts.
          EventBus.getDefault().postSticky(new DetailDraftEvent(sale));
          SharedPreferences sDraftAktif = PreferenceManager.getDefaultSharedPreferences(context);
          // This marks a draft as active in the default shared preferences. apply writes the
          // change asynchronously.
          sDraftAktif.edit().putBoolean(getResources().getString(R.string.pref_draft_active), true).apply();
          startActivity(IntentChooser.getOrderIntentP(getActivity()));
        }
      });
    }

    @Override
    public int getItemCount() {
      return mSaleList.size();
    }

    /**
     * ButterKnife fills these fields in the constructor through the matching ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.item_draft_btnEdit)
      BImgButton mBibEdit;

      @BindView(R.id.item_draft_btnHapus)
      BImgButton mBibHapus;

      @BindView(R.id.item_draft_tvCust)
      TextView mTvCust;

      @BindView(R.id.item_draft_tvTanggal)
      TextView mTvTrxDate;

      @BindView(R.id.item_draft_tvUser)
      TextView mTvUser;

      @BindView(R.id.item_draft_tvNoOrder)
      TextView mTvNoOrder;

      @BindView(R.id.item_draft_ll)
      LinearLayout mRootLayout;

      @BindView(R.id.item_draft_tvTotal)
      TextView mTvTotal;

      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }

  /**
   * There are two modes. With a filter, it queries drafts off the main thread. With a list, it
   * just shows that list. On SQLException, a notice is shown and the list is left as it was.
   */
  private class ProgressTask extends AsyncTask<Void, Void, Void> {
    /**
     * The list starts empty and is replaced by the constructor's list in list mode, or by the
     * query result in filter mode.
     */
    List<Sale> sales = new ArrayList<>();
    FilterDraftEvent filter;
    /**
     * This is set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on
     * the main thread.
     */
    boolean failed;

    public ProgressTask(FilterDraftEvent filter) {
      this.filter = filter;
    }

    public ProgressTask(List<Sale> sales) {
      this.sales = sales;
    }

    @Override
    protected void onPreExecute() {
      // The progress bar is shown on the main thread before the background step begins.
      mPbItem.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
      try {
        // In list mode, filter is null, so nothing is queried and sales stays as passed in.
        if (filter != null) sales = SaleDao.getInstance().queryDraftFilter(filter);
      } catch (SQLException e) {
        e.printStackTrace();
        failed = true;
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      // A plain list with an empty search box keeps the no-drafts message.
      if (failed) {
        Toast.makeText(getActivity(), "Draft gagal dimuat...", Toast.LENGTH_SHORT).show();
      } else {
        // In filter mode, an empty result shows the not-found notice even when the search box is
        // empty.
        showMessage(sales, filter == null && mEtCari.length() == 0
            ? R.string.no_draft : R.string.no_draft_found);
        deployDraft(sales);
      }
      // The progress bar is hidden on both the failure path and the success path.
      mPbItem.setVisibility(View.GONE);
    }
  }

  /**
   * This does nothing, because ProgressTask toggles mPbItem itself.
   */
  @Override
  public void hideLoading() {

  }

  @Override
  public void showLoading() {

  }
}
