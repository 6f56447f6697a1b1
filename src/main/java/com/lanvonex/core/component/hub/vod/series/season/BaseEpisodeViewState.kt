/*
 * Sealed root of the episode view states; every subclass exposes an id.
 */
package com.lanvonex.core.component.hub.vod.series.season

sealed class BaseEpisodeViewState(open val id: String)
