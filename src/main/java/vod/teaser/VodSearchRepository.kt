/*
 * Runs a VOD search for the current session and turns each hit into a movie or series teaser.
 * searchVod pairs the service response with the first emission of the VOD statuses. It matches
 * each hit to a status by teasable id and hands both to mapResult, which picks the factory by
 * teasableType. With no session, or on any error, the result is an empty list.
 */
package vod.teaser

import app.vod.api.VodService
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.service.response.VodResult
import io.reactivex.Single
import search.VodSearchResult
import session2.SessionManager
import lanmebex.LanmeBexRepository

class VodSearchRepository(
    private val vodService: VodService,
    private val sessionManager: SessionManager,
    private val lanmeBexRepository: LanmeBexRepository,
    private val vodMovieTeaserFactory: VodMovieTeaserFactory,
    private val quadeFenTeaserFactory: QuadeFenTeaserFactory
) {

    /**
     * The parcelable is cast by teasableType. A payload of the wrong class throws inside the zip,
     * and onErrorReturnItem then turns the whole search into an empty list. Any other type returns
     * null and is dropped by mapNotNull.
     */
    private fun mapResult(it: VodResult, lanmeBex: LanmeBex?): VodSearchResult? {
        return when (it.teasableType) {
            TeasableType.VOD_MOVIE -> {
                vodMovieTeaserFactory.create(
                    it.parcelable as VodMovie,
                    lanmeBex
                )
            }

            TeasableType.VOD_SERIES -> {
                quadeFenTeaserFactory.create(it.parcelable as QuadeFen)
            }

            else -> null
        }
    }

    fun searchVod(query: String): Single<List<VodSearchResult>> {
        return if (!sessionManager.hasSession()) {
            Single.just(emptyList())
        } else {
            val requestSearchVod = vodService.searchVod(
                sessionManager.sessionInfo?.powerGuideHash.orEmpty(),
                query
            )
            // Falls back to no statuses when none are emitted
            val statusLookup = lanmeBexRepository.getVodStatuses()
                .first(emptyList<LanmeBex>())

            requestSearchVod.zipWith(statusLookup) { result, statusList ->
                result.results
                    ?.mapNotNull {
                        // Each hit scans the whole list. The first status with a matching
                        // teasableId wins, and no match passes null.
                        val lanmeBex = statusList.firstOrNull { status -> status.teasableId == it.id }
                        mapResult(it, lanmeBex)
                    } ?: emptyList()
            }.onErrorReturnItem(emptyList())
        }
    }
}
