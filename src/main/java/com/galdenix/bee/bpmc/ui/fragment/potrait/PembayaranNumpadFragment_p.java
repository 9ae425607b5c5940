/*
 * Numpad for the portrait payment screen: each click posts a PembayaranNumpadEvent carrying the
 * button's label, or the commands "del", "tunai" or "debit", which PembayaranFragment_p handles.
 * It also listens for sticky sale and order-number events, greying the debit button when the sale
 * total rounds to zero and showing the order number. Its bus registration spans onCreateView to
 * onDestroyView, the same lifetime as its view bindings, so handlers only run while views exist.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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

public class PembayaranNumpadFragment_p extends Fragment {

    @BindView(R.id.fragment_pembayaran_numpad_btnDebit)
    TextView mBtnDebit;

    @BindView(R.id.fragment_pembayaran_numpad_tvNoOrder)
    TextView mTvNoOrder;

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

    @BindView(R.id.fragment_pembayaran_numpad_btn0)
    Button mBtn0;

    @BindView(R.id.fragment_pembayaran_numpad_btn00)
    Button mBtn00;

    /**
     * Set only from the sticky sale event; nothing in this class reads it after that handler.
     */
    private SaleTrans mSaleTrans;
    private Unbinder mUnbinder;

    /**
     * Total is rounded to whole units HALF_UP before formatting, so 0.4 becomes 0 and greys the
     * button, while 0.5 becomes 1 and does not. Only the look changes; onClickBtnDebit still posts
     * "debit".
     */
    @Subscribe(sticky = true)
    public void getSaleTrans(PopulateSaleEvent event) {
        mSaleTrans = event.getSaleTrans();
        if (Currency.formatCurrency(mSaleTrans.getMaster().getTotal().setScale(0, RoundingMode.HALF_UP), "#,###.##").equals("0")) {
            mBtnDebit.setBackground(getResources().getDrawable(R.drawable.button_disable));
            mBtnDebit.setTextColor(Color.parseColor("#797979"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pembayaran_numpad_p, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Registered after binding because sticky events are delivered during register and both
        // handlers write to bound views.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding keeps event handlers from touching cleared views.
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Sticky, so an order number posted before this screen opened is still shown.
     */
    @Subscribe(sticky = true)
    public void getNoOrder(NoOrderEvent event) {
        mTvNoOrder.setText(event.getNoOrder().toString());
    }

    /**
     * Digit buttons send their own label text, so the layout decides which digits are posted; "00"
     * works the same way.
     */
    @OnClick(R.id.numpad_btn1) void onClickBtn1() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn1.getText().toString()));
    }

    @OnClick(R.id.numpad_btn2) void onClickBtn2() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn2.getText().toString()));
    }

    @OnClick(R.id.numpad_btn3) void onClickBtn3() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn3.getText().toString()));
    }

    @OnClick(R.id.numpad_btn4) void onClickBtn4() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn4.getText().toString()));
    }

    @OnClick(R.id.numpad_btn5) void onClickBtn5() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn5.getText().toString()));
    }

    @OnClick(R.id.numpad_btn6) void onClickBtn6() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn6.getText().toString()));
    }

    @OnClick(R.id.numpad_btn7) void onClickBtn7() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn7.getText().toString()));
    }

    @OnClick(R.id.numpad_btn8) void onClickBtn8() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn8.getText().toString()));
    }

    @OnClick(R.id.numpad_btn9) void onClickBtn9() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn9.getText().toString()));
    }

    @OnClick(R.id.fragment_pembayaran_numpad_btn0) void onClickBtn0() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn0.getText().toString()));
    }

    @OnClick(R.id.fragment_pembayaran_numpad_btn00) void onClickBtn00() {
        EventBus.getDefault().post(new PembayaranNumpadEvent(mBtn00.getText().toString()));
    }

    @OnClick(R.id.fragment_pembayaran_numpad_btnBackspace) void onClickBtnBackspace() {
        EventBus.getDefault().post(new PembayaranNumpadEvent("del"));
    }

    @OnClick(R.id.fragment_pembayaran_numpad_btnTunai) void onClickBtnTunai() {
        // With the payment fragment's POSTING subscriber, the cash-payment handler runs inside
        // this post call; the try prints any exception that reaches here.
        try {
            EventBus.getDefault().post(new PembayaranNumpadEvent("tunai"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fragment_pembayaran_numpad_btnDebit) void onClickBtnDebit() {
        EventBus.getDefault().post(new PembayaranNumpadEvent("debit"));
    }
}
