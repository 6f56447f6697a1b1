/*
 * Base type for requests to play a stream. Each subclass supplies execute, which produces the
 * playable, along with its channel, zapping and PIN behaviour.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.tracking.Tracking

import io.reactivex.Single

/**
 * Represents intent to watch a media stream.
 */
abstract class WatchIntent(
    val isCasting: Boolean,
    val trackingAction: Tracking.TrackingObject?,
    val trackingObject: Tracking.TrackingObject?,
    val isCastConnect: Boolean = false
) {
    abstract val channelId: String?
    abstract fun copyWithPin(pin: String): WatchIntent?
    abstract fun execute(): Single<BasePlayable>
    abstract val isContentZappable: Boolean

    open fun getFixedStartPositionIfCastConnect(
        isCastConnect: Boolean,
        startPosition: Long,
        startPositionAfterPadding: Long
    ): Long {
        // For example, cast connect with 30000 and padding 5000 returns 25000. Without cast
        // connect, 30000 is returned as is.
        return if (isCastConnect) {
            // for cast connect scenario, simply substract padding from given position
            startPosition - startPositionAfterPadding
        } else startPosition
    }
}
