/*
 * Polls a verification endpoint every 4 seconds with a serial read from shared preferences.
 * Meanwhile, a background thread steps a progress bar and a percentage label as a rough wait
 * indicator. countCekDb schedules one poll; after it runs, cekVerifDb schedules the next while
 * suksesCekDb is false and fewer than 1000 polls have run. A response with a true status sets
 * suksesCekDb, pins the bar at 100%, interrupts the thread, drops pending polls and opens the next
 * screen after 2 seconds. Back presses are ignored.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.VerifDbPost;
import com.galdenix.bee.bpmc.bl.net.model.VerifDbReturn;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifDbActivity extends BAppCompatActivity {

    @BindView(R.id.activity_verif_db_pbDialog)
    ProgressBar mProgressbar;
    @BindView(R.id.activity_verif_db_tvPersentase)
    TextView mPersentase;

    private Context ctx;
    private BApi mApi;
    private Call<VerifDbReturn> verifDbReturn;

    private Integer mProgressDownload = 0;
    /**
     * The percentage shown in the label. The handler displays it and then increments it, so the
     * first message shows 0%.
     */
    private int Value = 0;
    /**
     * Copies mProgressDownload's value (0) at construction. It counts polls, and the cap of 1000
     * polls at 4 s each allows about 4000 s.
     */
    private Integer cekDbValue = mProgressDownload;
    private Handler mHandler = new Handler();
    private Boolean suksesCekDb = false;

    /**
     * A placeholder thread, so interrupt in onResponse or onDestroy never meets null before
     * showProgressDeterminateDialog replaces it.
     */
    private Thread mThread = new Thread();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verif_db);
        ButterKnife.bind(this);

        ctx = this;
        initViews();
        Utils.changeColorStatusBar(this, R.color.primary_dark);
    }

    private void initViews() {
        ConnectionUtil.checkInternetPermission(this, 3);
        Utils.changeColorProgressBar(this, mProgressbar, R.color.primary);

        cekVerifDb();
        showProgressDeterminateDialog(this);


    }

    private void cekVerifDb() {
        if (cekDbValue < 1000 && !suksesCekDb) {
            countCekDb();
        }

    }

    private void countCekDb() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // checkDb only enqueues the request, so the suksesCekDb test below reflects
                // earlier responses, not this one.
                cekDbValue++;
                checkDb();
                if (!suksesCekDb) {
                    cekVerifDb();
                }
            }
        }, 4000);
    }

    public void showProgressDeterminateDialog(Activity activity) {
        mProgressbar.setProgress(0);
        // Created on the main thread, so handleMessage updates the label on the UI thread while
        // the worker thread only sends messages.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mPersentase.setText(String.valueOf(Value) + "%");
                Value++;
            }
        };
        mThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // At most 100 steps, 2 s apart, so about 200 s to reach 99.
                for (int i = 0; i <= 99; ++i) {
                    try {
                        // Once verification succeeds, the remaining iterations skip without
                        // sleeping, so the loop ends quickly.
                        if (!suksesCekDb) {
                            mProgressbar.setProgress(i);
                            handler.sendMessage(handler.obtainMessage());
                            // ganti detik untuk mempercepat atau memperlambat.
                            Thread.sleep(2000); // Berapa detik
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        });

        mThread.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records this screen under the activity_status preference key each time it starts.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.activity_status), "verifdb").apply();
    }

    private void checkDb() {
        VerifDbPost verifDbPost = new VerifDbPost();
        // Falls back to an empty serial when none is stored.
        verifDbPost.setSerial(PreferenceManager.getDefaultSharedPreferences(ctx).getString(getResources().getString(R.string.pref_data_verifdb_serial), ""));
        // The API client is rebuilt on every poll.
        mApi = BNetHelper.buildWithRx(this, "https://verif.example", "");
        verifDbReturn = mApi.postVerifDb(verifDbPost);
        verifDbReturn.enqueue(new Callback<VerifDbReturn>() {
            @Override
            public void onResponse(Call<VerifDbReturn> call, Response<VerifDbReturn> response) {
                VerifDbReturn body = response.body();
                // A null body, for example on an unsuccessful HTTP response, or a false status
                // leaves the flag unset, so polling continues.
                if (body != null && body.getStatus()) {
                    suksesCekDb = true;

                    // Fokus Progressbar ke 100%
                    Value = 100;
                    mThread.interrupt();
                    mProgressbar.setProgress(mProgressbar.getMax());
                    mPersentase.setText("100%");
                    // Removes any poll already scheduled on mHandler, so no request follows
                    // success.
                    mHandler.removeCallbacksAndMessages(null);

                    // The 2 s delay keeps 100% visible before the next screen opens. This activity
                    // is not finished here.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            startActivity(IntentChooser.getSelesaiDaftarIntent(ctx));
                        }
                    }, 2000);
                }

            }

            @Override
            public void onFailure(Call<VerifDbReturn> call, Throwable t) {
                // A network failure is only logged. The next poll still comes from the chain in
                // countCekDb.
                Log.e("REGISTER", "onFailure: ", t);
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Pending polls, the progress thread and any in-flight call are all stopped before the
        // superclass teardown.
        mHandler.removeCallbacksAndMessages(null);
        mThread.interrupt();
        if (verifDbReturn != null) {
            verifDbReturn.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }
}
