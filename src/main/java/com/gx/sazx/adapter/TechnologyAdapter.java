/*
 * Binds TechnologyInfo items into item_current_affair rows: the knowledge title, issuing
 * department and issue date as text, and the issue file loaded into iv_video through the holder's
 * setImageView.
 */
package com.gx.sazx.adapter;

import android.content.Context;

import com.gx.sazx.R;
import com.gx.sazx.base.AbsBaseAdapter;
import com.gx.sazx.entity.TechnologyInfo;

public class TechnologyAdapter extends AbsBaseAdapter<TechnologyInfo> {
    public TechnologyAdapter(Context context) {
        super(context, R.layout.item_current_affair);
    }

    @Override
    public void bindDatas(ViewHodler viewHodler, TechnologyInfo data) {
        viewHodler
                .setTextView(R.id.tv_title,data.getKnowledgeTitle())
                .setTextView(R.id.tv_unit,data.getIssueDept())
                .setTextView(R.id.tv_time,data.getFissueDt())
                .setImageView(R.id.iv_video,data.getIssueFile());
    }
}
