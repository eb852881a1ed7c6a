/*
 * Shows a vertical list of the lesson rows in one group lesson, opens a detail screen for a tapped
 * row and keeps each row's favorite flag in step with events posted on RxBus. The fragment is
 * built in one of two ways: newInstance stores a ready GroupLessonInfo under "data", and
 * getInstance stores a "categoryId" string. init runs from onCreateView and either copies the
 * ready rows or fetches them with that id. requiredData is the single list that the click handler,
 * the event handler and the network callback all read or change. The RxBus subscription made in
 * init lasts until onDestroy.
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
import com.gx.sazx.adapter.LessonRequiredAdapter;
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

public class LessonRequiredFragment extends Fragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so mRecyclerView can
     * only be used between those two calls.
     */
    Unbinder unbinder;
    private LessonRequiredAdapter requiredAdapter;
    private Subscription subscription;
    /**
     * Rows shown by the list. init rebuilds it empty each time, then fills it from the "data"
     * argument or from the server response, and the favorite-event handler scans it.
     */
    List<GroupLessonInfo.ListYBean> requiredData;
    private GroupLessonInfo groupLessonInfo;
    /**
     * Read from the arguments in init. It is null when the fragment came from newInstance, which
     * stores only "data".
     */
    private String categoryId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates against the container with attachToRoot false, because the fragment manager
        // adds the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_not_required, container, false);
        unbinder = ButterKnife.bind(this, view);
        Log.e("TAG", "onCreateView: ...........................+++++++++++++++++");
        // init must come after bind because it configures mRecyclerView.
        init();
        return view;
    }

    private void init() {
        requiredData = new ArrayList<GroupLessonInfo.ListYBean>();
        // Requires a non-null arguments Bundle, which both factory methods set.
        categoryId = getArguments().getString("categoryId");
        Log.e("TAG", "init: size = " + requiredData.size());
        groupLessonInfo = (GroupLessonInfo) getArguments().getSerializable("data");
        if (groupLessonInfo != null) {
            // Copies the rows of a ready GroupLessonInfo. With getInstance this step is skipped
            // and the list stays empty until loadData answers.
            requiredData.addAll(groupLessonInfo.getListY());
        }
        requiredAdapter = new LessonRequiredAdapter(mRecyclerView, getActivity(), requiredData);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        //设置ItemDecoration
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(requiredAdapter);

        requiredAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // A row with a non-empty video path opens the video detail screen and passes its
                // PFID and favorite flag. Otherwise only the name and content go to the plain
                // detail screen; for example, a row whose video is "" takes the else branch.
                if (!TextUtils.isEmpty(requiredData.get(position).getFCourseVideo())) {
                    InputUrlDetailActivity.launch(getActivity(), requiredData.get(position).getFCourseName(),
                            requiredData.get(position).getFCourseContent(),
                            requiredData.get(position).getFCourseVideo(),
                            requiredData.get(position).getFcourse_photo(),
                            requiredData.get(position).getPFID(),
                            requiredData.get(position).getIs_favorite());
                } else {
                    CommonDetailActivity.launch(getActivity(), requiredData.get(position).getFCourseName(),
                            requiredData.get(position).getFCourseContent());
                }
            }
        });

        // Subscribes before any load so favorite changes are tracked from the start. A later
        // onCreateView calls this again, and the call replaces the earlier subscription.
        subscribeEvent();
        // Made by getInstance(categoryId), without data: the rows come from the server.
        if (groupLessonInfo == null) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is released here rather than in onDestroyView, so the handler survives
        // view recreation. The unsubscribe inside subscribeEvent covers a re-init.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void subscribeEvent() {
        // Drops any earlier subscription so that at most one handler updates requiredData.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = RxBus.getInstance().toObserverable(MessageEvent.class)
                .subscribe(new Subscriber<MessageEvent>() {
                    @Override
                    public void onCompleted() {
                        // Re-subscribes when the stream completes or errors, so one ending does
                        // not stop favorite updates.
                        subscribeEvent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscribeEvent();
                    }

                    @Override
                    public void onNext(MessageEvent event) {
                        // The event's type field carries the PFID of the lesson whose favorite
                        // state changed.
                        String pfid = event.getType();
                        Log.e("TAG", "onNext: >>>>>>>>" + pfid);
                        // Updates only the first row with that PFID and does not notify the
                        // adapter. The new flag takes effect when the row is next clicked and its
                        // value is passed to the detail screen.
                        for (GroupLessonInfo.ListYBean listYBean : requiredData) {
                            if (TextUtils.equals(listYBean.getPFID(), pfid)) {
                                listYBean.setIs_favorite(event.getIsFavorite());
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
                // Appends rather than replaces, so each call of loadData adds the server's rows
                // after those already in the list.
                requiredData.addAll(groupLessonInfos.getListY());
                requiredAdapter.notifyDataSetChanged();
            }
        };
        // Ties the request to the host activity, which must be an RxAppCompatActivity or this cast
        // throws ClassCastException.
        BaseApi<GroupLessonInfo> baseApi = new BaseApi<GroupLessonInfo>(httpOnNextListener,
                (RxAppCompatActivity) getActivity()) {

            @Override
            public Observable getObservable(Retrofit retrofit) {
                // Sends the category id with the stored account and user type. Both stored values
                // fall back to an empty string when nothing is stored.
                return retrofit.create(HttpPostService.class)
                        .getGroupLesson(categoryId,
                                PreferenceUtil.getString("faccount", ""),
                                PreferenceUtil.getString("userType", ""));
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    public static LessonRequiredFragment getInstance(String categoryId) {
        LessonRequiredFragment lessonRequiredFragment = new LessonRequiredFragment();
        Bundle bundle = new Bundle();
//        将传递过来的 categoryId 存入 arguments 中的 categoryId
        bundle.putString("categoryId", categoryId);
        lessonRequiredFragment.setArguments(bundle);
        return lessonRequiredFragment;
    }

    /**
     * Factory for the ready-data mode. categoryId stays null here, so loadData would send null if
     * it were called on such a fragment.
     */
    public static LessonRequiredFragment newInstance(GroupLessonInfo groupLessonInfo) {
        Bundle args = new Bundle();
        args.putSerializable("data", groupLessonInfo);
        LessonRequiredFragment fragment = new LessonRequiredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The RxBus subscription keeps running, but it touches only
        // requiredData and not views.
        unbinder.unbind();
    }
}
