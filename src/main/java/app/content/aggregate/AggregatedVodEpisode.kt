/*
 * Pairs a VOD episode with an optional LanmeBex and overrides the base availability with the given
 * one.
 */
package app.content.aggregate

import app.content.aggregate.AggregatedContent.Availability
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.LanmeBex

data class AggregatedVodEpisode(
        val vodEpisode: VodEpisode,
        val lanmeBex: LanmeBex?,
        override val availability: Availability
) : AggregatedContent(availability)
