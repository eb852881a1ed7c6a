/*
 * Lists the entries of a lesson group and opens a detail screen when a row is tapped. The rows
 * come from a GroupLessonInfo passed in the arguments, or, when none was passed, from a server
 * request keyed by the category id. A bus subscription keeps each row's favorite flag in step with
 * MessageEvents whose type equals the row's PFID. The subscription is made in init, re-made
 * whenever it ends, and cancelled in onDestroy.
 */
package com.gx.sazx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gx.sazx.R;
import com.gx.sazx.activity.CommonDetailActivity;
import com.gx.sazx.activity.InputUrlDetailActivity;
import com.gx.sazx.adapter.LessonChosenAdapter;
import com.gx.sazx.base.AbsRecyclerViewAdapter;
import com.gx.sazx.entity.GroupLessonInfo;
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

public class LessonNotRequiredFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private LessonChosenAdapter chosenAdapter;
    private String categoryId;
    /**
     * The backing list shared by the adapter, the click listener, the bus handler and loadData.
     * Every path adds to or reads this same instance.
     */
    List<GroupLessonInfo.ListNBean> chosenData;
    private GroupLessonInfo groupLessonInfo;
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_not_required, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();

        return view;
    }

    private void init() {
        chosenData = new ArrayList<>();
        categoryId = getArguments().getString("categoryId");
        // Only newInstance stores "data" and only getInstance stores "categoryId", so exactly one
        // of these reads finds a value.
        groupLessonInfo = (GroupLessonInfo) getArguments().getSerializable("data");
        if (groupLessonInfo != null) {
            chosenData.addAll(groupLessonInfo.getListN());
        }
        Log.e("TAG", "init: >>>>>" + categoryId);
        // The adapter wraps chosenData itself, so later additions to the list show up after a
        // notify.
        chosenAdapter = new LessonChosenAdapter(mRecyclerView, getActivity(), chosenData);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(chosenAdapter);

        chosenAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // A row with a non-empty video address opens InputUrlDetailActivity and passes its
                // PFID and favorite flag. Any other row opens CommonDetailActivity with only its
                // name and content.
                if (!TextUtils.isEmpty(chosenData.get(position).getFCourseVideo())) {
                    InputUrlDetailActivity.launch(getActivity(), chosenData.get(position).getFCourseName(), chosenData.get(position).getFCourseContent(), chosenData.get(position).getFCourseVideo(), chosenData.get(position).getFcourse_photo(), chosenData.get(position).getPFID(),chosenData.get(position).getIs_favorite());
                } else {
                    CommonDetailActivity.launch(getActivity(), chosenData.get(position).getFCourseName(), chosenData.get(position).getFCourseContent());
                }
            }
        });
        subscribeEvent();
        // Made by getInstance(categoryId), without data: the rows come from the server.
        if (groupLessonInfo == null) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }


    }

    private void subscribeEvent() {
        // Cancels any previous bus subscription first, so repeated calls leave only one listener.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        //订阅事件源，获取是否收藏
        subscription = RxBus.getInstance().toObserverable(MessageEvent.class).subscribe(new Subscriber<MessageEvent>() {
            @Override
            public void onCompleted() {
                // Resubscribes when the stream ends or fails, so favorite updates keep arriving
                // for the life of the fragment until onDestroy unsubscribes.
                subscribeEvent();
            }

            @Override
            public void onError(Throwable e) {
                subscribeEvent();
            }

            @Override
            public void onNext(MessageEvent event) {
                // The event's type carries the PFID of the lesson whose favorite state changed.
                String pfid = event.getType();
                Log.e("TAG", "onNext: >>>>>>>>" + pfid);
                // Only the first row whose PFID matches is updated, and the loop stops there. The
                // adapter is not notified, so the new flag is read the next time the row is bound
                // or clicked.
                for (GroupLessonInfo.ListNBean bean : chosenData) {
                    if (TextUtils.equals(bean.getPFID(), pfid)) {
                        bean.setIs_favorite(event.getIsFavorite());
                        break;
                    }
                }

            }
        });

    }

    public void loadData() {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<GroupLessonInfo>() {
            @Override
            public void onNext(GroupLessonInfo groupLessonInfos) {
                // The server's rows are appended after any rows already in chosenData, and then
                // the whole list is redrawn.
                chosenData.addAll(groupLessonInfos.getListN());
                chosenAdapter.notifyDataSetChanged();
            }
        };
        // Casting the host activity requires it to be an RxAppCompatActivity; any other host fails
        // here with a ClassCastException.
        BaseApi<GroupLessonInfo> baseApi = new BaseApi<GroupLessonInfo>(httpOnNextListener, (RxAppCompatActivity) getActivity()) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // Asks for the group's lessons by category id, sending the stored account and user
                // type read when the request is built.
                return retrofit.create(HttpPostService.class).getGroupLesson(categoryId, PreferenceUtil.getString("faccount", ""), PreferenceUtil.getString("userType", ""));
            }
        };
        // The request runs with no progress dialog, and its result arrives through
        // httpOnNextListener.
        baseApi.setShowProgress(false);
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    /**
     * Gives a fragment that loads its rows from the server for the given category when its view is
     * created.
     */
    public static LessonNotRequiredFragment getInstance(String categoryId) {
        LessonNotRequiredFragment sf = new LessonNotRequiredFragment();

        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        sf.setArguments(bundle);
        return sf;
    }

    /**
     * Gives a fragment that shows the rows already inside groupLessonInfo and makes no request.
     */
    public static LessonNotRequiredFragment newInstance(GroupLessonInfo groupLessonInfo) {
        Bundle args = new Bundle();
        args.putSerializable("data", groupLessonInfo);
        LessonNotRequiredFragment fragment = new LessonNotRequiredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
