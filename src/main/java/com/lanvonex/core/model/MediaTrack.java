/*
 * Describes one media track, built from an ExoPlayer Format or from an explicit id, language and
 * optional mime type, with an enabled flag that callers can toggle. equals and hashCode cover
 * every field, including that flag, and the track is passed between Android components as a
 * Parcelable. Gson writes the id under the "name" key.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MediaTrack implements Parcelable {
    private final String codecs;
    private final String mimeType;
    private final String role;
    /**
     * Gets one bitrate when built from a Format and stays empty for the other two public
     * constructors; the Parcel constructor fills it through readList.
     */
    private final List<Integer> bitrates = new ArrayList<>();
    @SerializedName("name")
    private final String id;
    private final String language;
    /**
     * The only non-final field; the Format constructor starts it false.
     */
    private boolean enabled;

    public MediaTrack(Format format) {
        this.codecs = format.codecs;
        this.mimeType = format.sampleMimeType;
        this.id = format.id;
        this.role = null;
        this.language = format.language;
        this.bitrates.add(format.bitrate);
        this.enabled = false;
    }

    /**
     * Leaves codecs empty, role null and the bitrate list empty.
     */
    public MediaTrack(String mimeType, String id, String language, boolean enabled) {
        this.codecs = "";
        this.mimeType = mimeType;
        this.id = id;
        this.role = null;
        this.language = language;
        this.enabled = enabled;
    }

    /**
     * Like the previous constructor but with an empty mime type as well.
     */
    public MediaTrack(String id, String language, boolean enabled) {
        this.codecs = "";
        this.mimeType = "";
        this.id = id;
        this.role = null;
        this.language = language;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object oArgument) {
        if (this == oArgument) return true;
        if (oArgument == null || getClass() != oArgument.getClass()) return false;
        MediaTrack that = (MediaTrack) oArgument;
        // enabled takes part in equality, so toggling it makes a track unequal to an otherwise
        // identical copy and changes its hash code; switch it only on tracks not held as keys in
        // hash-based sets or maps.
        return enabled == that.enabled && Objects.equals(this.codecs, that.codecs) && Objects.equals(this.mimeType, that.mimeType) && Objects.equals(this.id, that.id) && Objects
                .equals(this.role, that.role) && Objects.equals(this.language, that.language) && Objects.equals(this.bitrates, that.bitrates);
    }

    public List<Integer> getBitrates() {
        return bitrates;
    }

    public String getCodecs() {
        return codecs;
    }

    public String getId() {
        return id;
    }

    public String getLanguageIso() {
        return language;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getRole() {
        return role;
    }

    @Override
    public int hashCode() {
        return Objects.hash(codecs, mimeType, id, role, language, bitrates, enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.codecs);
        dest.writeString(this.mimeType);
        dest.writeString(this.id);
        dest.writeString(this.role);
        dest.writeString(this.language);
        // The write order must match the reads in the Parcel constructor; the enabled flag travels
        // as a byte, 1 for true and 0 for false.
        dest.writeList(this.bitrates);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected MediaTrack(Parcel in) {
        this.codecs = in.readString();
        this.mimeType = in.readString();
        this.id = in.readString();
        this.role = in.readString();
        this.language = in.readString();
        // readList appends into the list made empty at field initialisation, using Integer's class
        // loader for the boxed values.
        in.readList(this.bitrates, Integer.class.getClassLoader());
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MediaTrack> CREATOR = new Parcelable.Creator<MediaTrack>() {
        @Override
        public MediaTrack createFromParcel(Parcel source) {
            return new MediaTrack(source);
        }

        @Override
        public MediaTrack[] newArray(int size) {
            return new MediaTrack[size];
        }
    };
}
