/*
 * ClickAction that carries a programId and cid; SeriesHubPresenter passes both to the view's
 * recordEpisode.
 */
package com.lanvonex.core.component.hub.series

data class OpenProgramDetails(val programId: Long, val cid: String) : ClickAction()
