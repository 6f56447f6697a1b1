/*
 * Carries an EPG time window, a reset flag and a JSON string between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same order: two longs, an int, then
 * a string.
 */
package com.lanvonex.core.service.response

import android.os.Parcel
import android.os.Parcelable

data class EpgDataContainer(
        val start: Long,
        val end: Long,
        val isReset: Boolean,
        val powerGuideJsonString: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(start)
        out.writeLong(end)
        // The boolean travels as an int, and createFromParcel treats any nonzero value as true.
        out.writeInt(if (isReset) 1 else 0)
        out.writeString(powerGuideJsonString)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EpgDataContainer> = object : Parcelable.Creator<EpgDataContainer> {
            override fun createFromParcel(info: Parcel): EpgDataContainer {
                // The !! throws if the parcel held a null string.
                return EpgDataContainer(
                        info.readLong(),
                        info.readLong(),
                        info.readInt() != 0,
                        info.readString()!!)
            }

            override fun newArray(size: Int): Array<EpgDataContainer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
