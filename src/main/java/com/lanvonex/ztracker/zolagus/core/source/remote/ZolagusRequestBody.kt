/*
 * Wire format of an event upload: the event list is serialized under events, next to a version
 * number under v.
 */
package com.lanvonex.ztracker.zolagus.core.source.remote

import com.lanvonex.ztracker.zolagus.core.ZolagusEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZolagusRequestBody(
    @SerialName("v")
    val version: Int,
    @SerialName("events")
    val eventList: List<ZolagusEvent>
)
