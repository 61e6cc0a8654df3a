/*
 * Main-thread countdown driven by one self-rescheduling Handler message. start fixes an end time
 * on the elapsed-realtime clock and posts the first message. Each message works out the time left,
 * calls onTick, and schedules the next message after subtracting onTick's own run time. start,
 * stop and the handler all lock the timer object, and each path checks mStopped before any
 * callback.
 */
package com.sellavan.stock.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时：onTick/onFinish 在主线程回调，stop() 之后不再回调。
 */
public abstract class CustomCountDownTimer {

    private static final int MSG = 1;

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    /**
     * True before start and after a finish or stop; while it is set, the handler returns at once.
     */
    private boolean mStopped = true;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CustomCountDownTimer.this) {
                if (mStopped) {
                    return;
                }
                // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes.
                // With millisInFuture 0, the first message finishes at once without a tick.
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    mStopped = true;
                    onFinish();
                    return;
                }
                long tickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                if (mStopped) {
                    // onTick 里调用了 stop()
                    return;
                }
                long tickDuration = SystemClock.elapsedRealtime() - tickStart;
                long delay;
                if (millisLeft < mCountdownInterval) {
                    // 剩余不足一个间隔，到点直接结束
                    delay = millisLeft - tickDuration;
                    // Example: with 400ms left and onTick taking 50ms, the delay is 350ms, and the
                    // next message sees nothing left and finishes. A negative delay is clamped to
                    // 0.
                    if (delay < 0) {
                        delay = 0;
                    }
                } else {
                    delay = mCountdownInterval - tickDuration;
                    // If onTick overran, whole intervals are added to land on the next slot. With
                    // an interval of 1000ms and a 1300ms tick, -300 becomes 700.
                    while (delay < 0) {
                        delay += mCountdownInterval;
                    }
                }
                sendMessageDelayed(obtainMessage(MSG), delay);
            }
        }
    };

    /**
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 回调间隔（毫秒）
     */
    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * 开始（或重新开始）倒计时。
     */
    public synchronized void start() {
        // Removing the queued message first keeps a restart from leaving two messages looping.
        mHandler.removeMessages(MSG);
        mStopped = false;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
    }

    /**
     * 停止倒计时，未开始时调用也无妨。
     */
    public synchronized void stop() {
        mStopped = true;
        // The flag also ends a handler run that called stop from inside onTick, since the handler
        // checks mStopped after the tick.
        mHandler.removeMessages(MSG);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
