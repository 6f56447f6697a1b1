/*
 * Models the results a detail screen can report as a sealed hierarchy whose cases each implement
 * Parcelable by hand. Each data case's writeToParcel writes its fields in a fixed order, and its
 * Parcel constructor, called from CREATOR, reads them back in that same order. GoToShop has no
 * fields and is a singleton, so it only writes and reads back one placeholder int.
 */
package com.lanvonex.core.component.detail

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.tracking.Tracking

sealed class DetailActivityResult {

    data class WatchIntended(
        val watchIntentParams: WatchIntentParams
    ) : DetailActivityResult(), Parcelable {

        /**
         * The class's own loader is passed so readParcelable can find the WatchIntentParams
         * creator; the !! throws if the parcel holds null in that slot.
         */
        constructor(parcel: Parcel) : this(parcel.readParcelable<WatchIntentParams>(WatchIntended::class.java.classLoader)!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(watchIntentParams, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WatchIntended> = object : Parcelable.Creator<WatchIntended> {
                override fun createFromParcel(parcel: Parcel): WatchIntended {
                    return WatchIntended(parcel)
                }

                override fun newArray(size: Int): Array<WatchIntended?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class GoToSeries(
        val cid: String,
        val seriesId: Int,
        val trackingObject: Tracking.TrackingObject
    ) : DetailActivityResult(), Parcelable {

        /**
         * The reads must follow writeToParcel's order (string, int, parcelable); reordering either
         * side alone breaks decoding of every field after the change.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt(), parcel.readParcelable<Tracking.TrackingObject>(GoToSeries::class.java.classLoader)!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cid)
            parcel.writeInt(seriesId)
            parcel.writeParcelable(trackingObject, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GoToSeries> = object : Parcelable.Creator<GoToSeries> {
                override fun createFromParcel(parcel: Parcel): GoToSeries {
                    return GoToSeries(parcel)
                }

                override fun newArray(size: Int): Array<GoToSeries?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object GoToShop : DetailActivityResult(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // GoToShop has no state, so it writes a single placeholder int; createFromParcel reads
            // it back so later reads from a shared parcel stay aligned.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField val CREATOR: Parcelable.Creator<GoToShop> = object : Parcelable.Creator<GoToShop> {
            override fun createFromParcel(parcel: Parcel): GoToShop {
                parcel.readInt()
                // Returns the existing singleton rather than a new instance, so identity and `==`
                // checks still hold after unparceling.
                return GoToShop
            }

            override fun newArray(size: Int): Array<GoToShop?> {
                return arrayOfNulls(size)
            }
        }
    }
}
