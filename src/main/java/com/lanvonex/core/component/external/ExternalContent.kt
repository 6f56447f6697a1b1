/*
 * Describes a piece of external content, parsed by Gson and parceled by hand. Strings rely on
 * writeString's own null handling, but the nullable app, longs and list each get a 0/1 presence
 * int first, because readLong and readInt cannot yield null. The nested ExternalApp is written
 * inline through its own writeToParcel, not writeParcelable, so no class name goes into the parcel
 * and reading calls ExternalApp.CREATOR directly. The constructor must read exactly what
 * writeToParcel writes, in the same order.
 */
package com.lanvonex.core.component.external

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExternalContent(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("external_app")
    val externalApp: ExternalApp?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("image_token")
    val imageToken: String?,
    @SerializedName("published_until")
    val publishedUntil: Long?,
    @SerializedName("published_from")
    val publishedFrom: Long?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("connected_broadcast_ids")
    val connectedBroadcastIds: List<Int>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.run {
            // A non-zero flag means the ExternalApp written inline by writeToParcel follows
            // immediately.
            if (readInt() != 0) ExternalApp.CREATOR.createFromParcel(this) else null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.run {
            // Same flag-then-value scheme; a null publishedUntil writes only 0, so no long is read
            // here.
            if (readInt() != 0) readLong() else null
        },
        parcel.run {
            if (readInt() != 0) readLong() else null
        },
        parcel.readString(),
        parcel.run {
            // The list is encoded as flag, size, then each int: [7, 9] becomes 1, 2, 7, 9, while
            // an empty list becomes 1, 0 and stays distinct from null, which is just 0.
            if (readInt() != 0) {
                val size = readInt()
                val broadcastIds = ArrayList<Int>(size)
                for (i in 0 until size) {
                    broadcastIds.add(readInt())
                }
                broadcastIds
            } else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)

        // The flag written here is what the constructor checks before calling ExternalApp.CREATOR.
        if (externalApp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            externalApp.writeToParcel(parcel, flags)
        }

        parcel.writeString(id)
        parcel.writeString(imageToken)

        // publishedUntil goes before publishedFrom, matching the constructor's read order;
        // swapping them would silently exchange the two values.
        if (publishedUntil == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(publishedUntil)
        }

        if (publishedFrom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(publishedFrom)
        }

        parcel.writeString(path)

        if (connectedBroadcastIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size must precede the elements so the reader knows how many ints to consume.
            parcel.writeInt(connectedBroadcastIds.size)
            connectedBroadcastIds.forEach {
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ExternalContent> = object : Parcelable.Creator<ExternalContent> {
            override fun createFromParcel(parcel: Parcel): ExternalContent {
                return ExternalContent(parcel)
            }

            override fun newArray(size: Int): Array<ExternalContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
