/*
 * Fills item_law rows from LawEntity items through AbsBaseAdapter's bindDatas hook.
 */
package com.gx.sazx.adapter;

import android.content.Context;

import com.gx.sazx.R;
import com.gx.sazx.base.AbsBaseAdapter;
import com.gx.sazx.entity.LawEntity;

public class LawAdapter extends AbsBaseAdapter<LawEntity> {

    public LawAdapter(Context context) {
        super(context, R.layout.item_law);
    }

    @Override
    public void bindDatas(ViewHodler viewHodler, LawEntity data) {
        // Only title, issuing department and issue date are set; this layout gets no image.
        viewHodler
                .setTextView(R.id.tv_title, data.getFNewsTitle())
                .setTextView(R.id.tv_unit, data.getFNewsIssueDept())
                .setTextView(R.id.tv_time, data.getFNewsIssueDt());
    }
}
