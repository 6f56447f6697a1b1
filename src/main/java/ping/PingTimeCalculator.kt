package ping

import android.os.SystemClock
import app.rx2.SchedulerProvider
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import logging.Logger
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Measures the ping time to the host a stream is about to be played from: the time it takes to
 * open a connection to it. The measurement runs in the background; the last result is kept in
 * [lastPingTimeMillis] until the next host is measured.
 */
class PingTimeCalculator {

    /** Milliseconds the last connection to the host took, or [UNKNOWN] while none was measured. */
    @Volatile
    var lastPingTimeMillis: Long = UNKNOWN
        private set

    private var measurement: Disposable? = null

    /** Starts measuring the ping time to [host]; a blank host leaves the ping time unknown. */
    fun calculate(host: String) {
        measurement?.dispose()
        lastPingTimeMillis = UNKNOWN
        if (host.isBlank()) {
            return
        }
        measurement = Single.fromCallable { measure(host) }
            .subscribeOn(SchedulerProvider.workScheduler)
            .subscribe(
                { pingTime -> lastPingTimeMillis = pingTime },
                { error -> Logger.logDebug(TAG, "Ping to $host failed: ${error.message}") }
            )
    }

    private fun measure(host: String): Long {
        val start = SystemClock.elapsedRealtime()
        Socket().use { socket ->
            socket.connect(InetSocketAddress(host, HTTPS_PORT), TIMEOUT_MILLIS)
        }
        return SystemClock.elapsedRealtime() - start
    }

    companion object {
        const val UNKNOWN = -1L
        private const val TAG = "PingTimeCalculator"
        private const val HTTPS_PORT = 443
        private const val TIMEOUT_MILLIS = 3000
    }
}
