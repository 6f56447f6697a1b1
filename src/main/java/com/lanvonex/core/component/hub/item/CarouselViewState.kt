/*
 * Holds a carousel hub item's id, teasable type, page size and description-hiding flag, parcelled
 * as a String, the enum's name, an Int and an Int.
 */
package com.lanvonex.core.component.hub.item

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.TeasableType

data class CarouselViewState(
    override val id: String,
    val teasableType: TeasableType,
    val perPage: Int,
    val hideDescriptionFlag: Boolean,
) : HubItemViewState(id) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The enum travels by name and is rebuilt with valueOf, which throws for a name no
        // TeasableType constant has.
        out.writeString(teasableType.name)
        out.writeInt(perPage)
        // Written as 1 or 0; read back as true for any nonzero value.
        out.writeInt(if (hideDescriptionFlag) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<CarouselViewState> {
        override fun createFromParcel(parcel: Parcel): CarouselViewState {
            return CarouselViewState(
                parcel.readString(),
                TeasableType.valueOf(parcel.readString()),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CarouselViewState?> {
            return arrayOfNulls(size)
        }
    }
}
