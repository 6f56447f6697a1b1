package com.lanvonex.core.epg

import com.google.gson.annotations.SerializedName

/**
 * Data class to store a single cache entry. A entry consists of two [Long] values. [start] is the
 * time since the unix epoch in milliseconds of the first program in this cache entry. [end] is the
 * time since the unix epoch in milliseconds of the last program in this cache entry.
 */
data class CacheEntry(
    @SerializedName("start") val start: Long,
    @SerializedName("end") val end: Long
)
