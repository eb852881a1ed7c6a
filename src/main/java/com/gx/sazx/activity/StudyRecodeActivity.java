/*
 * Lists the user's study records, fetched from the server for the account stored under "faccount".
 * It also keeps each row's favorite flag in step with MessageEvent posts on the RxBus. onCreate
 * wires the adapter to the data list before loadData() fills it and subscribeEvent() starts
 * listening. Both the HTTP callback and the event handler therefore change the same list the
 * adapter shows, then notify it. The bus subscription is kept in a field and released in
 * onDestroy.
 */
package com.gx.sazx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.adapter.StudyRecodeAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.LessonInfo;
import com.gx.sazx.entity.MessageEvent;
import com.gx.sazx.entity.StudyRecodeBean;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.rx.RxBus;
import com.gx.sazx.util.PreferenceUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 学习记录
 */

public class StudyRecodeActivity extends BaseActivity {

    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.mListView)
    ListView mListView;
    private StudyRecodeAdapter adapter;
    /**
     * The backing list is created here and handed to the adapter by reference. Code that appends
     * to it or edits a row must then call notifyDataSetChanged.
     */
    private List<StudyRecodeBean> data;
    private Subscription subscription;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_recode);
        ButterKnife.bind(this);
        textViewTitle.setText("我的学习");
        init();
        loadData();
        subscribeEvent();
    }


    private void init() {

        adapter = new StudyRecodeAdapter(this);
        data = new ArrayList<>();
        adapter.setDatas(data);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // An empty stored account means no one is logged in, so the tap opens login
                // instead of the course detail.
                if (PreferenceUtil.getString("faccount","").isEmpty()){
                    startActivity(new Intent(StudyRecodeActivity.this, LoginActivity.class));
                } else {
                    // Passes the tapped row's course fields, including its favorite flag, which
                    // subscribeEvent may have changed since loading.
                    InputUrlDetailActivity.launch(StudyRecodeActivity.this,
                            data.get(position).getFCourseName(),
                            data.get(position).getFCourseContent(), data.get(position).getFCourseVideo(),
                            data.get(position).getFcourse_photo(),
                            data.get(position).getCourse_id(), data.get(position).getIs_favorite());
                }
            }
        });
    }


    /**
     * Requests the records using the stored account, or an empty string if none is stored, through
     * HttpManager. Results are appended to data rather than replacing it.
     */
    private void loadData() {
        HttpOnNextListener<List<StudyRecodeBean>> httpOnNextListener = new HttpOnNextListener<List<StudyRecodeBean>>() {
            @Override
            public void onNext(List<StudyRecodeBean> bean) {
                data.addAll(bean);
                adapter.notifyDataSetChanged();
            }
        };

        BaseApi<List<LessonInfo>> baseApi = new BaseApi<List<LessonInfo>>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getStudyRecode(PreferenceUtil.getString("faccount",""));
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    @OnClick(R.id.textViewLeft)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where subscribeEvent never ran. Unsubscribing stops bus
        // events reaching this finished activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * On completion or error the subscriber subscribes again. This overwrites the field, so
     * onDestroy always releases the newest subscription.
     */
    private void subscribeEvent() {
        subscription = RxBus.getInstance().toObserverable(MessageEvent.class).subscribe(new Subscriber<MessageEvent>() {
            @Override
            public void onCompleted() {
                subscribeEvent();
            }

            @Override
            public void onError(Throwable e) {
                subscribeEvent();
            }

            @Override
            public void onNext(MessageEvent event) {
                // The event's type carries a course id. Only the first row with a matching id gets
                // the new favorite flag, and the list is redrawn even when nothing matched.
                String pfid = event.getType();
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals(data.get(i).getCourse_id(), pfid)) {
                        data.get(i).setIs_favorite(event.getIsFavorite());
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

}
