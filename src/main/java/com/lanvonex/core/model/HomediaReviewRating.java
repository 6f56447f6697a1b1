/*
 * Holds a review's vote count and star rating as strings, read by Gson from "votes" and "stars"
 * and passed between Android components as a Parcelable.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomediaReviewRating implements Parcelable {
    @SerializedName("votes")
    public final String votes;

    @SerializedName("stars")
    public final String stars;

    /**
     * The only constructor reads a Parcel, so fields set outside parcelling come from Gson; votes
     * must be read before stars to match writeToParcel.
     */
    protected HomediaReviewRating(Parcel in) {
        this.votes = in.readString();
        this.stars = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.votes);
        dest.writeString(this.stars);
    }

    public static final Parcelable.Creator<HomediaReviewRating> CREATOR = new Parcelable.Creator<HomediaReviewRating>() {
        @Override
        public HomediaReviewRating createFromParcel(Parcel source) {
            return new HomediaReviewRating(source);
        }

        @Override
        public HomediaReviewRating[] newArray(int size) {
            return new HomediaReviewRating[size];
        }
    };
}
