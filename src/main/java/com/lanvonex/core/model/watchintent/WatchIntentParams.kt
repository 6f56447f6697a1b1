/*
 * Sealed Parcelable base for every kind of playback request. It holds optional tracking data plus
 * two mutable flags that builders set after construction, and it supplies a polymorphic type
 * adapter covering the listed subtypes.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcelable
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.RuntimeTypeAdapterFactory

/**
 * Contains parameters required to start playback.
 */
sealed class WatchIntentParams protected constructor(
    open val trackingObject: Tracking.TrackingObject?
) : Parcelable {
    /**
     * This is mutable and outside the constructor, so builders set it afterwards; the replay use
     * case sets it to true with apply.
     */
    var skipConfirmation: Boolean = false
    var enforceClearStream: Boolean = false

    companion object {
        /**
         * Polymorphic adapter over the subtypes. A subtype that is missing from this chain cannot
         * be handled through it, so each new subtype needs a registerSubtype call here.
         */
        fun typeAdapter(): RuntimeTypeAdapterFactory<WatchIntentParams> = RuntimeTypeAdapterFactory.of(WatchIntentParams::class.java)
                .registerSubtype(LiveWatchIntentParams::class.java)
                .registerSubtype(RecordingWatchIntentParams::class.java)
                .registerSubtype(ReplayWatchIntentParams::class.java)
                .registerSubtype(AvodWatchIntentParams::class.java)
                .registerSubtype(VodTrailerWatchIntentParams::class.java)
                .registerSubtype(TimeshiftWatchIntentParams::class.java)
                .registerSubtype(VodMovieWatchIntentParams::class.java)
                .registerSubtype(VodEpisodeWatchIntentParams::class.java)
                .registerSubtype(LpvrTimeshiftWatchIntentParam::class.java)
                .registerSubtype(LocalRecordingWatchIntentParams::class.java)
    }
}
