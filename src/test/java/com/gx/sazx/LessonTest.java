/*
 * Walks the lesson screens end to end against the server. It covers the list on MainActivity's
 * R.id.admin tab, the detail screen InputUrlDetailActivity, the path from category to part to
 * lessons, the pager variant LessonActivity2, and the study-record and favourites lists under
 * R.id.form. call seeds and reads server state over HTTP outside the app, and each test uses its
 * own account so records don't mix. rows finds a page's list by fragment class, and tap clicks a
 * row by its text.
 */
package com.gx.sazx;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.gx.sazx.activity.CategoryActivity;
import com.gx.sazx.activity.CommonDetailActivity;
import com.gx.sazx.activity.DictionaryActivity;
import com.gx.sazx.activity.InputUrlDetailActivity;
import com.gx.sazx.activity.LessonActivity;
import com.gx.sazx.activity.LessonActivity2;
import com.gx.sazx.activity.LoginActivity;
import com.gx.sazx.activity.MyCollectionsActivity;
import com.gx.sazx.activity.StudyRecodeActivity;
import com.gx.sazx.entity.MessageEvent;
import com.gx.sazx.fragment.LessonNotRequiredFragment;
import com.gx.sazx.fragment.LessonRequiredFragment;
import com.gx.sazx.http.HttpUrl;
import com.gx.sazx.rx.RxBus;
import com.gx.sazx.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lesson list, lesson detail, category courses, study records, favourites. */
public class LessonTest extends ServerTest {

