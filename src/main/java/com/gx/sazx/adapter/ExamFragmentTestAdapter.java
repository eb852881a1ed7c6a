/*
 * Binds ExamObjInfo entries to item_exam_obj_test rows, showing the level name and the
 * Glide-loaded level photo. It also shows an extra iv_yl image only for entries whose FRecStatu is
 * "3". Row clicks come from the AbsRecyclerViewAdapter base.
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

public class ExamFragmentTestAdapter extends AbsRecyclerViewAdapter {
    private Context mContext;
    private List<ExamObjInfo> data;
    private Integer[] pic={R.mipmap.low_exam,R.mipmap.manager_exam,R.mipmap.res_exam};
    public ExamFragmentTestAdapter(RecyclerView recyclerView, Context context, List<ExamObjInfo> data) {
        super(recyclerView);
        this.mContext=context;
        this.data=data;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewholder(LayoutInflater.from(mContext).inflate(R.layout.item_exam_obj_test,parent,false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        MyViewholder myViewholder= (MyViewholder) holder;
        myViewholder.tvTitle.setText(data.get(position).getFLevelName());
        // The photo loads asynchronously, so the title and iv_yl state are set before the image
        // arrives.
        Glide.with(mContext).load(data.get(position).getFLevelPhotoes()).into(myViewholder.ivImg);
        // Putting the literal first means a null status just fails the test. For example, "3"
        // gives VISIBLE, while "2" or null gives GONE, which takes no layout space. Both branches
        // set visibility, so a recycled holder never keeps the previous row's state.
        if ("3".equals(data.get(position).getFRecStatu())) {
            myViewholder.ivYl.setVisibility(View.VISIBLE);
        }else {
            myViewholder.ivYl.setVisibility(View.GONE);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the photo, iv_yl and title views once per inflated row.
     */
    private class MyViewholder extends ClickableViewHolder {
        ImageView ivImg;
        ImageView ivYl;
        TextView tvTitle;
        public MyViewholder(View itemView) {
            super(itemView);
            ivImg=itemView.findViewById(R.id.iv_img);
            ivYl=itemView.findViewById(R.id.iv_yl);
            tvTitle=itemView.findViewById(R.id.tv_title);
        }
    }
}
