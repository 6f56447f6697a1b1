/*
 * Wraps the AVOD video hits sent under "avod_videos". It can also be built directly from a list.
 * The list is parceled as a typed list after the superclass data and rebuilt with
 * AvodVideo.CREATOR in the same order.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.network_util.response.ZapiResponse;

import java.io.Serializable;
import java.util.List;

public class SearchAvodResponse extends ZapiResponse implements Serializable {
    public static final String SEARCH_AVOD = "avod";

    @SerializedName("avod_videos")
    private List<AvodVideo> avodVideos;

    /**
     * Stores the given list reference directly, so later changes to the caller's list show through
     * getAvodVideos.
     */
    public SearchAvodResponse(List<AvodVideo> avodVideos) {
        this.avodVideos = avodVideos;
    }

    public List<AvodVideo> getAvodVideos() {
        return avodVideos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(avodVideos);
    }

    protected SearchAvodResponse(Parcel in) {
        super(in);
        // createTypedArrayList returns null when a null list was written, so avodVideos may be
        // null after a round trip.
        avodVideos = in.createTypedArrayList(AvodVideo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings({"unused", "SpellCheckingInspection"})
    public static final Parcelable.Creator<SearchAvodResponse> CREATOR = new Parcelable.Creator<SearchAvodResponse>() {
        @Override
        public SearchAvodResponse createFromParcel(Parcel source) {
            return new SearchAvodResponse(source);
        }

        @Override
        public SearchAvodResponse[] newArray(int size) {
            return new SearchAvodResponse[size];
        }
    };

}
