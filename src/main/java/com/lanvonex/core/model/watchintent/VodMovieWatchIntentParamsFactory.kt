/*
 * Builds VodMovieWatchIntentParams asynchronously. It fetches the movie by id and pairs it with
 * the first LanmeBex status found for that id as a VOD_MOVIE. It then picks a subscribable term
 * from the movie's terms catalog.
 */
package com.lanvonex.core.model.watchintent

import vod2.VodMovieFetcher

import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.tracking.Tracking

import app.di.cache.SubscriptionTermsResolver

import io.reactivex.Single

import lanmebex.LanmeBexRepository

import util.KeyValuePair

class VodMovieWatchIntentParamsFactory(
    private val vodMovieRepository: VodMovieFetcher,
    private val lanmeBexRepository: LanmeBexRepository,
    private val vodSubscriptionUtils: SubscriptionTermsResolver
) {
    /**
     * zipWith waits for both sources, and an error in either fails the Single. first(emptyList())
     * makes a status stream that ends without emitting yield a null LanmeBex instead of an error.
     * The default start position is -1L.
     */
    @JvmOverloads
    fun createForVodMovie(
        movieId: String,
        trackingObject: Tracking.TrackingObject? = null,
        startPositionAfterPadding: Long = -1L,
        isCastConnect: Boolean = false
    ): Single<VodMovieWatchIntentParams> =
        vodMovieRepository.fetchMovie(movieId)
            .zipWith<List<LanmeBex>, KeyValuePair<VodMovie, LanmeBex?>>(
                lanmeBexRepository
                    .getVodStatusesByTeasableId(movieId, TeasableType.VOD_MOVIE)
                    .first(emptyList()),
                { vodMovie: VodMovie, lanmeBex: List<LanmeBex> ->
                    KeyValuePair(vodMovie, lanmeBex.firstOrNull())
                }
            )
            .map { (vodMovie, lanmeBex: LanmeBex?) ->
                VodMovieWatchIntentParams(
                    vodMovie, lanmeBex,
                    vodSubscriptionUtils.findSubscribableTerm(vodMovie.termsCatalog),
                    trackingObject, startPositionAfterPadding, isCastConnect
                )
            }
}
