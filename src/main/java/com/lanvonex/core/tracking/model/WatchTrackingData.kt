/*
 * Parcelable record of which user interaction led to watching, with an optional teaser collection
 * id and teaser index. The companion object is also the Parcelable CREATOR and holds preset
 * instances whose teaser fields are null; each getter returns its shared preset. writeToParcel and
 * the Parcel constructor must keep the same field order: the interaction's value string, then the
 * collection id, then the index as a boxed value.
 */
package com.lanvonex.core.tracking.model

import android.os.Parcel
import android.os.Parcelable
import app.analytics.events.StreamRequestEvent.UserInteraction

data class WatchTrackingData(
    val userInteraction: UserInteraction,
    val teaserCollectionId: String?,
    val teaserIndex: Int?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WatchTrackingData> {
        /**
         * Each preset pairs a constant name with the interaction stored in it, so check the
         * interaction rather than the name. Because every property is a val, sharing one instance
         * across callers is harmless.
         */
        private val PLAY = WatchTrackingData(UserInteraction.DefaultInteraction, null, null)
        private val PAUSE = WatchTrackingData(UserInteraction.DeeplinkInteraction, null, null)
        private val SEEK = WatchTrackingData(UserInteraction.SwipeRightInteraction, null, null)
        private val STOP = WatchTrackingData(UserInteraction.SwipeLeftInteraction, null, null)
        private val REWIND = WatchTrackingData(UserInteraction.RemoteCastInteraction, null, null)
        private val FAST_FORWARD = WatchTrackingData(UserInteraction.ZappingUpInteraction, null, null)
        private val RECORD = WatchTrackingData(UserInteraction.ZappingDownInteraction, null, null)
        private val VOD_START = WatchTrackingData(UserInteraction.PreviousChannelInteraction, null, null)
        private val CHANNEL_ZAP = WatchTrackingData(UserInteraction.AppStartInteraction, null, null)
        private val LIVE_TV = WatchTrackingData(UserInteraction.NumberKeysInteraction, null, null)
        private val VOICE_COMMAND_TV = WatchTrackingData(UserInteraction.VoiceCommandInteraction, null, null)
        private val RECORDING_REMOVED = WatchTrackingData(UserInteraction.RecordingRemovedInteraction, null, null)

        fun getPlay(): WatchTrackingData = PLAY

        fun getPause(): WatchTrackingData = PAUSE

        fun getSeek(): WatchTrackingData = SEEK

        fun getStop(): WatchTrackingData = STOP

        fun getRewind(): WatchTrackingData = REWIND

        fun getFastForward(): WatchTrackingData = FAST_FORWARD

        fun getRecord(): WatchTrackingData = RECORD

        fun getVodStart(): WatchTrackingData = VOD_START

        fun getChannelZap(): WatchTrackingData = CHANNEL_ZAP

        fun getLiveTv(): WatchTrackingData = LIVE_TV

        /**
         * Delegates to the secondary constructor, which reads the fields in the order
         * writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = WatchTrackingData(parcel)

        override fun newArray(size: Int): Array<WatchTrackingData?> = arrayOfNulls(size)
    }

    /**
     * readValue gives back null when null was written, and as? Int keeps that null instead of
     * throwing.
     */
    constructor(parcel: Parcel) : this(
        UserInteraction.fromValue(parcel.readString()),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The interaction is stored by its value string, which fromValue maps back on read.
        parcel.writeString(userInteraction.value)
        parcel.writeString(teaserCollectionId)
        // writeValue is used rather than writeInt so that a null index survives the round trip.
        parcel.writeValue(teaserIndex)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
}
