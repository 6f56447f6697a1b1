/*
 * Sealed base type of the clickAction each EpisodeViewState holds.
 */
package com.lanvonex.core.component.hub.series

sealed class ClickAction
