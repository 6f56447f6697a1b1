package app.core;

import android.os.Handler;

import com.lanvonex.core.views.BasePlayerView;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

/**
 * A TimerTask that runs on the Timer's thread and tells a player view its stream stopped. It holds
 * the view only weakly, so a scheduled task does not keep the view alive.
 */
public class WeakViewTask extends TimerTask {
    private final WeakReference<BasePlayerView> viewRef;

    public WeakViewTask(BasePlayerView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        final BasePlayerView view = this.viewRef.get();
        if (view == null) {
            return;
        }
        // getHandler() returns null when the view is not attached to a window; in that case, and
        // when the view has been collected, nothing is posted.
        Handler handler = view.getHandler();
        if (handler != null) {
            // Posting moves the callback onto the view's own looper thread instead of the Timer
            // thread.
            handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    view.onStreamStopped();
                }
            });
        }
    }
}
