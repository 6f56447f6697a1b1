/*
 * Wraps a list of program details sent under "programs". The list is parceled with writeTypedList
 * and rebuilt through ProgramInfoResponse.CREATOR, so no class name is stored per element. The
 * superclass part goes first in both directions.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.programinfo.ProgramInfoResponse;
import com.lanvonex.network_util.response.ZapiResponse;

import java.util.List;

public class PowerDetailsResponse extends ZapiResponse {

    @SerializedName("programs")
    private List<ProgramInfoResponse> programInfoList;

    public PowerDetailsResponse() {
    }

    public List<ProgramInfoResponse> getProgramInfoList() {
        return programInfoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each element writes itself through its own writeToParcel, and reading recreates plain
        // ProgramInfoResponse objects.
        dest.writeTypedList(this.programInfoList);
    }

    protected PowerDetailsResponse(Parcel in) {
        super(in);
        // createTypedArrayList returns null when a null list was written, so getProgramInfoList
        // may return null.
        this.programInfoList = in.createTypedArrayList(ProgramInfoResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PowerDetailsResponse> CREATOR = new Parcelable.Creator<PowerDetailsResponse>() {
        @Override
        public PowerDetailsResponse createFromParcel(Parcel source) {
            return new PowerDetailsResponse(source);
        }

        @Override
        public PowerDetailsResponse[] newArray(int size) {
            return new PowerDetailsResponse[size];
        }
    };
}
