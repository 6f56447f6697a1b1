package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * VOD is short for 'Video on Demand'.
 * VOD episodes are one of the basic element of VOD, like VOD movies and VOD series.
 */
data class VodEpisode(
    /**
     * Age recommendation rating of this VOD episode.
     */
    @SerializedName("age_rating") val ageRating: String?,
    /**
     * Category of this VOD episode.
     */
    @SerializedName("category") val category: String?,
    /**
     * Credits related to this VOD episode.
     */
    @SerializedName("credits") val credits: VodCredits,
    /**
     * Detailed description of this VOD episode.
     */
    @SerializedName("description") val description: String?,
    /**
     * Price of this VOD episode.
     */
    @SerializedName("display_price") val price: String?,
    /**
     * The specific content type.
     */
    @SerializedName("display_vod_type") val displayVodType: VodType?,
    /**
     * Unique id of this VOD episode.
     */
    @SerializedName("id") val id: String,
    /**
     * Description of the style of the image.
     */
    @SerializedName("image_style") val imageStyle: ImageStyle?,
    /**
     * Poster image token of this VOD episode.
     */
    @SerializedName("image_token") val imageToken: String?,
    /**
     * The episode number of this VOD episode within the season.
     */
    @SerializedName("number") val episodeNumber: Int?,
    /**
     * Original title of this VOD episode.
     */
    @SerializedName("original_title") val originalTitle: String?,
    /**
     * True if this VOD episode is a preview.
     */
    @SerializedName("preview") val preview: Boolean,
    /**
     * Date of the premiere of this VOD episode.
     */
    @SerializedName("release_date") val releaseDate: String?,
    /**
     * The review of this VOD episode.
     */
    @SerializedName("review_rating") val reviewRating: Float?,
    /**
     * Ribbon information.
     */
    @SerializedName("ribbon") val ribbon: String?,
    /**
     * Runtime of this VOD episode in minutes.
     */
    @SerializedName("runtime") val runtimeInMinutes: Int,
    /**
     * Subtitle of this VOD episode.
     */
    @SerializedName("subtitle") val subtitle: String?,
    /**
     * A list of supported terms catalogs.
     */
    @SerializedName("terms_catalog") val termsCatalogs: List<TermsCatalog>?,
    /**
     * Title of this VOD episode.
     */
    @SerializedName("title") val title: String?,
    /**
     * The general type of this VOD episode.
     */
    @SerializedName("type") val type: String?,
    /**
     * Details information about audio languages.
     */
    @SerializedName("video_audio_languages") val audioLanguages: List<String>?,
    /**
     * Details information about subtitle languages.
     */
    @SerializedName("video_caption_languages") val subtitleLanguages: List<String>?,
    /**
     * ID of the Season, the episode belongs to.
     */
    @SerializedName("season_id") val seasonId: String,
    /**
     * ID of the Series, the season belongs to.
     */
    @SerializedName("series_id") val seriesId: String,
    /**
     * Optional brand of this VOD episode.
     */
    @SerializedName("brand") val brand: VodBrand?,
    /**
     * The year of this VOD episode.
     */
    @SerializedName("year") val year: Int?,
    /**
     * The genres this VOD episode has been affiliated with.
     */
    @SerializedName("genres") val genres: List<String>?,
    /**
     * The season number
     */
    @SerializedName("season_number") val seasonNumber: Int?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ageRating)
        out.writeString(category)
        out.writeParcelable(credits, flags)
        out.writeString(description)
        out.writeString(price)
        if (displayVodType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(displayVodType.name)
        }
        out.writeString(id)
        if (imageStyle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(imageStyle.name)
        }
        out.writeString(imageToken)
        if (episodeNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(episodeNumber)
        }
        out.writeString(originalTitle)
        out.writeInt(if (preview) 1 else 0)
        out.writeString(releaseDate)
        if (reviewRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(reviewRating)
        }
        out.writeString(ribbon)
        out.writeInt(runtimeInMinutes)
        out.writeString(subtitle)
        if (termsCatalogs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(termsCatalogs.size)
            termsCatalogs.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(title)
        out.writeString(type)
        out.writeStringList(audioLanguages)
        out.writeStringList(subtitleLanguages)
        out.writeString(seasonId)
        out.writeString(seriesId)
        if (brand == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            brand.writeToParcel(out, flags)
        }
        if (year == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(year)
        }
        out.writeStringList(genres)
        if (seasonNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(seasonNumber)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<VodEpisode> {
            override fun createFromParcel(parcel: Parcel): VodEpisode {
                val ageRating = parcel.readString()
                val category = parcel.readString()
                val credits = parcel.readParcelable<VodCredits>(VodEpisode::class.java.classLoader)!!
                val description = parcel.readString()
                val price = parcel.readString()
                val displayVodType = if (parcel.readInt() == 0) null else VodType.valueOf(parcel.readString()!!)
                val id = parcel.readString()!!
                val imageStyle = if (parcel.readInt() == 0) null else ImageStyle.valueOf(parcel.readString()!!)
                val imageToken = parcel.readString()
                val episodeNumber = if (parcel.readInt() == 0) null else parcel.readInt()
                val originalTitle = parcel.readString()
                val preview = parcel.readInt() != 0
                val releaseDate = parcel.readString()
                val reviewRating = if (parcel.readInt() == 0) null else parcel.readFloat()
                val ribbon = parcel.readString()
                val runtimeInMinutes = parcel.readInt()
                val subtitle = parcel.readString()
                val termsCatalogs = if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    ArrayList<TermsCatalog>(count).apply {
                        for (iteration in 0 until count) {
                            add(parcelableCreator<TermsCatalog>().createFromParcel(parcel))
                        }
                    }
                }
                val title = parcel.readString()
                val type = parcel.readString()
                val audioLanguages = parcel.createStringArrayList()
                val subtitleLanguages = parcel.createStringArrayList()
                val seasonId = parcel.readString()!!
                val seriesId = parcel.readString()!!
                val brand = if (parcel.readInt() == 0) null else parcelableCreator<VodBrand>().createFromParcel(parcel)
                val year = if (parcel.readInt() == 0) null else parcel.readInt()
                val genres = parcel.createStringArrayList()
                val seasonNumber = if (parcel.readInt() == 0) null else parcel.readInt()
                return VodEpisode(ageRating, category, credits, description, price, displayVodType, id, imageStyle,
                        imageToken, episodeNumber, originalTitle, preview, releaseDate, reviewRating, ribbon,
                        runtimeInMinutes, subtitle, termsCatalogs, title, type, audioLanguages, subtitleLanguages, seasonId, seriesId,
                        brand, year, genres, seasonNumber)
            }

            override fun newArray(size: Int) = arrayOfNulls<VodEpisode>(size)
        }
    }
}
