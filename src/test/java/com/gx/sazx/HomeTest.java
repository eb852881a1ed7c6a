/*
 * Checks both home pages against the server's data by reading the texts of their RecyclerView
 * rows. It also checks that leaving them while their requests hang ends with no crash and no
 * toast. For that last check it puts a socket on the server's port that accepts connections and
 * never answers, destroys the activity, fails the held requests, and restarts the server for later
 * tests.
 */
package com.gx.sazx;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.gx.sazx.activity.CommonDetailActivity;
import com.gx.sazx.activity.MSGDetailActivity;
import com.gx.sazx.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home page under 首页 (HomeFragment2) and its older variant HomeFragment. */
@Config(qualifiers = "h2000dp")
public class HomeTest extends ServerTest {

    @Test
    public void homeTabShowsBannerMenuAndNews() {
        MainActivity activity = start(MainActivity.class);
        RecyclerView home = activity.findViewById(R.id.mRecyclerView);
        // The tall screen from the class config lets all 15 rows be laid out, so getChildCount can
        // reach 15 and texts sees every row.
        waitFor(() -> home.getChildCount() == 15);
        assertEquals(3, ((ViewPager) home.getChildAt(0)).getAdapter().getCount());
        List<String> texts = texts(home);
        assertEquals(Arrays.asList("最新资讯", "科普知识", "营养学", "食安操作要求", "法律法规", "不合格公告"),
                texts.subList(0, 6));
        // news rows: title and date of the newest eight
        assertEquals(Arrays.asList("市场监管总局部署开展夏季食品安全专项检查", "2019-06-28",
                "我市启动校园及周边食品安全专项整治行动", "2019-06-27"), texts.subList(6, 10));
        // The eight news rows give a title then a date each, at indices 6 to 21, so index 21 is
        // the eighth row's date.
        assertEquals("2019-06-21", texts.get(21));

        // Child 8 is a news row, and it opens MSGDetailActivity with id "2".
        click(home.getChildAt(8));
        Intent detail = nextStarted(activity);
        assertEquals(MSGDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void olderHomeShowsBannerAndThreeSections() {
        MainActivity activity = start(MainActivity.class);
        HomeFragment page = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView home = page.getView().findViewById(R.id.mRecyclerView);
        // The page has 13 children: banner, header, five news, header, three 专题 rows, header and
        // one nutrition row. More than 12 therefore means all are laid out.
        waitFor(() -> home.getChildCount() > 12);
        assertEquals(3, ((ViewPager) home.getChildAt(0)).getAdapter().getCount());
        List<String> texts = texts(home);
        assertEquals(Arrays.asList("最新资讯", "市场监管总局部署开展夏季食品安全专项检查", "市食品安全委员会办公室", "2019-06-28"),
                texts.subList(0, 4));
        int subject = texts.indexOf("专题");
        // The header is text 0, and each of the five news rows gives three texts (title, source,
        // date), so 专题 sits at 1 + 15 = 16.
        assertEquals(1 + 5 * 3, subject);
        assertEquals("2019年食品安全宣传周专题", texts.get(subject + 1));
        int nutrition = texts.indexOf("营养与健康");
        // Three 专题 rows of three texts follow their header: 16 + 1 + 9 = 26.
        assertEquals(subject + 1 + 3 * 3, nutrition);
        assertEquals("平衡膳食宝塔解读", texts.get(nutrition + 1));
        // One nutrition row of three texts ends the list, so its size is 26 + 4 = 30.
        assertEquals(nutrition + 4, texts.size());

        click(home.getChildAt(8));  // the first 专题 row (after the banner, a header, five news, a header)
        Intent detail = nextStarted(activity);
        assertEquals(CommonDetailActivity.class.getName(), detail.getComponent().getClassName());
        CommonDetailActivity shown = start(CommonDetailActivity.class, detail);
        assertEquals("2019年食品安全宣传周专题", text(shown.findViewById(R.id.tv_title)));
        assertTrue(NewsTest.html(shown.findViewById(R.id.ll_content)).startsWith("<p>本专题汇集食品安全宣传周"));
    }

    @Test
    public void leavingBothHomePagesDropsTheirRequests() throws Exception {
        // The app's requests go to the port named by http.proxyPort, so a socket bound there
        // receives them.
        int port = Integer.getInteger("http.proxyPort");
        // The accept thread adds to these lists while the test thread reads them, hence
        // copy-on-write lists.
        List<Socket> held = new CopyOnWriteArrayList<>();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // A callback that fails after the page is gone would surface as an uncaught exception on
        // this thread. Collecting those exceptions lets the test assert that there were none.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Stopping the server frees the port before the silent socket binds to it.
        server.stop();
        try {
            try (ServerSocket silent = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
                new Thread(() -> {
                    try {
                        while (true) {
                            // Accepts every connection and never reads or writes, so each request
                            // hangs. Closing silent makes accept throw IOException, which ends the
                            // loop.
                            held.add(silent.accept());
                        }
                    } catch (IOException closed) {
                        // the test is done with it
                    }
                }).start();
                ActivityController<MainActivity> main = open(MainActivity.class, new Intent());
                main.get().getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new HomeFragment()).commitNow();
                // The activity and both home pages are torn down while their requests are still
                // open; this is the case under test.
                main.pause().stop().destroy();
            }
            for (Socket request : held) {
                request.close();  // the requests fail once the pages are gone
            }
            // Lets the failures caused by closing the sockets reach their callbacks before the
            // checks run.
            settle();
            assertEquals(Collections.emptyList(), crashes);
            assertNull(toast());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            // Runs even after a failed assertion, restoring the handler and restarting the server
            // on the same port with its data file.
            server = StubServer.start(port, "stubs/server/data.json");
        }
    }
}
