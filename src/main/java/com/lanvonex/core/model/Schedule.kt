/*
 * Holds an optional program start time and the ad breaks of a stream, parsed from JSON and carried
 * as a Parcelable.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Schedule(

    @SerializedName("program_start")
    val programStart: Long? = null,

    @SerializedName("ad_breaks")
    val adBreaks: List<StreamAdBreaksInfo> = emptyList()
) : Parcelable {

    /**
     * readValue restores the Long that writeValue stored, including null. The ad breaks are read
     * by readList into a fresh list, which matches the writeList call.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Long,
        mutableListOf<StreamAdBreaksInfo>().also {
            parcel.readList(it, StreamAdBreaksInfo::class.java.classLoader)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(programStart)
        // written with type markers so that readList can read it back
        parcel.writeList(adBreaks)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel) = Schedule(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Schedule>(size)
    }
}
