/*
 * Runs the same test one question at a time on a single screen. The question text sits in a label,
 * and its options sit in a list backed by ExamAnswerAdapter, which setDataNo points at the current
 * question. Previous and next move questionNo within the loaded questions and refresh the label,
 * counter and list together. Completing scores the adapter's data with the same all-or-nothing
 * rule as ExamActivity, submits it, and opens the result screen with the first result returned.
 */
package com.gx.sazx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.adapter.ExamAnswerAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.ExamResultInfo;
import com.gx.sazx.entity.TestInfo;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.util.PreferenceUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

import rx.Observable;

/**考核方式二
 */
public class ExamActivity3 extends BaseActivity {
    private static final String TAG = "ExamActivity2";
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.previous)
    TextView previous;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_completed)
    TextView tvCompleted;
    /**
     * Index of the question on screen. Each move updates the text, the counter and the adapter
     * together so they stay in step.
     */
    private int questionNo=0;
    /**
     * Counter format, filled with the one-based number and the total; question index 2 of 10 gives
     * 3/10.
     */
    private  String percentStr="%d/%d";
    private String id;
    private String subject;
    private String faccount;
    /**
     * Loaded questions, shared with the adapter from init onward.
     */
    private List<TestInfo> dataTest;
    private ExamAnswerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam3);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        id = getIntent().getStringExtra("id");
        subject=getIntent().getStringExtra("subject");
        faccount= PreferenceUtil.getString("faccount","");
        subject=subject+"知识培训考核";
        dataTest = new ArrayList<>();
        // The adapter receives the empty list now and shows questions once loadTestMsg appends
        // them and notifies.
        adapter = new ExamAnswerAdapter(this,dataTest);
        mListView.setAdapter(adapter);
        loadData();


    }

    // 数据加载
    private void loadData() {
        loadTestMsg(id, "");
    }

    @OnClick({R.id.next, R.id.previous, R.id.tv_completed})
    //R.id.next下一题按钮，R.id.previous上一题按钮，R.id.tv_completed提交按钮
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                questionNo++;
                // Past the end, questionNo is pulled back to the last index and the screen is left
                // as it was.
                if (questionNo > (dataTest.size()-1)) {
                    questionNo = dataTest.size()-1;
                }else {
                    tvContent.setText(dataTest.get(questionNo).getFObjectContent());
                    tvPercent.setText(String.format(percentStr,questionNo+1,dataTest.size()));
                    // Calling setDataNo and then notify makes the list show the options of the
                    // newly current question.
                    adapter.setDataNo(questionNo);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.previous:
                questionNo--;
                // Before the first question, the index is held at 0 and a toast says there is no
                // previous question.
                if (questionNo < 0) {
                    questionNo = 0;
                    Toast.makeText(this,"没有上一题",Toast.LENGTH_SHORT).show();
                }else {
                    tvContent.setText(dataTest.get(questionNo).getFObjectContent());
                    tvPercent.setText(String.format(percentStr,questionNo+1,dataTest.size()));
                    adapter.setDataNo(questionNo);
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.tv_completed:
                //提交
                if (dataTest.size()!= 0) {
                    String answer = calculateAnswer();
                    Log.e("TAG", "onClick: "+answer );
                    doSubmit(answer);
                }
                break;
        }
    }

    /**
     * 获取试题数据
     */
    public void loadTestMsg(final String objectID, final String courseID) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<List<TestInfo>>() {
            @Override
            public void onNext(List<TestInfo> testInfos) {
                if (testInfos.size() != 0) {
                    dataTest.addAll(testInfos);
                    // Shows the first question at once with counter 1/total; questionNo is already
                    // 0, matching setDataNo(0).
                    tvContent.setText(dataTest.get(0).getFObjectContent());
                    tvPercent.setText(String.format(percentStr,1,dataTest.size()));
                    adapter.setDataNo(0);
                    adapter.notifyDataSetChanged();
                }
            }
        };

        BaseApi<List<TestInfo>> baseApi = new BaseApi<List<TestInfo>>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class)
                        .getTestList(objectID, courseID);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    /**
     * 计算答题结果
     */
    public String calculateAnswer() {
        // Scores what the adapter returns, so choices made in the option list are read from the
        // adapter's data.
        List<TestInfo> allData = adapter.getAllData();
        JSONArray jsonArray = new JSONArray();
        for(int i=0;i<allData.size();i++){
            int score=0;
            JSONObject jsonObject = new JSONObject();
            int standardScore = allData.get(i).getFStandScore();
            TestInfo.ItemDtBean itemDtBean;
            // Full marks only when no correct option is left unchosen and no wrong option is
            // chosen, otherwise 0. With a standard score of 5 and one wrong option ticked, the
            // question scores 0.
            for(int j=0;j<allData.get(i).getItemDt().size();j++){
                itemDtBean = allData.get(i).getItemDt().get(j);
                if("Y".equals(itemDtBean.getFRightFlag()) && itemDtBean.getIschosen()==0){
                    break;
                }else if("N".equals(itemDtBean.getFRightFlag()) && itemDtBean.getIschosen()==1){
                    break;
                }else if(j==allData.get(i).getItemDt().size()-1){
                    score=standardScore;
                }
            }
            // The orders of the chosen options are joined in list order; the mark is empty if none
            // is chosen.
            String FChooseMark = "";
            for (TestInfo.ItemDtBean bean : allData.get(i).getItemDt()) {
                if(bean.getIschosen()==1){
                    FChooseMark+=bean.getFItemOrder();
                }
            }
            try {
                jsonObject.put("FExamScore",score);
                jsonObject.put("FPeriodNo",allData.get(i).getFPeriodNo()+"");
                jsonObject.put("PFID",allData.get(i).getPFID()+"");
                jsonObject.put("faccount",faccount);
                jsonObject.put("FChooseMark",FChooseMark);
            }catch (JSONException e){
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }


    /**
     * 提交结果
     */
    public void doSubmit(final String answer) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<List<ExamResultInfo>>() {
            @Override
            public void onNext(List<ExamResultInfo> examResultInfo) {
                Log.e("TAG", "onNext: "+ examResultInfo.get(0).getFTotalScore() );
                // Opens the result screen with the first result and finishes, so the exam screen
                // is not returned to.
                ExamResultActivity.launch(ExamActivity3.this, examResultInfo.get(0));
                finish();
            }
        };

        BaseApi<List<ExamResultInfo>> baseApi = new BaseApi<List<ExamResultInfo>>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class)
                        .doSubmitAnswer(subject, answer, id);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);

    }

    /**
     * The id and subject extras are read back in init.
     */
    public static void launch(Activity activity, String id,String subject){
        Intent intent = new Intent(activity,ExamActivity3.class);
        intent.putExtra("id",id);
        intent.putExtra("subject",subject);
        activity.startActivity(intent);
    }
}
