/*
 * Holds a VOD item's overview, description, audio and subtitle languages and video qualities, and
 * makes them Parcelable as five nullable strings.
 */
package com.lanvonex.core.component.hub.vod

import android.os.Parcel
import android.os.Parcelable

data class Overview(
    val overview: String?,
    val description: String?,
    val audioLanguages: String?,
    val subtitleLanguages: String?,
    val videoQualities: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.overview)
        out.writeString(this.description)
        out.writeString(this.audioLanguages)
        out.writeString(this.subtitleLanguages)
        // videoQualities is written last even when it is null, so every parcel carries five string
        // entries.
        out.writeString(this.videoQualities)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Overview> = object : Parcelable.Creator<Overview> {
            override fun createFromParcel(parcel: Parcel): Overview {
                // Reads back in the exact order writeToParcel writes, passing all five
                // positionally; any mismatch in order would hand one field's text to another.
                return Overview(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Overview?> {
                return arrayOfNulls(size)
            }
        }
    }
}
