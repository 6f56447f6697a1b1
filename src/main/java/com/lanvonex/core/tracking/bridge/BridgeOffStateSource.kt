/*
 * Names the off states a source can be in: not off, sleep, power off, screensaver and recordings
 * mode.
 */
package com.lanvonex.core.tracking.bridge

interface BridgeOffStateSource {

    enum class BridgeOffState(private val description: String) {
        NOT_OFF(""),
        SLEEP("standby"),
        POWER_OFF("complete"),
        SCREENSAVER_ON("screensaver"),
        RECORDINGSMODE_ON("recordings_mode")
    }
}
