/*
 * Network response holding a recorder status ("recorder_status") and a single recording
 * ("local_recording"). Parceling writes the ZapiResponse base fields first, then the status as an
 * ordinal, then the recording as a nested Parcelable. The parcel constructor reads these back in
 * the same order.
 */
package com.lanvonex.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.network_util.response.ZapiResponse;

public class LocalRecordingResponse extends ZapiResponse {

    @SerializedName("recorder_status")
    private RecorderStatus recorderStatus;
    
    @SerializedName("local_recording")
    private RemoteLocalRecording remoteLocalRecording;

    public LocalRecordingResponse() {
    }

    public RemoteLocalRecording getRemoteLocalRecording() {
        return remoteLocalRecording;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The -1 sentinel stands for a null status; otherwise the enum ordinal is written.
        dest.writeInt(this.recorderStatus == null ? -1 : this.recorderStatus.ordinal());
        // A null recording is allowed; readParcelable returns null for it.
        dest.writeParcelable(this.remoteLocalRecording, flags);
    }

    protected LocalRecordingResponse(Parcel in) {
        super(in);
        int tmpRecorderStatus = in.readInt();
        // Decoding indexes values() by ordinal, so it requires the same constant order that was
        // used when writing.
        this.recorderStatus = tmpRecorderStatus == -1 ? null : RecorderStatus.values()[tmpRecorderStatus];
        // RemoteLocalRecording's class loader is passed so the nested object can be found and
        // rebuilt.
        this.remoteLocalRecording = in.readParcelable(RemoteLocalRecording.class.getClassLoader());
    }

    public static final Parcelable.Creator<LocalRecordingResponse> CREATOR = new Parcelable.Creator<LocalRecordingResponse>() {
        @Override
        public LocalRecordingResponse createFromParcel(Parcel source) {
            return new LocalRecordingResponse(source);
        }

        @Override
        public LocalRecordingResponse[] newArray(int size) {
            return new LocalRecordingResponse[size];
        }
    };
}
