/*
 * Wraps per-channel program lists sent under the "channels" JSON key. The list field is final and
 * created at declaration. The Parcel constructor fills it in place with readList after the
 * superclass has read its own part, mirroring the order in writeToParcel.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ChannelProgramListResponse;
import com.lanvonex.network_util.response.ZapiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PowerGuideResponse extends ZapiResponse implements Serializable {

    @SerializedName("channels")
    private final List<ChannelProgramListResponse> channelProgramList = new ArrayList<>();

    protected PowerGuideResponse(Parcel in) {
        super(in);
        // readList appends into the list made at declaration, so after construction it holds
        // exactly the entries that were parceled.
        in.readList(channelProgramList, ChannelProgramListResponse.class.getClassLoader());
    }

    public List<ChannelProgramListResponse> getChannelProgramList() {
        return channelProgramList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each element's class, which is why the reader passes
        // ChannelProgramListResponse's class loader.
        dest.writeList(this.channelProgramList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PowerGuideResponse> CREATOR = new Parcelable.Creator<PowerGuideResponse>() {
        @Override
        public PowerGuideResponse createFromParcel(Parcel source) {
            return new PowerGuideResponse(source);
        }

        @Override
        public PowerGuideResponse[] newArray(int size) {
            return new PowerGuideResponse[size];
        }
    };
}
