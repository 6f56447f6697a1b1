/*
 * Wraps one Android CountDownTimer at a time and forwards its ticks and its finish to a
 * TickListener. blockDuration is stored alongside it for callers to measure progress against, and
 * the timer itself never reads it.
 */
package app.core;

import android.os.CountDownTimer;

public class CountdownController {
    private CountDownTimer timer;
    // the whole duration of the countdown, against which its progress is measured
    private long blockDuration;

    public long getBlockDuration() {
        return blockDuration;
    }

    public void setBlockDuration(long blockDuration) {
        this.blockDuration = blockDuration;
    }

    public void cancelTimer() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timer = null;
        }
    }

    /**
     * j is the total length in milliseconds and j2 the tick interval, in the order CountDownTimer
     * takes them.
     */
    public void startTimer(long j, long j2, final TickListener tickListener) {
        // Cancelling first means a restart cannot leave an older timer still firing callbacks into
        // a listener.
        cancelTimer();
        this.timer = new CountDownTimer(j, j2) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                tickListener.onFinish2();
            }

            @Override // android.os.CountDownTimer
            public void onTick(long j3) {
                tickListener.onTick2(j3);
            }
        };
        this.timer.start();
    }

    public interface TickListener {
        void onFinish2();

        void onTick2(long j);
    }
}
