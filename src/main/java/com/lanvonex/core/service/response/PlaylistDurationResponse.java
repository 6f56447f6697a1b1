/*
 * Base for responses that report a playlist duration in minutes under "playlist_duration";
 * RecordingResponse and StopDalnoVikResponse extend it. Those subclasses call super.writeToParcel
 * and super(in) first, so the duration int sits right after ZapiSuccessResponse's data and before
 * their own fields.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.network_util.response.ZapiSuccessResponse;

public class PlaylistDurationResponse extends ZapiSuccessResponse {

    @SerializedName("playlist_duration")
    private int playlistDurationInMinutes = -1;

    protected PlaylistDurationResponse() {
    }

    public int getPlaylistDurationInMinutes() {
        return playlistDurationInMinutes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.playlistDurationInMinutes);
    }

    protected PlaylistDurationResponse(Parcel in) {
        super(in);
        // Must stay the first read after super(in), because subclasses read their own fields
        // straight after it.
        this.playlistDurationInMinutes = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PlaylistDurationResponse> CREATOR = new Parcelable.Creator<PlaylistDurationResponse>() {
        @Override
        public PlaylistDurationResponse createFromParcel(Parcel source) {
            return new PlaylistDurationResponse(source);
        }

        @Override
        public PlaylistDurationResponse[] newArray(int size) {
            return new PlaylistDurationResponse[size];
        }
    };

}
