/*
 * Small helpers that read prices, order state and release timing from the movie and status models.
 */
package com.lanvonex.core.component.hub.vod.movie.details

import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodType

/**
 * Takes the first term of the first entry matching vodType. Any missing link in the chain gives
 * null.
 */
fun VodMovie.getPrice(vodType: VodType): String? =
        this
                .termsCatalog
                ?.firstOrNull { it.vodType == vodType }
                ?.terms
                ?.firstOrNull()
                ?.price

fun isOrderedTvod(lanmeBex: LanmeBex?): Boolean =
        lanmeBex != null
                && lanmeBex.vodType == VodType.TVOD
                && lanmeBex.orderedUntilTimestamp != null

fun VodMovie.isReleaseDateInFuture(): Boolean =
        releaseDateTime?.isAfterNow ?: false
