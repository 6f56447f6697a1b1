/*
 * Builds DefaultTrackSelector instances from a fixed context and a fixed adaptive track selection
 * factory.
 */
package com.lanvonex.core.player

import android.content.Context
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

class TrackSelectorFactory(
    private val context: Context,
    private val adaptiveTrackSelectionFactory: AdaptiveTrackSelection.Factory
) {
    /**
     * Each call returns a new selector, but all of them share the same adaptive factory.
     */
    fun createTrackSelector(): DefaultTrackSelector {
        return DefaultTrackSelector(context, adaptiveTrackSelectionFactory)
    }
}
