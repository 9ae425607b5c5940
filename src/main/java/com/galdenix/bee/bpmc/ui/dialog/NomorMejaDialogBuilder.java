/*
 * Builds a material dialog that shows a four-column grid of tables labelled "Meja 1" to "Meja n",
 * where n comes from the "table" preference read on each build. Tapping a table highlights only
 * that one, posts an AntrianMejaEvent with its label on the default EventBus and enables the OK
 * button, which starts disabled. The adapter and its ViewHolder are inner classes, so a click can
 * reach the builder's mBtnOk and the adapter's holder map.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.AntrianMejaEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NomorMejaDialogBuilder extends MaterialDialog.Builder {

  private ItemTableListAdapter mAdapter;
  private Button mBtnOk;
  private RecyclerView mRvContent;
  private Context context;

  public NomorMejaDialogBuilder(Context context) {
    super(context);
    this.context = context;
    initViews();
  }

  private void initViews() {
    customView(R.layout.dialog_pilih_no_meja, true);

    mBtnOk = (Button) customView.findViewById(R.id.dialog_pilih_no_meja_btnOk);
    // The OK button starts disabled with the pressed background colour; the first table tap gives
    // it the red drawable and enables it.
    mBtnOk.setBackground(new ColorDrawable(context.getResources().getColor(R.color.background_dark_pressed)));
    mRvContent = (RecyclerView) customView.findViewById(R.id.dialog_pilih_no_meja_rv);
    mRvContent.setHasFixedSize(true);
    mRvContent.setLayoutManager(new GridLayoutManager(context, 4));
    mRvContent.setNestedScrollingEnabled(false);
    mBtnOk.setEnabled(false);

    // With autoDismiss off, button presses do not close the dialog by themselves.
    autoDismiss(false);
  }

  @Override
  public MaterialDialog build() {
    // The count is read at build time, not in the constructor, so each build uses the current
    // "table" preference. A value that is not an integer string, including the unset default, is
    // treated as zero, so the grid is empty.
    Integer noMeja;
    try {
      noMeja = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString("table", ""));
    } catch (NumberFormatException e) {
      noMeja = 0;
    }

    mAdapter = new ItemTableListAdapter(getContext());
    mAdapter.generate(listMeja(noMeja));
    mRvContent.setAdapter(mAdapter);

    return super.build();
  }

  private List<String> listMeja(int noMeja) {
    List<String> listMeja = new ArrayList<>();
    // Example: noMeja 3 gives "Meja 1", "Meja 2", "Meja 3"; zero or a negative value gives an
    // empty list.
    for (int i = 1; i <= noMeja; i++) {
      listMeja.add("Meja " + String.valueOf(i));
    }
    return listMeja;
  }

  public class ItemTableListAdapter extends RecyclerView.Adapter<ItemTableListAdapter.ViewHolder> {

    private List<String> mTableList = new ArrayList<>();
    Context context;
    /**
     * Maps each position to the holder last bound there, so onClick can reset every row that has
     * been shown.
     */
    private HashMap<Integer, ViewHolder> mTableListViewHolder = new HashMap<>();

    public ItemTableListAdapter(Context context) {
      this.context = context;
    }

    public void generate(List<String> items) {
      mTableList = items;
      notifyDataSetChanged();
    }

    /**
     * Empties the list object passed to generate in place, so the caller's list is emptied too.
     */
    public void clear() {
      mTableList.clear();
      notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_meja, parent, false);
      return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      holder.mTvNoMeja.setText(mTableList.get(position));
      // A holder reused for another position is recorded under both positions, so the reset in
      // onClick still reaches it.
      mTableListViewHolder.put(position, holder);
    }

    @Override
    public int getItemCount() {
      return mTableList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.item_no_meja_ll) LinearLayout mRootLayout;
      @BindView(R.id.item_no_meja_tvNoMeja) TextView mTvNoMeja;

      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }

      @OnClick(R.id.item_no_meja_ll)
      public void onClick() {
        // Resets every recorded row to white with black text before marking this one red with
        // white text, so only the tapped row looks selected among them.
        for (Map.Entry<Integer, ViewHolder> entry : mTableListViewHolder.entrySet()) {
          final ViewHolder viewHolder = entry.getValue();
          viewHolder.mRootLayout.setBackgroundResource(R.drawable.custom_whitebutton);
          viewHolder.mTvNoMeja.setTextColor(context.getResources().getColor(R.color.black));
        }

        mRootLayout.setBackgroundResource(R.drawable.custom_redbutton);
        mTvNoMeja.setTextColor(context.getResources().getColor(R.color.white));
        // The event carries the row's full label, such as "Meja 2", not a bare number.
        EventBus.getDefault().post(new AntrianMejaEvent(mTvNoMeja.getText().toString()));
        mBtnOk.setBackground(context.getResources().getDrawable(R.drawable.custom_redbutton));
        mBtnOk.setEnabled(true);
      }
    }
  }
}
