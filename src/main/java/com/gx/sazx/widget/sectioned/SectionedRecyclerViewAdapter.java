/*
 * Flattens a list of sections into one sequence of rows for RecyclerView. locate maps every
 * adapter position back to a section and an item index by a linear walk, and getItemViewType,
 * onBindViewHolder and getSectionItemViewType all rely on it. View types encode the section index,
 * so onCreateViewHolder can pick the right layout without a position.
 */
package com.gx.sazx.widget.sectioned;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its sections one after the other, each as its header row and its item rows.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StatelessSection> sections = new ArrayList<>();

    /**
     * Call notifyDataSetChanged afterwards when the adapter is already attached.
     */
    public void addSection(StatelessSection section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections) {
            // A header counts as one row only when its layout id is non-zero; a section with no
            // header and no items adds nothing.
            count += (section.headerResourceId != 0 ? 1 : 0) + section.getContentItemsTotal();
        }
        return count;
    }

    /**
     * Twice the section index, plus 1 for an item row, so each section inflates its own layouts.
     */
    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        // Example: with sections A (header, 2 items) and B (no header, 3 items), position 4 is B's
        // item 1 and gets type 1*2+1 = 3.
        return at[0] * 2 + (at[1] < 0 ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType / 2 recovers the section index and an even type means a header, reversing
        // getItemViewType.
        StatelessSection section = sections.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? section.headerResourceId : section.itemResourceId, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            sections.get(at[0]).onBindHeaderViewHolder(holder);
        } else {
            sections.get(at[0]).onBindItemViewHolder(holder, at[1]);
        }
    }

    /**
     * 0 for a row that fills the whole grid row (a header or an item of a full-span section), 1
     * for an item that takes one cell.
     */
    public int getSectionItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 || sections.get(at[0]).fullSpanItems ? 0 : 1;
    }

    /**
     * The section index of the row and its item index in that section, -1 for the header.
     */
    private int[] locate(int position) {
        // row keeps the original position for the error message while position is used up section
        // by section.
        int row = position;
        for (int i = 0; i < sections.size(); i++) {
            StatelessSection section = sections.get(i);
            if (section.headerResourceId != 0) {
                if (position == 0) {
                    return new int[]{i, -1};
                }
                position--;
            }
            // Each section is checked in order, header first, then its item range; the cost grows
            // with the number of sections and is paid on every bind and view type query.
            if (position < section.getContentItemsTotal()) {
                return new int[]{i, position};
            }
            position -= section.getContentItemsTotal();
        }
        // Reached for any position at or past getItemCount, including every position when there
        // are no sections.
        throw new IndexOutOfBoundsException("No row at " + row);
    }
}
