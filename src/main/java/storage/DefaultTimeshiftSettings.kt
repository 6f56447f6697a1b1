package storage

import app.core.PlayerSettings
import com.lanvonex.core.player.BasePlayable
import timeshift.TimeshiftRange
import timeshift.TimeshiftSettings

/** The timeshift window of the playable being played, kept in memory; disabled for a playable without one. */
class DefaultTimeshiftSettings : TimeshiftSettings {

    var current: PlayerSettings = PlayerSettings()
        private set

    override fun update(playable: BasePlayable?) {
        current = (playable as? TimeshiftRange)?.timeshiftSettings ?: PlayerSettings()
    }
}
