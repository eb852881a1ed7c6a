/*
 * Shows LessonInfo courses in item_video_fragment rows with the course name and photo, plus a
 * preview mark whose visibility depends on the course status.
 */
package com.gx.sazx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gx.sazx.R;
import com.gx.sazx.base.AbsBaseAdapter;
import com.gx.sazx.entity.LessonInfo;

public  class VideoAdapter extends AbsBaseAdapter<LessonInfo> {

    public VideoAdapter(Context context) {
        super(context, R.layout.item_video_fragment);
    }

    @Override
    public void bindDatas(ViewHodler viewHodler, LessonInfo data) {
        viewHodler
                .setTextView(R.id.title,data.getFCourseName())
                .setImageView(R.id.iv,data.getFcourse_photo());
        ImageView ivYuLan=(ImageView)viewHodler.getView(R.id.iv_yulan);
        // A status of "3" shows iv_yulan; anything else, null included, sets GONE, so recycled
        // rows are always reset.
        if ("3".equals(data.getFRecStatu())) {
            ivYuLan.setVisibility(View.VISIBLE);
        }else {
            ivYuLan.setVisibility(View.GONE);
        }
    }

}
