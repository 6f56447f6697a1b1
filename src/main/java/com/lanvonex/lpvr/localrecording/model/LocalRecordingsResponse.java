/*
 * Network response that lists recordings under "local_recordings". It can be parceled after the
 * ZapiResponse base fields, using typed-list writes that store elements without per-item class
 * names.
 */
package com.lanvonex.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.network_util.response.ZapiResponse;

import java.util.List;

public class LocalRecordingsResponse extends ZapiResponse {

    @SerializedName("local_recordings")
    private List<RemoteLocalRecording> localRecordings;

    protected LocalRecordingsResponse(Parcel in) {
        super(in);
        // Pairs with writeTypedList: the elements are rebuilt through
        // RemoteLocalRecording.CREATOR, and a list written as null reads back as null.
        this.localRecordings = in.createTypedArrayList(RemoteLocalRecording.CREATOR);
    }

    public List<RemoteLocalRecording> getLocalRecordings() {
        return localRecordings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes only the list size and each element's own fields, so the reader must know the
        // element type, which is given by the CREATOR above.
        dest.writeTypedList(this.localRecordings);
    }

    public static final Parcelable.Creator<LocalRecordingsResponse> CREATOR = new Parcelable.Creator<LocalRecordingsResponse>() {
        @Override
        public LocalRecordingsResponse createFromParcel(Parcel source) {
            return new LocalRecordingsResponse(source);
        }

        @Override
        public LocalRecordingsResponse[] newArray(int size) {
            return new LocalRecordingsResponse[size];
        }
    };
}
