/*
 * Immutable description of one hub page: its items, title and flags for the empty state and the
 * recording count. Every field except contentId has a default.
 */
package com.lanvonex.core.component.hub

import com.lanvonex.core.component.hub.item.HubItemViewState

data class HubPage(
    val contentId: String,
    val title: String? = null,
    val hubItemViewStates: List<HubItemViewState> = emptyList(),
    val subNavigationPublicId: String? = null,
    val displayEmptyState: Boolean = false,
    val numberOfRecordingsEnabled: Boolean = false,
)
