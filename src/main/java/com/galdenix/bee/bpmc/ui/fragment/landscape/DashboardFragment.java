/*
 * onCreateView finds the tiles, wires each click to its handler and creates the three presenters.
 * onResume calls validasi every time the screen comes back; it refreshes the open/close and POS
 * tiles and caches the active operator and cashier for logout. validasi writes the shared static
 * DashboardActivity.isOpenCashier and onOpencloseClick reads it, so a tap acts on the state seen
 * at the last resume. Each navigation starts the next screen and then finishes the host activity,
 * and the presenter view callbacks are left empty.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.ui.activity.landscape.DashboardActivity;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Menu tiles of the landscape home screen, hosted by DashboardActivity: open or close the
 * cashier, POS, transaction list, report, cashier deposit and logout. It holds the same logic as
 * the tiles of the portrait DashboardActivity_p, pointed at the landscape screens.
 */
public class DashboardFragment extends Fragment implements PossesI, OperatorI, CashierI {

    private ImageSquareCardView mIscOpenClose;
    private TextView mTvOpenClose;
    private ImageSquareCardView mIscPos;
    private CardView mLlPos;
    private TextView mTvPos;
    private CardView mLlReport;

    private OperatorListP mOperatorListP;
    private CashierListP mCashierListP;
    private PossesListP mPossesListP;
    /**
     * Set in validasi through the presenters and used by the logout confirmation; they are not set
     * when no operator is active.
     */
    private Operator operator;
    private Cashier cashier;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);
        mIscOpenClose = (ImageSquareCardView) v.findViewById(R.id.activity_home_p_menu_iscOpenClose);
        mTvOpenClose = (TextView) v.findViewById(R.id.activity_home_p_menu_tvOpenClose);
        mIscPos = (ImageSquareCardView) v.findViewById(R.id.activity_home_p_menu_iscPos);
        mLlPos = (CardView) v.findViewById(R.id.activity_home_p_menu_llPos);
        mTvPos = (TextView) v.findViewById(R.id.activity_home_p_menu_tvPos);
        mLlReport = (CardView) v.findViewById(R.id.activity_home_p_menu_llReport);
        v.findViewById(R.id.activity_home_p_menu_llOpenClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpencloseClick();
            }
        });
        mLlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLaporanClick();
            }
        });
        mLlPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPosClick();
            }
        });
        v.findViewById(R.id.activity_home_p_menu_llQueue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onQueueClick();
            }
        });
        v.findViewById(R.id.activity_home_p_menu_llDashboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDashboardClick();
            }
        });
        v.findViewById(R.id.activity_home_p_menu_tvPen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLogoutClick();
            }
        });
        // The presenters must exist before onResume runs validasi, which calls them.
        initPresenter();
        return v;
    }

    private void initPresenter() {
        mPossesListP = new PossesListP(this);
        mOperatorListP = new OperatorListP(this);
        mCashierListP = new CashierListP(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        validasi();
    }

    /**
     * Sends the user to operator login when no operator is active, and sets the open/close tile
     * and the POS tile from the active cashier sessions.
     */
    private void validasi() {
        try {
            // After starting operator login the method does not return, so the tile checks below
            // still run on the finishing activity.
            if (OperatorDao.getOperatorDao().getActiveOperator() == null) {
                startActivity(IntentChooser.getLoginOpratorIntent(getActivity()));
                getActivity().finish();
            } else {
                // The operator and cashier come through the presenters, not through the DAO call
                // used for the check above.
                operator = mOperatorListP.getActiveOperator();
                cashier = mCashierListP.getActiveCashier();
            }
            // No active cashier session: show the open tile, disable and grey the POS tile and
            // enable the report tile.
            if (PossesDao.getPossesDao().getActivePosses().size() == 0) {
                mIscOpenClose.setImageDrawable(getDrawable(R.drawable.ic_bpm_open));
                mTvOpenClose.setText("Buka Kasir");
                // Read by onOpencloseClick to choose between the open and close screens.
                DashboardActivity.isOpenCashier = false;
                mLlPos.setEnabled(false);
                mLlPos.setClickable(false);
                mIscPos.setImageDrawable(getDrawable(R.drawable.ic_bpm_pos_disactive));
                mTvPos.setTextColor(getResources().getColor(R.color.background_disable));

                mLlReport.setEnabled(true);
                mLlReport.setClickable(true);
            } else {
                // With a session open only the open/close tile and the flag change; the POS and
                // report tiles keep their current state.
                try {
                    mIscOpenClose.setImageDrawable(getDrawable(R.drawable.ic_bpm_close));
                    mTvOpenClose.setText("Tutup Kasir");
                    DashboardActivity.isOpenCashier = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    void onOpencloseClick() {
        // Relies on the flag from the last validasi rather than querying the sessions again.
        if (DashboardActivity.isOpenCashier) {
            startActivity(IntentChooser.getTutupKasirIntent(getActivity()));
        } else {
            startActivity(IntentChooser.getBukaKasirIntent(getActivity()));
        }
        getActivity().finish();
        IntentChooser.slideToLeft(getActivity());
    }

    /**
     * The report, POS and queue tiles each open their screen with a slide from the right and
     * finish this one.
     */
    void onLaporanClick() {
        startActivity(IntentChooser.getLaporan(getActivity()));
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    void onPosClick() {
        startActivity(IntentChooser.getOrderIntent(getActivity()));
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    void onQueueClick() {
        startActivity(IntentChooser.getTransPenjualanIntent(getActivity()));
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens the cashier deposit screen when there is a cashier session; otherwise it offers to open
     * the cashier.
     */
    void onDashboardClick() {
        try {
            final List<Posses> listPosses = new ArrayList<>();
            // Any returned session row counts as history and opens the deposit screen; an empty
            // result offers to open the cashier instead.
            listPosses.addAll(PossesDao.getPossesDao().readOptimized(1L));

            if (listPosses.size() > 0) {
                startActivity(IntentChooser.getSetoranKasir(getActivity()));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                // showPositiveNegativeDialog returns the dialog, and its button actions are
                // attached afterwards through getBuilder.
                MaterialDialog dialog = DialogBuilder.showPositiveNegativeDialog(getActivity(), "BUKA KASIR",
                        "KEMBALI", "Anda belum memiliki riwayat transaksi untuk dilihat.\nMulai transaksi sekarang?");

                // Positive opens the cashier screen with the same transition as the open tile;
                // negative only closes the dialog.
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startActivity(IntentChooser.getBukaKasirIntent(getActivity()));
                        getActivity().finish();
                        IntentChooser.slideToLeft(getActivity());
                    }
                });

                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by DashboardActivity's logout drawer item. Logout is only allowed when every sale
     * has been uploaded; it marks the operator and the cashier inactive and opens operator login.
     */
    public void onLogoutClick() {
        List<Sale> listSaleHaventUpload = new ArrayList<>();
        try {
            // If the query throws, the list stays the empty one made above, so logout is offered
            // as if every sale were uploaded.
            listSaleHaventUpload = SaleDao.getInstance().getSaleHaventUploaded();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (listSaleHaventUpload.size() == 0) {
            final MaterialDialog dialog_konfirmasi = DialogBuilder.showInfoDialogsOKCANCEL(getActivity(), "Perhatian", "Yakin ingin Logout?");
            dialog_konfirmasi.show();
            dialog_konfirmasi.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Marks the operator and cashier cached by the last validasi inactive, then
                    // opens operator login and finishes this screen with a backward slide.
                    mOperatorListP.setStatusOperator(operator, false);
                    mCashierListP.setStatusActiveCashier(cashier, false);
                    startActivity(IntentChooser.getLoginOpratorIntent(getActivity().getApplicationContext()));
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            });
            dialog_konfirmasi.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog_konfirmasi.dismiss();
                }
            });
        } else {
            // With any sale not uploaded logout is refused, and the only button just closes the
            // message.
            final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(getActivity(), "Perhatian", "Anda tidak dapat logout pastikan seluruh data transkasi telah ter-sync !");
            dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialogs.dismiss();
                }
            });
        }
    }

    /**
     * The view-interface callbacks are left empty; the fragment uses the presenters' direct return
     * values in validasi instead.
     */
    @Override
    public void deployItemPosses(List<Posses> listPosses) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployOperator(List<Operator> listOp) {

    }

    @Override
    public void deployCashier(List<Cashier> listCash) {

    }
}
