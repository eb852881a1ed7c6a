/*
 * Shows StudyRecodeBean entries in item_video_fragment rows, with the course name in the title
 * view and the course photo passed to setImageView for iv. Row creation and reuse are handled by
 * AbsBaseAdapter.
 */
package com.gx.sazx.adapter;

import android.content.Context;

import com.gx.sazx.R;
import com.gx.sazx.base.AbsBaseAdapter;
import com.gx.sazx.entity.StudyRecodeBean;

public class StudyRecodeAdapter extends AbsBaseAdapter<StudyRecodeBean> {
    public StudyRecodeAdapter(Context context) {
        super(context, R.layout.item_video_fragment);
    }

    @Override
    public void bindDatas(ViewHodler viewHodler, StudyRecodeBean data) {
        viewHodler
                .setTextView(R.id.title,data.getFCourseName())
                .setImageView(R.id.iv,data.getFcourse_photo());
    }
}
