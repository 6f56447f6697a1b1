/*
 * Reports a "stream received" analytics event to ZTracker when playback of a Playable starts, and
 * picks the event type from the playable's concrete class. Live and timeshift sources first look
 * up the channel's current show in the EPG repository. Their event is sent only when that lookup
 * succeeds, so the returned Completable finishes after it. Every other supported source tracks at
 * once and returns an already-completed Completable, while unsupported playables get an error
 * Completable. A flag shared across calls applies a timeout to the first live lookup only.
 */
package playback

import app.analytics.events.StreamReceivedEvent.AvodStreamReceivedEvent
import app.analytics.events.StreamReceivedEvent.LiveStreamReceivedEvent
import app.analytics.events.StreamReceivedEvent.LiveTimeshiftStreamReceivedEvent
import app.analytics.events.StreamReceivedEvent.RecordingStreamReceivedEvent
import app.analytics.events.StreamReceivedEvent.ReplayStreamReceivedEvent
import app.analytics.events.StreamReceivedEvent.VodEpisodeStreamReceivedEvent
import app.analytics.events.StreamReceivedEvent.VodMovieStreamReceivedEvent
import app.player.playback.AvodPlaybackInfo
import app.player.playback.LivePlaybackInfo
import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import app.player.playback.TimeshiftSource
import app.player.playback.VodEpisodeSource
import app.player.playback.VodMoviePlayable
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.player.Playable
import io.reactivex.Completable
import tracking.ZTracker
import java.util.concurrent.TimeUnit

class PlaybackStartTracker(
    private val epgRepository: EpgRepository,
    private val zTracker: ZTracker
) {

    /**
     * Read and cleared by the live branch of startTracking; setDelayPending(true) re-arms the
     * timeout for the next live start.
     */
    private var initialDelayPending = true

    fun startTracking(playable: Playable): Completable {
        return when (playable) {
            is LivePlaybackInfo -> {
                var currentShow = epgRepository.getCurrentShowForChannel(playable.cid)
                // Only the first live start gets the timeout applied
                if (isDelayPending()) {
                    // Cleared before anything is subscribed, so later live starts skip the timeout
                    // even if this Completable is never run.
                    setDelayPending(false)
                    // If no show arrives within DELAY_SEC seconds, the timeout makes the chain
                    // fail with a TimeoutException, and no live event is tracked for this start.
                    currentShow = currentShow.timeout(DELAY_SEC, TimeUnit.SECONDS)
                }
                currentShow
                    .doOnSuccess { trackStartForLive(playable, it) }
                    .ignoreElement()
            }
            is ReplaySource -> {
                // Ids of zero or below are sent as 0; for example, id -1 becomes programId 0.
                zTracker.track(
                    ReplayStreamReceivedEvent(
                        csid = playable.getStreamTitle(),
                        channelId = playable.programInfo.cid,
                        programId = positiveOrZero(playable.programInfo.id)
                    )
                )
                Completable.complete()
            }
            is TimeshiftSource -> epgRepository.getCurrentShowForChannel(playable.channel.cid)
                .doOnSuccess { trackStartForTimeshift(playable, it) }
                .ignoreElement()
            is RecordingSource -> {
                zTracker.track(
                    RecordingStreamReceivedEvent(
                        csid = playable.getStreamTitle(),
                        channelId = playable.recordingInfo.cid,
                        programId = playable.recordingInfo.programId
                    )
                )
                Completable.complete()
            }
            is AvodPlaybackInfo -> {
                zTracker.track(
                    AvodStreamReceivedEvent(
                        videoToken = playable.avodVideo.token
                    )
                )
                Completable.complete()
            }
            is VodMoviePlayable -> {
                // Prefers the term token and falls back to the status term token, so the event
                // gets null if both are absent.
                val termToken = playable.term?.token ?: playable.status?.termToken
                zTracker.track(
                    VodMovieStreamReceivedEvent(
                        videoToken = termToken
                    )
                )
                Completable.complete()
            }
            is VodEpisodeSource -> {
                // The order is the reverse of the movie case: the status term token comes first
                // and the episode data token is the fallback.
                val termToken = playable.status?.termToken ?: playable.vodEpisodePlayableData.token
                zTracker.track(
                    VodEpisodeStreamReceivedEvent(
                        videoToken = termToken
                    )
                )
                Completable.complete()
            }
            else -> Completable.error(IllegalArgumentException("Playable is not supported"))
        }
    }

    /**
     * The cast works only because this is called from the LivePlaybackInfo branch; any other
     * playable would throw ClassCastException.
     */
    private fun trackStartForLive(playable: Playable, programInfo: ProgramInfo) {
        zTracker.track(
            LiveStreamReceivedEvent(
                csid = playable.getStreamTitle(),
                channelId = (playable as LivePlaybackInfo).cid,
                programId = positiveOrZero(programInfo.id)
            )
        )
    }

    /**
     * Like trackStartForLive, this relies on being called only from the TimeshiftSource branch for
     * its cast.
     */
    private fun trackStartForTimeshift(playable: Playable, programInfo: ProgramInfo) {
        zTracker.track(
            LiveTimeshiftStreamReceivedEvent(
                csid = playable.getStreamTitle(),
                channelId = (playable as TimeshiftSource).channel.cid,
                programId = positiveOrZero(programInfo.id)
            )
        )
    }

    fun isDelayPending(): Boolean {
        return initialDelayPending
    }

    fun setDelayPending(delayPending: Boolean) {
        initialDelayPending = delayPending
    }

    /**
     * Zero and negative ids map to 0, so -5 gives 0 and 42 gives 42.
     */
    fun positiveOrZero(value: Long): Long {
        return if (value > 0) value else 0
    }

    companion object {
        /**
         * Upper bound, in seconds, on the first live start's wait for the current show.
         */
        private const val DELAY_SEC = 5L
    }
}
