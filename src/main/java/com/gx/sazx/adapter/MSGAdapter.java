/*
 * Binds MsgBean.ListBean messages into item_msg rows. Text fields and an image come from the
 * record. Each row then sets the visibility of a preview mark and the department label, and of a
 * source area when the adapter was built with showSourceIcon true.
 */
package com.gx.sazx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.sazx.R;
import com.gx.sazx.base.AbsBaseAdapter;
import com.gx.sazx.entity.MsgBean;

public class MSGAdapter extends AbsBaseAdapter<MsgBean.ListBean> {
    /**
     * Set once in the constructor and read on every bind.
     */
    private boolean showSource;

    public MSGAdapter(Context context, boolean showSourceIcon) {
        super(context, R.layout.item_msg);
        this.showSource= showSourceIcon;
    }

    @Override
    public void bindDatas(ViewHodler viewHodler, MsgBean.ListBean data) {
        viewHodler
                .setTextView(R.id.tv_title,data.getFNewsTitle())
                .setTextView(R.id.tv_unit,data.getFNewsIssueDept())
                .setTextView(R.id.tv_time,data.getFNewsIssueDt())
                .setTextView(R.id.tv_ly,data.getFNewsType())
                .setImageView(R.id.iv_video,data.getFNewsIssueFile());
        ImageView ivYuLan=(ImageView)viewHodler.getView(R.id.iv_yulan);
        // A status of "3" shows iv_yulan; any other value or null hides it with GONE. Both
        // branches run, so reused rows don't keep an old state.
        if ("3".equals(data.getFRecStatu())) {
            ivYuLan.setVisibility(View.VISIBLE);
        }else {
            ivYuLan.setVisibility(View.GONE);
        }
        TextView tvUnit=(TextView)viewHodler.getView(R.id.tv_unit);
        // A null or empty department hides tv_unit instead of leaving a blank label.
        if (TextUtils.isEmpty(data.getFNewsIssueDept())) {
            tvUnit.setVisibility(View.GONE);
        }else {
            tvUnit.setVisibility(View.VISIBLE);
        }

        // Only the true case sets visibility. When false, fl_source keeps whatever visibility the
        // item_msg layout gives it.
        if (showSource) {
            View view=viewHodler.getView(R.id.fl_source);
            view.setVisibility(View.VISIBLE);
        }

    }
}
