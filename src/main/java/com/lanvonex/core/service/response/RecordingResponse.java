/*
 * Carries a single recording together with its series, and inherits the playlist duration from
 * PlaylistDurationResponse. The Parcel holds the parent's data, including the duration, followed
 * by the recording and then the series. The Parcel constructor reads those two in the same order,
 * each with its own class loader, so swapping either pair of lines would misread the parcel.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.RecordingInfoResponse;
import com.lanvonex.core.model.SeriesInfo;

public class RecordingResponse extends PlaylistDurationResponse {

    @SerializedName("recording")
    private RecordingInfoResponse recording;

    @SerializedName("series")
    private SeriesInfo series;

    /**
     * Gson uses this constructor, so recording and series stay null when their keys are missing
     * from the JSON.
     */
    public RecordingResponse() {
    }

    public RecordingInfoResponse getRecording() {
        return recording;
    }

    public SeriesInfo getSeries() {
        return series;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.recording, flags);
        dest.writeParcelable(this.series, flags);
    }

    protected RecordingResponse(Parcel in) {
        super(in);
        this.recording = in.readParcelable(RecordingInfoResponse.class.getClassLoader());
        this.series = in.readParcelable(SeriesInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RecordingResponse> CREATOR = new Parcelable.Creator<RecordingResponse>() {
        @Override
        public RecordingResponse createFromParcel(Parcel source) {
            return new RecordingResponse(source);
        }

        @Override
        public RecordingResponse[] newArray(int size) {
            return new RecordingResponse[size];
        }
    };

}
