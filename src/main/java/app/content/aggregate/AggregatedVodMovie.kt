/*
 * Pairs a VOD movie with an optional LanmeBex and overrides the base availability with the given
 * one.
 */
package app.content.aggregate

import app.content.aggregate.AggregatedContent.Availability
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex

data class AggregatedVodMovie(
        val vodMovie: VodMovie,
        val lanmeBex: LanmeBex?,
        override val availability: Availability
) : AggregatedContent(availability)
