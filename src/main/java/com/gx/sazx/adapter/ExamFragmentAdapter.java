/*
 * Binds ExamObjInfo entries to item_exam_obj rows in a RecyclerView, showing each level name and
 * loading the level photo with Glide. Row clicks come from the AbsRecyclerViewAdapter base, which
 * gets the RecyclerView in the constructor.
 */
package com.gx.sazx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gx.sazx.R;
import com.gx.sazx.base.AbsRecyclerViewAdapter;
import com.gx.sazx.entity.ExamObjInfo;

import java.util.List;

public class ExamFragmentAdapter extends AbsRecyclerViewAdapter {
    private Context mContext;
    private List<ExamObjInfo> data;
    private Integer[] pic={R.mipmap.low_exam,R.mipmap.manager_exam,R.mipmap.res_exam};
    public ExamFragmentAdapter(RecyclerView recyclerView,Context context,List<ExamObjInfo> data) {
        super(recyclerView);
        this.mContext=context;
        this.data=data;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewholder(LayoutInflater.from(mContext).inflate(R.layout.item_exam_obj,parent,false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        MyViewholder myViewholder= (MyViewholder) holder;
        myViewholder.tvTitle.setText(data.get(position).getFLevelName());
        // Glide loads the photo asynchronously into ivImg, and the request follows the lifecycle
        // of the context given to the constructor.
        Glide.with(mContext).load(data.get(position).getFLevelPhotoes()).into(myViewholder.ivImg);

        // Here the base binding runs after the views are filled, the opposite order to
        // CategoryAdapter.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the image and title views found once at inflation and reused on every later bind of
     * this holder.
     */
    private class MyViewholder extends ClickableViewHolder {
        ImageView ivImg;
        TextView tvTitle;
        public MyViewholder(View itemView) {
            super(itemView);
            ivImg=itemView.findViewById(R.id.iv_img);
            tvTitle=itemView.findViewById(R.id.tv_title);
        }
    }
}
