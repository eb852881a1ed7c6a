/*
 * Checks the news list MSGActivity, reached from the search box of the main screen and from a cell
 * of the home RecyclerView, and the news detail pages. Lists are loaded from the StubServer in
 * pages of 20: selecting the last row asks for the next page, and pages() counts answers by the
 * activity's log lines. Detail pages put the title in a TextView and pass the body as HTML to a
 * WebView, read back through html().
 */
package com.gx.sazx;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.gx.sazx.activity.CommonDetailActivity2;
import com.gx.sazx.activity.MSGActivity;
import com.gx.sazx.activity.MSGDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News search, news by type (MSGActivity) and news detail (MSGDetailActivity). */
public class NewsTest extends ServerTest {

    @Test
    public void searchShowsMatchesWithSourcePagedAndRefreshed() {
        MainActivity main = start(MainActivity.class);
        ((EditText) main.findViewById(R.id.ev_search)).setText("食品");
        click(main.findViewById(R.id.img_search));
        MSGActivity activity = start(MSGActivity.class, nextStarted(main));
        ListView list = activity.findViewById(R.id.mListView);
        // The first page holds 20 rows.
        waitFor(() -> list.getCount() == 20);
        assertEquals("搜索结果", text(activity.findViewById(R.id.textViewTitle)));
        View row = list.getChildAt(0);
        // texts() walks views in order, so a row reads title, category, source, date.
        assertEquals(Arrays.asList("市场监管总局部署开展夏季食品安全专项检查", "最新资讯", "市食品安全委员会办公室", "2019-06-28"),
                texts(row));

        list.setSelection(19);
        // Selecting row 19 loads the next page, which brings the one remaining match: 20 + 1 = 21.
        waitFor(() -> list.getCount() == 21);  // all 21 titles with 食品
        for (int i = 0; i < list.getCount(); i++) {
            assertTrue(title(list, i).contains("食品"));
        }

        // load more stops once a page comes back short
        list.setSelection(0);
        // Selecting the top and then the last row again scrolls to the end anew; the short second
        // page (1 of 20) must stop paging, so the count stays 21 and only 2 pages were answered.
        settle();
        list.setSelection(20);
        settle();
        assertEquals(21, list.getCount());
        assertEquals(2, pages());

        list.setSelection(0);
        settle();
        // A pull on the refresh layout reloads from the first page, so the list drops back to 20
        // rows.
        pull(activity.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getCount() == 20);
    }

    @Test
    public void menuCellListsItsTypeAndOpensDetail() {
        MainActivity main = start(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.mRecyclerView);
        // The cell at index 5 is the one the test expects to open the news type whose title is
        // checked below, so at least six cells must exist.
        waitFor(() -> home.getChildCount() > 5);
        click(home.getChildAt(5));
        MSGActivity activity = start(MSGActivity.class, nextStarted(main));
        assertEquals("法律法规", text(activity.findViewById(R.id.textViewTitle)));
        ListView list = activity.findViewById(R.id.mListView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("新修订《食品安全法实施条例》要点解读", title(list, 0));
        assertEquals("《网络餐饮服务食品安全监督管理办法》解读", title(list, 1));

        // Clicks the second row with position 1 and id 1, as a tap would.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = nextStarted(activity);
        // The detail intent is resolved through the package manager, which also covers an intent
        // that names no component.
        assertEquals(CommonDetailActivity2.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(detail, 0).activityInfo.name);
        CommonDetailActivity2 page = start(CommonDetailActivity2.class, detail);
        waitFor(() -> text(page.findViewById(R.id.tv_title)).equals("《网络餐饮服务食品安全监督管理办法》解读"));
        assertTrue(html(page.findViewById(R.id.ll_content)).startsWith("<p>《网络餐饮服务食品安全监督管理办法》解读。"));
    }

    @Test
    public void detailShowsTitleAndHtml() {
        MSGDetailActivity activity = start(MSGDetailActivity.class, new Intent().putExtra("id", "3"));
        waitFor(() -> text(activity.findViewById(R.id.tv_title)).equals("上半年食品安全监督抽检情况通报"));
        assertTrue(html(activity.findViewById(R.id.ll_content)).startsWith("<p>近日，上半年食品安全监督抽检情况通报。"));

        // An id the server does not know makes the detail screen show an error toast.
        start(MSGDetailActivity.class, new Intent().putExtra("id", "999"));
        waitFor(() -> "资讯不存在".equals(toast()));
    }

    /** The pages MSGActivity received (it logs each answer). */
    private static long pages() {
        // Counts log lines under tag TAG that start with onNext, one per page answer the activity
        // logged.
        return ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.startsWith("onNext")).count();
    }

    /**
     * Sends a down at y 50, moves to 200 and 400 and an up at 400, all at x 100: a 350-pixel
     * downward drag that triggers pull-to-refresh.
     */
    private static void pull(ViewGroup layout) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    private static String title(ListView list, int position) {
        // getView with a null convertView builds a fresh row, so any position can be read,
        // including rows the ListView has not laid out.
        View row = list.getAdapter().getView(position, null, list);
        return text(row.findViewById(R.id.tv_title));
    }

    /** The HTML handed to the page's WebView. */
    static String html(ViewGroup container) {
        // The WebView must be the container's first child; the shadow returns the data of its last
        // loadDataWithBaseURL call.
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }
}
