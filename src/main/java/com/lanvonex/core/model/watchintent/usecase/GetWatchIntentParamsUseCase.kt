/*
 * Turns cast media custom data into a watch intent. execute picks a branch by the runtime type of
 * the watch info and calls a private handleWatchInfo overload. That overload copies ids, the
 * current media time and the play-when-ready and cast flags into a per-type params object, then
 * runs the matching injected use case. Overloads are chosen at compile time from the static type
 * each branch sees, so which one runs depends on how the when branches are written. Unknown types
 * become an error Single.
 */
package com.lanvonex.core.model.watchintent.usecase

import cast.stream.AvodWatchInfo
import cast.stream.LiveWatchInfo
import cast.stream.RecordingWatchInfo
import cast.stream.ReplayWatchInfo
import cast.stream.TimeshiftWatchInfo
import cast.stream.VodEpisodeWatchInfo
import cast.stream.VodMovieWatchInfo
import cast.stream.WatchInfo
import com.lanvonex.core.model.watchintent.WatchIntentParams
import io.reactivex.Single

/**
 * Holds one delegate use case per kind of playback and keeps no state of its own, so each execute
 * call is independent.
 */
class GetWatchIntentParamsUseCase(
    private val getLiveWatchIntentUseCase: GetLiveWatchIntentUseCase,
    private val getRecordingWatchIntentUseCase: GetRecordingWatchIntentUseCase,
    private val getAvodWatchIntentUseCase: GetAvodWatchIntentUseCase,
    private val getReplayWatchIntentUseCase: GetReplayWatchIntentUseCase,
    private val getTimeShiftWatchIntentUseCase: GetTimeShiftWatchIntentUseCase,
    private val getVodMovieWatchIntentUseCase: GetVodMovieWatchIntentUseCase,
    private val getVodEpisodeWatchIntentUseCase: GetVodEpisodeWatchIntentUseCase
) {



    /**
     * When the watch info matches no branch, it returns a Single that fails with
     * GetWatchIntentParamsUseCaseExceptionV2 naming the class, and no delegate is called.
     */
    fun execute(params: GetWatchIntentParamsUseCaseParams): Single<WatchIntentParams> {
        // Each single-type branch smart-casts watchInfo and so selects that type's overload. The
        // combined live/timeshift branch gets no smart cast and resolves to the WatchInfo
        // overload, so a timeshift info is handled as live using only its cid.
        return when (val watchInfo = params.customData.watchInfo) {
            is LiveWatchInfo,
            is TimeshiftWatchInfo -> handleWatchInfo(watchInfo, params.isCastConnect)
            is RecordingWatchInfo -> handleWatchInfo(
                watchInfo,
                params.mediaCurrentTime,
                params.playWhenReady,
                params.isCastConnect
            )
            is ReplayWatchInfo -> handleWatchInfo(
                watchInfo,
                params.mediaCurrentTime,
                params.playWhenReady,
                params.isCastConnect
            )
            is AvodWatchInfo -> handleWatchInfo(
                watchInfo,
                params.mediaCurrentTime,
                params.playWhenReady,
                params.isCastConnect
            )
            is VodMovieWatchInfo -> handleWatchInfo(
                watchInfo,
                params.mediaCurrentTime,
                params.isCastConnect
            )
            is VodEpisodeWatchInfo -> handleWatchInfo(
                watchInfo,
                params.mediaCurrentTime,
                params.isCastConnect
            )
            else -> Single.error(
                GetWatchIntentParamsUseCaseExceptionV2(
                    "This Watch info [${params.customData.watchInfo.javaClass.name}] is not handled!!"
                )
            )
        }
    }

    // Live and timeshift watch infos both lead to a live watch intent for their channel
    private fun handleWatchInfo(
        watchInfo: WatchInfo,
        castConnect: Boolean
    ): Single<WatchIntentParams> {
        // Precondition: only live or timeshift infos reach here, and any other type makes the cast
        // throw ClassCastException at call time instead of producing an error Single. Example: a
        // TimeshiftWatchInfo with cid "c1" takes the else arm and yields a live intent for "c1",
        // ignoring media time.
        val cid = when {
            watchInfo is LiveWatchInfo -> watchInfo.cid
            else -> (watchInfo as TimeshiftWatchInfo).cid
        }

        // The identity map widens the delegate's Single of a specific intent type to
        // Single<WatchIntentParams>, because the Java Single type is invariant in its parameter.
        return getLiveWatchIntentUseCase.execute(GetLiveWatchIntentParams(cid, castConnect)).map { it }
    }

    private fun handleWatchInfo(
        liveWatchInfo: LiveWatchInfo,
        castConnect: Boolean
    ): Single<WatchIntentParams> {
        // This is the same live request as the WatchInfo overload, but with the type already
        // known, so no cast is needed.
        val params = GetLiveWatchIntentParams(liveWatchInfo.cid, castConnect)
        return getLiveWatchIntentUseCase.execute(params).map { it }
    }

    private fun handleWatchInfo(
        recordingWatchInfo: RecordingWatchInfo,
        mediaCurrentTime: Long,
        playWhenReady: Boolean,
        castConnect: Boolean
    ): Single<WatchIntentParams> {
        // mediaCurrentTime is passed unchanged as startPositionAfterPadding, and no padding is
        // added or removed here.
        val params = GetRecordingWatchIntentParams(
            id = recordingWatchInfo.recordingId,
            startPositionAfterPadding = mediaCurrentTime,
            playWhenReady = playWhenReady,
            isCastConnect = castConnect
        )
        return getRecordingWatchIntentUseCase.execute(params).map { it }
    }

    private fun handleWatchInfo(
        replayWatchInfo: ReplayWatchInfo,
        mediaCurrentTime: Long,
        playWhenReady: Boolean,
        castConnect: Boolean
    ): Single<WatchIntentParams> {
        // Replay is keyed by the program id rather than a channel, with the same unchanged
        // position and play-when-ready values.
        val params = GetReplayWatchIntentParams(
            id = replayWatchInfo.programId,
            startPositionAfterPadding = mediaCurrentTime,
            playWhenReady = playWhenReady,
            isCastConnect = castConnect
        )
        return getReplayWatchIntentUseCase.execute(params).map { it }
    }

    private fun handleWatchInfo(
        timeshiftWatchInfo: TimeshiftWatchInfo,
        mediaCurrentTime: Long,
        playWhenReady: Boolean,
        castConnect: Boolean
    ): Single<WatchIntentParams> {
        // The param names set the units: mediaCurrentTime feeds a millisecond position, while
        // registeredAtTime is forwarded as seconds without conversion.
        val params = GetTimeShiftWatchIntentParams(
            cid = timeshiftWatchInfo.cid,
            startPositionInMs = mediaCurrentTime,
            timeshiftRegisteredAtTimeInSecs = timeshiftWatchInfo.registeredAtTime,
            playWhenReady = playWhenReady,
            isCastConnect = castConnect
        )
        // The timeshift use case returns its result directly, so Single.just wraps it. Its execute
        // runs eagerly when this method is called, not on subscription, so anything it throws
        // escapes before a Single exists.
        return Single.just(getTimeShiftWatchIntentUseCase.execute(params)).map { it }
    }

    private fun handleWatchInfo(
        avodWatchInfo: AvodWatchInfo,
        mediaCurrentTime: Long,
        playWhenReady: Boolean,
        castConnect: Boolean
    ): Single<WatchIntentParams> {
        // AVOD content is identified by the info's token rather than an id.
        val params = GetAvodWatchIntentParams(
            token = avodWatchInfo.token,
            startPositionAfterPadding = mediaCurrentTime,
            playWhenReady = playWhenReady,
            isCastConnect = castConnect
        )
        return getAvodWatchIntentUseCase.execute(params).map { it }
    }

    private fun handleWatchInfo(
        vodMovieWatchInfo: VodMovieWatchInfo,
        mediaCurrentTime: Long,
        isCastConnect: Boolean
    ): Single<WatchIntentParams> {
        // VOD movie requests carry no play-when-ready flag, so only the id, position and cast flag
        // reach the delegate.
        val params = GetVodMovieWatchIntentUseCaseParams(
            id = vodMovieWatchInfo.id,
            startPositionAfterPadding = mediaCurrentTime,
            isCastConnect = isCastConnect
        )
        return getVodMovieWatchIntentUseCase.execute(params).map { it }
    }

    private fun handleWatchInfo(
        vodEpisodeWatchInfo: VodEpisodeWatchInfo,
        mediaCurrentTime: Long,
        isCastConnect: Boolean
    ): Single<WatchIntentParams> {
        // Episodes need all three ids, so the series and season ids come from the info alongside
        // the episode id.
        val params = GetVodEpisodeWatchIntentUseCaseParams(
            seriesId = vodEpisodeWatchInfo.seriesId,
            seasonId = vodEpisodeWatchInfo.seasonId,
            episodeId = vodEpisodeWatchInfo.episodeId,
            startPositionAfterPadding = mediaCurrentTime,
            isCastConnect = isCastConnect
        )
        return getVodEpisodeWatchIntentUseCase.execute(params).map { it }
    }
}
