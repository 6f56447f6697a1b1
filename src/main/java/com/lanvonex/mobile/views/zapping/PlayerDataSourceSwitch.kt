/*
 * Holds a local and a cast PlayerDataSourceSelector; selectForPlayable reads a playable's DRM flag
 * and whether it is a ReplaySource, and selectDataSource passes those flags with the current
 * ZappingStream to the local selector's updateStream.
 */
package com.lanvonex.mobile.views.zapping

import app.player.playback.ReplaySource
import com.lanvonex.core.player.BasePlayable
import datasource.ZappingStream

class PlayerDataSourceSwitch(
    private val localPlayerDataSourceSelector: PlayerDataSourceSelector,
    private val castPlayerDataSourceSelector: PlayerDataSourceSelector
) {
    fun getCastSelector(): PlayerDataSourceSelector {
        return castPlayerDataSourceSelector
    }

    fun getLocalSelector(): PlayerDataSourceSelector {
        return localPlayerDataSourceSelector
    }

    /**
     * A playable counts as a replay only when it implements ReplaySource.
     */
    fun selectForPlayable(currentStream: ZappingStream, playable: BasePlayable) {
        selectDataSource(
            currentStream,
            playable.isLive,
            playable.isDrmProtected,
            playable is ReplaySource
        )
    }

    fun selectDataSource(
        currentStream: ZappingStream,
        isLive: Boolean,
        isDrmProtected: Boolean,
        isReplay: Boolean
    ) {
        val selector = localPlayerDataSourceSelector
        // updateStream takes the DRM flag, then the stream, then the replay flag, an order that
        // differs from this method's own parameters.
        selector.updateStream(isDrmProtected, currentStream, isReplay)
    }
}
