/*
 * Holds a programme guide as a map from channel id to that channel's ProgramInfo list and answers
 * time-based lookups on it: the show airing now, at an instant, next, previous, or inside a window
 * given in seconds. The @NonNull lookups fall back to the shared INVALID_PROGRAM_INFO sentinel,
 * while findShow and getNext(ProgramInfo) return null. getNext and getPrevious sort the stored
 * channel list in place, ascending or descending by start, while getNow, getAtTime and getPrograms
 * scan whatever order the list currently has.
 */
package com.lanvonex.core.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.TimeUtils;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PowerGuide {
    public static final String TAG = "PowerGuide";

    /**
     * Negates Long.compare so the latest start sorts first; Long.compare returns only -1, 0 or 1,
     * so negating it cannot overflow.
     */
    public static final Comparator<ProgramInfo> START_DATE_DESC_COMPARATOR =
            (o1, o2) -> Long.compare(o1.getStartInMillis(), o2.getStartInMillis()) * -1;

    public static ProgramInfo INVALID_PROGRAM_INFO =
            new ProgramInfo(-1,
                    null,
                    null,
                    0,
                    0,
                    "",
                    new ArrayList<>(),
                    new ArrayList<>(),
                    false,
                    null,
                    null,
                    -1,
                    null,
                    null,
                    null,
                    -1,
                    false,
                    false,
                    null, -1, -1, false, false,
                    0, null,
                    null,
                    -1,
                    -1,
                    false,
                    Collections.emptyList());

    /**
     * A non-null map given to the constructor is kept by reference, so the in-place sorts below
     * also reorder the caller's lists.
     */
    private final Map<String, List<ProgramInfo>> guide;

    public PowerGuide(@Nullable Map<String, List<ProgramInfo>> guide) {
        this.guide = guide == null ? new HashMap<String, List<ProgramInfo>>(0) : guide;
    }

    /**
     * Returns the first entry in iteration order whose start is strictly after the instant, or
     * null; that is the nearest later show only because callers sort the list ascending first.
     */
    private ProgramInfo findFirstShowStartsAfter(List<ProgramInfo> programList, long startInMillis) {
        for (ProgramInfo next : programList) {
            if (next.getStartInMillis() > startInMillis) {
                return next;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PowerGuide that = (PowerGuide) o;
        // Equal exactly when the channel maps are equal, which compares each channel's program
        // list element by element.
        return Objects.equals(guide, that.guide);
    }

    @Nullable
    public ProgramInfo findShow(long showId, String cid) {
        if (cid == null) {
            return null;
        }
        List<ProgramInfo> programInfos = guide.get(cid);
        return programInfos == null || programInfos.isEmpty()
                ? null
                : Iterables.tryFind(programInfos, programInfo -> programInfo.getProgramId() == showId).orNull();
    }

    @NonNull
    public ProgramInfo getAtTime(String cid, long timeInMillis) {
        // Builds a two-second window in whole seconds around the instant, e.g. 10,000,500 ms gives
        // 9,999 to 10,001 s, and returns the first overlapping program in the list's current
        // order.
        List<ProgramInfo> programsAtTime = getPrograms(cid, (timeInMillis - 1000) / 1000, (timeInMillis + 1000) / 1000);
        return programsAtTime.size() > 0 ? programsAtTime.get(0) : INVALID_PROGRAM_INFO;
    }

    public Map<String, List<ProgramInfo>> getGuide() {
        return guide;
    }

    @NonNull
    public ProgramInfo getNext(String cid) {
        List<ProgramInfo> programList = guide.get(cid);
        if (programList == null) {
            return INVALID_PROGRAM_INFO;
        }
        // Ascending sort by start through ProgramInfo.compareTo, which findFirstShowStartsAfter
        // relies on.
        Collections.sort(programList);
        ProgramInfo programInfo = findFirstShowStartsAfter(programList,
                Calendar.getInstance().getTimeInMillis());
        return programInfo == null ? INVALID_PROGRAM_INFO : programInfo;
    }

    /**
     * Finds current show if available, otherwise returns invalid show object
     * @param cid channel ID to find now show for
     * @return a current show if available, otherwise returns invalid show object
     */
    @NonNull
    public ProgramInfo getNow(String cid) {
        List<ProgramInfo> programList = guide.get(cid);
        if (programList == null) {
            return INVALID_PROGRAM_INFO;
        }

        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        // Returns the first program in list order whose inclusive start..end range holds now, so
        // when one show ends exactly as the next starts, whichever comes first in the list wins.
        for (ProgramInfo programInfo : programList) {
            try {
                long start = programInfo.getStartInMillis();
                long end = programInfo.getEndInMillis();
                if (currentTimeInMillis >= start && currentTimeInMillis <= end) {
                    return programInfo;
                }
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return INVALID_PROGRAM_INFO;
    }

    @NonNull
    public ProgramInfo getPrevious(ProgramInfo programInfo) {
        List<ProgramInfo> programList = guide.get(programInfo.getCid());
        if (programList == null) {
            return INVALID_PROGRAM_INFO;
        }
        // Descending order makes the first candidate accepted by TimeUtils.isBefore the latest one
        // that starts before the given program.
        Collections.sort(programList, START_DATE_DESC_COMPARATOR);
        for (ProgramInfo candidate : programList) {
            if (TimeUtils.isBefore(candidate.getStartInMillis(), programInfo.getStartInMillis())) {
                return candidate;
            }
        }
        return INVALID_PROGRAM_INFO;
    }

    public List<ProgramInfo> getPrograms(String cid, long startSeconds, long endSeconds) {
        List<ProgramInfo> interestingShows = new ArrayList<>();

        // Yields an empty list for an empty guide, an empty id, a missing or empty channel, a
        // non-positive bound, or an end before the start.
        if (!guide.isEmpty() && !TextUtils.isEmpty(cid) && guide.get(cid) != null &&
                !guide.get(cid).isEmpty() && endSeconds > 0 && startSeconds > 0 && endSeconds >= startSeconds) {
            for (ProgramInfo show : guide.get(cid)) {

                long endInSeconds = show.getEndInMillis() / 1000;
                long startInSeconds = show.getStartInMillis() / 1000;

                // A show is kept if it ends in (start, end], starts in [start, end), or spans the
                // whole window; for a window of 100..200 s, shows at 50..150, 150..300 and 50..300
                // are kept, while 0..100 and 200..300 are not.
                if (endInSeconds <= endSeconds && endInSeconds > startSeconds) {
                    interestingShows.add(show);
                    continue;
                }
                if (startInSeconds >= startSeconds && startInSeconds < endSeconds) {
                    interestingShows.add(show);
                    continue;
                }
                if (startInSeconds <= startSeconds && endInSeconds >= endSeconds) {
                    interestingShows.add(show);
                }
            }
        }

        return interestingShows;
    }

    @Override
    public int hashCode() {
        return Objects.hash(guide);
    }

    @Nullable
    public ProgramInfo getNext(ProgramInfo program) {
        List<ProgramInfo> programList = guide.get(program.getCid());
        if (programList == null) {
            return null;
        }
        Collections.sort(programList);
        ProgramInfo programInfo = findFirstShowStartsAfter(programList, program.getStartInMillis());
        return programInfo;
    }
}
