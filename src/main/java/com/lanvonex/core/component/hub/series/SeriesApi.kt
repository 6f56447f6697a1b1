package com.lanvonex.core.component.hub.series

/**
 * The series a series screen shows: its id, the channel it airs on and whether only its recordings are listed.
 */
data class SeriesApi(
    val seriesId: Int,
    val cid: String,
    val showOnlyRecordings: Boolean
)
