/*
 * Builds SQL selection and sort-order strings for channel queries by joining an availability
 * IN-clause, an optional favorites condition and an optional caller clause with AND.
 */
package app.channel;

import android.text.TextUtils;

import com.lanvonex.core.model.Availability;

import java.util.ArrayList;
import java.util.List;

import app.recording.settings.ChannelData;

@Deprecated
public abstract class ChannelQueries extends androidx.loader.content.AsyncTaskLoader<List<ChannelData>> {

    protected ChannelQueries() {
        super(null);
    }

    /**
     * Returns an empty string when the array is null or empty. Otherwise each serialized value is
     * quoted and joined, so values "a" and "b" give "( availability IN ('a','b')) " with a
     * trailing space.
     */
    public static String availabilityFilter(Availability[] availabilities) {
        List<String> availabilityTypes = new ArrayList<>();
        String availabilityFilter = "";

        if (availabilities != null && availabilities.length > 0) {
            for (Availability availability : availabilities) {
                availabilityTypes.add(availability.serialized);
            }

            availabilityFilter = String.format("( %s IN ('%s')) ", "availability", TextUtils.join("','", availabilityTypes));
        }

        return availabilityFilter;
    }

    /**
     * A clause is prefixed with AND only when something comes before it, and the extra clause is
     * wrapped in parentheses. For example, null availabilities, onlyFavorites true and extra "x=1"
     * give "favorite != -1 AND (x=1)". With all three absent the result is an empty string.
     */
    public static String buildSelection(boolean onlyFavorites, Availability[] availabilities, String extra) {
        String selection = availabilityFilter(availabilities);

        if (onlyFavorites) {
            if (!TextUtils.isEmpty(selection)) {
                selection += " AND ";
            }

            selection += "favorite != -1";
        }

        if (!TextUtils.isEmpty(extra)) {
            if (!TextUtils.isEmpty(selection)) {
                selection += " AND ";
            }

            selection += "(" + extra + ")";
        }

        return selection;
    }

    public static String buildSortOrder(boolean favoriteOrder) {
        if (favoriteOrder) {
            return "favorite ASC";
        } else {
            return "number ASC";
        }
    }
}
