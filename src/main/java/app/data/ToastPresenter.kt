/*
 * Builds and shows Android toasts from resource ids or text, so that each new toast from this
 * presenter cancels the previous one. Every public maker goes through showToast, which cancels the
 * current toast, notifies live listeners, shows the new toast and stores it. The maker then sends
 * a NotificationViewEvent with the shown text to ZTracker.
 */
package app.data

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.analytics.events.NotificationViewEvent
import app.toast.ToastFactory
import app.toast.ToastListener
import tracking.ZTracker
import java.lang.ref.WeakReference

class ToastPresenter(
    private val context: Context,
    private val stringProvider: StringResolver,
    private val zTracker: ZTracker
) : ToastFactory {

    private var currentToast: Toast? = null

    private val listeners = mutableListOf<WeakReference<ToastListener>>()

    @SuppressLint("ShowToast")
    override fun makeToast(@StringRes resId: Int, duration: Int, inlineMode: Boolean, vararg params: String?): Toast {
        return makeToast(
            params.map { it ?: if (inlineMode) "" else null },
            { stringProvider.getFormattedString(resId, *it.toTypedArray()) },
            duration
        )
    }

    @SuppressLint("ShowToast")
    override fun makeText2(charSequence: CharSequence, duration: Int): Toast {
        val toast = Toast.makeText(context, charSequence, duration)
        showToast(toast)
        trackMessageEvent(charSequence)
        return toast
    }

    @SuppressLint("ShowToast")
    override fun makeResToast(@StringRes resId: Int, duration: Int): Toast {
        val toast = Toast.makeText(context, resId, duration)
        showToast(toast)
        // Resolves the resource id to its text again, so the event carries the message rather than
        // the id.
        trackStringEvent(resId)
        return toast
    }

    private fun makeToast(
        args: List<String?>,
        messageResolver: (arguments: List<String?>) -> CharSequence,
        duration: Int
    ): Toast {
        val message = messageResolver(args)
        val toast = Toast.makeText(context, message, duration)
        showToast(toast)
        trackMessageEvent(message)
        return toast
    }

    private fun trackStringEvent(@StringRes resId: Int) {
        zTracker.track(NotificationViewEvent(stringProvider.getString(resId)))
    }

    private fun trackMessageEvent(message: CharSequence) {
        zTracker.track(NotificationViewEvent(message.toString()))
    }

    private fun showToast(toast: Toast) {
        // Cancelling first keeps at most one toast from this presenter on screen.
        currentToast?.cancel()
        listeners.mapNotNull { it.get() }
            .forEach { it.onToast(toast) }
        toast.show()
        // Stored so that the next showToast can cancel it.
        currentToast = toast
    }
}
