/*
 * Wraps the channel groups sent under the "channel_groups" JSON key. Gson fills it through the
 * no-argument constructor, and CREATOR rebuilds it from a Parcel. writeToParcel lets the
 * superclass write its part first and then appends the list. The Parcel constructor reads in that
 * same order, so the two must change together.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ChannelGroup;
import com.lanvonex.network_util.response.ZapiResponse;

import java.util.ArrayList;
import java.util.List;

public class ChannelsResponseV2 extends ZapiResponse {

    @SerializedName("channel_groups")
    private List<ChannelGroup> channelGroupList;

    public ChannelsResponseV2() {
    }

    public List<ChannelGroup> getChannelGroupList() {
        return channelGroupList;
    }

    public void setChannelGroupList(List<ChannelGroup> channelGroupList) {
        this.channelGroupList = channelGroupList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.channelGroupList);
    }

    protected ChannelsResponseV2(Parcel in) {
        super(in);
        // The list is created before readList because readList adds into an existing list. A list
        // written as null comes back empty here rather than null.
        this.channelGroupList = new ArrayList<>();
        in.readList(this.channelGroupList, ChannelGroup.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ChannelsResponseV2> CREATOR = new Parcelable.Creator<ChannelsResponseV2>() {

        @Override
        public ChannelsResponseV2 createFromParcel(Parcel source) {
            return new ChannelsResponseV2(source);
        }

        @Override
        public ChannelsResponseV2[] newArray(int size) {
            return new ChannelsResponseV2[size];
        }
    };

}
