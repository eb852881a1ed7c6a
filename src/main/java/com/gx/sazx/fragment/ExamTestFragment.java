/*
 * Shows one test question and its options, and checks the user's answer. onAttach keeps the
 * context, onCreate reads the TestInfo passed through newInstance, and onCreateView binds the
 * views and builds one ItemView per option. Single-choice and true/false questions ("1" and "3")
 * get listeners that keep one option selected, while multiple choice ("2") allows several. Tapping
 * the confirm area grades the selection, marks right and wrong options, and posts the chosen
 * option indexes on RxBus.
 */
package com.gx.sazx.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gx.sazx.R;
import com.gx.sazx.entity.TestInfo;
import com.gx.sazx.rx.RxBus;
import com.gx.sazx.widget.sectioned.ItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamTestFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onCreate from the argument bundle written by newInstance; initView reads it without a
     * null check.
     */
    private TestInfo subDataBean;
    private Context context;
    private View view;
    /**
     * Text of the option most recently checked in single-choice mode, used to decide which other
     * options to reset.
     */
    private String tag;
    Unbinder unbinder;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;

    /**
     * Storing the question in the arguments bundle lets the framework hand it back when it
     * recreates the fragment, where constructor fields would be lost.
     */
    public static ExamTestFragment newInstance(TestInfo param1) {
        ExamTestFragment fragment = new ExamTestFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subDataBean = (TestInfo) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_read, container, false);
        // Binding has to come before initView, which writes to tvQuestion and llAnswer.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for creating the ItemViews in initView; onAttach runs before onCreateView, so it is
        // set by then.
        this.context = context;
    }

    /**
     * Options are added in itemDt order, so child j of llAnswer always matches itemDt entry j, and
     * the grading methods rely on that to look up right flags by child index.
     */
    private void initView() {
        List<TestInfo.ItemDtBean> itemDt = subDataBean.getItemDt();

        tvQuestion.setText(subDataBean.getFObjectContent());
        if (itemDt != null) {
            for (int i = 0; i < itemDt.size(); i++) {
                ItemView item = new ItemView(context);
                item.setText(itemDt.get(i).getFJobItem());
                llAnswer.addView(item);
            }
            //如果答过题了,就正确错误都显示
            if (subDataBean.getIsanswered() == 1) {
                llSure.setVisibility(View.GONE);
                for (int j = 0; j < itemDt.size(); j++) {
                    ((ItemView) llAnswer.getChildAt(j)).setClickable(false);
                    //是否被选中
                    int ischosen = itemDt.get(j).getIschosen();
                    //判断是否为正确答案
                    String fRightFlag = itemDt.get(j).getFRightFlag();
                    if (TextUtils.equals(fRightFlag, "Y")) {
                        ((ItemView) llAnswer.getChildAt(j)).setImageRes(true);
                    }
                    if (ischosen == 1) {
                        if (TextUtils.equals(fRightFlag, "Y")) {
                            ((ItemView) llAnswer.getChildAt(j)).setImageRes(true);
                        } else {
                            ((ItemView) llAnswer.getChildAt(j)).setImageRes(false);
                        }
                    }
                }
            }
        }
        //题目的类别
        String type = subDataBean.getFObjectType();
        // A switch on a String throws NullPointerException when the type is null. Types "1" and
        // "3" get the one-selection listener, while "2" leaves options independent.
        switch (type) {
            case "1":
                tvQuestion.append("(单选题)");
                //为逻辑设置的监听相应
                dealSingleChosen();
                break;
            case "2":
                tvQuestion.append("(多选题)");
                break;
            case "3":
                tvQuestion.append("(判断题)");
                dealSingleChosen();
                break;
            default:
                break;
        }
    }

    /**
     * 处理答题后,点击确定的相应
     */
    public void dealSingleChosenResult() {
        // ORs isChosen over all options, so one selected option is enough to grade.
        int childCount = llAnswer.getChildCount();
        boolean chosen = false;
        for (int j = 0; j < childCount; j++) {
            chosen |= ((ItemView) llAnswer.getChildAt(j)).isChosen();
        }
        // onViewClicked hid the confirm area before calling here, so it is shown again to let the
        // user pick an option.
        if (!chosen) {
            // Nothing chosen yet: the question stays open.
            llSure.setVisibility(View.VISIBLE);
            return;
        }
        for (int j = 0; j < childCount; j++) {
            //点击了题目,直接把自己变成无法点击的
            ((ItemView) llAnswer.getChildAt(j)).setClickable(false);

            if (((ItemView) llAnswer.getChildAt(j)).isChosen()) {
                // chosenMap is a field, so entries from earlier grading stay in it, and the whole
                // map is posted each time a chosen option is found.
                chosenMap.put(j, subDataBean.getFObjectContent());
                RxBus.getInstance().post(chosenMap);
                String fRightFlag = subDataBean.getItemDt().get(j).getFRightFlag();
                // Only a wrong choice changes images here: every option flagged "Y" is marked
                // correct, then the chosen option is marked wrong.
                if (!"Y".equals(fRightFlag)) {//不对
                    for (int k = 0; k < childCount; k++) {
                        // childCount bounds the itemDt lookups, so this works only while the
                        // option count equals the itemDt size.
                        String right = subDataBean.getItemDt().get(k).getFRightFlag();
                        if ("Y".equals(right)) {//找到对的
                            ((ItemView) llAnswer.getChildAt(k)).setImageRes(true);
                        }
                    }
                    ((ItemView) llAnswer.getChildAt(j)).setImageRes(false);
                }
            }
        }
    }

    /**
     * 处理单选判断的测试相应
     */
    public void dealSingleChosen() {
        // When an option becomes checked, its text is stored in tag and every option with
        // different text is reset. For example, with A, B and C, checking B resets A and C; an
        // option whose text equals B's would stay checked.
        final int childCount = llAnswer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final ItemView itemView = (ItemView) llAnswer.getChildAt(i);
            itemView.setOnStatusChangeListener(new ItemView.onStatusChangeListener() {
                @Override
                public void onStatusChange(boolean checked) {
                    if (checked) {
                        tag = itemView.getText();
                        itemView.setTag(tag);
                        for (int j = 0; j < childCount; j++) {
                            ItemView childAt = (ItemView) llAnswer.getChildAt(j);
                            String content = ((ItemView) llAnswer.getChildAt(j)).getText();
                            if (!TextUtils.equals(content, tag)) {
                                childAt.resetItem();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps option index to the question content, and is posted on RxBus by both grading methods.
     */
    private Map<Integer, String> chosenMap = new HashMap<>();

    /**
     * 处理多选测试相应
     */
    public void dealMutiChosenResult() {
        // Grades multiple choice without checking that anything was chosen, so an empty selection
        // still disables the options and posts the map.
        int childCount = llAnswer.getChildCount();
        for (int j = 0; j < childCount; j++) {
            //点击了题目,直接把自己变成无法点击的
            ((ItemView) llAnswer.getChildAt(j)).setClickable(false);
            //选中了,根据选中的index找到相应的id
            if (((ItemView) llAnswer.getChildAt(j)).isChosen()) {
                chosenMap.put(j, subDataBean.getFObjectContent());
            }
            //判断成功的选项,变成绿色
            String right = subDataBean.getItemDt().get(j).getFRightFlag();
            // Options flagged "Y" are marked correct whether chosen or not; a chosen option
            // without "Y" is marked wrong.
            if ("Y".equals(right)) {
                ((ItemView) llAnswer.getChildAt(j)).setImageRes(true);
            } else {
                if (((ItemView) llAnswer.getChildAt(j)).isChosen()) {
                    ((ItemView) llAnswer.getChildAt(j)).setImageRes(false);
                }
            }
        }
        // Posted once after all options are checked, unlike the single-choice path, which posts
        // inside its loop.
        RxBus.getInstance().post(chosenMap);
        llSure.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the confirm click listener.
        unbinder.unbind();
    }

    @OnClick(R.id.ll_sure)
    public void onViewClicked() {
        //如果点击哪种类型的确定,就处理哪种类型的确定逻辑

        llSure.setVisibility(View.GONE);
        String type = subDataBean.getFObjectType();
        switch (type) {
            case "1":
                dealSingleChosenResult();
                break;
            case "2":
                dealMutiChosenResult();
                break;
            case "3":
                dealSingleChosenResult();
                break;
            default:
                break;
        }

        //单选和判断使用同一种逻辑

    }
}
