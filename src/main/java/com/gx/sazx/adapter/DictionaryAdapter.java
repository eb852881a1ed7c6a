/*
 * Fills a RecyclerView grid from a list of CategoryInfo, each cell showing a category picture and
 * its name; taps go to the listener set through AbsRecyclerViewAdapter.
 */
package com.gx.sazx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gx.sazx.R;
import com.gx.sazx.base.AbsRecyclerViewAdapter;
import com.gx.sazx.entity.CategoryInfo;

import java.util.List;

/**
 * One grid cell per CategoryInfo, using item_dictionary: the category picture and its name. The
 * list is kept by reference.
 */
public class DictionaryAdapter extends AbsRecyclerViewAdapter {
    private Context context;
    private List<CategoryInfo> data;

    public DictionaryAdapter(RecyclerView recyclerView, Context context, List<CategoryInfo> data) {
        super(recyclerView);
        this.context = context;
        // Kept by reference: the caller changes this list and then notifies the adapter, and
        // getItemCount reads its size on every call.
        this.data = data;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClickableViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dictionary, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // The super call attaches the row click that reports this position to the
        // OnItemClickListener.
        super.onBindViewHolder(holder, position);
        CategoryInfo info = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_category_name)).setText(info.getFCategoryName());
        // Each bind starts a new load into the recycled ImageView, which shows the placeholder
        // until the category picture arrives.
        Glide.with(context)
                .load(info.getFCategoryLOG())
                .apply(new RequestOptions().placeholder(R.mipmap.place_holder))
                .into((ImageView) holder.itemView.findViewById(R.id.iv_icon));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
