/*
 * Three volume presets whose volume values run from 1.0 down to 0.0.
 */
package com.lanvonex.core.views

enum class VolumeLevel(val volume: Float) {
    FULL(1.0f),
    LOW(0.1f),
    MUTED(0.0f)
}
