/*
 * Abstract only so subclasses supply onTick and onFinish; the constructor passes both durations,
 * in milliseconds, unchanged to CountDownTimer.
 */
package com.gx.sazx.widget;

import android.os.CountDownTimer;

/**
 * Countdown of the "get code" buttons: onTick every countDownInterval until millisInFuture has
 * passed, then onFinish. start() begins or restarts it, cancel() stops it.
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
