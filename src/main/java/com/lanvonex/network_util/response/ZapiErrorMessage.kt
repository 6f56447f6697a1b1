/*
 * Parcelable holder for a single login string that Gson fills from the "login" key; the parcel
 * carries only that string.
 */
package com.lanvonex.network_util.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ZapiErrorMessage : Parcelable {
    /**
     * The login.
     */
    @SerializedName("login")
    val login: String

    /**
     * Instantiates a new Zapi error message.
     *
     * @param login the login
     */
    constructor(login: String) {
        this.login = login
    }

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only login, the one value createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(login)
    }

    companion object {
        /**
         * The constant CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ZapiErrorMessage> = object : Parcelable.Creator<ZapiErrorMessage> {
            override fun createFromParcel(`in`: Parcel): ZapiErrorMessage {
                // The !! throws NullPointerException if the parcel holds a null string here.
                return ZapiErrorMessage(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<ZapiErrorMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
