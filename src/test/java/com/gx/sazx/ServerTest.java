/*
 * Base of the Robolectric tests. startServer starts one StubServer per JVM and keeps it in a
 * static field, so accounts and recorded requests carry over between tests and classes.
 * Robolectric runs the main looper only when told while the app's requests finish on other
 * threads, so waitFor and settle alternate idling the looper with short sleeps. The other helpers
 * start activities, create and store accounts, and read started intents, toasts and shown texts.
 */
package com.gx.sazx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.http.RetrofitHelper;
import com.gx.sazx.util.PreferenceUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs on Robolectric against the server stand-in, which listens on
 * the proxy port that the build hands to the test JVM (-Dhttp.proxyPort), so the app's fixed
 * addresses reach it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static StubServer server;

    @Before
    public void startServer() {
        if (server == null) {
            // The port is read from the http.proxyPort property, the same one the app's HTTP proxy
            // uses, so requests to its fixed addresses land here.
            server = StubServer.start(Integer.getInteger("http.proxyPort"), "stubs/server/data.json");
        }
    }

    /** Runs the main looper while the app's requests go on, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds at most; each round idles the looper, checks, then sleeps 20 ms, so a
        // condition that already holds returns after one idle.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        // fail throws an AssertionError, so a condition that never holds fails the test rather
        // than hanging it.
        fail("timed out");
    }

    /** Lets the main looper and the app's requests run for a while. */
    protected static void settle() {
        // No condition: 25 rounds of about 20 ms give roughly half a second, used where a test
        // expects nothing to change or a late answer.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrown as an AssertionError so an interrupt fails the test instead of being
            // swallowed.
            throw new AssertionError(e);
        }
    }

    /** A tap: ButterKnife takes one click a frame, so the main looper runs after it. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity and keeps its controller, to take it through the rest of its life. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible; settle
        // then lets its first requests run.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return open(type, intent).get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Makes an account on the server stand-in through the app's own service: a code, then register. */
    protected static void register(String mobile, String password) {
        HttpPostService api = RetrofitHelper.getHttpPostService();
        api.getCheckCode(mobile).toBlocking().first();
        // getCheckCode must run first: lastCode reads the code the server issued for that mobile,
        // which register then sends.
        api.register(mobile, password, server.lastCode(mobile)).toBlocking().first();
    }

    /** Makes an account of userType 1 on the server stand-in and stores it as logged in. */
    protected static void account(String mobile, String password) {
        register(mobile, password);
        // userType is stored as 1, the type the tests log in with.
        loggedIn(mobile, "1");
    }

    /** Stores an account as the app does after a log-in. */
    protected static void loggedIn(String faccount, String userType) {
        PreferenceUtil.put("faccount", faccount);
        PreferenceUtil.put("userType", userType);
    }

    protected static Intent nextStarted(Activity activity) {
        // Removes the next started intent from the shadow's queue; when nothing was started, the
        // result is null.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        // Text of the most recent toast, so a later toast hides an earlier one.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of a TextView. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The texts of all TextViews below view that are shown. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped entirely.
        if (!view.isShown()) {
            return;
        }
        // Parents are added before their children, depth first, which gives the order tests
        // compare lists against.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        // The decor view spans the whole window, including any toolbar.
        return texts(activity.getWindow().getDecorView());
    }
}
