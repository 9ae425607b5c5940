/*
 * Shows a list of icon-and-label rows in a RecyclerView and reports taps on a label to a
 * DialogList listener as a position. Callers pass the rows with setListItems and the listener with
 * setDialogList. onCreateViewHolder inflates a row, and its holder binds the views.
 * onBindViewHolder then fills each row from the shared listItems list.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterItemDialog extends RecyclerView.Adapter<AdapterItemDialog.ViewHolder> {

    /**
     * Row data: a drawable resource id, or -1 for no icon, plus the label text.
     */
    public static class ListItem {
        private int imageSrc;
        private String label;

        public ListItem() {
        }

        public ListItem(int imageSrc, String label) {
            this.imageSrc = imageSrc;
            this.label = label;
        }

        public int getImageSrc() {
            return imageSrc;
        }

        public void setImageSrc(int imageSrc) {
            this.imageSrc = imageSrc;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

    }

    Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setListItems supplies rows.
     */
    List<ListItem> listItems = new ArrayList<>();
    DialogList dialogList;

    public AdapterItemDialog(Context context) {
        mContext = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The row is looked up by the holder's adapter position, not by the position argument.
        ListItem listItem = listItems.get(viewHolder.getAdapterPosition());
        // -1 means the item has no icon
        if(listItem.getImageSrc() != -1) {
            viewHolder.mImageView.setImageResource(listItem.getImageSrc());
            viewHolder.mImageView.setVisibility(View.VISIBLE);
        } else {
            // Clearing the drawable as well as hiding the view means a recycled row does not keep
            // the previous row's icon.
            viewHolder.mImageView.setImageDrawable(null);
            viewHolder.mImageView.setVisibility(View.GONE);
        }
        viewHolder.mTvLabel.setText(listItem.getLabel());
        viewHolder.mTvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it reflects any moves since binding.
                // dialogList must be set before a tap, because it is called without a null check.
                dialogList.onClickItem(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapterItemDialog_ivIcon)
        ImageView mImageView;
        @BindView(R.id.adapterItemDialog_tvLabel)
        TextView mTvLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListItems(List<ListItem> listItems) {
        // Keeps the caller's list reference and does not notify the RecyclerView. Rows change only
        // after a notify call or a rebind.
        this.listItems = listItems;
    }

    public void setDialogList(DialogList dialogList) {
        this.dialogList = dialogList;
    }

    public interface DialogList {
        void onClickItem(int position);
    }
}
