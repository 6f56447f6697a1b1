/*
 * Click action that carries only the id of a recording to play.
 */
package com.lanvonex.core.component.hub.series

data class PlayRecording(
    val recordingId: Long
) : ClickAction()
