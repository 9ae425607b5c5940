/*
 * Login screen for operators. It shows the login fragment and looks up the active cashier and
 * operator through their presenters. If any operator is still marked active, it sets the status of
 * the looked-up operator to false. It also records this screen's name in shared preferences on
 * each start and listens for Bluetooth on/off changes until destroyed. Back presses are swallowed,
 * so the user cannot leave this screen with the back key.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.LoginFragment_p;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginOperatorActivity_p extends BAppCompatActivity implements CashierI, OperatorI {

    private Cashier cashier;
    private Operator operator;

    private boolean isDummyMode = false;

    private CashierListP mCashierListP;
    private OperatorListP mOperatorListP;

    private Boolean loginStat;

    private List<Operator> listOperatorActive = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_operator_p);

        isDummyMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dummy_mode", false);

        LoginFragment_p mLoginFragment = new LoginFragment_p();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_login_Operator_FLcontent, mLoginFragment)
                .commit();

        mCashierListP = new CashierListP(this);
        cashier = mCashierListP.getActiveCashier();

        mOperatorListP = new OperatorListP(this);
        operator = mOperatorListP.getActiveOperator();

        // If the query fails, the list keeps its empty initial value, so the size check below
        // skips the status change instead of throwing.
        try {
            listOperatorActive = OperatorDao.getOperatorDao().getActivOperator();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }

        if (listOperatorActive.size() > 0) {
            mOperatorListP.setStatusOperator(operator, false);
        }

        // Login status is read from default preferences under a key taken from string resources,
        // defaulting to false.
        loginStat = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getResources().getString(R.string.loginStatus), false);

        Toolbar toolbar = findViewById(R.id.main_toolbar2);
        setSupportActionBar(toolbar);

        // The shared receiver is registered for Bluetooth adapter state changes here and
        // unregistered in onDestroy, so the pair spans the activity's lifetime.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stores the screen marker under the activity_status key on every start; apply writes it
        // asynchronously.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(getResources().getString(R.string.activity_status), "loginoperator")
                .apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cashier data is reloaded each time the screen resumes, and deployCashier receives it.
        mCashierListP.loadData();
    }

    @Override
    public void deployCashier(List<Cashier> data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployOperator(List<Operator> data) {

    }

    @Override
    public void onBackPressed() {
        // Returning without calling super disables the back key on this screen.
        return;
    }
}
