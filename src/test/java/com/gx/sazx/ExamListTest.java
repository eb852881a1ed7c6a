/*
 * Drives the exam lists through the UI against the local server. examTab opens the 考试 tab, list
 * finds that page's RecyclerView among the added fragments, and rows turns the laid-out rows into
 * titles with a badge marker. tapsOpenLoginThenExam must start logged out, since its first tap has
 * to open LoginActivity; it then logs in and taps the same row again.
 */
package com.gx.sazx;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gx.sazx.activity.ExamActivity;
import com.gx.sazx.activity.LoginActivity;
import com.gx.sazx.fragment.ExamFragment;
import com.gx.sazx.fragment.ExamFragmentTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The exam lists (考试 tab, older ExamFragment); a tap opens login or the exam. */
@Config(qualifiers = "h1000dp")
public class ExamListTest extends ServerTest {
    private static final String EXAM1 = "餐饮从业人员食品安全";
    private static final String EXAM2 = "食品生产企业从业人员";
    private static final String PREVIEW = "食品安全管理员（预览）";

    /**
     * Clicks the tab item R.id.alert and waits for the first row, so callers always read a filled
     * list.
     */
    private static MainActivity examTab() {
        MainActivity activity = start(MainActivity.class);
        click(activity.findViewById(R.id.alert));
        waitFor(() -> list(activity).getChildCount() > 0);
        return activity;
    }

    /** The list of the exam page (the home page has a list of that id too). */
    private static RecyclerView list(FragmentActivity activity) {
        // Searches the fragments rather than the activity, because activity.findViewById could
        // return the home page's list of the same id; the first fragment of either exam class
        // wins.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof ExamFragment || page instanceof ExamFragmentTest) {
                return page.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no exam page");
    }

    /** The title of each row, with "+预览" when the row shows the preview badge. */
    private static List<String> rows(FragmentActivity activity) {
        RecyclerView list = list(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only the first text of a row is taken as its title. The null check lets rows without
            // a badge view stay bare titles.
            rows.add(texts(row).get(0) + (row.findViewById(R.id.iv_yl) != null
                    && row.findViewById(R.id.iv_yl).isShown() ? "+预览" : ""));
        }
        return rows;
    }

    /** Taps row i logged out (login opens), then logged in (the exam opens with its id and name). */
    private static void tapsOpenLoginThenExam(FragmentActivity activity, int i, String id, String name) {
        // Child index i matches the row position only while the list is unscrolled; the tall
        // screen from the class config keeps every row laid out.
        click(list(activity).getChildAt(i));
        Intent login = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // With an account stored, the same tap now starts ExamActivity and passes the row's id and
        // title as the extras "id" and "subject".
        loggedIn("13700130014", "1");
        click(list(activity).getChildAt(i));
        Intent exam = nextStarted(activity);
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(id, exam.getStringExtra("id"));
        assertEquals(name, exam.getStringExtra("subject"));
    }

    @Test
    public void examTabListsExamsAndOpensLoginOrExam() {
        MainActivity activity = examTab();
        assertEquals(Arrays.asList(EXAM1, EXAM2), rows(activity));
        tapsOpenLoginThenExam(activity, 1, "2", EXAM2);
    }

    @Test
    public void olderExamFragmentListsAllExams() {
        MainActivity host = start(MainActivity.class);
        // commitNow attaches the page synchronously, so its view exists before list() looks for
        // it. Unlike the tab, this page also lists the preview exam, without its badge.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ExamFragment()).commitNow();
        waitFor(() -> list(host).getChildCount() == 3);
        assertEquals(Arrays.asList(EXAM1, EXAM2, PREVIEW), rows(host));
        tapsOpenLoginThenExam(host, 0, "1", EXAM1);
    }

    /** Rule: an empty userType (above) hides status "3" exams; userType 2 sees them, badged. */
    @Test
    public void statusThreeExamsOnlyForUserTypeTwo() {
        // The second argument "2" is the userType of the rule above; with it, the tab adds the
        // preview exam and shows its badge.
        loggedIn("13700130014", "2");
        assertEquals(Arrays.asList(EXAM1, EXAM2, PREVIEW + "+预览"), rows(examTab()));
    }
}
