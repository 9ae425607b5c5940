/*
 * Lets the user pick kitchen categories and sends the picks back over EventBus. onCreate binds
 * views, creates the presenter and registers for the sticky AddKitchenCategoryEvent, which puts
 * the earlier picks into selectedKitchenList. onResume then asks the presenter to load data with
 * that list, and the presenter answers through loadKitchen, which fills the adapter and recounts
 * the picked items. The Pilih button posts a SaveKitchenCategoryEvent with the items flagged as
 * used and the position passed in under "POS", then closes the screen. The position is kept across
 * recreation through the saved-state bundle.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.model.Kitchen;
import com.galdenix.bee.bpmc.bl.listener.DialogListener;
import com.galdenix.bee.bpmc.regevent.AddKitchenCategoryEvent;
import com.galdenix.bee.bpmc.regevent.SaveKitchenCategoryEvent;
import com.galdenix.bee.bpmc.ui.adapter.KitchenCategoryAdapter;
import com.galdenix.bee.bpmc.ui.presenter.KitchenCategoryP;
import com.galdenix.bee.bpmc.ui.view.KitchenCategoryI;
import com.galdenix.bee.bpmc.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListCategoryKitchenActivity extends AppCompatActivity implements KitchenCategoryI, DialogListener {

    KitchenCategoryAdapter adapter;
    List<Kitchen> kitchenList = new ArrayList<>();
    /**
     * Holds the picked items. The sticky event replaces it, getSelectedKicthcen rebuilds it, and
     * it is handed to the presenter on each load.
     */
    List<Kitchen> selectedKitchenList = new ArrayList<>();
    private KitchenCategoryP mKitchenCategoryP;
    /**
     * Position from the caller, sent back unchanged in SaveKitchenCategoryEvent; it is 0 when the
     * intent has no extras.
     */
    private int mPos;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_list_kitchen_rvList)
    RecyclerView mRvContent;
    @BindView(R.id.activity_list_kitchen_tvBtnPilih)
    TextView mTvBtnPilih;
    @BindView(R.id.activity_list_kitchen_tvRegisteredCategory)
    TextView mTvRegCat;

    /**
     * Sticky subscription: when the activity registers, EventBus hands over the last posted
     * AddKitchenCategoryEvent, so the earlier picks are in place before onResume loads data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Kitchen(AddKitchenCategoryEvent event) {
        selectedKitchenList = event.getKitchenList();
    }

    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_list_kitchen);
        Utils.changeColorStatusBar(this, R.color.primary_dark);
        ButterKnife.bind(this);
        initViews();
        initPresenter();
        // Registration must happen before onResume so the sticky picks reach selectedKitchenList
        // first; the check avoids EventBus rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On a fresh start POS comes from the intent, where getInt gives 0 if the key is absent.
        // On recreation it comes from the boxed Integer that onSaveInstanceState stored.
        if (savedInstance == null) {

            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                mPos = 0;
            } else {
                mPos = extras.getInt("POS");
            }
        } else {
            mPos = (Integer) savedInstance.getSerializable("POS");
        }
        setTitle("");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // keep the position so it can be restored in onCreate
        outState.putSerializable("POS", mPos);
    }


    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        getSupportActionBar().setTitle("Pilih Kategori");

        adapter = new KitchenCategoryAdapter(this, this);
        // A grid with one span, so the categories appear as a single column.
        GridLayoutManager mGridLM = new GridLayoutManager(this, 1);
        mRvContent.setLayoutManager(mGridLM);
        mRvContent.setAdapter(adapter);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the kitchen-data flag from the default preferences, which is false when it was
        // never stored.
        boolean isReg = pref.getBoolean(getResources().getString(R.string.pref_sistem_dataKichen),
                false);

    }

    private void initPresenter() {
        mKitchenCategoryP = new KitchenCategoryP(this, this);
    }

    /**
     * Rebuilds selectedKitchenList from every item whose isIs_used flag is set, shows the count
     * and returns the new list. For example, five items with two used give a two-item list and the
     * label "2 Item Terpilih"; an empty input gives an empty list and "0 Item Terpilih".
     */
    public List<Kitchen> getSelectedKicthcen(List<Kitchen> all) {
        int count = 0;
        selectedKitchenList = new ArrayList<>();
        for (Kitchen kt : all) {
            if (kt.isIs_used()) {
                count += 1;
                selectedKitchenList.add(kt);
            }
        }
        mTvRegCat.setText(count + " Item Terpilih");

        return selectedKitchenList;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so EventBus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.activity_list_kitchen_tvBtnPilih)
    void onPilihClick() {
        // Recomputes the picks from the adapter's current list and posts them with mPos before
        // closing the screen.
        EventBus.getDefault().post(new SaveKitchenCategoryEvent(getSelectedKicthcen(adapter.getKitchenList()), mPos));
        onBackPressed();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key, and the call still falls through to
        // super.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume using the current picks; the presenter replies through
        // loadKitchen.
        mKitchenCategoryP.loadData(selectedKitchenList);
    }

    @Override
    public void loadKitchen(List<Kitchen> mfList) {
        adapter.setKitchenList(mfList);
        this.getSelectedKicthcen(mfList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss() {
        mKitchenCategoryP.loadData(selectedKitchenList);
    }

}
