/*
 * One recording as returned by the server: ids, a channel code, a title, a status code and
 * timestamps kept as raw strings. It implements RecorderSource for its recorder and program ids.
 * getEndMillis() converts the end string to epoch milliseconds only when asked. Parcel writing and
 * the parcel constructor copy all eight fields in one fixed order. Gson fills the final fields
 * from JSON, because the only constructor shown is the Parcel one.
 */
package com.lanvonex.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.StringUtils;

import com.google.gson.annotations.SerializedName;

import app.recording2.RecorderSource;

public class RemoteLocalRecording implements RecorderSource, Parcelable {

    @SerializedName("recording_id")
    private final long recordingId;

    @SerializedName("cid")
    private final String cid;

    @SerializedName("start")
    private final String start;

    @SerializedName("end")
    private final String end;

    @SerializedName("program_id")
    private final long programId;

    @SerializedName("title")
    private final String title;

    @SerializedName("status_code")
    private final int statusCode;

    @SerializedName("completed_at")
    private final String completedAt;


    /**
     * The read order must match writeToParcel field by field. Swapping two reads of the same type
     * would silently put one field's value into the other.
     */
    protected RemoteLocalRecording(Parcel in) {
        recordingId = in.readLong();
        cid = in.readString();
        start = in.readString();
        end = in.readString();
        programId = in.readLong();
        title = in.readString();
        statusCode = in.readInt();
        completedAt = in.readString();
    }

    /**
     * Parses with Joda's DateTime object constructor, which takes an ISO-8601 string. It returns
     * -1 when the input is null, empty or unparseable.
     */
    private Long parseTimestamp(final String timestamp) {
        org.joda.time.DateTime dateTime = null;
        // StringUtils.isEmpty returns true for both null and "", so neither reaches the parser.
        // Both cases yield -1.
        if (!StringUtils.isEmpty(timestamp)) {
            try {
                // Any parse failure is swallowed, so a malformed timestamp gives the -1 sentinel
                // instead of an exception.
                dateTime = new org.joda.time.DateTime(timestamp);
            } catch (final Exception e) {
                // no-op
            }
        }

        // The int -1 is widened and boxed into Long. Callers must treat -1 as "no time" and not as
        // a real instant.
        return dateTime != null ? dateTime.getMillis() : -1;
    }

    @Override
    public long getRecorderId() {
        return recordingId;
    }

    /**
     * Parses the end string again on every call; nothing is cached.
     */
    public long getEndMillis() {
        return parseTimestamp(end);
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public long getProgramId() {
        return programId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the contract that the parcel constructor reads back; both sides must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.recordingId);
        dest.writeString(this.cid);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeLong(this.programId);
        dest.writeString(this.title);
        dest.writeInt(this.statusCode);
        dest.writeString(this.completedAt);
    }


    public static final Parcelable.Creator<RemoteLocalRecording> CREATOR = new Parcelable.Creator<RemoteLocalRecording>() {
        @Override
        public RemoteLocalRecording createFromParcel(Parcel source) {
            return new RemoteLocalRecording(source);
        }

        @Override
        public RemoteLocalRecording[] newArray(int size) {
            return new RemoteLocalRecording[size];
        }
    };
}
