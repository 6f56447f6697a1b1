/*
 * Requests a live stream for one channel from the remote API and turns the response into a
 * Playable. execute sends the stream, cast, DRM/HDCP and access parameters to watchLive. It then
 * combines a pause ad lookup with the first readiness value from the session store. That readiness
 * lets local storage switch on timeshift and restart even when the server does not allow them.
 * equals and hashCode compare most constructor values, and copyWithPin rebuilds the intent with a
 * new youth protection pin while keeping everything else.
 */
package com.lanvonex.core.model.watchintent

import app.access.AccessState
import app.base.DefaultTenantConfig
import app.data.AdIdProvider
import app.player.playback.LivePlaybackInfo
import app.recording.settings.ChannelData
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.Playable
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.views.PauseAd
import com.lanvonex.core.views.detail.AdPodInfo
import io.reactivex.Single
import session.SessionStore

/**
 * One live playback request; isCasting, trackingObject and isCastConnect go to the WatchIntent
 * base, and the other values are kept for the request and for building the Playable.
 */
class LiveWatchIntent(
    private val zapiInterface: ZapiApi,
    val channelData: ChannelData,
    val streamType: StreamType,
    private val wifiOrBetterString: String,
    private val castStreamType: StreamType?,
    private val youthProtectionPin: String? = null,
    private val getPauseAdUseCase: AdPodInfo,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val livePlayableFactory: LivePlaybackInfo.LivePlaybackInfoFactory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val streamParams: AccessState.Granted,
    private val useHttps: String,
    private val variant: DefaultTenantConfig,
    private val lpvrStorageManager: SessionStore,
    private val isPreview: Boolean,
    private val adIdProvider: AdIdProvider,
    isCastConnect: Boolean = false
) : WatchIntent(isCasting, Tracking.PlaybackEvents.LIVE, trackingObject, isCastConnect) {

    /**
     * The intent is identified by the channel's cid, the same value sent as the first argument of
     * watchLive.
     */
    override val channelId: String
        get() = channelData.cid

    override fun execute(): Single<Playable> {
        // The preview flag is sent only as the literal "True"; a non-preview request passes null
        // for that argument rather than a false value.
        val previewString = when (isPreview) {
            true -> "True"
            false -> null
        }

        return zapiInterface.watchLive(
            channelData.cid,
            streamType.serialized,
            youthProtectionPin,
            wifiOrBetterString,
            castStreamType?.serialized,
            maxDrmLevel,
            maxHdcpType,
            castMaxDrmLevel,
            castMaxHdcpType,
            streamParams.label,
            useHttps,
            streamParams.active,
            streamParams.free,
            previewString
        )
            .flatMap { response ->
                val playable = getPauseAdUseCase.getPauseAd(response.streamInfo.adInfoList)
                    .zipWith(lpvrStorageManager.observeReady().first(false), ::WatchParams)
                    .map {
                        // Runs once both the pause ad and the storage flag arrive; the flag is the
                        // first value of observeReady, or false if that stream completes without
                        // one. pinRequiredAtTimestampInSeconds is turned into milliseconds, so 90
                        // becomes 90000. Timeshift and restart are on if either the server allows
                        // them or local storage is ready, so a response with isLivePauseAllowed
                        // false still yields restartable true when storage is available.
                        livePlayableFactory.create(
                            response.streamInfo,
                            streamType,
                            it.pauseAd,
                            castStreamType,
                            response.pinRequiredAtTimestampInSeconds * 1000,
                            isCasting,
                            trackingObject,
                            response.usageLeft,
                            timeshiftEnabled = response.isRegisterTimeshiftAllowed || it.isLocalStorageAvailable,
                            restartable = response.isLivePauseAllowed || it.isLocalStorageAvailable,
                            restricted = response.isDrmLimitApplied,
                            channel = channelData.channel,
                            offlineEnabled = streamParams.trial,
                            watchTrackingInfo = response.watchTrackingInfo,
                            hbbTvApps = response.hbbTvAppsInfo,
                            streamId = response.csid,
                            started = isPreview,
                            adsEnabled = channelData.isGt12BV
                        )
                    }

                // Runs inside the flatMap lambda after the Single chain is built but before it is
                // subscribed, so an ad id is generated for each watchLive response whatever the
                // pause ad lookup later does.
                adIdProvider.generateAdId()

                return@flatMap playable
            }
    }

    /**
     * Intents match when their API, channel, stream and cast settings, DRM and HDCP limits, access
     * state, tenant config, session store, preview and cast connect flags are equal;
     * getPauseAdUseCase, adIdProvider, trackingObject and isCasting are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveWatchIntent

        if (zapiInterface != other.zapiInterface) return false
        if (channelData != other.channelData) return false
        if (streamType != other.streamType) return false
        if (wifiOrBetterString != other.wifiOrBetterString) return false
        if (castStreamType != other.castStreamType) return false
        if (youthProtectionPin != other.youthProtectionPin) return false
        if (livePlayableFactory != other.livePlayableFactory) return false
        if (maxDrmLevel != other.maxDrmLevel) return false
        if (maxHdcpType != other.maxHdcpType) return false
        if (castMaxDrmLevel != other.castMaxDrmLevel) return false
        if (castMaxHdcpType != other.castMaxHdcpType) return false
        if (streamParams != other.streamParams) return false
        if (useHttps != other.useHttps) return false
        if (variant != other.variant) return false
        if (lpvrStorageManager != other.lpvrStorageManager) return false
        if (isPreview != other.isPreview) return false
        if (isCastConnect != other.isCastConnect) return false

        return true
    }

    /**
     * Mixes the same fields as equals with the usual multiply-by-31 step, using 0 for a null cast
     * stream type or pin, so equal intents give equal hashes.
     */
    override fun hashCode(): Int {
        var result = zapiInterface.hashCode()
        result = 31 * result + channelData.hashCode()
        result = 31 * result + streamType.hashCode()
        result = 31 * result + wifiOrBetterString.hashCode()
        result = 31 * result + (castStreamType?.hashCode() ?: 0)
        result = 31 * result + (youthProtectionPin?.hashCode() ?: 0)
        result = 31 * result + livePlayableFactory.hashCode()
        result = 31 * result + maxDrmLevel.hashCode()
        result = 31 * result + maxHdcpType.hashCode()
        result = 31 * result + castMaxDrmLevel.hashCode()
        result = 31 * result + castMaxHdcpType.hashCode()
        result = 31 * result + streamParams.hashCode()
        result = 31 * result + useHttps.hashCode()
        result = 31 * result + variant.hashCode()
        result = 31 * result + lpvrStorageManager.hashCode()
        result = 31 * result + isPreview.hashCode()
        result = 31 * result + isCastConnect.hashCode()
        return result
    }

    /**
     * Returns a new intent that differs only in youthProtectionPin, so the same request can be
     * sent again with the given pin.
     */
    override fun copyWithPin(pin: String): LiveWatchIntent {
        return LiveWatchIntent(
            zapiInterface,
            channelData,
            streamType,
            wifiOrBetterString,
            castStreamType,
            pin,
            getPauseAdUseCase,
            isCasting,
            trackingObject,
            livePlayableFactory,
            maxDrmLevel,
            maxHdcpType,
            castMaxDrmLevel,
            castMaxHdcpType,
            streamParams,
            useHttps,
            variant,
            lpvrStorageManager,
            isPreview,
            adIdProvider,
            isCastConnect
        )
    }

    /**
     * Live intents always report themselves as zappable.
     */
    override val isContentZappable: Boolean = true

    /**
     * Holds the zipWith result so the pause ad and the storage readiness flag reach the factory
     * call together.
     */
    private class WatchParams(
        val pauseAd: PauseAd,
        val isLocalStorageAvailable: Boolean
    )
}
