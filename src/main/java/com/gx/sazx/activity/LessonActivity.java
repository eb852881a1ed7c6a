/*
 * Shows a category's lessons under two tabs, required and elective, each backed by its own
 * fragment in one frame. init reads categoryId and title from the launch intent, builds the two
 * custom tabs, attaches the selection listener and then calls loadData. When the response arrives,
 * onNext stores it in groupLessonInfo and initFragment creates both fragments from it; until then
 * the tab listener only swaps icons. launch supplies the two intent extras.
 */
package com.gx.sazx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.GroupLessonInfo;
import com.gx.sazx.fragment.LessonNotRequiredFragment;
import com.gx.sazx.fragment.LessonRequiredFragment;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.util.PreferenceUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 课程列表
 */
public class LessonActivity extends BaseActivity {

    @BindView(R.id.mFrame)
    FrameLayout mFramlayout;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_title)
    TextView textViewTitle;


    List<GroupLessonInfo.ListYBean> requiredData;
    List<GroupLessonInfo.ListNBean> notRequiredData;

    private LessonRequiredFragment requiredFragment;
    private LessonNotRequiredFragment notRequiredFragment;
    /**
     * Null until the first non-null response; the tab listener uses it as the signal that both
     * fragments have been created.
     */
    private GroupLessonInfo groupLessonInfo;
    private String categoryId;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        requiredData = new ArrayList<>();
        notRequiredData = new ArrayList<>();

        categoryId = getIntent().getStringExtra("categoryId");
        title = getIntent().getStringExtra("title");
        textViewTitle.setText(title);
        Log.e("TAG", "init: size = " + requiredData.size());

        // Builds exactly two tabs: index 0 is required lessons and index 1 is electives, the same
        // positions the listener and initFragment switch on.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Inflated with a null parent, so the view gets no layout params from the XML root;
            // the MATCH_PARENT params are set by hand to let the custom view fill the tab.
            View v = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
            v.setLayoutParams(lp);
            TextView title = v.findViewById(R.id.tv_title);
            ImageView icon = v.findViewById(R.id.iv_icon);
            tab.setCustomView(v);
            if (i == 0) {
                // Tab 0 is selected as it is added, before the listener exists, so onTabSelected
                // does not run for it and its chosen icon is set directly below.
                mTabLayout.addTab(tab, true);
                title.setText("必修课程");
                icon.setImageResource(R.mipmap.bixiu_chosen);
            } else {
                title.setText("选修课程");
                mTabLayout.addTab(tab, false);
                icon.setImageResource(R.mipmap.xuanxiu);
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                ImageView img = tab.getCustomView().findViewById(R.id.iv_icon);
                // A new transaction is begun on every selection but is committed only when the
                // fragments exist; otherwise it is simply dropped.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // 设置Fragment 切换动画
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                switch (position) {
                    case 0:
                        img.setImageResource(R.mipmap.bixiu_chosen);
                        // Before the data loads both fragment fields are null, so showing and
                        // hiding are skipped and only the icon changes.
                        if (groupLessonInfo != null) {
                            transaction.show(requiredFragment);
                            transaction.hide(notRequiredFragment);
                            transaction.commit();
                        }
                        break;
                    case 1:
                        if (groupLessonInfo != null) {
                            transaction.show(notRequiredFragment);
                            transaction.hide(requiredFragment);
                            transaction.commit();
                        }
                        img.setImageResource(R.mipmap.xuanxiu_chosen);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                ImageView img = tab.getCustomView().findViewById(R.id.iv_icon);
                switch (position) {
                    case 0:
                        img.setImageResource(R.mipmap.bixiu);
                        break;
                    case 1:
                        img.setImageResource(R.mipmap.xuanxiu);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        loadData();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called once per non-null response. replace puts the required fragment into mFrame and add
     * stacks the elective one in the same container, then only the fragment matching the current
     * tab is shown. Example: if the user tapped tab 1 while loading, getSelectedTabPosition
     * returns 1, so the elective fragment is shown and the required one hidden.
     */
    private void initFragment(GroupLessonInfo groupLessonInfo) {
        requiredFragment = LessonRequiredFragment.newInstance(groupLessonInfo);
        notRequiredFragment = LessonNotRequiredFragment.newInstance(groupLessonInfo);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mFrame, requiredFragment);
        transaction.add(R.id.mFrame, notRequiredFragment);
        boolean required = mTabLayout.getSelectedTabPosition() == 0;
        transaction.show(required ? requiredFragment : notRequiredFragment);
        transaction.hide(required ? notRequiredFragment : requiredFragment);
        transaction.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Each fragment is stored under its own key only if it has been added, because putFragment
        // needs a fragment the manager holds; before loading both are null and nothing is saved.
        if (requiredFragment != null && requiredFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "required", requiredFragment);
        }
        if (notRequiredFragment != null && notRequiredFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "not_required", notRequiredFragment);
        }
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked() {
        finish();
    }

    public void loadData() {

        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<GroupLessonInfo>() {
            @Override
            public void onNext(GroupLessonInfo groupLessonInfos) {
                // The result is stored even when null, which keeps the tab listener from touching
                // fragments that were never created.
                groupLessonInfo = groupLessonInfos;
                if (groupLessonInfos != null) {
                    initFragment(groupLessonInfos);
                }
            }
        };

        BaseApi<GroupLessonInfo> baseApi = new BaseApi<GroupLessonInfo>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // The request sends categoryId from the intent plus the stored faccount and
                // userType, each falling back to an empty string when nothing was saved.
                return retrofit.create(HttpPostService.class)
                        .getGroupLesson(categoryId, PreferenceUtil.getString("faccount", ""),
                                PreferenceUtil.getString("userType", ""));
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    /**
     * Puts the two extras under the keys init reads back; a missing categoryId or title arrives as
     * null.
     */
    public static void launch(Activity activity,String categoryId,String title){
        Intent intent = new Intent(activity,LessonActivity.class);
        intent.putExtra("categoryId",categoryId);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }
}
