/*
 * Turns a list of HomeNews into full-width home rows. Each row gets its title, issue date, picture
 * and preview mark, and a tap opens MSGDetailActivity with the item's PFID.
 */
package com.gx.sazx.adapter.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gx.sazx.R;
import com.gx.sazx.activity.MSGDetailActivity;
import com.gx.sazx.entity.HomeNews;
import com.gx.sazx.widget.sectioned.StatelessSection;

import java.util.List;

/**
 * The home news: full-width rows in the item_msg layout of the news lists (title, date, picture,
 * preview mark for status "3"; no unit or source). A tap opens MSGDetailActivity for the PFID.
 */
public class HomeNewsSection extends StatelessSection {
    private Context context;
    private List<HomeNews> news;

    public HomeNewsSection(Context context, List<HomeNews> news) {
        super(0, R.layout.item_msg, true);
        this.context = context;
        this.news = news;
    }

    @Override
    public int getContentItemsTotal() {
        // A null list gives no rows; otherwise there is one row per item.
        return news == null ? 0 : news.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener keeps this row's item; the listener is replaced on every
        // bind.
        final HomeNews item = news.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_title)).setText(item.getFNewsTitle());
        ((TextView) row.findViewById(R.id.tv_time)).setText(item.getFNewsIssueDt());
        // item_msg is shared with the news lists, so the unit label is hidden again on every bind.
        row.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        // Reset on every bind: only status "3" shows the mark, so a recycled row never keeps it
        // for another item.
        row.findViewById(R.id.iv_yulan).setVisibility("3".equals(item.getFRecStatu()) ? View.VISIBLE : View.GONE);
        Glide.with(context)
                .load(item.getFNewsIssueFile())
                .apply(new RequestOptions().placeholder(R.mipmap.place_holder))
                .into((ImageView) row.findViewById(R.id.iv_video));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MSGDetailActivity.launch(context, item.getPFID());
            }
        });
    }
}
