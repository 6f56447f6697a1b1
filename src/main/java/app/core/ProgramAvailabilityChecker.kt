/*
 * Decides whether programs can be played, replayed, recorded or caught up by combining program
 * timestamps with the SessionManager's current sessionInfo, channel playability from
 * ChannelAvailabilityChecker and TimeUtils time checks. sessionInfo is read on every call, and
 * without a session every session check except hasReplaySupport answers false. The companion holds
 * stateless helpers for durations in minutes and URL-style slugs.
 */
package app.core

import app.data.StringResolver
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.DiscreteTimeShow
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.ReplayableShow
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import session2.SessionManager
import java.util.Locale

class ProgramAvailabilityChecker(
    private val zSessionManager: SessionManager,
    stringProvider: StringResolver,
    private val channelFieldProvider: ChannelAvailabilityChecker
) {
    companion object ProgramFormatter {
        private val WHITESPACE_REGEX = "\\s".toRegex()
        private val NON_WORD_REGEX = "\\W".toRegex()

        fun getAvodDurationMinutes(avodVideo: AvodVideo): Int {
            val durationInSec = avodVideo.durationInSec
            // A zero or negative duration yields -1; otherwise the result is whole minutes, e.g.
            // 125 s gives 2.
            if (durationInSec <= 0L) return -1
            return (durationInSec / 60L).toInt().takeIf { it >= 0 } ?: -1
        }

        fun getProgramDurationMinutes(info: ProgramBaseInfo?): Int {
            if (info == null) return -1
            // Millisecond times are cut to seconds, e.g. a start of 1000000 ms and an end of
            // 4600000 ms give 3600 s, so 60 minutes.
            val startSec = info.startInMillis / 1000L
            val endSec = info.endInMillis / 1000L
            // A non-positive start or end gives -1, and so does an end before the start, through
            // the takeIf below.
            if (startSec <= 0L || endSec <= 0L) return -1
            val durationSec = endSec - startSec
            return (durationSec / 60L).toInt().takeIf { it >= 0 } ?: -1
        }

        /**
         * Spells out German umlauts and ß, then drops non-word characters, so other letters such
         * as é vanish, maps underscores to hyphens and lowercases; e.g. "Käse_Brot" becomes
         * "kaese-brot".
         */
        fun slugify(programTitle: String): String {
            return if (programTitle.isEmpty()) ""
            else
                programTitle.replace("ä", "ae")
                    .replace("Ä", "ae")
                    .replace("ö", "oe")
                    .replace("Ö", "oe")
                    .replace("ü", "ue")
                    .replace("Ü", "ue")
                    .replace("ß", "ss")
                    .replace(WHITESPACE_REGEX, "-")
                    .replace(NON_WORD_REGEX, "")
                    .replace("_", "-")
                    .lowercase(Locale.getDefault())
        }
    }

    private fun isRecordingOngoing(info: ProgramInfo): Boolean {
        // Recording counts as ongoing only when the session has a positive earliest recording
        // start that lies before the program's end.
        val rawEpoch = zSessionManager.sessionInfo?.recordingEarliestStartTimeInMillis
        val fromEpoch = rawEpoch?.takeIf { it > 0L }
        return fromEpoch?.let { fromEpoch < info.endInMillis } ?: false
    }

    private fun isWithinWindow(start: Long, end: Long): Boolean {
        return (TimeUtils.hasStarted(start) || TimeUtils.isStartingSoon(start))
                && TimeUtils.isStillAvailable(end)
    }

    fun getProgressFraction(start: Long?, end: Long?): Float? {
        if (start == null || end == null) return null
        // The elapsed share is not clamped: start 0, end 100 and now 25 give 0.25, it is negative
        // before the start and above 1 after the end.
        return (System.currentTimeMillis() - start) / (end - start).toFloat()
    }

    fun isStillAvailable(epochMs: Long) = TimeUtils.isStillAvailable(epochMs)

    /**
     * Catch-up needs local recording eligibility, plus the program being either in its air window
     * or started.
     */
    fun isCatchupAvailable(info: ProgramInfo?) =
        isRecordingEnabled() && (isInAirWindow(info) || isProgramStarted(info))

    fun isRecordable(channel: ChannelData?, info: ProgramInfo?) =
        channel != null && info != null && channelFieldProvider.isPlayable(channel) &&
                TimeUtils.isStillAvailable(info.recordingUntilInMillis) && isRecordingOngoing(info)

    fun isReplayable(channel: ChannelData?, info: ReplayableShow?) =
        info != null && channel != null && channelFieldProvider.isPlayable(channel) &&
                !info.isBlackout && TimeUtils.isNotExpired(info.startInMillis) && canReplay(info)

    fun isInAirWindow(info: DiscreteTimeShow?) =
        if (info == null) false else isWithinWindow(info.startInMillis, info.endInMillis)

    /**
     * Only ProgramInfo is checked for blackout; other ProgramBaseInfo kinds depend on the air
     * window alone.
     */
    fun isPlayable(info: ProgramBaseInfo?) =
        info != null && (if (info is ProgramInfo) !info.isBlackout else true) && isInAirWindow(
            info
        )

    /**
     * Refuses when there is no session, when the replay deadline is no longer available, or when
     * the session gives no positive replay start; otherwise it checks TimeUtils.overlaps on that
     * start and the show's end.
     */
    fun canReplay(replayableShow: ReplayableShow): Boolean {
        val session = zSessionManager.sessionInfo ?: return false
        val windowEnd = replayableShow.replayUntilInMillis
        if (!TimeUtils.isStillAvailable(windowEnd)) return false
        val replayStart = session.replayEarliestStartTimeInMillis
        if (replayStart <= 0L) return false
        return TimeUtils.overlaps(replayStart, replayableShow.endInMillis)
    }

    fun isNotExpired(t: Long): Boolean = TimeUtils.isNotExpired(t)

    fun isReplayAvailable(): Boolean {
        val info = zSessionManager.sessionInfo
        return info?.replayAvailability == ZSessionInfo.ZReplayAvailability.AVAILABLE
    }

    fun isRecordingEnabled(): Boolean {
        val info = zSessionManager.sessionInfo
        return if (info == null) false else info.isLocalRecordingEligible
    }

    fun hasStartOver(): Boolean {
        val info = zSessionManager.sessionInfo
        return if (info == null) false else info.isRecordingEligible
    }

    fun hasReplaySupport(): Boolean {
        val info = zSessionManager.sessionInfo
        val supported = info?.replayAvailability
        // Unlike isReplayAvailable, this is true for any availability other than UNAVAILABLE,
        // including when there is no session.
        return supported != ZSessionInfo.ZReplayAvailability.UNAVAILABLE
    }

    fun isProgramStarted(info: ProgramBaseInfo?) =
        if (info == null) false else isStillAvailable(info.startInMillis)

    fun isRecordingStarted(info: RecordingInfo?) =
        if (info == null) false else isStillAvailable(info.startInMillis)
}
