/*
 * A TimerTask that posts to the given Handler on each tick, so the listener is called on that
 * handler's thread. There it refreshes only when it is not busy and is allowed to, and then gets
 * onTimerTick.
 */
package app.core

import android.os.Handler
import java.lang.ref.WeakReference
import java.util.TimerTask

class ListenerRefreshTask(
    listener: Listener,
    private val handler: Handler
) : TimerTask() {
    /**
     * The reference is weak, so the task does not keep the listener alive; once the listener is
     * collected, ticks do nothing.
     */
    private val listenerRef = WeakReference(listener)

    interface Listener {
        fun isBusy(): Boolean

        fun onTimerTick()

        fun canRefresh(): Boolean

        fun refresh()
    }

    private fun notifyListener(task: ListenerRefreshTask) {
        val listener: Listener? = task.listenerRef.get()
        if (listener != null) {
            if (!listener.isBusy() && listener.canRefresh()) {
                listener.refresh()
            }
            listener.onTimerTick()
        }
    }

    override fun run() {
        handler.post(Runnable { notifyListener(this@ListenerRefreshTask) })
    }
}
