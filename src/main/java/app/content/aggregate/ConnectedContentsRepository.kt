/*
 * Supplies the map of connected content IDs for each TeasableType and keeps the last successful
 * result in memory. While that result is fresh it is returned directly. Otherwise the repository
 * reads the current session, takes its PowerGuide hash and queries ZapiApi, then stores the answer
 * with its fetch time.
 */
package app.content.aggregate

import app.core.ProgramTimeUtils
import app.session.SessionStatus
import app.toast.SystemClock2
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single
import session2.SessionManager

class ConnectedContentsRepository(
        private val zSessionManager: SessionManager,
        private val zapiInterface: ZapiApi,
        private val timeProvider: SystemClock2
) {
    private var cache: CachedContents? = null

    /**
     * Any status other than LoggedIn gives an empty hash, which getConnectedContents turns into an
     * error.
     */
    private fun sessionHashOf(sessionStatus: SessionStatus): String {
        return when (sessionStatus) {
            is SessionStatus.LoggedIn -> sessionStatus.sessionInfo.powerGuideHash
            else -> ""
        }
    }

    // cached contents stay valid for three hours
    private fun isCacheFresh(cache: CachedContents?) = cache?.let {
        // A cache counts as fresh when fetchedAt is after now minus the window. For example, with
        // now at 20,000,000 the cutoff is 9,200,000, so a fetch at 9,000,000 is stale. A null
        // cache is never fresh.
        ProgramTimeUtils.isAfter(it.fetchedAt, timeProvider.nowMillis() - 10800000L)
    } ?: false

    /**
     * Only the first session event is used. If the stream completes before emitting one,
     * firstOrError makes the Single fail.
     */
    fun getConnectedContents(): Single<Map<TeasableType, List<String>>> {
        return when {
            isCacheFresh(cache) -> {
                val connectedContent = cache!!.connectedContent
                Single.just(connectedContent)
            }
            else -> zSessionManager.observeEvents().firstOrError()
                    .flatMap { sessionStatus ->
                        val hash = sessionHashOf(sessionStatus)

                        when {
                            // A blank hash fails with no network call and leaves any older cache
                            // in place.
                            hash.isBlank() -> Single.error(IllegalStateException("PowerGuide Hash is empty"))
                            else -> zapiInterface.getConnectedContents(hash)
                                    .map { it.connectedContents }
                                    .doOnSuccess {
                                        // The cache is written only on success, so a failed
                                        // request never clears an earlier entry.
                                        cache = CachedContents(it, timeProvider.nowMillis())
                                    }
                        }
                    }
        }
    }

    private class CachedContents(
            val connectedContent: Map<TeasableType, List<String>>,
            val fetchedAt: Long
    )
}
