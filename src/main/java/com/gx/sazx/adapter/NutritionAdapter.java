/*
 * Binds NutritionBean items into the item_current_affair layout: title, issuing department and
 * issue date as text, and the issue file as the iv_video image, all through AbsBaseAdapter's
 * bindDatas.
 */
package com.gx.sazx.adapter;

import android.content.Context;

import com.gx.sazx.R;
import com.gx.sazx.base.AbsBaseAdapter;
import com.gx.sazx.entity.NutritionBean;

public class NutritionAdapter extends AbsBaseAdapter<NutritionBean> {
    public NutritionAdapter(Context context) {
        super(context, R.layout.item_current_affair);
    }

    @Override
    public void bindDatas(ViewHodler viewHodler, NutritionBean data) {
        viewHodler
                .setTextView(R.id.tv_title,data.getFNewsTitle())
                .setTextView(R.id.tv_unit,data.getFNewsIssueDept())
                .setTextView(R.id.tv_time,data.getFnewsIssueDt())
                .setImageView(R.id.iv_video,data.getFNewsIssueFile());
    }
}
