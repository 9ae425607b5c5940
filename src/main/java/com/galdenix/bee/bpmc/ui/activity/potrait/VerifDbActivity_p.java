/*
 * Polls a verification endpoint every 4 seconds with a serial read from preferences, while a
 * background thread advances a progress bar and a percentage label every 2 seconds. The field
 * suksesCekDb is shared by both loops: a response with a true status sets it, which stops further
 * polling and further progress ticks. On success the bar and label jump to 100%, and after 2 more
 * seconds the next screen starts. onDestroy cancels pending polls, the progress thread and the
 * in-flight request.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

public class VerifDbActivity_p extends BAppCompatActivity {

    @BindView(R.id.activity_verif_db_pbDialog)
    ProgressBar mProgressbar;
    @BindView(R.id.activity_verif_db_tvPersentase)
    TextView mPersentase;

    private Context ctx;
    private BApi mApi;
    private Call<VerifDbReturn> verifDbReturn;

    /**
     * Starts as an unstarted thread so that onDestroy always has a non-null thread to interrupt,
     * even before showProgressDeterminateDialog replaces it.
     */
    private Thread mThread = new Thread();
    private Integer mProgressDownload = 0;
    /**
     * The percentage shown in the label; the message handler raises it by one per tick, and a
     * successful response sets it to 100.
     */
    private int Value = 0;
    /**
     * Starts at 0, copied from mProgressDownload's initial value, and counts scheduled polls.
     */
    private Integer cekDbValue = mProgressDownload;

    private Handler mHandler = new Handler();
    private Boolean suksesCekDb = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verif_db_p);
        ButterKnife.bind(this);
        ctx = this;
        initViews();
        Utils.changeColorStatusBar(this, R.color.primary_dark);
    }

    private void initViews() {

        ConnectionUtil.checkInternetPermission(this, 3);

        Utils.changeColorProgressBar(VerifDbActivity_p.this, mProgressbar, R.color.primary);
        // The first poll runs 4 seconds later, so the progress animation starts before any request
        // is sent.
        cekVerifDb();
        showProgressDeterminateDialog(VerifDbActivity_p.this);
    }

    private void cekVerifDb() {
        // Each poll adds one to cekDbValue, so at most 1000 polls are scheduled; after the 1000th,
        // cekDbValue is 1000 and polling stops.
        if (cekDbValue < 1000 && !suksesCekDb) {
            countCekDb();
        }
    }

    private void countCekDb() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // checkDb only enqueues the request, so the check below sees only earlier
                // responses, and the next poll can be scheduled while this one is still pending.
                cekDbValue++;
                checkDb();
                if(!suksesCekDb) {
                    cekVerifDb();
                }
            }
        }, 4000);
    }

    public void showProgressDeterminateDialog(final Activity activity){
        mProgressbar.setProgress(0);
        // The label is set before Value is incremented, so the first message shows 0%.
        Handler handler = new Handler(){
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
                // There are 100 ticks (0 to 99) of 2 seconds each, so without success the bar
                // reaches 99 after about 198 seconds. Once success is set, the remaining
                // iterations do nothing and do not sleep.
                for (int i = 0; i <= 99; i++){
                    try {
                        if(!suksesCekDb) {
                            mProgressbar.setProgress(i);
                            handler.sendMessage(handler.obtainMessage());
                            Thread.sleep(2000);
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

        SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Each time the screen starts, it records "verifdb" as the activity status in the default
        // preferences.
        mPref.edit().putString(getResources().getString(R.string.activity_status), "verifdb").apply();
    }

    @Override
    protected void onDestroy() {
        // Drops pending polls, stops the progress thread and cancels the latest request, so no
        // callbacks act on the destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        mThread.interrupt();
        if (verifDbReturn != null) {
            verifDbReturn.cancel();
        }
        super.onDestroy();
    }

    /**
     * disable back button
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * CHECK verifdb
     */
    private void checkDb() {
        VerifDbPost verifDbPost = new VerifDbPost();
        SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        // If no serial was stored, the request is sent with an empty serial.
        String serial = mPref.getString(
                getResources().getString(R.string.pref_data_verifdb_serial), "");
        verifDbPost.setSerial(serial);
        mApi = BNetHelper.buildWithRx(this, "http://api.example", "");
        // Kept in a field so that onDestroy can cancel the most recent call.
        verifDbReturn = mApi.postVerifDb(verifDbPost);

        verifDbReturn.enqueue(new Callback<VerifDbReturn>() {
            @Override
            public void onResponse(Call<VerifDbReturn> call, Response<VerifDbReturn> response) {
                // A missing body or a false status is ignored, and polling continues with the next
                // scheduled poll.
                if(response.body() != null && response.body().getStatus()){
                    suksesCekDb = true;

                    Value = 100;
                    // The thread is interrupted, then joined, so its loop has ended before the bar
                    // is forced to its maximum and cannot overwrite it.
                    mThread.interrupt();
                    try {
                        mThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mProgressbar.setProgress(mProgressbar.getMax());
                    mPersentase.setText("100%");
                    mHandler.removeCallbacksAndMessages(null);

                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    startActivity(IntentChooser.getSelesaiDaftarIntentP(ctx));
                                }
                            }, 2000);
                }
            }

            @Override
            public void onFailure(Call<VerifDbReturn> call, Throwable t) {
                // Failures are only logged; the next scheduled poll retries.
                Log.e("REGISTER", "onFailure: ", t);
            }
        });
    }
}
