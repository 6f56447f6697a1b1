/*
 * Holds a series id and a channel cid as one immutable value. Gson reads it from JSON under the
 * names id and cid, and it is passed between Android components as a Parcelable. Two instances are
 * equal when both fields match, and hashCode is built from the same pair, so it can serve as a set
 * or map key.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A TV series the user records, identified by its series id and channel.
 */
public class SeriesSummaryInfo implements Parcelable {

    public static final Parcelable.Creator<SeriesSummaryInfo> CREATOR = new Parcelable.Creator<SeriesSummaryInfo>() {
        @Override
        public SeriesSummaryInfo createFromParcel(Parcel source) {
            return new SeriesSummaryInfo(source);
        }

        @Override
        public SeriesSummaryInfo[] newArray(int size) {
            return new SeriesSummaryInfo[size];
        }
    };

    @SerializedName("id")
    private final int id;

    @SerializedName("cid")
    private final String cid;

    public SeriesSummaryInfo(int id, String cid) {
        this.id = id;
        this.cid = cid;
    }

    /**
     * Reads the int before the string, the same order writeToParcel writes them. Changing one
     * order without the other mixes up the fields.
     */
    protected SeriesSummaryInfo(Parcel in) {
        this.id = in.readInt();
        this.cid = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means a subclass instance never equals a plain SeriesSummaryInfo,
        // even with the same id and cid.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SeriesSummaryInfo that = (SeriesSummaryInfo) obj;
        // Objects.equals lets two null cids match.
        return id == that.id && Objects.equals(cid, that.cid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, cid);
    }

    @Override
    public String toString() {
        return "SeriesSummaryInfo{id=" + id + ", cid='" + cid + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(cid);
    }
}
