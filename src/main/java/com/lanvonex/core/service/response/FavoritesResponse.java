/*
 * Wraps the list of favorite identifiers sent as strings under the "favorites" key. The superclass
 * writes its state to the Parcel first and the string list follows; the Parcel constructor reads
 * them in the same order.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.network_util.response.ZapiResponse;

import java.util.List;

public class FavoritesResponse extends ZapiResponse {

    @SerializedName("favorites")
    private List<String> favorites;

    public FavoritesResponse() {
    }

    public List<String> getFavorites() {
        return favorites;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.favorites);
    }

    protected FavoritesResponse(Parcel in) {
        super(in);
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        // getFavorites can therefore return null, either when Gson finds no key or after a null
        // list is parceled.
        this.favorites = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<FavoritesResponse> CREATOR = new Parcelable.Creator<FavoritesResponse>() {
        @Override
        public FavoritesResponse createFromParcel(Parcel source) {
            return new FavoritesResponse(source);
        }

        @Override
        public FavoritesResponse[] newArray(int size) {
            return new FavoritesResponse[size];
        }
    };

}
