/*
 * Carries the metadata of one ad-financed on-demand video, filled by Gson from a ZAPI response and
 * passed between Android components as a Parcelable. The base class's state travels with it. The
 * parcel constructor and writeToParcel each handle the superclass part first, then the own fields
 * in one fixed order. The two sequences must stay identical, or fields are read into the wrong
 * slots.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.network_util.response.ZapiResponse

/**
 * AVOD is short for 'Advertising-based Video on Demand': a free video, financed by ads,
 * addressed by its [token].
 */
class AvodVideo : ZapiResponse, Parcelable {

    @SerializedName("token")
    val token: String

    @SerializedName("title")
    val title: String

    @SerializedName("subtitle")
    val subtitle: String?

    @SerializedName("description")
    val description: String?

    @SerializedName("image_token")
    val imageToken: String?

    @SerializedName("brand_title")
    val brandTitle: String?

    @SerializedName("brand_logo_token")
    val brandLogoToken: String?

    /** Length of the video in seconds. */
    @SerializedName("duration")
    val durationInSec: Long

    @SerializedName("year")
    val year: Int

    @SerializedName("countries")
    val countries: String?

    @SerializedName("categories")
    val categories: List<String>

    @SerializedName("genres")
    val genres: List<String>

    @SerializedName("credits")
    val credits: CreditsInfo?

    /** An empty video, the values of which Gson replaces with those of the response. */
    constructor() : super() {
        // Non-null fields start as empty values, so they stay non-null when the JSON omits them.
        // An absent duration or year reads as 0.
        token = ""
        title = ""
        subtitle = null
        description = null
        imageToken = null
        brandTitle = null
        brandLogoToken = null
        durationInSec = 0L
        year = 0
        countries = null
        categories = emptyList()
        genres = emptyList()
        credits = null
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // orEmpty turns a null string read from the parcel into an empty one, keeping token and
        // title non-null.
        token = parcel.readString().orEmpty()
        title = parcel.readString().orEmpty()
        subtitle = parcel.readString()
        description = parcel.readString()
        imageToken = parcel.readString()
        brandTitle = parcel.readString()
        brandLogoToken = parcel.readString()
        durationInSec = parcel.readLong()
        year = parcel.readInt()
        countries = parcel.readString()
        // orEmpty keeps the lists non-null if the parcel holds a null list.
        categories = parcel.createStringArrayList().orEmpty()
        genres = parcel.createStringArrayList().orEmpty()
        // Credits go through Java serialization. as? gives null both for a null entry and for an
        // object of another type.
        credits = parcel.readSerializable() as? CreditsInfo
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(token)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
        dest.writeString(imageToken)
        dest.writeString(brandTitle)
        dest.writeString(brandLogoToken)
        dest.writeLong(durationInSec)
        dest.writeInt(year)
        dest.writeString(countries)
        dest.writeStringList(categories)
        dest.writeStringList(genres)
        dest.writeSerializable(credits)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvodVideo> {
            override fun createFromParcel(parcel: Parcel) = AvodVideo(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AvodVideo>(size)
        }
    }
}
