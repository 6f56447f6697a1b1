package timeshift

import com.lanvonex.core.player.BasePlayable

/**
 * Keeps the timeshift settings in step with the playable being played.
 */
interface TimeshiftSettings {

    /** Called whenever the played playable changes; null when nothing plays any more. */
    fun update(playable: BasePlayable?)
}
