/*
 * Lists required courses (ListYBean) as item_video_fragment rows and owns bindLesson, the shared
 * row filler that LessonChosenAdapter also calls; taps reach the OnItemClickListener of
 * AbsRecyclerViewAdapter.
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
import com.bumptech.glide.request.RequestOptions;
import com.gx.sazx.R;
import com.gx.sazx.base.AbsRecyclerViewAdapter;
import com.gx.sazx.entity.GroupLessonInfo;

import java.util.List;

/**
 * One row per required course (listY), using item_video_fragment like the lesson list of the
 * video tab: picture, name and the preview mark for status "3". The list is kept by reference.
 */
public class LessonRequiredAdapter extends AbsRecyclerViewAdapter {
    private Context context;
    private List<GroupLessonInfo.ListYBean> data;

    public LessonRequiredAdapter(RecyclerView recyclerView, Context context, List<GroupLessonInfo.ListYBean> data) {
        super(recyclerView);
        this.context = context;
        this.data = data;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClickableViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // super sets this row's click listener for its position before the row is filled.
        super.onBindViewHolder(holder, position);
        GroupLessonInfo.ListYBean bean = data.get(position);
        bindLesson(context, holder.itemView, bean.getFCourseName(), bean.getFcourse_photo(), bean.getFRecStatu());
    }

    @Override
    public int getItemCount() {
        // Reads the live list size each time, since the list is shared with the caller.
        return data.size();
    }

    /**
     * Fills one item_video_fragment row; LessonChosenAdapter uses it too.
     */
    static void bindLesson(Context context, View row, String name, String photo, String status) {
        ((TextView) row.findViewById(R.id.title)).setText(name);
        // Any row passed in must contain the title, iv and iv_yulan views, because they are looked
        // up and cast without checks.
        Glide.with(context)
                .load(photo)
                .apply(new RequestOptions().placeholder(R.mipmap.place_holder))
                .into((ImageView) row.findViewById(R.id.iv));
        // The preview mark is reset on every bind, so a recycled row that showed it for a status
        // "3" course hides it for any other status, null included.
        row.findViewById(R.id.iv_yulan).setVisibility("3".equals(status) ? View.VISIBLE : View.GONE);
    }
}
