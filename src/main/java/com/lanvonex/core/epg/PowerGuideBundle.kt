/*
 * Holds a fetched guide window: time bounds, per-channel programs and raw response JSON.
 */
package com.lanvonex.core.epg

import com.lanvonex.core.model.ChannelProgramList

class PowerGuideBundle(
    val startTime: Long,
    val endTime: Long,
    val channelProgramLists: List<ChannelProgramList>,
    val powerGuideResponseJson: String
)
