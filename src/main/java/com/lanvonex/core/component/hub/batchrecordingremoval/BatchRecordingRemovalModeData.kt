/*
 * Carries a title, selected sub name, channel logo and recording toggle state for batch recording
 * removal across an Android Parcel, writing and reading the four fields in one fixed order.
 */
package com.lanvonex.core.component.hub.batchrecordingremoval

import android.os.Parcel
import android.os.Parcelable

data class BatchRecordingRemovalModeData (
    val title: String? = null,
    val selectedSubName: String,
    val channelLogo: String? = null,
    val recordingToggleStatus: kotlin.Boolean? = null,
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, and turns a null sub name into ""
     * so the non-null property holds.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readValue(kotlin.Boolean::class.java.classLoader) as? kotlin.Boolean
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(selectedSubName)
        parcel.writeString(channelLogo)
        // writeValue keeps a null toggle apart from false, and the constructor casts it back with
        // as?.
        parcel.writeValue(recordingToggleStatus)
    }

    companion object CREATOR: Parcelable.Creator<BatchRecordingRemovalModeData> {
        override fun createFromParcel(parcel: Parcel): BatchRecordingRemovalModeData {
            return BatchRecordingRemovalModeData(parcel)
        }

        override fun newArray(size: Int): Array<BatchRecordingRemovalModeData?> {
            return arrayOfNulls<BatchRecordingRemovalModeData>(size)
        }
    }
}
