/*
 * Takes both exam screens through the UI and checks their grades. exam starts a screen with an
 * exam id and subject and waits for the progress label. answer, page and marks drive and read one
 * page of ExamActivity's pager, tap drives ExamActivity3's option list, and submit ends either
 * screen and opens the graded result. The last test reads calculateAnswer, the JSON list a
 * submission sends. myExamsShowTitleScoreAndResult seeds two graded exams through the HTTP API
 * before opening 我的考试.
 */
package com.gx.sazx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.gx.sazx.activity.ExamActivity;
import com.gx.sazx.activity.ExamActivity3;
import com.gx.sazx.activity.ExamResultActivity;
import com.gx.sazx.activity.MyExamActivity;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.http.RetrofitHelper;

import org.json.JSONArray;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking an exam (pager and list variants), its grade, and 我的考试. */
public class ExamTakingTest extends ServerTest {
    private static final String EXAM1 = "餐饮从业人员食品安全";
    private static final String EXAM2 = "食品生产企业从业人员";

    private static <T extends Activity> T exam(Class<T> type, String id, String subject, String percent) {
        T activity = start(type, new Intent().putExtra("id", id).putExtra("subject", subject));
        // The label reads, for example, "1/5" only once the questions have arrived, so waiting on
        // it waits for the load.
        waitFor(() -> percent.equals(text(activity.findViewById(R.id.tv_percent))));
        return activity;
    }

    /** Page i of ExamActivity's pager. */
    private static View page(ExamActivity activity, int i) {
        // The tag follows the naming FragmentPagerAdapter gives its pages: "android:switcher:",
        // the pager id, then the position. Only pages the adapter has already created are found
        // this way.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.readerViewPager + ":" + i).getView();
    }

    /** Ticks the options (A = 0 ...) of page i and confirms. */
    private static View answer(ExamActivity activity, int i, int... options) {
        View page = page(activity, i);
        for (int option : options) {
            // Clicks each option row's check box in the order given, so for a single choice a
            // later option replaces an earlier one.
            click(((ViewGroup) page.findViewById(R.id.ll_answer)).getChildAt(option).findViewById(R.id.cb_content));
        }
        click(page.findViewById(R.id.ll_sure));
        return page;
    }

    /** Each option's mark: "+" right, "-" wrong, " " none. */
    private static String marks(View page) {
        ViewGroup options = page.findViewById(R.id.ll_answer);
        StringBuilder marks = new StringBuilder();
        for (int j = 0; j < options.getChildCount(); j++) {
            ImageView mark = options.getChildAt(j).findViewById(R.id.iv_chosen);
            // A hidden mark counts as resource 0 and prints " ". Shown marks are told apart by the
            // resource their drawable was created from: R.mipmap.check gives "+" and
            // R.mipmap.wrong gives "-".
            int res = mark.isShown() ? shadowOf(mark.getDrawable()).getCreatedFromResId() : 0;
            marks.append(res == R.mipmap.check ? "+" : res == R.mipmap.wrong ? "-" : " ");
        }
        return marks.toString();
    }

    /** Taps the options (A = 0 ...) of ExamActivity3's current question. */
    private static void tap(ExamActivity3 activity, int... options) {
        ListView list = activity.findViewById(R.id.mListView);
        for (int option : options) {
            // The child index equals the option order only while the option list is unscrolled.
            click(list.getChildAt(option).findViewById(R.id.question_content));
        }
    }

    /** Submits and opens the result screen that the server's grade starts. */
    private static List<String> submit(Activity activity) {
        click(activity.findViewById(R.id.tv_completed));
        // The exam screen finishes once the server has graded the answers, so this waits for that
        // reply. The recorded result intent is then started by hand.
        waitFor(activity::isFinishing);
        Intent result = nextStarted(activity);
        assertEquals(ExamResultActivity.class.getName(), result.getComponent().getClassName());
        return texts(start(ExamResultActivity.class, result));
    }

    @Test
    public void pagerExamMarksAnswersAndShowsTheGrade() {
        account("13700130015", "1");
        ExamActivity activity = exam(ExamActivity.class, "1", EXAM1, "1/5");
        // On the first question, previous leaves the pager where it is.
        click(activity.findViewById(R.id.previous));
        assertEquals("1/5", text(activity.findViewById(R.id.tv_percent)));
        assertTrue(texts(page(activity, 0)).contains("接触直接入口食品的从业人员应当多久进行一次健康检查？(单选题)"));
        assertTrue(answer(activity, 0).findViewById(R.id.ll_sure).isShown());  // nothing chosen: still open
        // A, the right option, shows a check; the chosen B shows a cross; the other two options
        // stay blank.
        assertEquals("+-  ", marks(answer(activity, 0, 0, 1)));  // A then B: only B stays ticked
        click(activity.findViewById(R.id.next));
        assertEquals("+   ", marks(answer(activity, 1, 0)));
        click(activity.findViewById(R.id.next));
        assertEquals("++ +", marks(answer(activity, 2, 0, 1, 3)));
        click(activity.findViewById(R.id.next));
        // The fourth question has only two options, hence two-character marks below.
        assertEquals("4/5", text(activity.findViewById(R.id.tv_percent)));
        assertEquals("-+", marks(answer(activity, 3, 0)));
        for (int i = 0; i < 3; i++) {
            click(activity.findViewById(R.id.previous));
        }
        assertEquals("1/5", text(activity.findViewById(R.id.tv_percent)));
        assertEquals("+-  ", marks(page(activity, 0)));  // the page is made again from the answers
        // As in the last test, each exact answer is worth 20. Here only questions 2 and 3 are
        // exact, so the grade is 20 + 20 = 40.0. Question 1 ended on B, question 4 chose A, and
        // question 5 was never answered.
        assertEquals(Arrays.asList("返回", "考试结果", "得分：40.0", "总分：100"), submit(activity));
    }

