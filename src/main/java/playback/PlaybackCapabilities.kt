package playback

import app.core.PlayerSettings
import app.toast.SystemClock2
import com.lanvonex.core.model.QualityLevel
import timeshift.register.RegisterTimeshiftResponse
import timeshift.register.TimeshiftDataSource

/**
 * What the player may do with the live stream being played: whether it is registered for
 * timeshift, so that it can be paused and seeked back (and, if the backend allows it, forward)
 * within the allowed offset, and in which quality. The last timeshift window is kept in
 * [timeshiftDataSource].
 */
class PlaybackCapabilities(
    private val clock: SystemClock2,
    private val timeshiftDataSource: TimeshiftDataSource
) {

    private var timeshiftInfo: RegisterTimeshiftResponse? = null

    private var active = false

    /** The quality the timeshift stream is allowed in, null without a timeshift registration. */
    val qualityLevel: QualityLevel?
        get() = timeshiftInfo?.allowedQuality

    /** The timeshift window: from the registration, at most the allowed offset back, to now. */
    val playerSettings: PlayerSettings
        get() {
            val info = timeshiftInfo ?: return timeshiftDataSource.getRegisterResponse()
            val now = clock.nowMillis()
            val start = maxOf(info.registeredAtInSec * 1000L, now - info.allowedOffsetInSec * 1000L)
            return PlayerSettings(isEnabled = active, start = start, end = now)
        }

    /** The epoch milliseconds the timeshift window starts at. */
    val timeshiftPosition: Long
        get() = playerSettings.start

    /** Takes the answer of the timeshift registration of the channel being played. */
    fun setTimeshiftInfo(timeshiftInfo: RegisterTimeshiftResponse) {
        this.timeshiftInfo = timeshiftInfo
        timeshiftDataSource.saveRegisterResponse(playerSettings)
    }

    /** Marks whether a timeshift stream is being played. */
    fun setActive(active: Boolean) {
        this.active = active
        if (timeshiftInfo != null) {
            timeshiftDataSource.saveRegisterResponse(playerSettings)
        }
    }

    fun isTimeshiftAvailable(): Boolean = timeshiftInfo != null

    fun canSeekBackward(): Boolean = isTimeshiftAvailable()

    fun canSeekForward(): Boolean = timeshiftInfo?.isForwardSeeking == true

    /** Whether playback may pause at [position], the milliseconds played into the timeshift window. */
    fun canPause(position: Long): Boolean {
        if (!isTimeshiftAvailable()) {
            return false
        }
        val settings = playerSettings
        return position in 0..(settings.end - settings.start)
    }

    /** Whether the player can seek to [timestamp], epoch milliseconds, within the window. */
    fun seekTo(timestamp: Long): Boolean {
        if (!isTimeshiftAvailable()) {
            return false
        }
        val settings = playerSettings
        if (timestamp > settings.end && !canSeekForward()) {
            return false
        }
        return timestamp >= settings.start
    }

    /** Stops timeshift playback; the registration stays for the channel. */
    fun stop() {
        active = false
    }

    /** Forgets the registration, e.g. when another channel or no channel is played. */
    fun reset() {
        timeshiftInfo = null
        active = false
        timeshiftDataSource.saveRegisterResponse(PlayerSettings())
    }

    fun release() {
        reset()
    }
}
