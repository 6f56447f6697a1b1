/*
 * Holds a VOD movie as Gson reads it from the API and makes it Parcelable by hand. writeToParcel
 * and CREATOR.createFromParcel must write and read the fields in exactly the same order, with
 * matching calls, because a parcel carries no field names. releaseDateTime parses the release date
 * string again on each access.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * VOD is short for 'Video on Demand'.
 * VOD movies are one of the basic elements of VOD, like VOD series and VOD episodes.
 */
data class VodMovie(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("age_rating")
    val ageRating: String?,
    @SerializedName("genres")
    val genres: List<String>?,
    @SerializedName("year")
    val year: Int?,
    /** Runtime of this movie in minutes. */
    @SerializedName("runtime")
    val runtimeInMinutes: Long,
    @SerializedName("image_token")
    val imageToken: String?,
    @SerializedName("image_style")
    val imageStyle: ImageStyle?,
    @SerializedName("ribbon")
    val ribbon: String?,
    @SerializedName("trailer_token")
    val trailerToken: String?,
    /** Date of the premiere, formatted as yyyy-MM-dd. */
    @SerializedName("release_date")
    val releaseDate: String?,
    @SerializedName("credits")
    val credits: VodCredits?,
    @SerializedName("brand")
    val brand: VodBrand?,
    @SerializedName("terms_catalog")
    val termsCatalog: List<TermsCatalog>?,
    @SerializedName("video_audio_languages")
    val audioLanguages: List<String>?,
    @SerializedName("video_caption_languages")
    val subtitleLanguages: List<String>?,
    @SerializedName("review_rating")
    val reviewRating: Float?,
    @SerializedName("qualities")
    val qualities: List<String>?,
    @SerializedName("display_price")
    val displayPrice: String?,
    /** True if this movie is a preview. */
    @SerializedName("preview")
    val preview: Boolean
) : Parcelable {

    /** [releaseDate] as a date, or null when it is missing or malformed. */
    val releaseDateTime: DateTime?
        get() = releaseDate?.let { runCatching { DateTime.parse(it, RELEASE_DATE_FORMAT) }.getOrNull() }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(description)
        out.writeString(ageRating)
        // writeStringList writes a length of -1 for null, so createStringArrayList on the read
        // side gives back null rather than an empty list.
        out.writeStringList(genres)
        // writeValue tags the value's kind, which lets a null year survive the round trip; the
        // read side casts it back with as? Int.
        out.writeValue(year)
        out.writeLong(runtimeInMinutes)
        out.writeString(imageToken)
        // Written by constant name and read back with ImageStyle.valueOf, which throws for a name
        // that ImageStyle does not have.
        out.writeString(imageStyle?.name)
        out.writeString(ribbon)
        out.writeString(trailerToken)
        out.writeString(releaseDate)
        // These are nullable parcelables; readParcelable with this class's loader restores them,
        // including null.
        out.writeParcelable(credits, flags)
        out.writeParcelable(brand, flags)
        // A count of -1 marks a null list, and any count of 0 or more marks a list, so an empty
        // list stays distinct from null. For example, two entries write 2 and then two
        // parcelables.
        if (termsCatalog == null) {
            out.writeInt(-1)
        } else {
            out.writeInt(termsCatalog.size)
            termsCatalog.forEach { out.writeParcelable(it, flags) }
        }
        out.writeStringList(audioLanguages)
        out.writeStringList(subtitleLanguages)
        out.writeValue(reviewRating)
        out.writeStringList(qualities)
        out.writeString(displayPrice)
        // The boolean is written as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        out.writeInt(if (preview) 1 else 0)
    }

    companion object {
        /**
         * For example, "2021-03-05" parses to midnight of that day in the default time zone; text
         * that does not fit the pattern makes releaseDateTime null through runCatching.
         */
        private val RELEASE_DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

        @JvmField
        val CREATOR = object : Parcelable.Creator<VodMovie> {
            override fun createFromParcel(parcel: Parcel): VodMovie {
                // This loader is passed to readParcelable so that the nested model classes can be
                // found when the parcel is read.
                val classLoader = VodMovie::class.java.classLoader
                // Each read matches one write in order; a single read out of step shifts every
                // later field.
                return VodMovie(
                    id = parcel.readString()!!,
                    title = parcel.readString(),
                    subtitle = parcel.readString(),
                    description = parcel.readString(),
                    ageRating = parcel.readString(),
                    genres = parcel.createStringArrayList(),
                    year = parcel.readValue(Int::class.java.classLoader) as? Int,
                    runtimeInMinutes = parcel.readLong(),
                    imageToken = parcel.readString(),
                    imageStyle = parcel.readString()?.let { ImageStyle.valueOf(it) },
                    ribbon = parcel.readString(),
                    trailerToken = parcel.readString(),
                    releaseDate = parcel.readString(),
                    credits = parcel.readParcelable(classLoader),
                    brand = parcel.readParcelable(classLoader),
                    termsCatalog = parcel.readInt().takeIf { it >= 0 }?.let { count ->
                        List(count) { parcel.readParcelable<TermsCatalog>(classLoader)!! }
                    },
                    audioLanguages = parcel.createStringArrayList(),
                    subtitleLanguages = parcel.createStringArrayList(),
                    reviewRating = parcel.readValue(Float::class.java.classLoader) as? Float,
                    qualities = parcel.createStringArrayList(),
                    displayPrice = parcel.readString(),
                    preview = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<VodMovie>(size)
        }
    }
}
