/*
 * Click action that carries a program id and a channel cid for replay.
 */
package com.lanvonex.core.component.hub.series

data class PlayReplay(
    val programId: Long,
    val cid: String
) : ClickAction()
