package com.lanvonex.mobile.components.mediaplayer

import player.controls.ControlState
import player.controls.VisibleControlState

/**
 * Supplies the visible control state.
 */
internal val visibleControlState: () -> ControlState = { VisibleControlState }
