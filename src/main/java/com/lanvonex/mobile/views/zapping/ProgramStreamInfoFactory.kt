/*
 * Builds the stream-info view state for a program by looking up its channel and handing both, with
 * the logo URI factory, to PlaybackController.
 */
package com.lanvonex.mobile.views.zapping

import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.model.ProgramBaseInfo
import app.channel.FavoritesLoader
import player.controls.PlaybackController
import player.controls.PlayerControlStreamInfoViewState
import app.recording.settings.ChannelData

class ProgramStreamInfoFactory(
    private val playerControlStreamInfoViewStateProvider: PlaybackController,
    private val channelsDataProvider: FavoritesLoader,
    private val channelLogoUriFactory: ChannelLogoUriFactory
) {
    fun createStreamInfoViewState(
        programBaseInfo: ProgramBaseInfo,
        isLive: Boolean
    ): PlayerControlStreamInfoViewState {
        // The lookup may return null, and that null is passed on unchanged instead of stopping the
        // build.
        val channelData: ChannelData? = channelsDataProvider.getChannel(programBaseInfo.cid)
        return playerControlStreamInfoViewStateProvider.createStreamInfoViewState(
            channelData,
            programBaseInfo,
            channelLogoUriFactory,
            false, isLive
        )
    }
}
