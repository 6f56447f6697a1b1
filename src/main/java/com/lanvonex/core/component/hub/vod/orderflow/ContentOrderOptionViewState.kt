/*
 * Holds one priced order choice for a piece of content and flattens it to and from a Parcel field
 * by field, so the write order in writeToParcel and the read order in createFromParcel must stay
 * identical.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.VodQuality

data class ContentOrderOptionViewState(
    val contentOrderPrice: String,
    val ordered: Boolean,
    val buyEpisode: Boolean,
    val quality: VodQuality
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(contentOrderPrice)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (ordered) 1 else 0)
        writeInt(if (buyEpisode) 1 else 0)
        writeString(quality.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ContentOrderOptionViewState> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ContentOrderOptionViewState(
                readString(),
                readInt() != 0,
                readInt() != 0,
                VodQuality.valueOf(readString())
            )
        }

        override fun newArray(size: Int): Array<ContentOrderOptionViewState?> = arrayOfNulls(size)
    }
}
