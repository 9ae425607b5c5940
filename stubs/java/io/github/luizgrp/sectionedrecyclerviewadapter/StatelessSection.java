// Stand-in for the SectionedRecyclerViewAdapter library (io.github.luizgrp), which no registry
// here serves. It maps sections, their headers and their items to adapter positions for real,
// since the cash and sales lists show through it.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a SectionedRecyclerViewAdapter: an optional header followed by
 * getContentItemsTotal() items, each position given relative to the section.
 */
public abstract class StatelessSection {

    final Integer headerResourceId;
    final int itemResourceId;

    public StatelessSection(SectionParameters sectionParameters) {
        this.headerResourceId = sectionParameters.headerResourceId;
        this.itemResourceId = sectionParameters.itemResourceId;
    }

    final boolean hasHeader() {
        return headerResourceId != null;
    }

    /** Rows the section takes in the list: its items, plus one for the header. */
    final int getSectionItemsTotal() {
        return getContentItemsTotal() + (hasHeader() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** position is the item's index within this section. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);
}
