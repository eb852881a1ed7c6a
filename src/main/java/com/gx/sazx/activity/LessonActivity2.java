/*
 * Shows a category's required and elective lessons as two pages of a ViewPager, switched by two
 * radio buttons with a sliding indicator image beneath them. init sizes the indicator to half the
 * screen, creates both fragments from categoryId and selects the first page. The page listener
 * then keeps the radio buttons, currentIndex and the indicator's left margin in step with swipes.
 */
package com.gx.sazx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.adapter.MyPagerAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.fragment.LessonNotRequiredFragment;
import com.gx.sazx.fragment.LessonRequiredFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class LessonActivity2 extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.img)
    ImageView img;

    private List<Fragment> fragments;
    private String categoryId;
    private String title;
    private int screenWidth;
    private MyPagerAdapter adapter;
    /**
     * Index of the last selected page, updated in onPageSelected; onPageScrolled uses it to tell
     * which direction the swipe goes.
     */
    private int currentIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson2);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        initTabLineWidth();
        categoryId = getIntent().getStringExtra("categoryId");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        fragments = new ArrayList<>();
        fragments.add(LessonRequiredFragment.getInstance(categoryId));
        fragments.add(LessonNotRequiredFragment.getInstance(categoryId));

        adapter = new MyPagerAdapter(getSupportFragmentManager(), this, fragments);
        pager.setAdapter(adapter);
        // Clicking the first radio button checks it and, through onViewClicked, asks for page 0;
        // the page listener is only registered afterwards, so currentIndex keeps its default 0.
        rbOne.performClick();

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img.getLayoutParams();
                // Moves the indicator by the swipe fraction of half the screen. Example with a
                // 1080 px screen: going 0 to 1 at positionOffset 0.5 gives 0.5*540 + 0 = 270;
                // going 1 to 0 at offset 0.5 gives -(0.5)*540 + 540 = 270, so both directions meet
                // at the same point, and offset 0 coming from page 1 lands at 0.
                if (currentIndex == 0 && position == 0) {//0->1
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));

                } else if (currentIndex == 1 && position == 0) {  //1->0
                    lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));

                }
                img.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps exactly one radio button checked for the selected page before currentIndex
                // is updated.
                switch (position) {
                    case 0:
                        rbOne.setChecked(true);
                        rbTwo.setChecked(false);
                        break;
                    case 1:
                        rbTwo.setChecked(true);
                        rbOne.setChecked(false);
                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * 初始化指示图片宽度
     */
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img.getLayoutParams();
        // Half the screen width, e.g. 540 px on a 1080 px screen, so the indicator spans one of
        // the two tabs; integer division drops an odd pixel.
        lp.width = screenWidth / 2;
    }

    @OnClick({R.id.rb_one, R.id.rb_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_one:
                pager.setCurrentItem(0);
                break;
            case R.id.rb_two:
                pager.setCurrentItem(1);
                break;
        }
    }

    public static void launch(Activity activity, String categoryId, String title) {
        Intent intent = new Intent(activity, LessonActivity2.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
