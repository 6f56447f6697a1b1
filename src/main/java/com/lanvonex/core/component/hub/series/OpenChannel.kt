package com.lanvonex.core.component.hub.series

/**
 * Action of an episode that is on air: opens its channel [cid].
 */
data class OpenChannel(val cid: String) : ClickAction()
