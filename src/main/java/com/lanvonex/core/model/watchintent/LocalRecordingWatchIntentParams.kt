/*
 * Carries the inputs for a local recording intent across a Parcel: the recording, an optional
 * tracking object and the start position, which defaults to -1. writeToParcel and CREATOR must
 * handle the fields in the same order: recording, tracking object, then a long.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.tracking.Tracking

data class LocalRecordingWatchIntentParams(
    val offlineLocalRecording: OfflineLocalRecording,
    override val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long = -1
) : WatchIntentParams(trackingObject) {

    /**
     * The recording is written inline by its own writeToParcel with no class header, so it has to
     * be read back through OfflineLocalRecording.CREATOR rather than readParcelable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        offlineLocalRecording.writeToParcel(out, flags)
        out.writeParcelable(trackingObject, flags)
        out.writeLong(startPositionAfterPadding)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalRecordingWatchIntentParams> {
            override fun createFromParcel(parcel: Parcel): LocalRecordingWatchIntentParams {
                return LocalRecordingWatchIntentParams(
                    OfflineLocalRecording.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<Tracking.TrackingObject>(LocalRecordingWatchIntentParams::class.java.classLoader),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<LocalRecordingWatchIntentParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
