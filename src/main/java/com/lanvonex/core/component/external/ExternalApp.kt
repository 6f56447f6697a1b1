/*
 * Describes an external app as Gson maps it from the JSON keys named in SerializedName, with every
 * field nullable, and carries it between components as a Parcelable. writeToParcel writes the
 * thirteen strings in declaration order and the Parcel constructor reads them back in that same
 * order, so both lists must change together. ExternalContent embeds it by calling writeToParcel
 * and CREATOR directly.
 */
package com.lanvonex.core.component.external

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys (appPackage comes from "app_reference",
 * teaserImageTokenWide from "sixteen_by_nine_logo_token"), so renaming a property is safe for
 * parsing but editing an annotation value is not.
 */
data class ExternalApp(
    @SerializedName("scheme")
    val scheme: String?,
    @SerializedName("host")
    val host: String?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("call_to_action")
    val callToAction: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("shop_url")
    val shopUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("app_reference")
    val appPackage: String?,
    @SerializedName("sixteen_by_nine_logo_token")
    val teaserImageTokenWide: String?,
    @SerializedName("promotional_banner_token")
    val promoImageTokenWide: String?,
    @SerializedName("square_promotional_banner_token")
    val promoImageTokenSquare: String?,
    @SerializedName("brand_logo_token")
    val brandLogoToken: String?
) : Parcelable {
    /**
     * readString returns null where writeString wrote null, so each nullable field round-trips
     * without a separate presence flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheme)
        parcel.writeString(host)
        parcel.writeString(path)
        parcel.writeString(callToAction)
        parcel.writeString(description)
        parcel.writeString(shopUrl)
        parcel.writeString(title)
        parcel.writeString(id)
        parcel.writeString(appPackage)
        parcel.writeString(teaserImageTokenWide)
        parcel.writeString(promoImageTokenWide)
        parcel.writeString(promoImageTokenSquare)
        parcel.writeString(brandLogoToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Besides Android's lookup, ExternalContent calls this CREATOR directly when reading its
         * nested app.
         */
        @JvmField val CREATOR: Parcelable.Creator<ExternalApp> = object : Parcelable.Creator<ExternalApp> {
            override fun createFromParcel(parcel: Parcel): ExternalApp {
                return ExternalApp(parcel)
            }

            override fun newArray(size: Int): Array<ExternalApp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
