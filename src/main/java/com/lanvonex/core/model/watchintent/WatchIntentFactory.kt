/*
 * Builds the watch intent that drives playback for each content kind (live, recording, replay,
 * timeshift, AVOD, VOD trailer, movie and episode, local recording and LPVR timeshift) from either
 * a params object or an existing Playable. createWatchIntent runs the params through
 * WatchIntentParamsValidator first and dispatches on the params subtype only on success.
 * createFromPlayable skips validation and dispatches on the Playable's runtime type. Each private
 * builder draws on the same injected collaborators: stream and cast stream type from
 * StreamTypeResolver, local and cast DRM and HDCP limits, stream params from AccessProvider, and
 * the string flags from the companion object. Channel-based builders look the channel up
 * asynchronously and assemble the intent when it arrives, while the AVOD, VOD and local builders
 * return an already built intent through Single.just.
 */
package com.lanvonex.core.model.watchintent

import android.os.Build
import app.access.AccessProvider
import app.base.DefaultTenantConfig
import app.core.ZapiImageUrlFactory
import app.data.AdIdProvider
import app.data.NetworkState
import app.download.DownloadProvider
import app.player.playback.AvodPlaybackInfo
import app.player.playback.LivePlaybackInfo
import app.player.playback.LocalRecordingPlaybackInfo
import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import app.player.playback.TimeshiftPlaybackInfo
import app.player.playback.TimeshiftSource
import app.player.playback.VodEpisodeSource
import app.player.playback.VodMoviePlayable
import app.player.playback.VodPlaybackState
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelCursorRepository
import app.recording.settings.ChannelData
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.pin.CheckPinUseCase
import com.lanvonex.core.player.Playable
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.system.drm.WatchRequestDrmCapabilities
import com.lanvonex.core.system.drm.WatchRequestDrmCapabilitiesProvider
import com.lanvonex.core.views.detail.AdPodInfo
import com.lanvonex.core.views.detail.GetGt12StateUseCase
import io.reactivex.Single
import logging.MemoryDurationProvider
import progress.ProgramProgressRepository
import session.SessionStore
import session2.SessionManager
import storage.FreeSpaceProvider
import kotlin.Pair
import zapi.watch.WatchReplayApi

/**
 * Keeps no state of its own: each constructor dependency is only read while building an intent or
 * handed into the intent it builds. The same factories, repositories and API interfaces are
 * therefore shared by every intent this instance creates.
 */
