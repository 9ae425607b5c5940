/*
 * Screen that lists shift records and lets the user sort them by date and open one. The presenter
 * is created first. It is asked for data on each resume and again after the menu is built, and it
 * answers through deployItemPosses, which hands the list to the adapter and attaches it. The sort
 * menu item flips the shared ascending flag, swaps its icon and reloads. Tapping any part of a row
 * posts the chosen record as a sticky event and then opens the next screen.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.regevent.ListPossesEvent;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListPossesActivity_p extends BAppCompatActivity implements PossesI {

    @BindView(R.id.activity_list_posses_p_rvContent)
    RecyclerView mRvContent;

    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;

    private PossesAdapter adapter;

    private PossesListP mPossesListP;

    private Menu mMenu;

    /**
     * Current sort order, passed to every loadData call. False means descending; that is the start
     * state, and only the sort menu item toggles it.
     */
    boolean ascending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_posses_p);
        ButterKnife.bind(this);

        // The presenter must exist before onResume and onCreateOptionsMenu call loadData on it.
        initPresenter();

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mPossesListP.loadData(ascending);
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        getSupportActionBar().setTitle("Pilih Shift");

        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is not attached here; deployItemPosses sets it on the RecyclerView once data
        // arrives.
        adapter = new PossesAdapter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sortdate, menu);
        mPossesListP.loadData(ascending);

        // While ascending is false (descending) the sort item shows the desc icon, matching the
        // toggle in onOptionsItemSelected.
        if (ascending == false){
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.bpm_icon_desc));
            ascending = false;
        }

        // Kept so onOptionsItemSelected can change the sort icon later. It is set only once the
        // menu has been created.
        mMenu = menu;

        return true;
    }

    private void initPresenter(){
        mPossesListP = new PossesListP(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItemPosses(List<Posses> data) {
        // The adapter keeps the passed list itself as its backing list, so getItemCount follows
        // that list's size.
        adapter.setPossesList(data);
        mRvContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    class PossesAdapter extends RecyclerView.Adapter<PossesAdapter.ViewHolder> {

        List<Posses> possesList = new ArrayList<>();

        Context context;
        /**
         * Dates appear as a two-digit day, a short month name and a four-digit year joined by
         * dashes, in the device's default locale.
         */
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");

        public PossesAdapter(Context context) {
            this.context = context;
        }

        public void setPossesList(List<Posses> items) {
            this.possesList = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_posses_rvcontent, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Posses posses = possesList.get(position);
            // The shift number is shown after a fixed prefix; for example, shift 3 displays as
            // Shift #3.
            holder.mTvShift.setText("Shift #" + posses.getShift());
            holder.mTvTanggal.setText(format.format(posses.getTrxDate()));
            holder.mTvTotal.setText(Currency.formatDefCurrency(posses.getTotal()));

            // The same handler goes on each text view and on the row container, so a tap anywhere
            // on the row opens the record. posses is captured on each bind, so a recycled holder
            // always opens the item it currently shows.
            holder.mTvTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClick(posses);
                }
            });
            holder.mTvTanggal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClick(posses);
                }
            });
            holder.mTvShift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClick(posses);
                }
            });
            holder.mLlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClick(posses);
                }
            });
        }

        private void doClick(Posses posses) {
            // Posted sticky before the next screen starts, so that screen can still pick up the
            // record after it registers for events.
            EventBus.getDefault().postSticky(new ListPossesEvent(posses));
            startActivity(IntentChooser.getSetoranKasirP(context));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        @Override
        public int getItemCount() {
            return possesList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_list_posses_tvShift)
            TextView mTvShift;

            @BindView(R.id.item_list_posses_tvTanggal)
            TextView mTvTanggal;

            @BindView(R.id.item_list_posses_tvTotal)
            TextView mTvTotal;

            @BindView(R.id.item_list_posses_ll)
            LinearLayout mLlContent;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_sortdate:
                // Flip the order: ascending becomes descending with the desc icon, otherwise the
                // order becomes ascending with the asc icon. The list is then reloaded in the new
                // order.
                if (ascending == true){
                    mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.bpm_icon_desc));
                    ascending = false;
                }  else {
                    mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.bpm_icon_asc));
                    ascending = true;
                }

                mPossesListP.loadData(ascending);
                break;
        }
        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}
