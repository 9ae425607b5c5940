/*
 * Login screen for an operator. It hosts a LoginFragment, loads the active cashier and marks the
 * currently active operator inactive when any active operators are stored. It registers on the
 * default EventBus so a sticky LogoutOperatorEvent also sets the active operator inactive, and it
 * listens for Bluetooth adapter state changes through a shared receiver. EventBus registration
 * follows onStart and onStop. The receiver lives from onCreate to onDestroy. The back key does
 * nothing here.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.regevent.LogoutOperatorEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.LoginFragment;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginOperatorActivity extends BAppCompatActivity implements CashierI, OperatorI {

    @BindView(R.id.main_toolbar2)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvTitleToolbar;

    /**
     * Read from the "dummy_mode" preference in onCreate, defaulting to false.
     */
    private boolean isDummyMode = false;
    private Boolean loginStat;
    private Cashier cashier;
    private CashierListP mCashierListP;
    private OperatorListP mOperatorListP;
    /**
     * Starts empty so the size check in onCreate still works when the DAO query throws.
     */
    private List<Operator> listOperatorActive = new ArrayList<>();
    private Operator operator;

    /**
     * Sticky, so a logout event posted before this activity registers is delivered as soon as it
     * registers.
     */
    @Subscribe(sticky = true)
    public void logoutFirst(LogoutOperatorEvent event) {
        operator = mOperatorListP.getActiveOperator();
        mOperatorListP.setStatusOperator(mOperatorListP.getActiveOperator(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_operator);
        ButterKnife.bind(this);
        mTvTitleToolbar.setText("");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        isDummyMode = sharedPreferences.getBoolean("dummy_mode", false);
        LoginFragment loginFragment = new LoginFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in the container before adding the login fragment.
        ft.replace(R.id.activity_login_Operator_FLcontent, loginFragment)
                .commit();
        mCashierListP = new CashierListP(this);
        cashier = mCashierListP.getActiveCashier();

        mOperatorListP = new OperatorListP(this);
        // Registration comes after mOperatorListP is created, because a pending sticky event is
        // delivered during register and its handler uses the presenter. The check matters because
        // EventBus throws on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        operator = mOperatorListP.getActiveOperator();
        try {
            // On SQLException the list stays empty, so the status reset below is skipped.
            listOperatorActive = OperatorDao.getOperatorDao().getActivOperator();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (listOperatorActive.size() > 0) {
            // Runs only when at least one operator is stored as active. It then marks the one from
            // getActiveOperator inactive.
            mOperatorListP.setStatusOperator(operator, false);
        }
        loginStat = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getResources().getString(R.string.loginStatus), false);
        setSupportActionBar(mToolbar);
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Paired with the unregisterReceiver in onDestroy. The same singleton instance must be
        // passed to both.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), intentFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers after onStop unregistered, so a sticky logout event posted while the screen
        // was stopped is applied on return.
        if (mOperatorListP != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // apply writes the "loginoperator" status in the background without blocking.
        sharedPreferences.edit().putString(getResources().getString(R.string.activity_status), "loginoperator")
                .apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cashier data is reloaded on every resume.
        mCashierListP.loadData();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void deployCashier(List<Cashier> list) {

    }

    @Override
    public void deployOperator(List<Operator> list) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also called in onStop, which runs before onDestroy.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
