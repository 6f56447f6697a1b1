/*
 * Runs a callback on the main thread after a delay, once or repeatedly, and keeps at most one
 * pending task. Every scheduling method cancels first, so a new schedule replaces the old one. The
 * delayMillis field decides whether a fired task posts itself again.
 */
package com.lanvonex.android.coremodule.util;

import android.os.Handler;
import android.os.Looper;

import org.joda.time.Duration;

public class DelayedRunner {
    /**
     * The handler is bound to the main looper, so onExpired runs on the UI thread whichever thread
     * scheduled it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private long delayMillis = 0;
    private Runnable task;

    public interface Callback {
        void onExpired();
    }

    private Runnable createRunnable(final Callback callback) {
        return new Runnable() {
            @Override
            public void run() {
                // Re-post itself while a repeat interval is set
                if (delayMillis > 0 && task != null) {
                    handler.postDelayed(task, delayMillis);
                } else {
                    task = null;
                }

                // The task posts itself again before the callback runs, so a cancel() inside
                // onExpired removes the next run. For a one-shot run, task is already null here,
                // so the callback sees isPending() as false and can reschedule.
                callback.onExpired();
            }
        };
    }

    private void schedule(final long delayMillis, final Callback timedFilterResetCallback) {
        this.task = createRunnable(timedFilterResetCallback);
        handler.postDelayed(task, delayMillis);
    }

    public void cancel() {
        // Zeroing the interval first makes any later reschedule a one-shot run.
        this.delayMillis = 0;
        if(task == null){
            return;
        }

        handler.removeCallbacks(task);
        task = null;
    }

    public boolean isPending() {
        return task != null;
    }

    public void reschedule(final long delayMillis, final Callback timedFilterResetCallback) {
        cancel();
        schedule(delayMillis, timedFilterResetCallback);
    }

    public void scheduleAt(Duration seekFilterResetTime, Callback timedFilterResetCallback) {
        reschedule(seekFilterResetTime.getMillis(), timedFilterResetCallback);
    }

    public void scheduleWithInterval(long initialDelay, long repeatInterval, Callback timedFilterResetCallback) {
        cancel();
        // The interval is set after cancel(), which would otherwise zero it. For example, (500,
        // 1000) fires at 500 ms and then every 1000 ms.
        this.delayMillis = repeatInterval;
        schedule(initialDelay, timedFilterResetCallback);
    }
}
