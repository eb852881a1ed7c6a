/*
 * Shows each SubjectInfo's news title in the tv_content view of an item_linear2 row. Inflation and
 * reuse of rows are left to AbsBaseAdapter, which calls bindDatas per item.
 */
package com.gx.sazx.adapter;

import android.content.Context;

import com.gx.sazx.R;
import com.gx.sazx.base.AbsBaseAdapter;
import com.gx.sazx.entity.SubjectInfo;

public class FoodSubjectAdapter extends AbsBaseAdapter<SubjectInfo> {
    public FoodSubjectAdapter(Context context) {
        super(context, R.layout.item_linear2);
    }


    @Override
    public void bindDatas(ViewHodler viewHodler, SubjectInfo data) {
        viewHodler.setTextView(R.id.tv_content, data.getFNewsTitle());
    }


}
