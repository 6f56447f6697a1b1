/*
 * Supplies player-related objects: an ads loader factory bound to the module's context, a new
 * media track repository on each call, and an adaptive track selection factory.
 */
package com.lanvonex.core.dagger.application

import android.content.Context
import app.data.LocaleProvider
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.lanvonex.core.player.ImaAdsLoaderFactory
import media.tracks.MediaTrackRepository
import media.tracks.MediaTrackStore

class PlayerModule(private val context: Context) {

    /**
     * Despite its name, it returns an ImaAdsLoaderFactory, not a player.
     */
    fun createPlayer(localeProvider: LocaleProvider): ImaAdsLoaderFactory =
        ImaAdsLoaderFactory(context, localeProvider)

    fun createStatsCollector(): MediaTrackStore = MediaTrackRepository()

    fun createAdaptiveTrackSelectionFactory() = AdaptiveTrackSelection.Factory()
}
