package com.lanvonex.network_util.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Base of the zapi JSON answers: the "success" flag of the body, the error of a failed call and,
 * on request, the raw JSON of the answer.
 */
open class ZapiResponse : Parcelable {

    @SerializedName("success")
    private var success: Boolean = false

    /** The error of a failed call; not part of the JSON body. */
    @Transient
    var error: ZapiErrorResponse? = null

    /** The raw JSON the response was parsed from, when the caller asked to keep it. */
    @Transient
    var json: String? = null

    val isSuccess: Boolean
        get() = success

    constructor()

    protected constructor(parcel: Parcel) {
        success = parcel.readByte().toInt() != 0
        error = if (parcel.readInt() == 0) null else ZapiErrorResponse.CREATOR.createFromParcel(parcel)
        json = parcel.readString()
    }

    fun setSuccess(success: Boolean) {
        this.success = success
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (success) 1 else 0)
        val error = error
        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            error.writeToParcel(dest, flags)
        }
        dest.writeString(json)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZapiResponse> = object : Parcelable.Creator<ZapiResponse> {
            override fun createFromParcel(`in`: Parcel): ZapiResponse {
                return ZapiResponse(`in`)
            }

            override fun newArray(size: Int): Array<ZapiResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
