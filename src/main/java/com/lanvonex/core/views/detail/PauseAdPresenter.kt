/*
 * Fetches an image ad when playback pauses, shows it in the attached view and reports its
 * lifecycle to the tracker. requestPauseAd waits the ad's offset, rewrites the URL's
 * Originaldatetime value to the paused wall-clock time, fetches and parses the VAST body on io,
 * then delivers the image URL on the main thread. It does nothing unless a view has been attached
 * with attachView. detachView or cancel disposes the pending request and the ten-second timer. The
 * response event is sent at most once per ad id and "pause" type until requestPauseAd clears that
 * record.
 */
package com.lanvonex.core.views.detail

import app.core.DateUtils
import app.data.AdIdProvider
import app.analytics.events.AdResponseEvent
import app.analytics.events.AdRequestEvent
import app.analytics.events.PlaybackPauseEvent
import android.net.UrlQuerySanitizer
import com.lanvonex.core.model.rap.NonLinearAds
import com.lanvonex.core.prefs.AdTrackingPrefs
import com.lanvonex.core.service.retrofit.RawUrlApi
import com.lanvonex.core.views.PauseAd
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import okhttp3.ResponseBody
import rxutil.subscribeSingle
import app.rx2.RxSchedulers
import tracking.ZTracker
import util.StringUtils
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

