/*
 * Holds a login and an account token, filled by Gson from the "login" and "account_token" keys and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CredentialsInfo implements Parcelable {
    @SerializedName("login")
    private final String login;

    @SerializedName("account_token")
    private final String accountToken;

    public CredentialsInfo(String login, String accountToken) {
        this.login = login;
        this.accountToken = accountToken;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public String getLogin() {
        return login;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Login is written before the token, and the Parcel constructor reads them in that order,
        // so any new field must go at the same position in both.
        dest.writeString(this.login);
        dest.writeString(this.accountToken);
    }

    protected CredentialsInfo(Parcel in) {
        this.login = in.readString();
        this.accountToken = in.readString();
    }

    public static final Parcelable.Creator<CredentialsInfo> CREATOR = new Parcelable.Creator<CredentialsInfo>() {
        @Override
        public CredentialsInfo createFromParcel(Parcel source) {
            return new CredentialsInfo(source);
        }

        @Override
        public CredentialsInfo[] newArray(int size) {
            return new CredentialsInfo[size];
        }
    };
}
