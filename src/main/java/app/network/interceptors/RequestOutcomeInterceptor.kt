/*
 * An OkHttp interceptor that records whether each call got a response, so collectors of eventFlow
 * can react to success or failure at the network level.
 */
package app.network.interceptors

import java.io.IOException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Emits the outcome of a request to the event flow, it holds the latest value (replay 1).
 */
class RequestOutcomeInterceptor : Interceptor {

    /**
     * With DROP_OLDEST, tryEmit never fails: a new outcome replaces any unread one, and a late
     * collector still gets the latest one.
     */
    private val events: MutableSharedFlow<Outcome> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow: SharedFlow<Outcome> = events.asSharedFlow()

    enum class Outcome {
        SUCCESS,
        FAIL
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
                .also {
                    // Any received response counts as SUCCESS, including HTTP error codes.
                    events.tryEmit(Outcome.SUCCESS)
                }
        } catch (e: IOException) {
            // Only an IOException is reported as FAIL; other exceptions pass through and emit
            // nothing.
            events.tryEmit(Outcome.FAIL)
            // Rethrown so the caller still sees the failure.
            throw e
        }
    }
}
