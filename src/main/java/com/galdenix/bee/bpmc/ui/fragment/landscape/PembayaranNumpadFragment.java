/*
 * Numpad panel of the payment screen: each button posts a PembayaranNumpadEvent on the default
 * EventBus, and PembayaranFragment interprets it. Digit keys send the button's label, while the
 * other keys send the fixed texts "del", "tunai" and "debit". The panel also listens for the
 * sticky sale, to grey out the debit button when the rounded total is zero, and for the sticky
 * order number, shown in mTvNoOrder. Registration follows view binding in onCreateView and is
 * undone in onDestroyView before unbinding, so handlers only touch bound views.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.NoOrderEvent;
import com.galdenix.bee.bpmc.regevent.PembayaranNumpadEvent;
import com.galdenix.bee.bpmc.regevent.PopulateSaleEvent;
import com.galdenix.bee.bpmc.util.Currency;

import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PembayaranNumpadFragment extends Fragment {

    @BindView(R.id.fragment_pembayaran_numpad_btn0)
    Button mBtn0;
    @BindView(R.id.fragment_pembayaran_numpad_btn00)
    Button mBtn00;
    @BindView(R.id.numpad_btn1)
    Button mBtn1;
    @BindView(R.id.numpad_btn2)
    Button mBtn2;
    @BindView(R.id.numpad_btn3)
    Button mBtn3;
    @BindView(R.id.numpad_btn4)
    Button mBtn4;
    @BindView(R.id.numpad_btn5)
    Button mBtn5;
    @BindView(R.id.numpad_btn6)
    Button mBtn6;
    @BindView(R.id.numpad_btn7)
    Button mBtn7;
    @BindView(R.id.numpad_btn8)
    Button mBtn8;
    @BindView(R.id.numpad_btn9)
    Button mBtn9;

    @BindView(R.id.fragment_pembayaran_numpad_btnDebit)
    TextView mBtnDebit;
    @BindView(R.id.fragment_pembayaran_numpad_tvNoOrder)
    TextView mTvNoOrder;
    private SaleTrans mSaleTrans;
    /**
     * Kept so the bindings can be released in onDestroyView.
     */
    private Unbinder mUnbinder;


    /**
     * Sticky with the default POSTING mode, so a sale posted earlier is delivered during
     * register() in onCreateView, on that thread. The total is first rounded to whole units (0.40
     * becomes 0), and only a formatted result of "0" changes the debit button's background and
     * text colour.
     */
    @Subscribe(sticky = true)
    public void getSaleTrans(PopulateSaleEvent populateSaleEvent) {
        mSaleTrans = populateSaleEvent.getSaleTrans();
        String formattedTotal = Currency.formatCurrency(mSaleTrans.getMaster().getTotal()
                .setScale(0, RoundingMode.HALF_UP), "#,###.##");
        if (formattedTotal.equals("0")) {
            mBtnDebit.setBackground(getResources().getDrawable(R.drawable.button_disable));
            mBtnDebit.setTextColor(Color.parseColor("#797979"));
        }
    }

    @Subscribe(sticky = true)
    public void getNoOrder(NoOrderEvent noOrderEvent) {
        mTvNoOrder.setText(noOrderEvent.getNoOrder().toString());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pembayaran_numpad, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Registered after binding, because sticky events arrive during register() and write to
        // mBtnDebit and mTvNoOrder.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the bindings are cleared, so no later event reaches a nulled view.
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Digit keys send their own label text, which PembayaranFragment appends to the paid amount; 0
     * and 00 work the same way, so 00 appends two zeros at once.
     */
    @OnClick(R.id.numpad_btn1)
    void onClickBtn1() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn1.getText().toString()));
    }

    @OnClick(R.id.numpad_btn2)
    void onClickBtn2() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn2.getText().toString()));
    }

    @OnClick(R.id.numpad_btn3)
    void onClickBtn3() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn3.getText().toString()));
    }

    @OnClick(R.id.numpad_btn4)
    void onClickBtn4() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn4.getText().toString()));
    }

    @OnClick(R.id.numpad_btn5)
    void onClickBtn5() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn5.getText().toString()));
    }

    @OnClick(R.id.numpad_btn6)
    void onClickBtn6() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn6.getText().toString()));
    }

    @OnClick(R.id.numpad_btn7)
    void onClickBtn7() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn7.getText().toString()));
    }

    @OnClick(R.id.numpad_btn8)
    void onClickBtn8() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn8.getText().toString()));
    }

    @OnClick(R.id.numpad_btn9)
    void onClickBtn9() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn9.getText().toString()));
    }

    @OnClick(R.id.fragment_pembayaran_numpad_btn0)
    void onClickBtn0() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn0.getText().toString()));
    }

    @OnClick(R.id.fragment_pembayaran_numpad_btn00)
    void onClickBtn00() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn00.getText().toString()));
    }

    @OnClick(R.id.fragment_pembayaran_numpad_btnBackspace)
    void onClickBtnBackspace() {
        // Sends "del", which PembayaranFragment treats as a backspace on the paid amount.
        EventBus.getDefault().post(new PembayaranNumpadEvent("del"));
    }

    @OnClick(R.id.fragment_pembayaran_numpad_btnTunai)
    void onClickBtnTunai() {
        // PembayaranFragment subscribes in POSTING mode, so the whole cash checkout runs inside
        // this post call; any exception that escapes it is printed rather than thrown from the
        // click handler.
        try {
            EventBus.getDefault().post(new PembayaranNumpadEvent("tunai"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fragment_pembayaran_numpad_btnDebit)
    void onClickBtnDebit() {
        // Sends "debit", which makes PembayaranFragment open the debit-card screen with the
        // current sale.
        EventBus.getDefault().post(new PembayaranNumpadEvent("debit"));
    }
}
