/*
 * Gives RecyclerView adapters a shared tap handler: the base onBindViewHolder installs a row click
 * listener that forwards the bound position and the holder to the OnItemClickListener, if one is
 * set.
 */
package com.gx.sazx.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView adapter whose rows report taps to an OnItemClickListener. Subclasses that override
 * onBindViewHolder call super so the row click is wired.
 */
public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<AbsRecyclerViewAdapter.ClickableViewHolder> {
    /**
     * Null until setOnItemClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * recyclerView is the list that shows this adapter; rows are found by their bound position.
     */
    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        // The listener is replaced on every bind and reports the position the row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens, so a listener set after binding still receives taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder);
                }
            }
        });
    }

    public static class ClickableViewHolder extends RecyclerView.ViewHolder {
        public ClickableViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ClickableViewHolder holder);
    }
}
