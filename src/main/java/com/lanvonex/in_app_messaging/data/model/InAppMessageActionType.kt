/*
 * Describes where an in-app message's action leads, as a sealed set of variants that can be
 * written to and read from Android Parcels. Each data class variant writes its nullable fields in
 * a fixed order in writeToParcel, and its CREATOR reads them back in that same order, so the two
 * must always change together. Nullable numbers are written as a 0/1 presence int, followed by the
 * value only when it is present. Parameterless variants are singletons that write and read one
 * placeholder int, and reading them back yields the same instance.
 */
package com.lanvonex.in_app_messaging.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The bytes each variant writes carry no tag naming the variant, so a reader must already know
 * which subclass's CREATOR to use. Being sealed lets a when over this type be checked for
 * exhaustiveness.
 */
sealed class InAppMessageActionType : Parcelable {

    data class Shop(val shopContext: String?) : InAppMessageActionType() {
        /**
         * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on Shop, which is
         * the field the Android Parcelable machinery looks up; every data class variant below
         * follows the same pattern.
         */
        companion object CREATOR : Parcelable.Creator<Shop> {
            override fun createFromParcel(parcel: Parcel): Shop {
                // readString gives back null when null was written, so a null shopContext
                // round-trips as null.
                return Shop(parcel.readString())
            }

            override fun newArray(size: Int): Array<Shop?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(shopContext)
        }

        /**
         * Zero means the written data holds no file descriptors; every variant returns the same.
         */
        override fun describeContents(): Int = 0
    }

    data class Page(val pageId: String?) : InAppMessageActionType() {
        companion object CREATOR : Parcelable.Creator<Page> {
            override fun createFromParcel(parcel: Parcel): Page {
                return Page(parcel.readString())
            }

            override fun newArray(size: Int): Array<Page?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(pageId)
        }

        override fun describeContents(): Int = 0
    }

    data class TeaserCollection(val collectionId: String?) : InAppMessageActionType() {
        companion object CREATOR : Parcelable.Creator<TeaserCollection> {
            override fun createFromParcel(parcel: Parcel): TeaserCollection {
                return TeaserCollection(parcel.readString())
            }

            override fun newArray(size: Int): Array<TeaserCollection?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(collectionId)
        }

        override fun describeContents(): Int = 0
    }

    data class TvChannel(val channelId: String?) : InAppMessageActionType() {
        companion object CREATOR : Parcelable.Creator<TvChannel> {
            override fun createFromParcel(parcel: Parcel): TvChannel {
                return TvChannel(parcel.readString())
            }

            override fun newArray(size: Int): Array<TvChannel?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(channelId)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Unlike TvSeries, the string here comes before the numeric presence flag, so the two layouts
     * are not interchangeable.
     */
    data class TvBroadcast(val channelId: String?, val broadcastId: Long?) : InAppMessageActionType() {
        companion object CREATOR : Parcelable.Creator<TvBroadcast> {
            override fun createFromParcel(parcel: Parcel): TvBroadcast {
                // Reads the channel string, then the presence flag, and calls readLong only for a
                // nonzero flag. Example: ("abc", 42) is written as "abc", int 1, long 42 and reads
                // back as ("abc", 42). ("abc", null) is written as "abc", int 0, and reading stops
                // before any long.
                return TvBroadcast(parcel.readString(), parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() })
            }

            override fun newArray(size: Int): Array<TvBroadcast?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(channelId)
            // The flag is kept apart from the value, so a broadcastId of 0 is written as flag 1
            // then long 0 and comes back as 0 rather than null.
            out.writeInt(broadcastId.notNull())
            // Writes the long only when present, which matches the reader skipping readLong after
            // a 0 flag.
            broadcastId?.let(out::writeLong)
        }

        override fun describeContents(): Int = 0

        /**
         * Gives the presence flag for the parcel layout, 0 for null and 1 otherwise. It is private
         * to this class, so TvSeries declares its own.
         */
        private fun Any?.notNull() = if (this == null) 0 else 1
    }

    /**
     * The layout is the presence int, then seriesId as an int if present, then the channelId
     * string.
     */
    data class TvSeries(val seriesId: Int?, val channelId: String?) : InAppMessageActionType() {
        companion object CREATOR : Parcelable.Creator<TvSeries> {
            override fun createFromParcel(parcel: Parcel): TvSeries {
                // The flag has to be read first because it decides whether an int follows. Kotlin
                // evaluates arguments left to right, so reordering them would read the string from
                // the wrong position. Example: seriesId 7 with channel "x" is written as 1, 7,
                // "x".
                return TvSeries(parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }, parcel.readString())
            }

