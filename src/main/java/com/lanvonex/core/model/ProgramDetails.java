/*
 * Holds one program listing read by Gson, with start and end kept as strings and turned into epoch
 * milliseconds on demand. The two time getters and compareTo all parse through one static
 * formatter from DateUtils.createIsoFormat. compareTo orders programs by start time and treats a
 * missing or unparseable start as equal to anything.
 */
package com.lanvonex.core.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import logging.Logger;

@Deprecated
public class ProgramDetails implements Serializable, Comparable<ProgramDetails> {

    private static final String TAG = ProgramDetails.class.getSimpleName();
    @SerializedName("id")
    public final long id;
    @SerializedName("title")
    public final String title;
    @SerializedName("episode_title")
    public final String episodeTitle;
    /**
     * start and end are the only non-final fields and may be null; the millisecond getters return
     * -1 for null.
     */
    @Nullable
    @SerializedName("start")
    public String start;
    @Nullable
    @SerializedName("end")
    public String end;
    @SerializedName("channel_title")
    public final String channelTitle;
    @SerializedName("cid")
    public final String cid;
    @SerializedName("image_url")
    public final String imageUrl;
    @SerializedName("categories")
    @NonNull
    public final List<String> categoryList;
    @SerializedName("selective_recall_until")
    @Nullable
    public final String selectiveRecalUntil;
    @SerializedName("image_token")
    public final String imageToken;
    /**
     * Static, so every instance and all three parsing methods share this one formatter.
     */
    private static SimpleDateFormat serverDateFormat = DateUtils.createIsoFormat();

    public ProgramDetails(long id,
                          String title,
                          String episodeTitle,
                          String start,
                          String end,
                          String cid,
                          String channelTitle,
                          String imageUrl,
                          @Nullable List<String> categoryList,
                          @Nullable String selectiveRecalUntil,
                          String imageToken) {
        this.id = id;
        this.title = title;
        this.episodeTitle = episodeTitle;
        this.start = start;
        this.end = end;
        this.channelTitle = channelTitle;
        this.cid = cid;
        this.imageUrl = imageUrl;
        // A null list becomes a new empty ArrayList, so categoryList is never null after
        // construction; a non-null list is stored as passed.
        if (categoryList != null) {
            this.categoryList = categoryList;
        } else {
            this.categoryList = new ArrayList<>();
        }
        this.selectiveRecalUntil = selectiveRecalUntil;
        this.imageToken = imageToken;
    }

    /**
     * Returns -1 when end is null or fails to parse; a parse failure is logged rather than thrown.
     */
    public long getEndTimeInMillis() {
        if (end == null) {
            return -1;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(serverDateFormat.parse(end));
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            Logger.logExceptionWithMessage(TAG, "", e);
        }

        return -1;
    }

    /**
     * Same rules as getEndTimeInMillis, applied to start.
     */
    public long getStartTimeInMillis() {
        if (start == null) {
            return -1;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(serverDateFormat.parse(start));
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            Logger.logExceptionWithMessage(TAG, "", e);
        }

        return -1;
    }

    @Override
    public int compareTo(@NonNull ProgramDetails o) {
        Calendar this_cal = Calendar.getInstance();
        Calendar other_cal = Calendar.getInstance();
        // Both default to 0, so if either start is null or empty the two programs compare equal.
        long this_start = 0l;
        long other_start = 0l;
        try {
            if (start != null && !TextUtils.isEmpty(start) && o.start != null && !TextUtils.isEmpty(o.start)) {
                this_cal.setTime(serverDateFormat.parse(start));
                other_cal.setTime(serverDateFormat.parse(o.start));
                // The millis are assigned only after both parses succeed, so a parse failure on
                // either side leaves both at 0 and the result is 0.
                this_start = this_cal.getTimeInMillis();
                other_start = other_cal.getTimeInMillis();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, starts of 1000 and 2000 ms give -1 and equal starts give 0.
        if (this_start < other_start) {
            return -1;
        } else if (this_start == other_start) {
            return 0;
        } else {
            return 1;
        }
    }
}
