/*
 * Shows suggested payment amounts as buttons and reports a tapped amount through the EventBus.
 * generate fills a map from BSmartPay for a total and refreshes the list. Each bound row parses
 * the map's values to BigDecimal, sorts them ascending with SelectionSortAdapter and shows the one
 * at its position, so the rows run from smallest to largest.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.PembayaranNumpadEvent;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;
import com.galdenix.bee.bpmc.util.BSmartPay;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class SmartPayAdapter extends RecyclerView.Adapter<SmartPayAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<String> mValuePay;

    /**
     * Only generate sets this map, and its size is the row count, so generate has to run before
     * the list asks for items.
     */
    private LinkedHashMap<String, String> mMapData;

    public SmartPayAdapter(Activity activity){
        this.activity = activity;
    }

    public void generate(BigDecimal total){
        mMapData = new LinkedHashMap<>(BSmartPay.genSmartPay(total));
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The layout depends on orientation: item_smartpaycontent in landscape and
        // item_smartpaycontent_p otherwise.
        if (Utils.getScreenResolution(activity).equals("Landscape")) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smartpaycontent, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smartpaycontent_p, parent, false);
        }
        ButterKnife.bind(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The whole list is rebuilt and sorted on every bind; a value that is not a number makes
        // new BigDecimal throw NumberFormatException.
        ArrayList<String> asList = new ArrayList<>(mMapData.values());
        ArrayList<BigDecimal> listBigDec = new ArrayList<>();
        for (int i = 0; i < asList.size(); i++){
            listBigDec.add(new BigDecimal(asList.get(i)));
        }
        SelectionSortAdapter selectionSortAdapter = new SelectionSortAdapter(listBigDec);
        selectionSortAdapter.sortGivenArray();
        BigDecimal amount = selectionSortAdapter.getSortedArray().get(position);
        holder.mBtnValue.setText("Rp " + Currency.formatCurrency(amount, "#,###.##"));
        holder.mBtnValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event text is "S" plus the label exactly as shown, with its currency prefix
                // and grouping, not the raw amount.
                EventBus.getDefault().post(new PembayaranNumpadEvent("S" + holder.mBtnValue.getText()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMapData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.smartpaycontent_btn)
        BImgButton mBtnValue;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mValuePay = new ArrayList<>();
        }
    }
}
