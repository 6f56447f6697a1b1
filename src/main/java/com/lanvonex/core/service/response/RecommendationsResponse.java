/*
 * Parcels the recommendation list as a typed list after the superclass state and reads it back in
 * that order. Each element is recreated through ProgramInfo.CREATOR, so it returns as a plain
 * ProgramInfo whatever its type was when written.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.network_util.response.ZapiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The ZAPI response for the recommendations.
 */

public class RecommendationsResponse extends ZapiResponse implements Serializable {
    @SerializedName("recommendations")
    private List<ProgramInfo> recommendations;

    public RecommendationsResponse() {
    }

    public List<ProgramInfo> getRecommendations() {
        return recommendations;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.recommendations);
    }

    protected RecommendationsResponse(Parcel in) {
        super(in);
        // Returns null here when a null list was written, so getRecommendations may return null
        // after a round trip.
        this.recommendations = in.createTypedArrayList(ProgramInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<RecommendationsResponse> CREATOR = new Parcelable.Creator<RecommendationsResponse>() {
        @Override
        public RecommendationsResponse createFromParcel(Parcel source) {
            return new RecommendationsResponse(source);
        }

        @Override
        public RecommendationsResponse[] newArray(int size) {
            return new RecommendationsResponse[size];
        }
    };
}
