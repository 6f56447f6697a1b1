/*
 * Holds one catalogue item whose fields Gson fills from the JSON keys named in each
 * SerializedName, and carries it across Android Parcels by hand. writeToParcel emits the fields in
 * a fixed sequence and CREATOR.createFromParcel reads them back in exactly that sequence, so
 * adding, removing or reordering a field means changing both sides together. Nullable nested
 * values and the optional enum are preceded by an int flag, 0 for absent and 1 for present, and
 * the season list is preceded by its size.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * The reader passes values to this constructor positionally, so the parameter order must stay in
 * step with the parcel layout.
 */
data class QuadeFen(
    @SerializedName(value = "age_rating")
    val ageRating: String?,
    @SerializedName(value = "category")
    val category: String?,
    @SerializedName(value = "credits")
    val credits: VodCredits?,
    @SerializedName(value = "description")
    val description: String?,
    @SerializedName(value = "genres")
    val genres: List<String>?,
    @SerializedName(value = "id")
    val id: String,
    @SerializedName(value = "image_style")
    val imageStyle: ImageStyle?,
    @SerializedName(value = "image_token")
    val imageToken: String?,
    @SerializedName(value = "original_title")
    val originalTitle: String?,
    @SerializedName(value = "ribbon")
    val ribbon: String?,
    @SerializedName(value = "release_date")
    val releaseDate: String?,
    @SerializedName(value = "subtitle")
    val subtitle: String?,
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "trailer_token")
    val trailerToken: String?,
    @SerializedName(value = "current_season")
    val currentSeason: PrisaNia?,
    @SerializedName(value = "production_years")
    val productionYears: String?,
    @SerializedName(value = "seasons")
    val seasons: List<VodSeasons>,
    @SerializedName(value = "type")
    val teasableType: TeasableType,
    @SerializedName(value = "brand")
    val brand: VodBrand?
) : Parcelable {

    /**
     * Returns 0, declaring that the written data holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ageRating)
        out.writeString(category)
        // writeParcelable also records the class of credits so readParcelable can find its
        // creator; the other nested objects write only their fields and rely on the reader knowing
        // their type.
        out.writeParcelable(credits, flags)
        out.writeString(description)
        out.writeStringList(genres)
        // id is never null here, and the reader asserts that with !!.
        out.writeString(id)
        // The enum is stored by name and restored with valueOf, which throws if the name no longer
        // matches a constant.
        if (imageStyle == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(imageStyle.name)
        }
        out.writeString(imageToken)
        out.writeString(originalTitle)
        out.writeString(ribbon)
        out.writeString(releaseDate)
        out.writeString(subtitle)
        out.writeString(title)
        out.writeString(trailerToken)
        // The 0 or 1 flag lets the reader decide whether a season record follows before it calls
        // PrisaNia's creator.
        if (currentSeason == null) out.writeInt(0)
        else {
            out.writeInt(1)
            currentSeason.writeToParcel(out, flags)
        }
        out.writeString(productionYears)
        // The size goes first so the reader knows how many records follow; two seasons write 2 and
        // then two season payloads.
        out.writeInt(seasons.size)
        for (seasons in seasons) {
            seasons.writeToParcel(out, flags)
        }
        // teasableType is non-null, so it gets no presence flag.
        out.writeString(teasableType.name)
        if (brand == null) out.writeInt(0)
        else {
            out.writeInt(1)
            brand.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuadeFen> = object : Parcelable.Creator<QuadeFen> {
            override fun createFromParcel(parcel: Parcel): QuadeFen {
                return QuadeFen(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(QuadeFen::class.java.classLoader),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null
                    else ImageStyle.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else PrisaNia.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    arrayListOf<VodSeasons>().apply {
                        // Reads the count written above, then that many season records; a count of
                        // 0 leaves the list empty.
                        repeat(parcel.readInt()) {
                            add(VodSeasons.CREATOR.createFromParcel(parcel))
                        }
                    },
                    TeasableType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null
                    else parcelableCreator<VodBrand>().createFromParcel(parcel)
                )
            }

            // Gives the framework a null-filled array of the requested size.
            override fun newArray(size: Int): Array<QuadeFen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
