package app.base

import com.lanvonex.core.player.BasePlayable

/**
 * Resume with the [playable] that was playing when the app was left, updated with the playback
 * position and play-when-ready flag to restore.
 */
class AdPodInfo(val playable: BasePlayable) : PlaybackState()
