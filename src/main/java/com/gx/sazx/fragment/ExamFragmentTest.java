/*
 * Shows the practice-test list in the same way as the exam list, but requests it with the stored
 * "userType" and filters the response before display. initRecyclerView must run before loadData,
 * because it creates the data list and adapter that the response callback fills. A click on a row
 * opens the login screen when no account is stored, and otherwise launches ExamActivity with that
 * row's PFID and level name.
 */
package com.gx.sazx.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.gx.sazx.R;
import com.gx.sazx.activity.ExamActivity;
import com.gx.sazx.activity.LoginActivity;
import com.gx.sazx.adapter.ExamFragmentTestAdapter;
import com.gx.sazx.base.AbsRecyclerViewAdapter;
import com.gx.sazx.config.MyApp;
import com.gx.sazx.entity.ExamObjInfo;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.util.PreferenceUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class ExamFragmentTest extends RxLazyFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ExamFragmentTestAdapter adapter;
    private List<ExamObjInfo> data;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_exam_obj;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        // data is the list both the adapter and the response callback in loadData use; it is null
        // until this method runs.
        data = new ArrayList<>();
        adapter = new ExamFragmentTestAdapter(mRecyclerView, MyApp.getInstance(), data);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                if (PreferenceUtil.getString("faccount", "").isEmpty()) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ExamActivity.launch(getActivity(), data.get(position).getPFID(),data.get(position).getFLevelName());
                }

            }
        });

    }

    @Override
    protected void loadData() {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<List<ExamObjInfo>>() {
            @Override
            public void onNext(List<ExamObjInfo> examObjInfos) {
                // userType is read again when the response arrives instead of being reused from
                // the request, so a change in between could filter by a different type than the
                // one sent.
                String userType = PreferenceUtil.getString("userType", "");
                // An empty or "1" user type drops every entry whose FRecStatu is "3". For example,
                // statuses "1", "3", "2" leave two rows, while any other user type keeps all
                // three.
                if (TextUtils.isEmpty(userType) || "1".equals(userType)) {
                    // 跳过状态为 "3" 的项
                    for (ExamObjInfo examObj : examObjInfos) {
                        if (!"3".equals(examObj.getFRecStatu())) {
                            data.add(examObj);
                        }
                    }
                } else {
                    // Both branches append without clearing earlier entries, so repeated loads
                    // accumulate rows.
                    data.addAll(examObjInfos);
                }

                adapter.notifyDataSetChanged();
            }
        };
        // The host activity must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        BaseApi baseApi = new BaseApi<List<ExamObjInfo>>(httpOnNextListener, (RxAppCompatActivity) getActivity()) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // The stored user type, or an empty string when none is saved, goes to the server
                // as the only request argument.
                return retrofit.create(HttpPostService.class).getExamObjTestList(PreferenceUtil.getString("userType", ""));
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
