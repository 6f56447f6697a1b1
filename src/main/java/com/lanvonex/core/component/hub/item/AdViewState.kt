/*
 * Wraps an ad response as a hub item whose id is the response's ad unit id; only the response is
 * parcelled, and reading rebuilds the id through the constructor.
 */
package com.lanvonex.core.component.hub.item

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.service.response.AdResponse

data class AdViewState(
    val adResponse: AdResponse
) : HubItemViewState(adResponse.adUnitId) {

    /**
     * Taken from adResponse once at construction; id returns this value.
     */
    private val adUnitId: String =  adResponse.adUnitId

    override val id: String
        get() = adUnitId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(adResponse, flags)
    }

    companion object CREATOR : Parcelable.Creator<AdViewState> {
        override fun createFromParcel(parcel: Parcel): AdViewState {
            // The nested response is read with this class's class loader so its type can be
            // resolved.
            return AdViewState(
                parcel.readParcelable(AdViewState::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AdViewState?> {
            return arrayOfNulls(size)
        }
    }
}
