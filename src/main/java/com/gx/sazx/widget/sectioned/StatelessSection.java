/*
 * Base for the sections a SectionedRecyclerViewAdapter shows. The three layout settings are fixed
 * at construction and read directly by the adapter in the same package. Subclasses report their
 * item count and bind the rows; the header bind does nothing unless overridden.
 */
package com.gx.sazx.widget.sectioned;

import android.support.v7.widget.RecyclerView;

/**
 * One part of a SectionedRecyclerViewAdapter: an optional header row, then its item rows. Items
 * either fill a whole grid row or take one cell. The adapter inflates the layouts into plain
 * holders; the bind methods look up the views of holder.itemView.
 */
public abstract class StatelessSection {
    /**
     * The header layout, 0 for no header.
     */
    final int headerResourceId;
    /**
     * Layout inflated for every item row.
     */
    final int itemResourceId;
    final boolean fullSpanItems;

    public StatelessSection(int headerResourceId, int itemResourceId, boolean fullSpanItems) {
        this.headerResourceId = headerResourceId;
        this.itemResourceId = itemResourceId;
        this.fullSpanItems = fullSpanItems;
    }

    public abstract int getContentItemsTotal();

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }
}
