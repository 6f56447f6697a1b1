package com.lanvonex.mobile.components.mediaplayer

/**
 * Player States for Media Controller
 */
sealed class PlayerControlState
