/*
 * Holds search result groups from the "groups" key plus a time filter string that getTime and
 * setTime expose. getSearchResults flattens the program lists of all groups into one new list, in
 * group order. The Parcel holds the superclass data, then the time string, then the group list,
 * and the Parcel constructor reads them in that order.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ProgramDetails;
import com.lanvonex.core.model.SearchResultGroup;
import com.lanvonex.network_util.response.ZapiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResponse extends ZapiResponse implements Serializable {

    /**
     * Time filter codes that callers can pass to setTime; this class stores the value unchanged
     * and never interprets it.
     */
    public static final String SEARCH_TIME_NO_TIME = "";
    public static final String SEARCH_TIME_PAST = "l";
    public static final String SEARCH_TIME_PAST_AND_PRESENT = "le";
    public static final String SEARCH_TIME_PAST_AND_FUTURE = "ne";
    public static final String SEARCH_TIME_PRESENT = "e";
    public static final String SEARCH_TIME_PRESENT_AND_FUTURE = "ge";
    public static final String SEARCH_TIME_FUTURE = "g";

    @SerializedName("groups")
    private List<SearchResultGroup> searchResultGroups;

    private String time;

    public SearchResponse() {
    }

    /**
     * Builds a new list on each call. For example, groups with 2 and 3 programs give 5 entries,
     * with the first group's programs first. A null or empty group list yields an empty list, not
     * null.
     */
    public List<ProgramDetails> getSearchResults() {
        List<ProgramDetails> searchResults = new ArrayList<>();
        if (this.searchResultGroups != null && !this.searchResultGroups.isEmpty()) {
            for (SearchResultGroup group : this.searchResultGroups) {
                searchResults.addAll(group.programList);
            }
        }
        return searchResults;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.time);
        dest.writeList(this.searchResultGroups);
    }

    protected SearchResponse(Parcel in) {
        super(in);
        this.time = in.readString();
        // The list is created before readList because readList adds into an existing list; a null
        // list written by writeList comes back empty.
        this.searchResultGroups = new ArrayList<>();
        in.readList(this.searchResultGroups, SearchResultGroup.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SearchResponse> CREATOR = new Parcelable.Creator<SearchResponse>() {
        @Override
        public SearchResponse createFromParcel(Parcel source) {
            return new SearchResponse(source);
        }

        @Override
        public SearchResponse[] newArray(int size) {
            return new SearchResponse[size];
        }
    };

}
