/*
 * Broadcast receiver that turns screen, shutdown, dreaming and active-standby broadcasts into a
 * BridgeOffState held in a state flow. Each matching broadcast overwrites the current value.
 * Screen on, dreaming stopped and standby quit all reset the state to NOT_OFF, so the latest
 * broadcast wins whatever state came before.
 */
package com.lanvonex.core.tracking.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanvonex.core.tracking.bridge.BridgeOffStateSource.BridgeOffState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ScreenOffReceiver(context: Context) : BroadcastReceiver(), BridgeOffStateSource {

    /**
     * Starts as NOT_OFF until the first matching broadcast arrives.
     */
    private val _offState = MutableStateFlow(BridgeOffState.NOT_OFF)
    private val offState = _offState.asStateFlow()

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast with a null action returns without changing the state, and actions not
        // listed below leave it as it is.
        when (intent.action ?: return) {
            Intent.ACTION_SCREEN_OFF -> _offState.value = BridgeOffState.SLEEP
            Intent.ACTION_SCREEN_ON -> _offState.value = BridgeOffState.NOT_OFF
            INTENT_ACTION_SHUTDOWN -> _offState.value = BridgeOffState.POWER_OFF
            INTENT_ACTION_DREAMING_STARTED -> _offState.value = BridgeOffState.SCREENSAVER_ON
            INTENT_ACTION_DREAMING_STOPPED -> _offState.value = BridgeOffState.NOT_OFF
            INTENT_ACTION_ACTIVE_STANDBY_ENTER -> _offState.value = BridgeOffState.RECORDINGSMODE_ON
            INTENT_ACTION_ACTIVE_STANDBY_QUIT -> _offState.value = BridgeOffState.NOT_OFF
        }
    }

    companion object {
        private const val INTENT_ACTION_SHUTDOWN = "android.intent.action.ACTION_SHUTDOWN"
        private const val INTENT_ACTION_DREAMING_STARTED = "android.intent.action.DREAMING_STARTED"
        private const val INTENT_ACTION_DREAMING_STOPPED = "android.intent.action.DREAMING_STOPPED"
        /**
         * These two actions use the app's own namespace rather than the android.intent.action
         * prefix.
         */
        private const val INTENT_ACTION_ACTIVE_STANDBY_ENTER = "com.lanvonex.intent.action.ACTIVE_STANDBY_ENTER"
        private const val INTENT_ACTION_ACTIVE_STANDBY_QUIT = "com.lanvonex.intent.action.ACTIVE_STANDBY_QUIT"
    }
}
