/*
 * Shows the exam list in a vertical RecyclerView. initRecyclerView creates the data list and
 * adapter and wires item clicks, then loadData requests the list through HttpManager and appends
 * the result before refreshing the adapter. A click sends a user with no stored account to the
 * login screen and otherwise opens ExamActivity for the tapped entry.
 */
package com.gx.sazx.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.gx.sazx.R;
import com.gx.sazx.activity.ExamActivity;
import com.gx.sazx.activity.LoginActivity;
import com.gx.sazx.adapter.ExamFragmentAdapter;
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

public class ExamFragment extends RxLazyFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ExamFragmentAdapter adapter;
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
        // The list is handed to the adapter here and filled later in loadData; if loadData ran
        // before this method, data and adapter would still be null when the response arrives.
        data = new ArrayList<>();
        adapter = new ExamFragmentAdapter(mRecyclerView, MyApp.getInstance(), data);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // An empty stored "faccount" value, including the empty default when nothing is
                // saved, counts as not logged in.
                if (PreferenceUtil.getString("faccount", "").isEmpty()) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // position indexes data directly, so it must match the adapter's row order for
                    // the PFID and level name to belong to the tapped row.
                    ExamActivity.launch(getActivity(), data.get(position).getPFID(), data.get(position).getFLevelName());
                }

            }
        });

    }

    @Override
    protected void loadData() {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<List<ExamObjInfo>>() {
            @Override
            public void onNext(List<ExamObjInfo> examObjInfos) {
                // Results are added to whatever data already holds without clearing it, so a
                // second load would list every exam twice.
                data.addAll(examObjInfos);
                adapter.notifyDataSetChanged();
            }
        };
        // The cast needs the host activity to be an RxAppCompatActivity; any other host throws
        // ClassCastException here.
        BaseApi baseApi = new BaseApi<List<ExamObjInfo>>(httpOnNextListener, (RxAppCompatActivity) getActivity()) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // This request passes an empty string, unlike the test list, which sends the
                // stored user type.
                return retrofit.create(HttpPostService.class).getExamObjList("");
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
