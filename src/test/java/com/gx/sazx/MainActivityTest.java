/*
 * Resolves the app's launcher intent, starts MainActivity through ServerTest's helpers and walks
 * the four buttons of the tab RadioGroup, checking each label and that a click moves the ViewPager
 * to the same index and checks that button. It ends with a single back-key release, which must be
 * consumed, show the prompt toast and leave the activity running.
 */
package com.gx.sazx;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher opens the four tabs; back asks for a second press. */
public class MainActivityTest extends ServerTest {

    @Test
    public void launcherShowsFourTabsThatSwitchPages() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.gx.sazx");
        // The launcher entry in the manifest must name MainActivity; otherwise the rest of the
        // test would drive a different screen than the one users start on.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = start(MainActivity.class, launcher);
        RadioGroup tabs = activity.findViewById(R.id.rg);
        ViewPager pager = activity.findViewById(R.id.pager);
        String[] names = {"首页", "视频", "考试", "我的"};
        // The walk goes from the last tab down because a ViewPager's current item starts at 0, so
        // every click here has to change the page; a forward walk would begin by clicking the tab
        // that is already current.
        for (int i = names.length - 1; i >= 0; i--) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            assertEquals(names[i], tab.getText().toString());
            click(tab);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tab.isChecked());
        }

        // The second press calls System.exit, which would end the test JVM: only the first is tested.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // The toast is read right after the key event because Robolectric's toast shadow records
        // it synchronously; no looper run is needed.
        assertEquals("再按一次退出程序", toast());
        assertFalse(activity.isFinishing());
    }
}