@Suppress("LongParameterList")
class WatchIntentFactory(
    private val channelsDataSource: ChannelCursorRepository,
    private val connectivityProvider: NetworkState,
    private val streamTypeResolver: StreamTypeResolver,
    private val watchIntentParamsValidator: WatchIntentParamsValidator,
    private val zapiInterface: ZapiApi,
    private val zapiV3Interface: WatchReplayApi,
    private val livePlayableFactory: LivePlaybackInfo.LivePlaybackInfoFactory,
    private val recordingPlayableFactory: RecordingSource.Factory,
    private val replayPlayableFactory: ReplaySource.Factory,
    private val timeshiftPlayableFactory: TimeshiftSource.Factory,
    private val avodPlayableFactory: AvodPlaybackInfo.AvodPlaybackInfoFactory,
    private val vodTrailerPlayableFactory: VodPlaybackState.VodTrailerPlayableFactory,
    private val vodMoviePlayableFactory: VodMoviePlayable.Factory,
    private val vodEpisodePlayableFactory: VodEpisodeSource.Factory,
    private val localRecordingPlayableFactory: LocalRecordingPlaybackInfo.LocalRecordingPlaybackInfoFactory,
    private val watchRequestDrmCapabilitiesProvider: WatchRequestDrmCapabilitiesProvider,
    private val streamParamsFactory: AccessProvider,
    private val zapiImageUrlFactory: ZapiImageUrlFactory,
    private val channelFieldProvider: ChannelAvailabilityChecker,
    private val downloadDataSource: DownloadProvider,
    private val androidOSProvider: SdkVersion,
    private val variant: DefaultTenantConfig,
    private val lpvrStorageManager: SessionStore,
    private val lpvrTimeshiftPlayableFactory: TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory,
    private val diskInfoProvider: FreeSpaceProvider,
    private val memoryDurationProvider: MemoryDurationProvider,
    private val checkPinUseCase: CheckPinUseCase,
    private val progressRepository: ProgramProgressRepository,
    private val zSessionManager: SessionManager,
    private val getGt12StateUseCase: GetGt12StateUseCase,
    private val getPauseAdUseCase: AdPodInfo,
    private val adIdProvider: AdIdProvider
) {

    // Rebuilds a watch intent for something already playing, without validation. The Playable's
    // own watchIntentParams are cast to the subtype matching its class, so a Playable whose params
    // do not match throws ClassCastException during this call rather than producing a failed
    // Single. A Playable that is none of the seven listed types also throws immediately from this
    // call, not through the Single.
    fun createFromPlayable(playable: Playable, autoPlay: Boolean): Single<WatchIntent> {
        val params: WatchIntentParams = playable.watchIntentParams

        return when (playable) {
            is LivePlaybackInfo -> createLiveWatchIntent(params as LiveWatchIntentParams, autoPlay)
            is RecordingSource -> createRecordingWatchIntent(params as RecordingWatchIntentParams, autoPlay)
            is AvodPlaybackInfo -> createAvodWatchIntent(params as AvodWatchIntentParams, autoPlay)
            is ReplaySource -> createReplayWatchIntent(params as ReplayWatchIntentParams, autoPlay)
            is TimeshiftSource -> createTimeshiftWatchIntent(params as TimeshiftWatchIntentParams, autoPlay)
            is TimeshiftPlaybackInfo -> createLpvrTimeshiftWatchIntent(params as LpvrTimeshiftWatchIntentParam, autoPlay)
            is LocalRecordingPlaybackInfo -> {
                // Local recordings take no autoPlay flag, so the value passed in is dropped on
                // this path.
                createLocalRecordingWatchIntent(params as LocalRecordingWatchIntentParams)
            }
            else -> throw Exception("WatchIntent for $playable not implemented yet")
        }
    }

    // Entry point for fresh requests. It returns WatchIntentCreated wrapping the built intent when
    // validation passes, or ValidationError carrying the validator's result otherwise. Errors
    // raised by the validator or by the channel and progress lookups arrive as Single errors, not
    // as ValidationError.
    fun createWatchIntent(
        watchIntentParams: WatchIntentParams,
        autoPlay: Boolean
    ): Single<WatchIntentResult> {

        // Validation runs first and everything else waits on it, so no channel lookup, progress
        // read or DRM query happens for params that fail.
        return watchIntentParamsValidator.validate(watchIntentParams)
            .flatMap { validationResult ->
                if (validationResult == Successful) {
                    // Because this when is used as a value it must cover every WatchIntentParams
                    // subtype, so adding a new subtype stops compilation until a branch is added
                    // here. createFromPlayable has an else branch instead and would throw at
                    // runtime.
                    val watchIntent = when (watchIntentParams) {
                        is LiveWatchIntentParams -> {
                            createLiveWatchIntent(watchIntentParams, autoPlay)
                        }
                        is RecordingWatchIntentParams -> {
                            createRecordingWatchIntent(watchIntentParams, autoPlay)
                        }
                        is AvodWatchIntentParams -> {
                            createAvodWatchIntent(watchIntentParams, autoPlay)
                        }
                        is ReplayWatchIntentParams -> {
                            createReplayWatchIntent(watchIntentParams, autoPlay)
                        }
                        is TimeshiftWatchIntentParams -> {
                            createTimeshiftWatchIntent(watchIntentParams, autoPlay)
                        }
                        is VodTrailerWatchIntentParams -> {
                            createVodTrailerWatchIntent(watchIntentParams, autoPlay)
                        }
                        is VodMovieWatchIntentParams -> {
                            createVodMovieWatchIntent(watchIntentParams, autoPlay)
                        }
                        is VodEpisodeWatchIntentParams -> {
                            createPrisaNiaEpisodeWatchIntent(watchIntentParams, autoPlay)
                        }
                        is LocalRecordingWatchIntentParams -> {
                            createLocalRecordingWatchIntent(watchIntentParams)
                        }
                        is LpvrTimeshiftWatchIntentParam -> {
                            createLpvrTimeshiftWatchIntent(watchIntentParams, autoPlay)
                        }
                    }
                    // Wrapping success lets callers tell a built intent apart from a rejected
                    // request through one result type.
                    watchIntent.map { intent ->
                        WatchIntentCreated(
                            intent
                        )
                    }
                } else {
                    // Any result other than Successful short-circuits here and nothing is built.
                    Single.just(ValidationError(validationResult))
                }
            }
    }

    // Resolves the channel by cid and builds the intent inside map. The network flag, stream type
    // and DRM capabilities are therefore read when the channel arrives, not when this method is
    // called. If the channel lookup fails, the returned Single fails and no intent is built.
    private fun createLiveWatchIntent(params: LiveWatchIntentParams, autoPlay: Boolean): Single<WatchIntent> {
        return channelsDataSource.channel(params.cid).map { channelData ->

            val connectivityType = if (connectivityProvider.isUnmeteredNetwork) {
                FLAG_TRUE
            } else {
                FLAG_FALSE
            }
            // Stream type combines whether this channel requires DRM with whether the caller
            // forced a clear stream, and the resolver decides how the two interact. The
            // connectivity flag above is the string True on an unmetered network and False
            // otherwise, for example on a metered mobile link.
            val streamType = streamTypeResolver.getStreamType(
                channelFieldProvider.isDrmRequired(channelData),
                params.enforceClearStream
            )
            // The cast stream type comes from the resolver alone and does not depend on the
            // channel.
            val castStreamType = streamTypeResolver.castStreamType

            // One capabilities read supplies both the local device limits and the cast receiver
            // limits passed below, so all four values come from the same snapshot.
            val drmCapabilities = watchRequestDrmCapabilitiesProvider.watchRequestDrmCapabilities

            // Arguments are positional, so their order must match the LiveWatchIntent constructor
            // exactly. The null argument and the two string flags are easy to swap without the
            // compiler noticing.
            LiveWatchIntent(
                zapiInterface,
                channelData,
                streamType,
                connectivityType,
                castStreamType,
                null,
                getPauseAdUseCase,
                autoPlay,
                params.trackingObject,
                livePlayableFactory,
                drmCapabilities.local.drmLevel,
                drmCapabilities.local.maxHdcpLevel,
                drmCapabilities.cast.drmLevel,
                drmCapabilities.cast.maxHdcpLevel,
                streamParamsFactory.grant(channelData),
                isHttpsCapable(),
                variant,
                lpvrStorageManager,
                params.isPreview,
                adIdProvider,
                params.isCastConnect,
            )
        }
    }

    // Zips the channel lookup with the stored progress for the recorded program, so the intent is
    // built only after both have produced a value. An error from either source fails the whole
    // Single.
    private fun createRecordingWatchIntent(
        params: RecordingWatchIntentParams,
        autoPlay: Boolean
    ): Single<WatchIntent> {
        // first(emptyList()) takes the first progress list emitted, or an empty list if the
        // progress source completes without emitting, and firstOrNull then reduces it to one entry
        // or null. For example, a program with no saved progress yields programProgress = null.
        return channelsDataSource
            .channel(params.recordingInfo.cid)
            .zipWith(
                progressRepository
                    .getProgressForShow(params.recordingInfo.programId)
                    .first(emptyList()),
                { channelData: ChannelData, programProgress: List<ProgramProgress> ->
                    Pair(channelData, programProgress.firstOrNull())
                }
            )
            .map { pair ->
                val connectivityType =
                    if (connectivityProvider.isUnmeteredNetwork) FLAG_TRUE else FLAG_FALSE
                // The DRM requirement is taken from the channel in the pair, not from the
                // recording info.
                val streamType = streamTypeResolver.getStreamType(
                    channelFieldProvider.isDrmRequired(
                        pair.first
                    ), params.enforceClearStream
                )
                val castStreamType = streamTypeResolver.castStreamType
                val drmCapabilities: WatchRequestDrmCapabilities =
                    watchRequestDrmCapabilitiesProvider.watchRequestDrmCapabilities
                // isCasting receives the autoPlay argument while playWhenReady comes from the
                // params, and isGt12bv is read from the channel data.
                RecordingWatchIntent(
                    zapiInterface = zapiInterface,
                    channelData = pair.first,
                    recordingInfo = params.recordingInfo,
                    streamType = streamType,
                    castStreamType = castStreamType,
                    wifiOrBetterString = connectivityType,
                    youthProtectionPin = null,
                    getGt12StateUseCase = getGt12StateUseCase,
                    startPositionAfterPadding = params.startPositionAfterPadding,
                    playWhenReady = params.playWhenReady,
                    isCasting = autoPlay,
                    trackingObject = params.trackingObject,
                    recordingPlayableFactory = recordingPlayableFactory,
                    maxDrmLevel = drmCapabilities.local.drmLevel,
                    maxHdcpType = drmCapabilities.local.maxHdcpLevel,
                    castMaxDrmLevel = drmCapabilities.cast.drmLevel,
                    castMaxHdcpType = drmCapabilities.cast.maxHdcpLevel,
                    streamParams = streamParamsFactory.grant(pair.first),
                    useHttps = isHttpsCapable(),
                    isCastConnect = params.isCastConnect,
                    programProgress = pair.second,
                    isGt12bv = pair.first.isGt12BV,
                )
            }
    }

    // AVOD needs no channel or progress lookup, so everything is computed eagerly when this method
    // is called and then wrapped in Single.just. The DRM capabilities are therefore read at call
    // time, not at subscription.
    private fun createAvodWatchIntent(params: AvodWatchIntentParams, autoPlay: Boolean): Single<WatchIntent> {
        val streamType = streamTypeResolver.getStreamType(
            false, // AVOD streams are clear, see AvodPlaybackInfo.isDrmProtected
            params.enforceClearStream
        )
        val castStreamType = streamTypeResolver.castStreamType

        val drmCapabilities = watchRequestDrmCapabilitiesProvider.watchRequestDrmCapabilities

        // Passes streamParamsFactory.denied instead of a channel-based grant, as the trailer,
        // movie and episode builders below also do.
        return Single.just(
            AvodWatchIntent(
                zapiInterface,
                params.avodVideo,
                streamType,
                castStreamType,
                null,
                params.playWhenReady,
                params.startPositionAfterPadding,
                autoPlay,
                params.trackingObject,
                avodPlayableFactory,
                drmCapabilities.local.drmLevel,
                drmCapabilities.local.maxHdcpLevel,
                drmCapabilities.cast.drmLevel,
                drmCapabilities.cast.maxHdcpLevel,
                zapiImageUrlFactory,
                isHttpsCapable(),
                streamParamsFactory.denied,
                params.isCastConnect,
            )
        )
    }

    // Uses the same channel-plus-progress zip as recordings, keyed by the program info's cid and
    // programId. An error in either lookup fails the Single.
    private fun createReplayWatchIntent(params: ReplayWatchIntentParams, autoPlay: Boolean): Single<WatchIntent> {
        return channelsDataSource
            .channel(params.programInfo.cid)
            .zipWith(
                progressRepository
                    .getProgressForShow(params.programInfo.programId)
                    .first(emptyList()),
                { channelData: ChannelData, programProgress: List<ProgramProgress> ->
                    Pair(channelData, programProgress.firstOrNull())
                }
            )
            .map { pair ->
                val streamType = streamTypeResolver.getStreamType(
                    channelFieldProvider.isDrmRequired(
                        pair.first
                    ), params.enforceClearStream
                )
                val castStreamType = streamTypeResolver.castStreamType
                val drmCapabilities = watchRequestDrmCapabilitiesProvider.watchRequestDrmCapabilities

                // Unlike the other intents, the replay intent also receives the second API
                // interface and the session manager. allowReplayAd is copied from the params
                // unchanged, and programProgress is null when no progress entry exists.
                ReplayWatchIntent(
                    zapiV3Interface = zapiV3Interface,
                    zapiInterface = zapiInterface,
                    zSessionManager = zSessionManager,
                    getGt12StateUseCase = getGt12StateUseCase,
                    programInfo = params.programInfo,
                    channelData = pair.first,
                    streamType = streamType,
                    castStreamType = castStreamType,
                    youthProtectionPin = null,
                    playWhenReady = params.playWhenReady,
                    startPositionAfterPadding = params.startPositionAfterPadding,
                    isCasting = autoPlay,
                    trackingObject = params.trackingObject,
                    replayPlayableFactory = replayPlayableFactory,
                    maxDrmLevel = drmCapabilities.local.drmLevel,
                    maxHdcpType = drmCapabilities.local.maxHdcpLevel,
                    castMaxDrmLevel = drmCapabilities.cast.drmLevel,
                    castMaxHdcpType = drmCapabilities.cast.maxHdcpLevel,
                    streamParams = streamParamsFactory.grant(pair.first),
                    useHttps = isHttpsCapable(),
                    isCastConnect = params.isCastConnect,
                    programProgress = pair.second,
                    isGt12bv = pair.first.isGt12BV,
                    allowReplayAd = params.allowReplayAd
                )
            }
    }

    // Builds from the channel lookup alone, with no progress read. The registration time in
    // seconds and the start position in milliseconds are copied from the params without
    // conversion.
    private fun createTimeshiftWatchIntent(
        params: TimeshiftWatchIntentParams,
        autoPlay: Boolean
    ): Single<WatchIntent> {
        return channelsDataSource.channel(params.cid).map { channelData ->
            val connectivityType = if (connectivityProvider.isUnmeteredNetwork) {
                FLAG_TRUE
            } else {
                FLAG_FALSE
            }
            val streamType = streamTypeResolver.getStreamType(
                channelFieldProvider.isDrmRequired(channelData),
                params.enforceClearStream
            )
            val castStreamType = streamTypeResolver.castStreamType
            val drmCapabilities = watchRequestDrmCapabilitiesProvider.watchRequestDrmCapabilities

            // Arguments are positional again, but here channelData comes first, the null argument
            // precedes the connectivity flag and zapiInterface is fifth, unlike the live intent's
            // order.
            TimeshiftWatchIntent(
                channelData,
                streamType,
                null,
                connectivityType,
                zapiInterface,
                castStreamType,
                params.timeshiftRegisteredAtTimeInSecs,
                params.startPositionInMs,
                params.playWhenReady,
                autoPlay,
                params.trackingObject,
                timeshiftPlayableFactory,
                drmCapabilities.local.drmLevel,
                drmCapabilities.local.maxHdcpLevel,
                drmCapabilities.cast.drmLevel,
                drmCapabilities.cast.maxHdcpLevel,
                streamParamsFactory.grant(channelData),
                isHttpsCapable(),
                params.isCastConnect,
            )
        }
    }

    // Trailers never call getStreamType, so neither DRM requirements nor enforceClearStream play
    // any part. The stream type is always DASH, and only the cast stream type comes from the
    // resolver.
    private fun createVodTrailerWatchIntent(
        params: VodTrailerWatchIntentParams,
        autoPlay: Boolean
    ): Single<WatchIntent> {

        val castStreamType = streamTypeResolver.castStreamType

        return Single.just(
            VodTrailerWatchIntent(
                params.vodTrailerInfo,
                zapiInterface,
                StreamType.DASH,
                castStreamType,
                autoPlay,
                params.trackingObject,
                params.startPositionAfterPadding,
                vodTrailerPlayableFactory,
                isHttpsCapable(),
                streamParamsFactory.denied,
                params.isCastConnect,
            )
        )
    }

    // When lanmeBex is null the DRM flag defaults to false. For example, a movie without lanmeBex
    // resolves as getStreamType(false, enforceClearStream).
    private fun createVodMovieWatchIntent(
        params: VodMovieWatchIntentParams,
        autoPlay: Boolean
    ): Single<WatchIntent> {
        val streamType = streamTypeResolver.getStreamType(
            params.lanmeBex?.drmRequired ?: false,
            params.enforceClearStream
        )
        val castStreamType = streamTypeResolver.castStreamType

        // No DRM capabilities are read for VOD movies. The intent gets the resolved stream types,
        // the HTTPS flag and the denied stream params, and the Single emits at once on
        // subscription.
        return Single.just(
            VodMovieWatchIntent(
                params.vodMovie,
                params.lanmeBex,
                params.svodTerm,
                zapiInterface,
                streamType,
                castStreamType,
                null,
                autoPlay,
                params.trackingObject,
                params.startPositionAfterPadding,
                vodMoviePlayableFactory,
                isHttpsCapable(),
                streamParamsFactory.denied,
                params.isCastConnect,
            )
        )
    }

    // Episode counterpart of the movie builder, with the same null handling for lanmeBex and the
    // same eagerly built, immediately emitting Single.
    private fun createPrisaNiaEpisodeWatchIntent(
        params: VodEpisodeWatchIntentParams,
        autoPlay: Boolean
    ): Single<WatchIntent> {

        val streamType = streamTypeResolver.getStreamType(
            params.lanmeBex?.drmRequired ?: false,
            params.enforceClearStream
        )
        val castStreamType = streamTypeResolver.castStreamType

        return Single.just(
            VodEpisodeWatchIntent(
                params.vodEpisodePlayableData,
                params.lanmeBex,
                zapiInterface,
                streamType,
                castStreamType,
                null,
                autoPlay,
                params.trackingObject,
                params.startPositionAfterPadding,
                vodEpisodePlayableFactory,
                isHttpsCapable(),
                streamParamsFactory.denied,
                params.isCastConnect,
            )
        )
    }

    // Local playback resolves no stream type, DRM capabilities or HTTPS flag. Instead, the
    // download provider, the SDK version helper and the PIN check are handed to the intent, and
    // the result emits at once.
    private fun createLocalRecordingWatchIntent(params: LocalRecordingWatchIntentParams): Single<WatchIntent> {
        return Single.just(
            LocalRecordingWatchIntent(
                params.offlineLocalRecording,
                params.trackingObject,
                params.startPositionAfterPadding,
                null,
                localRecordingPlayableFactory,
                downloadDataSource,
                androidOSProvider,
                checkPinUseCase
            )
        )
    }

    // Builds from the channel lookup like live TV, but with no connectivity flag and no DRM
    // capabilities. The cast stream type is read inside map when the channel arrives. The first
    // five arguments are positional and the rest are named, so the positional ones must keep their
    // constructor order.
    private fun createLpvrTimeshiftWatchIntent(
        param: LpvrTimeshiftWatchIntentParam,
        autoPlay: Boolean
    ): Single<WatchIntent> {
        return channelsDataSource.channel(param.cid).map { channelData ->
            val streamType = streamTypeResolver.getStreamType(
                channelFieldProvider.isDrmRequired(channelData),
                param.enforceClearStream
            )

            // The sixth constructor parameter keeps its default value
            LpvrTimeshiftWatchIntent(
                param.streamInfo,
                channelData,
                streamType,
                autoPlay,
                param.trackingObject,
                lpvrTimeshiftPlayableFactory = lpvrTimeshiftPlayableFactory,
                streamParams = streamParamsFactory.grant(channelData),
                castStreamType = streamTypeResolver.castStreamType,
                startPositionInMs = param.startPositionInMs,
                pinRequiredAtTimestampInSeconds = param.pinRequiredAtTimestampInSeconds,
                diskInfoProvider = diskInfoProvider,
                memoryDurationProvider = memoryDurationProvider
            )
        }
    }

    // Returns the flag as a String rather than a Boolean because the intents take it in that form.
    // It checks the running platform directly through Build.VERSION, not through the injected SDK
    // helper: a device on API 21 or higher gets True, while API 19 gets False.
    private fun isHttpsCapable(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FLAG_TRUE
        } else {
            FLAG_FALSE
        }
    }

    // String forms of the boolean flags passed into watch intents. The exact spellings True and
    // False are what the intents receive, so changing either constant changes what every
    // connectivity and HTTPS flag carries.
    companion object {
        const val FLAG_TRUE = "True"
        const val FLAG_FALSE = "False"
    }
}
