/*
 * Lists shift records, each row showing shift number, date and total, with a toolbar item that
 * flips the date order. onCreate binds views, creates the presenter, then sets up the toolbar and
 * an adapter that is not yet attached. loadData(ascending) is requested from onResume, from
 * onCreateOptionsMenu and from each sort toggle. deployItemPosses then swaps the adapter's list,
 * attaches the adapter and refreshes it. Tapping any part of a row posts the record as a sticky
 * ListPossesEvent and opens the screen from IntentChooser.getSetoranKasir.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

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

public class ListPossesActivity extends BAppCompatActivity implements PossesI {

    @BindView(R.id.activity_list_posses_p_rvContent)
    RecyclerView mRvContent;

    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;


    /**
     * Created once in initViews. It reaches the RecyclerView only in deployItemPosses, so nothing
     * is drawn until the first list arrives.
     */
    private PossesAdapter adapter;
    private PossesListP mPossesListP;
    /**
     * Held from onCreateOptionsMenu so onOptionsItemSelected can swap the sort icon. It is null
     * until the menu is created.
     */
    private Menu mMenu;
    //true ASC, false DESC
    boolean ascending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_posses_p);
        // Must run before initViews, which uses mToolbar and mRvContent; without it both are null.
        ButterKnife.bind(this);
        // The presenter has to exist before onResume and onCreateOptionsMenu call loadData on it.
        initPresenter();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list follows the current ascending flag after returning from
        // the next screen.
        mPossesListP.loadData(ascending);
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar's action bar only after setSupportActionBar, so
        // these calls must follow it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        getSupportActionBar().setTitle("Pilih Shift");

        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PossesAdapter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sortdate, menu);
        // Requests the list with the current order here as well as in onResume.
        mPossesListP.loadData(ascending);
        // While descending (ascending false) the sort item shows the desc icon; onOptionsItemSelected
        // keeps the same pairing.
        if (!ascending) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_desc));
            ascending = false;
        }
        // Kept so the sort handler can reach item 0, the sort item, whose icon it changes.
        mMenu = menu;
        return true;
    }

    private void initPresenter() {
        mPossesListP = new PossesListP(this);
    }

    @Override
    public void deployItemPosses(List<Posses> list) {
        // Stores the given list reference; it is not copied.
        adapter.setPossesList(list);
        // Attaching on every delivery is what first connects the adapter. Later calls set the same
        // adapter again.
        mRvContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    class PossesAdapter extends RecyclerView.Adapter<PossesAdapter.ViewHolder> {


        /**
         * Starts empty so getItemCount returns 0 until setPossesList is called.
         */
        List<Posses> possesList = new ArrayList<>();
        /**
         * No locale is passed, so the month abbreviation in "dd-MMM-yyyy" follows the device's
         * default locale.
         */
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        Context context;

        public PossesAdapter(Context context) {
            this.context = context;
        }

        /**
         * The caller must call notifyDataSetChanged afterwards; deployItemPosses does.
         */
        public void setPossesList(List<Posses> possesList) {
            this.possesList = possesList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_posses_rvcontent, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Declared final so the click listeners below capture the record for this position.
            final Posses posses = possesList.get(position);
            // A shift value of 3 displays as "Shift #3".
            holder.mTvShift.setText("Shift #" + posses.getShift());
            holder.mTvTanggal.setText(format.format(posses.getTrxDate()));
            holder.mTvTotal.setText(Currency.formatDefCurrency(posses.getTotal()));

            // Listeners are set again on every bind, so a recycled holder opens the record now
            // shown in it. All four views lead to the same doClick.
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
            // Posted sticky before the next screen starts, so a subscriber that registers after
            // the post still receives the chosen record.
            EventBus.getDefault().postSticky(new ListPossesEvent(posses));
            startActivity(IntentChooser.getSetoranKasir(context));
            // Called right after startActivity so the slide animations apply to this transition.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        @Override
        public int getItemCount() {
            return possesList.size();
        }


        /**
         * Fields are filled by ButterKnife.bind in the constructor, via the matching
         * ViewHolder_ViewBinding.
         */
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
        switch (item.getItemId()) {
            // Home goes back. Both cases fall through to the super call below, which is what the
            // method returns.
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            case R.id.menu_sortdate: {
                // Order and icon change together: ascending true gets the asc icon, false gets the desc
                // icon, then the list reloads.
                if (ascending) {
                    mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_desc));
                    ascending = false;
                } else {
                    mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_asc));
                    ascending = true;
                }
                // Reloads with the new order after the icon and flag are updated.
                mPossesListP.loadData(ascending);
            }
        }
        return super.onOptionsItemSelected(item);
    }


}
