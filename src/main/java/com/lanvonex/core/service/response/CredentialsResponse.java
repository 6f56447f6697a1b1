/*
 * Wraps the credentials object sent under the "credentials" JSON key. Parceling writes the
 * superclass state first and then the credentials as a Parcelable. The Parcel constructor reads
 * them back in that order using CredentialsInfo's class loader, so a change on one side needs the
 * same change on the other.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.CredentialsInfo;
import com.lanvonex.network_util.response.ZapiResponse;

public class CredentialsResponse extends ZapiResponse {
    @SerializedName("credentials")
    private CredentialsInfo credentialsInfo;

    public CredentialsResponse() {
    }

    public CredentialsInfo getCredentialsInfo() {
        return credentialsInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable also records the class name, which readParcelable uses with the given
        // loader to recreate the object; a null value round-trips as null.
        dest.writeParcelable(this.credentialsInfo, flags);
    }

    protected CredentialsResponse(Parcel in) {
        super(in);
        this.credentialsInfo = in.readParcelable(CredentialsInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CredentialsResponse> CREATOR = new Parcelable.Creator<CredentialsResponse>() {
        @Override
        public CredentialsResponse createFromParcel(Parcel source) {
            return new CredentialsResponse(source);
        }

        @Override
        public CredentialsResponse[] newArray(int size) {
            return new CredentialsResponse[size];
        }
    };
}