    @Test
    public void listExamTakesChoicesAndShowsTheGrade() {
        account("13700130016", "1");
        ExamActivity3 activity = exam(ExamActivity3.class, "2", EXAM2, "1/4");
        assertEquals("进货查验记录保存期限不得少于产品保质期满后多久？", text(activity.findViewById(R.id.tv_content)));
        click(activity.findViewById(R.id.previous));
        // This variant answers previous on the first question with a toast instead of doing
        // nothing.
        assertEquals("没有上一题", toast());
        tap(activity, 1);
        click(activity.findViewById(R.id.next));
        assertEquals("2/4", text(activity.findViewById(R.id.tv_percent)));
        assertEquals("下列属于食品生产许可审查内容的有？", text(activity.findViewById(R.id.tv_content)));
        tap(activity, 0, 1, 3);
        click(activity.findViewById(R.id.next));
        tap(activity, 0);
        // Going back from question 3 to question 2 must show the earlier picks again; option 3 (D)
        // keeps its iv_chosen mark.
        click(activity.findViewById(R.id.previous));
        assertEquals("2/4", text(activity.findViewById(R.id.tv_percent)));
        ListView list = activity.findViewById(R.id.mListView);
        assertTrue(list.getChildAt(3).findViewById(R.id.iv_chosen).isShown());
        assertEquals(Arrays.asList("返回", "考试结果", "得分：25.0", "总分：50"), submit(activity));
    }

    @Test
    public void myExamsShowTitleScoreAndResult() {
        String mobile = "13700130018";
        account(mobile, "1");
        HttpPostService api = RetrofitHelper.getHttpPostService();
        // The answers go straight through the API, so exam id, title and choices are set without
        // the UI. Only the first entry of each list carries the account as faccount.
        api.doSubmitAnswer("考核一", "[{\"PFID\":\"101\",\"FChooseMark\":\"A\",\"faccount\":\"" + mobile + "\"},"
                + "{\"PFID\":\"102\",\"FChooseMark\":\"A\"},{\"PFID\":\"105\",\"FChooseMark\":\"A\"}]", "1")
                .toBlocking().first();
        api.doSubmitAnswer("考核二", "[{\"PFID\":\"201\",\"FChooseMark\":\"B\",\"faccount\":\"" + mobile + "\"}]", "2")
                .toBlocking().first();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.form));
        click(main.findViewById(R.id.rl_myExam));
        Intent mine = nextStarted(main);
        assertEquals(MyExamActivity.class.getName(), mine.getComponent().getClassName());
        MyExamActivity activity = start(MyExamActivity.class, mine);
        ListView list = activity.findViewById(R.id.mListView);
        // Both rows appear only after the server returns the two submissions, and the later
        // submission, 考核二, is listed first.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("考核二", "10", "分", "不合格"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("考核一", "60", "分", "合格"), texts(list.getChildAt(1)));
    }

    /**
     * Rule: the submitted list has each question's chosen orders and the app's own score, whole or 0
     * (a multiple choice missing a right option or adding a wrong one scores 0), in both variants.
     */
    @Test
    public void submissionScoresOnlyExactAnswers() throws Exception {
        String mobile = "13700130019";
        account(mobile, "1");
        ExamActivity activity = exam(ExamActivity.class, "1", EXAM1, "1/5");
        // The answers are A for question 1, B for 2, all four for 3, B for 4, and nothing for 5.
        // calculateAnswer is then read without submitting.
        answer(activity, 0, 0);
        click(activity.findViewById(R.id.next));
        answer(activity, 1, 1);
        click(activity.findViewById(R.id.next));
        answer(activity, 2, 0, 1, 2, 3);
        click(activity.findViewById(R.id.next));
        answer(activity, 3, 1);
        JSONArray sent = new JSONArray(activity.calculateAnswer());
        // Exact answers 1 and 4 score "20". Question 2 chose a wrong single option, question 3
        // added a wrong option, and question 5 sends an empty choice; all three score "0".
        String[][] expected = {{"101", "A", "20"}, {"102", "B", "0"}, {"103", "ABCD", "0"}, {"104", "B", "20"},
                {"105", "", "0"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], sent.getJSONObject(i).getString("PFID"));
            assertEquals(expected[i][1], sent.getJSONObject(i).getString("FChooseMark"));
            assertEquals(expected[i][2], sent.getJSONObject(i).getString("FExamScore"));
            assertEquals(mobile, sent.getJSONObject(i).getString("faccount"));
        }

        ExamActivity3 list = exam(ExamActivity3.class, "2", EXAM2, "1/4");
        click(list.findViewById(R.id.next));
        // The list exam's second question gets A and B only, and it sits at index 1 of the sent
        // list.
        tap(list, 0, 1);
        assertEquals("0", new JSONArray(list.calculateAnswer()).getJSONObject(1).getString("FExamScore"));
    }
}
