/*
 * Lists the lessons the server returns for the stored account and user type. A click opens a
 * lesson's video detail for logged-in users and sends other users to login. The fragment also
 * tracks favorite changes posted on RxBus. initRecyclerView creates the list, the adapter and the
 * subscription, and loadData then fills data from the server. data is the one list shared by the
 * click handler, the event handler and the network callback.
 */
package com.gx.sazx.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.sazx.R;
import com.gx.sazx.activity.InputUrlDetailActivity;
import com.gx.sazx.activity.LoginActivity;
import com.gx.sazx.adapter.VideoAdapter;
import com.gx.sazx.entity.LessonInfo;
import com.gx.sazx.entity.MessageEvent;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.rx.RxBus;
import com.gx.sazx.util.PreferenceUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class VideoFragment extends RxLazyFragment {
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Subscription subscription;
    private VideoAdapter adapter;
    /**
     * The same list handed to the adapter; loadData appends to it and then notifies the adapter.
     */
    private List<LessonInfo> data;
    private String tag;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initRecyclerView() {
        adapter = new VideoAdapter(getActivity());
        data = new ArrayList<>();
        adapter.setDatas(data);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty stored account counts as logged out, so login opens instead of the
                // detail screen.
                if (PreferenceUtil.getString("faccount", "").isEmpty()){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    InputUrlDetailActivity.launch(getActivity(), data.get(position).getFCourseName(), data.get(position)
                                    .getFCourseContent(), data.get(position).getFCourseVideo(),
                            data.get(position).getFcourse_photo(),
                            data.get(position).getPFID(),
                            data.get(position).getIs_favorite());
                }

            }
        });

        subscribeEvent();
    }

    private void subscribeEvent() {
        // Re-subscribes on completion or error so favorite updates keep arriving until
        // onDestroyView.
        subscription = RxBus.getInstance().toObserverable(MessageEvent.class)
                .subscribe(new Subscriber<MessageEvent>() {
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
                        // The event's type field is the PFID of the changed lesson. Only the first
                        // matching lesson's flag changes and no notify follows, so the new value
                        // is used on the next click.
                        String pfid = event.getType();
                        Log.e("TAG", "onNext: >>>>>>>>" + pfid);
                        for (LessonInfo lessonInfo : data) {
                            if (TextUtils.equals(lessonInfo.getPFID(), pfid)) {
                                lessonInfo.setIs_favorite(event.getIsFavorite());
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    protected void loadData() {
        HttpOnNextListener httpOnNextLener = new HttpOnNextListener<List<LessonInfo>>() {
            @Override
            public void onNext(List<LessonInfo> lessonInfos) {
                // Appends to the rows already present, so a second load would add the server's
                // rows again after them.
                data.addAll(lessonInfos);
                adapter.notifyDataSetChanged();
            }
        };
        BaseApi<List<LessonInfo>> baseApi
                = new BaseApi<List<LessonInfo>>(httpOnNextLener, (RxAppCompatActivity) getActivity()) {
            @Override
            public Observable getObservable(Retrofit retrofit) {

                // The user type defaults to "1" when none is stored, while the account defaults to
                // an empty string.
                String userType = PreferenceUtil.getString("userType", "1");
                return retrofit.create(HttpPostService.class)
                        .getLessonMsg(PreferenceUtil.getString("faccount", ""),
                                userType);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because subscription is set only once subscribeEvent has run.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
