/*
 * Shows each MyExamInfo in an item_my_exam row as the exam title, a qualification label and a
 * whole-number score.
 */
package com.gx.sazx.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.gx.sazx.R;
import com.gx.sazx.base.AbsBaseAdapter;
import com.gx.sazx.entity.MyExamInfo;

public class MyExamAdapter extends AbsBaseAdapter<MyExamInfo> {
    public MyExamAdapter(Context context) {
        super(context, R.layout.item_my_exam);
    }


    @Override
    public void bindDatas(ViewHodler viewHodler, MyExamInfo data) {
        String result="";
        String isQualified=data.getIsQualified();
        if (TextUtils.isEmpty(isQualified)) {
            result="";
        }
        // "1" maps to 合格 and "0" to 不合格. Null, empty or any other value leaves result as "", so
        // the label is blank.
        if ("1".equals(isQualified)) {
            result="合格";
        }
        if ("0".equals(isQualified)) {
            result="不合格";
        }
        viewHodler
                .setTextView(R.id.tv_exam_name,data.getExamTitle())
                .setTextView(R.id.tv_result,result);

        String score=data.getFExameScore();
        // A missing score shows "0". Otherwise everything from the first dot on is cut off, so
        // "85.5" shows "85", "59.9" shows "59" and "90" stays "90".
        if (TextUtils.isEmpty(score)) {
            viewHodler.setTextView(R.id.tv_examScore,"0");
        }else {
            if (score.contains(".")) {
                viewHodler.setTextView(R.id.tv_examScore, score.substring(0, score.indexOf(".")));
            }else {
                viewHodler.setTextView(R.id.tv_examScore,score);
            }

        }

    }
}
