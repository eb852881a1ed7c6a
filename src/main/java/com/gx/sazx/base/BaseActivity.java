/*
 * Base activity that pins the screen to portrait on each resume and swallows any touch-down
 * arriving under 500 ms after the last accepted one, timed through lastClickTime, which
 * dispatchTouchEvent and isFastDoubleClick share.
 */
package com.gx.sazx.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class BaseActivity extends RxAppCompatActivity {
    /**
     * Starts at 0, so the first touch-down is always accepted.
     */
    private long lastClickTime;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swallow touch-downs that follow the previous one too quickly
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isFastDoubleClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Moves lastClickTime only when a click is accepted, so downs at 0, 300 and 600 ms give
     * accept, swallow, accept.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
