package com.lanvonex.network_util.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A zapi answer that carries nothing but the "success" flag, e.g. of a password reset or a subscription.
 */
open class ZapiSuccessResponse : ZapiResponse {

    constructor() : super()

    protected constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZapiSuccessResponse> = object : Parcelable.Creator<ZapiSuccessResponse> {
            override fun createFromParcel(`in`: Parcel): ZapiSuccessResponse {
                return ZapiSuccessResponse(`in`)
            }

            override fun newArray(size: Int): Array<ZapiSuccessResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
