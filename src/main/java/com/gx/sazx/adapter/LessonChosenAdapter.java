/*
 * Lists optional courses (ListNBean) in the same item_video_fragment rows as the required list and
 * hands all row filling to LessonRequiredAdapter.bindLesson, so both lists look alike.
 */
package com.gx.sazx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.gx.sazx.R;
import com.gx.sazx.base.AbsRecyclerViewAdapter;
import com.gx.sazx.entity.GroupLessonInfo;

import java.util.List;

/**
 * One row per optional course (listN), in the same row as LessonRequiredAdapter. The list is kept
 * by reference.
 */
public class LessonChosenAdapter extends AbsRecyclerViewAdapter {
    private Context context;
    private List<GroupLessonInfo.ListNBean> data;

    public LessonChosenAdapter(RecyclerView recyclerView, Context context, List<GroupLessonInfo.ListNBean> data) {
        super(recyclerView);
        this.context = context;
        this.data = data;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as LessonRequiredAdapter, because bindLesson expects its title, iv
        // and iv_yulan views.
        return new ClickableViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // Calling super connects the row tap to the OnItemClickListener with this position.
        super.onBindViewHolder(holder, position);
        GroupLessonInfo.ListNBean bean = data.get(position);
        // Only the name, photo and status are used; a status of "3" shows the preview mark, as in
        // the required list.
        LessonRequiredAdapter.bindLesson(context, holder.itemView, bean.getFCourseName(), bean.getFcourse_photo(), bean.getFRecStatu());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
