/*
 * Builds the home menu section from the fixed TITLES array: one cell per title, where a tap opens
 * MSGActivity with a type number one higher than the cell's position.
 */
package com.gx.sazx.adapter.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gx.sazx.R;
import com.gx.sazx.activity.MSGActivity;
import com.gx.sazx.widget.sectioned.StatelessSection;

/**
 * The home menu: one cell per news type of MSGActivity, titled as that screen titles it. A tap
 * opens MSGActivity for the type.
 */
public class HomeBottomMenuSection extends StatelessSection {
    /**
     * Index i holds the title of type i + 1, from MSGActivity.CURRENT_NEWS (1) to NOTICE (6).
     */
    private static final String[] TITLES = {"最新资讯", "科普知识", "营养学", "食安操作要求", "法律法规", "不合格公告"};
    private Context context;

    public HomeBottomMenuSection(Context context) {
        super(0, R.layout.item_home_menu, false);
        this.context = context;
    }

    @Override
    public int getContentItemsTotal() {
        // Always six cells, whatever the server data.
        return TITLES.length;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The layout's root is the TextView, with the icon drawn above the title.
        ((TextView) holder.itemView).setText(TITLES[position]);
        // The listener is set again on every bind, so a recycled cell always opens the type for
        // its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions count from 0 and types from 1: the first cell, 最新资讯, opens type 1, and
                // the sixth cell opens type 6.
                MSGActivity.launch(context, position + 1);
            }
        });
    }
}
