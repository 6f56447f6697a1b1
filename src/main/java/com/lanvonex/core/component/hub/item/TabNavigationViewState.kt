/*
 * Holds a tab navigation hub item's id and teasable type, parcelled as two Strings with the enum
 * sent by its name.
 */
package com.lanvonex.core.component.hub.item

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.TeasableType

data class TabNavigationViewState (
    override val id: String,
    val teasableType: TeasableType
) : HubItemViewState(id) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(teasableType.name)
    }

    companion object CREATOR : Parcelable.Creator<TabNavigationViewState> {
        override fun createFromParcel(parcel: Parcel): TabNavigationViewState {
            // valueOf rebuilds the enum from the stored name and throws IllegalArgumentException
            // for a name no TeasableType constant has.
            return TabNavigationViewState(parcel.readString(), TeasableType.valueOf(parcel.readString()))
        }

        override fun newArray(size: Int): Array<TabNavigationViewState?> {
            return arrayOfNulls(size)
        }
    }
}
