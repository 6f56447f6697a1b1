/*
 * Wraps a VodService so that each of its eleven calls goes through safeCallWithRetry instead of
 * reaching the wrapped service directly. Every override passes the same three values (the error
 * handler, the error mapper and the class-name tag) along with a lambda that forwards its
 * arguments unchanged to zapiVodInterface. Because the request is handed over as a lambda rather
 * than as an already-built Single, the helper decides when, and how many times, the wrapped call
 * is made. The class keeps no state beyond its three constructor references, so it can stand
 * wherever a VodService is expected.
 */
package com.lanvonex.core.service.retrofit

import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodOrderResponse
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.LanmeBexResponse
import com.lanvonex.core.model.LanmeBexUpdateData
import com.lanvonex.core.model.VodSubscriptionResponse
import com.lanvonex.core.model.VodWatchListResponse
import com.lanvonex.core.service.response.SearchVodResponse
import io.reactivex.Single
import app.network.ZapiErrorMapper
import app.vod.api.VodService

/**
 * The fully qualified class name, shared as the tag argument by every safeCallWithRetry call
 * below.
 */
private val TAG = ErrorHandlingVodInterface::class.java.name

/**
 * The class implements the same VodService it wraps, so callers cannot tell the two apart by type.
 */
internal class ErrorHandlingVodInterface(
    private val zapiVodInterface: VodService,
    private val zapiErrorHandler: ZapiErrorHandler,
    private val zapiExceptionFactory: ZapiErrorMapper,
) :
    VodService {
    override fun searchVod(pgHash: String, query: String): Single<SearchVodResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            TAG,
        ) { zapiVodInterface.searchVod(pgHash, query) }
    }

    override fun getMovie(movieId: String): Single<VodMovie> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            TAG,
        ) { zapiVodInterface.getMovie(movieId) }
    }

    /**
     * A null seasonId is passed through as is; nothing here picks a default season.
     */
    override fun getSeries(seriesId: String, seasonId: String?): Single<QuadeFen> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            TAG,
        ) { zapiVodInterface.getSeries(seriesId, seasonId) }
    }

    override fun getEpisode(episodeId: String): Single<VodEpisode> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            TAG,
        ) { zapiVodInterface.getEpisode(episodeId) }
    }

    override fun getSubscriptions(): Single<VodSubscriptionResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            TAG,
        ) { zapiVodInterface.getSubscriptions() }
    }

    /**
     * The argument order here is type, id, token, while the watch-list methods take id before
     * type, so check each call site against the signature in use.
     */
    override fun orderVod(
        teasableType: String,
        teasableId: String,
        termToken: String,
    ): Single<VodOrderResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            TAG,
        ) { zapiVodInterface.orderVod(teasableType, teasableId, termToken) }
    }

    override fun getWatchList(): Single<VodWatchListResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            TAG,
        ) { zapiVodInterface.getWatchList() }
    }

    /**
     * Arguments are forwarded in the same id-then-type order they arrive in.
     */
    override fun addToWatchList(
        teasableId: String,
        teasableType: String,
    ): Single<VodWatchListResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            TAG,
        ) { zapiVodInterface.addToWatchList(teasableId, teasableType) }
    }

    override fun removeFromWatchList(
        teasableId: String,
        teasableType: String,
    ): Single<VodWatchListResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            TAG,
        ) { zapiVodInterface.removeFromWatchList(teasableId, teasableType) }
    }

    /**
     * All three nullable values reach the wrapped service unchanged; any meaning of null is
     * decided there, not here.
     */
    override fun updateLanmeBex(
        teasableType: String,
        teasableId: String,
        audioLanguageCode: String?,
        captionLanguageCode: String?,
        positionInSeconds: Long?,
    ): Single<LanmeBexUpdateData> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            TAG,
        ) {
            // Only this call is built inside the lambda, so each time the helper runs the lambda
            // it gets a fresh Single from the wrapped service.
            zapiVodInterface
                .updateLanmeBex(
                    teasableType,
                    teasableId,
                    audioLanguageCode,
                    captionLanguageCode,
                    positionInSeconds,
                )
        }
    }

    override fun getLanmeBex(): Single<LanmeBexResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            TAG,
        ) { zapiVodInterface.getLanmeBex() }
    }
}
