/*
 * Runs a choice test as swipeable pages. Questions for the given id are fetched and each becomes
 * an ExamTestFragment page. Answers come back as maps posted on RxBus, and these mark the chosen
 * options in the shared datas list. On complete, every question is scored from those marks and
 * sent to the server as a JSON array; the first returned result opens ExamResultActivity and this
 * screen closes. The pager's page index drives the previous/next buttons and the position label,
 * and the bus subscription is renewed on completion or error and released in onDestroy.
 */
package com.gx.sazx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.ExamResultInfo;
import com.gx.sazx.entity.TestInfo;
import com.gx.sazx.fragment.ExamTestFragment;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.rx.RxBus;
import com.gx.sazx.util.PreferenceUtil;
import com.gx.sazx.widget.ReaderViewPager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Description: FragmentPagerAdapter+ReaderViewPager实现左右翻页效果
 */

public class ExamActivity extends BaseActivity {
    private static final String TAG = "ExamActivity2";
    @BindView(R.id.readerViewPager)
    ReaderViewPager readerViewPager;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.previous)
    TextView previous;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_completed)
    TextView tvCompleted;
    private int questionNo=0;
    private  String percentStr="%d/%d";
    /**
     * Index of the page last reported by onPageSelected; the previous and next buttons step from
     * it.
     */
    private int curPosition;
    @BindView(R.id.shadowView)
    ImageView shadowView;
    /**
     * Questions in server order. The pages, the submit payload and the bus handler all read and
     * change these same objects.
     */
    private List<TestInfo> datas;
    private Subscription subscription;
    /**
     * Intent extra used both to fetch the questions and to submit the answers.
     */
    private String id;
    /**
     * Intent subject with a fixed suffix appended in init; it is sent along with the answers.
     */
    private String subject;
    private String faccount;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_pager);
        ButterKnife.bind(this);
        init();
        initReadViewPager();


    }

    private void init() {
        id = getIntent().getStringExtra("id");
        subject=getIntent().getStringExtra("subject");
        // Account read from preferences and written into every answer record; it is the empty
        // string if none was stored.
        faccount= PreferenceUtil.getString("faccount","");
        subject=subject+"知识培训考核";
        datas = new ArrayList<>();
        // The request is asynchronous, so datas is still empty when onCreate returns and the pager
        // has no adapter yet.
        loadData();
        subscribeEvent();
    }

    private void initReadViewPager() {
        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面滑动进行中回调
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps the shadow at the incoming page's left edge. With a 1080 px wide pager
                // scrolled 300 px, it sits at 780 px.
                shadowView.setTranslationX(readerViewPager.getWidth() - positionOffsetPixels);

            }

            //当某个页被选择时被调用，该方法与动画无关
            @Override
            public void onPageSelected(int position) {
                curPosition = position;
                // The label is one-based: selecting index 4 of 10 questions shows 5/10.
                int page = curPosition+1;
                int size = datas.size();
                tvPercent.setText(page+"/"+size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    // 数据加载
    private void loadData() {
        loadTestMsg(id, "");
    }

    /**
     * 获取试题数据
     */
    public void loadTestMsg(final String objectID, final String courseID) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<List<TestInfo>>() {
            @Override
            public void onNext(List<TestInfo> testInfos) {
                if (testInfos.size() != 0) {
                    datas.addAll(testInfos);
                    // The adapter is created only after questions arrive, so the pager has no
                    // pages before the first non-empty response.
                    readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            TestInfo subDataBean = datas.get(position);
                            // Fills the label with 1/total the first time a page is built, so it
                            // has a value before any page change is reported; later updates come
                            // from onPageSelected.
                            if(TextUtils.isEmpty(tvPercent.getText().toString())){
                                tvPercent.setText("1/"+datas.size());
                            }
                            return ExamTestFragment.newInstance(subDataBean);
                        }

                        @Override
                        public int getCount() {
                            return datas.size();
                        }
                    });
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
        // Works on a copy of the list, but its items are the same objects the bus handler marks.
        List<TestInfo> allData = new ArrayList<> ();
        allData.addAll(datas);
        JSONArray jsonArray = new JSONArray();
        for(int i=0;i<allData.size();i++){
            int score=0;
            JSONObject jsonObject = new JSONObject();
            int standardScore = allData.get(i).getFStandScore();
            TestInfo.ItemDtBean itemDtBean;
            // A question earns its standard score only if this loop reaches the last option
            // without a mismatch. A correct (Y) option left unchosen, or a wrong (N) option
            // chosen, breaks out with 0. For options Y chosen, N unchosen, Y chosen, the score is
            // the standard score; if the second Y were unchosen it would be 0. There is no partial
            // credit, and a question with no options scores 0.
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
            String FChooseMark = "";
            // The orders of the chosen options are joined in list order with no separator; with
            // nothing chosen the mark is empty.
            for (TestInfo.ItemDtBean bean : allData.get(i).getItemDt()) {
                if(bean.getIschosen()==1){
                    FChooseMark+=bean.getFItemOrder();
                }
            }
            try {
                // Each record carries the score, the period and PFID as strings, the account and
                // the choice mark. On a JSONException the trace is only printed and the record is
                // still added.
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
                // Only the first result in the response is shown; the exam screen then finishes,
                // so Back does not return to it.
                Log.e("TAG", "onNext: "+ examResultInfo.get(0).getFTotalScore() );
                ExamResultActivity.launch(ExamActivity.this, examResultInfo.get(0));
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
     * 订阅并处理事件
     *
     */
    private void subscribeEvent() {
        // Listens for Map events. One map value names a question by its text, and the map's
        // Integer keys are option indexes within that question.
        subscription = RxBus.getInstance().toObserverable(Map.class)
                .subscribe(new Subscriber<Map>() {
                    @Override
                    public void onCompleted() {
                        // Resubscribing on completion or error keeps the screen receiving
                        // selections after the stream ends.
                        subscribeEvent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscribeEvent();
                    }

                    @Override
                    public void onNext(Map chosenMap) {
                        //map遍历
                        Object num = null;
                        // After this loop num holds the value of the last key visited, and that
                        // value is compared with each question's text.
                        for (Object key : chosenMap.keySet()) {
                            Log.e("TAG", "onNext: num"   );
                            num = chosenMap.get(key);
                        }
                        //修改原数据中选项是否已选状态
                        for(int i=0;i<datas.size();i++){
                            String content = datas.get(i).getFObjectContent();
                            if(content.equals(num.toString())){
                                datas.get(i).setIsanswered(1);
                                // Clearing every option before marking makes each event replace
                                // the question's whole selection rather than add to it.
                                for (TestInfo.ItemDtBean itemDt : datas.get(i).getItemDt()) {
                                    itemDt.setIschosen(0);
                                }
                                for (Object key : chosenMap.keySet()) {
                                    Log.e("TAG", "onNext: num"   );
                                    // Only Integer keys are used as option indexes; other keys
                                    // mark nothing.
                                    if(key instanceof Integer){
                                        Integer integer = (Integer)key;
                                        datas.get(i).getItemDt().get(integer).setIschosen(1);
                                    }
                                }
                                // Stops at the first question whose text matches, so if a question
                                // text repeats, only the earlier question is updated.
                                break;
                            }
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //  取消订阅，防止内存泄漏
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
    /**
     * Starts the exam screen; init reads the same two extras back.
     */
    public static void launch(Activity activity, String id,String subject){
        Intent intent = new Intent(activity,ExamActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("subject",subject);
        activity.startActivity(intent);
    }

    @OnClick({R.id.next, R.id.previous, R.id.tv_completed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Keeps the buttons within the loaded questions: next does nothing on the last
                // page, and previous does nothing on the first.
                if (curPosition != (datas.size() - 1)) {
                    readerViewPager.setCurrentItem(curPosition + 1);
                }
                break;
            case R.id.previous:
                if (curPosition != 0) {
                    readerViewPager.setCurrentItem(curPosition - 1);
                }
                break;

            case R.id.tv_completed:
                //提交
                if (datas.size()!= 0) {
                    String answer = calculateAnswer();
                    Log.e("TAG", "onClick: "+answer );
                    doSubmit(answer);
                }
                break;
        }
    }
}
