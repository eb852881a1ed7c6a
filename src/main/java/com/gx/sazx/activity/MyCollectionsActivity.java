/*
 * Lists the user's saved lessons and opens a lesson's detail screen when a row is tapped. init
 * builds the adapter over a shared list, loads the collection once, and subscribes to RxBus
 * MessageEvents. Each such event carries the PFID of a lesson to drop from the list, which keeps
 * the list current when an item is un-saved elsewhere. The subscription is stopped in onDestroy.
 */
package com.gx.sazx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.adapter.VideoAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.LessonInfo;
import com.gx.sazx.entity.MessageEvent;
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

public class MyCollectionsActivity extends BaseActivity {
    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    private VideoAdapter adapter;
    /**
     * Shared with the adapter; changed only in place, then followed by notifyDataSetChanged.
     */
    private List<LessonInfo> data;
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        textViewTitle.setText("我的收藏");
        init();


    }

    @OnClick(R.id.textViewLeft)
    public void onClick() {
        finish();
    }

    private void init() {
        adapter = new VideoAdapter(this);
        data = new ArrayList<>();
        adapter.setDatas(data);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no cached account, a tap opens the login screen instead of the lesson.
                if (PreferenceUtil.getString("faccount", "").isEmpty()) {
                    startActivity(new Intent(MyCollectionsActivity.this, LoginActivity.class));
                } else {
                    // Passes the lesson's name, content, video, photo and PFID from the tapped
                    // row, plus the fixed flag "1".
                    InputUrlDetailActivity.launch(MyCollectionsActivity.this, data.get(position).getFCourseName(),
                            data.get(position).getFCourseContent(), data.get(position).getFCourseVideo(),
                            data.get(position).getFcourse_photo(), data.get(position).getPFID(), "1");
                }
            }
        });
        loadMyCollections();
        subscribeEvent();
    }

    /**
     * Appends the fetched lessons without clearing, so it relies on being called once, from init.
     */
    private void loadMyCollections() {
        HttpOnNextListener<List<LessonInfo>> httpOnNextListener = new HttpOnNextListener<List<LessonInfo>>() {
            @Override
            public void onNext(List<LessonInfo> lessonInfos) {
                data.addAll(lessonInfos);
                adapter.notifyDataSetChanged();
            }
        };
        BaseApi baseApi = new BaseApi<List<LessonInfo>>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getMyCollections(PreferenceUtil.getString("faccount", ""));
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    /**
     * Listens for MessageEvents whose type field holds the PFID of a lesson to remove.
     */
    private void subscribeEvent() {
        subscription = RxBus.getInstance().toObserverable(MessageEvent.class)
                .subscribe(new Subscriber<MessageEvent>() {
                    @Override
                    public void onCompleted() {
                        // On completion or error the listener subscribes again. Each re-subscribe
                        // replaces the subscription field, so onDestroy stops the latest one.
                        subscribeEvent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscribeEvent();
                    }

                    @Override
                    public void onNext(MessageEvent messageEvent) {
                        String pfid = messageEvent.getType();
                        Log.e("TAG", "onNext: >>>>>>>>" + pfid);
                        // Removes only the first row with a matching PFID. With no match the list
                        // is unchanged, but the adapter is still notified.
                        for (int i = 0; i < data.size(); i++) {
                            if (TextUtils.equals(data.get(i).getPFID(), pfid)) {
                                data.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null)
            subscription.unsubscribe();
    }

}
