/*
 * Turns ad playback callbacks into analytics events. The class is registered as the ads-loaded and
 * ad-error listener, and it attaches itself to each loaded ads manager so that it also receives ad
 * events. STARTED, COMPLETED and SKIPPED each send a generic advertising event through
 * trackingHelper, keyed by a counter-based id. Start, completion, load and error then also build
 * typed events for zTracker. The streamId set through setStreamId serves as the ad type for every
 * callback, so it must be set before ad events arrive. While it is null, every typed event is
 * dropped.
 */
package com.lanvonex.core.player

import events.AdCompletionEvent
import events.AdLoadedEvent
import app.analytics.events.AdRequestEvent
import app.analytics.events.AdStartEvent
import app.data.AdIdProvider
import app.data.AdTypeHelper
import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import app.toast.ToastFactory
import app.tracking.TrackingDispatcher
import tracking.ZTracker
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.lanvonex.core.prefs.AdTrackingPrefs
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.views.PauseAdState
import logging.Logger

class AdEventTracker(
    private val trackingHelper: TrackingDispatcher,
    private val toastProvider: ToastFactory,
    private val watchManager: WatchManager,
    private val zTracker: ZTracker,
    private val adIdProvider: AdIdProvider,
    private val adDataHelper: AdTypeHelper,
    private val adTrackingPrefs: AdTrackingPrefs,
) : AdEvent.AdEventListener,
    AdsLoader.AdsLoadedListener,
    AdErrorEvent.AdErrorListener {

    /**
     * Counter behind the generic ad ids. Only STARTED increments it, so COMPLETED and SKIPPED
     * reuse the id of the most recently started ad.
     */
    private var adIndex = 0
    /**
     * Passed as adType into every tracking call from the listener callbacks. When it is null,
     * those calls return early.
     */
    private var streamId: String? = null

    /**
     * Builds the generic event id from the counter, for example index 3 gives "CS3".
     */
    private fun createAdId(index: Int): String = "CS$index"

    /**
     * Sends nothing when toPlaybackPosition cannot map adType. Position and duration are sent as
     * decimal strings.
     */
    fun trackAdCompletion(position: Int, duration: Int, playable: Playable?, adType: String?) {
        if (playable == null || adType == null || !playable.adsEnabled) {
            return
        }

        adDataHelper.toPlaybackPosition(adType)?.let { playbackPosition ->
            zTracker.track(
                AdCompletionEvent(
                    "${adDataHelper.getStreamProgramId(playable)}",
                    adDataHelper.getStreamCid(playable),
                    adIdProvider.getAdId(),
                    playbackPosition,
                    "$position",
                    "$duration",
                )
            )
        }
    }

    fun trackAdRequest(adType: String?) {
        // Unlike the other track methods, this one reads the current playable itself instead of
        // taking it as a parameter.
        val playable = watchManager.getPlayable()
        if (playable == null || adType == null || !playable.adsEnabled) {
            return
        }
        val playbackPosition = adDataHelper.toPlaybackPosition(adType)
        // Only replay and recording sources carry a view state. Any other playable yields null, so
        // no offset is sent.
        val viewState: PauseAdState? = when (playable) {
            is ReplaySource -> playable.viewState
            is RecordingSource -> playable.viewState
            else -> null
        }

        // Requests are reported only for skippable positions. The offset is attached only when the
        // position is fast forward and is null otherwise.
        if (playbackPosition != null && adDataHelper.isSkippable(playbackPosition)) {
            zTracker.track(
                AdRequestEvent(
                    "${adDataHelper.getStreamProgramId(playable)}",
                    adDataHelper.getStreamCid(playable),
                    adIdProvider.getAdId(),
                    playbackPosition,
                    if (adDataHelper.isFastForward(playbackPosition)) viewState?.offset?.toString() else null
                )
            )
        }
    }

    fun trackAdLoaded(playable: Playable?, adType: String?, duration: Double?, totalAds: Int?, errorCode: String?) {
        if (playable == null || adType == null || !playable.adsEnabled) {
            return
        }

        val playbackPosition = adDataHelper.toPlaybackPosition(adType)
        val adId = adIdProvider.getAdId()
        // Deduplicates load reports against the id and position last persisted in prefs. If LOADED
        // has already reported an ad and onAdError later fires with the same ad id and position,
        // the second report is skipped.
        val isAlreadyTracked = adTrackingPrefs.getLastReportedAdId() == adId &&
            adTrackingPrefs.getLastReportedAdType() == playbackPosition

        if (playbackPosition != null && !isAlreadyTracked) {
            // On the error path, duration and totalAds are null and are interpolated as the text
            // null.
            zTracker.track(
                AdLoadedEvent(
                    "${adDataHelper.getStreamProgramId(playable)}",
                    adDataHelper.getStreamCid(playable),
                    adId,
                    playbackPosition,
                    "$duration",
                    "$totalAds",
                    errorCode
                )
            )
            // Persisting this pair after sending is what the check above compares against on the
            // next load.
            adTrackingPrefs.saveLastReportedAd(adId, playbackPosition)
        }
    }

    fun trackAdStart(position: Int, playable: Playable?, adType: String?) {
        if (playable == null || adType == null || !playable.adsEnabled) {
            return
        }

        adDataHelper.toPlaybackPosition(adType)?.let { playbackPosition ->
            zTracker.track(
                AdStartEvent(
                    "${adDataHelper.getStreamProgramId(playable)}",
                    adDataHelper.getStreamCid(playable),
                    adIdProvider.getAdId(),
                    playbackPosition,
                    "$position"
                )
            )
        }
    }

    fun setStreamId(streamId: String?) {
        this.streamId = streamId
    }

    override fun onAdError(adErrorEvent: AdErrorEvent) {
        // Errors are reported as a load event that carries the error code, with no duration or ad
        // count.
        trackAdLoaded(watchManager.getPlayable(), streamId, null, null, adErrorEvent.error.errorCode.toString())
    }

    override fun onAdEvent(adEvent: AdEvent) {
        when (adEvent.type) {
            AdEvent.AdEventType.STARTED -> {
                Logger.logDebug(AdEventTrackerTag.getTag(), "AdEvent: STARTED")
                // The pre-increment gives the first started ad the id CS1, and the following
                // COMPLETED or SKIPPED reuses it.
                trackingHelper.trackEventWithoutMap(null, null, Tracking.UserEvents.ADVERTISING, Tracking.PlaybackEvents.START, createAdId(++adIndex))
                // IMA ad pod positions start at 1, so subtracting 1 makes them zero-based. The
                // first ad in a pod is sent as 0.
                trackAdStart(adEvent.ad.adPodInfo.adPosition - 1, watchManager.getPlayable(), streamId)
            }
            AdEvent.AdEventType.COMPLETED -> {
                Logger.logDebug(AdEventTrackerTag.getTag(), "AdEvent: COMPLETED")
                // Uses adIndex without incrementing, so the completion pairs with the id issued at
                // STARTED.
                trackingHelper.trackEventWithoutMap(null, null, Tracking.UserEvents.ADVERTISING, Tracking.PlaybackEvents.COMPLETE, createAdId(adIndex))
                // The IMA ad duration is a double in seconds. toInt truncates it, so 15.7 is sent
                // as 15.
                trackAdCompletion(
                    adEvent.ad.adPodInfo.adPosition - 1,
                    adEvent.ad.duration.toInt(),
                    watchManager.getPlayable(),
                    streamId
                )
            }
            AdEvent.AdEventType.SKIPPED -> {
                Logger.logDebug(AdEventTrackerTag.getTag(), "AdEvent: SKIPPED")
                trackingHelper.trackEventWithoutMap(null, null, Tracking.UserEvents.ADVERTISING, Tracking.PlaybackEvents.SKIP, createAdId(adIndex))
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> Logger.logDebug(AdEventTrackerTag.getTag(), "AdEvent: CONTENT_PAUSE_REQUESTED")
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> Logger.logDebug(AdEventTrackerTag.getTag(), "AdEvent: CONTENT_RESUME_REQUESTED")
            // LOG events carry error details in the adData map. They are only logged here and not
            // tracked.
            AdEvent.AdEventType.LOG -> {
                val adData = adEvent.adData
                val error = adData["errorCode"]
                val message = adData["errorMessage"]
                Logger.logDebug(AdEventTrackerTag.getTag(), "Ads: Code: $error, message: $message")
            }
            AdEvent.AdEventType.CLICKED -> Logger.logDebug(AdEventTrackerTag.getTag(), "AdEvent: CLICKED")
            AdEvent.AdEventType.FIRST_QUARTILE,
            AdEvent.AdEventType.MIDPOINT -> Logger.logDebug(AdEventTrackerTag.getTag(), "AdEvent: ${adEvent.type.name}")
            AdEvent.AdEventType.THIRD_QUARTILE -> Logger.logDebug(AdEventTrackerTag.getTag(), "AdEvent: THIRD_QUARTILE")
            AdEvent.AdEventType.LOADED -> {
                Logger.logDebug(AdEventTrackerTag.getTag(), "AdEvent: LOADED")
                with(adEvent.ad) {
                    // Reports the pod's maximum duration and its total ad count. No error code is
                    // sent on this path.
                    trackAdLoaded(watchManager.getPlayable(), streamId, this.adPodInfo.maxDuration, this.adPodInfo.totalAds, null)
                }
            }
            else -> Unit
        }
    }

    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        // This registration is what routes ad events into onAdEvent. A null ads manager is
        // skipped, and each newly loaded manager gets this listener added.
        adsManagerLoadedEvent.adsManager?.addAdEventListener(this)
    }
}
