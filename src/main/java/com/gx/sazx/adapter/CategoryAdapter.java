/*
 * Binds a list of CategoryDetailInfo records to a RecyclerView by inflating item_category rows and
 * writing each record's category name into its row. Click handling is left to the
 * AbsRecyclerViewAdapter base, which receives the RecyclerView in the constructor.
 */
package com.gx.sazx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.sazx.R;
import com.gx.sazx.base.AbsRecyclerViewAdapter;
import com.gx.sazx.entity.CategoryDetailInfo;

import java.util.List;

public class CategoryAdapter extends AbsRecyclerViewAdapter {
    private Context context;
    /**
     * Holds the caller's list by reference, so changes the caller makes show up after the adapter
     * is notified.
     */
    private List<CategoryDetailInfo> data;
    public CategoryAdapter(RecyclerView recyclerview,Context context,List<CategoryDetailInfo> categoryDatas) {
        super(recyclerview);
        this.context=context;
        this.data=categoryDatas;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category,parent,false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // The base binding runs before the name is set. The cast holds because onCreateViewHolder
        // only ever creates MyViewHolder.
        super.onBindViewHolder(holder, position);
        MyViewHolder myViewHolder=(MyViewHolder)holder;
        myViewHolder.tvCategoryName.setText(data.get(position).getFCategoryName());
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per holder so later binds reuse them instead of searching the
     * layout again.
     */
    class MyViewHolder extends ClickableViewHolder {
        ImageView ivIcon;
        TextView tvCategoryName;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivIcon=itemView.findViewById(R.id.iv_icon);
            tvCategoryName=itemView.findViewById(R.id.tv_category_name);
        }
    }
}