class PauseAdPresenter(
    val rapInterface: RawUrlApi,
    val gt12VastParser: WatchManager,
    val zTracker: ZTracker,
    val adIdProvider: AdIdProvider,
    private val adTrackingPrefs: AdTrackingPrefs
) {

    /**
     * Null until attachView is called and again after detachView. Every view call uses a safe
     * call.
     */
    private var view: PauseAdView? = null
    private var disposable: Disposable? = null
    private var timerDisposable: Disposable? = null

    /**
     * An invalid image URL means the view is not updated and no response, display or timer event
     * is sent.
     */
    private fun showNonLinearAds(adsImage: NonLinearAds, channelId: String, programId: Long) {
        if (isValidUrl(adsImage.adsImage.url)) {
            view?.setAdImageUrl(adsImage.adsImage.url)
            view?.onAdReady()

            // Order: response event, display event, then the ten-second dwell timer.
            trackPauseAdEvent(programId, channelId, null)
            trackAdShown(programId, channelId)
            scheduleTrackingTimer(programId, channelId)
        }
    }

    /**
     * Formats start plus progress as an ISO time. If formatting fails, the error is logged and ""
     * is returned.
     */
    private fun formatUpdatedDateTime(startDateInMillis: Long, progressInMillis: Long): String {
        val startDateTimeInMillis = startDateInMillis + progressInMillis
        return try {
            DateUtils.createIsoFormat().format(startDateTimeInMillis)
        } catch (e: java.lang.Exception) {
            Logger.logError("PauseAdPresenter", e.message)
            ""
        }
    }

    private fun isValidUrl(url: String): Boolean = StringUtils.isValidUrl(url)

    private fun trackStart(programId: Long, channelId: String) {
        val tzEvent = AdRequestEvent(
            programId.toString(),
            channelId,
            adIdProvider.getAdId(),
            adType = "pause"
        )
        zTracker.track(tzEvent)
    }

    private fun trackPauseAdEvent(programId: Long?, channelId: String, error: String?) {
        val adId = adIdProvider.getAdId()

        // Skips the event if this ad id was already reported as "pause". That covers an error
        // arriving after a success for the same request.
        if (adTrackingPrefs.getLastReportedAdId() == adId && adTrackingPrefs.getLastReportedAdType() == "pause") return

        zTracker.track(
            AdResponseEvent(
                programId.toString(),
                channelId,
                adIdProvider.getAdId(),
                "pause",
                responseError = error
            )
        )
        adTrackingPrefs.saveLastReportedAd(adId, "pause")
    }

    private fun reportError(programId: Long, channelId: String, error: String) {
        trackPauseAdEvent(programId, channelId, error)
    }

    private fun trackVastRequest(programId: Long, channelId: String) {
        zTracker.track(PlaybackPauseEvent.PauseEvent(programId, channelId))
    }

    /**
     * Fires once, ten seconds after the ad is shown. It can be stopped by detachView or cancel
     * through timerDisposable.
     */
    private fun scheduleTrackingTimer(programId: Long, channelId: String) {
        Single.timer(10, TimeUnit.SECONDS)
            .subscribeOn(RxSchedulers.io())
            .map {
                zTracker.track(
                    PlaybackPauseEvent.AdPause10SecEvent(programId, channelId, adIdProvider.getAdId())
                )
            }
            .observeOn(RxSchedulers.io())
            .doOnSubscribe { timerDisposable = it }
            .subscribeSingle {}
    }

    private fun trackAdShown(programId: Long, channelId: String) {
        zTracker.track(PlaybackPauseEvent.AdPauseDisplayEvent(programId, channelId, adIdProvider.getAdId()))
    }

    fun attachView(view: PauseAdView) {
        this.view = view
    }

    fun detachView() {
        view = null
        disposable?.dispose()
        timerDisposable?.dispose()
    }

    /**
     * Waits pauseAd.offset seconds, then sends the pause and request events and fetches the
     * rewritten URL. For example, a start of 1000000 and a position of 30000 put the time 1030000
     * ms into the URL.
     */
    fun getDelayedVastResponse(
        pauseAd: PauseAd,
        channelId: String,
        programId: Long,
        showStartInMillis: Long,
        playingPositionInMillis: Long
    ): Single<ResponseBody> =
        Single
            .timer(pauseAd.offset.toLong(), TimeUnit.SECONDS)
            .subscribeOn(RxSchedulers.io())
            .flatMap {
                trackVastRequest(programId, channelId)
                trackStart(programId, channelId)
                val parameters = UrlQuerySanitizer(pauseAd.pauseAdUrl)
                val originalDateTime = parameters.getValue("Originaldatetime")
                val encodedOriginalDate = URLEncoder.encode(originalDateTime, "utf-8")

                val updatedDateTime =
                    formatUpdatedDateTime(showStartInMillis, playingPositionInMillis)
                val encodedUpdatedDate = URLEncoder.encode(updatedDateTime, "utf-8")
                // Replaces every occurrence of the encoded original value anywhere in the URL, not
                // just the parameter's own slot.
                val resultUrl = pauseAd.pauseAdUrl.replace(encodedOriginalDate, encodedUpdatedDate)
                rapInterface.fetchUrl(resultUrl)
            }

    fun requestPauseAd(
        pauseAd: PauseAd,
        channelId: String,
        programId: Long,
        showStartInMillis: Long,
        usePlayingPositionInMillis: Long
    ) {
        // Needs an attached view and a non-empty ad URL. Each new request disposes the previous
        // one first.
        if (view != null && pauseAd.pauseAdUrl.isNotEmpty()) {
            disposable?.dispose()

            // Clearing the saved report lets this request's response event be sent even if the ad
            // id has not changed.
            adTrackingPrefs.clear()

            val disposable = getDelayedVastResponse(
                pauseAd,
                channelId,
                programId,
                showStartInMillis,
                usePlayingPositionInMillis
            )
                .subscribeOn(RxSchedulers.io())
                .map { gt12VastParser.parse(it.string()) }
                .observeOn(RxSchedulers.mainThread())
                .subscribeBy(
                    { reportError(programId, channelId, "internal code ${it.message}") },
                    { showNonLinearAds(it, channelId, programId) })

            // Kept in the field so a later request, detachView or cancel can dispose it.
            this.disposable = disposable
        }
    }

    /**
     * On success setAdImageUrl is called, then onAdReady.
     */
    interface PauseAdView {
        fun setAdImageUrl(url: String)
        fun onAdReady()
    }

    /**
     * Stops pending work like detachView but leaves the view attached, so a later requestPauseAd
     * still proceeds.
     */
    fun cancel() {
        disposable?.dispose()
        timerDisposable?.dispose()
    }

}
