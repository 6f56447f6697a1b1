package timeshift

import app.core.PlayerSettings
import com.lanvonex.core.model.Channel

/**
 * A playable that plays a channel's live stream shifted in time, within the window of its
 * [timeshiftSettings]. An implementation gives either the point it plays from
 * ([timeshiftStartMillis], epoch milliseconds) or how far behind the live edge it plays
 * ([offsetMillis]); the other one follows from the window's live edge.
 */
interface TimeshiftRange {

    val channel: Channel

    var timeshiftSettings: PlayerSettings

    val timeshiftStartMillis: Long
        get() = timeshiftSettings.end - offsetMillis

    val offsetMillis: Long
        get() = timeshiftSettings.end - timeshiftStartMillis
}
