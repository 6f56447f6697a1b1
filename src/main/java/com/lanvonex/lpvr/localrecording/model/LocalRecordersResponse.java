/*
 * Network response that lists local recorders under "local_recorders". It can be parceled after
 * the ZapiResponse base fields.
 */
package com.lanvonex.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.recording2.LocalRecorderInfo;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.network_util.response.ZapiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalRecordersResponse extends ZapiResponse implements Serializable {

    @SerializedName("local_recorders")
    private List<LocalRecorderInfo> localRecorders;

    public LocalRecordersResponse() {
    }

    /**
     * Returns null when the object came from Gson and the JSON had no "local_recorders" key.
     */
    public List<LocalRecorderInfo> getLocalRecorders() {
        return localRecorders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList records each element's type along with its value; readList below needs a class
        // loader to rebuild those elements.
        dest.writeList(this.localRecorders);
    }

    protected LocalRecordersResponse(Parcel in) {
        super(in);
        // The list is created before reading because readList fills an existing list rather than
        // returning one, so a parceled response always has a non-null list.
        this.localRecorders = new ArrayList<>();
        in.readList(this.localRecorders, LocalRecorderInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<LocalRecordersResponse> CREATOR = new Parcelable.Creator<LocalRecordersResponse>() {
        @Override
        public LocalRecordersResponse createFromParcel(Parcel source) {
            return new LocalRecordersResponse(source);
        }

        @Override
        public LocalRecordersResponse[] newArray(int size) {
            return new LocalRecordersResponse[size];
        }
    };

}
