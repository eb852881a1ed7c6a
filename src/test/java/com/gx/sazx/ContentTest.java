/*
 * Robolectric tests built on ServerTest. The first opens every content list screen, taps its
 * second row and checks the intent sent to CommonDetailActivity, then renders the last of those
 * intents. The second resolves WebActivity by its action, checks the loaded address and the
 * mixed-content setting, and calls the page's JavaScript bridge by reflection.
 */
package com.gx.sazx;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import com.gx.sazx.activity.CommonDetailActivity;
import com.gx.sazx.activity.CurrentAffairActivity;
import com.gx.sazx.activity.LawActivity;
import com.gx.sazx.activity.NutritionActivity;
import com.gx.sazx.activity.OperateActivity;
import com.gx.sazx.activity.TechnologyActivity;
import com.gx.sazx.activity.WebActivity;
import com.gx.sazx.http.HttpUrl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The content lists opening CommonDetailActivity, and WebActivity with its JS bridge. */
public class ContentTest extends ServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void contentListsOpenTheirDetail() {
        // The five screens share the list id mListView and the row id tv_title, so one loop checks
        // them all.
        Class<?>[] screens = {CurrentAffairActivity.class, TechnologyActivity.class, NutritionActivity.class,
                LawActivity.class, OperateActivity.class};
        Intent detail = null;
        for (Class<?> screen : screens) {
            Activity activity = start((Class<Activity>) screen);
            ListView list = activity.findViewById(R.id.mListView);
            // Rows come from a load, so the test waits until at least two rows are laid out before
            // it reads the second.
            waitFor(() -> list.getChildCount() >= 2);
            String title = text(list.getChildAt(1).findViewById(R.id.tv_title));
            assertFalse(screen.getSimpleName(), title.isEmpty());
            // Position and id 1 match the tapped child; the click must start CommonDetailActivity
            // with the row's title and HTML content that begins with a paragraph tag.
            list.performItemClick(list.getChildAt(1), 1, 1);
            detail = nextStarted(activity);
            assertEquals(CommonDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(title, detail.getStringExtra("title"));
            assertTrue(screen.getSimpleName(), detail.getStringExtra("content").startsWith("<p>"));
        }
        // Only the intent from the last screen, OperateActivity, is rendered; its title and the
        // HTML shown in ll_content must match the extras.
        CommonDetailActivity page = start(CommonDetailActivity.class, detail);
        assertEquals(detail.getStringExtra("title"), text(page.findViewById(R.id.tv_title)));
        assertEquals(detail.getStringExtra("content"), NewsTest.html(page.findViewById(R.id.ll_content)));
    }

    @Test
    public void webPageLoadsAndJsOpenViewToastsAndCloses() throws Exception {
        String url = HttpUrl.HTTP_ROOT + "/files/guide.html";
        // The implicit action must resolve to WebActivity through the package manager, so the
        // declared intent filter is part of what is tested.
        Intent intent = new Intent("com.gx.sazx.activity.WebActivity").putExtra("url", url);
        assertEquals(WebActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        WebActivity activity = start(WebActivity.class, intent);
        // The WebView is reached as the first child of ll_parent, not by an id of its own.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.ll_parent)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // The bridge is registered under the name android. openView is called by reflection, as
        // page script would call it, and must toast its argument and finish the activity.
        Object js = shadowOf(web).getJavascriptInterface("android");
        Method openView = js.getClass().getMethod("openView", String.class);
        openView.setAccessible(true);
        openView.invoke(js, "考试");
        assertEquals("考试", toast());
        assertTrue(activity.isFinishing());
    }
}
