/*
 * Extends DiscreteTimeShow with a blackout flag and a replay deadline in millis.
 */
package com.lanvonex.core.model

interface ReplayableShow : DiscreteTimeShow {
    val isBlackout: Boolean
    val replayUntilInMillis: Long
}