            override fun newArray(size: Int): Array<TvSeries?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(seriesId.notNull())
            // For a null seriesId nothing is written here, so the string comes right after the
            // flag.
            seriesId?.let(out::writeInt)
            out.writeString(channelId)
        }

        override fun describeContents(): Int = 0

        private fun Any?.notNull() = if (this == null) 0 else 1
    }

    data class VodMovie(val movieId: String?) : InAppMessageActionType() {
        companion object CREATOR : Parcelable.Creator<VodMovie> {
            override fun createFromParcel(parcel: Parcel): VodMovie {
                return VodMovie(parcel.readString())
            }

            override fun newArray(size: Int): Array<VodMovie?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(movieId)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Both strings are written and read in declaration order, seriesId then seasonId. Swapping the
     * order on only one side would swap the values without any error.
     */
    data class QuadeFen(val seriesId: String?, val seasonId: String?) : InAppMessageActionType() {
        companion object CREATOR : Parcelable.Creator<QuadeFen> {
            override fun createFromParcel(parcel: Parcel): QuadeFen {
                return QuadeFen(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<QuadeFen?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(seriesId)
            out.writeString(seasonId)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Three nullable strings in the order seriesId, seasonId, episodeId; any of them may be null.
     */
    data class VodEpisode(val seriesId: String?, val seasonId: String?, val episodeId: String?) :
        InAppMessageActionType() {
        companion object CREATOR : Parcelable.Creator<VodEpisode> {
            override fun createFromParcel(parcel: Parcel): VodEpisode {
                return VodEpisode(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<VodEpisode?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(seriesId)
            out.writeString(seasonId)
            out.writeString(episodeId)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * The url is stored as given; nothing here checks its form.
     */
    data class ExternalWebsite(val url: String?) : InAppMessageActionType() {
        companion object CREATOR : Parcelable.Creator<ExternalWebsite> {
            override fun createFromParcel(parcel: Parcel): ExternalWebsite {
                return ExternalWebsite(parcel.readString())
            }

            override fun newArray(size: Int): Array<ExternalWebsite?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
        }

        override fun describeContents(): Int = 0
    }

    data class ExternalApp(val shopUrl: String?) : InAppMessageActionType() {
        companion object CREATOR : Parcelable.Creator<ExternalApp> {
            override fun createFromParcel(parcel: Parcel): ExternalApp {
                return ExternalApp(parcel.readString())
            }

            override fun newArray(size: Int): Array<ExternalApp?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(shopUrl)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * A singleton with no data. Because it is an object, comparing against MessageTopics is a
     * reference check.
     */
    object MessageTopics : InAppMessageActionType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageTopics> {
            override fun createFromParcel(parcel: Parcel): MessageTopics {
                // Consumes the placeholder int written by writeToParcel so the parcel position
                // moves past this value; the value itself is ignored.
                parcel.readInt()
                // Returns the existing instance, so no new object is made when reading.
                return MessageTopics
            }

            override fun newArray(size: Int): Array<MessageTopics?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes one placeholder int, which createFromParcel must read back to keep the reader
            // and writer in step.
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0
    }

    object Guide : InAppMessageActionType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Guide> {
            override fun createFromParcel(parcel: Parcel): Guide {
                // Same placeholder read as the other parameterless variants; dropping it would
                // shift every later read in the parcel by one int.
                parcel.readInt()
                return Guide
            }

            override fun newArray(size: Int): Array<Guide?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0
    }

    object ChannelList : InAppMessageActionType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelList> {
            override fun createFromParcel(parcel: Parcel): ChannelList {
                parcel.readInt()
                return ChannelList
            }

            override fun newArray(size: Int): Array<ChannelList?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Same single-int layout as the other objects, so a change here must be matched in
            // this object's createFromParcel.
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0
    }

    object Favourites : InAppMessageActionType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Favourites> {
            override fun createFromParcel(parcel: Parcel): Favourites {
                parcel.readInt()
                return Favourites
            }

            override fun newArray(size: Int): Array<Favourites?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0
    }

    object Settings : InAppMessageActionType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Settings> {
            override fun createFromParcel(parcel: Parcel): Settings {
                parcel.readInt()
                return Settings
            }

            override fun newArray(size: Int): Array<Settings?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The written value is never checked on reading; only its presence in the stream
            // matters.
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0
    }

    object Search : InAppMessageActionType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Search> {
            override fun createFromParcel(parcel: Parcel): Search {
                parcel.readInt()
                return Search
            }

            override fun newArray(size: Int): Array<Search?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Uses the same one-int layout as the other parameterless variants and returns its single
     * instance when read.
     */
    object None : InAppMessageActionType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Every parameterless variant writes this same int, so the bytes alone cannot tell
            // them apart; the chosen CREATOR decides the type.
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0
    }
}
