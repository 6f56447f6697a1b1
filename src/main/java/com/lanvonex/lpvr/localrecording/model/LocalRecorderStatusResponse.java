/*
 * Network response carrying a recorder status, which Gson reads from "recorder_status". It can
 * also travel through a Parcel after the ZapiResponse base fields.
 */
package com.lanvonex.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.network_util.response.ZapiResponse;

import java.io.Serializable;

public class LocalRecorderStatusResponse extends ZapiResponse implements Serializable {

    @SerializedName("recorder_status")
    private RecorderStatus recorderStatus;

    public LocalRecorderStatusResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class fields are written first; the parcel constructor reads in the same order.
        super.writeToParcel(dest, flags);
        // Writes the enum as its ordinal, with -1 standing for null.
        dest.writeInt(this.recorderStatus == null ? -1 : this.recorderStatus.ordinal());
    }

    protected LocalRecorderStatusResponse(Parcel in) {
        super(in);
        int tmpRecorderStatus = in.readInt();
        // Maps -1 back to null. Any other value indexes values(), so reading depends on the enum
        // keeping the constant order used when the parcel was written.
        this.recorderStatus = tmpRecorderStatus == -1 ? null : RecorderStatus.values()[tmpRecorderStatus];
    }

    public static final Parcelable.Creator<LocalRecorderStatusResponse> CREATOR = new Parcelable.Creator<LocalRecorderStatusResponse>() {
        @Override
        public LocalRecorderStatusResponse createFromParcel(Parcel source) {
            return new LocalRecorderStatusResponse(source);
        }

        @Override
        public LocalRecorderStatusResponse[] newArray(int size) {
            return new LocalRecorderStatusResponse[size];
        }
    };
}
