/*
 * Shows an exam's score and total score, taken from the ExamResultInfo that launch puts into the
 * intent as a serializable extra.
 */
package com.gx.sazx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.ExamResultInfo;

/**
 * 考试结果：得分与总分。
 */
public class ExamResultActivity extends BaseActivity {
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        ButterKnife.bind(this);
        // The extra comes back as a deserialized copy; when the screen was started without it,
        // both labels keep their layout text.
        ExamResultInfo info = (ExamResultInfo) getIntent().getSerializableExtra("result");
        if (info != null) {
            tvScore.setText("得分：" + info.getFExameScore());
            tvTotal.setText("总分：" + info.getFTotalScore());
        }
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }

    public static void launch(Activity activity, ExamResultInfo info) {
        Intent intent = new Intent(activity, ExamResultActivity.class);
        // ExamResultInfo travels as a Serializable extra under the same key that onCreate reads.
        intent.putExtra("result", info);
        activity.startActivity(intent);
    }
}
