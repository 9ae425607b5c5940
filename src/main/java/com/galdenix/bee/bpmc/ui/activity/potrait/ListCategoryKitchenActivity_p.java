/*
 * Shows kitchen categories in a single-column list, lets the user tick them, and posts the ticked
 * ones back over EventBus. A sticky AddKitchenCategoryEvent seeds selectedKitchenList with the
 * caller's current selection. On every resume, and after the add dialog closes, that list is
 * handed to the KitchenCategoryP presenter. loadKitchen then fills the adapter and recounts the
 * items whose is_used flag is set. The Pilih button gathers the adapter's ticked items into a
 * SaveKitchenCategoryEvent tagged with mPos, the position received as the "POS" extra, and closes
 * the screen.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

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
import com.galdenix.bee.bpmc.ui.dialog.AddEditKitchenCategoryDialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.KitchenCategoryP;
import com.galdenix.bee.bpmc.ui.view.KitchenCategoryI;
import com.galdenix.bee.bpmc.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListCategoryKitchenActivity_p extends AppCompatActivity implements KitchenCategoryI, DialogListener {

    @BindView(R.id.activity_list_kitchen_rvList)
    RecyclerView mRvContent;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_list_kitchen_tvBtnPilih)
    TextView mTvBtnPilih;
    @BindView(R.id.activity_list_kitchen_tvRegisteredCategory)
    TextView mTvRegCat;

    private KitchenCategoryP mKitchenCategoryP;
    KitchenCategoryAdapter adapter;

    List<Kitchen> kitchenList = new ArrayList<>();
    List<Kitchen> selectedKitchenList = new ArrayList<>();

    /**
     * Position read from the "POS" extra (0 when no extras) and kept across recreation; it is sent
     * back unchanged inside SaveKitchenCategoryEvent.
     */
    private int mPos;
    /**
     * Read from the default shared preferences in initViews and false when the key was never
     * written.
     */
    boolean dataKitchen;
    String querySearch = "";

    /**
     * Because the subscription is sticky, an event posted before this activity registers in
     * onCreate is still delivered on registration, on the main thread. It replaces the whole
     * selection with the event's list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Kitchen(AddKitchenCategoryEvent event) {
        selectedKitchenList = event.getKitchenList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_kitchen_p);
        Utils.changeColorStatusBar(this, R.color.primary_dark);
        ButterKnife.bind(this);
        initViews();
        initPresenter();
        // EventBus throws if the same subscriber registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                mPos = 0;
            } else {
                mPos = extras.getInt("POS");
            }
        } else {
            // On recreation the value saved by onSaveInstanceState is read back as a Serializable
            // and unboxed to int.
            mPos = (Integer) savedInstanceState.getSerializable("POS");
        }
        setTitle("");
    }

    private void initViews() {
        dataKitchen = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getResources().getString(R.string.pref_sistem_dataKichen), false);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        getSupportActionBar().setTitle("Pilih Kategori");
        adapter = new KitchenCategoryAdapter(this, this);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        mRvContent.setLayoutManager(manager);
        mRvContent.setAdapter(adapter);
    }

    private void initPresenter() {
        mKitchenCategoryP = new KitchenCategoryP(this, this);
    }

    /**
     * Rebuilds selectedKitchenList from the items whose is_used is true and updates the counter
     * label. For example, 5 items with 2 used give "2 Item Terpilih" and return those two; an
     * empty list gives "0 Item Terpilih". The field is replaced, so later presenter loads receive
     * this newest selection.
     */
    public List<Kitchen> getSelectedKicthcen(List<Kitchen> kitchenList1) {
        selectedKitchenList = new ArrayList<>();
        int i = 0;
        for (Kitchen l : kitchenList1) {
            if (l.isIs_used()) {
                i++;
                selectedKitchenList.add(l);
            }
        }

        mTvRegCat.setText(i + " Item Terpilih");
        return selectedKitchenList;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("POS", mPos);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.activity_list_kitchen_tvBtnPilih)
    void onPilihClick() {

        // The selection is taken from the adapter's current list, so ticks made in the rows are
        // included before the event is posted with mPos.
        EventBus.getDefault().post(new SaveKitchenCategoryEvent(getSelectedKicthcen(adapter.getKitchenList()), mPos));
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_add:
                // The dialog builder receives this activity, which also implements DialogListener.
                new AddEditKitchenCategoryDialogBuilder(this).show(getSupportFragmentManager(), "Dialog Kitchen");

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, passing the current selection to the presenter.
        mKitchenCategoryP.loadData(selectedKitchenList);
    }

    @Override
    public void loadKitchen(List<Kitchen> kitchenList) {
        // The adapter gets the list first, the counter label is then computed from the same list,
        // and only then is the grid redrawn.
        adapter.setKitchenList(kitchenList);
        getSelectedKicthcen(kitchenList);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss() {
        // Asks the presenter again with the current selection once the add/edit dialog is gone, so
        // the list reflects any change made there.
        mKitchenCategoryP.loadData(selectedKitchenList);
    }
}