    @Test
    public void videoTabListsLessonsAndOpensLoginOrDetail() {
        loggedIn("13800138000", "1");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.admin));
        ListView list = main.findViewById(R.id.mListView);
        // getCount counts the adapter's items whether laid out or not, so 5 means the whole list
        // has loaded.
        waitFor(() -> list.getCount() == 5);
        // userType 1 does not get 餐饮服务食品安全管理制度 (userType 2 only); rows in the server's order
        assertEquals(asList("食品安全法基础知识", "餐用具清洗消毒", "食品生产过程控制要点", "HACCP体系入门"),
                texts(list).subList(0, 4));

        // Clearing faccount logs out without leaving the screen, so the next tap starts
        // LoginActivity instead of the lesson.
        PreferenceUtil.put("faccount", "");
        tap(list, "餐用具清洗消毒");
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        loggedIn("13800138000", "1");
        tap(list, "餐用具清洗消毒");
        Intent detail = nextStarted(main);
        assertEquals(InputUrlDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's lesson id, title and video path travel as the extras "pfid", "name" and
        // "videoUrl".
        assertEquals("1003", detail.getStringExtra("pfid"));
        assertEquals("餐用具清洗消毒", detail.getStringExtra("name"));
        assertTrue(detail.getStringExtra("videoUrl").endsWith("/files/video/kc1003.mp4"));
    }

    @Test
    public void lessonDetailPlaysTogglesFavouriteAndRecordsStudyTime() throws IOException {
        String me = "13700112011";
        account(me, "pw1234");
        List<MessageEvent> events = new ArrayList<>();
        // Collects every MessageEvent posted while the detail is open; the subscription ends after
        // the favourite checks.
        Subscription bus = RxBus.getInstance().toObserverable(MessageEvent.class).subscribe(events::add);
        String video = HttpUrl.HTTP_ROOT + "/files/video/kc1001.mp4";
        MainActivity host = start(MainActivity.class);
        // launch starts the detail from host with title, HTML body, video URL, picture URL, lesson
        // id and a final "0". The recorded intent is then run with start.
        InputUrlDetailActivity.launch(host, "食品安全法基础知识", "<p>食品安全法</p>",
                video, HttpUrl.HTTP_ROOT + "/pic/lesson_1001.png", "1001", "0");
        InputUrlDetailActivity d = start(InputUrlDetailActivity.class, nextStarted(host));
        assertEquals("食品安全法基础知识", text(d.findViewById(R.id.tv_title)));
        WebView web = (WebView) ((ViewGroup) d.findViewById(R.id.ll_content)).getChildAt(0);
        // The body is shown through loadDataWithBaseURL on the WebView that is the first child of
        // ll_content.
        assertEquals("<p>食品安全法</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        click(d.findViewById(R.id.tv_play));
        // Play hands the given video URL to the VideoView unchanged.
        assertEquals(video, shadowOf((VideoView) d.findViewById(R.id.video_view)).getVideoURIString());

        TextView favorite = d.findViewById(R.id.tv_favorite);
        assertEquals("收藏", favorite.getText().toString());
        click(favorite);
        // The label flips only after the server has the change, hence the wait; the lesson is then
        // in the account's favourites on the server.
        waitFor(() -> favorite.getText().toString().equals("已收藏"));
        assertTrue(call("AppIndex_getFavorite", "registNo=" + me).contains("\"PFID\":\"1001\""));
        // Each toggle posts one event whose type is the lesson id and whose isFavorite is "1" on
        // adding and "0" on removing.
        assertEquals("1001", events.get(0).getType());
        assertEquals("1", events.get(0).getIsFavorite());
        click(favorite);
        waitFor(() -> favorite.getText().toString().equals("收藏"));
        assertFalse(call("AppIndex_getFavorite", "registNo=" + me).contains("\"PFID\":\"1001\""));
        assertEquals("0", events.get(1).getIsFavorite());
        // Stops collecting, so events from later steps don't land in this list.
        bus.unsubscribe();

        click(d.findViewById(R.id.tv_back));
        waitFor(d::isFinishing);
        // Leaving through tv_back has saved a study record for lesson 1001 on the server.
        assertTrue(call("AppIndex_getStudyRecord", "registNo=" + me).contains("\"course_id\":\"1001\""));
    }

    @Test
    public void categoriesLeadToPartsAndRequiredOptionalLessons() {
        loggedIn("13800138000", "1");
        DictionaryActivity categories = start(DictionaryActivity.class);
        ViewGroup grid = categories.findViewById(R.id.mRecyclerView);
        waitFor(() -> texts(grid).size() == 3);
        assertEquals(asList("餐饮服务", "食品生产", "食品流通"), texts(grid));
        tap(grid, "餐饮服务");

        // The tapped category's name becomes CategoryActivity's title, and its parts load from the
        // server.
        CategoryActivity parts = start(CategoryActivity.class, nextStarted(categories));
        assertEquals("餐饮服务", text(parts.findViewById(R.id.textViewTitle)));
        ViewGroup partList = parts.findViewById(R.id.mRecyclerView);
        waitFor(() -> texts(partList).size() == 2);
        assertEquals(asList("餐饮从业人员", "餐饮食品安全管理员"), texts(partList));
        tap(partList, "餐饮从业人员");

        // open keeps the controller so that the activity can be recreated at the end.
        ActivityController<LessonActivity> controller = open(LessonActivity.class, nextStarted(parts));
        LessonActivity lessons = controller.get();
        assertEquals("餐饮从业人员", text(lessons.findViewById(R.id.tv_title)));
        ViewGroup frame = lessons.findViewById(R.id.mFrame);
        waitFor(() -> texts(frame).size() == 2);
        assertEquals(asList("食品安全法基础知识", "从业人员健康管理与个人卫生"), texts(frame));
        tap(rows(lessons, LessonRequiredFragment.class), "从业人员健康管理与个人卫生");
        Intent text = nextStarted(lessons);
        // This row opens CommonDetailActivity with its title in "title", while the optional row
        // below opens InputUrlDetailActivity.
        assertEquals(CommonDetailActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("从业人员健康管理与个人卫生", text.getStringExtra("title"));

        ((TabLayout) lessons.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        // Selecting tab 1 swaps the frame's content to the optional lessons.
        waitFor(() -> texts(frame).equals(asList("餐用具清洗消毒", "食品添加剂使用常识")));
        tap(rows(lessons, LessonNotRequiredFragment.class), "餐用具清洗消毒");
        Intent video = nextStarted(lessons);
        assertEquals(InputUrlDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1003", video.getStringExtra("pfid"));

        controller.recreate();  // the restored pair is replaced by the loaded one
        ViewGroup again = controller.get().findViewById(R.id.mFrame);
        waitFor(() -> texts(again).equals(asList("食品安全法基础知识", "从业人员健康管理与个人卫生")));
        // Exactly two children shows that the restored page and the newly loaded one are not both
        // in the frame.
        assertEquals(2, again.getChildCount());
    }

    @Test
    public void pagerVariantLoadsBothPages() {
        loggedIn("13800138000", "1");
        Intent intent = new Intent().putExtra("categoryId", "201").putExtra("title", "生产操作人员");
        LessonActivity2 lessons = start(LessonActivity2.class, intent);
        assertEquals("生产操作人员", text(lessons.findViewById(R.id.tv_title)));
        ViewGroup required = rows(lessons, LessonRequiredFragment.class);
        ViewGroup optional = rows(lessons, LessonNotRequiredFragment.class);
        // Both pages fill although only the first is shown, because a ViewPager also creates the
        // neighbouring page.
        waitFor(() -> texts(required).size() == 1 && texts(optional).size() == 1);
        assertEquals(asList("食品生产过程控制要点"), texts(required));
        assertEquals(asList("生产车间卫生要求"), texts(optional));
        // rb_two moves the pager to page 1.
        click(lessons.findViewById(R.id.rb_two));
        assertEquals(1, ((ViewPager) lessons.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void studyRecordsListTheAccountsCourses() throws IOException {
        String me = "13700112026";
        account(me, "pw1234");
        // Seeds two study records with course id, study time and account, so the list has known
        // content.
        call("AppIndex_saveStudyRecord", "courseId=1001&studyTime=30&registNo=" + me);
        call("AppIndex_saveStudyRecord", "courseId=1008&studyTime=45&registNo=" + me);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.form));
        click(main.findViewById(R.id.rl_myStudy));
        StudyRecodeActivity records = start(StudyRecodeActivity.class, nextStarted(main));
        ListView list = records.findViewById(R.id.mListView);
        waitFor(() -> list.getCount() == 2);
        // The list shows the lesson name for each recorded course id.
        assertEquals(asList("食品安全法基础知识", "生产车间卫生要求"), texts(list));
        tap(list, "食品安全法基础知识");
        Intent detail = nextStarted(records);
        assertEquals(InputUrlDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("pfid"));
    }

    @Test
    public void favouritesListLosesAnUnfavouritedLesson() throws IOException {
        String me = "13700112027";
        account(me, "pw1234");
        // Seeds two favourites on the server before the list opens.
        call("AppIndex_saveFavorites", "courseId=1003&registNo=" + me);
        call("AppIndex_saveFavorites", "courseId=1009&registNo=" + me);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.form));
        click(main.findViewById(R.id.rl_myCollection));
        MyCollectionsActivity favourites = start(MyCollectionsActivity.class, nextStarted(main));
        ListView list = favourites.findViewById(R.id.mListView);
        waitFor(() -> list.getCount() == 2);
        assertEquals(asList("餐用具清洗消毒", "HACCP体系入门"), texts(list));

        tap(list, "餐用具清洗消毒");
        // Opened from the favourites list, the detail shows 已收藏 because lesson 1003 is a
        // favourite.
        InputUrlDetailActivity detail = start(InputUrlDetailActivity.class, nextStarted(favourites));
        TextView favorite = detail.findViewById(R.id.tv_favorite);
        assertEquals("已收藏", favorite.getText().toString());
        click(favorite);
        // Unfavouriting in the detail shrinks the favourites list behind it without reopening it;
        // the wait covers the round trip.
        waitFor(() -> list.getCount() == 1);
        assertEquals(asList("HACCP体系入门"), texts(list));
        String left = call("AppIndex_getFavorite", "registNo=" + me);
        assertTrue(left.contains("\"PFID\":\"1009\"") && !left.contains("\"PFID\":\"1003\""));
    }

    /** Calls the server stand-in directly (set-up and checks of server state). */
    private static String call(String action, String query) throws IOException {
        // The query goes into the URL as given, without encoding, so callers pass URL-safe values
        // only. The same port also serves the app's requests.
        URL url = new URL("http://127.0.0.1:" + Integer.getInteger("http.proxyPort") + "/appinfo/" + action + ".gx?" + query);
        try (InputStream in = url.openStream()) {
            // Reads the body to the end and decodes it as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The rows of the page of this class. */
    private static ViewGroup rows(FragmentActivity activity, Class<?> page) {
        // Returns the first fragment of that class and throws when none has been added yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError(page + " not added");
    }

    /** Taps the row of list that shows text. */
    private static void tap(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches any text of a row, and the first match among the laid-out children wins.
            if (texts(row).contains(text)) {
                if (list instanceof AbsListView) {
                    AbsListView l = (AbsListView) list;
                    // ListView item listeners fire through performItemClick with the adapter
                    // position, which is the first visible position plus the child index.
                    // RecyclerView rows handle a plain click themselves.
                    l.performItemClick(row, l.getFirstVisiblePosition() + i, 0);
                } else {
                    click(row);
                }
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }
}
