/*
 * Pairs a MediaTrack with a language-name label and makes the pair Parcelable. writeToParcel
 * writes the track and then the label, and CREATOR reads them back in the same order. Equality and
 * hashing cover both fields.
 */
package com.lanvonex.core.component.language

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.MediaTrack

class LanguageNameMediaTrack(val mediaTrack: MediaTrack, val languageNameLabel: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageNameMediaTrack) return false

        if (mediaTrack != other.mediaTrack) return false
        if (languageNameLabel != other.languageNameLabel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mediaTrack.hashCode()
        result = 31 * result + languageNameLabel.hashCode()
        return result
    }

    override fun toString(): String {
        return "LanguageNameMediaTrack(mediaTrack=$mediaTrack, languageNameLabel=$languageNameLabel)"
    }

    /**
     * The field order here must match createFromParcel, or the label and track would be misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(mediaTrack, flags)
        out.writeString(languageNameLabel)
    }

    private class LanguageNameMediaTrackCreator : Parcelable.Creator<LanguageNameMediaTrack> {
        override fun createFromParcel(parcel: Parcel): LanguageNameMediaTrack {
            // Both reads use !!, so a null track or label in the parcel throws here.
            return LanguageNameMediaTrack(
                parcel.readParcelable<MediaTrack>(LanguageNameMediaTrack::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LanguageNameMediaTrack?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageNameMediaTrack> =
            LanguageNameMediaTrackCreator()
    }
}
