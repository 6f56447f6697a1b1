/*
 * Groups guide data into fixed three-hour UTC windows. The constructor snaps a millisecond
 * timestamp to the window that holds it, stores the window's start and end as epoch seconds, and
 * keeps a JSON string for that window. shouldContain converts a program's times to seconds and
 * compares them with those bounds to decide whether the program belongs in the window.
 */
package com.lanvonex.core.model;

import java.util.Calendar;
import java.util.TimeZone;

import logging.Logger;

public class EpgTimeblock {
    private static final String TAG = EpgTimeblock.class.getSimpleName();
    /**
     * Block length in seconds (10800). Block bounds are in seconds, while the timestamps passed to
     * the constructor and getBlockStart are in milliseconds.
     */
    public static final int GUIDE_BLOCK_DURATION = 60 * 60 * 3;

    public final long blockStart;

    public final long blockEnd;

    private String blockJson;

    public EpgTimeblock(long timestamp, String blockJson) {
        this.blockStart = getBlockStart(timestamp);
        this.blockEnd = getBlockEnd(timestamp);

        this.blockJson = blockJson;
    }

    /**
     * Second-of-day offsets of each block start. The final 86400 entry acts as an upper bound, so
     * the search below finds a boundary above any time of day.
     */
    public static final int[] GUIDE_TIMEBLOCKS = new int[]{
            0,      // 00:00
            10800,  // 03:00
            21600,  // 06:00
            32400,  // 09:00
            43200,  // 12:00
            54000,  // 15:00
            64800,  // 18:00
            75600,  // 21:00
            86400,  // 24:00
    };

    public static long getBlockEnd(long timestamp) {
        return getBlockStart(timestamp) + GUIDE_BLOCK_DURATION;
    }

    public static long getBlockStart(long timestamp) {

        int[] timeblocks = GUIDE_TIMEBLOCKS;
        // find the seconds from the start of the day upon which we are looking
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long start_today = calendar.getTimeInMillis();
        long seconds_since_start_of_day = (timestamp - start_today) / 1000;

        int timeblock_start = 0;
        // Finds the first boundary past the current time and uses the one before it. For example,
        // 10:30 UTC gives 37800 seconds, and 43200 at index 4 is the first larger value, so index
        // 3 yields 32400, the 09:00 block.
        for (int i = 0; i < timeblocks.length; i++) {

            // is the time past the start of block i?
            if (seconds_since_start_of_day >= timeblocks[i]) {
                // alright let's go around again
                continue;
            }

            // we're between the i and i - 1

            // make sure that we grab the previous value to pass it off as the start
            if (i > 0) {
                timeblock_start = i - 1;
            } else {
                timeblock_start = 0;
            }
            break;
        }

        // The day start is converted to seconds before the offset is added, so the result is in
        // epoch seconds.
        return (start_today / 1000) + timeblocks[timeblock_start];
    }

    public String getJson() {
        return blockJson;

    }

    public void setJson(String json) {
        this.blockJson = json;
    }

    public boolean shouldContain(ProgramInfo pi) {

        if (pi == null) {
            return false;
        }

        // Program times arrive in milliseconds and are divided to match the block's seconds.
        long pi_start_sec = pi.getStartInMillis() / 1000;
        long pi_end_sec = pi.getEndInMillis() / 1000;

        if (pi_start_sec == 0 || pi_end_sec == 0) {
            Logger.logDebug(TAG, "program info was null or useless!");
            return false;
        }

        if (blockStart == 0 || blockEnd == 0) {
            // a block that starts or ends at 0 is not valid
            Logger.logDebug(TAG, "start or end of block is 0, this doesn't make sense!");
            return false;
        }

        // Bounds are inclusive, so a program ending exactly at blockStart still matches.
        if ((pi_end_sec <= blockEnd) && (pi_end_sec >= blockStart)) {
            return true;
        }

        // A program starting exactly at blockEnd also matches.
        if ((pi_start_sec >= blockStart) && (pi_start_sec <= blockEnd)) {
            return true;
        }

        // Otherwise, only a program that covers the whole block matches.
        return (pi_start_sec <= blockStart) && (pi_end_sec >= blockEnd);
    }

}
