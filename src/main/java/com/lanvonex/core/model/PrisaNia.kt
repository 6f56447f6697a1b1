/*
 * Models a catalog item that Gson decodes from JSON, with each property bound to a snake_case key
 * through SerializedName, and makes it Parcelable by hand so it can be passed between Android
 * components. writeToParcel emits the fields in declaration order, and the private Parcel
 * constructor reads them back in exactly that order, so the two must always be changed together.
 * Nullable enums, numbers, nested lists and the brand are preceded by an int presence marker of 1
 * or 0. Strings and string lists rely on Parcel's own null handling, and enums travel as their
 * names.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PrisaNia(
    @SerializedName("display_price")
    val displayPrice: String?,
    @SerializedName("display_vod_type")
    val displayVodType: VodType?,
    @SerializedName("id")
    val id: String,
    @SerializedName("image_style")
    val imageStyle: ImageStyle?,
    @SerializedName("image_token")
    val imageToken: String?,
    @SerializedName("preview")
    val preview: Boolean,
    @SerializedName("ribbon")
    val ribbon: String?,
    @SerializedName("release_date")
    val releaseDate: String?,
    @SerializedName("review_rating")
    val reviewRating: Float?,
    @SerializedName("video_audio_languages")
    val audioLanguages: List<String>?,
    @SerializedName("video_caption_languages")
    val subtitleLanguages: List<String>?,
    @SerializedName("year")
    val year: Int?,
    @SerializedName("type")
    val teasableType: TeasableType,
    @SerializedName("trailer_token")
    val trailerToken: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("terms_catalog")
    val termsCatalog: List<TermsCatalog>?,
    @SerializedName("series_id")
    val seriesId: String?,
    @SerializedName("number")
    val number: Int?,
    @SerializedName("episodes")
    val episodes: List<VodEpisode>?,
    @SerializedName("qualities")
    val qualities: List<String>?,
    @SerializedName("brand")
    val brand: VodBrand?

) : Parcelable {
    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, where each read consumes the
     * next value, so adding, removing or reordering a read shifts every later field. For a
     * nullable field the marker int is read first and the value only when the marker is nonzero,
     * so a marker of 0 yields null without consuming anything more.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it != 0) VodType.valueOf(parcel.readString()!!) else null },
        parcel.readString()!!,
        parcel.readInt().let { if (it != 0) ImageStyle.valueOf(parcel.readString()!!) else null },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readFloat() else null },
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        TeasableType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        // Count followed by the items, each written without a presence marker
        parcel.readInt().let {
            // A marker of 1 with a count of 0 yields an empty list rather than null, while a count
            // of 3 calls the creator three times, each call reading the next TermsCatalog in
            // sequence.
            if (it != 0) MutableList(parcel.readInt()) { parcelableCreator<TermsCatalog>().createFromParcel(parcel) } else null
        },
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let {
            if (it != 0) MutableList(parcel.readInt()) { VodEpisode.CREATOR.createFromParcel(parcel) } else null
        },
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it != 0) parcelableCreator<VodBrand>().createFromParcel(parcel) else null }
    )

    /**
     * Writes each field in the order the Parcel constructor reads it. For example, a reviewRating
     * of 4.5 writes int 1 and then float 4.5, while a null reviewRating writes only int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayPrice)
        displayVodType?.let {
            parcel.writeInt(1)
            parcel.writeString(displayVodType.name)
        } ?: parcel.writeInt(0)
        parcel.writeString(id)
        imageStyle?.let {
            parcel.writeInt(1)
            parcel.writeString(imageStyle.name)
        } ?: parcel.writeInt(0)
        parcel.writeString(imageToken)
        parcel.writeInt(if (preview) 1 else 0)
        parcel.writeString(ribbon)
        parcel.writeString(releaseDate)
        reviewRating?.let {
            parcel.writeInt(1)
            parcel.writeFloat(reviewRating)
        } ?: parcel.writeInt(0)
        parcel.writeStringList(audioLanguages)
        parcel.writeStringList(subtitleLanguages)
        year?.let {
            parcel.writeInt(1)
            parcel.writeInt(year)
        } ?: parcel.writeInt(0)
        // teasableType is non-null, so its name is written with no marker, and the reader passes
        // it straight to valueOf.
        parcel.writeString(teasableType.name)
        parcel.writeString(trailerToken)
        parcel.writeString(title)
        termsCatalog?.let {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many to read before it
            // reaches seriesId.
            parcel.writeInt(termsCatalog.size)
            for (catalog in termsCatalog) {
                catalog.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(seriesId)
        number?.let {
            parcel.writeInt(1)
            parcel.writeInt(number)
        } ?: parcel.writeInt(0)

        episodes?.let {
            parcel.writeInt(1)
            parcel.writeInt(episodes.size)
            for (episode in episodes) {
                episode.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeStringList(qualities)
        brand?.let {
            parcel.writeInt(1)
            brand.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for the creator of a Parcelable class.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrisaNia> {
            override fun createFromParcel(parcel: Parcel) = PrisaNia(parcel)

            override fun newArray(size: Int): Array<PrisaNia?> = arrayOfNulls(size)
        }
    }
}
