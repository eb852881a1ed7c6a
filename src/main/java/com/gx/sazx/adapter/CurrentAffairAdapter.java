/*
 * Shows NewsInfo items in item_current_affair rows through AbsBaseAdapter, which calls bindDatas
 * for each item.
 */
package com.gx.sazx.adapter;

import android.content.Context;
import android.util.Log;

import com.gx.sazx.R;
import com.gx.sazx.base.AbsBaseAdapter;
import com.gx.sazx.entity.NewsInfo;

public class CurrentAffairAdapter extends AbsBaseAdapter<NewsInfo> {

    public CurrentAffairAdapter(Context context) {
        super(context, R.layout.item_current_affair);
    }

    @Override
    public void bindDatas(ViewHodler viewHodler, NewsInfo data) {
        Log.e("TAG", "bindDatas: "+data.getFNewsIssueFile() );
        // Title, issuing department and issue date go into text views, and the issue file goes to
        // iv_video via setImageView. The calls chain because each setter returns the holder.
        viewHodler
                .setTextView(R.id.tv_title,data.getFNewsTitle())
                .setTextView(R.id.tv_unit,data.getFNewsIssueDept())
                .setTextView(R.id.tv_time,data.getFNewsIssueDt())
                .setImageView(R.id.iv_video,data.getFNewsIssueFile());
    }
}
