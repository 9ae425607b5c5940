/*
 * Shows the operators of one branch as a horizontal list and lets the user pick one to log in
 * with. Sticky bus events can supply the branch and can clear the status of the presenter's active
 * operator. onResume asks the presenter for that branch's operators, and the presenter hands the
 * list back through deployOperator into the inner adapter. The refresh button downloads the branch
 * users from the server, rewrites the local operator table from those whose status flag is set,
 * then reloads the list. Tapping a row posts the chosen operator as a sticky event, opens the
 * operator login screen and closes this one.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BranchUserReturn;
import com.galdenix.bee.bpmc.regevent.ChooseOperatorEvent;
import com.galdenix.bee.bpmc.regevent.LogoutOperatorEvent;
import com.galdenix.bee.bpmc.regevent.PilihOperatorEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.j256.ormlite.table.TableUtils;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PilihOperatorActivity extends BAppCompatActivity implements OperatorI {


    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvTitle;

    @BindView(R.id.activity_pilih_operator_rvcontent)
    RecyclerView mRvContent;

    @BindView(R.id.activity_pilih_operator_tvMessage)
    TextView mTvMessage;


    private PilihOperatorAdapter mAdapter;
    /**
     * Set by the sticky PilihOperatorEvent; while it is null, onResume falls back to the branch id
     * kept in preferences.
     */
    private Branch mBranch;
    private OperatorListP mOperatorListP;


    private BApi mBApi;
    /**
     * Replaced with a new call on each refresh click.
     */
    private Call<BranchUserReturn> mCallBranchUser;
    private User mUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_operator);
        // Binding has to run before initViews, which writes to the bound views.
        ButterKnife.bind(this);

        initViews();
        // The presenter must exist before the bus registration below, because sticky events are
        // delivered during register and logoutFirst calls into the presenter at once.
        initPresenter();

        // EventBus throws when a subscriber registers twice, so every register call is guarded;
        // onStart repeats the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The shared receiver instance registered here is the one unregistered in onDestroy,
        // pairing the two over the activity's lifetime.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);

    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so a branch posted before this screen opened is still delivered on register, before
     * onResume reads mBranch.
     */
    @Subscribe(sticky = true)
    public void getOperator(PilihOperatorEvent branchEvent) {
        mBranch = branchEvent.getBranch();
    }

    /**
     * Sets the status of the presenter's active operator to false, as soon as a sticky logout
     * event is delivered.
     */
    @Subscribe(sticky = true)
    public void logoutFirst(LogoutOperatorEvent event) {
        mOperatorListP.setStatusOperator(mOperatorListP.getActiveOperator(), false);
    }

    @OnClick(R.id.activity_pilih_operator_btnRefresh)
    public void onBtnRefreshClick(){

        // The logged-in user's id comes from preferences, with 0 when none is stored; that user's
        // API value is passed to the client built next.
        mUser = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this).getInt("user_active", 0));
        mBApi = BNetHelper.buildWithRx(this, "https://app.example", mUser.getUserApi());

        final Db dbObject = Db.getInstance();
        // The operator table is emptied only once a successful response arrives. A failure
        // while saving leaves it partly filled.

        final MaterialDialog dialog = DialogBuilder.showLoadingDialog(
                this,
                "Informasi",
                "Memuat Data Operator",
                false
        );


        // enqueue returns at once; exactly one of the two callbacks below runs when the call ends.
        mCallBranchUser = mBApi.getCabangUser();

        mCallBranchUser.enqueue(new Callback<BranchUserReturn>() {

            @Override
            public void onResponse(Call<BranchUserReturn> call, Response<BranchUserReturn> response) {

                // Only a 2xx status rewrites the table; any other status keeps the stored
                // operators and shows the info dialog instead.
                if(response.isSuccessful()){

                    try{
                        TableUtils.clearTable(dbObject.getDbHelper().getConnectionSource(), Operator.class);
                        for(BranchUserReturn.DataBranchUser userNew : response.body().getData()){
                            // Only users whose status flag is set become operators; for example, a
                            // reply with three users, one of them flagged false, saves two rows.
                            if(userNew.isStatus()){
                                Operator operator = new Operator();
                                operator.setId(userNew.getUsrId());
                                operator.setOperator(userNew.getName());
                                operator.setCloudLogin(userNew.getLogin());
                                // A null pin or the string "0", in any letter case, is saved as an
                                // empty string; any other pin, such as "1234", is saved unchanged.
                                operator.setSandi(userNew.getPin() == null || userNew.getPin().equalsIgnoreCase("0") ? "" : userNew.getPin());

                                OperatorDao.getOperatorDao().save(operator);
                            }
                        }

                    } catch (SQLException e) {
                        // Operators saved before the failing row stay in the table, and the
                        // list is reloaded with them.
                        e.printStackTrace();
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    // The reload runs whether or not saving succeeded, so the list shows whatever
                    // the table now holds; the branch id is read from preferences, with 0 when
                    // absent.
                    mOperatorListP.loadDataByBranch(PreferenceManager.getDefaultSharedPreferences(PilihOperatorActivity.this).
                            getInt("branch_active",0));
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    DialogBuilder.showInfoDialog(
                            PilihOperatorActivity.this,
                            "Informasi",
                            "Tidak dapat terhubung dengan server untuk sync data Operator" + "\n" + "Periksa Kembali Jaringan Internet Anda");

                    // Logs the error body object itself; the user sees only the generic dialog
                    // above.
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<BranchUserReturn> call, final Throwable t) {

                dialog.dismiss();

                final MaterialDialog dialogs = DialogBuilder.showInfoDialogError(
                        PilihOperatorActivity.this,
                        "Informasi",
                        "Tidak dapat terhubung dengan server untuk sync data Operator" + "\n" + "Periksa Kembali Jaringan Internet Anda");
                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        dialog.dismiss();
                    }
                });

                // The neutral button opens a second dialog that shows the throwable's message,
                // closable only with its positive button.
                dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(
                                PilihOperatorActivity.this,
                                "Informasi", t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                errordialogs.dismiss();
                            }
                        });
                        errordialogs.setCanceledOnTouchOutside(false);
                        errordialogs.setCancelable(false);
                    }
                });
                dialogs.setCanceledOnTouchOutside(false);
                dialogs.setCancelable(false);
                Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + t.getMessage());
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // A branch from the sticky event wins; otherwise the id stored under the pref_branch
        // string key is used, with 0 when absent.
        if (mBranch == null) {
            Integer branchId = PreferenceManager.getDefaultSharedPreferences(this).
                    getInt(getResources().getString(R.string.pref_branch), 0);
            mOperatorListP.loadDataByBranch(branchId);
        } else {
            mOperatorListP.loadDataByBranch(mBranch.getId());
        }
    }


    /**
     * Back opens the screen from getPilihCabangIntent and finishes this one, rather than returning
     * to whatever screen started it.
     */
    public void onBackPressed() {
        startActivity(IntentChooser.getPilihCabangIntent(this));
        finish();
    }

    /**
     * Reads the user and branch tables; when the branch table is empty it opens the
     * getPilihCabangIntent screen and finishes. A SQLException is only logged, and the activity
     * stays open.
     */
    private void checkPointPreviousThread() {
        try {
            UserDao.getUserDao().read();
            if (BranchDao.getBranchDao().read().isEmpty()) {
                startActivity(IntentChooser.getPilihCabangIntent(this));
                finish();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void deployOperator(List<Operator> operators) {
        // generate swaps in the presenter's list; setting the adapter again makes the RecyclerView
        // rebind all rows from scratch.
        mAdapter.generate(operators);
        mRvContent.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        showMessage(operators, R.string.no_operator);
    }

    private void showMessage(List<Operator> operators, int messageResId) {
        // An empty list shows the given message in place of a blank area; any entries hide it
        // again.
        if (operators.size() == 0) {
            mTvMessage.setText(messageResId);
            mTvMessage.setVisibility(View.VISIBLE);
        } else {
            mTvMessage.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        mTvTitle.setText("");

        mRvContent.setHasFixedSize(true);
        // Horizontal layout, so operators are laid out side by side and scroll sideways.
        mRvContent.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.HORIZONTAL, false));
        // Built with the application context, which the adapter later passes to Picasso.
        mAdapter = new PilihOperatorAdapter(getApplication());

    }

    private void initPresenter() {
        mOperatorListP = new OperatorListP(this);
    }

    /**
     * Holds the operator list, binds each operator to a row with its name and a fixed icon, and on
     * tap hands that operator on to the login screen.
     */
    public class PilihOperatorAdapter extends RecyclerView.Adapter<PilihOperatorAdapter.ViewHolder> {
        List<Operator> mOperatorList = new ArrayList<>();
        Context context;


        public PilihOperatorAdapter(Context context) {
            this.context = context;
        }


        /**
         * The given list object itself becomes the backing list, after clear has emptied the
         * previous one.
         */
        public void generate(List<Operator> operators) {
            clear();
            mOperatorList = operators;
            notifyDataSetChanged();
        }

        public void clear() {
            mOperatorList.clear();
            notifyDataSetChanged();
        }

        /**
         * Draws the whole source, scaled, into a 50x50 bitmap clipped to a circle of radius 25
         * centred at (24.5, 24.5). A 100x200 image, for example, is squashed to 50x50 before the
         * clip cuts the corners away.
         */
        public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
            int targetWidth = 50;
            int targetHeight = 50;
            Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,
                    targetHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(targetBitmap);
            Path path = new Path();
            path.addCircle(((float) targetWidth - 1) / 2,
                    ((float) targetHeight - 1) / 2,
                    (Math.min(((float) targetWidth),
                            ((float) targetHeight)) / 2),
                    Path.Direction.CCW);

            canvas.clipPath(path);
            Bitmap sourceBitmap = scaleBitmapImage;
            canvas.drawBitmap(sourceBitmap,
                    new Rect(0, 0, sourceBitmap.getWidth(),
                            sourceBitmap.getHeight()),
                    new Rect(0, 0, targetWidth,
                            targetHeight), null);
            return targetBitmap;
        }


        @Override
        public PilihOperatorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pilih_operator_rvcontent, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            // The holder is also stored as the row view's tag, so it can be fetched from the view
            // later.
            itemView.setTag(viewHolder);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(PilihOperatorAdapter.ViewHolder holder, int position) {

            // Final, so the click listener below captures the operator at this position rather
            // than reading the list again later.
            final Operator mOpr = mOperatorList.get(position);
            holder.mTvOperator.setText(mOpr.getOperator());

            // The same drawable serves as image, placeholder and error image, so every row shows
            // an identical icon.
            Picasso.with(context).load(R.drawable.ic_bpm_account)
                    .placeholder(R.drawable.ic_bpm_account).error(R.drawable.ic_bpm_account)
                    .fit().centerInside().into(holder.mIscIcon);
            holder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posted sticky so the login screen still receives it, even though that screen
                    // registers on the bus only after it starts.
                    EventBus.getDefault().postSticky(new ChooseOperatorEvent(mOpr));

                    startActivity(IntentChooser.getLoginOpratorIntent(v.getContext()));
                    // This finish belongs to the enclosing activity, reached through the inner
                    // class.
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mOperatorList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_pilih_operator_rvcontent_tvOpeator)
            TextView mTvOperator;

            @BindView(R.id.item_pilih_operator_rvcontent_rl)
            RelativeLayout mRl;

            @BindView(R.id.item_pilih_operator_rvcontent_iscIcon)
            ImageSquareCardView mIscIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding goes through the generated holder binding class, which throws if a
                // required id is missing from the row layout.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
