/*
 * Reports how many recordings were removed ("num_deleted") and carries an async flag, plus the
 * playlist duration inherited from PlaylistDurationResponse. After the parent's data, the Parcel
 * holds the count as an int and then the flag as one byte. The Parcel constructor reads them in
 * that order.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StopDalnoVikResponse extends PlaylistDurationResponse {

    @SerializedName("num_deleted")
    private int recordingsRemoved;

    private boolean async;

    public StopDalnoVikResponse() {
    }

    public int getRecordingsRemoved() {
        return recordingsRemoved;
    }

    public boolean isAsync() {
        return async;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.recordingsRemoved);
        // The flag is written as byte 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte(this.async ? (byte) 1 : (byte) 0);
    }

    protected StopDalnoVikResponse(Parcel in) {
        super(in);
        this.recordingsRemoved = in.readInt();
        this.async = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StopDalnoVikResponse> CREATOR = new Parcelable.Creator<StopDalnoVikResponse>() {
        @Override
        public StopDalnoVikResponse createFromParcel(Parcel source) {
            return new StopDalnoVikResponse(source);
        }

        @Override
        public StopDalnoVikResponse[] newArray(int size) {
            return new StopDalnoVikResponse[size];
        }
    };
}
