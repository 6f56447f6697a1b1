/*
 * Maps each JSON sort key to a comparator over offline local recordings, so a sort setting parsed
 * by Gson carries its own ordering. Each comparator reads one field of lpvrInfo. A null recording,
 * a null lpvrInfo or a null field sorts before any non-null value.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import java.util.Comparator

@Suppress("EnumEntryName")
enum class SortAttribute(val comparator: Comparator<OfflineLocalRecording>) {
    @SerializedName("title")
    TITLE(Comparator { rec1: OfflineLocalRecording?, rec2: OfflineLocalRecording? -> nullsFirst(String.CASE_INSENSITIVE_ORDER).compare(rec1?.lpvrInfo?.title, rec2?.lpvrInfo?.title) }),

    @SerializedName("start")
    START(Comparator { rec1: OfflineLocalRecording?, rec2: OfflineLocalRecording? -> nullsFirst(naturalOrder<Long>()).compare(rec1?.lpvrInfo?.startMs, rec2?.lpvrInfo?.startMs) }),

    @SerializedName("channel_name")
    CHANNEL_NAME(Comparator { rec1: OfflineLocalRecording?, rec2: OfflineLocalRecording? -> nullsFirst(String.CASE_INSENSITIVE_ORDER).compare(rec1?.lpvrInfo?.channelName, rec2?.lpvrInfo?.channelName) }),

    @SerializedName("expiration")
    EXPIRATION(Comparator { rec1: OfflineLocalRecording?, rec2: OfflineLocalRecording? -> nullsFirst(naturalOrder<String>()).compare(rec1?.lpvrInfo?.expirationIso8601, rec2?.lpvrInfo?.expirationIso8601) })
}
