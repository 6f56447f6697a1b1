/*
 * Declares what SeasonPresenter asks of the season tab: episode lists, scrolling, the options bar
 * mode and the selection state. The presenter passes itself as both the bar's action handler and
 * the selection provider.
 */
package com.lanvonex.core.component.hub.series.season

import app.hub2.HubOptions
import app.hub2.HubOptionsScreen
import app.hub2.SelectedRecordingProvider
import com.lanvonex.core.component.hub.options.DialogMode
import com.lanvonex.core.component.hub.options.SelectionAction
import com.lanvonex.core.component.hub.series.EpisodeViewState

/**
 * One season tab of the series screen, as [SeasonPresenter] drives it.
 */
interface SeriesSeasonView {
    fun showEpisodes(episodes: MutableList<EpisodeViewState>)
    fun addScrollListener()
    fun scrollToEpisode(position: Int)
    fun scrollToTopAfterLayout()
    fun showFilterAndSortOptions(hubOptions: HubOptions)
    fun onOptionsChanged(optionsViewState: DialogMode)
    fun onRecordingAction(action: HubOptionsScreen.ScreenActions?)
    fun startSelectionMode()
    fun finishSelectionMode()
    /**
     * The provider answers per recording id, so the view can redraw each item's checked state from
     * it.
     */
    fun updateSelectedRecordings(selectedRecordingProvider: SelectedRecordingProvider)
    fun updateSelectionToggle(toggleState: SelectionAction)
    fun confirmBatchRemoval(count: Int)
    fun showBatchRemovalSuccess(count: Int)
    fun onRefresh()
    fun onRetry()
}
