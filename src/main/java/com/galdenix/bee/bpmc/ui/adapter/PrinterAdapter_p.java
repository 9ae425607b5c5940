/*
 * Shows saved printers as RecyclerView rows built from item_printer_rv_content_v2, with views
 * bound into ViewHolder by ButterKnife. setPrinterList swaps the data and redraws every row.
 * onBindViewHolder shows the name, the MAC address, the connection state from
 * BluetoothConnectService, a Bluetooth or Wi-Fi icon, and the kitchen names from
 * PrinterKitchenDao. A row tap opens the screen from IntentChooser.getAddPrinterP and a tap on the
 * test-print label prints a test page. Both first turn Bluetooth on for a type-0 printer when the
 * adapter is off.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterKitchenDao;
import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.bl.db.model.PrinterKitchen;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
import com.galdenix.bee.bpmc.service.BluetoothConnectService;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PrinterAdapter_p extends RecyclerView.Adapter<PrinterAdapter_p.ViewHolder> {
    /**
     * Context used for inflating rows, loading colours and drawables, and starting the printer
     * screen.
     */
    Context mContext;
    /**
     * Empty at first, so the list shows no rows until setPrinterList is called. Afterwards it is
     * the caller's own list object.
     */
    List<Printer> printerList = new ArrayList<>();
    /**
     * Default Bluetooth adapter, fetched once when the adapter is built and used by both click
     * handlers.
     */
    BluetoothAdapter mBluetoothAdapter;

    public PrinterAdapter_p(Context mContext) {
        this.mContext = mContext;
        mBluetoothAdapter  = BluetoothAdapter.getDefaultAdapter();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view         = LayoutInflater.from(mContext).inflate(R.layout.item_printer_rv_content_v2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured as final so both listeners below refer to the printer bound to this row right
        // now.
        final Printer printer = printerList.get(holder.getAdapterPosition());
        holder.mTvName.setText(printer.getPrintername());
        holder.mTvAddress.setText("MAC: " + printer.getAddress());
        // Listeners are set again on each bind, so a recycled row drops the handlers of its
        // previous printer.
        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type-0 printers, the ones shown with the Bluetooth icon, turn the adapter
                // on first when it is off. Other types skip this step.
                if(printer.getTipe()==0 && !mBluetoothAdapter.isEnabled()){
                    mBluetoothAdapter.enable();
                }
                // Starts the screen built by IntentChooser.getAddPrinterP for this printer, with
                // the flag argument passed as false.
                mContext.startActivity(IntentChooser.getAddPrinterP(mContext, false, printer));
            }
        });
        holder.mTvTestPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(printer.getTipe()==0 && !mBluetoothAdapter.isEnabled()){
                    mBluetoothAdapter.enable();
                }
                // Prints a test page through the shared PrinterHelper with the "REGULAR" and
                // "LEFT" options.
                PrinterHelper.getInstance().testPrint(printer,mContext,"REGULAR","LEFT");
            }
        });
        // jika status printer hidup & terhubung
        if (BluetoothConnectService.getPrinter(printer).isConnected()){
            // A connected printer gets green text on a green background, and the other branch uses
            // red on red.
            holder.mTvstatus.setText("Terhubung");
            holder.mTvstatus.setTextColor(mContext.getResources().getColor(R.color.text_green));
            holder.mTvstatus.setBackgroundColor(mContext.getResources().getColor(R.color.text_background_green));
        }else {
            // jika status printer tidak ada dibluetooth maka belum terhubung
            holder.mTvstatus.setText("Tidak Terhubung");
            holder.mTvstatus.setTextColor(mContext.getResources().getColor(R.color.text_red));
            holder.mTvstatus.setBackgroundColor(mContext.getResources().getColor(R.color.text_background_red));
        }
        if (printer.getTipe() == 0){
            holder.mIvTipe.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_bluetooth_gray));
        }else {
            holder.mIvTipe.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_wifi_gray));
        }
        String kategori = new String("");
        // Empty by default, so when getByPrinter throws SQLException the loop adds nothing and the
        // label is blank.
        List<PrinterKitchen> printerKitchenList = new ArrayList<>();
        try {
            printerKitchenList = PrinterKitchenDao.getInstance().getByPrinter(printer.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        for (PrinterKitchen printerKitchen : printerKitchenList) {
            // Appends each kitchen name plus ", ". For Bar and Grill the text becomes "Bar, Grill,
            // ".
            kategori = kategori.concat(printerKitchen.getKitchen_name() + ", ");
        }
        // Trims the final two characters, turning "Bar, Grill, " into "Bar, Grill". An empty
        // string (length 0) is kept unchanged.
        kategori = (kategori.length() > 2) ? kategori.substring(0, kategori.length() - 2) : kategori;
        holder.mTvKategori.setText(kategori);
        // The category text is always set, but it is visible only for printers flagged as kitchen
        // printers and takes no space otherwise.
        if (printer.isIs_kitchen()) {
            holder.mTvKategori.setVisibility(View.VISIBLE);
        } else {
            holder.mTvKategori.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Size of the current list. It would throw if setPrinterList had been given null.
        return printerList.size();
    }

    /**
     * Keeps the passed list by reference and rebinds every row, since no finer-grained change is
     * reported.
     */
    public void setPrinterList(List<Printer> printerList) {
        this.printerList = printerList;
        notifyDataSetChanged();
    }

    /**
     * One row's views, filled by ButterKnife.bind in the constructor. Every id listed here must
     * exist in the inflated row layout or binding throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapterPrinter_tvStatus)
        TextView mTvstatus;
        @BindView(R.id.adapterPrinter_ivSetting)
        ImageView mIvSetting;
        @BindView(R.id.adapterPrinter_ivPrinter)
        ImageView mIvPrinter;
        @BindView(R.id.adapterPrinter_tvName)
        TextView mTvName;
        @BindView(R.id.adapterPrinter_tvAddress)
        TextView mTvAddress;
        @BindView(R.id.adapterPrinter_tvTestPrint)
        TextView mTvTestPrint;
        @BindView(R.id.adapterPrinter_llPrinter)
        LinearLayout mLlPrinter;
        @BindView(R.id.adapterPrinter_llContent)
        LinearLayout mLlContent;
        @BindView(R.id.adapterPrinter_ivTipe)
        ImageView mIvTipe;
        @BindView(R.id.adapterPrinter_tvKategori)
        TextView mTvKategori;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
