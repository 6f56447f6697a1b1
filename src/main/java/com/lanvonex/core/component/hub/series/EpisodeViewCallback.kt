/*
 * Lets a listener receive episode taps, taps on the record action along with their recording menu
 * state, and click actions to report with a tracking object.
 */
package com.lanvonex.core.component.hub.series

import com.lanvonex.core.tracking.Tracking
import recording2.RecordingMenuState

interface EpisodeViewCallback {

    fun onEpisodeSelected(episode: EpisodeViewState)

    fun onRecordActionClicked(episode: EpisodeViewState, info: RecordingMenuState)

    fun onClickActionTracked(action: ClickAction, trackingObject: Tracking.TrackingObject)
}
